// Replacement for me.majiajie.pagerbottomtabstrip, written from the app's calls: tab selection callbacks.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
