/*
 * Posts a feedback entry to a fixed path, wrapping the bean's JSON under a "feedback" key inside
 * the "data" parameter. The reply is parsed into a response that adds no fields.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.FeedBackeBean;
import com.galdarix.net.http.BasicResponse;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAPIUserHelpAndFeedback extends HaierServerAPI {
	private String feedBack;
	public static String sUrl = "/commonapp/apps/MB-GASBOILER-0000/feedbacks";
	private FeedBackeBean backeBean;

	public UserAPIUserHelpAndFeedback(FeedBackeBean backeBean) {
		super(sUrl, "IsCommonApi");
		this.backeBean = backeBean;
	}
	@Override
	protected RequestParams getRequestParams() {
		RequestParams ret = super.getRequestParams();
		JSONObject obj = new JSONObject();
		try {
			// If put throws, the trace is printed and obj stays empty, so "data" is still sent as
			// "{}".
			obj.put("feedback", backeBean.toJSON());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ret.put("data", obj.toString());
		return ret;
	}

	@Override
	public int isCookiedRequired() {
		return 2;
	}

	@Override
	public int getHttpRequestType() {
		return 2;
	}

	@Override
	protected BasicResponse parseResponse(JSONObject json) {
		AboutResponse response = null;
		try {
			response = new AboutResponse(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

	public class AboutResponse extends BasicResponse {

		/**
		 * Adds no fields of its own, so callers can use only what BasicResponse provides.
		 */
		public AboutResponse(JSONObject json) throws JSONException {
			super(json, null);
			System.out.println("json = "+json);
			
		}
	}

}
