/*
 * Result of starting uSDK, carrying only the success flag and error model.
 */
package com.galdarix.uhomex.usdk.event;

import com.galdarix.uhome.usdk.api.uSDKErrorConst;

/**
 * 功能：uSDK启动的结果
 */
public class uSDKStartEvent extends uSDKResultEvent {

    public uSDKStartEvent(boolean success, uSDKErrorConst result) {
        super(success, result);
    }
}
