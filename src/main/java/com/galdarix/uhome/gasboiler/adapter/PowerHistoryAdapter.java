/*
 * Shows one row per PowerCuverBean with a month label and two bars, one for water and one for gas.
 * Each bar's text is its value divided by 1000. The bars are scaled against each other: the larger
 * integer value fills its bar to 100 and the smaller one gets a proportional percentage.
 */
package com.galdarix.uhome.gasboiler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdarix.app.smartwater.net.bean.PowerCuverBean;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.widget.MyProgress;
import com.galdarix.uhome.gasboiler.widget.ProgressBule;

import java.util.ArrayList;

/**
 * description: 按月显示用水量和用气量的列表
 */

public class PowerHistoryAdapter extends BaseAdapter {

    private ArrayList<PowerCuverBean> list;
    LayoutInflater inflater;
    Context context;

    public PowerHistoryAdapter(Context mContext, ArrayList<PowerCuverBean> list) {
        this.context = mContext;
        // The list is stored as given and the adapter offers no way to replace it later.
        this.list = list;
        inflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.department_item, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.textview);
            holder.progressBar = (ProgressBule) convertView.findViewById(R.id.progressBar2);
            holder.progressBar1 = (MyProgress) convertView.findViewById(R.id.progressBar1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The month string must have at least 6 characters, or substring throws. Characters 2–3
        // become the year and 4–5 the month, so "201803" becomes "18年03月".
        String time = list.get(position).month;

        String month = time.substring(2, 4) + "年" + time.substring(4, 6) + "月";

        holder.textView.setText(month);


        // Both values are parsed as floats and truncated toward zero for comparison. A non-numeric
        // or null string throws here.
        Float d3 = Float.parseFloat(list.get(position).monthWater);
        int progress = new Float(d3).intValue();

        Float d4 = Float.parseFloat(list.get(position).monthGas);
        int progress2 = new Float(d4).intValue();

        // Both integer parts are zero, so both bars stay empty with text 0, and no division by
        // zero happens below. Values under 1, such as 0.5, also land here.
        if (progress == 0 && progress2 == 0) {
            holder.progressBar.setText1(0);
            holder.progressBar.setProgress(progress);
            holder.progressBar1.setText1(0);
            holder.progressBar1.setProgress(progress2);
        } else if (progress != 0 && progress == progress2) {
            holder.progressBar.setText1(d3 / 1000);
            holder.progressBar.setProgress(100);
            holder.progressBar1.setText1(d4 / 1000);
            holder.progressBar1.setProgress(100);
        } else {
            // The larger value fills its bar and the smaller one is scaled with integer math. For
            // water 250.7 and gas 100.2, the integer parts are 250 and 100, so the gas bar is
            // 100*100/250 = 40.
            if (progress > progress2) {
                holder.progressBar.setText1(d3 / 1000);
                holder.progressBar.setProgress(100);
                int progress1 = (100 * progress2) / progress;
                holder.progressBar1.setText1(d4 / 1000);
                holder.progressBar1.setProgress(progress1);
            } else {
                int progress3 = (100 * progress) / progress2;
                holder.progressBar.setText1(d3 / 1000);
                holder.progressBar.setProgress(progress3);
                holder.progressBar1.setText1(d4 / 1000);
                holder.progressBar1.setProgress(100);
            }
        }

        return convertView;
    }

    public static class ViewHolder {
        public TextView textView;


        ProgressBule progressBar;
        MyProgress progressBar1;
    }
}
