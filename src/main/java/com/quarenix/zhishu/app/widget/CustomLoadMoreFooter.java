/*
 * Text footer driven by xrecyclerview through LoadMoreUIHandler: onLoading and onLoadFinish switch
 * its label.
 */
package com.quarenix.zhishu.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.LoadMoreUIHandler;

/**
 * Footer of a paged list: says when the next page is loading and when there is no more.
 */
public class CustomLoadMoreFooter extends TextView implements LoadMoreUIHandler {

    public CustomLoadMoreFooter(Context context) {
        super(context);
        // 12 dp converted to pixels: at density 3 that is 36 px on each side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
        setText("上拉加载更多");
    }

    @Override
    public void onLoading() {
        setText("加载中...");
    }

    @Override
    public void onLoadFinish(boolean hasMore) {
        // With hasMore false the no-more label stays until the next onLoading.
        setText(hasMore ? "上拉加载更多" : "没有更多了");
    }
}
