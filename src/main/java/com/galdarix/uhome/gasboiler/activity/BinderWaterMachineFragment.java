/*
 * Runs the multi-step flow that pairs a heating appliance with the user's account. Each step is a
 * fragment picked by a numeric index, and a row of five indicators shows which step is active. On
 * each device-list notification (message code 101) during the configuration step, the live device
 * list is compared with a snapshot taken earlier to find an appliance that has just come online.
 * That appliance is then bound through three chained HTTP requests: bind, location update and code
 * registration. A broadcast receiver, registered only while the screen is resumed, cancels the
 * latest request and moves to the failure step. prepareConfig must run before configuration so the
 * snapshot holds the devices present before pairing.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.google.zxing.Result;
import com.galdarix.app.smartwater.consts.ConstServerMethod;
import com.galdarix.app.smartwater.db.HaierAppSqliteDB;
import com.galdarix.app.smartwater.net.BinderAPIBinderMachine;
import com.galdarix.app.smartwater.net.BinderAPIBinderMachineChange;
import com.galdarix.app.smartwater.net.BinderTwoDimensionalMachine;
import com.galdarix.app.smartwater.net.bean.DeviceAttributeBean;
import com.galdarix.app.smartwater.net.bean.DeviceBean;
import com.galdarix.app.smartwater.net.bean.DeviceVersionBean;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.loopj.android.http.RequestHandle;
import com.galdarix.net.http.dialog.ProgressDialogUtil;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.fragment.BindAddDeviceFragment;
import com.galdarix.uhome.gasboiler.fragment.BindCodeScanFragment;
import com.galdarix.uhome.gasboiler.fragment.BindCompleteFragment;
import com.galdarix.uhome.gasboiler.fragment.BindConfigurationFragment;
import com.galdarix.uhome.gasboiler.fragment.BindConnectFragment;
import com.galdarix.uhome.gasboiler.fragment.BindFailedFragment;
import com.galdarix.uhome.gasboiler.fragment.BindInitFragment;
import com.galdarix.uhome.gasboiler.utils.PackageUtils;
import com.galdarix.uhome.gasboiler.widget.ViewfinderView;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;
import com.galdarix.uhome.usdk.api.uSDKNotificationCenter;

import java.util.ArrayList;
import java.util.List;

import ellatia.manager.ControlManager;

/**
 * Screen that hosts the pairing steps. The inherited switchPrimaryFragment swaps the visible step,
 * and the inherited mCurrentSecondaryFragment lets scanner calls be forwarded to the code-scan
 * step.
 */
public class BinderWaterMachineFragment extends FragmentGroupActivity implements View.OnClickListener {

	private LinearLayout mBindText;
	private RelativeLayout mBindicon;
	
	/**
	 * Step indices run from 1 to 7 with no gaps. doClickBack depends on this, because its
	 * "previous step" is simply the current index minus one.
	 */
	public static final int BIND_ADD_DEVICE_INDEX = 0x01;
	public static final int BIND_INIT_INDEX = 0x02;
	public static final int BIND_CODE_SCAN = 0x03;
	public static final int BIND_CONNECT_INDEX = 0x04;
	public static final int BIND_CONFIGURATION_INDEX = 0x05;
	public static final int BIND_COMPLETE_INDEX = 0x06;
	public static final int BIND_FAILED_INDEX = 0x07;
	/**
	 * Static, so it is shared by every instance and survives in the process after an instance is
	 * destroyed. swithchFragment writes it last. getCurrentBind, doClickBack, the device handler
	 * and the fail receiver all read it.
	 */
	public static int BIND_CURRENTFRAGMENT_INDEX = 0x01;
	
	private TextView mTitleView;
    private ImageView mLeftView;
    private LinearLayout ll_title_left;
    private View mTitle;
	
    /**
     * The five step indicators. BindLiearLayoutShow gives one of them a large numbered background
     * and the others a small one.
     */
    private TextView mFristStep;
    private TextView mSecondStep;
    private TextView mThirdStep;
    private TextView mFourthStep;
    private TextView mFiveStep;

    public static BinderWaterMachineFragment acFragment;
	/**
	 * Time of the back press that last showed the exit toast. A second press within 2000 ms of it
	 * finishes the screen.
	 */
	private long mExitTime;
	
	public ControlManager mControlManager;
	/**
	 * Only the most recent request is kept here. Each of the three chained requests overwrites it,
	 * so the fail receiver can cancel only the one started last.
	 */
	RequestHandle mAPIBinderRequestHandle;
	
