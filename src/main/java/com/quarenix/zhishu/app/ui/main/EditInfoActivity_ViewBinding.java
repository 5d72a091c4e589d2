/*
 * Wires the views of the EditInfoActivity layout into the activity's fields, and routes clicks on
 * five of them to its single onViewClicked method; unbind undoes both steps. The constructor needs
 * a view hierarchy that holds every id it asks for, because each lookup is required. unbind may
 * run once: it clears the target reference, and a second call throws. Each clickable view is also
 * kept in this binder's own field, so unbind can detach its listener, including userEditPasswd,
 * which has no field on the activity.
 */
package com.quarenix.zhishu.app.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.widget.TextViewWithPoint;

/**
 * Provides unbinding from the view for {@link com.quarenix.zhishu.app.ui.main.EditInfoActivity}
 */
public class EditInfoActivity_ViewBinding<T extends EditInfoActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in. It is null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View userEditAuthClickView;

  private View tvBackClickView;

  private View modificationPhoneNumberClickView;

  private View userEditSexClickView;

  private View userEditPasswdClickView;

  /**
   * Each required lookup throws if the id is missing from source, and the quoted text names the
   * field or method in the error. A view that is both stored and clickable is found once, cast,
   * then reused for its listener.
   */
  public EditInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.userEditAuth, "field 'userEditAuth' and method 'onViewClicked'");
    target.userEditAuth = Utils.castView(view, R.id.userEditAuth, "field 'userEditAuth'", TextViewWithPoint.class);
    userEditAuthClickView = view;
    // Every clickable view forwards to the same onViewClicked, so the activity must tell them
    // apart by view id. The debouncing listener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.userEditPhone = Utils.findRequiredViewAsType(source, R.id.userEditPhone, "field 'userEditPhone'", EditText.class);
    target.usernameTitle = Utils.findRequiredViewAsType(source, R.id.usernameTitle, "field 'usernameTitle'", TextView.class);
    target.userEditNickName = Utils.findRequiredViewAsType(source, R.id.userEditNickName, "field 'userEditNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modification_phone_number, "field 'modificationPhoneNumber' and method 'onViewClicked'");
    target.modificationPhoneNumber = Utils.castView(view, R.id.modification_phone_number, "field 'modificationPhoneNumber'", ImageView.class);
    modificationPhoneNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userEditSex, "field 'userEditSex' and method 'onViewClicked'");
    target.userEditSex = Utils.castView(view, R.id.userEditSex, "field 'userEditSex'", TextViewWithPoint.class);
    userEditSexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // userEditPasswd is bound only for its click. The activity has no field for it, so unbind only
    // detaches its listener.
    view = Utils.findRequiredView(source, R.id.userEditPasswd, "method 'onViewClicked'");
    userEditPasswdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userEditAuth = null;
    target.userEditPhone = null;
    target.usernameTitle = null;
    target.userEditNickName = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.modificationPhoneNumber = null;
    target.userEditSex = null;

    // Listeners are removed as well as references dropped, so the views stop holding anonymous
    // listeners that capture the target.
    userEditAuthClickView.setOnClickListener(null);
    userEditAuthClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
    modificationPhoneNumberClickView.setOnClickListener(null);
    modificationPhoneNumberClickView = null;
    userEditSexClickView.setOnClickListener(null);
    userEditSexClickView = null;
    userEditPasswdClickView.setOnClickListener(null);
    userEditPasswdClickView = null;

    this.target = null;
  }
}
