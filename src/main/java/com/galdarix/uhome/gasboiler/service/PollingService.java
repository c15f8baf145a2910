/*
 * Background service that fetches weekly reservation schedules for the bound device and files them
 * into the application's shared per-weekday maps. onStart gates a fetch on the stored MAC id,
 * HaierApplication.indexContent and two application flags. getReservationInfo sends the request,
 * and on success fillArrayList rebuilds the map for that type before a broadcast announces the
 * change. The per-day counter array in HaierApplication is reset on every fill and is shared by
 * heating and hot-water fills.
 */
package com.galdarix.uhome.gasboiler.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.galdarix.app.smartwater.net.ControlAPIGetReservationInfo;
import com.galdarix.app.smartwater.net.bean.DateBean;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.iss.loghandler.Log;

import java.util.ArrayList;

public class PollingService extends Service {
	
	private static final String DEVICE_ID = "deviceId";
	private static final String TAG = "PollingService";
	private static final String TYPE = "type";
	/**
	 * Set by onStart or PollingThread before getReservationInfo, which reads it when building the
	 * request.
	 */
	String deviceId;
	Intent intent;
    @Override
    public IBinder onBind(Intent intent )
    {
    	return null;
    }
    
    
    @Override
    public void onCreate()
    {
    	Log.e(TAG, "onCreate() ");
    }
    Context mContext;
    
    @Override
    public void onStart(Intent intent , int startid)
    {
    	Log.e(TAG, "onStart()   ");
    	deviceId = ConstServerMethod.getMacId(PollingService.this);
    	Log.e(TAG, "onStart()  deviceId..."+deviceId+"     indexContent   "+HaierApplication.indexContent);
		// A fetch needs a non-empty device id and content type plus both flags true;
		// isFirstOpenSerivce is then set true, so if it starts false the first start fetches
		// nothing and a later start with isClickLeft true does.
		if (!TextUtils.isEmpty(deviceId)&&!TextUtils.isEmpty(HaierApplication.indexContent)&&HaierApplication.isFirstOpenSerivce&&HaierApplication.isClickLeft) {
			getReservationInfo(HaierApplication.indexContent);
		}
		HaierApplication.isFirstOpenSerivce = true;
		
    }
    
    @Override
    public void onDestroy()
    {
    	super.onDestroy();
    }
    
    /**
     * Performs the same fetch as onStart, but without the two flag checks.
     */
    class PollingThread extends Thread{
		
		@Override
		public void run() {
			Log.e(TAG, "onStart()   Polling...");
			deviceId = ConstServerMethod.getMacId(PollingService.this);
			Log.e(TAG, "onStart()  deviceId..."+deviceId+"     indexContent   "+HaierApplication.indexContent);
			if (!TextUtils.isEmpty(deviceId)&&!TextUtils.isEmpty(HaierApplication.indexContent)) {
				getReservationInfo(HaierApplication.indexContent);
			}
		}
	}

