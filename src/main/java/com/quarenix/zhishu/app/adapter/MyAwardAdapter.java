/*
 * Lists coin records from MyAwardResults. Each row shows the record's source name, its signed coin
 * amount, its creation time and its record id. getLayoutId and newViewHolder supply the row layout
 * and the holder, and onBindViewHolder fills them from data at the given position. No click
 * listener is set on rows.
 */
package com.quarenix.zhishu.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.kit.KnifeKit;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.model.MyAwardResults;

import butterknife.BindView;

public class MyAwardAdapter extends SimpleRecAdapter<MyAwardResults.DataDTO.RecordsDTO, MyAwardAdapter.ViewHolder> {

    public MyAwardAdapter(Context context) {
        super(context);
    }

    public static final int TAG_VIEW = 0;

    @Override
    public int getLayoutId() {
        return R.layout.adapter_my_award_list;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvAwardName.setText(data.get(position).getSourceName());
        // Only a BadgeOpt of "1" counts as a deduction and shows a minus sign; any other value,
        // null included, shows a plus. For example, opt "1" with a value of 20 gives 金币： -20.
        if (data.get(position).getBadgeOpt()!=null && data.get(position).getBadgeOpt().equals("1")){
            holder.tvAward.setText("金币： -"+data.get(position).getBadgeValue());
        }else {
            holder.tvAward.setText("金币： +"+data.get(position).getBadgeValue());
        }
        holder.tvGetAwardTime.setText("时间："+data.get(position).getCreateTime());
        holder.tvAwardId.setText("金币ID:"+data.get(position).getRecordId());
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_award_name)
        TextView tvAwardName;
        @BindView(R.id.tv_award)
        TextView tvAward;
        @BindView(R.id.tv_getaward_time)
        TextView tvGetAwardTime;
        @BindView(R.id.tv_award_id)
        TextView tvAwardId;
        public ViewHolder(View itemView) {
            super(itemView);
            // The holder fields are filled by the generated ViewBinding, so the ids must exist in
            // adapter_my_award_list.
            KnifeKit.bind(this, itemView);
        }
    }

}
