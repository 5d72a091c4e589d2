/*
 * Wires a RefundingActivity's views into its fields and sends taps on the submit button and the
 * back image to the activity's onViewClicked. The constructor resolves every id against source and
 * fails at once on a missing view or a wrong type, so the layout must contain all ten bound ids.
 * unbind nulls the ten fields, detaches both listeners and clears target.
 */
package com.quarenix.zhishu.app.ui.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.widget.TextViewWithPrice;

public class RefundingActivity_ViewBinding<T extends RefundingActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach its listener.
   */
  private View btSubmitView;

  private View ivBackView;

  public RefundingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivBackgroud = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackgroud'", ImageView.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", TextView.class);
    // bt_submit is both a field and a click target, so it is found once as a plain View and cast
    // to Button for the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextViewWithPrice.class);
    target.tvRefundAuditTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_auditTime, "field 'tvRefundAuditTime'", TextViewWithPrice.class);
    target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tvRefundPrice'", TextViewWithPrice.class);
    target.tvRefundNumber = Utils.findRequiredViewAsType(source, R.id.tv_refund_number, "field 'tvRefundNumber'", TextViewWithPrice.class);
    target.tvRefundCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_createtime, "field 'tvRefundCreateTime'", TextViewWithPrice.class);
    target.tvRefundCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_canceltime, "field 'tvRefundCancelTime'", TextViewWithPrice.class);
    target.tvRefundOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_refund_orderno, "field 'tvRefundOrderNo'", TextViewWithPrice.class);
    // iv_back has no field, so only its view is kept for the listener. Its id must match the
    // iv_back case in onViewClicked, or the tap does nothing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackgroud = null;
    target.tvRefundStatus = null;
    target.btSubmit = null;
    target.tvRefundReason = null;
    target.tvRefundAuditTime = null;
    target.tvRefundPrice = null;
    target.tvRefundNumber = null;
    target.tvRefundCreateTime = null;
    target.tvRefundCancelTime = null;
    target.tvRefundOrderNo = null;

    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
