/*
 * Vertical layout that centres an indeterminate ProgressBar above a grey loading label; it has no
 * state and stays the same until removed.
 */
package com.quarenix.zhishu.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Spinner with "loading" text, shown while a page loads.
 */
public class LoadingView extends LinearLayout {

    public LoadingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Added first, so the spinner sits above the text.
        addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setTextColor(Color.parseColor("#999999"));
        text.setText("加载中...");
        addView(text);
    }
}
