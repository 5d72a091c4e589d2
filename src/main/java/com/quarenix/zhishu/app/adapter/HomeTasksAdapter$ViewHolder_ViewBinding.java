/*
 * Binds the seven TextView fields of HomeTasksAdapter.ViewHolder to views in the row layout,
 * looked up by id, and clears them again on unbind. findRequiredViewAsType fails if an id is
 * missing or points to a view that is not a TextView. The quoted field name is used in that error
 * message. Because target is nulled at the end of unbind, a second unbind throws
 * IllegalStateException.
 */
package com.quarenix.zhishu.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;

public class HomeTasksAdapter$ViewHolder_ViewBinding<T extends HomeTasksAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeTasksAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHomeTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_task_title, "field 'tvHomeTaskTitle'", TextView.class);
    target.tvHomeTaskTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_home_task_title_2, "field 'tvHomeTaskTitle2'", TextView.class);
    target.tv_applynum = Utils.findRequiredViewAsType(source, R.id.tv_applynum, "field 'tv_applynum'", TextView.class);
    target.tv_tasknum = Utils.findRequiredViewAsType(source, R.id.tv_tasknum, "field 'tv_tasknum'", TextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.tvStarttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tvStarttime'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target is how a finished unbind is detected, so unbind can succeed only once for each
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHomeTaskTitle = null;
    target.tvHomeTaskTitle2 = null;
    target.tv_applynum = null;
    target.tv_tasknum = null;
    target.tvAward = null;
    target.tvStarttime = null;
    target.tvEndtime = null;

    // Dropping the holder reference lets it be collected and marks this binding as cleared.
    this.target = null;
  }
}
