/*
 * Drives the service panel shown inside MainActivity. It looks up views in the host activity and
 * wires their clicks to other screens or to a service-call dialog. reStart runs isHeat, which
 * reads the stored device type: type "19" gets a single run-time circle filled by a server
 * request, while any other type gets one of three ring layouts chosen by
 * Constants.HOT_WATER_SAFE_TYPE ("04" three rings, "03" two, "02" one). Gas readings from
 * HotWaterControlUtil are scaled to ring levels and cached in co and ch4, so repeated polls redraw
 * only on change. The alarm entry points first reset the layout to normal and then paint the
 * alarming ring.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.app.smartwater.db.HaierAppSqliteDB;
import com.galdarix.app.smartwater.net.ControlAPIGetBasicInfo;
import com.galdarix.app.smartwater.net.UserAPIRunTime;
import com.galdarix.app.smartwater.net.bean.BasicInfoBean;
import com.galdarix.app.smartwater.net.bean.DeviceBean;
import com.galdarix.app.smartwater.net.bean.RunTimeBean;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.constants.Constants;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.dialog.DialogViews_typeAsk;
import com.galdarix.uhome.gasboiler.utils.HotWaterControlUtil;
import com.galdarix.uhome.gasboiler.utils.NetUtils;
import com.galdarix.uhome.gasboiler.widget.CircleView;
import com.galdarix.uhome.gasboiler.widget.ImperfectCircleView;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.iss.loghandler.Log;

import java.util.ArrayList;
import java.util.Date;

import ellatia.consts.ConstHeartMethod;

/**
 * Only implements View.OnClickListener and works on views owned by the MainActivity it is given,
 * so it has to be built after that activity's layout holds these ids.
 */
public class ServiceActivityNew implements View.OnClickListener{

	/**
	 * Static, so the truncated run-time label survives across instances. It is written by the
	 * basic-info callback and read by setTitleInfoBySafeType when it draws the run-time rings.
	 */
	public static String runtime = "0";

	private CircleView view_circle;

	private ImperfectCircleView view_three_run_time;
	private ImperfectCircleView view_three_co;
	private ImperfectCircleView view_three_ch4;
	private TextView tv_water, tv_rater;

	private ImperfectCircleView view_two_run_time;
	private ImperfectCircleView view_two_co;

	private ImperfectCircleView view_one_run_time;

	private Button btn_tell_phone;

	RelativeLayout ll_runtime_water;

	private LinearLayout service_ll_one;
	private LinearLayout service_ll_two;
	private LinearLayout service_ll_three;
	
	private LinearLayout ll_title_left;

	private LinearLayout ll_runtime;// 制热时间
	private LinearLayout ll_local;// 本地服务
	private LinearLayout ll_energy;// 健康节能
	private LinearLayout ll_help;// 帮助与反馈
	private LinearLayout ll_service_friend;// 售后好友
	private LinearLayout error_histroy;

	/**
	 * Raw run-time string from the last basic-info response, plus its parsed float below. The ring
	 * level is that float cast to int and then divided by 10, so 123.5 gives 12.
	 */
	private String mTotalRunningTime = "0";
	private float runTimeCircle = 0.0F;

	private BasicInfoBean basicBean;

	public int SCREEN_HEIGHT;
	public int SCREEN_WIDTH;
	private String deviceType;
	/**
	 * Last trimmed CO and CH4 strings seen by getGas. Because they start at "0", a first reading
	 * of "0" does not trigger a redraw.
	 */
	String co = "0";
	String ch4 = "0";

	String TAG = "ServiceActivity";

	private Context mContext;
	LinearLayout myActivityLayout;

	/**
	 * Alarm kinds passed to syncAlarmUI. doAlarm maps two alarm codes to the CO and CH4 kinds and
	 * any other code to WARN_OTHER.
	 */
	private static final int WARN_OTHER = 100;
	private static final int WARN_CO = 101;
	private static final int WARN_CH4 = 102;

	/**
	 * Views are looked up before listeners are attached, because setAllOnClick calls
	 * setOnClickListener on the looked-up fields. The context is cast to MainActivity throughout,
	 * so any other context fails with ClassCastException.
	 */
	public ServiceActivityNew(Context context) {
		this.mContext = context;
		findViewById();
		setAllOnClick();
		myActivityLayout = (LinearLayout) ((MainActivity) mContext)
				.findViewById(R.id.activity_service);
	}

