package com.galdarix.uhome.gasboiler.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.galdarix.app.smartwater.net.bean.DateBean;
import com.galdarix.app.smartwater.net.bean.ReservationStatusBean;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.utils.NetUtils;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ellatia.consts.ConstHeartMethod;

@SuppressLint({ "HandlerLeak", "ClickableViewAccessibility", "InflateParams" })
public class MainActivity extends SlidingFragmentActivity implements
		View.OnClickListener, View.OnTouchListener, View.OnLongClickListener,
		SeekBar.OnSeekBarChangeListener {
	public Context mContext; // Context
	LayoutInflater inflater;
	private View[][] items; // order's items
	private Typeface face; // ttf
	private Button btnHeatNow;// 定时 立即加热
	TextView tvTempDu;// 度的单位
	TextView mScenarioTempratureView; // 温度
	TextView mScenarioTimeView; // 时间
	ImageView mImg_Item;
	TextView mScenarioNameView;// 定时名字
	private RelativeLayout temper_status_linear;// 定时加热 温度
	private LinearLayout llTemp;// 水温
	private ImageView arrowImg;// 水温箭头
	private TextView tvTemp;// 水温
	private RelativeLayout heatNow;//立即加热
	private ImageView imgAdd;//加号

	public boolean mHeaterOpenClose; // 采暖开关
	public boolean mWaterOpenClose; // 热水开关

	// 预约状态
	private List<ReservationStatusBean> statusHeater;// 采暖定时
	private List<ReservationStatusBean> statusWater;// 热水定时
	String orderStatus; // 获得预约状态标识 热水以及采暖都使用
	String bookStatus; // 每一条预约状态
	String sendStatus; // 每一条预约执行状态

	private boolean isHeaterExecuting; // 采暖是否正在执行
	private boolean isHotWaterExecuting; // 热水是否正在执行

	boolean isWenKong; // 是否是温控器

	private List<Button> mHeaterNowBtns; // 采暖立即可暖一排button
	private List<View> mOrderLists; // 采暖 热水 预约列表
	private List<TextView> mNoOrderViews; // 采暖 热水 无预约的一排TextView
	private List<TextView> mHeaterTips; // 采暖 热水 提示文字
	private List<TextView> mHeaterTemps; // 热水温度
	private int type;// 水温状态
	List<View> mListViews;
	ImageView mIconView;

	// 立即加热
	public void showNowAddTempList(TextView txtTemp) {
		// 立即加热 温度
		String tempStr = ConstServerMethod.getHeaterImmediately(mContext);
		// The text is changed only in hot water mode with a non-empty temperature; otherwise it
		// keeps the layout's text.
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
		if (!isHeater() && !TextUtils.isEmpty(tempStr)) {
			// 显示水温
			if (mHeaterTemps.size() > 0) {
				for (TextView txtTemp : mHeaterTemps) {
					txtTemp.setText(tempStr);
				}
			}
			// Every button label follows the immediate-heating state, and the last day's button is
			// reached both through the list and through btnHeatNow.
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
							// Thermostat devices keep their tip text unchanged.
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
		// The lists are cleared so that repeated builds don't add to the previous seven pages.
		mListViews.clear();
		mOrderLists.clear();
		mNoOrderViews.clear();
		mHeaterNowBtns.clear();
		mHeaterTips.clear();
		mHeaterTemps.clear();
		// Power and display status are read once and used for all seven days.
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

			// These fields are overwritten on every pass, so after the loop they point at the last
			// day's views; the per-day copies are kept in the lists filled below.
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
				// A non-empty status list must hold one entry per day index 0..6, because it is
				// read with the same i as the date map.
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
								// The tank temperature is cut at the decimal point, not rounded,
								// e.g. "52.7" becomes 52, before it is parsed.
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
						// At this point mHeaterTemps, mHeaterNowBtns and mHeaterTips hold only the
						// earlier days' views, because this day's views are added at the end of
						// the loop; this day's temperature was already set by showNowAddTempList.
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

				// A null or empty list for the day falls through to the "no order" tip below.
				if (null != dateBeanList && dateBeanList.size() > 0) {
					// 按开始时间排序
					Collections.sort(dateBeanList, new Comparator<DateBean>() {

						@Override
						public int compare(DateBean lhs, DateBean rhs) {
							// Begin times are compared as numbers with the colon removed, e.g.
							// "08:30" becomes 830 and "13:05" becomes 1305, which sorts ascending;
							// an empty or non-numeric time throws NumberFormatException.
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
							// Heating temperatures are clamped to 16..30, and an empty value shows
							// 16, e.g. "12" shows 16 and "45" shows 30.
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
							// Hot water temperatures are clamped to 35..70, and an empty value
							// shows 35, e.g. "80" shows 70.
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
										// In hot water mode without a tank, an open item gets
										// neither the open nor the closed styling.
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
						// The id is the item's position in the day's sorted list, and the tag
						// holds its bean.
						list_item.setId(j);
						list_item.setOnClickListener(this);
						list_item.setOnLongClickListener(this);
						order_list.addView(list_item);
						// items was sized in initViews to 4 columns per day for heating and 3 for
						// hot water, so a day holding more entries than that throws
						// ArrayIndexOutOfBoundsException here; initViews must run before this
						// method.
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
						// Heating shows the add button only while a day has fewer than 3 entries;
						// otherwise the whole alert row is hidden.
						if (3 > dateBeanList.size()) {
							imgAdd.setVisibility(View.VISIBLE);
							tvTips.setVisibility(View.GONE);

							llAlert.setVisibility(View.VISIBLE);
						} else {
							llAlert.setVisibility(View.GONE);
						}
					} else {
						// Hot water keeps the tip row visible and hides the add button only once a
						// day has 2 or more entries.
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
						// The add button is clickable only while the switch just read is on.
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
					// With the machine off or its status hidden, the temperature row and the add
					// button are both disabled.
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

	// Styles whichever item views were inflated last, so it must be called after those fields are
	// set for the current item.
	private void setHeaterWaterColseView() {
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
		isHotWaterExecuting = false;
		items = null;// 预约dateBean Map 的显示定时框
		// 网络时间
		getNetTime();
		if (isHeater()) {
			// The column count is the most entries a day can show: 4 for heating and 3 for hot
			// water.
			items = new View[7][4];
			exectHeaterBean = null;
		} else {
			items = new View[7][3];
			exectHotWaterBean = null;
		}
		return initViewsChild(indexContent);
	}

	private DateBean exectHeaterBean; // 正在执行的采暖预约
	private DateBean exectHotWaterBean; // 正在执行的热水预约

	// 当前是否为采暖模式
	private boolean isHeater() {
		// The mode comes from the application-wide indexContent; null or any other value counts as
		// hot water.
		return "HEATING".equals(HaierApplication.indexContent);
	}

}
