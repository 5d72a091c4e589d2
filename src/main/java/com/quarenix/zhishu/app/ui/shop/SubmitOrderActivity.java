/*
 * Places an order for one piece of a good and pays for it. initData asks SubmitOrderPresent for
 * the good and the default address, and the public methods here serve as its callbacks:
 * bindGoodInfo fills the price views, while setDefaultAdd or showEmpty sets or clears addressId.
 * Submitting sends goodId, quantity 1 and addressId. showOrderId stores the returned id and opens
 * the payment sheet, whose buttons fetch a prepay reply that reaches alipay or wechatPay. An SDK
 * success only starts a server status query, and goDetail ends the flow by opening the order's
 * detail screen and closing this one.
 */
package com.quarenix.zhishu.app.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.droidlover.xdroidmvp.imageloader.ILFactory;
import com.droidlover.xdroidmvp.imageloader.ILoader;
import com.droidlover.xdroidmvp.router.Router;
import com.king.pay.alipay.AliPay;
import com.king.pay.alipay.AliPayResult;
import com.king.pay.wxpay.WXPay;
import com.king.pay.wxpay.WXPayReq;
import com.king.pay.wxpay.WXPayResult;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.kit.Tools;
import com.quarenix.zhishu.app.model.AddressResults;
import com.quarenix.zhishu.app.model.AliPrePayOrderResults;
import com.quarenix.zhishu.app.model.GoodInfoResult;
import com.quarenix.zhishu.app.model.WxPrePayOrderResults;
import com.quarenix.zhishu.app.present.SubmitOrderPresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.HashMap;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * 确认订单: one piece of the good from GoodDetailActivity, sent to the default or a picked
 * address, then paid with Alipay or WeChat. The prices shown are the client's estimate; the server
 * fixes the amount.
 */
public class SubmitOrderActivity extends BaseActivity<SubmitOrderPresent> implements View.OnClickListener {
    TextView tvTitle;
    TextView tvBack;
    View llAddress;
    TextView tvAddressName;
    TextView tvAddressDetail;
    ImageView ivGoodImage;
    TextView tvGoodTitle;
    TextView tvGoodPrice;
    TextView tvExpressFee;
    TextView tvBadge;
    TextView tvTotal;
    Button btSubmit;

    /**
     * Login token read from preferences in initData and passed with every presenter call.
     */
    private String token;
    private String goodId;
    /**
     * Null or empty means no address is chosen, which blocks submitting; setDefaultAdd sets it and
     * showEmpty clears it.
     */
    private String addressId;
    /**
     * Set once the order is created. Submitting again then only reopens the payment sheet, so one
     * visit makes one order.
     */
    private String orderId;
    private PromptDialog promptDialog;
    private WXPay mWXPay;
    private AliPay mAliPay;

    /**
     * Takes only the good's id; everything else shown here is fetched from the server.
     */
    public static void launch(Activity activity, String goodId) {
        Router.newIntent(activity)
                .to(SubmitOrderActivity.class)
                .putString("goodId", goodId)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    @Override
    public SubmitOrderPresent newP() {
        return new SubmitOrderPresent(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.tv_title);
        tvBack = findViewById(R.id.tv_back);
        llAddress = findViewById(R.id.ll_submit_address);
        tvAddressName = findViewById(R.id.tv_submit_address_name);
        tvAddressDetail = findViewById(R.id.tv_submit_address_detail);
        ivGoodImage = findViewById(R.id.iv_submit_good_image);
        tvGoodTitle = findViewById(R.id.tv_submit_good_title);
        tvGoodPrice = findViewById(R.id.tv_submit_good_price);
        tvExpressFee = findViewById(R.id.tv_submit_express_fee);
        tvBadge = findViewById(R.id.tv_submit_badge);
        tvTotal = findViewById(R.id.tv_submit_total);
        btSubmit = findViewById(R.id.bt_submit_order);
        tvBack.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        tvTitle.setText("确认订单");

        promptDialog = new PromptDialog(this);
        token = AppSetting.Initial(this).getStringPreferences("TOKEN");
        goodId = getIntent().getStringExtra("goodId");
        // The two requests go out together and fill separate views, so their replies may arrive in
        // either order.
        getP().getGoodInfo(token, goodId);
        getP().getDefaultAdd(token);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_submit_address:
                AddressListActivity.launch(this);
                break;
            case R.id.bt_submit_order:
                // An existing order wins over every other check, so changing the address after an
                // order was made does not change that order; the same orderId is offered for
                // payment again.
                if (orderId != null) {
                    showSelectPaymentDialog();
                } else if (TextUtils.isEmpty(addressId)) {
                    showAlert("请选择收货地址");
                } else if (Tools.isFastClick()) {
                    showAlert("点击速度过快，请休息一会");
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("goodId", goodId);
                    // Quantity is fixed at 1, matching the x1 shown next to the price.
                    map.put("goodNumber", 1);
                    map.put("addressId", addressId);
                    getP().submit(token, map);
                }
                break;
        }
    }

