package com.galdarix.uhome.gasboiler.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galdarix.app.smartwater.db.HaierAppSqliteDB;
import com.galdarix.app.smartwater.net.UserAPIGetVerison;
import com.galdarix.app.smartwater.net.bean.DateBean;
import com.galdarix.app.smartwater.net.bean.DeviceBean;
import com.galdarix.app.smartwater.net.bean.ReservationStatusBean;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.anim.ScaleButton;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.dialog.DialogViews_typeAsk;
import com.galdarix.uhome.gasboiler.utils.BoilerControlUtil;
import com.galdarix.uhome.gasboiler.utils.HomeKeyObserver;
import com.galdarix.uhome.gasboiler.utils.NetUtils;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import ellatia.consts.ConstHeartMethod;

@SuppressLint({ "HandlerLeak", "ClickableViewAccessibility","InflateParams" })
public class MainActivity extends SlidingFragmentActivity implements View.OnClickListener, View.OnTouchListener,
		View.OnLongClickListener, SeekBar.OnSeekBarChangeListener {

	// 当前可以执行任务
	private boolean isHeaterExecuting;
	private boolean isHotWaterExecuting;

	// 热水电量
	private RelativeLayout heater_layout;

	// 功能
	/**
	 * 加 减 温度
	 */
	private ScaleButton reduce_temper, increase_temper;
	private TextView isWenKongDevice_tv;
	// 显示设置温度
	public TextView temp_setted;

	// 设置热温度控制
	private int setHeaterIndoorTemp;

	private List<ReservationStatusBean> statusHeater;

	private int curWeekday;

	private DeviceBean deviceBean;
	private DateBean exectHotWaterBean;
	private List<ReservationStatusBean> statusWater;

	/** 热水背景颜色的类别 */
	private int hotWaterType;

	String deviceType;
	boolean initFlag;

	public Context mContext;

	/*
	 * 設備 和 消息推送 的數據 自定義廣播接收器(LocalBroadCastReceiver)
	 */

	public class LocalBroadCastReceiver extends BroadcastReceiver {
		private Handler updateViewHandler = new Handler();

		@Override
		public void onReceive(Context context, Intent intent) {
			// While the stored mac id equals "00000", every broadcast only shows the add-device
			// layout and no device data is loaded.
			if (ConstServerMethod.getMacId(MainActivity.this).equals("00000")) {
				// 添加设备
				initAddDevLayout();

			} else {
				// 设备更新
				deviceBean = null;
				// The device is re-read from the database on every broadcast, so deviceType always
				// matches the current mac id.
				deviceBean = HaierAppSqliteDB.getDeviceBeanByMac(MainActivity.this,
						ConstServerMethod.getUserId(MainActivity.this), ConstServerMethod.getMacId(MainActivity.this));

				if (deviceBean != null) {
					deviceType = deviceBean.getTypeBean().getType();
				} else {
					if (ConstServerMethod.getMacId(MainActivity.this).equals("00000")) {
						// 添加设备
						initAddDevLayout();
					}
					// When no device is stored for this user and mac id, the broadcast is ignored
					// after the add-device check.
					return;
				}

				// 设备上线时刷新
				if ("com.galdarix.action.MSG_DEVICE_LOGIN".equals(intent.getAction())) {

					// The gas water page is refreshed only while the heater layout is visible.
					if (heater_layout.getVisibility() == View.VISIBLE) {
						// 更新热水电量
						gasWater.updateGasWaterPage();
					}

					if (mHandler != null) {
						// Cancelling first means repeated login broadcasts give one refresh 2000
						// ms after the last one instead of several.
						mHandler.removeCallbacks(mUpdateView_Runnable);
						mHandler.postDelayed(mUpdateView_Runnable, 2000);
					}

					// 设备控制返回数据
				} else if ("com.galdarix.action.MSG_COMMOND_RESULT".equals(intent.getAction())) {

					ControlResult(ConstHeartMethod.getResultList());

					// When the result belongs to a special device it is fully handled there, and
					// the delayed refresh is skipped.
					if (setSpecialDeviceResultState(ConstHeartMethod.getResultList().toString())) {
						return;
					}

					if (deviceType.equals("19")) {
						initFlag = false;
						mHandler.removeCallbacks(mUpdateView_Runnable);
						mHandler.postDelayed(mUpdateView_Runnable, 1500);
					} else if (deviceType.equals("18")) {
						if (heater_layout.getVisibility() == View.VISIBLE) {
							// 控制返回更新热水电量
							gasWater.updateGasWaterPage();
						}
					}
				} else if ("com.galdarix.action.MSG_DEVICE_OPERATION_ACK_NOTIFY".equals(intent.getAction())) {
					// 不做处理
				} else if ("com.galdarix.action.PollingService".equals(intent.getAction())) {

					if (deviceType.equals("18")) {

					} else if (deviceType.equals("19")) {

						getNetTime();

					} else {
						// Any deviceType other than "18" or "19" makes onReceive throw.
						throw new IllegalArgumentException("incorrect param deviceType: " + deviceType);
					}

					// 心跳 当前的服务 报警
				} else if ("com.galdarix.action.updateAlarmview".equals(intent.getAction())) {

					if (deviceType.equals("19")) {
						checkAlarm();
					} else if (deviceType.equals("18")) {
						imgAlert.setVisibility(View.GONE);
						gasWater.checkAlarm();
						// 服务报修的报警
						if (mServiceActivityNew.isShowServiceView()) {
							mServiceActivityNew.checkAlarm();
						}
					} else {
						throw new IllegalArgumentException("incorrect param deviceType: " + deviceType);
					}

					// 设备属性变化消息通知
				} else if ("com.galdarix.action.MSG_DEVICE_ATTRIBUTE_CHANGE".equals(intent.getAction())) {

					if (deviceType.equals("18")) {
						// 更新热水电量
						gasWater.updateGasWaterPage();
						// The gas data is fetched only while the service view is shown and the my
						// view is not.
						if (mServiceActivityNew.isShowServiceView() && !myActivityNew.isShowMyView()) {
							mServiceActivityNew.getGas();
						}
					} else if (deviceType.equals("19")) {

						Bundle mBundle = intent.getExtras();
						if (mBundle != null) {
							boolean isSpecialDevice = setSpecialDeviceState(
									mBundle.getString("MSG_DEVICE_ATTRIBUTE_CHANGE"));
							// A special device stops here, before the attribute content is applied
							// and the refresh is scheduled.
							if (isSpecialDevice) {
								return;
							}

						}

						String machieChangeContent = intent.getExtras().getString("MSG_DEVICE_ATTRIBUTE_CHANGE");
						if (machieChangeContent != null) {
							updateMachineChange(machieChangeContent);
						}
						// initFlag is cleared before the refresh is scheduled 1500 ms later.
						initFlag = false;
						mHandler.removeCallbacks(mUpdateView_Runnable);
						mHandler.postDelayed(mUpdateView_Runnable, 1500);

					} else {
						throw new IllegalArgumentException("incorrect param deviceType: " + deviceType);
					}
				}
			}
		}

		/**
		 * This runnable reads the device again when it runs, so a device removed in the meantime
		 * gets no refresh.
		 */
		Runnable updateView_runnable = new Runnable() {
			@Override
			public void run() {
				deviceBean = HaierAppSqliteDB.getDeviceBeanByMac(MainActivity.this,
						ConstServerMethod.getUserId(MainActivity.this), ConstServerMethod.getMacId(MainActivity.this));

				if (deviceBean != null) {
					deviceType = deviceBean.getTypeBean().getType();

					if (deviceType.equals("19")) {
						updateView();
					} else {
						gasWater.updateGasWaterPage();
					}
				}
			}
		};
	}

	// 热水电量
	GasWater gasWater;
	ServiceActivityNew mServiceActivityNew;
	MyActivityNew myActivityNew;
	private ImageView imgAlert;

	// 温度数值监听
	private int setTemp;
	String setTempStr;

	private void setHeaterBackGround() {

		// 供暖对象的状态值
		if (statusHeater != null && statusHeater.size() == 7) {
			// The reservation list must hold exactly seven entries, one per weekday, and
			// curWeekday must stay in 0..6 to index it.
			String statusHeaterOff = statusHeater.get(curWeekday).getBookStatus();
			if (!isHeaterExecuting && statusHeaterOff.equals("ON")) {

				setTempStr = ConstHeartMethod.getHeaterSetTemper(ConstServerMethod.getMacId(this));

				if (!TextUtils.isEmpty(setTempStr)) {
					// The decimal part is cut off rather than rounded, so "22.8" gives 22.
					if (setTempStr.contains("."))
						setTempStr = setTempStr.substring(0, setTempStr.indexOf("."));

					setTemp = Integer.parseInt(setTempStr);
					// The raw set temperature is clamped to 16..30 before it is shown, so "12.0"
					// becomes 16 and "35" becomes 30.
					setTemp = setTemp < 16 ? 16 : setTemp > 30 ? 30 : setTemp;
					temp_setted.setText(setTemp + "°");

				}
				// A reservation that is ON but not executing always uses background type 0.
				setHeaterIndoorTemp = 0;
				// 设置背景颜色
				setBackgroundColor(setHeaterIndoorTemp);

			} else if (statusHeaterOff.equals("OFF")) {

				setTempStr = ConstHeartMethod.getHeaterSetTemper(ConstServerMethod.getMacId(this));
				if (!TextUtils.isEmpty(setTempStr)) {

					// 温度出现了 .0
					if (setTempStr.contains("."))
						setTempStr = setTempStr.substring(0, setTempStr.indexOf("."));

					setTemp = Integer.parseInt(setTempStr);
					setTemp = setTemp < 16 ? 16 : setTemp > 30 ? 30 : setTemp;

					setHeaterIndoorTemp = getType(setTemp);
					temp_setted.setText(setTemp + "°");
					// 设置背景颜色
					setBackgroundColor(setHeaterIndoorTemp);

				}

			} else {
				setBackgroundColor(setHeaterIndoorTemp);

			}
		}

	}

	/**
	 * 是否按下了Home键
	 */
	private Boolean isPressHomeKey;
	private HomeKeyObserver mHomeKeyObserver;

	public void homeKeyObserverListener() {
		mHomeKeyObserver = new HomeKeyObserver(this);
		mHomeKeyObserver.setHomeKeyListener(new HomeKeyObserver.OnHomeKeyListener() {
			@Override
			public void onHomeKeyPressed() {
				isPressHomeKey = true;
			}

			@Override
			public void onHomeKeyLongPressed() {
			}
		});
		mHomeKeyObserver.startListen();
	}

	// This may be called only after homeKeyObserverListener, because mHomeKeyObserver is null
	// until then.
	public void homeKeyObserverStopListener() {
		mHomeKeyObserver.stopListen();
	}

	/**
	 * 检查网络连接的版本号
	 */

	private void checkVersion() {
		if (NetUtils.isNetworkConnected(this)) {
			UserAPIGetVerison api = new UserAPIGetVerison();
			new ISSHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
				@Override
				public void OnRemoteApiFinish(BasicResponse response) {
					// Only a return code of "00000" goes on to the version comparison.
					if (response.mRetCode.equals("00000")) {
						UserAPIGetVerison.GetVerisonResponse mr = (UserAPIGetVerison.GetVerisonResponse) response;
						if (!TextUtils.isEmpty(mr.version)) {
							String appVersion = getVersionName();
							if (!TextUtils.isEmpty(appVersion)) {
								// Versions are compared by deleting the dots and reading the rest
								// as one number, so "2.1.0" becomes 210 and "2.0.9" becomes 209.
								appVersion = appVersion.replace(".", "");
								mr.version = mr.version.replace(".", "");
								long locationVersion = Long.parseLong(appVersion);
								long webVersion = Long.parseLong(mr.version);
								// The update dialog is shown only when the server number is larger
								// than the installed one.
								if (webVersion > locationVersion) {
									showVersion(MainActivity.this, mr.resId, mr.description);
								}
							}

						}
					}
				}
			});
			ISSRestClient.execute(api, this);
		}
	}

	private String getVersionName() {

		PackageManager packageManager = getPackageManager();

		// getPackageName()是你当前类的包名，0代表是获取版本信息

		PackageInfo packInfo = null;

		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		String version = packInfo.versionName;

		return version;
	}

	/**
	 * 版本显示
	 */
	private void showVersion(final Activity context, final String url, final String description) {

		DialogViews_typeAsk tDialog = new DialogViews_typeAsk(context, true, new DialogViews_typeAsk.DialogViews_ask() {

			@Override
			public void doOk() {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				intent.addCategory("android.intent.category.DEFAULT");
				intent.setData(Uri.parse(url));
				startActivity(intent);

			}

			@Override
			public void doCancel() {

			}
		});
		tDialog.setContentText(description);
		tDialog.setTitleText("温馨提示");
		tDialog.show();

	}

	private TextView temp_set_tv;

	private int statusType;

	/**
	 * 热水背景颜色设置
	 */
	private void setHotWaterBackGround() {
		if (isTank()) {
			if (statusWater != null && statusWater.size() == 7) {

				String statusHeaterOff = statusWater.get(curWeekday).getBookStatus();
				if (isHotWaterExecuting && statusHeaterOff.equals("ON")) {
					if (exectHotWaterBean != null) {

						String temp = exectHotWaterBean.getTemperature();

						// The decimal part is cut off, so "55.5" gives 55.
						if (temp.contains("."))
							temp = temp.substring(0, temp.indexOf(".")).trim();
						int hotTmep = Integer.parseInt(temp);

						// 获取当前背景颜色
						hotWaterType = getType(hotTmep);
						// 设置背景颜色
						setBackgroundColor(hotWaterType);
					}
				} else if (!isHotWaterExecuting && statusHeaterOff.equals("ON")) {
					// A hot water reservation that is ON but not executing always uses background
					// type 0.
					hotWaterType = 0;
					// 设置背景颜色
					setBackgroundColor(hotWaterType);

				} else if (statusHeaterOff.equals("OFF")) {

					String setTempStr = ConstHeartMethod.getHeaterTankTemp(this, ConstServerMethod.getMacId(this)).trim();
					if (!TextUtils.isEmpty(setTempStr)) {
						if (setTempStr.contains("."))
							setTempStr = setTempStr.substring(0, setTempStr.indexOf("."));
						int setTemp = Integer.parseInt(setTempStr);

						// The tank set temperature is clamped to 35..70 before the background type
						// is derived, so "80.0" becomes 70.
						setTemp = setTemp < 35 ? 35 : setTemp > 70 ? 70 : setTemp;

						// 获取当前背景颜色
						hotWaterType = getType(setTemp);
						// 设置背景颜色
						setBackgroundColor(hotWaterType);
					}
				}
			}

		} else {

			// 设置背景颜色
			setBackgroundColor(getType((int) Float
					.parseFloat(ConstHeartMethod.getHotWaterSetTemper(ConstServerMethod.getMacId(this)).trim())));
		}
	}

	private void setUpdateviewPagerType() {

		int type = BoilerControlUtil.getBoilerStatus(ConstServerMethod.getMacId(this));
		// The view pager refresh is posted only when the status changes to 202. A repeated 202
		// does not post it again, because statusType is updated on every call.
		if (type == 202) {

			if (statusType != type) {
				// Removing the pending runnable before posting means a burst of status changes
				// gives a single refresh 500 ms after the last one.
				mHandler.removeCallbacks(mUpdateViewPager_Runnable);
				mHandler.postDelayed(mUpdateViewPager_Runnable, 500);
			}
		}
		statusType = type;

	}

	public void openWifi(final Activity context) {
		DialogViews_typeAsk tDialog = new DialogViews_typeAsk(context, true, new DialogViews_typeAsk.DialogViews_ask() {
			@Override
			public void doOk() {
				// The Wi-Fi settings screen opens only when Wi-Fi is not already connected.
				if (!NetUtils.isWIFIConnected(MainActivity.this)) {
					// 判断是否打开了wifi
					Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
					startActivity(intent);
				}
			}

			@Override
			public void doCancel() {

			}
		});
		tDialog.setContentText("继续操作需要打开手机网络");
		tDialog.setTitleText("温馨提示");
		tDialog.show();

	}

	private void setTemperINVISIBLE() {
		reduce_temper.setVisibility(View.INVISIBLE);
		increase_temper.setVisibility(View.INVISIBLE);
		temp_set_tv.setVisibility(View.INVISIBLE);
		isWenKongDevice_tv.setVisibility(View.INVISIBLE);
	}

	class Clickable extends ClickableSpan implements View.OnClickListener {
		private final View.OnClickListener mListener;

		// 初始化
		public Clickable(View.OnClickListener l) {
			mListener = l;
		}

		@Override
public void onClick(View v) {
		mListener.onClick(v);
		}

		// 重写更新绘制状态
		@Override
public void updateDrawState(TextPaint ds) {
		// The span text is drawn in the order blue color without an underline.
		ds.setColor(mContext.getResources().getColor(R.color.order_text_blue));
		ds.setUnderlineText(false);
		}
		}

	public MainHandler mHandler;

	// The activity is held only weakly, so pending messages do not keep it alive. Once it has been
	// collected, all queued callbacks and messages are dropped.
	static class MainHandler extends Handler {
		private WeakReference<MainActivity> mActs = null;

		// 构造函数
		public MainHandler(MainActivity act) {
			mActs = new WeakReference<MainActivity>(act);
		}

		@Override
public void handleMessage(Message msg) {
		if (mActs != null) {
		MainActivity act = mActs.get();
		if (act == null)
		removeCallbacksAndMessages(null);
		}
		}
	}

	Runnable mUpdateViewPager_Runnable ;

	Runnable mUpdateView_Runnable ;

}
