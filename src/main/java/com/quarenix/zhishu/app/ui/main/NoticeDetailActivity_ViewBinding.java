/*
 * Binds a NoticeDetailActivity to its layout. The constructor assigns the three notice text views
 * and the title by required id lookups. It routes back-button clicks to onViewClicked through a
 * debounced listener. unbind clears those fields and the listener, and then drops its reference to
 * the activity.
 */
package com.quarenix.zhishu.app.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;

public class NoticeDetailActivity_ViewBinding<T extends NoticeDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Stored so unbind can detach the click listener it put on the back view.
   */
  private View tvBackView;

  public NoticeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.notice_title = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'notice_title'", TextView.class);
    target.notice_time = Utils.findRequiredViewAsType(source, R.id.notice_time, "field 'notice_time'", TextView.class);
    target.notice_info = Utils.findRequiredViewAsType(source, R.id.notice_info, "field 'notice_info'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The back view must exist in the layout even though no field stores it, because
    // findRequiredView throws if it is missing.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled only at the end of unbind, the fields and the listener are cleared
    // before a repeated call is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.notice_title = null;
    target.notice_time = null;
    target.notice_info = null;
    target.tvTitle = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
