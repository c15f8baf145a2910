/*
 * Keeps one lazily created instance holding a map from attribute identifiers defined in ConstHeart
 * to Chinese display names. The constructor fills every entry once, and getDeviceAttrName only
 * reads the map afterwards. getInstance is synchronized, so first calls made at the same time
 * still build a single instance.
 */
package ellatia.data;

import java.util.HashMap;

import ellatia.consts.ConstHeart;

/**
 * Display names of device attributes, as ConstHeart names them, for the attribute lists of
 * ControlManager.initAttrLists.
 */
public class UsdkData {
	private static UsdkData sInstance;
	/**
	 * Names need not be unique: the 619002 and 619003 constants get the same text, so a name
	 * cannot be used to find its key.
	 */
	private final HashMap<String, String> device_attrNames = new HashMap<String, String>();

	private UsdkData() {
		device_attrNames.put(ConstHeart.DEV_CONTROL_619001, "循环泵");
		device_attrNames.put(ConstHeart.DEV_CONTROL_619002, "热水器控制");
		device_attrNames.put(ConstHeart.DEV_CONTROL_619003, "热水器控制");
		device_attrNames.put(ConstHeart.DEV_CONTROL_61900A, "浴霸风暖控制");
		device_attrNames.put(ConstHeart.DEV_CONTROL_61900B, "负氧离子");
		device_attrNames.put(ConstHeart.DEV_CONTROL_61900C, "换气扇控制");
		device_attrNames.put(ConstHeart.DEV_CONTROL_61900D, "照明控制");
		device_attrNames.put(ConstHeart.DEV_CONTROL_61900E, "干燥");
		device_attrNames.put(ConstHeart.DEV_CONTROL_21900Q, "接入品牌");
		// Lookups are case-sensitive, and this key differs from the 61900E key only in case; if
		// two constants held the same string, the later put would replace the earlier name.
		device_attrNames.put(ConstHeart.DEV_CONTROL_61900e, "水量");
		device_attrNames.put(ConstHeart.DEV_CONTROL_619012, "路由器通电标志");
		device_attrNames.put(ConstHeart.DEV_CONTROL_61900z, "累计用水量");
		device_attrNames.put(ConstHeart.DEV_CONTROL_21900a, "回水预约");
		device_attrNames.put(ConstHeart.DEV_CONTROL_21900b, "回水");
		device_attrNames.put(ConstHeart.DEV_CONTROL_61900q, "报警类型");
		device_attrNames.put(ConstHeart.DEV_CONTROL_61900p, "回水状态");
		device_attrNames.put(ConstHeart.DEV_CONTROL_61900t, "循环泵开关");
		device_attrNames.put(ConstHeart.DEV_CONTROL_61900u, "循环泵预约");
		device_attrNames.put(ConstHeart.DEV_CONTROL_61900w, "总功率");
		device_attrNames.put(ConstHeart.DEV_CONTROL_61900d, "回水设定温度");
		device_attrNames.put(ConstHeart.DEV_CONTROL_61900f, "回水实时温度");
		device_attrNames.put(ConstHeart.DEV_CONTROL_61900y, "负氧离子浓度");
		device_attrNames.put(ConstHeart.DEV_CONTROL_61900x, "工作状态");
		device_attrNames.put(ConstHeart.DEV_CONTROL_61900i, "能效等级");
		device_attrNames.put(ConstHeart.DEV_CONTROL_61900v, "热水器状态");
	}

	public static synchronized UsdkData getInstance() {
		if (sInstance == null) {
			sInstance = new UsdkData();
		}
		return sInstance;
	}

	/** null when the attribute has no display name. */
	public String getDeviceAttrName(String attrName) {
		// An unknown or null attribute name gives null, because the map has no null key.
		return device_attrNames.get(attrName);
	}
}
