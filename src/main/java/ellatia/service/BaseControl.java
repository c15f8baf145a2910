/*
 * Sends commands to a device through background tasks and reports how they turned out. Each send
 * method starts a task only when no earlier task of the same kind exists or that task has
 * finished; otherwise the call is dropped without notice. The callback built for each task logs
 * the result and packs the device, the result name and the data that was sent into a list. It
 * posts that list through mHandler by way of sendMsg. On any result other than OK it passes the
 * device's attribute map to initDeviceInfo, which subclasses implement to reload their state.
 */
package ellatia.service;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.galdarix.app.smartwater.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.iss.loghandler.Log;

import java.util.ArrayList;
import java.util.Map;

import ellatia.consts.ConstGasHotWaterMethod;
import ellatia.data.UsdkData;
import ellatia.task.CommandCallBack;
import ellatia.task.LoginDeviceTask;
import ellatia.task.SendCommandListGroupTask;
import ellatia.task.SendCommandTask;
import ellatia.task.SendGroupCommandTask;

public abstract class BaseControl {

	public static final String TAG = "USDK";
	
	public static int MAX_THREAD = 10;
	
	/**
	 * Set by sendCommand and sendCommandListGroup before their task starts; ToastShow reads it, so
	 * toasts use the context of the most recent of those calls.
	 */
	Context mContext;
	
	/**
	 * Called from the command callbacks whenever a result is not OK, with the device's current
	 * attribute map, so a subclass can restore its view of the device.
	 */
	public abstract void initDeviceInfo(Map<String, uSDKDeviceAttribute> mAttrs);
	
	/**
	 * Only the first number is zero-padded, e.g. formatTime(9, 5) gives "09:5" and formatTime(12,
	 * 30) gives "12:30".
	 */
	protected String formatTime(int form, int to){
		return form < 10 ? "0" + form + ":" + to : form + ":" + to;
	}
	public void sendGroupCommand(final uSDKDevice device, final ArrayList<uSDKDeviceAttribute> commandLists, String groupName) {
		
		// Guard against overlapping group sends: a new SendGroupCommandTask starts only if none
		// exists or the last one is FINISHED.
		if (device != null && (mSendGroupCommandTask == null || mSendGroupCommandTask.getStatus() == AsyncTask.Status.FINISHED)) {
		
			CommandCallBack callBack = new CommandCallBack() {
				@Override
				public void onTaskFinish(uSDKErrorConst result) {
					Log.w("sendGroupCommand", "sendGroupCommand            " + result.getValue());
					ArrayList<Object> mArrayList = new ArrayList<Object>();
					mArrayList.add(device);
					// Message payload order is device, result name, command list, group name; the
					// receiver of the handler message depends on these positions.
					mArrayList.add(result.name());
					mArrayList.add(commandLists);
					mArrayList.add(groupName);
					sendMsg(mArrayList);
					// Compares by enum name, so every non-OK code, such as a timeout, triggers a
					// reload of device info.
					if (!uSDKErrorConst.RET_USDK_OK.name().equals(result.name())) {
						initDeviceInfo(device.getAttributeMap());
					}
				}
			};
			// Copied onto the callback's own field, not just captured by the inner class.
			callBack.groupName = groupName;
			mSendGroupCommandTask = new SendGroupCommandTask(device,callBack);
			mSendGroupCommandTask.execute(commandLists);
		}
	}

	
	
