/*
 * Loads one page of task orders, optionally filtered by status, and tells MyOrderActivity to bind
 * the page or show its empty state.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.quarenix.zhishu.app.model.MyOrderListResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.MyOrderActivity;

/**
 * Presenter for MyOrderActivity. It loads the task orders page by page.
 */
public class MyOrderPresent extends XPresent<MyOrderActivity> {

    /**
     * An orderStatus of -1 lists every status. Pages hold 10 records. An empty first page shows
     * the empty state; a later page is bound even when empty, so the list keeps what it has.
     */
    public void getMyOrderList(String token, final int page, int orderStatus) {
        // Arguments reach the server in this order: token, page, a page size of 10, orderStatus.
        Api.getApiService()
                .getMyOrderList(token, page, 10, orderStatus)
                .compose(XApi.<MyOrderListResults>getApiTransformer())
                .compose(XApi.<MyOrderListResults>getScheduler())
                .compose(getV().<MyOrderListResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyOrderListResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A network failure only shows the error.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(MyOrderListResults data) {
                        if (data.getCode() == 0) {
                            // Example: getMyOrderList(token, 1, -1) with no records shows the
                            // empty state, while the same call for page 2 binds the empty page.
                            if (data.getData().getRecords().size() > 0 || page > 1) {
                                getV().bindData(page, data.getData());
                            } else {
                                getV().setEmpty();
                            }
                        } else {
                            // An error code shows the server message and leaves the list
                            // unchanged.
                            getV().showAlert(data.getMsg());
                        }
                    }
                });
    }


    public MyOrderPresent(MyOrderActivity v) {
        super(v);
    }
}
