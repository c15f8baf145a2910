package com.galdarix.uhome.gasboiler.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galdarix.app.smartwater.db.HaierAppSqliteDB;
import com.galdarix.app.smartwater.net.bean.DateBean;
import com.galdarix.app.smartwater.net.bean.DeviceBean;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.anim.ScaleButton;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.dialog.DialogViews_typeAsk;
import com.galdarix.uhome.gasboiler.utils.BoilerControlUtil;
import com.galdarix.uhome.gasboiler.utils.NetUtils;
import com.iss.loghandler.Log;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ellatia.consts.ConstHeartMethod;

@SuppressWarnings("unused")
@SuppressLint({ "InflateParams", "ClickableViewAccessibility", "HandlerLeak" })
public class MainActivity extends SlidingFragmentActivity implements View.OnClickListener, View.OnTouchListener,
		View.OnLongClickListener, SeekBar.OnSeekBarChangeListener {
	/** 上下文 */
	public Context mContext;
	/** 菜单 */
	private SlidingMenu sm;

	private LinearLayout llTemp;
	private ImageView arrowImg;

	/** 主标题栏 */
	private LinearLayout ll_title_left;
	private ImageView heating_iv;
	private RelativeLayout heatNow;
	private Button btnHeatNow;
	private ImageView btnRight;
	private LinearLayout mIndicator;
	public TextView temp_setted;
	private TextView temp_setted_lbl;
	private TextView temp_outdoor;
	private TextView temp_outdoor_lbl;
	private String outDoorTemp;
	private TextView titleHeater;
	private TextView titleHotWater;
	private ImageView open_order;
	private LinearLayout temper_num_linear;
	private RelativeLayout temper_status_linear;
	private TextView temp_set_tv;
	private ScaleButton increase_temper;
	private ScaleButton reduce_temper;
	private ImageView close_cover_iv;
	private ImageView disconnected_tv;
	// *** tab下方滑动模块
	private ViewPager mPager;// 页卡内容
	FrameLayout activity_main_frame;
	private Button btnAddDevice;
	public boolean mHotWaterOrderStatus;
	public boolean mWaterOpenClose;

	private TextView mWeekday;
	private List<String> mWeekList;

	private DateBean exectHeaterBean;
	private DateBean exectHotWaterBean;

	private String[] weekDay;
	String deviceType;
	String hotWaterSetTempStr;

	private DeviceBean deviceBean;
	private int setHeaterIndoorTemp;

	private int hotWaterSetTemp;

	private int hotWaterType;

	private String firelight;
	private TextView no_tank_tv;// 无水箱时的显示

	private TextView isWenKongDevice_tv;
	DateBean curOrderBean;

	public MainHandler mHandler;

	Runnable mUpdateView_Runnable;
	/** 是否完成 */
	boolean tDialogHasbeenDealed;
	/** 文控器 */
	boolean isWenKong;
	/** 获取文控温度前缀的头 */
	String wenKongTemperHeader;
	/** 当前水箱温度 */
	String currentWaterStrorageTempr;

	private void setHotWaterOpenStatus() {
		disconnected_tv.setVisibility(View.GONE);
		temp_setted.setVisibility(View.INVISIBLE);
		temp_setted_lbl.setVisibility(View.VISIBLE);
		temp_setted_lbl.setTextColor(getResources().getColor(R.color.haier_color1));
		temp_outdoor_lbl.setVisibility(View.GONE);
		temp_outdoor.setVisibility(View.GONE);
		close_cover_iv.setVisibility(View.GONE);
		// Only shows the numeric block for other devices; it is never hidden here for
		// temperature-controller devices.
		if (!isWenKong) {
			temper_num_linear.setVisibility(View.VISIBLE);
		}
		if (isTank()) {
			String hotWaterTankTempStr;
			if (mHotWaterOrderStatus) {
				if (curOrderBean == null) {
					// With no order bean the device's own hot water setpoint is used; an order
					// bean's temperature takes precedence.
					hotWaterSetTempStr = ConstHeartMethod.getHotWaterSetTemper(ConstServerMethod.getMacId(MainActivity.this)).trim();
				} else {
					hotWaterSetTempStr = curOrderBean.getTemperature();
					hotWaterSetTempStr = hotWaterSetTempStr.trim();
				}
				if (!TextUtils.isEmpty(hotWaterSetTempStr)) {
					if (hotWaterSetTempStr.contains(".")) {
						// Drops the fractional part before Integer.parseInt, which would throw on
						// a value like "55.0"; that becomes "55".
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
		// heatNow may be null here, unlike the other views this method touches.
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

	DialogViews_typeAsk tDialog;

	private DialogViews_typeAsk getHotWaterOkDialog() {
		// Created once and reused, so the title, text and listener are set only on first use.
		if (tDialog == null) {
			tDialog = new DialogViews_typeAsk(this, false, new DialogViews_typeAsk.DialogViews_ask() {

				@Override
				public void doOk() {
					ConstHeartMethod.setHeaterImmediately("0", mContext, ConstServerMethod.getMacId(MainActivity.this));
					// Removing first leaves at most one pending refresh, which runs 2.5 seconds
					// after OK.
					mHandler.removeCallbacks(mUpdateView_Runnable);
					mHandler.postDelayed(mUpdateView_Runnable, 2500);
					tDialogHasbeenDealed = true;
					showNowAddTemp(true);
				}

				@Override
				public void doCancel() {

				}
			});
			// The dialog can only be closed with its OK button; doCancel does nothing.
			tDialog.setCanceledOnTouchOutside(false);
			tDialog.setCancelable(false);
			tDialog.setTitleText("温馨提示");
			tDialog.setContentText("热水加热已完成，可以使用了");
			tDialog.setOK("我知道了");
		}
		return tDialog;
	}

	/** 检查热水加热情况弹窗 */
	private void checkHotWaterOkAndDialog() {
		currentWaterStrorageTempr = ConstHeartMethod.getHeaterWaterStorage(ConstServerMethod.getMacId(MainActivity.this)).trim();
		// The tank reading is parsed before the power check, so it must be numeric on every call,
		// powered on or not.
		float waterStrorageTempr = Float.parseFloat(currentWaterStrorageTempr);
		if (isMachinePowerOnAndStatus()) {
			if (mWaterOpenClose) {// 开启热水
				// This is the only place in this class that recomputes isWenKong, from the prefix
				// of the tank reading.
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

				// The button text "取消加热" is taken to mean immediate heating is running, even if
				// the stored immediate state says otherwise.
				if (mImmediatelyState || heatString.equals("取消加热")) {
					// 水加热完成弹窗处理
					if (Math.ceil(waterStrorageTempr) >= Integer.parseInt(tempStr)) {
						// The isShowing check keeps repeated polls from stacking the same dialog;
						// temperature-controller devices never get it.
						if (!getHotWaterOkDialog().isShowing() && !isWenKong) {
							getHotWaterOkDialog().show();
						}
					} else {
						// Resets the handled flag only while the tank is below target, so the next
						// time it reaches target counts as a new completion.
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
						// The numeric temperature block is only made visible for a positive tank
						// reading; otherwise its current visibility is kept.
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

	private boolean inReservationTime() {
		int idx = mPager.getCurrentItem();
		// The pager's current item must be a valid index into weekDay.
		String curWeekDay = weekDay[idx];
		DateBean dateBean = exectHeaterBean;
		// The starting value is overwritten here in either branch.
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
		// Order matters: the layout is reset first, then the flame icon, then the power views, and
		// the status check last so it can override the powered-on view.
		displayBoilerView();
		setFlameStatusImg();
		handleMachinePowerViewUpdate();
		doHeaterPowerOnNetOperations();
	}

	private void doHeaterPowerOnNetOperations() {
		if (!sm.isMenuShowing()) {
			// Outdoor temperature is only refreshed while the side menu is closed. With no value
			// it shows blanks and dims the label.
			if (!TextUtils.isEmpty(outDoorTemp)) {
				temp_outdoor_lbl.setTextColor(getResources().getColor(R.color.haier_color1));
				temp_outdoor.setText(outDoorTemp + "°");
			} else {
				temp_outdoor.setText("   ");
				temp_outdoor_lbl.setTextColor(getResources().getColor(R.color.haier_color1_transparent_30));
			}
		}

		// Status codes 200, 201 and 203 all force the powered-off view. Any other code leaves the
		// view set by handleMachinePowerViewUpdate.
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
			// INVISIBLE rather than GONE, so the layout keeps its space when there is no tank.
			temper_status_linear.setVisibility(isTank() ? View.VISIBLE : View.INVISIBLE);
			temp_outdoor.setVisibility(View.GONE);
			temp_outdoor_lbl.setVisibility(View.GONE);
			temp_setted.setVisibility(View.INVISIBLE);
			temp_setted_lbl.setTextColor(getResources().getColor(R.color.haier_color1));
			temp_setted_lbl.setText("未加热");
			// The hot water background follows the type derived from the setpoint; the heater
			// background follows the indoor setpoint itself.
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
		// With no network the powered-off view is shown whatever the last known power state.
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
		// INVISIBLE keeps the surrounding layout from shifting when the controls are hidden.
		reduce_temper.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		increase_temper.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		temp_set_tv.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}

	public void setTitleChoose(int item) {
		// The week names are loaded on first use. item must be a valid index into that array.
		if (mWeekList == null || mWeekList.size() == 0) {
			mWeekList = Arrays.asList(getResources().getStringArray(R.array.week));
		}
		mWeekday.setText(mWeekList.get(item));
	}

	private void setOnClick() {
		ll_title_left.setOnClickListener(this);

		btnRight.setOnClickListener(this);

		btnAddDevice.setOnClickListener(this);

		sm.setOnClosedListener(new SlidingMenu.OnClosedListener() {

			@Override
			public void onClosed() {
				// The MAC id "00000" is treated as no bound device, so the add-device layout is
				// shown.
				if (ConstServerMethod.getMacId(MainActivity.this).equals("00000")) {
					initAddDevLayout();
				} else {
					deviceBean = null;
					deviceBean = HaierAppSqliteDB.getDeviceBeanByMac(MainActivity.this, ConstServerMethod.getUserId(MainActivity.this),
							ConstServerMethod.getMacId(MainActivity.this));
					if (deviceBean != null) {
						deviceType = deviceBean.getTypeBean().getType();
						// Only switches device when the main frame is showing and the menu was
						// closed after a left-side click.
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

}
