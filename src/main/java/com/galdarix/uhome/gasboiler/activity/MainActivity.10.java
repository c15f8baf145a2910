package com.galdarix.uhome.gasboiler.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.galdarix.app.smartwater.net.bean.DateBean;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.adapter.OrderPagerAdapter;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.utils.BoilerControlUtil;
import com.galdarix.uhome.gasboiler.utils.HotWaterControlUtil;
import com.galdarix.uhome.gasboiler.utils.NetUtils;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import java.util.ArrayList;
import java.util.Date;

import ellatia.consts.ConstHeartMethod;

@SuppressLint({ "HandlerLeak", "ClickableViewAccessibility", "InflateParams" })
public class MainActivity extends SlidingFragmentActivity implements
		View.OnClickListener, View.OnTouchListener, View.OnLongClickListener,
		SeekBar.OnSeekBarChangeListener {

	/**采暖是否打开*/
	public boolean mHeaterOpenClose;
	/**热水是否打开*/
	public boolean mWaterOpenClose;
	/**左右滑动选卡（此处为卡号）*/
	private int curPager;
	/**是否需要重新获取当前星期*/
	private boolean weekDayFlag;
	/**采暖温度类型*/
	private int setHeaterIndoorTemp;
	/**热水温度类型*/
	private int hotWaterType;
	/**是否正在执行采暖、热水任务*/
	private boolean isHeaterExecuting = false;
	private boolean isHotWaterExecuting = false;

	public boolean mMachineStatus;
	public Context mContext;
	public MainHandler mHandler;
	int curHour = 0;
	int curMinute = 0;
	private int curWeekday = 0;
	DateBean curOrderBean;
	private DateBean exectHeaterBean;
	private DateBean exectHotWaterBean;

	private OrderPagerAdapter mAdapter;
	private ViewPager mPager;

	/**主页Main Fragment可视化对象*/
	public TextView temp_setted;
	private TextView temp_setted_lbl;
	private TextView temp_set_tv;
	private TextView tvTemp;
	private TextView no_tank_tv;
	private ImageView disconnected_tv;
	private ImageView heating_iv;
	private LinearLayout temper_num_linear;
	private ImageView close_cover_iv;
	TextView tvTempDu;
	TextView mScenarioTimeView;
	TextView mScenarioTempratureView;
	TextView mScenarioNameView;
	ImageView mIconView;
	private Button btnHeatNow;

	int mHotWaterStatus;
	String bookStatus;
	String sendStatus;
	DateBean orderItem;
	Runnable mUpdateView_Runnable;

	private void checkOrderItemOpen(DateBean orderBean) {
		bookStatus = orderBean.getBookStatus();
		sendStatus = orderBean.getSendStatus();
		String day = orderBean.getWeekday();
		// Only the first day marked "1" in the weekday string counts, compared with curWeekday
		// where Monday is 0. A string with no "1" gives -1, which never matches, so the item is
		// drawn as normal.
		if(curWeekday == day.indexOf("1")){
			// Times must be "H:mm" text and the temperature an integer. Anything else throws
			// before any state changes.
			int beginHour = Integer.parseInt(orderBean.getBeginTime()
					.split(":")[0]);
			int endHour = Integer.parseInt(orderBean.getEndTime().split(":")[0]);
			int beginMinute = Integer.parseInt(orderBean.getBeginTime().split(
					":")[1]);
			int endMinute = Integer.parseInt(orderBean.getEndTime().split(":")[1]);
			int data = Integer.parseInt(orderBean.getTemperature());
			if (curHour == beginHour) {
				// Begin and end fall in the same hour: the slot is active from beginMinute up to,
				// but not including, endMinute.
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
			// The executing slot is kept as a new DateBean built from the item's fields.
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
		// Only types 0, 1 and 2 have colours. Any other type leaves the item's current colours in
		// place.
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
			// Link text uses the blue order colour with no underline.
			ds.setColor(mContext.getResources().getColor(
					R.color.order_text_blue));
			ds.setUnderlineText(false);
		}
	}

	// curPager is read before setAdapter because replacing a ViewPager's adapter puts it back on
	// page 0.
	public void updateViewPager() {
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
			// The weekday is re-read only once per setting of weekDayFlag, because getNetWeekday
			// also moves curPager to today.
			if(weekDayFlag) {
				getNetWeekday();
				weekDayFlag = false;
			}
		}
	};

	private SpannableString getClickableSpan(String str) {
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
							// Without the button, str is empty, so a tap always starts heating
							// instead of asking to cancel it.
							if (mImmediatelyState && str.equals("取消加热")) {
								showDialog("确定取消立即加热？", "取消后将不能为你提供即需热水",
										R.id.water_heater_now_btn);
							} else {
								ConstHeartMethod.setHeaterImmediately(tvTemp.getText().toString(), mContext,
										ConstServerMethod.getMacId(MainActivity.this));
								// Removing the pending refresh first leaves only one refresh
								// queued, 2.5 s after the latest tap.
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
		// The span covers characters 9 to 12 (end index 13 is exclusive), so str needs at least 13
		// characters or setSpan throws.
		spanableInfo.setSpan(new Clickable(l), 9, 13,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanableInfo;
	}

	// Date.getDay() gives Sunday as 0. It is shifted so Monday is 0 and Sunday is 6; Wednesday (3)
	// becomes 2. curPager is also moved to today.
	private void getNetWeekday() {
		Date date = new Date(System.currentTimeMillis());
		// 周一为0，周日为6
		if(date.getDay() == 0)
			curWeekday = 6;
		else
			curWeekday = date.getDay() - 1;
		curPager = curWeekday;
		mHandler.sendEmptyMessageDelayed(3, 1000L);
	}

	// Reads hour, minute and weekday from the device clock, with the same Monday-0 weekday mapping
	// as getNetWeekday.
	private void getNetTime() {
		Date date = new Date(System.currentTimeMillis());
		curHour = date.getHours();
		curMinute = date.getMinutes();
		if(date.getDay() == 0)
			curWeekday = 6;
		else
			curWeekday = date.getDay() - 1;
	}

	@Override
	public boolean onLongClick(View view) {
		// The long-pressed view's tag must be a DateBean.
		orderItem = (DateBean) view.getTag();
		if (NetUtils.isNetworkConnected(this)) {
			if (isMachinePowerOnAndStatus()) {
				int i = mPager.getCurrentItem();
				if (isHeater()) {
					mHeaterOpenClose = ConstHeartMethod
							.getHeaterOpen(ConstServerMethod.getMacId(this));
					if (mHeaterOpenClose) {
						// The day's list is looked up by the current page index. With only one
						// entry, the dialog warns that the whole day loses heating.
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
		// Returning false leaves the long press unconsumed, so the view's click can still fire on
		// release.
		return false;
	}

	public void checkAlarm(){
		mHotWaterStatus = HotWaterControlUtil.getHotWaterStatus(
				ConstServerMethod.getMacId(mContext));
		switch (mHotWaterStatus) {
			// Only hot water status 102 updates the alarm message; other statuses are ignored.
			case 102:
				updateAlarmMessage();
				break;
			default:
				break;
		}
	}

	public void updateView() {
		if(isInMainPage()){
			if(isHeater()){
				updateHeaterView();
			}else{
				updateHotWaterView();
			}
			setUpdateviewPagerType();
		}
		// The alarm check runs even when the main page is not shown.
		checkAlarm();
	}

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
		// Statuses 200, 201 and 203 show the disconnected icon. 202 checks power and the current
		// function. Other values leave the icon as it was.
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
							// Hot water that is switched off resets hotWaterType to 0 before the
							// fire icon is turned off.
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
		setBackgroundColor(0);
		setDrawHashmapResource(heating_iv, R.drawable.icon_heating_off);
		// The "未加热" label is set only in hot water mode; heating keeps its own label text.
		if(!isHeater()) temp_setted_lbl.setText("未加热");
	}
}
