package com.galdarix.uhome.gasboiler.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.galdarix.app.smartwater.net.bean.DateBean;
import com.galdarix.app.smartwater.net.bean.DeviceBean;
import com.galdarix.app.smartwater.net.bean.ReservationStatusBean;
import com.galdarix.uhome.gasboiler.adapter.OrderPagerAdapter;
import com.galdarix.uhome.gasboiler.anim.GradualAnim;
import com.galdarix.uhome.gasboiler.anim.ScaleButton;
import com.galdarix.uhome.gasboiler.dialog.DialogViews_typeAsk;
import com.galdarix.uhome.gasboiler.utils.HeaterHotWaterUtils;
import com.galdarix.uhome.gasboiler.utils.HomeKeyObserver;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * HandlerLeak is suppressed because the handler below is a static nested class. It reaches the
 * activity only through a weak reference, so queued messages cannot keep a finished activity
 * alive.
 */
@SuppressLint({"HandlerLeak", "ClickableViewAccessibility", "InflateParams"})
public class MainActivity extends SlidingFragmentActivity implements View.OnClickListener,
		View.OnTouchListener, View.OnLongClickListener, SeekBar.OnSeekBarChangeListener {

	/** Holds the activity weakly and drops pending messages once it is gone. */
	static class MainHandler extends Handler {
		/**
		 * The constructor always assigns this, so the null check in handleMessage only matters if
		 * that assignment changes.
		 */
		private WeakReference<MainActivity> mActs = null;

		public MainHandler(MainActivity act) {
			mActs = new WeakReference<MainActivity>(act);
		}

		/**
		 * While the activity is still reachable, each message is consumed with no action. Once the
		 * activity has been collected, the handler's whole queue is cleared.
		 */
		public void handleMessage(Message msg) {
			if (mActs != null) {
				MainActivity act = mActs.get();
				if (act != null) {
					return;
				} else {
					// A null token matches everything, so this drops every pending message and
					// posted runnable on this handler, not just the current one.
					removeCallbacksAndMessages(null);
				}
			}
		};
	}

	// This is static, so one value is shared by every MainActivity instance and outlives any
	// single activity.
	public static boolean mUpdateNowAdd = false;
	private LinearLayout ll_title_left, llTemp;
	public int SCREEN_HEIGHT;
	private Typeface face;
	private View[][] items;

	private TextView titleHeater, titleHotWater, tvTemp, temp_setted_lbl,
			temp_outdoor_lbl;
	private TextView mTitleView;
	public TextView temp_setted;
	private TextView temp_set_tv;
	private TextView temp_outdoor;

	private ScaleButton increase_temper, reduce_temper;
	private ImageView open_order,
			close_cover_iv, btnRight, heating_iv,
			bits_temper, ten_temper,disconnected_tv,close,imgAlert;
	private ImageView imgAdd;
	private Button btnAddDevice, btnHeatNow;
	private RelativeLayout heatNow, heater_layout, temper_status_linear,
			add_device_layout, mTitle;
	private LinearLayout temper_num_linear, gradient_linearLayout,activity_main;
	public Context mContext;
	FrameLayout activity_main_frame;
	// This is final with no initializer, so every constructor must assign it exactly once or the
	// class will not compile.
	public final String TAG;
	private ImageView separatorLine;
	float DEV_CONTROL_61900e;
	float DEV_CONTROL_61900f;
	float DEV_CONTROL_61901k;
	public int SCREEN_WIDTH;
	int curMinute;
	int curHour;
	public int heaterWeek;
	public boolean mOrderOpenClose = false;
	public boolean mHotWaterOrderStatus = false;
	public boolean mHeaterOpenClose = false;
	public boolean mWaterOpenClose = false;
	private int boilerStatus;
	private int hotWaterSetTemp;
	String hotWaterSetTempStr;
	private int hotWaterType;
	private int setHeaterIndoorTemp;
	ServiceActivityNew mServiceActivityNew;
	private int setHeaterTemp;
	int mHotWaterStatus;
	private int setTemp;
	String setTempStr;
	DateBean curDateBean, curOrderBean, orderItem;
	DateBean hotWaterCurDateBean;
	private DateBean exectHeaterBean;
	private DateBean exectHotWaterBean;
	private DateBean heaterDateBean;
	String deviceType;
	int heatType;
	private long startTime;
	Drawable mDrawable;
	Drawable mDrawableResource;
	private int curPager;
	private TextView mWeekday;
	private RelativeLayout rlPager;
	private ViewPager mPager;
	private OrderPagerAdapter mAdapter;
	private LinearLayout mIndicator;
	private ImageView arrowImg;
	Runnable increase_runnable;
	Runnable increaseVisible;
	Runnable reduce_runnable;
	Runnable scaleDisappearAnim_runnable;
	Runnable mAlphaShowAnimRunnable;
	Runnable changeReservationInfo_runnable;
	MyActivityNew myActivityNew;
	private TextView no_tank_tv;
	int mMinTemperToastNum;
	int mMaxTemperToastNum;

	private List<TextView> mHeaterTemps,mNoOrderViews;

	/**
	 * 滑屏布局
	 * */
	private SlidingMenu sm;
	private PopupWindow pop;

	public String mCrentDeviceId;
	private List<ReservationStatusBean> statusHeater,statusWater;
	private String outDoorTemp;
	private String firelight;

	private HeaterHotWaterUtils mHeaterHotWaterPub;

	public boolean mMachineStatus;

	private int type;
	private long mExitTime;

	private int curWeekday;
	private List<String> mWeekList;
	private String[] weekDay;
	private GradualAnim mGradualAnim;

	String orderStatus;
	String hotWaterOrderStatus;
	String bookStatus;
	String sendStatus;
	private boolean mAlarmStatus;
	private boolean isClickOrderClick;
	// This is a boxed Boolean that starts as null. Using it in a boolean condition before it is
	// assigned throws NullPointerException.
	public Boolean isShowing;
	private boolean isHeaterExecuting;
	private boolean isHotWaterExecuting;

	private List<Button> mHeaterNowBtns; // 立即加热按钮
	private List<TextView> mHeaterTips; // 加热设置部分提示语TextView
	private boolean weekDayFlag;
	private String tempMacId;

	private ArrayList<uSDKDeviceAlarm> deviceAlarmList;
	private LocalBroadCastReceiver mBroadCastReceiver;
	private DeviceBean deviceBean;
	private List<ImageView> mNewsDots	;
	boolean isGetNetWeekday;
	GasWater gasWater;
	private Intent mIntent;
	String wenKongTemperHeader;
	String currentWaterStrorageTempr;
	LinearLayout.LayoutParams params;
	// Keys are plain ints, so lookups avoid boxing. A key that was never put returns null.
	SparseArray<Drawable> mHashMap2;
	SparseArray<Drawable> mHashMapResource;
	LayoutInflater inflater;
	DialogViews_typeAsk tDialog;
	boolean tDialogHasbeenDealed;
	boolean initFlag;
	private List<View> mOrderLists;
	List<View> mListViews;
	TextView tvTempDu;
	private TextView isWenKongDevice_tv, heater_cur_status;
	private LinearLayout title_temp_layout;
	ImageView mImg_Item;
	TextView mScenarioTimeView;
	TextView mScenarioNameView;
	TextView mScenarioTempratureView;
	ImageView mIconView;
	Runnable mUpdateView_Runnable;
	private HomeKeyObserver mHomeKeyObserver;

	Runnable mUpdateViewPager_Runnable;

	boolean isSetTemp;

	boolean isWenKong = false;
	// Null is a third "not yet known" state alongside true and false. Unboxing it before a value
	// is set throws NullPointerException.
	private Boolean isPressHomeKey = null;
	private int statusType;

	Runnable control_runnable;

	public MainHandler mHandler;
}
