/*
 * Requests one page of notices and passes the reply to ChatFragment, which it is bound to through
 * XPresent. Each request asks for PAGE_SIZE records for the page number the fragment supplies.
 * Each reply ends in exactly one of bindData, setEmpty or setErro on the view.
 */
package com.quarenix.zhishu.app.present;

import com.droidlover.xdroidmvp.mvp.XPresent;
import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.quarenix.zhishu.app.model.MyNoticeListResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.fragment.ChatFragment;

/**
 * Presenter for ChatFragment, the notice tab. It uses the same list as MyNoticePresent.
 */
public class PChatPresent extends XPresent<ChatFragment> {

    /**
     * Page size sent with every getNoticeList call.
     */
    protected static final int PAGE_SIZE = 10;


    public PChatPresent(ChatFragment chatFragment) {
        super(chatFragment);
    }

    /**
     * A failure or an error code switches the fragment to its error state. An empty first page
     * shows the empty state; a later page is bound even when empty.
     */
    public void getNoticeList(final int page) {
        Api.getApiService()
                .getNoticeList(page, PAGE_SIZE)
                .compose(XApi.<MyNoticeListResults>getApiTransformer())
                .compose(XApi.<MyNoticeListResults>getScheduler())
                .compose(getV().<MyNoticeListResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyNoticeListResults>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().setErro();
                    }

                    @Override
                    public void onNext(MyNoticeListResults data) {
                        // A non-zero code means an error even when records came back.
                        if (data.getCode() != 0) {
                            getV().setErro();
                        } else if (data.getData().getRecords().size() > 0 || page > 1) {
                            getV().bindData(page, data.getData());
                        } else {
                            getV().setEmpty();
                        }
                    }
                });
    }
}
