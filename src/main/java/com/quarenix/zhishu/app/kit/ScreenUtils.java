/*
 * Reads the current display width in pixels from the context's resources.
 */
package com.quarenix.zhishu.app.kit;

import android.content.Context;

public class ScreenUtils {

    /**
     * @return the screen width in pixels
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
