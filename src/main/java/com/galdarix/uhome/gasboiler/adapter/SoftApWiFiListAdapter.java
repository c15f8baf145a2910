/*
 * Lists Wi-Fi access points from uSDKDeviceConfigInfoAP entries, showing each SSID and its power
 * value. Row backgrounds depend on the total count, so the rows look like one rounded group: a
 * single item gets the full shape, otherwise the first row is top-rounded, the last is
 * bottom-rounded and the rows between use the middle piece. setData fills the adapter's own list
 * and triggers a redraw.
 */
package com.galdarix.uhome.gasboiler.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.usdk.api.uSDKDeviceConfigInfoAP;

import java.util.ArrayList;
import java.util.List;

public class SoftApWiFiListAdapter extends BaseAdapter {
    /**
     * The adapter owns this list, and setData copies the given entries into it.
     */
    public ArrayList<uSDKDeviceConfigInfoAP> bean = new ArrayList<uSDKDeviceConfigInfoAP>();
    private Context mContext;

    public SoftApWiFiListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return bean.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when the list is empty or the position is past the end.
        if (bean.size() <= 0 || position >= bean.size())
            return null;
        return bean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.listitem_wifilist_adapter, null);
            holder = new ViewHolder();
            holder.mWifiName = (TextView) convertView.findViewById(R.id.tv_wifi_name);
            holder.mWifiIcon = (ImageView) convertView.findViewById(R.id.iv_wifi_icon);
            holder.mWifiPower = (TextView) convertView.findViewById(R.id.tv_wifi_power);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        uSDKDeviceConfigInfoAP mbean = bean.get(position);
        holder.mWifiName.setText(mbean.getSsid());
        holder.mWifiPower.setText(mbean.getPower() + "");
        // The icon is hidden on every row.
        holder.mWifiIcon.setVisibility(View.INVISIBLE);

        // With 3 items, positions 0, 1 and 2 get the top, center and bottom backgrounds.
        switch (bean.size()) {
            case 0:
            case 1://只有一项时使用单项背景
                convertView.setBackgroundResource(R.drawable.bg_input_password);
                break;
            case 2: //第一项上圆角，第二项下圆角
                if (position == 0) {
                    convertView.setBackgroundResource(R.drawable.bg_login_topround);
                } else {
                    convertView.setBackgroundResource(R.drawable.bg_login_bottomround);
                }
                break;
            default://第一项上圆角，最后一项下圆角，其余使用中间部分背景
                if (position == 0) {
                    convertView.setBackgroundResource(R.drawable.bg_login_topround);
                } else if (position == bean.size() - 1) {
                    convertView.setBackgroundResource(R.drawable.bg_login_bottomround);
                } else {
                    convertView.setBackgroundResource(R.drawable.bg_login_centerpart);
                }
                break;
        }
        return convertView;
    }

    public void setData(List<uSDKDeviceConfigInfoAP> mbeans) {
        // Null or empty input is ignored, so the list already shown stays in place.
        if (null == mbeans || mbeans.size() <= 0) {
            return;
        }
        // Clearing and then adding copies the entries, so later additions to or removals from the
        // caller's list do not change the rows.
        bean.clear();
        bean.addAll(mbeans);
        notifyDataSetChanged();
    }

    private class ViewHolder {
        ImageView mWifiIcon;
        TextView mWifiName;
        TextView mWifiPower;
    }
}
