/*
 * Runs one device-SDK operation off the main thread, chosen by the integer passed to execute, and
 * reports the result to a DeviceCallBack. onPreExecute fetches the singleton device manager and
 * calls onTaskStart. doInBackground reads the callback's public fields as its inputs.
 * onPostExecute hands back the result and, for the setting task, the fetched config info. A null
 * result, as from the search code or an unknown code, produces no finish callback.
 */
package ellatia.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceConfigInfo;
import com.galdarix.uhome.usdk.api.uSDKDeviceConfigModeConst;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.iss.loghandler.Log;

import java.util.ArrayList;

import ellatia.http.HttpParser;

public class DeviceControlTask extends
		AsyncTask<Integer, Integer, uSDKErrorConst> {
	public final static int SEARCH_TASK = 0X101;
	public final static int SETTING_TASK = 0X102;
	public final static int REMOTE_LOGIN_TASK = 0X103;
	public final static int SMART_CONFIG_TASK = 0X104;
	/**
	 * Only the setting task fills this; the other task codes pass null to onTaskFinish.
	 */
	private uSDKDeviceConfigInfo mCurrentInfo;

	private uSDKDeviceManager mDeviceManager;
	private Context context;
	private Handler mHandler;

	public DeviceControlTask(Context context, DeviceCallBack callBack,
                             Handler handler) {
		super();
		this.mCallBack = callBack;
		this.context = context;
		this.mHandler = handler;
	}

	private DeviceCallBack mCallBack;

	protected void onPreExecute() {
		super.onPreExecute();

		// Set here, before doInBackground dereferences it for the setting, login and smart-config
		// codes.
		mDeviceManager = uSDKDeviceManager.getSingleInstance();
		mCallBack.onTaskStart();

	};

	protected uSDKErrorConst doInBackground(Integer... params) {

		// Only the first argument is read; execute with no arguments throws
		// ArrayIndexOutOfBoundsException here.
		switch (params[0]) {
		case SETTING_TASK:
			mCurrentInfo = mDeviceManager.getDeviceConfigInfo();
			if (mCurrentInfo != null)
				return uSDKErrorConst
						.getInstance(uSDKErrorConst.RET_USDK_OK.name());
			else
				return uSDKErrorConst
						.getInstance(uSDKErrorConst.RET_USDK_SET_DEV_INFO_ERR
								.name());

		case SEARCH_TASK:
			break;

		case REMOTE_LOGIN_TASK:

			Log.d("test", "fetch dev content----->" + mCallBack.url);

			HttpParser dev = new HttpParser();
			ArrayList<uSDKDevice> devs = new ArrayList<uSDKDevice>();
			devs = mCallBack.mDevicesList;

			// Session, ip, port and device list must already be set on the callback before
			// execute.
			uSDKErrorConst result = mDeviceManager.remoteUserLogin(
					mCallBack.session, mCallBack.ip, mCallBack.port, devs);
			Log.d("remoteUserLogin", "result = " + result);
			return result;

		case SMART_CONFIG_TASK:

			uSDKDeviceConfigInfo deviceConfigInfo = new uSDKDeviceConfigInfo();
			// 添加WIFI信息

			deviceConfigInfo.setApSid(mCallBack.userName);
			deviceConfigInfo.setApPassword(mCallBack.password);
			uSDKErrorConst smartConfigResult = mDeviceManager
					.setDeviceConfigInfo(uSDKDeviceConfigModeConst.CONFIG_MODE_SMARTCONFIG,
							mCallBack.isWait, deviceConfigInfo);
			return smartConfigResult;

		default:
			break;
		}

		return null;
	};

	protected void onPostExecute(uSDKErrorConst result) {
		super.onPostExecute(result);
		// A null result, from the search or default branch, skips the callback entirely.
		if (result != null && mCallBack != null) {
			mCallBack.onTaskFinish(result, mCurrentInfo);
		}
	}
}
