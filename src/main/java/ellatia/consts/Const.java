/*
 * Gathers the app's shared constants: six-character device code strings (command, status and
 * reservation codes), Bundle, Intent-extra and SharedPreferences keys, Handler message ids,
 * activity result codes and integer device-type ids. Every field is a static final primitive or
 * String and there is no logic, so each is a compile-time constant that javac copies into every
 * class that reads it. After changing a value, recompile all users, not just this class. Code
 * strings must match exactly, because several differ from another only in letter case.
 */
package ellatia.consts;

/**
 * A plain holder with only static members. The compiler still supplies a public no-argument
 * constructor, but there is no instance state to use.
 */
public class Const {
	/**关闭机器**/
	public static final String CLOSE_MACHINE="219002";
	/**打开机器**/
	public static final String OPEN_MACHINE="219001";
	/**强制删除**/
	public static final String FORCED_DELETE="6190ZV";
	/**
	 * A Bundle key, not a device code. Sender and receiver must both use this constant, because a
	 * Bundle lookup with any other string finds nothing for it.
	 */
	public static final String KEY_BUNDLE_CONFIG_AP_INFO = "key_BUNDLE_CONFIG_AP_INFO";
	/**系统运行状态**/
	public static final String HEAT_PUMPS_WORK_STATUS="61901c";
	/**防冻压力**/
	public static final String ANTIFREEZE_PRESSURE="61900Q";
	
	
	/** 广播扫描WIFI成功 */
	public static final int WIFI_SCAN_SUCCESS = 1;
	/** 广播配置WIFI成功 */
	public static final int CONFIG_WIFI_SUCCESS = 2;
	/** 广播修改WIFI失败 */
	public static final int CHANGE_WIFI_FAIL = 4;

	/** 广播配置WIFI密码结束 */
	public static final int CHANGE_WIFI_END = 5;


	/**
	 * App-defined result codes for setResult and onActivityResult. They differ from
	 * Activity.RESULT_OK (-1) and RESULT_CANCELED (0), so a receiver must test for 16 or 17, not
	 * the platform values.
	 */
	public static final int RESULT_CODE_OK = 16;
	public static final int RESULT_CODE_CANCEL = 17;
	
	
	/**
	 * Keys for extras passed between screens. Each value is a distinct string, so none of these
	 * keys overwrites another in the same Bundle.
	 */
	public static final String KEY_BUNDLE_DEVICE = "key_BUNDLE_DEVICE";
	public static final String KEY_BUNDLE_DEVICE_TYPE =  "key_BUNDLE_DEVICE_TYPE";
	public static final String KEY_BUNDLE_CONFIG_INFO =  "key_BUNDLE_CONFIG_INFO";
	
	public static final String EXTRA_KEY_SSID ="haier.device.ssid";
	public static final String EXTRA_KEY_CONFIG_INFO = "haier.config.info";

	/**
	 * The name of the SharedPreferences file. The three SP_KEY constants below are keys inside
	 * this file and find nothing when used with another preferences file.
	 */
	public static final String SP_FILE_WIFI = "haier_config";
	public static final String SP_KEY_WIFI_NAME = "haier.wifi.name";
	public static final String SP_KEY_WIFI = "haier.wifi.pwd";
	public static final String SP_KEY_AUTO_CONFIG = "haier.auto.config";
	
	/** 消息码定义 */
	public static final int MSG_DEVICE_ONLINE_CHANGED_NOTIFY = 109;
	/**
	 * Handler message ids are 109 and 110, then 257 through 264 in steps of one. All are distinct,
	 * so each can be its own case label when dispatching on Message.what.
	 */
	public static final int MSG_SDK_RESULT = 110;	
	public static final int MSG_DEVICE_LIST_CHANGE = 257;
	public static final int MSG_ACTIVITY_CLOSE = 258;
	public static final int MSG_DEVICE_ATTRIBUTE_CHANGE = 259;
	public static final int MSG_DEVICE_LOGIN_OUT = 260;
	public static final int MSG_COMMOND_RESULT = 261;
	public static final int MSG_DEVICE_LOGIN = 262;
	public static final int MSG_DEVICE_OPERATION_ACK_NOTIFY = 263;
	public static final int MSG_ALARM_NOTIFY = 264;
	
