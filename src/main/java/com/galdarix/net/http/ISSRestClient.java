/*
 * Keeps process-wide static HTTP clients and settings, and sends requests described by
 * ISSServerAPI objects. init must run first: it builds the async and sync clients with a user
 * agent derived from the device and package, stores the parameter object, error handler and
 * logging flag, and adds any default headers to the async client only. execute checks
 * connectivity, dispatches through executeImpl by the API's request type, and shows a progress
 * dialog tied to the returned handle. The response handler later reads the stored parameter,
 * handlers and logging flag.
 */
package com.galdarix.net.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.galdarix.uhome.gasboiler.utils.NetUtils;

import com.galdarix.net.http.dialog.ProgressDialogUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * REST invoke class for ISS project.
 */
public class ISSRestClient {
	/**
	 * Set by each context-taking execute call to the latest caller's context.
	 */
	static Context context;
	static RequestHandle  requestHandle;
	private static AsyncHttpClient sClient;
	protected static AsyncHttpClient sSyncClient;
	/**
	 * Supplies client identity values and the message for each CLIENT_ERROR_* type; the response
	 * handler uses it to build error responses.
	 */
	public interface ISSRestClientParameter {
		public int CLIENT_ERROR_NETWORK_UNAVAILABLE = 0;
		public int CLIENT_ERROR_NETWORK_TIMEOUT = 1;
		/** json异常 */
		public int CLIENT_ERROR_JSON_EXCEPTION = 2;
		public int CLIENT_ERROR_RESPONSE_NULL = 3;
		public int CLIENT_ERROR_COOKIE_REQUIRED = 4;

		public boolean isClientRelease();

		public String getClientVersion();

		public String getUDID();

		public String getCookiePrimaryIDKey();

		public String getErrorMessage(int type);
	}

	protected static String RestClientLog = "NET_LOG";
	private static String COOKIE_UID_NAME = "UID";
	private static final String COOKIE_SESSIONID_NAME = "SESSIONID";
	protected static ISSRestClientParameter sISSRestClientParameter = null;

	public static interface ISSServerErrorHandler {
		public void onServerError(String errorCode, String errorMessage);
	}

	/**
	 * @return the ISSServerErrorHandler
	 */
	public static ISSServerErrorHandler getISSServerErrorHandler() {
		return sISSServerErrorHandler;
	}

	/**
	 * The ISSRestClientProxyAuthRequiredHandler supply to invoke the proxy
	 * login.
	 * 
	 */
	public interface ISSRestClientProxyAuthRequiredHandler {
		public void onProxyAuthRequired();
	}

	

	/**
	 * @return the sISSRestClientProxyAuthRequiredHandler
	 */
	public static ISSRestClientProxyAuthRequiredHandler getISSRestClientProxyAuthRequiredHandler() {
		return sISSRestClientProxyAuthRequiredHandler;
	}

	/**
	 * @return the ISSRestClientParameter
	 */
	public static ISSRestClientParameter getISSRestClientParameter() {
		return sISSRestClientParameter;
	}

	static ISSRestClient mIssRestClient = new ISSRestClient(); 
	
	protected static ISSServerErrorHandler sISSServerErrorHandler = null;

	protected static ISSRestClientProxyAuthRequiredHandler sISSRestClientProxyAuthRequiredHandler = null;

	public static void setISSRestClientProxyAuthRequiredHandler(
			ISSRestClientProxyAuthRequiredHandler ISSRestClientProxyAuthRequiredHandler) {
		sISSRestClientProxyAuthRequiredHandler = ISSRestClientProxyAuthRequiredHandler;
	}

	protected static boolean sEnableLogging = true;
	/**
	 * Counter behind the six-digit suffix of each sequence id.
	 */
	private static long sSequenceIdCount = 0;