	/**
	 * Display size in pixels, filled once by getFenbianlv during onCreate and readable from other
	 * classes through these static fields.
	 */
	public static int widthPixels;
	public static int heightPixels;
	
	private LocationClient mLocClient;
	/**
	 * Stay 0 until the configuration step copies them from the application. The bind chain then
	 * sends them to the server.
	 */
	private double latitude;
	private double longitude;

	/**
	 * prepareConfig resets both flags. isConfigSuccess is set when a new appliance is detected and
	 * stops the fail receiver from switching to failure. mTimeOut is set by the fail receiver and
	 * stops a late detection from completing the bind.
	 */
	private boolean mTimeOut = false;
	private boolean isConfigSuccess = false;
	
	BinderFailReceiver mBinderFailReceiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind);
		
		// This is a static reference to the latest instance; onDestroy clears it if it is still
		// this instance.
		acFragment = this;
		mBindicon = (RelativeLayout)this.findViewById(R.id.bind_icon);
		mBindText = (LinearLayout)this.findViewById(R.id.bind_text);
		
		mTitleView = (TextView)this.findViewById(R.id.title_bar_title);
		mLeftView = (ImageView)this.findViewById(R.id.title_bar_left_iv);
        mTitleView.setText(R.string.bind_machine);
        mLeftView.setImageResource(R.drawable.iamge_left);
        ll_title_left = (LinearLayout)this.findViewById(R.id.ll_title_left);
        ll_title_left.setOnClickListener(this);
        
        mTitle = (View)this.findViewById(R.id.title);
        mTitle.setBackgroundDrawable(null);
        
        mFristStep = (TextView)this.findViewById(R.id.tv_bind_frist_step);
        mSecondStep = (TextView)this.findViewById(R.id.tv_bind_second_step);
        mThirdStep = (TextView)this.findViewById(R.id.tv_bind_third_step);
        mFourthStep = (TextView)this.findViewById(R.id.tv_bind_fourth_step);
        mFiveStep = (TextView)this.findViewById(R.id.tv_bind_fvie_step);
        
        // doBeginSdk installs mControlHandler before starting the SDK, so that device
        // notifications raised at startup reach this screen.
        doBeginSdk();
        getFenbianlv();
        getLocation();
	}
	
    public void doBeginSdk() {
    	mControlManager = HaierApplication.getInst().getControlManager();
        mControlManager.setControlHandler(mControlHandler);
        mControlManager.beginSdk();
    }

    /**
     * Guarded so that calling it before doBeginSdk has assigned the manager does nothing.
     */
    public void doStopSdk() {
    	if(mControlManager != null){
    		mControlManager.stopSdk();
    	}
    }
	
	@Override
	protected void initPrimaryFragment() {
        // A logged-in user starts at the add-device step. Otherwise the flow starts at the init
        // step, which shows the indicator row.
        if (HaierApplication.isLoginState) {
        	swithchFragment(BIND_ADD_DEVICE_INDEX);
        } else {
        	swithchFragment(BIND_INIT_INDEX);
        }
	}
	
	@Override
	protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId) {
		Class<? extends Fragment> clazz = null;
		switch (fragmentId) {
		case BIND_ADD_DEVICE_INDEX:
			clazz = BindAddDeviceFragment.class;
			break;
		case BIND_INIT_INDEX:
			clazz = BindConnectFragment.class;
			break;
		case BIND_CODE_SCAN:
			clazz = BindCodeScanFragment.class;
			break;
		case BIND_CONNECT_INDEX:
			clazz = BindInitFragment.class;
			break;
		case BIND_CONFIGURATION_INDEX:
			clazz = BindConfigurationFragment.class;
			break;
		case BIND_COMPLETE_INDEX:
			clazz = BindCompleteFragment.class;
			break;
		case BIND_FAILED_INDEX:
			clazz = BindFailedFragment.class;
			break;
		default:
			break;
		}
		return clazz;
	}
	
	@Override
	protected Bundle getPrimaryFragmentArguments(int fragmentId) {
		// No step fragment receives arguments. Step fragments reach this screen through its public
		// methods instead.
		return null;
	}
	
    @Override
    protected int getPrimaryFragmentStubId() {
        return R.id.bind_fragment_sub;
    }

	/**
	 * If the header icon is hidden, first makes the icon, step text, title and back icon visible
	 * again. It then hides the indicator row for the add-device step, or highlights exactly one
	 * indicator for steps 2 to 5. The complete and failed steps both highlight the fifth
	 * indicator.
	 */
	public void BindLiearLayoutShow(int index) {
			if (!mBindicon.isShown()) {
				mBindicon.setVisibility(View.VISIBLE);
				mBindText.setVisibility(View.VISIBLE);
				mTitleView.setVisibility(View.VISIBLE);
				mLeftView.setVisibility(View.VISIBLE);
			}
			switch (index) {
			case BIND_ADD_DEVICE_INDEX:
				mBindicon.setVisibility(View.GONE);
				mBindText.setVisibility(View.GONE);
				break;
			case BIND_INIT_INDEX:
				mFristStep.setBackgroundResource(R.drawable.one);
				mSecondStep.setBackgroundResource(R.drawable.small_one);
				mThirdStep.setBackgroundResource(R.drawable.small_one);
				mFourthStep.setBackgroundResource(R.drawable.small_one);
				mFiveStep.setBackgroundResource(R.drawable.small_one);
				
				break;
			case BIND_CODE_SCAN:
				mFristStep.setBackgroundResource(R.drawable.small_one);
				mSecondStep.setBackgroundResource(R.drawable.two);
				mThirdStep.setBackgroundResource(R.drawable.small_one);
				mFourthStep.setBackgroundResource(R.drawable.small_one);
				mFiveStep.setBackgroundResource(R.drawable.small_one);
				
				break;
			case BIND_CONNECT_INDEX:
				mFristStep.setBackgroundResource(R.drawable.small_one);
				mSecondStep.setBackgroundResource(R.drawable.small_one);
				mThirdStep.setBackgroundResource(R.drawable.three);
				mFourthStep.setBackgroundResource(R.drawable.small_one);
				mFiveStep.setBackgroundResource(R.drawable.small_one);
				break;
			case BIND_CONFIGURATION_INDEX:
				// The coordinates are copied here, on entering configuration, so that the bind
				// requests use the position known at that moment.
				latitude = HaierApplication.latitude;
				longitude = HaierApplication.longitude;
				Log.i("devtag", "getLocation === "+latitude+"         "+longitude);
				mFristStep.setBackgroundResource(R.drawable.small_one);
				mSecondStep.setBackgroundResource(R.drawable.small_one);
				mThirdStep.setBackgroundResource(R.drawable.small_one);
				mFourthStep.setBackgroundResource(R.drawable.four);
				mFiveStep.setBackgroundResource(R.drawable.small_one);
				
				break;
			case BIND_COMPLETE_INDEX:
				mFristStep.setBackgroundResource(R.drawable.small_one);
				mSecondStep.setBackgroundResource(R.drawable.small_one);
				mThirdStep.setBackgroundResource(R.drawable.small_one);
				mFourthStep.setBackgroundResource(R.drawable.small_one);
				mFiveStep.setBackgroundResource(R.drawable.fvie);
			// The complete case has no break and runs into this case. The backgrounds it sets are
			// the same, so both steps end with the fifth indicator highlighted.
			case BIND_FAILED_INDEX:
				mFristStep.setBackgroundResource(R.drawable.small_one);
				mSecondStep.setBackgroundResource(R.drawable.small_one);
				mThirdStep.setBackgroundResource(R.drawable.small_one);
				mFourthStep.setBackgroundResource(R.drawable.small_one);
				mFiveStep.setBackgroundResource(R.drawable.fvie);
				break;
			default:
				break;
			}
	}
	
	/**
	 * Shows the fragment first, then adjusts the header for the new step, and records the index
	 * last. Any code run during the switch therefore still sees the previous index through
	 * getCurrentBind.
	 */
	public void swithchFragment(int index) {
		switchPrimaryFragment(index);
		switch (index) {
		case BIND_ADD_DEVICE_INDEX:
			mBindicon.setVisibility(View.GONE);
			mBindText.setVisibility(View.GONE);
			mLeftView.setVisibility(View.VISIBLE);
			break;
		case BIND_INIT_INDEX:
		case BIND_CODE_SCAN:
		case BIND_CONNECT_INDEX:
		case BIND_CONFIGURATION_INDEX:
		case BIND_COMPLETE_INDEX:
		case BIND_FAILED_INDEX:
			BindLiearLayoutShow(index);
			break;
		default:
			break;
		}
		BIND_CURRENTFRAGMENT_INDEX = index;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title_left:
			doClickBack();
			break;
		default:
			break;
		}
	}

	/**
	 * On steps 1 and 2 (for step 2, index minus one equals 1) and on steps 6 and 7, a press leaves
	 * the screen. A logged-in user must press twice within 2000 ms, while a logged-out user leaves
	 * at once. On steps 3 to 5 a press goes back one index, so configuration (5) returns to 4 and
	 * code scan (3) returns to 2.
	 */
	private void doClickBack() {
        if ((BIND_CURRENTFRAGMENT_INDEX - 1) == BinderWaterMachineFragment.BIND_ADD_DEVICE_INDEX ||
                BIND_CURRENTFRAGMENT_INDEX == BinderWaterMachineFragment.BIND_ADD_DEVICE_INDEX) {
            if (HaierApplication.isLoginState) {
                // Worked case: mExitTime starts at 0, so the first press always differs by more
                // than 2000, shows the toast and stores the time. A second press 800 ms later
                // finishes the screen.
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    HaierApplication.ShowToast(BinderWaterMachineFragment.this, "再按一次退出程序", 2000);
                    mExitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
			if (BIND_CURRENTFRAGMENT_INDEX == BinderWaterMachineFragment.BIND_FAILED_INDEX
                    || BIND_CURRENTFRAGMENT_INDEX == BinderWaterMachineFragment.BIND_COMPLETE_INDEX) {
                if (HaierApplication.isLoginState) {
                    if ((System.currentTimeMillis() - mExitTime) > 2000) {
                        HaierApplication.ShowToast(BinderWaterMachineFragment.this, "再按一次退出程序", 2000);
                        mExitTime = System.currentTimeMillis();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            } else {
                // Relies on the step indices having no gaps. The new index then passes through
                // swithchFragment like a forward move.
                swithchFragment(BIND_CURRENTFRAGMENT_INDEX - 1);
            }
		}
	}

	/**
	 * The only input the flow needs is the launching context. Everything else comes from
	 * application state and stored preferences.
	 */
	public static Intent buildIntent(Context context) {
		Intent intent = new Intent(context, BinderWaterMachineFragment.class);
		return intent;
	}
	
	//UI处理
    public Handler mControlHandler = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			switch(msg.what)
			{
			// Re-reads the SDK's device list on every code-101 message. Detection runs only while
			// the configuration step is showing, but subscriptions are refreshed on every message.
			case 101:
				{
					ArrayList<uSDKDevice> devices = mControlManager.getDeviceManager().getDeviceList();
					printDeviceList(devices);
					if(getCurrentBind() == BinderWaterMachineFragment.BIND_CONFIGURATION_INDEX){
						ArrayList<uSDKDevice> bind = findBind();
						// The timeout check keeps a device that appears after the fail broadcast
						// from overriding the failure step.
						if(bind.size() > 0 && !mTimeOut){
							isConfigSuccess = true;
							// Switching to complete first moves the index off configuration, so
							// later 101 messages skip detection and the bind chain starts only
							// once. Only the first newly found appliance is bound.
							BinderWaterMachineFragment.this.swithchFragment(BinderWaterMachineFragment.BIND_COMPLETE_INDEX);
							uSDKDevice device = bind.get(0);
							BinderWaterMachineFragment.this.ConfigFinish(device);
						}
					}
					subcribeDevices();
				}
				break;
			}
		}
	};
	
	
	/**
	 * Returns the matching appliances that are now online or ready and were either absent from the
	 * snapshot or offline/unavailable in it. Each one found is flagged in shared preferences under
	 * its type name and saved through the control manager. The snapshot is then refreshed, so the
	 * same transition is reported only once. Example: the snapshot has A offline and B online, and
	 * now both are online, so only A is returned.
	 */
	private synchronized ArrayList<uSDKDevice> findBind(){
		ArrayList<uSDKDevice> devices = mControlManager.getDeviceManager().getDeviceList();
		ArrayList<uSDKDevice> devList = new ArrayList<uSDKDevice>();
		for(int i = 0 ; i < devices.size() ; i++){
			uSDKDevice device = devices.get(i);
			String deviceName = device.getType().getValue();
			String typeName = device.getType().name();

			// Only devices whose type value contains one of two marker substrings, and whose
			// status is online or ready, are considered. A null type value is skipped.
			if(deviceName != null && (deviceName.contains("采暖") || deviceName.contains("燃气")) && (device.getStatus() == uSDKDeviceStatusConst.STATUS_ONLINE || device.getStatus() == uSDKDeviceStatusConst.STATUS_READY)){
				boolean containt = false;
				printCacheDeviceList(mOldDevices);
				// The loop does not stop at the first MAC match. Every snapshot entry with that
				// MAC and an offline or unavailable status adds the device again.
				for(MyDevice cacheDevice : mOldDevices){
					if(cacheDevice.getDeviceMac().equals(device.getDeviceMac())){
						containt = true;
						if (cacheDevice.getStatus() == uSDKDeviceStatusConst.STATUS_OFFLINE
								|| cacheDevice.getStatus() == uSDKDeviceStatusConst.STATUS_UNAVAILABLE) {
							devList.add(device);
							HaierApplication.getInst().getSharePrefs().sharedSaveBoolean(typeName, true);
							// The index passed is the device's position in the live list, not in
							// the snapshot.
							mControlManager.saveDeviceDataList(device, i, typeName);
						}
					}
				}
				
				
				if (!containt) {
					devList.add(device);
					HaierApplication.getInst().getSharePrefs().sharedSaveBoolean(typeName, true);
					mControlManager.saveDeviceDataList(device, i, typeName);
				}

			}
		}
		
		// With an empty snapshot, every matching online device would count as new. Refreshing here
		// limits that to the first call after prepareConfig.
		setCacheDevices();
		return devList;
	}
	
    public ArrayList<uSDKDevice> mDevices = new ArrayList<uSDKDevice>();
	/**
	 * Subscribes each matching appliance one by one through the control manager. It then
	 * subscribes the whole batch of MACs to mControlHandler through the notification center,
	 * passing an empty list when none match.
	 */
	private void subcribeDevices()
	{
		List<uSDKDevice> mDevices = mControlManager.getDeviceManager().getDeviceList();
		ArrayList<String> arr = new ArrayList<String>();
		for (uSDKDevice d : mDevices) 
		{
			String deviceName = d.getType().getValue();
			if(deviceName != null && (deviceName.contains("采暖") || deviceName.contains("燃气"))){
				arr.add(d.getDeviceMac());
				mControlManager.subscriptionDevice(d.getDeviceMac());
			}
		}
		
		uSDKNotificationCenter.defaultCenter().subscribeDevice(
				mControlHandler, arr);
	}
	
	/**
	 * MAC and status of every device, of any type, at the last snapshot. Written by
	 * setCacheDevices and read by findBind.
	 */
	private ArrayList<MyDevice> mOldDevices = new ArrayList<BinderWaterMachineFragment.MyDevice>();
	private void setCacheDevices(){
		mOldDevices.clear();
		for(uSDKDevice d : (ArrayList<uSDKDevice>) mControlManager.getDeviceManager().getDeviceList()){
			mOldDevices.add(new MyDevice(d.getDeviceMac(), d.getStatus()));
		}
	}

	/**
	 * Must be called before the configuration step waits for the appliance. It clears both outcome
	 * flags and snapshots the devices already present, so that only a device coming online
	 * afterwards counts as newly bound.
	 */
	public void prepareConfig(){
		mTimeOut = false;
		isConfigSuccess = false;
		setCacheDevices();
	}
	
	private void printDeviceList(List<uSDKDevice> devices)
	{
		StringBuilder sb = new StringBuilder();
		for (uSDKDevice d : devices) {
			sb.append('[').append(d.getDeviceMac()).append(",  status : "+d.getStatus()).append(']');
		}
		Log.i("DEVICE_LIST_CHANGED_NOTIFY", "all devices list is :" + sb.toString());
	}
	
	private void printCacheDeviceList(List<MyDevice> devices)
	{
		StringBuilder sb = new StringBuilder();
		for (MyDevice d : devices) {
			sb.append('[').append(d.getDeviceMac()).append(",  status : "+d.getStatus()).append(']');
		}
		Log.i("DEVICE_LIST_CHANGED_NOTIFY", "cache devices list is :" + sb.toString());
	}
	
	/**
	 * Logs the device, then binds it only if a scanned code is stored and the device type matches.
	 * It returns quietly if the user's locally stored device list already contains this MAC.
	 * Otherwise it sends the bind request. A result of "00000" stores the MAC and continues with
	 * changeBindMessage. Any other result dismisses the progress dialog and passes the message to
	 * the login check, which decides whether to show it.
	 */
	public void ConfigFinish(final uSDKDevice device) {
		StringBuilder sb = new StringBuilder();
		sb.append('[').append(device.getDeviceMac()).append(",  status : "+device.getStatus()).append(']');
		Log.i("DEVICE_LIST_CHANGED_NOTIFY", "bind device is :" + sb.toString());
		String code = ConstServerMethod.getScanCode(this);
		if (code != null && !TextUtils.isEmpty(code)	&& (device != null && device.getType().getValue().contains("采暖") || device.getType().getValue().contains("燃气"))) {
			ArrayList<DeviceBean> mDeviceListBean = new ArrayList<DeviceBean>();
			mDeviceListBean = HaierAppSqliteDB.getDeviceList(this, ConstServerMethod.getUserId(this));
			if (mDeviceListBean != null && mDeviceListBean.size() > 0) {
				for (int j = 0; j < mDeviceListBean.size(); j++) {
					if (device.getDeviceMac().equals(mDeviceListBean.get(j).getMac())) {
						return;
					}
				}
			}
			String userId = ConstServerMethod.getUserId(this);
			final String mac = device.getDeviceMac();
			// The name is the type value plus the last four MAC characters, e.g. MAC
			// "0007A8123456" gives a suffix of "3456". A MAC shorter than four characters makes
			// substring throw.
			String mac_four = mac.substring(mac.length()-4, mac.length());
			final String deviceName = device.getType().getValue()+"_"+mac_four;
			final String type = null;
			String typeIdentifier = device.getTypeIdentifier();
			String eProtocolVer = device.getEProtocolVer();
			String smartLinkSoftwareVersion = device.getSmartLinkSoftwareVersion();
			String smartLinkHardwareVersion = device.getSmartLinkHardwareVersion();
			String smartLinkDevfileVersion = device.getSmartLinkDevfileVersion();
			String smartLinkPlatform = device.getSmartLinkPlatform();
			
			BinderAPIBinderMachine api = new BinderAPIBinderMachine(userId);
			api.setValue(mac, deviceName, type, typeIdentifier, eProtocolVer, smartLinkSoftwareVersion, smartLinkHardwareVersion, smartLinkDevfileVersion, smartLinkPlatform);
			ISSHttpResponseHandler handler = new ISSHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
				@Override
				public void OnRemoteApiFinish(BasicResponse response) {
					Log.d("OnRemoteApiFinish", "binderFinish-"+response.toString());
					if (response.mRetCode.equals("00000")) {
						if (mac != null && deviceName != null) {
							ConstServerMethod.setMacId(BinderWaterMachineFragment.this, mac);
							
							// Passes the coordinates captured when the configuration step was
							// entered, which may still be 0.
							changeBindMessage(longitude,latitude, mac, deviceName);
						} else {
							ProgressDialogUtil.dismissProgressDialog(true);
						}
					} else {
						ProgressDialogUtil.dismissProgressDialog(true);
						boolean isToken = HaierApplication.toLogin(BinderWaterMachineFragment.this, response.mRetInfo);
						if (isToken) {
							HaierApplication.ShowToast(BinderWaterMachineFragment.this,response.mRetInfo, 2000);
						}
					}
				}
			});
			// The handle is stored so that the fail receiver can cancel this request.
			mAPIBinderRequestHandle = ISSRestClient.execute(api, this, false);
		}
	}

	/**
	 * Snapshot entry holding a device's MAC and its status at the time the snapshot was taken. It
	 * is a non-static inner class, so each entry also references this screen.
	 */
	class MyDevice{
		private String deviceMac;
		private uSDKDeviceStatusConst status;
		
		public MyDevice(String mac, uSDKDeviceStatusConst status){
			this.deviceMac = mac;
			this.status = status;
		}
		
		public String getDeviceMac() {
			return deviceMac;
		}
		public void setDeviceMac(String deviceMac) {
			this.deviceMac = deviceMac;
		}
		public uSDKDeviceStatusConst getStatus() {
			return status;
		}
		public void setStatus(uSDKDeviceStatusConst status) {
			this.status = status;
		}
	}
	
	/**
	 * Sends the coordinates for the bound MAC. If both are 0, or either is rendered as "4.9E-324"
	 * (the string form of Double.MIN_VALUE), two empty strings are sent. Otherwise plain decimal
	 * strings are sent, e.g. 116.3 and 39.9 become "116.3" and "39.9". Success with non-null
	 * values moves on to twoDimensional.
	 */
	private void changeBindMessage(double longitude, double latitude, final String mac, final String deviceName) {
		BinderAPIBinderMachineChange changeApi = new BinderAPIBinderMachineChange(mac);
		if (longitude == 0 && latitude == 0) {
			changeApi.setValue("", "");
		} else {
			// Wrapping String.valueOf in a StringBuilder produces the same text as String.valueOf
			// alone.
			String longitudeNew = new StringBuilder(String.valueOf(longitude)).toString();
			String latitudeNew = new StringBuilder(String.valueOf(latitude)).toString();
			if (longitudeNew.equals("4.9E-324") || latitudeNew.equals("4.9E-324")) {
				changeApi.setValue("", "");
			} else {
				changeApi.setValue( new StringBuilder(String.valueOf(longitude)).toString(), new StringBuilder(String.valueOf(latitude)).toString());
			}
		}
		ISSHttpResponseHandler changeHandler = new ISSHttpResponseHandler(changeApi,new BasicResponse.APIFinishCallback() {
					@Override
					public void OnRemoteApiFinish(BasicResponse response) {
						Log.d("OnRemoteApiFinish", "changeBindMessage-mac-"+mac+" "+response.toString());
						if (response.mRetCode.equals("00000")) {
							if (mac != null && deviceName != null) {
								twoDimensional(mac, deviceName);
							} else {
								ProgressDialogUtil.dismissProgressDialog(true);
							}
						} else {
							ProgressDialogUtil.dismissProgressDialog(true);
							boolean isToken = HaierApplication.toLogin(BinderWaterMachineFragment.this, response.mRetInfo);
							if (isToken) {
								HaierApplication.ShowToast(BinderWaterMachineFragment.this,response.mRetInfo, 2000);
							}
						}
					}
				});
		// Overwrites the bind request's handle, so a later fail broadcast cancels this request
		// instead.
		mAPIBinderRequestHandle = ISSRestClient.execute(changeApi, this, false);
	}
	
	/**
	 * Last request in the chain. It sends the fixed model string, the stored scan code and the
	 * coordinates held in the fields. Only the case where both coordinates are 0 is replaced, by
	 * "0.0". Success stores the MAC again.
	 */
	public void twoDimensional(final String mac,final String deviceName) {

		BinderTwoDimensionalMachine mList = new BinderTwoDimensionalMachine(mac);
		String code = ConstServerMethod.getScanCode(BinderWaterMachineFragment.this);
		if (longitude == 0 && latitude == 0) {
			mList.setValue("MB-GASBOILER-0000", code,"0.0","0.0");
		} else {
			mList.setValue("MB-GASBOILER-0000", code,new StringBuilder(String.valueOf(longitude)).toString(),new StringBuilder(String.valueOf(latitude)).toString());
		}
		ISSHttpResponseHandler handler = new ISSHttpResponseHandler(mList,new BasicResponse.APIFinishCallback() {
					@Override
					public void OnRemoteApiFinish(BasicResponse response) {
						Log.d("OnRemoteApiFinish", "twoDimensional-mac-"+mac+" "+response.toString());
						// As the last step of the chain, it dismisses the progress dialog before
						// looking at the result, so the dialog closes on success and on failure
						// alike.
						ProgressDialogUtil.dismissProgressDialog(true);
						if (response.mRetCode.equals("00000")) {
							try {
								ConstServerMethod.setMacId(BinderWaterMachineFragment.this, mac);
								Log.d("OnRemoteApiFinish", "mac="+mac+" bind finish");
								DeviceBean mDeviceBean = new DeviceBean();
				
								mDeviceBean.setId(mac);
								mDeviceBean.setMac(mac);
								mDeviceBean.setAttributeBean(new DeviceAttributeBean());
								mDeviceBean.setmDeviceVersionBean(new DeviceVersionBean());
								mDeviceBean.setName(deviceName);

							} catch (Exception e) {
								e.printStackTrace();
							}

							
						} else {
							boolean isToken = HaierApplication.toLogin(BinderWaterMachineFragment.this, response.mRetInfo);
							if (isToken) {
								HaierApplication.ShowToast(BinderWaterMachineFragment.this,response.mRetInfo, 2000);
							}
						}
					}
				});
		mAPIBinderRequestHandle = ISSRestClient.execute(mList, this, false);
	}
	
	/**
	 * Hides both the back icon and its clickable container, so the on-screen back tap is gone. The
	 * hardware back key still reaches doClickBack through onKeyDown.
	 */
	public void titleBarLeftGone(){
		mLeftView.setVisibility(View.GONE);
		ll_title_left.setVisibility(View.GONE);
	}
	
	public void titleBarLeftVisible(){
		mLeftView.setVisibility(View.VISIBLE);
		ll_title_left.setVisibility(View.VISIBLE);
	}
	
	public void bindBindIconGone(){
		mBindicon.setVisibility(View.GONE);
	}
	
	/**
	 * Reads the static index, so its result reflects the last switch made by any instance.
	 */
	public int getCurrentBind(){
		return BIND_CURRENTFRAGMENT_INDEX;
	}
    /**
     * Only the first down event of a back press is handled and consumed. Key repeats and every
     * other key go to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            doClickBack();
            return true;
        } else {
    	    return super.onKeyDown(keyCode, event);
        }
    }
    
    /**
     * Decoded barcodes are forwarded only while the scanner step is the current fragment.
     * Otherwise they are dropped.
     */
    public void handleDecode(Result result, Bitmap barcode) {
    	if(mCurrentSecondaryFragment instanceof BindCodeScanFragment){
    		((BindCodeScanFragment) mCurrentSecondaryFragment).handleDecode(result, barcode);
    	}
		
	}
    
    /**
     * Returns null unless the scanner step is the current fragment.
     */
    public ViewfinderView getViewfinderView(){
    	ViewfinderView result = null;
    	if(mCurrentSecondaryFragment instanceof BindCodeScanFragment){
    		((BindCodeScanFragment) mCurrentSecondaryFragment).getViewfinderView();
    		result = ((BindCodeScanFragment) mCurrentSecondaryFragment).getViewfinderView();
    	}
		return result;
	}
    
    public void drawViewfinder(){
    	if(mCurrentSecondaryFragment instanceof BindCodeScanFragment){
    		((BindCodeScanFragment) mCurrentSecondaryFragment).drawViewfinder();
    	}
	}
    
    /**
     * Returns null when another step is showing, so callers must check for null before posting.
     */
    public Handler getHandler(){
    	if(mCurrentSecondaryFragment instanceof BindCodeScanFragment){
    		return ((BindCodeScanFragment) mCurrentSecondaryFragment).getHandler();
    	}else{
    		return null;
    	}
	}
    
    /**
     * Reads the default display's metrics into the static size fields.
     */
    private void getFenbianlv() {
    	DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
	}
    
    /**
     * Starts the application's shared location client. The coordinates used in this flow are read
     * later from the application object, not from this client, and onDestroy stops it.
     */
    private void getLocation(){
		mLocClient = ((HaierApplication) getApplication()).mLocationClient;
		mLocClient.start();
    }
    
    /**
     * The fail receiver is active only between onResume and onPause. A fail broadcast sent while
     * the screen is paused is missed.
     */
    @Override
    protected void onPause() {
    	super.onPause();
    	unRegisterBinderFailReceiver();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	PackageUtils.setBinderRunning(true);
    	registerBinderFailReceiver();
    }
    
    /**
     * On the fail action, the latest request is always cancelled. The flow switches to the failure
     * step only if configuration is showing and no appliance has been detected yet.
     */
    class BinderFailReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("com.BIND_FAILED_INDEX")){
				if(mAPIBinderRequestHandle != null){
					mAPIBinderRequestHandle.cancel(true);
				}
				if(BinderWaterMachineFragment.this.getCurrentBind() ==  BinderWaterMachineFragment.BIND_CONFIGURATION_INDEX
						&& !isConfigSuccess){
					BinderWaterMachineFragment.this.swithchFragment(BinderWaterMachineFragment.BIND_FAILED_INDEX);
					// The flag is set after the switch and defaults to true when the broadcast
					// carries no "time_out" extra. This blocks any later detection.
					mTimeOut = intent.getBooleanExtra("time_out", true);
				}
			}
		}
    	
    }
    
    /**
     * A new receiver is created on each resume. Registration errors are printed and otherwise
     * ignored.
     */
    public void registerBinderFailReceiver(){
    	try {
    		mBinderFailReceiver = new BinderFailReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.BIND_FAILED_INDEX");
            this.registerReceiver(mBinderFailReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Exceptions are swallowed, including the IllegalArgumentException Android raises when this
     * receiver was never registered.
     */
    public void unRegisterBinderFailReceiver(){
    	try {
    		this.unregisterReceiver(mBinderFailReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Stops the location client started in onCreate. It then clears the static instance reference
     * only if no newer instance has replaced it.
     */
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	mLocClient.stop();
    	if (acFragment == this) {
    		acFragment = null;
    	}
    }
}
