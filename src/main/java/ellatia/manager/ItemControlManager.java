/*
 * Controls one device: it logs in to the device by MAC through LoginDeviceTask and passes SDK
 * notifications from mSubHandler on to the main handler under new codes: 102 becomes 109 with the
 * current device, 103 becomes 259 with changed attributes, 104 becomes 263 with the entry at key
 * 1000, and 105 becomes 264 with the alarms. subscribeDevice records the MAC and starts login; a
 * successful login fetches the device again, runs initDeviceInfo on its attributes and posts 262.
 * mHandler and mLoginDeviceTask are inherited from BaseControl.
 */
package ellatia.manager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.galdarix.app.smartwater.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhome.usdk.api.uSDKNotificationCenter;
import com.iss.loghandler.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ellatia.service.BaseControl;
import ellatia.task.LoginCallBack;
import ellatia.task.LoginDeviceTask;

public class ItemControlManager extends BaseControl {
	private String Tag = "ItemControlManager";
	private uSDKDevice mDevice;
	private Context context;

	private String mDeviceMac;
	private int mCurrentType;
	/**
	 * Handler() binds to the Looper of the constructing thread, so this object must be built on a
	 * thread with a Looper; the handler is given to LoginDeviceTask.
	 */
	private Handler mSubHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 102:
				Log.i(Tag, "DEVICE_STATUS_CHANGED_NOTIFY  mDevice-->");
				HashMap<String, uSDKDeviceStatusConst> connectstatus = new HashMap<String, uSDKDeviceStatusConst>();
				uSDKDeviceStatusConst status = null;
				if (connectstatus != null && connectstatus.size() > 0) {
					status = connectstatus.get(mDeviceMac);

				}

				// Sends the current mDevice whatever the message carries; it is null until a login
				// or a 103 message has set it.
				mHandler.obtainMessage(109, mDevice).sendToTarget();

				break;
			case 103:
				Log.i(Tag, "DEVICE_STATUS_CHANGED_NOTIFY  mDevice-->" +msg.obj);

				// Empty notifications are dropped. The device is then fetched again through
				// ControlManager by the stored MAC id, which also updates ControlManager's
				// mCurrentDevice, and the update is dropped if no device is found.
				if (msg.obj == null) {
					break;
				}
				if (ConstServerMethod.getMacId(context) != null) {
					mDevice = HaierApplication.getInst().getControlManager().getMacSDKDevice(ConstServerMethod.getMacId(context));
				}
				if (mDevice == null) {
					break;
				}

				HashMap<String, HashMap<String, uSDKDeviceAttribute>> DeviceAttrChanged = (HashMap<String, HashMap<String, uSDKDeviceAttribute>>) msg.obj;
				Log.i(Tag, "DEVICE_STATUS_CHANGED_NOTIFY  mDevice-->" );
				mHandler.obtainMessage(259, DeviceAttrChanged).sendToTarget();

				break;

			case 104:
				Log.i(Tag, "DEVICE_STATUS_CHANGED_NOTIFY  mDevice-->" );
				HashMap<Integer, HashMap<String, uSDKDeviceAttribute>> transdata = (HashMap<Integer, HashMap<String, uSDKDeviceAttribute>>) msg.obj;
				// Only the map stored under key 1000 is forwarded; if that key is absent, null is
				// sent as 263.
				HashMap<String, uSDKDeviceAttribute> listDeviceAttrs1 = transdata.get(1000);
				mHandler.obtainMessage(263, listDeviceAttrs1).sendToTarget();

				break;

			case 105:

				HashMap<String, ArrayList<uSDKDeviceAlarm>> alarms = (HashMap<String, ArrayList<uSDKDeviceAlarm>>) msg.obj;
				// 报警信息

				Log.i(Tag, "DEVICE_ALARM_NOTIFY-->" + msg.obj);
				// The alarm map goes on unchanged, still keyed as the SDK delivered it.
				mHandler.obtainMessage(264, alarms).sendToTarget();

				break;

			}
		}
	};

	public ItemControlManager(Context context, Handler mainHandler) {

		this.context = context;
		this.mHandler = mainHandler;
		Log.i(Tag, "mDeviceMac------");
	}

	public void subscribeDevice(String mDeviceMac) {
		// The MAC is stored even when empty, but login starts only for a non-empty MAC.
		this.mDeviceMac = mDeviceMac;
		if (!TextUtils.isEmpty(mDeviceMac)) {
			onLoginHeating(mDeviceMac);
		}

	}

	public void unSubscribeDevice(String mDeviceMac) {

		ArrayList<String> mStringBeens = new ArrayList<String>();

		// The SDK call takes a list, so the single MAC is wrapped in one.
		mStringBeens.add(mDeviceMac);

		uSDKNotificationCenter.defaultCenter().unSubscribeDeviceMessage(mStringBeens);

	}

	
	public void onLoginHeating(final String mDeviceMac) {
		// A new login starts only when no earlier LoginDeviceTask is pending or running; otherwise
		// the call is ignored.
		if (mLoginDeviceTask == null || mLoginDeviceTask.getStatus() == AsyncTask.Status.FINISHED) {
			Log.i(Tag, "mDevice-------" + mDeviceMac);

			Log.i(Tag, "mDevice-------" + mDevice);
			LoginCallBack loginCallBack = new LoginCallBack() {

				@Override
				public void onTaskFinish(uSDKErrorConst result) {
					// On success, the device is looked up again and sent as message 262; if the
					// lookup returns null, nothing is posted. On failure, message 110 (SDK result,
					// as startSdk posts it) carries the error text.
					if (uSDKErrorConst.RET_USDK_OK == result) {
						mDevice = uSDKDeviceManager.getSingleInstance().getDeviceByMac(mDeviceMac);
						Log.i(Tag, "RET_USDK_OK-------" + String.valueOf(mDevice));
						if (mDevice != null) {
							initDeviceInfo(mDevice.getAttributeMap());
							mHandler.obtainMessage(262, mDevice).sendToTarget();
						}

					} else {

						mHandler.obtainMessage(110, "设备登录:" + result.getValue()).sendToTarget();
					}

				}
			};

			mLoginDeviceTask = new LoginDeviceTask(mSubHandler, loginCallBack);
			mLoginDeviceTask.execute(mDeviceMac);

		}

	}

	@Override
	public void initDeviceInfo(Map<String, uSDKDeviceAttribute> maps) {
		if (maps != null && maps.size() > 0) {
			boolean isONLine = false;
			Log.i(Tag, "initDeviceInfo");
			// A flag is set when an attribute's value equals its own key; the "219002" check runs
			// second, so it decides when both are present.
			if (maps.get("219001") != null) {
				if ("219001".equals(maps.get("219001").getAttrvalue())) {
					// 在线
					Log.i(Tag, "initDeviceInfo");
					isONLine = true;

				}
			}
			if (maps.get("219002") != null) {
				if ("219002".equals(maps.get("219002").getAttrvalue())) {
					// 不在线
					Log.i(Tag, "initDeviceInfo");
					isONLine = false;

				}
			}
		}
	}

	public String getDeviceAttrvalue(uSDKDevice mCurrentDevice, String deviceKey) {
		if (mCurrentDevice != null) {

			// Returns null when the device is null or the key is absent; the device's attribute
			// map itself must not be null.
			uSDKDeviceAttribute attlist = mCurrentDevice.getAttributeMap().get(deviceKey);
			Log.i(Tag, "getDeviceAttrvalue " + attlist);
			if (attlist != null) {

				return attlist.getAttrvalue();
			}
		}
		return null;
	}
}
