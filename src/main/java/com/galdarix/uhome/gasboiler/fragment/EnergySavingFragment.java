/*
 * Shows three figures for one device, user and year on a CircleTextView and animates the view.
 * onCreate restores the year and starts the request. On return code "00000" the three values are
 * parsed and given to the view, then a handler loop steps the view's current value from 0 to 100
 * every 15 ms. Other codes go to the application's login check, which may lead to a toast with the
 * server message.
 */
package com.galdarix.uhome.gasboiler.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.app.smartwater.net.ControlAPIGetEnergySavingInfo;
import com.galdarix.app.smartwater.net.bean.EnergySavingBean;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.widget.CircleTextView;
import com.iss.loghandler.Log;

@SuppressLint("HandlerLeak")
public class EnergySavingFragment extends Fragment {

	private View mView;
	private static final long INTERVAL_TIME = 15; // 自绘view动画间隔时间(ms)
	private CircleTextView mCircleTextView;
	String primary = "";// 热效率
	String secondary = "";// 节能率
	String thirdly = "";// 减碳率
	float primary_f, secondary_f, thirdly_f;

	/**
	 * Set with setYear or restored from saved state, then passed to the API unchanged.
	 */
	private String year;
	private EnergySavingBean bean;

	/**
	 * Never reset, so the fill animation runs once per fragment instance.
	 */
	private float mCurrentNum = 0; // 当前动画变化到的值

	/**
	 * @return year
	 */
	public String getYear() {
		return year;
	}

	/**
	 * @param year
	 *            要设置的 year
	 */
	public void setYear(String year) {
		this.year = year;
	}

	public static EnergySavingFragment newInstance() {
	
		EnergySavingFragment fragment = new EnergySavingFragment();
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The year must be restored before getEnergyNetData, which reads it.
		if (savedInstanceState != null) {
			year = savedInstanceState.getString("year");
		}
		getEnergyNetData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_energy_saving, container,
				false);

		mCircleTextView = (CircleTextView) mView.findViewById(R.id.view_circle);

		return mView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops a pending step, so the loop stops once the fragment is destroyed.
		mHandler.removeMessages(0);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("year", year);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 获取节能接口数据
	 */
	private void getEnergyNetData() {
		String deviceId = ConstServerMethod.getMacId(getActivity());
		String userId = ConstServerMethod.getUserId(getActivity());
		ControlAPIGetEnergySavingInfo api = new ControlAPIGetEnergySavingInfo(
				deviceId, year, userId);
		new ISSHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void OnRemoteApiFinish(BasicResponse response) {
				if (response.mRetCode.equals("00000")) {

					ControlAPIGetEnergySavingInfo.GetPowerSavingInfoAPIResponse mEneryResponse = (ControlAPIGetEnergySavingInfo.GetPowerSavingInfoAPIResponse) response;
					bean = mEneryResponse.bean;
					Log.d("EnergySavingFragment", "bean" + bean + "");

					if (bean != null) {
						primary = bean.getLow();
						secondary = bean.getNormal();
						thirdly = bean.getHigh();

						// Nothing is parsed unless all three strings are non-empty; a non-numeric
						// value makes Float.parseFloat throw NumberFormatException.
						if (!TextUtils.isEmpty(primary)
								&& !TextUtils.isEmpty(secondary)
								&& !TextUtils.isEmpty(thirdly)) {
							primary_f = Float.parseFloat(primary);
							secondary_f = Float.parseFloat(secondary);
							thirdly_f = Float.parseFloat(thirdly);

							// A detached fragment has no activity, so the view is left alone and
							// no animation starts.
							if (getActivity() == null) {
								return;
							}
							mCircleTextView.setNums(primary_f, secondary_f,
									thirdly_f);

							mHandler.sendEmptyMessageDelayed(0, INTERVAL_TIME);
						}
					}
				} else {

					// toLogin receives the server message. The toast is shown for 2000 only when
					// it returns true and the fragment is still attached.
					boolean isToken = HaierApplication.toLogin(getActivity(),
							response.mRetInfo);
					if (isToken) {
						if (getActivity() != null) {
							HaierApplication.ShowToast(getActivity(),
									response.mRetInfo, 2000);
						}
					}

				}
			}
		});
		ISSRestClient.execute(api);
	}

	/**
	 * 获取数据更新圈当前百分比
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			switch (what) {
			case 0:
				// Each step shows mCurrentNum and then adds 1, so values 0 through 100 appear over
				// 101 frames, about 1.5 s in all. The message after 100 finds 101 and ends the
				// loop.
				if (mCurrentNum <= 100) {
					mCircleTextView.setCurrentNum(mCurrentNum);
					mHandler.sendEmptyMessageDelayed(0, INTERVAL_TIME);
					mCurrentNum += 1;
				}
				break;
			default:
				break;
			}
		}
	};

}
