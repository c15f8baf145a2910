/*
 * Result of cancelling network configuration, holding only the success flag and the error model.
 */
package com.galdarix.uhomex.usdk.event;

import com.galdarix.uhome.usdk.api.uSDKErrorConst;

/**
 * 功能：uSDK取消配网的结果
 */
public class uSDKSmartlinkCancelEvent extends uSDKResultEvent {

    public uSDKSmartlinkCancelEvent(boolean success, uSDKErrorConst result) {
        super(success, result);
    }
}