	/**
	 * Every lookup goes through the host MainActivity, so an id missing from its layout leaves
	 * that field null.
	 */
	private void findViewById() {
		view_circle = (CircleView) ((MainActivity) mContext)
				.findViewById(R.id.view_circle);

		view_three_run_time = (ImperfectCircleView) ((MainActivity) mContext)
				.findViewById(R.id.view_three_run_time);
		view_three_co = (ImperfectCircleView) ((MainActivity) mContext)
				.findViewById(R.id.view_three_co);
		view_three_ch4 = (ImperfectCircleView) ((MainActivity) mContext)
				.findViewById(R.id.view_three_ch4);
		tv_water = (TextView) ((MainActivity) mContext)
				.findViewById(R.id.tv_water);
		tv_rater = (TextView) ((MainActivity) mContext)
				.findViewById(R.id.tv_rater);

		view_two_run_time = (ImperfectCircleView) ((MainActivity) mContext)
				.findViewById(R.id.view_two_run_time);
		view_two_co = (ImperfectCircleView) ((MainActivity) mContext)
				.findViewById(R.id.view_two_co);

		view_one_run_time = (ImperfectCircleView) ((MainActivity) mContext)
				.findViewById(R.id.view_one_run_time);

		service_ll_three = (LinearLayout) ((MainActivity) mContext).findViewById(R.id.service_ll_three);
		service_ll_two = (LinearLayout) ((MainActivity) mContext).findViewById(R.id.service_ll_two);
		service_ll_one = (LinearLayout) ((MainActivity) mContext).findViewById(R.id.service_ll_one);
		
		ll_runtime = (LinearLayout) ((MainActivity) mContext)
				.findViewById(R.id.ll_runtime);
		ll_runtime_water = (RelativeLayout) ((MainActivity) mContext)
				.findViewById(R.id.ll_runtime_water);
		ll_local = (LinearLayout) ((MainActivity) mContext)
				.findViewById(R.id.ll_local);
		ll_energy = (LinearLayout) ((MainActivity) mContext)
				.findViewById(R.id.ll_energy);
		ll_help = (LinearLayout) ((MainActivity) mContext)
				.findViewById(R.id.ll_help);
		ll_service_friend = (LinearLayout) ((MainActivity) mContext)
				.findViewById(R.id.ll_service_friend);
		btn_tell_phone = (Button) ((MainActivity) mContext)
				.findViewById(R.id.btn_tell_phone);

		ll_title_left = (LinearLayout) ((MainActivity) mContext).findViewById(R.id.ll_title_left_service);
		
		error_histroy = (LinearLayout) ((MainActivity) mContext).findViewById(R.id.ll_error_histroy);
		
	}

	/**
	 * Refreshes the whole panel by re-reading the device type and its data through isHeat.
	 */
	protected void reStart() {
		isHeat();
	}

