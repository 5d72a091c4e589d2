/*
 * Binds DpsFragment's state controller, back text and title text by id from source; each lookup is
 * required and cast to the field's type. unbind nulls those three fields and its target, so a
 * second call throws IllegalStateException.
 */
package com.quarenix.zhishu.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xstatecontroller.XStateController;

import com.quarenix.zhishu.R;

public class DpsFragment_ViewBinding<T extends DpsFragment> implements Unbinder {
  protected T target;

  public DpsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;
    target.tvBack = null;
    target.tvTitle = null;

    this.target = null;
  }
}
