/*
 * Shows one shop order and offers the actions that fit its status. initData sizes the header
 * image, reads the stored token and asks the presenter for the order detail, and onResume asks
 * again. bindOrderDetail takes a QueryOrderResults and fills the prices, times, address, status
 * text and the two buttons' labels from the status code. onViewClicked then picks an action by the
 * label each button currently shows, so those labels also act as action keys. Payment runs from
 * the sheet to a presenter pre-pay call, then alipay or wechatPay, the payment SDK callback, and a
 * status query or goDetail, which reloads the detail. An unpaid order shows a countdown, run on a
 * Handler, that ends 24 hours after creation.
 */
package com.quarenix.zhishu.app.ui.shop;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.droidlover.xdroidmvp.router.Router;
import com.king.pay.alipay.AliPay;
import com.king.pay.alipay.AliPayResult;
import com.king.pay.wxpay.WXPay;
import com.king.pay.wxpay.WXPayReq;
import com.king.pay.wxpay.WXPayResult;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.csj.RoundedCornersTransformation;
import com.quarenix.zhishu.app.kit.AppKit;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.kit.ScreenUtils;
import com.quarenix.zhishu.app.kit.Tools;
import com.quarenix.zhishu.app.model.AddressResults;
import com.quarenix.zhishu.app.model.AliPrePayOrderResults;
import com.quarenix.zhishu.app.model.QueryOrderResults;
import com.quarenix.zhishu.app.model.WxPrePayOrderResults;
import com.quarenix.zhishu.app.present.ShopOrderDetailPresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;
import com.quarenix.zhishu.app.widget.TextViewWithPrice;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import butterknife.BindView;
import butterknife.OnClick;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class ShopOrderDetailActivity extends BaseActivity<ShopOrderDetailPresent> {

    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.tv_order_detail_good_title)
    TextView tvOrderDetailGoodTitle;
    @BindView(R.id.iv_order_detail_good_image)
    ImageView ivOrderDetailGoodImage;
    @BindView(R.id.tv_order_detail_good_price)
    TextView tvOrderDetailGoodPrice;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.bt_express)
    Button btExpress;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_price)
    TextViewWithPrice tvOrderPrice;
    @BindView(R.id.tv_order_express_fee)
    TextViewWithPrice tvOrderExpressFee;
    @BindView(R.id.tv_order_number)
    TextViewWithPrice tvOrderNumber;
    @BindView(R.id.tv_order_badge)
    TextViewWithPrice tvOrderBadge;
    @BindView(R.id.tv_order_total)
    TextViewWithPrice tvOrderTotal;
    @BindView(R.id.tv_order_actually)
    TextViewWithPrice tvOrderActually;
    @BindView(R.id.tv_order_id)
    TextViewWithPrice tvOrderId;
    @BindView(R.id.tv_order_create_time)
    TextViewWithPrice tvOrderCreateTime;
    @BindView(R.id.tv_order_pay_time)
    TextViewWithPrice tvOrderPayTime;
    @BindView(R.id.tv_order_express_time)
    TextViewWithPrice tvOrderExpressTime;
    @BindView(R.id.tv_order_name_mobile)
    TextView tvOrderNameMobile;
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;
    @BindView(R.id.tv_order_close_time)
    TextViewWithPrice tvOrderCloseTime;
    /**
     * Read from the intent extra that launch puts, then passed to every presenter call and every
     * screen opened from here.
     */
    private String orderId;
    /**
     * Login token read from preferences in initData and sent with every presenter request.
     */
    private String token;
    /**
     * A new client is created on each alipay call; the field keeps it referenced while its
     * listener waits for the result.
     */
    private AliPay mAliPay;
    /**
     * Like mAliPay, a new client is created on each wechatPay call and held while its callback is
     * pending.
     */
    private WXPay mWXPay;
    private PromptDialog promptDialog;
    /**
     * Stays null until a bind with status 0 creates one, which is why startHandler and stopHandler
     * check for null.
     */
    private Handler handler;
    /**
     * Epoch milliseconds when the unpaid order closes, set by startCountdown. If a bind's creation
     * time is empty or fails to parse, the value from before is kept. While it is still 0, the
     * runnable's first pass shows 交易关闭.
     */
    private long endTime;
    private int orderStatus;
    /**
     * Repaints the unpaid countdown once a second until endTime passes. onPause and every later
     * bind remove it, and a later bind of status 0 starts it again.
     */
    private Runnable updateCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            long countdownTime = endTime - System.currentTimeMillis();
            if (countdownTime > 0) {
                // 计算倒计时的时、分、秒
                int hours = (int) (countdownTime / (60 * 60 * 1000));
                // Example: 3,725,000 ms left gives hours 1, minutes 125,000 / 60,000 = 2, seconds
                // 5,000 / 1,000 = 5, shown as 01:02:05. Intermediate values stay within int
                // because the countdown is at most 24 hours.
                int minutes = (int) ((countdownTime - hours * 60 * 60 * 1000) / (60 * 1000));
                int seconds = (int) ((countdownTime - hours * 60 * 60 * 1000 - minutes * 60 * 1000) / 1000);
                // 更新倒计时文本
                tvOrderStatus.setText("待付款\n距交易关闭：" + String.format("%02d:%02d:%02d", hours, minutes, seconds));
                // 延迟更新
                handler.postDelayed(this, 1000);
            } else {
                // 倒计时结束
                tvOrderStatus.setText("交易关闭");

            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_order_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        promptDialog = new PromptDialog(this);
        orderId = getIntent().getStringExtra("orderId");
        ViewGroup.LayoutParams layoutParams = ivBackground.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(context);
        // Gives a 16:9 header. Integer division happens before the multiply, so a width of 1080
        // gives 1080 / 16 = 67, then 67 * 9 = 603, not 607.5.
        layoutParams.height = (ScreenUtils.getScreenWidth(context) / 16) * 9;
        ivBackground.setLayoutParams(layoutParams);
        token = AppSetting.Initial(this).getStringPreferences("TOKEN");
        // First load; the result is expected to come back through bindOrderDetail.
        getmPresenter().queryOrderDetail(token, orderId);
    }

    @OnClick({R.id.iv_back, R.id.bt_cancel, R.id.bt_confirm, R.id.bt_express})
    public void onViewClicked(View view) {
        // Both buttons show different labels depending on status, so the branch is chosen by
        // comparing label text with the exact strings set in bindOrderDetail. A label that has no
        // branch here does nothing when tapped.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_cancel:
                if (btCancel.getText().equals("申请退款")) {
                    RefundDetailActivity.launch(this, orderId);
                } else if (btCancel.getText().equals("取消订单")) {
                    cancelOrder(orderId);

                } else if (btCancel.getText().equals("退款详情")) {
                    RefundingActivity.launch(this, orderId);
                } else if (btCancel.getText().equals("查看物流")) {
                    ShopExpressActivity.launch(this, orderId);
                }
                break;
            case R.id.bt_confirm:
                if (btConfirm.getText().equals("付款")) {
                    // A loading prompt is shown before the payment sheet opens on the same
                    // promptDialog.
                    promptDialog.showLoading("加载中");
                    showSelectPaymentDialog();

                } else if (btConfirm.getText().equals("确认收货")) {
                    confirmReceipt(orderId);
                } else if (btConfirm.getText().equals("立即评价")) {
                    ShopRatingActivity.launch(this, orderId);
                } else if (btConfirm.getText().equals("申请退款")) {
                    RefundDetailActivity.launch(this, orderId);
                } else if (btConfirm.getText().equals("退款详情")) {
                    RefundingActivity.launch(this, orderId);
                } else if (btConfirm.getText().equals("查看评价")) {
                    ShopRatingActivity.launch(this, orderId);
                } else if (btConfirm.getText().equals("查看物流")) {
                    ShopExpressActivity.launch(this, orderId);
                }
                break;
            case R.id.bt_express:
                ShopExpressActivity.launch(this, orderId);
                break;
        }
    }

    private void showSelectPaymentDialog() {
        // Styles the dialog's default alert builder before the sheet is shown. The same builder is
        // styled again below for text size and colour.
        promptDialog.getAlertDefaultBuilder()
                .sheetCellPad(0)
                .round(0);

        PromptButton promptButton = new PromptButton("取消", null);
        promptButton.setTextColor(Color.parseColor("#C32933"));

        promptDialog.getAlertDefaultBuilder()
                .textSize(12)
                .textColor(Color.GRAY);
        // The cancel button has a null listener. The two payment buttons only request a pre-pay
        // order from the presenter; payment itself starts when alipay or wechatPay is called with
        // that response.
        promptDialog.showAlertSheet("", true,
                promptButton, new PromptButton("支付宝支付", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        getmPresenter().getPreAliPay(token, orderId);
                    }
                }), new PromptButton("微信支付", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        getmPresenter().getPreWechatPay(token, orderId);
                    }
                }));
    }

    /**
     * Registers the result listener before sendReq so the SDK's result reaches it. On success the
     * screen changes nothing itself: it shows loading and asks the presenter to query the order
     * status. On failure goDetail shows the message and reloads the detail.
     */
    public void alipay(AliPrePayOrderResults body, String orderId) {
        //初始化支付请求request
        mAliPay = new AliPay(this);
        /** 设置支付宝回调监听，用于支付完成告知支付结果 */
        mAliPay.setOnPayListener(new AliPay.OnPayListener() {
            /**
             * 支付完成回调。
             *
             * @param payResult 支付宝支付状态回调结果。
             */
            @Override
            public void onPayResult(AliPayResult payResult) {
                if (payResult.isSuccess()) {
                    promptDialog.showLoading("查询订单状态中");
                    getmPresenter().queryOrderStatus(token, orderId);
                } else {
                    goDetail(orderId, false, "支付失败");
                }
            }
        });
        // The pre-pay response's data field is handed to the SDK as the order request.
        mAliPay.sendReq(body.getData());
    }

    public void wechatPay(WxPrePayOrderResults body, String orderId) {
        mWXPay = new WXPay(this);
        /** 设置微信支付回调监听，支付完成后会回调该监听器 */
        mWXPay.setOnPayListener(new WXPay.OnPayListener() {
            /**
             * 支付完成回调。
             *
             * @param wxPayResult 支付结果。
             */
            @Override
            public void onPayResult(WXPayResult wxPayResult) {
                // Success leads to a status query, -1 to an error message and -2 to a cancelled
                // message, each through goDetail. Any other failure code falls through all
                // branches, so the screen is left unchanged.
                if (wxPayResult.isSuccess()) {
                    promptDialog.showLoading("查询订单状态中");
                    getmPresenter().queryOrderStatus(token, orderId);
                } else if (wxPayResult.getCode() == -1) {
                    goDetail(orderId, false, "支付出错");
                } else if (wxPayResult.getCode() == -2) {
                    goDetail(orderId, false, "用户取消支付");
                }
            }
        });
        // Every request field is copied one-to-one from the server's pre-pay response. The request
        // is built only after the listener is set.
        WXPayReq req = new WXPayReq()
                .setAppId(body.getAppid())
                .setNonceStr(body.getNoncestr())
                .setPackageValue(body.getPackageX())
                .setPartnerId(body.getPartnerid())
                .setSign(body.getSign())
                .setPrepayId(body.getPrepayid())
                .setTimestamp(body.getTimestamp());
        mWXPay.sendReq(req);

    }

    private void confirmReceipt(String orderId) {
        // The presenter is called only from 确定; both buttons dismiss the dialog.
        promptDialog.showWarnAlert("是否确认收货？", new PromptButton("确定", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        getmPresenter().confirmReceipt(token, orderId);
                        promptDialog.dismiss();
                    }
                }),
                new PromptButton("取消", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        promptDialog.dismiss();
                    }
                }));
    }

    private void cancelOrder(String orderId) {
        // Same confirm-then-call pattern as confirmReceipt, but it calls the presenter's
        // cancelOrder.
        promptDialog.showWarnAlert("是否取消订单？", new PromptButton("确定", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        getmPresenter().cancelOrder(token, orderId);
                        promptDialog.dismiss();
                    }
                }),
                new PromptButton("取消", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        promptDialog.dismiss();
                    }
                }));
    }

    public static void launch(Activity activity, String orderId) {
        // The "orderId" extra put here is the key initData reads.
        Router.newIntent(activity)
                .to(ShopOrderDetailActivity.class)
                .putString("orderId", orderId)
                .launch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, such as coming back from the refund, rating or
        // express screens, so the status and buttons follow the server.
        getmPresenter().queryOrderDetail(token, orderId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown while the screen is hidden; the reload in onResume restarts it if
        // the order is still unpaid.
        stopHandler();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void startHandler() {
        // post runs the runnable on the next message loop rather than after a second, so the
        // countdown text appears at once.
        if (handler != null)
            handler.post(updateCountdownRunnable);
    }

    private void stopHandler() {
        // removeCallbacks drops the pending self-repost, which ends the runnable's loop.
        if (handler != null)
            handler.removeCallbacks(updateCountdownRunnable);
    }

    @Override
    public ShopOrderDetailPresent newP() {
        return new ShopOrderDetailPresent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void disDialog() {
        // Guards against a call before initData has created the dialog.
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    /**
     * Reads only the first entry of goods, so an empty goods list throws here. The switch sets
     * visibility and labels per status, and the shared fields below are filled for every status.
     */
    public void bindOrderDetail(QueryOrderResults body) {
        RequestOptions option = new RequestOptions().transform(new RoundedCornersTransformation(14));
        Glide.with(context)
                .load(body.getData().getGoods().get(0).getGoodMainImage())
                .apply(option)
                .apply(new RequestOptions().placeholder(R.mipmap.placeholder))
                .into(ivOrderDetailGoodImage);
        tvOrderDetailGoodTitle.setText(body.getData().getGoods().get(0).getGoodTitle());
        tvOrderDetailGoodPrice.setText("￥" + new DecimalFormat("0.00")
                .format(body.getData().getGoods().get(0).getGoodSellPrice()));
        orderStatus = body.getData().getOrderStatus();
        // Must run before case 0 replaces handler. Otherwise the old Handler's self-reposting
        // runnable would keep running with no reference left to stop it. It also stops the
        // countdown when the status has moved on from 0.
        stopHandler();
        String title = "";
        // Both buttons show again on each bind, so a branch hides only what its status lacks;
        // other views hidden or shown by an earlier bind stay so. A status with no case (such as
        // 2) leaves the title empty and the button labels as they were.
        btCancel.setVisibility(View.VISIBLE);
        btConfirm.setVisibility(View.VISIBLE);
        switch (body.getData().getOrderStatus()) {
            case 0:
                title = "待付款";
                tvOrderPayTime.setVisibility(View.GONE);
                btConfirm.setText("付款");
                btCancel.setText("取消订单");
                handler = new Handler();
                // Sets endTime before startHandler posts the runnable, so its first pass uses this
                // order's deadline.
                startCountdown(body.getData().getCreateTime());
                startHandler();
                break;
            // The only action after payment is a refund request, so the cancel button is hidden.
            case 1:
                title = "已付款待发货";
                tvOrderPayTime.setVisibility(View.VISIBLE);
                btCancel.setVisibility(View.GONE);
                btConfirm.setText("申请退款");
                break;
            case 3:
                title = "待收货";
                tvOrderPayTime.setVisibility(View.VISIBLE);
                btConfirm.setText("确认收货");
                btCancel.setText("申请退款");
                btExpress.setVisibility(View.VISIBLE);
                tvOrderExpressTime.setVisibility(View.VISIBLE);
                tvOrderExpressTime.setTextTitle("发货时间");
                tvOrderExpressTime.setItemInfo(body.getData().getShipmentTime(), false, false);
                break;
            case 4:
                title = "待评价";
                tvOrderPayTime.setVisibility(View.VISIBLE);
                btConfirm.setText("立即评价");
                btCancel.setText("查看物流");
                tvOrderExpressTime.setVisibility(View.VISIBLE);
                tvOrderExpressTime.setTextTitle("发货时间");
                tvOrderExpressTime.setItemInfo(body.getData().getShipmentTime(), false, false);
                tvOrderCloseTime.setVisibility(View.VISIBLE);
                tvOrderCloseTime.setTextTitle("确认时间");
                tvOrderCloseTime.setItemInfo(body.getData().getConfirmReceiptTime(), false, false);
                break;
            case 5:
                title = "申请退款中";
                tvOrderPayTime.setVisibility(View.VISIBLE);
                // 3 is the same code as case 3 (待收货). An order refunded from that state keeps
                // confirm receipt and express, with refund details on the cancel button.
                if (body.getData().getBeforeRefundStatus() == 3) {
                    btConfirm.setText("确认收货");
                    btCancel.setText("退款详情");
                    btExpress.setVisibility(View.VISIBLE);
                } else {
                    btCancel.setVisibility(View.GONE);
                    btConfirm.setText("退款详情");
                }
                break;
            case 6:
                title = "已退款";
                // Hidden first, then shown again in the 3 branch with 查看物流 for orders that had
                // already shipped.
                btCancel.setVisibility(View.GONE);
                if (body.getData().getBeforeRefundStatus() == 3) {
                    btCancel.setVisibility(View.VISIBLE);
                    btCancel.setText("查看物流");
                    btConfirm.setText("退款详情");
                } else {
                    btCancel.setVisibility(View.GONE);
                    btConfirm.setText("退款详情");
                }
                break;
            case 7:

                // Buttons are set before the title. With any earlier status than 3, neither button
                // remains visible.
                if (body.getData().getBeforeRefundStatus() == 3) {
                    btCancel.setVisibility(View.GONE);
                    btConfirm.setText("查看物流");
                } else {
                    btCancel.setVisibility(View.GONE);
                    btConfirm.setVisibility(View.GONE);
                }

                title = "已关闭";
                tvOrderCloseTime.setVisibility(View.VISIBLE);
                tvOrderCloseTime.setTextTitle("关闭时间");
                tvOrderCloseTime.setItemInfo(body.getData().getOrderCloseTime(), false, false);
                break;
            case 8:
                title = "已完成";
                btCancel.setText("查看物流");
                btConfirm.setText("查看评价");
                tvOrderExpressTime.setVisibility(View.VISIBLE);
                tvOrderExpressTime.setTextTitle("发货时间");
                tvOrderExpressTime.setItemInfo(body.getData().getShipmentTime(), false, false);
                tvOrderCloseTime.setVisibility(View.VISIBLE);
                tvOrderCloseTime.setTextTitle("确认时间");
                tvOrderCloseTime.setItemInfo(body.getData().getConfirmReceiptTime(), false, false);
                break;
        }
        // For status 0 this briefly shows 待付款 until the posted runnable replaces it with the
        // countdown text. A status with no case clears the text.
        tvOrderStatus.setText(title);

        tvOrderPrice.setTextTitle("单价");
        tvOrderPrice.setItemPrice("￥", body.getData().getGoods().get(0).getGoodSellPrice(), false);

        tvOrderExpressFee.setTextTitle("运费");
        tvOrderExpressFee.setItemPrice("￥", body.getData().getGoods().get(0).getExpressFee(), false);

        tvOrderNumber.setTextTitle("数量");
        // Quantity is always shown as 1; only the first item's price and fee are used.
        tvOrderNumber.setItemPrice("", 1, false);

        tvOrderBadge.setTextTitle("金币抵扣");
        tvOrderBadge.setItemPrice("-￥", body.getData().getBadgeDiscountPrice(), true);

        tvOrderTotal.setTextTitle("总价");
        // Both values go through BigDecimal and the sum is converted back with doubleValue; for
        // example 19.9 and 6 display as 25.9. This total leaves out the coin deduction, while the
        // paid amount comes separately from the server.
        BigDecimal price = new BigDecimal(body.getData().getGoods().get(0).getGoodSellPrice().doubleValue());
        BigDecimal expressFee = new BigDecimal(body.getData().getGoods().get(0).getExpressFee());
        tvOrderTotal.setItemPrice("￥", price.add(expressFee).doubleValue(), true);

        tvOrderActually.setTextTitle("实付款");
        tvOrderActually.setItemPrice("￥", body.getData().getOrderActuallyPrice(), true);

        tvOrderId.setTextTitle("订单编号");
        tvOrderId.setItemInfo(body.getData().getOrderId(), false, true);
        // Replaced on each bind; copies whatever order number the view currently shows.
        tvOrderId.setOnClicksListener(new TextViewWithPrice.OnClicksListener() {
            @Override
            public void OnClicks(String status) {
                showAlert("复制成功");
                AppKit.copyToClipBoard(context, tvOrderId.getStatusText());
            }
        });

        tvOrderCreateTime.setTextTitle("下单时间");
        tvOrderCreateTime.setItemInfo(body.getData().getCreateTime(), false, false);

        tvOrderPayTime.setTextTitle("付款时间");
        // Filled for every status, including status 0, where case 0 has hidden the row.
        tvOrderPayTime.setItemInfo(body.getData().getPayTime(), false, false);
        // Uses the address and contact strings stored on the order; setAddress overwrites these
        // two views with separate name, mobile and address fields.
        tvOrderAddress.setText(body.getData().getAddressDetail());
        tvOrderNameMobile.setText(body.getData().getAddressContacts());
    }

    private void startCountdown(String createTime) {
        // An empty creation time returns early, leaving endTime as it was, so the countdown uses
        // the earlier value.
        if (Tools.isEmpty(createTime)) {
            return;
        }
        // Parses in the device's default time zone, so endTime is only as correct as the server's
        // time format and that zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(createTime);

            // 下单后 24 小时关闭交易
            endTime = date.getTime() + 24 * 60 * 60 * 1000;
        } catch (ParseException e) {
            // On a parse failure endTime is left unchanged and the countdown continues from it.
            e.printStackTrace();
        }
    }

    public void setAddress(AddressResults.DataDTO body) {
        // Two spaces separate the contact name from the mobile number.
        tvOrderNameMobile.setText(body.getContacts() + "  " + body.getMobile());
        // Province and street detail are joined with no separator.
        tvOrderAddress.setText(body.getProvince() + body.getDetailed());
    }

    public void goDetail(String orderId, boolean paySuccess, String info) {
        // Success uses the dialog's success prompt, while failures use showAlert. Both paths then
        // reload the detail so the buttons match the server's status.
        if (paySuccess) {
            promptDialog.showSuccess(info);
        } else {
            showAlert(info);
        }

        getmPresenter().queryOrderDetail(token, orderId);
    }
}
