// Replacement for the MVP kit's IModel, written from the app's calls.
package com.droidlover.xdroidmvp.net;

/**
 * A reply model as XApi's transformer sees it: any of the three checks true turns the reply into
 * a NetError carrying getErrorMsg().
 */
public interface IModel {
    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();
}
