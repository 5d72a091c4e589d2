/*
 * Lists the user's shop orders for one status, loaded page by page through ShopOrderPresent, and
 * lets each row cancel, refund, pay, confirm receipt, rate or open details. initData runs initView
 * (status extra, title, dialog, empty view) before initAdapter (list, row actions, refresh and
 * load-more), then requests page 1. The presenter reports back through bindData, setEmpty, alipay,
 * wechatPay, goDetail and disDialog. Paying first fetches a prepay order, hands it to the Alipay
 * or WeChat wrapper, and on success queries the order status; failures go to the order detail
 * screen.
 */
package com.quarenix.zhishu.app.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.droidlover.xdroidmvp.router.Router;
import com.king.pay.alipay.AliPay;
import com.king.pay.alipay.AliPayResult;
import com.king.pay.wxpay.WXPay;
import com.king.pay.wxpay.WXPayReq;
import com.king.pay.wxpay.WXPayResult;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.adapter.ShopOrderAdapter;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.model.AliPrePayOrderResults;
import com.quarenix.zhishu.app.model.ShopOrderListResults;
import com.quarenix.zhishu.app.model.WxPrePayOrderResults;
import com.quarenix.zhishu.app.present.ShopOrderPresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;
import com.quarenix.zhishu.app.widget.CustomLoadMoreFooter;
import com.quarenix.zhishu.app.widget.EmptyView;
import com.quarenix.zhishu.app.widget.LoadingView;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class ShopOrderActivity extends BaseActivity<ShopOrderPresent> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    private ShopOrderAdapter adapter;
    /**
     * Read once in initView and used by the dialog actions; list requests read the TOKEN
     * preference again on every call instead.
     */
    private String token;
    /**
     * Status filter from the launch extra, -1 when absent; it picks the title and goes with every
     * list request.
     */
    private int orderStatus;
    private PromptDialog promptDialog;
    private String title;
    private WXPay mWXPay;
    private AliPay mAliPay;


    /**
     * Only the back view is bound; tapping it closes this screen.
     */
    @OnClick({R.id.tv_back,})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run first because it sets orderStatus and promptDialog, which the list
        // requests and row actions rely on.
        initView();
        initAdapter();
        contentLayout.showLoading();
        LoadData(1);
    }

    private void LoadData(int page) {
        getmPresenter().getMyOrderList(AppSetting.Initial(this).getStringPreferences("TOKEN"), page, orderStatus);
    }

    private void initView() {
        orderStatus = getIntent().getIntExtra("orderStatus", -1);
        promptDialog = new PromptDialog(this);
        token = AppSetting.Initial(this).getStringPreferences("TOKEN");
        // Titles by status: -1 all orders, 0 awaiting payment, 1 awaiting shipment, 3 awaiting
        // receipt, 4 awaiting review, 5 after-sales, 8 completed.
        switch (orderStatus) {
            case -1:
                title = "全部订单";
                break;
            case 0:
                title = "待付款";
                break;
            case 1:
                title = "待发货";
                break;
            case 3:
                title = "待收货";
                break;
            case 4:
                title = "待评价";
                break;
            case 5:
                title = "售后服务";
                break;
            case 8:
                title = "已完成";
                break;

        }
        tvTitle.setText(title);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down delegates to the list's own refresh, so the swipe gesture and
                // onResume both end in the onRefresh listener set in initAdapter, which requests
                // page 1.
                xrecyclerview.onRefresh();
            }
        });
        contentLayout.loadingView(new LoadingView(this));

        EmptyView emptyView = new EmptyView(this);
        // Tapping the empty view retries from page 1.
        emptyView.setCustomCallBack(new EmptyView.CustomCallBack() {
            @Override
            public void onclick(View view) {
                LoadData(1);
            }
        });
        contentLayout.emptyView(emptyView);
    }

    /**
     * Page 1 replaces the adapter's rows and any later page appends; e.g. page 2 with getPages()
     * of 3 appends, and setPage hands both numbers to the list for its load-more state. Then the
     * content view is shown and the swipe spinner stopped.
     */
    public void bindData(int page, ShopOrderListResults.DataDTO data) {

        if (page > 1) {
            adapter.addData(data.getRecords());
        } else {

            adapter.setData(data.getRecords());
        }
        xrecyclerview.setPage(page, data.getPages());
        contentLayout.showContent();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, including the first start right after initData, reloads the list from page
        // 1, so changes made in screens opened from here appear on return.
        xrecyclerview.onRefresh();
    }

    private void initAdapter() {
        if (adapter == null) {
            adapter = new ShopOrderAdapter(this);
        }
        xrecyclerview.verticalLayoutManager(this);
        xrecyclerview.setAdapter(adapter);
        adapter.setRecItemClick(new RecyclerItemCallback<ShopOrderListResults.DataDTO.RecordsDTO, ShopOrderAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, ShopOrderListResults.DataDTO.RecordsDTO model, int tag, ShopOrderAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // The tag tells which button was tapped; the action is then chosen from that
                // button's current label, so these literals must match the adapter's text exactly,
                // and an unmatched label does nothing.
                switch (tag) {
                    case ShopOrderAdapter.TAG_Cancel:
                        Button bt_cancel = holder.itemView.findViewById(R.id.bt_cancel);
                        // Labels: apply for refund opens the refund form, cancel order asks for
                        // confirmation, refund details opens the refund progress screen.
                        if (bt_cancel.getText().equals("申请退款")) {
                            RefundDetailActivity.launch(ShopOrderActivity.this, model.getOrderId());
                        } else if (bt_cancel.getText().equals("取消订单")) {
                            cancelOrder(model.getOrderId());
                        } else if (bt_cancel.getText().equals("退款详情")) {
                            RefundingActivity.launch(ShopOrderActivity.this, model.getOrderId());
                        }
                        break;
                    case ShopOrderAdapter.TAG_Confirm:
                        Button btConfirm = holder.itemView.findViewById(R.id.bt_confirm);
                        // Labels: pay opens the payment sheet, confirm receipt asks for
                        // confirmation, order details and rate open those screens.
                        if (btConfirm.getText().equals("付款")) {
                            showSelectPaymentDialog(model.getOrderId());
                        } else if (btConfirm.getText().equals("确认收货")) {
                            confirmReceipt(model.getOrderId());
                        } else if (btConfirm.getText().equals("订单详情")) {
                            ShopOrderDetailActivity.launch(ShopOrderActivity.this, model.getOrderId());
                        } else if (btConfirm.getText().equals("评价")) {
                            ShopRatingActivity.launch(ShopOrderActivity.this, model.getOrderId());
                        }
                        break;
                    // A tap on the row itself opens the order detail.
                    case ShopOrderAdapter.TAG_VIEW:
                        ShopOrderDetailActivity.launch(ShopOrderActivity.this, model.getOrderId());
                        break;
                }
            }
        });

        xrecyclerview.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1; load-more passes the page the list asks for, and
                // bindData uses that number to replace or append.
                getmPresenter().getMyOrderList(AppSetting.Initial(ShopOrderActivity.this).getStringPreferences("TOKEN"), 1, orderStatus);
            }

            @Override
            public void onLoadMore(int page) {
                getmPresenter().getMyOrderList(AppSetting.Initial(ShopOrderActivity.this).getStringPreferences("TOKEN"), page, orderStatus);

            }
        });


        xrecyclerview.loadMoreFooterView(new CustomLoadMoreFooter(this));
    }


    /**
     * Asks first; only the OK button sends the request, with the token cached in initView, and
     * both buttons close the dialog.
     */
    private void confirmReceipt(final String orderId) {
        promptDialog.showWarnAlert("是否确认收货？", new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                getmPresenter().confirmReceipt(token,orderId);
                promptDialog.dismiss();
            }
        }), new PromptButton("取消", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                promptDialog.dismiss();
            }
        }));
    }

    /**
     * Each option only asks the presenter for a prepay order; the payment SDK starts later, when
     * alipay or wechatPay receives that result. The cancel button has no listener.
     */
    private void showSelectPaymentDialog(final String orderId) {
        promptDialog.getAlertDefaultBuilder().sheetCellPad(0).round(0);

        PromptButton btnCancel = new PromptButton("取消", null);
        btnCancel.setTextColor(Color.parseColor("#C32933"));
        promptDialog.getAlertDefaultBuilder().textSize(12).textColor(Color.GRAY);
        promptDialog.showAlertSheet("", true, btnCancel,
                new PromptButton("支付宝支付", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        getmPresenter().getPreAliPay(token, orderId);
                    }
                }),
                new PromptButton("微信支付", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        getmPresenter().getPreWechatPay(token, orderId);
                    }
                }));
    }

    /**
     * Creates a new AliPay wrapper per attempt. Success shows a loading prompt and asks the
     * presenter for the status of the same orderId; any failure shows an error and moves to the
     * order detail through goDetail, which closes this list.
     */
    public void alipay(AliPrePayOrderResults aliPrePayOrderResults, String orderId) {
        mAliPay = new AliPay(this);
        mAliPay.setOnPayListener(new AliPay.OnPayListener() {
            @Override
            public void onPayResult(AliPayResult result) {
                if (result.isSuccess()) {
                    promptDialog.showLoading("查询订单状态中");
                    getmPresenter().queryOrderStatus(token, orderId);
                } else {
                    goDetail(orderId, false, "支付失败");

                }
            }
        });
        mAliPay.sendReq(aliPrePayOrderResults.getData());
    }

    /**
     * Same confirm pattern as confirmReceipt, sending cancelOrder on OK.
     */
    private void cancelOrder(final String orderId) {
        promptDialog.showWarnAlert("是否取消订单？", new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                getmPresenter().cancelOrder(token, orderId);
                promptDialog.dismiss();
            }
        }), new PromptButton("取消", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                promptDialog.dismiss();
            }
        }));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public ShopOrderPresent newP() {
        return new ShopOrderPresent(this);
    }

    /**
     * The status travels as the orderStatus extra that initView reads; e.g. launch(activity, 3)
     * opens the awaiting-receipt list.
     */
    public static void launch(Activity context, int orderStatus) {
        Router.newIntent(context).to(ShopOrderActivity.class)
                .putInt("orderStatus", orderStatus)
                .launch();
    }


    /**
     * Shows an alert and switches to the empty view, whose tap reloads page 1.
     */
    public void setEmpty() {
        showAlert("暂无数据");
        contentLayout.showEmpty();
    }

    /**
     * Fills the WeChat request field by field from the server's prepay response, signature
     * included. Success queries the order status as alipay does; code -1 reports an error and -2 a
     * user cancel, both through goDetail, while any other failure code is ignored.
     */
    public void wechatPay(WxPrePayOrderResults wxPrePayOrderResults, String orderId) {
        mWXPay = new WXPay(this);
        mWXPay.setOnPayListener(new WXPay.OnPayListener() {
            @Override
            public void onPayResult(WXPayResult result) {
                if (result.isSuccess()) {
                    promptDialog.showLoading("查询订单状态中");
                    getmPresenter().queryOrderStatus(token, orderId);
                } else {
                    if (result.getCode() == -1) {
                        goDetail(orderId, false, "支付出错");
                    } else if (result.getCode() == -2) {
                        goDetail(orderId, false, "用户取消支付");
                    }
                }
            }
        });
        WXPayReq request = new WXPayReq()
                .setAppId(wxPrePayOrderResults.getAppid())
                .setPartnerId(wxPrePayOrderResults.getPartnerid())
                .setPrepayId(wxPrePayOrderResults.getPrepayid())
                .setNonceStr(wxPrePayOrderResults.getNoncestr())
                .setTimestamp(wxPrePayOrderResults.getTimestamp())
                .setPackageValue(wxPrePayOrderResults.getPackageX())
                .setSign(wxPrePayOrderResults.getSign());
        mWXPay.sendReq(request);
    }

    /**
     * The null check lets the presenter call this even before initView has created the dialog.
     */
    public void disDialog() {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    /**
     * status picks a success or error prompt; either way the order detail opens and this activity
     * finishes.
     */
    public void goDetail(String orderId, boolean status, String message) {
        if (status) {
            promptDialog.showSuccess(message);
        } else {
            promptDialog.showError(message);
        }

        ShopOrderDetailActivity.launch(this, orderId);
        finish();
    }
}
