/*
 * Lets the user copy a heating schedule from one weekday to other days. The launching intent
 * supplies the source day index and the schedule type, and the list shows one checkable row per
 * day name. The finish button sends the chosen days to the server. The static sWeekNum is shared
 * by the activity, the adapter and WeekBean.getData, so dealLogicBeforeInitView must set it before
 * the list data is built. Row clicks update the WeekBean flags, and upDateOrder turns those flags
 * into a string of 1s and 0s that is sent beside the source day's mask.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdarix.app.smartwater.net.ControlAPIHeatingApp;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.iss.loghandler.Log;

import java.util.ArrayList;

public class ApplyOtherDayActivity extends Activity implements View.OnClickListener
		,AdapterView.OnItemClickListener {

	public static final String TAG = "ApplyOtherDayActivity";
	private static final String WEEKDAY = "weekday";
	private static final String ORDER_TYPE = "orderType";
	/**
	 * Index of the source day. It is static so the nested classes can read it, and it keeps its
	 * last value between launches.
	 */
	private static int sWeekNum;
	/**
	 * One mask per day position, each marking only that day.
	 */
	private String[] weekDay = new String[] { "1000000", "0100000", "0010000", "0001000",
			"0000100", "0000010", "0000001" };
	private String weekday;
	private String mType;
	private ApplyOtherListAdapter mAdapter;
	private ArrayList<WeekBean> mList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_other_day);

		dealLogicBeforeInitView();

		// title
		TextView mTitleView = (TextView) findViewById(R.id.title_bar_title);
		ImageView mLeftView = (ImageView) findViewById(R.id.title_bar_left_iv);
		TextView mRightView = (TextView) findViewById(R.id.title_bar_right_tv);
		LinearLayout ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
		ll_title_left.setOnClickListener(ApplyOtherDayActivity.this);
		mTitleView.setText(R.string.order_apply_to);
		mLeftView.setImageResource(R.drawable.icon_arrow_left_white_p);
		mLeftView.setVisibility(View.VISIBLE);
		mRightView.setText(R.string.finish);
		mRightView.setVisibility(View.VISIBLE);
		mRightView.setOnClickListener(this);

		ListView mListView = (ListView) findViewById(R.id.apply_other_list);
		mList = WeekBean.getData(this);
		mAdapter = new ApplyOtherListAdapter(this, mList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mAdapter.notifyDataSetChanged();

	}

	private void dealLogicBeforeInitView() {
		mType = getIntent().getStringExtra(ORDER_TYPE);
		// When the extra is missing, the previous static value is the default, which is 0 on first
		// use. An index outside 0 to 6 throws when weekDay is read.
		sWeekNum = getIntent().getIntExtra(WEEKDAY, sWeekNum);
		weekday = weekDay[sWeekNum];
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_right_tv:
			upDateOrder();
			break;
		case R.id.ll_title_left:
			finish();
			break;
		default:
			break;
		}

	}

	private void upDateOrder() {
		try {
			String weekday_app = "";
			// Appending an int to a String adds its digit, so the loop yields one character per
			// row, in list order.
			for (WeekBean bean : mList) {
				if (bean.mIsChecked) {
					weekday_app += 1;
				} else {
					weekday_app += 0;
				}
			}
			// The source row is always checked, so equality means no other day was picked. For
			// example, source index 2 gives "0010000". Also checking index 0 gives "1010000",
			// which passes this check and is sent.
			if (weekday.equals(weekday_app)) {
				HaierApplication.ShowToast(this, "请先选择要应用本预约的天数", 2000);
				return;
			}
			final String deviceId = ConstServerMethod.getMacId(this);
			ControlAPIHeatingApp api = new ControlAPIHeatingApp(
					deviceId, ConstServerMethod.getUserId(this),
					mType, weekday, weekday_app);
			// The callback is bound to the api object here, before ISSRestClient.execute runs the
			// request, so it must be attached first.
			new ISSHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
				@Override
				public void OnRemoteApiFinish(BasicResponse response) {
					// The screen closes only on the return code checked here. For any other code,
					// the server message is shown as a toast when the application class's toLogin
					// call returns true.
					if (response.mRetCode.equals("00000")) {
							finish();
					} else {
						boolean isToken = HaierApplication.toLogin(ApplyOtherDayActivity.this, response.mRetInfo);
						if (isToken) {
							HaierApplication.ShowToast(
									ApplyOtherDayActivity.this,
									response.mRetInfo, 2000);
						}
					}

				}
			});

			ISSRestClient.execute(api, this);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static Intent buildIntent(Context c, int weekday,
			String type) {
		Intent intent = new Intent(c, ApplyOtherDayActivity.class);
		intent.putExtra(WEEKDAY, weekday);
		intent.putExtra(ORDER_TYPE, type);
		return intent;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The source day's row is fixed and ignores clicks. Other rows flip their WeekBean flag,
		// and the refresh below redraws every box from those flags, so upDateOrder reads the model
		// rather than the box state.
		if (sWeekNum != position) {
			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder.mCheckBox.isChecked()) {
				holder.mCheckBox.setChecked(false);
				holder.mCheckBox.toggle();
				mList.get(position).mIsChecked = false;
			} else {
				holder.mCheckBox.setChecked(true);
				mList.get(position).mIsChecked = true;
			}

		}
		mAdapter.notifyDataSetChanged();
	}
	
	class ApplyOtherListAdapter extends BaseAdapter {
        
        private LayoutInflater mInflater;
        private ArrayList<WeekBean> mList;
        
        public ApplyOtherListAdapter(Context context, ArrayList<WeekBean> list) {

            mInflater = LayoutInflater.from(context);
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

		/**
		 * Rows are recycled through the ViewHolder tag. Each bind sets the checkbox explicitly, so
		 * a recycled view never keeps another row's state.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_apply_other_list,
						null);
				holder = ViewHolder.findViewAndCache(convertView);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.mView.setText(mList.get(position).mName);
			// The source day is always drawn checked and made non-clickable.
			if (sWeekNum == position) {
				holder.mCheckBox.setChecked(true);
				holder.mCheckBox.setClickable(false);
			} else{
				if (mList.get(position).mIsChecked) {
									Log.i(TAG, "  zbb   178  " + mList.get(position));
					Log.i(TAG, "  zbb   179  "+ mList.get(position).mIsChecked);
					holder.mCheckBox.setChecked(true);
				}else{
					holder.mCheckBox.setChecked(false);
				}
				
			}
			holder.mWeekBean = mList.get(position);
			return convertView;
		}
	}

	/**
	 * Caches a row's views in the row's tag, so getView and onItemClick can reach the checkbox
	 * without another lookup.
	 */
	static class ViewHolder {
        
        TextView mView;
        CheckBox mCheckBox;
        WeekBean mWeekBean;

        public static ViewHolder findViewAndCache(View view) {

        	ViewHolder holder = new ViewHolder();

        	holder.mCheckBox = (CheckBox) view.findViewById(R.id.item_apply_other_checkbox);
        	holder.mView = (TextView) view.findViewById(R.id.item_apply_other_name);

            // 设置Tag
            view.setTag(holder);
            return holder;
        }
    }

	static class WeekBean {

		String mName;
		boolean mIsChecked;

		/**
		 * Builds one bean per entry of the week string array and checks only the entry at
		 * sWeekNum. The order of that array therefore fixes the order of the mask characters.
		 */
		public static ArrayList<WeekBean> getData(Context context) {
			String[] arrays = context.getResources().getStringArray(
					R.array.week);
			ArrayList<WeekBean> list = new ArrayList<WeekBean>();
			for (int i = 0; i < arrays.length; i++) {
				WeekBean bean = new WeekBean();
				bean.mName = arrays[i];
				if (i == sWeekNum) {
					bean.mIsChecked = true;
				} else {
					bean.mIsChecked = false;
				}
				list.add(bean);
			}
			return list;
		}
	}
	
}
