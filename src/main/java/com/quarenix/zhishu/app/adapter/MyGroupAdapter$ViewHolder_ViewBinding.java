/*
 * Binds the seven fields of MyGroupAdapter.ViewHolder to the row's views by id: six TextViews and
 * one CircleImageView, the avatar. If an id is missing, or its view does not match the field's
 * type, findRequiredViewAsType fails and names the field in the error. unbind nulls every field
 * and then target, so a second call throws IllegalStateException.
 */
package com.quarenix.zhishu.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.widget.CircleImageView;

public class MyGroupAdapter$ViewHolder_ViewBinding<T extends MyGroupAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyGroupAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_group_username = Utils.findRequiredViewAsType(source, R.id.tv_group_username, "field 'tv_group_username'", TextView.class);
    target.tv_groupNumber = Utils.findRequiredViewAsType(source, R.id.tv_groupNumber, "field 'tv_groupNumber'", TextView.class);
    target.iv_group_photo = Utils.findRequiredViewAsType(source, R.id.iv_group_photo, "field 'iv_group_photo'", CircleImageView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.tv_group_time = Utils.findRequiredViewAsType(source, R.id.tv_group_time, "field 'tv_group_time'", TextView.class);
    target.tv_userId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tv_userId'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The check on target makes unbind usable only once for each binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_group_username = null;
    target.tv_groupNumber = null;
    target.iv_group_photo = null;
    target.tvAward = null;
    target.tv_group_time = null;
    target.tv_userId = null;
    target.tv_status = null;

    // Clearing target releases the holder and marks this binding as unbound.
    this.target = null;
  }
}
