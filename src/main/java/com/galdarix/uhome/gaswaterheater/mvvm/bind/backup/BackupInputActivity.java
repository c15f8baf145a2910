/*
 * Lets the user rename the current device and pick its purchase date on three wheels, then saves
 * both remotely in sequence. On setup it loads the device's production date into produceTime,
 * fills the name box with the current name and starts the wheels at today's date. Confirming
 * validates the name, its length and the chosen date, renames the device through the open API, and
 * only after that succeeds uploads the date as the buy time. A successful upload returns to the
 * main screen after a delay.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.bind.backup;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.MainActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.base.DeviceExtraManager;
import com.galdarix.uhome.gaswaterheater.mvvm.base.model.DeviceExtraModel;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uDevExtraUpdateApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uDevExtraUpdateApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.ErrorInfo;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.req.UASReqDevice;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.galdarix.uhome.gaswaterheater.utils.assist.EmojiFilter;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.openapi.OpenApiErrorInfo;
import com.galdarix.uhomex.openapi.api.impl_v4.uDevRenameApiV4Impl;
import com.galdarix.uhomex.openapi.api.uDevRenameApi;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 设备名称、购买日期填写适配的Activity
 */
public class BackupInputActivity extends BaseActivity {

	/**
	 * These are the bounds of the year wheel. Year index 0 maps to startYear, so index 34 is 2024.
	 */
	public static final int DEFULT_START_YEAR = 1990;
	public static final int DEFULT_END_YEAR = 2100;
	private int startYear = DEFULT_START_YEAR;
	private int endYear = DEFULT_END_YEAR;

	@Bind(R.id.edit_name)
	EditText mEditName;
	@Bind(R.id.img_clean)
	ImageView mImgClean;
	@Bind(R.id.text_length)
	TextView mTextLength;//正常长度显示
	@Bind(R.id.tvLengthOut)
	TextView mTextLengthOutdo;//超长长度显示
	@Bind(R.id.wv_year)
	WheelView wvYear;
	@Bind(R.id.wv_month)
	WheelView wvMonth;
	@Bind(R.id.wv_day)
	WheelView wvDay;
	/**
	 * Holds the production date text from the server, split on '-' by parsTime. It stays empty
	 * when none was returned, and getTime then applies no lower bound to the chosen date.
	 */
	private String produceTime = "";

	@Override
	protected void setView() {
		setContentView(R.layout.activity_dev_backup_input);
	}

