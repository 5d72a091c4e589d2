// Plain stand-in for the yd saas ad SDK: rewarded video callbacks.
package com.yd.saas.base.interfaces;

import com.yd.saas.config.exception.YdError;

public interface AdViewVideoListener {
    void onVideoPrepared();

    void onAdShow();

    void onVideoReward(double reward);

    void onVideoCompleted();

    void onSkipVideo();

    void onAdClick(String key);

    void onAdClose();

    void onAdFailed(YdError error);
}
