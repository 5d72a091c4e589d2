/*
 * A ButterKnife-style binder for SettingActivity. The constructor looks up each view by id in the
 * source view, assigns it to the activity field and, for the five clickable ones, sets a debounced
 * listener that calls the activity's single onViewClicked. The clickable views are also kept in
 * this object so unbind can detach their listeners. unbind then nulls every field and may run only
 * once.
 */
package com.quarenix.zhishu.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.widget.TextViewWithPoint;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the exact view it was set on.
   */
  private View tvSettingLoginOutView;

  private View tvSettingCleancacheView;

  private View tvSettingChangeView;

  private View tvSettingDeleteView;

  private View tvBackView;

  /**
   * Must run on the UI thread after the layout is inflated, because every id here is looked up as
   * required and a missing view makes the lookup fail with a message naming the field.
   */
  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so an error for a missing view says which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.tv_setting_loginout, "field 'tvSettingLoginOut' and method 'onViewClicked'");
    // castView checks the view is a TextViewWithPoint, so a layout that uses another widget type
    // under this id fails here rather than later.
    target.tvSettingLoginOut = Utils.castView(view, R.id.tv_setting_loginout, "field 'tvSettingLoginOut'", TextViewWithPoint.class);
    tvSettingLoginOutView = view;
    // Debouncing ignores further clicks on these views until the main thread has run again, so a
    // double tap within one frame reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_cleancache, "field 'tvSettingCleancache' and method 'onViewClicked'");
    target.tvSettingCleancache = Utils.castView(view, R.id.tv_setting_cleancache, "field 'tvSettingCleancache'", TextViewWithPoint.class);
    tvSettingCleancacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_change, "field 'tvSettingChange' and method 'onViewClicked'");
    target.tvSettingChange = Utils.castView(view, R.id.tv_setting_change, "field 'tvSettingChange'", TextViewWithPoint.class);
    tvSettingChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_delete, "field 'tvSettingDelete' and method 'onViewClicked'");
    target.tvSettingDelete = Utils.castView(view, R.id.tv_setting_delete, "field 'tvSettingDelete'", TextViewWithPoint.class);
    tvSettingDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is only written by the activity, so no listener or stored view is needed.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super so these fields and listeners are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSettingLoginOut = null;
    target.tvSettingCleancache = null;
    target.tvSettingChange = null;
    target.tvSettingDelete = null;
    target.tvTitle = null;
    target.tvBack = null;

    // Detaching listeners drops the anonymous listeners' reference to the activity held through
    // target.
    tvSettingLoginOutView.setOnClickListener(null);
    tvSettingLoginOutView = null;
    tvSettingCleancacheView.setOnClickListener(null);
    tvSettingCleancacheView = null;
    tvSettingChangeView.setOnClickListener(null);
    tvSettingChangeView = null;
    tvSettingDeleteView.setOnClickListener(null);
    tvSettingDeleteView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
