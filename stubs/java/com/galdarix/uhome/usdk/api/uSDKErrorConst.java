// Stand-in for the device SDK (a device can't be had here): result codes with the texts the UI shows.
package com.galdarix.uhome.usdk.api;

public enum uSDKErrorConst {
    RET_USDK_OK("执行成功"),
    RET_USDK_NOT_START_ERR("SDK未启动"),
    RET_USDK_TIMEOUT_ERR("操作超时"),
    RET_USDK_UNRECV_SMART_ACK_ERR("未收到设备配置应答"),
    RET_USDK_CONFIG_DEV_BUSY_ERR("设备配置进行中"),
    RET_USDK_SET_DEV_INFO_ERR("设置设备信息失败"),
    RET_USDK_DEV_OFFLINE_ERR("设备不在线"),
    RET_USDK_INVALID_CMD_ERR("无效命令（底板）"),
    RET_USDK_OTHER("其他错误");

    private final String value;

    uSDKErrorConst(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static uSDKErrorConst getInstance(String name) {
        for (uSDKErrorConst e : values()) {
            if (e.name().equals(name)) {
                return e;
            }
        }
        return RET_USDK_OTHER;
    }
}
