package com.galdarix.uhome.gasboiler.activity;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.galdarix.app.smartwater.net.ControlAPIChangeReservation;
import com.galdarix.app.smartwater.net.ControlAPIChangeStatues;
import com.galdarix.app.smartwater.net.ControlAPIDeleteReservation;
import com.galdarix.app.smartwater.net.ControlAPIGetReservationInfo;
import com.galdarix.app.smartwater.net.ControlAPIGetReservationStatus;
import com.galdarix.app.smartwater.net.ControlAPIGetTemperature;
import com.galdarix.app.smartwater.net.ControlAPIInitialization;
import com.galdarix.app.smartwater.net.bean.DateBean;
import com.galdarix.app.smartwater.net.bean.ReservationStatusBean;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.adapter.OrderPagerAdapter;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.iss.loghandler.Log;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressLint({ "HandlerLeak", "ClickableViewAccessibility", "InflateParams" })
public class MainActivity extends SlidingFragmentActivity implements
		View.OnClickListener, View.OnTouchListener, View.OnLongClickListener,
		SeekBar.OnSeekBarChangeListener {

	private ViewPager mPager;
	private OrderPagerAdapter mAdapter;
    public boolean mOrderOpenClose;
    public boolean mHotWaterOrderStatus;
	private ImageView open_order;
	DateBean hotWaterCurDateBean;
	DateBean curDateBean;
	private String tempMacId;
	private TextView temp_outdoor;
	private TextView temp_outdoor_lbl;
	private long startTime;

	private List<TextView> mNoOrderViews;
	private List<View> mOrderLists;

	private String[] weekDay;
	private List<ReservationStatusBean> statusHeater;
	private List<ReservationStatusBean> statusWater;

	private int curPager;
	String bookStatus;
	private int curWeekday;
	private String outDoorTemp;
	private int setHeaterTemp;
	private int hotWaterSetTemp;

	public MainHandler mHandler;
	Runnable mUpdateView_Runnable;
	Runnable mUpdateViewPager_Runnable;

    public void getOutDoorTemp() {
		if (isHeater()) {
			tempMacId = ConstServerMethod.getMacId(MainActivity.this);


			ControlAPIGetTemperature api = new ControlAPIGetTemperature(
					ConstServerMethod.getMacId(MainActivity.this),
					ConstServerMethod.getUserId(MainActivity.this));
			new ISSHttpResponseHandler(api,
					new BasicResponse.APIFinishCallback() {

						@Override
						public void OnRemoteApiFinish(BasicResponse response) {
							// Records when the reply arrived, whether it succeeded or not.
							startTime = System.currentTimeMillis();
							// "00000" is the success code checked by every call in this class.
							if (response.mRetCode.equals("00000")) {
								ControlAPIGetTemperature.ControlAPIGetTemperatureResponse mResponse = (ControlAPIGetTemperature.ControlAPIGetTemperatureResponse) response;
								outDoorTemp = mResponse.temp;
								Log.i("OrderDebug","获取室外温度 == "+outDoorTemp);
								// Checked again because the mode may have changed while the
								// request was in flight.
								if (isHeater()) {

									temp_outdoor.setVisibility(View.VISIBLE);
									temp_outdoor_lbl
											.setTextColor(getResources().getColor(
													R.color.haier_color1));
									temp_outdoor.setText(outDoorTemp+"°");

								}
							} else {
								outDoorTemp = null;
								// Blank spaces replace the old value, so a failed request never
								// leaves a stale reading on screen.
								temp_outdoor.setText("   ");
								HaierApplication.toLogin(MainActivity.this,
										response.mRetInfo);
							}

						}

					});
			ISSRestClient.execute(api);
		}
	}
	
	/**
	 * 暖气预约信息接口（WATER热水，HEATING暖气）
	 * 
	 * @param type
	 *            （HEATING,WATER）
	 */
	public void getReservationInfo(final String type) {
		ControlAPIGetReservationInfo api = new ControlAPIGetReservationInfo(
				ConstServerMethod.getMacId(MainActivity.this), type);
		new ISSHttpResponseHandler(api,
				new BasicResponse.APIFinishCallback() {

					@Override
					public void OnRemoteApiFinish(BasicResponse response) {
						if (response.mRetCode.equals("00000")) {
							ControlAPIGetReservationInfo.GetReservationInfoAPIResponse mResponse = (ControlAPIGetReservationInfo.GetReservationInfoAPIResponse) response;
							open_order.setClickable(true);
							fillArrayList(mResponse.mDateList, type);
							// Removing before posting keeps at most one pending refresh of each
							// kind when responses come close together. The pager refresh runs at
							// 500 ms, before the view refresh at 1500 ms.
							mHandler.removeCallbacks(mUpdateViewPager_Runnable);
							mHandler.postDelayed(mUpdateViewPager_Runnable, 500);
							mHandler.removeCallbacks(mUpdateView_Runnable);
							mHandler.postDelayed(mUpdateView_Runnable, 1500);
						} else {
							boolean isToken = HaierApplication.toLogin(
									MainActivity.this, response.mRetInfo);
							if (isToken) {
								showToast(response.mRetInfo);
							}
						}
					}
				});
		ISSRestClient.execute(api);
	}

	/**
	 * 预约初始化（WATER热水，HEATING暖气）
	 * 
	 * @param type
	 *            （HEATING,WATER）
	 */
	public void initialization(final String type, String applyWeekday) {
		ControlAPIInitialization api = new ControlAPIInitialization(
				ConstServerMethod.getMacId(MainActivity.this), type,
				ConstServerMethod.getUserId(MainActivity.this), applyWeekday);
		new ISSHttpResponseHandler(api,
				new BasicResponse.APIFinishCallback() {

					@Override
					public void OnRemoteApiFinish(BasicResponse response) {
						if (response.mRetCode.equals("00000")) {
							// Keeps the current page so the reload can return to it; the same type
							// is then fetched again.
							curPager = mPager.getCurrentItem();
							getReservationInfo(type);
						} else {
							boolean isToken = HaierApplication.toLogin(
									MainActivity.this, response.mRetInfo);
							if (isToken) {
								showToast(response.mRetInfo);
							}
						}
					}

				});
		ISSRestClient.execute(api, MainActivity.this);
	}

	/**
	 * 暖气或热水状态（WATER热水，HEATING暖气）
	 * 
	 * @param type
	 */
	public void getStatus(final String type) {
		// Seven ones ask for the status of every weekday.
		String weekday = "1111111";
		ControlAPIGetReservationStatus api = new ControlAPIGetReservationStatus(
				ConstServerMethod.getMacId(MainActivity.this), weekday, type);
		new ISSHttpResponseHandler(api,
				new BasicResponse.APIFinishCallback() {

					@Override
					public void OnRemoteApiFinish(BasicResponse response) {
						if (response.mRetCode.equals("00000")) {
							ControlAPIGetReservationStatus.GetReservationStatusResponse mResponse = (ControlAPIGetReservationStatus.GetReservationStatusResponse) response;
							// An empty list leaves statusHeater and statusWater as they were,
							// rather than emptying them.
							if (mResponse.mStatusBeanList.size() > 0) {
								// Orders the beans by the first day set in their mask. The lists
								// filled below are later read by pager position in changeStatus,
								// so position i is taken to be page i.
								Collections
										.sort(mResponse.mStatusBeanList,
												new Comparator<ReservationStatusBean>() {

													@Override
													public int compare(
															ReservationStatusBean lhs,
															ReservationStatusBean rhs) {
														int lCode = lhs
																.getWeekday()
																.indexOf("1");
														int rCode = rhs
																.getWeekday()
																.indexOf("1");
														return lCode < rCode ? -1
																: 1;
													}
												});

								if ("HEATING".equals(type)) {
									statusHeater.clear();
									for (ReservationStatusBean bean : mResponse.mStatusBeanList) {
										bean.getWeekday().indexOf("1");
										statusHeater.add(bean);

									}
								} else if ("WATER".equals(type)) {
									statusWater.clear();
									for (ReservationStatusBean bean : mResponse.mStatusBeanList) {
										bean.getWeekday().indexOf("1");
										statusWater.add(bean);

									}

								}
							}
						} else {
							boolean isToken = HaierApplication.toLogin(
									MainActivity.this, response.mRetInfo);
							if (isToken) {
								showToast(response.mRetInfo);
							}
						}
					}
				});
		ISSRestClient.execute(api);
	}

	/**
	 * 状态设定（WATER热水，HEATING暖气）
	 * 
	 * @param type
	 */
	public void changeStatus(final String type) {
		// The page is read before the request and reused by the callback. weekDay and both status
		// lists must therefore have an entry for every page.
		curPager = mPager.getCurrentItem();
		if(isHeater()){
			// Sends the opposite of the current state: an open schedule is switched OFF, a closed
			// one ON.
			if (mOrderOpenClose) {
				bookStatus = "OFF";
			} else {
				bookStatus = "ON";
			}
		} else {
			if (mHotWaterOrderStatus) {
				bookStatus = "OFF";
			} else {
				bookStatus = "ON";
			}
		}
		ControlAPIChangeStatues api = new ControlAPIChangeStatues(
				ConstServerMethod.getMacId(MainActivity.this), type,
				bookStatus, weekDay[curPager]);
		new ISSHttpResponseHandler(api,
				new BasicResponse.APIFinishCallback() {

					@Override
					public void OnRemoteApiFinish(BasicResponse response) {
						if (response.mRetCode.equals("00000")) {
							if ("HEATING".equals(type)) {
								statusHeater.get(curPager).setBookStatus(
										bookStatus);

								if ("ON".equals(statusHeater.get(curPager)
										.getBookStatus())) {
									mNoOrderViews.get(curPager).setVisibility(
											View.GONE);
									mOrderLists.get(curPager).setVisibility(
											View.VISIBLE);
								} else {
									mOrderLists.get(curPager)
											.setVisibility(View.GONE);
									mNoOrderViews.get(curPager)
											.setVisibility(View.VISIBLE);
								}
								curPager = mPager.getCurrentItem(); 
								updateViewPager();
								updateView();
								
								
							} else {
								statusWater.get(curPager).setBookStatus(
										bookStatus);

								if ("ON".equals(statusWater.get(curPager)
										.getBookStatus())) {
									mNoOrderViews.get(curPager).setVisibility(
											View.GONE);
									mOrderLists.get(curPager).setVisibility(
											View.VISIBLE);
									// For hot water, message 5 is sent only when the edited page
									// is today's weekday.
									if(curPager == curWeekday){
										mHandler.sendEmptyMessage(5);
									}
								} else {
									mOrderLists.get(curPager)
											.setVisibility(View.GONE);
									mNoOrderViews.get(curPager)
											.setVisibility(View.VISIBLE);
									if(curPager == curWeekday){
										mHandler.sendEmptyMessage(5);
									}
								}
								curPager = mPager.getCurrentItem();
								updateViewPager();
								updateView();


							}
						} else {
							boolean isToken = HaierApplication.toLogin(
									MainActivity.this, response.mRetInfo);
							if (isToken) {
								showToast(response.mRetInfo);
							}
						}
					}
				});
		ISSRestClient.execute(api, MainActivity.this);
	}

	/**
	 * 预约信息修改
	 */
	public void changeReservationInfo(DateBean dateBean) {
		// Both current beans are cleared before the null check, so even a null argument resets
		// them.
		curDateBean = null;
		hotWaterCurDateBean = null;
		if (dateBean == null) {
			return;
		}
		DateBean mDateBean = new DateBean();
		mDateBean.setBeginTime(dateBean.getBeginTime());
		// "24:00" is sent as "23:59". This also rewrites the caller's bean, not only the copy.
		if (dateBean.getEndTime() != null && !TextUtils.isEmpty(dateBean.getEndTime()) && dateBean.getEndTime().equals("24:00")) {
			dateBean.setEndTime("23:59");
		}
		mDateBean.setEndTime(dateBean.getEndTime());
		// The temperature is set only for heating, or for hot water when indexContent is "WATER".
		// In any other case the copy goes out without one.
		if(isHeater()){
			mDateBean.setTemperature(setHeaterTemp + "");
		}else {
			if ("WATER".equals(HaierApplication.indexContent)) {
				mDateBean.setTemperature(hotWaterSetTemp + "");
			}
		}
		mDateBean.setName(dateBean.getName());
		mDateBean.setWeekday(dateBean.getWeekday());
		ControlAPIChangeReservation api = new ControlAPIChangeReservation(
				ConstServerMethod.getMacId(MainActivity.this),
				dateBean.getBookId(),
				ConstServerMethod.getUserId(MainActivity.this), mDateBean);
		new ISSHttpResponseHandler(api,
				new BasicResponse.APIFinishCallback() {

					@Override
					public void OnRemoteApiFinish(BasicResponse response) {
						if (response.mRetCode.equals("00000")) {
							curPager = mPager.getCurrentItem();
							mHandler.sendEmptyMessage(5);
						} else {
							boolean isToken = HaierApplication.toLogin(
									MainActivity.this, response.mRetInfo);
							if (isToken) {
								// On failure, message 5 is sent only when toLogin returns true,
								// the same case that shows the toast.
								mHandler.sendEmptyMessage(5);
								showToast(response.mRetInfo);
							}
						}
					}
				});
		ISSRestClient.execute(api, MainActivity.this);
	}

	/**
	 * 预约信息删除
	 */
	public void deleteReservationInfo(DateBean mDateBean) {
		ControlAPIDeleteReservation api = new ControlAPIDeleteReservation(
				ConstServerMethod.getMacId(MainActivity.this),
				mDateBean.getBookId(),
				ConstServerMethod.getUserId(MainActivity.this));
		new ISSHttpResponseHandler(api,
				new BasicResponse.APIFinishCallback() {

					@Override
					public void OnRemoteApiFinish(BasicResponse response) {
						if (response.mRetCode.equals("00000")) {
							// Drops the adapter reference before message 5 is handled.
							mAdapter = null;
							mHandler.sendEmptyMessage(5);
						} else {
							boolean isToken = HaierApplication.toLogin(
									MainActivity.this, response.mRetInfo);
							if (isToken) {
								showToast(response.mRetInfo);
							}
						}
					}
				});
		ISSRestClient.execute(api, MainActivity.this);
	}

	// Clears only the map for the given type before refilling it, so the other type's map keeps
	// its last contents.
	private void fillArrayList(ArrayList<DateBean> dateList, String type) {
		if (type.equals("HEATING")) {
			HaierApplication.heaterDateBeanMap.clear();
		} else {
			HaierApplication.hotWaterDateBeanMap.clear();
		}
		// The per-day counters are shared by both types and are zeroed on every call, so they
		// count only the beans of this one response.
		for (int i = 0; i < HaierApplication.mIndexArray.length; i++) {
			HaierApplication.mIndexArray[i] = 0;
		}
		for (DateBean bean : dateList) {
			// The weekday is a seven-character mask and only its first "1" picks the day slot 0 to
			// 6. For example, "0010100" files under slot 2. A mask with no "1" gives -1, falls to
			// default and is dropped.
			int code = bean.getWeekday().indexOf("1");
			switch (code) {
			case 0:
				if (type.equals("HEATING")) {
					fillHeaterItem(0, bean);
				} else {
					fillHotItem(0, bean);
				}

				break;
			case 1:
				if (type.equals("HEATING")) {
					fillHeaterItem(1, bean);
				} else {
					fillHotItem(1, bean);
				}

				break;
			case 2:
				if (type.equals("HEATING")) {
					fillHeaterItem(2, bean);
				} else {
					fillHotItem(2, bean);
				}

				break;
			case 3:
				if (type.equals("HEATING")) {
					fillHeaterItem(3, bean);
				} else {
					fillHotItem(3, bean);
				}

				break;
			case 4:
				if (type.equals("HEATING")) {
					fillHeaterItem(4, bean);
				} else {
					fillHotItem(4, bean);
				}

				break;
			case 5:
				if (type.equals("HEATING")) {
					fillHeaterItem(5, bean);
				} else {
					fillHotItem(5, bean);
				}

				break;
			case 6:
				if (type.equals("HEATING")) {
					fillHeaterItem(6, bean);
				} else {
					fillHotItem(6, bean);
				}

				break;
			default:
				break;
			}

		}

	}

	private void fillHeaterItem(int num, DateBean bean) {
		int i = HaierApplication.mIndexArray[num];
		// At most four heating entries per day slot; a fifth one for the same slot throws and
		// aborts the whole fill.
		if (i < 4) {
			i++;
			HaierApplication.mIndexArray[num] = i;
		} else {
			throw new RuntimeException("采暖预约大于四个");
		}
		ArrayList<DateBean> item;
		if (!HaierApplication.heaterDateBeanMap.containsKey(num)) {
			item = new ArrayList<DateBean>();
		} else {
			item = HaierApplication.heaterDateBeanMap.get(num);
		}
		if (item != null) {
			item.add(bean);
			HaierApplication.heaterDateBeanMap.put(num, item);
		}
	}

	private void fillHotItem(int num, DateBean bean) {
		int i = HaierApplication.mIndexArray[num];
		// At most three hot-water entries per day slot; a fourth one for the same slot throws and
		// aborts the whole fill.
		if (i < 3) {
			i++;
			HaierApplication.mIndexArray[num] = i;
		} else {
			throw new RuntimeException("热水预约大于两个");
		}
		ArrayList<DateBean> item;
		if (!HaierApplication.hotWaterDateBeanMap.containsKey(num)) {
			item = new ArrayList<DateBean>();
		} else {
			item = HaierApplication.hotWaterDateBeanMap.get(num);
		}
		if (item != null) {
			item.add(bean);
			HaierApplication.hotWaterDateBeanMap.put(num, item);
		}
	}
	// Returns to the page saved in curPager by the last request or callback.
	public void setCurrentPager() {
		mPager.setCurrentItem(curPager);
		
	}
}
