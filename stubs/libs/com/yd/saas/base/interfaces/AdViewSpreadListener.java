// Plain stand-in for the yd saas ad SDK: splash callbacks.
package com.yd.saas.base.interfaces;

import com.yd.saas.config.exception.YdError;

public interface AdViewSpreadListener {
    void onAdDisplay();

    void onAdClick(String key);

    void onAdClose();

    void onAdFailed(YdError error);
}
