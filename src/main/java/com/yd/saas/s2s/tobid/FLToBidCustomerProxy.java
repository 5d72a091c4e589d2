/*
 * Bridges the ToBid (WindMill) custom adapter to the YdConfig SDK: initializeADN takes the app id
 * from the JSON in the custom_info entry, starts YdConfig with it, and reports the outcome through
 * the proxy's init callbacks.
 */
package com.yd.saas.s2s.tobid;

import android.content.Context;
import android.util.Log;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.custom.WMCustomAdapterProxy;
import com.yd.saas.common.util.CommConstant;
import com.yd.saas.ydsdk.manager.YdConfig;

import java.util.Map;

import org.json.JSONObject;

public class FLToBidCustomerProxy extends WMCustomAdapterProxy {

    private static final String TAG = CommConstant.getClassTag("FLToBid", FLToBidCustomerProxy.class);

    /**
     * 适配器版本
     * @return 当前adapter版本 2
     */
    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }

    @Override
    public String getNetworkSdkVersion() {
        return "2.8.3";
    }


    @Override
    public void initializeADN(Context context, Map<String, Object> adapterConfig) {
        try {
            // Any exception from the cast or the JSON parsing lands in the catch and is reported
            // as an adapter load failure; a JSON object without appId yields an empty string
            // instead.
            String bundle = (String) adapterConfig.get("custom_info");
            String appId = new JSONObject(bundle).optString("appId");
            Log.d(TAG, "initializeADN:" + appId);
            YdConfig.getInstance().init(context, appId);
            callInitSuccess();
        } catch (Throwable e) {
            e.printStackTrace();
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
        }
    }

    @Override
    public void notifyPrivacyStatusChange() {
        Log.d(TAG, "notifyPrivacyStatusChange");
    }



}
