/*
 * Loads pages of the home task list for ShopFragment. Each result goes to the view as an error
 * state, an empty state or data to bind, together with the requested page index.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.quarenix.zhishu.app.model.HomeTaskResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.fragment.ShopFragment;

public class PShopPresent extends XPresent<ShopFragment> {
    /**
     * Number of records requested for each page.
     */
    protected static final int PAGE_SIZE = 10;


    public PShopPresent(ShopFragment shopFragment) {
        super(shopFragment);
    }

    public void loadData(String token, int pageIndex) {
        // The last request parameter is always an empty string. bindToLifecycle ties the
        // subscription to the fragment's lifecycle.
        Api.getApiService()
                .getHomeTaskList(token, PAGE_SIZE, pageIndex, "")
                .compose(XApi.<HomeTaskResults>getApiTransformer())
                .compose(XApi.<HomeTaskResults>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<HomeTaskResults>(){

                    @Override
                    protected void onFail(NetError error) {
                        // Any request failure replaces the content with the error view.
                        getV().setErro();
                    }

                    @Override
                    public void onNext(HomeTaskResults homeTaskResults) {
                        // An empty record list switches the view to the empty state; other results
                        // go to bindData.
                        if (homeTaskResults.getData().getRecords().size() == 0) {
                            getV().setEmpty();
                        } else {
                            getV().bindData(pageIndex, homeTaskResults.getData());
                        }
                    }
                });

    }
}
