/*
 * Backs the account actions of SettingActivity. logout and requrestDeleteUser post the token, and
 * only their failures reach the view. DeleteUserAgreement fetches a config value by key, shows it
 * in the delete-user dialog and mirrors some keys into boolean preferences. requrestDeleteUser
 * reads the token itself from the "TOKEN" preference, while logout takes it as a parameter.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.model.BaseResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.SettingActivity;

import java.util.HashMap;

public class SettingPresent extends XPresent<SettingActivity> {


    public void pushFlag(HashMap<String, String> pushInfo) {
    }

    public void logout(String token) {
        Api.getApiService().logout(token).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                    @Override
                    public void onNext(BaseResults bre) {

                    }
                });
    }


    public void requrestDeleteUser(){
        // The token comes straight from preferences, so this relies on the login or register flow
        // having stored it under "TOKEN" first.
        Api.getApiService().requestDeleteUser(AppSetting.Initial(getV()).getStringPreferences("TOKEN"))
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                    @Override
                    public void onNext(BaseResults bre) {

                    }
                });
    }


    public void DeleteUserAgreement(String paramKey)
    {
        Api.getApiService().checkValue(paramKey)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseResults basePageResp) {
                        if (basePageResp.getCode() == 0 && basePageResp.getData() != null) {
                            // The dialog opens for every code-0 reply with data, whatever key came
                            // back, and before the key is inspected.
                            getV().showDeleteUserDialog(basePageResp.getData().getParamValue());
                            switch (basePageResp.getData().getParamKey())
                            {
                                // A value of exactly "0" stores false. Any other string, including
                                // an empty one, stores true.
                                case "home_shop":
                                    if(basePageResp.getData().getParamValue().equals("0") ){
                                        AppSetting.Initial(getV()).setBooleanPreferences("home_shop", false);
                                    }
                                    else{
                                        AppSetting.Initial(getV()).setBooleanPreferences("home_shop", true);
                                    }
                                    break;
                                case "delete_user":
                                    if(basePageResp.getData().getParamValue().equals("0") ){
                                        AppSetting.Initial(getV()).setBooleanPreferences("home_chat", false);
                                    }
                                    else{
                                        AppSetting.Initial(getV()).setBooleanPreferences("home_chat", true);
                                    }
                                    break;
                            }
                        } else {
                            // A non-zero code and a code-0 reply without data both land here and
                            // show the server message.
                            getV().showAlert(basePageResp.getMsg());
                        }

                    }
                });
    }


    public SettingPresent(SettingActivity v) {
        super(v);
    }
}
