/*
 * Wires ShopExpressActivity's title, three express detail text views and logistics list to views
 * found under the given root, and routes back-button clicks to onViewClicked. The constructor
 * fills the activity's fields, and one later unbind call nulls them and detaches the listener.
 */
package com.quarenix.zhishu.app.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.widget.TextViewWithPrice;

public class ShopExpressActivity_ViewBinding<T extends ShopExpressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener installed on the back view.
   */
  private View tvBackView;

  public ShopExpressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, and the
    // error names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvExpressBrand = Utils.findRequiredViewAsType(source, R.id.tv_express_brand, "field 'tvExpressBrand'", TextViewWithPrice.class);
    target.tvExpressOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_express_orderno, "field 'tvExpressOrderNo'", TextViewWithPrice.class);
    target.tvExpressTime = Utils.findRequiredViewAsType(source, R.id.tv_express_shipmentTime, "field 'tvExpressTime'", TextViewWithPrice.class);
    target.rvLogistics = Utils.findRequiredViewAsType(source, R.id.rv_logistics, "field 'rvLogistics'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    // The debouncing wrapper ignores a repeat click that arrives too soon, so a quick double tap
    // calls onViewClicked once.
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
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvExpressBrand = null;
    target.tvExpressOrderNo = null;
    target.tvExpressTime = null;
    target.rvLogistics = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
