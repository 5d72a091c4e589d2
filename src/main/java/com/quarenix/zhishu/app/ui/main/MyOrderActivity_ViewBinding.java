/*
 * Binds a MyOrderActivity to its layout. The constructor assigns four required views to the
 * activity's fields and makes the back view call OnViewClicked through a debounced listener.
 * unbind clears the fields and removes that listener. It works only once, because target is nulled
 * first and checked on every call.
 */
package com.quarenix.zhishu.app.ui.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.quarenix.zhishu.R;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Stored so the listener attached to the back view can be removed in unbind.
   */
  private View tvBackView;

  public MyOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'OnViewClicked'");
    tvBackView = view;
    // DebouncingOnClickListener drops a click that follows another one too quickly, so a fast
    // double tap on back triggers OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the line below has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.swipeRefreshLayout = null;
    target.xrecyclerview = null;
    target.contentLayout = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;

  }
}
