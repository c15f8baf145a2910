/*
 * Acts as the app-wide front end to the uSDK: it starts and stops the SDK, subscribes to
 * device-list changes, looks devices up by MAC, builds an HTML summary of a device's attributes,
 * and hands subscription, commands and attribute reads to an ItemControlManager. Each MAC-based
 * call first runs getuDevice, which stores the result in mCurrentDevice, so getAlarmList and getIp
 * report whichever device was looked up last. The ItemControlManager is created only by
 * subscriptionManager; until then the command methods do nothing and getDeviceAttrvalue returns
 * null. mHandler must be set through setControlHandler before startSdk or subscriptionManager,
 * because both hand it on.
 */
package ellatia.manager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;

import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKDeviceConfigInfo;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;
import com.galdarix.uhome.usdk.api.uSDKDeviceTypeConst;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhome.usdk.api.uSDKManager;
import com.galdarix.uhome.usdk.api.uSDKNotificationCenter;
import com.galdarix.uhome.usdk.api.uSDKTransparentMessage;
import com.iss.loghandler.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ellatia.bean.DeviceBean;
import ellatia.data.UsdkData;
import ellatia.task.DeviceCallBack;
import ellatia.task.DeviceControlTask;

public class ControlManager {

	private String Tag = "ControlManager";

	private Context context;

	/**
	 * Holds the last result from startSDK, stopSDK or the remote-login callback; it is written
	 * from StartSdkThread as well as from the task callback.
	 */
	private uSDKErrorConst mCommond_result;

	private uSDKManager mUsdkManager;

	private uSDKDeviceManager mDeviceManager;

	/**
	 * Overwritten by every MAC lookup, so it always refers to the most recently requested device.
	 */
	private uSDKDevice mCurrentDevice;
	private UsdkData mUsdkData;

	public ItemControlManager mItemControlManager;

	public ArrayList<DeviceBean> devicelist;

	private Handler mHandler;

	private String defaultIP;

	private DeviceControlTask mDeviceControlTask;
	/**
	 * Set only by StartSdkThread for the length of startSdk; beginSdk checks it together with the
	 * thread state so that it never starts a second thread.
	 */
	private boolean isRunning;
	private StartSdkThread mThread;

	public static boolean isConfigMode = false;

	private Handler mAlarmHandler;

	public ControlManager(Context context) {
		// The two-argument constructor only fetches the SDK singletons; context and the device
		// list are set here afterwards, and mHandler comes only from setControlHandler.
		this(context, null);

		this.context = context;

		devicelist = new ArrayList<DeviceBean>();
	}

	public ControlManager(Context context, Handler handler) {
		// In a newly created object this field is still null, so the singletons are always fetched
		// here.
		if (mDeviceManager == null) {
			mUsdkManager = uSDKManager.getSingleInstance();
			mDeviceManager = uSDKDeviceManager.getSingleInstance();
			mUsdkData = UsdkData.getInstance();
		}

	}

	public void setControlHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

	public uSDKDeviceManager getDeviceManager() {

		return mDeviceManager;
	}

	protected void unSubscribeDeviceList() {
		uSDKNotificationCenter.defaultCenter().unSubscribeDeviceListChanged();
	}

	public void subscriptionDevice(String mDeviceMac) {

		// A null MAC is ignored; after subscribing, initAttrLists runs on the device that
		// subscriptionManager looked up, and its text is discarded.
		if (mDeviceMac != null) {
			Log.e(Tag, "mDevice-------" + mDeviceMac);
			subscriptionManager(mDeviceMac);

			initAttrLists(mCurrentDevice, null);
		}

	}

	public void unSubscribeDevice(String mDeviceMac) {

		if (mDeviceMac != null) {
			Log.e(Tag, "mDevice-------" + mDeviceMac);

			// Requires an earlier subscriptionManager call, because only that creates
			// mItemControlManager.
			unSubscriptionManager(mDeviceMac);

			initAttrLists(mCurrentDevice, null);
		}

	}

	public uSDKDevice getMacSDKDevice(String mDeviceMac) {

		// Besides returning the device, it records it in mCurrentDevice for the other methods that
		// use it.
		mCurrentDevice = mDeviceManager.getDeviceByMac(mDeviceMac);
		return mCurrentDevice;
	}

	public void clearDeviceDataList() {
		if (devicelist != null) {
			devicelist.clear();
		}
	}

	public void saveDeviceDataList(uSDKDevice sdkDevice, int position, String status) {

		// Duplicates are not checked, so clearDeviceDataList should run before the list is
		// rebuilt.
		DeviceBean deviceBean = new DeviceBean(sdkDevice, position, status);
		devicelist.add(deviceBean);
	}

