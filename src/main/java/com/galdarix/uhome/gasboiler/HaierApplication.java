/*
 * Sets up the app process at start and keeps state that its screens share. onCreate stores the
 * instance for getInst, records the screen size, initialises the REST client and the image loader,
 * and creates a location client whose listener writes latitude and longitude into static fields.
 * The static helpers can be called from anywhere. The instance holds lazily built managers, two
 * independent loading dialogs and in-memory login values.
 */
package com.galdarix.uhome.gasboiler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.galdarix.app.smartwater.db.HaierAppSqliteDB;
import com.galdarix.app.smartwater.net.bean.DateBean;
import com.galdarix.app.smartwater.net.bean.DeviceBean;
import com.galdarix.app.smartwater.net.bean.ReservationStatusBean;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.activity.LoginMainActivity;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.network.HaierRestClientParameterImpl;
import com.galdarix.uhome.gasboiler.network.HaierServerErrorHandler;
import com.galdarix.uhome.gasboiler.sharedPreferences.SharedPreferencesWater;
import com.galdarix.uhome.gasboiler.widget.ProgressiveDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zalvetec.activity.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ellatia.manager.BinderWIFIManager;
import ellatia.manager.ControlManager;

/**
 * The earlier version's application: shared state of its screens and its start work.
 */
public class HaierApplication extends AppContext {

	/**
	 * Set in onCreate; getInst returns null before the application has been created.
	 */
	private static HaierApplication inst;

	/** Screen size in px. */
	public static int width;
	public static int height;

	/** The main page's mode: "HEATING" or "WATER". */
	public static String indexContent = "HEATING";
	/** Reservations per weekday 0-6. */
	public static Map<Integer, ArrayList<DateBean>> heaterDateBeanMap = new HashMap<Integer, ArrayList<DateBean>>();
	public static Map<Integer, ArrayList<DateBean>> hotWaterDateBeanMap = new HashMap<Integer, ArrayList<DateBean>>();
	/** Count of reservations per weekday. */
	public static int[] mIndexArray = new int[7];
	public static List<ReservationStatusBean> statusHeater;

	public static boolean isLoginState = false;
	public static boolean isClickLeft = true;
	public static boolean isFirstOpenSerivce = false;
	public static boolean isStartSDK = false;
	public static boolean changeDevice = false;
	public static String scan_code;
	public static double latitude;
	public static double longitude;

	/**
	 * Time of the previous isFastDoubleClick call, shared by every caller.
	 */
	private static long lastClickTime;
	/**
	 * The last toast shown, kept so that ShowToast can cancel it before showing the next one.
	 */
	private static Toast sToast;

	public LocationClient mLocationClient;
	private ControlManager mControlManager;
	private BinderWIFIManager mBinderWIFIManager;
	private ProgressiveDialog mProgressDialog;
	private ProgressiveDialog mLeftProgressDialog;
	private String mPhonenum;
	private String mTransactionId;
	private String mAccessToken;

	public HaierApplication() {
	}

