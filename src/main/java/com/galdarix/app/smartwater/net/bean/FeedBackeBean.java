/*
 * Carries one feedback entry to the server. The setters fill title, content and author, and toJSON
 * writes them. Only toJSON does any work; the reading and database methods return null.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One feedback (title, text, the user who wrote it); sent under "feedback" by UserAPIUserHelpAndFeedback.
 */
public class FeedBackeBean extends BaseBean<FeedBackeBean> {
	private static final long serialVersionUID = 1L;
	private String mTitle;
	private String mContent;
	private String mCreateUser;

	@Override
	public FeedBackeBean parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		// A field whose setter was never called is null and is therefore left out of the JSON.
		JSONObject obj = new JSONObject();
		try {
			obj.put("title", mTitle);
			obj.put("content", mContent);
			// The author is sent under the key "creator", not under the field's own name.
			obj.put("creator", mCreateUser);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public FeedBackeBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public void setContent(String mContent) {
		this.mContent = mContent;
	}

	public void setCreateUser(String mCreateUser) {
		this.mCreateUser = mCreateUser;
	}
}
