/*
 * Fetches the user record for a token, saves it to preferences as JSON and asks CoinFragmentBack
 * to check its state again. A network failure shows the error's message. A reply with a non-zero
 * code or no data shows the server's message and leaves the stored record unchanged.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.google.gson.Gson;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.model.UserInfoResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.fragment.CoinFragmentBack;

/**
 * Presenter for CoinFragmentBack. It refreshes the stored user info, whose integral is the coin balance.
 */
public class PCoinBackPresent extends XPresent<CoinFragmentBack> {


    public PCoinBackPresent(CoinFragmentBack v) {
        super(v);
    }

    /**
     * The reply is stored as JSON under "USER_INFO", where getUserInfo() reads it. The balance is
     * then shown again.
     */
    public void getUserInfo(String token) {
        Api.getApiService().getUserInfo(token)
                .compose(XApi.<UserInfoResults>getApiTransformer())
                .compose(XApi.<UserInfoResults>getScheduler())
                .compose(getV().<UserInfoResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfoResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(UserInfoResults bre) {
                        // Both conditions are checked: with a zero code but null data, Gson would
                        // write the string "null" over the stored record.
                        if (bre.getCode() == 0 && bre.getData() != null) {
                            AppSetting.Initial(getV().getContext()).setStringPreferences("USER_INFO", new Gson().toJson(bre.getData()));
                            // The record is saved first, so checkUserInfoState runs only after it
                            // has been replaced.
                            getV().checkUserInfoState();
                        } else {
                            getV().showAlert(bre.getMsg());
                        }
                    }
                });
    }
}
