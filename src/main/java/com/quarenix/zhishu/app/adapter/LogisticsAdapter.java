/*
 * Draws a vertical tracking timeline of logistics trace entries, one row per entry. The last entry
 * in data is styled as the current one: green text, the new-state icon and no line continuing
 * below it. Earlier entries are grey and show the old-state icon. Each row shows the entry's
 * description and its timestamp formatted by Tools.timeStamp2Date.
 */
package com.quarenix.zhishu.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.kit.KnifeKit;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.kit.Tools;
import com.quarenix.zhishu.app.model.QueryOrderExpressDetailResults;

public class LogisticsAdapter extends SimpleRecAdapter<QueryOrderExpressDetailResults.LogisticsInfoDTO.LogisticsTraceDetailsDTO, LogisticsAdapter.ViewHolder> {

    public static final int TAG_VIEW = 0;

    public LogisticsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_logistics;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Compares the holder's layout position with the last index. With three entries, row 2 is
        // green and rows 0 and 1 are grey.
        int color = context.getResources().getColor(holder.getLayoutPosition() == data.size() - 1 ? R.color.green : R.color.gray);

        // When data holds a single entry, both icons are gone, so that trace shows its text
        // without either marker.
        holder.iv_new.setVisibility(holder.getLayoutPosition() == data.size() - 1 && data.size() > 1 ? View.VISIBLE : View.GONE);
        holder.iv_old.setVisibility(holder.getLayoutPosition() != data.size() - 1 && data.size() > 1 ? View.VISIBLE : View.GONE);

        // INVISIBLE hides the connector above the first row but keeps its space in the layout. The
        // long and bottom lines use GONE on the last row, which drops their space as well.
        holder.v_short_line.setVisibility(holder.getLayoutPosition() != 0 ? View.VISIBLE : View.INVISIBLE);
        holder.v_long_line.setVisibility(holder.getLayoutPosition() != data.size() - 1 ? View.VISIBLE : View.GONE);
        holder.v_bottom_line.setVisibility(holder.getLayoutPosition() != data.size() - 1 ? View.VISIBLE : View.GONE);

        holder.tv_info.setTextColor(color);
        holder.tv_date.setTextColor(color);
        holder.tv_info.setText(data.get(position).getDesc());
        holder.tv_date.setText(Tools.timeStamp2Date(data.get(position).getTime(), null));
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_new)
        ImageView iv_new;
        @BindView(R.id.iv_old)
        ImageView iv_old;
        @BindView(R.id.v_short_line)
        View v_short_line;
        @BindView(R.id.v_long_line)
        View v_long_line;
        @BindView(R.id.v_bottom_line)
        View v_bottom_line;
        @BindView(R.id.tv_info)
        TextView tv_info;
        @BindView(R.id.tv_date)
        TextView tv_date;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

}
