/*
 * Shows a list of GankResults.Item as plain text rows, one item's desc per row. The base adapter
 * takes the row layout from getLayoutId and a holder from newViewHolder, and onBindViewHolder
 * reads the inherited data list at the given position.
 */
package com.quarenix.zhishu.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.quarenix.zhishu.app.model.GankResults;

/**
 * One line of text per entry, in the framework's simple_list_item_1 row.
 */
public class GanhuoAdapter extends SimpleRecAdapter<GankResults.Item, GanhuoAdapter.ViewHolder> {

    public GanhuoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvDesc.setText(data.get(position).getDesc());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            // text1 is the single TextView inside simple_list_item_1, so this id must change
            // together with the layout.
            tvDesc = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
