/*
 * Drives the gas water heater screen hosted in MainActivity: it finds that activity's views by id,
 * reads device state keyed by the MAC id through HotWaterControlUtil and ConstGasHotWaterMethod,
 * and repaints the status circle, the runtime/CO/CH4 readouts and the shower temperature controls.
 * updateGasWaterPage is the central refresh. It chooses offline or connected handling from the
 * status code, stores the safety type in the static Constants.HOT_WATER_SAFE_TYPE, starts a shared
 * Timer whose ticks fetch total runtime over the network and return it through a Handler, and
 * checks alarms. The alarm check sets isAlarm, which later gates normal painting and every
 * temperature change. Temperatures flow from the seek bar (35–50°) or the arrows through
 * memoryOrderTemp and mOrderTemperature to the device, while the 55/60/70 presets may first ask
 * for confirmation in a dialog.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galdarix.app.smartwater.consts.ConstServerMethod;
import com.galdarix.app.smartwater.net.ControlAPIGetBasicInfo;
import com.galdarix.app.smartwater.net.bean.BasicInfoBean;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.anim.RotateAnim;
import com.galdarix.uhome.gasboiler.constants.Constants;
import com.galdarix.uhome.gasboiler.dialog.DialogViews_typeAsk;
import com.galdarix.uhome.gasboiler.utils.HotWaterControlUtil;
import com.galdarix.uhome.gasboiler.utils.NetUtils;
import com.galdarix.uhome.gasboiler.utils.SlideView;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.iss.loghandler.Log;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import ellatia.consts.ConstGasHotWaterAlarm;
import ellatia.consts.ConstGasHotWaterMethod;
import ellatia.consts.ConstHeartMethod;

/**
 * Works on views of the MainActivity passed in as the context, so that context must be a
 * MainActivity or every cast below fails; onTouch and onLongClick return false, so events are not
 * consumed here.
 */
public class GasWater implements View.OnTouchListener, View.OnLongClickListener, SeekBar.OnSeekBarChangeListener{
	private static final String TAG = "GasWater";
	/**
	 * Codes passed to syncAlarmUI to pick which readout shows the warning; anything other than
	 * these three does nothing there.
	 */
	private static final int WARN_OTHER = 100;
	private static final int WARN_CO = 101;
	private static final int WARN_CH4 = 102;
	/**
	 * Translucent white (alpha 0xaa) used for readouts in their normal, non-highlighted state.
	 */
	private static final int FACE_COLOR_NORMAL_GREY = 0xaaffffff;
	private static final int FACE_COLOR_NORMAL_WHITE = 0xffffffff;
	/**
	 * Opaque red; setUpDownTextAndCircle compares the lower text colour with this value to choose
	 * the warning circle and to show the detail link.
	 */
	private static final int FACE_COLOR_WARN = 0xffff0000;
	/** 宽 */
	public int SCREEN_WIDTH;
	/** 高 */
	public int SCREEN_HEIGHT;
	/**
	 * Progress 0..100 maps to mMinTemperature..mMaxTemperature with integer division, so several
	 * progress values share one degree.
	 */
	public SeekBar mSeekBar;
	private TextView mTemperatureView;
	private ImageView mSeekBarLeftView;
	private ImageView mSeekBarRightView;
	/**
	 * Filled by the pre-draw listener in initHotWaterTempChangeListener; stays 0 until the view
	 * has been laid out.
	 */
	private int mTemperatureViewWidth;
	/**
	 * Built in the constructor; each message it handles starts the rotation of the light-blue
	 * water circle, used while the gas safety check runs.
	 */
	private MainActivity.MainHandler retoteHandler;
	RotateAnim ra = new RotateAnim();
	private int mSeekBarWidth;
	// 显示水温
	private TextView mWaterCircleTempText;
	// 显示安全 检测
	private TextView mWaterCircleUpText;
	private ImageView mWaterCircle;
	private ImageView mWaterCircleWathet;
	private ImageView mGSCheck;
	private ImageView mFlame;
	private ImageView mPowerOff;
	private LinearLayout mLLCH4;
	private LinearLayout mLLCO;
	private LinearLayout mLLRuntime;
	private TextView mRuntimeDes;
	private TextView mCH4TextDes;
	private TextView mCOTextDes;
	private TextView mRuntimeText;
	private TextView mCOText;
	private TextView mCH4Text;
	private TextView mHeaterCheckDetail;
	private SlideView mSlideView;
	private ImageView ivShowTemp;
	private ImageView mDivisionLineLeft;

	private ImageView mDivisionLineRight;
	
	
	private RelativeLayout first_setted_temp_relative_layout;
	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;
	private ImageView setTempLeftArrow;
	private ImageView setTempRightArrow;
	private RelativeLayout cantrol_temp_rl;
	private TextView item_order_list_tv_temperature;
	private LinearLayout gradient_linearLayout;
	
	Context mContext;
	private SlidingMenu sm;
	boolean isShowToast = false;// 是否显示toast
	private String mac = null;

	private BasicInfoBean basicBean;

	/**
	 * Integer part of the outlet water temperature as text, "0" when the device reports nothing.
	 */
	private String mHeaterTemperature = "0";

	/**
	 * Total running hours as text, replaced by the network callback in getRuntimeInfoFromNet and
	 * shown with the 小时 suffix.
	 */
	private String mTotalRunningTime = "0";

	/**
	 * Lower end of the seek bar range; with mMaxTemperature it gives a span of 15 degrees, so
	 * progress 50 maps to 35 + 750/100 = 42.
	 */
	private int mMinTemperature = 35;

	private int mMaxTemperature = 50;

	/**
	 * Raw alarm code from the last doAlarm call, passed on to the history screen by checkDetail.
	 */
	private String mCurrentAlarmCode;
	
	boolean mHotWaterIsOpen;
	
	/**
	 * Temperature awaiting sending; for presets it holds 55, 60 or 70 until doHighTempAlarm sends
	 * it after confirmation.
	 */
	private int mOrderTemperature;
	
	/**
	 * Status codes 100, 101 and 103 are all handled as offline, and 102 as connected; other values
	 * leave the page unchanged.
	 */
	private int mHotWaterStatus;
	
	/**
	 * Set by doAlarm and updateAlarmMessage, cleared by doRemoveAlarm; while true, the normal
	 * open/off painting, the gas check and all temperature setting are skipped.
	 */
	private boolean isAlarm = false;
	public boolean isFirstCreate = false;
	/**
	 * Last temperature picked on the seek bar, stepped by one by the arrows; it starts at 0, which
	 * doSettedTemp treats as "not yet set" through its below-30 check.
	 */
	private int memoryOrderTemp;
	
