/*
 * Lets the user create or edit one heating scenario or hot-water reservation for a single weekday,
 * then saves or deletes it on the server. onCreate reads the launch extras first, because the type
 * ("HEATING" or "WATER") and the flag decide how initView sets up the title, the seek bar range
 * and the visible name field. In edit mode initViewFromIntent fills the controls from the passed
 * DateBean. Seek bar moves set the temperature label and slide it over the thumb. Saving builds a
 * DateBean from the controls, checks it with checkDateBean and sends a new-reservation or
 * change-reservation request; the delete button asks for confirmation and then calls
 * deleteReservationInfo.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galdarix.app.smartwater.net.ControlAPIChangeReservation;
import com.galdarix.app.smartwater.net.ControlAPIDeleteReservation;
import com.galdarix.app.smartwater.net.ControlAPINewReservation;
import com.galdarix.app.smartwater.net.HaierServerAPI;
import com.galdarix.app.smartwater.net.bean.DateBean;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.dialog.DialogViews_typeAsk;
import com.galdarix.uhome.gasboiler.utils.NetUtils;
import com.iss.loghandler.Log;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;

import net.simonvt.numberpicker.NumberPicker;

/**
 * 类名称：HeatingOrderActivity 类描述：新增or编辑 供暖、热水订单
 * 
 */
