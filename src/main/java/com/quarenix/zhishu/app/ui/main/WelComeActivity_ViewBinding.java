/*
 * Looks up three required views by id in the given root and assigns them to WelComeActivity's
 * bound fields. unbind clears those fields and the target once.
 */
package com.quarenix.zhishu.app.ui.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;

public class WelComeActivity_ViewBinding<T extends WelComeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WelComeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
    target.mSplashHalfSizeLayout = Utils.findRequiredViewAsType(source, R.id.splash_half_size_layout, "field 'mSplashHalfSizeLayout'", LinearLayout.class);
    target.mSplashSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container_half_size, "field 'mSplashSplashContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSplash = null;
    target.mSplashHalfSizeLayout = null;
    target.mSplashSplashContainer = null;

    this.target = null;
  }
}
