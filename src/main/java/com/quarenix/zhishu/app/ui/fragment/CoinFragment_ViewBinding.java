/*
 * Binds CoinFragment's state controller and swipe-refresh layout by id from source; each lookup is
 * required and type-checked. unbind nulls both fields and the target reference, and calling it
 * twice throws IllegalStateException.
 */
package com.quarenix.zhishu.app.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xstatecontroller.XStateController;

import com.quarenix.zhishu.R;

public class CoinFragment_ViewBinding<T extends CoinFragment> implements Unbinder {
  protected T target;

  public CoinFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
