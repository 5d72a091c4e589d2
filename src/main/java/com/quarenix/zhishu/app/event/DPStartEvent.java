/*
 * Carries a single success flag, fixed at construction, for subscribers to read through isSuccess.
 */
package com.quarenix.zhishu.app.event;

/**
 * Posted once the content SDK has started, with whether it succeeded.
 */
public class DPStartEvent {

    private boolean isSuccess;

    public DPStartEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
