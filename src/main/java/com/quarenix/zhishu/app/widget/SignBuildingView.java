/*
 * Centred grey text telling the user that sign-in is still being built; it has no click handling
 * or state.
 */
package com.quarenix.zhishu.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * First empty view of the sign-in page: the sign-in function is still being built.
 */
public class SignBuildingView extends TextView {

    public SignBuildingView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
        setText("签到功能建设中，敬请期待");
    }
}
