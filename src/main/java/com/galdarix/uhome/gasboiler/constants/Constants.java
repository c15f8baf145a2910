/*
 * App-wide constants. They cover a seek bar range, status text, and integer codes for messages and
 * connection states. They also cover gas sensor limits, preference keys, reservation limits, alarm
 * and run-mode codes, and device types. Two statics are not final and can change at runtime.
 */
package com.galdarix.uhome.gasboiler.constants;

public class Constants {
	/**
	 * The seek bar runs from 0 to 100 inclusive.
	 */
	public static final int SEEKBAR_MIX_VALUE = 0;
	public static final int SEEKBAR_MAX_VALUE = 100;
	public static final String STR_ZER = "0";

	/**
	 * 正在检测
	 */
	public static final String CHECKING = "正在检测";

	/**
	 * Compared as displayed text, so a change here changes what matches.
	 */
	public static final String NORMAL = "正常运行";

	// 用于区分供热和供暖
	public static final String HEATER = "HEATING";
	/**
	 * These two strings tell the heating side from the hot water side.
	 */
	public static final String HOT_WATER = "WATER";

	/** 联网状态 */
	public static final int HOT_WATER_READY = 102;

	/** 供暖目标水温极限值和正常值 */
	public static final int NORMAL_TEMPERATURE = 50;
	/** 点击联系客服 */
	public static final int CONTACT_SERVICE = 11;
	/** 供暖超时提醒 */
	public static final int TEMPERATURE_ALARM = 12;
	/** 供暖运行中 */
	public static final int HEATER_RUNNING = 13;
	/** 供暖满水 */
	public static final int WATER_FULL = 14;
	/** 系统异常001 */
	public static final int SYSTEM_ERROR = 15;
	/** 供暖系统故障类型1 */
	public static final int FAULT_TYPE_ONE = 16;
	/** 供暖系统故障类型2 */
	public static final int FAULT_TYPE_TWO = 17;
	/** 供暖系统故障类型3 */
	public static final int FAULT_TYPE_THREE = 18;
	/** 甲烷报警 */
	public static final int CH4_ALARM = 18;
	/** 一氧化碳报警 */
	public static final int CO_ALARM = 19;
	/** 供暖报警提示 */
	public static final int HEATER_CO_CH4_TEXT_ALARM = 20;
	/** 供暖正常提示 */
	public static final int HEATER_CO_CH4_TEXT_NORMAL = 21;
	/**
	 * The codes here run as small integers from 11 upward. Each one is read on its own value, so
	 * reuse makes cases impossible to tell apart.
	 */
	public static final int ERROR_ALARM = 22;
	/** 联网状态 */
	public static final int BOILER_OFFLINE = 200;
	/**
	 * Boiler connection states run 200 to 203, matching the hot water states 100 to 103. The last
	 * digit means offline, online, ready or unavailable in each group.
	 */
	public static final int BOILER_ONLINE = 201;
	public static final int BOILER_READY = 202;

	/**
	 * Hot water has the same four states in the 100 range.
	 */
	public static final int BOILER_UNAVAILABLE = 203;

	/** 热水联网状态离线 */
	public static final int HOT_WATER_OFFLINE = 100;
	/** 热水联网状态在线 */
	public static final int HOT_WATER_ONLINE = 101;
	/** 热水联网状态 */
	public static final int HOT_WATER_UNAVAILABLE = 103;

	/** 甲烷正常值 */
	public static final int NORMAL_CH4 = 5000;
	/** 一氧化碳正常值 */
	public static final int NORMAL_CO = 275;
	/** 用于存放用户每周预约参数 */
	public static final String CURRENT_ITEM_NUM = "currentItemNum";
	/** 用于存放用户每周预约参数 */
	public static final String CURRENT_WEEK_NUM = "currentWeekNum";
	/** 表示供暖最多可预约4组数据 0-3 */
	public static final int MAX_ORDER_NUM = 4;

	/** 表示供热最多可预约3组数据 0-2 */
	public static final int MAX_HOT_ORDER_NUM = 3;

	/** 表示供热最多可预约4组数据 0-3 */
	public static final int MAX_HEATER_ORDER_NUM = 4;

	//燃气报警
	/** 设备无法点火 */
	public static final String ALARM_CAN_NOT_FIRE = "518001";
	/** 设备中途熄火 */
	public static final String ALARM_MIDWAI_FLAMEOUT = "518002";
	/** 风机故障 */
	public static final String ALARM_FAN_ERROR = "518003";
	/** 防冻 */
	public static final String ALARM_OUT_TMEP_PROTECT = "518004";
	/** 温度传感器故障 */
	public static final String ALARM_TEMP_SENSOR_ERROR = "518005";
	/** 停机无法工作温度 */
	public static final String ALARM_DO_NOT_WORK_TEMP = "518006";
	/** 485通讯故障 */
	public static final String ALARM_COMMUNICATION_ERROR = "518007";
	/** 控制器通讯故障 */
	public static final String ALARM_REMOTE_CONTROL_ERROR = "518008";
	/** 控制器模式错误 */
	public static final String ALARM_DIAL_SWITCH_ERROR = "518009";
	/** 循环水温传感器故障 */
	public static final String ALARM_CIRCLE_WATER_TEMP_SENSOR_ERROR = "51800c";
	/** 水泵故障 */
	public static final String ALARM_PUMP_ERROR = "51800d";
	/** 风压开关故障 */
	public static final String ALARM_WIND_PRESS_SWITCH_ERROR = "51800e";

	/** 风机堵转故障 */
	public static final String ALARM_FAN_BLOCK_ERROR = "51800b";
	/** 存储芯片故障 */
	public static final String ALARM_MEMORY_CHIP_ERROR = "51800a";
	/** CO燃气报警 */
	public static final String ALARM_CO_GAS_ALARM = "51800f";
	/** 报警器故障:CH4燃气报警器故障 */
	public static final String ALARM_ALERTOR_SENSOR_ERROR = "51800g";
	/** 步进电机故障 */
	public static final String ALARM_STEEPING_MOTOR_ERROR = "51800h";
	/** CH4燃气报警 */
	public static final String ALARM_CH4_GAS_ALARM = "51800i";
	/** CH4报警模块故障 */
	public static final String ALARM_CH4_SENSOR_ERROR = "51800j";
	/** 报警器通信故障 */
	public static final String ALARM_ALERTOR_COMMUNICATION_ERROR = "51800k";
	/** 防冻保护 */
	public static final String ALARM_PROTECT_FREEZ = "51800l";
	/** 米立报警解除 */
	public static final String ALARM_REMOVE_ALARM = "518000";
	/** 心跳解除 */
	public static final String ALARM_HEART_REMOVE_ALARM = "519000";
	/** 设备运行模式:取暖 */
	public static final String BLACK_CRYSTAL = "01";
	/** 设备运行模式:没有燃气模块 */
	public static final String SAFE_MODULE_NO = "02";
	/** 设备运行模式：单气 */
	public static final String SAFE_MODULE_SINGLE = "03";
	/** 设备运行模式:双气 */
	public static final String SAFE_MODULE_MUL = "04";
	/** 热水器的设备运行模式 */
	public static String HOT_WATER_SAFE_TYPE;
	/** 关机 */
	public static final int POWER_OFF = 10;

	/** 模拟暖气设备类型 */
	public static final int MACTYPE_HEATER = 0;
	/** 设备类型：热水器 */
	public static final int MACTYPE_BOILER = 1;

	/**
	 * A mutable static array of seven ints shared by the whole process. It starts as all zeros.
	 */
	public static int mIndexArray[] = new int[7];

}
