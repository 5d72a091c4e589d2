/*
 * Fetches a single notice by id, passing no token, and hands its data to NoticeDetailActivity's
 * bindData.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.quarenix.zhishu.app.model.NoticeDetailResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.NoticeDetailActivity;

/**
 * Presenter for NoticeDetailActivity. It loads one notice.
 */
public class NoticeDetailPresent extends XPresent<NoticeDetailActivity> {

    /**
     * The loading dialog the view opened is closed on every path.
     */
    public void getNoticeDetail(String noticeId) {
        Api.getApiService().getNoticeDetail(noticeId)
                .compose(XApi.<NoticeDetailResults>getApiTransformer())
                .compose(XApi.<NoticeDetailResults>getScheduler())
                .compose(getV().<NoticeDetailResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<NoticeDetailResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        // The dialog is closed after the error is shown, so a failed load does not
                        // leave the dialog open.
                        getV().disDialog();
                    }

                    @Override
                    public void onNext(NoticeDetailResults bre) {
                        if (bre.getCode() == 0) {
                            // Only code 0 binds the data. Any other code shows the server message
                            // instead.
                            getV().bindData(bre.getData());
                        } else {
                            getV().showAlert(bre.getMsg());
                        }
                        // disDialog runs after either branch, so the dialog stays up while
                        // bindData fills the page and still closes when an alert is shown.
                        getV().disDialog();
                    }
                });
    }


    public NoticeDetailPresent(NoticeDetailActivity v) {
        super(v);
    }
}
