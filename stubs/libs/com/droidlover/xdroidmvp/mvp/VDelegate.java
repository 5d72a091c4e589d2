// Replacement for the MVP kit's view delegate, written from the app's calls.
package com.droidlover.xdroidmvp.mvp;

import android.content.Context;
import android.widget.Toast;

/**
 * Small view helpers of a screen.
 */
public class VDelegate {
    private final Context context;

    public VDelegate(Context context) {
        this.context = context;
    }

    public void toastShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
