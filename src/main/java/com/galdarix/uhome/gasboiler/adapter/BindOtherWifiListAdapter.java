/*
 * Lists nearby networks from ScanResult entries by SSID. Each row gets a background that depends
 * on its place in the list, so the rows read as one rounded group. setData fills the public bean
 * list with a filtered copy and refreshes, and getView and getCount read bean directly.
 */
package com.galdarix.uhome.gasboiler.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdarix.uhome.gasboiler.R;

import java.util.ArrayList;
import java.util.List;

public class BindOtherWifiListAdapter extends BaseAdapter {
    private Context mContext;
    
    public BindOtherWifiListAdapter(Context context){
        this.mContext = context;
    }
    
    public ArrayList<ScanResult> bean = new ArrayList<ScanResult>();

    @Override
    public int getCount() {
        return bean.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an index at or past the end instead of throwing.
        return (bean.size()>0&&position<bean.size()) ? bean.get(position) : null ;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.listitem_wifilist_adapter, null);
            holder = new ViewHolder();
            holder.mWifiName = (TextView) convertView.findViewById(R.id.tv_wifi_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ScanResult mbean = bean.get(position);
        holder.mWifiName.setText(mbean.SSID);
        // A single row uses the fully rounded background, and two rows get top and bottom corners.
        // Three or more rows get the top background at position 0, the bottom one for the last row
        // and a square centre for the rest; with four rows that is top, centre, centre, bottom.
        // Case 0 is not reached, since getView is not called for an empty list.
        switch (bean.size()) {
            case 0:
            case 1:
                convertView.setBackgroundResource(R.drawable.bg_input_password);
                break;
            case 2:
                if (position == 0) {
                    convertView.setBackgroundResource(R.drawable.bg_login_topround);
                } else {
                    convertView.setBackgroundResource(R.drawable.bg_login_bottomround);
                }
                break;
            default:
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

    private class ViewHolder {
        TextView mWifiName;
    }

    /**
     * 设置数据源
     */
    public void setData(List<ScanResult> mbeans) {
        // A null or empty scan leaves the previous entries in place. Otherwise the list is
        // rebuilt, keeping only results with a non-empty SSID that does not start with CMCC; if
        // none pass, the list ends up empty.
        if(mbeans != null && mbeans.size() > 0){
            bean.clear();
            for(int i = 0;i<mbeans.size();i++){
            	ScanResult scr = mbeans.get(i);
            	if(!(scr.SSID == null || TextUtils.isEmpty(scr.SSID)) 
            			&& !(scr.SSID == null ? false : scr.SSID.startsWith("CMCC"))){//滤掉运营商的wifi（CMCC开头）
            		bean.add(scr);
            	}
            }
            notifyDataSetChanged();
        }
    }

}
