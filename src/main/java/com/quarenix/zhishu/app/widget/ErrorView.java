/*
 * Centred red error text with no click handling; retrying relies on the containing screen's
 * pull-to-refresh.
 */
package com.quarenix.zhishu.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shown when loading a page failed.
 */
public class ErrorView extends TextView {

    public ErrorView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#C32933"));
        setText("加载失败，请下拉刷新重试");
    }
}
