/*
 * Drives the two-step password reset for ForgetPasswordActivity. sendMessage requests an SMS code
 * guarded by a captcha, and changePassword submits that code with the new password. The time value
 * ties the two steps together, so the view must pass the same one to both calls. Code 0 advances
 * the view, and any other code shows the server message.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.quarenix.zhishu.app.model.BaseResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.ForgetPasswordActivity;

/**
 * Presenter for ForgetPasswordActivity. It sends the reset SMS code and sets the new password.
 */
public class ForgetPasswordPresent extends XPresent<ForgetPasswordActivity> {

    /**
     * Same handling as RegisterPresent.sendMessage: success restarts the countdown, an error code
     * asks for a new captcha before the server message is shown.
     */
    public void sendMessage(String phone, String type, String time, String captcha, String captchaKey) {
        // This is the same sendCode call that LoginPresent makes, so the server tells a reset from
        // a login only by the type passed in.
        Api.getApiService().sendCode(phone, type, time, captcha, captchaKey)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseResults restuls) {
                        if (restuls.getCode() == 0) {
                            // The countdown starts only on code 0. A rejected or failed request
                            // does not start it.
                            getV().StartTiming();
                            getV().showAlert("发送成功");
                        } else {
                            getV().AgainGetCaptcha();
                            getV().showAlert(restuls.getMsg());
                        }
                    }
                });
    }

    /**
     * time must be the one sent with the SMS request, which the server keys the code by.
     */
    public void changePassword(String phone, String time, String smsCode, String newPassword) {
        Api.getApiService().changePassword(phone, time, smsCode, newPassword)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A network failure only shows the error and never reaches showSuccess.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseResults bre) {
                        if (bre.getCode() == 0) {
                            // showSuccess is reached only for code 0. This one call is the whole
                            // reset on the client side.
                            getV().showSuccess();
                        } else {
                            getV().showAlert(bre.getMsg());
                        }
                    }
                });
    }


    public ForgetPasswordPresent(ForgetPasswordActivity v) {
        super(v);
    }
}
