// Plain stand-in for the ByteDance content (DP) SDK: makes the drama home and the short-video draw widgets.
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createDramaHome(DPWidgetDramaHomeParams params);

    IDPWidget createDraw(DPWidgetDrawParams params);
}
