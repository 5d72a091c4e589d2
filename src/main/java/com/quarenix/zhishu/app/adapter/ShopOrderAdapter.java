/*
 * Builds the rows of an order list from ShopOrderListResults records. Each bind sets the order ID
 * and derives the status text, button labels and cancel-button visibility from the numeric order
 * status. It loads the first goods entry's image, title and quantity, and shows the creation time
 * and the paid total. Three click listeners report the row, the confirm button or the cancel
 * button to the item-click callback with TAG_VIEW, TAG_Confirm or TAG_Cancel.
 */
package com.quarenix.zhishu.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.kit.KnifeKit;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.csj.RoundedCornersTransformation;
import com.quarenix.zhishu.app.model.ShopOrderListResults;

import java.text.DecimalFormat;

public class ShopOrderAdapter extends SimpleRecAdapter<ShopOrderListResults.DataDTO.RecordsDTO, ShopOrderAdapter.ViewHolder> {


    /**
     * These tags identify which view was pressed, not which action its label names. A handler must
     * read the record's order status to know whether TAG_Confirm meant paying, confirming receipt,
     * reviewing or opening details.
     */
    public static final int TAG_VIEW = 0;
    public static final int TAG_Confirm = 1;
    public static final int TAG_Cancel = 2;

    public ShopOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_shop_order_list;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvOrderId.setText(data.get(position).getOrderId());
        // recycled holders may still have the cancel button hidden
        holder.btCancel.setVisibility(View.VISIBLE);
        // The status colour is reset to price_light before the switch because the closed and
        // completed cases set sub_text; without the reset, a reused row would keep the grey.
        holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.price_light));
        // Statuses 4, 7 and 8 hide the cancel button, and the other handled statuses relabel it.
        // Only 7 and 8 grey the status text.
        switch (data.get(position).getOrderStatus()){
            // Status 0 awaits payment: confirm is labelled 付款 (pay) and cancel is labelled 取消订单
            // (cancel order).
            case 0:
                holder.tvOrderStatus.setText("待付款");
                holder.btConfirm.setText("付款");
                holder.btCancel.setText("取消订单");
                break;
            case 1:
                holder.tvOrderStatus.setText("已付款待发货");
                holder.btConfirm.setText("订单详情");
                holder.btCancel.setText("申请退款");
                break;
            case 3:
                holder.tvOrderStatus.setText("待收货");
                holder.btConfirm.setText("确认收货");
                holder.btCancel.setText("申请退款");
                break;
            case 4:
                holder.tvOrderStatus.setText("待评价");
                holder.btConfirm.setText("评价");
                holder.btCancel.setVisibility(View.GONE);
                break;
            case 5:
                holder.tvOrderStatus.setText("退款中");
                holder.btConfirm.setText("订单详情");
                holder.btCancel.setText("退款详情");
                break;
            case 6:
                holder.tvOrderStatus.setText("已退款");
                holder.btConfirm.setText("订单详情");
                holder.btCancel.setText("退款详情");
                break;
            case 7:
                holder.tvOrderStatus.setText("交易关闭");
                holder.btConfirm.setText("订单详情");
                holder.btCancel.setVisibility(View.GONE);
                holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.sub_text));
                break;
            case 8:
                holder.tvOrderStatus.setText("已完成");
                holder.btConfirm.setText("订单详情");
                holder.btCancel.setVisibility(View.GONE);
                holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.sub_text));
                break;
        }

        // This request passes 14 to the rounded-corner transform, whereas the goods list uses its
        // no-argument form.
        RequestOptions options = new RequestOptions().transform(new RoundedCornersTransformation(14));

        // Image, title and quantity come only from the first goods entry, so each order is
        // expected to carry at least one; an empty goods list makes get(0) throw.
        Glide.with(context).load(data.get(position).getGoods().get(0).getGoodMainImage())
                .apply(options)
                .apply(new RequestOptions().placeholder(R.mipmap.placeholder))
                .into(holder.ivOrderImage);

        holder.tvOrderTitle.setText(data.get(position).getGoods().get(0).getGoodTitle());
        // The quantity is prefixed with "x ", so a buy number of 2 shows as x 2.
        holder.tvOrderNumber.setText("x " + data.get(position).getGoods().get(0).getBuyNumber());
        holder.tvOrderCreateTime.setText(data.get(position).getCreateTime());
        // The actually paid price is formatted to two decimals after the 合计：￥ label; for example,
        // 99.9 becomes 合计：￥99.90.
        holder.tvOrderTotal.setText("合计：￥" + new DecimalFormat("0.00").format(data.get(position).getOrderActuallyPrice()));

        // Both buttons get listeners even when cancel is hidden. A GONE button receives no taps,
        // so rows with statuses 4, 7 and 8 can only raise TAG_Confirm or TAG_VIEW.
        holder.btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, data.get(position), TAG_Confirm, holder);
                }
            }
        });

        holder.btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, data.get(position), TAG_Cancel, holder);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, data.get(position), TAG_VIEW, holder);
                }
            }
        });
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_id)
        TextView tvOrderId;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.tv_order_title)
        TextView tvOrderTitle;
        @BindView(R.id.tv_order_number)
        TextView tvOrderNumber;
        @BindView(R.id.tv_order_createtime)
        TextView tvOrderCreateTime;
        @BindView(R.id.tv_order_total)
        TextView tvOrderTotal;
        @BindView(R.id.iv_order_image)
        ImageView ivOrderImage;
        @BindView(R.id.bt_confirm)
        Button btConfirm;
        @BindView(R.id.bt_cancel)
        Button btCancel;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

}
