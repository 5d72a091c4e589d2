/*
 * Copies text to the system clipboard as a plain-text clip labelled "text", replacing whatever
 * clip was there before.
 */
package com.quarenix.zhishu.app.kit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class AppKit {

    /**
     * 复制文字到剪贴板
     */
    public static void copyToClipBoard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
