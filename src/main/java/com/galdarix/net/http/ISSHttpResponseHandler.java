/*
 * Turns the HTTP reply to one request into a BasicResponse, hands it to the caller's finish
 * callback and dismisses the shared progress dialog. The constructor registers this handler with
 * the API object. A JSON object body is parsed through the API's parseResponseBase, while array
 * bodies and every failure variant funnel into one private onFailure. mApi is cleared at the end
 * of handling, so later failure or non-null success callbacks on the same handler return early.
 */
package com.galdarix.net.http;

import android.content.DialogInterface;
import android.util.Log;

import cz.msebera.android.httpclient.Header;

import com.galdarix.net.http.dialog.ProgressDialogUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ISSHttpResponseHandler extends JsonHttpResponseHandler implements
		DialogInterface.OnCancelListener {

	protected ISSServerAPI mApi;
	protected BasicResponse.APIFinishCallback mCallback;
		/**
		 * Set by onSuccess before CallBackValue adjusts its message.
		 */
		BasicResponse resp = null;

	public ISSHttpResponseHandler(ISSServerAPI api,
			BasicResponse.APIFinishCallback callback) {
		mApi = api;
		mCallback = callback;
		mApi.setResponseHandler(this);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// A null body is reported as a network-timeout error with an empty code, using the message
		// that the client parameter supplies.
		if (response == null) {
			resp = new BasicResponse("", ISSRestClient
					.getISSRestClientParameter().getErrorMessage(
							ISSRestClient.ISSRestClientParameter.CLIENT_ERROR_NETWORK_TIMEOUT), null);
			if (mCallback != null) {
				CallBackValue();
				mCallback.OnRemoteApiFinish(resp);
				ProgressDialogUtil.dismissProgressDialog();
			}
			
			if (ISSRestClient.sEnableLogging) {
				Log.i(ISSRestClient.RestClientLog, "Fail: status = " + resp.mRetCode
						+ " message = " + resp.mRetInfo);
			}
		} else {

			if (mApi == null)
				return;
			resp = mApi.parseResponseBase(response);
			// A null result from parseResponseBase is reported as a JSON error.
			if (resp == null) {
				resp = new BasicResponse("", ISSRestClient
						.getISSRestClientParameter().getErrorMessage(
								ISSRestClient.ISSRestClientParameter.CLIENT_ERROR_JSON_EXCEPTION), null);
				if (ISSRestClient.sEnableLogging) {
					Log.i(ISSRestClient.RestClientLog, "Fail: status = " + resp.mRetCode
							+ " message = " + resp.mRetInfo);
				}
			} else {
				// Any code other than SUCCESS is also passed to the global server-error handler,
				// when one is set, before the callback runs.
				if (!resp.mRetCode.equals(BasicResponse.SUCCESS)&& ISSRestClient.getISSServerErrorHandler() != null) {
					ISSRestClient.getISSServerErrorHandler().onServerError(resp.mRetCode,resp.mRetInfo);
				}
				
				if (ISSRestClient.sEnableLogging) {
					Log.i(ISSRestClient.RestClientLog, "Success: status = " + resp.mRetCode
							+ " message = " + resp.mRetInfo);
				}
			}

			if (mCallback != null) {
				// A header named accessToken, matched ignoring case, overrides the token; only the
				// first match is used.
				for (Header header : headers) {
					if (header.getName().equalsIgnoreCase("accessToken")) {
						resp.mAccessToken = header.getValue();
						break;
					}
				}
				CallBackValue();
				mCallback.OnRemoteApiFinish(resp);
				ProgressDialogUtil.dismissProgressDialog();
				
			}
			
		}

		mApi = null;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		// An array body goes to failure handling, with its text as the response string and no
		// throwable.
		onFailure(statusCode, headers, null, response.toString());
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		onFailure(statusCode, headers, throwable,
				errorResponse == null ? null : errorResponse.toString());
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONArray errorResponse) {
		onFailure(statusCode, headers, throwable,
				errorResponse == null ? null : errorResponse.toString());
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		onFailure(statusCode, headers, throwable, responseString);
	}

	private void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String string) {
		if (mApi == null)
			return;

		Log.i(ISSRestClient.RestClientLog, "Fail: statusCode = " + statusCode);
		BasicResponse resp = null;
		// A 407 status with a proxy handler set only triggers that handler; no response is built
		// and the callback is not called.
		if (statusCode == 407
				&& ISSRestClient.getISSRestClientProxyAuthRequiredHandler() != null) {
			// Handle 407 header directly.
			ISSRestClient.getISSRestClientProxyAuthRequiredHandler()
					.onProxyAuthRequired();
		} else if (throwable != null && throwable instanceof JSONException) {
			resp = new BasicResponse("", ISSRestClient
					.getISSRestClientParameter().getErrorMessage(
							ISSRestClient.ISSRestClientParameter.CLIENT_ERROR_JSON_EXCEPTION), null);
			if (mCallback != null){
				
				CallBackValue();
				mCallback.OnRemoteApiFinish(resp);
				ProgressDialogUtil.dismissProgressDialog();
			}
		} else {
			// Other failures take their message from the API's requestFailed, given the throwable
			// and either the body text or an empty string.
			resp = new BasicResponse("",
					mApi.requestFailed(throwable, string == null ? "" : string), null);
			if (mCallback != null) {
				
				CallBackValue();
				mCallback.OnRemoteApiFinish(resp);
				ProgressDialogUtil.dismissProgressDialog();
			}
		}

		if (ISSRestClient.sEnableLogging && resp != null) {
			Log.i(ISSRestClient.RestClientLog, "Fail: status = " + resp.mRetCode
					+ " message = " + resp.mRetInfo);
		}

		mApi = null;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
	
	/**
	 * Replaces the field resp's message with the fixed connection-failure text when it mentions a
	 * connection failure or exceeds 40 characters; any exception, such as a null resp, is
	 * swallowed.
	 */
	public void CallBackValue()
	{
		try {
			if((resp.mRetInfo != null && resp.mRetInfo.contains("无法连接"))||resp.mRetInfo.length()>40)
			{
				resp.mRetInfo = "无法连接服务器,请检查您的网络连接";
				}
		} catch (Exception e) {

		}
	
	}

	
}
