/*
 * Shows a seven-day gas and water chart plus monthly gas and water totals. onCreate draws an empty
 * placeholder chart, then getPowerCurve builds a request from the stored MAC and user ids and runs
 * it. The callback fills the two total fields and, when exactly seven nodes arrive, redraws the
 * chart using the stringToInt, spiltDate and maxValue helpers. Tapping the chart area opens the
 * monthly history screen.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.app.smartwater.net.ControlAPIGetPowerCurve;
import com.galdarix.app.smartwater.net.bean.NodesBean;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.widget.BrokenView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PowerActivity extends Activity implements View.OnClickListener {

	/**
	 * Chart first set up empty in onCreate, then given real series by the request callback.
	 */
	private BrokenView myView;
	/**
	 * Monthly totals; written only by the callback, and only when the matching field is non-empty.
	 */
	private TextView tv_month_water;
	private TextView tv_month_gasr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_power);
		((TextView) findViewById(R.id.title_bar_title)).setText("能源功耗");

		tv_month_gasr = (TextView) findViewById(R.id.tv_month_gasr);
		tv_month_water = (TextView) findViewById(R.id.tv_month_water);

		ImageView mLeftView = (ImageView) findViewById(R.id.title_bar_left_iv);
		mLeftView.setVisibility(View.VISIBLE);
		mLeftView.setImageResource(R.drawable.iamge_left);
		findViewById(R.id.ll_power_view).setOnClickListener(this);
		findViewById(R.id.ll_title_left).setOnClickListener(this);

		myView = (BrokenView) this.findViewById(R.id.myBrokenView);
		// Placeholder chart so the view has y labels before the request returns; if the reply
		// lacks seven nodes this empty chart stays.
		String[] xRawDatas = new String[] {};
		String[] yRawDatas = new String[] { "", "30", "60", "90", "120", "150", "180", "210" };
		int[] dataOne = new int[] {};
		int[] dataTwo = new int[] {};

		myView.SetInfo(xRawDatas, yRawDatas, dataOne, dataTwo, "最近七天能耗历史");
		getPowerCurve();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_power_view: {
			startActivity(PowerHistoryActivity.buildIntent(PowerActivity.this));
			break;
		}
		case R.id.ll_title_left: {
			finish();
			break;
		}
		default:
			break;
		}
	}

	public static Intent buildIntent(Context context) {
		return new Intent(context, PowerActivity.class);
	}

	private void getPowerCurve() {
		String mac = ConstServerMethod.getMacId(PowerActivity.this);
		String userid = ConstServerMethod.getUserId(getApplicationContext());
		ControlAPIGetPowerCurve getAPI = new ControlAPIGetPowerCurve(mac, userid);

		// The handler takes the same API object that execute later runs, and its callback runs
		// only when that request finishes.
		new ISSHttpResponseHandler(getAPI, new BasicResponse.APIFinishCallback() {
			@Override
			public void OnRemoteApiFinish(BasicResponse response) {
				if (response.mRetCode.equals("00000")) {
					ControlAPIGetPowerCurve.GetPowerCuverAPIResponse getAPIResponse = (ControlAPIGetPowerCurve.GetPowerCuverAPIResponse) response;

					// A null or empty total leaves the field as the layout set it; otherwise the
					// raw value is divided by 1000 and shown with one decimal, e.g. "12500"
					// becomes "12.5m³".
					if (getAPIResponse.powerCuverBean.monthWater == null || TextUtils.isEmpty(getAPIResponse.powerCuverBean.monthWater)) {

					} else {
						Float r = Float.parseFloat(getAPIResponse.powerCuverBean.monthWater);
						DecimalFormat fnum = new DecimalFormat("##0.0");
						String dd = fnum.format(r / 1000);
						tv_month_water.setText(dd + "m³");

					}
					if (getAPIResponse.powerCuverBean.monthGas == null || TextUtils.isEmpty(getAPIResponse.powerCuverBean.monthGas)) {
					} else {
						Float r = Float.parseFloat(getAPIResponse.powerCuverBean.monthGas);
						DecimalFormat fnum = new DecimalFormat("##0.0");
						String dd = fnum.format(r / 1000);
						tv_month_gasr.setText(dd + "m³");
					}
					if (getAPIResponse.powerCuverBean.nodes != null) {
						// Any other node count skips the redraw, since every array below reads
						// indexes 0 to 6 directly.
						if (getAPIResponse.powerCuverBean.nodes.size() == 7) {
							final ArrayList<NodesBean> lst = getAPIResponse.powerCuverBean.nodes;
							// Sorts the response list itself in ascending order of time read as an
							// integer, so index 0 is the oldest day; maxValue below walks the same
							// sorted list.
							Collections.sort(lst, new Comparator<NodesBean>() {
								@Override
								public int compare(NodesBean lhs, NodesBean rhs) {
									int code1 = Integer.parseInt(lhs.time);
									int code2 = Integer.parseInt(rhs.time);
									return code1 > code2 ? 1 : -1;
								}
							});
							int maxvalue = maxValue(getAPIResponse.powerCuverBean.nodes);
							// Small peaks get a fixed 3 to 24 axis. Larger ones get eight evenly
							// spaced labels at multiples of maxvalue/8; e.g. a peak of 40000 gives
							// maxvalue 40, step 5 and labels 5 to 40.
							if (maxvalue <= 24) {
								myView.SetInfo(new String[] { spiltDate(lst.get(0).time), spiltDate(lst.get(1).time), spiltDate(lst.get(2).time),
										spiltDate(lst.get(3).time), spiltDate(lst.get(4).time), spiltDate(lst.get(5).time), spiltDate(lst.get(6).time) }, new String[] { "3", "6", "9", "12", "15", "18", "21", "24" }, new int[] {
										stringToInt(lst.get(0).useGas), stringToInt(lst.get(1).useGas), stringToInt(lst.get(2).useGas), stringToInt(lst.get(3).useGas), stringToInt(lst.get(4).useGas), stringToInt(lst.get(5).useGas),
										stringToInt(lst.get(6).useGas) }, new int[] { stringToInt(lst.get(0).useWater), stringToInt(lst.get(1).useWater), stringToInt(lst.get(2).useWater), stringToInt(lst.get(3).useWater),
										stringToInt(lst.get(4).useWater), stringToInt(lst.get(5).useWater), stringToInt(lst.get(6).useWater) }, "最近七天能耗历史");
							} else {
								int average = maxvalue / 8;
								myView.SetInfo(new String[] { spiltDate(lst.get(0).time), spiltDate(lst.get(1).time), spiltDate(lst.get(2).time),
										spiltDate(lst.get(3).time), spiltDate(lst.get(4).time), spiltDate(lst.get(5).time), spiltDate(lst.get(6).time) }, new String[] { average + "", average * 2 + "", average * 3 + "",
										average * 4 + "", average * 5 + "", average * 6 + "", average * 7 + "", average * 8 + "" }, new int[] { stringToInt(lst.get(0).useGas), stringToInt(lst.get(1).useGas), stringToInt(lst.get(2).useGas),
										stringToInt(lst.get(3).useGas), stringToInt(lst.get(4).useGas), stringToInt(lst.get(5).useGas), stringToInt(lst.get(6).useGas) }, new int[] { stringToInt(lst.get(0).useWater),
										stringToInt(lst.get(1).useWater), stringToInt(lst.get(2).useWater), stringToInt(lst.get(3).useWater), stringToInt(lst.get(4).useWater), stringToInt(lst.get(5).useWater), stringToInt(lst.get(6).useWater) },
										"最近七天能耗历史");
							}
						}

					}

				} else { // 未登陆或其他
					// Any return code other than "00000" is passed to the application's login
					// check with the server message, and a toast appears only if that check
					// returns true.
					boolean isToken = HaierApplication.toLogin(PowerActivity.this, response.mRetInfo);
					if (isToken) {
						HaierApplication.ShowToast(PowerActivity.this, response.mRetInfo, 0);
					}
				}
			}

		});
		ISSRestClient.execute(getAPI, PowerActivity.this);

	}

	/**
	 * Turns a raw usage string into a chart bar height. Empty or "0" gives 0; otherwise the value
	 * is truncated to an int, divided by 1000, and 1 is added when the truncated value is nonzero,
	 * e.g. "2500" gives 3 and "500" gives 1, while "0.5" truncates to 0 and stays 0.
	 */
	private int stringToInt(String line) {
		int count;
		if (TextUtils.isEmpty(line) || line.equals("0")) {
			count = 0;
			return count;
		}
		Float r = Float.parseFloat(line);
		Float f = new Float(r);
		count = f.intValue();
		{
			if (count != 0) {
				count = count / 1000 + 1;
			} else {
				count = count / 1000;
			}
		}
		return count;
	}

	/**
	 * Builds an x-axis label from the last four characters, putting a dot between the two pairs,
	 * so a value ending in "wxyz" gives "wx.yz"; a non-empty value shorter than four characters
	 * makes substring throw.
	 */
	private String spiltDate(String line) {
		String day;
		if (TextUtils.isEmpty(line))
			return day = "";
		day = line.substring(line.length() - 4, line.length() - 2) + "." + line.substring(line.length() - 2, line.length());
		return day;
	}

	/**
	 * Finds the largest truncated gas or water value across all nodes, with empty strings counted
	 * as 0, then divides by 1000 in integer math, so a peak of 25400 returns 25 and picks the
	 * scaled axis.
	 */
	private int maxValue(ArrayList<NodesBean> nodesBean) {
		int max = 0;
		for (NodesBean nodesBeans : nodesBean) {
			float r = TextUtils.isEmpty(nodesBeans.useGas) ? 0 : Float.parseFloat(nodesBeans.useGas);
			int count = (int) (r);
			if (count > max) {
				max = count;
			}
		}
		for (NodesBean nodesBeans : nodesBean) {
			float r = TextUtils.isEmpty(nodesBeans.useWater) ? 0 : Float.parseFloat(nodesBeans.useWater);
			int count = (int) (r);
			if (count > max) {
				max = count;
			}
		}
		return max / 1000;
	}

}
