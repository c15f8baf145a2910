package com.galdarix.uhome.gasboiler.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.galdarix.app.smartwater.net.bean.DateBean;
import com.galdarix.app.smartwater.net.bean.ReservationStatusBean;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.anim.GradualAnim;
import com.galdarix.uhome.gasboiler.anim.ScaleButton;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.utils.NetUtils;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import java.util.List;

import ellatia.consts.ConstHeartMethod;

/**
 *@category 主页面控件
 */
@SuppressLint({"HandlerLeak", "ClickableViewAccessibility", "InflateParams"})
public class MainActivity extends SlidingFragmentActivity implements
		View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, SeekBar.OnSeekBarChangeListener {

	private String firelight;
	private List<ImageView> mNewsDots;
	private int type;
	private String[] weekDay;
	private LinearLayout temper_num_linear;
	private Button btnHeatNow;
	private TextView titleHeater, titleHotWater,tvTemp;
	private ScaleButton increase_temper, reduce_temper;
	private TextView heater_cur_status ;
	private ImageView close;
	private ImageView open_order;
	private ViewPager mPager;
	private int curPager;
	private PopupWindow pop;
	private List<ReservationStatusBean> statusHeater;
	private List<ReservationStatusBean> statusWater;
	GasWater gasWater;
	public Context mContext;

	/** 当前选中的星期页 */
	public int heaterWeek ;
	/** 关闭打开信息 */
	public boolean mHeaterOpenClose;
	public boolean mWaterOpenClose ;
	
	public TextView temp_setted ;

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
				// One dot per weekday page, so mNewsDots must hold at least seven entries. The
				// selected dot is red for type 2, orange for type 1 and blue for type 0. For any
				// other type it keeps its previous drawable.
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
				// The selected page is stored before setTitleChoose runs.
				heaterWeek = position ;
					setTitleChoose(position);
			}
		});
	}

	@Override
	public void onClick(View v) {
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
		
			// The pending view refresh is cancelled and isClickOrderClick is set first.
			// settingOrderTemp only shows the picker for an "ON" day when isClickOrderClick is
			// true.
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
			// Thermostat mode applies only to the hot water tab, so it is cleared when switching
			// to heating.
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
				// The current week page is kept across the tab switch.
				curPager = mPager.getCurrentItem();
				HaierApplication.indexContent = "HEATING";
				getStatus(HaierApplication.indexContent);

				// Reservations are fetched only when the cached map is empty.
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
				// Status and reservations are loaded only for tank models. Other models just
				// redraw.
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
						// The switch state is read fresh on every click. The menu opens only when
						// the switch is on and the click is not a fast double click.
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
				// The same application slot is passed to ApplyOtherDayActivity in both modes. In
				// water mode it carries statusWater.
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
			if (isHeater()) {
				// Closing is attempted only once statuses have been loaded.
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
				// Any mode other than "WATER" does nothing here.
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
				if (isMachinePowerOnAndStatus()) {
					// 热水开关状态
					mWaterOpenClose = ConstHeartMethod.getHotWaterOpen(ConstServerMethod.getMacId(this));
					// 热水开关开启
					if (mWaterOpenClose) {
						boolean mImmediatelyState = ConstHeartMethod.getHeaterImmediatelyState(mContext,ConstServerMethod.getMacId(this));
						String heatString ;
						// With no button, the label is empty, so the cancel dialog is skipped and
						// immediate heating is requested.
						if(btnHeatNow == null){
							heatString = "" ;
						}else{
							heatString = btnHeatNow.getText().toString().trim() ;
						}
						// The cancel dialog needs both the device state and the button label to
						// say heating is in progress. Otherwise immediate heating is sent with the
						// shown temperature. Removing the refresh before posting it again leaves a
						// single refresh 2500 ms later.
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
				if (isMachinePowerOnAndStatus()) {
					// 热水开关状态
					mWaterOpenClose = ConstHeartMethod.getHotWaterOpen(ConstServerMethod.getMacId(this));
					// 热水开关开启
					if (mWaterOpenClose) {
						// This local hides the temp_setted field.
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
				Intent orderIntent = new Intent(mContext,HeatingOrderActivity.class);
				orderIntent.putExtra("flag", "add");
				curPager = mPager.getCurrentItem();
				// weekNum is passed as a string, for example page 3 becomes "3".
				orderIntent.putExtra("weekNum", curPager + "");
				orderIntent.putExtra("type", HaierApplication.indexContent);
				orderIntent.putExtra("isWenkong", isWenKong);
				startActivity(orderIntent);
			} else {
				showToast("网络连接异常，请连接网络");
			}
			break;
		case R.id.order_item_iv: // 预约信息修改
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
			// Any id not handled above closes the popup if it is showing.
			if (pop != null && pop.isShowing()) {
				pop.dismiss();
			}
			break;
		}
	}

	// Shows or hides the temperature picker for the current week page. For heating it acts only
	// when statuses are loaded. An "ON" day also needs a prior item click and a selected
	// reservation, while an "OFF" day always acts. For hot water, non-tank models and an empty
	// status list always act. A status list must be longer than curPager.
	private void settingOrderTemp(boolean isClickItem){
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

	// Set when the hot water tab shows a thermostat model. Reservation temperature editing is then
	// refused.
	boolean isWenKong;
	String orderStatus, hotWaterOrderStatus;
	private boolean isClickOrderClick;
	String wenKongTemperHeader;
	DateBean curDateBean, hotWaterCurDateBean;
	String currentWaterStrorageTempr;

	public MainHandler mHandler;
	Runnable mUpdateView_Runnable;
	Runnable increase_runnable,reduce_runnable,control_runnable ;
	Runnable increaseVisible;
	String deviceType;
}