	/**
	 * Use the application context to initialize the REST client.
	 */
	public static void init(Context appCtx,
			ISSRestClientParameter parameterIn, ISSServerErrorHandler handler,
			boolean isEnableLog, Map<String, String> headers) {

		String userAgent = createUserAgentString(appCtx);
		sClient = new AsyncHttpClient(false, 60000, 443);
		sClient.setUserAgent(userAgent);
		sSyncClient = new SyncHttpClient(false, 60000, 443);
		sSyncClient.setUserAgent(userAgent);
		// The check runs after both clients are rebuilt, so a null parameter throws with the new
		// clients already in place.
		if (parameterIn == null)
			throw new IllegalArgumentException();
		sISSRestClientParameter = parameterIn;
		sISSServerErrorHandler = handler;
		sEnableLogging = isEnableLog;

		// Default headers go only to the async client; the sync client gets none.
		if (headers != null && headers.size() > 0) {
			for (String string : headers.keySet()) {
				Log.i("headerName", "headerName     " + string);
				sClient.addHeader(string, headers.get(string));
			}
		}

	}

	/**
	 * Sets connection and socket timeout
	 * 
	 * @param timeout
	 *            Connection and socket timeout in seconds, must be a positive
	 *            number
	 */
	public static void setTimeout(int timeout) {
		// Converts seconds to milliseconds and only changes the async client, so 30 becomes 30000.
		sClient.setTimeout(timeout * 1000);
	}

	public static final AsyncHttpClient getAsyncClient() {
		return sClient;
	}

	public static final SyncHttpClient getSyncClient() {
		return (SyncHttpClient) sSyncClient;
	}

	/**
	 * Without connectivity it shows a no-network toast and returns null without sending; otherwise
	 * it sends on the async client and shows a progress dialog bound to the handle, which is also
	 * kept in requestHandle.
	 */
	public static RequestHandle execute(ISSServerAPI api,Context net) {
		context = net;
		if (!NetUtils.isNetworkConnected(net)) {
			Toast.makeText(net, "当前无网络", 1000).show();
			return null;
		} else {
			RequestHandle mRequestHandle = executeImpl(api, sClient);
		ProgressDialogUtil.showProgressDialog(net, mRequestHandle );	
		requestHandle = mRequestHandle;
		return mRequestHandle;
		}

	}
	
	
	/**
	 * Same as the two-argument form, but passes isCancel on to the progress dialog.
	 */
	public static RequestHandle execute(ISSServerAPI api,Context net,boolean isCancel) {
		context = net;
		if (!NetUtils.isNetworkConnected(net)) {
			Toast.makeText(net, "当前无网络", 1000).show();
			return null;
		} else {
			RequestHandle mRequestHandle = executeImpl(api, sClient);
		ProgressDialogUtil.showProgressDialog(net, mRequestHandle, isCancel);
		requestHandle = mRequestHandle;
		return mRequestHandle;
		}

	}
	

	/**
	 * Sends without a connectivity check or a progress dialog.
	 */
	public static RequestHandle execute(ISSServerAPI api) {
		return executeImpl(api, sClient);
	}

	protected static RequestHandle executeImpl(ISSServerAPI api,
			AsyncHttpClient client) {
		// An unknown request type leaves this empty handle as the result, so nothing is sent.
		RequestHandle ret = new RequestHandle(null);
		String url = null;
		RequestParams params = api.getRequestParams();
		// 1 = GET, 2 = POST, 3 = PUT, 4 = DELETE
		switch (api.getHttpRequestType()) {
		// GET sends the params as given and rewrites the URL so it carries a new sequenceId.
		case 1:
			url = rebuildUrl(api.getUrl());
			ret = client.get(url, params, api.getResponseHandler());
			if (sEnableLogging) {
				Log.d(RestClientLog, String.format("get %s?%s", url,
						params.toString()));
			}
			break;

		case 2:
			// POST and PUT use the URL unchanged, so this method adds no sequenceId to them.
			ret = client.post(api.getUrl(), params, api.getResponseHandler());
			if (sEnableLogging) {
				Log.d(RestClientLog,
						String.format("%s   %s", api.getUrl(),
								params.toString()));
			}
			break;

		case 3:
			ret = client.put(api.getUrl(), params, api.getResponseHandler());
			if (sEnableLogging) {
				Log.d(RestClientLog,
						String.format("%s?%s", api.getUrl(), params.toString()));
			}
			break;

		case 4:
			url =  rebuildUrl(api.getUrl());
			// DELETE sends no params, only the rebuilt URL.
			ret = client.delete(url, api.getResponseHandler());
			if (sEnableLogging) {
				Log.d(RestClientLog, String.format("delete %s", url));
			}
			break;
		}

		return ret;
	}