	/**设备类型**/
	public static final int DEVICE_TYPE_FRIDGE = 1;
	/**
	 * Device-type ids run without gaps from DEVICE_TYPE_FRIDGE = 1 to DEVICE_TYPE_HEATING = 25, so
	 * an array lookup by id needs 26 slots or an index of id - 1. For example, DEVICE_TYPE_WASHER
	 * (10) maps to index 9.
	 */
	public static final int DEVICE_TYPE_SA_CONDITIONER = 2;
	public static final int DEVICE_TYPE_CTA_CONDITIONER = 3;
	public static final int DEVICE_TYPE_P_WASHING = 4;
	public static final int DEVICE_TYPE_D_WASHING = 5;
	public static final int DEVICE_TYPE_WATER_HEATER = 6;
	public static final int DEVICE_TYPE_MICROWAVE_OVEN = 7;
	public static final int DEVICE_TYPE_GRADEVIN = 8;
	public static final int DEVICE_TYPE_RANGE_HOOD = 9;
	public static final int DEVICE_TYPE_WASHER = 10;
	public static final int DEVICE_TYPE_DC = 11;
	public static final int DEVICE_TYPE_RESERVE = 12;
	public static final int DEVICE_TYPE_CA_CONDITIONER = 13;
	public static final int DEVICE_TYPE_TV = 14;
	public static final int DEVICE_TYPE_EF=15;
	public static final int DEVICE_TYPE_LIGHTING=16;
	public static final int DEVICE_TYPE_SAFETY = 17;
	public static final int DEVICE_TYPE_DIGITAL_VIDEO = 18;
	public static final int DEVICE_TYPE_SENSOR = 19;
	public static final int DEVICE_TYPE_IHS = 20;
	public static final int DEVICE_TYPE_HEALTH_CARE = 21;
	public static final int DEVICE_TYPE_COOLER = 22;
	public static final int DEVICE_TYPE_MEDICALCABINET = 23;
	public static final int DEVICE_TYPE_GWH = 24;
	public static final int DEVICE_TYPE_HEATING = 25;
	/**
	 * This is a String, not an int id like the entries above. It holds the Chinese display text
	 * for an unknown device, so it cannot be compared with a type id.
	 */
	public static final String DEVICE_TYPE_UNDEFINE_NAME = "未知设备";


	/**
	 * HEAT_PUMPS_WORK_STATUS, WATER_SOFTENERS_WORK_STATUS, GAS_WORK_STATUS, HEATER_WORK_STATUS and
	 * this code share their first five characters and differ only in the last letter: c, d, e, f
	 * and g.
	 */
	public static final String SOLAR_WORK_STATUS="61901g";

	/**
	 * 燃气热水器专用：
	 */
	public static final String SOLAR_WHETHER_EQUIPMENT = "619011";
	public static final String WHETHER_WATER_PURIFICATION_EQUIPMENT = "619010";
	public static final String HEATER_TEMPERATURE = "61900d";
	public static final String WATER_IN_QUALITY = "61900T";
	public static final String WATER_OUT_QUALITY = "61900U";
	public static final String WATER_PRESSURE = "61900O";
	/**
	 * Differs from ANTIFREEZE_PRESSURE (61900Q) only in letter case. Matching must use equals,
	 * because equalsIgnoreCase or a lower-cased map key would treat the two as one.
	 */
	public static final String TOTAL_WATER_FLOW = "61900q";
	public static final String WHETHER_SOFTENER_EQUIPMEN = "61900Z";
	public static final String WHETHER_ORDINARY_HEAT_EQUIPMENT = "61900W";
	public static final String WHETHER_CO2_HEAT_EQUIPMENT = "61900X";
	/**
	 * Likewise, this differs from RATED_POWER (61900p) only in case.
	 */
	public static final String ENERGY_SAVINGS = "61900P";
	public static final String HOT = "61900c";
	public static final String CAN_PURIFY_WATER="61900S";  //61900S	可制水量 (kg/h)
	public static final String CAN_SOFTEN_WATER="61900R";  //61900R	可软化水量 (kg)
	public static final String RATED_POWER="61900p";       //61900p	额定功率	KW
	public static final String BOILER_WHETHER_EQUIPMENT="61900V";  //61900V	锅炉是否配备 	只读
	public static final String GAS_WHETHER_APPLIANCES="61900Y";  //61900Y	燃气设备是否配备	只读
	public static final String GAS_WORK_STATUS="61901e";
	public static final String HEATER_OUTDOOR_TEMPERATURE="61900j";
	public static final String HEATER_BACKWATER_TEMPERATURE="61900i";
	public static final String HEATER_WORK_STATUS="61901f";
	/**
	 * This is the same string as HEATER_RESERVATION_NUMBER further down (61900e). Code that maps a
	 * received code to a constant cannot tell the two apart, and the two cannot both be case
	 * labels in one switch.
	 */
	public static final String HOT_WATER_TEMPERATURE="61900e";
	public static final String WHETHER_THERE_SALT = "61901i";
	public static final String WHETHER_HEATING_RODS_WORK = "61901h";
	/**
	 * The A, B and C filter life codes run in sequence as 619019, 61901a and 61901b, with the last
	 * character stepping from 9 to a to b.
	 */
	public static final String FILTER_A_LIFE="619019";
	public static final String FILTER_B_LIFE="61901a";
	public static final String FILTER_C_LIFE="61901b";
	public static final String WATER_SOFTENERS_WORK_STATUS = "61901d";
	public static final String COMPARTMENT_CONTROL_STATE = "61901j";
	/**
	 * Several reservation codes below differ from another only in case. Examples are
	 * HOT_TIME_APPOINTMENT_5 (21900F) and HOT_TEMPER_APPOINTMENT_1 (21900f),
	 * HOT_TEMPER_APPOINTMENT_5 (21900G) and HOT_TEMPER_APPOINTMENT_2 (21900g), and
	 * HOT_RESERVATION_NUMBER (21900I) and HOT_TEMPER_APPOINTMENT_4 (21900i).
	 */
	public static final String GREENHOUSE_CONTROL = "61900N";
	
