/*
 * Shows the logged-in user's name and sends each entry tap to its screen. onResume reads the user
 * from App through getUserInfo each time the tab returns. onClick lets settings through first,
 * checks the login, then switches on the tapped view's id. The shop entry fetches the class list
 * from the server on every tap and builds a bottom sheet from it; nothing is cached between taps.
 */
package com.quarenix.zhishu.app.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.droidlover.xdroidmvp.net.ApiSubscriber;
import com.droidlover.xdroidmvp.net.NetError;
import com.droidlover.xdroidmvp.net.XApi;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.kit.Tools;
import com.quarenix.zhishu.app.model.ShopClassResults;
import com.quarenix.zhishu.app.model.UserEntity;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.base.BaseFragment;
import com.quarenix.zhishu.app.ui.main.EditInfoActivity;
import com.quarenix.zhishu.app.ui.main.LoginBActivity;
import com.quarenix.zhishu.app.ui.main.MyAwardActivity;
import com.quarenix.zhishu.app.ui.main.MyGroupActivity;
import com.quarenix.zhishu.app.ui.main.MyNoticeActivity;
import com.quarenix.zhishu.app.ui.main.MyOrderActivity;
import com.quarenix.zhishu.app.ui.main.SettingActivity;
import com.quarenix.zhishu.app.ui.shop.AddressListActivity;
import com.quarenix.zhishu.app.ui.shop.ClassActivity;
import com.quarenix.zhishu.app.ui.shop.ClassSearchActivity;
import com.quarenix.zhishu.app.ui.shop.ShopOrderActivity;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * The 我的 tab: the user and the entries to orders, tasks, coins, team, notices, addresses, the
 * shop and settings. The six order entries are wired by MineFragment_ViewBinding, the others by
 * hand. While logged out, every entry but settings opens the login screen.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in initData, which BaseFragment calls from onViewCreated, so it is ready before onResume
     * uses it.
     */
    TextView tvMineName;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        View root = getView();
        tvMineName = root.findViewById(R.id.tv_mine_name);
        // Eight entries are wired by hand to this fragment as their single listener; onClick tells
        // them apart by view id.
        int[] ids = {R.id.ll_mine_user, R.id.tv_mine_task, R.id.tv_mine_award, R.id.tv_mine_group,
                R.id.tv_mine_notice, R.id.tv_mine_address, R.id.tv_mine_shop, R.id.tv_mine_setting};
        for (int id : ids) {
            root.findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Login, logout and profile changes all happen on other screens, so the user is shown again
     * each time this tab comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        UserEntity user = getUserInfo();
        // No stored user means logged out, and the name slot then offers the login.
        if (user == null) {
            tvMineName.setText("点击登录");
        } else {
            // Example: a user whose username is empty is shown by mobile number instead.
            tvMineName.setText(Tools.isEmpty(user.getUsername()) ? user.getMobile() : user.getUsername());
        }
    }

    @Override
    public void onClick(View v) {
        // Settings is checked before the login gate, so it opens even while logged out.
        if (v.getId() == R.id.tv_mine_setting) {
            SettingActivity.launch(context);
            return;
        }
        // Returning here means none of the entries below can open while logged out.
        if (getUserInfo() == null) {
            LoginBActivity.launch(context);
            return;
        }
        switch (v.getId()) {
            case R.id.ll_mine_user:
                EditInfoActivity.launch(context);
                break;
            // Shop orders by status, as ShopOrderActivity titles them.
            case R.id.tv_order_all:
                ShopOrderActivity.launch(context, -1);
                break;
            case R.id.tv_pending:
                ShopOrderActivity.launch(context, 0);
                break;
            case R.id.tv_purchased:
                ShopOrderActivity.launch(context, 1);
                break;
            case R.id.tv_arrived:
                ShopOrderActivity.launch(context, 3);
                break;
            case R.id.tv_rating:
                ShopOrderActivity.launch(context, 4);
                break;
            case R.id.tv_refund:
                ShopOrderActivity.launch(context, 5);
                break;
            // The task entry passes -1 to MyOrderActivity, the same value the all-orders entry
            // passes to ShopOrderActivity.
            case R.id.tv_mine_task:
                MyOrderActivity.launch(context, -1);
                break;
            case R.id.tv_mine_award:
                MyAwardActivity.launch(context);
                break;
            case R.id.tv_mine_group:
                MyGroupActivity.launch(context);
                break;
            case R.id.tv_mine_notice:
                MyNoticeActivity.launch(context);
                break;
            case R.id.tv_mine_address:
                AddressListActivity.launch(context);
                break;
            case R.id.tv_mine_shop:
                // The sheet appears only after the class list comes back, and a network failure
                // shows its message instead.
                showShopSheet();
                break;
        }
    }

    /**
     * 积分商城: a sheet with a cell for each of the server's classes, which opens that class's
     * goods, and one for the search over all goods.
     */
    private void showShopSheet() {
        Api.getApiService().getShopClassList()
                .compose(XApi.<ShopClassResults>getApiTransformer())
                .compose(XApi.<ShopClassResults>getScheduler())
                .compose(this.<ShopClassResults>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopClassResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        showError(error);
                    }

                    @Override
                    public void onNext(ShopClassResults result) {
                        List<PromptButton> buttons = new ArrayList<>();
                        // The loop variable is final so each cell's listener keeps its own class.
                        // Example: three classes give three class cells, then the search cell.
                        for (final ShopClassResults.DataDTO dataDTO : result.getData()) {
                            buttons.add(new PromptButton(dataDTO.getClassifyName(), new PromptButtonListener() {
                                @Override
                                public void onClick(PromptButton button) {
                                    ClassActivity.launch(context, dataDTO.getClassifyName());
                                }
                            }));
                        }
                        // The search cell is always added last, after the server's classes.
                        buttons.add(new PromptButton("搜索商品", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                ClassSearchActivity.launch(context, "积分商城");
                            }
                        }));
                        PromptDialog promptDialog = new PromptDialog(context);
                        promptDialog.getAlertDefaultBuilder().sheetCellPad(0).round(0);
                        // Cancel has no listener and is passed apart from the cell array.
                        PromptButton btnCancel = new PromptButton("取消", null);
                        btnCancel.setTextColor(Color.parseColor("#C32933"));
                        // The cell list is turned into the array that showAlertSheet takes as its
                        // trailing arguments.
                        promptDialog.showAlertSheet("积分商城", true, btnCancel, buttons.toArray(new PromptButton[0]));
                    }
                });
    }

    /**
     * The tab has no presenter.
     */
    @Override
    public Object newP() {
        // The return type is Object because the class extends BaseFragment without a type
        // argument.
        return null;
    }
}
