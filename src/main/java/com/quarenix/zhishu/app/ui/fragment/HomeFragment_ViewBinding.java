/*
 * Fills the home screen's five view fields by looking up each id in the given root view, and
 * clears them again on unbind. A lookup throws if a view is missing or has the wrong type, and the
 * message names the field.
 */
package com.quarenix.zhishu.app.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.quarenix.zhishu.R;
import com.zhouwei.mzbanner.MZBannerView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Cleared by unbind; a second unbind call finds it null and throws.
   */
  protected T target;

  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.homerecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homeswipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
    target.mzBannerView = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mzBannerView'", MZBannerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xrecyclerview = null;
    target.contentLayout = null;
    target.swipeRefreshLayout = null;
    target.mBannerContainer = null;
    target.mzBannerView = null;

    // Dropping the target here is what makes a later unbind fail.
    this.target = null;
  }
}
