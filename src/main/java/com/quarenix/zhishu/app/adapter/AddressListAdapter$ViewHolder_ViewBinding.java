/*
 * Fills the six address-row TextView fields of an AddressListAdapter.ViewHolder from a row view,
 * and later clears them. The constructor looks up each view by resource ID and casts it to
 * TextView. unbind nulls every field and the stored target, so it can run only once per binding.
 */
package com.quarenix.zhishu.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;

public class AddressListAdapter$ViewHolder_ViewBinding<T extends AddressListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public AddressListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: the quoted string names the field in the failure raised when source
    // has no view with that ID.
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressMobile = Utils.findRequiredViewAsType(source, R.id.tv_address_mobile, "field 'tvAddressMobile'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.tvAddressEdit = Utils.findRequiredViewAsType(source, R.id.tv_address_edit, "field 'tvAddressEdit'", TextView.class);
    target.tvAddressDelete = Utils.findRequiredViewAsType(source, R.id.tv_address_delete, "field 'tvAddressDelete'", TextView.class);
    target.tvSetDefaultAdd = Utils.findRequiredViewAsType(source, R.id.tv_setdefaultAdd, "field 'tvSetDefaultAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAddressName = null;
    target.tvAddressMobile = null;
    target.tvAddressDetail = null;
    target.tvAddressEdit = null;
    target.tvAddressDelete = null;
    target.tvSetDefaultAdd = null;

    this.target = null;
  }
}
