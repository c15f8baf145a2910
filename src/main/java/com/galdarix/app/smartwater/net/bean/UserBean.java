/*
 * Holds a user as a base record plus a profile, each created empty with the bean, and serializes
 * them as one JSON object that nests each part's own JSON. setInfo stores a contact value in the
 * base record according to its type.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBean extends BaseBean<UserBean>
{

	private static final long serialVersionUID = 1L;
	public static final int TYPE_EMAIL = 1;
	public static final int TYPE_PHONE = 2;

	private UserBaseBean mBaseBean = new UserBaseBean();
	private UserProfileBean mUserProfile = new UserProfileBean();

	@Override
	public UserBean parseJSON(JSONObject jsonObj)
	{

		return null;
	}

	@Override
	public JSONObject toJSON()
	{
		JSONObject obj = new JSONObject();
		// A JSONException is only printed, so the returned object may lack one or both keys.
		try
		{
			obj.put("userBase", mBaseBean.toJSON());
			obj.put("userProfile", mUserProfile.toJSON());
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		return obj;
	}

	@Override
	public UserBean cursorToBean(Cursor cursor)
	{

		return null;
	}

	@Override
	public ContentValues beanToValues()
	{

		return null;
	}

	/**
	 * Only TYPE_EMAIL sets the email; any other type, not just TYPE_PHONE, is stored as the mobile
	 * number.
	 */
	public void setInfo(String value, int type)
	{
		if (type == TYPE_EMAIL)
		{
			mBaseBean.setEmail(value);
		} else
		{
			mBaseBean.setMobile(value);
		}
	}

	@Override
	public String toString()
	{
		return mBaseBean.toString()+"::::::::::::::::::::;"+mUserProfile.toString();
	}

}
