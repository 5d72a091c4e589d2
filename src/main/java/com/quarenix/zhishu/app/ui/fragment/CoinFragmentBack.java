/*
 * Shows the user's points balance, or a fixed offer line when no balance is known. It uses the
 * same layout as CoinFragment and also binds a toolbar and two text views. The text is set in
 * initData, again on every onResume, and whenever a matching ReloadEvent arrives on the main
 * thread, each time from getUserInfo() with the same null checks. A pull asks the presenter to
 * reload user info with the stored token and stops the spinner at once.
 */
package com.quarenix.zhishu.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xstatecontroller.XStateController;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.constant.MyConstant;
import com.quarenix.zhishu.app.event.ReloadEvent;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.present.PCoinBackPresent;
import com.quarenix.zhishu.app.ui.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoinFragmentBack extends BaseFragment<PCoinBackPresent> {


    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_coin_title)
    TextView tv_coin_title;
    @BindView(R.id.tv_coin)
    TextView tv_coin;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_fragment_coin;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolbar();
        initView();
        // Uses the same branch as checkUserInfoState: both the user info and its integral must be
        // non-null for the balance to be shown.
        if (getUserInfo() != null && getUserInfo().getIntegral() != null) {
            tv_coin_title.setText("积分余额：");
            tv_coin.setText(String.valueOf(getUserInfo().getIntegral()));
        } else {
            tv_coin_title.setText("注册即送：");
            tv_coin.setText("50000");
        }

    }

    private void initToolbar() {
        tvTitle.setText("积分");
        tvBack.setVisibility(View.INVISIBLE);
    }

    /**
     * The after-login and logout event types both rerun the same check, and any other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SynData(ReloadEvent event) {

        if (event.getType() == MyConstant.AfterLoginToRefreshCoin) {
            checkUserInfoState();

        } else if (event.getType() == MyConstant.LoginOutToRefreshView) {
            checkUserInfoState();
        }
    }


    /**
     * With no user info or a null integral, the labels fall back to the fixed title and the text
     * "50000"; otherwise the integral is shown through String.valueOf.
     */
    public void checkUserInfoState() {

        if (getUserInfo() != null && getUserInfo().getIntegral() != null) {

            tv_coin_title.setText("积分余额：");
            tv_coin.setText(String.valueOf(getUserInfo().getIntegral()));
        } else {
            tv_coin_title.setText("注册即送：");
            tv_coin.setText("50000");
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecking on resume refreshes the text whenever the page comes back into view, even if
        // no event was posted.
        checkUserInfoState();
    }

    private void initView() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getP().getUserInfo(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"));
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public PCoinBackPresent newP() {
        return new PCoinBackPresent(this);
    }

    public static CoinFragmentBack newInstance() {
        return new CoinFragmentBack();
    }


    /**
     * Opts into event bus registration, which SynData relies on to receive ReloadEvent.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }


}
