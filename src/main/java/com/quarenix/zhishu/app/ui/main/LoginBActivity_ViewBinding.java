/*
 * Connects a login activity's fields and click handling to the views in its inflated layout, and
 * later releases those links. The constructor looks up each view by id under the source view,
 * casts it to the field's type and stores it on the target activity. Clickable views also get a
 * listener that forwards every click to the target's single onViewClicked method, so that method
 * must tell the views apart by id. unbind must run at most once, after construction: it clears the
 * target's fields, detaches the listeners and drops the target, and a second call throws.
 */
package com.quarenix.zhishu.app.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.widget.DelEditText;

/**
 * Every view in this binding is required, so the layout must contain every id listed below or
 * construction fails.
 */
public class LoginBActivity_ViewBinding<T extends LoginBActivity> implements Unbinder {
  /**
   * The activity being filled in; it stays non-null until unbind, which uses it to detect a
   * repeated call.
   */
  protected T target;

  /**
   * These private fields hold the clickable views apart from the target's fields, so unbind can
   * still reach them to remove listeners after the target's copies are nulled.
   */
  private View loginCloseView;

  private View loginRegisterView;

  private View loginBySmsView;

  private View loginByPwdView;

  private View loginSendMessageView;

  private View loginForgetPwdView;

  private View loginStartLoginView;

  private View passwordShowOrHideView;

  private View loginImageCaptchaView;

  public LoginBActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception carrying this description if the layout has no loginClose view.
    // Fields assigned before such a failure stay set on the target, because nothing rolls them
    // back.
    view = Utils.findRequiredView(source, R.id.loginClose, "field 'loginClose' and method 'onViewClicked'");
    target.loginClose = Utils.castView(view, R.id.loginClose, "field 'loginClose'", ImageView.class);
    loginCloseView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap on close or login reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id loginRegister fills the field loginOrganizatiRegister, so renaming either one means
    // updating both the id and the description string.
    view = Utils.findRequiredView(source, R.id.loginRegister, "field 'loginOrganizatiRegister' and method 'onViewClicked'");
    target.loginOrganizatiRegister = Utils.castView(view, R.id.loginRegister, "field 'loginOrganizatiRegister'", TextView.class);
    loginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBySms, "field 'loginBySms' and method 'onViewClicked'");
    target.loginBySms = Utils.castView(view, R.id.loginBySms, "field 'loginBySms'", RadioButton.class);
    loginBySmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginByPwd, "field 'loginByPwd' and method 'onViewClicked'");
    target.loginByPwd = Utils.castView(view, R.id.loginByPwd, "field 'loginByPwd'", RadioButton.class);
    loginByPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call and are not kept here, because
    // unbind only has to null the target's field for them.
    target.loginSelectType = Utils.findRequiredViewAsType(source, R.id.loginSelectType, "field 'loginSelectType'", RadioGroup.class);
    target.loginEditUserName = Utils.findRequiredViewAsType(source, R.id.loginEditUserName, "field 'loginEditUserName'", DelEditText.class);
    target.loginEditPassWord = Utils.findRequiredViewAsType(source, R.id.loginEditPassWord, "field 'loginEditPassWord'", DelEditText.class);
    view = Utils.findRequiredView(source, R.id.loginSendMessage, "field 'loginSendMessage' and method 'onViewClicked'");
    target.loginSendMessage = Utils.castView(view, R.id.loginSendMessage, "field 'loginSendMessage'", Button.class);
    loginSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginForgetPwd, "field 'loginForgetPwd' and method 'onViewClicked'");
    target.loginForgetPwd = Utils.castView(view, R.id.loginForgetPwd, "field 'loginForgetPwd'", TextView.class);
    loginForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginStartLogin, "field 'loginStartLogin' and method 'onViewClicked'");
    target.loginStartLogin = Utils.castView(view, R.id.loginStartLogin, "field 'loginStartLogin'", Button.class);
    loginStartLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id password_show_or_hide maps to the camel-case field passwordShowOrHide, and the error
    // text names the field.
    view = Utils.findRequiredView(source, R.id.password_show_or_hide, "field 'passwordShowOrHide' and method 'onViewClicked'");
    target.passwordShowOrHide = Utils.castView(view, R.id.password_show_or_hide, "field 'passwordShowOrHide'", ImageView.class);
    passwordShowOrHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginEditCaptchaCode = Utils.findRequiredViewAsType(source, R.id.loginEditCaptchaCode, "field 'loginEditCaptchaCode'", DelEditText.class);
    view = Utils.findRequiredView(source, R.id.loginImageCaptcha, "field 'loginImageCaptcha' and method 'onViewClicked'");
    target.loginImageCaptcha = Utils.castView(view, R.id.loginImageCaptcha, "field 'loginImageCaptcha'", ImageView.class);
    loginImageCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginEditCaptcha = Utils.findRequiredViewAsType(source, R.id.loginEditCaptcha, "field 'loginEditCaptcha'", RelativeLayout.class);
    // line_captcha is stored as a plain View with no cast, so any view type under that id is
    // accepted.
    target.line_captcha = Utils.findRequiredView(source, R.id.line_captcha, "field 'line_captcha'");
    target.loginAgreement = Utils.findRequiredViewAsType(source, R.id.loginAgreement, "field 'loginAgreement'", CheckBox.class);
    target.rulesTitle = Utils.findRequiredViewAsType(source, R.id.rules_title, "field 'rulesTitle'", TextView.class);
    target.rememberPwd = Utils.findRequiredViewAsType(source, R.id.rememberPwd, "field 'rememberPwd'", TextView.class);
    target.remember = Utils.findRequiredViewAsType(source, R.id.remember, "field 'remember'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so this check turns a second unbind into an
    // IllegalStateException instead of a NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its references to the views once they are
    // released.
    target.loginClose = null;
    target.loginOrganizatiRegister = null;
    target.loginBySms = null;
    target.loginByPwd = null;
    target.loginSelectType = null;
    target.loginEditUserName = null;
    target.loginEditPassWord = null;
    target.loginSendMessage = null;
    target.loginForgetPwd = null;
    target.loginStartLogin = null;
    target.passwordShowOrHide = null;
    target.loginEditCaptchaCode = null;
    target.loginImageCaptcha = null;
    target.loginEditCaptcha = null;
    target.line_captcha = null;
    target.loginAgreement = null;
    target.rulesTitle = null;
    target.rememberPwd = null;
    target.remember = null;

    // Each listener is an anonymous class that captures target, so removing it stops the view from
    // keeping the activity reachable.
    loginCloseView.setOnClickListener(null);
    loginCloseView = null;

    loginRegisterView.setOnClickListener(null);
    loginRegisterView = null;

    loginBySmsView.setOnClickListener(null);
    loginBySmsView = null;

    loginByPwdView.setOnClickListener(null);
    loginByPwdView = null;

    loginSendMessageView.setOnClickListener(null);
    loginSendMessageView = null;

    loginForgetPwdView.setOnClickListener(null);
    loginForgetPwdView = null;

    loginStartLoginView.setOnClickListener(null);
    loginStartLoginView = null;

    passwordShowOrHideView.setOnClickListener(null);
    passwordShowOrHideView = null;

    loginImageCaptchaView.setOnClickListener(null);
    loginImageCaptchaView = null;

    // Cleared last so the guard above only trips once the whole release has finished.
    this.target = null;
  }
}