    /**
     * AddressListActivity answers request 112 with 555 and the picked addressId.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data check guards against a result without an intent; any other request or result
        // code is ignored.
        if (requestCode == 112 && resultCode == 555 && data != null) {
            getP().getAddressById(token, data.getStringExtra("addressId"));
        }
    }

    public void bindGoodInfo(GoodInfoResult.DataDTO data) {
        // Pattern 0.00 always prints two decimals, so 12.5 shows as 12.50.
        DecimalFormat format = new DecimalFormat("0.00");
        ILFactory.getLoader().loadNet(ivGoodImage, data.getGoodMainImage(), new ILoader.Options(R.mipmap.placeholder).scaleType(ImageView.ScaleType.FIT_XY));
        tvGoodTitle.setText(data.getGoodTitle());
        tvGoodPrice.setText("￥" + format.format(data.getGoodSellPrice()) + "  x1");
        tvExpressFee.setText("快递费：￥" + format.format(data.getExpressFee()));
        // Badge goods take badgeDeductionNumber coins off, each worth badgeDiscountPrice, as on
        // the good's detail screen.
        double deduction = 0;
        // Comparing from the Integer 1 side means a null flag counts as not a badge good rather
        // than throwing.
        if (Integer.valueOf(1).equals(data.getIsBadgeBuy())) {
            deduction = data.getBadgeDeductionNumber() * data.getBadgeDiscountPrice();
            tvBadge.setText("金币抵扣：" + data.getBadgeDeductionNumber() + "金币，-￥" + format.format(deduction));
            tvBadge.setVisibility(View.VISIBLE);
        } else {
            tvBadge.setVisibility(View.GONE);
        }
        // Worked example: price 100, 50 coins at 0.1 each give a deduction of 5, and an express
        // fee of 10 gives 100 - 5 + 10 = 105.00. Goods that are not badge goods keep the deduction
        // at 0.
        tvTotal.setText("合计：￥" + format.format(data.getGoodSellPrice() - deduction + data.getExpressFee()));
    }

    public void setDefaultAdd(AddressResults.DataDTO data) {
        // The shown address and addressId are always set together, so the address the user sees is
        // the one submit sends.
        addressId = data.getAddressId();
        tvAddressName.setText(data.getContacts() + "  " + data.getMobile());
        tvAddressDetail.setText(data.getProvince() + " " + data.getDetailed());
    }

    public void showEmpty() {
        // Clearing addressId makes the next submit ask for an address instead of reusing an old
        // one.
        addressId = null;
        tvAddressName.setText("请选择收货地址");
        tvAddressDetail.setText("");
    }

    public void getDefaulAddressError() {
        showEmpty();
    }

    /**
     * The id is stored before the sheet opens so that the sheet's buttons and any later submit pay
     * this same order.
     */
    public void showOrderId(String orderId) {
        this.orderId = orderId;
        showSelectPaymentDialog();
    }

    private void showSelectPaymentDialog() {
        // The styling is reapplied on every show, so each call configures the shared promptDialog
        // the same way.
        promptDialog.getAlertDefaultBuilder().sheetCellPad(0).round(0);

        PromptButton btnCancel = new PromptButton("取消", null);
        btnCancel.setTextColor(Color.parseColor("#C32933"));
        promptDialog.getAlertDefaultBuilder().textSize(12).textColor(Color.GRAY);
        promptDialog.showAlertSheet("", true, btnCancel,
                new PromptButton("支付宝支付", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        // Reads the orderId field at click time; the sheet only opens once orderId
                        // is set.
                        getP().getPreAliPay(token, orderId);
                    }
                }),
                new PromptButton("微信支付", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        getP().getPreWechatPay(token, orderId);
                    }
                }));
    }

    /**
     * A payment the SDK reports as done is checked with the server before it counts.
     */
    public void alipay(AliPrePayOrderResults results, final String orderId) {
        // A new AliPay and listener are made per payment, so each listener carries the orderId of
        // its own call.
        mAliPay = new AliPay(this);
        mAliPay.setOnPayListener(new AliPay.OnPayListener() {
            @Override
            public void onPayResult(AliPayResult result) {
                if (result.isSuccess()) {
                    promptDialog.showLoading("查询订单状态中");
                    getP().queryOrderStatus(token, orderId);
                } else {
                    // On failure the order is kept and the user lands on its detail screen,
                    // unpaid.
                    goDetail(orderId, false, "支付失败");
                }
            }
        });
        // getData carries the payload of the server's prepay reply, which the Alipay SDK opens.
        mAliPay.sendReq(results.getData());
    }

    public void wechatPay(WxPrePayOrderResults results, final String orderId) {
        mWXPay = new WXPay(this);
        mWXPay.setOnPayListener(new WXPay.OnPayListener() {
            @Override
            public void onPayResult(WXPayResult result) {
                // As in alipay, the SDK's success only starts a status query.
                if (result.isSuccess()) {
                    promptDialog.showLoading("查询订单状态中");
                    getP().queryOrderStatus(token, orderId);
                } else if (result.getCode() == -1) {
                    goDetail(orderId, false, "支付出错");
                } else if (result.getCode() == -2) {
                    goDetail(orderId, false, "用户取消支付");
                }
            }
        });
        // Every field, the signature included, comes from the server's prepay reply.
        WXPayReq request = new WXPayReq()
                .setAppId(results.getAppid())
                .setPartnerId(results.getPartnerid())
                .setPrepayId(results.getPrepayid())
                .setNonceStr(results.getNoncestr())
                .setTimestamp(results.getTimestamp())
                .setPackageValue(results.getPackageX())
                .setSign(results.getSign());
        mWXPay.sendReq(request);
    }

    public void disDialog() {
        // The null check covers a call made before initData has built the dialog.
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    /**
     * Paid or not, the order now exists, so its detail screen takes over from here.
     */
    public void goDetail(String orderId, boolean success, String message) {
        if (success) {
            promptDialog.showSuccess(message);
        } else {
            promptDialog.showError(message);
        }
        // Finishing right after the launch means Back from the detail screen never returns here,
        // so the same visit cannot place a second order.
        ShopOrderDetailActivity.launch(this, orderId);
        finish();
    }
}
