/*
 * Supplies the settings the REST client asks for: the app's version code as a string, localized
 * error texts by error type, a fixed cookie key, and non-release mode.
 */
package com.galdarix.uhome.gasboiler.network;

import android.content.res.Resources;

import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.utils.PackageUtils;

public class HaierRestClientParameterImpl implements
		ISSRestClient.ISSRestClientParameter {

	private Resources mRes;
	private String mUDID;
	/* 客户端版本号 */
	private String mClientVersion;

	public HaierRestClientParameterImpl(Resources r) {
		this.mRes = r;
		// The version is read once at construction from the application's package, so later
		// getClientVersion calls return this stored string.
		mClientVersion = String.valueOf(PackageUtils.getVersionCode(HaierApplication.getInst()));
	}

	@Override
	public String getUDID() {
		return null;
	}

	@Override
	public String getClientVersion() {
		return mClientVersion;
	}

	@Override
	public String getErrorMessage(int errorType) {
		String message = "";

		// Types 0 to 4 map to the network-unavailable, timeout, JSON, no-data and cookie-required
		// strings; any other type returns the empty string.
		switch (errorType) {
		case 0:
			message = mRes.getString(R.string.errcode_network_unavailable);
			break;
		case 1:
			message = mRes.getString(R.string.errcode_network_response_timeout);
			break;
		case 2:
			message = mRes.getString(R.string.errcode_network_json_exception);
			break;
		case 3:
			message = mRes.getString(R.string.errcode_network_response_no_data);
			break;
		case 4:
			message = mRes.getString(R.string.errcode_network_cookie_required);
			break;

		}
		return message;
	}

	@Override
	public boolean isClientRelease() {
		return false;
	}

	@Override
	public String getCookiePrimaryIDKey() {
		return "UID";
	}

}
