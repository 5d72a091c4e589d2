/*
 * Binds AuthenticationActivity's back view, title, submit view and two input fields from source
 * under the ButterKnife Unbinder contract. The back and submit views get debounced listeners that
 * both call the target's onViewClicked, which tells them apart by id. Their raw View references
 * are kept so unbind can detach those listeners after nulling the fields. unbind may run only
 * once.
 */
package com.quarenix.zhishu.app.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;

public class AuthenticationActivity_ViewBinding<T extends AuthenticationActivity> implements Unbinder {
  protected T target;

  private View tvBackView;

  private View tvMineAuthView;

  public AuthenticationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate so the raw View can be kept for unbind. A missing or
    // mistyped id throws, with the quoted text naming the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_auth, "field 'tv_mine_auth' and method 'onViewClicked'");
    target.tv_mine_auth = Utils.castView(view, R.id.tv_mine_auth, "field 'tv_mine_auth'", TextView.class);
    tvMineAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.userEditRealName = Utils.findRequiredViewAsType(source, R.id.userEditRealName, "field 'userEditRealName'", EditText.class);
    target.userEditCardId = Utils.findRequiredViewAsType(source, R.id.userEditCardId, "field 'userEditCardId'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitle = null;
    target.tv_mine_auth = null;
    target.userEditRealName = null;
    target.userEditCardId = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvMineAuthView.setOnClickListener(null);
    tvMineAuthView = null;

    this.target = null;
  }
}
