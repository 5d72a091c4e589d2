/*
 * Keeps one TopOn mediation adapter that starts the YdConfig SDK once and holds bid ad objects by
 * key. The TopOn entry point delegates to the synchronized initSDK, then reports success or
 * failure from the shared isInit flag; calls after a successful init finish at once. Callers hand
 * ad objects over through a synchronized map, and pop removes the entry it returns.
 */
package com.yd.saas.s2s.topon;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.yd.saas.ydsdk.manager.YdConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 单例，SDK初始化成功后不再重复初始化
 */
public class FLTopOnInitManager extends ATInitMediation {

    private static FLTopOnInitManager sInstance;


    /**
     * Set to true once an app id has started the SDK and never reset.
     */
    private boolean isInit;

    private HashMap<String, Object> mMultiAdObjects = new HashMap<>();

    private FLTopOnInitManager() {
        super();
    }

    public static synchronized FLTopOnInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new FLTopOnInitManager();
        }
        return sInstance;
    }


    @Override
    public String getNetworkName() {
        return "FL Custom";
    }

    @Override
    public String getNetworkVersion() {
        return "2.8.3";
    }

    @Override
    public void initSDK(Context context, Map<String, Object> serverExtras, MediationInitCallback initCallback) {
        // The TopOn callback hears whether init took: it fails only without an app_id.
        initSDK(context, serverExtras, (InitCallback) null);
        if (null != initCallback) {
            if (isInit) {
                initCallback.onSuccess();
            } else {
                initCallback.onFail("app_id is empty");
            }
        }
    }

    public synchronized void initSDK(Context context, Map<String, Object> serverExtras, InitCallback initCallback) {
        if (isInit) {
            if (null != initCallback) {
                initCallback.onFinish();
            }
            return;
        }
        // A missing or empty app_id leaves isInit false and skips the callback entirely, so a
        // caller passing its own callback gets no onFinish in that case.
        String appId = (String) serverExtras.get("app_id");
        if (!TextUtils.isEmpty(appId)) {
            YdConfig.getInstance().init(context,appId);
            isInit = true;
            if (null != initCallback) {
                initCallback.onFinish();
            }
        }
    }


    public synchronized Object popBidAdObject(String key) {
        // A key absent from the map gives null, as does a key stored with a null value.
        if (mMultiAdObjects != null && mMultiAdObjects.containsKey(key)) {
            return mMultiAdObjects.remove(key);
        }
        return null;
    }

    public synchronized void putBidAdObject(String key, Object object) {
        if (mMultiAdObjects != null) {
            mMultiAdObjects.put(key, object);
        }
    }


    interface InitCallback {
        void onFinish();
    }
}
