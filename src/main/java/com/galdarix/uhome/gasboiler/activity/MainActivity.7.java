package com.galdarix.uhome.gasboiler.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import com.galdarix.app.smartwater.net.bean.DateBean;
import com.galdarix.app.smartwater.net.bean.ReservationStatusBean;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.anim.GradualAnim;
import com.galdarix.uhome.gasboiler.anim.ScaleButton;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.dialog.DialogViews_typeAsk;
import com.galdarix.uhome.gasboiler.utils.HeaterHotWaterUtils;
import com.galdarix.uhome.gasboiler.utils.NetUtils;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import java.util.List;

import ellatia.consts.ConstHeartMethod;

@SuppressLint({"HandlerLeak","ClickableViewAccessibility","InflateParams" })
public class MainActivity extends SlidingFragmentActivity implements
		View.OnClickListener, View.OnTouchListener, View.OnLongClickListener,
		SeekBar.OnSeekBarChangeListener {

	FrameLayout activity_main_frame;
	
	boolean isSetTemp;
	LayoutInflater inflater;
	private PopupWindow pop;
	private int curPager;
	private long mExitTime;
	public Context mContext;
	
	
	/**
	 * title
	 */

	private TextView titleHeater;
	private TextView titleHotWater;



	/**
	 * waterheater
	 */
	private ImageView bits_temper;
	private ImageView ten_temper;
	private ScaleButton reduce_temper;
	private ScaleButton increase_temper;
	private ImageView separatorLine;
	private TextView isWenKongDevice_tv;
	private LinearLayout activity_main;
	private HeaterHotWaterUtils mHeaterHotWaterPub;
	String currentWaterStrorageTempr;

	int mMaxTemperToastNum;
	int mMinTemperToastNum;

	/**
	 * sildingmenu
	 */
	private SlidingMenu sm;

	

	
	private ViewPager mPager;// 页卡内容
	MyActivityNew myActivityNew;
	ServiceActivityNew mServiceActivityNew;
	
	public boolean mWaterOpenClose;// 控制热水的开关状态
    public boolean mHeaterOpenClose;// 控制采暖的开关状态
    private List<ReservationStatusBean> statusWater;
    private List<ReservationStatusBean> statusHeater;
    public boolean mOrderOpenClose;
    public boolean mHotWaterOrderStatus;
    private List<ImageView> mNewsDots;
    
	Runnable scaleDisappearAnim_runnable;
	Runnable mUpdateView_Runnable;
	
	@SuppressLint("ClickableViewAccessibility")
	private void setTempImg(int bit) {
		ten_temper.setImageBitmap(mHeaterHotWaterPub.getTenNumBitmap(bit));
		bits_temper.setImageBitmap(mHeaterHotWaterPub.getBitNumBitmap(bit));
	}

	// Pressing a temperature button cancels the pending view refresh and fade-out and starts the
	// repeating step; releasing stops both steps. Returning false lets the buttons still get their
	// click and long-click events.
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		switch (v.getId()) {
		case R.id.reduce_temper:
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Stays true while a temperature button is held down.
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

	Runnable increase_runnable;
	Runnable reduce_runnable;

	// Shows the toast only while the counter is 0, so holding the button past the limit shows it
	// once.
	public void setMaxTemperToast() {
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
			// mExitTime starts at 0, so the first press always shows the toast.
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
		View view = inflater.inflate(R.layout.open_order_pop, null);
		View apply = view.findViewById(R.id.order_apply);
		View reset = view.findViewById(R.id.order_reset);
		View close = view.findViewById(R.id.order_close);
		TextView close_tv = (TextView) view.findViewById(R.id.order_close_tv);
		
		// curPager indexes the reservation list for the shown page, so it must be below the list
		// size. An empty list keeps the last known status.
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
		// A background drawable, here fully transparent, is set so the popup can be dismissed by
		// touching outside it or by pressing back.
		ColorDrawable dw = new ColorDrawable(0);
		pop.setBackgroundDrawable(dw);
		pop.setFocusable(true);
	}

	// Measuring with UNSPECIFIED gives the view's natural height, even before it has been laid
	// out.
	public int getHeight(View view) {
		int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		return view.getMeasuredHeight();
	}

	DateBean orderItem;

	// The id picks the action run on confirm: 0 deletes orderItem, and the view ids close a device
	// or start heating at once. Any other id makes confirm do nothing.
	public void showDialog(String title, String content, final int id) {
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
						// If only the shown function is on, the whole machine is switched off; if
						// both are on, only the shown function is closed, so the other keeps
						// running.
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
             								// Closing hot water while heating stays on clears the
             								// stored-water temperature and hides its label.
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
								// Any pending view refresh is dropped and one is scheduled 1500 ms
								// later, so the screen is refreshed after the command instead of
								// in the middle of it.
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
		// Showing a dialog on a finishing activity would leak its window, so it is skipped.
		if(!isFinishing())
		   exitDialog.show();
	}

	int heatType;

	// Maps a temperature to a colour band 0 (blue), 1 (orange) or 2 (red). Heating uses 21 and 26
	// as bounds, hot water 43 and 51; for example, hot water at 45 gives 1 and heating at 20 gives
	// 0.
	public int getType(int temp) {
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
		
		// Title backgrounds are always set, but the main page is repainted only when the band
		// changes. Because heatType starts at 0, a first call with band 0 leaves the main page as
		// it is.
		if (heatType != type) { // changed
			setMainPageElementsBackgroundColor(type);
		}
		
		heatType = type;
	}

	private void setMainPageElementsBackgroundColor(int type) {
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
		// Only the dot for the current pager page takes the band colour.
		setDrawHashmapResource(mNewsDots.get(mPager.getCurrentItem()), mNewsDots_res);
	}

	private void setBackgroundDrawable( int selectedResId, int normalResId) {
		// The selected drawable goes to the title of the shown function, and the normal one to the
		// other title.
		setDrawHashmap(titleHeater, isHeater() ? selectedResId : normalResId);// 修改title 
		setDrawHashmap(titleHotWater, isHeater() ? normalResId : selectedResId);
	}

	Drawable mDrawable;
	Drawable mDrawableResource;
	
	
	SparseArray<Drawable> mHashMap2;
	SparseArray<Drawable> mHashMapResource;

	public MainHandler mHandler;

	// Drawables are cached per resource id, so views given the same id share one Drawable
	// instance. Backgrounds and image content use separate caches.
	public void setDrawHashmap(View mView, int resId) {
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
	
	// Hides both side views, shows the main frame again and updates the side menu.
	public void toMainFragment() {
		 ServiceActivityNew.runtime = "0";
		 HaierApplication.isClickLeft = true;
		 myActivityNew.unShowMyView();
		 mServiceActivityNew.unShowMyView();
		 activity_main_frame.setVisibility(View.VISIBLE);
		 handleSlidemenuShow();
	}
	
	// Opens the service view over the main frame, stops the gas water timer and closes the side
	// menu.
	public void toMainFragment1(){
		 activity_main_frame.setVisibility(View.GONE);
		 myActivityNew.unShowMyView();
		 destroyGasWaterTimer();
		 mServiceActivityNew.reStart();
		 mServiceActivityNew.showMyView();
		 toggle();
	}
	
	// Opens the personal view over the main frame, stops the gas water timer and closes the side
	// menu.
	public void toMainFragment2(){
		 activity_main_frame.setVisibility(View.GONE);
		 mServiceActivityNew.unShowMyView();
         destroyGasWaterTimer();
		 myActivityNew.showMyView();
		 toggle();
	}
}
