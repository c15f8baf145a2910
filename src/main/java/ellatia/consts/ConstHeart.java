/*
 * String constants naming device attribute ids. Each constant's value matches the text after
 * DEV_CONTROL_, so code can use either the constant or the literal. Comments split them into ids
 * beginning with 2, 6, 3 and 2000Z; the class holds no state and no methods.
 */
package ellatia.consts;

public class ConstHeart {

	// 通道口
	public final static String DEV_CONTROL_219003 = "219003";
	/**
	 * Upper- and lower-case letters make different ids, because String.equals compares
	 * case-sensitively. So 21900k and 21900K below name two separate attributes.
	 */
	public final static String DEV_CONTROL_219004 = "219004";
	public final static String DEV_CONTROL_219005 = "219005";
	public final static String DEV_CONTROL_219006 = "219006";
	public final static String DEV_CONTROL_219007 = "219007";
	public final static String DEV_CONTROL_219008 = "219008";
	public final static String DEV_CONTROL_219009 = "219009";
	public final static String DEV_CONTROL_21900I = "21900I";
	public final static String DEV_CONTROL_21900v = "21900v";
	public final static String DEV_CONTROL_21900P = "21900P";
	public final static String DEV_CONTROL_21900L = "21900L";
	public final static String DEV_CONTROL_21900M = "21900M";
	public final static String DEV_CONTROL_21900N = "21900N";
	public final static String DEV_CONTROL_21900O = "21900O";
	/**
	 * 2000ZV and 6190ZV near the end share the ZV suffix but have different prefixes, so they are
	 * distinct ids.
	 */
	public final static String DEV_CONTROL_2000ZV = "2000ZV";
	public final static String DEV_CONTROL_21900k = "21900k";
	public final static String DEV_CONTROL_21900l = "21900l";
	public final static String DEV_CONTROL_21900j = "21900j";
	public final static String DEV_CONTROL_21900D = "21900D";
	public final static String DEV_CONTROL_21900E = "21900E";
	public final static String DEV_CONTROL_21900f = "21900f";
	public final static String DEV_CONTROL_619001 = "619001";// 循环泵
	public final static String DEV_CONTROL_619002 = "619002";// 热水器控制
	public final static String DEV_CONTROL_619003 = "619003";// 热水器控制
	public final static String DEV_CONTROL_61900A = "61900A";// 浴霸风暖控制
	public final static String DEV_CONTROL_61900B = "61900B";// 负氧离子
	public final static String DEV_CONTROL_61900C = "61900C";// 换气扇控制
	public final static String DEV_CONTROL_61900D = "61900D";// 照明控制
	public final static String DEV_CONTROL_61900E = "61900E";// 干燥
	public final static String DEV_CONTROL_61900L = "61900L";
	public final static String DEV_CONTROL_61900M = "61900M";
	public final static String DEV_CONTROL_61900N = "61900N";
	public final static String DEV_CONTROL_61900O = "61900O";
	public final static String DEV_CONTROL_61900l = "61900l";// 度数
	public final static String DEV_CONTROL_61900m = "61900m";// 度数
	public final static String DEV_CONTROL_61900n = "61900n";
	public final static String DEV_CONTROL_21900Q = "21900Q";// 接入品牌
	public final static String DEV_CONTROL_61900e = "61900e";// 水量
	public final static String DEV_CONTROL_619012 = "619012";// 路由器通电标志
	public final static String DEV_CONTROL_61900z = "61900z";// 累计用水量

	// 路由器模式 高能效模式可调档 -------API操作反馈类
	public final static String DEV_CONTROL_21900a = "21900a";// 回水预约
	public final static String DEV_CONTROL_21900b = "21900b";// 回水
	public final static String DEV_CONTROL_61900q = "61900q";// 报警类型
	public final static String DEV_CONTROL_61900p = "61900p";// 回水状态
	public final static String DEV_CONTROL_61900t = "61900t";// 循环泵开关
	public final static String DEV_CONTROL_61900u = "61900u";// 循环泵预约
	/**
	 * 319001 and 319000 begin with 3, outside the 2 and 6 type prefixes described below.
	 */
	public final static String DEV_CONTROL_319001 = "319001";// 推送预警参数

	/*
	 * uForm路由器属性回执对象 指令标示：0x20 指令码：0xB3
	 */
	/*
	 * 属性：A代表风暖、B代表负氧离子、C代表换气扇、D代表照明、E代表干燥、 F代表排风、G代表排风、I代表热水器、d代表18861用
	 * 类型：2代表控制类、6代表接口类。 功能：00代表循环泵、01代表热水器。
	 */
	public final static String DEV_CONTROL_319000 = "319000";

	// interface
	public final static String DEV_CONTROL_61900w = "61900w";// 总功率
	public final static String DEV_CONTROL_61900d = "61900d";// 回水设定温度
	public final static String DEV_CONTROL_61900f = "61900f";// 回水实时温度
	public final static String DEV_CONTROL_61900y = "61900y";// 负氧离子浓度
	public final static String DEV_CONTROL_61900x = "61900x";// 工作状态
	public final static String DEV_CONTROL_61900k = "61900k";
	public final static String DEV_CONTROL_61900j = "61900j";
	public final static String DEV_CONTROL_61900i = "61900i";// 能效等级
	public final static String DEV_CONTROL_61900v = "61900v";// 热水器状态

	/**
	 * 2000ZX, 2000ZY and 2000ZZ are the same ids that ConstGasHotWaterMethod passes as literals to
	 * stop an alarm and to read the check-alarm value and state. Changing them here does not
	 * change those calls.
	 */
	public final static String DEV_CONTROL_2000ZT = "2000ZT";
	public final static String DEV_CONTROL_2000ZU = "2000ZU";
	public final static String DEV_CONTROL_2000ZW = "2000ZW";
	public final static String DEV_CONTROL_2000ZX = "2000ZX";
	public final static String DEV_CONTROL_2000ZY = "2000ZY";
	public final static String DEV_CONTROL_2000ZZ = "2000ZZ";
	public final static String DEV_CONTROL_21900J = "21900J";
	public final static String DEV_CONTROL_21900K = "21900K";
	/**
	 * 61901k to 61901n reuse the letters of 61900k to 61900n, with the fifth character changed
	 * from 0 to 1, so they are separate ids.
	 */
	public final static String DEV_CONTROL_61901k = "61901k";
	public final static String DEV_CONTROL_61901l = "61901l";
	public final static String DEV_CONTROL_61901m = "61901m";
	public final static String DEV_CONTROL_61901n = "61901n";
	public final static String DEV_CONTROL_6190ZV = "6190ZV";
}
