/*
 * Result of stopping uSDK, carrying only the success flag and error model.
 */
package com.galdarix.uhomex.usdk.event;

import com.galdarix.uhome.usdk.api.uSDKErrorConst;

/**
 * 功能：uSDK停止的结果
 */
public class uSDKStopEvent extends uSDKResultEvent {

    public uSDKStopEvent(boolean success, uSDKErrorConst result) {
        super(success, result);
    }
}
