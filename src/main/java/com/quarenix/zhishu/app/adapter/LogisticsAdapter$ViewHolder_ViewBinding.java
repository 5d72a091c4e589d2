/*
 * Connects the seven fields of a LogisticsAdapter.ViewHolder to views inside a timeline row, and
 * releases them again. The two icons and two texts are cast to ImageView or TextView. The three
 * line views stay plain View because only their visibility is changed. unbind nulls all of them
 * and the target.
 */
package com.quarenix.zhishu.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;

public class LogisticsAdapter$ViewHolder_ViewBinding<T extends LogisticsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public LogisticsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_new = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'iv_new'", ImageView.class);
    target.iv_old = Utils.findRequiredViewAsType(source, R.id.iv_old, "field 'iv_old'", ImageView.class);
    // findRequiredView does no type cast, which matches the plain View type of these line fields.
    target.v_short_line = Utils.findRequiredView(source, R.id.v_short_line, "field 'v_short_line'");
    target.v_long_line = Utils.findRequiredView(source, R.id.v_long_line, "field 'v_long_line'");
    target.v_bottom_line = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'v_bottom_line'");
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_new = null;
    target.iv_old = null;
    target.v_short_line = null;
    target.v_long_line = null;
    target.v_bottom_line = null;
    target.tv_info = null;
    target.tv_date = null;

    // Clearing target last is what makes a repeated unbind throw at the null check.
    this.target = null;
  }
}
