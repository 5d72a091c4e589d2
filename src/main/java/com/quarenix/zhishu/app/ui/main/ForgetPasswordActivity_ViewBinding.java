/*
 * Connects the ForgetPasswordActivity layout to the activity. Each view id is looked up in source
 * and stored in the matching activity field, and five of those views also get click listeners that
 * all forward to onViewClicked. unbind reverses both steps once: it nulls the eleven fields and
 * detaches the five listeners, and calling it again throws. The constructor needs a view hierarchy
 * containing every id it requests, since each lookup is required.
 */
package com.quarenix.zhishu.app.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.widget.DelEditText;

/**
 * Provides unbinding from the view for {@link com.quarenix.zhishu.app.ui.main.ForgetPasswordActivity}
 */
public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  /**
   * Activity being bound. It is null after unbind, which lets a repeated unbind be detected.
   */
  protected T target;

  /**
   * These views are kept only so unbind can detach their listeners.
   */
  private View loginImageCaptchaClickView;

  private View loginCloseClickView;

  private View startSendClickView;

  private View SendMessageClickView;

  private View passwordShowOrHideClickView;

  /**
   * Every lookup is required and throws with the quoted description if the id is absent. A
   * clickable view is found once, cast into its field, then reused for its listener.
   */
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.loginImageCaptcha, "field 'loginImageCaptcha' and method 'onViewClicked'");
    target.loginImageCaptcha = Utils.castView(view, R.id.loginImageCaptcha, "field 'loginImageCaptcha'", ImageView.class);
    loginImageCaptchaClickView = view;
    // Each debounced listener calls the same onViewClicked, which switches on the view id to
    // decide what to do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginClose, "field 'loginClose' and method 'onViewClicked'");
    target.loginClose = Utils.castView(view, R.id.loginClose, "field 'loginClose'", ImageView.class);
    loginCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.loginSelectType = Utils.findRequiredViewAsType(source, R.id.loginSelectType, "field 'loginSelectType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.startSend, "field 'startSend' and method 'onViewClicked'");
    target.startSend = Utils.castView(view, R.id.startSend, "field 'startSend'", Button.class);
    startSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SendMessage, "field 'SendMessage' and method 'onViewClicked'");
    target.SendMessage = Utils.castView(view, R.id.SendMessage, "field 'SendMessage'", Button.class);
    SendMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", DelEditText.class);
    target.loginEditCaptchaCode = Utils.findRequiredViewAsType(source, R.id.loginEditCaptchaCode, "field 'loginEditCaptchaCode'", DelEditText.class);
    target.loginEditPassWord = Utils.findRequiredViewAsType(source, R.id.loginEditPassWord, "field 'loginEditPassWord'", DelEditText.class);
    // The layout id new_pwd maps to the field newPwd; the quoted text names the field in any
    // error.
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'newPwd'", DelEditText.class);
    view = Utils.findRequiredView(source, R.id.password_show_or_hide, "field 'passwordShowOrHide' and method 'onViewClicked'");
    target.passwordShowOrHide = Utils.castView(view, R.id.password_show_or_hide, "field 'passwordShowOrHide'", ImageView.class);
    passwordShowOrHideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // onViewClicked compares the checked id against rb_people, and initData sets its label.
    target.rb_people = Utils.findRequiredViewAsType(source, R.id.rb_people, "field 'rb_people'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginImageCaptcha = null;
    target.loginClose = null;
    target.loginSelectType = null;
    target.startSend = null;
    target.SendMessage = null;
    target.phone = null;
    target.loginEditCaptchaCode = null;
    target.loginEditPassWord = null;
    target.newPwd = null;
    target.passwordShowOrHide = null;
    target.rb_people = null;

    // Detaching the listeners means the views no longer reach the activity through the anonymous
    // listener objects.
    loginImageCaptchaClickView.setOnClickListener(null);
    loginImageCaptchaClickView = null;
    loginCloseClickView.setOnClickListener(null);
    loginCloseClickView = null;
    startSendClickView.setOnClickListener(null);
    startSendClickView = null;
    SendMessageClickView.setOnClickListener(null);
    SendMessageClickView = null;
    passwordShowOrHideClickView.setOnClickListener(null);
    passwordShowOrHideClickView = null;

    // Clearing the target marks this binding as spent.
    this.target = null;
  }
}
