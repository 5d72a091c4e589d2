/*
 * Fetches one page of the user's coin records and decides whether MyAwardActivity binds them or
 * shows its empty state. The page number is passed through to bindData, so the view receives the
 * page the records belong to.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.quarenix.zhishu.app.model.MyAwardResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.MyAwardActivity;

/**
 * Presenter for MyAwardActivity. It loads the coin records page by page.
 */
public class MyAwardPresent extends XPresent<MyAwardActivity> {

    /**
     * Pages hold 10 records. An empty first page shows the empty state; a later page is bound
     * even when empty, so the list keeps what it has.
     */
    public void getMyAwardList(String token, final int page) {
        Api.getApiService()
                .getMyAwardList(token, page, 10)
                .compose(XApi.<MyAwardResults>getApiTransformer())
                .compose(XApi.<MyAwardResults>getScheduler())
                .compose(getV().<MyAwardResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyAwardResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A network error only shows the error. Neither bindData nor setEmpty is
                        // called.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(MyAwardResults data) {
                        if (data.getCode() == 0) {
                            // Example: page 1 with 0 records calls setEmpty, while page 3 with 0
                            // records still calls bindData with that empty page.
                            if (data.getData().getRecords().size() > 0 || page > 1) {
                                getV().bindData(page, data.getData());
                            } else {
                                getV().setEmpty();
                            }
                        } else {
                            // A non-zero code shows the server message and leaves the list as it
                            // was.
                            getV().showAlert(data.getMsg());
                        }
                    }
                });
    }


    public MyAwardPresent(MyAwardActivity v) {
        super(v);
    }
}
