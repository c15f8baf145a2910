/*
 * Feeds an AdapterView from a caller-owned list of ServiceMenuItem. getCount sizes the list, and
 * getView builds or recycles a row, then binds the item's image resource and text. The list is
 * kept by reference, so the caller's later changes appear only after notifyDataSetChanged.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.mvvm.service.model.ServiceMenuItem;

import java.util.List;

/**
 * Rows of the service menu: an icon and a label per ServiceMenuItem.
 */
public class ServiceMenuListAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ServiceMenuItem> mData;

    public ServiceMenuListAdapter(Context context, List<ServiceMenuItem> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested and getItem is not reached.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public ServiceMenuItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with parent for its layout params but not attached, because the
            // AdapterView adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_service_menu, parent, false);
            holder = new ViewHolder();
            holder.imgMenu = (ImageView) convertView.findViewById(R.id.img_menu);
            holder.textMenu = (TextView) convertView.findViewById(R.id.text_menu);
            // The holder stored in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ServiceMenuItem item = getItem(position);
        holder.imgMenu.setImageResource(item.getImgId());
        holder.textMenu.setText(item.getTextItem());
        return convertView;
    }

    private static class ViewHolder {
        ImageView imgMenu;
        TextView textMenu;
    }
}
