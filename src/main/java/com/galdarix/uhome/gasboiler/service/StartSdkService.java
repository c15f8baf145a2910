/*
 * A long-running Android service that starts the device SDK through the shared ControlManager,
 * asks a remote server for a host and port over HTTP, and logs the stored devices in remotely. It
 * then turns the messages that ControlManager posts to its control handler into app-local
 * broadcasts, status-bar notifications and alarm dialogs. onCreate starts a worker thread and
 * hands the handler to ControlManager. onStartCommand then begins the SDK and requests the remote
 * address, whose callback feeds setRemoteLogin. The handler cases share fields such as the current
 * alarm code, the attribute 618001 baseline and the reused intent, which later messages read and
 * overwrite.
 */
package com.galdarix.uhome.gasboiler.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.galdarix.app.smartwater.consts.ConstServerMethod;
import com.galdarix.app.smartwater.db.HaierAppSqliteDB;
import com.galdarix.app.smartwater.net.RomotePMS;
import com.galdarix.app.smartwater.net.bean.DeviceBean;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.activity.AlarmDialogActivity;
import com.galdarix.uhome.gasboiler.activity.LoginMainActivity;
import com.galdarix.uhome.gasboiler.utils.GetPacketRunning;
import com.galdarix.uhome.gasboiler.utils.PackageUtils;
import com.galdarix.uhome.uAnalytics.MobEvent;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;
import com.galdarix.uhome.usdk.api.uSDKManager;
import com.galdarix.uhome.usdk.api.uSDKNotificationCenter;
import com.galdarix.uhome.usdk.msg.SDKMessage;
import com.iss.loghandler.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ellatia.consts.ConstGasHotWaterAlarm;
import ellatia.consts.ConstGasHotWaterMethod;
import ellatia.consts.ConstHeartAlarm;
import ellatia.consts.ConstHeartMethod;
import ellatia.manager.ControlManager;

public class StartSdkService extends Service{
	/**
	 * Reused by sendAlarmDialog and the Bundle overload of sendAlarmBroadcast, so extras put on it
	 * stay until a handler case or the String overload replaces it with a new Intent.
	 */
	Intent intent = new Intent();
	String Tag = "StartSdkService";
	/**
	 * Baseline reading of attribute 618001; 0 means no baseline yet, so the next reading becomes
	 * the baseline.
	 */
	private Float mgetOutTemperFloat = 0f;
	/**
	 * 公用alarm事件
	 */
	public String alarmMessager = "",alarmContentCode = "",state;
	
	/**
	 * Inner thread class, started in onCreate; its run prepares a Looper and fetches the control
	 * handler.
	 */
	HandlerThread t = new HandlerThread();
	
	/**
	 * Device carried by the most recent 262 or 260 message.
	 */
	public uSDKDevice mCurrentDevice;
	
	/**
	 * Attribute map of the first MAC key taken by setAtrMacHashList.
	 */
	HashMap<String, uSDKDeviceAttribute> uSDKDeviceAtrHashMapList;
	public ControlManager  mControlManager;
	private NotificationManager mNotifyManager;
	/**
	 * The same instance is registered in onCreate and unregistered in onDestroy; unregistering a
	 * different object would fail.
	 */
	CancelNotifyBroadcastReciver mNotifyBroadcastReciver = 
			new CancelNotifyBroadcastReciver();
	/**
	 * Holds at most one attribute name, rebuilt on each setAtrHashList call.
	 */
	List<String> mDeviceAtrList = new ArrayList<String>();

