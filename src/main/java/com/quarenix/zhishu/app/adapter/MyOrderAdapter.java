/*
 * Shows the user's orders as a list, one row per record, with task titles, coin award, order time,
 * order id and a status label. The base adapter inflates the layout named by getLayoutId, and
 * newViewHolder wraps it in a ViewHolder whose fields are bound by id. onBindViewHolder then fills
 * those fields from data and installs a click listener that passes the row to the registered
 * item-click callback.
 */
package com.quarenix.zhishu.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.kit.KnifeKit;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.model.MyOrderListResults;

public class MyOrderAdapter extends SimpleRecAdapter<MyOrderListResults.DataDTO.RecordsDTO, MyOrderAdapter.ViewHolder> {
    /**
     * Passed as the tag with every row click; rows here only report clicks on the whole item, so
     * the callback always receives this value.
     */
    public static final int TAG_VIEW = 0;

    public MyOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvTaskTitle.setText(data.get(position).getTaskChildTitle());
        holder.tvTaskSubTitle.setText(data.get(position).getTaskChildSubTitle());
        holder.tvAward.setText("获得金币："+data.get(position).getAwardNumber());
        holder.tvOrderTime.setText("订单时间："+data.get(position).getCreateTime());
        holder.tvOrderNumber.setText("订单编号："+data.get(position).getOrderId());
        // Rows are recycled, so the colour is reset on every bind; without it, a row that once
        // showed status 0 in red would stay red after being reused for another status.
        holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.agency));
        // A status outside 0 to 3 sets no text, so the view keeps whatever label it showed for the
        // record it last displayed.
        switch (data.get(position).getOrderStatus()){
            case 0:
                holder.tvOrderStatus.setText("未提交");
                // Only code 0 sets its own text colour; the others keep the layout's.
                holder.tvOrderStatus.setTextColor(Color.RED);
                break;
            case 1:
                holder.tvOrderStatus.setText("预审核");
                break;
            case 2:
                holder.tvOrderStatus.setText("审核不通过");
                break;
            case 3:
                holder.tvOrderStatus.setText("已完成");
                break;
        }

        // The listener is replaced on each bind and captures this bind's position; data is read at
        // that position only when the click happens.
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
    public MyOrderAdapter.ViewHolder newViewHolder(View view) {
        return new MyOrderAdapter.ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_my_tasks_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each id must exist in the layout from getLayoutId, because the required-view lookups
         * throw when the holder is created if one is missing.
         */
        @BindView(R.id.tv_task_title)
        TextView tvTaskTitle;
        @BindView(R.id.tv_task_subtitle)
        TextView tvTaskSubTitle;
        @BindView(R.id.tv_award)
        TextView tvAward;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_orderNumer)
        TextView tvOrderNumber;
        @BindView(R.id.tv_status)
        TextView tvOrderStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

    }
}
