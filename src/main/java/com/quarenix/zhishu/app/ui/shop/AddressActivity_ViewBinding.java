/*
 * Connects AddressActivity's view fields and click handling to the inflated layout, and
 * disconnects them later. The constructor looks up each id in source and casts it into the
 * matching field. Clicks on the province label, back, cancel and save views go to
 * target.onViewClicked through debouncing listeners that ignore rapid repeat taps. unbind reverses
 * all of this and may run only once per binding.
 */
package com.quarenix.zhishu.app.ui.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as used up.
   */
  protected T target;

  /**
   * These view references are kept only so unbind can detach their click listeners.
   */
  private View tvAddProvinceView;

  private View tvBackView;

  private View btAddCancelView;

  private View btAddSaveView;

  public AddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here, with an error naming the field.
    target.eAddName = Utils.findRequiredViewAsType(source, R.id.e_add_name, "field 'eAddName'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.eAddMobile = Utils.findRequiredViewAsType(source, R.id.e_add_mobile, "field 'eAddMobile'", EditText.class);
    target.eAddDetail = Utils.findRequiredViewAsType(source, R.id.e_add_detail, "field 'eAddDetail'", EditText.class);
    // tv_add_province is both a field and a click target, so it is looked up once as a plain View
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_add_province, "field 'tvAddProvince' and method 'onViewClicked'");
    target.tvAddProvince = Utils.castView(view, R.id.tv_add_province, "field 'tvAddProvince'", TextView.class);
    tvAddProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbSetDefault = Utils.findRequiredViewAsType(source, R.id.cb_setDefault, "field 'cbSetDefault'", CheckBox.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_cancel, "method 'onViewClicked'");
    btAddCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_save, "method 'onViewClicked'");
    btAddSaveView = view;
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
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.eAddName = null;
    target.tvTitle = null;
    target.eAddMobile = null;
    target.eAddDetail = null;
    target.tvAddProvince = null;
    target.cbSetDefault = null;
    target.frameLayout = null;

    // The listeners are removed so these views stop holding references to the activity after
    // unbinding.
    tvAddProvinceView.setOnClickListener(null);
    tvAddProvinceView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btAddCancelView.setOnClickListener(null);
    btAddCancelView = null;
    btAddSaveView.setOnClickListener(null);
    btAddSaveView = null;

    this.target = null;
  }
}
