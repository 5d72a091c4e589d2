/*
 * Loads the two parts of the home tab for HomeFragment: the banner list and pages of the task
 * list. Both calls go through the same XApi transformer and scheduler and are bound to the
 * fragment's lifecycle. Banner replies end in bindBannerList or setBannerGone. Task replies end in
 * bindData, setEmpty or setErro, and dismisDia always follows. The two calls share no state, so
 * they can run in either order.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.quarenix.zhishu.app.model.BannerListResults;
import com.quarenix.zhishu.app.model.HomeTaskResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.fragment.HomeFragment;

/**
 * Presenter for HomeFragment: the banner and the task list.
 */
public class PHomePresent extends XPresent<HomeFragment> {
    /**
     * Sent as the page size on every request.
     */
    protected static final int PAGE_SIZE = 10;


    public PHomePresent(HomeFragment homeFragment) {
        super(homeFragment);
    }

    /**
     * Banners are bound only when there are some; otherwise, and on any failure, the view is
     * told there are none.
     */
    public void getHomeBannerList() {
        Api.getApiService()
                .getHomeBannerList()
                .compose(XApi.<BannerListResults>getApiTransformer())
                .compose(XApi.<BannerListResults>getScheduler())
                .compose(getV().<BannerListResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<BannerListResults>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().setBannerGone();
                    }

                    @Override
                    public void onNext(BannerListResults results) {
                        // Null is checked before size(), so a missing list hides the banner
                        // instead of throwing. Example: code 0 with an empty list also hides the
                        // banner.
                        if (results.getCode() == 0 && results.getData() != null && results.getData().size() > 0) {
                            getV().bindBannerList(results.getData());
                        } else {
                            getV().setBannerGone();
                        }
                    }
                });
    }

    /**
     * The same list call as PShopPresent.loadData, with the token first. An empty first page
     * shows the empty state; a later page is bound even when empty. The swipe spinner is stopped
     * on every path.
     */
    public void loadData(String token, final int pageIndex) {
        Api.getApiService()
                .getHomeTaskList(token, PAGE_SIZE, pageIndex, "")
                .compose(XApi.<HomeTaskResults>getApiTransformer())
                .compose(XApi.<HomeTaskResults>getScheduler())
                .compose(getV().<HomeTaskResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<HomeTaskResults>() {

                    @Override
                    protected void onFail(NetError error) {
                        // The error state is set before the spinner stops, the same order as in
                        // onNext.
                        getV().setErro();
                        getV().dismisDia();
                    }

                    @Override
                    public void onNext(HomeTaskResults homeTaskResults) {
                        if (homeTaskResults.getCode() != 0) {
                            getV().setErro();
                        } else if (homeTaskResults.getData().getRecords().size() > 0 || pageIndex > 1) {
                            getV().bindData(pageIndex, homeTaskResults.getData());
                        } else {
                            getV().setEmpty();
                        }
                        // Runs after whichever branch above was taken, so the spinner stops on
                        // error, empty and bound replies alike.
                        getV().dismisDia();
                    }
                });
    }
}
