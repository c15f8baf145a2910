/*
 * Sends a list of attribute name/value pairs to one device one at a time on a background thread,
 * pausing after each send, and reports one combined result to the CommandCallBack.
 */
package ellatia.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;

import java.util.ArrayList;

public class SendCommandListGroupTask extends
		AsyncTask<Void, Integer, uSDKErrorConst> {
	public final static String TAG = "USDK";
	private uSDKDevice mUsdkDevice;
	private ArrayList<uSDKDeviceAttribute> mAttrs;

	public SendCommandListGroupTask(uSDKDevice usdkDevice, Context mContext,
                                    CommandCallBack commandCallBack) {
		this.mUsdkDevice = usdkDevice;
		this.mCallBack = commandCallBack;
		if (mAttrs == null) {
			mAttrs = new ArrayList<uSDKDeviceAttribute>();
		}
	}

	private CommandCallBack mCallBack;

	protected uSDKErrorConst doInBackground(Void... params) {
		uSDKErrorConst commond_result = null;
		mAttrs.clear();

		// valueList needs at least as many entries as nameList; an empty nameList skips the loop
		// and reports null.
		for (int i = 0; i < mCallBack.nameList.size(); i++) {
			uSDKDeviceAttribute devAtr = new uSDKDeviceAttribute(
					mCallBack.nameList.get(i), mCallBack.valueList.get(i));
			// Each call sends only attribute i.
			mAttrs.clear();
			mAttrs.add(devAtr);
			uSDKErrorConst result = mUsdkDevice.execDeviceOperation(mAttrs,
					1000, null);
			// Keeps the first non-OK result, since it is replaced only while null or OK: results
			// OK, error A, OK give error A.
			if (commond_result == null
					|| commond_result == uSDKErrorConst.RET_USDK_OK) {
				commond_result = result;
			}
			// The pause also follows the last send, so three attributes take at least nine
			// seconds.
			SystemClock.sleep(3000);
		}

		return commond_result;
	};

	protected void onPostExecute(uSDKErrorConst result) {
		super.onPostExecute(result);
		mCallBack.onTaskFinish(result);
	}
}
