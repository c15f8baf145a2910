/*
 * Subscribes the device SDK's notification center to one device on a background thread, so
 * notifications reach the given Handler, while a loading view temporarily replaces the root view.
 * The first execute argument is the device id. The background step always returns the OK code, so
 * onPostExecute restores the views and then calls onTaskFinish.
 */
package ellatia.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhome.usdk.api.uSDKNotificationCenter;

import java.util.ArrayList;

/***
 * usdk login 等待回调
 *
 */
public class LoginDeviceTask extends AsyncTask<String, Integer, uSDKErrorConst> {
	public final static String TAG = "USDK";
	private Handler mHandler;

	public LoginDeviceTask(Handler handler, LoginCallBack callBack) {
		this.mCallBack = callBack;
		this.mHandler = handler;
	}

	private LoginCallBack mCallBack;

	protected void onPreExecute() {
		super.onPreExecute();
		if (mCallBack.mLoadingView != null) {
			mCallBack.mLoadingView.setVisibility(View.VISIBLE);
			// mRootView is only touched when mLoadingView is non-null, so set both or neither.
			mCallBack.mRootView.setVisibility(View.GONE);
		}

	};

	protected uSDKErrorConst doInBackground(String... params) {
		// 获取macId
		ArrayList<String> arrayList = new ArrayList<String>();
		arrayList.add(params[0]);
		uSDKNotificationCenter.defaultCenter().subscribeDevice(mHandler,
				arrayList);
		return uSDKErrorConst.RET_USDK_OK;

	};

	protected void onPostExecute(uSDKErrorConst result) {
		super.onPostExecute(result);
		if (uSDKErrorConst.RET_USDK_OK.name().equals(result.name())) {

			if (mCallBack.mLoadingView != null) {
				mCallBack.mLoadingView.setVisibility(View.GONE);
				mCallBack.mRootView.setVisibility(View.VISIBLE);
			}
		}
		mCallBack.onTaskFinish(result);
	}
}
