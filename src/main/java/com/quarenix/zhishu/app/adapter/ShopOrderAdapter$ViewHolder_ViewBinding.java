/*
 * Assigns the nine order-row views of a ShopOrderAdapter.ViewHolder: six TextViews, the product
 * ImageView and the two action Buttons. Each is found by ID in the row view and cast to its field
 * type. unbind nulls them and the target so the holder stops referencing the views, and a second
 * call throws.
 */
package com.quarenix.zhishu.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;

public class ShopOrderAdapter$ViewHolder_ViewBinding<T extends ShopOrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ShopOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_createtime, "field 'tvOrderCreateTime'", TextView.class);
    target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tvOrderTotal'", TextView.class);
    target.ivOrderImage = Utils.findRequiredViewAsType(source, R.id.iv_order_image, "field 'ivOrderImage'", ImageView.class);
    // The two buttons are cast to Button, so the lookup fails if the layout declares another
    // widget type under bt_confirm or bt_cancel.
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'btCancel'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderId = null;
    target.tvOrderStatus = null;
    target.tvOrderTitle = null;
    target.tvOrderNumber = null;
    target.tvOrderCreateTime = null;
    target.tvOrderTotal = null;
    target.ivOrderImage = null;
    target.btConfirm = null;
    target.btCancel = null;

    // Nulling target last lets the check above detect an already cleared binding.
    this.target = null;
  }
}
