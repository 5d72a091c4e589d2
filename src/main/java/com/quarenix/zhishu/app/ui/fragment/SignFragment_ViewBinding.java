/*
 * Connects a SignFragment to the views of its inflated layout under the ButterKnife Unbinder
 * contract. The constructor looks up every required id under source, casts each view to its
 * field's type and stores it on the target. It also attaches debounced click listeners to the
 * three sign buttons, and all three forward to the target's single onViewClicked. unbind is meant
 * to be called once, when the views are no longer needed: it nulls every field, detaches the
 * listeners and then refuses any further call.
 */
package com.quarenix.zhishu.app.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xstatecontroller.XStateController;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.widget.CircleImageView;

public class SignFragment_ViewBinding<T extends SignFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks this binding as already
   * released.
   */
  protected T target;

  /**
   * The three button views are kept here, apart from the target's fields, so unbind can still
   * remove their click listeners after those fields are nulled.
   */
  private View btnSignCodeView;

  private View btnSignView;

  private View btnSignExtraView;

  public SignFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is absent or the view has another type. The
    // quoted text names the field in that error, so a layout that lacks any of these ids fails
    // here rather than later with a null field.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvSignRules = Utils.findRequiredViewAsType(source, R.id.tv_sign_rules, "field 'tvSignRules'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAlreadySign = Utils.findRequiredViewAsType(source, R.id.tv_already_sign, "field 'tvAlreadySign'", TextView.class);
    target.tvAlradeySginHint = Utils.findRequiredViewAsType(source, R.id.tv_already_sign_hint, "field 'tvAlradeySginHint'", TextView.class);
    // For clickable views the lookup and the cast are split so the raw View can be kept for
    // unbind. The error text also names onViewClicked because the listener depends on this view
    // too.
    view = Utils.findRequiredView(source, R.id.btn_sign_code, "field 'btnSignCode' and method 'onViewClicked'");
    target.btnSignCode = Utils.castView(view, R.id.btn_sign_code, "field 'btnSignCode'", Button.class);
    btnSignCodeView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been handled,
    // so a quick double tap reaches onViewClicked once. The handler receives the clicked view and
    // tells the three buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onViewClicked'");
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
    btnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_extra, "field 'btnSignExtra' and method 'onViewClicked'");
    target.btnSignExtra = Utils.castView(view, R.id.btn_sign_extra, "field 'btnSignExtra'", Button.class);
    btnSignExtraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    // The seven isSignTure and seven tvSginAward views are bound one by one under numbered ids.
    // Adding a slot means a new field, a new id, a line here and a matching null in unbind.
    target.isSignTure1 = Utils.findRequiredViewAsType(source, R.id.is_sign_ture1, "field 'isSignTure1'", ImageView.class);
    target.isSignTure2 = Utils.findRequiredViewAsType(source, R.id.is_sign_ture2, "field 'isSignTure2'", ImageView.class);
    target.isSignTure3 = Utils.findRequiredViewAsType(source, R.id.is_sign_ture3, "field 'isSignTure3'", ImageView.class);
    target.isSignTure4 = Utils.findRequiredViewAsType(source, R.id.is_sign_ture4, "field 'isSignTure4'", ImageView.class);
    target.isSignTure5 = Utils.findRequiredViewAsType(source, R.id.is_sign_ture5, "field 'isSignTure5'", ImageView.class);
    target.isSignTure6 = Utils.findRequiredViewAsType(source, R.id.is_sign_ture6, "field 'isSignTure6'", ImageView.class);
    target.isSignTure7 = Utils.findRequiredViewAsType(source, R.id.is_sign_ture7, "field 'isSignTure7'", ImageView.class);
    target.tvSginAward1 = Utils.findRequiredViewAsType(source, R.id.tv_sign_award_1, "field 'tvSginAward1'", TextView.class);
    target.tvSginAward2 = Utils.findRequiredViewAsType(source, R.id.tv_sign_award_2, "field 'tvSginAward2'", TextView.class);
    target.tvSginAward3 = Utils.findRequiredViewAsType(source, R.id.tv_sign_award_3, "field 'tvSginAward3'", TextView.class);
    target.tvSginAward4 = Utils.findRequiredViewAsType(source, R.id.tv_sign_award_4, "field 'tvSginAward4'", TextView.class);
    target.tvSginAward5 = Utils.findRequiredViewAsType(source, R.id.tv_sign_award_5, "field 'tvSginAward5'", TextView.class);
    target.tvSginAward6 = Utils.findRequiredViewAsType(source, R.id.tv_sign_award_6, "field 'tvSginAward6'", TextView.class);
    target.tvSginAward7 = Utils.findRequiredViewAsType(source, R.id.tv_sign_award_7, "field 'tvSginAward7'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;
    target.tvBack = null;
    target.tvSignRules = null;
    target.tvTitle = null;
    target.tvAlreadySign = null;
    target.tvAlradeySginHint = null;
    target.btnSignCode = null;
    target.btnSign = null;
    target.btnSignExtra = null;
    target.ivHead = null;
    target.isSignTure1 = null;
    target.isSignTure2 = null;
    target.isSignTure3 = null;
    target.isSignTure4 = null;
    target.isSignTure5 = null;
    target.isSignTure6 = null;
    target.isSignTure7 = null;
    target.tvSginAward1 = null;
    target.tvSginAward2 = null;
    target.tvSginAward3 = null;
    target.tvSginAward4 = null;
    target.tvSginAward5 = null;
    target.tvSginAward6 = null;
    target.tvSginAward7 = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners stops the views from holding the anonymous classes that capture
    // target.
    btnSignCodeView.setOnClickListener(null);
    btnSignCodeView = null;
    btnSignView.setOnClickListener(null);
    btnSignView = null;
    btnSignExtraView.setOnClickListener(null);
    btnSignExtraView = null;

    // Clearing target last makes this binding unusable and arms the check at the top of unbind.
    this.target = null;
  }
}
