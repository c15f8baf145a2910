/*
 * Adapter that shows scanned networks in a RecyclerView, one row per WiFiInfo, with each row
 * showing its SSID and reporting taps through OnWiFiClickListener. The list and the listener are
 * both set from outside. The owner must call notifyDataSetChanged after replacing the list,
 * because setWiFiInfoList does not.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.bind.wifi;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdarix.uhome.gaswaterheater.R;

import java.util.List;

/**
 * 用来展示wifi的列表的适配器
 */

public class AroundWiFiAdapter extends RecyclerView.Adapter<AroundWiFiAdapter.ViewHolder> {

    private List<WiFiInfo> mWiFiInfoList;
    private OnWiFiClickListener mOnWiFiClickListener;

    /**
     * Keeps the given list reference as it is; a null list makes getItemCount return 0.
     */
    public void setWiFiInfoList(List<WiFiInfo> wiFiInfoList) {
        mWiFiInfoList = wiFiInfoList;
    }

    public void setOnWiFiClickListener(OnWiFiClickListener onWiFiClickListener) {
        mOnWiFiClickListener = onWiFiClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_other_wifi, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A row whose entry is null gets neither text nor a click handler from this call.
        WiFiInfo info = null;
        if (mWiFiInfoList != null) {
            info = mWiFiInfoList.get(position);
        }
        if (info != null) {
            holder.mTextWifiName.setText(info.getSsid());

            final WiFiInfo finalInfo = info;
            // The lambda captures this bind's position and entry, and reads the listener only at
            // click time, so a listener set after binding still receives taps.
            holder.mRlWiFiItem.setOnClickListener(view -> {
                if (mOnWiFiClickListener != null) {
                    mOnWiFiClickListener.onWiFiClick(position, finalInfo);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mWiFiInfoList != null ? mWiFiInfoList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * ButterKnife.bind in the constructor fills these three fields from the inflated row.
         */
        @Bind(R.id.text_wifi_name)
        TextView mTextWifiName;
        @Bind(R.id.tv_wifi_level)
        ImageView mTvWifiLevel;
        @Bind(R.id.rl_wifi_item)
        RelativeLayout mRlWiFiItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnWiFiClickListener {
        void onWiFiClick(int position, WiFiInfo wiFiInfo);
    }
}
