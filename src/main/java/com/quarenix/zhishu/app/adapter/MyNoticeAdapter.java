/*
 * Lists notices from MyNoticeListResults, showing each record's title and its creation time. The
 * row layout and holder come from getLayoutId and newViewHolder. onBindViewHolder fills both
 * labels and forwards a row tap, with TAG_VIEW, to the item-click callback when one is registered.
 */
package com.quarenix.zhishu.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.kit.KnifeKit;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.model.MyNoticeListResults;

import butterknife.BindView;

public class MyNoticeAdapter extends SimpleRecAdapter<MyNoticeListResults.DataDTO.RecordsDTO, MyNoticeAdapter.ViewHolder> {

    public MyNoticeAdapter(Context context) {
        super(context);
    }

    public static final int TAG_VIEW = 0;

    @Override
    public int getLayoutId() {
        return R.layout.adapter_my_notice_list;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvTitle.setText(data.get(position).getNoticeTitle());
        // The creation time is shown as the raw string from the record, without formatting.
        holder.tvTime.setText(data.get(position).getCreateTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index captured at bind time and its record are passed on; no callback means
                // the tap is ignored.
                if (getRecItemClick() != null) getRecItemClick().onItemClick(position, data.get(position), TAG_VIEW, holder);
            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_notice_title)
        TextView tvTitle;
        @BindView(R.id.tv_notice_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

}
