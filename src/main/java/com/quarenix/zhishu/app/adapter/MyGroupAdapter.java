/*
 * Lists team members from MyGroupListResults. Each row shows the member's display name, avatar,
 * coin count, join time, user id, team size and verification status. onBindViewHolder fills these
 * from the record at the given position. The avatar comes from ILFactory's image loader, and the
 * join time is formatted with Kits.Date. No click listener is set on rows.
 */
package com.quarenix.zhishu.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.imageloader.ILFactory;
import com.droidlover.xdroidmvp.imageloader.ILoader;
import com.droidlover.xdroidmvp.kit.Kits;
import com.droidlover.xdroidmvp.kit.KnifeKit;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.model.MyGroupListResults;
import com.quarenix.zhishu.app.widget.CircleImageView;

import butterknife.BindView;

public class MyGroupAdapter extends SimpleRecAdapter<MyGroupListResults.DataDTO.RecordsDTO, MyGroupAdapter.ViewHolder> {

    public MyGroupAdapter(Context context) {
        super(context);
    }

    public static final int TAG_VIEW = 0;

    @Override
    public int getLayoutId() {
        return R.layout.adapter_my_group_list;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The username is used only when name is null; an empty name is still shown as empty.
        if (data.get(position).getName()==null){
            holder.tv_group_username.setText(data.get(position).getUsername());
        }else {
            holder.tv_group_username.setText(data.get(position).getName());
        }
        // Loads the photo URL into the circular view, with head_holder given for both image-option
        // slots.
        ILFactory.getLoader().loadNet(holder.iv_group_photo,
                data.get(position).getPhoto(),
                new ILoader.Options(R.mipmap.head_holder,
                        R.mipmap.head_holder));
        holder.tvAward.setText("金币数："+data.get(position).getBadge());
        // Kits.Date.getYmdhms turns the create time into year-month-day hour:minute:second text
        // for display.
        holder.tv_group_time.setText("加入时间："+ Kits.Date.getYmdhms(data.get(position).getCreateTime()));
        holder.tv_userId.setText("用户id："+data.get(position).getUserId());
        holder.tv_groupNumber.setText("他/她的团队成员数："+data.get(position).getTeamNumber());
        // Only RealStatus 1 and 0 set the label. Case 0 also turns the text red via ARGB
        // 0xffff0000; the others keep the layout's green.
        holder.tv_status.setTextColor(context.getResources().getColor(R.color.green));
        // The green color set just above must come before this switch: holders are recycled, so a
        // row reused after a case-0 record would otherwise stay red.
        switch (data.get(position).getRealStatus()){
            case 1:
                holder.tv_status.setText("已实名");
                break;
            case 0:
                holder.tv_status.setText("未实名");
                holder.tv_status.setTextColor(Color.RED);
                break;
        }


    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_group_username)
        TextView tv_group_username;
        @BindView(R.id.tv_groupNumber)
        TextView tv_groupNumber;
        @BindView(R.id.iv_group_photo)
        CircleImageView iv_group_photo;
        @BindView(R.id.tv_award)
        TextView tvAward;
        @BindView(R.id.tv_group_time)
        TextView tv_group_time;
        @BindView(R.id.tv_userId)
        TextView tv_userId;
        @BindView(R.id.tv_status)
        TextView tv_status;

        public ViewHolder(View itemView) {
            super(itemView);
            // KnifeKit binding fills the annotated fields, so the ids must exist in
            // adapter_my_group_list.
            KnifeKit.bind(this, itemView);
        }
    }

}