public class HeatingOrderActivity extends Activity implements
		SeekBar.OnSeekBarChangeListener, View.OnClickListener {

	/**
	 * Weekday index parsed from the WEEK_NUM extra; it indexes weekDay and the application's
	 * per-day lists, so it must lie in 0–6.
	 */
	private int mWeekNum;
	/**
	 * type selects heating ("HEATING") or hot water ("WATER"); flag is compared with "edit" and
	 * "add" and must be non-null.
	 */
	private String type,deviceId,flag;
	private DateBean mDateBean;
	/**
	 * That weekday's existing orders, taken from the application map for the current type;
	 * checkDateBean looks here for duplicates, and the delete dialog checks its size.
	 */
	private ArrayList<DateBean> mList;
	private EditText mScenarioViewEdit,mScenarioViewAdd;
	private TextView mTemperatureView;
	private SeekBar mSeekBar;
	/**
	 * Pixel widths captured by the pre-draw listeners and from the thumb drawable; they stay 0
	 * until measured, and every label offset is computed from them.
	 */
	private int mTemperatureViewWidth, mSeekBarWidth, mSeekBarThumbWidth;
	private NumberPicker mStartHoursView, mStartMinsView, mEndHoursView,
			mEndMinsView;
	private Button mDeleteBtn;
	static final String WEEK_NUM = "weekNum";
	static final String ORDER_BEAN = "orderBean";
	static final String TYPE = "type";
	static final String FLAG = "flag";
	private static final String TAG = "HeatingOrderActivity";
	private static final String STR_ZER = "0";
	/**
	 * mType starts as ORDER_TYPE_NEW and becomes ORDER_TYPE_EDIT only when initViewFromIntent
	 * receives a non-null bean; addOrEditOrder uses it to choose between the new and change
	 * requests.
	 */
	private static final int ORDER_TYPE_NEW = 1;
	private static final int ORDER_TYPE_EDIT = 2;
	// 最低温度
	private int mMinWaterTemp = 35;
	// 最高温度
	private int mMaxWaterTemp = 70;
	private int mMinHeaterTemp = 16;
	private int mMaxHeaterTemp = 30;
	private int mType = ORDER_TYPE_NEW;
	/**
	 * One-hot weekday masks indexed by mWeekNum; for example index 2 gives "0010000".
	 */
	private String[] weekDay = { "1000000", "0100000", "0010000", "0001000",
			"0000100", "0000010", "0000001" };
	/**
	 * Read from the "isWenkong" extra, which buildIntent does not set, so it is false unless the
	 * caller adds it; when true, the temperature area is hidden.
	 */
	boolean isWenKong = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before initView, which reads type, flag and mDateBean.
		dealLogicBeforeInitView();
		setContentView(R.layout.activity_heating_order);
		
		initView();
		View seekArea = findViewById(R.id.seekArea);
		if (isWenKong) {
			seekArea.setVisibility(View.INVISIBLE);
		}else {
			seekArea.setVisibility(View.VISIBLE);
		}
	}

	// 解析上个页面传递的参数，并且做一些预先处理
	private void dealLogicBeforeInitView() {
		// 初始化全局变量
		deviceId = ConstServerMethod.getMacId(this);
		mDateBean = (DateBean) getIntent().getParcelableExtra(ORDER_BEAN);
		// WEEK_NUM is sent as a string (see buildIntent); a missing or non-numeric value makes
		// parseInt throw.
		mWeekNum = Integer.parseInt(getIntent().getStringExtra(WEEK_NUM));
		type = getIntent().getStringExtra(TYPE);
		flag = getIntent().getStringExtra(FLAG);
		isWenKong = getIntent().getBooleanExtra("isWenkong", false);

		// When type is neither value, mList stays null; checkDateBean allows for that, but the
		// delete branch reads mList directly.
		if ("HEATING".equals(type)) {
			mList = HaierApplication.heaterDateBeanMap.get(mWeekNum);
		} else if ("WATER".equals(type)) {
			mList = HaierApplication.hotWaterDateBeanMap.get(mWeekNum);
		}
	}

	private void initView() {
		// 1、初始化头部布局
		findViewById(R.id.order_title_bar).setBackgroundResource(
				R.drawable.bg_title_black);
		TextView mTitleView = (TextView) findViewById(R.id.title_bar_title);
		ImageView mLeftView = (ImageView) findViewById(R.id.title_bar_left_iv);
		TextView mRightView = (TextView) findViewById(R.id.title_bar_right_tv);
		ImageView mRightImage = (ImageView)findViewById(R.id.title_bar_right_iv);
		mRightImage.setVisibility(View.GONE);

		mLeftView.setImageResource(R.drawable.icon_arrow_left_white_p);
		mLeftView.setVisibility(View.VISIBLE);
		mRightView.setText(R.string.save);
		mRightView.setVisibility(View.VISIBLE);
		mRightView.setOnClickListener(this);
		LinearLayout ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
		ll_title_left.setOnClickListener(this);

		View edit_name = findViewById(R.id.edit_name_ll);
		mScenarioViewEdit = (EditText) findViewById(R.id.edit_order_scenario_et);
		mScenarioViewAdd = (EditText) findViewById(R.id.add_order_scenario_et);
		TextView min_temp_tv = (TextView) findViewById(R.id.min_temp_tv);
		TextView max_temp_tv = (TextView) findViewById(R.id.max_temp_tv);

		// 底部删除按钮
		mDeleteBtn = (Button) findViewById(R.id.heating_water_delete_btn);
		mDeleteBtn.setOnClickListener(this);

		// 调节温度的SeekBar
		mSeekBar = (SeekBar) findViewById(R.id.order_seekbar);
		mTemperatureView = (TextView) findViewById(R.id.order_tv_temperature);
		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/roboto_light.ttf");
		mTemperatureView.setTypeface(face);
		mTemperatureView.setVisibility(View.INVISIBLE);

		mSeekBar.setProgressDrawable(getResources().getDrawable(
				getSuitableSeekBarBg()));
		mSeekBar.setOnSeekBarChangeListener(this);
		// Widths are unknown until layout, so each pre-draw listener stores its width the first
		// time it sees a non-zero measurement.
		ViewTreeObserver seekBarObserver = mSeekBar.getViewTreeObserver();
		seekBarObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (mSeekBarWidth == 0) {
					mSeekBarWidth = mSeekBar.getMeasuredWidth();
				}
				// Returning true lets the draw go ahead.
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
						return true;
					}
				});
		// The thumb width comes from the drawable's intrinsic width, so it is available before
		// layout.
		if (mSeekBarThumbWidth == 0) {
			mSeekBarThumbWidth = getResources().getDrawable(
					R.drawable.icon_seekbar_thumb).getIntrinsicWidth();
		}
		ImageView mSeekBarLeftView = (ImageView) findViewById(R.id.order_iv_seekbar_left);
		ImageView mSeekBarRightView = (ImageView) findViewById(R.id.order_iv_seekbar_right);
		mSeekBarLeftView.setOnClickListener(this);
		mSeekBarRightView.setOnClickListener(this);

		// 开始时间与结束时间的设置
		mStartHoursView = (NumberPicker) findViewById(R.id.startHours_NumberPicker);
		mStartMinsView = (NumberPicker) findViewById(R.id.startMins_NumberPicker);
		mEndHoursView = (NumberPicker) findViewById(R.id.endHours_NumberPicker);
		mEndMinsView = (NumberPicker) findViewById(R.id.endMins_NumberPicker);

		// The same formatter zero-pads picker labels and also builds the "HH:mm" strings in
		// initDateBean.
		mStartHoursView.setFormatter(mFormatter);
		mStartMinsView.setFormatter(mFormatter);
		mEndHoursView.setFormatter(mFormatter);
		mEndMinsView.setFormatter(mFormatter);

		mStartHoursView.setMaxValue(23);
		mStartHoursView.setMinValue(0);
		mStartHoursView.setFocusable(true);
		mStartHoursView.setFocusableInTouchMode(true);

		mStartMinsView.setMaxValue(59);
		mStartMinsView.setMinValue(0);
		mStartMinsView.setFocusable(true);
		mStartMinsView.setFocusableInTouchMode(true);

		mEndHoursView.setMaxValue(23);
		mEndHoursView.setMinValue(0);
		mEndHoursView.setFocusable(true);
		mEndHoursView.setFocusableInTouchMode(true);

		mEndMinsView.setMaxValue(59);
		mEndMinsView.setMinValue(0);
		mEndMinsView.setFocusable(true);
		mEndMinsView.setFocusableInTouchMode(true);

		// Heating uses 14 progress steps for 16–30°; water uses 35 steps for 35–70°. Each step is
		// one degree.
		if ("HEATING".equals(type)) {
			mSeekBar.setMax(14);
			mTitleView.setText("场景设置");
			mScenarioViewAdd.setHint("插入新场景");
			mTemperatureView.setText("16°");
			min_temp_tv.setText(mMinHeaterTemp + "°");
			max_temp_tv.setText(mMaxHeaterTemp + "°");

			// In heating edit mode the name is edited in its own field and the delete button stays
			// invisible; in water edit mode further down, the delete button is shown.
			if (flag.equals("edit")) {
				edit_name.setVisibility(View.VISIBLE);
				mScenarioViewAdd.setVisibility(View.GONE);
				mDeleteBtn.setVisibility(View.INVISIBLE);
				initViewFromIntent();
			} else {
				edit_name.setVisibility(View.GONE);
				mScenarioViewAdd.setVisibility(View.VISIBLE);
				mDeleteBtn.setVisibility(View.GONE);
				mSeekBar.setMax(14);
				mSeekBar.setProgress(0);
				// The 10 ms delay gives the pre-draw listeners time to store widths before the
				// label is positioned.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						// The progress term is zero here, so the label is only shifted left by
						// half the width difference to centre it over the thumb at the start of
						// the track.
						moveTemperatureView((mSeekBarWidth - mSeekBarThumbWidth)
								* 0 / 35
								- (mTemperatureViewWidth - mSeekBarThumbWidth)
								/ 2);
						mTemperatureView.setVisibility(View.VISIBLE);
					}
				}, 10);
			}
		} else {
			mSeekBar.setMax(35);
			mTitleView.setText("预约设置");
			mScenarioViewAdd.setHint("编辑预约名称");
			min_temp_tv.setText(mMinWaterTemp + "°");
			max_temp_tv.setText(mMaxWaterTemp + "°");
			mTemperatureView.setText("35°");
			edit_name.setVisibility(View.GONE);
			mScenarioViewAdd.setVisibility(View.VISIBLE);

			// For water, both add and edit use mScenarioViewAdd for the name; only the delete
			// button changes.
			if (flag.equals("edit")) {
				mDeleteBtn.setVisibility(View.VISIBLE);
				initViewFromIntent();
			} else {
				mDeleteBtn.setVisibility(View.GONE);
				mSeekBar.setMax(35);
				mSeekBar.setProgress(0);
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						moveTemperatureView((mSeekBarWidth - mSeekBarThumbWidth)
								* 0 / 35
								- (mTemperatureViewWidth - mSeekBarThumbWidth)
								/ 2);
						mTemperatureView.setVisibility(View.VISIBLE);
					}
				}, 10);
			}
		}

	}

	// 初始化数据，首先判断类型，编辑or添加
	// 控件的初始化：滑块、名称、起始时间＋结束时间、提示间距、类型
	private void initViewFromIntent() {
		Log.e(TAG, "initViewFromIntent()       mDateBean   " + mDateBean);
		if (mDateBean != null) {
			String orderTemp = mDateBean.getTemperature();
			int data, orderTemprature;
			// A non-numeric stored temperature is logged and then rethrown, which ends onCreate.
			try {
				data = Integer.parseInt(orderTemp);
			} catch (NumberFormatException e) {
				Log.e(TAG, "orderTemp format error");
				throw e;
			}
			// The stored temperature is clamped into range first, so the progress value below
			// stays within 0 to max.
			if ("HEATING".equals(type)) {
				mSeekBar.setMax(14);
				orderTemprature = getOrderTemprature(data, type);
				Log.i(TAG, "HEATER()       orderTemprature   "
						+ orderTemprature);
				mScenarioViewEdit.setText(mDateBean.getName());

				// 修改的时候光标在场景的最后
				CharSequence text = mScenarioViewEdit.getText();
				if (text instanceof Spannable) {
					Spannable spanText = (Spannable) text;
					// Puts the cursor after the last character of the restored name.
					Selection.setSelection(spanText, text.length());
				}

				mTemperatureView.setText(orderTemprature + "°");
				// Progress is the offset from the minimum; for example 22° for heating gives
				// progress 6.
				final int tempProgress = orderTemprature - mMinHeaterTemp;
				mSeekBar.setProgress(tempProgress);
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						// The thumb's left edge sits progress/max along the usable track (bar
						// width minus thumb width), and subtracting half of (label − thumb)
						// centres the label. Example: bar 600, thumb 40, label 60, progress 7 of
						// 14 gives 560·7/14 − 10 = 270.
						moveTemperatureView(tempProgress
								* (mSeekBarWidth - mSeekBarThumbWidth) / 14
								- (mTemperatureViewWidth - mSeekBarThumbWidth)
								/ 2);
						mTemperatureView.setVisibility(View.VISIBLE);
					}
				}, 10);
			} else {
				mSeekBar.setMax(35);
				orderTemprature = getOrderTemprature(data, type);
				Log.i(TAG, "Water()       orderTemprature   " + orderTemprature);
				mTemperatureView.setText(orderTemprature + "°");
				mScenarioViewAdd.setText(mDateBean.getName());
				final int tempProgress = orderTemprature - mMinWaterTemp;
				mSeekBar.setProgress(tempProgress);
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						moveTemperatureView(tempProgress
								* (mSeekBarWidth - mSeekBarThumbWidth) / 35
								- (mTemperatureViewWidth - mSeekBarThumbWidth)
								/ 2);
						mTemperatureView.setVisibility(View.VISIBLE);
					}
				}, 10);
			}
			// Begin and end times are expected in "HH:mm" form.
			initNumberPick(mDateBean.getBeginTime(), mStartHoursView,
					mStartMinsView);
			String endTime = mDateBean.getEndTime();
			// 结束时间若为24:00，转化为:00:00
			if (endTime.equals("24:00")) {
				endTime = "00:00";
			}
			initNumberPick(endTime, mEndHoursView, mEndMinsView);

			mType = ORDER_TYPE_EDIT;
		} else {
			// A null bean means a fresh order, so only hints and the mode are set and the controls
			// keep their defaults.
			if ("HEATING".equals(type)) {
				mScenarioViewAdd.setHint("插入新场景");
			} else if ("WATER".equals(type)) {
				mScenarioViewAdd.setHint("编辑预约名称");
			}
			mDeleteBtn.setVisibility(View.INVISIBLE);
			mType = ORDER_TYPE_NEW;
		}
	}

	// 判断订单的温度+合法性
	private int getOrderTemprature(int data, String type) {
		// Clamps into the type's range, for example heating 12 → 16 and 35 → 30, water 80 → 70;
		// any other type throws IllegalArgumentException.
		int orderTemprature;
		if ("HEATING".equals(type)) {
			if (data < mMinHeaterTemp) {
				orderTemprature = mMinHeaterTemp;
			} else if (data > mMaxHeaterTemp) {
				orderTemprature = mMaxHeaterTemp;
			} else {
				orderTemprature = data;
			}
		} else if ("WATER".equals(type)) {
			if (data < mMinWaterTemp) {
				orderTemprature = mMinWaterTemp;
			} else if (data > mMaxWaterTemp) {
				orderTemprature = mMaxWaterTemp;
			} else {
				orderTemprature = data;
			}
		} else {
			throw new IllegalArgumentException("incorrect param type: " + type);
		}
		return orderTemprature;
	}

	// 对于NumberPicker的初始化
	private void initNumberPick(String timeStr, NumberPicker hourPicker,
			NumberPicker minPicker) {
		if (!timeStr.contains(":")) {
			new RuntimeException("传输的" + timeStr + "不符合逻辑");
		}
		// Splits "HH:mm" into hour and minute parts; a string without ':' gives a single part, and
		// reading arrays[1] then throws.
		String[] arrays = timeStr.split(":");

		// 处理时的数据
		if (arrays[0].startsWith("0")) {
			// Drops one leading zero, so "08" becomes 8 and "00" becomes 0.
			hourPicker.setValue(Integer.valueOf(arrays[0].substring(1, 2)));
		} else {
			hourPicker.setValue(Integer.valueOf(arrays[0]));
		}

		// 处理分的数据
		if (arrays[1].startsWith("0")) {
			minPicker.setValue(Integer.valueOf(arrays[1].substring(1, 2)));
		} else {
			minPicker.setValue(Integer.valueOf(arrays[1]));
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Used both for user drags and for setProgress and incrementProgressBy calls, so the label
		// text and position follow every change.
		int temperature;
		int temp;
		if ("HEATING".equals(type)) {
			// With 14 steps over 14 degrees this reduces to 16 + progress; progress 5 gives 21°.
			temperature = mMinHeaterTemp + (mMaxHeaterTemp - mMinHeaterTemp)
					* progress / 14;
			mTemperatureView.setText(String.valueOf(temperature) + "°");
			// 两个不同的方向，取决于mTemperatureViewWidth与mSeekBarThumbWidth的大小关系
			if (mTemperatureViewWidth > mSeekBarThumbWidth) {
				// temp is half the width difference between label and thumb; the sign changes with
				// which one is wider so the label stays centred.
				temp = (mTemperatureViewWidth - mSeekBarThumbWidth) / 2;
				moveTemperatureView((mSeekBarWidth - mSeekBarThumbWidth)
						* progress / 14 - temp);
			} else {
				temp = (mSeekBarThumbWidth - mTemperatureViewWidth) / 2;
				moveTemperatureView((mSeekBarWidth - mSeekBarThumbWidth)
						* progress / 14 + temp);
			}
		} else {
			// Reduces to 35 + progress; progress 10 gives 45°.
			temperature = mMinWaterTemp + (mMaxWaterTemp - mMinWaterTemp)
					* progress / 35;
			mTemperatureView.setText(String.valueOf(temperature) + "°");
			if (mTemperatureViewWidth > mSeekBarThumbWidth) {
				temp = (mTemperatureViewWidth - mSeekBarThumbWidth) / 2;
				moveTemperatureView((mSeekBarWidth - mSeekBarThumbWidth)
						* progress / 35 - temp);
			} else {
				temp = (mSeekBarThumbWidth - mTemperatureViewWidth) / 2;
				moveTemperatureView((mSeekBarWidth - mSeekBarThumbWidth)
						* progress / 35 + temp);
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * 移动温度View（设置X就可以了）
	 */
	private void moveTemperatureView(float x) {
		// Duration 0 makes the translation take effect at once; only translationX changes, so the
		// layout position is unchanged.
		ViewPropertyAnimator propertyAnimator = ViewPropertyAnimator
				.animate(mTemperatureView);
		propertyAnimator.translationX(x);
		propertyAnimator.setDuration(0);
		propertyAnimator.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_iv_seekbar_left:
			if ("HEATING".equals(type)) {
				// Progress above 0 can step down by getDiff; at 0 a minimum-temperature toast is
				// shown instead.
				if (mSeekBar.getProgress() > 0) {
					mSeekBar.incrementProgressBy(-getDiff());
				} else {
					HaierApplication.ShowToast(this, getResources().getString(R.string.order_lower_min_temperature), 2000);
				}
			} else if ("WATER".equals(type)) {
				if (mSeekBar.getProgress() > 0) {
					mSeekBar.incrementProgressBy(-getDiff());
				} else {
					HaierApplication.ShowToast(this, getResources().getString(R.string.order_lower_min_temperature), 2000);
				}
			}
			break;
		case R.id.order_iv_seekbar_right:
			if ("HEATING".equals(type)) {
				// Steps up until progress reaches the max set for the type (14 or 35); at the max
				// a toast is shown.
				if (mSeekBar.getProgress() < 14) {
					mSeekBar.incrementProgressBy(getDiff());
				} else {
					HaierApplication.ShowToast(this, getResources().getString(R.string.order_higher_max_temperature), 2000);
				}
			} else if ("WATER".equals(type)) {
				if (mSeekBar.getProgress() < 35) {
					mSeekBar.incrementProgressBy(getDiff());
				} else {
					HaierApplication.ShowToast(this, getResources().getString(R.string.order_higher_max_temperature), 2000);
				}
			}
			break;
		case R.id.title_bar_right_tv:
			// Without a network connection nothing is built or sent.
			if (!NetUtils.isNetworkConnected(this)) {
				HaierApplication.ShowToast(this, "未连接网络，请检查网络连接", 2000);
				break;
			}
			// The bean is built from the current control values; the request is sent only if every
			// check in checkDateBean passes.
			DateBean bean = initDateBean();
			if (checkDateBean(bean)) {
				addOrEditOrder(bean);
			}

			break;
		case R.id.heating_water_delete_btn:
			// Reads mDateBean without a null check; the delete button is shown only in water edit
			// mode, where mDateBean was set.
			final String name = mDateBean.getName();
			Log.e(TAG, "onClick()       type   " + type);
			if ("HEATING".equals(type)) {
				Log.e(TAG, "onClick()       showDeleteDialog   " + type);
				// When this order is the last one left for the day, the warning says the whole day
				// will have no service; otherwise it mentions only this time slot.
				if (mList.size() == 1) {
					showDeleteDialog("确定删除“" + name + "”？", "删除该预约后，全天将不能为你提供采暖");
				} else {
					showDeleteDialog("确定删除“" + name + "”？", "删除该预约后，这段时间将不能为你提供采暖");
				}
			} else if ("WATER".equals(type)) {
				Log.e(TAG, "onClick()       showDeleteDialog   " + type);
				if (mList.size() == 1) {
					showDeleteDialog("确定删除“" + name + "”？", "删除该预约后，全天将不能为你提供热水");
				} else {
					showDeleteDialog("确定删除“" + name + "”？", "删除该预约后，这段时间将不能为你提供热水");
				}
			}
			break;
		case R.id.ll_title_left:
			finish();
			break;
		default:
			break;
		}

	}

	// 删除假设：1>警示提醒
	// 2、 删除的数据
	public void showDeleteDialog(String title, String content) {

		// 再次确认是否删除
		DialogViews_typeAsk dialog = new DialogViews_typeAsk(this, true,
				new DialogViews_typeAsk.DialogViews_ask() {

					@Override
					public void doOk() {
						// Deletion starts only after the user confirms.
						deleteReservationInfo();

					}

					@Override
					public void doCancel() {
					}
				});

		dialog.setTitleText(title);
		dialog.setContentText(content);
		dialog.show();
	}

	/**
	 * 校验订单
	 */
	private boolean checkDateBean(DateBean bean) {
		// Checks run in order and the first failure shows a toast and returns false: equal begin
		// and end times, empty name, name length outside 2–10, checkTime, then a duplicate in
		// mList.
		boolean boo = false;

		if (bean.getBeginTime().equals(bean.getEndTime())) {
			HaierApplication
					.ShowToast(HeatingOrderActivity.this, "您预约的时间不正确", 2000);
		} else {

			String name = null;
			// The name comes from the same field that initDateBean reads, chosen by type and flag.
			if ("HEATING".equals(type)) {
				if (flag.equals("add")) {

					name = mScenarioViewAdd.getText().toString().trim();
				} else {

					name = mScenarioViewEdit.getText().toString().trim();
				}
			} else {
				name = mScenarioViewAdd.getText().toString().trim();
			}

			Log.e(TAG, "addOrEditOrder()       name   " + name);

			if (TextUtils.isEmpty(name)) {
				if ("HEATING".equals(type)) {
					HaierApplication.ShowToast(this, "场景名称不能为空", 2000);
				} else {
					HaierApplication.ShowToast(this, "预约名称不能为空", 2000);
				}
			} else if (name.length() < 2 || name.length() > 10) {
				if ("HEATING".equals(type)) {
					HaierApplication.ShowToast(this, "场景名称长度2-10个字符", 2000);
				} else {
					HaierApplication.ShowToast(this, "预约名称长度2-10个字符", 2000);
				}
			} else {

				bean.setName(name);
				if (checkTime(bean)) {
					if (mList != null) {
						// Any existing order whose compare string matches the new bean counts as a
						// duplicate.
						for (DateBean date : mList) {
							if (compareOrder(date, bean)) {
								HaierApplication.ShowToast(this, "已经有此预约", 1000);
								return false;
							}
						}
					}
					boo = true;

				}
			}

		}
		return boo;

	}

	// true为有重复
	private boolean compareOrder(DateBean sourceBean, DateBean targetBean) {
		// Two orders match when their toCompareString results are equal.
		String targetBeanString = targetBean.toCompareString();
		String sourceBeanStriing = sourceBean.toCompareString();
		return (targetBeanString.equals(sourceBeanStriing));
	}

	private DateBean initDateBean() {
		// Times are zero-padded through mFormatter, so a 7:05 start becomes "07:05".
		DateBean bean = new DateBean();
		String startTime = mFormatter.format(mStartHoursView.getValue())
				+ ":"
				+ mFormatter.format(mStartMinsView.getValue());
		bean.setBeginTime(startTime);
		// 结束时间为00:00的时候，转化为23:59
		String endTime = mFormatter.format(mEndHoursView.getValue())
				+ ":"
				+ mFormatter.format(mEndMinsView.getValue());
		// An end picked as 00:00 is saved as 23:59, so an order running to midnight keeps a
		// positive duration in checkTime.
		if (endTime.equals("00:00")) {
			endTime = "23:59";
		}
		bean.setEndTime(endTime);

		// This weekday mask is built only for non-edit mode; addOrEditOrder sets the weekday again
		// anyway from weekDay or from the original bean.
		if (mType != ORDER_TYPE_EDIT) {
			String weekDay = "";
			for (int i = 0; i < 7; i++) {
				if (i == mWeekNum) {
					weekDay = weekDay + "1";
				} else {
					weekDay = weekDay + "0";
				}
			}
			bean.setWeekday(weekDay);
		}

		if ("HEATING".equals(type)) {
			if (flag.equals("add")) {

				bean.setName(mScenarioViewAdd.getText().toString().trim());
			} else {

				bean.setName(mScenarioViewEdit.getText().toString().trim());
			}
		} else {
			bean.setName(mScenarioViewAdd.getText().toString().trim());
		}
		// Keeps the first two characters of the label, such as "21" from "21°"; every value in
		// both ranges has two digits.
		bean.setTemperature(mTemperatureView.getText().toString().trim()
				.substring(0, 2));
		return bean;
	}

	private void addOrEditOrder(DateBean bean) {
		String deviceId = ConstServerMethod.getMacId(this);
		String userId = ConstServerMethod.getUserId(this);
		HaierServerAPI api;
		// New orders send the one-hot mask for mWeekNum; edits keep the original bean's weekday
		// and are sent with its book id.
		if (mType == ORDER_TYPE_NEW) {
			bean.setWeekday(weekDay[mWeekNum]);
			api = new ControlAPINewReservation(deviceId, userId, type, bean);
		} else {
			bean.setWeekday(mDateBean.getWeekday());
			api = new ControlAPIChangeReservation(deviceId,
					mDateBean.getBookId(), userId, bean);
		}
		new ISSHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {

			@Override
			public void OnRemoteApiFinish(BasicResponse response) {
				// "00000" is the success code; on success the screen closes.
				if (response.mRetCode.equals("00000")) {

					// 返回
					HeatingOrderActivity.this.finish();

				} else {
					// On failure the response info goes to HaierApplication.toLogin, and the retry
					// toast appears only when it returns true.
					boolean isToken = HaierApplication.toLogin(
							HeatingOrderActivity.this, response.mRetInfo);

					if (isToken)
						HaierApplication.ShowToast(HeatingOrderActivity.this,
								"存储失败，请重新尝试", 2000);
				}
			}

		});
		// The handler is attached to api before the request runs, so the callback receives the
		// response.
		ISSRestClient.execute(api, this);
	}

	// 结束时间-开始时间至少半小时
	// false时间太短
	// true时间合法
	private boolean checkTime(DateBean bean) {

		boolean boo = false;
		String startTime = bean.getBeginTime();
		String endTime = bean.getEndTime();

		if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(startTime)) {
			String[] sourceStartTime = startTime.split(":");
			String[] sourceEndTime = endTime.split(":");

			// Both times become minutes since midnight; for example "08:00" to "08:20" gives 480
			// and 500.
			int tarEndTim = Integer.parseInt(sourceEndTime[0]) * 60
					+ Integer.parseInt(sourceEndTime[1]);
			int tarStartTime = Integer.parseInt(sourceStartTime[0]) * 60
					+ Integer.parseInt(sourceStartTime[1]);

			// An end before the start is rejected, since the order cannot span midnight.
			if (tarEndTim < tarStartTime) {

				HaierApplication
						.ShowToast(HeatingOrderActivity.this, "预约开始时间不能晚于结束时间", 1000);

			} else {
				// The difference must be at least 30 minutes; 480 to 500 gives 20 and is rejected,
				// 480 to 510 is accepted.
				int compare = tarEndTim - tarStartTime;
				if (compare >= 30) {
					boo = true;
					Log.i(TAG, "大于半个小时了" + compare);

				} else if (compare < 30) {
					HaierApplication
							.ShowToast(HeatingOrderActivity.this, "最短预约时间为半小时",
									2000);
					Log.i(TAG, "没有大于半小时" + compare);
				}
			}
		}
		return boo;

	}

	// 滑块每次点击的变化值
	private int getDiff() {
		// Progress steps per button press: 14 / (30 − 16) = 1 for heating and 35 / (70 − 35) = 1
		// for water, so each press changes one degree.
		return ("HEATING".equals(type)) ? (14 / (mMaxHeaterTemp - mMinHeaterTemp))
				: (35 / (mMaxWaterTemp - mMinWaterTemp));
	}

	/**
	 * 获得滑动条背景
	 */
	private int getSuitableSeekBarBg() {
		int id = 0;
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		final int SCREEN_WIDTH = metric.widthPixels;

		// Picks a track background by exact screen width in pixels; any width not listed falls
		// back to the 720 drawable.
		if (SCREEN_WIDTH == 480) {
			id = R.drawable.bg_seekbar_480;
		} else if (SCREEN_WIDTH == 540) {
			id = R.drawable.bg_seekbar_540;
		} else if (SCREEN_WIDTH == 640) {
			id = R.drawable.bg_seekbar_640;
		} else if (SCREEN_WIDTH == 720) {
			id = R.drawable.bg_seekbar_720;
		} else if (SCREEN_WIDTH == 1080) {
			id = R.drawable.bg_seekbar_1080;
		} else {
			id = R.drawable.bg_seekbar_720;// 其他尺寸使用默认值
		}

		return id;
	}

	NumberPicker.Formatter mFormatter = new NumberPicker.Formatter() {

		@Override
		public String format(int value) {
			String temp;
			// Values below 10 get a leading "0", so 5 becomes "05" and 12 stays "12".
			if (value < 10) {
				temp = STR_ZER + String.valueOf(value);
			} else {
				temp = String.valueOf(value);
			}
			return temp;
		}
	};

	public static Intent buildIntent(Context context, String weekNum,
			DateBean bean, String type, String flag) {
		// weekNum is passed as a string and parsed in dealLogicBeforeInitView; bean may be null
		// for a new order.
		Intent intent = new Intent(context, HeatingOrderActivity.class);
		intent.putExtra(ORDER_BEAN, bean);
		intent.putExtra(WEEK_NUM, weekNum);
		intent.putExtra(TYPE, type);
		intent.putExtra(FLAG, flag);
		return intent;
	}

	public void deleteReservationInfo() {
		// Uses the deviceId read in dealLogicBeforeInitView and the book id of the order being
		// edited.
		final ControlAPIDeleteReservation api = new ControlAPIDeleteReservation(
				deviceId, mDateBean.getBookId(),
				ConstServerMethod.getUserId(this));

		new ISSHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {

			@Override
			public void OnRemoteApiFinish(BasicResponse response) {
				// On success the screen closes; on failure the server's message is shown when
				// toLogin returns true.
				if (response.mRetCode.equals("00000")) {

					// 返回
					HeatingOrderActivity.this.finish();

				} else {
					boolean isToken = HaierApplication.toLogin(
							HeatingOrderActivity.this, response.mRetInfo);

					if (isToken)
						HaierApplication.ShowToast(HeatingOrderActivity.this,
								response.mRetInfo, 2000);

				}
			}

		});

		ISSRestClient.execute(api, this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the list object obtained from the application map for this weekday, not a copy
		// held only by this screen.
		if (mList != null && mList.size() > 0) {
			mList.clear();
		}
	}
}
