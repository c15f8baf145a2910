/*
 * Side-menu adapter with three fixed entries, each a LeftMenuBean holding one icon for the
 * selected state and one for the normal state. setSelectedPosition records which row to highlight.
 * getView then shows that row's on icon with the selected background, and every other row's off
 * icon with the plain background.
 */
package com.galdarix.uhome.gasboiler.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.bean.LeftMenuBean;
import com.iss.loghandler.Log;

import java.util.ArrayList;
import java.util.List;

public class FragmentLeftAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Static, so all instances share one list, and each constructor call replaces it with a new
	 * three-item list.
	 */
	public static List<LeftMenuBean> leftlist;
	private LinearLayout layout;

	public FragmentLeftAdapter(Context context) {
		leftlist = new ArrayList<LeftMenuBean>();
		mContext = context;
		LeftMenuBean item1 = new LeftMenuBean(R.drawable.icon_basic_p,
				R.drawable.icon_basic_n);
		leftlist.add(item1);
		LeftMenuBean item2 = new LeftMenuBean(R.drawable.icon_service_p,
				R.drawable.icon_service_n);
		leftlist.add(item2);
		LeftMenuBean item3 = new LeftMenuBean(R.drawable.icon_my_p,
				R.drawable.icon_my_n);
		leftlist.add(item3);
	}

	public Boolean isOpen = true;

	/**
	 * -1 matches no row, so nothing is highlighted until a position is set. The setter does not
	 * notify, so the caller must refresh the list to show a change.
	 */
	private int selectedPosition = -1;

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return leftlist.size();
	}

	@Override
	public Object getItem(int i) {
		return leftlist.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	private ViewHolder holder;

	class ViewHolder {
		public ImageView name;
	}

	/**
	 * Expects an Activity when the context is non-null, since the context is cast to one. A null
	 * context reports not finishing.
	 */
	public Boolean isFinish(Context context) {
		Boolean isfinish = false;
		if (context != null) {
			isfinish = ((Activity) context).isFinishing();
		}
		return isfinish;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewgroup) {
		// With a null context no view is built, and the recycled view, or null, is returned
		// unchanged.
		if (mContext != null) {
			if (convertView == null) {
				holder = new ViewHolder();
				Log.d("FragmentLeftAdapter", "getView()-----mContext==      "
						+ mContext);
				layout = (LinearLayout) LayoutInflater.from(mContext).inflate(
						R.layout.home_left_item, null);
				holder.name = (ImageView) layout.findViewById(R.id.leftmenu_name);
				convertView = layout;
				layout.setTag(holder);
			} else {
				layout = (LinearLayout) convertView;
				holder = (ViewHolder) layout.getTag();
			}

			LeftMenuBean item = leftlist.get(position);
			if (selectedPosition == position) {
				// 设置选中效果
				holder.name.setImageResource(item.getIconOn());
				layout.setBackgroundResource(R.drawable.bg_leftmenu_selected);
			} else {
				holder.name.setImageResource(item.getIconOff());
				layout.setBackgroundResource(R.drawable.bg_leftmenu_item);
			}
		}
		return convertView;
	}
}
