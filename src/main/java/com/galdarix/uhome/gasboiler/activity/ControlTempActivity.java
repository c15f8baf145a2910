/*
 * Lets the user pick a hot-water temperature from 35 to 70 degrees with a seek bar and arrow
 * buttons, and saves it. Intent extras choose the mode: the "热水" flag reads and writes the
 * immediate heater setting through ConstServerMethod, while any other flag edits the temperature
 * of a DateBean order and returns it as the activity result. onCreate reads the extras and the
 * current water temperature, then builds the views. onResume records view widths with pre-draw
 * listeners, and those widths feed the math that slides the degree label along above the thumb.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galdarix.app.smartwater.net.bean.DateBean;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.utils.HeaterHotWaterUtils;
import com.nineoldandroids.view.ViewPropertyAnimator;

import ellatia.consts.ConstHeartMethod;

public class ControlTempActivity extends Activity implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	/**
	 * Bounds of the selectable range. The seek bar runs from 0 to their difference, so progress 0
	 * means 35 degrees and progress 35 means 70.
	 */
	private int mMinTemperature = 35;
	private int mMaxTemperature = 70;
	private LinearLayout activity_control_temp;
	

	/**
	 * Seek bar position of the starting temperature, that is temp minus 35. It is kept as a field
	 * so the delayed positioning runnable can read it.
	 */
	private int tempProgress;
	private String flag;
	private int temp;

	private TextView mTemperatureView;
	private SeekBar mSeekBar;

	/**
	 * Pixel widths used to place the degree label. They stay 0 until onResume's pre-draw listeners
	 * and drawable lookup fill them in.
	 */
	private int mSeekBarWidth;
	private int mSeekBarThumbWidth;
	private int mTemperatureViewWidth;

	private static final String ORDER_BEAN = "orderBean";
	private DateBean mDateBean;
	private HeaterHotWaterUtils mHeaterHotWaterPub;
	
	private String curTempStr;
	private String firelight = "0";
	private String temp_setted;
	

	 boolean isWenkong = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_control_temp);
		dealLogicBeforeInitView();
		initView();
		
	}

	private String setTempStr;

	/**
	 * 预处理数据
	 */
	private void dealLogicBeforeInitView() {
		flag = getIntent().getStringExtra("flag");
		firelight = getIntent().getStringExtra("firelight");
		temp_setted = getIntent().getStringExtra("temp_setted");
		isWenkong = getIntent().getBooleanExtra("isWenkong", false);
		// Only the hot-water mode takes its target from the heater setting. Every other flag
		// expects a DateBean under ORDER_BEAN, and temp stays 0 if that bean is absent.
		if (flag.equals("热水")) {
			setTempStr = ConstServerMethod.getHeaterImmediately(this);
		} else {			
			mDateBean = getIntent().getParcelableExtra(ORDER_BEAN);
			if (mDateBean != null) {
				temp = Integer.valueOf(mDateBean.getTemperature());
			}
		}
		// The current water temperature drives the digit images and the background color,
		// separately from the chosen setting.
		curTempStr = ConstHeartMethod.getHeaterWaterStorage(ConstServerMethod.getMacId(this)).trim();
		mHeaterHotWaterPub = new HeaterHotWaterUtils(getApplicationContext());
	}

	/**
	 * 初始化ui
	 */
	private void initView() {
		
		findViewById(R.id.cantrol_temp_title).setBackgroundDrawable(null);
		activity_control_temp = (LinearLayout) findViewById(R.id.activity_control_temp);
		
		// 隐藏三点
		findViewById(R.id.title_bar_right_iv).setVisibility(View.GONE);
		// title
		TextView mTitle = (TextView) findViewById(R.id.title_bar_title);
		ImageView mLeftView = (ImageView) findViewById(R.id.title_bar_left_iv);
		TextView mRightView = (TextView) findViewById(R.id.title_bar_right_tv);

		//温度图标
		ImageView ten_temper = (ImageView) findViewById(R.id.ten_temper);
		ImageView bits_temper = (ImageView) findViewById(R.id.bits_temper);
		//加热图标
		ImageView heating_iv = (ImageView) findViewById(R.id.heating_iv);

		mTitle.setText(R.string.cantrol_temp);
		LinearLayout ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
		mLeftView.setImageResource(R.drawable.icon_arrow_left_white_p);
		mLeftView.setVisibility(View.VISIBLE);
		mRightView.setText(R.string.save);
		mRightView.setVisibility(View.VISIBLE);
		mRightView.setOnClickListener(this);

		// temperature view
		mTemperatureView = (TextView) findViewById(R.id.order_tv_temperature);
		
		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/roboto_light.ttf");
		mTemperatureView.setTypeface(face);
		mTemperatureView.setVisibility(View.INVISIBLE);

		//加热状态view
		TextView heating_status_tv = (TextView) findViewById(R.id.heating_status_tv);
		TextView current_status_tv = (TextView) findViewById(R.id.current_status_tv);
		
		
		// seek bar
		mSeekBar = (SeekBar) findViewById(R.id.heater_order_seekbar);
		ImageView mSeekBarLeftView = (ImageView) findViewById(R.id.order_iv_seekbar_left);
		ImageView mSeekBarRightView = (ImageView) findViewById(R.id.order_iv_seekbar_right);
		
		
		//温度和背景
		if(!TextUtils.isEmpty(curTempStr)){
			if (curTempStr.contains(".")) {
				curTempStr = curTempStr.substring(0, curTempStr.indexOf("."));
				curTempStr = curTempStr.trim();
			}
			int tempStrInt = Integer.parseInt(curTempStr);
			
			if(tempStrInt < 35){
				tempStrInt = 35;
			} else if(tempStrInt > 70){
				tempStrInt = 70;
			}
			
			int type = getType(tempStrInt);
			
			ten_temper.setImageBitmap(getTenNumRes(tempStrInt));
			bits_temper.setImageBitmap(getBitRes(tempStrInt));
			setBackgroundColor(type);
		}
		
		//当前状态
		try {
			if (temp_setted.equals("当前正常")) {
				current_status_tv.setTextColor(getResources().getColor(R.color.haier_color1));
			} else {
				current_status_tv.setTextColor(getResources().getColor(R.color.red));
			}
			current_status_tv.setText(temp_setted);
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//加热状态
		if (firelight.equals("0")) {
			heating_status_tv.setText("未加热");
			heating_iv.setVisibility(View.GONE);
		} else {
			heating_iv.setVisibility(View.VISIBLE);
			heating_status_tv.setText("正在加热");
		}
		
		
		// The hot-water setting is clamped into 35–70 before it becomes the starting temperature,
		// whereas an order bean's temperature is used as given.
		if (!TextUtils.isEmpty(setTempStr)) {
			int setHotWaterTemp = Integer.parseInt(setTempStr);
			if (setHotWaterTemp < 35) {
				temp = 35;
			} else if (setHotWaterTemp > 70) {
				temp = 70;
			} else {
				temp = setHotWaterTemp;
			}
			mTemperatureView.setText(new StringBuilder(String.valueOf(temp))
					.append("°").toString());
		}
		
		mSeekBar.setProgressDrawable(getResources().getDrawable(
				getSuitableSeekBarBg()));
		mSeekBar.setOnSeekBarChangeListener(this);
		// Max is 35, so each progress step is exactly one degree.
		mSeekBar.setMax(mMaxTemperature - mMinTemperature);
		mSeekBarLeftView.setOnClickListener(this);
		mSeekBarRightView.setOnClickListener(this);

		// temperature
		initViewFromIntent();
		// back button
		ll_title_left.setOnClickListener(this);
	}
	
	/**
	 * Maps a temperature to a color band: 51 and above gives 2, 43 to 50 gives 1, and anything
	 * lower gives 0. setBackgroundColor turns these into red, orange and blue backgrounds.
	 */
	public int getType(int temp) {
		int type = 0;
		
		if(temp >= 51){
			type = 2;
		} else if(temp >= 43){
			type = 1;
		}
		
		return type;
	}
	
	private Bitmap getTenNumRes(int curTemperature) {
		return mHeaterHotWaterPub.getTenNumBitmap(curTemperature);
	}

	private Bitmap getBitRes(int curTemperature) {
		return mHeaterHotWaterPub.getBitNumBitmap(curTemperature);
	}

	/**
	 * 获取界面上初始内容(不做其他操作)
	 */
	private void initViewFromIntent() {
		tempProgress = temp - mMinTemperature;
		mSeekBar.setProgress(tempProgress);
		mTemperatureView.setText(new StringBuilder(String.valueOf(temp))
				.append("°").toString());
		// The label is placed 10 ms later, using whatever widths onResume's listeners have
		// recorded by then. It stays invisible until it is placed.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Worked example: progress 10 with a 700 px bar, a 40 px thumb and an 80 px label
				// gives 10*660/35 = 188, minus (80-40)/2 = 20, for an offset of 168 px.
				moveTemperatureView(tempProgress * (mSeekBarWidth - mSeekBarThumbWidth) / (mMaxTemperature - mMinTemperature) - (mTemperatureViewWidth - mSeekBarThumbWidth) / 2);
				mTemperatureView.setVisibility(View.VISIBLE);
			}
		}, 10);
	}

	/**
	 * 获取seekbar宽度
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		// Each listener reads its view's width on the first pre-draw pass where that width is
		// nonzero, then removes itself so later frames skip the work. Returning true lets drawing
		// go ahead.
		ViewTreeObserver seekBarObserver = mSeekBar.getViewTreeObserver();
		seekBarObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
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
							mTemperatureViewWidth = mTemperatureView
									.getWidth();
						}
						if (mTemperatureViewWidth != 0) {
							mTemperatureView.getViewTreeObserver().removeOnPreDrawListener(this);
						}
						return true;
					}
				});

		// The thumb width comes from the drawable's intrinsic size, not from the laid-out seek
		// bar.
		mSeekBarThumbWidth = getResources().getDrawable(
				R.drawable.icon_seekbar_thumb).getIntrinsicWidth();
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_iv_seekbar_left:
			// The arrows move one step (getDiff). When the bar is already at 35 or 70 they show a
			// toast instead.
			if (mSeekBar.getProgress() > 0) {
				mSeekBar.incrementProgressBy(-getDiff());
			} else {
				HaierApplication.ShowToast(
						ControlTempActivity.this,
						getResources().getString(
								R.string.order_lower_min_temperature), 2000);
			}
			break;
		case R.id.order_iv_seekbar_right:
			if (mSeekBar.getProgress() < mMaxTemperature - mMinTemperature) {
				mSeekBar.incrementProgressBy(getDiff());
			} else {
				HaierApplication.ShowToast(
						ControlTempActivity.this,
						getResources().getString(
								R.string.order_higher_max_temperature), 2000);
			}
			break;
		// Back starts MainActivity explicitly rather than just returning, then closes this screen.
		case R.id.ll_title_left:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.title_bar_right_tv:
			// The first two characters of the label, such as "45" from "45°", are the chosen
			// degrees; every value in 35–70 has two digits.
			String tempStr = mTemperatureView.getText().toString()
					.substring(0, 2);
			if (flag.equals("热水")) {
				ConstServerMethod.setHeaterImmediately(this, tempStr);
			} else {
				// The order is read again from the launching intent. If it is absent, no result is
				// set.
				mDateBean = getIntent().getParcelableExtra(ORDER_BEAN);
				if (mDateBean != null) {
					mDateBean.setTemperature(tempStr);
					// The changed order goes back to the caller under the key it came in.
					setResult(RESULT_OK, new Intent().putExtra(ORDER_BEAN, mDateBean));
				}
			}
			// Set on save in both modes, whether or not an order result was set.
			MainActivity.mUpdateNowAdd = true;
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// The scale factor cancels out, so the temperature is simply 35 plus progress; progress 10
		// shows "45°".
		int temperature = mMinTemperature + (mMaxTemperature - mMinTemperature) * progress
				/ (mMaxTemperature - mMinTemperature);
		mTemperatureView.setText(new StringBuilder(String.valueOf(temperature))
				.append("°").toString());
		int temp;
		// Centers the label over the thumb. A label wider than the thumb shifts left by half the
		// difference, and a narrower one shifts right by half.
		if (mTemperatureViewWidth > mSeekBarThumbWidth) {
			temp = (mTemperatureViewWidth - mSeekBarThumbWidth) / 2;
			moveTemperatureView(progress * (mSeekBarWidth - mSeekBarThumbWidth)
					/ (mMaxTemperature - mMinTemperature) - temp);
		} else {
			temp = (mSeekBarThumbWidth - mTemperatureViewWidth) / 2;
			moveTemperatureView(progress * (mSeekBarWidth - mSeekBarThumbWidth)
					/ (mMaxTemperature - mMinTemperature) + temp);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * 移动温度图片
	 * 
	 * @param distance 水平位移
	 */
	private void moveTemperatureView(float distance) {
		// A zero-duration animation applies translationX at once, so the label jumps to its new
		// offset.
		ViewPropertyAnimator propertyAnimator = ViewPropertyAnimator
				.animate(mTemperatureView);
		propertyAnimator.translationX(distance);
		propertyAnimator.setDuration(0);
		propertyAnimator.start();
	}

	/**
	 * 单位差
	 */
	private int getDiff() {
		// The range divided by itself is always 1, so each arrow tap moves one degree.
		return (mMaxTemperature - mMinTemperature)
				/ (mMaxTemperature - mMinTemperature);
	}

	/**
	 * 获取适当尺寸的seekbar背景图
	 */
	private int getSuitableSeekBarBg() {
		// Only exact screen widths of 480, 540, 640, 720 or 1080 px pick a matching background.
		// Any other width falls back to the 720 version.
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int screenWidth = metric.widthPixels;
		int id = R.drawable.bg_seekbar_720;
		if (screenWidth == 480) {
			id = R.drawable.bg_seekbar_480;
		} else if (screenWidth == 540) {
			id = R.drawable.bg_seekbar_540;
		} else if (screenWidth == 640) {
			id = R.drawable.bg_seekbar_640;
		} else if (screenWidth == 720) {
			id = R.drawable.bg_seekbar_720;
		} else if (screenWidth == 1080) {
			id = R.drawable.bg_seekbar_1080;
		}
		return id;
	}

	/**
	 * Type values other than 0, 1 or 2 leave the background unchanged.
	 */
	public void setBackgroundColor(int type) {
		if (type == 2) {
			activity_control_temp.setBackgroundResource(R.drawable.bg_red_half);
		} else if (type == 1) {
			activity_control_temp.setBackgroundResource(R.drawable.bg_orange_half);
		} else if (type == 0) {
			activity_control_temp.setBackgroundResource(R.drawable.bg_common_blue);
		}
	}	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
