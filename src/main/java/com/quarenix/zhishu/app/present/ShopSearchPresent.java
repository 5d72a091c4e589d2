/*
 * Runs keyword searches for goods on behalf of ClassSearchActivity, one page of PAGE_SIZE results
 * per call, and always dismisses the view's dialog once the request ends.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.quarenix.zhishu.app.model.GoodsListResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.shop.ClassSearchActivity;

public class ShopSearchPresent extends XPresent<ClassSearchActivity> {

    /**
     * Sent as the page-size argument of searchGoodList on every search.
     */
    protected static final int PAGE_SIZE = 10;

    public ShopSearchPresent(ClassSearchActivity view) {
        super(view);
    }

    /**
     * Binds the page only when code is 0 and records is non-null, so an empty but non-null list
     * still reaches bindData; an error code, null records or a network failure all show the empty
     * state without an error message.
     */
    public void searchGoood(String keyword, final int page) {
        Api.getApiService()
                .searchGoodList(PAGE_SIZE, page, keyword)
                .compose(XApi.<GoodsListResults>getApiTransformer())
                .compose(XApi.<GoodsListResults>getScheduler())
                .compose(getV().<GoodsListResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsListResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showEmpty();
                    }

                    @Override
                    public void onNext(GoodsListResults data) {
                        if (data.getCode() == 0 && data.getData().getRecords() != null) {
                            getV().bindData(page, data.getData());
                        } else {
                            getV().showEmpty();
                        }
                        getV().disDialog();
                    }
                });
    }
}
