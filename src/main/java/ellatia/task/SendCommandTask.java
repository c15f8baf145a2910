/*
 * Sends one attribute name/value pair, taken from the CommandCallBack, to a device on a background
 * thread, with the application's progress dialog open for the duration.
 */
package ellatia.task;

import android.content.Context;
import android.os.AsyncTask;

import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;

import java.util.ArrayList;

public class SendCommandTask extends
		AsyncTask<Void, Integer, uSDKErrorConst> {
	public final static String TAG = "USDK";
	private uSDKDevice mUsdkDevice;
	private ArrayList<uSDKDeviceAttribute> mAttrs;

	public SendCommandTask(uSDKDevice usdkDevice, Context mContext,
                           CommandCallBack commandCallBack) {
		// The dialog opens at construction rather than in onPreExecute, so it shows from the
		// moment the task is created until onPostExecute.
		HaierApplication.getInst().showProgressDialog(mContext);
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

		uSDKDeviceAttribute devAtr = new uSDKDeviceAttribute(mCallBack.name,
				mCallBack.value);
		mAttrs.add(devAtr);
		commond_result = mUsdkDevice.execDeviceOperation(mAttrs, 1000, null);
		return commond_result;
	};

	protected void onPostExecute(uSDKErrorConst result) {
		super.onPostExecute(result);
		mCallBack.onTaskFinish(result);
		// Dismissed only after the callback returns, so the dialog is still open while
		// onTaskFinish runs.
		HaierApplication.getInst().dismissProgressDialog();
	}
}
