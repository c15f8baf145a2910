/*
 * Request body for fetching push messages. The four setters fill app id, message ids, user id and
 * locale, and toJSON sends them as "appId", "messageIds", "userId" and "local". It is never parsed
 * or stored: parseJSON, cursorToBean and beanToValues return null.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request of PushLongMessage: the messages (ids) of a user of an app, in a language.
 */
public class PushMessageBean extends BaseBean<PushMessageBean> {
	private static final long serialVersionUID = 1L;
	private String mAppId;
	private String mMessageIds;
	private String mUserId;
	private String mLocal;

	@Override
	public PushMessageBean parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		try {
			// Setters that were never called leave null fields, which JSONObject.put drops from
			// the body.
			obj.put("appId", mAppId);
			// The message ids are written as one String value; no list is built here.
			obj.put("messageIds", mMessageIds);
			obj.put("userId", mUserId);
			obj.put("local", mLocal);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public PushMessageBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	public void setmAppId(String mAppId) {
		this.mAppId = mAppId;
	}

	public void setmMessageIds(String mMessageIds) {
		this.mMessageIds = mMessageIds;
	}

	public void setmUserId(String mUserId) {
		this.mUserId = mUserId;
	}

	public void setmLocal(String mLocal) {
		this.mLocal = mLocal;
	}
}
