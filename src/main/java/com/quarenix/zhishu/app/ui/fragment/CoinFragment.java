/*
 * Shows a coin page built from a state controller and a swipe-refresh layout, with a presenter
 * created around this fragment. The only behaviour set up is the pull gesture, which asks the
 * presenter to reload user info using the token kept in app preferences. useEventBus returning
 * true opts the fragment into event bus registration.
 */
package com.quarenix.zhishu.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xstatecontroller.XStateController;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.present.PCoinPresent;
import com.quarenix.zhishu.app.ui.base.BaseFragment;

public class CoinFragment extends BaseFragment<PCoinPresent> implements View.OnClickListener {


    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_fragment_coin;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The token is read from preferences under the key "TOKEN" on every pull, so a
                // value stored later is picked up.
                getP().getUserInfo(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"));
                // The spinner is stopped as soon as the request is made, not when the user info
                // arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public PCoinPresent newP() {
        return new PCoinPresent(this);
    }

    public static CoinFragment newInstance() {
        return new CoinFragment();
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }

}
