/*
 * Loads one page of notices for MyNoticeActivity and routes it to bindData or to the empty state.
 * Unlike the other list presenters, getNoticeList takes only the page number.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.quarenix.zhishu.app.model.MyNoticeListResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.MyNoticeActivity;

/**
 * Presenter for MyNoticeActivity. It loads the notices page by page; no token is needed.
 */
public class MyNoticePresent extends XPresent<MyNoticeActivity> {

    /**
     * Pages hold 10 records. An empty first page shows the empty state; a later page is bound
     * even when empty, so the list keeps what it has.
     */
    public void getNoticeList(final int page) {
        Api.getApiService()
                .getNoticeList(page, 10)
                .compose(XApi.<MyNoticeListResults>getApiTransformer())
                .compose(XApi.<MyNoticeListResults>getScheduler())
                .compose(getV().<MyNoticeListResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyNoticeListResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A network error only reaches showError.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(MyNoticeListResults data) {
                        if (data.getCode() == 0) {
                            // Example: page 2 with 3 records and page 5 with 0 records both reach
                            // bindData, while page 1 with 0 records calls setEmpty.
                            if (data.getData().getRecords().size() > 0 || page > 1) {
                                getV().bindData(page, data.getData());
                            } else {
                                getV().setEmpty();
                            }
                        } else {
                            // An error code shows the message, and the list is neither bound nor
                            // cleared.
                            getV().showAlert(data.getMsg());
                        }
                    }
                });
    }


    public MyNoticePresent(MyNoticeActivity v) {
        super(v);
    }
}
