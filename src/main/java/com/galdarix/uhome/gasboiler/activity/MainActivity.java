/*
 * Drives the main screen of a boiler control app. It shows the heating or hot-water temperature, a
 * seven-page weekly reservation pager and a side menu that switches devices or brings up the views
 * held by mServiceActivityNew and myActivityNew. Device readings come from static getters keyed by
 * the current MAC id. Reservations and per-day status lists are fetched over HTTP and stored in
 * the application class's day-indexed maps and in statusHeater/statusWater. One handler sequences
 * the work: hold-to-repeat runnables step the set temperature every 200 ms, a send runnable pushes
 * it 2 s after the last step, and refresh runnables rebuild the view or pager after short delays.
 * A broadcast receiver turns device-service events into those refreshes, and the application's
 * mode string ("HEATING" or "WATER") decides the branch most methods take.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.galdarix.app.smartwater.db.HaierAppSqliteDB;
import com.galdarix.app.smartwater.net.ControlAPIChangeReservation;
import com.galdarix.app.smartwater.net.ControlAPIChangeStatues;
import com.galdarix.app.smartwater.net.ControlAPIDeleteReservation;
import com.galdarix.app.smartwater.net.ControlAPIGetReservationInfo;
import com.galdarix.app.smartwater.net.ControlAPIGetReservationStatus;
import com.galdarix.app.smartwater.net.ControlAPIGetTemperature;
import com.galdarix.app.smartwater.net.ControlAPIInitialization;
import com.galdarix.app.smartwater.net.UserAPIGetVerison;
import com.galdarix.app.smartwater.net.bean.DateBean;
import com.galdarix.app.smartwater.net.bean.DeviceBean;
import com.galdarix.app.smartwater.net.bean.ReservationStatusBean;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.adapter.OrderPagerAdapter;
import com.galdarix.uhome.gasboiler.anim.GradualAnim;
import com.galdarix.uhome.gasboiler.anim.ScaleButton;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.dialog.DialogViews_typeAsk;
import com.galdarix.uhome.gasboiler.fragment.FragmentMainLeft2;
import com.galdarix.uhome.gasboiler.service.PollingService;
import com.galdarix.uhome.gasboiler.service.StartSdkService;
import com.galdarix.uhome.gasboiler.utils.BoilerControlUtil;
import com.galdarix.uhome.gasboiler.utils.HeaterHotWaterUtils;
import com.galdarix.uhome.gasboiler.utils.HomeKeyObserver;
import com.galdarix.uhome.gasboiler.utils.HotWaterControlUtil;
import com.galdarix.uhome.gasboiler.utils.NetUtils;
import com.galdarix.uhome.gasboiler.utils.PackageUtils;
import com.galdarix.uhome.uAnalytics.MobEvent;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.iss.loghandler.Log;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import ellatia.consts.ConstHeartMethod;

/**
 * The suppressed warnings cover the anonymous Handler subclass held in mHandler, the touch
 * listeners on the plus/minus buttons, and layouts inflated with a null root in initViewsChild and
 * initPopView.
 */
