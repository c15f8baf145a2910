/*
 * Read-only list of alarm records that uses the same row layout as the edit adapter. Each row
 * shows the serviceCode and the date and HH:mm parts of the alarm time, with the right-hand arrow
 * visible and no selection handling. Rows are recycled through the NormalViewHolder stored as the
 * view's tag.
 */
package com.galdarix.uhome.gasboiler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.app.smartwater.net.bean.AlarmBean;
import com.galdarix.uhome.gasboiler.R;

import java.util.List;

public class HistoryErrorNomalAdapter extends BaseAdapter {

	private List<AlarmBean> list;
	private Context context;
	private LayoutInflater mLayoutInflater;

	class NormalViewHolder {
		TextView mNomalHistoryName;
		TextView mNomalHistoryData;
		TextView history_edit_data_miao;
		ImageView mHistory_edit_rigth;
		CheckBox mIconEdit;
	}

	public HistoryErrorNomalAdapter(Context context, List<AlarmBean> list) {
		this.context = context;
		this.mLayoutInflater = LayoutInflater.from(context);
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		// A null or empty list yields zero rows, so getView never reads a null list.
		return (list != null && !list.isEmpty()) ? list.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {

		if (convertView == null) {

			convertView = mLayoutInflater.inflate(
					R.layout.history_error_edit_item, null);

			NormalViewHolder normal = new NormalViewHolder();

			normal.mNomalHistoryData = (TextView) convertView
					.findViewById(R.id.history_edit_data);
			normal.history_edit_data_miao = (TextView) convertView
					.findViewById(R.id.history_edit_data_miao);
			normal.mNomalHistoryName = (TextView) convertView
					.findViewById(R.id.history_edit_name);
			normal.mHistory_edit_rigth = (ImageView) convertView
					.findViewById(R.id.history_edit_rigth);
			// Set only when the row is first inflated; nothing here hides the arrow, so recycled
			// rows keep it visible.
			normal.mHistory_edit_rigth.setVisibility(View.VISIBLE);
			convertView.setTag(normal);
		} else {
			NormalViewHolder tag = (NormalViewHolder) convertView.getTag();
		}

		AlarmBean historyErrorBean = list.get(position);
		// Read from the tag on both paths, so fresh and recycled rows are bound the same way.
		NormalViewHolder normal = (NormalViewHolder) convertView.getTag();
		String time = historyErrorBean.getAlerm_time();
        // Uses the same fixed-offset split as the edit adapter: characters 0 to 9 give the date
        // and 11 to 15 give HH:mm, so the string must hold at least 16 characters.
        String year = time.substring(0, 10);  //年月日
        String min = time.substring(11, 16); //时分
        normal.history_edit_data_miao.setText(min);
        normal.mNomalHistoryData.setText(year);
		normal.mNomalHistoryName.setText(historyErrorBean.serviceCode);

		return convertView;
	}
}