	@Override
	protected void initView() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar months are zero-based, which matches the month wheel index used by setPicker.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		setPicker(year, month, day);
	}

	@Override
	protected void setListener() {
		String deviceName = DeviceManager.getInstance().getCurDeviceName();
		String deviceId = DeviceManager.getInstance().getCurDeviceId();
		//获取生产日期
		showProgressDlg(R.string.toast_loading);
		// The progress dialog shown above is closed only in this callback. produceTime keeps its
		// empty value when the returned production time is empty.
		DeviceExtraManager.getInstance().getExtraDevInfo(this, deviceId, new DeviceExtraManager.GetDataListener<DeviceExtraModel>() {
			@Override
			public void onDataResp(DeviceExtraModel data) {
				if (!TextUtils.isEmpty(data.getProducedTime())) {
					produceTime = data.getProducedTime();
				}
				dismissProgressDlg();
			}
		});
		mEditName.setFilters(new InputFilter[]{new EmojiFilter()});
		mEditName.addTextChangedListener(new TextWatcher() {
			                                 @Override
			                                 public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			                                 }

			                                 @Override
			                                 public void onTextChanged(CharSequence s, int start, int before, int count) {
//获取输入框位数
				                                 int length = mEditName.getText().toString().length();
				                                 // The counter uses the full untrimmed text. At 26
				                                 // characters the overflow label appears and the
				                                 // counter switches to its selected state; onTryClick
				                                 // later checks that label's visibility.
				                                 mTextLength.setText(length + "/25");
//不同区间 显示不同的样式
				                                 if (length > 25) {
					                                 mTextLengthOutdo.setVisibility(View.VISIBLE);
					                                 mTextLength.setSelected(true);
				                                 } else {
					                                 mTextLengthOutdo.setVisibility(View.GONE);
					                                 mTextLength.setSelected(false);
				                                 }
			                                 }

			                                 @Override
			                                 public void afterTextChanged(Editable s) {
			                                 }
		                                 }
		);
		// Set after the watcher is attached so the counter and overflow label reflect the
		// preloaded name.
		if (!TextUtils.isEmpty(deviceName)) {
			mEditName.setText(deviceName);
		}
	}

	@OnClick(R.id.img_clean)
	public void onClick() {
		//清除输入框
		mEditName.setText("");
	}

	/**
	 * Expects month zero-based (0-11) and day one-based. The day wheel range is sized from the
	 * month and, for February, from the leap-year rule.
	 */
	public void setPicker(int year, int month, int day) {

		// 添加大小月月份并将其转换为list,方便之后的判断
		String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
		String[] months_little = {"4", "6", "9", "11"};

		final List<String> list_big = Arrays.asList(months_big);
		final List<String> list_little = Arrays.asList(months_little);
		// 年
		wvYear.setAdapter(new NumericWheelAdapter(startYear, endYear));// 设置"年"的显示数据
		wvYear.setCurrentItem(year - startYear);// 初始化时显示的数据
		// 月
		wvMonth.setAdapter(new NumericWheelAdapter(1, 12));
		wvMonth.setCurrentItem(month);
		// 日
		if (list_big.contains(String.valueOf(month + 1))) {
			wvDay.setAdapter(new NumericWheelAdapter(1, 31));
		} else if (list_little.contains(String.valueOf(month + 1))) {
			wvDay.setAdapter(new NumericWheelAdapter(1, 30));
		} else {
			// 闰年
			if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
				wvDay.setAdapter(new NumericWheelAdapter(1, 29));
			else
				wvDay.setAdapter(new NumericWheelAdapter(1, 28));
		}
		wvDay.setCurrentItem(day - 1);

		// When the year changes, the day range is rebuilt from the month wheel and the new year.
		// For example, switching from 2024 to 2023 with February selected shrinks the range from
		// 29 days to 28.
		wvYear.setOnItemSelectedListener(index -> {
				int year_num = index + startYear;
				int maxItem;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String.valueOf(wvMonth.getCurrentItem() + 1))) {
					wvDay.setAdapter(new NumericWheelAdapter(1, 31));
					maxItem = 31;
				} else if (list_little.contains(String.valueOf(wvMonth.getCurrentItem() + 1))) {
					wvDay.setAdapter(new NumericWheelAdapter(1, 30));
					maxItem = 30;
				} else {
					if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0) {
						wvDay.setAdapter(new NumericWheelAdapter(1, 29));
						maxItem = 29;
					} else {
						wvDay.setAdapter(new NumericWheelAdapter(1, 28));
						maxItem = 28;
					}
				}
				// 当前选中的"日"超出本月天数时,调整到本月最后一天
				if (wvDay.getCurrentItem() > maxItem - 1) {
					wvDay.setCurrentItem(maxItem - 1);
				}
			}
		);
		// Does the same rebuild keyed on the new month, using the year wheel's current year.
		// Moving from March 31 to April clamps day index 30 down to 29.
		wvMonth.setOnItemSelectedListener(index -> {
				int month_num = index + 1;
				int maxItem;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String.valueOf(month_num))) {
					wvDay.setAdapter(new NumericWheelAdapter(1, 31));
					maxItem = 31;
				} else if (list_little.contains(String.valueOf(month_num))) {
					wvDay.setAdapter(new NumericWheelAdapter(1, 30));
					maxItem = 30;
				} else {
					if (((wvYear.getCurrentItem() + startYear) % 4 == 0 && (wvYear.getCurrentItem() + startYear) % 100 != 0)
							    || (wvYear.getCurrentItem() + startYear) % 400 == 0) {
						wvDay.setAdapter(new NumericWheelAdapter(1, 29));
						maxItem = 29;
					} else {
						wvDay.setAdapter(new NumericWheelAdapter(1, 28));
						maxItem = 28;
					}
				}
				// 当前选中的"日"超出本月天数时,调整到本月最后一天
				if (wvDay.getCurrentItem() > maxItem - 1) {
					wvDay.setCurrentItem(maxItem - 1);
				}
			}
		);
	}

	/**
	 * Builds an unpadded year-month-day string from the wheel indexes. For example, indexes 34, 0
	 * and 4 give "2024-1-5".
	 */
	public String getTime1() {
		StringBuilder sb = new StringBuilder();
		sb.append(wvYear.getCurrentItem() + startYear).append("-").append((wvMonth.getCurrentItem() + 1))
				.append("-").append((wvDay.getCurrentItem() + 1));
		return sb.toString();
	}

	@OnClick(R.id.btn_ok)
	protected void onTryClick() {//确定
		// The checks run in order and stop at the first failure: no current device, blank trimmed
		// name, name over 25 characters, then a date that getTime rejects. getTime shows its own
		// toast and returns an empty string in that case.
		String deviceId = DeviceManager.getInstance().getCurDeviceId();
		String deviceName = mEditName.getText().toString().trim();
		if (TextUtils.isEmpty(deviceId)) {
			ToastUtils.show(this, "当前设备为空");
		} else if (TextUtils.isEmpty(deviceName)) {
			ToastUtils.show(this, "请输入新的设备名称");
		} else if (mTextLengthOutdo.isShown()) {
			ToastUtils.show(this, "内容已超出");
		} else if (!TextUtils.isEmpty(getTime())) {
			showProgressDlg("修改中...");
			uDevRenameApi renameApi = new uDevRenameApiV4Impl();
			// The date is saved only after the rename succeeds. On rename failure nothing is
			// uploaded.
			renameApi.deviceRename(this, this, deviceId, deviceName, new uDevRenameApi.ResultListener() {
				// The dialog is closed and a message is shown.
				@Override
				public void onFailure(OpenApiErrorInfo errorInfo) {
					dismissProgressDlg();
					ToastUtils.show(getApplicationContext(), "修改失败");
				}

				// Updates the in-memory device name first, then recomputes the date string from
				// the wheels and uploads it as the buy time.
				@Override
				public void onSuccess() {
					//设备名称更新
					DeviceManager.getInstance().getCurDevice().setName(deviceName);
					//储存信息到服务器
					doUpdateDevBuyTime(getTime());
				}
			});
		}
	}

	/**
	 * Returns {year, zero-based month, day}, defaulting to today. The text is used only when it
	 * splits into exactly three parts, so "2020-05-09" gives {2020, 4, 9}. A non-numeric part
	 * stops parsing there, keeping the values already parsed and today's values for the rest.
	 */
	private int[] parsTime(String ptime){
		String[] splits = null;
		if (!TextUtils.isEmpty(ptime)) {
			splits = ptime.split("-");
		}
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// 月份从0开始,与解析结果保持一致
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		if (null != splits && splits.length == 3) {
			try {
				year = Integer.parseInt(splits[0]);
				month = Integer.parseInt(splits[1]) - 1;
				day = Integer.parseInt(splits[2]);
			} catch (NumberFormatException e) {
			}
		}
		int[] time = {year,month,day};
		return time;
	}

	/**
	 * Compares the wheel date at midnight with the production date at midnight and with the
	 * current time. Both bounds are strict, so a date equal to the production day is rejected,
	 * while today normally passes because its midnight precedes now. Returns an unpadded
	 * year-month-day string, or an empty string after a toast.
	 */
	public String getTime() {
		int[] ptime = parsTime(produceTime);
		//解析生产日期
		int y = ptime[0];
		// parsTime's month is zero-based, while Joda DateTime takes months 1-12.
		int m = ptime[1] + 1;
		int d = ptime[2];
		DateTime produced = new DateTime(y,m,d,0,0);
		produced.toString("yyyy-MM-dd hh:mm:ss");

		//解析选择日期
		int y1 = wvYear.getCurrentItem() + startYear;
		int m1 = wvMonth.getCurrentItem() + 1;
		int d1 = wvDay.getCurrentItem() + 1;
		DateTime selectTime = new DateTime(y1, m1, d1,0,0);
		selectTime.toString("yyyy-MM-dd hh:mm:ss");

		//当前时间
		DateTime nowTime = new DateTime();
		nowTime.toString("yyyy-MM-dd hh:mm:ss");

		StringBuilder sb = new StringBuilder();
		// With no production date, the only rule left is that the chosen date lies before now.
		if(!produceTime.equals("")){//生产日期不为空
			//选择时间大于生产日期并小于当前时间
			if (selectTime.isBefore(nowTime) && selectTime.isAfter(produced)) {
				sb.append(y1).append("-").append(m1).append("-").append(d1);

				return sb.toString();

			} else {
				ToastUtils.show(getApplicationContext(),getString(R.string.toast_date_error_future));
				return "";
			}
		}else{//生产日期为空
//选择时间小于当前时间
			if (selectTime.isBefore(nowTime)){
				sb.append(y1).append("-").append(m1).append("-").append(d1);
				return sb.toString();
			}else {
				ToastUtils.show(getApplicationContext(),getString(R.string.toast_date_error_future));
				return "";
			}
		}
	}

	/**
	 * Sends the date as buyTime in a request whose type is "1". The request is sent only when a
	 * current device id exists.
	 */
	private void doUpdateDevBuyTime(String buyTime) {
		String deviceId = DeviceManager.getInstance().getCurDeviceId();
		if (!TextUtils.isEmpty(deviceId)) {
			uDevExtraUpdateApi updateApi = new uDevExtraUpdateApiImpl();
			UASReqDevice devDto = new UASReqDevice();
			devDto.setType("1");
			devDto.setBuyTime(buyTime);
			updateApi.updateDevice(this, deviceId, devDto, new uDevExtraUpdateApi.ResultListener() {
				@Override
				public void onSuccess(boolean result) {
					handleUploadSuccess();
				}

				@Override
				public void onFailure(ErrorInfo error) {
					handleUploadError();
				}
			});
		}
	}

	private void handleUploadSuccess() {
		// After a 1000 ms delay, shows the success toast, opens MainActivity and finishes this
		// screen.
		new Handler().postDelayed(() -> {
			                          ToastUtils.show(getApplicationContext(), getString(R.string.toast_img_upload_success));
			                          startActivity(new Intent(this, MainActivity.class));
			                          finish();
		                          }

				, 1000
		);
	}

	private void handleUploadError() {

		// Closes the dialog opened before the rename, so the user can retry with the values still
		// entered.
		dismissProgressDlg();
		ToastUtils.show(getApplicationContext(), getString(R.string.toast_img_upload_failed));
	}
}
