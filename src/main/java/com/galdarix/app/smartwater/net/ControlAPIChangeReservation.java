/*
 * Changes one booked time of a device through the business API with request type 3. The path
 * carries the device id and booking id, with the user id as a query parameter. The DateBean given
 * to the constructor is sent as JSON text in the date parameter.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.DateBean;
import com.galdarix.net.http.BasicResponse;
import com.loopj.android.http.RequestParams;
import com.iss.loghandler.Log;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 控制时间
 */
public class ControlAPIChangeReservation extends HaierServerAPI {

	public static String sUrl = "";
	private DateBean mDateBean;

	public static String getUrl(String deviceId, String bookId, String userId,
			DateBean date) {
		// Example: device 5, booking 9 and user 3 give /device/5/date/9?userId=3.
		sUrl = "/device/" + deviceId + "/date/" + bookId + "?userId=" + userId;
		Log.i("ControlAPIChangeReservation", "sUrl    " + sUrl);
		return sUrl;
	}

	public ControlAPIChangeReservation(String deviceId, String bookId,
			String userId, DateBean date) {
		super(getUrl(deviceId, bookId, userId, date), "IsBusinessApi");
		mDateBean = date;
	}

	@Override
	protected RequestParams getRequestParams() {
		RequestParams params = super.getRequestParams();
		// mDateBean must be non-null; a null date passed to the constructor makes this call throw.
		params.put("date", mDateBean.toJSON().toString());
		return params;
	}

	@Override
	public int isCookiedRequired() {
		return 2;
	}

	@Override
	public int getHttpRequestType() {
		return 3;
	}

	/**
	 * Logs the reply to both the log and standard output and keeps nothing beyond what
	 * BasicResponse stores.
	 */
	public class ControlAPIChangeResponse extends BasicResponse {
		public ControlAPIChangeResponse(JSONObject json) throws JSONException {
			super(json, null);
			Log.e("ControlAPIChangeResponse", "json...   " + json);
			System.out.println("json = " + json);
		}
	}

}
