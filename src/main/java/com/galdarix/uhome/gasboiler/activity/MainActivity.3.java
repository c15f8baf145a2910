package com.galdarix.uhome.gasboiler.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galdarix.app.smartwater.db.HaierAppSqliteDB;
import com.galdarix.app.smartwater.net.bean.DeviceBean;
import com.galdarix.app.smartwater.net.bean.ReservationStatusBean;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.anim.GradualAnim;
import com.galdarix.uhome.gasboiler.anim.ScaleButton;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.fragment.FragmentMainLeft2;
import com.galdarix.uhome.gasboiler.service.StartSdkService;
import com.galdarix.uhome.gasboiler.utils.BoilerControlUtil;
import com.galdarix.uhome.gasboiler.utils.HeaterHotWaterUtils;
import com.galdarix.uhome.gasboiler.utils.PackageUtils;
import com.galdarix.uhome.uAnalytics.MobEvent;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "HandlerLeak", "ClickableViewAccessibility", "InflateParams" })
public class MainActivity extends SlidingFragmentActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, SeekBar.OnSeekBarChangeListener {
	
	String deviceType;
	
	private String tempMacId;
	private int curPager;
	
	// MAC id of the device this screen last showed; handleSlidemenuShow compares it with the
	// stored MAC to detect a device switch.
	public String mCrentDeviceId;
	
	private ArrayList<uSDKDeviceAlarm> deviceAlarmList;
	private Intent mIntent;
	private DeviceBean deviceBean;
	private String outDoorTemp;

	GasWater gasWater;
	LayoutInflater inflater;

	private ImageView separatorLine;
	private LinearLayout title_temp_layout;
	private TextView titleHeater, titleHotWater;
	private Button btnAddDevice;
	private RelativeLayout rlPager;
	private RelativeLayout add_device_layout;
	private ViewPager mPager;
	private RelativeLayout heater_layout;
	private LinearLayout gradient_linearLayout;
	public int SCREEN_WIDTH;
	public int SCREEN_HEIGHT;
	private Typeface face;

	private List<View> mOrderLists;
	private List<TextView> mNoOrderViews;
	
	private long startTime;
	
	public Context mContext;
	
	private List<Button> mHeaterNowBtns;
	private List<TextView> mHeaterTemps;
	private List<TextView> mHeaterTips;
	
	private List<ReservationStatusBean> statusHeater;
	private List<ReservationStatusBean> statusWater;
	
	SparseArray<Drawable> mHashMap2;
	SparseArray<Drawable> mHashMapResource;
	
	private GradualAnim mGradualAnim;
	
	private HeaterHotWaterUtils mHeaterHotWaterPub; // 公共方法类
	
	ServiceActivityNew mServiceActivityNew;
	MyActivityNew myActivityNew;

	FrameLayout activity_main_frame;

	private RelativeLayout mTitle;
	private TextView mTitleView;// 主标题
	private LinearLayout ll_title_left; // 标题栏左边内容，包括侧滑按钮与警告按钮
	private ImageView btnRight;// 右上角按钮
	private ImageView imgAlert;// 报警图标
	private LinearLayout mIndicator; // 翻页指示器
	private ImageView close;
	private ImageView open_order;
	private ImageView close_cover_iv;
	private TextView no_tank_tv;
	private ScaleButton reduce_temper;
	private ScaleButton increase_temper;
	private ImageView ten_temper;
	private ImageView bits_temper;

	private List<ImageView> mNewsDots;

	private RelativeLayout temper_status_linear;
	private LinearLayout temper_num_linear;
	private TextView isWenKongDevice_tv;
	private ImageView disconnected_tv;
	private TextView temp_set_tv;
	private TextView heater_cur_status;
	private ImageView heating_iv;
	private TextView temp_setted_lbl;
	private TextView temp_outdoor_lbl;
	public TextView temp_setted;
	private TextView temp_outdoor;
	private TextView mWeekday;
	
	
	private LinearLayout activity_main;

	private SlidingMenu sm;// 侧滑菜单
	
	// Boxed, so it is null until assigned; unboxing it before then throws a NullPointerException.
	public Boolean isShowing;
	
