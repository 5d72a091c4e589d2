/*
 * Looks up the six text views of one order row by id, stores them in a MyOrderAdapter.ViewHolder,
 * and clears them again on unbind. The constructor fills the fields and keeps the holder as
 * target. unbind nulls the same six fields and then target, so each binding can be undone once.
 */
package com.quarenix.zhishu.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;

public class MyOrderAdapter$ViewHolder_ViewBinding<T extends MyOrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view found is not a TextView, and
    // the quoted field name goes into that error message.
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.tvTaskSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_subtitle, "field 'tvTaskSubTitle'", TextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumer, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvOrderStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of silently
    // nulling nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTaskTitle = null;
    target.tvTaskSubTitle = null;
    target.tvAward = null;
    target.tvOrderTime = null;
    target.tvOrderNumber = null;
    target.tvOrderStatus = null;

    this.target = null;
  }
}
