/*
 * Shows a list of GankResults.Item as image rows, loading each item's url into the row's icon
 * through the framework image loader. Rows use activity_list_item, and each holder looks up its
 * ImageView once, when it is created.
 */
package com.quarenix.zhishu.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.imageloader.ILFactory;
import com.quarenix.zhishu.app.model.GankResults;

/**
 * One picture per entry, loaded from its url into the icon of the framework's activity_list_item
 * row.
 */
public class GirlAdapter extends SimpleRecAdapter<GankResults.Item, GirlAdapter.ViewHolder> {

    public GirlAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.activity_list_item;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Runs on every bind, recycled rows included, so each bind asks the loader for the current
        // item's url.
        ILFactory.getLoader().loadNet(holder.ivGirl, data.get(position).getUrl(), null);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGirl;

        public ViewHolder(View itemView) {
            super(itemView);
            // icon is the ImageView id inside activity_list_item.
            ivGirl = (ImageView) itemView.findViewById(android.R.id.icon);
        }
    }
}