	/**
	 * The static getAlarmMac is shadowed by the IntentAlarm parameter and by the local in case
	 * 264.
	 */
	public static String alarmMessagerId, getAlarmMac = "";
	/**
	 * isSpecialAlarm is passed to IntentAlarm and chosen in cases 259 and 264.
	 */
	public boolean isAlarm = false,isSpecialAlarm;
	ArrayList<uSDKDeviceAlarm> deviceAlarmList;
	/**
	 * Case 264 appends every alarm message it sees; nothing shown here clears the list.
	 */
	ArrayList<String> deviceAlarmListStr = new ArrayList<String>();
	public String alarmContent,getAlarmDeviceName;
	private String getName;
	public Handler mControlHandler = null;
	/**
	 * Attribute names matched as substrings of the attribute-map text by getUseChangeValue and
	 * case 259; 618001 is also used as a map key.
	 */
	public String DEV_CONTROL_21900J = "21900J";
	public String DEV_CONTROL_21900M = "21900M";
	public String DEV_CONTROL_21900K = "21900K";
	public String DEV_CONTROL_219005 = "219005";
	public String DEV_CONTROL_61900e = "61900e";
	public String DEV_CONTROL_21900P = "21900P";
	public String DEV_CONTROL_61901k = "61901k";
	public String DEV_CONTROL_61900f = "61900f";
	public String DEV_CONTROL_61900w = "61900w";
	public String DEV_CONTROL_21900O = "21900O";
	public String DEV_CONTROL_219006 = "219006";
	public String DEV_CONTROL_61900z = "61900z";
	public String DEV_CONTROL_218001 = "218001";
	public String DEV_CONTROL_218002 = "218002";
	public String DEV_CONTROL_218003 = "218003";
	public String DEV_CONTROL_218004 = "218004";
	public String DEV_CONTROL_218005 = "218005";
	public String DEV_CONTROL_218007 = "218007";
	public String DEV_CONTROL_618001 = "618001";
	public String DEV_CONTROL_61800h = "61800h";
	public String DEV_CONTROL_61800b = "61800b";
	public String DEV_CONTROL_218009 = "218009";
	public String DEV_CONTROL_61900B = "61900B";
	@Override
	public void onCreate() {
		/** sdk启动流程 */
		super.onCreate();
		// The thread must be running before its run method calls getHandler.
		t.start();
		mControlManager = HaierApplication.getInst().getControlManager();
		// ControlManager posts its results to this handler, so it is installed here, before
		// beginSdk runs in onStartCommand.
		mControlManager.setControlHandler(getHandler());
		registerCancelNotifyReceiver();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unRegisterCancelNotifyReceiver();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Runs on every start request, so each restart begins the SDK and asks for the remote
		// address again.
		mControlManager.beginSdk();
		getRemoteMessage();
		// START_STICKY lets the system recreate the service after it is killed, which repeats this
		// sequence.
		return START_STICKY;
	} 

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is used only in the started state.
		return null;
	}
	
	public void registerCancelNotifyReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.action.broadcast.cancelNotify");
		registerReceiver(mNotifyBroadcastReciver, intentFilter);	
	}
	
	public void unRegisterCancelNotifyReceiver() {
		unregisterReceiver(mNotifyBroadcastReciver);
	}
	
	private class CancelNotifyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter registers only this action, so this check matches every intent that
			// reaches the receiver.
			if(intent.getAction().equals("com.action.broadcast.cancelNotify")) {
				notifyCancel();
			}	
		}
	}
	
	@SuppressWarnings("deprecation")
	public void notifyMessage(String title, String message) {
		// Fetched lazily, so notifyCancel does nothing until a notification has been posted.
		if(mNotifyManager == null)  {
			mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);	
		}
		Intent mIntent = new Intent(this,LoginMainActivity.class);
		Bundle bundle =new Bundle();
		// LoginMainActivity receives the boolean extra "notify" set to true when opened from the
		// notification.
		bundle.putBoolean("notify", true);
		mIntent.putExtras(bundle);
		PendingIntent mPendIntent = PendingIntent.getActivity(this, 0, mIntent, 0);
		Notification mNotify = new Notification();
		mNotify.icon = R.drawable.gasboiler_icon;
		mNotify.tickerText = message;
		mNotify.defaults = Notification.DEFAULT_SOUND;
		mNotify.setLatestEventInfo(this, title, message, mPendIntent);
		mNotify.flags = Notification.FLAG_AUTO_CANCEL;
		// Id 0 is fixed, so each alarm replaces the previous notification, and notifyCancel
		// removes it by the same id.
		mNotifyManager.notify(0, mNotify);
	}
	
	public void notifyCancel() {
		if(mNotifyManager != null) {
			mNotifyManager.cancel(0);
		}
	}
	
	/**
	 * Adds the alarm fields to the shared intent and limits delivery to this app's package.
	 */
	public void sendAlarmDialog(Bundle mBundle) {
		intent.putExtras(mBundle);
		intent.setAction("com.MSG_ALARM_DIALOG");
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}
	
	public void sendAlarmBroadcast(Bundle mBundle) {
		// A null bundle, which the alarm-clear path in case 264 passes, sends without adding
		// extras, but extras from an earlier sendAlarmDialog are still on the shared intent.
		if(mBundle != null) intent.putExtras(mBundle);
		intent.setAction("com.galdarix.action.MSG_ALARM");
		intent.setAction("com.galdarix.action.updateAlarmview");
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}
	
	/**
	 * Looks up the device name in the local database by user id and MAC and does nothing when none
	 * is found. Otherwise it posts a notification. While the login screen is not running, it
	 * broadcasts the dialog and alarm bundles, and when the app is in the foreground it opens
	 * AlarmDialogActivity two seconds later.
	 */
	public void IntentAlarm(String getAlarmMac,String alarmContent,String alarmContentCode,Boolean isSpecialFlag) {		
		DeviceBean mDeviceBean = HaierAppSqliteDB.getDeviceBeanByMac(getApplicationContext(), 
				ConstServerMethod.getUserId(getApplicationContext()), getAlarmMac);
		if(mDeviceBean != null) {
			getName=mDeviceBean.getName();													
		} else {
			getName="";
		}
		
		if(getName != null && !getName.equals("")) {		
			// Newlines are removed for the one-line notification, e.g. "A,\nB" becomes "A,B".
			if(alarmContentCode.contains("\n")) {
				notifyMessage("警告信息", getName + ":" + alarmContentCode.replace("\n", ""));
			} else {
				notifyMessage("警告信息", getName + ":" + alarmContentCode);
			}
			
			if(!PackageUtils.getLoginRunning()) {
				Bundle mBundle = new Bundle();
				mBundle.putString("getName", getName);
				mBundle.putString("alarmContent", alarmContent);
				mBundle.putString("alarmContentCode", alarmContentCode);
				mBundle.putBoolean("isSpecialFlag", isSpecialFlag);
				mBundle.putString("getMac", getAlarmMac);

				sendAlarmDialog(mBundle);							
				sendAlarmBroadcast(mBundle);
				if(GetPacketRunning.isRunningForeground(this)) {									
					// A Handler created with no arguments posts to the calling thread's Looper,
					// here the thread running the control handler; the delay is 2000 ms.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							// Checked again when the delay ends, so a dialog opened in the
							// meantime is not opened twice.
							if(!PackageUtils.getAlarmRunning()) {
								Intent mIntent = new Intent(StartSdkService.this, AlarmDialogActivity.class);
								Bundle mBundle = new Bundle();
								mBundle.putString("getName", getName);
								mBundle.putString("alarmContent", alarmContent);
								mBundle.putString("alarmContentCode", alarmContentCode);
								mBundle.putBoolean("isSpecialFlag", isSpecialFlag);
								mBundle.putString("getMac", getAlarmMac);
								mIntent.putExtras(mBundle);
								// NEW_TASK is required when starting an activity from a Service
								// context.
								mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(mIntent);	
							}
						} }, 2000);	
				}															
			}
		}				
	}
	
	/** Takes the first MAC of the map and stores its alarm list. */
	public String setHashList(HashMap<String, ArrayList<uSDKDeviceAlarm>> uSDKDeviceAlarmHashMap) {
		// HashMap order is unspecified, so with several MACs which one wins is not fixed; on an
		// empty map it returns null and leaves deviceAlarmList as it was.
		String s = null;
		Iterator<?> iterator = uSDKDeviceAlarmHashMap.keySet().iterator();
		if (iterator.hasNext()) {
			s = (String) iterator.next();
			deviceAlarmList = uSDKDeviceAlarmHashMap.get(s);
		}
		return s;
	}
	

	/**
	 * Same first-key rule as setHashList, for attribute maps; it also rebuilds mDeviceAtrList from
	 * that MAC's map.
	 */
	public String setAtrMacHashList(HashMap<String, HashMap<String , uSDKDeviceAttribute>> uSDKDeviceAtrHashMap) {		
		String s = null;
		Iterator<?> iterator = uSDKDeviceAtrHashMap.keySet().iterator();
		if (iterator.hasNext()) {
			s = (String) iterator.next();
			uSDKDeviceAtrHashMapList = uSDKDeviceAtrHashMap.get(s);
			setAtrHashList(uSDKDeviceAtrHashMapList);
		}
		return s;
	}
	public List<String> setAtrHashList(HashMap<String, uSDKDeviceAttribute> uSDKDeviceAtrHashMap) {
		// Cleared first, then only the first key is added, so an empty map yields an empty list;
		// the return value is the shared field itself.
		mDeviceAtrList.clear();
		Iterator<?> iterator = uSDKDeviceAtrHashMap.keySet().iterator();
		if (iterator.hasNext()) {
			String next = (String) iterator.next();	
			mDeviceAtrList.add(next);

		}
		return mDeviceAtrList;
	}
	
	/**
	 * Synchronized because onCreate and HandlerThread.run both call it; only the first call
	 * creates the handler, bound to the Looper of the thread that makes that call.
	 */
	public synchronized Handler getHandler() {
		if(mControlHandler == null) {
			mControlHandler = new Handler() {
	            @SuppressWarnings("unchecked")
	                public void handleMessage(android.os.Message msg)
	                {
	                    switch (msg.what)
	                    {
	                    case 101: {
	                    	// The list holds SDK devices; each heating-furnace or gas-water-heater
	                    	// device, matched by enum name, is saved with its index and subscribed
	                    	// by MAC.
	                    	ArrayList<uSDKDevice> device = (ArrayList<uSDKDevice>) msg.obj;
	                    	Log.w(Tag, "mControlHandler------------------   " + device);
	                    	for (int i = 0; i < device.size(); i++) {
	                    		uSDKDevice mSdkDevice = device.get(i);
	                    		Log.w(Tag, "getDeviceList------------------" + mSdkDevice);	  	         
	                    		String getTypeName = mSdkDevice.getType().name();
	                    		final String mMac = mSdkDevice.getDeviceMac();
	                    		if (getTypeName.equals("HEATING_FURNACE") || getTypeName.equals("GAS_WATER_HEATER")) {
	                    			// Called once per matching device, before each save.
	                    			mControlManager.clearDeviceDataList();
	                    			mControlManager.saveDeviceDataList(mSdkDevice, i, getTypeName);
	                    			mControlManager.subscriptionDevice(mMac);
	                    			Log.w(Tag, "mControlManager------------------" + mSdkDevice);
	                    		} 	                                              	
	                    	}   
	                        break;
	                    }

	                    case 110: {
	                    	Log.w(Tag, "MSG_SDK_RESULT  " + msg.obj);
	                   break;
	                    }
	                    case 262: {
	                    	 Log.w(Tag, "MSG_DEVICE_LOGIN  ");
	                    	 // Stores the device, initializes its attributes, broadcasts a login
	                    	 // action, and subscribes the SDK-message handler below; the
	                    	 // subscription repeats on every 262 message.
	                    	 mCurrentDevice = (uSDKDevice) msg.obj;
	                    	 Log.w("getDeviceList", "getDeviceList" + mCurrentDevice);
	                    	 mControlManager.initAttrLists(mCurrentDevice, null);
	                    	 intent = new Intent();	                      				 
	                      	 intent.setAction("com.galdarix.action.MSG_DEVICE_LOGIN");
	                      	 intent.setPackage(getPackageName());
	                   	     sendBroadcast(intent);
	                     	 uSDKNotificationCenter.defaultCenter().subscribeSDKMessage(handler); 
	                    } break;
	                        
	                    case 260: {
	                    	 // Same store and attribute initialization as 262, but with no
	                    	 // broadcast or subscription.
	                    	 mCurrentDevice = (uSDKDevice) msg.obj;
	                    	 Log.w(Tag, "MSG_DEVICE_LOGIN_OUT  " + mCurrentDevice);
	                    	 mControlManager.initAttrLists(mCurrentDevice, null);
	                    } break;
	                        
	                    case 261: {
	                     	Log.w(Tag, "MSG_COMMOND_RESULT  " + msg.obj);
	                     	ArrayList<?> mArrayList = (ArrayList<?>) msg.obj;
	                     	// The logging reads indices 1 to 3, so the list must have at least
	                     	// four elements.
	                     	Log.e(Tag, "MSG_COMMOND_RESULT3277" + mArrayList.get(1) + "   " + mArrayList.get(2) + "    " + mArrayList.get(3));
	                     	
	                    	intent = new Intent();	                      				 
	                      	intent.setAction("com.galdarix.action.MSG_COMMOND_RESULT");	                    
	                     	// Stored in ConstHeartMethod before the broadcast, which carries no
	                     	// extras, so receivers can read the result from there.
	                     	ConstHeartMethod.setResultList(mArrayList);
	                     	intent.setPackage(getPackageName());
	                   	    sendBroadcast(intent);                  
	                    } break;	                
	                              
	                    case 259: {
	                    	// Works on the map's toString text: a special attribute/value pair
	                    	// raises a fixed alarm, and changes for this account's MAC are
	                    	// rebroadcast.
	                    	isAlarm = false;
	                    	String getAttrMac;
	                    	HashMap<String, HashMap<String , uSDKDeviceAttribute>> attrLists = (HashMap<String, HashMap<String , uSDKDeviceAttribute>>) msg.obj;
	                    
	                    	Log.w(Tag, "MSG_DEVICE_ATTRIBUTE_CHANGE    " + msg.obj);
	                    	if(attrLists != null) {
	                    		String attrS = attrLists.toString();
	                    		// Because this also overwrites alarmContentCode, case 264's
	                    		// duplicate check afterwards compares against this text rather
	                    		// than an alarm code.
	                    		if(attrS != null && attrS.contains("attrname=61800h, attrvalue=318001")) {
	                    			Log.e(Tag, "mDeviceAtrList 424  " + mDeviceAtrList);
		                        	isSpecialAlarm = true;
		                        	alarmMessager = "已经完成设定的注水量，\n请及时关闭水龙头！";
		                        	alarmContentCode = "已经完成设定的注水量，请及时关闭水龙头！";
		                        	getAttrMac = setAtrMacHashList(attrLists);
		                        	IntentAlarm(getAttrMac,"", alarmMessager, isSpecialAlarm);	
	                    		}
	                    		// Runs only when the text holds this account's MAC from
	                    		// ConstServerMethod and at least one listed attribute name.
	                    		if(attrS != null && attrS.contains(ConstServerMethod.getMacId(getApplicationContext()))) {
	                    			if(getUseChangeValue(attrS)) {           		               		
	                    				HashMap<String , uSDKDeviceAttribute> mAttrLists = attrLists.get(
	                    					ConstServerMethod.getMacId(getApplicationContext()));
	                    				uSDKDeviceAttribute mUSDKDeviceAttribute = mAttrLists.get(DEV_CONTROL_618001);
	                    				if(mUSDKDeviceAttribute != null) {
	                    					String getOutTemper = mUSDKDeviceAttribute.getAttrvalue().trim();
	                    					if(getOutTemper != null) {
	                    						// Example: the baseline is 0 and "45" arrives, so 45
	                    						// becomes the baseline. Then "52" gives |52−45| = 7
	                    						// > 5, so the baseline becomes 52, one broadcast
	                    						// goes out and the switch is left. Then "50" gives
	                    						// 2, so the code continues to the later broadcasts.
	                    						if(mgetOutTemperFloat == 0) {
		                    						mgetOutTemperFloat = Float.parseFloat(getOutTemper);
		                    					} 
		                    					if(Math.abs(Float.parseFloat(getOutTemper) - mgetOutTemperFloat) > 5){
		                    						mgetOutTemperFloat = Float.parseFloat(getOutTemper); 
		                    						sendAlarmBroadcast(attrS);	
		                    						break;
		                    					}	
	                    					}	                    			                    					
	                    				}
	                        			/** sdk特殊设计属性修改数据逻辑 */
	                    				int mAttrListsSize = mAttrLists.size();
	                    				// For maps of 2 to 9 entries that mention 61900e or
	                    				// 61901k, the full text is broadcast first, then again at
	                    				// the end with those names removed, so receivers get two
	                    				// broadcasts.
	                    				if(mAttrListsSize > 1 && mAttrListsSize < 10) {
	                    					if(attrS.contains(DEV_CONTROL_61900e) || attrS.contains(DEV_CONTROL_61901k)) {
	                    						sendAlarmBroadcast(attrS);
	                    						attrS = attrS.replace(DEV_CONTROL_61900e, "");
	                    						attrS = attrS.replace(DEV_CONTROL_61901k, "");
	                    					}
	                    				}

	                    				// Reached for every matching change that did not leave
	                    				// early on a temperature jump.
	                    				sendAlarmBroadcast(attrS);
		        					}	                    		                        							
	                    		}     		             		
	                    	}
	                    } break;
	                        
	                    case 263: {
	                    	// Forwards the notification as a broadcast with no extras.
	                    	intent = new Intent();	                      				 
	                      	intent.setAction("com.galdarix.action.MSG_DEVICE_OPERATION_ACK_NOTIFY");
	                      	intent.setPackage(getPackageName());
	                      	sendBroadcast(intent);                	                       
	                    } break;

	                    case 264: {
	        				// Handling ends early, with no alarm, when there is no user id, when
	        				// the map has no MAC, or when an alarm code is found in neither table.
	        				String alarmContent = "",alarmMessage = "",temp = "";
	        				// The lock is the anonymous Handler, not the service.
	        				synchronized(this) {
		        				String SName=ConstServerMethod.getUserId(getApplicationContext());
		        				if(TextUtils.isEmpty(SName)) return;

		        				isAlarm = true;
		        				HashMap<String, ArrayList<uSDKDeviceAlarm>> uSDKDeviceAlarmHashMap = (HashMap<String, ArrayList<uSDKDeviceAlarm>>) msg.obj;
		        				String getAlarmMac = setHashList(uSDKDeviceAlarmHashMap);
		        				if(getAlarmMac == null) return;				
		        				if(deviceAlarmList != null) {
		        					if(deviceAlarmList.size() > 0) {
			        					// Each alarm is recorded and passed to setStopAlarm, then
			        					// looked up first in the gas hot water table and then in
			        					// the heater table. The part after the first underscore
			        					// becomes the code, e.g. "x_F9" gives "F9". Because each
			        					// pass overwrites temp and alarmMessage, the last alarm in
			        					// the list decides what is reported.
			        					for (uSDKDeviceAlarm ala : deviceAlarmList) {
			        						deviceAlarmListStr.add(ala.getAlarmMessage());
			        						alarmContent = ala.getAlarmMessage();
			        						Log.i(Tag, "  zbb  ::" + alarmContent);
			        						ConstGasHotWaterMethod.setStopAlarm(StartSdkService.this, ConstServerMethod.getMacId(StartSdkService.this), ala.getAlarmMessage());
			        						temp = ConstGasHotWaterAlarm.GetAlarmMessage(ala.getAlarmMessage());
			        						Log.i(Tag, "alarm msg TAG is : " + ala.getAlarmMessage());
			        						if (temp == null) {
			        							temp = ConstHeartAlarm.GetAlarmMessage(ala.getAlarmMessage());
			        							if (temp != null) {		
			        								temp = temp.split("_")[1];	
			        								// Code "000" sends a bundle-less alarm broadcast,
			        								// stores the code so later duplicates can be
			        								// dropped, and ends handling.
			        								if (temp.equals("000")) {
			        									Log.i(Tag, "解除报警了");
			        									sendAlarmBroadcast((Bundle) null);
				        								alarmContentCode = temp;
				        								return;
			        								}	
			        							} else {
			        								return;
			        							}
		        							} else {
		        								temp = temp.split("_")[1];
		        								if(temp.equals("000")) {
		        									Log.i(Tag, "解除报警了");
		        									sendAlarmBroadcast((Bundle) null);
			        								alarmContentCode = temp;
			        								return;
		        								} else if(temp.equals("F9")) {
		        									// Codes F9, FC and F6 get fixed texts and are marked
		        									// special; any other code becomes the message text
		        									// itself and is not special.
		        									alarmMessage = "CH4(天然气)浓度超标," + "\n" + "请关闭气阀,开窗通风并及时检查管路";
		        								}
		        								if(temp.equals("FC")) {
		        									alarmMessage = "当前温度过低," + "\n" + "请将热水器管路水排空以防冻裂";
		        								}
		        								if(temp.equals("F6")) {
		        									alarmMessage = "CO（一氧化碳）浓度超标，" + "\n" + "请及时开窗通风！";
		        								}
		        							}
			        						if(temp != null && (temp.equals("F9") == false && temp.equals("FC") == false && temp.equals("F6") == false)) {
			        							alarmMessage = temp;	        							
			        							isSpecialAlarm = false;
			        						} else {
			        							isSpecialAlarm = true;
			        						}			        						            			            			        							        					
			        					}
		        				
					        			// The message is stored even when it is empty or a
					        			// duplicate, before the checks below.
					        			alarmMessager = alarmMessage;
										getAlarmDeviceName=HaierApplication.getDeviceName(getApplicationContext(), getAlarmMac);
										// the same alarm code is not reported twice unless the device changed
										if(temp!=null&&temp.equals(alarmContentCode)&&HaierApplication.changeDevice!=true){
											// Leaving here also skips resetting changeDevice, so a
											// device switch still forces the next report.
											break;
										}
					        			if(alarmMessager != null && !alarmMessager.equals("")) {
					        				// The code is stored before IntentAlarm runs, so the
					        				// same code in a later message is dropped by the check
					        				// above.
					        				alarmContentCode = temp; 
						        			IntentAlarm(getAlarmMac, alarmContent, alarmMessage, isSpecialAlarm);
					        			}
						        		// Cleared after every pass that is not a duplicate, so
						        		// only the first alarm after a device switch bypasses the
						        		// duplicate check.
						        		HaierApplication.changeDevice=false;
			        				}
			        			}		        			       			       			        		
		        			}	
		        		break;
	                    }	
	        		
	        		default:
	                	break;
	                }                        
	            }
	        };
		}
        return mControlHandler;
    }

    /**
     * Uses a fresh Intent, so no earlier extras travel with it; the attribute text is sent under
     * the key MSG_DEVICE_ATTRIBUTE_CHANGE.
     */
    public void sendAlarmBroadcast(String attrS) {
		intent = new Intent();
		/** 特殊设计属性修改数据逻辑 */
		Bundle mBundle = new Bundle();
		mBundle.putString("MSG_DEVICE_ATTRIBUTE_CHANGE", attrS);
		intent.putExtras(mBundle);	                      				 
	   	intent.setAction("com.galdarix.action.MSG_DEVICE_ATTRIBUTE_CHANGE");
	   	intent.setPackage(getPackageName());
	   	sendBroadcast(intent);
    }
    
	/**
	 * A plain Thread that needs its own Looper before any Handler is created on it.
	 */
	class HandlerThread extends Thread{
		private Handler handler = null;
		private String TAG = "My thread for handler";
		public HandlerThread(){}
		
		public Handler getHandler(){
			return handler;
		}
		
		public void run(){
			// prepare must come before any Handler is created on this thread; loop then blocks
			// here, processing messages.
			Looper.prepare();
			// getHandler returns the existing handler if onCreate already created it, so this may
			// not create a new one.
			handler = StartSdkService.this.getHandler();
			Looper.loop();
		}
	}
    
    /** 句柄 */
    private Handler handler = new Handler()
    {
        // Receives the SDK messages subscribed in case 262. For code 113 with one of the four
        // listed error numbers, it reports the number and message data through MobEvent and
        // ignores everything else.
        public void handleMessage(android.os.Message msg)
        {
            switch (msg.what)
            {
              case 113:
            	  SDKMessage sdkMsg = (SDKMessage)msg.obj;
            	    if (sdkMsg != null) {
            	      int sdkMsgErrorNum = sdkMsg.getErrorNum();
            	      switch (sdkMsgErrorNum) {
            	        case 90105101: case 90105102: case 90105103: case 90105107:
            	          	Log.i("blchen", " ===== " + sdkMsg.getMessageData() + "           " + sdkMsgErrorNum);
            	        	MobEvent.onDeviceOnlineChangeEvent(StartSdkService.this,
            	              sdkMsgErrorNum, sdkMsg.getMessageData());
            	          break;
            	      }
            	  }
              break;
            }
        }
    };

	public void  getRemoteMessage() {
		String appId = "YOUR_APP_ID";
    	String userId = ConstServerMethod.getUserId(getApplicationContext());
    	String usdkVers = uSDKManager.getSingleInstance().getuSDKVersion();
    	String platform = uSDKManager.getSingleInstance().getAndroidVersion();
    	String model = uSDKManager.getSingleInstance().getDeviceModel(); 
    	RomotePMS api = new RomotePMS(appId, userId, usdkVers, platform, model);	    		
		new ISSHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void OnRemoteApiFinish(BasicResponse response) {
				String mUri = "";
				if(response.mRetCode.equals("00000")) {
					Log.w(Tag, "getRemoteIP    " + response.getJsonObject());
					RomotePMS.RomotePMSResponse r = (RomotePMS.RomotePMSResponse) response;
					if(r.uri.contains("http://")) {
	            		mUri = r.uri.replace("http://", "");
	            	} else {
	            		mUri = r.uri.replaceFirst("^\\w+://", "");
	            	}
					// A value with no colon leaves uri[1] out of range, and a non-numeric port
					// makes parseInt throw.
					String[] uri = mUri.split(":");
	            	Log.w(Tag, "getRemoteIP    " + uri[0] + "           " + uri[1]);
	            	setRemoteLogin(uri[0], Integer.parseInt(uri[1]));
				}
			}			
		});
		ISSRestClient.execute(api);
	}
	
    @SuppressWarnings("unchecked")
	public void setRemoteLogin(String ip, int port) {    	
		String mac,typeIdentifier,smartLinkVersion,smartLinkPlatform;

		ArrayList<DeviceBean> devicess = HaierAppSqliteDB
				.getDeviceList(this, ConstServerMethod.getUserId(this));
		ArrayList<uSDKDevice> mDevicesList = new ArrayList<uSDKDevice>();

		String et_username = "";
		String et_password = "";
		String et_ip = ip;
		String et_session = HaierApplication.getInst().getmAccessToken();
		int et_port = port;

		for (int i = 0; i < devicess.size(); i++) {
			mac = devicess.get(i).getMac();
			typeIdentifier = devicess.get(i).getTypeBean().getTypeIdentifier();
			smartLinkVersion = devicess.get(i).getmDeviceVersionBean()
					.getVersionBean().getSmartLinkSoftwareVersion();
			smartLinkPlatform = devicess.get(i).getmDeviceVersionBean()
					.getVersionBean().getSmartLinkPlatform();
			Log.w(Tag, "setRemoteLogin=====         " + mac + "   "
					+ typeIdentifier + "   " + smartLinkVersion + "   "
					+ smartLinkPlatform);
			uSDKDevice mSdkDevice = uSDKDevice.newRemoteDeviceInstance(mac,typeIdentifier, uSDKDeviceStatusConst.STATUS_ONLINE,smartLinkVersion, smartLinkPlatform);
			mDevicesList.add(mSdkDevice);			
		}
		
		mControlManager.setRemoteLogin(et_username, et_password, et_ip, et_port, et_session, mDevicesList);
    }
    
	/**
	 * True if any listed attribute name occurs anywhere in the text; as a substring test it can
	 * also match inside values or MACs.
	 */
	public boolean getUseChangeValue(String value) {
		return value.contains(DEV_CONTROL_21900J)
				|| value.contains(DEV_CONTROL_21900M)
				|| value.contains(DEV_CONTROL_21900K)
				|| value.contains(DEV_CONTROL_219005)
				|| value.contains(DEV_CONTROL_61900e)
				|| value.contains(DEV_CONTROL_21900P)
				|| value.contains(DEV_CONTROL_61901k)
				|| value.contains(DEV_CONTROL_61900f)
				|| value.contains(DEV_CONTROL_61900w)
				|| value.contains(DEV_CONTROL_21900O)
				|| value.contains(DEV_CONTROL_219006)
				|| value.contains(DEV_CONTROL_61900z)
				|| value.contains(DEV_CONTROL_218001)
				|| value.contains(DEV_CONTROL_218002)
				|| value.contains(DEV_CONTROL_218003)
				|| value.contains(DEV_CONTROL_218004)
				|| value.contains(DEV_CONTROL_218007)
				|| value.contains(DEV_CONTROL_618001)
				|| value.contains(DEV_CONTROL_61800h)
				|| value.contains(DEV_CONTROL_61800b)
				|| value.contains(DEV_CONTROL_218009)
				|| value.contains(DEV_CONTROL_61900B);
	}
    
}
