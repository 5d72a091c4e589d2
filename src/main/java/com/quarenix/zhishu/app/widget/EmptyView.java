/*
 * Centred grey text that forwards taps to a CustomCallBack set by the screen, which decides how to
 * reload.
 */
package com.quarenix.zhishu.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Shown when a list or page has no data; a tap asks the screen to load again.
 */
public class EmptyView extends TextView {
    private CustomCallBack customCallBack;

    public EmptyView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
        setText("暂无数据，点击刷新");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the tap does nothing, so a screen must set one for the
                // refresh hint to work.
                if (customCallBack != null) {
                    customCallBack.onclick(v);
                }
            }
        });
    }

    public void setCustomCallBack(CustomCallBack customCallBack) {
        this.customCallBack = customCallBack;
    }

    /**
     * Its single method receives the tapped view.
     */
    public interface CustomCallBack {
        void onclick(View v);
    }
}
