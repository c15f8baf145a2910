/*
 * Empty base type shared by notification and result events; holds no state.
 */
package com.galdarix.uhomex.usdk.event;

/**
 * 功能：事件基类
 */
public class uSDKEvent {

    public uSDKEvent() {
        super();
    }
}
