/*
 * Registers the YdConfig SDK as a GroMore custom network and starts it on demand.
 */
package com.yd.saas.s2s.gromore;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.yd.saas.ydsdk.manager.YdConfig;

import java.util.Map;

public class FLGromoreCustomInit extends MediationCustomInitLoader {

    public FLGromoreCustomInit() {
        super();
    }

    @Override
    public String getNetworkSdkVersion() {
        return "2.8.3";
    }

    @Override
    public void initializeADN(Context context, final MediationCustomInitConfig initConfig, Map<String, Object> extraData) {
        if (!isInit()) {
            // Init runs off the calling thread, and success is signalled only after YdConfig init
            // returns; nothing runs when isInit() already reports true.
            new Thread(() -> {
                YdConfig.getInstance().init(context, initConfig.getAppId());
                callInitSuccess();
            }).start();
        }
    }
}
