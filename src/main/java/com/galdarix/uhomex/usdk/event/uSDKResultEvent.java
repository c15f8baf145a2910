/*
 * Base for result events: stores a success flag and wraps the SDK error constant in a
 * uSDKErrorModel at construction.
 */
package com.galdarix.uhomex.usdk.event;

import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhomex.usdk.model.uSDKErrorModel;

/**
 * 功能：结果事件的基类
 */
public class uSDKResultEvent extends uSDKEvent {

    /**
     * Package-private so subclasses in this package, such as the command result event, read it
     * directly.
     */
    boolean success;
    private uSDKErrorModel mUSDKError;

    public uSDKResultEvent(boolean success, uSDKErrorConst result) {
        super();
        this.success = success;
        mUSDKError = new uSDKErrorModel(result);
    }

    public uSDKErrorModel getErrorModel() {
        return mUSDKError;
    }

    public void setErrorModel(uSDKErrorModel errorModel) {
        mUSDKError = errorModel;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
