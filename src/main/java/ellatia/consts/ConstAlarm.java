/*
 * Maps six-character alarm codes, all beginning with 5190, to Chinese description texts. Each code
 * is a public string constant, and the _V constant beside it holds its text. GetAlarmMessage takes
 * a code string and walks an if/else chain, comparing the input against each code constant in
 * turn. It returns the paired text on the first match, or null once the chain is exhausted. The
 * class keeps no mutable state and needs no setup, so the lookup can be called at any time and in
 * any order.
 */
package ellatia.consts;

/**
 * Every member is static, and since no constructor is declared, Java supplies a public no-argument
 * one. Each X constant holds the code spelled exactly as its name ends, and the matching X_V
 * constant holds the text GetAlarmMessage returns for that code.
 */
public class ConstAlarm
{
	/**
	 * Codes and texts are compile-time constants, so Java copies their values into any class that
	 * reads them when that class is compiled; changing a value here only reaches those classes
	 * once they are recompiled too. The text paired with 519000 means "alarm cleared", so a lookup
	 * returning it signals the end of an alarm rather than a fault.
	 */
	public final static String MSG_ALARM_519000 = "519000";
	/**
	 * The _V texts are Chinese string literals, so javac must read this source with the character
	 * encoding it was saved in (set with -encoding); a mismatch garbles every returned text
	 * without any compile error.
	 */
	public final static String MSG_ALARM_519000_V = "报警解除";
	public final static String MSG_ALARM_519001 = "519001";
	public final static String MSG_ALARM_519001_V = "漏电";
	public final static String MSG_ALARM_519002 = "519002";
	public final static String MSG_ALARM_519002_V = "水箱温度超过90度";
	public final static String MSG_ALARM_519003 = "519003";
	public final static String MSG_ALARM_519003_V = "水箱温度传感器故障";
	public final static String MSG_ALARM_519004 = "519004";
	public final static String MSG_ALARM_519004_V = "集热器温度传感器故障";
	public final static String MSG_ALARM_519005 = "519005";
	public final static String MSG_ALARM_519005_V = "零冷水温度传感器";
	/**
	 * The digit-only run skips 519006, so a lookup of that code falls through to null like any
	 * other undeclared code.
	 */
	public final static String MSG_ALARM_519007 = "519007";
	public final static String MSG_ALARM_519007_V = "显示板通讯故障";
	/**
	 * From here on, the sixth character can be a letter, and upper and lower case form separate
	 * codes: 51900A is declared but 51900a is not, so a lookup of "51900a" returns null.
	 */
	public final static String MSG_ALARM_51900A = "51900A";
	public final static String MSG_ALARM_51900A_V = "系统缺水";
	public final static String MSG_ALARM_51900B = "51900B";
	public final static String MSG_ALARM_51900B_V = "水压差开关故障";
	public final static String MSG_ALARM_51900C = "51900C";
	public final static String MSG_ALARM_51900C_V = "燃烧状态，CH 温升≥10K/5S";
	public final static String MSG_ALARM_51900D = "51900D";
	public final static String MSG_ALARM_51900D_V = "检测到火焰信号30S 内，CH 温升≤5K";
	public final static String MSG_ALARM_51900E = "51900E";
	public final static String MSG_ALARM_51900E_V = "（水压传感器）采暖系统漏水、水压传感器故障或自来水水压低";
	public final static String MSG_ALARM_51900F = "51900F";
	public final static String MSG_ALARM_51900F_V = "DHW传感器开路";
	public final static String MSG_ALARM_51900G = "51900G";
	public final static String MSG_ALARM_51900G_V = "DHW传感器短路";
	public final static String MSG_ALARM_51900H = "51900H";
	public final static String MSG_ALARM_51900H_V = "CH供水传感器开路";
	public final static String MSG_ALARM_51900I = "51900I";
	public final static String MSG_ALARM_51900I_V = "CH供水传感器短路";
	public final static String MSG_ALARM_51900J = "51900J";
	public final static String MSG_ALARM_51900J_V = "CH回水传感器开路";
	public final static String MSG_ALARM_51900K = "51900K";
	public final static String MSG_ALARM_51900K_V = "CH回水传感器短路";
	public final static String MSG_ALARM_51900L = "51900L";
	public final static String MSG_ALARM_51900L_V = "主辅芯片通信故障";
	public final static String MSG_ALARM_51900M = "51900M";
	public final static String MSG_ALARM_51900M_V = "室外传感器开路";
	/**
	 * 51900G and 51900N carry the same text, "DHW sensor short circuit", so a caller holding only
	 * the returned text cannot tell which of the two codes raised it.
	 */
	public final static String MSG_ALARM_51900N = "51900N";
	public final static String MSG_ALARM_51900N_V = "DHW传感器短路";
	public final static String MSG_ALARM_51900O = "51900O";
	public final static String MSG_ALARM_51900O_V = "生活热水传感器开路或短路";
	public final static String MSG_ALARM_51900P = "51900P";
	public final static String MSG_ALARM_51900P_V = "采暖NTC开路或短路";
	public final static String MSG_ALARM_51900Q = "51900Q";
	public final static String MSG_ALARM_51900Q_V = "气压开关开路（燃气阀未开启）";
	public final static String MSG_ALARM_51900R = "51900R";
	public final static String MSG_ALARM_51900R_V = "气压开关开路（燃气阀未开启，1h连续5次）";
	public final static String MSG_ALARM_51900S = "51900S";
	public final static String MSG_ALARM_51900S_V = "储水罐循环水流量过小";
	public final static String MSG_ALARM_51900T = "51900T";
	public final static String MSG_ALARM_51900T_V = "储水罐温度传感器开路";
	/**
	 * 51900t and 51900T differ only in case and describe unrelated faults. The lower-case code
	 * means a flame is still present more than 4 seconds after the gas valve closes, while the
	 * upper-case code means the storage tank temperature sensor is open circuit. String.equals
	 * compares case, so each lookup returns its own text.
	 */
	public final static String MSG_ALARM_51900t = "51900t";
	public final static String MSG_ALARM_51900t_V = "燃气阀关闭火焰存在超过4s";
	public final static String MSG_ALARM_51900u = "51900u";
	public final static String MSG_ALARM_51900u_V = "显示屏通信故障";
	public final static String MSG_ALARM_51900U = "51900U";
	public final static String MSG_ALARM_51900U_V = "储水罐温度传感器短路";
	public final static String MSG_ALARM_51900v = "51900v";
	public final static String MSG_ALARM_51900v_V = "三次点火失败";
	public final static String MSG_ALARM_51900V = "51900V";
	public final static String MSG_ALARM_51900V_V = "洗浴回水温度传感器开路";
	public final static String MSG_ALARM_51900W = "51900W";
	public final static String MSG_ALARM_51900W_V = "洗浴回水温度传感器短路";
	public final static String MSG_ALARM_51900w = "51900w";
	public final static String MSG_ALARM_51900w_V = "水温过热保护装置启动";
	public final static String MSG_ALARM_51900X = "51900X";
	public final static String MSG_ALARM_51900X_V = "太阳能储水温度传感器开路";
	public final static String MSG_ALARM_51900x = "51900x";
	public final static String MSG_ALARM_51900x_V = "烟温过热保护装置启动";
	public final static String MSG_ALARM_51900Y = "51900Y";
	public final static String MSG_ALARM_51900Y_V = "太阳能储水温度传感器短路";
	public final static String MSG_ALARM_51900y = "51900y";
	public final static String MSG_ALARM_51900y_V = "风机控制范围错误";
	public final static String MSG_ALARM_51900Z = "51900Z";
	public final static String MSG_ALARM_51900Z_V = "水压小于0.5bar或水压传感器故障";
	/**
	 * The lower-case codes from 51900b onward are declared after the upper-case run, but
	 * GetAlarmMessage interleaves them with it; declaration order has no effect on what a lookup
	 * returns.
	 */
	public final static String MSG_ALARM_51900b = "51900b";
	public final static String MSG_ALARM_51900b_V = "软水通讯故障";
	public final static String MSG_ALARM_51900c = "51900c";
	public final static String MSG_ALARM_51900c_V = "净水通讯故障";
	public final static String MSG_ALARM_51900d = "51900d";
	public final static String MSG_ALARM_51900d_V = "锅炉通讯故障";
	public final static String MSG_ALARM_51900e = "51900e";
	public final static String MSG_ALARM_51900e_V = "普通热泵通讯故障";
	public final static String MSG_ALARM_51900f = "51900f";
	public final static String MSG_ALARM_51900f_V = "CO2通讯故障";
	public final static String MSG_ALARM_51900g = "51900g";
	public final static String MSG_ALARM_51900g_V = "燃气通讯故障";
	public final static String MSG_ALARM_51900p = "51900p";
	public final static String MSG_ALARM_51900p_V = "硬件、芯片电路故障";
	public final static String MSG_ALARM_51900q = "51900q";
	public final static String MSG_ALARM_51900q_V = "火焰检测电路故障";
	public final static String MSG_ALARM_51900r = "51900r";
	public final static String MSG_ALARM_51900r_V = "关机功能故障";
	public final static String MSG_ALARM_51900s = "51900s";
	public final static String MSG_ALARM_51900s_V = "寄生火焰存在";
	/**
	 * The text for 519010 is "water pressure above 2.5 bar or pressure sensor fault", the
	 * upper-bound counterpart of 51900Z's "below 0.5 bar".
	 */
	public final static String MSG_ALARM_519010 = "519010";
	public final static String MSG_ALARM_519010_V = "水压大于2.5bar或水压传感器故障";
	public final static String MSG_ALARM_519011 = "519011";
	public final static String MSG_ALARM_519011_V = "水压开关水泵未转闭合";
	public final static String MSG_ALARM_519012 = "519012";
	public final static String MSG_ALARM_519012_V = "水压开关水泵转未闭合";
	public final static String MSG_ALARM_519013 = "519013";
	public final static String MSG_ALARM_519013_V = "报警器通讯故障";
	public final static String MSG_ALARM_519014 = "519014";
	public final static String MSG_ALARM_519014_V = "R485通讯故障";
	/**
	 * 51901d and 519001 both describe electrical leakage, in slightly different wording, yet they
	 * are distinct codes, each with its own branch and text.
	 */
	public final static String MSG_ALARM_51901d = "51901d";
	public final static String MSG_ALARM_51901d_V = "漏电报警";
	public final static String MSG_ALARM_51901e = "51901e";
	public final static String MSG_ALARM_51901e_V = "超温报警";
	public final static String MSG_ALARM_51901f = "51901f";
	public final static String MSG_ALARM_51901f_V = "胆内温度传感器故障";
	public final static String MSG_ALARM_51901g = "51901g";
	public final static String MSG_ALARM_51901g_V = "环境温度传感器故障";
	public final static String MSG_ALARM_51901h = "51901h";
	public final static String MSG_ALARM_51901h_V = "蒸发温度传感器故障";
	public final static String MSG_ALARM_51901i = "51901i";
	public final static String MSG_ALARM_51901i_V = "排气温度传感器故障";
	public final static String MSG_ALARM_51901j = "51901j";
	public final static String MSG_ALARM_51901j_V = "通讯故障主控板和显示板通讯异常";
	public final static String MSG_ALARM_51901k = "51901k";
	public final static String MSG_ALARM_51901k_V = "压力开关保护";
	public final static String MSG_ALARM_51901l = "51901l";
	public final static String MSG_ALARM_51901l_V = "环境温度保护";
	public final static String MSG_ALARM_51901m = "51901m";
	public final static String MSG_ALARM_51901m_V = "记忆芯片故障";
	public final static String MSG_ALARM_51901o = "51901o";
	public final static String MSG_ALARM_51901o_V = "通讯故障,外机板和水箱板";
	public final static String MSG_ALARM_51901p = "51901p";
	public final static String MSG_ALARM_51901p_V = "吸气温度传感器故障";
	/**
	 * 51901v and 51901x carry identical text ("compressor protection"), and 51901z has a close
	 * variant of it; mapping a returned text back to a single code is therefore not possible for
	 * these three.
	 */
	public final static String MSG_ALARM_51901v = "51901v";
	public final static String MSG_ALARM_51901v_V = "压机保护";
	public final static String MSG_ALARM_51901x = "51901x";
	public final static String MSG_ALARM_51901x_V = "压机保护";
	public final static String MSG_ALARM_51901z = "51901z";
	public final static String MSG_ALARM_51901z_V = "压缩机保护";
	/**
	 * In the 51901 group, upper- and lower-case codes are also unrelated. 51901I means an outlet
	 * water temperature sensor fault, while 51901i means an exhaust temperature sensor fault.
	 */
	public final static String MSG_ALARM_51901I = "51901I";
	public final static String MSG_ALARM_51901I_V = "出水温度传感器异常";
	public final static String MSG_ALARM_51901J = "51901J";
	public final static String MSG_ALARM_51901J_V = "加热水泵异常";
	public final static String MSG_ALARM_51901K = "51901K";
	public final static String MSG_ALARM_51901K_V = "出水温度异常";
	public final static String MSG_ALARM_51901L = "51901L";
	public final static String MSG_ALARM_51901L_V = "水箱温度传感器异常";
	public final static String MSG_ALARM_51901M = "51901M";
	public final static String MSG_ALARM_51901M_V = "环境温度传感器异常";
	public final static String MSG_ALARM_51901N = "51901N";
	public final static String MSG_ALARM_51901N_V = "蒸发器出口温度传感器异常";
	public final static String MSG_ALARM_51901O = "51901O";
	public final static String MSG_ALARM_51901O_V = "排气温度传感器异常";
	public final static String MSG_ALARM_51901P = "51901P";
	public final static String MSG_ALARM_51901P_V = "外机板和线控器通讯故障";
	public final static String MSG_ALARM_51901Q = "51901Q";
	public final static String MSG_ALARM_51901Q_V = "高压保护异常";
	public final static String MSG_ALARM_51901R = "51901R";
	public final static String MSG_ALARM_51901R_V = "高电压异常";
	public final static String MSG_ALARM_51901W = "51901W";
	public final static String MSG_ALARM_51901W_V = "进水温度传感器异常";
	public final static String MSG_ALARM_51901Y = "51901Y";
	public final static String MSG_ALARM_51901Y_V = "电源AC电流过高";
	public final static String MSG_ALARM_51901Z = "51901Z";
	public final static String MSG_ALARM_51901Z_V = "压缩机电机不转";
	/**
	 * The 51902 group declares digits 1 through 7 plus the single letter c; 519020 and 519028 are
	 * not declared and so return null.
	 */
	public final static String MSG_ALARM_519021 = "519021";
	public final static String MSG_ALARM_519021_V = "压缩机排气温度过高";
	public final static String MSG_ALARM_519022 = "519022";
	public final static String MSG_ALARM_519022_V = "压力开关动作";
	public final static String MSG_ALARM_519023 = "519023";
	public final static String MSG_ALARM_519023_V = "风扇电机不运转";
	public final static String MSG_ALARM_519024 = "519024";
	public final static String MSG_ALARM_519024_V = "DC电流上升过快";
	public final static String MSG_ALARM_519025 = "519025";
	public final static String MSG_ALARM_519025_V = "DC电压异常";
	public final static String MSG_ALARM_519026 = "519026";
	public final static String MSG_ALARM_519026_V = "电流值异常低出热水温度达不到设定值";
	public final static String MSG_ALARM_519027 = "519027";
	public final static String MSG_ALARM_519027_V = "电流值异常低";
	/**
	 * Adding a code takes both a constant pair here and a branch in GetAlarmMessage. A pair
	 * without a branch compiles cleanly, but looking it up still returns null.
	 */
	public final static String MSG_ALARM_51902c = "51902c";
	public final static String MSG_ALARM_51902c_V = "压力开关不良";

