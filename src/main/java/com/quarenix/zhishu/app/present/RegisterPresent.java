/*
 * Runs the two network steps of registration for RegisterActivity. sendMessage asks for an SMS
 * code, and ToRegister submits the phone, password, time and SMS code. Both go through the XApi
 * transformer, the scheduler and the activity's lifecycle binding, and report results back through
 * the view's methods. A successful registration stores the returned token under the "TOKEN"
 * preference before the view is told.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.model.BaseResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.RegisterActivity;

public class RegisterPresent extends XPresent<RegisterActivity> {

    public void getCaptchaPic(String token){

    }


    public void sendMessage(String phone, String type, String time, String captcha, String captchaKey) {
        Api.getApiService().sendCode(phone, type, time, captcha, captchaKey).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                    @Override
                    public void onNext(BaseResults restuls) {
                        // The countdown starts only on code 0. A transport failure shows the error
                        // and touches neither the countdown nor the captcha, while a non-zero code
                        // resets the captcha through AgainGetCaptcha.
                        if (restuls.getCode() == 0) {
                            //继续计时
                            getV().StartTiming();
                            getV().showAlert("发送成功");
                        } else {
                            getV().AgainGetCaptcha();
                            getV().showAlert(restuls.getMsg());
                        }
                    }
                });
    }

    public void ToRegister(String phone, String password, String time, String smsCode) {
        Api.getApiService().register(phone, password, time, smsCode).compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults bre) {
                        if (bre.getCode() == 0) {
                            // The token is written before registerSuccess runs, so it is already
                            // in preferences when the view reacts.
                            AppSetting.Initial(getV()).setStringPreferences("TOKEN", bre.getToken());     //token  Preferences
                            getV().registerSuccess();
                        } else {
                            getV().showAlert(bre.getMsg());
                        }
                        // Both the reply path and the failure path close the dialog, so the view
                        // does not have to close it itself.
                        getV().dismissDia();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().dismissDia();
                    }
                });
    }


    public RegisterPresent(RegisterActivity v) {
        super(v);
    }
}
