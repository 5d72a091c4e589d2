/*
 * A ButterKnife-style binder for TaskDetailActivity. The constructor fills the text, button and
 * WebView fields from the inflated layout. It connects the claim button to onViewClicked and the
 * back view to the separate OnViewClicked handler, both through debounced listeners. The two
 * clickable views are kept here so unbind can detach their listeners before it nulls the fields;
 * unbind can run only once.
 */
package com.quarenix.zhishu.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;
import com.tencent.smtt.sdk.WebView;

@SuppressWarnings({"unchecked","deprecation"})
public class TaskDetailActivity_ViewBinding<T extends TaskDetailActivity> implements Unbinder {
  protected T target;

  // The claim button's view, kept so unbind can remove its listener.
  private View getTaskView;

  // The back view has no field in the activity; only this reference to it is kept, for unbind.
  private View backView;

  // Every lookup is required, so a layout without one of these ids fails here with a message
  // naming the field or method.
  @UiThread
  public TaskDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_taskChildTitle = Utils.findRequiredViewAsType(source, R.id.task_child_title, "field 'tv_taskChildTitle'", TextView.class);
    target.tv_taskChildSubTitle = Utils.findRequiredViewAsType(source, R.id.task_child_subtitle, "field 'tv_taskChildSubTitle'", TextView.class);
    target.task_applynum = Utils.findRequiredViewAsType(source, R.id.task_applynum, "field 'task_applynum'", TextView.class);
    target.tv_award = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tv_award'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.task_get, "field 'bt_getTask' and method 'onViewClicked'");
    target.bt_getTask = Utils.castView(view, R.id.task_get, "field 'bt_getTask'", Button.class);
    getTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_detail, "field 'webView'", WebView.class);
    // Only a click handler is bound to the back view; the activity's tvBack-style field is not
    // assigned.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_taskChildTitle = null;
    target.tv_taskChildSubTitle = null;
    target.task_applynum = null;
    target.tv_award = null;
    target.tvTitle = null;
    target.bt_getTask = null;
    target.webView = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    getTaskView.setOnClickListener(null);
    getTaskView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
