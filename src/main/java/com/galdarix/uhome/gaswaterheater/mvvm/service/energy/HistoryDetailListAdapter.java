/*
 * Turns monthly history records into rows showing the month and two text progress bars, one for
 * water and one for gas. updateAll replaces the list contents and records the largest water or gas
 * value. getView scales both bars against that shared maximum, so bar lengths can be compared
 * across rows. Each stored value is a numeric string divided by 1000 for display, with a 元 or m³
 * suffix chosen by the consume flag.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.service.energy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASEnergyHistory;
import com.galdarix.uhome.gaswaterheater.ui.widget.TextProgressBar;

import java.util.List;

public class HistoryDetailListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Holds the caller's list itself; updateAll clears and refills this same object.
     */
    private List<UASEnergyHistory> mData;
    private boolean mIsConsume;
    /**
     * Largest water or gas value in the current data after division by 1000. It stays 0 until
     * updateAll runs.
     */
    private float max;
    private int mUnitSwitch = 1000;

    public HistoryDetailListAdapter(Context context, List<UASEnergyHistory> data, boolean isConsume) {
        mIsConsume = isConsume;
        mData = data;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateAll(List<UASEnergyHistory> list) {
        mData.clear();
        mData.addAll(list);
        // Both maxima start at 0, so if every value is 0 or negative, max stays 0 and every bar
        // gets a maximum of 0.
        float max1 = 0;
        float max2 = 0;

        for (int i = 0; i < mData.size(); i++) {
            float waterMoney = Float.parseFloat(mData.get(i).getMonthWater()) / mUnitSwitch;
            float gasMoney = Float.parseFloat(mData.get(i).getMonthGas()) / mUnitSwitch;
            if (waterMoney > max1) {
                max1 = waterMoney;
            }
            if (gasMoney > max2) {
                max2 = gasMoney;
            }

        }
        // One maximum covers both series. For example, a water peak of 12.5 and a gas peak of 30.2
        // give 30.2 for both bars.
        float maxWater = max1 > max2 ? max1 : max2;

        max = maxWater;

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its holder cached only when there is no recycled view;
        // otherwise the holder comes from the view's tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_history_detail, parent, false);
            holder = new ViewHolder();
            holder.textTime = (TextView) convertView.findViewById(R.id.text_time);
            holder.progressWater = (TextProgressBar) convertView.findViewById(R.id.progress_water);
            holder.progressGas = (TextProgressBar) convertView.findViewById(R.id.progress_gas);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        float waterMoney = Float.parseFloat(mData.get(position).getMonthWater()) / mUnitSwitch;
        float gasMoney = Float.parseFloat(mData.get(position).getMonthGas()) / mUnitSwitch;

        String time = mData.get(position).getMonth();
        holder.textTime.setText(time);
        // The bar maximum is max times 12, while progress is the value times 10 rounded up, so the
        // largest value fills about 10/12 of its bar. With max 25.0, the bar maximum is 300 and
        // progress is 250.
        holder.progressWater.setMax((int) (max * 12));
        holder.progressWater.setProgress((int) Math.ceil(waterMoney * 10));
        holder.progressGas.setMax((int) (max * 12));
        holder.progressGas.setProgress((int) Math.ceil(gasMoney * 10));
        if (mIsConsume) {
            // Formats with the default locale, unlike the Locale.US strings the activity builds.
            holder.progressWater.setText(String.format("%.1f", waterMoney) + "元");
            holder.progressGas.setText(String.format("%.1f", gasMoney) + "元");
        } else {
            holder.progressWater.setText(String.format("%.1f", waterMoney) + "m³");
            holder.progressGas.setText(String.format("%.1f", gasMoney) + "m³");
        }

        return convertView;
    }

    /**
     * Holds a row's three child views in its tag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView textTime;
        TextProgressBar progressWater;
        TextProgressBar progressGas;
    }
}