	public void setAddReduceInvisible() {
		// Skips the hide when the buttons are already invisible.
		if (reduce_temper.getVisibility()!= View.INVISIBLE) {
			setTemperINVISIBLE();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		inflater = LayoutInflater.from(this);
		mCrentDeviceId = ConstServerMethod.getMacId(this);

		activity_main_frame = (FrameLayout)findViewById(R.id.activity_main_frame);
		activity_main = (LinearLayout)findViewById(R.id.activity_main);

		// dealLogicBeforeInitView must run before initSlidingMenu, because the menu width is
		// computed from SCREEN_WIDTH, which is set there; initView must precede initBoilerView,
		// which uses mTitle and btnRight.
		dealLogicBeforeInitView();
		initSlidingMenu(savedInstanceState);
		initView();
		getNetTime();
		initBoilerView();
		setBoilerOnClick();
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
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Relies on dealLogicBeforeInitView having registered the receiver and created mIntent
		// during onCreate.
		this.unregisterReceiver(mBroadCastReceiver);
		stopService(mIntent);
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
		// The pager page is remembered only when neither the service view nor the "my" view covers
		// the screen and isClickLeft is set.
		if (!mServiceActivityNew.isShowServiceView()
				&& !myActivityNew.isShowMyView()) {
			if (HaierApplication.isClickLeft) {
				// curPager decides which indicator dot starts blue in initBoilerView.
				curPager = mPager.getCurrentItem();
				isShowing = false;
				gasWater.isShowToast = false;
			}
		}
		super.onPause();
	}
	
	
	private void dealLogicBeforeInitView() {
		SCREEN_WIDTH = HaierApplication.getInst().width;
		SCREEN_HEIGHT = HaierApplication.getInst().height;
		// 先停止再启动 service
		mIntent = new Intent(this, StartSdkService.class);
		stopService(mIntent);
		startService(mIntent);
		// This receiver is unregistered in onDestroy; registering it anywhere else as well would
		// leave one registration unmatched.
		mBroadCastReceiver = new LocalBroadCastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.galdarix.action.MSG_DEVICE_LOGIN");
		filter.addAction("com.galdarix.action.MSG_COMMOND_RESULT");
		filter.addAction("com.galdarix.action.MSG_ALARM");
		filter.addAction("com.galdarix.action.MSG_DEVICE_ATTRIBUTE_CHANGE");
		filter.addAction("com.galdarix.action.updateAlarmview");
		registerReceiver(mBroadCastReceiver, filter);
		// mContext is set before createFromAsset below reads it. onDestroy also passes it to
		// MobEvent.
		mContext = this;
		face = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/roboto_light.ttf");
		mGradualAnim = new GradualAnim();
		mHeaterHotWaterPub = new HeaterHotWaterUtils(getApplicationContext());
		deviceBean = HaierAppSqliteDB.getDeviceBeanByMac(this,
				ConstServerMethod.getUserId(this),
				ConstServerMethod.getMacId(this));
	}

	private LocalBroadCastReceiver mBroadCastReceiver;

	private void initView() {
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
	
	// When the menu is open, this closes it and reacts to the device now selected. The MAC id
	// "00000" shows the add-device layout. The same device only reloads its bean. A different
	// device is switched to only when HaierApplication.isClickLeft is set.
	private void handleSlidemenuShow(){
		if (sm.isMenuShowing()) {
			if (ConstServerMethod.getMacId(this).equals("00000")) {
				initAddDevLayout();
			} else if (mCrentDeviceId != null&&ConstServerMethod.getMacId(this) != null && mCrentDeviceId.equals(ConstServerMethod.getMacId(this))) {

				deviceBean = HaierAppSqliteDB.getDeviceBeanByMac(MainActivity.this,
						ConstServerMethod.getUserId(MainActivity.this),
						ConstServerMethod.getMacId(MainActivity.this));
				// Type "18" gets the plain blue background, and its alert icon is hidden.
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
			// Stored after toggle, so the next menu close compares against the device shown now.
			mCrentDeviceId = ConstServerMethod.getMacId(this);
		} else {
			toggle();
		}
	}

	// Falls back to the activity itself if mContext has not been set yet.
	public Context getContext(){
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
		// Replaces the offset taken from the dimension resource above.
		sm.setBehindOffset(50);
		// Menu is three quarters of the screen, e.g. 1080 px wide gives 810.
		sm.setBehindWidth((int)(0.75*SCREEN_WIDTH));
		
	}

	private void initBoilerView(){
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
		// Clearing the old dots and the list first keeps repeated calls from stacking a second set
		// of indicators.
		mIndicator.removeAllViews();
		mNewsDots = new ArrayList<ImageView>();
		// 7 个翻页指示点，当前页为蓝色
		for (int i = 0; i < 7; i++) {
			ImageView dot = new ImageView(getContext());
			dot.setLayoutParams(new LinearLayout.LayoutParams(10, 10));
			mNewsDots.add(dot);
			// If curPager is outside 0 to 6, every dot stays gray.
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

	// The tank check runs before the view updates so the dialog check comes first. The tank or
	// no-tank layout is applied last, over the other updates.
	private void updateHotWaterView(){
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

		// Status codes 200, 201 and 203 all lead to the power-off view update; any other status
		// leaves the view as it is.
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
}
