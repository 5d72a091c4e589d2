/*
 * Wires AddressListActivity's title, recycler, swipe layout and state container fields to their
 * layout ids. Back and add-button clicks go to target.onViewClicked through debouncing listeners.
 * unbind clears those fields and listeners, and throws if it is called a second time.
 */
package com.quarenix.zhishu.app.ui.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.quarenix.zhishu.R;

public class AddressListActivity_ViewBinding<T extends AddressListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View tvBackView;

  private View btAddressAddView;

  public AddressListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.address_recyclerview, "field 'xRecyclerView'", XRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // If any of these ids is missing from the layout, construction fails with an error naming the
    // field.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_address_add, "method 'onViewClicked'");
    btAddressAddView = view;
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
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.xRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.contentLayout = null;

    // Removing the listeners drops their references to the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btAddressAddView.setOnClickListener(null);
    btAddressAddView = null;

    this.target = null;
  }
}
