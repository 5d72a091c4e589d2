/*
 * Shows the state of one order's refund and offers the single next action for that state through
 * one submit button. initData reads the order id from the launch intent and the saved token, then
 * queries the refund detail. bindRefundDetail fills the rows, stores refundId and sets the button
 * text. onViewClicked branches on that text, so the label chosen in bindRefundDetail decides
 * whether a tap cancels the refund, reopens the application screen or opens the return-shipping
 * dialog. The token, orderId and refundId fields are shared by every request the screen sends.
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

import com.droidlover.xdroidmvp.kit.Kits;
import com.droidlover.xdroidmvp.router.Router;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.kit.AppKit;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.kit.ScreenUtils;
import com.quarenix.zhishu.app.model.OrderRefundResults;
import com.quarenix.zhishu.app.present.RefundingPresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;
import com.quarenix.zhishu.app.widget.CustomDialog;
import com.quarenix.zhishu.app.widget.DelEditText;
import com.quarenix.zhishu.app.widget.TextViewWithPrice;

import java.util.HashMap;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class RefundingActivity extends BaseActivity<RefundingPresent> {
  ImageView ivBackgroud;
  Button btSubmit;
  TextViewWithPrice tvRefundReason;
  TextViewWithPrice tvRefundAuditTime;
  TextViewWithPrice tvRefundPrice;
  TextViewWithPrice tvRefundNumber;
  TextViewWithPrice tvRefundCreateTime;
  TextViewWithPrice tvRefundCancelTime;
  TextViewWithPrice tvRefundOrderNo;
  TextView tvRefundStatus;
  private PromptDialog promptDialog;
  private String token;
  private String orderId;
  /**
   * Null until bindRefundDetail runs, so cancel or logistics requests sent before then carry a
   * null refundId.
   */
  private String refundId;

  private CustomDialog returnDialog = null;



  @Override
  public int getLayoutId() {
    return R.layout.activity_shop_refunding;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    promptDialog = new PromptDialog(this);
    orderId = getIntent().getStringExtra("orderId");
    token = AppSetting.Initial(this).getStringPreferences("TOKEN");
    // Sizes the header image to a 16:9 box spanning the screen width. Integer division runs before
    // the multiply, so a 1080 px width gives 1080/16 = 67, times 9 = 603 px rather than 607.
    ViewGroup.LayoutParams layoutParams = ivBackgroud.getLayoutParams();
    layoutParams.width = ScreenUtils.getScreenWidth(context);
    layoutParams.height = ScreenUtils.getScreenWidth(context) / 16 * 9;
    ivBackgroud.setLayoutParams(layoutParams);

    // The status, button and rows stay unset until bindRefundDetail receives the result of this
    // query.
    getmPresenter().queryOrderRefundDetail(token, orderId);
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.bt_submit:
        // The loading indicator is shown before the label is checked. The cancel branch then shows
        // its confirmation through the same dialog, and the return-number branch dismisses it
        // before opening its own dialog.
        promptDialog.showLoading("加载中");
        // The button's label stands for the refund state and is compared against the exact strings
        // that bindRefundDetail writes, so changing a label there requires the same change here.
        if (btSubmit.getText().equals("撤销退款")) {
          promptDialog.getAlertDefaultBuilder().sheetCellPad(0).round(0);
          PromptButton cancle = new PromptButton("取消", null);
          cancle.setTextColor(Color.parseColor("#C32933"));
          promptDialog.getAlertDefaultBuilder().textSize(12).textColor(Color.GRAY);
          promptDialog.showWarnAlert("是否撤销退款申请", new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
              HashMap<String, Object> map = new HashMap<>();
              map.put("orderId", orderId);
              map.put("refundId", refundId);
              getmPresenter().refundCancel(token, map);
              promptDialog.dismiss();
            }
          }), new PromptButton("取消", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
              promptDialog.dismiss();
            }
          }));
        } else if (btSubmit.getText().equals("重新申请")) {
          // Reapplying opens RefundDetailActivity for the same order and closes this screen, so
          // going back does not return to the failed refund.
          RefundDetailActivity.launch(this, orderId);
          finish();
        } else if (btSubmit.getText().equals("提交退货单号")) {
          promptDialog.dismiss();
          showReturnDialog();
        }
        break;
      default:
        break;
    }
  }



  /**
   * Builds a new dialog on each call and keeps it in returnDialog so the click handlers can read
   * its inputs and dismiss it.
   */
  private void showReturnDialog() {
    returnDialog = new CustomDialog.Builder(this)
        .view(R.layout.dialog_refund_return)
        .addViewOnclick(R.id.dialog_cancel, new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            showKeyboard(false);
            returnDialog.dismiss();
          }
        })
        .addViewOnclick(R.id.dialog_submit, new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            DelEditText name = returnDialog.getDialogView().findViewById(R.id.det_return_name);
            DelEditText code = returnDialog.getDialogView().findViewById(R.id.det_return_code);
            // If either the carrier name or the tracking number is empty, an alert is shown and
            // the dialog closes, so the user must reopen it and enter both again.
            if (Kits.Empty.check(name.getText().toString()) || Kits.Empty.check(code.getText().toString())) {
              showAlert("物流服务商名称或单号不可为空");
              returnDialog.dismiss();
              return;
            }
            String brand = String.valueOf(name.getText());
            String no = String.valueOf(code.getText());
            showKeyboard(false);
            HashMap<String, Object> map = new HashMap<>();
            map.put("refundId", refundId);
            map.put("orderId", orderId);
            map.put("expressBrand", brand);
            map.put("expressOrderNo", no);
            // The loading indicator stays up after the return dialog closes, until disDialog
            // dismisses it or submitSuccess replaces it.
            promptDialog.showLoading("加载中");
            getmPresenter().submitLogistics(token, map);
            returnDialog.dismiss();
          }
        })
        .cancelTouchout(false)
        .setDialogAnim(R.style.Anim)
        .build();
    returnDialog.show();
  }



  /**
   * Starts this screen for one order; initData reads the "orderId" extra put here.
   */
  public static void launch(Activity activity, String orderId) {
    Router.newIntent(activity)
        .to(RefundingActivity.class)
        .putString("orderId", orderId)
        .launch();
  }

  @Override
  public RefundingPresent newP() {
    return new RefundingPresent(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  public void disDialog() {
    if (promptDialog != null) {
      promptDialog.dismiss();
    }
  }

  /**
   * Shows a success notice for 2000 ms and closes the screen after the same 2000 ms delay, so the
   * notice stays visible for the whole wait.
   */
  public void submitSuccess() {
    promptDialog.showSuccessDelay("成功", 2000);
    new Handler().postDelayed(new Runnable() {
      public void run() {
        finish();
      }
    }, 2000);
  }

  /**
   * The refund status code drives the view: 0 and 4 allow cancelling, 1 is success, 2 is failure
   * with reapply, 3 is closed, and 5 is agreed and waiting for the buyer's return. Any other code
   * only fills the shared rows below.
   */
  public void bindRefundDetail(OrderRefundResults result) {
    refundId = result.getData().getRefundId();
    switch (result.getData().getRefundStatus()) {
      case 0:
        // Status 0 with a logistics submission time means the goods were sent back. The audit and
        // cancel rows are reused to show the carrier with its tracking number and the return time.
        if (!Kits.Empty.check(result.getData().getSubmitLogisticsTime())) {
          tvRefundAuditTime.setVisibility(View.VISIBLE);
          tvRefundAuditTime.setTextTitle("退货信息");
          tvRefundAuditTime.setItemInfo(result.getData().getExpressBrand()
              + "\n" + result.getData().getExpressOrderNo(),false, false);
          tvRefundCancelTime.setVisibility(View.VISIBLE);
          tvRefundCancelTime.setTextTitle("退货时间");
          tvRefundCancelTime.setItemInfo(result.getData().getSubmitLogisticsTime(),false, false);
          tvRefundStatus.setText("已退货，等待商家审核");
        }
        // falls through: a pending refund can still be cancelled
      case 4:
        // Reached by status 4 and by status 0 after falling through. For example, status 0 with an
        // empty submission time skips the block above and gets the waiting-for-review text here,
        // while status 0 with a time keeps the returned-goods text set above.
        if (Kits.Empty.check(result.getData().getSubmitLogisticsTime())) {
          tvRefundStatus.setText("退款中，等待商家审核");
        }
        btSubmit.setText("撤销退款");
        break;
      case 1:
        tvRefundStatus.setText("退款成功");
        // The account the money went back to is shown only when transactionStatus equals
        // "SUCCESS"; otherwise the plain success text set above stays. getTransactionStatus must
        // return non-null here.
        if (result.getData().getTransactionStatus().equals("SUCCESS")) {
          tvRefundStatus.setText("退款成功\n已退回：" + result.getData().getUserReceivedAccount());
        }
        btSubmit.setVisibility(View.GONE);
        tvRefundCancelTime.setVisibility(View.VISIBLE);
        tvRefundCancelTime.setTextTitle("退款时间");
        tvRefundCancelTime.setItemInfo(result.getData().getRefundTime(),false, false);
        break;
      case 2:
        tvRefundStatus.setText("退款失败\n原因：" + result.getData().getRefundLoseCause());
        tvRefundAuditTime.setVisibility(View.VISIBLE);
        tvRefundAuditTime.setTextTitle("审核时间");
        tvRefundAuditTime.setItemInfo(result.getData().getAuditTime(),false, false);
        btSubmit.setText("重新申请");
        break;
      case 3:
        tvRefundStatus.setText("退款关闭");
        btSubmit.setVisibility(View.GONE);
        tvRefundCancelTime.setVisibility(View.VISIBLE);
        tvRefundCancelTime.setTextTitle("关闭时间");
        tvRefundCancelTime.setItemInfo(result.getData().getCancelTime(),false, false);
        break;
      case 5:
        tvRefundStatus.setText("已同意退款，等待买家退货");
        btSubmit.setText("提交退货单号");
        tvRefundAuditTime.setVisibility(View.VISIBLE);
        tvRefundAuditTime.setTextTitle("同意时间");
        tvRefundAuditTime.setItemInfo(result.getData().getConsentTime(), false, false);
        break;
      default:
        break;
    }

    tvRefundReason.setTextTitle("退款原因");
    tvRefundReason.setItemInfo(result.getData().getRefundCause(),false, false);

    tvRefundPrice.setTextTitle("退款金额");
    tvRefundPrice.setItemPrice("￥", result.getData().getRefundPrice(), true);

    tvRefundNumber.setTextTitle("退款数量");
    // The quantity always shows 1, whatever the result holds.
    tvRefundNumber.setItemInfo("1",false, false);

    tvRefundCreateTime.setTextTitle("申请时间");
    tvRefundCreateTime.setItemInfo(result.getData().getCreateTime(),false, false);

    tvRefundOrderNo.setTextTitle("订单编号");
    // Only the order number row gets a click callback. Tapping it copies the content passed to the
    // callback and shows a confirmation.
    tvRefundOrderNo.setItemInfo(result.getData().getOrderId(),false, true);
    tvRefundOrderNo.setOnClicksListener(new TextViewWithPrice.OnClicksListener() {
      @Override
      public void OnClicks(String content) {
        showAlert("复制成功");
        AppKit.copyToClipBoard(context, content);
      }
    });
  }
}
