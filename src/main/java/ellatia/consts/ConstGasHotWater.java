/*
 * Defines gas water-heater control and feedback codes as six-character String constants, grouped
 * by series under Chinese labels. Most names repeat their value, but not all. Several entries
 * named in the 2180 series hold 3180-series values, and the 3180 feedback entries add two digits
 * to the name that the value lacks, so DEV_CONTROL_3180UA36 is just 3180UA. Match received codes
 * by value with equals, since both upper- and lower-case letters occur, as in 3180u4 beside
 * 3180UA.
 */
package ellatia.consts;

/**
 * Holds static constants only. The values are compile-time constants inlined into callers, so
 * changing one requires recompiling every class that uses it.
 */
public class ConstGasHotWater {

	/**2000系列控制码**/
	public static final String DEV_CONTROL_2000ZT = "2000ZT";
	/**
	 * The 2000 series runs through the final letters T to Z, and each name matches its value.
	 */
	public static final String DEV_CONTROL_2000ZU = "2000ZU";
	public static final String DEV_CONTROL_2000ZV = "2000ZV";
	public static final String DEV_CONTROL_2000ZW = "2000ZW";
	public static final String DEV_CONTROL_2000ZX = "2000ZX";
	public static final String DEV_CONTROL_2000ZY = "2000ZY";
	public static final String DEV_CONTROL_2000ZZ = "2000ZZ";

	/**开关机类码**/
	/**开机**/
	public static final String DEV_CONTROL_218001 = "218001";
	/**关机**/
	public static final String DEV_CONTROL_218008 = "318000";
	
	/**
	 * The value is 318001, not 218001. It is the same string as DEV_CONTROL_318001 and
	 * DEV_CONTROL_218009_1, so a received 318001 matches all three.
	 */
	public static final String DEV_CONTROL_218001open = "318001";
	
	/**
	 * The value is 318000, shared with DEV_CONTROL_218008 and DEV_CONTROL_318000. The shutdown
	 * constant's name does not match its value either.
	 */
	public static final String DEV_CONTROL_218001close = "318000";
	
	/**
	 * DEV_CONTROL_218002 and DEV_CONTROL_218005 have no label; their names and values agree.
	 */
	public static final String DEV_CONTROL_218002 = "218002";
	public static final String DEV_CONTROL_218005 = "218005";
	
	/**循环系统式&瞬时式&储热式-防冻-关**/
	public static final String DEV_CONTROL_218009 = "218009";
	/**
	 * Another alias of 318001, not a 2180-series value, even though it sits with the anti-freeze
	 * codes.
	 */
	public static final String DEV_CONTROL_218009_1 = "318001";
	/**循环系统式&瞬时式加热模式-内循环**/
	public static final String DEV_CONTROL_218003 = "218003";
	/**循环系统运行模式-抗结垢**/
	public static final String DEV_CONTROL_21800a = "21800a";
	/**循环运行模式-屏蔽夏季**/
	public static final String DEV_CONTROL_21800b = "21800b";
	/**循环系统式&储热式-内循环休眠**/
	public static final String DEV_CONTROL_218004 = "218004";
	/**温控售热温度设置**/
	public static final String DEV_CONTROL_218006 = "218006";
	/**瞬时系统式&储热式-售热水阀开关**/
	public static final String DEV_CONTROL_218007 = "218007";

	/**3180系列控制码**/
	public static final String DEV_CONTROL_318000 = "318000";
	/**
	 * The values 318000 and 318001 here repeat the open, close, shutdown and _1 entries above.
	 * Java rejects two case labels with the same String value, so a switch can list only one name
	 * for each.
	 */
	public static final String DEV_CONTROL_318001 = "318001";
	public static final String DEV_CONTROL_318002 = "318002";
	/**
	 * Unlike the two above, 318002 and 318003 have no alias in this class.
	 */
	public static final String DEV_CONTROL_318003 = "318003";
	/******************************************************************/
	/**循环控制**/
	