	public void showMyView() {
		myActivityLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Only GONE counts as hidden; VISIBLE and INVISIBLE both report true.
	 */
	public boolean isShowServiceView() {
		return (myActivityLayout.getVisibility() == View.GONE) ? false : true;
	}

	public void unShowMyView() {
		myActivityLayout.setVisibility(View.GONE);
	}

	/**
	 * 更新标题显示信息
	 */
	private void setTitleInfoBySafeType() {
		if ("04".equals(Constants.HOT_WATER_SAFE_TYPE)) {
			// Readings are scaled to ring levels. CO uses 100/1000, so a reading of "250" gives
			// 25. CH4 uses 100/25000, so a reading of "5000" gives 20. A missing reading is drawn
			// as 0.
			String co = HotWaterControlUtil
					.getCOConcentration(ConstServerMethod.getMacId(mContext));
			String ch4 = HotWaterControlUtil
					.getCH4Concentration(ConstServerMethod.getMacId(mContext));

			if (co != null && ch4 != null) {
				Float co_f = Float.parseFloat(co) * 100 / 1000;
				Float ch4_f = Float.parseFloat(ch4) * 100 / 25000;
				setMulSafe(runtime, runTimeCircle, co_f, ch4_f);
				Log.i("gaslog", " a  co_f == " + co_f + "     ch4_f == "
						+ ch4_f);
			} else if (ch4 != null && co == null) {
				Float ch4_f = Float.parseFloat(ch4) * 100 / 25000;
				setMulSafe(runtime, runTimeCircle, 0f, ch4_f);
				Log.i("gaslog", " b ch4_f == " + ch4_f);
			} else if (ch4 == null && co != null) {
				Float co_f = Float.parseFloat(co) * 100 / 1000;
				setMulSafe(runtime, runTimeCircle, co_f, 0f);
				Log.i("gaslog", " c c0_f == " + co_f);
			} else {
				setMulSafe(runtime, runTimeCircle, 0f, 0f);
			}

		} else if ("03".equals(Constants.HOT_WATER_SAFE_TYPE)) {
			// The "03", "02" and fallback branches pass 0 as the run-time level, so only the "04"
			// layout takes its level from runTimeCircle. The label still comes from runtime in
			// every branch.
			String co = HotWaterControlUtil
					.getCOConcentration(ConstServerMethod.getMacId(mContext));
			if (co != null) {
				Float co_f = Float.parseFloat(co) * 100 / 1000;
				setSingleSafe(runtime, 0f, co_f);
			} else {
				setSingleSafe(runtime, 0f, 0f);
			}

		} else if ("02".equals(Constants.HOT_WATER_SAFE_TYPE)) {
			setNoSafe(runtime, 0f);
		} else {
			// Any unrecognised safe type falls back to the three-ring layout without run-time
			// level.
			String co = HotWaterControlUtil
					.getCOConcentration(ConstServerMethod.getMacId(mContext));
			String ch4 = HotWaterControlUtil
					.getCH4Concentration(ConstServerMethod.getMacId(mContext));
			if (co != null && ch4 != null) {
				Float co_f = Float.parseFloat(co) * 100 / 1000;
				Float ch4_f = Float.parseFloat(ch4) * 100 / 25000;
				setMulSafe(runtime, 0f, co_f, ch4_f);
			} else {
				setMulSafe(runtime, 0f, 0f, 0f);
			}
		}
	}

	/** 热水器无CH4和CO的时候 **/
	private void setNoSafe(String runTime, float f) {
		// Shows only the one-ring layout. (int) f / 10 casts before dividing, so integer division
		// applies and f = 19.9 gives 1.
		service_ll_three.setVisibility(View.GONE);
		service_ll_two.setVisibility(View.GONE);
		service_ll_one.setVisibility(View.VISIBLE);
		view_one_run_time.reset((int) f / 10);
		view_one_run_time.setTime(runTime + "小时");
		view_one_run_time.start();
	}

	/**
	 * 只有CO的模式
	 * 
	 * @param runTime
	 * @param f
	 * @param co
	 */
	private void setSingleSafe(String runTime, float f, float co) {
		service_ll_three.setVisibility(View.GONE);
		service_ll_two.setVisibility(View.VISIBLE);
		service_ll_one.setVisibility(View.GONE);
		view_two_run_time.reset((int) f / 10);
		view_two_run_time.setTime(runTime + "小时");
		view_two_run_time.start();

		// The CO level is truncated to int and the ring gets the safe label with setColor(false),
		// the same flag the alarm-clearing path uses.
		view_two_co.reset((int) co);
		view_two_co.setTime("安全");
		view_two_co.setColor(false);
		view_two_co.start();
	}

	/**
	 * co,ch4都有的情况
	 * 
	 * @param runTime
	 * @param f
	 * @param co
	 * @param ch4
	 */
	private void setMulSafe(String runTime, float f, float co, float ch4) {
		service_ll_three.setVisibility(View.VISIBLE);
		service_ll_two.setVisibility(View.GONE);
		service_ll_one.setVisibility(View.GONE);
		view_three_run_time.reset((int) f / 10);
		view_three_run_time.setTime(runTime + "小时");
		view_three_run_time.start();

		// Unlike setSingleSafe, this does not call setColor on the gas rings, so they keep
		// whatever colour flag they had before.
		view_three_co.reset((int) co);
		view_three_co.setTime("安全");
		view_three_co.start();

		view_three_ch4.reset((int) ch4);
		view_three_ch4.setTime("安全");
		view_three_ch4.start();
	}

	/**
	 * 按钮的点击事件
	 */
	private void setAllOnClick() {
		// ll_runtime and ll_runtime_water get no listener, so taps on them do nothing here.
		ll_local.setOnClickListener(this);
		ll_energy.setOnClickListener(this);
		ll_help.setOnClickListener(this);
		ll_service_friend.setOnClickListener(this);
		btn_tell_phone.setOnClickListener(this);
		ll_title_left.setOnClickListener(this);
		error_histroy.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_local://本地服务
			 mContext.startActivity(LocalMessageActivity.buildIntent(mContext));
			break;
		case R.id.ll_energy://健康节能
			mContext.startActivity(PowerActivity.buildIntent(mContext));
			break;
		case R.id.ll_error_histroy://故障历史
			mContext.startActivity(HistoryErrorEditActivity.buildIntent(mContext));
			break;
		case R.id.ll_help://帮助与反馈
			Intent intent = new Intent(mContext,HelpAndFeedbackActivity.class);
			mContext.startActivity(intent);
			break;
		case R.id.ll_service_friend://售后好友
			mContext.startActivity(new Intent(mContext, WaterFriendWebViewActivity.class));
			break;
		case R.id.btn_tell_phone://拨打售后电话
			// Skips the dialog when HaierApplication.isFastDoubleClick reports a repeated tap.
			if (!HaierApplication.isFastDoubleClick()) {
				showTellPhone((MainActivity)mContext);
			}
			break;
		// Asks the host activity to toggle, then runs on into default, which only breaks.
		case R.id.ll_title_left_service:
			((MainActivity)mContext).toggle();
		default:
			break;
		}
	}
	