	public void subscriptionManager(String mDeviceMac) {
		getuDevice(mDeviceMac);
		// Each subscription replaces the previous ItemControlManager; later commands and
		// unsubscribes go only to the newest one.
		mItemControlManager = new ItemControlManager(context, mHandler);
		mItemControlManager.subscribeDevice(mDeviceMac);

	}

	public void unSubscriptionManager(String mDeviceMac) {
		getuDevice(mDeviceMac);
		mItemControlManager.unSubscribeDevice(mDeviceMac);

	}

	public void sendCommandListGroup(String mDeviceMac, ArrayList<String> commandnameList, ArrayList<String> commandvalueList, Context Context) {
		getuDevice(mDeviceMac);

		if (mItemControlManager != null) {
			mItemControlManager.sendCommandListGroup(mCurrentDevice, commandnameList, commandvalueList, Context);
		}

	}

	public void sendCommand(String mDeviceMac, String commandname, String commandvalue, Context Context) {
		getuDevice(mDeviceMac);

		if (mItemControlManager != null) {
			mItemControlManager.sendCommand(mCurrentDevice, commandname, commandvalue, Context);
		}

	}

	public void sendGroupCommand(String mDeviceMac, ArrayList<uSDKDeviceAttribute> commandLists, String alarmStr) {
		getuDevice(mDeviceMac);
		if (mItemControlManager != null) {
			mItemControlManager.sendGroupCommand(mCurrentDevice, commandLists, alarmStr);
		}
	}

	public uSDKDevice getuDevice(String mDeviceMac) {
		return getMacSDKDevice(mDeviceMac);

	}

	public String getDeviceAttrvalue(String mDeviceMac, String mCommand) {
		String value = null;
		getuDevice(mDeviceMac);
		if (mItemControlManager != null) {
			value = mItemControlManager.getDeviceAttrvalue(mCurrentDevice, mCommand);
		}

		return value;
	}

	/**
	 * Returns null when the device is null or has no attributes. Changed attributes come first in
	 * magenta, and their keys are removed from the copy so they are not listed twice. For example,
	 * attributes {a:1, b:2} with changes {b:3} give "b:3" in colour, then "a  :  1". Each name is
	 * mapped through UsdkData, falling back to the raw name.
	 */
	public Spanned initAttrLists(uSDKDevice mDevice, HashMap<String, uSDKDeviceAttribute> mChanglists) {
		Spanned data = null;

		if (mDevice != null) {
			// The map is copied so that removing changed keys never alters the device's own
			// attribute map.
			Map<String, uSDKDeviceAttribute> maps = mDevice.getAttributeMap() == null ? null : new HashMap<String, uSDKDeviceAttribute>(mDevice.getAttributeMap());
			if (maps != null && maps.size() > 0) {

				StringBuilder builder = new StringBuilder();
				if (mChanglists != null && mChanglists.size() > 0) {

					// 先添加新增(变化)的属性
					for (Map.Entry<String, uSDKDeviceAttribute> map : mChanglists.entrySet()) {
						uSDKDeviceAttribute att = map.getValue();
						if (att != null) {
							String attrname;
							if (mUsdkData.getDeviceAttrName(att.getAttrname()) == null) {
								attrname = att.getAttrname();
							} else {
								attrname = mUsdkData.getDeviceAttrName(att.getAttrname());
							}
							builder.append("<font color='#ff00ff'>" + attrname + ":" + att.getAttrvalue() + "</font><br>");
							maps.remove(map.getKey());
						}

					}

					// 在添加没有变化的属性
					for (Map.Entry<String, uSDKDeviceAttribute> map : maps.entrySet()) {
						uSDKDeviceAttribute att = map.getValue();
						String attrname = mUsdkData.getDeviceAttrName(att.getAttrname()) == null ? att.getAttrname() : mUsdkData.getDeviceAttrName(att.getAttrname());
						builder.append(attrname + "  :  " + att.getAttrvalue() + "<br>");

					}
				} else {
					for (Map.Entry<String, uSDKDeviceAttribute> map : maps.entrySet()) {
						uSDKDeviceAttribute att = map.getValue();
						String attrname = mUsdkData.getDeviceAttrName(att.getAttrname());
						attrname = attrname == null ? att.getAttrname() : attrname;
						builder.append(attrname + "  :  " + att.getAttrvalue() + "<br>");

					}

				}
				// Html.fromHtml turns the font and br tags into styled text.
				data = Html.fromHtml(builder.toString());
			}
		}
		return data;
	}

	public void beginSdk() {
		if (!isRunning && (mThread == null || mThread.getState() == Thread.State.TERMINATED)) {
			mThread = new StartSdkThread();
			mThread.start();
		}
	}

