/*
 * Builds a two-column row in code: a grey title and a right-aligned value that takes the rest of
 * the width. setItemInfo sets the raw value, the clickable flag and the colour together. The click
 * listener, set once in the constructor, passes the raw value to OnClicksListener only while the
 * last setItemInfo call made the row clickable.
 */
package com.quarenix.zhishu.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenix.zhishu.R;

import java.text.DecimalFormat;

/**
 * Detail row "title ... value". The value may be highlighted, and a clickable row hands its
 * value to the OnClicksListener (e.g. to copy an order number).
 */
public class TextViewWithPrice extends LinearLayout {
    private TextView title;
    private TextView info;
    /**
     * Raw value kept apart from the shown text, which may carry the copy hint; it starts empty, so
     * getStatusText never returns null before the first setItemInfo.
     */
    private String value = "";
    private boolean clickable;
    private OnClicksListener onClicksListener;

    public TextViewWithPrice(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding((int) (16 * density), (int) (8 * density), (int) (16 * density), (int) (8 * density));

        title = new TextView(context);
        title.setTextColor(getResources().getColor(R.color.sub_text));
        addView(title);

        info = new TextView(context);
        info.setGravity(Gravity.END);
        addView(info, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        // setOnClickListener also makes the row clickable for View, so every tap arrives here and
        // the clickable field decides whether it is passed on.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable && onClicksListener != null) {
                    onClicksListener.OnClicks(getStatusText());
                }
            }
        });
    }

    public void setTextTitle(String text) {
        title.setText(text);
    }

    /**
     * Shows the value; highlight draws it in the price colour, clickable makes the row report
     * taps to the OnClicksListener.
     */
    public void setItemInfo(String text, boolean highlight, boolean clickable) {
        this.value = text;
        this.clickable = clickable;
        info.setText(clickable ? text + "  复制" : text);
        // Highlight wins over clickable: a highlighted value uses the price colour whether
        // clickable or not, a plain clickable one the agency colour, and any other value dark
        // grey.
        info.setTextColor(highlight ? getResources().getColor(R.color.price_light)
                : clickable ? getResources().getColor(R.color.agency) : Color.parseColor("#333333"));
    }

    /**
     * Shows unit + price with two decimals, e.g. "￥" and 29.9 give "￥29.90".
     */
    public void setItemPrice(String unit, double price, boolean highlight) {
        // Always non-clickable, so a price row never reports taps; the pattern has no grouping, so
        // 1234.5 shows as 1234.50 after the unit.
        setItemInfo(unit + new DecimalFormat("0.00").format(price), highlight, false);
    }

    /**
     * The value shown, without the copy hint.
     */
    public String getStatusText() {
        return value;
    }

    public void setOnClicksListener(OnClicksListener onClicksListener) {
        this.onClicksListener = onClicksListener;
    }

    public interface OnClicksListener {
        void OnClicks(String content);
    }
}