	public static Intent buildIntent(Context context) {
		Intent intent = new Intent(context, ServiceActivityNew.class);
		return intent;
	}
	
	/**
	 * The OK action places the call only when HaierApplication.isCanUseSim allows it, and
	 * otherwise toasts a SIM hint. ACTION_CALL dials at once, so this dialog is the only
	 * confirmation step. The call intent is started from mContext, not from the context argument.
	 */
	public void showTellPhone(final Activity context) {
		DialogViews_typeAsk tDialog = new DialogViews_typeAsk(context, true,
				new DialogViews_typeAsk.DialogViews_ask() {

					@Override
					public void doOk() {
						if (HaierApplication.isCanUseSim(mContext)) {
							String name = "4001234567";
							Intent intent = new Intent(Intent.ACTION_CALL, Uri
									.parse("tel:" + name));
							mContext.startActivity(intent);
						} else {
							HaierApplication.ShowToast(mContext,
									"请检查是否有SIM卡", 2000);
						}
					}

					@Override
					public void doCancel() {
					}
				});
		tDialog.setContentText("确定要拨打售后服务电话\n4001-234-567？");
		tDialog.setTitleText("温馨提示");
		tDialog.show();
	}

	/**
	 * 获取热泵的初始数据
	 */
	private void getRunTime() {
		// Requests run-time entries for the current user and device, and the callback fills
		// view_circle from them. Type "1" entries give the label text and type "2" entries give
		// the gauge value. When a type repeats, the last entry wins.
		String userId = ConstServerMethod.getUserId(mContext);
		String deviceId = ConstServerMethod.getMacId(mContext);
		final UserAPIRunTime api = new UserAPIRunTime(deviceId, userId, null);

		new ISSHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void OnRemoteApiFinish(BasicResponse response) {
				if (response.mRetCode.equals("00000")) {
					UserAPIRunTime.RunTimeResponse r = (UserAPIRunTime.RunTimeResponse) response;
					ArrayList<RunTimeBean> arrayList = r.mRunTimeBean;
					if (arrayList != null && arrayList.size() > 0) {
						String value = null;
						String RunTime = null;
						for (RunTimeBean anArrayList : arrayList) {
							if (anArrayList.getType().equals("1")) {
								value = anArrayList.getVaule();
							}
							if (anArrayList.getType().equals("2")) {
								RunTime = anArrayList.getVaule();
							}
						}
						if (TextUtils.isEmpty(value)
								&& TextUtils.isEmpty(RunTime)) {
							// Neither type is present, so an empty gauge is drawn and the method
							// stops here.
							view_circle.setValue(0f);
							view_circle.setTime("0");
							view_circle.reset();
							view_circle.stop();
							view_circle.start();
							return;
						}
						// A type "1" entry without a type "2" entry reaches here with RunTime
						// null, and the gauge value then falls back to 0.
						Float fl = TextUtils.isEmpty(RunTime) ? 0f : Float.valueOf(RunTime);
						view_circle.setValue(fl);
						view_circle.setTime(value);
						view_circle.reset();
						view_circle.stop();
						view_circle.start();
					} else {
						// A null or empty list also draws an empty gauge, but without calling
						// reset() first.
						view_circle.setValue(0f);
						view_circle.setTime("0");
						view_circle.stop();
						view_circle.start();

					}
				} else {
					// When toLogin returns true, the server message is shown as a toast.
					boolean isToken = HaierApplication.toLogin(mContext,
							response.mRetInfo);
					if (isToken) {
						Toast.makeText(mContext, response.mRetInfo,
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		ISSRestClient.execute(api, mContext);
	}

	/**
	 * 采暖热水的显示信息
	 */
	public void getHotWaterBasicInfo() {
		// Without a network only a toast is shown and no request is made. On success, only the
		// run-time ring of the current safe type's layout is redrawn; the gas rings are left
		// alone.
		if (NetUtils.isNetworkConnected(mContext)) {
			String mac = ConstServerMethod.getMacId(mContext);
			String userId = ConstServerMethod.getUserId(mContext);
			ControlAPIGetBasicInfo api = new ControlAPIGetBasicInfo(mac, userId);
			new ISSHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
				@Override
				public void OnRemoteApiFinish(BasicResponse response) {
					if (response.mRetCode.equals("00000")) {
						ControlAPIGetBasicInfo.ControlAPIGetBasicInfoResponse r = (ControlAPIGetBasicInfo.ControlAPIGetBasicInfoResponse) response;
						basicBean = r.basicBean;

						if (basicBean != null) {
							if (basicBean.getmRunTime() != null
									&& !"".equals(basicBean.getmRunTime())) {
								Log.i(TAG, "basic bean : "
										+ basicBean.toString());
								mTotalRunningTime = basicBean.getmRunTime();
								// Keeps only the part before the last '.', so "123.5" becomes
								// "123" for the label. A value without a '.' is kept whole, while the
								// full string is still parsed into runTimeCircle below.
								int dot = mTotalRunningTime.lastIndexOf(".");
								String runTime = dot >= 0 ? mTotalRunningTime
										.substring(0, dot) : mTotalRunningTime;
								Log.i(TAG, "mTotalRunningTime : "
										+ mTotalRunningTime);
								// The full string is parsed here, so the ring uses 123.5 while the
								// label shows 123. A non-numeric value throws
								// NumberFormatException inside the callback.
								runTimeCircle = Float.valueOf(mTotalRunningTime);

								// Publishes the label text for later setTitleInfoBySafeType calls.
								runtime = runTime;

								if ("04".equals(Constants.HOT_WATER_SAFE_TYPE)) {
									service_ll_three.setVisibility(View.VISIBLE);
									service_ll_two.setVisibility(View.GONE);
									service_ll_one.setVisibility(View.GONE);
									view_three_run_time.reset((int) runTimeCircle / 10);
									view_three_run_time.setTime(runTime + "小时");
									view_three_run_time.start();

								} else if ("03".equals(Constants.HOT_WATER_SAFE_TYPE)) {
									service_ll_three.setVisibility(View.GONE);
									service_ll_two.setVisibility(View.VISIBLE);
									service_ll_one.setVisibility(View.GONE);
									view_two_run_time.reset((int) runTimeCircle / 10);
									view_two_run_time.setTime(runTime + "小时");
									view_two_run_time.start();
								} else if ("02".equals(Constants.HOT_WATER_SAFE_TYPE)) {
									service_ll_three.setVisibility(View.GONE);
									service_ll_two.setVisibility(View.GONE);
									service_ll_one.setVisibility(View.VISIBLE);
									view_one_run_time.reset((int) runTimeCircle / 10);
									view_one_run_time.setTime(runTime + "小时");
									view_one_run_time.start();
								} else {
									HaierApplication.ShowToast(mContext, "设备离线，无法获取设备数据",
											1000);
								}
							} else {
								// An empty run time resets only the cached string. runtime,
								// runTimeCircle and the rings are left unchanged.
								mTotalRunningTime = "0";
							}

						}

					} else {
						boolean isToken = HaierApplication.toLogin(mContext,
								response.mRetInfo);
						if (isToken) {
							HaierApplication.ShowToast(mContext,
									response.mRetInfo, 2000);
						}
					}
				}
			});
			ISSRestClient.execute(api, mContext);
		} else {
			HaierApplication.ShowToast(mContext, "网络连接异常，请连接网络", 2000);
		}

	}

	/**
	 * 设置通过CHANGE后获取的数据所在的界面
	 * 
	 * @param view
	 * @param value
	 */
	public void setDeviceValue(ImperfectCircleView view, float value) {
		// Sets only the fill level, truncated toward zero by the int cast; the label and colour
		// stay as they were.
		Log.i(TAG, "  value  :" + value);
		view.reset((int) value);
		view.start();
	}

	/**
	 * 侦听到数据的改变，改变后setView
	 * 
	 * @param co_f
	 * @param ch4_f
	 */
	public void setCOCH4ValueByDevType(float co_f, float ch4_f) {
		// Only the "04" and "03" layouts have gas rings, so the other types only log.
		Log.i(TAG, " the setCOCH4ValueByDevType executed");
		if ("04".equals(Constants.HOT_WATER_SAFE_TYPE)) {
			setDeviceValue(view_three_co, co_f);
			setDeviceValue(view_three_ch4, ch4_f);
			Log.i(TAG, " the setCOCH4ValueByDevType executed  SAFE_MODULE_MUL");
		} else if ("03".equals(Constants.HOT_WATER_SAFE_TYPE)) {
			Log.i(TAG,
					" the setCOCH4ValueByDevType executed  SAFE_MODULE_SINGLE");
			setDeviceValue(view_two_co, co_f);
		} else if ("02".equals(Constants.HOT_WATER_SAFE_TYPE)) {
			Log.i(TAG, " the setCOCH4ValueByDevType executed  SAFE_MODULE_NO");
		} else {
			Log.i(TAG, " the device type is no or other, no CO and CH4");
		}
	}

	/**
	 * 获取co和ch4数据
	 */

	public void getGas() {

		// Reads both readings for the current device and scales them as setTitleInfoBySafeType
		// does. It redraws only when either trimmed string differs from the cached one.
		String mac = ConstServerMethod.getMacId(mContext);
		Log.i(TAG, " getGas mac: " + mac);
		String coConcentration = HotWaterControlUtil.getCOConcentration(mac);
		String ch4Concentration = HotWaterControlUtil.getCH4Concentration(mac);

		if (!TextUtils.isEmpty(coConcentration)) {
			coConcentration = coConcentration.trim();
		}
		if (!TextUtils.isEmpty(ch4Concentration)) {
			ch4Concentration = ch4Concentration.trim();
		}
		Date d = new Date();
		Log.i(TAG, "在服务业面以后，打印的log  " + d.toLocaleString()
				+ "  coConcentration : " + coConcentration
				+ " ch4Concentration : " + ch4Concentration);
		Float co_f = 0f;
		Float ch4_f = 0f;
		// A missing reading counts as 0. The trim above only runs when they
		// are non-empty.
		co_f = TextUtils.isEmpty(coConcentration) ? 0f : Float.parseFloat(coConcentration) * 100 / 1000;
		ch4_f = TextUtils.isEmpty(ch4Concentration) ? 0f : Float.parseFloat(ch4Concentration) * 100 / 25000;
		Log.i(TAG, "The co and CH4 is number fommatered");

		if (co != null && ch4 != null)
			Log.i("gaslog", "bbbbbbbbbbbb" + co_f + "    " + ch4_f);

		// TextUtils.equals treats two nulls as equal, so a reading that stays missing causes no
		// redraw, while a change from "0" to null does redraw.
		if (!TextUtils.equals(co, coConcentration) || !TextUtils.equals(ch4, ch4Concentration)) {
			setCOCH4ValueByDevType(co_f, ch4_f);
			Log.i("gaslog", "setCOCH4ValueByDevType(co_f      " + co_f
					+ "    " + ch4_f);

		}

		// The cache is updated even when nothing was redrawn.
		co = coConcentration;
		ch4 = ch4Concentration;

	}

	/**
	 * 除去报警
	 */

	public void setTextNormal(String safeType) {

		// Restores the normal look for safeType: colour flag false, safe label and fresh CO/CH4
		// levels. The run-time rings only get their colour reset, not a new level.
		String mac = ConstServerMethod.getMacId(mContext);

		float co_f = 0F, ch4_f = 0F;
		// The CO reading is parsed for every safe type, including "02" and "01"; a missing
		// reading counts as 0.
		String coValue = HotWaterControlUtil.getCOConcentration(mac);
		co_f = TextUtils.isEmpty(coValue) ? 0F : Float.parseFloat(coValue
				.trim()) * 100 / 1000;
		if ("04".equals(safeType)) {
			Log.i(TAG, " up setTextNormal SAFE_MODULE_MUL remove alarm");
			ch4_f = Float.parseFloat(HotWaterControlUtil
					.getCH4Concentration(mac).trim()) * 100 / 25000;

			view_three_run_time.setColor(false);
			view_three_run_time.start();

			view_three_co.reset((int) co_f);
			view_three_co.setColor(false);
			view_three_co.setTime("安全");
			view_three_co.start();

			view_three_ch4.reset((int) ch4_f);
			view_three_ch4.setColor(false);
			view_three_ch4.setTime("安全");
			view_three_ch4.start();

			Log.i(TAG, "GO THREE DOWN ");

		} else if ("03".equals(safeType)) {
			Log.i(TAG, "setTextNormal SAFE_MODULE_SINGLE remove alarm");

			view_two_run_time.setColor(false);
			view_two_run_time.start();

			view_two_co.reset((int) co_f);
			view_two_co.setColor(false);
			view_two_co.setTime("安全");
			view_two_co.start();

		} else if ("02".equals(safeType)) {
			Log.i(TAG, "setTextNormal SAFE_MODULE_NO remove alarm");

			view_one_run_time.setColor(false);
			view_one_run_time.start();

		} else if ("01".equals(safeType)) {
			HaierApplication.ShowToast(mContext, "设备离线，无法获取设备数据", 1000);
		}
	}

	/**
	 * 无报警
	 */

	public void doRemoveAlarm() {

		// Unknown safe types do nothing here. "01" shows the offline toast directly instead of
		// going through setTextNormal.
		if ("04".equals(Constants.HOT_WATER_SAFE_TYPE)) {
			setTextNormal("04");
		} else if ("03".equals(Constants.HOT_WATER_SAFE_TYPE)) {
			setTextNormal("03");
		} else if ("02".equals(Constants.HOT_WATER_SAFE_TYPE)) {
			setTextNormal("02");
		} else if ("01".equals(Constants.HOT_WATER_SAFE_TYPE)) {
			HaierApplication.ShowToast(mContext, "设备离线，无法获取设备数据", 1000);
		}
	}

	/**
	 * 对应故障上报前的报警
	 * @param alarmCode
	 */
	public void doAlarm(String alarmCode) {
		// Two codes get their own gas ring; any other code marks the run-time ring.
		if ("51800f".equals(alarmCode)) {
			syncAlarmUI(WARN_CO);
		} else if ("51800i".equals(alarmCode)) {
			syncAlarmUI(WARN_CH4);
		} else {
			syncAlarmUI(WARN_OTHER);
		}
	}
	
	/**
	 * 故障号上报前的报警，设置原样式
	 */
	public void syncAlarmUI(int warnType) {

		// Each layout is first reset through setTextNormal, so only the ring for warnType ends up
		// flagged. A CH4 warning on "03", or a gas warning on "02", leaves everything normal
		// because those layouts lack that ring.
		if ("04".equals(Constants.HOT_WATER_SAFE_TYPE)) {
			
			setTextNormal("04");
			switch (warnType) {
			case WARN_CO:
				view_three_co.setTime("危险");
				view_three_co.setColor(true);
				view_three_co.start();
				break;
			case WARN_CH4:
				view_three_ch4.setTime("危险");
				view_three_ch4.setColor(true);
				view_three_ch4.start();
				break;
			case WARN_OTHER:
				view_three_run_time.setColor(true);
				view_three_run_time.start();
			default:

				break;
			}
		} else if ("03".equals(Constants.HOT_WATER_SAFE_TYPE)) {
			
			setTextNormal("03");
			switch (warnType) {
			case WARN_CO:
				view_two_co.setTime("危险");
				view_two_co.setColor(true);
				view_two_co.start();
				break;
			case WARN_OTHER:
				view_two_run_time.setColor(true);
				view_two_run_time.start();
			default:
				break;
			}
		} else if ("02".equals(Constants.HOT_WATER_SAFE_TYPE)) {
			
			setTextNormal("02");
			switch (warnType) {
			case WARN_OTHER:
				view_one_run_time.setColor(true);
				view_one_run_time.start();
			case WARN_CO:
			case WARN_CH4:
			default:
				break;
			}
		} else {
			HaierApplication.ShowToast(mContext, "无法识别设备类型", 1000);
		}
	}

	/**
	 * 是否是采暖热水器的判断
	 */
	private void isHeat() {
		// The device type is read from the local database. If no row is found, deviceType keeps
		// its value from an earlier call (null at first), and null takes the water-heater path.
		String deviceId = ConstServerMethod.getMacId(mContext);
		SCREEN_WIDTH = HaierApplication.getInst().width;
		SCREEN_HEIGHT = HaierApplication.getInst().height;
		DeviceBean deviceBean = HaierAppSqliteDB.getDeviceBeanByMac(mContext,
				ConstServerMethod.getUserId(mContext), deviceId);
		if (deviceBean != null) {
			deviceType = deviceBean.getTypeBean().getType();
			deviceId = deviceBean.getMac();
		}

		if (deviceType!=null&&deviceType.equals("19")) {// 热泵
			ll_runtime.setVisibility(View.VISIBLE);
			ll_runtime_water.setVisibility(View.GONE);
			ll_energy.setVisibility(View.GONE);
			view_circle.setValue(0f);
			view_circle.setTime("0");
			view_circle.start();

			String device = ConstServerMethod.getMacId(mContext);
			String water = ConstHeartMethod.getWaterPressure(device);
			String rater = ConstHeartMethod.getRatedPower(device);
			
			if (rater != null
					&& !TextUtils.isEmpty(rater)) {
				tv_rater.setText("当前功率" + " " + rater
						+ "%");
			}
			if (water != null
					&& !TextUtils.isEmpty(water)) {
				// Parsing and then printing the float normalises the text, so "1.50" is shown as
				// 1.5.
				Float f = Float.parseFloat(water);
				tv_water.setText("采暖水压" + " "
						+ f + "Bar");
			}
			getRunTime();

		} else {// 采暖热水器
			Log.i(TAG, "is heat getGas()");
			// setTitleInfoBySafeType reads runtime and runTimeCircle as already stored. The
			// basic-info callback redraws the run-time ring again with its own values whenever it
			// runs.
			getGas();
			getHotWaterBasicInfo();
			ll_runtime.setVisibility(View.GONE);
			ll_runtime_water.setVisibility(View.VISIBLE);
			ll_energy.setVisibility(View.VISIBLE);
			setTitleInfoBySafeType();

			String mac = ConstServerMethod.getMacId(mContext);
			Log.i(TAG, "HOT WATER MAC:" + mac);
			int mHotWaterStatus = HotWaterControlUtil.getHotWaterStatus(mac);

			Log.i(TAG, " service activity isHeat() mHotWaterStatus :" + mHotWaterStatus);
			// Status 102 checks the alarm list, and 100, 101 and 103 clear alarms. Any other
			// status leaves the rings as setTitleInfoBySafeType drew them.
			switch (mHotWaterStatus) {
			case 100:
				doRemoveAlarm();
				break;
			case 102:
				checkAlarm();
				break;
			case 101:
				doRemoveAlarm();
				break;
			case 103:
				doRemoveAlarm();
				break;
			default:
				break;
			}

		}
	}

	/**
	 * For safe types "02" to "04", each entry triggers a full reset and repaint through doAlarm or
	 * doRemoveAlarm, so the last entry decides what stays on screen. Empty messages and "518000"
	 * count as no alarm. A null list clears alarms, but an empty list changes nothing.
	 */
	public void updateAlarmMessage() {
		ArrayList<uSDKDeviceAlarm> mAlarmList = ConstHeartMethod
				.getAlarmList(mContext, ConstServerMethod.getMacId(mContext));
		if (mAlarmList != null) {
			for (uSDKDeviceAlarm ala : mAlarmList) {
				String alarmContent = ala.getAlarmMessage();
				if (alarmContent != null && !alarmContent.equals("") && !"518000".equals(alarmContent)) {
					doAlarm(alarmContent);
				} else {
					doRemoveAlarm();
				}
			}
		} else {
			doRemoveAlarm();
		}
	}

	/**
	 * Entry point for the status-102 path in isHeat; it reloads the alarm list and repaints from
	 * it.
	 */
	public void checkAlarm() {

		updateAlarmMessage();

	}

}
