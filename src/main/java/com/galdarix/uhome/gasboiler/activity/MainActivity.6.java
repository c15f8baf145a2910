package com.galdarix.uhome.gasboiler.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import com.galdarix.app.smartwater.net.bean.DateBean;
import com.galdarix.app.smartwater.net.bean.ReservationStatusBean;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.anim.ScaleButton;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.utils.BoilerControlUtil;
import com.galdarix.uhome.gasboiler.utils.NetUtils;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import java.util.ArrayList;
import java.util.List;

import ellatia.consts.ConstHeartMethod;

@SuppressLint({"HandlerLeak", "ClickableViewAccessibility", "InflateParams"})
public class MainActivity extends SlidingFragmentActivity implements View.OnClickListener, View.OnTouchListener,
	View.OnLongClickListener, SeekBar.OnSeekBarChangeListener {

    public TextView temp_setted;
    private TextView temp_set_tv;

    private int setHeaterIndoorTemp;
    public boolean mHeaterOpenClose, mWaterOpenClose;
    private int boilerStatus;
    private int type; // 区分温度的颜色深浅
    private ViewPager mPager;
    public Context mContext;
    private int setTemp;
    private int curPager;
    private int hotWaterType;
    private int hotWaterSetTemp;
    private DateBean exectHeaterBean;
    private View[][] items;
    private List<ReservationStatusBean> statusHeater;
    private List<ReservationStatusBean> statusWater;
    String setTempStr;
    String hotWaterSetTempStr;
    String orderStatus;
    String hotWaterOrderStatus;
    DateBean curDateBean;
    boolean initFlag;
    DateBean hotWaterCurDateBean;
    private ScaleButton reduce_temper;

    Runnable changeReservationInfo_runnable;
    Runnable increase_runnable;
    Runnable increaseVisible;
    Runnable reduce_runnable;
    Runnable control_runnable;
    Runnable scaleDisappearAnim_runnable;
    Runnable mAlphaShowAnimRunnable;
    Runnable mUpdateView_Runnable;

    public MainHandler mHandler;

    /**
     * 关闭采暖或关闭热水
     */
    private void closeMachineEvent() {
	String mac = ConstServerMethod.getMacId(MainActivity.this);
	if (NetUtils.isNetworkConnected(MainActivity.this)) {
	    boilerStatus = BoilerControlUtil.getBoilerStatus(mac);
	    // Only boiler status 202 lets the open/close logic run. Any other status shows the toast
	    // and schedules a view refresh.
	    if (202 == boilerStatus) {
		mHeaterOpenClose = ConstHeartMethod.getHeaterOpen(mac);
		mWaterOpenClose = ConstHeartMethod.getHotWaterOpen(mac);
		// If the machine is not powered on and ready, the tap opens the machine instead of closing
		// a function.
		if (!isMachinePowerOnAndStatus()) {
		    ConstHeartMethod.openMachine(mContext, mac);
		} else {
		    if (isHeater()) {
			// With hot water already off, closing heating means shutting down, hence the different
			// dialog. If heating is off, the same button turns it on.
			if (mWaterOpenClose) {
			    if (mHeaterOpenClose) {
				showDialog("确定关闭采暖？", "关闭采暖后，机器将不能为你提供采暖", R.id.close_iv);
			    } else {
				ConstHeartMethod.heaterOpen(mContext, mac);
			    }
			} else {
			    if (mHeaterOpenClose) {
				showDialog("温馨提示", "因热水功能已关闭，再关闭采暖即为关机，确定要关机？", R.id.close_iv);
			    } else {
				ConstHeartMethod.heaterOpen(mContext, mac);
			    }
			}
		    } else {
			// The hot-water branch acts only when indexContent is "WATER"; other values do
			// nothing.
			if ("WATER".equals(HaierApplication.indexContent)) {
			    if (mHeaterOpenClose) {
				if (mWaterOpenClose) {
				    showDialog("确定关闭热水？", "关闭热水后，机器将不能为你提供热水", R.id.close_iv);
				} else {
				    ConstHeartMethod.hotWaterOpen(mContext, mac);
				}
			    } else {
				if (mWaterOpenClose) {
				    showDialog("温馨提示", "因采暖功能已关闭，再关闭热水即为关机，确定要关机？", R.id.close_iv);
				} else {
				    ConstHeartMethod.hotWaterOpen(mContext, mac);
				}
			    }
			}
		    }
		}
	    } else {
		showToast("设备没有进入就绪状态,无法操作设备");
		updateViewPager();
		initFlag = true;
		// Removing before posting keeps only one refresh pending.
		mHandler.removeCallbacks(mUpdateView_Runnable);
		mHandler.postDelayed(mUpdateView_Runnable, 1500);
	    }
	} else {
	    showToast("网络连接异常，请连接网络");
	}
    }

    /**
     * 选中item改变背景颜色
     * 
     * @param v
     */
    @SuppressWarnings("deprecation")
    private void setOrderItemBackground(int selItem, View v) {
	curPager = mPager.getCurrentItem();
	hotWaterCurDateBean = null;
	curDateBean = null;
	// Pending runnables are cancelled before the early returns, so even a rejected tap stops them.
	mHandler.removeCallbacks(control_runnable);
	mHandler.removeCallbacks(increase_runnable);
	mHandler.removeCallbacks(reduce_runnable);
	mHandler.removeCallbacks(increaseVisible);
	mHandler.removeCallbacks(changeReservationInfo_runnable);
	//无网络
	if (!NetUtils.isNetworkConnected(MainActivity.this)) {
	    showToast("网络连接异常，请连接网络");
	    return;
	}
	//不在线
	int status = BoilerControlUtil.getBoilerStatus(ConstServerMethod.getMacId(MainActivity.this));
	// Statuses 200, 201 and 203 return silently, without a toast.
	if (status == 200 || status == 203 || status == 201) {
	    return;
	}
	//非开机状态和非就绪状态
	boolean powerOnStatus = isMachinePowerOnAndStatus();
	if (!powerOnStatus) {
	    return;
	}
	
	if (isHeater()) {
	    mHeaterOpenClose = ConstHeartMethod.getHeaterOpen(ConstServerMethod.getMacId(MainActivity.this));
	    if (mHeaterOpenClose) {
		ArrayList<DateBean> mList = HaierApplication.heaterDateBeanMap.get(curPager);
		int count = items[curPager].length;
		for (int i = 0; i <  count; i++) {
		    if(items[curPager][i]!=null){
			items[curPager][i].setBackgroundDrawable(null);
		    }
		}
		// If the page has no entries, setTempStr keeps its earlier value and that earlier value is
		// shown.
		if (mList != null && mList.size() > 0) {
		    curDateBean = mList.get(selItem);
		    setTempStr = curDateBean.getTemperature();
		}
		if (!TextUtils.isEmpty(setTempStr)) {
		    // Expects at least two leading digits; "25.0" gives 25.
		    setTempStr = setTempStr.substring(0, 2);
		    setTemp = Integer.parseInt(setTempStr);
		    setHeaterIndoorTemp = getType(setTemp);
		    temp_setted.setText(new StringBuilder().append(setTemp).append("°").toString());
		}

		if (type == 2) {
		    v.setBackgroundColor(getResources().getColor(R.color.order_bg_red));
		} else if (type == 1) {
		    v.setBackgroundColor(getResources().getColor(R.color.order_bg_orange));
		} else if (type == 0) {
		    v.setBackgroundColor(getResources().getColor(R.color.order_bg_blue));
		}
	    }
	} else {
	    mWaterOpenClose = ConstHeartMethod.getHotWaterOpen(ConstServerMethod.getMacId(MainActivity.this));
	    if (mWaterOpenClose) {
		ArrayList<DateBean> mList = HaierApplication.hotWaterDateBeanMap.get(curPager);
		    // Only indices within mList are visited; items past its size keep their background.
		    for (int i = 0; i < mList.size(); i++) {
			if (i != selItem) {
			    items[curPager][i].setBackgroundDrawable(null);
			} else {
			    hotWaterCurDateBean = mList.get(i);
			    hotWaterSetTempStr = hotWaterCurDateBean.getTemperature().trim();
			    if (!TextUtils.isEmpty(hotWaterSetTempStr)) {
				hotWaterSetTempStr = hotWaterSetTempStr.substring(0, 2);
				hotWaterSetTemp = Integer.parseInt(hotWaterSetTempStr);
				hotWaterType = getType(hotWaterSetTemp);
			    }
			}
		    }
		// hotWaterType keeps its previous value when the selected item has an empty temperature.
		if (hotWaterType == 2) {
		    v.setBackgroundColor(getResources().getColor(R.color.order_bg_red));
		} else if (hotWaterType == 1) {
		    v.setBackgroundColor(getResources().getColor(R.color.order_bg_orange));
		} else if (hotWaterType == 0) {
		    v.setBackgroundColor(getResources().getColor(R.color.order_bg_blue));
		}
	    }
	}

    }

    /**
     * 获取冒泡或气泡消失起始温度值
     */
    public void scaleShowDisappear(boolean isClickItem) {
	// When reduce_temper is not visible, or an item was clicked, the set value is shown instead of
	// the live reading.
	if (reduce_temper.isShown()) {
	    if (!isClickItem) {
		if (isHeater()) {
		    if (NetUtils.isNetworkConnected(MainActivity.this)) {
			String curTempStr = ConstHeartMethod.getHeaterActualTemper(ConstServerMethod
				.getMacId(MainActivity.this));
			setTempNum(curTempStr);
		    } else {
			showToast("网络连接异常，请连接网络");
			return;
		    }
		} else {
		    if (NetUtils.isNetworkConnected(MainActivity.this)) {
			String curTempStr = ConstHeartMethod.getHotWaterSetTemper(ConstServerMethod.getMacId(MainActivity.this));
			setTempNum(curTempStr);
			setHotWaterTemp();
		    } else {
			showToast("网络连接异常，请连接网络");
			return;
		    }
		}
		// The set-temperature label is hidden while the live reading is shown.
		temp_set_tv.setVisibility(View.INVISIBLE);
	    } else {
		setTmepUnShow();
	    }
	} else {
	    setTmepUnShow();
	}
    }

    /**
     * 按水箱温度或实际水温显示热水温度及背景
     */
    private void setHotWaterTemp() {
	if (isTank()) {
	    setTempNum(ConstHeartMethod.getHeaterWaterStorage(ConstServerMethod.getMacId(MainActivity.this)).trim());
	    // The float reading is truncated before typing, so "45.6" is typed as 45.
	    setBackgroundColor(getType((int) Float.parseFloat(ConstHeartMethod.getHeaterWaterStorage(
		    ConstServerMethod.getMacId(MainActivity.this)).trim())));
	    setAddReduceInvisible();
	} else {
	    setTempNum(ConstHeartMethod.getHotWaterActualTemper(ConstServerMethod.getMacId(MainActivity.this)).trim());
	    setBackgroundColor(getType((int) Float.parseFloat(ConstHeartMethod.getHotWaterActualTemper(
		    ConstServerMethod.getMacId(MainActivity.this)).trim())));
	    setAddReduceInvisible();
	}
    }

    /**
     * 温度显示消失
     */
    private void setTmepUnShow() {
	// Cancelling here means each call restarts the 4-second hide timer posted at the end.
	mHandler.removeCallbacks(scaleDisappearAnim_runnable);
	if (!NetUtils.isNetworkConnected(MainActivity.this)) {
	    showToast("网络连接异常，请连接网络");
	    return;
	}
	curPager = mPager.getCurrentItem();
	if (isHeater()) {
	 	// Reads the reservation status for the current page, so statusHeater needs an entry for
	 	// each page.
	 	if (statusHeater.size() > 0) {
			orderStatus = statusHeater.get(curPager).getBookStatus();
			if("ON".equals(orderStatus)){
				if (curDateBean != null) {
					mHandler.removeCallbacks(mAlphaShowAnimRunnable);
					// Removing first keeps only one fade-in pending, shown after 200 ms.
					mHandler.postDelayed(mAlphaShowAnimRunnable, 200);
					temp_set_tv.setVisibility(View.VISIBLE);
					if (curDateBean != null) {
						setTempStr = curDateBean.getTemperature();
					} else {
						setTempStr = exectHeaterBean.getTemperature();
					}
				}
			}else if("OFF".equals(orderStatus)){
				mHandler.removeCallbacks(mAlphaShowAnimRunnable);
				mHandler.postDelayed(mAlphaShowAnimRunnable, 200);
				temp_set_tv.setVisibility(View.VISIBLE);
				setTempStr = ConstHeartMethod.getHeaterSetTemper(ConstServerMethod.getMacId(MainActivity.this));
			    if (!TextUtils.isEmpty(setTempStr)) {
				    if (setTempStr.contains(".")) {
				    	// Drops the fractional part, so "22.5" becomes "22".
				    	setTempStr = setTempStr.substring(0, setTempStr.indexOf("."));
				    }
				    setTemp = Integer.parseInt(setTempStr);
				    // Clamps to 16..30, so 12 shows as 16 and 35 shows as 30. setTempStr is then
				    // rewritten without any decimal part.
				    setTemp = setTemp < 16 ? 16 : (setTemp > 30 ? 30 : setTemp);
				    setHeaterIndoorTemp = getType(setTemp);
				    temp_setted.setText(new StringBuilder().append(setTemp).append("°").toString());
				    setTempStr = new StringBuilder().append(setTemp).toString();
				}
			}
			
 	    } else {
 		// Without reservation statuses, the actual heater temperature is shown instead of a set
 		// value.
 		setTempStr = ConstHeartMethod.getHeaterActualTemper(ConstServerMethod.getMacId(MainActivity.this)).trim();
 		mHandler.removeCallbacks(mAlphaShowAnimRunnable);
 		mHandler.postDelayed(mAlphaShowAnimRunnable, 200);
 	    }
	    setTemp = setTempNum(setTempStr);
	    mHandler.postDelayed(scaleDisappearAnim_runnable, 4 * 1000);
	} else {

	    // Other index contents leave the display unchanged.
	    if ("WATER".equals(HaierApplication.indexContent)) {
		    if (isTank()) {
			   if(statusWater.size() > 0){
				   hotWaterOrderStatus = statusWater.get(curPager).getBookStatus();
				   if ("ON".equals(hotWaterOrderStatus)) {
	
					   if (hotWaterCurDateBean != null) {
						   hotWaterSetTempStr = hotWaterCurDateBean.getTemperature();
						   mHandler.removeCallbacks(mAlphaShowAnimRunnable);
						   mHandler.postDelayed(mAlphaShowAnimRunnable, 200);
						   temp_set_tv.setVisibility(View.VISIBLE);
					   }
				   } else if ("OFF".equals(hotWaterOrderStatus)) {
					   temp_set_tv.setVisibility(View.VISIBLE);
					   hotWaterSetTempStr = ConstHeartMethod.getHeaterTankTemp(MainActivity.this,
									ConstServerMethod.getMacId(MainActivity.this)).trim();
							// A tank reading of "0.0000" is treated as no value and shown as 35.
							if ("0.0000".equals(hotWaterSetTempStr)) {
								hotWaterSetTempStr = "35";
							}
							mHandler.removeCallbacks(mAlphaShowAnimRunnable);
							mHandler.postDelayed(mAlphaShowAnimRunnable, 200);
				   }
	
				} else {
					hotWaterSetTempStr = ConstHeartMethod.getHeaterWaterStorage(ConstServerMethod.getMacId(MainActivity.this)).trim();
					if(hotWaterSetTempStr.contains(".")){
						hotWaterSetTempStr = hotWaterSetTempStr.substring(0,hotWaterSetTempStr.indexOf("."));
					}
					mHandler.removeCallbacks(mAlphaShowAnimRunnable);
					mHandler.postDelayed(mAlphaShowAnimRunnable, 200);
				}
	
			} else {
				hotWaterSetTempStr = ConstHeartMethod.getHotWaterSetTemper(ConstServerMethod.getMacId(MainActivity.this)).trim();
				if(hotWaterSetTempStr.contains(".")){
					hotWaterSetTempStr = hotWaterSetTempStr.substring(0,hotWaterSetTempStr.indexOf("."));
				}
				temp_set_tv.setVisibility(View.VISIBLE);
				mHandler.removeCallbacks(mAlphaShowAnimRunnable);
				mHandler.postDelayed(mAlphaShowAnimRunnable, 200);
			}
		    hotWaterSetTemp = setTempNum(hotWaterSetTempStr);
		    hotWaterType = getType(hotWaterSetTemp);
		    setBackgroundColor(hotWaterType);
		    mHandler.postDelayed(scaleDisappearAnim_runnable, 4 * 1000);
		}
	   
	}
    }

    /***
     * 设置温度图片
     * 
     * @param tempStr
     * @return 显示的温度值
     */
    private int setTempNum(String tempStr) {
	if (!TextUtils.isEmpty(tempStr)) {
	    // Normalises the reading before parsing. "0" or anything starting with "-" becomes "00"
	    // (0), a single character such as "7" becomes "07", and any three-character value such as
	    // "100" becomes "99".
	    String temp = tempStr.substring(0, 1);
	    if (tempStr.equals("0") || temp.equals("-")) {
		tempStr = "00";
	    } else if (tempStr.length() == 1) {
		tempStr = "0" + tempStr;
	    } else if (tempStr.length() == 3) {
		tempStr = "99";
	    }
	}
	int validTempNum = 0;
	if (isHeater()) {
	    if (!TextUtils.isEmpty(tempStr)) {
		// The heater reading keeps only its first two characters, so "25.5" gives 25. The
		// background comes from setHeaterIndoorTemp, not from this number.
		validTempNum = Integer.parseInt(tempStr.length() > 1 ? tempStr.substring(0, 2) : tempStr);
		setTempImg(validTempNum);
		setBackgroundColor(setHeaterIndoorTemp);
	    }
	} else if ("WATER".equals(HaierApplication.indexContent)) {
	    if (!TextUtils.isEmpty(tempStr)) {
		// The hot-water reading keeps the digits before the dot, so "45.0" gives 45.
		validTempNum = Integer.parseInt(tempStr.contains(".") ? tempStr.substring(0, tempStr.indexOf("."))
			.trim() : tempStr);
		setTempImg(validTempNum);
		if (!isTank()) {
		    setHotWaterBackGround();
		} else {
		    setBackgroundColor(hotWaterType);
		}
	    }
	}
	// Returns 0 when the string is empty, or when the page is neither heater nor "WATER".
	return validTempNum;
    }

}