	//温控器
	/** 温控器预约开机1*/
	public static final String HEATER_START_TIME_APPOINTMENT_1 = "21900j";
	/** 温控器预约开机2*/
	public static final String HEATER_START_TIME_APPOINTMENT_2 = "21900l";
	/** 温控器预约开机3*/
	public static final String HEATER_START_TIME_APPOINTMENT_3 = "21900n";
	/** 温控器预约开机4*/
	public static final String HEATER_START_TIME_APPOINTMENT_4 = "21900p";
	/** 温控器预约关机1*/
	public static final String HEATER_STOP_TIME_APPOINTMENT_1 = "21900k";
	/** 温控器预约关机2*/
	public static final String HEATER_STOP_TIME_APPOINTMENT_2 = "21900m";
	/** 温控器预约关机3*/
	public static final String HEATER_STOP_TIME_APPOINTMENT_3 = "21900o";
	/** 温控器预约关机4*/
	public static final String HEATER_STOP_TIME_APPOINTMENT_4 = "21900q";
	/** 温控器预约温度1*/
	public static final String HEATER_TEMPER_APPOINTMENT_1 = "21900r";
	/** 温控器预约温度2*/
	public static final String HEATER_TEMPER_APPOINTMENT_2 = "21900s";
	/** 温控器预约温度3*/
	public static final String HEATER_TEMPER_APPOINTMENT_3 = "21900t";
	/** 温控器预约温度4*/
	public static final String HEATER_TEMPER_APPOINTMENT_4 = "21900u";
	/** 温控器开启预约数量*/
	public static final String HEATER_RESERVATION_NUMBER = "61900e";
	/** 温控器预约状态1*/
	public static final String HEATER_RESERVATION_STATUS_1 = "619012";
	/** 温控器预约状态2*/
	public static final String HEATER_RESERVATION_STATUS_2 = "619013";
	/** 温控器预约状态3*/
	public static final String HEATER_RESERVATION_STATUS_3 = "619014";
	/** 温控器预约状态4*/
	public static final String HEATER_RESERVATION_STATUS_4 = "619015";
	/** 温控蓄热预约开启*/
	public static final String HEATER_APPOINTMENT_SET = "21900D";
	/** 温控蓄热预约关闭*/
	public static final String HEATER_RESERVATION_CLOSE = "21900B";
	/** 温控蓄热预约开启*/
	public static final String HEATER_RESERVATION_OPEN = "21900A";
	
