/*
 * Binds the title and time TextViews of MyNoticeAdapter.ViewHolder by id and clears them on
 * unbind. A missing id, or a view of the wrong type, makes the constructor fail. A second unbind
 * throws IllegalStateException because target is null by then.
 */
package com.quarenix.zhishu.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;

public class MyNoticeAdapter$ViewHolder_ViewBinding<T extends MyNoticeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyNoticeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target being null means unbind has already run, so repeating it is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTime = null;

    this.target = null;
  }
}