	public void sendCommand(final uSDKDevice device, final String name, final String value, Context mContext) {
		this.mContext = mContext;
		// This check uses the same mSendCommandTask as the protected sendCommand overload, so a
		// command sent through either one blocks the other until it finishes.
		if (device != null && (mSendCommandTask == null || mSendCommandTask.getStatus() == AsyncTask.Status.FINISHED)) {
			
			CommandCallBack callBack = new CommandCallBack() {
				@Override
				public void onTaskFinish(uSDKErrorConst result) {
					// this.name and this.value are the callback's own fields, filled in at the two
					// assignments below before execute runs.
					Log.w("sendCommand", "sendCommand            " + device.getType() + ":" + result.name() + ":" + this.name + ":" + this.value);
					// Runs on completion, so the toast reflects the actual outcome rather than the
					// request.
					ToastShow(this.name, this.value, result);
					
					ArrayList<Object> mArrayList = new ArrayList<Object>();
					mArrayList.add(device);
					mArrayList.add(result.name());
					mArrayList.add(this.name);
					mArrayList.add(this.value);
					sendMsg(mArrayList);
					if (!uSDKErrorConst.RET_USDK_OK.name().equals(result.name())) {
						initDeviceInfo(device.getAttributeMap());
					}
				}
			};
			// These fields must be set before execute, because onTaskFinish reads them for the
			// toast and for the message.
			callBack.name = name;
			callBack.value = value;
			mSendCommandTask = new SendCommandTask(device,mContext,callBack);
			mSendCommandTask.execute();
		}
	}
	/**
	 * 各种操作成功失败 Toast 提示
	 */
	public void ToastShow(String name, String value, uSDKErrorConst result) {
		// For this name and for "21900K", the value "319001" selects the switched-on wording and
		// any other value selects the switched-off wording; the result name then selects success
		// or failure.
		if ("21900M".equals(name)) {
			if (value.equals("319001") && result.name().equals("RET_USDK_OK"))
				HaierApplication.ShowToast(mContext, "热水功能已开启", 1000);
			else if (value.equals("319001") && !result.name().equals("RET_USDK_OK"))
				HaierApplication.ShowToast(mContext, "热水功能开启失败", 1000);
			else if (!value.equals("319001") && result.name().equals("RET_USDK_OK"))
				HaierApplication.ShowToast(mContext, "热水功能已关闭", 1000);
			else if (!value.equals("319001") && !result.name().equals("RET_USDK_OK"))
				HaierApplication.ShowToast(mContext, "热水功能关闭失败", 1000);

		} else if ("21900K".equals(name)) {
			if (value.equals("319001") && result.name().equals("RET_USDK_OK"))
				HaierApplication.ShowToast(mContext, "采暖功能已开启", 1000);
			else if (value.equals("319001") && !result.name().equals("RET_USDK_OK"))
				HaierApplication.ShowToast(mContext, "采暖功能开启失败", 1000);
			else if (!value.equals("319001") && result.name().equals("RET_USDK_OK"))
				HaierApplication.ShowToast(mContext, "采暖功能已关闭", 1000);
			else if (!value.equals("319001") && !result.name().equals("RET_USDK_OK"))
				HaierApplication.ShowToast(mContext, "采暖功能关闭失败", 1000);

		} else if ("219005".equals(name)) {
			if (result.name().equals("RET_USDK_OK"))
				HaierApplication.ShowToast(mContext, "热水温度设置成功", 1000);
			else
				HaierApplication.ShowToast(mContext, "热水温度设置失败", 1000);

		} else if ("21900O".equals(name)) {
			// For this name, the value "0" selects the cancel wording and any other value selects
			// the set wording.
			if (result.name().equals("RET_USDK_OK"))
				if (value.equals("0"))
					HaierApplication.ShowToast(mContext, "取消立即加热成功", 1000);
				else
					HaierApplication.ShowToast(mContext, "立即加热设置成功", 1000);
			else if (value.equals("0"))
				HaierApplication.ShowToast(mContext, "取消立即加热失败", 1000);
			else
				HaierApplication.ShowToast(mContext, "立即加热设置失败", 1000);

		} else if ("219004".equals(name)) {
			if (result.name().equals("RET_USDK_OK"))
				HaierApplication.ShowToast(mContext, "采暖温度设置成功", 1000);
			else
				HaierApplication.ShowToast(mContext, "采暖温度设置失败", 1000);
		} else if ("61900w".equals(name)) {
			if (result.name().equals("RET_USDK_OK"))
				HaierApplication.ShowToast(mContext, "储水罐温度打开成功", 1000);
			else
				HaierApplication.ShowToast(mContext, "储水罐温度打开失败", 1000);
		} else if ("219006".equals(name)) {
			if (result.name().equals("RET_USDK_OK"))
				HaierApplication.ShowToast(mContext, "储水罐温度设置成功", 1000);
			else
				HaierApplication.ShowToast(mContext, "储水罐温度设置失败", 1000);
		} else if ("218002".equals(name)) {
			if (result.name().equals("RET_USDK_OK")) {
				// On success the message adds the shower temperature stored under the MAC id for
				// mContext, converted for display through getShowerTemperatureList.
				HaierApplication.ShowToast(mContext, "温度设置成功,"
								+ "当前设定温度为"
								+ ConstGasHotWaterMethod.getShowerTemperatureList(ConstGasHotWaterMethod
										.getShowerTemperature(ConstServerMethod.getMacId(mContext))) + "°",
						1000);
			} else {
				HaierApplication.ShowToast(mContext, "温度设置失败", 1000);
			}
		}
	}
	