	//热水器
	/** 热水器预约数量设置 */
	public static final String HOT_RESERVATION_NUMBER = "21900I";
	/** 热水器回路1预约时间结果 */
	public static final String HOT_TIME_APPOINTMENT_1 = "21900b";
	/** 热水器回路2预约时间结果 */
	public static final String HOT_TIME_APPOINTMENT_2 = "21900c";
	/** 热水器回路3预约时间结果 */
	public static final String HOT_TIME_APPOINTMENT_3 = "21900d";
	/** 热水器回路4预约时间结果 */
	public static final String HOT_TIME_APPOINTMENT_4 = "21900e";
	/** 热水器回路5预约时间结果 */
	public static final String HOT_TIME_APPOINTMENT_5 = "21900F";
	/** 热水器回路1预约温度结果 */
	public static final String HOT_TEMPER_APPOINTMENT_1 = "21900f";
	/** 热水器回路2预约温度结果 */
	public static final String HOT_TEMPER_APPOINTMENT_2 = "21900g";
	/** 热水器回路3预约温度结果 */
	public static final String HOT_TEMPER_APPOINTMENT_3 = "21900h";
	/** 热水器回路4预约温度结果 */
	public static final String HOT_TEMPER_APPOINTMENT_4 = "21900i";
	/** 热水器回路5预约温度结果 */
	public static final String HOT_TEMPER_APPOINTMENT_5 = "21900G";
	/** 热水器回路1预约结果 */
	public static final String HOT_RESERVATION_RESULT_1 = "619001";
	/** 热水器回路1预约周期 */
	public static final String HOT_RESERVATION_CYCLE_1 = "619003";
	/** 热水器回路1预约结开关 */
	public static final String HOT_RESERVATION_OPEN_CLOSE_1 = "619002";
	/** 热水器回路2预约结果 */
	public static final String HOT_RESERVATION_RESULT_2 = "619004";
	/** 热水器回路2预约周期 */
	public static final String HOT_RESERVATION_CYCLE_2 = "619006";
	/** 热水器回路2预约结开关 */
	public static final String HOT_RESERVATION_OPEN_CLOSE_2 = "619005";
	/** 热水器回路3预约结果 */
	public static final String HOT_RESERVATION_RESULT_3 = "619007";
	/** 热水器回路3预约周期 */
	public static final String HOT_RESERVATION_CYCLE_3 = "619009";
	/** 热水器回路3预约结开关 */
	public static final String HOT_RESERVATION_OPEN_CLOSE_3 = "619008";
	/** 热水器回路4预约结果 */
	public static final String HOT_RESERVATION_RESULT_4 = "61900a";
	/** 热水器回路4预约结开关 */
	public static final String HOT_RESERVATION_OPEN_CLOSE_4 = "61900b";
	/** 热水器回路5预约结果 */
	public static final String HOT_RESERVATION_RESULT_5 = "619016";
	/** 热水器回路5预约周期 */
	public static final String HOT_RESERVATION_CYCLE_5 = "619018";
	/** 热水器回路5预约结开关 */
	public static final String HOT_RESERVATION_OPEN_CLOSE_5 = "619017";
	/** 热水器预约进入无热运行结果 */
	public static final String HOT_NO_HEATING_STATE = "319000";
	/** 热水器预约进入恒温器模式 */
	public static final String HOT_THERMOSTAT_MODE = "319003";
	/** 热水器预约进入智能模式 */
	public static final String HOT_INTELLIGENT_MODE = "319002";
	/** 热水器预约进入强加热模式 */
	public static final String HOT_HOT_RESERVATION_MODE = "319001";
	/** 热水器预约浴时 */
	public static final String HOT_BATH_LENGTH = "21900H";
	/** 热水器系统制热水温度设置 */
	public static final String HOT_WATER_TEMPER_SETTING = "219005";
	/** 热水器系统制热水温度模式关 */
	public static final String HOT_WATER_TEMPER_CLOSE = "21900z";
	/** 热水器系统制热水温度模式开 */
	public static final String HOT_WATER_TEMPER_OPEN = "21900y";
	/** 热水器系统制热温度设置 */
	public static final String HEATER_TEMPER_SETTING = "219004";
	/** 热水器系统制热温度模式关 */
	public static final String HEATER_TEMPER_CLOSE = "21900x";
	/** 热水器系统制热温度模式开 */
	public static final String HEATER_TEMPER_OPEN = "21900w";
	/** 热水器供热系统运行模式 */
	public static final String HOT_WATER_SYSTEM_OPERATING_MODE = "21900C";
	/** 热水器循环预约 */
	public static final String HOT_WATER_CIRCULATION_RESERVATIONS = "21900v";
	
}
