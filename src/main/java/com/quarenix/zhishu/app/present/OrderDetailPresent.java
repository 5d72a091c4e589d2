/*
 * Backs the task-order detail page. getOrderDetail and getTaskDetail load the order and its task
 * for display, upload posts a screenshot and returns its url, and submitOrder hands that url in.
 * Submitting depends on uploading first, because submitOrder needs the url that upload passes to
 * uploadSuccess. Upload progress travels as Message objects sent to the view's mHandler, while the
 * other calls report back through view methods.
 */
package com.quarenix.zhishu.app.present;

import android.os.Message;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.quarenix.zhishu.app.model.BaseResults;
import com.quarenix.zhishu.app.model.OrderDetailResults;
import com.quarenix.zhishu.app.model.TaskChildDetailResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.OrderDetailActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter for OrderDetailActivity. It loads a task order and its task, uploads the screenshot
 * and submits the order.
 */
public class OrderDetailPresent extends XPresent<OrderDetailActivity> {

    /**
     * mHandler's what codes in the view: 1 is UPLOAD_FINISH (obj the url, "" on failure), 3 is
     * UPLOADING.
     */
    private static final int UPLOAD_FINISH = 1;
    private static final int UPLOADING = 3;

    public void getOrderDetail(String token, String orderId) {
        Api.getApiService().getOrderDetail(token, orderId)
                .compose(XApi.<OrderDetailResults>getApiTransformer())
                .compose(XApi.<OrderDetailResults>getScheduler())
                .compose(getV().<OrderDetailResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderDetailResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(OrderDetailResults bre) {
                        if (bre.getCode() == 0) {
                            getV().bindData(bre.getData());
                        } else {
                            getV().showAlert(bre.getMsg());
                        }
                    }
                });
    }

    /**
     * The titles and award of the order's task, from the same call as TaskDetailPresent.
     */
    public void getTaskDetail(String token, String taskChildId) {
        // Results go to setResults, separate from bindData, so the order and its task arrive
        // independently and in either order.
        Api.getApiService().getTaskChildDetail(token, taskChildId)
                .compose(XApi.<TaskChildDetailResults>getApiTransformer())
                .compose(XApi.<TaskChildDetailResults>getScheduler())
                .compose(getV().<TaskChildDetailResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<TaskChildDetailResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(TaskChildDetailResults bre) {
                        if (bre.getCode() == 0) {
                            getV().setResults(bre.getData());
                        } else {
                            getV().showAlert(bre.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends the file as the multipart part "file". The view's handler is told when the upload
     * starts and how it ended; a returned url also goes to uploadSuccess, which unlocks submitting.
     */
    public void upload(File file) {
        // UPLOADING is posted before the request is built and sent, so the view switches to its
        // uploading state first.
        Message.obtain(getV().mHandler, UPLOADING).sendToTarget();
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        Api.getApiService().upload(part)
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .compose(getV().<BaseResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A network failure is reported as UPLOAD_FINISH with an empty url, the
                        // same signal as a rejected upload, so the handler has one failure case.
                        Message.obtain(getV().mHandler, UPLOAD_FINISH, "").sendToTarget();
                    }

                    @Override
                    public void onNext(BaseResults bre) {
                        // An upload counts only with code 0 and a non-empty url. For example, code
                        // 0 with a url of null or "" is treated as a failure, and uploadSuccess is
                        // not called.
                        if (bre.getCode() == 0 && bre.getUrl() != null && !bre.getUrl().equals("")) {
                            // uploadSuccess runs before the handler message is posted, so the url
                            // is in place by the time the handler processes UPLOAD_FINISH.
                            getV().uploadSuccess(bre.getUrl());
                            Message.obtain(getV().mHandler, UPLOAD_FINISH, bre.getUrl()).sendToTarget();
                        } else {
                            Message.obtain(getV().mHandler, UPLOAD_FINISH, "").sendToTarget();
                        }
                    }
                });
    }

    /**
     * Hands in the uploaded screenshot's url with the remark; the order then waits for review.
     */
    public void submitOrder(String token, String orderId, String url, String orderRemark) {
        // url is the value upload passed to uploadSuccess, and orderRemark is sent as given.
        Api.getApiService().submitTaskOrder(token, orderId, url, orderRemark)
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
                        if (bre.getCode() == 0) {
                            // getSuccess is called only for code 0. Any other code shows the
                            // server message, and getSuccess is not called.
                            getV().getSuccess();
                        } else {
                            getV().showAlert(bre.getMsg());
                        }
                    }
                });
    }


    public OrderDetailPresent(OrderDetailActivity v) {
        super(v);
    }
}