	// Returns the description for an alarm code, or null if the code is unknown.
	public static String GetAlarmMessage(String equeipmentId)
	{
		// Each branch calls equals on the constant rather than on the argument, so a null argument
		// matches nothing and falls through to null instead of throwing. The argument named
		// equeipmentId is compared only against the alarm code constants. Matching is exact, with
		// no trimming or case folding, so " 519000" or "51900a" also return null. All declared
		// codes are distinct, so branch order affects only how many comparisons run: a miss runs
		// one per declared code, and "51902c", the last branch, runs all of them before it
		// matches.
		if(MSG_ALARM_519000.equals(equeipmentId)) return MSG_ALARM_519000_V;
		else if(MSG_ALARM_519001.equals(equeipmentId)) return MSG_ALARM_519001_V;
		else if(MSG_ALARM_519002.equals(equeipmentId)) return MSG_ALARM_519002_V;
		else if(MSG_ALARM_519003.equals(equeipmentId)) return MSG_ALARM_519003_V;
		else if(MSG_ALARM_519004.equals(equeipmentId)) return MSG_ALARM_519004_V;
		else if(MSG_ALARM_519005.equals(equeipmentId)) return MSG_ALARM_519005_V;
		else if(MSG_ALARM_519007.equals(equeipmentId)) return MSG_ALARM_519007_V;
		else if(MSG_ALARM_51900A.equals(equeipmentId)) return MSG_ALARM_51900A_V;
		else if(MSG_ALARM_51900b.equals(equeipmentId)) return MSG_ALARM_51900b_V;
		else if(MSG_ALARM_51900B.equals(equeipmentId)) return MSG_ALARM_51900B_V;
		else if(MSG_ALARM_51900c.equals(equeipmentId)) return MSG_ALARM_51900c_V;
		else if(MSG_ALARM_51900C.equals(equeipmentId)) return MSG_ALARM_51900C_V;
		else if(MSG_ALARM_51900d.equals(equeipmentId)) return MSG_ALARM_51900d_V;
		else if(MSG_ALARM_51900D.equals(equeipmentId)) return MSG_ALARM_51900D_V;
		else if(MSG_ALARM_51900e.equals(equeipmentId)) return MSG_ALARM_51900e_V;
		else if(MSG_ALARM_51900E.equals(equeipmentId)) return MSG_ALARM_51900E_V;
		else if(MSG_ALARM_51900f.equals(equeipmentId)) return MSG_ALARM_51900f_V;
		else if(MSG_ALARM_51900F.equals(equeipmentId)) return MSG_ALARM_51900F_V;
		else if(MSG_ALARM_51900g.equals(equeipmentId)) return MSG_ALARM_51900g_V;
		else if(MSG_ALARM_51900G.equals(equeipmentId)) return MSG_ALARM_51900G_V;
		else if(MSG_ALARM_51900H.equals(equeipmentId)) return MSG_ALARM_51900H_V;
		else if(MSG_ALARM_51900I.equals(equeipmentId)) return MSG_ALARM_51900I_V;
		else if(MSG_ALARM_51900J.equals(equeipmentId)) return MSG_ALARM_51900J_V;
		else if(MSG_ALARM_51900K.equals(equeipmentId)) return MSG_ALARM_51900K_V;
		else if(MSG_ALARM_51900L.equals(equeipmentId)) return MSG_ALARM_51900L_V;
		else if(MSG_ALARM_51900M.equals(equeipmentId)) return MSG_ALARM_51900M_V;
		else if(MSG_ALARM_51900N.equals(equeipmentId)) return MSG_ALARM_51900N_V;
		else if(MSG_ALARM_51900O.equals(equeipmentId)) return MSG_ALARM_51900O_V;
		else if(MSG_ALARM_51900p.equals(equeipmentId)) return MSG_ALARM_51900p_V;
		else if(MSG_ALARM_51900P.equals(equeipmentId)) return MSG_ALARM_51900P_V;
		else if(MSG_ALARM_51900q.equals(equeipmentId)) return MSG_ALARM_51900q_V;
		else if(MSG_ALARM_51900Q.equals(equeipmentId)) return MSG_ALARM_51900Q_V;
		else if(MSG_ALARM_51900r.equals(equeipmentId)) return MSG_ALARM_51900r_V;
		else if(MSG_ALARM_51900R.equals(equeipmentId)) return MSG_ALARM_51900R_V;
		else if(MSG_ALARM_51900s.equals(equeipmentId)) return MSG_ALARM_51900s_V;
		else if(MSG_ALARM_51900S.equals(equeipmentId)) return MSG_ALARM_51900S_V;
		else if(MSG_ALARM_51900T.equals(equeipmentId)) return MSG_ALARM_51900T_V;
		else if(MSG_ALARM_51900t.equals(equeipmentId)) return MSG_ALARM_51900t_V;
		else if(MSG_ALARM_51900u.equals(equeipmentId)) return MSG_ALARM_51900u_V;
		else if(MSG_ALARM_51900U.equals(equeipmentId)) return MSG_ALARM_51900U_V;
		else if(MSG_ALARM_51900v.equals(equeipmentId)) return MSG_ALARM_51900v_V;
		else if(MSG_ALARM_51900V.equals(equeipmentId)) return MSG_ALARM_51900V_V;
		else if(MSG_ALARM_51900W.equals(equeipmentId)) return MSG_ALARM_51900W_V;
		else if(MSG_ALARM_51900w.equals(equeipmentId)) return MSG_ALARM_51900w_V;
		else if(MSG_ALARM_51900X.equals(equeipmentId)) return MSG_ALARM_51900X_V;
		else if(MSG_ALARM_51900x.equals(equeipmentId)) return MSG_ALARM_51900x_V;
		else if(MSG_ALARM_51900Y.equals(equeipmentId)) return MSG_ALARM_51900Y_V;
		else if(MSG_ALARM_51900y.equals(equeipmentId)) return MSG_ALARM_51900y_V;
		else if(MSG_ALARM_51900Z.equals(equeipmentId)) return MSG_ALARM_51900Z_V;
		else if(MSG_ALARM_519010.equals(equeipmentId)) return MSG_ALARM_519010_V;
		else if(MSG_ALARM_519011.equals(equeipmentId)) return MSG_ALARM_519011_V;
		else if(MSG_ALARM_519012.equals(equeipmentId)) return MSG_ALARM_519012_V;
		else if(MSG_ALARM_519013.equals(equeipmentId)) return MSG_ALARM_519013_V;
		else if(MSG_ALARM_519014.equals(equeipmentId)) return MSG_ALARM_519014_V;
		
		else if(MSG_ALARM_51901d.equals(equeipmentId)) return MSG_ALARM_51901d_V;
		else if(MSG_ALARM_51901e.equals(equeipmentId)) return MSG_ALARM_51901e_V;
		else if(MSG_ALARM_51901f.equals(equeipmentId)) return MSG_ALARM_51901f_V;
		else if(MSG_ALARM_51901g.equals(equeipmentId)) return MSG_ALARM_51901g_V;
        else if(MSG_ALARM_51901h.equals(equeipmentId)) return MSG_ALARM_51901h_V;
        else if(MSG_ALARM_51901i.equals(equeipmentId)) return MSG_ALARM_51901i_V;
        else if(MSG_ALARM_51901j.equals(equeipmentId)) return MSG_ALARM_51901j_V;
        else if(MSG_ALARM_51901k.equals(equeipmentId)) return MSG_ALARM_51901k_V;
        else if(MSG_ALARM_51901l.equals(equeipmentId)) return MSG_ALARM_51901l_V;
        else if(MSG_ALARM_51901m.equals(equeipmentId)) return MSG_ALARM_51901m_V;
        else if(MSG_ALARM_51901o.equals(equeipmentId)) return MSG_ALARM_51901o_V;
        else if(MSG_ALARM_51901p.equals(equeipmentId)) return MSG_ALARM_51901p_V;
        else if(MSG_ALARM_51901x.equals(equeipmentId)) return MSG_ALARM_51901x_V;
        else if(MSG_ALARM_51901v.equals(equeipmentId)) return MSG_ALARM_51901v_V;
        else if(MSG_ALARM_51901z.equals(equeipmentId)) return MSG_ALARM_51901z_V;
        
        else if(MSG_ALARM_51901I.equals(equeipmentId)) return MSG_ALARM_51901I_V;
        else if(MSG_ALARM_51901J.equals(equeipmentId)) return MSG_ALARM_51901J_V;
        else if(MSG_ALARM_51901K.equals(equeipmentId)) return MSG_ALARM_51901K_V;
        else if(MSG_ALARM_51901L.equals(equeipmentId)) return MSG_ALARM_51901L_V;
        else if(MSG_ALARM_51901M.equals(equeipmentId)) return MSG_ALARM_51901M_V;
        else if(MSG_ALARM_51901N.equals(equeipmentId)) return MSG_ALARM_51901N_V;
        else if(MSG_ALARM_51901O.equals(equeipmentId)) return MSG_ALARM_51901O_V;
        else if(MSG_ALARM_51901P.equals(equeipmentId)) return MSG_ALARM_51901P_V;
        else if(MSG_ALARM_51901Q.equals(equeipmentId)) return MSG_ALARM_51901Q_V;
        else if(MSG_ALARM_51901R.equals(equeipmentId)) return MSG_ALARM_51901R_V;
        else if(MSG_ALARM_51901W.equals(equeipmentId)) return MSG_ALARM_51901W_V;
        else if(MSG_ALARM_51901Y.equals(equeipmentId)) return MSG_ALARM_51901Y_V;
        else if(MSG_ALARM_51901Z.equals(equeipmentId)) return MSG_ALARM_51901Z_V;
        else if(MSG_ALARM_519021.equals(equeipmentId)) return MSG_ALARM_519021_V;
        else if(MSG_ALARM_519022.equals(equeipmentId)) return MSG_ALARM_519022_V;
        else if(MSG_ALARM_519023.equals(equeipmentId)) return MSG_ALARM_519023_V;
        else if(MSG_ALARM_519024.equals(equeipmentId)) return MSG_ALARM_519024_V;
        else if(MSG_ALARM_519025.equals(equeipmentId)) return MSG_ALARM_519025_V;
        else if(MSG_ALARM_519026.equals(equeipmentId)) return MSG_ALARM_519026_V;
        else if(MSG_ALARM_519027.equals(equeipmentId)) return MSG_ALARM_519027_V;
        else if(MSG_ALARM_51902c.equals(equeipmentId)) return MSG_ALARM_51902c_V;

		// Reached for null, undeclared or differently spelled input. Callers must check the result
		// for null before calling methods on it, since doing so on null throws a
		// NullPointerException.
		return null;
	}
}