	/**保持6180ZV**/
	public static final String DEV_CONTROL_6180ZV = "6180ZV";
	/**循环系统式-主控板V1.73-正常**/
	public static final String DEV_CONTROL_618001 = "618001";
	/**循环系统式-主控板V1.73-瞬时**/
	public static final String DEV_CONTROL_618002 = "618002";
	/**循环系统式-主控板V1.73-储热**/
	public static final String DEV_CONTROL_618003 = "618003";
	/******************************************************************/
	/**储热系统**/
	/**循环系统式&储热式-云服务控制主控板序列号**/
	public static final String DEV_CONTROL_618004 = "618004";
	/**循环系统式&储热式-加热系统运行状态(高4位)*/
	public static final String DEV_CONTROL_618005 = "618005";
	/**循环系统式&储热式-加热系统运行状态(低4位)*/
	public static final String DEV_CONTROL_618006 = "618006";
	/**循环系统式-终端温控器款式**/
	public static final String DEV_CONTROL_618007 = "618007";
	/**储热系统定时售热结果**/
	public static final String DEV_CONTROL_61800a = "61800a";
	/**回路1定时保温&驻热结果**/
	public static final String DEV_CONTROL_61800j = "61800j";
	/**回路2定时保温&驻热结果**/
	public static final String DEV_CONTROL_61800k = "61800k";
	/******************************************************************/
	/**瞬时系统**/
	/**循环系统式-储热箱式热水机生产节拍控制器版本**/
	public static final String DEV_CONTROL_618008 = "618008";
	/**循环系统式-储热箱式热水机生产节拍控制器序列号**/
	public static final String DEV_CONTROL_618009 = "618009";
	/**循环系统式-节拍控制器反馈**/
	public static final String DEV_CONTROL_61800b = "61800b";
	/**循环系统式-总体运行状态**/
	public static final String DEV_CONTROL_61800c = "61800c";
	/**循环系统式-控制指令反馈**/
	public static final String DEV_CONTROL_61800d = "61800d";
	/**循环系统式-操作状态反馈(一次回水温度)**/
	public static final String DEV_CONTROL_61800e = "61800e";
	/**循环系统式-操作状态反馈(出水温度)**/
	public static final String DEV_CONTROL_61800f = "61800f";
	/**循环系统式-操作状态反馈(流量)**/
	public static final String DEV_CONTROL_61800g = "61800g";
	/**循环系统式-操作状态反馈(瞬时控温&储热套管控温)**/
	public static final String DEV_CONTROL_61800h = "61800h";
	/**循环系统式-操作状态反馈(储热箱&储热套管节拍)**/
	public static final String DEV_CONTROL_61800i = "61800i";
	
	
	/******************************************************************/
	/*** 3180系列 循环系统控制指令正确标识码 ***/
	/**循环系统&瞬时系统 瞬时控温运行*/
	public static final String DEV_CONTROL_3180u465 = "3180u4";
	/**循环系统&瞬时系统 瞬时控温停止*/
	public static final String DEV_CONTROL_3180Uz35 = "3180Uz";
	/**循环系统式-储热箱运行*/
	public static final String DEV_CONTROL_3180UA36 = "3180UA";
	/**循环系统式-储热箱停止*/
	public static final String DEV_CONTROL_3180UB37 = "3180UB";
	/**循环系统式-储热箱以外所有灯停止运行*/
	public static final String DEV_CONTROL_3180UC38 = "3180UC";
	/**循环系统-保温屏蔽*/
	public static final String DEV_CONTROL_3180UD39 = "3180UD";
	/**循环系统式-保温开始*/
	public static final String DEV_CONTROL_3180UE40 = "3180UE";
	/**循环系统式-保温结束*/
	public static final String DEV_CONTROL_3180UF41 = "3180UF";
	/**循环系统式-循环阀打开*/
	public static final String DEV_CONTROL_3180UG42 = "3180UG";
	/**循环系统式-循环阀关闭*/
	public static final String DEV_CONTROL_3180UH43 = "3180UH";
	/**循环系统式-罐体加热运行*/
	public static final String DEV_CONTROL_3180UI44 = "3180UI";
	/**循环系统式-罐体加热停止*/
	public static final String DEV_CONTROL_3180UJ45 = "3180UJ";
	/**系统&瞬时系统 瞬时控温运行*/
	public static final String DEV_CONTROL_3180UK46 = "3180UK";
	/**系统&瞬时系统 瞬时控温停止*/
	public static final String DEV_CONTROL_3180UL47 = "3180UL";
	/**系统停止动作*/
	public static final String DEV_CONTROL_3180UM48 = "3180UM";
	/**系统水泵运行*/
	public static final String DEV_CONTROL_3180UN49 = "3180UN";
	/**系统生产停止*/
	public static final String DEV_CONTROL_3180UO50 = "3180UO";
	/**系统进入补水停止动作*/
	public static final String DEV_CONTROL_3180UT55 = "3180UT";
	/*购买、出厂操作*/
	/**终端到啊用户，接收到修改密码指令并执行*/
	public static final String DEV_CONTROL_3180UY60 = "3180UY";
	
	/****多重集控-控制指令反馈标识码**循环系统式-储热箱式热水机**/
	/**加热器含水量校验*/
	public static final String DEV_CONTROL_3180u970 = "3180u9";
	
	
	/******************************************************************/

}