	/**
	 * Static, so at most one periodic runtime fetch is scheduled across all instances; mOwnTimer
	 * records whether it belongs to this instance.
	 */
	static Timer timer;
	private Timer mOwnTimer;
	/**
	 * Leaves every view field null, so the view methods need the two-argument constructor.
	 */
	public GasWater() {
		
	}
	/**
	 * Order matters: views must be found before setHeaterOnClick attaches listeners to them.
	 */
	public GasWater(Context mContext, SlidingMenu sm) {
		this.mContext = mContext;
		this.sm = sm;
		// Each message first goes through the MainActivity.MainHandler handling, then starts the
		// rotation on mWaterCircleWathet.
		retoteHandler = new MainActivity.MainHandler((MainActivity) this.mContext) {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				ra.startWaterCircleAnimation(mWaterCircleWathet);
			}
		};
		initHotWaterView();
		setHeaterOnClick();
		isFirstCreate = true;
	}
	/**
	 * SCREEN_WIDTH is read first because getSuitableSeekBarBg depends on it when the seek bar
	 * background is set.
	 */
	public void initHotWaterView() {  
		SCREEN_WIDTH = HaierApplication.getInst().width;
		mSlideView = (SlideView) ((MainActivity) mContext).findViewById(R.id.heater_sl);
		mSlideView.initContext((MainActivity) mContext, GasWater.this);
		ivShowTemp = (ImageView) ((MainActivity) mContext).findViewById(R.id.fragment_heater_show_temp);
		// 设置temperature
		mSeekBar = (SeekBar) ((MainActivity) mContext).findViewById(R.id.heater_order_seekbar);
		mTemperatureView = (TextView) ((MainActivity) mContext).findViewById(R.id.order_tv_temperature);
		mSeekBar.setProgressDrawable(((MainActivity) mContext).getResources().getDrawable(getSuitableSeekBarBg()));
		mSeekBar.setOnSeekBarChangeListener(this);
		// With progress 0 the label reads 35 + (15 * 0) / 100 = 35°.
		int mProgress = 0;
		mSeekBar.setProgress(mProgress);
		mTemperatureView.setText(new StringBuilder(String.valueOf(mMinTemperature
				+ ((mMaxTemperature - mMinTemperature) * mProgress)/ 100)).append("°").toString());
		// 左右箭头
		mSeekBarLeftView = (ImageView)((MainActivity) mContext).findViewById(R.id.order_iv_seekbar_left);
		mSeekBarRightView = (ImageView) ((MainActivity) mContext).findViewById(R.id.order_iv_seekbar_right);
		// Arrow clicks go to MainActivity, which is expected to call changeSeekbarTempByArrow.
		mSeekBarLeftView.setOnClickListener((MainActivity) mContext);
		mSeekBarRightView.setOnClickListener((MainActivity) mContext);
		// HEATER ACTIVITY
		mWaterCircle = (ImageView) ((MainActivity) mContext).findViewById(R.id.activity_heater_water_temperature_circle);
		// 设置蔓叶
		mFlame = (ImageView) ((MainActivity) mContext).findViewById(R.id.fragment_heater_logo_leaf);
		mWaterCircleWathet = (ImageView) ((MainActivity) mContext).findViewById(R.id.activity_heater_water_temperature_circle_wathet);
		mWaterCircleUpText = (TextView) ((MainActivity) mContext).findViewById(R.id.activity_heater_water_circle_up_text);
		mWaterCircleTempText = (TextView) ((MainActivity) mContext).findViewById(R.id.activity_water_circle_temp_text);
		mGSCheck = (ImageView) ((MainActivity) mContext).findViewById(R.id.fragment_heater_gs);
		mPowerOff = (ImageView) ((MainActivity) mContext).findViewById(R.id.fragment_heater_power_off);
		mLLRuntime = (LinearLayout) ((MainActivity) mContext).findViewById(R.id.fragment_heater_ll_run_time);
		mLLCO = (LinearLayout) ((MainActivity) mContext).findViewById(R.id.fragment_heater_ll_co);
		mLLCH4 = (LinearLayout) ((MainActivity) mContext).findViewById(R.id.fragment_heater_ll_ch4);
		mRuntimeDes = (TextView) ((MainActivity) mContext).findViewById(R.id.fragment_heater_run_time_des);
		mRuntimeText = (TextView) ((MainActivity) mContext).findViewById(R.id.fragment_heater_run_time);
		mCOText = (TextView) ((MainActivity) mContext).findViewById(R.id.fragment_heater_co);
		mCOTextDes = (TextView) ((MainActivity) mContext).findViewById(R.id.fragment_heater_co_safe_des);
		mCH4Text = (TextView) ((MainActivity) mContext).findViewById(R.id.fragment_heater_ch4);
		mCH4TextDes = (TextView) ((MainActivity) mContext).findViewById(R.id.fragment_heater_ch4_safe_des);
		mDivisionLineLeft = (ImageView) ((MainActivity) mContext)
				.findViewById(R.id.fragment_heater_rl_show_info_division_bar_left);
		mDivisionLineRight = (ImageView) ((MainActivity) mContext)
				.findViewById(R.id.fragment_heater_rl_show_info_division_bar_right); 
		mHeaterCheckDetail = (TextView) ((MainActivity) mContext).findViewById(R.id.heater_tv_check_detail);
		//预设温度
		first_setted_temp_relative_layout = (RelativeLayout) ((MainActivity) mContext).findViewById(R.id.first_setted_temp_relative_layout);
		button1 = (Button) ((MainActivity) mContext).findViewById(R.id.hot_water_first_setted_temp_button);
		button2 = (Button) ((MainActivity) mContext).findViewById(R.id.hot_water_second_setted_temp_button);
		button3 = (Button) ((MainActivity) mContext).findViewById(R.id.hot_water_third_setted_temp_button);
		button4 = (Button) ((MainActivity) mContext).findViewById(R.id.hot_water_fourth_setted_temp_button);
		setTempLeftArrow = (ImageView) ((MainActivity) mContext).findViewById(R.id.hot_water_first_slide_temp_left_arrow);
		setTempRightArrow = (ImageView) ((MainActivity) mContext).findViewById(R.id.hot_water_first_slide_temp_right_arrow);
		cantrol_temp_rl = (RelativeLayout) ((MainActivity) mContext).findViewById(R.id.cantrol_temp_rl);
		item_order_list_tv_temperature = (TextView) ((MainActivity) mContext).findViewById(R.id.item_order_list_tv_temperature);
		gradient_linearLayout = (LinearLayout) ((MainActivity) mContext).findViewById(R.id.gradient_linearLayout);
	}

	// 获取报警信息
	public void doAlarm(String getAlarmMessage){
		isAlarm = true;
		String alarmContent = ConstGasHotWaterAlarm.GetAlarmMessage(getAlarmMessage);
		String mAlarmMessage = null;
		mGSCheck.setClickable(false);
		// The looked-up text must contain an underscore, since the part after the first one is
		// taken; an empty lookup leaves the message null.
		if (!TextUtils.isEmpty(alarmContent)) {
			 mAlarmMessage = alarmContent.split("_")[1];
		}
		mCurrentAlarmCode = getAlarmMessage;
		Log.i(TAG, " mCurrentAlarmCode is : " + mCurrentAlarmCode);
		// Two codes have their own CO or CH4 readout; every other code is shown as a generic fault
		// on the runtime readout.
		if ("51800f".equals(getAlarmMessage)){
			syncAlarmUI(WARN_CO, mAlarmMessage);
		} else if ("51800i".equals(getAlarmMessage)) {
			syncAlarmUI(WARN_CH4, mAlarmMessage);
		} else {
			syncAlarmUI(WARN_OTHER, mAlarmMessage);
		}
		// 设置界面变化
		showDetail(true);
	}
	/**
	 * 更新界面
	 * 
	 * @param warnType
	 * @param alarmMsg
	 */
	private void syncAlarmUI(int warnType, final String alarmMsg) {
		switch (warnType) {
		case WARN_OTHER:
			restoreDownTextNormal(mCOText, mCOTextDes, "安全", "当前CO浓度", FACE_COLOR_NORMAL_GREY);
			restoreDownTextNormal(mCH4Text, mCH4TextDes, "安全", "当前CH4浓度",	FACE_COLOR_NORMAL_GREY);
			// In the generic fault case the circle shows 故障 plus the message and an empty
			// temperature. For safety type "02" the runtime views swap roles because that layout
			// puts the label in mRuntimeText and the hours in mRuntimeDes (see setTotalRuntimeLL).
			setUpDownTextAndCircle("故障"+ alarmMsg, "", 
					new StringBuilder(String.valueOf(mTotalRunningTime)).append("小时").toString(),
					"已累计运行", "02".equals(Constants.HOT_WATER_SAFE_TYPE) ? mRuntimeDes : mRuntimeText,
					"02".equals(Constants.HOT_WATER_SAFE_TYPE) ? mRuntimeText : mRuntimeDes, FACE_COLOR_NORMAL_WHITE, FACE_COLOR_WARN);
			break;
		case WARN_CO:
			restoreDownTextNormal(mRuntimeText, mRuntimeDes, new StringBuilder(String.valueOf(mTotalRunningTime)).append("小时").toString(), 
					"已累计运行", FACE_COLOR_NORMAL_GREY);
			restoreDownTextNormal(mCH4Text, mCH4TextDes, "安全", "当前CH4浓度",	FACE_COLOR_NORMAL_GREY);
			setUpDownTextAndCircle("CO浓度超标",  "警告", "危险", "当前CO浓度", mCOText, mCOTextDes, 
					FACE_COLOR_NORMAL_WHITE, FACE_COLOR_WARN);
			break;
		case WARN_CH4:
			restoreDownTextNormal(mRuntimeText, mRuntimeDes, new StringBuilder(String.valueOf(mTotalRunningTime)).append("小时").toString(), 
				"已累计运行", FACE_COLOR_NORMAL_GREY);
			restoreDownTextNormal(mCOText, mCOTextDes, "安全", "当前CO浓度", FACE_COLOR_NORMAL_GREY);
			setUpDownTextAndCircle("CH4浓度超标", "警告","危险", "当前CH4浓度",	mCH4Text, mCH4TextDes, 
					FACE_COLOR_NORMAL_WHITE, FACE_COLOR_WARN);
			break;
		}
	}
	/**
	 * 清消报警
	 */
	public void doRemoveAlarm() {
		ConstServerMethod.setAlarmCode(mContext, "518000");
		isAlarm = false;
			mGSCheck.setClickable(true);
			updateGasWaterPage();
	}

	/**
	 * Besides returning the type, this has side effects on each call: it refreshes the MAC,
	 * overwrites the shared safety type, makes sure the runtime timer runs and syncs the
	 * temperature controls with the device setting.
	 */
	private String getSafeType() {
		mac = com.galdarix.uhome.gasboiler.consts.ConstServerMethod.getMacId(mContext);
		Constants.HOT_WATER_SAFE_TYPE = ConstGasHotWaterMethod.getAlarmType(mContext, mac);
		startTimer();
		setShowerTempWithDevice();
		Log.i(TAG, Constants.HOT_WATER_SAFE_TYPE + "+++++++++++++++++++++++++++++++++++++++++++++");
		// Maps the stored type onto "04", "03" or "02", with any other value counted as "04", the
		// same default setHotWaterViewBySafeType uses.
		return ("04".equals(Constants.HOT_WATER_SAFE_TYPE)) ? "04" :
				("03".equals(Constants.HOT_WATER_SAFE_TYPE)) ? "03" :
				("02".equals(Constants.HOT_WATER_SAFE_TYPE)) ? "02" : "04";
	}
	/**
	 * "04" shows CO, CH4 and the gas check; "03" drops CH4; "02" hides all three. Unknown types
	 * fall back to the full layout.
	 */
	public void  setHotWaterViewBySafeType(){
			if ("04".equals(Constants.HOT_WATER_SAFE_TYPE)) {
				// 多重安全
				setMulSafe();
			} else if ("03".equals(Constants.HOT_WATER_SAFE_TYPE)) {
				// 单一安全
				setSingleSafe();
			} else if ("02".equals(Constants.HOT_WATER_SAFE_TYPE)) {
				// 无安全
				setNoSafe();
			} else {
				setMulSafe();
			}
	}

	/**
	 * 根据设备状态刷新热水器页面
	 */
	public void updateGasWaterPage() {
		mac = com.galdarix.uhome.gasboiler.consts.ConstServerMethod.getMacId(mContext);
		mHotWaterStatus = HotWaterControlUtil.getHotWaterStatus(this.mac);
		Log.i(TAG, " updateGasWaterPage mHotWaterStatus :" + mHotWaterStatus);
		switch (mHotWaterStatus) {
		case 101:
		case 100:
		case 103:
			setUnunitedPage();
			getSafeType();
			setHotWaterViewBySafeType();
			break;
		// The order matters: the safety type comes first so the layout is right, checkAlarm sets
		// isAlarm before the open or off page reads it, and the SDK data fills mHeaterTemperature
		// before openMachinePage shows it.
		case 102:
			Log.i(TAG,"The update is executed");
			getSafeType();
			setHotWaterViewBySafeType();
				isFirstCreate = false;
				// The preset panel is synced again only while it is open.
				if (mSlideView.isShowMenu()) {
					getSettedTemp();
				}
			Log.i(TAG,"check alram gas water");
			checkAlarm();
			getHotWaterDataFromSDK();
			Log.i(TAG, "machine is open : " + ConstGasHotWaterMethod.getOpenMachineStatus(mac));
			if (ConstGasHotWaterMethod.getOpenMachineStatus(this.mac)) {
				openMachinePage();
			} else {
				powerOffPage();
			}
			break;
		}
	}

	/**
	 * Calls doAlarm for each non-empty entry that is not "518000". Each entry overwrites isAlarm,
	 * so its final value follows the last entry in the list, and a null list clears it.
	 */
	public void updateAlarmMessage() {
		ArrayList<uSDKDeviceAlarm> mAlarmList = ConstHeartMethod.getAlarmList(mContext, com.galdarix.uhome.gasboiler.consts.ConstServerMethod.getMacId(mContext));
		if (mAlarmList != null) {
			for (uSDKDeviceAlarm ala : mAlarmList) {
				String alarmContent = ala.getAlarmMessage();
				if (alarmContent != null && !alarmContent.equals("") && !("518000".equals(alarmContent))) {
						doAlarm(alarmContent);
						isAlarm = true;
						continue;
					} else {
						isAlarm = false;
					}
			}
		}  else {
			isAlarm = false;
		}
	}

	/**
	 * Uses the MAC last stored in the field, not a fresh lookup, and reads alarms only when the
	 * status is 102.
	 */
	public void checkAlarm() {
		mHotWaterStatus = HotWaterControlUtil.getHotWaterStatus(this.mac);
		Log.i(TAG, " updateGasWaterPage mHotWaterStatus :" + mHotWaterStatus);
		switch (mHotWaterStatus) {
		case 102:
			updateAlarmMessage();
			break;
		}
	}
	

	public void openGSCheck(){
		mGSCheck.setVisibility(View.VISIBLE);
	}
	/**
	 * Unlike openGSCheck, this also disables clicks; openMachinePage is where clicks are enabled
	 * again.
	 */
	public void closeGSCheck(){
		mGSCheck.setVisibility(View.INVISIBLE);
		mGSCheck.setClickable(false);
	}

	/**
	 * The CO block sits beside the left divider and the CH4 block beside the right one, so each
	 * open/close call toggles the matching dividers.
	 */
	public void openCOLL(){
		mLLCO.setVisibility(View.VISIBLE);
		showDivisionLineLeft();
	}
	public void closeCOLL(){
		mLLCO.setVisibility(View.GONE);
		hideDivisionLineLeft();
	}
	public void openCH4LL(){
		mLLCH4.setVisibility(View.VISIBLE);
		showDivisionLineLeft();
		showDivisionLineRight();
	}
	public void closeCH4LL(){
		mLLCH4.setVisibility(View.GONE);
		hideDivisionLineRight();
	}
	
	public void showDivisionLineLeft() {
		mDivisionLineLeft.setVisibility(View.VISIBLE);
	}
	
	public void hideDivisionLineLeft() {
		mDivisionLineLeft.setVisibility(View.GONE);
	}
	
	public void showDivisionLineRight() {
		mDivisionLineRight.setVisibility(View.VISIBLE);
	}
	
	public void hideDivisionLineRight() {
		mDivisionLineRight.setVisibility(View.GONE);
	}
	
	public void setViewIsVisible(View view,int visible){
		view.setVisibility(visible);
	}
	
	/**
	 * The branch is chosen by Constants.HOT_WATER_SAFE_TYPE. Type "02" lays the runtime out in one
	 * row with the label in mRuntimeText (14) and the hours in mRuntimeDes (18); other types stack
	 * the two views vertically without changing their text.
	 */
	public void setTotalRuntimeLL(String safeType){
	if ("02".equals(Constants.HOT_WATER_SAFE_TYPE)) {
			mLLRuntime.setOrientation(LinearLayout.HORIZONTAL);
		mRuntimeText.setTextSize(14);
		mRuntimeDes.setTextSize(18);
		mRuntimeText.setText("已累计运行");
		mRuntimeDes.setText(new StringBuilder(String.valueOf(mTotalRunningTime)).append("小时").toString());
		// The same LayoutParams object goes to both views, so once rightMargin is set both end up
		// with a left and right margin of 10.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 10;
		mRuntimeText.setLayoutParams(lp);
		lp.rightMargin = 10;
		mRuntimeDes.setLayoutParams(lp);
		} else {
			
			mRuntimeText.setTextSize(14);
			mRuntimeDes.setTextSize(18);
			mLLRuntime.setOrientation(LinearLayout.VERTICAL);
		}
	}
 
	/**
	 * Same one-row layout as type "02" in setTotalRuntimeLL, but it keeps the current text sizes.
	 */
	public void setTotalRuntitmeLLUnconnection() {
			mLLRuntime.setOrientation(LinearLayout.HORIZONTAL);
			mRuntimeText.setText("已累计运行");
			mRuntimeDes.setText(new StringBuilder(String.valueOf(mTotalRunningTime)).append("小时").toString());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.leftMargin = 10;
			mRuntimeText.setLayoutParams(lp);
			lp.rightMargin = 10;
			mRuntimeDes.setLayoutParams(lp);
	}
	
	/**
	 * Called from the handler with the fetched hours; it keeps the label/value placement that
	 * setTotalRuntimeLL set up for each safety type.
	 */
	public void setRuntime(String safeType,String runtime){
			if ("02".equals(safeType)) {
				Log.i(TAG, " NO SAFE MODLE SAFE GO");
				mRuntimeText.setText("已累计运行");
				mRuntimeDes.setText(new StringBuilder(String.valueOf(runtime)).append("小时").toString());
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.leftMargin = 10;
				mRuntimeText.setLayoutParams(lp);
				lp.rightMargin = 10;
				mRuntimeDes.setLayoutParams(lp);
			} else {
				Log.i(TAG, " OTHER SAFE MODLE SAFE GO");
				mRuntimeDes.setText("已累计运行");
				mRuntimeText.setText(new StringBuilder(String.valueOf(runtime)).append("小时").toString());
			}
		
	}
	
	/**
	 * Multiple safety: the CO and CH4 readouts and the gas check are all shown.
	 */
	public void setMulSafe(){
		setTotalRuntimeLL("04");
		openCOLL();
		openCH4LL();
		openGSCheck();
	}
	public void setSingleSafe(){
		setTotalRuntimeLL("03");
		openCOLL();
		closeCH4LL();
		openGSCheck();
	}
	/**
	 * Closing CH4 hides the right divider and closing CO hides the left one, so no dividers
	 * remain.
	 */
	public void setNoSafe(){
		setTotalRuntimeLL("02");
		closeGSCheck();
		closeCH4LL();
		closeCOLL();
	}
	
	// 记录进度条和温度文本的宽度
	public void initHotWaterTempChangeListener() {
		// The seek bar width is taken from getMeasuredWidth, the text width from getWidth; both
		// are known by the time a pre-draw pass runs.
		ViewTreeObserver seekBarObserver = mSeekBar.getViewTreeObserver();
		seekBarObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// Widths are 0 until the first layout, so each listener keeps trying until a value
				// is captured, then removes itself. Returning true lets the frame draw.
				if (mSeekBarWidth == 0) {
					mSeekBarWidth = mSeekBar.getMeasuredWidth();
				}
				if (mSeekBarWidth != 0) {
					mSeekBar.getViewTreeObserver().removeOnPreDrawListener(this);
				}
				return true;
			}
		});
		ViewTreeObserver temperatureViewObserver = mTemperatureView
				.getViewTreeObserver();
		temperatureViewObserver
				.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						if (mTemperatureViewWidth == 0) {
							mTemperatureViewWidth = mTemperatureView.getWidth();
						}
						if (mTemperatureViewWidth != 0) {
							mTemperatureView.getViewTreeObserver().removeOnPreDrawListener(this);
						}
						return true;
					}
				});
	}
	
	/**
	 * Clicks on these views are handled in MainActivity, which must implement View.OnClickListener
	 * for the casts to hold.
	 */
	public void setHeaterOnClick(){
		ivShowTemp.setOnClickListener((MainActivity)mContext);
		mGSCheck.setOnClickListener((MainActivity)mContext);
		mPowerOff.setOnClickListener((MainActivity)mContext);
		mHeaterCheckDetail.setOnClickListener((MainActivity)mContext);
		button1.setOnClickListener((MainActivity)mContext);
		button2.setOnClickListener((MainActivity)mContext);
		button3.setOnClickListener((MainActivity)mContext);
		button4.setOnClickListener((MainActivity)mContext);
		}

	 /**
	  * Does nothing during an alarm. Otherwise it closes the preset panel, sends the gas check
	  * command, starts the spinning circle and shows 正在检测 with the current temperature. Two
	  * seconds later it reloads temperature and flame and stops the spinning.
	  */
	 public void startCheck(){
		 Log.i(TAG,"   zbb   986 :" + isAlarm);
		 if (!isAlarm) {
			 boolean isShowMenu = mSlideView.isShowMenu();
			 if (isShowMenu) {
		        	mSlideView.hideMenu();
				}
			 mac = com.galdarix.uhome.gasboiler.consts.ConstServerMethod.getMacId(mContext);
			ConstGasHotWaterMethod.setGS(mContext, mac);
			// The rotation starts from the handler message, not from this call, so the animation
			// runs on the handler's thread.
			new Thread() {
				public void run() {
					retoteHandler.sendEmptyMessage(0);
				};
			}.start();
			mWaterCircleWathet.setVisibility(View.VISIBLE);
			mHeaterCheckDetail.setClickable(false);
			mHeaterCheckDetail.setVisibility(View.INVISIBLE);
			mWaterCircle.setImageResource(R.drawable.fragment_heater_water_circle_normal1);
			mWaterCircleUpText.setText("正在检测");
			mWaterCircleUpText.setTextColor(FACE_COLOR_NORMAL_WHITE);
			mWaterCircleTempText.setTextColor(FACE_COLOR_NORMAL_WHITE);
			mWaterCircleTempText.setText(new StringBuilder(String.valueOf(String.valueOf(mHeaterTemperature))).append("°").toString());
			mWaterCircleTempText.setVisibility(View.VISIBLE);
			// new Handler() binds to the calling thread's Looper, so startCheck must run on a
			// thread that has one, such as the UI thread.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					getHotWaterDataFromSDK();
					stopCheck();
				}
			}, 2000);
		}
	}
	
    /**
     * Reloads the outlet temperature and writes it into the circle with a degree sign.
     */
    public void setmHeaterTemperature(){
    	 getOutWaterTemp();
    	 mWaterCircleTempText.setText(new StringBuilder(String.valueOf(String.valueOf(mHeaterTemperature))).append("°").toString());
    }

    
	/**
	 * Temperature first, then the flame icon; neither step depends on the other.
	 */
	public void getHotWaterDataFromSDK() {
		getOutWaterTemp();
	    getFlameStatus();
	}
	
	private void getFlameStatus() {
		Log.i(TAG,"FLAME STATUE :" + isFlameOpen());
		if (isFlameOpen()) {
			mFlame.setImageResource(R.drawable.fragment_heater_flame_bright);
		} else {
			mFlame.setImageResource(R.drawable.fragment_heater_flame_dark);
		}
	}

	/**
	 * Expects a non-null string from HotWaterControlUtil, since trim is called before the empty
	 * check.
	 */
	public void getOutWaterTemp() {
		mac = com.galdarix.uhome.gasboiler.consts.ConstServerMethod.getMacId(mContext);
		String bathWaterOutTemperature = HotWaterControlUtil.getBathWaterOutTemperature(mac).trim();
		if (!TextUtils.isEmpty(bathWaterOutTemperature)) {
			mHeaterTemperature = bathWaterOutTemperature;
			// Keeps only the integer part, so "45.6" becomes "45"; the value is truncated, not
			// rounded.
			if (mHeaterTemperature.contains(".")) {
				mHeaterTemperature = mHeaterTemperature.substring(0, mHeaterTemperature.indexOf("."));
			}
		} else {
			mHeaterTemperature = "0";
		}
		
	}

	/**
	 * Stops the rotation that startCheck began and hides the light-blue circle.
	 */
	public void stopCheck(){
		RotateAnim ra = new RotateAnim();
		ra.stopWaterCircleAnimation(mWaterCircleWathet);
		mWaterCircleWathet.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Only exact widths 480, 540 and 640 get their own drawable. Every other width, for example
	 * 768 or 1080, uses the 720 background.
	 */
	public int getSuitableSeekBarBg(){
		int id ;
		if(SCREEN_WIDTH == 480){
			id = R.drawable.bg_seekbar_480;
		}else if(SCREEN_WIDTH == 540){
			id = R.drawable.bg_seekbar_540;
		}else if(SCREEN_WIDTH == 640){
			id = R.drawable.bg_seekbar_640;
		}else if(SCREEN_WIDTH == 720){
			id = R.drawable.bg_seekbar_720;
		}else if(SCREEN_WIDTH == 1080){
			id = R.drawable.bg_seekbar_720;
		}else{
			id = R.drawable.bg_seekbar_720;
		}
		return id;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}

	/**
	 * Runs for programmatic setProgress calls as well as drags, so syncing the bar from the device
	 * also rewrites both stored temperatures and the first preset label. Nothing is sent here. For
	 * progress 67: 35 + (15 * 67) / 100 = 35 + 1005/100 = 45.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		mac = com.galdarix.uhome.gasboiler.consts.ConstServerMethod.getMacId(mContext);
			int temperature = mMinTemperature + ((mMaxTemperature - mMinTemperature) * progress) / 100;
			mOrderTemperature = temperature;
			memoryOrderTemp = temperature;
			button1.setText(new StringBuilder(String.valueOf(String.valueOf(temperature))).append("°").toString());
			Log.i(TAG,new StringBuilder(String.valueOf(memoryOrderTemp)).append("hot water setted water").toString());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Sends the dragged temperature only when the device is connected, switched on and not in
	 * alarm. Otherwise it shows a toast and reverts through the first preset, which runs
	 * doSettedTemp's own checks again.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		mac = com.galdarix.uhome.gasboiler.consts.ConstServerMethod.getMacId(mContext);
		mHotWaterStatus = HotWaterControlUtil.getHotWaterStatus(mac);
		switch (mHotWaterStatus) {
				case 100:
				case 101:
				case 103:
					setCancleSettingTemp();
					break;
				case 102:
					mHotWaterIsOpen = ConstGasHotWaterMethod.getOpenMachineStatus(mac);
					if (mHotWaterIsOpen) {
						Log.i(TAG,"   zbb   1143 :" + isAlarm);
						if (!isAlarm) {
							setTempWhenSlideSeekbar(mOrderTemperature);
						} else {
							showToast("设备发生故障，无法设置温度");
							setCancleSettingTemp();
						}
					} else {
						showToast("设备已关机，无法设置温度");
						setCancleSettingTemp();
					}
					break;
				}
	}
	
	/**
	 * Re-runs the first preset path. That path sends memoryOrderTemp again only when connected, on
	 * and not in alarm; otherwise doSettedTemp just shows its toast.
	 */
	public void setCancleSettingTemp(){
		doSettedTemp(R.id.hot_water_first_setted_temp_button);
	}
	
 /**
  * For 30–50 the value sent to the device is memoryOrderTemp, not the argument, and the first
  * preset is highlighted. Higher values are rounded up to a preset: 51–55 becomes 55, 56–60
  * becomes 60, 61–70 becomes 70, and nothing is sent for them. Values below 30 are ignored, and
  * values above 70 only update mOrderTemperature.
  */
 public void setTempWhenSlideSeekbar(int orderTemp) {
		if (30 <= orderTemp && orderTemp <= 50) {
				button1.setText(new StringBuilder(String.valueOf(String.valueOf(orderTemp))).append("°").toString());
				ConstGasHotWaterMethod.setShowerTemperature(ConstGasHotWaterMethod.getShowerTemperatureHash(String.valueOf(memoryOrderTemp)), mContext, mac);
				setBottomSetTempButtonBG(first_setted_temp_relative_layout, button2, button3,button4);
				mOrderTemperature = orderTemp;
		} else if(orderTemp > 50) {
				if (orderTemp <= 55 && orderTemp > 50) {
					orderTemp = 55;
					setBottomSetTempButtonBG(button2, first_setted_temp_relative_layout, button3, button4);
				} else if (orderTemp <= 60 && orderTemp > 55) {
					orderTemp = 60;
					setBottomSetTempButtonBG(button3, first_setted_temp_relative_layout, button2, button4);
				} else if (orderTemp <= 70 && orderTemp > 60) {
					orderTemp = 70;
					setBottomSetTempButtonBG(button4, first_setted_temp_relative_layout, button2, button3);
				}
				mOrderTemperature = orderTemp;
			}
		}

	/**
	 * A zero duration makes the shift immediate.
	 */
	public void moveTemperatureView(float x) {
		ViewPropertyAnimator propertyAnimator = ViewPropertyAnimator
				.animate(mTemperatureView);
		propertyAnimator.translationX(x);
		propertyAnimator.setDuration(0);
		propertyAnimator.start();
	}

	/**
	 * 100 / 15 gives 6 in integer division; here the result only appears in log messages.
	 */
	private int getDiff() {
		return 100 / (mMaxTemperature - mMinTemperature);
	}

	
	/**
	 * Closes the sliding menu first, then builds either a two-button confirmation or a one-button
	 * notice. Type 10 confirms power off and type 12 confirms a preset above 50°. In the
	 * two-button dialog, cancelling type 12 reverts to the first preset.
	 */
	public void showDialog(Activity mActivity,String str1,String str,final int type,boolean showTwo) {
		if (sm.isMenuShowing()) {
			((MainActivity) mContext).toggle();
		}
		if (showTwo) {

			DialogViews_typeAsk dl = new DialogViews_typeAsk(mActivity, true,
					new DialogViews_typeAsk.DialogViews_ask() {
						public void doOk() {
							switch (type) {
							case 10:
								doPowerOff();
								break;
							case 12:
								doHighTempAlarm();
							default:
								break;
							}
						}

						@Override
						public void doCancel() {
							switch (type) {
							case 12:
								setCancleSettingTemp();
								break;
							default:
								break;
							}
						}
					});
			// Types 16 and 22 also relabel the buttons; types not listed get no content text.
			switch (type) {
			case 10:
				dl.setContentText(str);
				break;
			case 11:
				dl.setContentText(str);
				break;
			case 12:
				dl.setContentText(str);
				break;
			case 13:
				dl.setContentText(str);
				break;
			case 14:
				dl.setContentText(str);
				break;
			case 16:
				dl.setContentText(str);
				dl.setCancel("联系售后");
				dl.setOK("稍后处理");
				break;
			case 22:
				dl.setContentText(str);
				dl.setCancel("联系售后");
				dl.setOK("稍后处理");
				break;
			default:
				break;
			}
			dl.show();

		} else {
			// The one-button form sets content, title and a 我知道了 button for every type except 16,
			// which is shown with none of these set.
			DialogViews_typeAsk dl = new DialogViews_typeAsk(mActivity, false,
					new DialogViews_typeAsk.DialogViews_ask() {
						public void doOk() {
							switch (type) {
							case 10:
								doPowerOff();
								break;
							case 12:
								doHighTempAlarm();

							default:
								break;
							}
						}

						@Override
						public void doCancel() {
						
							switch (type) {
							default:
								break;

							}
						}
					}, false);
			switch (type) {
			case 16:
				break;
			default:
				dl.setContentText(str);
				dl.setTitleText(str1);
				dl.setCancel("我知道了");
				break;

			}
			dl.show();
		}

	}

	/**
	 * Sends the close command; the page itself is repainted by a later updateGasWaterPage.
	 */
	public void doPowerOff() {

		closeWaterMachine();
		Log.i(TAG, "关机");
	}

	public void hideTemperatureView(){
		boolean isShowMenu = mSlideView.isShowMenu();
		if (isShowMenu) {
			mSlideView.hideMenu();
		}
	}
			/**
			 * 关机界面
			 */
	public void powerOffPage() {
		Log.i(TAG,"   zbb   1459 :" + isAlarm);
		if (!isAlarm) {
			mPowerOff.setClickable(true);
			restoreDownTextNormal(mRuntimeText, mRuntimeDes,
					new StringBuilder(String.valueOf(mTotalRunningTime)).append("小时").toString(), 
							"已累计运行",FACE_COLOR_NORMAL_GREY);
			restoreDownTextNormal(mCOText, mCOTextDes, "安全", "当前CO浓度", FACE_COLOR_NORMAL_GREY);
			restoreDownTextNormal(mCH4Text, mCH4TextDes, "安全", "当前CH4浓度", FACE_COLOR_NORMAL_GREY);
			mWaterCircleWathet.setVisibility(View.INVISIBLE);
			mWaterCircle.setImageResource(R.drawable.fragment_heater_water__circle_power_off1); 
			mWaterCircleUpText.setText("关机");
			mWaterCircleUpText.setTextColor(FACE_COLOR_NORMAL_GREY);
			mWaterCircleTempText.setVisibility(View.GONE);
			showDetail(false);
		}
		mWaterCircleWathet.clearAnimation();
		setSeekBarArrow();
		getFlameStatus();
		mGSCheck.setClickable(false);
		hideTemperatureView();
		Log.i(TAG, "关机了");
	}

	/**
	 * 复原下方文字的内容和颜色
	 * @param tvUp
	 * @param tvDown
	 * @param upContent
	 * @param downContent
	 * @param color
	 */
	public void restoreDownTextNormal(TextView tvUp, TextView tvDown,
			String upContent, String downContent, int color) {
		tvUp.setText(upContent);
		tvDown.setText(downContent);
		tvUp.setTextColor(color);
		tvDown.setTextColor(color);
	}

		/**
		 * Only disables the arrows; openMachinePage enables them again.
		 */
		public void setSeekBarArrow() {
			mSeekBarLeftView.setClickable(false);
			mSeekBarRightView.setClickable(false);
		}
		/**
		 * 未连接界面
		 */
	public void setUnunitedPage() {
				setHotWaterViewBySafeType();
				setAllTextColorNormal();
				mWaterCircle.setImageResource(R.drawable.fragment_heater_water__circle_power_off1);
				/* 关闭火焰 */
				mFlame.setImageResource(R.drawable.fragment_heater_flame_dark);
				mWaterCircleTempText.setVisibility(View.GONE);
				mWaterCircleUpText.setText("未连接");
				mWaterCircleUpText.setTextColor(FACE_COLOR_NORMAL_GREY);
				mWaterCircleTempText.setVisibility(View.GONE);
				mHeaterCheckDetail.setClickable(false);
				mGSCheck.setClickable(false);
				mHeaterCheckDetail.setVisibility(View.INVISIBLE);
				mPowerOff.setClickable(false);
				setSeekBarArrow();
				Log.i(TAG, "is there go  set unconnect page up");
				Log.i(TAG, "is there go  set unconnect page down");
	}
	
    /**
     * Without an alarm it shows 正常运行 when the flame burns and 正常待机 when it does not, and the
     * temperature text is visible only with the flame on. The power and show-temperature buttons
     * are enabled even during an alarm.
     */
    public void openMachinePage(){
		Log.i(TAG, "openMachinePage isAlarm :: " + isAlarm);
    	if (!isAlarm) {
			 setUpDownTextAndCircle(isFlameOpen() ? "正常运行": "正常待机", 
						new StringBuilder(String.valueOf(mHeaterTemperature)).append("°").toString(), "安全","当前CO浓度",
						mCOText, mCOTextDes, FACE_COLOR_NORMAL_WHITE,FACE_COLOR_NORMAL_GREY);
    			// Type "02" swaps the runtime views to match the label/value placement set by
    			// setTotalRuntimeLL.
    			restoreDownTextNormal("02".equals(Constants.HOT_WATER_SAFE_TYPE) ? mRuntimeDes : mRuntimeText,
    					"02".equals(Constants.HOT_WATER_SAFE_TYPE) ? mRuntimeText : mRuntimeDes,
    					new StringBuilder(String.valueOf(mTotalRunningTime)).append("小时").toString(), 
    							"已累计运行", FACE_COLOR_NORMAL_GREY);
    			restoreDownTextNormal(mCH4Text, mCH4TextDes, "安全", "当前CH4浓度",
    					FACE_COLOR_NORMAL_GREY);
    			mGSCheck.setClickable(true);
				mSeekBarLeftView.setClickable(true);
				mSeekBarRightView.setClickable(true);
			}
    		getFlameStatus();
    		mPowerOff.setClickable(true);
			ivShowTemp.setClickable(true);
    }
    
    /**
     * Power button logic: offline shows the unconnected page and a toast. A device that is on asks
     * for confirmation (type 10), with a stronger message while the flame burns. A device that is
     * off is switched on at once without a dialog.
     */
    public void closeHotWaterEvent() {
    	mac = com.galdarix.uhome.gasboiler.consts.ConstServerMethod.getMacId(mContext);
		mHotWaterStatus = HotWaterControlUtil.getHotWaterStatus(mac);
		mHotWaterIsOpen = ConstGasHotWaterMethod.getOpenMachineStatus(mac);
		Log.i(TAG, "is machine open :::" + mHotWaterIsOpen);
			switch (mHotWaterStatus) {
			case 101:
			case 103:
			case 100:
				setUnunitedPage();
				showToast("设备离线，请确保设备在线");
				break;
			case 102:
				if (mHotWaterIsOpen) {
					if (HotWaterControlUtil.getWaterFlameStatus(mac)) {
						showDialog((MainActivity) mContext, "",
								"热水器正在使用中\n确定要关机？", 10, true);
					} else {
						showDialog((MainActivity) mContext, "", "确定要关机？", 10, true);
					}
				} else {
					openMachine();
				}
				break;
			}
		}

	/**
	 * Sends the open command, then reads temperature and flame as currently reported.
	 */
	public void openMachine() {
		openWaterMachine();
		getHotWaterDataFromSDK();
	}

	/**
	 * 关机
	 */
	public void closeWaterMachine() {
		mac = com.galdarix.uhome.gasboiler.consts.ConstServerMethod.getMacId(mContext);
		Log.i("mac_reqi",mac);
		HotWaterControlUtil.closeMachine(mContext, this.mac);
	}

	/**
	 * 开机
	 */
	public void openWaterMachine() {
		mac = com.galdarix.uhome.gasboiler.consts.ConstServerMethod.getMacId(mContext);
		Log.i(TAG,mac);
		Log.i(TAG, "openWaterMachine()  is machine open :" + HotWaterControlUtil.isOpenMachine(mac));
		HotWaterControlUtil.openMachine(mContext, this.mac);
	}
	
	/**
	 * Sends the pending preset temperature to the MAC last stored in the field; reached only from
	 * the type 12 confirmation.
	 */
	public void doHighTempAlarm() {
		ConstGasHotWaterMethod.setShowerTemperature(ConstGasHotWaterMethod.getShowerTemperatureHash(String.valueOf(mOrderTemperature)),
						mContext,mac);
	}

	 /** 火焰状态 false：关， true：开 */ 
	public boolean isFlameOpen() { 
		Log.i(TAG,
				"zbb  flame status:: "
						+ HotWaterControlUtil
								.getWaterFlameStatus(com.galdarix.uhome.gasboiler.consts.ConstServerMethod
										.getMacId(mContext)));
		return HotWaterControlUtil.getWaterFlameStatus(com.galdarix.uhome.gasboiler.consts.ConstServerMethod
				.getMacId(mContext));
	}
	
	/**
	 * Changes only colours, leaving the texts as they are.
	 */
	public void setAllTextColorNormal() {
		setTextColor(mRuntimeDes, mRuntimeText,FACE_COLOR_NORMAL_GREY,FACE_COLOR_NORMAL_GREY);
		setTextColor(mCOText, mCOTextDes,FACE_COLOR_NORMAL_GREY,FACE_COLOR_NORMAL_GREY);
		setTextColor(mCH4Text, mCH4TextDes,FACE_COLOR_NORMAL_GREY,FACE_COLOR_NORMAL_GREY);
	}

	
	/**
	 * 不同型号设备，字体大小各有差异
	 * 
	 * @param scw
	 *            20或者21
	 */
	public void setTextSizeBySCW(int scw) {
		switch (scw) {
		case 20:
			if (SCREEN_HEIGHT == 800) {
				setWaterCircleTextSize(14, 20);
			} else if (SCREEN_HEIGHT == 854) {
				setWaterCircleTextSize(14, 20);
			} else if (SCREEN_HEIGHT == 960) {
				setWaterCircleTextSize(20, 25);
			} else if (SCREEN_HEIGHT == 1280) {
				setWaterCircleTextSize(20, 25);
			} else if (SCREEN_HEIGHT == 1920) {
				setWaterCircleTextSize(20, 25);
			} else {
				setWaterCircleTextSize(20, 25);
			}
			break;
		case 21:
			if (SCREEN_HEIGHT == 800) {
				setWaterCircleTextSize(16, 16);
			} else if (SCREEN_HEIGHT == 854) {
				setWaterCircleTextSize(16, 16);
			} else if (SCREEN_HEIGHT == 960) {
				setWaterCircleTextSize(22, 22);
			} else if (SCREEN_HEIGHT == 1280) {
				setWaterCircleTextSize(22, 22);
			} else if (SCREEN_HEIGHT == 1920) {
				setWaterCircleTextSize(22, 22);
			} else {
				setWaterCircleTextSize(22, 22);
			}
			break;
		}
	}

	/**
	 * 设置水温圆圈及下方文字，下方颜色为报警色时显示故障圆圈
	 */

	private void setUpDownTextAndCircle(String up0TxContent,String up1TxContent,
			String down0TxContent, String down1TxContent, TextView downTxWarnType,
			TextView downTxWarnDesp, int textColorUp,int textColorDown) {
		// Only the scw 20 size table is used by this path.
		setTextSizeBySCW(20);
	   if(textColorDown != FACE_COLOR_WARN){
		setImageView(mWaterCircle, R.drawable.fragment_heater_water_circle_normal1,0);
	   }else{
		setImageView(mWaterCircle,R.drawable.fragment_heater_water_circle_warn1,0);
	   }
		showDetail(textColorDown == FACE_COLOR_WARN ? true : false);
		setTextColorAndContent(up0TxContent, up1TxContent, mWaterCircleUpText,
				mWaterCircleTempText, textColorUp, 0,isFlameOpen() ? 0 : View.INVISIBLE); 
		setTextColorAndContent(down0TxContent, down1TxContent, downTxWarnType,
				downTxWarnDesp, textColorDown, 0, 0);
	}

	/**
	 * 设置水温圆圈里面的字体大小
	 * 
	 * @param upTextSize
	 * @param tempTextSize
	 */
	public void setWaterCircleTextSize(int upTextSize, int tempTextSize) {
		mWaterCircleUpText.setTextSize(upTextSize);
		mWaterCircleTempText.setTextSize(tempTextSize);
	}

	public void setTextColor(TextView textView, TextView textView2,
			int textColor, int textColor2) {
		textView.setTextColor(textColor);
		textView2.setTextColor(textColor2);
	}

	public void showDetail(boolean isShow) {
		mHeaterCheckDetail.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
		mHeaterCheckDetail.setClickable(isShow ? true : false);
	}

	/**
	 * A visibility of 0 is View.VISIBLE; values other than VISIBLE, GONE or INVISIBLE set the
	 * image but leave visibility alone.
	 */
	public void setImageView(ImageView iv,int id, int visible){
		iv.setImageResource(id);
		if (visible == 0 || View.GONE == visible
				|| View.INVISIBLE == visible) {
			iv.setVisibility(visible);
		}
	}
	/**
	 * 设置文字内容、颜色和可见性
	 * 
	 * @param content1
	 * @param content2
	 * @param tv
	 * @param tv2
	 * @param color
	 */
	public void setTextColorAndContent(String content1, String content2,
			TextView tv, TextView tv2, int color, int tvVisible, int tv2Visible) {
		if (tv != null) {
			tv.setText(content1);
			tv.setTextColor(color);
			tv.setVisibility(tvVisible); 
		}
		if (tv2 != null) {
			tv2.setText(content2);
			tv2.setTextColor(color);
			tv2.setVisibility(tv2Visible);
		}
	}

	/**
	 * 定时获取运行时间，并刷新显示
	 */
	 private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				currTime = System.currentTimeMillis();
				Log.i(TAG, " this is the run time " + (currTime - lastTime));
				getRuntimeInfoFromNet();
				Log.i(TAG, "get run time net ");
				lastTime = currTime;
				break;
			case 2:
				Log.i(TAG,"update the run time text view ");
				setRuntime(Constants.HOT_WATER_SAFE_TYPE, mTotalRunningTime);
				break;
			}
		}
	};
	

