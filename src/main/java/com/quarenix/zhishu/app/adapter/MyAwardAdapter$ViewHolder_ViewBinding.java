/*
 * Binds the four TextView fields of MyAwardAdapter.ViewHolder to views in the row layout, looked
 * up by id, and nulls them on unbind. A missing id, or a view that is not a TextView, makes the
 * constructor fail. Because unbind clears target, a second call throws IllegalStateException.
 */
package com.quarenix.zhishu.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;

public class MyAwardAdapter$ViewHolder_ViewBinding<T extends MyAwardAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyAwardAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvAwardName = Utils.findRequiredViewAsType(source, R.id.tv_award_name, "field 'tvAwardName'", TextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.tvGetAwardTime = Utils.findRequiredViewAsType(source, R.id.tv_getaward_time, "field 'tvGetAwardTime'", TextView.class);
    target.tvAwardId = Utils.findRequiredViewAsType(source, R.id.tv_award_id, "field 'tvAwardId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAwardName = null;
    target.tvAward = null;
    target.tvGetAwardTime = null;
    target.tvAwardId = null;

    this.target = null;
  }
}
