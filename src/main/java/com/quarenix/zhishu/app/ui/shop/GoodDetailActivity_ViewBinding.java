/*
 * Butter Knife binding for GoodDetailActivity. The constructor looks up each bound view by ID in
 * the given root and assigns it to the activity's field. It also wires the back and buy views to
 * onViewClicked. unbind undoes this by clearing the fields and removing the click listeners, and
 * it can run only once.
 */
package com.quarenix.zhishu.app.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xstatecontroller.XStateController;

import com.quarenix.zhishu.R;
import com.tencent.smtt.sdk.WebView;
import com.zhouwei.mzbanner.MZBannerView;

public class GoodDetailActivity_ViewBinding<T extends GoodDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View ivBackView;

  private View btGoodBuyView;

  @UiThread
  public GoodDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view has another type; the quoted string
    // names the field in that error.
    target.ivGoodImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'ivGoodImage'", MZBannerView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    target.tvGoodOBadge = Utils.findRequiredViewAsType(source, R.id.tv_good_badge, "field 'tvGoodOBadge'", TextView.class);
    target.tvGoodOPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_oprice, "field 'tvGoodOPrice'", TextView.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'tvGoodTitle'", TextView.class);
    target.tvGoodYunfei = Utils.findRequiredViewAsType(source, R.id.tv_good_yunfei, "field 'tvGoodYunfei'", TextView.class);
    target.tvGoodDesc = Utils.findRequiredViewAsType(source, R.id.tv_good_desc, "field 'tvGoodDesc'", TextView.class);
    target.svGoodDetail = Utils.findRequiredViewAsType(source, R.id.scrollview_good_detail, "field 'svGoodDetail'", ScrollView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", CheckBox.class);
    target.tvGoodSold = Utils.findRequiredViewAsType(source, R.id.tv_good_sold, "field 'tvGoodSold'", TextView.class);
    target.webGoodDetail = Utils.findRequiredViewAsType(source, R.id.web_good_detail, "field 'webGoodDetail'", WebView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.xs_statecontroller, "field 'contentLayout'", XStateController.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_good_buy, "method 'onViewClicked'");
    btGoodBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivGoodImage = null;
    target.tvGoodPrice = null;
    target.tvGoodOBadge = null;
    target.tvGoodOPrice = null;
    target.tvGoodTitle = null;
    target.tvGoodYunfei = null;
    target.tvGoodDesc = null;
    target.svGoodDetail = null;
    target.ivCollect = null;
    target.tvGoodSold = null;
    target.webGoodDetail = null;
    target.contentLayout = null;

    // Removing the listeners means the views no longer reference the activity through them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btGoodBuyView.setOnClickListener(null);
    btGoodBuyView = null;

    this.target = null;
  }
}
