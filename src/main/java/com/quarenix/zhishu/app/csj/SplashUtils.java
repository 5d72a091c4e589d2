/*
 * Builds the network request info for a splash load from a fixed app id string and a fixed ad unit
 * id string.
 */
package com.quarenix.zhishu.app.csj;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

public class SplashUtils {

    public static GMNetworkRequestInfo getGMNetworkRequestInfo() {
        return new PangleNetworkRequestInfo("YOUR_APP_ID","YOUR_AD_UNIT_ID");
    }
}
