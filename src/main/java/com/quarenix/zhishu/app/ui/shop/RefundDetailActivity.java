/*
 * Lets the user request a refund for one order. initData asks the presenter for the order details
 * and fills the contact field. Tapping the reason field opens an action sheet, and the choice is
 * copied into the field. Submit checks that a reason was chosen, then sends orderId, refundCause
 * and isReceiveGood through the presenter behind a loading dialog. The presenter calls
 * bindOrderDetail to adjust the received-goods options, and submitSuccess, which shows a success
 * message and closes the screen two seconds later.
 */
package com.quarenix.zhishu.app.ui.shop;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.droidlover.xdroidmvp.router.Router;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.model.QueryOrderResults;
import com.quarenix.zhishu.app.present.RefundDetailPresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;

import java.util.HashMap;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

/*
**申请退款
 */
public class RefundDetailActivity extends BaseActivity<RefundDetailPresent> {

    @BindView(R.id.tv_name)
    TextView tvTitle;
    @BindView(R.id.tv_refund_contacts)
    TextView tvRefundContacts;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    /**
     * isReceiveGood is sent as 1 only when this option is checked.
     */
    @BindView(R.id.rb_shoudao)
    RadioButton rb_shoudao;
    @BindView(R.id.rb_weishoudao)
    RadioButton rb_weishoudao;

    private PromptDialog promptDialog;
    private String orderId;
    private String token;
    /**
     * Filled by bindOrderDetail from the queried order.
     */
    private int orderStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_refund;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        promptDialog = new PromptDialog(this);
        orderId = getIntent().getStringExtra("orderId");
        token = AppSetting.Initial(this).getStringPreferences("TOKEN");
        tvTitle.setText("申请退款");
        // The details arrive later through bindOrderDetail.
        getmPresenter().queryOrderDetail(token, orderId);
        tvRefundContacts.setText(getUserInfo().getMobile());
        tvRefundReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromptButton btnCancel = new PromptButton("取消", null);
                btnCancel.setTextColor(Color.parseColor("#C32933"));
                // The sheet lists four reasons plus a red cancel button. Choosing a reason writes
                // its label into the reason field, which the submit check compares against the
                // placeholder text.
                promptDialog.getAlertDefaultBuilder().textSize(12).textColor(Color.GRAY);
                promptDialog.showAlertSheet("", true, btnCancel, new PromptButton("其他", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        tvRefundReason.setText("其他");
                    }
                }), new PromptButton("商品选错/多选", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        tvRefundReason.setText("商品选错/多选");
                    }
                }), new PromptButton("地址信息填写错误", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        tvRefundReason.setText("地址信息填写错误");
                    }
                }), new PromptButton("不想要了", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        tvRefundReason.setText("不想要了");
                    }
                }));
            }
        });
    }

    @Optional
    @OnClick({R.id.tv_back, R.id.bt_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back://返回
                finish();
                break;
            case R.id.bt_refund://提交
                // If the field still shows the placeholder text, no reason was picked, so the
                // submit shows an alert and sends nothing.
                if(tvRefundReason.getText().equals("请选择退款原因")){
                    showAlert("请选择退款原因");
                    return;
                }
                // The loading dialog is closed through disDialog or covered by the success
                // message.
                promptDialog.showLoading("加载中");
                HashMap<String,Object> hashMap=new HashMap<>();
                hashMap.put("orderId",orderId);
                hashMap.put("refundCause",tvRefundReason.getText().toString());
                // 1 when the received option is checked, otherwise 0.
                hashMap.put("isReceiveGood",rb_shoudao.isChecked()?1:0);
                getmPresenter().submitRefund(token,hashMap);
                break;
            default:

                break;
        }
    }

    public static void launch(Activity activity, String orderId) {
        Router.newIntent(activity).to(RefundDetailActivity.class).putString("orderId", orderId).launch();
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();


    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public RefundDetailPresent newP() {

        return new RefundDetailPresent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    public void disDialog() {
        if (promptDialog != null)
            promptDialog.dismiss();
    }

    /*订单详情返回*/
    public void bindOrderDetail(QueryOrderResults data) {
        // Status 1 hides the received option and selects not received, so a submit in that state
        // sends isReceiveGood 0 unless the user checks the hidden option another way.
        orderStatus=data.getData().getOrderStatus();
        if(orderStatus==1){
            rb_shoudao.setVisibility(View.GONE);
            rb_weishoudao.setChecked(true);
        }
    }
    public void submitSuccess(){
        promptDialog.showSuccessDelay("申请成功", 2000);
        // The screen closes after the same 2000 ms that the success message stays up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

}
