/*
 * Carries the inputs that DeviceControlTask reads in its background step, and receives that task's
 * start and finish notifications; the caller sets these public fields before execution.
 */
package ellatia.task;

import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceConfigInfo;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;

import java.util.ArrayList;

public abstract class DeviceCallBack {
	/**
	 * Passed as the wait flag of the smart-config call.
	 */
	public boolean isWait;

	public String userName;
	public String password;

	public abstract void onTaskFinish(uSDKErrorConst result,
			uSDKDeviceConfigInfo currentInfo);

	public abstract void onTaskStart();

	public String url;
	public String session;
	public ArrayList<uSDKDevice> mDevicesList;
	public int port;
	public String ip;
	public uSDKDevice mSdkDevice;

}