        /**
         * type is both the request's content type and the key for which map fillArrayList refills;
         * it is final so the callback can read it.
         */
        public void getReservationInfo(final String type){
        	Log.e(TAG, "getReservationInfo()  deviceId..."+deviceId+"     type   "+type);
        	ControlAPIGetReservationInfo api = new ControlAPIGetReservationInfo(
                    deviceId, type);
        	Log.e(TAG, "api...");
    		new ISSHttpResponseHandler(
                    api,
                    new BasicResponse.APIFinishCallback() {

                        @Override
                        public void OnRemoteApiFinish(
                        		BasicResponse response) {
                        	// Only a return code of "00000" updates the maps and broadcasts; any
                        	// other response is dropped without a log.
                        	if (response.mRetCode.equals("00000")) {
                        		ControlAPIGetReservationInfo.GetReservationInfoAPIResponse r = (ControlAPIGetReservationInfo.GetReservationInfoAPIResponse) response;
                        		Log.e(TAG, "r.mDateList.size()"+r.mDateList.size());
                        		fillArrayList(r.mDateList,type);
                        		Log.e(TAG, "mHeaterDateBeanMap.size()   "+HaierApplication.heaterDateBeanMap.size());
                        		Log.e(TAG, "mHotWaterDateBeanMap.size()   "+HaierApplication.hotWaterDateBeanMap.size());
                        		intent = new Intent();
                    			// Sent only after the maps are refilled, so a receiver for this
                    			// action sees the new data.
                    			intent.setAction("com.galdarix.action.PollingService");
                    			sendBroadcast(intent);
							}
                        }
                    });
    		ISSRestClient.execute(api);
        }
        
        
        private void fillArrayList(ArrayList<DateBean> mDateList,String type){
        	// Only "HEATING" and "WATER" clear a map; any other type clears neither, yet its beans
        	// still go to the hot-water map through the else branches below.
        	if (type.equals("HEATING")) {
        		HaierApplication.heaterDateBeanMap.clear();
			}else if (type.equals("WATER")) {
				HaierApplication.hotWaterDateBeanMap.clear();
			}
        	// Per-day counters restart at zero on each fill, whichever type is being filled.
        	for (int i = 0; i < HaierApplication.mIndexArray.length; i++) {
        		HaierApplication.mIndexArray[i] = 0;
			}
        	for (DateBean dateBean : mDateList) {
				// The first "1" in the weekday string picks the day slot: "0010000" gives indexOf
				// 2, so slot 2; a string with no "1" gives -1 and is skipped, like any position
				// past 6.
				switch (dateBean.getWeekday().indexOf("1")) {
				case 0:
					if (type.equals("HEATING")) {
						fillHeaterItem(0,dateBean);
					}else {
						fillHotItem(0,dateBean);
					}
					break;
				case 1:
					if (type.equals("HEATING")) {
						fillHeaterItem(1,dateBean);
					}else {
						fillHotItem(1,dateBean);
					}
					break;
				case 2:
					if (type.equals("HEATING")) {
						fillHeaterItem(2,dateBean);
					}else {
						fillHotItem(2,dateBean);
					}
					break;
				case 3:
					if (type.equals("HEATING")) {
						fillHeaterItem(3,dateBean);
					}else {
						fillHotItem(3,dateBean);
					}
					break;
				case 4:
					if (type.equals("HEATING")) {
						fillHeaterItem(4,dateBean);
					}else {
						fillHotItem(4,dateBean);
					}
					break;
				case 5:
					if (type.equals("HEATING")) {
						fillHeaterItem(5,dateBean);
					}else {
						fillHotItem(5,dateBean);
					}
					break;
				case 6:
					if (type.equals("HEATING")) {
						fillHeaterItem(6,dateBean);
					}else {
						fillHotItem(6,dateBean);
					}
					break;

				default:
					break;
				}
			}
        }
        
        private void fillHeaterItem(int num,DateBean dateBean){
        	// Counts up to 4 reservations per day in the shared array; the bean is appended to the
        	// day's list whatever the count.
        	int count = HaierApplication.mIndexArray[num];
        	if (count < 4) {
				count++;
				HaierApplication.mIndexArray[num] = count;
			}else {
				new RuntimeException("采暖预约大于四个");
			}
        	ArrayList<DateBean> beanList = null;
        	// Reuses the day's existing list or starts a new one; put stores it back under num so
        	// a newly created list is kept.
        	if (!HaierApplication.heaterDateBeanMap.containsKey(num)) {
        		beanList  = new ArrayList<DateBean>();
			}else {
				beanList = HaierApplication.heaterDateBeanMap.get(num);
			}
        	if (beanList != null) {
        		beanList.add(dateBean);
        		HaierApplication.heaterDateBeanMap.put(num, beanList);
			}
        }
        
        private void fillHotItem(int num,DateBean dateBean){
        	// Same as fillHeaterItem but for the hot-water map, with the per-day counter capped at
        	// 3.
        	int count = HaierApplication.mIndexArray[num];
        	if (count < 3) {
				count++;
				HaierApplication.mIndexArray[num] = count;
			}else {
				new RuntimeException("热水预约大于两个");
			}
        	ArrayList<DateBean> beanList = null;
        	if (!HaierApplication.hotWaterDateBeanMap.containsKey(num)) {
        		beanList  = new ArrayList<DateBean>();
			}else {
				beanList = HaierApplication.hotWaterDateBeanMap.get(num);
			}
        	if (beanList != null) {
        		beanList.add(dateBean);
        		HaierApplication.hotWaterDateBeanMap.put(num, beanList);
			}
        }
        
        
}