	/**
	 * Parses the params' string form as a JSON object, adds a new sequenceId and stores the result
	 * back under the data key; on a JSONException, such as when that string is not JSON, params is
	 * returned without the data entry.
	 */
	protected static RequestParams buildRequestParams(RequestParams params) {
		String  p = params.toString();
		JSONObject jObject ;
		try {
			if(TextUtils.isEmpty(p)){
				jObject = new JSONObject();
			}else{
				jObject = new JSONObject(p);
			}
				jObject.put("sequenceId", getSequenceId());
				params.put("data", jObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}

	protected static String rebuildUrl(String url) {
		// Splits at '?' and rebuilds the query with sequenceId first, dropping any existing part
		// that contains sequenceId, so a?x=1&sequenceId=5 becomes a?sequenceId=<new>&x=1. A URL
		// with more than one '?' is returned unchanged, though a new id is still used up.
		String[] urlSp = url.split("\\?");
		String newQuery = "?sequenceId=" + getSequenceId();
		if (urlSp.length == 2) {
			if (!TextUtils.isEmpty(urlSp[1])) {
				String[] queryList = urlSp[1].split("\\&");
				for (String string : queryList) {
					if (!string.contains("sequenceId"))
								newQuery = newQuery + "&" + string;
				}
			}
			url = urlSp[0] + newQuery;
		} else if (urlSp.length == 1) {
			url = urlSp[0] + newQuery;
		}
		return url;
	}

	public static String getSequenceId() {
		// Builds a 20-character id from the current local time as yyyyMMddHHmmss followed by the
		// counter zero-padded to six digits, so a counter of 42 gives the suffix 000042.
		SimpleDateFormat dFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = new Date(System.currentTimeMillis());
		String dateStr = "20150416000000";
		if (dFormat != null  && date != null) {
			dateStr = dFormat.format(date);
		}

		String count = String.format("%06d", sSequenceIdCount);
		sSequenceIdCount++;
		// The counter is read before it is incremented, so after 999999 is used the next id ends
		// in 000000.
		if (sSequenceIdCount > 999999)
			sSequenceIdCount = 0;

		return dateStr + count;
	}

	

	public static String createUserAgentString(Context application) {
		String appName = "";
		String appVersion = "";
		DisplayMetrics display = application.getResources().getDisplayMetrics();
		Configuration config = application.getResources().getConfiguration();
		int width = 0, height = 0;
		// Orientation 2 is Configuration's landscape value, so width and height are swapped to
		// report portrait-order dimensions.
		if (config.orientation == 2) {
			width = display.heightPixels;
			height = display.widthPixels;
		} else {
			width = display.widthPixels;
			height = display.heightPixels;
		}

		// If the package lookup fails, the name and version stay blank in the agent.
		try {
			PackageInfo packageInfo = application.getPackageManager()
					.getPackageInfo(application.getPackageName(),
							16384);
			appName = packageInfo.packageName;
			appVersion = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			/* Ignore */}

		// Format indices are positional: %12$s, the model, appears twice, and %9$d and %10$d are
		// the width and height.
		return String
				.format("%1$s/%2$s (%3$s; U; Android %4$s; %5$s-%6$s; %12$s Build/%7$s; %8$s) %9$dX%10$d %11$s %12$s",
						appName,
						appVersion,
						System.getProperty("os.name", "Linux"),
						Build.VERSION.RELEASE,
						config.locale.getLanguage().toLowerCase(),
						config.locale.getCountry().toLowerCase(), Build.ID,
						Build.BRAND, width, height, Build.MANUFACTURER,
						Build.MODEL);
	}
	
}
