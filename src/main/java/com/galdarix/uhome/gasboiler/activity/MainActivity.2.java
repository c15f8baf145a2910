package com.galdarix.uhome.gasboiler.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import com.galdarix.app.smartwater.net.bean.DateBean;
import com.galdarix.app.smartwater.net.bean.ReservationStatusBean;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.anim.GradualAnim;
import com.galdarix.uhome.gasboiler.anim.ScaleButton;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.dialog.DialogViews_typeAsk;
import com.galdarix.uhome.gasboiler.utils.NetUtils;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ellatia.consts.ConstHeartMethod;

@SuppressLint({ "HandlerLeak", "ClickableViewAccessibility", "InflateParams" })
public class MainActivity extends SlidingFragmentActivity implements
		View.OnLongClickListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener,
		View.OnTouchListener {

	public final String TAG = "MainActivity";
	public Context mContext;
	
	private int setHeaterTemp;//记录当前设置的温度
	
	private int setHeaterIndoorTemp;//暖气设定室内温度对应的类型
	
	private int setTemp;
	
	DateBean curDateBean;
	DateBean curOrderBean;//当前处于开启预约的预约时间bean
	DateBean hotWaterCurDateBean;
	public int heaterWeek = 0;
	private int curWeekday;
	private int curPager;
	
	//标识预约开关是否打开
	public boolean mOrderOpenClose = true;
	public boolean mHotWaterOrderStatus = true;
	public boolean mHeaterOpenClose = true;
	public boolean mWaterOpenClose = true;
	
	private String firelight = "0";
	
	private ViewPager mPager;
	
	private ScaleButton reduce_temper;
	private ScaleButton increase_temper;
	
	private GradualAnim mGradualAnim;
	
	private TextView temp_set_tv;
	
	private List<ReservationStatusBean> statusHeater = new ArrayList<ReservationStatusBean>();
	private List<ReservationStatusBean> statusWater = new ArrayList<ReservationStatusBean>();
	
	// Entry i has a single '1' at position i, e.g. weekDay[2] is "0010000".
	private String[] weekDay = {"1000000","0100000","0010000",
			"0001000","0000100","0000010","0000001"};

	String orderStatus = "";
	String hotWaterOrderStatus = "";

	String bookStatus = "";
	String sendStatus = "";
	
	private boolean mAlarmStatus = false;
	
	private boolean isClickOrderClick = false;
	
	public TextView temp_setted;
	public Boolean isShowing = false;
	
	private boolean isHeaterExecuting = false;//暖气执行
	private boolean isHotWaterExecuting = false;//热水执行
	
	private DateBean heaterDateBean;//暖气预约的 bean
	private DateBean exectHeaterBean;//暖气正在执行的 bean
	
	
	//恢复显示的设定温度并隐藏温度调节控件
	Runnable scaleDisappearAnim_runnable = new Runnable() {
		@Override
		public void run() {
			// Restores the display only while the adjust controls are visible. With no network it
			// returns early, leaving temp_set_tv shown and isClickOrderClick unchanged.
			if (reduce_temper.isShown()) {
				if (isHeater()) {
					if (NetUtils.isNetworkConnected(MainActivity.this)) {
						String setHeaterIndorrTemp = "0";
						if (exectHeaterBean != null) {
							setHeaterIndorrTemp = exectHeaterBean.getTemperature();
						}else {
							setHeaterIndorrTemp = ConstHeartMethod.getHeaterIndoorTemp(MainActivity.this, ConstServerMethod.getMacId(MainActivity.this));
						}
						// Throws NumberFormatException if the stored or bean temperature is not an
						// integer string. The result is clamped to 16–30, e.g. 12 → 16 and 35 →
						// 30.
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
			
			isClickOrderClick = false;
		}
	};
	
	DialogViews_typeAsk tDialog = null;
	boolean tDialogHasbeenDealed = false;
	
	boolean isWenKong = false;
	String wenKongTemperHeader = "100";
	
	String currentWaterStrorageTempr = "";

	private int hotWaterSetTemp;//记录当前设置的热水温度
	private int hotWaterType;
	
	Runnable mAlphaShowAnimRunnable = new Runnable() {
		
		@Override
		public void run() {
			mGradualAnim.alphaShowAnim(reduce_temper); 
			mGradualAnim.alphaShowAnim(increase_temper);
		}
	};
	
	boolean isSetTemp=false;
	//增加温度
	Runnable increase_runnable = new Runnable() {
		@Override
		public void run() {
			if (isHeater()) {
				if (setTemp == 30) {
					//2s 后下发设置的温度
					mHandler.removeCallbacks(control_runnable);
					mHandler.postDelayed(control_runnable, 2000);
				}
				// Heater range is 16–30. A value outside it, such as 0, is left unchanged and only
				// triggers the max toast. At exactly 30 the send is still rescheduled with no
				// step.
				if (setTemp >= 16 && setTemp < 30) {
					setTemp++;
					type = getType(setTemp);
					setHeaterIndoorTemp = getType(setTemp);
					temp_setted.setText(setTemp + "°");
					setTempImg(setTemp);
					setBackgroundColor(type);
					
					//2s 后下发设置的温度
					mHandler.removeCallbacks(control_runnable);
					mHandler.postDelayed(control_runnable, 2000);
					
					mMaxTemperToastNum = 0;
				}else {
					setMaxTemperToast();
				}
			}else if (isTank()) {
				// A value below 35 is snapped to 35 and then stepped in the same tick. Example: 20
				// → 35 → 36.
				if (hotWaterSetTemp <35) {
					hotWaterSetTemp = 35;
				}
				if (hotWaterSetTemp == 70) {
					mHandler.removeCallbacks(control_runnable);
					mHandler.postDelayed(control_runnable, 2000);
				}
				// Tank range is 35–70. The order bean is synced only while mHotWaterOrderStatus is
				// true.
				if (hotWaterSetTemp >= 35 && hotWaterSetTemp < 70) {
					hotWaterSetTemp++;
					hotWaterType = getType(hotWaterSetTemp);
					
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
				// Non-tank hot water range is 35–60.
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
	// Reset to 0 after each successful step, so the toast counters only grow while the value sits
	// at a bound.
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
					
					// Updated whenever the bean exists, without checking mHotWaterOrderStatus.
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
		@Override
		public void run() {
			if (NetUtils.isNetworkConnected(MainActivity.this)) {
				if (isHeater()) {
					if (statusHeater.size() > 0) {
						orderStatus = statusHeater.get(curPager).getBookStatus();
						if ("ON".equals(orderStatus)) {
							if (curDateBean != null) {
								// The bean and temperature are copied here, so
								// changeReservationInfo_runnable sees the values from this moment
								// even if curDateBean changes during the 200 ms delay.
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
						ConstHeartMethod.setHotWaterTemper(hotWaterSetTemp + "", mContext, ConstServerMethod.getMacId(MainActivity.this));
					}
				}
			}else {
				showToast("网络连接异常，请连接网络");
			}
		}
	};
	
	SparseArray<Drawable> mHashMap2 = new SparseArray<Drawable>();
	SparseArray<Drawable> mHashMapResource = new SparseArray<Drawable>();
	
	private int type;
	
	// The bean is chosen by isHeater() when this runs, not when it was posted.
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
	
	// Message codes: 1 checks hot water state, 3 moves the pager to the weekday fetched from the
	// server, 5 fetches the reservation for the current mode. The base handleMessage runs first.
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
	
	private List<Button> mHeaterNowBtns = new ArrayList<Button>();
	private List<TextView> mHeaterTips = new ArrayList<TextView>();
	private List<TextView> mHeaterTemps = new ArrayList<TextView>();
	private List<View> mOrderLists = new ArrayList<View>();
	
	/**显示 当日暂无预约的的提示*/
	private List<TextView> mNoOrderViews = new ArrayList<TextView>();
	
	List<View> mListViews = new ArrayList<View>();
	
	private boolean weekDayFlag = true;	
	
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
	
	private int statusType = 0;

	// Holds the activity only through a WeakReference. Once the activity is collected, every
	// pending callback and message is dropped, including the self-reposting increase and reduce
	// runnables.
	static class MainHandler extends Handler{
		private WeakReference<MainActivity> mActs = null;
		
		public MainHandler(MainActivity act) {
			mActs = new WeakReference<MainActivity>(act);
		}
		
		public void handleMessage(android.os.Message msg) {
			if (mActs != null) {
				MainActivity act = mActs.get();
				if (act == null) {
					//界面已回收，清除所有待处理消息
					removeCallbacksAndMessages(null);
					return;
				}
			}
		};
	}
}
