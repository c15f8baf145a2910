/*
 * Result of a uSDK remote login, carrying only the success flag and error model.
 */
package com.galdarix.uhomex.usdk.event;

import com.galdarix.uhome.usdk.api.uSDKErrorConst;

/**
 * 功能：uSDK远程连接的结果
 */
public class uSDKRemoteLoginEvent extends uSDKResultEvent {

    public uSDKRemoteLoginEvent(boolean success, uSDKErrorConst result) {
        super(success, result);
    }
}