/**
 * 获取运行时间
 */
	public void getRuntimeInfoFromNet() {
		if (NetUtils.isNetworkConnected(mContext)) {
			mac = com.galdarix.uhome.gasboiler.consts.ConstServerMethod.getMacId(mContext);
			String userId = com.galdarix.uhome.gasboiler.consts.ConstServerMethod.getUserId(mContext);
			final ControlAPIGetBasicInfo api = new ControlAPIGetBasicInfo(mac, userId);
			new ISSHttpResponseHandler(
					api, new BasicResponse.APIFinishCallback() {
						@Override
						public void OnRemoteApiFinish(BasicResponse response) {
							Log.d("devicer", response.toString());
							if (response.mRetCode.equals("00000")) {
								ControlAPIGetBasicInfo.ControlAPIGetBasicInfoResponse r = (ControlAPIGetBasicInfo.ControlAPIGetBasicInfoResponse) response;
								basicBean = r.basicBean;
								if (basicBean != null) {
									Log.i("GasWaterruntime req result: ", basicBean.toString());
									if (TextUtils.isEmpty(basicBean.getmRunTime())) {
										mTotalRunningTime = "0";
									} else {
										mTotalRunningTime = basicBean.getmRunTime().trim();
									}
									Message message = new Message();
									message.what = 2;
									handler.sendMessage(message);
								}
							} else {
								Log.e(TAG,"网络状况较差，运行时长无法获取");
								showToast("网络状况较差，运行时长无法获取");
							}
						}
					});
			ISSRestClient.execute(api);
		} else {
			showToast("网络连接异常，请连接网络");
		}
	}

	/**
	 * 按设备的设定温度同步进度条或预设温度档位
	 */
	public void setShowerTempWithDevice() {
		int settedTemp,tempSaveTemp;
		String settingShowerTmep = HotWaterControlUtil.getSettingShowerTemp(mContext);
		tempSaveTemp = 35;
		if (!TextUtils.isEmpty(settingShowerTmep)) {
			settedTemp = Integer.parseInt(settingShowerTmep);
		} else {
			settedTemp = 35;
		}
		if (settedTemp >= 35 && settedTemp <= 50) {
				// Rounds (t - 35) / 15 * 100 by adding 0.5 and truncating. For 38: 20 + 0.5 gives
				// progress 20, and onProgressChanged maps it back to 35 + 300/100 = 38.
				float temp = (0.5f + ( 1.0f * (settedTemp - mMinTemperature) / (mMaxTemperature - mMinTemperature) ) * 100);
				settedTemp = (int)(temp);
			// This is the same five-value correction as in getSettedTemp.
			if (settedTemp == 13 || settedTemp == 33 || settedTemp == 53 || settedTemp == 73 || settedTemp == 93) {
				settedTemp += 2;
			}
			mSeekBar.setProgress((settedTemp));
		} else if (settedTemp > 50 && settedTemp <= 55) {
			doSettedTemp(R.id.hot_water_second_setted_temp_button);
		} else if (settedTemp > 55 && settedTemp < 60) {
			doSettedTemp(R.id.hot_water_third_setted_temp_button);
		} else if (settedTemp > 60 && settedTemp < 70) {
			doSettedTemp(R.id.hot_water_fourth_setted_temp_button);
		}
	}

	/**
	 * Opening the panel shows the gradient and pulls the device setting into the controls.
	 */
	public void onScreenSlideUp(){
		// menu展开
		gradient_linearLayout.setVisibility(View.VISIBLE);
		getSettedTemp();
	}
	
	public void onScreenSlideDown(){
		// menu 收起
		gradient_linearLayout.setVisibility(View.INVISIBLE);
	}
	
      /**
       * Does nothing when the stored setting is empty. For 35–50 it sets the label, highlights the
       * first preset and moves the seek bar; for higher values it only highlights 55 (51–55), 60
       * (56–60) or 70 (61–70) and sends nothing.
       */
      private void getSettedTemp() {
		int settedTemp;
		String settingShowerTmep = HotWaterControlUtil.getSettingShowerTemp(mContext);
		if (!TextUtils.isEmpty(settingShowerTmep)) {
			Log.i(TAG,new StringBuilder(String.valueOf(settingShowerTmep)).append("GET THE SETTED TEMP").toString());
				if (!TextUtils.isEmpty(settingShowerTmep)) {
					settedTemp = Integer.parseInt(settingShowerTmep);
				} else {
					settedTemp = 35;
				}
			   if (settedTemp >= 35 && settedTemp <= 50) {
					button1.setText(new StringBuilder(String.valueOf(String.valueOf(settedTemp))).append("°").toString());
					setBottomSetTempButtonBG(first_setted_temp_relative_layout, button2, button3, button4);
					float convertTemp =  0.5f + ( 1.0f * (settedTemp - mMinTemperature) / (mMaxTemperature - mMinTemperature) ) * 100;
					int convertedTemp = (int)(convertTemp);
					Log.i(TAG,"CONVERT TEMP   " + settedTemp);
					// Plain rounding lands on these five values, for which onProgressChanged
					// yields one degree too low: 37 gives 13, and 35 + 195/100 = 36. Adding 2
					// gives 15, and 35 + 225/100 = 37, so the bar reports the same degree it was
					// set from.
					if (convertedTemp == 13 || convertedTemp == 33 || convertedTemp == 53 || convertedTemp == 73 || convertedTemp == 93) {
						convertedTemp += 2;
					}
					mSeekBar.setProgress((convertedTemp));
				} else if (settedTemp > 50 && settedTemp <= 55) {
					setBottomSetTempButtonBG(button2, first_setted_temp_relative_layout, button3, button4);
				} else if (settedTemp > 55 && settedTemp <= 60 ) {
					setBottomSetTempButtonBG(button3, first_setted_temp_relative_layout, button2, button4);
				} else if (settedTemp > 60 && settedTemp <= 70) {
					setBottomSetTempButtonBG(button4, first_setted_temp_relative_layout, button2, button3);
				}
			}
	}
	
	/**
	 * The limit checks read the seek bar progress (below 100 or above 0), not the temperature.
	 * After stepping, only values 35–50 move the bar and are sent; otherwise only the counter
	 * changes. Example: 42 steps to 43, which becomes progress 55, which maps back to 43.
	 */
	public void changeSeekbarTempByArrow(boolean isAdd) {
		if (isAdd) {
			if (mSeekBar.getProgress() < 100) {
				Log.i(TAG,new StringBuilder(String.valueOf(memoryOrderTemp)).append("ARROW change the temp").append(getDiff()).append("add").toString());
				memoryOrderTemp++;
				if (memoryOrderTemp >= 35 && memoryOrderTemp <= 50) {
					float convertTemp =  0.5f + ( 1.0f * (memoryOrderTemp - mMinTemperature) / (mMaxTemperature - mMinTemperature) ) * 100;
					int convertedTemp = (int)(convertTemp);
					if (convertedTemp == 13 || convertedTemp == 33 || convertedTemp == 53 || convertedTemp == 73 || convertedTemp == 93) {
						convertedTemp += 2;
					}
						Log.i(TAG,"SETTED MEMORY TEMP     " + memoryOrderTemp + "       convert " + convertedTemp);
						// setProgress goes through onProgressChanged, which rewrites
						// memoryOrderTemp from the progress; the correction above keeps that value
						// equal to the stepped one.
						mSeekBar.setProgress((convertedTemp));
						setTempWhenSlideSeekbar(memoryOrderTemp);
				}
			} else {
				showToast("已到最高温度");
			}
		} else {
			if (mSeekBar.getProgress() > 0) {
				Log.i(TAG,new StringBuilder(String.valueOf(memoryOrderTemp)).append("ARROW change the temp").append(getDiff()).append("jian").toString());
				memoryOrderTemp--;
				if (memoryOrderTemp >= 35 && memoryOrderTemp <= 50) {
					float convertTemp =  0.5f + ( 1.0f * (memoryOrderTemp - mMinTemperature) / (mMaxTemperature - mMinTemperature) ) * 100;
					int convertedTemp = (int)(convertTemp);
					if (convertedTemp == 13 || convertedTemp == 33 || convertedTemp == 53 || convertedTemp == 73 || convertedTemp == 93) {
						convertedTemp += 2;
					}
					Log.i(TAG,"SETTED MEMORY TEMP     " + memoryOrderTemp + "       convert " + convertedTemp);
					mSeekBar.setProgress((convertedTemp));
					setTempWhenSlideSeekbar(memoryOrderTemp);
				}
			} else {
				showToast("已到最低温度");
			}
		}
	}
	
	/**
	 * Toggles the preset panel open or closed.
	 */
	public void clickBottomShowTemp(){
		boolean isShowMenu = mSlideView.isShowMenu();
		Log.i(TAG,"HeaterActivity");
		if (isShowMenu) {
			mSlideView.hideMenu();
		} else {
			mSlideView.showMenu();
		}
	}

	public void setViewVisible(View view, int Visible) {
		view.setVisibility(Visible);
	}
	/**
	 * 处理预设温度按钮的点击
	 */
	public void doSettedTemp(int buttonId ) {
		mac = com.galdarix.uhome.gasboiler.consts.ConstServerMethod.getMacId(mContext);
		mHotWaterStatus = HotWaterControlUtil.getHotWaterStatus(mac);
		mHotWaterIsOpen = ConstGasHotWaterMethod.getOpenMachineStatus(mac);
		if (102 == mHotWaterStatus) {
			if (mHotWaterIsOpen) {
				Log.i(TAG, "   zbb   2174 :" + isAlarm);
				if (!isAlarm) {
					switch (buttonId) {
					case R.id.hot_water_first_setted_temp_button:
						Log.i(TAG, new StringBuilder(String.valueOf(memoryOrderTemp)).toString());
						// Below 30 means no seek bar value has been recorded yet, so the
						// temperature is read back from the first preset label by dropping its
						// last character: "42°" gives 42.
						if (memoryOrderTemp < 30) {
							String wendu = button1.getText().toString();
							memoryOrderTemp = Integer.valueOf(wendu.substring(0,wendu.length() - 1));
						}
						setTempWhenSlideSeekbar(memoryOrderTemp);
						setBottomSetTempButtonBG(first_setted_temp_relative_layout,
								button2, button3, button4);
						mOrderTemperature = memoryOrderTemp;
						break;
					case R.id.hot_water_second_setted_temp_button:
						mOrderTemperature = 55;
						// The scald warning appears only when the device setting differs from the
						// chosen preset. An empty stored setting counts as different, and
						// Integer.parseInt throws if it is not a number. Confirming calls
						// doHighTempAlarm, and cancelling restores the first preset.
						if (differsFromDeviceSetting(mOrderTemperature)) {
							showDialog((MainActivity) mContext, "",
									"热水器正在使用中，50°以上水温存在烫伤危险,确定要调节温度？", 12, true);
						}
						setTempWhenSlideSeekbar(55);
						break;
					case R.id.hot_water_third_setted_temp_button:
						mOrderTemperature = 60;
						if (differsFromDeviceSetting(mOrderTemperature)) {
							showDialog((MainActivity) mContext, "",
									"热水器正在使用中，50°以上水温存在烫伤危险,确定要调节温度？", 12, true);
						}
						setTempWhenSlideSeekbar(60);
						break;
					case R.id.hot_water_fourth_setted_temp_button:
						mOrderTemperature = 70;
						if (differsFromDeviceSetting(mOrderTemperature)) {
							showDialog((MainActivity) mContext, "",
									"热水器正在使用中，50°以上水温存在烫伤危险,确定要调节温度？", 12, true);
						}
						setTempWhenSlideSeekbar(70);
						break;
					}
				} else {
					showToast("设备发生故障，无法设置温度");
				}
			} else {
				showToast("设备已关机，无法设置温度");
			}
		} else {
			showToast("设备离线");
		}
	}

	/**
	 * Example: a stored "60" with temp 60 gives false; a stored "55" with temp 60 gives true.
	 */
	private boolean differsFromDeviceSetting(int temp) {
		String setting = HotWaterControlUtil.getSettingShowerTemp(mContext);
		return TextUtils.isEmpty(setting) || Integer.parseInt(setting) != temp;
	}

	/**
	 * The first argument gets the blue highlight and the rest turn transparent. Every caller
	 * passes the first preset container either first (slider mode) or second (preset mode), and
	 * the other three must be Buttons for the casts to hold.
	 */
	public void setBottomSetTempButtonBG(View view,View view2,View view3,View view4){
		// 背景切换控制
		view.setBackgroundResource(R.drawable.bg_setted_temp_blue);
		view2.setBackgroundResource(R.drawable.bg_setted_temp_transparent);
		view3.setBackgroundResource(R.drawable.bg_setted_temp_transparent);
		view4.setBackgroundResource(R.drawable.bg_setted_temp_transparent);
		
		// 字体颜色及大小感应
		if (view instanceof RelativeLayout) {
			button1.setTextColor(FACE_COLOR_NORMAL_WHITE);
			button1.setTextSize(20);
			cantrol_temp_rl.setVisibility(View.VISIBLE);
			item_order_list_tv_temperature.setText("左右滑动调节温度");
			setTempLeftArrow.setVisibility(View.GONE);
			setTempRightArrow.setVisibility(View.GONE);
			isSetAlpha = false;
			((Button) view2).setTextColor(0xff757571);
			((Button) view2).setTextSize(16);
			((Button) view3).setTextColor(0xff757571);
			((Button) view3).setTextSize(16);
			((Button) view4).setTextColor(0xff757571);
			((Button) view4).setTextSize(16);
		} else if (view2 instanceof RelativeLayout) {
			button1.setTextColor(0xff757571);
			button1.setTextSize(16);
			// The slider block is hidden only on the first switch into preset mode since slider
			// mode was last active.
			if (!isSetAlpha) {
				cantrol_temp_rl.setVisibility(View.INVISIBLE);
				isSetAlpha = true;
			}
			item_order_list_tv_temperature.setText("点击选择不同水温");
			setTempLeftArrow.setVisibility(View.VISIBLE);
			setTempRightArrow.setVisibility(View.VISIBLE);
			((Button) view).setTextColor(FACE_COLOR_NORMAL_WHITE);
			((Button) view).setTextSize(20);
			((Button) view3).setTextColor(0xff757571);
			((Button) view3).setTextSize(16);
			((Button) view4).setTextColor(0xff757571);
			((Button) view4).setTextSize(16);
		}
	}

	/**
	 * Opens the error history for the alarm code from the last doAlarm call and the current MAC.
	 */
	public void checkDetail() {
		((MainActivity) mContext).startActivity(HistoryErrorInfoActivity.buildIntent(mContext, mCurrentAlarmCode,
						com.galdarix.uhome.gasboiler.consts.ConstServerMethod.getMacId(mContext)));
	}
	
	/**
	 * isShowToast starts false and is not changed here, so toasts appear only if it is set to true
	 * from outside.
	 */
	public void showToast(String text) {
		if (isShowToast) {
			HaierApplication.ShowToast(mContext, text, 1000);
		}
	}

	/**
	 * getSafeType calls this on every refresh; while this instance's timer is the current one,
	 * repeat calls do nothing.
	 */
	public void startTimer(){
		Log.i(TAG,"timer creat");
		// The timer is static. A new instance cancels the timer started by an earlier one and
		// starts its own, so messages go to the handler of the current instance. It runs as a daemon,
		// fires once at once, then every 360000 ms, which is 6 minutes.
		if(timer == null || timer != mOwnTimer){
			if (timer != null) {
				timer.cancel();
			}
			timer = new Timer(true);
			mOwnTimer = timer;

			// The task runs on the timer thread, so it only posts message 1 and leaves all view
			// work to the handler.
			timer.schedule(new TimerTask() {
			    public void run() {
			    	Message  message = new Message();
			    	message.what = 1;
			    	handler.sendMessage(message);
			    }
			    }, 0, 360000); // 每6分钟执行一次
		}
	}
	
	/**
	 * lastTime and currTime only feed the log line that reports the time between two runtime
	 * fetches.
	 */
	private long lastTime = 0;
	
	private long currTime = 0;
	
	/**
	 * True once preset mode has hidden the slider block; slider mode sets it back to false.
	 */
	boolean isSetAlpha = false;

}
