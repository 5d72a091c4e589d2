// Plain stand-in for the ByteDance content (DP) SDK: drama home options, which the stand-in ignores.
package com.bytedance.sdk.dp;

public class DPWidgetDramaHomeParams {
    public static DPWidgetDramaHomeParams obtain() {
        return new DPWidgetDramaHomeParams();
    }

    /**
     * Options are dropped here, unlike the SDK's params.
     */
    public DPWidgetDramaHomeParams showBackBtn(boolean show) {
        return this;
    }

    public DPWidgetDramaHomeParams showPageTitle(boolean show) {
        return this;
    }

    public DPWidgetDramaHomeParams listener(IDPDramaHomeListener listener) {
        return this;
    }
}
