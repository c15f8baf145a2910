/*
 * Intent action strings that senders and receivers share. A receiver matches only the exact text,
 * so both sides must use the same constant.
 */
package com.galdarix.uhome.gasboiler.constants;

public class BroadcastAction {
	/** 定时服务 */
	public static final String POLLING_SERVICE = "com.galdarix.action.PollingService";
	/** 报警 */
	public static final String MSG_ALARM = "com.galdarix.action.MSG_ALARM";
	/**
	 * Unlike most actions here, it does not use the com.galdarix.action prefix, so its text must
	 * be kept as is.
	 */
	public static final String MSG_ALARM_DIALOG = "com.MSG_ALARM_DIALOG";
	/** 控制反馈 */
	public static final String MSG_COMMOND_RESULT = "com.galdarix.action.MSG_COMMOND_RESULT";
	/** 设备上线 */
	public static final String MSG_DEVICE_LOGIN = "com.galdarix.action.MSG_DEVICE_LOGIN";

	/** 控制成功通知 */
	public static final String MSG_DEVICE_OPERATION_ACK_NOTIFY = "com.galdarix.action.MSG_DEVICE_OPERATION_ACK_NOTIFY";
	/** 设备属性变化广播 */
	public static final String MSG_DEVICE_ATTRIBUTE_CHANGE = "com.galdarix.action.MSG_DEVICE_ATTRIBUTE_CHANGE";
	/** 设绑定失败之后推到主界面 */
	public static final String BIND_FAILED = "com.BIND_FAILED_INDEX";
	/** 供暖目标水温 */
	public static final String HEATING_REFRESH_ACTION = "heating_refresh_action";
	/**
	 * Plain lowercase text with no package prefix, like the other heating and hot water refresh
	 * actions.
	 */
	public static final String HEATING_DELETE_ACTION = "heating_delete_action";
	/** 热水目标水温 */
	public static final String HOT_WATER_REFRESH_ACTION = "hot_water_refresh_action";
	/** 推送供暖预约 */
	public static final String HEATING_PUSH_RESERVATION_ACTION = "com.galdarix.action.pushheart";
	/**
	 * These two, like HEATING_PUSH_RESERVATION_ACTION, share the com.galdarix.action prefix. Each
	 * one still needs its own distinct text.
	 */
	public static final String HEATING_UpdateView_ACTION = "com.galdarix.action.updateview";
	public static final String HEATING_UpdateAlarm_ACTION = "com.galdarix.action.updateAlarmview";
	/** 推送热水预约 */
	public static final String HOTWATER_PUSH_RESERVATION_ACTION = "com.galdarix.action.pushhotwater";
}
