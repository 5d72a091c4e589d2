package com.quarenix.zhishu.app.widget;

import android.widget.PopupWindow;

/**
 * Popup window shown beside a view (the sex chooser on the edit-info screen). Only its type is
 * used; it behaves as a plain PopupWindow.
 */
public class BubblePopupWindow extends PopupWindow {
}
