/*
 * Binds the six view fields that CoinFragmentBack uses. The constructor finds each one by id in
 * source, checks its type and assigns it to the target fragment. unbind clears all six fields and
 * the target reference, so the fragment holds no views afterwards.
 */
package com.quarenix.zhishu.app.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xstatecontroller.XStateController;

import com.quarenix.zhishu.R;

public class CoinFragmentBack_ViewBinding<T extends CoinFragmentBack> implements Unbinder {
  protected T target;

  public CoinFragmentBack_ViewBinding(T target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_coin_title and tv_coin are the two labels the fragment rewrites from user info.
    target.tv_coin_title = Utils.findRequiredViewAsType(source, R.id.tv_coin_title, "field 'tv_coin_title'", TextView.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same instance fails here, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;
    target.swipeRefreshLayout = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tv_coin_title = null;
    target.tv_coin = null;

    this.target = null;
  }
}