	public String startSdk() {
		String mSDKStart;
		// Once the SDK is marked started, this only re-subscribes to device-list changes and
		// reports the OK value.
		if (HaierApplication.isStartSDK) {
			uSDKNotificationCenter.defaultCenter().subscribeDeviceListChanged(mHandler, uSDKDeviceTypeConst.ALL_TYPE);
			mSDKStart = uSDKErrorConst.RET_USDK_OK.getValue();
		} else {
			// 启动失败时重试一次
			mCommond_result = mUsdkManager.startSDK(context);
			if (mCommond_result != uSDKErrorConst.RET_USDK_OK) {
				mCommond_result = mUsdkManager.startSDK(context);
			}
			if (mCommond_result == uSDKErrorConst.RET_USDK_OK) {
				HaierApplication.isStartSDK = true;
				mHandler.obtainMessage(110, "启动SDK:" + mCommond_result.getValue()).sendToTarget();

			}
			Log.e(Tag, "startSdk");
			uSDKNotificationCenter.defaultCenter().subscribeDeviceListChanged(mHandler, uSDKDeviceTypeConst.ALL_TYPE);

			mSDKStart = mCommond_result.getValue();
		}
		return mSDKStart;
	}

	public String stopSdk() {
		// The started flag is cleared whatever stopSDK returns.
		mCommond_result = mUsdkManager.stopSDK();
		HaierApplication.isStartSDK = false;
		if (mCommond_result != null) {
			Log.e(Tag, "mCommond_result   停止SDK:" + mCommond_result.getValue());

		}

		return mCommond_result.getValue();
	}

	public String getDeviceMac(uSDKDevice mDevice) {
		return mDevice.getDeviceMac();

	}

	public String getEProtocolVer(uSDKDevice mDevice) {
		return mDevice.getEProtocolVer();

	}

	public ArrayList<uSDKDeviceAlarm> getAlarmList() {
		// Reads the last looked-up device, so a MAC lookup must come first.
		return mCurrentDevice.getAlarmList();
	}

	public String getIp() {
		return mCurrentDevice.getIp();
	}

	public String getSmartLinkDevfileVersion(uSDKDevice mDevice) {

		return mDevice.getSmartLinkDevfileVersion();
	}

	public String getSmartLinkHardwareVersion(uSDKDevice mDevice) {

		return mDevice.getSmartLinkHardwareVersion();
	}

	public String getSmartLinkPlatform(uSDKDevice mDevice) {

		return mDevice.getSmartLinkPlatform();
	}

	public String getSmartLinkSoftwareVersion(uSDKDevice mDevice) {

		return mDevice.getSmartLinkSoftwareVersion();
	}

	public uSDKDeviceStatusConst getStatus(uSDKDevice mDevice) {
		return mDevice.getStatus();
	}

	public uSDKTransparentMessage getTransparentMessage(uSDKDevice mDevice) {
		return mDevice.getTransparentMessage();
	}

	public uSDKDeviceTypeConst getType(uSDKDevice mDevice) {
		return mDevice.getType();
	}

	public String getTypeIdentifier(uSDKDevice mDevice) {
		return mDevice.getTypeIdentifier();
	}

	public String getmUSDKDeviceStatus(String mDeviceMac) {
		getuDevice(mDeviceMac);
		return mCurrentDevice.getStatus().toString();
	}

	public void setRemoteLogin(final String et_username, final String et_password, final String et_ip, final int et_port, final String et_session,
			ArrayList<uSDKDevice> mDeviceList) {

		// The same one-task-at-a-time guard as in BinderWIFIManager; here the task gets the full
		// remote-login settings and 259, and its callback stores the result in mCommond_result.
		if (mDeviceControlTask == null || mDeviceControlTask.getStatus() == AsyncTask.Status.FINISHED) {
			DeviceCallBack call = new DeviceCallBack() {

				@Override
				public void onTaskFinish(uSDKErrorConst result, uSDKDeviceConfigInfo currentInfo) {
					mCommond_result = result;
					Log.e(Tag, "setRemoteLogin" + mCommond_result);
					if (mCommond_result != null) {
						Log.e("onTaskFinish", "onTaskFinish" + mCommond_result);
					}
				}

				@Override
				public void onTaskStart() {
					Log.e(Tag, "onTaskStart" + mCommond_result);

				}
			};
			call.userName = et_username;
			call.password = et_password;
			call.ip = et_ip;
			call.port = et_port;
			call.session = et_session;
			call.mDevicesList = mDeviceList;
			mDeviceControlTask = new DeviceControlTask(context, call, mHandler);
			mDeviceControlTask.execute(259);
		}
	}

	private class StartSdkThread extends Thread {

		@Override
		public void run() {
			super.run();
			// isRunning is true only while startSdk runs, which lets beginSdk refuse overlapping
			// starts.
			isRunning = true;
			startSdk();
			isRunning = false;
		}

	}

}
