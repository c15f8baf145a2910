/*
 * Holds a user's login name, email and mobile number and converts them to and from JSON. parseJSON
 * builds a fresh bean, stores it in the private bean field and returns it, so the receiver's own
 * three fields are unchanged. toJSON writes this instance's fields and adds a constant accType.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBaseBean extends BaseBean<UserBaseBean> {
    private static final long serialVersionUID = 1L;
    private String mLoginName;
    private String mEmail;
    private String mMobile;
    /**
     * Holds the last bean produced by parseJSON on this instance; each call replaces it.
     */
    private UserBaseBean bean;

    /**
     * optString falls back to an empty string for missing keys, so nothing here throws and none of
     * the three fields of the result is null.
     */
    @Override
    public UserBaseBean parseJSON(JSONObject jsonObj) {
        bean = new UserBaseBean();
        bean.setEmail(jsonObj.optString("email"));
        bean.setLoginName(jsonObj.optString("loginName"));
        bean.setMobile(jsonObj.optString("mobile"));
        return bean;
    }

    /**
     * accType is written as the number 0, not as a string, whatever this bean holds.
     */
    @Override
    public JSONObject toJSON() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("email", mEmail);
            obj.put("loginName", mLoginName);
            obj.put("mobile", mMobile);
            obj.put("accType", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public UserBaseBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

    public String getLoginName() {
        return mLoginName;
    }

    public void setLoginName(String mLoginName) {
        this.mLoginName = mLoginName;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mMobile) {
        this.mMobile = mMobile;
    }

}
