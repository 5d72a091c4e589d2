/*
 * Serves TaskDetailActivity with two independent requests. getTaskChildDetail loads a child task
 * by id into bindData, and getTask calls getTaskChild and passes back an order id through
 * getSuccess. Neither request triggers the other, and only the detail load closes the view's
 * dialog.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.quarenix.zhishu.app.model.TaskChildDetailResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.TaskDetailActivity;

public class TaskDetailPresent extends XPresent<TaskDetailActivity> {
    public void getTaskChildDetail(String token, String taskId) {

        Api.getApiService().getTaskChildDetail(token,taskId)
                .compose(XApi.<TaskChildDetailResults>getApiTransformer())
                .compose(XApi.<TaskChildDetailResults>getScheduler())
                .compose(getV().<TaskChildDetailResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<TaskChildDetailResults>() {
                    @Override
                    protected void onFail(NetError error) {

                        getV().showError(error);
                        // The dialog is closed on failure here and after every reply below, so a
                        // loading dialog opened for this request ends on both paths.
                        getV().disDialog();
                    }
                    @Override
                    public void onNext(TaskChildDetailResults bre) {

                        if (bre.getCode() == 0) {
                            getV().bindData(bre.getData());
                        } else {
                            getV().showAlert(bre.getMsg());
                        }
                        getV().disDialog();
                    }
                });
    }


    public void getTask(String token ,String id) {

        Api.getApiService().getTaskChild(token,id)
                .compose(XApi.<TaskChildDetailResults>getApiTransformer())
                .compose(XApi.<TaskChildDetailResults>getScheduler())
                .compose(getV().<TaskChildDetailResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<TaskChildDetailResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // No dialog is dismissed on this path, unlike getTaskChildDetail.
                        getV().showError(error);
                    }
                    @Override
                    public void onNext(TaskChildDetailResults tresult) {
                        if (tresult.getCode() == 0)
                        {
                            // A null order id is replaced with an empty string, so getSuccess
                            // never receives null on a code-0 reply.
                            if(tresult.getData().getOrderId() != null)
                            {
                                getV().getSuccess(tresult.getData().getOrderId());
                            }
                            else
                            {
                                getV().getSuccess("");
                            }
                        }
                        else
                        {
                            getV().showAlert(tresult.getMsg());
                        }
                    }
                });
    }


    public TaskDetailPresent(TaskDetailActivity v) {
        super(v);
    }
}
