/*
 * Shows task records from HomeTaskResults in a RecyclerView. getLayoutId names the row layout,
 * newViewHolder wraps each row in a ViewHolder whose fields KnifeKit binds, and onBindViewHolder
 * fills the seven labels from the record at that position. A tap on a row is passed, together with
 * TAG_VIEW, to the item-click callback if one is registered.
 */
package com.quarenix.zhishu.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.kit.KnifeKit;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.model.HomeTaskResults;

import butterknife.BindView;

public class HomeTasksAdapter extends SimpleRecAdapter<HomeTaskResults.DataDTO.RecordsDTO, HomeTasksAdapter.ViewHolder> {

    public HomeTasksAdapter(Context context) {
        super(context);
    }

    /**
     * The tag sent with every row click; rows in this adapter report only this value.
     */
    public static final int TAG_VIEW = 0;

    @Override
    public int getLayoutId() {
        return R.layout.adapter_tasks_home;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //获取子任务标题
        holder.tvHomeTaskTitle.setText(data.get(position).getTaskChildTitle());
        holder.tvHomeTaskTitle2.setText(data.get(position).getTaskChildSubTitle());
        //已领取人数
        holder.tv_applynum.setText("已领取人数："+data.get(position).getAlreadyApplyNumber());
        // 可领取上限
        holder.tv_tasknum.setText("可领取上限："+(data.get(position).getTaskNumber() == 0?"不限":data.get(position).getTaskNumber()));
        //获得金币
        holder.tvAward.setText("获得金币："+data.get(position).getAwardNumber());
        holder.tvStarttime.setText("开始时间："+data.get(position).getStartTime());
        holder.tvEndtime.setText("结束时间："+data.get(position).getEndTime());
        //列表点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound, so the click reports that index; the
                // callback is optional and is checked for null first.
                if (getRecItemClick() != null) getRecItemClick().onItemClick(position, data.get(position), TAG_VIEW, holder);
            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_home_task_title)
        TextView tvHomeTaskTitle;
        @BindView(R.id.tv_home_task_title_2)
        TextView tvHomeTaskTitle2;
        @BindView(R.id.tv_applynum)
        TextView tv_applynum;
        @BindView(R.id.tv_tasknum)
        TextView tv_tasknum;
        @BindView(R.id.tv_award)
        TextView tvAward;
        @BindView(R.id.tv_starttime)
        TextView tvStarttime;
        @BindView(R.id.tv_endtime)
        TextView tvEndtime;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated ViewBinding class, so each id must
            // exist in adapter_tasks_home.
            KnifeKit.bind(this, itemView);
        }
    }

}
