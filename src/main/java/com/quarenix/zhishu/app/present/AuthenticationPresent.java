/*
 * Sends the user's name and ID card number as a JSON body to the certification endpoint and
 * reports the outcome to AuthenticationActivity. The view opens its loading dialog before it calls
 * certification. After that dialog is closed, the view is shown success, the server's failure
 * message or the network error.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;
import com.quarenix.zhishu.app.model.BaseResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.AuthenticationActivity;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for AuthenticationActivity. It submits the real-name check.
 */
public class AuthenticationPresent extends XPresent<AuthenticationActivity> {

    /**
     * Body {name, idCard}. The loading dialog the view opened is closed on every path. A non-zero
     * code hands the server message to fail, which must not be null.
     */
    public void certification(String token, HashMap<String, String> params) {
        // The map is serialized as it is, so its keys become the JSON field names the server
        // reads.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        Api.getApiService().certification(token, body)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(BaseResults bre) {
                        getV().disDialog();
                        // Only code 0 counts as verified. Any other code goes to fail, even when
                        // the reply arrived normally.
                        if (bre.getCode() == 0) {
                            getV().success();
                        } else {
                            getV().fail(bre.getMsg() == null ? "" : bre.getMsg());
                        }
                    }
                });
    }


    /**
     * The view is handed to XPresent here and is what getV returns in every callback below.
     */
    public AuthenticationPresent(AuthenticationActivity v) {
        super(v);
    }
}
