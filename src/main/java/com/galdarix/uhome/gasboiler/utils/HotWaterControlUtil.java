/*
 * Gives static access to a gas water heater. Readings (CH4, CO, water temperature, flame, shower
 * setting) and power on and off go through ConstGasHotWaterMethod keyed by MAC. Device status is
 * mapped to int codes. getBasicInfo sends a REST request whose callback stores the device info in
 * a shared static field.
 */
package com.galdarix.uhome.gasboiler.utils;

import android.content.Context;

import com.galdarix.app.smartwater.net.ControlAPIGetBasicInfo;
import com.galdarix.app.smartwater.net.bean.BasicInfoBean;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;
import com.iss.loghandler.Log;

import ellatia.consts.ConstGasHotWaterMethod;

public class HotWaterControlUtil {
	/**
	 * Shared by all calls: only a successful getBasicInfo callback writes it, and getBasicInfo
	 * returns it.
	 */
	private static BasicInfoBean basicBean;

	// 获取设备基础信息
	public static BasicInfoBean getBasicInfo(final Context context, String deviceId,
			String userId) {
		ControlAPIGetBasicInfo mApi = new ControlAPIGetBasicInfo(deviceId, userId);
		new ISSHttpResponseHandler(
				mApi, new BasicResponse.APIFinishCallback() {
					@Override
					public void OnRemoteApiFinish(BasicResponse response) {
						// On retCode "00000" the response is cast to the basic-info response and
						// its bean is stored; any other code shows mRetInfo as a toast for 2000.
						if (response.mRetCode
								.equals("00000")) {
							Log.i("success", "success");
							ControlAPIGetBasicInfo.ControlAPIGetBasicInfoResponse r = (ControlAPIGetBasicInfo.ControlAPIGetBasicInfoResponse) response;
							basicBean = r.basicBean;
						} else {
							HaierApplication.ShowToast(context,
									response.mRetInfo, 2000);
						}
					}
				});
		ISSRestClient.execute(mApi, context);
		// Returns whatever the static field holds once execute returns; a failed request leaves
		// the previous value, which is null before any success.
		return basicBean;
	}

	// 甲烷浓度值
	public static String getCH4Concentration(String mac) {
		return ConstGasHotWaterMethod.getBathWaterCH4(mac);
	}

	// 一氧化碳浓度值
	public static String getCOConcentration(String mac) {
		return ConstGasHotWaterMethod.getBathWaterCO(mac);
	}

	// 水温值
	public static String getBathWaterOutTemperature(String mac) {
		return ConstGasHotWaterMethod.getBathWaterOutTemperature(mac);
	}

	// 开机开关状态
	public static boolean isOpenMachine(String mac) {
		return ConstGasHotWaterMethod.getOpenMachineStatus(mac);
	}

	// 开机
	public static void openMachine(Context context, String mac) {
		ConstGasHotWaterMethod.openMachine(context, mac);
	}

	// 关机开关状态
	public static boolean isCloseMachine(String mac) {
		return ConstGasHotWaterMethod.getCloseMachineStatus(mac);
	}

	// 关机
	public static void closeMachine(Context context, String mac) {
		ConstGasHotWaterMethod.closeMachine(context, mac);
	}

	// 水温值
	public static String getHeaterOutTemperature(String mac) {
		// This is the same call as getBathWaterOutTemperature, so both return the same reading.
		return ConstGasHotWaterMethod.getBathWaterOutTemperature(mac);
	}

	// 获取热水器在线状态
	public static int getHotWaterStatus(String mac) {
		// Online maps to 101, ready to 102 and offline to 100; unavailable, unrecognized or null
		// status keeps 103.
		int status = 103;
		uSDKDeviceStatusConst uSDKDeviceStatus = ConstGasHotWaterMethod
				.getStatus(mac);
		if (uSDKDeviceStatus != null) {
			String currStatus = uSDKDeviceStatus.toString();

			if (currStatus.equals(uSDKDeviceStatusConst.STATUS_ONLINE.name())) {
				status = 101;
			} else if (currStatus.equals(uSDKDeviceStatusConst.STATUS_READY
					.name())) {
				status = 102;
			} else if (currStatus.equals(uSDKDeviceStatusConst.STATUS_OFFLINE
					.name())) {
				status = 100;
			} else if (currStatus
					.equals(uSDKDeviceStatusConst.STATUS_UNAVAILABLE.name())) {
			}
		}

		return status;
	}

	// 获取火焰状态
	public static boolean getWaterFlameStatus(String mac) {
		return ConstGasHotWaterMethod.getWaterFlameStatus(mac);
	}

	// 获取设定的淋浴温度
	public static String getSettingShowerTemp(Context mContext) {
		// Reads the MAC stored for mContext through ConstServerMethod, fetches the shower
		// temperature for it, then passes that through getShowerTemperatureList.
		return ConstGasHotWaterMethod
				.getShowerTemperatureList(ConstGasHotWaterMethod
						.getShowerTemperature(ConstServerMethod
								.getMacId(mContext)));
	}

}
