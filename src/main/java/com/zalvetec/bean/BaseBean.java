/*
 * Base for serializable JSON beans; subclasses fill their fields in parseJSON, and the public data
 * field can hold a nested bean of type T.
 */
package com.zalvetec.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 基本类：实现序列化，新建的bean是要继承于此类，再配上相应的成员变量。成员变量的name_同JSON数据的key一致，以方法parseJSON进行解析，生成成员变量数据。
 * 
 * @param <T>
 *            自定义的bean
 */
public abstract class BaseBean<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	public T data;

	/**
	 * 解析JSON数据
	 * 
	 * @param inputJsonObj
	 *            要解析的JSON数据
	 */
	public abstract T parseJSON(JSONObject inputJsonObj);
}
