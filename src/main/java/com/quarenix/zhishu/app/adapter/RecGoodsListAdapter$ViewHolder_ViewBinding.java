/*
 * Looks up the title, two price, sold-count and image views of a RecGoodsListAdapter.ViewHolder
 * inside a goods card and assigns them to its fields. unbind reverses this by nulling each field
 * and the target.
 */
package com.quarenix.zhishu.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;

public class RecGoodsListAdapter$ViewHolder_ViewBinding<T extends RecGoodsListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RecGoodsListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_goods_title, "field 'tvGoodsTitle'", TextView.class);
    // Field names differ from the IDs: tvGoodsPrice takes tv_good_price and tvGoodsTitle takes
    // tv_shop_goods_title. Renaming either side must keep each pair in step with the @BindView
    // annotations.
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsOPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_oprice, "field 'tvGoodsOPrice'", TextView.class);
    target.tvSold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'tvSold'", TextView.class);
    target.ivGoodsImages = Utils.findRequiredViewAsType(source, R.id.iv_goods_images, "field 'ivGoodsImages'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGoodsTitle = null;
    target.tvGoodsPrice = null;
    target.tvGoodsOPrice = null;
    target.tvSold = null;
    target.ivGoodsImages = null;

    this.target = null;
  }
}
