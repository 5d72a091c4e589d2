/*
 * Eager singleton that builds content SDK widgets; each buildDrawWidget call asks the DPSdk
 * factory for a new draw widget from the given params.
 */
package com.quarenix.zhishu.app.kit;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;

/**
 * 内容 SDK (DPSdk) 组件入口
 */
public class DPHolder {
    private static final DPHolder INSTANCE = new DPHolder();

    private DPHolder() {
    }

    public static DPHolder getInstance() {
        return INSTANCE;
    }

    /**
     * 小视频 (draw) 组件
     */
    public IDPWidget buildDrawWidget(DPWidgetDrawParams params) {
        return DPSdk.factory().createDraw(params);
    }
}
