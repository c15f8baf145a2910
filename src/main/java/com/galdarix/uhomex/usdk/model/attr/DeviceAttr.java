/*
 * Maps raw device attributes, which are string name/value pairs, onto typed fields of a subclass
 * and back again. Reflection finds each non-static, non-final field declared on the concrete
 * subclass that carries a KeyMap key. It caches each field and its annotations per class name in
 * two static maps shared by all instances. Incoming attributes flow through update into decode,
 * which turns the string into an Integer, String, Float, Boolean or enum value according to the
 * field's type and its value annotation. putAllFieldToAttrMap sends field values back through
 * encode into mAttrMap; getAllAttrs refreshes from the fields first, while getAttrs reads mAttrMap
 * as it stands.
 */
package com.galdarix.uhomex.usdk.model.attr;

import android.text.TextUtils;

import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhomex.usdk.annotation.KeyMap;
import com.galdarix.uhomex.usdk.annotation.ValueBoolMap;
import com.galdarix.uhomex.usdk.annotation.ValueEnumMap;
import com.galdarix.uhomex.usdk.annotation.ValueFloatMap;
import com.galdarix.uhomex.usdk.uSDKHelper;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DeviceAttr implements Serializable {
	/**
	 * Keyed by the subclass's class name, filled lazily by initFieldAndAnnotationMap and shared by
	 * every instance of every subclass.
	 */
	public static Map<String, Map<String, Field>> sClazzFieldMap; // 每个类的fieldMap

	public static Map<String, Map<String, Annotation[]>> sClazzAnnotationMap; // 每个类的annotationMap

	/**
	 * Raw attributes by name; resetAttrMap replaces this with the caller's map itself, so later
	 * encodes write into that same map.
	 */
	protected Map<String, uSDKDeviceAttribute> mAttrMap = new HashMap<String, uSDKDeviceAttribute>(); // 原始属性集

	// ------------------------ 构造器 ---------------------------------------
	public DeviceAttr() {
	}

	public DeviceAttr(Map<String, uSDKDeviceAttribute> attrMap) {
		resetAttrMap(attrMap);
	}

	// ---------------------- 初始化
	// ------------------------------------------------------
	private String getClassName() {
		return getClass().getName();
	}

	/**
	 * 获取fields映射, 子类中的所有KeyMap注解属性作为一个Field存入field的Map中
	 *
	 * @return 每个类的<属性的key,属性的field对应的map>
	 */
	public Map<String, Field> getFieldMap() {
		// Building the cache first keeps the lookup below non-null for this class, though the map
		// is empty when no field has a key.
		initFieldAndAnnotationMap();
		return sClazzFieldMap.get(getClassName());
	}

	/**
	 * 获取字段注解的映射
	 * 
	 * @return 每个类的属性<key,属性的annotation>
	 */
	public Map<String, Annotation[]> getAnnotationMap() {
		initFieldAndAnnotationMap();
		return sClazzAnnotationMap.get(getClassName());
	}

	/**
	 * 遍历当前类的字段， 获取有注解的字段映射到fieldMap(field的注解用KeyMap标示的key来做标示)和annotationMap(field的注解用KeyMap标示的key来做标示)
	 */
	public void initFieldAndAnnotationMap() {
		if (sClazzFieldMap == null) {
			sClazzFieldMap = new HashMap<String, Map<String, Field>>();
		}
		if (sClazzAnnotationMap == null) {
			sClazzAnnotationMap = new HashMap<String, Map<String, Annotation[]>>();
		}

		// 判断当前类的fieldMap是否已经积累
		String className = getClassName();
		// The scan runs again if either cache lacks this class, and both maps are rewritten
		// together, so they hold the same keys.
		if (sClazzFieldMap.get(className) == null || sClazzAnnotationMap.get(className) == null) {
			Map<String, Field> fieldMap = new HashMap<String, Field>(); // 存放每个字段的属性field映射
			Map<String, Annotation[]> annotationMap = new HashMap<String, Annotation[]>(); // 存放每给字段的注解的map
			// getDeclaredFields covers only the concrete class, so annotated fields of an
			// intermediate superclass are not mapped; if two fields share a key, the later one in
			// reflection order wins, and that order is unspecified.
			for (Field field : getClass().getDeclaredFields()) { // 对于子类的每个字段
				if (Modifier.isFinal(field.getModifiers()))
					continue; // 如果是常量
				if (Modifier.isStatic(field.getModifiers()))
					continue; // 如果是静态字段

				// 从keyMap中获取映射的key
				KeyMap keyMap = (KeyMap) uSDKHelper.findAnnotation(field.getAnnotations(), 0);
				String key = keyMap != null ? keyMap.key() : "";

				field.setAccessible(true);
				// A field without KeyMap, or with an empty key, is left out of both maps and is
				// never decoded or encoded.
				if (!TextUtils.isEmpty(key)) {
					fieldMap.put(key, field);
					annotationMap.put(key, field.getAnnotations());
				}
			}
			sClazzFieldMap.put(className, fieldMap);
			sClazzAnnotationMap.put(className, annotationMap);
		}
	}

	// ---------------------------------------------------------------------

	public void resetAttrMap(Map<String, uSDKDeviceAttribute> attrMap) {
		// The map is kept by reference and then decoded into fields; a null map leaves the fields
		// untouched and makes putAllFieldToAttrMap skip storing.
		mAttrMap = attrMap;
		update(attrMap);
	}

	// ---------------------------- 属性映射 ------------------------------------------

	public List<uSDKDeviceAttribute> getAllAttrs() {
		// Fields are encoded first, so the list reflects current field values; a key whose encode
		// yields null is stored and returned as a null element.
		putAllFieldToAttrMap();
		return new ArrayList<uSDKDeviceAttribute>(mAttrMap.values());
	}

	/**
	 * Reads mAttrMap without refreshing it from fields; keys that are absent or have empty values
	 * are skipped, and the result follows argument order.
	 */
	public List<uSDKDeviceAttribute> getAttrs(String... attrKeys) {
		List<uSDKDeviceAttribute> attrList = new ArrayList<uSDKDeviceAttribute>();
		for (String attrKey : attrKeys) {
			uSDKDeviceAttribute attr = mAttrMap.get(attrKey);
			if (attr != null && !TextUtils.isEmpty(attr.getAttrvalue()))
				attrList.add(attr);
		}
		return attrList;
	}

	// ---------------------------------------------------------------------

	// ------------------------ 编码,解码 ------------------------------------

	public void update(Map<String, uSDKDeviceAttribute> attrSource) {
		if (attrSource != null)
			for (uSDKDeviceAttribute uAttr : attrSource.values()) {
				update(uAttr);
			}
	}

	public void update(List<uSDKDeviceAttribute> attrSource) {
		for (uSDKDeviceAttribute uAttr : attrSource) {
			update(uAttr);
		}
	}

	public void update(String key, Map<String, uSDKDeviceAttribute> attrSource) {
		for (uSDKDeviceAttribute uAttr : attrSource.values()) {
			// Only attributes whose name equals key are applied; all others in the map are
			// ignored.
			if (uAttr.getAttrname() != null && uAttr.getAttrname().equals(key)) {
				update(uAttr);
			}
		}
	}

	public void update(uSDKDeviceAttribute attrSource) {
		if (attrSource != null && !TextUtils.isEmpty(attrSource.getAttrname())) {
			// 获取原属性的key和value
			String attrKey = attrSource.getAttrname();
			String attrVal = attrSource.getAttrvalue();

			// A null value is ignored, but an empty value still reaches decode, which returns null
			// for it and so clears the field.
			if (!TextUtils.isEmpty(attrKey) && attrVal != null) {
				Field fieldCache = getFieldMap().get(attrKey);
				if (fieldCache != null) { // 只处理有key映射的字段，即有注解的字段
					try {
						fieldCache.setAccessible(true);
						// Any decode miss, such as an unparsable number, a value outside the
						// mapped range or an unmatched string, yields null and overwrites the
						// previous field value.
						fieldCache.set(this, decode(attrSource, fieldCache.getType(), getAnnotationMap().get(attrKey)));
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public void putAllFieldToAttrMap() {
		for (Map.Entry<String, Field> fieldEntry : getFieldMap().entrySet()) {
			String fieldKey = fieldEntry.getKey();
			Field field = fieldEntry.getValue();
			try {
				field.setAccessible(true);
				Object value = field.get(this);
				// Null fields are skipped, so whatever entry mAttrMap already holds for that key
				// stays as it was.
				if (value != null && mAttrMap != null) {
					mAttrMap.put(fieldKey, encode(fieldKey, value));
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 属性[key-value]的值域转化为模型java键值[key-value]
	 * 
	 * @param attr
	 *            属性[key-value]
	 * @param type
	 *            类型
	 * @param keyMap
	 *            键字段映射
	 * @return 模型java值
	 */
	protected Object decode(uSDKDeviceAttribute attr, Class<?> type, Annotation[] keyMap) {
		Object result = null;
		if (attr != null && type != null && !TextUtils.isEmpty(attr.getAttrname()) && !TextUtils.isEmpty(attr.getAttrvalue())) {
			String attrvalue = attr.getAttrvalue();

			// -----------[值类型设置_int]---------------
			if (type.equals(Integer.class)) {
				try {
					result = Integer.parseInt(attrvalue);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

				// -----------[值类型设置_String]---------------
			} else if (type.equals(String.class)) {
				result = attrvalue;

				// -----------[值类型设置_float]单精度浮点数
			} else if (type.equals(Float.class)) {
				ValueFloatMap floatMap = (ValueFloatMap) uSDKHelper.findAnnotation(keyMap, 1);
				float minValue;
				float maxValue;
				float multiple;
				try {
					minValue = floatMap != null ? floatMap.minValue() : -Float.MAX_VALUE;
					maxValue = floatMap != null ? floatMap.maxValue() : Float.MAX_VALUE;
					multiple = floatMap != null ? floatMap.multiple() : 1;
					// The raw number is divided by multiple before the range check; with multiple
					// 10, min 0 and max 100, "255" gives 25.5 and is kept, while "2000" gives 200
					// and yields null. Without ValueFloatMap the value is taken as is.
					float temp = Float.parseFloat(attrvalue) / multiple;
					if (temp >= minValue && temp <= maxValue)
						result = temp;
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

				// ---------[值类型设置_boolean]------------
			} else if (type.equals(Boolean.class)) {
				ValueBoolMap boolMap = (ValueBoolMap) uSDKHelper.findAnnotation(keyMap, 1);
				// Without ValueBoolMap, or when the value matches neither string, the result is
				// null; trueVal is tested first, so if both strings are equal the result is true.
				if (boolMap != null) {
					String trueVal = boolMap.trueVal();
					String falseVal = boolMap.falseVal();
					if (!TextUtils.isEmpty(trueVal) && trueVal.equals(attrvalue)) {
						result = true;
					} else if (!TextUtils.isEmpty(falseVal) && falseVal.equals(attrvalue)) {
						result = false;
					}
				}

				// ----------[值类型设置_EnumElement]---------------
			} else if (type.getSuperclass().equals(Enum.class)) {
				ValueEnumMap mcuValue = (ValueEnumMap) uSDKHelper.findAnnotation(keyMap, 1);
				String[] mcuValues = mcuValue != null ? mcuValue.value() : null;

				if (mcuValues != null && mcuValues.length > 0) {
					// 判断attrvalue包含在模型map中
					for (int i = 0; i < mcuValues.length; i++) {
						String tempMcuValue = mcuValues[i];
						if (attrvalue.equals(tempMcuValue)) {
							try {
								Method getEnumList = Class.class.getMethod("getEnumConstants");
								getEnumList.setAccessible(true);
								Enum<?>[] objs = (Enum<?>[]) getEnumList.invoke(type);
								// A match at an index past the last constant gives nothing, and
								// later entries have larger indexes, so the result stays null.
								if (objs != null && objs.length > i) {
									return objs[i];
								}
							} catch (NoSuchMethodException e) {
								e.printStackTrace();
							} catch (InvocationTargetException e) {
								e.printStackTrace();
							} catch (IllegalAccessException e) {
								e.printStackTrace();
							}
						}
					}
				}

			}
		}

		return result;
	}

	/**
	 * 模型java键值[key-value]转化为属性[key-value]
	 * 
	 * @param key
	 *            属性键
	 * @param value
	 *            模型java值
	 * @return 属性[key-value]
	 */
	protected uSDKDeviceAttribute encode(String key, Object value) {
		uSDKDeviceAttribute attr = null;
		float temp;
		int i;

		if (!TextUtils.isEmpty(key) && value != null) {
			// --------[值类型设置_boolean]-----------
			if (value instanceof Boolean) {
				// Booleans need ValueBoolMap; without it encode returns null.
				Annotation[] annotations = getAnnotationMap().get(key);
				ValueBoolMap boolMap = (ValueBoolMap) uSDKHelper.findAnnotation(annotations, 1);
				if (boolMap != null) {
					String trueVal = boolMap.trueVal();
					String falseVal = boolMap.falseVal();
					attr = (Boolean) value ? new uSDKDeviceAttribute(key, trueVal) : new uSDKDeviceAttribute(key, falseVal);
				}
			}
			// -------------[值类型设置_int]------------
			else if (value instanceof Integer) {
				attr = new uSDKDeviceAttribute(key, String.valueOf(value));
			}
			// -----------[值类型设置_String]----------
			else if (value instanceof String) {
				attr = new uSDKDeviceAttribute(key, (String) value);
			}
			// -------------[值类型设置_float]---------
			else if (value instanceof Float) {
				temp = (Float) value;
				Annotation[] annotations = getAnnotationMap().get(key);
				ValueFloatMap mcuValue = (ValueFloatMap) uSDKHelper.findAnnotation(annotations, 1);
				float minValue = (mcuValue != null ? mcuValue.minValue() : -Float.MAX_VALUE);
				float maxValue = (mcuValue != null ? mcuValue.maxValue() : Float.MAX_VALUE);
				float multiple = (mcuValue != null ? mcuValue.multiple() : 1);
				if (temp >= minValue && temp <= maxValue) {
					// This reverses decode by multiplying back, so 25.5 with multiple 10 becomes
					// "255.0"; an out-of-range value gives null.
					attr = new uSDKDeviceAttribute(key, String.valueOf((float) (temp * multiple)));
				}
			}
			// ----------------[值类型设置_EnumElement]---------------
			else if (value instanceof Enum<?>) {
				Annotation[] annotations = getAnnotationMap().get(key);
				ValueEnumMap mcuValue = (ValueEnumMap) uSDKHelper.findAnnotation(annotations, 1);
				String[] mcuValues = mcuValue != null ? mcuValue.value() : null;
				// The ordinal indexes the ValueEnumMap list, so the second constant encodes as the
				// second entry; a constant beyond the list gives null.
				i = ((Enum<?>) value).ordinal();
				if (mcuValues != null && mcuValues.length > i) {
					attr = new uSDKDeviceAttribute(key, mcuValues[i]);
				}
			}
		}

		return attr;
	}

	/**
	 * Attribute categories, each carrying a display label returned by getName.
	 */
	public static enum AttrType {
		CMD("指令"), GROUP_CMD("组指令"), STATUS("状态");

		private String name;

		AttrType(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
