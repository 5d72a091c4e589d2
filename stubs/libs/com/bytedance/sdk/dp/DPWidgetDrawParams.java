// Plain stand-in for the ByteDance content (DP) SDK: short-video draw options, which the stand-in ignores.
package com.bytedance.sdk.dp;

import android.view.View;

public class DPWidgetDrawParams {
    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    /**
     * Every option here is dropped and this is returned, unlike the SDK's params, which keep them.
     */
    public DPWidgetDrawParams adOffset(int offset) {
        return this;
    }

    public DPWidgetDrawParams titleTopMargin(int margin) {
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) {
        return this;
    }

    public DPWidgetDrawParams showGuide(boolean show) {
        return this;
    }

    public DPWidgetDrawParams adListener(IDPAdListener listener) {
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        return this;
    }
}
