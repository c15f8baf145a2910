package com.galdarix.uhome.gasboiler.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * T is the concrete bean type that parseJSON returns.
 */
public abstract class BaseBean<T> implements Serializable,IDB<T> {
	/**
	 * JSON object转化为BEAN对象
	 * 
	 * @param jsonObj
	 *            对应的JSON Object
	 * @return 对应的BEAN对象
	 */
	public abstract T parseJSON(JSONObject jsonObj);

	/**
	 * 由BEAN对象转成JSON对象
	 * 
	 * @return JSON对象
	 */
	public abstract JSONObject toJSON();

}
