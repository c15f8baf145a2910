/*
 * Runs one group command off the main thread. The caller passes a list of device attributes;
 * doInBackground hands it to the device together with the callback's groupName, and onPostExecute
 * gives the uSDK result to the callback on the main thread. groupName must be set on the callback
 * before execute is called.
 */
package ellatia.task;

import android.os.AsyncTask;

import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;

import java.util.ArrayList;

/**
 * Sends the given attributes to the device as one group command named mCallBack.groupName.
 */
public class SendGroupCommandTask extends
		AsyncTask<ArrayList<uSDKDeviceAttribute>, Integer, uSDKErrorConst> {
	public final static String TAG = "USDK";
	private uSDKDevice mUsdkDevice;
	private CommandCallBack mCallBack;

	public SendGroupCommandTask(uSDKDevice usdkDevice, CommandCallBack commandCallBack) {
		this.mUsdkDevice = usdkDevice;
		this.mCallBack = commandCallBack;
	}

	@Override
	protected uSDKErrorConst doInBackground(ArrayList<uSDKDeviceAttribute>... params) {
		// Only the first list passed to execute is sent, and any further lists are ignored.
		return mUsdkDevice.execDeviceOperation(params[0], 1000, mCallBack.groupName);
	}

	@Override
	protected void onPostExecute(uSDKErrorConst result) {
		super.onPostExecute(result);
		mCallBack.onTaskFinish(result);
	}
}
