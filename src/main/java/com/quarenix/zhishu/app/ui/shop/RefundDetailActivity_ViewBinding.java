/*
 * Wires the views of a RefundDetailActivity into its fields and routes taps on the back text and
 * the refund button to the activity's onViewClicked. The constructor looks up every view in source
 * and fails at once if a required id is missing or has the wrong type. unbind reverses this by
 * nulling the five fields and detaching both listeners.
 */
package com.quarenix.zhishu.app.ui.shop;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;

public class RefundDetailActivity_ViewBinding<T extends RefundDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View tvBackView;

  private View btRefundView;

  public RefundDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reasons, "field 'tvRefundReason'", TextView.class);
    target.tvRefundContacts = Utils.findRequiredViewAsType(source, R.id.tv_refund_contacts, "field 'tvRefundContacts'", TextView.class);
    target.rb_shoudao = Utils.findRequiredViewAsType(source, R.id.rb_button1, "field 'rb_shoudao'", RadioButton.class);
    target.rb_weishoudao = Utils.findRequiredViewAsType(source, R.id.rb_button2, "field 'rb_weishoudao'", RadioButton.class);
    // Both clickable views share one handler, and onViewClicked tells them apart by view id.
    // DebouncingOnClickListener drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_refund, "method 'onViewClicked'");
    btRefundView = view;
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
    // A second unbind call throws, because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRefundReason = null;
    target.tvRefundContacts = null;
    target.rb_shoudao = null;
    target.rb_weishoudao = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btRefundView.setOnClickListener(null);
    btRefundView = null;

    this.target = null;
  }
}
