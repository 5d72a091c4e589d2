// Replacement for the MVP kit's KnifeKit, written from the app's calls.
package com.droidlover.xdroidmvp.kit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class KnifeKit {

    /**
     * Binds target's fields from source through its checked-in _ViewBinding class.
     */
    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }
}
