// Stand-in for the device SDK (a device can't be had here): an SDK notice (code and text) sent as message 113.
package com.galdarix.uhome.usdk.msg;

public class SDKMessage {
    private final int errorNum;
    private final String messageData;

    public SDKMessage(int errorNum, String messageData) {
        this.errorNum = errorNum;
        this.messageData = messageData;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public String getMessageData() {
        return messageData;
    }
}
