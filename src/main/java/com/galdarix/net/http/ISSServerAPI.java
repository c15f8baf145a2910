package com.galdarix.net.http;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request to one of the servers: relative URL, server kind, HTTP method, form parameters and
 * the parsing of the JSON answer. ISSRestClient sends it; ISSHttpResponseHandler hands the answer back.
 */
public abstract class ISSServerAPI {
	private final String mRelativeUrl;
	private final String mIsTypeApi;
	private final Map<String, Object> mParams;
	private final String[] mRequiredParams;
	private ISSHttpResponseHandler mResponseHandler;

	public ISSServerAPI(String relativeUrl, Map<String, Object> params, String[] requiredParams,
			String istypeapi) {
		mRelativeUrl = relativeUrl;
		mParams = params;
		mRequiredParams = requiredParams;
		mIsTypeApi = istypeapi;
	}

	public ISSServerAPI(String relativeUrl, String istypeapi) {
		this(relativeUrl, null, null, istypeapi);
	}

	public abstract int getServerAPIVersion();

	public abstract String getDomain();

	protected abstract String getCommonServerUrl();

	protected abstract String getBusinessServerUrl();

	protected abstract String getPushMessageServerUrl();

	protected abstract String getFeedBackUrl();

	protected abstract String getPMSUrl();

	/** Every API of the app answers 2. */
	public int isCookiedRequired() {
		return 2;
	}

	/** 1 = GET, 2 = POST, 3 = PUT, 4 = DELETE. */
	public int getHttpRequestType() {
		return 1;
	}

	/**
	 * The parameters given to the constructor; subclasses add their body as "data". A required
	 * parameter that is missing is an error of the caller.
	 */
	protected RequestParams getRequestParams() {
		RequestParams ret = new RequestParams();
		if (mRequiredParams != null) {
			for (String name : mRequiredParams) {
				if (mParams == null || mParams.get(name) == null) {
					throw new IllegalArgumentException("Missing parameter " + name);
				}
			}
		}
		if (mParams != null) {
			for (Map.Entry<String, Object> entry : mParams.entrySet()) {
				if (entry.getValue() != null) {
					ret.put(entry.getKey(), String.valueOf(entry.getValue()));
				}
			}
		}
		return ret;
	}

	/** Subclasses return their own response type; this one reads retCode/retInfo only. */
	protected BasicResponse parseResponse(JSONObject json) throws JSONException {
		return new BasicResponse(json, null);
	}

	/** null when the JSON does not have the fields the response needs. */
	BasicResponse parseResponseBase(JSONObject json) {
		try {
			return parseResponse(json);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The text shown when the request failed: a timeout, no connection, or the server's own message. */
	String requestFailed(Throwable error, String content) {
		ISSRestClient.ISSRestClientParameter parameter = ISSRestClient.getISSRestClientParameter();
		if (error instanceof InterruptedIOException) {
			return parameter.getErrorMessage(ISSRestClient.ISSRestClientParameter.CLIENT_ERROR_NETWORK_TIMEOUT);
		}
		if (TextUtils.isEmpty(content)) {
			return parameter.getErrorMessage(error instanceof IOException
					? ISSRestClient.ISSRestClientParameter.CLIENT_ERROR_NETWORK_UNAVAILABLE
					: ISSRestClient.ISSRestClientParameter.CLIENT_ERROR_RESPONSE_NULL);
		}
		try {
			BasicResponse resp = new BasicResponse(new JSONObject(content), null);
			if (!TextUtils.isEmpty(resp.mRetInfo)) {
				return resp.mRetInfo;
			}
		} catch (JSONException e) {
			// not a JSON answer
		}
		return parameter.getErrorMessage(ISSRestClient.ISSRestClientParameter.CLIENT_ERROR_RESPONSE_NULL);
	}

	void setResponseHandler(ISSHttpResponseHandler handler) {
		mResponseHandler = handler;
	}

	ISSHttpResponseHandler getResponseHandler() {
		return mResponseHandler;
	}

	/**
	 * Absolute URL: the server that the kind ("istypeapi") names, followed by the relative URL;
	 * "IsCommonApi" and any other kind use the common server.
	 */
	public String getUrl() {
		String server;
		if ("IsBusinessApi".equals(mIsTypeApi)) {
			server = getBusinessServerUrl();
		} else if ("IsPushMessageApi".equals(mIsTypeApi)) {
			server = getPushMessageServerUrl();
		} else if ("IsFeedBack".equals(mIsTypeApi)) {
			server = getFeedBackUrl();
		} else if ("IsRemoteApi".equals(mIsTypeApi)) {
			server = getPMSUrl();
		} else {
			server = getCommonServerUrl();
		}
		return server + mRelativeUrl;
	}
}