	public static HaierApplication getInst() {
		return inst;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		inst = this;
		width = getScreenWidth();
		height = getScreenHeight();

		ISSRestClient.init(this, new HaierRestClientParameterImpl(getResources()),
				new HaierServerErrorHandler(), true, null);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Only non-null fixes are copied into the static latitude and longitude; a null
				// location keeps the previous values, which start at 0.0.
				if (location != null) {
					latitude = location.getLatitude();
					longitude = location.getLongitude();
				}
			}
		});
	}

	/** Shows text in one reused Toast; duration is in ms (or a Toast.LENGTH_ value). */
	public static void ShowToast(final Context c, final String text, final int duration) {
		// Posts to the main looper so ShowToast can be called from any thread; the toast is built
		// and shown there.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Maps the duration to a Toast length: LENGTH_LONG or anything above 2000 gives
				// long. For example, 3000 gives long, while 1500 or LENGTH_SHORT gives short.
				int length = (duration == Toast.LENGTH_LONG || duration > 2000) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
				// Cancels the previous toast, so new messages replace old ones instead of queuing
				// behind them.
				if (sToast != null) {
					sToast.cancel();
				}
				sToast = Toast.makeText(c.getApplicationContext(), text, length);
				sToast.show();
			}
		});
	}

	/**
	 * When the server's answer says the session is gone (it asks to log in or names the token),
	 * goes to the login screen and returns false; otherwise returns true so the caller shows it.
	 */
	public static boolean toLogin(Context c, String retInfo) {
		// For example, "Access TOKEN expired" matches through toLowerCase. A null retInfo returns
		// true.
		if (retInfo != null && (retInfo.contains("登录") || retInfo.toLowerCase().contains("token"))) {
			Intent intent = new Intent(c, LoginMainActivity.class);
			// NEW_TASK lets a non-Activity context start the screen; CLEAR_TOP removes screens
			// above an existing login screen in the task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			c.startActivity(intent);
			return false;
		}
		return true;
	}

	public static long getNowTime() {
		return System.currentTimeMillis();
	}

	/** True when called again within 800 ms. */
	public static boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		// Example: calls at 1000 and 1500 ms differ by 500 < 800, so the second returns true. The
		// time is stored either way, so taps 700 ms apart keep returning true. The very first call
		// compares against 0 and returns false.
		boolean fast = now - lastClickTime < 800;
		lastClickTime = now;
		return fast;
	}

	public static boolean isCanUseSim(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// True only when a SIM is present and ready; a missing TelephonyManager counts as no SIM.
		return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	public static String getDeviceName(Context context, String mac) {
		// Looks the device up by MAC among the current user's stored devices; an unknown MAC gives
		// "" rather than null.
		DeviceBean bean = HaierAppSqliteDB.getDeviceBeanByMac(context,
				ConstServerMethod.getUserId(context), mac);
		return bean == null ? "" : bean.getName();
	}

	public ControlManager getControlManager() {
		// Built on first use with this application as context, then reused.
		if (mControlManager == null) {
			mControlManager = new ControlManager(this);
		}
		return mControlManager;
	}

	public BinderWIFIManager getBinderWIFIManager() {
		if (mBinderWIFIManager == null) {
			mBinderWIFIManager = new BinderWIFIManager(this);
		}
		return mBinderWIFIManager;
	}

	public SharedPreferencesWater getSharePrefs() {
		return SharedPreferencesWater.getInst(this);
	}

	public void showProgressDialog(Context context) {
		// Closes any dialog still open first, so only one main dialog is tracked; the left dialog
		// is separate and is not touched.
		dismissProgressDialog();
		mProgressDialog = newProgressDialog(context);
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		mProgressDialog = null;
	}

	public void showLeftProgressDialog(Activity activity) {
		// Kept apart from mProgressDialog, so closing one does not close the other.
		dismissLeftProgressDialog();
		mLeftProgressDialog = newProgressDialog(activity);
	}

	public void dismissLeftProgressDialog() {
		if (mLeftProgressDialog != null && mLeftProgressDialog.isShowing()) {
			mLeftProgressDialog.dismiss();
		}
		mLeftProgressDialog = null;
	}

	/** A dialog needs a live Activity; for any other context none is shown. */
	private ProgressiveDialog newProgressDialog(Context context) {
		// Returning null leaves the field null, so the matching dismiss method skips it.
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return null;
		}
		ProgressiveDialog dialog = new ProgressiveDialog(context);
		dialog.setIcon(getResources().getDrawable(R.drawable.progress_bg));
		dialog.setMessage(R.string.progress_loading);
		dialog.show();
		return dialog;
	}

	public String getmPhonenum() {
		return mPhonenum;
	}

	public void setmPhonenum(String phonenum) {
		mPhonenum = phonenum;
	}

	public String getTransactionId() {
		return mTransactionId;
	}

	public void setTransactionId(String transactionId) {
		mTransactionId = transactionId;
	}

	public String getmAccessToken() {
		return mAccessToken;
	}

	public void setmAccessToken(String accessToken) {
		mAccessToken = accessToken;
	}
}
