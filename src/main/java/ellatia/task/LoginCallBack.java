package ellatia.task;

import android.view.View;

import com.galdarix.uhome.usdk.api.uSDKErrorConst;

/**
 * Result of LoginDeviceTask. While it runs, mLoadingView (when set) is shown instead of mRootView.
 */
public abstract class LoginCallBack {
	public View mLoadingView;
	public View mRootView;

	public abstract void onTaskFinish(uSDKErrorConst result);
}
