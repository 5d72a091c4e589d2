/*
 * Wires the views of an order detail screen into fields of the given activity and sends clicks on
 * three buttons and a back image to its onViewClicked method, then undoes all of it in unbind. The
 * constructor finds each view by id under the source view, casts it to the field's type and stores
 * it on the target. Views that get a listener are also kept in fields of this object so unbind can
 * detach their listeners later. unbind must run at most once after the constructor, because a
 * second call throws IllegalStateException once target has been cleared.
 */
package com.quarenix.zhishu.app.ui.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.widget.TextViewWithPrice;

public class ShopOrderDetailActivity_ViewBinding<T extends ShopOrderDetailActivity> implements Unbinder {
  /**
   * The activity receiving the bound views; it is set in the constructor and set to null at the
   * end of unbind, and that null is what marks the binding as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in
   * target.btConfirm, which unbind clears separately.
   */
  private View btConfirmView;

  private View btCancelView;

  private View btExpressView;

  private View ivBackView;

  /**
   * source is the root searched for every id; a view that is missing or has the wrong type makes
   * the Utils lookup throw, so the layout must contain every id used here with a matching widget
   * class.
   */
  public ShopOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvOrderNameMobile = Utils.findRequiredViewAsType(source, R.id.tv_order_name_mobile, "field 'tvOrderNameMobile'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
    // Several order fields, ids and times among them, are bound as TextViewWithPrice rather than
    // plain TextView, so the layout must declare those ids with that widget class or the cast
    // fails.
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextViewWithPrice.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextViewWithPrice.class);
    target.tvOrderExpressFee = Utils.findRequiredViewAsType(source, R.id.tv_order_expressfee, "field 'tvOrderExpressFee'", TextViewWithPrice.class);
    target.tvOrderBadge = Utils.findRequiredViewAsType(source, R.id.tv_order_badge, "field 'tvOrderBadge'", TextViewWithPrice.class);
    target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tvOrderTotal'", TextViewWithPrice.class);
    target.tvOrderActually = Utils.findRequiredViewAsType(source, R.id.tv_order_actually, "field 'tvOrderActually'", TextViewWithPrice.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextViewWithPrice.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_createtime, "field 'tvOrderCreateTime'", TextViewWithPrice.class);
    target.tvOrderExpressTime = Utils.findRequiredViewAsType(source, R.id.tv_order_expressTime, "field 'tvOrderExpressTime'", TextViewWithPrice.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_paytime, "field 'tvOrderPayTime'", TextViewWithPrice.class);
    target.tvOrderCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_order_CloseTime, "field 'tvOrderCloseTime'", TextViewWithPrice.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.ivOrderDetailGoodImage = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_good_images, "field 'ivOrderDetailGoodImage'", ImageView.class);
    target.tvOrderDetailGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_good_title, "field 'tvOrderDetailGoodTitle'", TextView.class);
    target.tvOrderDetailGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_good_price, "field 'tvOrderDetailGoodPrice'", TextView.class);
    // One lookup serves two uses: the view is cast into the btConfirm field and also given a
    // listener, and the description string names both uses for the error message if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // reaches onViewClicked once; all four listeners call the same method, which must tell the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_express, "field 'btExpress' and method 'onViewClicked'");
    target.btExpress = Utils.castView(view, R.id.bt_express, "field 'btExpress'", Button.class);
    btExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image has no field on the activity, so it is only looked up and given a listener,
    // and unbind has no target field to clear for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    // Guards against a second unbind, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderNameMobile = null;
    target.tvOrderAddress = null;
    target.tvOrderPrice = null;
    target.tvOrderNumber = null;
    target.tvOrderExpressFee = null;
    target.tvOrderBadge = null;
    target.tvOrderTotal = null;
    target.tvOrderActually = null;
    target.tvOrderId = null;
    target.tvOrderCreateTime = null;
    target.tvOrderExpressTime = null;
    target.tvOrderPayTime = null;
    target.tvOrderCloseTime = null;
    target.tvOrderStatus = null;
    target.ivBackground = null;
    target.ivOrderDetailGoodImage = null;
    target.tvOrderDetailGoodTitle = null;
    target.tvOrderDetailGoodPrice = null;
    target.btConfirm = null;
    target.btCancel = null;
    target.btExpress = null;

    // Listeners are removed before the references are dropped so the views stop holding the
    // anonymous listeners, each of which captures target.
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btExpressView.setOnClickListener(null);
    btExpressView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Clearing target last is what makes any later unbind fail at the guard above.
    this.target = null;
  }
}
