/*
 * Gives every reply model the IModel hooks the network framework calls, with each error check
 * answering false.
 */
package com.quarenix.zhishu.app.model;

import com.droidlover.xdroidmvp.net.IModel;

/**
 * Base of every reply model. It declares no JSON fields, so the subclasses' code, msg and data
 * stay the only ones. Error codes are left to the presenters, which read getCode() in onNext.
 */
public class BaseModel implements IModel {

    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    @Override
    public String getErrorMsg() {
        // Null because no error text is produced at this level.
        return null;
    }
}
