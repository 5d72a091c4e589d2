// Plain stand-in for the yd saas ad SDK: told when a splash ad has loaded.
package com.yd.saas.base.interfaces;

import android.view.ViewGroup;

public interface SpreadLoadListener {
    void onADLoaded(SpreadAd ad);

    interface SpreadAd {
        int getEcpm();

        void show(ViewGroup container);
    }
}
