/*
 * Builds a settings row in code from four horizontal children: the title, an 8 dp red dot, a
 * status text that takes all spare width and aligns right, and a " >" arrow. Callers only set the
 * two texts and toggle the dot and the arrow, and getStatusText hands back the status string as it
 * was set.
 */
package com.quarenix.zhishu.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Settings row: a title with an optional red point, a status text on the right and a right arrow.
 */
public class TextViewWithPoint extends LinearLayout {
    private TextView title;
    private View redPoint;
    private TextView status;
    private TextView rightIcon;

    public TextViewWithPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding((int) (16 * density), (int) (14 * density), (int) (16 * density), (int) (14 * density));

        title = new TextView(context);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(15);
        addView(title);

        redPoint = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        redPoint.setBackground(dot);
        LayoutParams dotParams = new LayoutParams((int) (8 * density), (int) (8 * density));
        dotParams.leftMargin = (int) (6 * density);
        // GONE by default, so the dot takes no space until setRedPoint(true); its 6 dp left margin
        // only counts once it shows.
        redPoint.setVisibility(GONE);
        addView(redPoint, dotParams);

        status = new TextView(context);
        status.setTextColor(Color.parseColor("#999999"));
        status.setGravity(Gravity.END);
        // Zero width with weight 1 lets the status fill the space between the title or dot and the
        // arrow, which keeps the arrow at the right edge.
        addView(status, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightIcon = new TextView(context);
        rightIcon.setTextColor(Color.parseColor("#999999"));
        rightIcon.setText(" >");
        addView(rightIcon);
    }

    public void setText(String text) {
        title.setText(text);
    }

    public void setRedPoint(boolean show) {
        redPoint.setVisibility(show ? VISIBLE : GONE);
    }

    public void showStatusAndInfo(String info) {
        status.setText(info);
    }

    public String getStatusText() {
        return status.getText().toString();
    }

    public void showRightIcon(boolean show) {
        // INVISIBLE, unlike GONE, keeps the arrow's width, so hiding it does not shift the
        // right-aligned status text.
        rightIcon.setVisibility(show ? VISIBLE : INVISIBLE);
    }
}
