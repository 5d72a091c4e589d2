/*
 * Holds one int code, fixed at construction and read back through getType; nothing here checks its
 * range.
 */
package com.quarenix.zhishu.app.event;

/**
 * Asks screens to reload; type is one of the MyConstant codes (100000-100007).
 */
public class ReloadEvent {

    private int type;

    public ReloadEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