	/**
	 * Like sendCommand, but it sends parallel name and value lists in a single task and shows no
	 * toast.
	 */
	public void sendCommandListGroup(final uSDKDevice device, final ArrayList<String> nameList,
			 final ArrayList<String> valueList,Context mContext) {
		this.mContext = mContext;
		if (device != null && (mSendCommandGroupTask == null || mSendCommandGroupTask.getStatus() == AsyncTask.Status.FINISHED)) {
			
			CommandCallBack callBack = new CommandCallBack() {
				@Override
				public void onTaskFinish(uSDKErrorConst result) {
					Log.w("sendCommandListGroup", "sendCommandListGroup            " + device.getType() + ":" + result.name() + ":" + nameList + ":" + valueList);
					
					ArrayList<Object> mArrayList = new ArrayList<Object>();
					mArrayList.add(device);
					mArrayList.add(result.name());
					mArrayList.add(nameList);
					mArrayList.add(valueList);
					sendMsg(mArrayList);
					if (!uSDKErrorConst.RET_USDK_OK.name().equals(result.name())) {
						initDeviceInfo(device.getAttributeMap());
					}
				}
			};
			// Stored on the callback for use by the task; the inner class reads the captured lists
			// for logging and for the message.
			callBack.nameList = nameList;
			callBack.valueList = valueList;
			mSendCommandGroupTask = new SendCommandListGroupTask(device, mContext, callBack);
			mSendCommandGroupTask.execute();
		}
	}
	
	protected uSDKErrorConst mCommond_result;

	/**
	 * Lets a subclass supply its own callback, so nothing is logged, toasted or posted here, and
	 * initDeviceInfo is called only if that callback does so.
	 */
	protected void sendCommand(final uSDKDevice device,Context mContext,CommandCallBack callBack) {
		this.mContext = mContext;
		if (device != null && (mSendCommandTask == null || mSendCommandTask.getStatus() == AsyncTask.Status.FINISHED)) {
			mSendCommandTask = new SendCommandTask(device, mContext, callBack);
			mSendCommandTask.execute();
		}
	}
	
	/**
	 * Stays null unless a subclass assigns it; while it is null, results are not delivered and
	 * sendMsg does nothing.
	 */
	protected Handler mHandler;
	
	protected void sendMsg(Object mObject) {
		if (mHandler != null) {
			// Wraps the payload as the message object with code 261 and sends it to the handler's
			// own thread.
			mHandler.obtainMessage(261, mObject).sendToTarget();
		}
	}

	/**
	 * Returns false only when the attribute exists, has a non-null value, and that value equals
	 * value; a missing attribute or a null value gives true.
	 */
	public  boolean getBooleanAttr(Map<String, uSDKDeviceAttribute> mAttrs, String command, String value) {
		boolean isOpen = true;
		if (mAttrs.get(command) != null && (mAttrs.get(command).getAttrvalue() != null) && mAttrs.get(command).getAttrvalue().equals(value)) {
			isOpen = false;
		}
		return isOpen;
	}
	
	/**
	 * Returns "" when the command has no attribute, but returns null when the attribute exists
	 * with a null value.
	 */
	public String getAttr(Map<String, uSDKDeviceAttribute> mAttrs, String command) {
		String value = "";
		if (mAttrs.get(command) != null) {
			value = mAttrs.get(command).getAttrvalue();
		}
		return value;
	}
	
	/**
	 * Maps known result names to display text; a null result or any other name is returned
	 * unchanged.
	 */
	public String getResult(String result){
		if (result != null && uSDKErrorConst.RET_USDK_OK.name().equals(result)) {
			result = "执行成功";
		} else if (result != null && uSDKErrorConst.RET_USDK_NOT_START_ERR.name().equals(result)) {
			result = "执行成功";
		} else if (result != null && uSDKErrorConst.RET_USDK_OTHER.name().equals(result)) {
			result = "其它错误";
		} else if (result != null && uSDKErrorConst.RET_USDK_TIMEOUT_ERR.name().equals(result)) {
			result = "执行超时";
		} else if (result != null && uSDKErrorConst.RET_USDK_TIMEOUT_ERR.name().equals(result)) {
			result = "执行超时";
		}
		return result;
	}
	protected ArrayList<uSDKDeviceAttribute> mAttrs = new ArrayList<uSDKDeviceAttribute>();
	
	protected  boolean isTrue = true;
	protected LoginDeviceTask mLoginDeviceTask;
	protected SendCommandTask mSendCommandTask;
	protected SendCommandListGroupTask mSendCommandGroupTask;
	protected SendGroupCommandTask mSendGroupCommandTask;
	protected boolean isTaskBegin = false;
	/**
	 * Shared singleton instance, taken once when each control is created.
	 */
	protected UsdkData mUsdkData = UsdkData.getInstance();
	protected ArrayList<uSDKDeviceAttribute> mTestCommonds = new ArrayList<uSDKDeviceAttribute>();
}
