// Replacement for the MVP kit's NetError, written from the app's calls.
package com.droidlover.xdroidmvp.net;

/**
 * A failed request, with a message fit to show to the user.
 */
public class NetError extends Exception {

    public NetError(String message) {
        super(message);
    }

    public NetError(String message, Throwable cause) {
        super(message, cause);
    }
}
