/*
 * Base for pushed SDK events; subclasses parse the raw message in handleMsg.
 */
package com.galdarix.uhomex.usdk.event;

/**
 * 功能：通知事件的基类，可以被动接收SDK的推送消息
 */
public abstract class uSDKNotifyEvent extends uSDKEvent {

    public uSDKNotifyEvent() {
        super();
    }

    public uSDKNotifyEvent(Object msgObj) {
        super();
        // Runs before subclass field initializers, so a subclass field given an initializer would
        // overwrite what handleMsg stored.
        handleMsg(msgObj);
    }

    protected abstract void handleMsg(Object msgObj);
}