@SuppressLint({"HandlerLeak", "ClickableViewAccessibility", "InflateParams"})
public class MainActivity extends SlidingFragmentActivity implements View.OnClickListener,
		View.OnTouchListener, View.OnLongClickListener, SeekBar.OnSeekBarChangeListener {

	/** Holds the activity weakly and drops pending messages once it is gone. */
	static class MainHandler extends Handler {
		private WeakReference<MainActivity> mActs = null;

		public MainHandler(MainActivity act) {
			mActs = new WeakReference<MainActivity>(act);
		}

		/**
		 * While the activity is still reachable this returns at once, so all message dispatch is
		 * done by the overriding subclass in mHandler after its super call. Once the reference has
		 * been cleared, every queued callback and message on this handler is removed instead.
		 */
		public void handleMessage(Message msg) {
			if (mActs != null) {
				MainActivity act = mActs.get();
				if (act != null) {
					return;
				} else {
					removeCallbacksAndMessages(null);
				}
			}
		};
	}

	// Read in onResume. When it is set, the immediate-heating texts on all pages are refreshed
	// once and the flag is cleared again.
	public static boolean mUpdateNowAdd = false;
	private LinearLayout ll_title_left, llTemp;
	public int SCREEN_HEIGHT;
	private Typeface face;
	// Grid of reservation row views indexed [day][row]. initViews allocates 7x4 in heating mode
	// and 7x3 in hot-water mode, matching the per-day limits enforced by fillHeaterItem and
	// fillHotItem. setOrderItemBackground uses it to clear the previous selection highlight on the
	// current page.
	private View[][] items;

	private TextView titleHeater, titleHotWater, tvTemp, temp_setted_lbl,
			temp_outdoor_lbl;
	private TextView mTitleView;
	private TextView temp_outdoor;
	private ImageView open_order,
			close_cover_iv, btnRight, heating_iv,
			bits_temper, ten_temper,disconnected_tv,close,imgAlert;
	private ImageView imgAdd;
	private Button btnAddDevice, btnHeatNow;
	private RelativeLayout heatNow, heater_layout, temper_status_linear,
			add_device_layout, mTitle;
	private LinearLayout temper_num_linear, gradient_linearLayout,activity_main;
	FrameLayout activity_main_frame;
	private ImageView separatorLine;
	// Last readings acted on for the three attribute codes handled in setSpecialDeviceState. A new
	// reading redraws the screen only when it differs from the stored value by more than 3
	// degrees. Each starts at 0, so the first reading above 3 always triggers a redraw.
	float DEV_CONTROL_61900e;
	float DEV_CONTROL_61900f;
	float DEV_CONTROL_61901k;
	public int SCREEN_WIDTH;
	// Wall-clock hour and minute captured by getNetTime. checkOrderItemOpen compares reservation
	// begin and end times against them to decide which row is running now.
	int curMinute;
	int curHour;
	// Boiler status read by closeMachineEvent; only status 202 lets that method act on the device.
	private int boilerStatus;
	String hotWaterSetTempStr;
	ServiceActivityNew mServiceActivityNew;
	int mHotWaterStatus;
	String setTempStr;
	DateBean orderItem;
	private DateBean exectHotWaterBean;
	String deviceType;
	// Colour band last applied by setBackgroundColor. Comparing against it keeps the page
	// background from being redrawn when the band has not changed. initLayout sets it to -1, so
	// the next call with any band repaints everything.
	int heatType;
	// Time of the last outdoor-temperature response. It starts at 0, so the first initLayout call
	// finds more than an hour has passed and fetches the outdoor temperature.
	private long startTime;
	Drawable mDrawable;
	Drawable mDrawableResource;
	private TextView mWeekday;
	private RelativeLayout rlPager;
	private OrderPagerAdapter mAdapter;
	private LinearLayout mIndicator;
	private ImageView arrowImg;
	MyActivityNew myActivityNew;
	private TextView no_tank_tv;

	/**
	 * 滑屏布局
	 * */
	private SlidingMenu sm;
	private PopupWindow pop;

	// MAC id that was current when the side menu last closed through handleSlidemenuShow.
	// Comparing it with the stored id tells that method whether the user picked a different device
	// in the menu.
	public String mCrentDeviceId;
	private String outDoorTemp;

	private HeaterHotWaterUtils mHeaterHotWaterPub;

	public boolean mMachineStatus;
	// Time of the previous back press, used by onKeyUp to measure the two-second window.
	private long mExitTime;
	private List<String> mWeekList;
	private String tempMacId;

	private ArrayList<uSDKDeviceAlarm> deviceAlarmList;
	private LocalBroadCastReceiver mBroadCastReceiver;
	private DeviceBean deviceBean;
	private List<ImageView> mNewsDots	;
	// Helper that builds and drives the page for device type "18". Its static timer is started in
	// initLayout and cancelled by destroyGasWaterTimer.
	GasWater gasWater;
	private Intent mIntent;
	LinearLayout.LayoutParams params;
	LayoutInflater inflater;
	boolean initFlag;
	TextView tvTempDu;
	private TextView isWenKongDevice_tv, heater_cur_status;
	private LinearLayout title_temp_layout;
	ImageView mImg_Item;
	TextView mScenarioTimeView;
	TextView mScenarioNameView;
	TextView mScenarioTempratureView;
	ImageView mIconView;
	private HomeKeyObserver mHomeKeyObserver;


	public final String TAG = "MainActivity";
	public Context mContext;
	
	// Copied from setTemp by control_runnable just before the reservation edit is posted, so
	// changeReservationInfo sends the value the user settled on even if setTemp changes again.
	private int setHeaterTemp;//记录当前设置的温度
	
	// Holds a colour band of 0, 1 or 2 from getType, not a temperature. Heating-mode redraws such
	// as displayBoilerView and setTempNum pass it to setBackgroundColor.
	private int setHeaterIndoorTemp;//暖气设定室内温度对应的类型
	
	// Heating set temperature currently shown while adjusting. The step runnables keep it within
	// 16..30, and every load path clamps it to that range.
	private int setTemp;
	
	// Heating reservation chosen by tapping a row. It is cleared when another row is tapped and
	// when changeReservationInfo runs, so each edit needs a fresh tap.
	DateBean curDateBean;
	DateBean curOrderBean;//当前处于开启预约的预约时间bean
	// Hot-water counterpart of curDateBean, chosen by a row tap and cleared in the same places.
	DateBean hotWaterCurDateBean;
	// Index of the page last selected in the pager, written by onPageSelected.
	public int heaterWeek = 0;
	// Today's day index with Monday as 0 and Sunday as 6, computed from the device clock by
	// getNetTime and getNetWeekday.
	private int curWeekday;
	// Day page being worked on. Most handlers refresh it from mPager.getCurrentItem() before they
	// index statusHeater, statusWater, weekDay or the per-day view lists.
	private int curPager;
	
	//标识预约开关是否打开
	public boolean mOrderOpenClose = true;
	public boolean mHotWaterOrderStatus = true;
	// Cached heating and hot-water switch states. The handlers re-read them from the device before
	// using them.
	public boolean mHeaterOpenClose = true;
	public boolean mWaterOpenClose = true;
	
	// "1" when the flame is lit in hot-water mode, otherwise "0". It is passed as an extra to
	// ControlTempActivity.
	private String firelight = "0";
	
	private ViewPager mPager;
	
	private ScaleButton reduce_temper;
	private ScaleButton increase_temper;
	
	private GradualAnim mGradualAnim;
	
	private TextView temp_set_tv;
	
	private List<ReservationStatusBean> statusHeater = new ArrayList<ReservationStatusBean>();
	private List<ReservationStatusBean> statusWater = new ArrayList<ReservationStatusBean>();
	
	// One mask per day with the '1' at that day's position, so weekDay[i].indexOf("1") == i.
	// fillArrayList buckets reservations and getStatus sorts status entries by the same
	// convention, which keeps list index equal to day index.
	private String[] weekDay = {"1000000","0100000","0010000",
			"0001000","0000100","0000010","0000001"};

	// Scratch holders for the status string last read from a status list or reservation bean; many
	// methods overwrite them.
	String orderStatus = "";
	String hotWaterOrderStatus = "";

	String bookStatus = "";
	String sendStatus = "";
	
	private boolean mAlarmStatus = false;
	
	// Set by a tap on a reservation row. settingOrderTemp shows the adjuster in reservation-on
	// mode only when this is set and a row bean is selected. scaleDisappearAnim_runnable clears it
	// when the adjuster hides.
	private boolean isClickOrderClick = false;
	
	public TextView temp_setted;
	// Gate for showToast. onResume sets it once a device layout is shown, and onPause clears it
	// when the conditions there hold.
	public Boolean isShowing = false;
	
	// Set by checkOrderItemOpen when a reservation for today covers the current time. initViews
	// resets both before every rebuild, and the background setters use them to choose the colour
	// band.
	private boolean isHeaterExecuting = false;//暖气执行
	private boolean isHotWaterExecuting = false;//热水执行
	
	private DateBean heaterDateBean;//暖气预约的 bean
	private DateBean exectHeaterBean;//暖气正在执行的 bean
	
	
	//恢复显示的设定温度并隐藏温度调节控件
	Runnable scaleDisappearAnim_runnable = new Runnable() {
		@Override
		public void run() {
			// Runs 4 s after setTmepUnShow opens the adjuster, and only acts while the minus
			// button is on screen. Heating prefers the running reservation's temperature over the
			// stored indoor setting.
			if (reduce_temper.isShown()) {
				if (isHeater()) {
					if (NetUtils.isNetworkConnected(MainActivity.this)) {
						String setHeaterIndorrTemp = "0";
						if (exectHeaterBean != null) {
							setHeaterIndorrTemp = exectHeaterBean.getTemperature();
						}else {
							setHeaterIndorrTemp = ConstHeartMethod.getHeaterIndoorTemp(MainActivity.this, ConstServerMethod.getMacId(MainActivity.this));
						}
						// The value is clamped to 16..30 before display. A stored "12" shows 16°
						// in band 0, and "28" shows 28° in band 2.
						int temp_temp = Integer.parseInt(setHeaterIndorrTemp);
						int temp2 = temp_temp;
						if (temp_temp < 16) {
							temp2 = 16;
						}else if (temp_temp > 30) {
							temp2 = 30;
						}
						setHeaterIndoorTemp = getType(temp2);
						int staticTemp = temp2;
						temp_setted.setText(staticTemp + "°");
						setHeaterBackGround();
						
						setTempNum(ConstHeartMethod.getHeaterActualTemper(ConstServerMethod.getMacId(MainActivity.this)));
						setAddReduceInvisible();
					}else {
						// Returning here without network skips the lines below, so the adjuster
						// stays visible and isClickOrderClick stays set until the next attempt.
						showToast("网络连接异常，请连接网络");
						return;
					}
				}else {
					if (NetUtils.isNetworkConnected(MainActivity.this)) {
						setHotWaterTemp();
						setHotWaterBackGround();
					}else {
						showToast("网络连接异常，请连接网络");
						return;
					}
				}
			}
			temp_set_tv.setVisibility(View.INVISIBLE);
			
			// Cleared so the next reservation-mode adjustment needs a new row tap.
			isClickOrderClick = false;
		}
	};
	
	// Hot-water-ready dialog built once by getHotWaterOkDialog and reused afterwards.
	DialogViews_typeAsk tDialog = null;
	// Set when the user confirms the ready dialog and cleared when the storage temperature drops
	// below the requested immediate-heating value.
	boolean tDialogHasbeenDealed = false;
	
	// True when the storage temperature string starts with the prefix in wenKongTemperHeader.
	// While it is set, temperature controls, immediate heating, tips and row temperatures are
	// hidden, and reservation row taps only show a toast.
	boolean isWenKong = false;
	String wenKongTemperHeader = "100";
	
	// Storage temperature string last read by checkHotWaterOkAndDialog. The hot-water tab click
	// tests its prefix, and closing hot water clears it.
	String currentWaterStrorageTempr = "";

	private int hotWaterSetTemp;//记录当前设置的热水温度
	private int hotWaterType;
	
	// Fades in both plus/minus buttons. setTmepUnShow posts it 200 ms after it picks the starting
	// value.
	Runnable mAlphaShowAnimRunnable = new Runnable() {
		
		@Override
		public void run() {
			mGradualAnim.alphaShowAnim(reduce_temper); 
			mGradualAnim.alphaShowAnim(increase_temper);
		}
	};
	
	// True between ACTION_DOWN and ACTION_UP on a plus/minus button. The device-change handlers
	// skip their refreshes while it is set, so incoming readings do not overwrite the value being
	// chosen.
	boolean isSetTemp=false;
	//增加温度
	Runnable increase_runnable = new Runnable() {
		// Reposts itself every 200 ms while a button is held, and onTouch removes it on release.
		// Each pass raises the value by one within the mode's range: heating 16..30, tank 35..70,
		// tankless 35..60. Holding from 28 gives 29, then 30, then one limit toast.
		@Override
		public void run() {
			if (isHeater()) {
				// At the ceiling no step is taken, but the send is re-armed, so pressing at the
				// limit still pushes the value after 2 s.
				if (setTemp == 30) {
					//2s 后下发设置的温度
					mHandler.removeCallbacks(control_runnable);
					mHandler.postDelayed(control_runnable, 2000);
				}
				if (setTemp >= 16 && setTemp < 30) {
					setTemp++;
					// The band is stored in type as well, which onPageSelected uses to colour the
					// page dot.
					type = getType(setTemp);
					setHeaterIndoorTemp = getType(setTemp);
					temp_setted.setText(setTemp + "°");
					setTempImg(setTemp);
					setBackgroundColor(type);
					
					//2s 后下发设置的温度
					mHandler.removeCallbacks(control_runnable);
					mHandler.postDelayed(control_runnable, 2000);
					
					// Resetting the counter lets the limit toast appear again the next time the
					// ceiling is reached.
					mMaxTemperToastNum = 0;
				}else {
					setMaxTemperToast();
				}
			}else if (isTank()) {
				// Values below the floor are raised first, so an unset 0 becomes 35 and then steps
				// to 36.
				if (hotWaterSetTemp <35) {
					hotWaterSetTemp = 35;
				}
				if (hotWaterSetTemp == 70) {
					mHandler.removeCallbacks(control_runnable);
					mHandler.postDelayed(control_runnable, 2000);
				}
				if (hotWaterSetTemp >= 35 && hotWaterSetTemp < 70) {
					hotWaterSetTemp++;
					hotWaterType = getType(hotWaterSetTemp);
					
					// The running reservation copy is kept in step so later redraws that read
					// curOrderBean show the new value.
					if (mHotWaterOrderStatus) {//预约开启时同步预约温度
						if (curOrderBean != null) {
							curOrderBean.setTemperature(hotWaterSetTemp + "");
						}
					}
					setTempImg(hotWaterSetTemp);
					setBackgroundColor(hotWaterType);
					
					//2s 后下发设置的温度
					mHandler.removeCallbacks(control_runnable);
					mHandler.postDelayed(control_runnable, 2000);
					mMaxTemperToastNum = 0;
				}else {
					setMaxTemperToast();
				}
			}else {
				if (hotWaterSetTemp <35) {
					hotWaterSetTemp = 35;
				}
				if (hotWaterSetTemp == 60) {
					mHandler.removeCallbacks(control_runnable);
					mHandler.postDelayed(control_runnable, 2000);
				}
				if (hotWaterSetTemp >= 35 && hotWaterSetTemp < 60) {
					hotWaterSetTemp++;
					hotWaterType = getType(hotWaterSetTemp);
					setTempImg(hotWaterSetTemp);
					setBackgroundColor(hotWaterType);
					
					//2s 后下发设置的温度
					mHandler.removeCallbacks(control_runnable);
					mHandler.postDelayed(control_runnable, 2000);
					mMaxTemperToastNum = 0;
				}else {
					setMaxTemperToast();
				}
			}
			// When the fade flag is not set the controls are made visible directly, so they appear
			// even if no fade-in ran.
			if (!GradualAnim.isShowAnim) {
				reduce_temper.setVisibility(View.VISIBLE);
				increase_temper.setVisibility(View.VISIBLE);
				temp_set_tv.setVisibility(View.VISIBLE);
			}
			//1.8s 后隐藏调节控件并显示实际温度
			mHandler.removeCallbacks(increaseVisible);
			mHandler.postDelayed(increaseVisible, 1800);

			//每 200ms 重复执行
			mHandler.postDelayed(this,200);
		}
	};
	int mMaxTemperToastNum = 0;
	int mMinTemperToastNum = 0;
	
	//隐藏调节控件并显示实际温度
	Runnable increaseVisible = new Runnable() {
		@Override
		public void run() {
			setTemperINVISIBLE();
			setActualTemper();
			if (!isHeater()) {
				setHotWaterBackGround();
			}
		}
	};
	
	//降低温度
	Runnable reduce_runnable = new Runnable() {
		// Mirror of increase_runnable, stepping down by one per 200 ms to the floor of 16 for
		// heating or 35 for hot water. At the floor it re-arms the send and shows the lower-limit
		// toast once.
		@Override
		public void run() {
			if (isHeater()) {
				if (setTemp == 16) {
					//2s 后下发设置的温度
					mHandler.removeCallbacks(control_runnable);
					mHandler.postDelayed(control_runnable, 2000);
				}
				if (setTemp > 16 && setTemp <= 30) {
					setTemp--;
					type = getType(setTemp);
					setHeaterIndoorTemp = type;
					temp_setted.setText(setTemp + "°");
					setTempImg(setTemp);
					setBackgroundColor(type);
					
					//2s 后下发设置的温度
					mHandler.removeCallbacks(control_runnable);
					mHandler.postDelayed(control_runnable, 2000);
					
					mMinTemperToastNum = 0;
				}else {
					setMinTemperToast();
				}
			}else if (isTank()) {
				if (hotWaterSetTemp == 35) {
					mHandler.removeCallbacks(control_runnable);
					mHandler.postDelayed(control_runnable, 2000);
				}
				if (hotWaterSetTemp > 35 && hotWaterSetTemp <= 70) {
					hotWaterSetTemp--;
					hotWaterType = getType(hotWaterSetTemp);
					
					// Unlike the increase path, the running reservation copy is updated whether or
					// not mHotWaterOrderStatus is set.
					if (curOrderBean != null) {
						curOrderBean.setTemperature(hotWaterSetTemp + "");
					}
					setTempImg(hotWaterSetTemp);
					setBackgroundColor(hotWaterType);
					
					//2s 后下发设置的温度
					mHandler.removeCallbacks(control_runnable);
					mHandler.postDelayed(control_runnable, 2000);
					mMinTemperToastNum = 0;
				}else {
					setMinTemperToast();
				}
			}else {
				if (hotWaterSetTemp == 35) {
					mHandler.removeCallbacks(control_runnable);
					mHandler.postDelayed(control_runnable, 2000);
				}
				if (hotWaterSetTemp > 35 && hotWaterSetTemp <= 60) {
					hotWaterSetTemp--;
					hotWaterType = getType(hotWaterSetTemp);
					setTempImg(hotWaterSetTemp);
					setBackgroundColor(hotWaterType);
					
					//2s 后下发设置的温度
					mHandler.removeCallbacks(control_runnable);
					mHandler.postDelayed(control_runnable, 2000);
					mMinTemperToastNum = 0;
				}else {
					setMinTemperToast();
				}
			}
			if (!GradualAnim.isShowAnim) {
				reduce_temper.setVisibility(View.VISIBLE);
				increase_temper.setVisibility(View.VISIBLE);
				temp_set_tv.setVisibility(View.VISIBLE);
			}
			//1.8s 后隐藏调节控件并显示实际温度
			mHandler.removeCallbacks(increaseVisible);
			mHandler.postDelayed(increaseVisible, 1800);

			//每 200ms 重复执行
			mHandler.postDelayed(this,200);
		}
	};
	
	//下发设置的温度：预约开启时修改预约，否则直接设置设备温度
	Runnable control_runnable = new Runnable() {
		// Fires 2 s after the last step. Heating with the current day's reservations on edits the
		// selected reservation through changeReservationInfo_runnable; with them off the indoor
		// temperature is written to the device. Tank hot water follows the same split using the
		// storage temperature, and tankless hot water writes the set temperature directly.
		@Override
		public void run() {
			if (NetUtils.isNetworkConnected(MainActivity.this)) {
				if (isHeater()) {
					// Nothing is sent in heating mode until getStatus has filled statusHeater.
					if (statusHeater.size() > 0) {
						orderStatus = statusHeater.get(curPager).getBookStatus();
						if ("ON".equals(orderStatus)) {
							if (curDateBean != null) {
								// Both the bean and the temperature are snapshotted before the 200
								// ms post, because the runnable reads heaterDateBean and
								// setHeaterTemp rather than the live fields.
								heaterDateBean = curDateBean;
								setHeaterTemp = setTemp;
								mHandler.removeCallbacks(changeReservationInfo_runnable);
								mHandler.postDelayed(changeReservationInfo_runnable, 200);
							}
						}else if ("OFF".equals(orderStatus)) {
							ConstHeartMethod.setHeaterIndoorTemp(setTemp + "", mContext, ConstServerMethod.getMacId(MainActivity.this));
						}
					}
				}else if ("WATER".equals(HaierApplication.indexContent)) {
					// Inside this tank branch an "ON" day with a selected row edits that
					// reservation, and an "OFF" day sends the storage temperature to the device.
					if (isTank()) {
						if (statusWater.size() > 0) {
							hotWaterOrderStatus = statusWater.get(curPager).getBookStatus();
							if ("ON".equals(hotWaterOrderStatus)) {
								if (hotWaterCurDateBean != null) {
									mHandler.removeCallbacks(changeReservationInfo_runnable);
									mHandler.postDelayed(changeReservationInfo_runnable, 200);
								}else if (!isTank()) {
									ConstHeartMethod.setHotWaterTemper(hotWaterSetTemp + "", mContext, ConstServerMethod.getMacId(MainActivity.this));
								}
							}else if ("OFF".equals(hotWaterOrderStatus)) {
								if (isTank()) {
									ConstHeartMethod.setHeaterWaterStorageTemper(hotWaterSetTemp + "", mContext, ConstServerMethod.getMacId(MainActivity.this));
								}else {
									ConstHeartMethod.setHotWaterTemper(hotWaterSetTemp + "", mContext, ConstServerMethod.getMacId(MainActivity.this));
								}
							}
						}
					}else {
						// Tankless units have no reservations, so the value goes straight to the
						// device.
						ConstHeartMethod.setHotWaterTemper(hotWaterSetTemp + "", mContext, ConstServerMethod.getMacId(MainActivity.this));
					}
				}
			}else {
				showToast("网络连接异常，请连接网络");
			}
		}
	};
	
	// Drawable caches keyed by resource id, one for backgrounds and one for image content. Every
	// view that uses the same resource receives the same Drawable instance from here.
	SparseArray<Drawable> mHashMap2 = new SparseArray<Drawable>();
	SparseArray<Drawable> mHashMapResource = new SparseArray<Drawable>();
	
	// Colour band used for the selected page dot and for the reservation row highlight.
	private int type;
	
	// Sends the edit for whichever bean matches the mode at run time: heaterDateBean for heating,
	// otherwise hotWaterCurDateBean.
	Runnable changeReservationInfo_runnable = new Runnable() {
		
		@Override
		public void run() {
			if (isHeater()) {//暖气的预约
				changeReservationInfo(heaterDateBean);
			}else {//热水的预约
				changeReservationInfo(hotWaterCurDateBean);
			}
		}
	};
	
	// Message 1 re-runs the hot-water ready check. Message 3 is sent 1 s after getNetWeekday and
	// moves the pager to today. Message 5 refetches the current mode's reservations and is sent
	// after a status change, a reservation edit or a deletion.
	public MainHandler mHandler = new MainHandler(MainActivity.this){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				checkHotWaterOkAndDialog();
				break;
			case 3:
				if (mPager != null) {
					//拉取过服务器的时间后 更新curPager
					curPager = curWeekday;
					setCurrentPager();
				}
				break;
			case 5:
				//当前模式  根据当前正在显示的具体页面  获取具体预约时间值
				getReservationInfo(HaierApplication.indexContent);
				break;
			default:
				break;
			}
		};
	};

	//标识是否获取到了服务器周几
	boolean isGetNetWeekday = true;
	
	// One entry per day page, filled in page order by initViewsChild. Index i therefore belongs to
	// day i, which changeStatus relies on when it uses curPager.
	private List<Button> mHeaterNowBtns = new ArrayList<Button>();
	private List<TextView> mHeaterTips = new ArrayList<TextView>();
	private List<TextView> mHeaterTemps = new ArrayList<TextView>();
	private List<View> mOrderLists = new ArrayList<View>();
	
	/**显示 当日暂无预约的的提示*/
	private List<TextView> mNoOrderViews = new ArrayList<TextView>();
	
	// Reused list that is cleared on each rebuild. The adapter receives this same list instance.
	List<View> mListViews = new ArrayList<View>();
	
	// Lets getNetWeekday run only on the first successful updateViewPager call, so later rebuilds
	// keep the page the user is on.
	private boolean weekDayFlag = true;	
	
	//每 10s 启动一次 PollingService 拉取预约（第一次启动只做标记），界面销毁时停止
	Runnable polling_runnable = new Runnable() {
		// Calling startService on a service that is already running delivers another start command
		// to that service instead of creating a second one.
		@Override
		public void run() {
			startService(new Intent(MainActivity.this, PollingService.class));
			mHandler.postDelayed(this, 10000);
		}
	};

	// Wrapping these calls in fields lets callers removeCallbacks and then postDelayed, so a burst
	// of requests collapses into one refresh after the last delay.
	Runnable mUpdateView_Runnable = new Runnable() {
		@Override
		public void run() {
			updateView();
		}
	};
	
	Runnable mUpdateViewPager_Runnable = new Runnable() {
		
		@Override
		public void run() {
			updateViewPager();
		}
	};
	private Boolean isPressHomeKey = false;
	
	// Boiler status seen by the previous setUpdateviewPagerType call. The pager is rebuilt only on
	// a change into status 202.
	private int statusType = 0;
	
	// Hides the adjuster only when the minus button is not already invisible.
	public void setAddReduceInvisible() {
		if (reduce_temper.getVisibility()!= View.INVISIBLE) {
			setTemperINVISIBLE();
		}
	}
	
	// The setup order matters. dealLogicBeforeInitView fills the screen size, mContext, the font
	// and the digit helper that later steps use. initSlidingMenu creates sm before GasWater
	// receives it. Both helper views are created and hidden last, so isInMainPage becomes true.
	@Override
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_boiler_main);

		inflater = LayoutInflater.from(this);
		// Snapshot of the device id that handleSlidemenuShow compares against later.
		mCrentDeviceId = ConstServerMethod.getMacId(this);

		activity_main_frame = (FrameLayout)findViewById(R.id.activity_main_frame);
		activity_main = (LinearLayout)findViewById(R.id.activity_main);

		dealLogicBeforeInitView();
		initSlidingMenu(savedInstanceState);
		initView();
		getNetTime();
		initBoilerView();
		setBoilerOnClick();
		// A zero start time makes the first initLayout fetch the outdoor temperature.
		startTime = 0;
		gasWater = new GasWater(this, sm);
		gasWater.initHotWaterView();
		gasWater.setHeaterOnClick();
		myActivityNew = new MyActivityNew(this);
		mServiceActivityNew = new ServiceActivityNew(this);
		myActivityNew.unShowMyView();
		mServiceActivityNew.unShowMyView();

		homeKeyObserverListener();
		checkVersion();
	}
	
	// Undoes what onCreate started: the receiver, the SDK service, the polling loop and its
	// service, the gas timer and the home-key observer. It also clears the shared reservation maps
	// held by the application class, so a later instance starts with empty maps.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(mBroadCastReceiver);
		stopService(mIntent);
		mHandler.removeCallbacks(polling_runnable);
		stopService(new Intent(this, PollingService.class));
		startTime = 0;
		mHeaterHotWaterPub.release();
		tempMacId = null;
		outDoorTemp = null;
		mHashMap2.clear();
		mHashMapResource.clear();
		statusHeater.clear();
		statusWater.clear();
		if (deviceAlarmList != null) {
			deviceAlarmList.clear();
		}
		mOrderLists.clear();
		mNoOrderViews.clear();
		mHeaterNowBtns.clear();
		mHeaterTips.clear();
		mHeaterTemps.clear();
		destroyGasWaterTimer();
		homeKeyObserverStopListener();
		HaierApplication.heaterDateBeanMap.clear();
		HaierApplication.hotWaterDateBeanMap.clear();
		MobEvent.onUserLogout(mContext);
		PackageUtils.setMainRunning(false);
	}

	@Override
	protected void onPause() {
		// The page index and toast gates change only while the main page is visible and the
		// application's isClickLeft flag is set.
		if (!mServiceActivityNew.isShowServiceView()
				&& !myActivityNew.isShowMyView()) {
			if (HaierApplication.isClickLeft) {
				curPager = mPager.getCurrentItem();
				isShowing = false;
				gasWater.isShowToast = false;
			}
		}
		super.onPause();
	}
	
	
	private void dealLogicBeforeInitView() {
		// Screen size comes from the application object and is used by initSlidingMenu for the
		// menu width.
		SCREEN_WIDTH = HaierApplication.getInst().width;
		SCREEN_HEIGHT = HaierApplication.getInst().height;
		// 先停止再启动 service
		mIntent = new Intent(this, StartSdkService.class);
		stopService(mIntent);
		startService(mIntent);
		// The receiver listens for six actions and is unregistered in onDestroy.
		mBroadCastReceiver = new LocalBroadCastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.galdarix.action.MSG_DEVICE_LOGIN");
		filter.addAction("com.galdarix.action.MSG_COMMOND_RESULT");
		filter.addAction("com.galdarix.action.MSG_ALARM");
		filter.addAction("com.galdarix.action.MSG_DEVICE_ATTRIBUTE_CHANGE");
		filter.addAction("com.galdarix.action.updateAlarmview");
		filter.addAction("com.galdarix.action.PollingService");
		registerReceiver(mBroadCastReceiver, filter);
		// The first polling pass runs on the next handler turn and then repeats every 10 s.
		mHandler.post(polling_runnable);
		mContext = this;
		face = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/roboto_light.ttf");
		mGradualAnim = new GradualAnim();
		mHeaterHotWaterPub = new HeaterHotWaterUtils(getApplicationContext());
		// Device record loaded from the local database by user id and MAC. The receiver and
		// onResume reload it before every use.
		deviceBean = HaierAppSqliteDB.getDeviceBeanByMac(this,
				ConstServerMethod.getUserId(this),
				ConstServerMethod.getMacId(this));
	}

	private void initView() {
		// Binds the title bar and container views. Icons go through setDrawHashmapResource, so
		// they share the cached drawables.
		mTitle = (RelativeLayout) findViewById(R.id.title);

		ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
		mTitleView = (TextView) findViewById(R.id.title_bar_title);
		ImageView btnLeftMenu = (ImageView) findViewById(R.id.title_bar_left_iv);
		imgAlert = (ImageView) findViewById(R.id.title_bar_alert_iv);
		setDrawHashmapResource(btnLeftMenu, R.drawable.service_left);

		btnRight = (ImageView) findViewById(R.id.title_bar_right_iv);
		setDrawHashmapResource(btnRight, R.drawable.btn_title_energy_saving);

		separatorLine = (ImageView) findViewById(R.id.title_line);

		titleHeater = (TextView) findViewById(R.id.heater_title_tv);
		titleHotWater = (TextView) findViewById(R.id.hot_water_title_tv);
		title_temp_layout = (LinearLayout) findViewById(R.id.title_temp_layout);
		heater_layout = (RelativeLayout) findViewById(R.id.heater_layout);
		btnRight = (ImageView) findViewById(R.id.title_bar_right_iv);
		rlPager = (RelativeLayout) findViewById(R.id.order_list_rl);
		mPager = (ViewPager) findViewById(R.id.order_list_vp);
		add_device_layout = (RelativeLayout) findViewById(R.id.add_device_layout);
		btnAddDevice = (Button) findViewById(R.id.btn_add_device);
		gradient_linearLayout =  (LinearLayout) findViewById(R.id.gradient_linearLayout);
	}
	
	private void handleSlidemenuShow(){
		// When the menu is open, this picks the layout for the device now stored and then closes
		// the menu. It shows the add-device layout, recolours for the same device, or switches to
		// the new device's layout only when isClickLeft is set. The current id is saved for the
		// next comparison. When the menu is closed, toggle opens it.
		if (sm.isMenuShowing()) {
			if (ConstServerMethod.getMacId(this).equals("00000")) {
				initAddDevLayout();
			} else if (mCrentDeviceId != null&&ConstServerMethod.getMacId(this) != null && mCrentDeviceId.equals(ConstServerMethod.getMacId(this))) {

				deviceBean = HaierAppSqliteDB.getDeviceBeanByMac(MainActivity.this,
						ConstServerMethod.getUserId(MainActivity.this),
						ConstServerMethod.getMacId(MainActivity.this));
				// For the same device of type "18" only the background and alert icon change, with
				// no rebuild of the layout.
				if (deviceBean != null && deviceBean.getTypeBean().getType().equals("18")) {
					setDrawHashmap(activity_main, R.drawable.bg_common_blue);
					imgAlert.setVisibility(View.GONE);
				}

			}else{
				deviceBean = null;//置空
				deviceBean = HaierAppSqliteDB.getDeviceBeanByMac(this,
						ConstServerMethod.getUserId(this),
						ConstServerMethod.getMacId(this));
				if (deviceBean != null) {
					deviceType = deviceBean.getTypeBean().getType();
					if (HaierApplication.isClickLeft) {
						switchDevice(deviceType);
					}
				}
			}

			toggle();
			mCrentDeviceId = ConstServerMethod.getMacId(this);
		} else {
			toggle();
		}
	}

	public Context getContext(){
		// Returns mContext, filling it with this activity first if it is still unset.
		if (mContext == null) {
			mContext = this;
		}
		return mContext;
	}
	
	private void initSlidingMenu(Bundle savedInstanceState) {
		// customize the SlidingMenu
		sm = getSlidingMenu();
		sm.setMode(SlidingMenu.LEFT);// design to the left side
		setBehindContentView(R.layout.menu_frame);
		FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
		FragmentMainLeft2 leftMenuFragment = FragmentMainLeft2.newInstance(this);
		t.replace(R.id.menu_frame, leftMenuFragment);
		t.commit();
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setFadeDegree(0.5f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		sm.setSlidingEnabled(true);//false 为锁定滑动
		sm.setBehindOffset(50);
		sm.setBehindWidth((int)(0.75*SCREEN_WIDTH));
		
	}

	private void initBoilerView(){
		// Looks up the boiler page views and builds the seven page-indicator dots. The dot at
		// curPager is drawn blue and the rest gray; at start curPager is 0, so the first dot is
		// blue. Each dot gets the wrap-content params passed to addView with 5 px side margins,
		// which replace the 10x10 params set first.
		mTitle.setBackgroundDrawable(null);
		btnRight.setVisibility(View.VISIBLE);

		titleHeater = (TextView) findViewById(R.id.heater_title_tv);
		titleHotWater = (TextView) findViewById(R.id.hot_water_title_tv);
		rlPager = (RelativeLayout) findViewById(R.id.order_list_rl);
		no_tank_tv = (TextView) findViewById(R.id.no_tank_tv);
		mPager = (ViewPager) findViewById(R.id.order_list_vp);
		close = (ImageView) findViewById(R.id.close_iv);
		open_order = (ImageView) findViewById(R.id.open_order_iv);
		close_cover_iv = (ImageView) findViewById(R.id.close_cover_iv);
		reduce_temper = (ScaleButton) findViewById(R.id.reduce_temper);
		ten_temper = (ImageView) findViewById(R.id.ten_temper);
		bits_temper = (ImageView) findViewById(R.id.bits_temper);
		increase_temper = (ScaleButton) findViewById(R.id.increase_temper);
		temper_status_linear = (RelativeLayout) findViewById(R.id.temper_status_linear);
		temper_num_linear = (LinearLayout) findViewById(R.id.temper_num_linear);
		isWenKongDevice_tv = (TextView) findViewById(R.id.isWenKongDevice_tv);
		disconnected_tv = (ImageView) findViewById(R.id.disconnected_tv);
		temp_set_tv = (TextView) findViewById(R.id.temp_set_tv);
		heater_cur_status = (TextView) findViewById(R.id.current_status_tv);
		heating_iv = (ImageView) findViewById(R.id.heating_iv);
		temp_setted_lbl = (TextView) findViewById(R.id.temp_setted_lbl);
		temp_outdoor_lbl = (TextView) findViewById(R.id.temp_outdoor_lbl);
		temp_setted = (TextView) findViewById(R.id.temp_setted);
		temp_outdoor = (TextView) findViewById(R.id.temp_outdoor);
		mWeekday = (TextView) findViewById(R.id.weekday_tv);
		mIndicator = (LinearLayout) findViewById(R.id.pager_indicator);
		mIndicator.removeAllViews();
		mNewsDots = new ArrayList<ImageView>();
		// 7 个翻页指示点，当前页为蓝色
		for (int i = 0; i < 7; i++) {
			ImageView dot = new ImageView(getContext());
			dot.setLayoutParams(new LinearLayout.LayoutParams(10, 10));
			mNewsDots.add(dot);
			if (i == curPager) {
				setDrawHashmap(mNewsDots.get(i), R.drawable.point_blue);
			} else {
				setDrawHashmap(mNewsDots.get(i), R.drawable.point_gray);
			}

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));  
			layoutParams.leftMargin = 5; 
			layoutParams.rightMargin = 5; 

			mIndicator.addView(dot, layoutParams);
		}
	}

	private void updateHotWaterView(){
		// Order matters: the base layout is drawn first, then the power state, then the
		// status-code override, and the tank or tankless layout last so its visibility choices
		// win.
		if (isTank()) {
			checkHotWaterOkAndDialog();
		}
		showNowAddTemp(true);
		displayBoilerView();
		setFlameStatusImg();
		handleMachinePowerViewUpdate();
		doHotWaterPowerOnNetOperations();
		if (isTank()) {
			setHotWaterTankLayout();
		} else {
			setHotWaterNoTankLayout();
		}
	}

	private void doHotWaterPowerOnNetOperations(){
		sm.isMenuShowing();

		// Statuses 200, 201 and 203 replace whatever power-on view was drawn with the power-off
		// look.
		switch(BoilerControlUtil.getBoilerStatus(ConstServerMethod.getMacId(this))){
			case 200:
			case 201:
			case 203:
				updateMachinePowerOffViewStatus();
				break;
			default:
				break;
		}
	}

	private void setHotWaterOpenStatus() {
		// Shows the hot-water temperature block when hot water is switched on. With a tank and the
		// reservation flag set, the set value comes from the running reservation or the device and
		// its decimals are dropped. "45.0" gives 45 and band 1, then the storage temperature is
		// shown. Without the flag only the storage temperature is shown; tankless units show the
		// actual water temperature.
		disconnected_tv.setVisibility(View.GONE);
		temp_setted.setVisibility(View.INVISIBLE);
		temp_setted_lbl.setVisibility(View.VISIBLE);
		temp_setted_lbl.setTextColor(getResources().getColor(R.color.haier_color1));
		temp_outdoor_lbl.setVisibility(View.GONE);
		temp_outdoor.setVisibility(View.GONE);
		close_cover_iv.setVisibility(View.GONE);
		if (!isWenKong) {
			temper_num_linear.setVisibility(View.VISIBLE);
		}
		if (isTank()) {
			String hotWaterTankTempStr;
			if (mHotWaterOrderStatus) {
				if (curOrderBean == null) {
					hotWaterSetTempStr = ConstHeartMethod.getHotWaterSetTemper(ConstServerMethod.getMacId(MainActivity.this)).trim();
				} else {
					hotWaterSetTempStr = curOrderBean.getTemperature();
					hotWaterSetTempStr = hotWaterSetTempStr.trim();
				}
				if (!TextUtils.isEmpty(hotWaterSetTempStr)) {
					if (hotWaterSetTempStr.contains(".")) {
						hotWaterSetTempStr = hotWaterSetTempStr.substring(0,
								hotWaterSetTempStr.indexOf("."));
					}
					hotWaterTankTempStr = ConstHeartMethod.getHeaterWaterStorage(ConstServerMethod.getMacId(MainActivity.this)).trim();
					setTempNum(hotWaterTankTempStr);
					hotWaterSetTemp = Integer.parseInt(hotWaterSetTempStr);
					hotWaterType = getType(hotWaterSetTemp);
					setHotWaterBackGround();
				}
			} else {
				hotWaterTankTempStr = ConstHeartMethod.getHeaterWaterStorage(ConstServerMethod.getMacId(MainActivity.this)).trim();
				setTempNum(hotWaterTankTempStr);
				setHotWaterBackGround();
			}
		} else {
			String hotWaterActualTemp = ConstHeartMethod.getHotWaterActualTemper(ConstServerMethod.getMacId(MainActivity.this)).trim();
			setTempNum(hotWaterActualTemp);
			setHotWaterBackGround();
		}
	}

	/** 设置无水箱热水界面状态 */
	private void setHotWaterNoTankLayout() {
		// heatNow points at the last inflated page's row and is null until the pager has been
		// built once.
		if (heatNow != null) {
			heatNow.setVisibility(View.GONE);
		}
		mPager.setVisibility(View.GONE);
		mWeekday.setVisibility(View.GONE);
		mIndicator.setVisibility(View.GONE);
		open_order.setVisibility(View.GONE);
		no_tank_tv.setVisibility(View.VISIBLE);
		temp_setted_lbl.setVisibility(View.GONE);
		temp_setted.setVisibility(View.GONE);
		temp_outdoor_lbl.setVisibility(View.GONE);
		temp_outdoor.setVisibility(View.GONE);
	}

	/** 设置带水箱的热水界面状态 */
	private void setHotWaterTankLayout() {
		mPager.setVisibility(View.VISIBLE);
		mIndicator.setVisibility(View.VISIBLE);
		mWeekday.setVisibility(View.VISIBLE);
		open_order.setVisibility(View.VISIBLE);
		no_tank_tv.setVisibility(View.GONE);
		temp_setted.setVisibility(View.INVISIBLE);
		temp_outdoor_lbl.setVisibility(View.GONE);
		temp_outdoor.setVisibility(View.GONE);
	}

	private DialogViews_typeAsk getHotWaterOkDialog() {
		// Built once and cached. Confirming sends "0" as the immediate-heating temperature,
		// refreshes after 2.5 s and marks the dialog as handled. It cannot be cancelled by back or
		// by touching outside.
		if (tDialog == null) {
			tDialog = new DialogViews_typeAsk(this, false, new DialogViews_typeAsk.DialogViews_ask() {

				@Override
				public void doOk() {
					ConstHeartMethod.setHeaterImmediately("0", mContext, ConstServerMethod.getMacId(MainActivity.this));
					mHandler.removeCallbacks(mUpdateView_Runnable);
					mHandler.postDelayed(mUpdateView_Runnable, 2500);
					tDialogHasbeenDealed = true;
					showNowAddTemp(true);
				}

				@Override
				public void doCancel() {

				}
			});
			tDialog.setCanceledOnTouchOutside(false);
			tDialog.setCancelable(false);
			tDialog.setTitleText("温馨提示");
			tDialog.setContentText("热水加热已完成，可以使用了");
			tDialog.setCancel("我知道了");
		}
		return tDialog;
	}

	/** 检查热水加热情况弹窗 */
	private void checkHotWaterOkAndDialog() {
		// Reads the storage temperature on every call. When the machine is powered and ready with
		// hot water on, and immediate heating is active by device flag or by button text, it
		// rounds the reading up and compares it to the requested temperature. A reading of 49.2
		// rounds to 50, which meets a request of "50" and shows the ready dialog unless it is
		// already showing. Without immediate heating it toggles the temperature widgets for the
		// isWenKong case and rebuilds the pager.
		currentWaterStrorageTempr = ConstHeartMethod.getHeaterWaterStorage(ConstServerMethod.getMacId(MainActivity.this)).trim();
		float waterStrorageTempr = Float.parseFloat(currentWaterStrorageTempr);
		if (isMachinePowerOnAndStatus()) {
			if (mWaterOpenClose) {// 开启热水
				isWenKong = currentWaterStrorageTempr.startsWith(wenKongTemperHeader);
				String heatString;
				if (btnHeatNow == null) {
					heatString = "";
				} else {
					heatString = btnHeatNow.getText().toString().trim();
				}
				boolean mImmediatelyState = ConstHeartMethod.getHeaterImmediatelyState(mContext, ConstServerMethod.getMacId(this));
				String tempStr = ConstServerMethod.getHeaterImmediately(mContext);
				Log.d("checkHotWater", "heatString = " + heatString);
				Log.d("checkHotWater", "mImmediatelyState = " + mImmediatelyState);
				Log.d("checkHotWater", "currentWaterStrorageTempr = " + currentWaterStrorageTempr);

				if (mImmediatelyState || heatString.equals("取消加热")) {
					// 水加热完成弹窗处理
					if (Math.ceil(waterStrorageTempr) >= Integer.parseInt(tempStr)) {
						if (!getHotWaterOkDialog().isShowing() && !isWenKong) {
							getHotWaterOkDialog().show();
						}
					} else {
						tDialogHasbeenDealed = false;
					}
				} else {
					if (isWenKong) {
						temper_num_linear.setVisibility(View.GONE);
						isWenKongDevice_tv.setVisibility(View.VISIBLE);
						if (llTemp != null) {
							llTemp.setVisibility(View.GONE);
							arrowImg.setVisibility(View.GONE);
						}
					} else {
						if (Double.parseDouble(currentWaterStrorageTempr) > 0) {
							temper_num_linear.setVisibility(View.VISIBLE);
						}
						isWenKongDevice_tv.setVisibility(View.INVISIBLE);

						if (llTemp != null) {
							llTemp.setVisibility(View.VISIBLE);
							arrowImg.setVisibility(View.VISIBLE);
						}
					}
					updateViewPager();
				}
			}
		} else {
			// 非开机状态
			if (isWenKong) {
				if (mWaterOpenClose && isMachinePowerOn() && isMachinePowerOnAndStatus()) {
					isWenKongDevice_tv.setVisibility(View.VISIBLE);
					updateViewPager();
				}
			}
		}
	}

	/**
	 * 设置火苗动画
	 */
	private void setFlameStatusImg() {
		// The icon depends on two device flags. With the getSanTongFaStatus flag set, hot-water
		// mode follows the flame flag for the icon, label and firelight, while heating mode shows
		// the off icon. With it clear, hot-water mode shows off and "not heating", while heating
		// mode follows the flame flag.
		boolean sanTongFa = ConstHeartMethod.getSanTongFaStatus(ConstServerMethod.getMacId(this));
		boolean flameStatus = ConstHeartMethod.getFlameStatus(ConstServerMethod.getMacId(this));
		ConstHeartMethod.getHeaterImmediatelyState(mContext, ConstServerMethod.getMacId(this));
		if (sanTongFa) {
			// 热水状态
			if ("WATER".equals(HaierApplication.indexContent)) {
				if (flameStatus) {
					firelight = "1";
					setDrawHashmapResource(heating_iv, R.drawable.icon_heating_on);
					temp_setted_lbl.setText("正在加热");
				} else {
					firelight = "0";
					setDrawHashmapResource(heating_iv, R.drawable.icon_heating_off);
					temp_setted_lbl.setText("未加热");
				}
			} else {
				setDrawHashmapResource(heating_iv, R.drawable.icon_heating_off);
			}

		} else {
			// 供暖状态
			if ("WATER".equals(HaierApplication.indexContent)) {
				temp_setted_lbl.setText("未加热");
				setDrawHashmapResource(heating_iv, R.drawable.icon_heating_off);
			} else {
				if (flameStatus) {
					setDrawHashmapResource(heating_iv, R.drawable.icon_heating_on);
				} else {
					setDrawHashmapResource(heating_iv, R.drawable.icon_heating_off);
				}
			}
		}
	}

	// True only when the running reservation for the current mode has the displayed page's day
	// mask and the current time lies strictly between its begin and end at minute precision. For
	// 08:00–10:00, 08:00 and 10:00 give false and 09:30 gives true. A parse failure also gives
	// false.
	private boolean inReservationTime() {
		int idx = mPager.getCurrentItem();
		String curWeekDay = weekDay[idx];
		DateBean dateBean = exectHeaterBean;
		if (isHeater()) {
			dateBean = exectHeaterBean;
		} else {
			dateBean = exectHotWaterBean;
		}
		if (null != dateBean) {
			if (dateBean.getWeekday().equals(curWeekDay)) {
				// 开始时间 结束时间 当前时间
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
				try {
					Date beginTime = sdf.parse(dateBean.getBeginTime());
					Date endTime = sdf.parse(dateBean.getEndTime());
					Date curTime = sdf.parse(sdf.format(new Date(System.currentTimeMillis())));
					if (curTime.after(beginTime) && curTime.before(endTime)) {
						return true;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	// 界面刷新
	private void updateHeaterView() {
		// The power and status-code steps run after the base layout so that disconnected or off
		// states override it.
		displayBoilerView();
		setFlameStatusImg();
		handleMachinePowerViewUpdate();
		doHeaterPowerOnNetOperations();
	}

	private void doHeaterPowerOnNetOperations() {
		// The outdoor value is written only while the side menu is closed. An empty value blanks
		// the text and dims the label.
		if (!sm.isMenuShowing()) {
			if (!TextUtils.isEmpty(outDoorTemp)) {
				temp_outdoor_lbl.setTextColor(getResources().getColor(R.color.haier_color1));
				temp_outdoor.setText(outDoorTemp + "°");
			} else {
				temp_outdoor.setText("   ");
				temp_outdoor_lbl.setTextColor(getResources().getColor(R.color.haier_color1_transparent_30));
			}
		}

		switch (BoilerControlUtil.getBoilerStatus(ConstServerMethod.getMacId(MainActivity.this))) {
		case 200:
			updateMachinePowerOffViewStatus();
			break;
		case 201:
			updateMachinePowerOffViewStatus();
			break;
		case 203:
			updateMachinePowerOffViewStatus();
			break;
		default:
			break;
		}
	}

	private void displayBoilerView() {
		// Resets the shared widgets to the base layout for the current mode before the power-state
		// methods adjust them. Hot water shows the temperature block or the isWenKong notice,
		// shows the status row only for tanks, and colours by hotWaterType. Heating shows the set
		// and outdoor temperatures and colours by setHeaterIndoorTemp. The active mode's tab title
		// is drawn at full colour and the other dimmed.
		showTempRelatedElements(false);
		mPager.setVisibility(View.VISIBLE);
		mIndicator.setVisibility(View.VISIBLE);
		mWeekday.setVisibility(View.VISIBLE);
		open_order.setVisibility(View.VISIBLE);
		temper_num_linear.setVisibility(View.INVISIBLE);
		isWenKongDevice_tv.setVisibility(View.INVISIBLE);
		if (!isHeater()) {
			if (isWenKong) {
				if (mWaterOpenClose && isMachinePowerOn() && isMachinePowerOnAndStatus()) {
					temper_num_linear.setVisibility(View.GONE);
					isWenKongDevice_tv.setVisibility(View.VISIBLE);
					if (llTemp != null) {
						llTemp.setVisibility(View.GONE);
						arrowImg.setVisibility(View.GONE);
					}
				} else {
					isWenKongDevice_tv.setVisibility(View.INVISIBLE);
					temper_num_linear.setVisibility(View.VISIBLE);
					if (llTemp != null) {
						llTemp.setVisibility(View.VISIBLE);
						arrowImg.setVisibility(View.VISIBLE);
					}
				}
			} else {
				// 供热水
				isWenKongDevice_tv.setVisibility(View.INVISIBLE);
				temper_num_linear.setVisibility(View.VISIBLE);
				if (llTemp != null) {
					llTemp.setVisibility(View.VISIBLE);
					arrowImg.setVisibility(View.VISIBLE);
				}
			}
			temper_status_linear.setVisibility(isTank() ? View.VISIBLE : View.INVISIBLE);
			temp_outdoor.setVisibility(View.GONE);
			temp_outdoor_lbl.setVisibility(View.GONE);
			temp_setted.setVisibility(View.INVISIBLE);
			temp_setted_lbl.setTextColor(getResources().getColor(R.color.haier_color1));
			temp_setted_lbl.setText("未加热");
			setBackgroundColor(hotWaterType);

			titleHotWater.setTextColor(getResources().getColor(R.color.haier_color1));
			titleHeater.setTextColor(getResources().getColor(R.color.haier_color1_transparent_30));

		} else {
			temper_status_linear.setVisibility(View.VISIBLE);
			no_tank_tv.setVisibility(View.GONE);
			temp_outdoor.setVisibility(View.VISIBLE);
			temp_outdoor_lbl.setVisibility(View.VISIBLE);
			temp_setted.setVisibility(View.VISIBLE);
			temp_setted_lbl.setText("设置:");

			setBackgroundColor(setHeaterIndoorTemp);

			titleHeater.setTextColor(getResources().getColor(R.color.haier_color1));
			titleHotWater.setTextColor(getResources().getColor(R.color.haier_color1_transparent_30));
		}

	}

	private void handleMachinePowerViewUpdate() {
		// With no network the machine is drawn as powered off, whatever its last known state.
		if (NetUtils.isNetworkConnected(this)) {
			if (isMachinePowerOn()) {
				updateMachinePowerOnViewStatus();
			} else {
				updateMachinePowerOffViewStatus();
			}
		} else {
			updateMachinePowerOffViewStatus();
		}
	}

	private void showTempRelatedElements(boolean show) {
		reduce_temper.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		increase_temper.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		temp_set_tv.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}

	public void setTitleChoose(int item) {
		// Day names are loaded once from the week string array. item indexes that array, so it
		// must be a valid page index.
		if (mWeekList == null || mWeekList.size() == 0) {
			mWeekList = Arrays.asList(getResources().getStringArray(R.array.week));
		}
		mWeekday.setText(mWeekList.get(item));
	}

	private void setOnClick() {
		// Called on every layout switch from initAddDevLayout and initLayout; each call replaces
		// the previous listeners.
		ll_title_left.setOnClickListener(this);

		btnRight.setOnClickListener(this);

		btnAddDevice.setOnClickListener(this);

		sm.setOnClosedListener(new SlidingMenu.OnClosedListener() {

			@Override
			public void onClosed() {
				// When the menu finishes closing, this reloads the device and switches layout, but
				// only while the main frame is visible and isClickLeft is set.
				if (ConstServerMethod.getMacId(MainActivity.this).equals("00000")) {
					initAddDevLayout();
				} else {
					deviceBean = null;
					deviceBean = HaierAppSqliteDB.getDeviceBeanByMac(MainActivity.this, ConstServerMethod.getUserId(MainActivity.this),
							ConstServerMethod.getMacId(MainActivity.this));
					if (deviceBean != null) {
						deviceType = deviceBean.getTypeBean().getType();
						if (activity_main_frame.getVisibility() != View.GONE && HaierApplication.isClickLeft) {
							switchDevice(deviceType);
						}
					}
				}
			}
		});
		sm.setOnOpenListener(new SlidingMenu.OnOpenListener() {

			@Override
			public void onOpen() {

			}
		});
	}

	@SuppressLint("ClickableViewAccessibility")
	private void setBoilerOnClick() {
		titleHeater.setOnClickListener(this);
		titleHotWater.setOnClickListener(this);

		reduce_temper.setOnTouchListener(this);
		reduce_temper.setOnClickListener(this);

		increase_temper.setOnTouchListener(this);
		increase_temper.setOnClickListener(this);


		temper_num_linear.setOnClickListener(this);
		close.setOnClickListener(this);
		open_order.setOnClickListener(this);

		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int position) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				// The selected page's dot takes the colour of the current band in type, and the
				// others turn gray. A band outside 0..2 leaves the selected dot's drawable
				// unchanged.
				for (int i = 0; i < 7; i++) {
					if (i == position) {
						if (type == 2)
							setDrawHashmapResource(mNewsDots.get(i),
									R.drawable.point_red);
						else if (type == 1)
							setDrawHashmapResource(mNewsDots.get(i),
									R.drawable.point_orange);
						else if (type == 0)
							setDrawHashmapResource(mNewsDots.get(i),
									R.drawable.point_blue);
					} else {
						setDrawHashmapResource(mNewsDots.get(i),
								R.drawable.point_gray);
					}
				}
				heaterWeek = position ;
					setTitleChoose(position);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Reservation rows are given their row index as view id in initViewsChild, so ids 0 to 3
		// arrive here as row taps. A tap cancels a pending view refresh, highlights the row and
		// opens the adjuster.
		switch (v.getId()) {
		// 预约项按钮，id 为其序号
		case 0:
		case 1:
		case 2:
		case 3:
			if (isWenKong) {
				Toast.makeText(this, "温控器机型温度设置不可用", 500).show();
				return;
			} 
		
			mHandler.removeCallbacks(mUpdateView_Runnable);
			isClickOrderClick = true;
			setOrderItemBackground(v.getId(), v);

			settingOrderTemp(true);
			break;
		case R.id.btn_add_device:
			// 检测网络是否连接
			if (NetUtils.isWIFIConnected(this)) {
				HaierApplication.isLoginState = false;
				Intent intent = new Intent(this, BinderWaterMachineFragment.class);
				startActivity(intent);
			} else {
				openWifi(this);
			}
			break;
		case R.id.temper_num_linear:
			settingOrderTemp(true);
			break;

		case R.id.order_iv_seekbar_left:
			gasWater.changeSeekbarTempByArrow(false);
			break;

		case R.id.order_iv_seekbar_right:
			gasWater.changeSeekbarTempByArrow(true);
			break;

		case R.id.hot_water_first_setted_temp_button:
		case R.id.hot_water_second_setted_temp_button:
		case R.id.hot_water_third_setted_temp_button:
		case R.id.hot_water_fourth_setted_temp_button:
			gasWater.doSettedTemp(v.getId());
			break;
		case R.id.heater_tv_check_detail:
			gasWater.checkDetail();
			break;
		case R.id.fragment_heater_gs:
			gasWater.startCheck();
			break;
		case R.id.fragment_heater_show_temp:
			gasWater.clickBottomShowTemp();
			break;
		case R.id.fragment_heater_power_off:
			gasWater.closeHotWaterEvent();
			break;
		case R.id.heater_title_tv:
			// Switching to heating cancels any running step, send and hide runnables when the fade
			// flag is set. It remembers the page, changes the mode string and requests the status
			// list. getStatus answers later, so the rebuild below still uses the status list
			// already held.
			if (isWenKong) {
				isWenKong = false;
			}
			if (!isHeater()) {
				//取消动画
				if(GradualAnim.isShowAnim){
					mHandler.removeCallbacks(increase_runnable);
					mHandler.removeCallbacks(reduce_runnable) ;
					mHandler.removeCallbacks(control_runnable) ;
					setTemperINVISIBLE() ;
					mHandler.removeCallbacks(increaseVisible);
				}
				curPager = mPager.getCurrentItem();
				HaierApplication.indexContent = "HEATING";
				getStatus(HaierApplication.indexContent);

				if (HaierApplication.heaterDateBeanMap.isEmpty()) {
					getReservationInfo("HEATING");
				}

				updateViewPager();
				updateView();
			}
			break;
		case R.id.hot_water_title_tv:
			// 温控器机型操作区
			if (currentWaterStrorageTempr.startsWith(wenKongTemperHeader)) {
				isWenKong = true;
			} 

			if (isHeater()) {
				if(GradualAnim.isShowAnim){
					mHandler.removeCallbacks(increase_runnable);
					mHandler.removeCallbacks(reduce_runnable) ;
					mHandler.removeCallbacks(control_runnable) ;
					setTemperINVISIBLE() ;
					mHandler.removeCallbacks(increaseVisible);
				}
				HaierApplication.indexContent = "WATER";
				curPager = mPager.getCurrentItem();
				if (isTank()) {
					getStatus(HaierApplication.indexContent);
					if (HaierApplication.hotWaterDateBeanMap.isEmpty()) {
						getReservationInfo("WATER");
					}
				} 
				updateViewPager();
				updateView();
			}
			break;
		case R.id.open_order_iv: // 弹出菜单
			// 检测网络
			if (NetUtils.isNetworkConnected(this)) {
				// 机器未通电和启动禁止操作
				if (isMachinePowerOnAndStatus() ) {
					if (isHeater()) {
						mHeaterOpenClose = ConstHeartMethod.getHeaterOpen(ConstServerMethod.getMacId(this));
						if (mHeaterOpenClose && !HaierApplication.isFastDoubleClick()) {
							curPager = mPager.getCurrentItem();
							initPopView();
							if (pop != null) {
								pop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,getHeight(v));
							}
						}
					} else {
						mWaterOpenClose = ConstHeartMethod.getHotWaterOpen(ConstServerMethod.getMacId(this)) ;
						if (mWaterOpenClose && !HaierApplication.isFastDoubleClick()) {
							curPager = mPager.getCurrentItem();
							initPopView();
							if (pop != null) {
								pop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,getHeight(v));
							}
						}
					}
				} 
			} else {
				showToast("网络连接异常，请连接网络");
			}
			break;
		case R.id.close_iv:
			if (!HaierApplication.isFastDoubleClick()) 
				closeMachineEvent();
			break;
			// 打开菜单栏
		case R.id.ll_title_left:
			HaierApplication.isClickLeft = false;
			handleSlidemenuShow();
			break;
			// 跳转节能指南页面
		case R.id.title_bar_right_iv:
			Intent intent = new Intent(this, EnergySavingActivity.class);
			startActivity(intent);
			break;
		case R.id.pop_layout: // 弹出选择视图
			pop.dismiss();
			break;
		case R.id.dimiss_pop_iv:
			pop.dismiss();
			break;
		case R.id.order_apply:// 应用到其他日期
			pop.dismiss();
			if (isHeater()) {
				// Either mode's status list is handed to the next screen through the application
				// class's statusHeater field.
				HaierApplication.statusHeater = statusHeater;
			} else {
				HaierApplication.statusHeater = statusWater;
			}
			// 应用到多天设置界面
			startActivity(ApplyOtherDayActivity.buildIntent(mContext, curPager,HaierApplication.indexContent));
			break;
		case R.id.order_reset: // 重新设置
			if (NetUtils.isNetworkConnected(this)) {
				// 联网设置
				String applyWeekday = weekDay[curPager];
				initialization(HaierApplication.indexContent, applyWeekday);
				pop.dismiss();
			} else {
				showToast("网络连接异常，请连接网络");
			}
			break;
		case R.id.order_close: // 关闭预约
			pop.dismiss();
			// changeStatus toggles the current day between on and off, and only after a status
			// list has arrived.
			if (isHeater()) {
				if (statusHeater.size() > 0) {
					// 检测网络
					if (NetUtils.isNetworkConnected(this)) {
						// 联网关闭
						changeStatus(HaierApplication.indexContent);
					} else {
						showToast("网络连接异常，请连接网络");
					}
				}
			} else {
				if ("WATER".equals(HaierApplication.indexContent)) {
					if (statusWater.size() > 0) {
						// 检测网络
						if (NetUtils.isNetworkConnected(this)) {
							// 联网关闭
							changeStatus(HaierApplication.indexContent);
						} else {
							showToast("网络连接异常，请连接网络");
						}
					}
				}
			}
			break;
			// 立即加热
		case R.id.water_heater_now_btn:  
			// 检测网络,机器未通电和启动禁止操作
			if (NetUtils.isNetworkConnected(this)) {
				// With immediate heating active and the button showing the cancel text, a
				// confirmation dialog appears. Otherwise the temperature in tvTemp, the last built
				// page's text, is sent and the view refreshes after 2.5 s.
				if (isMachinePowerOnAndStatus()) {
					// 热水开关状态
					mWaterOpenClose = ConstHeartMethod.getHotWaterOpen(ConstServerMethod.getMacId(this));
					// 热水开关开启
					if (mWaterOpenClose) {
						boolean mImmediatelyState = ConstHeartMethod.getHeaterImmediatelyState(mContext,ConstServerMethod.getMacId(this));
						String heatString ;
						if(btnHeatNow == null){
							heatString = "" ;
						}else{
							heatString = btnHeatNow.getText().toString().trim() ;
						}
						if (mImmediatelyState && heatString.equals("取消加热")) {
							// 弹出dialog，是否确认取消立即加热
							showDialog("确定取消立即加热？", "取消后将不能为你提供即需热水",R.id.water_heater_now_btn);
						} else {
							ConstHeartMethod.setHeaterImmediately(tvTemp.getText().toString(),mContext,ConstServerMethod.getMacId(this));
							mHandler.removeCallbacks(mUpdateView_Runnable);
							mHandler.postDelayed(mUpdateView_Runnable, 2500);
						} 
					}
				} 
			} else {
				showToast("网络连接异常，请连接网络");
			}
			break;
			// 参数设置
		case R.id.water_temp_ll:
			if (NetUtils.isNetworkConnected(this)) {
				// Opens the parameter screen only when powered, ready and with hot water switched
				// on, passing the isWenKong flag, device type, flame flag and the status text.
				if (isMachinePowerOnAndStatus()) {
					// 热水开关状态
					mWaterOpenClose = ConstHeartMethod.getHotWaterOpen(ConstServerMethod.getMacId(this));
					// 热水开关开启
					if (mWaterOpenClose) {
						String temp_setted = heater_cur_status.getText().toString().trim();
						Intent intenttemp = new Intent(mContext,ControlTempActivity.class);
						intenttemp.putExtra("flag", "热水");
						intenttemp.putExtra("isWenkong", isWenKong);
						intenttemp.putExtra("deviceType", deviceType);
						intenttemp.putExtra("firelight", firelight);
						intenttemp.putExtra("temp_setted", temp_setted);
						startActivity(intenttemp);
					}
				}
			}else {
				showToast("网络连接异常，请连接网络");
			}
			break;
		case R.id.order_add_iv: // 添加预约
			// 检测网络
			if (NetUtils.isNetworkConnected(this)) {
				// weekNum carries the page index as a string, 0 for Monday through 6 for Sunday.
				Intent orderIntent = new Intent(mContext,HeatingOrderActivity.class);
				orderIntent.putExtra("flag", "add");
				curPager = mPager.getCurrentItem();
				orderIntent.putExtra("weekNum", curPager + "");
				orderIntent.putExtra("type", HaierApplication.indexContent);
				orderIntent.putExtra("isWenkong", isWenKong);
				startActivity(orderIntent);
			} else {
				showToast("网络连接异常，请连接网络");
			}
			break;
		case R.id.order_item_iv: // 预约信息修改
			// The row's bean comes from the tag set in initViewsChild. Heating uses the builder on
			// HeatingOrderActivity, while hot water adds the isWenKong flag as an extra.
			curPager = mPager.getCurrentItem();
			// 检测网络
			if (NetUtils.isNetworkConnected(this)) {
				// 机器未通电和启动禁止操作
				if (isMachinePowerOnAndStatus()) {
					if (isHeater()) {
						// 加热开关状态
						mHeaterOpenClose = ConstHeartMethod.getHeaterOpen(ConstServerMethod.getMacId(this)) ;
						//加热开关开启
						if(mHeaterOpenClose){
							// 加热
							DateBean bean = (DateBean) v.getTag();
							mContext.startActivity(HeatingOrderActivity.buildIntent(mContext,curPager + "", bean,HaierApplication.indexContent, "edit"));
						}
					} else {
						mWaterOpenClose = ConstHeartMethod.getHotWaterOpen(ConstServerMethod.getMacId(this));
						if(mWaterOpenClose){
							//热水
							DateBean bean = (DateBean) v.getTag();
							Intent it = new Intent(mContext,HeatingOrderActivity.class);
							it.putExtra("orderBean", bean);
							it.putExtra("weekNum", curPager + "");
							it.putExtra("type", HaierApplication.indexContent);
							it.putExtra("flag","edit");
							it.putExtra("isWenkong", isWenKong);
							startActivity(it);
						}
					} 
				} 
			} else {
				showToast("网络连接异常，请连接网络");
			}
			break;

		default:
			// Any other click, including the popup background, dismisses the popup if it is
			// showing.
			if (pop != null && pop.isShowing()) {
				pop.dismiss();
			}
			break;
		}
	}

	private void settingOrderTemp(boolean isClickItem){
		// Decides whether the adjuster may open. For a day with reservations on, a row must have
		// been tapped and its bean selected; for a day with them off it always opens. Hot water
		// with a tank but no status list yet, and tankless hot water, also open it. Heating needs
		// the status list first.
		if (NetUtils.isNetworkConnected(this)) {
			curPager = mPager.getCurrentItem();
			if (isHeater()) {
				if (statusHeater.size() > 0) {
					orderStatus = statusHeater.get(curPager).getBookStatus();
					if ("ON".equals(orderStatus)) {
						if(isClickOrderClick && curDateBean != null){
							scaleShowDisappear(isClickItem);
						}
					} else if ("OFF".equals(orderStatus)) {
						scaleShowDisappear(isClickItem);
					}
				}
			} else {
				if ("WATER".equals(HaierApplication.indexContent)) {
					if (isTank() ) {
						if (statusWater.size() > 0) {
							hotWaterOrderStatus = statusWater.get(curPager).getBookStatus();
							if ("ON".equals(hotWaterOrderStatus)) {
								if(isClickOrderClick && hotWaterCurDateBean != null){
									scaleShowDisappear(isClickItem);
								}
							} else if ("OFF".equals(hotWaterOrderStatus)) {
								scaleShowDisappear(isClickItem);
							}
						} else {
							scaleShowDisappear(isClickItem);
						}
					} else {
						scaleShowDisappear(isClickItem);
					}
				}
			}
		} else {
			showToast("网络连接异常，请连接网络");
		}
	}

    /**
     * 关闭采暖或关闭热水
     */
    private void closeMachineEvent() {
	// Acts only when the boiler status is 202. If the machine is not powered and ready it is
	// switched on. Otherwise a mode that is on asks for confirmation first, with wording that
	// warns of full power-off when the other mode is already off, and a mode that is off is
	// switched on directly. Any other status shows a toast, rebuilds the pager and refreshes after
	// 1.5 s.
	String mac = ConstServerMethod.getMacId(MainActivity.this);
	if (NetUtils.isNetworkConnected(MainActivity.this)) {
	    boilerStatus = BoilerControlUtil.getBoilerStatus(mac);
	    if (202 == boilerStatus) {
		mHeaterOpenClose = ConstHeartMethod.getHeaterOpen(mac);
		mWaterOpenClose = ConstHeartMethod.getHotWaterOpen(mac);
		if (!isMachinePowerOnAndStatus()) {
		    ConstHeartMethod.openMachine(mContext, mac);
		} else {
		    if (isHeater()) {
			if (mWaterOpenClose) {
			    if (mHeaterOpenClose) {
				showDialog("确定关闭采暖？", "关闭采暖后，机器将不能为你提供采暖", R.id.close_iv);
			    } else {
				ConstHeartMethod.heaterOpen(mContext, mac);
			    }
			} else {
			    if (mHeaterOpenClose) {
				showDialog("温馨提示", "因热水功能已关闭，再关闭采暖即为关机，确定要关机？", R.id.close_iv);
			    } else {
				ConstHeartMethod.heaterOpen(mContext, mac);
			    }
			}
		    } else {
			if ("WATER".equals(HaierApplication.indexContent)) {
			    if (mHeaterOpenClose) {
				if (mWaterOpenClose) {
				    showDialog("确定关闭热水？", "关闭热水后，机器将不能为你提供热水", R.id.close_iv);
				} else {
				    ConstHeartMethod.hotWaterOpen(mContext, mac);
				}
			    } else {
				if (mWaterOpenClose) {
				    showDialog("温馨提示", "因采暖功能已关闭，再关闭热水即为关机，确定要关机？", R.id.close_iv);
				} else {
				    ConstHeartMethod.hotWaterOpen(mContext, mac);
				}
			    }
			}
		    }
		}
	    } else {
		showToast("设备没有进入就绪状态,无法操作设备");
		updateViewPager();
		initFlag = true;
		mHandler.removeCallbacks(mUpdateView_Runnable);
		mHandler.postDelayed(mUpdateView_Runnable, 1500);
	    }
	} else {
	    showToast("网络连接异常，请连接网络");
	}
    }

    /**
     * 选中item改变背景颜色
     * 
     * @param v
     */
    @SuppressWarnings("deprecation")
    private void setOrderItemBackground(int selItem, View v) {
	// All pending step, send, hide and edit runnables are cancelled and both selections cleared
	// first, so an edit queued for the previous row is dropped. Statuses 200, 201 and 203 and a
	// machine that is not powered and ready stop here.
	curPager = mPager.getCurrentItem();
	hotWaterCurDateBean = null;
	curDateBean = null;
	mHandler.removeCallbacks(control_runnable);
	mHandler.removeCallbacks(increase_runnable);
	mHandler.removeCallbacks(reduce_runnable);
	mHandler.removeCallbacks(increaseVisible);
	mHandler.removeCallbacks(changeReservationInfo_runnable);
	//无网络
	if (!NetUtils.isNetworkConnected(MainActivity.this)) {
	    showToast("网络连接异常，请连接网络");
	    return;
	}
	//不在线
	int status = BoilerControlUtil.getBoilerStatus(ConstServerMethod.getMacId(MainActivity.this));
	if (status == 200 || status == 203 || status == 201) {
	    return;
	}
	//非开机状态和非就绪状态
	boolean powerOnStatus = isMachinePowerOnAndStatus();
	if (!powerOnStatus) {
	    return;
	}
	
	if (isHeater()) {
	    mHeaterOpenClose = ConstHeartMethod.getHeaterOpen(ConstServerMethod.getMacId(MainActivity.this));
	    if (mHeaterOpenClose) {
		ArrayList<DateBean> mList = HaierApplication.heaterDateBeanMap.get(curPager);
		// Every row on the page loses its highlight before the tapped one is coloured.
		int count = items[curPager].length;
		for (int i = 0; i <  count; i++) {
		    if(items[curPager][i]!=null){
			items[curPager][i].setBackgroundDrawable(null);
		    }
		}
		if (mList != null && mList.size() > 0) {
		    curDateBean = mList.get(selItem);
		    setTempStr = curDateBean.getTemperature();
		}
		if (!TextUtils.isEmpty(setTempStr)) {
		    // Only the first two characters are parsed: "25" and "25.5" both give 25, which is
		    // band 1. The row colour comes from the type field.
		    setTempStr = setTempStr.substring(0, 2);
		    setTemp = Integer.parseInt(setTempStr);
		    setHeaterIndoorTemp = getType(setTemp);
		    temp_setted.setText(new StringBuilder().append(setTemp).append("°").toString());
		}

		if (type == 2) {
		    v.setBackgroundColor(getResources().getColor(R.color.order_bg_red));
		} else if (type == 1) {
		    v.setBackgroundColor(getResources().getColor(R.color.order_bg_orange));
		} else if (type == 0) {
		    v.setBackgroundColor(getResources().getColor(R.color.order_bg_blue));
		}
	    }
	} else {
	    mWaterOpenClose = ConstHeartMethod.getHotWaterOpen(ConstServerMethod.getMacId(MainActivity.this));
	    if (mWaterOpenClose) {
		ArrayList<DateBean> mList = HaierApplication.hotWaterDateBeanMap.get(curPager);
		    // Walks the hot-water rows, clearing all except the tapped one. The tapped row's
		    // temperature is parsed the same way and sets hotWaterType, which picks the colour.
		    for (int i = 0; i < mList.size(); i++) {
			if (i != selItem) {
			    items[curPager][i].setBackgroundDrawable(null);
			} else {
			    hotWaterCurDateBean = mList.get(i);
			    hotWaterSetTempStr = hotWaterCurDateBean.getTemperature().trim();
			    if (!TextUtils.isEmpty(hotWaterSetTempStr)) {
				hotWaterSetTempStr = hotWaterSetTempStr.substring(0, 2);
				hotWaterSetTemp = Integer.parseInt(hotWaterSetTempStr);
				hotWaterType = getType(hotWaterSetTemp);
			    }
			}
		    }
		if (hotWaterType == 2) {
		    v.setBackgroundColor(getResources().getColor(R.color.order_bg_red));
		} else if (hotWaterType == 1) {
		    v.setBackgroundColor(getResources().getColor(R.color.order_bg_orange));
		} else if (hotWaterType == 0) {
		    v.setBackgroundColor(getResources().getColor(R.color.order_bg_blue));
		}
	    }
	}

    }

    /**
     * 获取冒泡或气泡消失起始温度值
     */
    public void scaleShowDisappear(boolean isClickItem) {
	// With the adjuster already visible and no row tap, the display goes back to the actual or set
	// temperature and the adjuster hides. Otherwise setTmepUnShow opens it.
	if (reduce_temper.isShown()) {
	    if (!isClickItem) {
		if (isHeater()) {
		    if (NetUtils.isNetworkConnected(MainActivity.this)) {
			String curTempStr = ConstHeartMethod.getHeaterActualTemper(ConstServerMethod
				.getMacId(MainActivity.this));
			setTempNum(curTempStr);
		    } else {
			showToast("网络连接异常，请连接网络");
			return;
		    }
		} else {
		    if (NetUtils.isNetworkConnected(MainActivity.this)) {
			String curTempStr = ConstHeartMethod.getHotWaterSetTemper(ConstServerMethod.getMacId(MainActivity.this));
			setTempNum(curTempStr);
			setHotWaterTemp();
		    } else {
			showToast("网络连接异常，请连接网络");
			return;
		    }
		}
		temp_set_tv.setVisibility(View.INVISIBLE);
	    } else {
		setTmepUnShow();
	    }
	} else {
	    setTmepUnShow();
	}
    }

    /**
     * 按水箱温度或实际水温显示热水温度及背景
     */
    private void setHotWaterTemp() {
	// Readings are parsed as floats and truncated, so "48.7" displays 48 and colours band 1.
	if (isTank()) {
	    setTempNum(ConstHeartMethod.getHeaterWaterStorage(ConstServerMethod.getMacId(MainActivity.this)).trim());
	    setBackgroundColor(getType((int) Float.parseFloat(ConstHeartMethod.getHeaterWaterStorage(
		    ConstServerMethod.getMacId(MainActivity.this)).trim())));
	    setAddReduceInvisible();
	} else {
	    setTempNum(ConstHeartMethod.getHotWaterActualTemper(ConstServerMethod.getMacId(MainActivity.this)).trim());
	    setBackgroundColor(getType((int) Float.parseFloat(ConstHeartMethod.getHotWaterActualTemper(
		    ConstServerMethod.getMacId(MainActivity.this)).trim())));
	    setAddReduceInvisible();
	}
    }

    /**
     * 温度显示消失
     */
    private void setTmepUnShow() {
	// Picks the value the adjuster starts from, displays it, fades the buttons in after 200 ms and
	// schedules the auto-hide after 4 s. Heating on a day with reservations on uses the selected
	// row. On a day with them off it uses the device setting clamped to 16..30, and with no status
	// list yet the actual temperature.
	mHandler.removeCallbacks(scaleDisappearAnim_runnable);
	if (!NetUtils.isNetworkConnected(MainActivity.this)) {
	    showToast("网络连接异常，请连接网络");
	    return;
	}
	curPager = mPager.getCurrentItem();
	if (isHeater()) {
	 	if (statusHeater.size() > 0) {
			orderStatus = statusHeater.get(curPager).getBookStatus();
			if("ON".equals(orderStatus)){
				if (curDateBean != null) {
					mHandler.removeCallbacks(mAlphaShowAnimRunnable);
					mHandler.postDelayed(mAlphaShowAnimRunnable, 200);
					temp_set_tv.setVisibility(View.VISIBLE);
					if (curDateBean != null) {
						setTempStr = curDateBean.getTemperature();
					} else {
						setTempStr = exectHeaterBean.getTemperature();
					}
				}
			}else if("OFF".equals(orderStatus)){
				mHandler.removeCallbacks(mAlphaShowAnimRunnable);
				mHandler.postDelayed(mAlphaShowAnimRunnable, 200);
				temp_set_tv.setVisibility(View.VISIBLE);
				setTempStr = ConstHeartMethod.getHeaterSetTemper(ConstServerMethod.getMacId(MainActivity.this));
			    if (!TextUtils.isEmpty(setTempStr)) {
				    if (setTempStr.contains(".")) {
				    	setTempStr = setTempStr.substring(0, setTempStr.indexOf("."));
				    }
				    setTemp = Integer.parseInt(setTempStr);
				    setTemp = setTemp < 16 ? 16 : (setTemp > 30 ? 30 : setTemp);
				    setHeaterIndoorTemp = getType(setTemp);
				    temp_setted.setText(new StringBuilder().append(setTemp).append("°").toString());
				    setTempStr = new StringBuilder().append(setTemp).toString();
				}
			}
			
 	    } else {
 		setTempStr = ConstHeartMethod.getHeaterActualTemper(ConstServerMethod.getMacId(MainActivity.this)).trim();
 		mHandler.removeCallbacks(mAlphaShowAnimRunnable);
 		mHandler.postDelayed(mAlphaShowAnimRunnable, 200);
 	    }
	    // setTemp takes whatever setTempNum displayed, so the step runnables start from the value
	    // on screen.
	    setTemp = setTempNum(setTempStr);
	    mHandler.postDelayed(scaleDisappearAnim_runnable, 4 * 1000);
	} else {

	    if ("WATER".equals(HaierApplication.indexContent)) {
		    if (isTank()) {
			   if(statusWater.size() > 0){
				   hotWaterOrderStatus = statusWater.get(curPager).getBookStatus();
				   if ("ON".equals(hotWaterOrderStatus)) {
	
					   if (hotWaterCurDateBean != null) {
						   hotWaterSetTempStr = hotWaterCurDateBean.getTemperature();
						   mHandler.removeCallbacks(mAlphaShowAnimRunnable);
						   mHandler.postDelayed(mAlphaShowAnimRunnable, 200);
						   temp_set_tv.setVisibility(View.VISIBLE);
					   }
				   } else if ("OFF".equals(hotWaterOrderStatus)) {
					   temp_set_tv.setVisibility(View.VISIBLE);
					   hotWaterSetTempStr = ConstHeartMethod.getHeaterTankTemp(MainActivity.this,
									ConstServerMethod.getMacId(MainActivity.this)).trim();
							// A tank setting read as "0.0000" is shown as 35, the bottom of the
							// hot-water range.
							if ("0.0000".equals(hotWaterSetTempStr)) {
								hotWaterSetTempStr = "35";
							}
							mHandler.removeCallbacks(mAlphaShowAnimRunnable);
							mHandler.postDelayed(mAlphaShowAnimRunnable, 200);
				   }
	
				} else {
					hotWaterSetTempStr = ConstHeartMethod.getHeaterWaterStorage(ConstServerMethod.getMacId(MainActivity.this)).trim();
					if(hotWaterSetTempStr.contains(".")){
						hotWaterSetTempStr = hotWaterSetTempStr.substring(0,hotWaterSetTempStr.indexOf("."));
					}
					mHandler.removeCallbacks(mAlphaShowAnimRunnable);
					mHandler.postDelayed(mAlphaShowAnimRunnable, 200);
				}
	
			} else {
				hotWaterSetTempStr = ConstHeartMethod.getHotWaterSetTemper(ConstServerMethod.getMacId(MainActivity.this)).trim();
				if(hotWaterSetTempStr.contains(".")){
					hotWaterSetTempStr = hotWaterSetTempStr.substring(0,hotWaterSetTempStr.indexOf("."));
				}
				temp_set_tv.setVisibility(View.VISIBLE);
				mHandler.removeCallbacks(mAlphaShowAnimRunnable);
				mHandler.postDelayed(mAlphaShowAnimRunnable, 200);
			}
		    // The same display-then-schedule steps apply to hot water, and the band is recomputed
		    // from the shown value.
		    hotWaterSetTemp = setTempNum(hotWaterSetTempStr);
		    hotWaterType = getType(hotWaterSetTemp);
		    setBackgroundColor(hotWaterType);
		    mHandler.postDelayed(scaleDisappearAnim_runnable, 4 * 1000);
		}
	   
	}
    }

    /***
     * 设置温度图片
     * 
     * @param tempStr
     * @return 显示的温度值
     */
    private int setTempNum(String tempStr) {
	// Normalises the text before parsing. "0" or anything starting with "-" becomes "00", one
	// digit gets a leading zero ("7" becomes "07"), and three characters become "99". Heating then
	// parses the first two characters ("23.5" gives 23), and hot water parses up to the decimal
	// point ("45.5" gives 45). It returns 0 for empty text or when the mode is neither heating nor
	// water.
	if (!TextUtils.isEmpty(tempStr)) {
	    String temp = tempStr.substring(0, 1);
	    if (tempStr.equals("0") || temp.equals("-")) {
		tempStr = "00";
	    } else if (tempStr.length() == 1) {
		tempStr = "0" + tempStr;
	    } else if (tempStr.length() == 3) {
		tempStr = "99";
	    }
	}
	int validTempNum = 0;
	if (isHeater()) {
	    if (!TextUtils.isEmpty(tempStr)) {
		validTempNum = Integer.parseInt(tempStr.length() > 1 ? tempStr.substring(0, 2) : tempStr);
		setTempImg(validTempNum);
		setBackgroundColor(setHeaterIndoorTemp);
	    }
	} else if ("WATER".equals(HaierApplication.indexContent)) {
	    if (!TextUtils.isEmpty(tempStr)) {
		validTempNum = Integer.parseInt(tempStr.contains(".") ? tempStr.substring(0, tempStr.indexOf("."))
			.trim() : tempStr);
		setTempImg(validTempNum);
		if (!isTank()) {
		    setHotWaterBackGround();
		} else {
		    setBackgroundColor(hotWaterType);
		}
	    }
	}
	return validTempNum;
    }
	
	@SuppressLint("ClickableViewAccessibility")
	private void setTempImg(int bit) {
		ten_temper.setImageBitmap(mHeaterHotWaterPub.getTenNumBitmap(bit));
		bits_temper.setImageBitmap(mHeaterHotWaterPub.getBitNumBitmap(bit));
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// Press starts the repeating step immediately and cancels a pending view refresh and
		// auto-hide. Release removes both repeat runnables, so the step stops. Returning false
		// leaves the event unconsumed, so the click listener still runs.
		switch (v.getId()) {
		case R.id.reduce_temper:
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				isSetTemp = true;
				mHandler.removeCallbacks(mUpdateView_Runnable);
				mHandler.removeCallbacks(scaleDisappearAnim_runnable);
				mHandler.post(reduce_runnable);
				break;
			case MotionEvent.ACTION_UP:
				mHandler.removeCallbacks(increase_runnable);
				mHandler.removeCallbacks(reduce_runnable);
				isSetTemp = false;
				break;
			}
			break;
		case R.id.increase_temper:
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				isSetTemp = true;
				mHandler.removeCallbacks(mUpdateView_Runnable);
				mHandler.removeCallbacks(scaleDisappearAnim_runnable);
				mHandler.post(increase_runnable);
				break;
			case MotionEvent.ACTION_UP:
				mHandler.removeCallbacks(increase_runnable);
				mHandler.removeCallbacks(reduce_runnable);
				isSetTemp = false;
				break;
			}
			break;
		}
		return false;
	}

	public void setMaxTemperToast() {
		// Only the first limit hit after a successful step shows the toast; the counter is reset
		// by the next step.
		if (mMaxTemperToastNum == 0) {
			showToast(getResources().getString(R.string.order_higher_max_temperature));
			mMaxTemperToastNum++;
		}
	}
	
	public void setMinTemperToast() {
		if (mMinTemperToastNum == 0) {
			showToast(getResources().getString(R.string.order_lower_min_temperature));
			mMinTemperToastNum++;
		}
	}

	// Back closes the side menu first; otherwise a second press within 2 seconds exits
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (sm.isMenuShowing()) {
				toggle();
				return super.onKeyDown(keyCode, event);
			}
			// Presses 1.5 s apart exit, while presses 2.5 s apart show the toast again and restart
			// the window.
			if (System.currentTimeMillis() - mExitTime > 2000) {
				showToast("再按一次退出程序");
				mExitTime = System.currentTimeMillis();
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initPopView() {
		// Rebuilt on each open. The third entry's label reflects the current day's status in the
		// current mode's list. A background drawable is set because on older platform versions
		// PopupWindow dismisses on outside touches only when it has one.
		View view = inflater.inflate(R.layout.open_order_pop, null);
		View apply = view.findViewById(R.id.order_apply);
		View reset = view.findViewById(R.id.order_reset);
		View close = view.findViewById(R.id.order_close);
		TextView close_tv = (TextView) view.findViewById(R.id.order_close_tv);
		
		if(isHeater()){
			if(statusHeater.size() > 0)
				mOrderOpenClose = (statusHeater.get(curPager).getBookStatus().equals("ON"));
		}else{
			if(statusWater.size() > 0)
				mHotWaterOrderStatus = (statusWater.get(curPager).getBookStatus().equals("ON"));
		}
		if(isHeater()){
			if (mOrderOpenClose) {
				close_tv.setText("关闭预约");
			} else {
				close_tv.setText("开启预约");
			}
		}else{
			if (mHotWaterOrderStatus) {
				close_tv.setText("关闭预约");
			} else {
				close_tv.setText("开启预约");
			}
		}

		apply.setOnClickListener(this);
		reset.setOnClickListener(this);
		close.setOnClickListener(this);
		pop = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		pop.setOutsideTouchable(true);
		ColorDrawable dw = new ColorDrawable(0);
		pop.setBackgroundDrawable(dw);
		pop.setFocusable(true);
	}

	public int getHeight(View view) {
		// Measures with unspecified constraints, so the result is the view's natural height
		// whatever its parent allows.
		int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		return view.getMeasuredHeight();
	}

	public void showDialog(String title, String content, final int id) {
		// The id picks the confirmed action. 0 deletes the long-pressed reservation in orderItem.
		// close_iv powers the machine off when the other mode is already off, or closes only the
		// current mode. The two immediate-heating ids cancel it by sending "0". Network is checked
		// again at confirmation time, and the dialog is not shown while the activity is finishing.
		DialogViews_typeAsk exitDialog = new DialogViews_typeAsk(
				this, true, new DialogViews_typeAsk.DialogViews_ask() {
					@Override
					public void doOk() {
						switch (id) {
						case 0:
                          curPager=mPager.getCurrentItem();
							if(NetUtils.isNetworkConnected(MainActivity.this)){
								deleteReservationInfo(orderItem);
							}else{
								showToast("网络连接异常，请连接网络");
							}
							break;
						case R.id.close_iv:
                         if(isHeater()){
                        	 if(!mWaterOpenClose && mHeaterOpenClose){
                        		 if(NetUtils.isNetworkConnected(MainActivity.this)){
                        			 if(GradualAnim.isShowAnim){
     									setTemperINVISIBLE();
     								}
         							ConstHeartMethod.closeMachine(MainActivity.this,ConstServerMethod.getMacId(MainActivity.this));
         						}else{
         							showToast("网络连接异常，请连接网络");
         						}
                        	 }else if(mWaterOpenClose && mHeaterOpenClose){
                        		 if(NetUtils.isNetworkConnected(MainActivity.this)){
                        			 if(GradualAnim.isShowAnim){
     									setTemperINVISIBLE();
     								}
         							ConstHeartMethod.heaterClose (MainActivity.this,ConstServerMethod.getMacId(MainActivity.this));
         						}else{
         							showToast("网络连接异常，请连接网络");
         						}
                        	 }
                          }else{
                        	  if ("WATER".equals(HaierApplication.indexContent)) {
                        		  if(mWaterOpenClose && !mHeaterOpenClose){
                        			  if(NetUtils.isNetworkConnected(MainActivity.this)){
       									if(GradualAnim.isShowAnim){
       										setTemperINVISIBLE();
       									}
               							ConstHeartMethod.closeMachine(MainActivity.this,ConstServerMethod.getMacId(MainActivity.this));
               						}else{
               							showToast("网络连接异常，请连接网络");
               						}
                        		  }else if(mWaterOpenClose && mHeaterOpenClose){
                        			  if(NetUtils.isNetworkConnected(MainActivity.this)){
         									if(GradualAnim.isShowAnim){
         										setTemperINVISIBLE();
         									}
         									isWenKongDevice_tv.setVisibility(View.INVISIBLE);
             								currentWaterStrorageTempr = "";
         									ConstHeartMethod.hotWaterClose(MainActivity.this,ConstServerMethod.getMacId(MainActivity.this));
         								}else{
         									showToast("网络连接异常，请连接网络");
         								}
                        		  }
							}
                          }
							break;
						case R.id.alert_tv:
							if(NetUtils.isNetworkConnected(MainActivity.this)){
								ConstHeartMethod.setHeaterImmediately("0",mContext,ConstServerMethod.getMacId(MainActivity.this));
							}else{
								showToast("网络连接异常，请连接网络");
							}
							break;
						case R.id.water_heater_now_btn:
							if(NetUtils.isNetworkConnected(MainActivity.this)){
								ConstHeartMethod.setHeaterImmediately("0",mContext,ConstServerMethod.getMacId(MainActivity.this));
								mHandler.removeCallbacks(mUpdateView_Runnable);
								mHandler.postDelayed(mUpdateView_Runnable, 1500);
							}else{
								showToast("网络连接异常，请连接网络");
							}
							break;
						default:
							break;
						}
					}

					@Override
					public void doCancel() {
						
					}
				});
		exitDialog.setTitleText(title);
		exitDialog.setContentText(content);
		if(!isFinishing())
		   exitDialog.show();
	}

	public int getType(int temp) {
		// Maps a temperature to a colour band using the current mode. Heating gives 2 from 26 up,
		// 1 for 21..25 and 0 below. Water gives 2 from 51 up, 1 for 43..50 and 0 below. The same
		// number can land differently: 30 is band 2 in heating but band 0 in water.
		int type = 0;
		
		if(isHeater()){// 为true: heater
			if (temp >= 26) {
				type = 2;
			} else if (temp >= 21) {
				type = 1;
			} else {
				type = 0;
			}
		}else{// 为WATER
			if (temp >= 51) {
				type = 2;
			} else if (temp >= 43) {
				type = 1;
			} else {
				type = 0;
			}
		}
		
		return type;
	}

	public void setBackgroundColor(int type) {
		// The tab backgrounds are set on every call, while the page background, divider, buttons
		// and dot change only when the band differs from heatType.
		switch (type) {
		case 0:
			setBackgroundDrawable(R.drawable.bg_sub_title_selected_blue, R.drawable.bg_sub_title_normal_blue);
			break;

		case 1:
			setBackgroundDrawable(R.drawable.bg_sub_title_selected_orange, R.drawable.bg_sub_title_normal_orange);
			break;

		case 2:
			setBackgroundDrawable(R.drawable.bg_sub_title_selected_red,	R.drawable.bg_sub_title_normal_red);
			break;
		}
		
		if (heatType != type) { // changed
			setMainPageElementsBackgroundColor(type);
		}
		
		heatType = type;
	}

	private void setMainPageElementsBackgroundColor(int type) {
		// The dot recoloured is the one for the page currently shown, whichever day that is.
		int activity_main_res = 0;
		 int line_res = 0;
		 int increase_temper_res = 0;
		 int reduce_temper_res = 0;
		 int mNewsDots_res = 0;
		switch (type) {
		case 0:
			activity_main_res = R.drawable.bg_common_blue;
		    line_res = R.drawable.line_blue;
			increase_temper_res = R.drawable.btn_temp_up_blue_new;
			reduce_temper_res =  R.drawable.btn_temp_down_blue_new;
			mNewsDots_res = R.drawable.point_blue;
		    break;
		case 1:
			activity_main_res = R.drawable.bg_orange_half;
			line_res = R.drawable.line_orange;
			increase_temper_res = R.drawable.btn_temp_up_orange_new;
			reduce_temper_res =  R.drawable.btn_temp_down_orange_new;
			mNewsDots_res = R.drawable.point_orange;
			break;
		case 2:
			activity_main_res = R.drawable.bg_red_half;
		   line_res = R.drawable.line_red;
		   increase_temper_res = R.drawable.btn_temp_up_red_new;
		   reduce_temper_res =  R.drawable.btn_temp_down_red_new;
		   mNewsDots_res = R.drawable.point_red;
			break;
		}
		setDrawHashmap(activity_main, activity_main_res);
		setDrawHashmapResource(separatorLine, line_res); 
		setDrawHashmap(increase_temper, increase_temper_res);
		setDrawHashmap(reduce_temper, reduce_temper_res);
		setDrawHashmapResource(mNewsDots.get(mPager.getCurrentItem()), mNewsDots_res);
	}

	private void setBackgroundDrawable( int selectedResId, int normalResId) {
		// The selected style goes to the tab of the active mode and the normal style to the other
		// tab.
		setDrawHashmap(titleHeater, isHeater() ? selectedResId : normalResId);// 修改title 
		setDrawHashmap(titleHotWater, isHeater() ? normalResId : selectedResId);
	}

	public void setDrawHashmap(View mView, int resId) {
		// Drawables are loaded once per resource id and then reused. mDrawable is scratch storage
		// shared by all calls.
		mDrawable = mHashMap2.get(resId);
		if (mDrawable == null) {
			mDrawable = getResources().getDrawable(resId);
			mHashMap2.put(resId, mDrawable);
		}
		mView.setBackgroundDrawable(mDrawable);
	}

	public void setDrawHashmapResource(ImageView mView, int resId) {
		mDrawableResource = mHashMapResource.get(resId);
		if (mDrawableResource == null) {
			mDrawableResource = getResources().getDrawable(resId);
			mHashMapResource.put(resId, mDrawableResource);
		}
		mView.setImageDrawable(mDrawableResource);
	}
	
	public void toMainFragment() {
		 // Returns from the menu to the main frame. It sets isClickLeft so handleSlidemenuShow
		 // switches layouts when the device changed, hides both helper views and closes the menu
		 // through handleSlidemenuShow.
		 ServiceActivityNew.runtime = "0";
		 HaierApplication.isClickLeft = true;
		 myActivityNew.unShowMyView();
		 mServiceActivityNew.unShowMyView();
		 activity_main_frame.setVisibility(View.VISIBLE);
		 handleSlidemenuShow();
	}
	
	public void toMainFragment1(){
		 // Hides the main frame, stops the gas timer and shows the mServiceActivityNew view after
		 // restarting it, then toggles the menu.
		 activity_main_frame.setVisibility(View.GONE);
		 myActivityNew.unShowMyView();
		 destroyGasWaterTimer();
		 mServiceActivityNew.reStart();
		 mServiceActivityNew.showMyView();
		 toggle();
	}
	
	public void toMainFragment2(){
		 // Same hand-over as toMainFragment1, but showing the myActivityNew view.
		 activity_main_frame.setVisibility(View.GONE);
		 mServiceActivityNew.unShowMyView();
         destroyGasWaterTimer();
		 myActivityNew.showMyView();
		 toggle();
	}

    public void getOutDoorTemp() {
		// Runs only in heating mode. tempMacId is recorded before the request, so initLayout will
		// not refetch for the same device within the hour. startTime is set on any response, and a
		// response with another code clears the value and goes to the login handler.
		if (isHeater()) {
			tempMacId = ConstServerMethod.getMacId(MainActivity.this);


			ControlAPIGetTemperature api = new ControlAPIGetTemperature(
					ConstServerMethod.getMacId(MainActivity.this),
					ConstServerMethod.getUserId(MainActivity.this));
			new ISSHttpResponseHandler(api,
					new BasicResponse.APIFinishCallback() {

						@Override
						public void OnRemoteApiFinish(BasicResponse response) {
							startTime = System.currentTimeMillis();
							if (response.mRetCode.equals("00000")) {
								ControlAPIGetTemperature.ControlAPIGetTemperatureResponse mResponse = (ControlAPIGetTemperature.ControlAPIGetTemperatureResponse) response;
								outDoorTemp = mResponse.temp;
								Log.i("OrderDebug","获取室外温度 == "+outDoorTemp);
								if (isHeater()) {

									temp_outdoor.setVisibility(View.VISIBLE);
									temp_outdoor_lbl
											.setTextColor(getResources().getColor(
													R.color.haier_color1));
									temp_outdoor.setText(outDoorTemp+"°");

								}
							} else {
								outDoorTemp = null;
								temp_outdoor.setText("   ");
								HaierApplication.toLogin(MainActivity.this,
										response.mRetInfo);
							}

						}

					});
			ISSRestClient.execute(api);
		}
	}
	
	/**
	 * 暖气预约信息接口（WATER热水，HEATING暖气）
	 * 
	 * @param type
	 *            （HEATING,WATER）
	 */
	public void getReservationInfo(final String type) {
		// On the accepted code it replaces the shared map for this type through fillArrayList. It
		// then rebuilds the pager after 0.5 s and the whole view after 1.5 s, re-arming both so
		// repeated responses give one refresh each. Other codes go to the login handler, and the
		// message is toasted when it returns true.
		ControlAPIGetReservationInfo api = new ControlAPIGetReservationInfo(
				ConstServerMethod.getMacId(MainActivity.this), type);
		new ISSHttpResponseHandler(api,
				new BasicResponse.APIFinishCallback() {

					@Override
					public void OnRemoteApiFinish(BasicResponse response) {
						if (response.mRetCode.equals("00000")) {
							ControlAPIGetReservationInfo.GetReservationInfoAPIResponse mResponse = (ControlAPIGetReservationInfo.GetReservationInfoAPIResponse) response;
							open_order.setClickable(true);
							fillArrayList(mResponse.mDateList, type);
							mHandler.removeCallbacks(mUpdateViewPager_Runnable);
							mHandler.postDelayed(mUpdateViewPager_Runnable, 500);
							mHandler.removeCallbacks(mUpdateView_Runnable);
							mHandler.postDelayed(mUpdateView_Runnable, 1500);
						} else {
							boolean isToken = HaierApplication.toLogin(
									MainActivity.this, response.mRetInfo);
							if (isToken) {
								showToast(response.mRetInfo);
							}
						}
					}
				});
		ISSRestClient.execute(api);
	}

	/**
	 * 预约初始化（WATER热水，HEATING暖气）
	 * 
	 * @param type
	 *            （HEATING,WATER）
	 */
	public void initialization(final String type, String applyWeekday) {
		// Resets one day's reservations on the server and reloads that type's list when the reset
		// is accepted.
		ControlAPIInitialization api = new ControlAPIInitialization(
				ConstServerMethod.getMacId(MainActivity.this), type,
				ConstServerMethod.getUserId(MainActivity.this), applyWeekday);
		new ISSHttpResponseHandler(api,
				new BasicResponse.APIFinishCallback() {

					@Override
					public void OnRemoteApiFinish(BasicResponse response) {
						if (response.mRetCode.equals("00000")) {
							curPager = mPager.getCurrentItem();
							getReservationInfo(type);
						} else {
							boolean isToken = HaierApplication.toLogin(
									MainActivity.this, response.mRetInfo);
							if (isToken) {
								showToast(response.mRetInfo);
							}
						}
					}

				});
		ISSRestClient.execute(api, MainActivity.this);
	}

	/**
	 * 暖气或热水状态（WATER热水，HEATING暖气）
	 * 
	 * @param type
	 */
	public void getStatus(final String type) {
		// Requests all seven days at once. Entries are sorted by the position of the '1' in their
		// day mask, so list index equals day index when one entry per day comes back. The mode's
		// list is replaced only by a non-empty answer.
		String weekday = "1111111";
		ControlAPIGetReservationStatus api = new ControlAPIGetReservationStatus(
				ConstServerMethod.getMacId(MainActivity.this), weekday, type);
		new ISSHttpResponseHandler(api,
				new BasicResponse.APIFinishCallback() {

					@Override
					public void OnRemoteApiFinish(BasicResponse response) {
						if (response.mRetCode.equals("00000")) {
							ControlAPIGetReservationStatus.GetReservationStatusResponse mResponse = (ControlAPIGetReservationStatus.GetReservationStatusResponse) response;
							if (mResponse.mStatusBeanList.size() > 0) {
								Collections
										.sort(mResponse.mStatusBeanList,
												new Comparator<ReservationStatusBean>() {

													@Override
													public int compare(
															ReservationStatusBean lhs,
															ReservationStatusBean rhs) {
														int lCode = lhs
																.getWeekday()
																.indexOf("1");
														int rCode = rhs
																.getWeekday()
																.indexOf("1");
														return lCode < rCode ? -1
																: 1;
													}
												});

								if ("HEATING".equals(type)) {
									statusHeater.clear();
									for (ReservationStatusBean bean : mResponse.mStatusBeanList) {
										bean.getWeekday().indexOf("1");
										statusHeater.add(bean);

									}
								} else if ("WATER".equals(type)) {
									statusWater.clear();
									for (ReservationStatusBean bean : mResponse.mStatusBeanList) {
										bean.getWeekday().indexOf("1");
										statusWater.add(bean);

									}

								}
							}
						} else {
							boolean isToken = HaierApplication.toLogin(
									MainActivity.this, response.mRetInfo);
							if (isToken) {
								showToast(response.mRetInfo);
							}
						}
					}
				});
		ISSRestClient.execute(api);
	}

	/**
	 * 状态设定（WATER热水，HEATING暖气）
	 * 
	 * @param type
	 */
	public void changeStatus(final String type) {
		// Sends the opposite of the cached on/off flag for the current page's day. On response it
		// updates that status entry, swaps the reservation list and empty-day views on the page,
		// and rebuilds the pager and view. For hot water on today's page it also refetches
		// reservations.
		curPager = mPager.getCurrentItem();
		if(isHeater()){
			if (mOrderOpenClose) {
				bookStatus = "OFF";
			} else {
				bookStatus = "ON";
			}
		} else {
			if (mHotWaterOrderStatus) {
				bookStatus = "OFF";
			} else {
				bookStatus = "ON";
			}
		}
		ControlAPIChangeStatues api = new ControlAPIChangeStatues(
				ConstServerMethod.getMacId(MainActivity.this), type,
				bookStatus, weekDay[curPager]);
		new ISSHttpResponseHandler(api,
				new BasicResponse.APIFinishCallback() {

					@Override
					public void OnRemoteApiFinish(BasicResponse response) {
						if (response.mRetCode.equals("00000")) {
							if ("HEATING".equals(type)) {
								statusHeater.get(curPager).setBookStatus(
										bookStatus);

								if ("ON".equals(statusHeater.get(curPager)
										.getBookStatus())) {
									mNoOrderViews.get(curPager).setVisibility(
											View.GONE);
									mOrderLists.get(curPager).setVisibility(
											View.VISIBLE);
								} else {
									mOrderLists.get(curPager)
											.setVisibility(View.GONE);
									mNoOrderViews.get(curPager)
											.setVisibility(View.VISIBLE);
								}
								curPager = mPager.getCurrentItem(); 
								updateViewPager();
								updateView();
								
								
							} else {
								statusWater.get(curPager).setBookStatus(
										bookStatus);

								if ("ON".equals(statusWater.get(curPager)
										.getBookStatus())) {
									mNoOrderViews.get(curPager).setVisibility(
											View.GONE);
									mOrderLists.get(curPager).setVisibility(
											View.VISIBLE);
									if(curPager == curWeekday){
										mHandler.sendEmptyMessage(5);
									}
								} else {
									mOrderLists.get(curPager)
											.setVisibility(View.GONE);
									mNoOrderViews.get(curPager)
											.setVisibility(View.VISIBLE);
									if(curPager == curWeekday){
										mHandler.sendEmptyMessage(5);
									}
								}
								curPager = mPager.getCurrentItem();
								updateViewPager();
								updateView();


							}
						} else {
							boolean isToken = HaierApplication.toLogin(
									MainActivity.this, response.mRetInfo);
							if (isToken) {
								showToast(response.mRetInfo);
							}
						}
					}
				});
		ISSRestClient.execute(api, MainActivity.this);
	}

	/**
	 * 预约信息修改
	 */
	public void changeReservationInfo(DateBean dateBean) {
		// Both selections are cleared before the request, so another edit needs a new row tap. The
		// request carries a new bean with the source's times, name, day and id, and the
		// temperature from setHeaterTemp or hotWaterSetTemp. An end time of "24:00" is rewritten
		// to "23:59" on the source bean itself.
		curDateBean = null;
		hotWaterCurDateBean = null;
		if (dateBean == null) {
			return;
		}
		DateBean mDateBean = new DateBean();
		mDateBean.setBeginTime(dateBean.getBeginTime());
		if (dateBean.getEndTime() != null && !TextUtils.isEmpty(dateBean.getEndTime()) && dateBean.getEndTime().equals("24:00")) {
			dateBean.setEndTime("23:59");
		}
		mDateBean.setEndTime(dateBean.getEndTime());
		if(isHeater()){
			mDateBean.setTemperature(setHeaterTemp + "");
		}else {
			if ("WATER".equals(HaierApplication.indexContent)) {
				mDateBean.setTemperature(hotWaterSetTemp + "");
			}
		}
		mDateBean.setName(dateBean.getName());
		mDateBean.setWeekday(dateBean.getWeekday());
		ControlAPIChangeReservation api = new ControlAPIChangeReservation(
				ConstServerMethod.getMacId(MainActivity.this),
				dateBean.getBookId(),
				ConstServerMethod.getUserId(MainActivity.this), mDateBean);
		new ISSHttpResponseHandler(api,
				new BasicResponse.APIFinishCallback() {

					@Override
					public void OnRemoteApiFinish(BasicResponse response) {
						if (response.mRetCode.equals("00000")) {
							curPager = mPager.getCurrentItem();
							// A refetch through message 5 follows the accepted code. It also
							// follows a failure whenever the login handler returns true.
							mHandler.sendEmptyMessage(5);
						} else {
							boolean isToken = HaierApplication.toLogin(
									MainActivity.this, response.mRetInfo);
							if (isToken) {
								mHandler.sendEmptyMessage(5);
								showToast(response.mRetInfo);
							}
						}
					}
				});
		ISSRestClient.execute(api, MainActivity.this);
	}

	/**
	 * 预约信息删除
	 */
	public void deleteReservationInfo(DateBean mDateBean) {
		// After the accepted code the adapter reference is dropped and reservations are refetched
		// through message 5.
		ControlAPIDeleteReservation api = new ControlAPIDeleteReservation(
				ConstServerMethod.getMacId(MainActivity.this),
				mDateBean.getBookId(),
				ConstServerMethod.getUserId(MainActivity.this));
		new ISSHttpResponseHandler(api,
				new BasicResponse.APIFinishCallback() {

					@Override
					public void OnRemoteApiFinish(BasicResponse response) {
						if (response.mRetCode.equals("00000")) {
							mAdapter = null;
							mHandler.sendEmptyMessage(5);
						} else {
							boolean isToken = HaierApplication.toLogin(
									MainActivity.this, response.mRetInfo);
							if (isToken) {
								showToast(response.mRetInfo);
							}
						}
					}
				});
		ISSRestClient.execute(api, MainActivity.this);
	}

	private void fillArrayList(ArrayList<DateBean> dateList, String type) {
		// Clears the map for this type and the per-day counters in the application class's index
		// array, which both types share. Each bean is bucketed by the position of the '1' in its
		// day mask; a mask with no '1' gives -1 and that bean is dropped.
		if (type.equals("HEATING")) {
			HaierApplication.heaterDateBeanMap.clear();
		} else {
			HaierApplication.hotWaterDateBeanMap.clear();
		}
		for (int i = 0; i < HaierApplication.mIndexArray.length; i++) {
			HaierApplication.mIndexArray[i] = 0;
		}
		for (DateBean bean : dateList) {
			int code = bean.getWeekday().indexOf("1");
			switch (code) {
			case 0:
				if (type.equals("HEATING")) {
					fillHeaterItem(0, bean);
				} else {
					fillHotItem(0, bean);
				}

				break;
			case 1:
				if (type.equals("HEATING")) {
					fillHeaterItem(1, bean);
				} else {
					fillHotItem(1, bean);
				}

				break;
			case 2:
				if (type.equals("HEATING")) {
					fillHeaterItem(2, bean);
				} else {
					fillHotItem(2, bean);
				}

				break;
			case 3:
				if (type.equals("HEATING")) {
					fillHeaterItem(3, bean);
				} else {
					fillHotItem(3, bean);
				}

				break;
			case 4:
				if (type.equals("HEATING")) {
					fillHeaterItem(4, bean);
				} else {
					fillHotItem(4, bean);
				}

				break;
			case 5:
				if (type.equals("HEATING")) {
					fillHeaterItem(5, bean);
				} else {
					fillHotItem(5, bean);
				}

				break;
			case 6:
				if (type.equals("HEATING")) {
					fillHeaterItem(6, bean);
				} else {
					fillHotItem(6, bean);
				}

				break;
			default:
				break;
			}

		}

	}

	private void fillHeaterItem(int num, DateBean bean) {
		// The per-day counter allows four heating reservations; a fifth on the same day throws and
		// ends the response callback. Four matches the row dimension of the heating grid in items.
		int i = HaierApplication.mIndexArray[num];
		if (i < 4) {
			i++;
			HaierApplication.mIndexArray[num] = i;
		} else {
			throw new RuntimeException("采暖预约大于四个");
		}
		ArrayList<DateBean> item;
		if (!HaierApplication.heaterDateBeanMap.containsKey(num)) {
			item = new ArrayList<DateBean>();
		} else {
			item = HaierApplication.heaterDateBeanMap.get(num);
		}
		if (item != null) {
			item.add(bean);
			HaierApplication.heaterDateBeanMap.put(num, item);
		}
	}

	private void fillHotItem(int num, DateBean bean) {
		// Three hot-water reservations fit per day, matching the 7x3 grid for this mode; a fourth
		// on the same day throws.
		int i = HaierApplication.mIndexArray[num];
		if (i < 3) {
			i++;
			HaierApplication.mIndexArray[num] = i;
		} else {
			throw new RuntimeException("热水预约大于两个");
		}
		ArrayList<DateBean> item;
		if (!HaierApplication.hotWaterDateBeanMap.containsKey(num)) {
			item = new ArrayList<DateBean>();
		} else {
			item = HaierApplication.hotWaterDateBeanMap.get(num);
		}
		if (item != null) {
			item.add(bean);
			HaierApplication.hotWaterDateBeanMap.put(num, item);
		}
	}
	public void setCurrentPager() {
		mPager.setCurrentItem(curPager);
		
	}

	// 立即加热
	public void showNowAddTempList(TextView txtTemp) {
		// 立即加热 温度
		String tempStr = ConstServerMethod.getHeaterImmediately(mContext);
		// Fills one page's temperature text with the stored immediate-heating temperature, in
		// hot-water mode only.
		if (!isHeater() && !TextUtils.isEmpty(tempStr)) {
			txtTemp.setText(tempStr);
		}
	}

	// 立即加热的显示
	// 采暖热水模式端
	public void showNowAddTemp(boolean isFlag) {
		// 立即加热 温度
		String tempStr = ConstServerMethod.getHeaterImmediately(mContext);
		// 立即加热 是否可以点击
		boolean mImmediatelyState = ConstHeartMethod.getHeaterImmediatelyState(
				mContext, ConstServerMethod.getMacId(this));
		// Updates the immediate-heating texts on all seven pages together. The button text follows
		// the device's immediate-heating flag. isFlag also rewrites the tip with a clickable span,
		// except while isWenKong is set.
		if (!isHeater() && !TextUtils.isEmpty(tempStr)) {
			// 显示水温
			if (mHeaterTemps.size() > 0) {
				for (TextView txtTemp : mHeaterTemps) {
					txtTemp.setText(tempStr);
				}
			}
			if (mImmediatelyState) {
				// 立即加热
				if (mHeaterNowBtns.size() > 0) {
					for (Button button : mHeaterNowBtns) {
						button.setText("取消加热");
					}
				}
				if (btnHeatNow != null) {
					btnHeatNow.setText("取消加热");
				}
				if (isFlag) {
					if (mHeaterTips.size() > 0) {
						String str = mContext
								.getString(R.string.order_hot_water_alert_cancel);
						SpannableString ss = getClickableSpan(str);
						for (TextView text : mHeaterTips) {
							if (!isWenKong) {
								text.setText(ss);
								text.setMovementMethod(LinkMovementMethod
										.getInstance());
							}
						}
					}
				}

			} else {
				// 立即加热显示
				if (mHeaterNowBtns.size() > 0) {
					for (Button button : mHeaterNowBtns) {
						button.setText("立即加热");
					}
				}
				if (btnHeatNow != null) {
					btnHeatNow.setText("立即加热");
				}
				if (isFlag) {
					if (mHeaterTips.size() > 0) {
						String str = mContext
								.getString(R.string.order_hot_water_alert);
						SpannableString ss = getClickableSpan(str);
						for (TextView text : mHeaterTips) {
							if (!isWenKong) {
								text.setText(ss);
								text.setMovementMethod(LinkMovementMethod
										.getInstance());
							}
						}
					}
				}

			}
		}
	}

	@SuppressLint("InflateParams")
	private List<View> initViewsChild(String indexContent) {
		// Builds the seven day pages. heatNow, llTemp, arrowImg, tvTemp, btnHeatNow and imgAdd are
		// overwritten for each page, so after the loop they refer to the Sunday page, while
		// per-page copies go into the lists appended at the end of each pass.
		mListViews.clear();
		mOrderLists.clear();
		mNoOrderViews.clear();
		mHeaterNowBtns.clear();
		mHeaterTips.clear();
		mHeaterTemps.clear();
		// The power state is read once and reused for every row on every page.
		boolean isMachinePowerOnAndStatus = isMachinePowerOnAndStatus();
		// 开关采暖
		mHeaterOpenClose = ConstHeartMethod.getHeaterOpen(ConstServerMethod
				.getMacId(this));
		// 开关热水
		mWaterOpenClose = ConstHeartMethod
				.getHotWaterOpen(ConstServerMethod.getMacId(this));
		// 7天的定时
		for (int i = 0; i < 7; i++) {
			View view = inflater.inflate(R.layout.order_list, null);
			LinearLayout order_list_layout = (LinearLayout) view
					.findViewById(R.id.order_list_layout);

			TextView no_order_tv = (TextView) view
					.findViewById(R.id.no_order_tv);

			heatNow = (RelativeLayout) view.findViewById(R.id.heater_now_rl);
			llTemp = (LinearLayout) view.findViewById(R.id.water_temp_ll);
			arrowImg = (ImageView) view.findViewById(R.id.img_right);// 水温箭头
			tvTemp = (TextView) view.findViewById(R.id.water_temp_number);
			TextView water_temp_du = (TextView) view
					.findViewById(R.id.water_temp_du);
			water_temp_du.setTypeface(face);
			tvTemp.setTypeface(face);
			showNowAddTempList(tvTemp);
			btnHeatNow = (Button) view.findViewById(R.id.water_heater_now_btn);
			btnHeatNow.setOnClickListener(this);
			llTemp.setOnClickListener(this);

			if (isWenKong) {
				llTemp.setVisibility(View.GONE);
				arrowImg.setVisibility(View.GONE);
				heatNow.setVisibility(View.GONE);
				
			} else {
				llTemp.setVisibility(View.VISIBLE);
				arrowImg.setVisibility(View.VISIBLE);
				heatNow.setVisibility(View.VISIBLE);
			}
			// 定时加热的layout
			ViewGroup order_list = (ViewGroup) view
					.findViewById(R.id.order_list_ll);

			LinearLayout llAlert = (LinearLayout) view
					.findViewById(R.id.order_alert_ll);

			TextView tvTips = (TextView) view.findViewById(R.id.alert_tv);
			// 添加定时
			imgAdd = (ImageView) view.findViewById(R.id.order_add_iv);
			imgAdd.setOnClickListener(this);

			ArrayList<DateBean> dateBeanList = null;
			if (isHeater()) {// 采暖
				no_order_tv.setText(mContext
						.getString(R.string.order_heater_close_alert));

				// 采暖 无立即加热
				heatNow.setVisibility(View.GONE);

				// 采暖定时
				dateBeanList = HaierApplication.heaterDateBeanMap.get(i);
				// orderStatus keeps its previous value when the status list is still empty. It
				// starts as "", and in that case neither the "ON" nor the "OFF" branch below runs.
				if (statusHeater.size() > 0) {
					// 预约状态
					orderStatus = statusHeater.get(i).getBookStatus();
				}

			} else {// 热水
				no_order_tv.setText(mContext
						.getString(R.string.order_water_close_alert));
				// 开启网络 处理文案
				if (NetUtils.isNetworkConnected(this)) {
					// 有水箱
					if (isTank()) {
						String hotWaterTankTempStr = ConstHeartMethod
								.getHeaterWaterStorage(
										ConstServerMethod.getMacId(this))
								.trim();
						if (!TextUtils.isEmpty(hotWaterTankTempStr)) {
							if (hotWaterTankTempStr.contains(".")) {
								hotWaterTankTempStr = hotWaterTankTempStr
										.substring(0, hotWaterTankTempStr
												.indexOf("."));
							}
							// 水温状态
							type = getType(Integer.parseInt(hotWaterTankTempStr));
						}

						if (!isHeater()) {
							if (ConstHeartMethod.getHeaterImmediatelyState(
									mContext, ConstServerMethod.getMacId(this))) {
								String str = mContext
										.getString(R.string.order_hot_water_alert_cancel);
								SpannableString ss = getClickableSpan(str);
								if (!isWenKong) {
									tvTips.setText(ss);
									tvTips.setMovementMethod(LinkMovementMethod
											.getInstance());
								}
							} else {
								String str = mContext
										.getString(R.string.order_hot_water_alert);
								SpannableString ss = getClickableSpan(str);
								if (!isWenKong) {
									tvTips.setText(ss);
									tvTips.setMovementMethod(LinkMovementMethod
											.getInstance());
								}
							}
						}
						showNowAddTemp(false);
					}
				} else {
					MainActivity.this.showToast("网络连接异常，请连接网络");
				}
				// 热水定时
				dateBeanList = HaierApplication.hotWaterDateBeanMap.get(i);
				if (statusWater.size() > 0) {
					// 预约状态
					orderStatus = statusWater.get(i).getBookStatus();
				}
			}
			// 判断 每天预约状态
			if (orderStatus.equals("ON")) {
				no_order_tv.setVisibility(View.GONE);
				order_list_layout.setVisibility(View.VISIBLE);

				if (null != dateBeanList && dateBeanList.size() > 0) {
					// 按开始时间排序
					Collections.sort(dateBeanList, new Comparator<DateBean>() {

						@Override
						public int compare(DateBean lhs, DateBean rhs) {
							return Integer.parseInt(lhs.getBeginTime().replace(
									":", ""))
									- Integer.parseInt(rhs.getBeginTime()
											.replace(":", ""));
						}
					});
					int count = dateBeanList.size();
					for (int j = 0; j < count; j++) {
						DateBean orderBean = dateBeanList.get(j);
						View list_item = inflater.inflate(
								R.layout.order_list_item, null);

						mIconView = (ImageView) list_item
								.findViewById(R.id.order_item_iv);
						mScenarioTimeView = (TextView) list_item
								.findViewById(R.id.temp_order_time_tv);// 时间

						mScenarioTempratureView = (TextView) list_item
								.findViewById(R.id.temp_order_number);// 温度

						tvTempDu = (TextView) list_item
								.findViewById(R.id.heater_temp_du);

						mImg_Item = (ImageView) list_item
								.findViewById(R.id.img_item);

						mScenarioNameView = (TextView) list_item
								.findViewById(R.id.temp_order_name_tv);// 名字
						// 动态改变温度单位的布局
						android.widget.RelativeLayout.LayoutParams rlp1 = (android.widget.RelativeLayout.LayoutParams) tvTempDu
								.getLayoutParams();

						// 加载数据
						if (isHeater()) {// 采暖
							String opderTemp = orderBean.getTemperature();
							// Display values are clamped: heating to 16..30, so "12" shows 16, and
							// hot water to 35..70, so "80" shows 70. An empty temperature shows
							// the floor.
							int orderTemprature = 16;
							if (!TextUtils.isEmpty(opderTemp)) {
								int data = Integer.parseInt(opderTemp);
								if (data < 16) {
									orderTemprature = 16;
								} else if (data > 30) {
									orderTemprature = 30;
								} else {
									orderTemprature = data;
								}
							}
							mImg_Item.setVisibility(View.GONE);
							rlp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
									RelativeLayout.TRUE);

							mScenarioTempratureView.setText(orderTemprature
									+ "");
						} else {// 热水
							String opderTemp = orderBean.getTemperature();
							int orderTemprature = 35;
							if (!TextUtils.isEmpty(opderTemp)) {
								int data = Integer.parseInt(opderTemp);
								if (data < 35) {
									orderTemprature = 35;
								} else if (data > 70) {
									orderTemprature = 70;
								} else {
									orderTemprature = data;
								}
							}
							rlp1.addRule(
									RelativeLayout.LEFT_OF,
									R.id.img_item);

							mImg_Item.setVisibility(View.INVISIBLE);

							mScenarioTempratureView.setText(orderTemprature
									+ "");
							if (isWenKong) {
								mScenarioTempratureView
										.setVisibility(View.INVISIBLE);
								tvTempDu.setVisibility(View.INVISIBLE);
							} else {
								mScenarioTempratureView
										.setVisibility(View.VISIBLE);
								tvTempDu.setVisibility(View.VISIBLE);
							}

						}
						((RelativeLayout) list_item).removeView(tvTempDu);
						((RelativeLayout) list_item).addView(tvTempDu, rlp1);

						mScenarioTempratureView.setTypeface(face);
						tvTempDu.setTypeface(face);
						// 每条预约记录
						mIconView.setTag(orderBean);
						mIconView.setOnClickListener(this);

						mScenarioNameView.setText(orderBean.getName());
						mScenarioTimeView.setText(new StringBuilder(String.valueOf(orderBean
								.getBeginTime())).append("—")
								.append(orderBean.getEndTime()).toString());
						// 预约状态
						bookStatus = orderBean.getBookStatus();
						// 预约请求是否执行
						sendStatus = orderBean.getSendStatus();
						// 检查网络
						if (NetUtils.isNetworkConnected(this)) {
							// 机器是否上电和本地是否显示状态
							if (isMachinePowerOnAndStatus) {
								temper_status_linear.setVisibility(View.VISIBLE);
								if (isHeater()) {
									// 采暖
									if (mHeaterOpenClose) {
										// 开启
										checkOrderItemOpen(orderBean);
									} else {
										setHeaterWaterColseView();
									}
								} else {
									// 热水
									if (mWaterOpenClose) {
										if (isTank()) {
											checkOrderItemOpen(orderBean);
										}
									} else {
										setHeaterWaterColseView();
									}

								}
							} else {
								setHeaterWaterColseView();
							}
						} else {
							// 网络异常
							MainActivity.this.showToast("网络连接异常，请连接网络");
						}

						list_item.setTag(orderBean);
						// The row index becomes the view id, which onClick uses to route row taps;
						// the tag carries the bean for the edit and delete handlers.
						list_item.setId(j);
						list_item.setOnClickListener(this);
						list_item.setOnLongClickListener(this);
						order_list.addView(list_item);
						items[i][j] = list_item;
						// 添加横线
						ImageView img = new ImageView(getContext());
						setDrawHashmapResource(img,
								R.drawable.divider_line_gray);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								new ViewGroup.LayoutParams(
										ViewGroup.LayoutParams.MATCH_PARENT,
										ViewGroup.LayoutParams.WRAP_CONTENT));
						order_list.addView(img, layoutParams);

					}
					// 预约定时提示
					if (isHeater()) {
						// In heating mode the add icon and tip row show only while fewer than
						// three reservations exist. With hot water, two or more hide the add icon
						// but keep the tip row visible.
						if (3 > dateBeanList.size()) {
							imgAdd.setVisibility(View.VISIBLE);
							tvTips.setVisibility(View.GONE);

							llAlert.setVisibility(View.VISIBLE);
						} else {
							llAlert.setVisibility(View.GONE);
						}
					} else {
						if (2 > dateBeanList.size()) {
							tvTips.setVisibility(View.VISIBLE);
							llAlert.setVisibility(View.VISIBLE);
						} else {
							imgAdd.setVisibility(View.GONE);
							tvTips.setVisibility(View.VISIBLE);
							llAlert.setVisibility(View.VISIBLE);
						}
						if (isWenKong) {
							tvTips.setVisibility(View.GONE);
						}
					}
				} else {
					tvTips.setVisibility(View.VISIBLE);
					if (isHeater()) {
						tvTips.setText(mContext
								.getString(R.string.order_heater_no_alert));
					} else {
						tvTips.setText(mContext
								.getString(R.string.order_water_no_alert));
					}
					llAlert.setVisibility(View.VISIBLE);
				}
			} else if (orderStatus.equals("OFF")) {
				no_order_tv.setVisibility(View.VISIBLE);
				order_list_layout.setVisibility(View.GONE);
			}
			// 进入采暖界面判断 网络和 热开关
			if (NetUtils.isNetworkConnected(this)) {
				if (isMachinePowerOnAndStatus) {
					if (isHeater()) {
						// 采暖
						mHeaterOpenClose = ConstHeartMethod
								.getHeaterOpen(ConstServerMethod
										.getMacId(this));
						imgAdd.setClickable(mHeaterOpenClose);

					} else {
						// 热水
						mWaterOpenClose = ConstHeartMethod
								.getHotWaterOpen(ConstServerMethod
										.getMacId(this));
						llTemp.setClickable(mWaterOpenClose);
						imgAdd.setClickable(mWaterOpenClose);
					}
				} else {
					llTemp.setClickable(false);
					imgAdd.setClickable(false);
				}

			} else {
				MainActivity.this.showToast("网络连接异常，请连接网络");
			}
			// 加载到界面
			mOrderLists.add(order_list_layout);
			mNoOrderViews.add(no_order_tv);
			mHeaterNowBtns.add(btnHeatNow);
			mHeaterTips.add(tvTips);
			mHeaterTemps.add(tvTemp);
			mListViews.add(view);
		}
		return mListViews;
	}

	private void setHeaterWaterColseView() {
		// Greys the row most recently inflated, because the row widgets are fields overwritten for
		// each row.
		setDrawHashmapResource(mIconView, R.drawable.btn_temp_orderlist_item_off);
		mScenarioTimeView.setTextColor(getResources().getColor(
				R.color.shen_gray));
		mScenarioTempratureView
				.setTextColor(getResources().getColor(R.color.shen_gray));
		mScenarioNameView.setTextColor(getResources().getColor(
				R.color.shen_gray));
		tvTempDu.setTextColor(getResources().getColor(R.color.shen_gray));
	}

	// 显示
	public List<View> initViews(String indexContent) {
		// 初始化
		isHeaterExecuting = false;
		// Both running flags and the row grid are reset before the rebuild, so checkOrderItemOpen
		// can find the running reservation again. The clock is refreshed first, and the grid is
		// sized to the current mode's per-day limit.
		isHotWaterExecuting = false;
		items = null;// 预约dateBean Map 的显示定时框
		// 网络时间
		getNetTime();
		if (isHeater()) {
			items = new View[7][4];
			exectHeaterBean = null;
		} else {
			items = new View[7][3];
			exectHotWaterBean = null;
		}
		return initViewsChild(indexContent);
	}

	// 当前是否为采暖模式
	private boolean isHeater() {
		// Heating is selected only by the exact string "HEATING"; any other value, including null,
		// counts as not heating.
		return "HEATING".equals(HaierApplication.indexContent);
	}

	private void checkOrderItemOpen(DateBean orderBean) {
		// Only reservations whose day mask matches today are tested against the clock. For
		// 08:30–10:15, 08:45 and 09:10 count as running, 10:15 is still running because the end
		// minute is inclusive, and 10:16 is drawn normal. A running row is coloured and its bean
		// is recorded for hot water.
		bookStatus = orderBean.getBookStatus();
		sendStatus = orderBean.getSendStatus();
		String day = orderBean.getWeekday();
		if(curWeekday == day.indexOf("1")){
			int beginHour = Integer.parseInt(orderBean.getBeginTime()
					.split(":")[0]);
			int endHour = Integer.parseInt(orderBean.getEndTime().split(":")[0]);
			int beginMinute = Integer.parseInt(orderBean.getBeginTime().split(
					":")[1]);
			int endMinute = Integer.parseInt(orderBean.getEndTime().split(":")[1]);
			int data = Integer.parseInt(orderBean.getTemperature());
			if (curHour == beginHour) {
				if (curMinute >= beginMinute && curHour == endHour && curMinute < endMinute) {
					int selcetType = getType(data);
					setOrderItemColor(orderBean, selcetType);
					if (isHeater()) {
						isHeaterExecuting = true;
					} else {
						exectHotWaterBean = orderBean;
						isHotWaterExecuting = true;
					}
				} else if (curMinute >= beginMinute && curHour != endHour) {
					int m_data = getType(data);
					setOrderItemColor(orderBean, m_data);
					if(isHeater()){
						isHeaterExecuting = true;
					}else{
						exectHotWaterBean = orderBean;
						isHotWaterExecuting = true;
					}
				} else if (curMinute < beginMinute) {
					setOrderItemBackgroundNormal();
				}
			} else if (curHour > beginHour && curHour < endHour) {
				int select_m = getType(data);
				setOrderItemColor(orderBean, select_m);
				if(isHeater()){
					isHeaterExecuting = true;
				}else{
					exectHotWaterBean = orderBean;
					isHotWaterExecuting = true;
				}
			} else if (curHour == endHour) {
				if (curMinute <= endMinute) {
					int select_m = getType(data);
					setOrderItemColor(orderBean, select_m);
					if(isHeater()){
						isHeaterExecuting = true;
					}else{
						exectHotWaterBean = orderBean;
						isHotWaterExecuting = true;
					}
				}
				else if(curMinute > endMinute){
					setOrderItemBackgroundNormal();
				}
			} else {
				setOrderItemBackgroundNormal();
			}
		}
		else{
			setOrderItemBackgroundNormal();
		}
	}

	@SuppressWarnings("deprecation")
	private void setOrderItemBackgroundNormal() {
		setDrawHashmapResource(mIconView, R.drawable.btn_temp_orderlist_item_off);
		mScenarioTimeView.setTextColor(getResources().getColor(
				R.color.shen_gray));
		mScenarioTempratureView.setTextColor(getResources().getColor(
				R.color.shen_gray));
		mScenarioNameView.setTextColor(getResources().getColor(R.color.shen_gray));
		tvTempDu.setTextColor(getResources().getColor(R.color.shen_gray));
	}

	@SuppressWarnings("deprecation")
	private void setOrderItemColor(DateBean orderBean, int type) {
		int setHeatTmp = Integer.parseInt(orderBean.getTemperature());
		int temp = setHeatTmp;
		// 采暖限定在16~30度，热水限定在35~70度
		if (isHeater()) {
			if (setHeatTmp < 16) {
				temp = 16;
			} else if (setHeatTmp > 30) {
				temp = 30;
			}
		} else {
			if ("WATER".equals(HaierApplication.indexContent)) {
				if (setHeatTmp < 35) {
					temp = 35;
				} else if (setHeatTmp > 70) {
					temp = 70;
				}
			}
		}
		int type1 = getType(temp);
		if (isHeater()) {
			setHeaterIndoorTemp = getType(temp);
			temp_setted.setText(orderBean.getTemperature() + "°");
			exectHeaterBean = new DateBean(orderBean.getBeginTime(),
					orderBean.getEndTime(), orderBean.getTemperature(),
					orderBean.getWeekday(), orderBean.getName(),
					orderBean.getBookId(), orderBean.getBookStatus(),
					orderBean.getSendStatus());
		} else {
			hotWaterType = getType(temp);
			curOrderBean = new DateBean(orderBean.getBeginTime(),
					orderBean.getEndTime(), orderBean.getTemperature(),
					orderBean.getWeekday(), orderBean.getName(),
					orderBean.getBookId(), orderBean.getBookStatus(),
					orderBean.getSendStatus());
		}
		if (type1 == 2) {
			setDrawHashmapResource(mIconView, R.drawable.btn_temp_orderlist_item_red);
			mScenarioTimeView.setTextColor(getResources().getColor(
					R.color.order_text_red));
			mScenarioTempratureView.setTextColor(getResources().getColor(
					R.color.order_text_red));
			mScenarioNameView.setTextColor(getResources().getColor(
					R.color.order_text_red));
			tvTempDu.setTextColor(getResources().getColor(
					R.color.order_text_red));
		} else if (type1 == 1) {
			setDrawHashmapResource(mIconView, R.drawable.btn_temp_orderlist_item_orange);
			mScenarioTimeView.setTextColor(getResources().getColor(
					R.color.order_text_orange));
			mScenarioTempratureView.setTextColor(getResources().getColor(
					R.color.order_text_orange));
			mScenarioNameView.setTextColor(getResources().getColor(
					R.color.order_text_orange));
			tvTempDu.setTextColor(getResources().getColor(
					R.color.order_text_orange));
		} else if (type1 == 0) {
			setDrawHashmapResource(mIconView, R.drawable.btn_temp_orderlist_item_blue);
			mScenarioTimeView.setTextColor(getResources().getColor(
					R.color.order_text_blue));
			mScenarioTempratureView.setTextColor(getResources().getColor(
					R.color.order_text_blue));
			mScenarioNameView.setTextColor(getResources().getColor(
					R.color.order_text_blue));
			tvTempDu.setTextColor(getResources().getColor(
					R.color.order_text_blue));
		}
		if ("WATER".equals(HaierApplication.indexContent)) {
			setBackgroundColor(hotWaterType);
		}
	}

	class Clickable extends ClickableSpan implements
			android.view.View.OnClickListener {
		private final View.OnClickListener mListener;

		public Clickable(View.OnClickListener l) {
			mListener = l;
		}

		@Override
		public void onClick(View widget) {
			mListener.onClick(widget);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(mContext.getResources().getColor(
					R.color.order_text_blue));
			ds.setUnderlineText(false);
		}
	}

	public void updateViewPager() {
		// Acts only while the main page is visible. Heating or tank hot water gets a fresh adapter
		// over newly built pages and returns to curPager, while tankless hot water hides the pager
		// and shows its notice. The first successful call also jumps to today.
		if(isInMainPage()){
			if (isHeater() || isTank()) {
				curPager = mPager.getCurrentItem();
				mPager.setVisibility(View.VISIBLE);
				no_tank_tv.setVisibility(View.GONE);
				mAdapter = new OrderPagerAdapter(initViews(HaierApplication.indexContent));
				mPager.setAdapter(mAdapter);
				setCurrentPager();
				if (isHeater()) {
					if(isHeaterExecuting){
						setHeaterBackGround();
					}
				}

			} else {
				mPager.setVisibility(View.GONE);
				no_tank_tv.setVisibility(View.VISIBLE);
			}
			if(weekDayFlag) {
				getNetWeekday();
				weekDayFlag = false;
			}
		}
	};

	private SpannableString getClickableSpan(String str) {
		// Characters 9 to 13 of the text become clickable, so the text must be at least 13
		// characters long or setSpan throws. A click follows the same checks as the
		// immediate-heating button: confirm cancelling when active, otherwise send the temperature
		// and refresh after 2.5 s.
		SpannableString spanableInfo = new SpannableString(str);
		View.OnClickListener l = new View.OnClickListener() {
			public void onClick(View v) {
				if (NetUtils.isNetworkConnected(MainActivity.this)) {
					if (isMachinePowerOnAndStatus()) {
						mWaterOpenClose = ConstHeartMethod
								.getHotWaterOpen(ConstServerMethod.getMacId(MainActivity.this));
						if (mWaterOpenClose) {
							boolean mImmediatelyState = ConstHeartMethod
									.getHeaterImmediatelyState(mContext, ConstServerMethod.getMacId(MainActivity.this));
							final String str;
							if(btnHeatNow == null){
								str= "";
							}
							else str = btnHeatNow.getText().toString().trim();
							if (mImmediatelyState && str.equals("取消加热")) {
								showDialog("确定取消立即加热？", "取消后将不能为你提供即需热水",
										R.id.water_heater_now_btn);
							} else {
								ConstHeartMethod.setHeaterImmediately(tvTemp.getText().toString(), mContext,
										ConstServerMethod.getMacId(MainActivity.this));
								mHandler.removeCallbacks(mUpdateView_Runnable);
								mHandler.postDelayed(mUpdateView_Runnable, 2500L);
							}
						}
					}
				} else {
					showToast("网络连接异常，请连接网络");
				}
			}
		};
		spanableInfo.setSpan(new Clickable(l), 9, 13,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanableInfo;
	}

	private void getNetWeekday() {
		// Uses the device clock. Date.getDay gives 0 for Sunday through 6 for Saturday, so Sunday
		// maps to 6 and Monday (1) maps to 0. Message 3 then moves the pager to that page 1 s
		// later.
		Date date = new Date(System.currentTimeMillis());
		// 周一为0，周日为6
		if(date.getDay() == 0)
			curWeekday = 6;
		else
			curWeekday = date.getDay() - 1;
		curPager = curWeekday;
		mHandler.sendEmptyMessageDelayed(3, 1000L);
	}

	private void getNetTime() {
		// Captures hour, minute and day index using the same Sunday-to-6 mapping as getNetWeekday.
		Date date = new Date(System.currentTimeMillis());
		curHour = date.getHours();
		curMinute = date.getMinutes();
		if(date.getDay() == 0)
			curWeekday = 6;
		else
			curWeekday = date.getDay() - 1;
	}

	// The row's bean becomes orderItem, which the delete branch of showDialog uses. The
	// confirmation text says the whole day is lost when it is the page's only reservation.
	// Returning false reports the long press as not consumed.
	@Override
	public boolean onLongClick(View view) {
		orderItem = (DateBean) view.getTag();
		if (NetUtils.isNetworkConnected(this)) {
			if (isMachinePowerOnAndStatus()) {
				int i = mPager.getCurrentItem();
				if (isHeater()) {
					mHeaterOpenClose = ConstHeartMethod
							.getHeaterOpen(ConstServerMethod.getMacId(this));
					if (mHeaterOpenClose) {
						ArrayList<DateBean> mList = HaierApplication.heaterDateBeanMap
								.get(i);
						if (mList.size() == 1) {
							showDialog("确定删除“" + orderItem.getName() + "”？",
									"删除该预约后，全天将不能为你提供采暖",
									0);
						} else {
							showDialog("确定删除“" + orderItem.getName() + "”？",
									"删除该预约后，这段时间将不能为你提供采暖",
									0);
						}
					}
				} else {
					if ("WATER".equals(HaierApplication.indexContent)) {
						mWaterOpenClose = ConstHeartMethod
								.getHotWaterOpen(ConstServerMethod.getMacId(this));
						if (mWaterOpenClose) {
							ArrayList<DateBean> mList = HaierApplication.hotWaterDateBeanMap
									.get(i);
							if (mList.size() == 1) {
								showDialog("确定删除“" + orderItem.getName() + "”？",
										"删除该预约后，全天将不能为你提供热水",
										0);
							} else {
								showDialog("确定删除“" + orderItem.getName() + "”？",
										"删除该预约后，这段时间将不能为你提供热水",
										0);
							}
						}
					}
				}
			}
		}
		else {
			showToast("网络连接异常，请连接网络");
		}
		return false;
	}

	public void checkAlarm(){
		// Only hot-water status 102 updates the alarm display; other statuses leave it as it was.
		mHotWaterStatus = HotWaterControlUtil.getHotWaterStatus(
				ConstServerMethod.getMacId(mContext));
		switch (mHotWaterStatus) {
			case 102:
				updateAlarmMessage();
				break;
			default:
				break;
		}
	}

	public void updateView() {
		// Mode views are refreshed only while the main page is visible, but the alarm check runs
		// on every call.
		if(isInMainPage()){
			if(isHeater()){
				updateHeaterView();
			}else{
				updateHotWaterView();
			}
			setUpdateviewPagerType();
		}
		checkAlarm();
	}

	// Dims the page, shows the overlay and resets the colour band to 0. Statuses 200, 201 and 203
	// show the disconnected image. Status 202 shows the mode-off image when powered with the
	// current mode switched off, or the power-off image when unpowered. Other statuses keep the
	// previous image.
	@SuppressWarnings("deprecation")
	private void updateMachinePowerOffViewStatus() {
		setBackgroundColor(0);
		temp_set_tv.setVisibility(View.INVISIBLE);//立即加热，制热温度设定
		disconnected_tv.setVisibility(View.VISIBLE);//连接状态
		close_cover_iv.setVisibility(View.VISIBLE);//遮罩
		if(isHeater()){
			temp_setted.setVisibility(View.VISIBLE);//采暖温度
			temp_setted_lbl.setVisibility(View.VISIBLE);//采暖温度加热条件
		}
		temp_setted.setTextColor(getResources().getColor(
				R.color.haier_color1_transparent_30));
		temp_setted_lbl.setTextColor(getResources().getColor(
				R.color.haier_color1_transparent_30));
		temper_num_linear.setVisibility(View.GONE);//热水温度HOTWATER
		int ret = BoilerControlUtil.getBoilerStatus(ConstServerMethod.getMacId(this));
		switch (ret){
			case 200:
			case 201:
			case 203:
				setDrawHashmapResource(disconnected_tv, R.drawable.disconnected);
				setFireOff();
				break;
			case 202:
				mMachineStatus = isMachinePowerOn();
				if (mMachineStatus) {
					if (isHeater()) {
						if (!ConstHeartMethod.getHeaterOpen(ConstServerMethod.getMacId(this))) {
							setDrawHashmapResource(disconnected_tv, R.drawable.turn_off_heater);
							setFireOff();
						}
					} else {
						if (!ConstHeartMethod.getHotWaterOpen(ConstServerMethod.getMacId(this))) {
							setDrawHashmapResource(disconnected_tv, R.drawable.turn_off_water);
							hotWaterType = 0;
							setFireOff();
						}
					}
				}
				else{
					setDrawHashmapResource(disconnected_tv, R.drawable.turn_off);
					setFireOff();
				}
				break;
			default:
				break;
		}
	}

	private void setFireOff(){
		// Forces band 0 and the unlit flame icon; in hot-water mode the label also reads "not
		// heating".
		setBackgroundColor(0);
		setDrawHashmapResource(heating_iv, R.drawable.icon_heating_off);
		if(!isHeater()) temp_setted_lbl.setText("未加热");
	}

    private boolean isMachinePowerOn() {
        return ConstHeartMethod.getOpenMachineStatus(ConstServerMethod.getMacId(MainActivity.this));
    }

    private void updateMachinePowerOnViewStatus() {
        // Heating with the switch on shows the set temperature from the running reservation or the
        // device, with decimals dropped and clamped to 16..30, so "33.0" shows 30°.
        // setHeaterBackGround runs last and may override the band. Hot water on goes to
        // setHotWaterOpenStatus, and either mode switched off falls back to the power-off view.
        disconnected_tv.setVisibility(View.GONE);
        close_cover_iv.setVisibility(View.GONE);
        if (isHeater()) {
            boolean heaterOpen =
                    ConstHeartMethod.getHeaterOpen(ConstServerMethod.getMacId(MainActivity.this));
            heater_cur_status.setVisibility(View.VISIBLE);
            temp_outdoor_lbl.setVisibility(View.VISIBLE);
            temp_setted.setVisibility(View.VISIBLE);
            temp_setted_lbl.setVisibility(View.VISIBLE);
            if (heaterOpen) {
                temp_setted_lbl.setTextColor(getResources().getColor(R.color.haier_color1));
                temp_setted.setTextColor(getResources().getColor(R.color.haier_color1));

                disconnected_tv.setVisibility(View.GONE);
                close_cover_iv.setVisibility(View.GONE);

                if (exectHeaterBean == null) {
                    setTempStr = ConstHeartMethod.getHeaterSetTemper(ConstServerMethod.getMacId(MainActivity.this));
                } else {
                    setTempStr = exectHeaterBean.getTemperature();
                }

                if (!TextUtils.isEmpty(setTempStr)) {
                    if (setTempStr.contains(".")) {
                        setTempStr = setTempStr.substring(0, setTempStr.indexOf("."));
                    }

                    setTemp = Integer.parseInt(setTempStr);

                    if (setTemp < 16) {
                        setTemp = 16;
                    }
                    if (setTemp > 30) {
                        setTemp = 30;
                    }

                    temp_setted.setText(setTemp + "°");
                }
                temper_num_linear.setVisibility(View.VISIBLE);
                setTempNum(ConstHeartMethod.getHeaterActualTemper(ConstServerMethod.getMacId(MainActivity.this)));
                setBackgroundColor(setHeaterIndoorTemp);
                setHeaterBackGround();

            } else {
                updateMachinePowerOffViewStatus();
            }
        } else {
            boolean hotWaterOpen = ConstHeartMethod.getHotWaterOpen(ConstServerMethod.getMacId(MainActivity.this));
            if (hotWaterOpen) {
                setHotWaterOpenStatus();
            } else {
                updateMachinePowerOffViewStatus();
            }
        }
    }

    private boolean isInMainPage() {
        // False until onCreate has created both helper views, so any refresh that arrives earlier
        // changes nothing on the main page.
        return (mServiceActivityNew != null) && (myActivityNew != null)
                && !mServiceActivityNew.isShowServiceView()
                && !myActivityNew.isShowMyView();
    }

    private boolean isTank() {
        return (ConstHeartMethod.getIsTank(mContext, ConstServerMethod.getMacId(MainActivity.this)));

    }

    public boolean setSpecialDeviceResultState(String num) {

        boolean resultFlag = false;

        if ((num != null) && num.contains("21900O")) {

            resultFlag = true;
            if (isSetTemp) {

            } else {
                showNowAddTemp(true);
            }
        }
        return resultFlag;
    }

    // Get the actual temperature
    public void setActualTemper(){

        // Chooses the reading by mode: heating actual temperature, tank storage temperature or
        // tankless actual water temperature. For hot water the adjuster is hidden afterwards.
        if (isHeater()) {
            // Heater actual temperature
            String heaterTemperature = ConstHeartMethod.getHeaterActualTemper(ConstServerMethod.getMacId(MainActivity.this));
            setTempNum(heaterTemperature);
        } else {
            if(isTank()) {
                // Tank actual temperature
                setTempNum(ConstHeartMethod.getHeaterWaterStorage(ConstServerMethod.getMacId(MainActivity.this)).trim());
                setHotWaterBackGround();
                setAddReduceInvisible();

            }else{
                // Hot water actual temperature
                setTempNum(ConstHeartMethod.getHotWaterActualTemper(ConstServerMethod.getMacId(MainActivity.this)).trim());
                setAddReduceInvisible();
            }
        }
    }

    private boolean setSpecialDeviceState(String administrator) {

        // Returns true for four attribute codes so the receiver skips its generic refresh. For
        // three of them a reading redraws only when it moved more than 3 degrees: stored 40 with a
        // new 42.5 does nothing, and 44 redraws and stores 44. The "61900f" case also runs the
        // hot-water ready check first, and "618001" refreshes the temperature on the gas page.
        boolean resultFlag = false;

        if ((administrator != null) && administrator.contains("61900e")) {
            resultFlag = true;
            if (isSetTemp) {

            } else {
                float temperEpro =
                        Float.parseFloat(ConstHeartMethod.getHotWaterActualTemper(ConstServerMethod.getMacId(MainActivity.this)).trim());

                if (Math.abs(DEV_CONTROL_61900e - temperEpro) > 3) {
                    DEV_CONTROL_61900e = temperEpro;
                    setActualTemper();
                    setTemperINVISIBLE();
                }
            }
        } else if ((administrator != null) && administrator.contains("61901k")) {
            resultFlag = true;
            if (isSetTemp) {

            } else {
                float temperHeaterEpro = Float.parseFloat(ConstHeartMethod.getHeaterActualTemper(ConstServerMethod.getMacId(MainActivity.this)));

                if (Math.abs(DEV_CONTROL_61901k - temperHeaterEpro) > 3) {
                    DEV_CONTROL_61901k = temperHeaterEpro;
                    setActualTemper();
                    setTemperINVISIBLE();
                }
            }
        } else if ((administrator != null) && administrator.contains("61900f")) {
            resultFlag = true;
            checkHotWaterOkAndDialog();
            if (isSetTemp) {

            } else {
                float waterTemperEpro =
                        Float.parseFloat(ConstHeartMethod.getHeaterWaterStorage(ConstServerMethod.getMacId(MainActivity.this)).trim());

                if (Math.abs(DEV_CONTROL_61900f - waterTemperEpro) > 3) {
                    DEV_CONTROL_61900f = waterTemperEpro;
                    setActualTemper();
                    setTemperINVISIBLE();
                }
            }
        }else if((administrator != null) && administrator.contains("618001")){
            resultFlag = true;
            gasWater.setmHeaterTemperature();
        }

        return resultFlag;
    }

    private void updateMachineChange(String num) {

        if ((num != null) && num.contains("21900K")) {
            if (isSetTemp) {

            } else {
                mHandler.removeCallbacks(mUpdateViewPager_Runnable);
                mHandler.postDelayed(mUpdateViewPager_Runnable, 500);
            }
        } else if ((num != null) && num.contains("21900M")) {
            if (isSetTemp) {

            } else {
                mHandler.removeCallbacks(mUpdateViewPager_Runnable);
                mHandler.postDelayed(mUpdateViewPager_Runnable, 500);
            }
        } else if ((num != null) && num.contains("21900J")) {
            if (isSetTemp) {

            } else {
                mHandler.removeCallbacks(mUpdateViewPager_Runnable);
                mHandler.postDelayed(mUpdateViewPager_Runnable, 500);
            }

        }

    }

    @Override
    public void onResume() {
        // The SDK service is restarted when returning from the binding flow or after a home-key
        // press. For the add-device case the method returns early, skipping the helper-view
        // restart and the immediate-heating refresh below. Otherwise the device is reloaded, its
        // layout switched in and toasts enabled.
        super.onResume();
        if (PackageUtils.getBinderRunning() || isPressHomeKey) {
            mIntent = new Intent(MainActivity.this, StartSdkService.class);
            stopService(mIntent);
            startService(mIntent);
            PackageUtils.setBinderRunning(false);
            isPressHomeKey = false;
        }
        if (activity_main_frame.getVisibility() != View.GONE) {
            if (ConstServerMethod.getMacId(MainActivity.this).equals("00000")) {
                initAddDevLayout();
                return;
            } else {
                deviceBean = null;
                deviceBean =
                        HaierAppSqliteDB.getDeviceBeanByMac(
                                this,
                                ConstServerMethod.getUserId(MainActivity.this),
                                ConstServerMethod.getMacId(MainActivity.this));
                if (deviceBean != null) {
                    deviceType = deviceBean.getTypeBean().getType();
                    mContext = MainActivity.this;
                    switchDevice(deviceType);
                    isShowing = true;
                    gasWater.isShowToast = true;
                }
            }
        }

        if (mServiceActivityNew.isShowServiceView()
                && !myActivityNew.isShowMyView()) {
            destroyGasWaterTimer();
            mServiceActivityNew.reStart();
        }

        if (mUpdateNowAdd) {
            showNowAddTemp(true);
            mUpdateNowAdd = false;
        }

        PackageUtils.setMainRunning(true);
    }

    public void showToast(String toast) {
        // Toasts show for 2000 ms, and only while isShowing is set.
        if (isShowing) {
            HaierApplication.ShowToast(this, toast, 2000);
        }
    }

    private void initAddDevLayout() {
        // Setting the weight of the title temperature area to 0 collapses the mode tabs, and only
        // the add-device panel stays visible.
        setOnClick();
        mTitleView.setText("添加设备");
        btnRight.setVisibility(View.GONE);
        params = (LinearLayout.LayoutParams) title_temp_layout.getLayoutParams();
        params.weight = 0;
        title_temp_layout.setLayoutParams(params);
        rlPager.setVisibility(View.GONE);
        heater_layout.setVisibility(View.GONE);
        add_device_layout.setVisibility(View.VISIBLE);
        this.setDrawHashmap(activity_main, R.drawable.bg_common_blue);
    }

    private void switchDevice(String devType) {
        // Only types "18" and "19" get a device layout, and only while the main frame is visible.
        // Other types switch to the add-device layout when the stored MAC id matches the compared
        // value.
        if (devType.equals("18") || devType.equals("19")) {
            if (activity_main_frame.getVisibility() != View.GONE) {
                initLayout(devType);
            }
        } else {
            if (ConstServerMethod.getMacId(MainActivity.this).equals(
                    "00000")) {
                initAddDevLayout();
            }
        }
    }

    private void initLayout(String devType) {

        setOnClick();

        btnRight.setVisibility(isGasMachine(devType) ? View.GONE : View.VISIBLE);
        rlPager.setVisibility(isGasMachine(devType) ? View.GONE : View.VISIBLE);

        if (isGasMachine(devType)) {

            this.setDrawHashmap(activity_main, R.drawable.bg_common_blue);

            imgAlert.setVisibility(View.INVISIBLE);
            params = (LinearLayout.LayoutParams) title_temp_layout.getLayoutParams();
            params.weight = 0;
            title_temp_layout.setLayoutParams(params);
            add_device_layout.setVisibility(View.GONE);
            heater_layout.setVisibility(View.VISIBLE);
            gasWater.updateGasWaterPage();
            mTitleView.setText("热水器");
            HaierApplication.getInst().getControlManager().subscriptionDevice(ConstServerMethod.getMacId(MainActivity.this));
            gasWater.initHotWaterTempChangeListener();
            gasWater.startTimer();
        }

        if (!isGasMachine(devType)) {

            gradient_linearLayout.setVisibility(View.INVISIBLE);
            heater_layout.setVisibility(View.GONE);
            add_device_layout.setVisibility(View.GONE);
            params = (LinearLayout.LayoutParams) title_temp_layout.getLayoutParams();
            params.weight = 1;
            title_temp_layout.setLayoutParams(params);
            heatType = -1;
            heater_layout.setVisibility(View.GONE);
            mTitleView.setText("海尔采暖炉");
            this.getNetTime();

            // refresh the outdoor temperature on device change or after one hour
            long timeDiffer = System.currentTimeMillis() - startTime;
            if (TextUtils.isEmpty(tempMacId)
                    || !ConstServerMethod.getMacId(MainActivity.this).equals(tempMacId)
                    || timeDiffer > 60 * 60 * 1000) {
                this.getOutDoorTemp();
            }
            updateView();
            if (!sm.isMenuShowing()) {
                if (NetUtils.isNetworkConnected(MainActivity.this)) {
                    if (isInMainPage()) {
                        this.getStatus(HaierApplication.indexContent);
                        this.getReservationInfo(HaierApplication.indexContent);
                    }
                } else {
                    showToast("网络连接异常，请连接网络");
                }
            }
            destroyGasWaterTimer();
        }

    }

    public void destroyGasWaterTimer() {
        // The timer is static and shared, so it is cancelled and nulled here, and a later null
        // check sees no timer.
        if (GasWater.timer != null) {
            GasWater.timer.cancel();
            GasWater.timer = null;
        }
    }

    private boolean isGasMachine(String devType) {
        // A null type throws; only "18" counts as the gas machine.
        if (devType == null) {
            throw new IllegalArgumentException("devType can not be null");
        }
        return devType.equals("18");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    // Entry 1 holds the result marker, entry 2 the command code and entry 3 the value, so the list
    // needs at least four entries. Codes "21900K" and "21900M" with either value rebuild the pager
    // after 0.5 s. "21900J" with "319001" switches the current mode back on, and a mode string
    // that is neither throws. "21900K" with "319000" powers the machine off when hot water is off
    // and heating is on.
    public void ControlResult(ArrayList<?> mArrayList) {
        if ("RET_USDK_OK".equals(mArrayList.get(1))) {
            if (mArrayList.get(2).equals("21900K")
                    && mArrayList.get(3).equals("319001")) {

                mHandler.removeCallbacks(mUpdateViewPager_Runnable);
                mHandler.postDelayed(mUpdateViewPager_Runnable, 500);
            }
            if (mArrayList.get(2).equals("21900K")
                    && mArrayList.get(3).equals("319000")) {
                mHandler.removeCallbacks(mUpdateViewPager_Runnable);
                mHandler.postDelayed(mUpdateViewPager_Runnable, 500);
            }
        }

        if ("RET_USDK_OK".equals(mArrayList.get(1))) {
            if (mArrayList.get(2).equals("21900M")
                    && mArrayList.get(3).equals("319001")) {

                mHandler.removeCallbacks(mUpdateViewPager_Runnable);
                mHandler.postDelayed(mUpdateViewPager_Runnable, 500);
            }
            if (mArrayList.get(2).equals("21900M")
                    && mArrayList.get(3).equals("319000")) {
                mHandler.removeCallbacks(mUpdateViewPager_Runnable);
                mHandler.postDelayed(mUpdateViewPager_Runnable, 500);
            }
        }

        if ("RET_USDK_OK".equals(mArrayList.get(1))) {
            if (mArrayList.get(2).equals("21900J")
                    && mArrayList.get(3).equals("319001")) {
                if (isHeater()) {
                    ConstHeartMethod.heaterOpen(mContext, ConstServerMethod.getMacId(MainActivity.this));
                } else if ("WATER".equals(HaierApplication.indexContent)) {
                    ConstHeartMethod.hotWaterOpen(mContext,ConstServerMethod.getMacId(MainActivity.this));
                }else{
                    throw new IllegalArgumentException("HaierApplication.indexContent can not be null");
                }

            }
            if (mArrayList.get(2).equals("21900K")
                    && mArrayList.get(3).equals("319000")) {
                if (mWaterOpenClose) {

                } else {
                    if (mHeaterOpenClose) {
                        if (NetUtils.isNetworkConnected(MainActivity.this)) {
                            ConstHeartMethod.closeMachine(MainActivity.this,ConstServerMethod.getMacId(MainActivity.this));
                        }
                    } else {

                    }
                }

            }
        }
    }

    public void updateAlarmMessage() {
        // Every alarm in the list rewrites the same label, so the last entry decides what shows.
        // Any non-empty message other than the two codes excluded here counts as an alarm, and a
        // null list shows the normal state.
        ArrayList<uSDKDeviceAlarm> mAlarmList =
                ConstHeartMethod.getAlarmList(mContext,ConstServerMethod.getMacId(mContext));
        if (mAlarmList != null) {
            for (uSDKDeviceAlarm ala : mAlarmList) {
                String mAlarmContent = ala.getAlarmMessage();
                if (mAlarmContent != null && !mAlarmContent.equals("") && !"519000".equals(mAlarmContent) && !"518000".equals(mAlarmContent)) {
                    mAlarmStatus = true;
                    imgAlert.setVisibility(View.VISIBLE);
                    heater_cur_status.setText(mContext.getResources().getString(R.string.boiler_alarm));
                    heater_cur_status.setTextColor(mContext.getResources().getColor(R.color.red));
                } else {
                    mAlarmStatus = false;
                    imgAlert.setVisibility(View.GONE);
                    heater_cur_status.setText("当前正常");
                    heater_cur_status.setTextColor(mContext
                            .getResources().getColor(R.color.haier_color1));
                }
            }
        } else {
            mAlarmStatus = false;
            imgAlert.setVisibility(View.GONE);
            heater_cur_status.setText("当前正常");
            heater_cur_status.setTextColor(mContext
                    .getResources().getColor(R.color.haier_color1));
        }
    }

    private boolean isMachinePowerOnAndStatus() {
        // 0xCA equals 202, the same ready status that closeMachineEvent requires. As a side effect
        // it refreshes mMachineStatus.
        int mBoilerStatus = BoilerControlUtil.getBoilerStatus(ConstServerMethod.getMacId(MainActivity.this));
        mMachineStatus = isMachinePowerOn();
        return mMachineStatus && (mBoilerStatus == 0xCA);
    }

	/*
	 * 設備 和 消息推送 的數據 自定義廣播接收器(LocalBroadCastReceiver)
	 */

	public class LocalBroadCastReceiver extends BroadcastReceiver {
		private Handler updateViewHandler = new Handler();

		/**
		 * Every broadcast reloads the device record first, and nothing else runs without one. Each
		 * action then schedules a debounced refresh or a gas page update. An unknown device type
		 * throws for the polling, alarm and attribute-change actions.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			if (ConstServerMethod.getMacId(MainActivity.this).equals("00000")) {
				// 添加设备
				initAddDevLayout();

			} else {
				// 设备更新
				deviceBean = null;
				deviceBean = HaierAppSqliteDB.getDeviceBeanByMac(MainActivity.this,
						ConstServerMethod.getUserId(MainActivity.this), ConstServerMethod.getMacId(MainActivity.this));

				if (deviceBean != null) {
					deviceType = deviceBean.getTypeBean().getType();
				} else {
					if (ConstServerMethod.getMacId(MainActivity.this).equals("00000")) {
						// 添加设备
						initAddDevLayout();
					}
					return;
				}

				// 设备上线时刷新
				if ("com.galdarix.action.MSG_DEVICE_LOGIN".equals(intent.getAction())) {

					// A device login refreshes the gas page if it is showing and refreshes the
					// whole view after 2 s.
					if (heater_layout.getVisibility() == View.VISIBLE) {
						// 更新热水电量
						gasWater.updateGasWaterPage();
					}

					if (mHandler != null) {
						mHandler.removeCallbacks(mUpdateView_Runnable);
						mHandler.postDelayed(mUpdateView_Runnable, 2000);
					}

					// 设备控制返回数据
				} else if ("com.galdarix.action.MSG_COMMOND_RESULT".equals(intent.getAction())) {

					// Command results go through ControlResult first. A result containing the code
					// checked in setSpecialDeviceResultState stops here, before the type-specific
					// refresh.
					ControlResult(ConstHeartMethod.getResultList());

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

					// For type "19" polling only refreshes the clock used to find running
					// reservations.
					if (deviceType.equals("18")) {

					} else if (deviceType.equals("19")) {

						getNetTime();

					} else {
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

					// Type "18" refreshes the gas page and, while the service view is the one
					// shown, its gas data. Type "19" first tries the attribute codes in
					// setSpecialDeviceState, then rebuilds the pager for the codes in
					// updateMachineChange and refreshes the view after 1.5 s.
					if (deviceType.equals("18")) {
						// 更新热水电量
						gasWater.updateGasWaterPage();
						if (mServiceActivityNew.isShowServiceView() && !myActivityNew.isShowMyView()) {
							mServiceActivityNew.getGas();
						}
					} else if (deviceType.equals("19")) {

						Bundle mBundle = intent.getExtras();
						if (mBundle != null) {
							boolean isSpecialDevice = setSpecialDeviceState(
									mBundle.getString("MSG_DEVICE_ATTRIBUTE_CHANGE"));
							if (isSpecialDevice) {
								return;
							}

						}

						String machieChangeContent = intent.getExtras().getString("MSG_DEVICE_ATTRIBUTE_CHANGE");
						if (machieChangeContent != null) {
							updateMachineChange(machieChangeContent);
						}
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
		 * Reloads the device record and refreshes the boiler view for type "19", or the gas page
		 * for any other type.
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

	// Needs all seven status entries and looks at today's. When today's reservations are on but
	// none is running, the device set temperature is shown clamped to 16..30 and the band is
	// forced to 0. When they are off, the band follows the clamped setting: "22.0" shows 22° in
	// band 1. With a reservation running, the current band is kept.
	private void setHeaterBackGround() {

		// 供暖对象的状态值
		if (statusHeater != null && statusHeater.size() == 7) {
			String statusHeaterOff = statusHeater.get(curWeekday).getBookStatus();
			if (!isHeaterExecuting && statusHeaterOff.equals("ON")) {

				setTempStr = ConstHeartMethod.getHeaterSetTemper(ConstServerMethod.getMacId(this));

				if (!TextUtils.isEmpty(setTempStr)) {
					if (setTempStr.contains("."))
						setTempStr = setTempStr.substring(0, setTempStr.indexOf("."));

					setTemp = Integer.parseInt(setTempStr);
					setTemp = setTemp < 16 ? 16 : setTemp > 30 ? 30 : setTemp;
					temp_setted.setText(setTemp + "°");

				}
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

	public void homeKeyObserverListener() {
		// A home-key press sets the flag that makes onResume restart the SDK service.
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

	public void homeKeyObserverStopListener() {
		mHomeKeyObserver.stopListen();
	}

	/**
	 * 检查网络连接的版本号
	 */

	private void checkVersion() {
		// Versions are compared as numbers after removing the dots, so a server "2.1.0" becomes
		// 210 against a local "2.0.5" at 205, and the update dialog appears.
		if (NetUtils.isNetworkConnected(this)) {
			UserAPIGetVerison api = new UserAPIGetVerison();
			new ISSHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
				@Override
				public void OnRemoteApiFinish(BasicResponse response) {
					if (response.mRetCode.equals("00000")) {
						UserAPIGetVerison.GetVerisonResponse mr = (UserAPIGetVerison.GetVerisonResponse) response;
						if (!TextUtils.isEmpty(mr.version)) {
							String appVersion = getVersionName();
							if (!TextUtils.isEmpty(appVersion)) {
								appVersion = appVersion.replace(".", "");
								mr.version = mr.version.replace(".", "");
								long locationVersion = Long.parseLong(appVersion);
								long webVersion = Long.parseLong(mr.version);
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

		// Returns the versionName of this app's own package from the package manager.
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

		// Confirming opens the URL from the version response with a standard view intent;
		// cancelling does nothing.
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

	/**
	 * 热水背景颜色设置
	 */
	private void setHotWaterBackGround() {
		// With a tank and all seven status entries, today's status decides the band. A running
		// reservation on an "ON" day colours by its temperature. An "ON" day with nothing running
		// is band 0. An "OFF" day colours by the tank setting clamped to 35..70: "30" becomes 35
		// in band 0, and "55.0" becomes 55 in band 2. Tankless units colour by the device set
		// temperature.
		if (isTank()) {
			if (statusWater != null && statusWater.size() == 7) {

				String statusHeaterOff = statusWater.get(curWeekday).getBookStatus();
				if (isHotWaterExecuting && statusHeaterOff.equals("ON")) {
					if (exectHotWaterBean != null) {

						String temp = exectHotWaterBean.getTemperature();

						if (temp.contains("."))
							temp = temp.substring(0, temp.indexOf(".")).trim();
						int hotTmep = Integer.parseInt(temp);

						// 获取当前背景颜色
						hotWaterType = getType(hotTmep);
						// 设置背景颜色
						setBackgroundColor(hotWaterType);
					}
				} else if (!isHotWaterExecuting && statusHeaterOff.equals("ON")) {
					hotWaterType = 0;
					// 设置背景颜色
					setBackgroundColor(hotWaterType);

				} else if (statusHeaterOff.equals("OFF")) {

					String setTempStr = ConstHeartMethod.getHeaterTankTemp(this, ConstServerMethod.getMacId(this)).trim();
					if (!TextUtils.isEmpty(setTempStr)) {
						if (setTempStr.contains("."))
							setTempStr = setTempStr.substring(0, setTempStr.indexOf("."));
						int setTemp = Integer.parseInt(setTempStr);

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

		// Rebuilds the pager 0.5 s after the status first becomes 202, not on repeated reports of
		// 202.
		int type = BoilerControlUtil.getBoilerStatus(ConstServerMethod.getMacId(this));
		if (type == 202) {

			if (statusType != type) {
				mHandler.removeCallbacks(mUpdateViewPager_Runnable);
				mHandler.postDelayed(mUpdateViewPager_Runnable, 500);
			}
		}
		statusType = type;

	}

	public void openWifi(final Activity context) {
		// Confirming opens the Wi-Fi settings only if Wi-Fi is still not connected at that moment.
		DialogViews_typeAsk tDialog = new DialogViews_typeAsk(context, true, new DialogViews_typeAsk.DialogViews_ask() {
			@Override
			public void doOk() {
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
		// Hides the plus/minus buttons, the set-value caption and the isWenKong notice together.
		reduce_temper.setVisibility(View.INVISIBLE);
		increase_temper.setVisibility(View.INVISIBLE);
		temp_set_tv.setVisibility(View.INVISIBLE);
		isWenKongDevice_tv.setVisibility(View.INVISIBLE);
	}
}
