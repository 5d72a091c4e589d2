/*
 * Loads a page of team members for MyGroupActivity. It binds the page or shows the empty state
 * depending on the total count the server reports.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.quarenix.zhishu.app.model.MyGroupListResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.MyGroupActivity;

/**
 * Presenter for MyGroupActivity. It loads the team members page by page.
 */
public class MyGroupPresent extends XPresent<MyGroupActivity> {

    /**
     * Pages hold 10 members. A total of 0 shows the empty state, as ShopOrderPresent does.
     */
    public void getMyGroupList(String token, final int page) {
        Api.getApiService()
                .getMyGroupList(token, page, 10)
                .compose(XApi.<MyGroupListResults>getApiTransformer())
                .compose(XApi.<MyGroupListResults>getScheduler())
                .compose(getV().<MyGroupListResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyGroupListResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(MyGroupListResults data) {
                        if (data.getCode() == 0) {
                            // Unlike the record-count test in MyAwardPresent, this checks the
                            // total across all pages. With a total of 25, an empty page 4 is still
                            // bound, while a total of 0 shows the empty state on any page.
                            if (data.getData().getTotal() > 0) {
                                getV().bindData(page, data.getData());
                            } else {
                                getV().setEmpty();
                            }
                        } else {
                            // A non-zero code shows the server message without touching the list.
                            getV().showAlert(data.getMsg());
                        }
                    }
                });
    }


    public MyGroupPresent(MyGroupActivity v) {
        super(v);
    }
}
