/*
 * Shows the seven weekdays as checkable rows and collects which extra days the user picks. The day
 * index passed to the constructor is shown checked on every bind, and unchecking it re-checks it
 * at once. Other rows toggle by tapping either the row or the checkbox. Their positions are kept
 * in a list that getChooseWeekDays returns as an int array.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.order;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderRecyclerWeekAdapter extends RecyclerView.Adapter<OrderRecyclerWeekAdapter.ViewHolder> {
    private String[] mEveryDay = {"每周一", "每周二", "每周三", "每周四", "每周五", "每周六", "每周日"};

    /**
     * Zero-based row index in the same order as mEveryDay. It is never added to mChooseWeekDays,
     * so getChooseWeekDays does not include it.
     */
    private int mCurWeekDay;//当前选中的星期
    /**
     * Positions of the extra checked days, in the order they were checked, with no duplicates.
     */
    private List<Integer> mChooseWeekDays = new ArrayList<>();

    public OrderRecyclerWeekAdapter(int weekDay){
        mCurWeekDay = weekDay;
    }

    public int[] getChooseWeekDays() {
        return ArrayUtils.toArray(mChooseWeekDays);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_week)
        TextView week;
        @Bind(R.id.checkbox_select)
        CheckBox checkBox;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_weekday, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener((View v) ->
                holder.checkBox.setChecked(!holder.checkBox.isChecked()));
        holder.week.setText(mEveryDay[position]);
        // Clearing the listener first stops the setChecked below, on a recycled holder, from
        // firing the previous row's listener and changing the list.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(mCurWeekDay == position || mChooseWeekDays.contains(position));
        holder.checkBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isChecked) {
                if (position != mCurWeekDay) {
                    if (!mChooseWeekDays.contains(position)) {
                        mChooseWeekDays.add(position);
                    }
                }
            } else {
                if (position == mCurWeekDay) {
                    // 当前星期不可取消
                    buttonView.setChecked(true);
                } else {
                    // Integer.valueOf makes this remove the element equal to position, not the
                    // element at that index.
                    mChooseWeekDays.remove(Integer.valueOf(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return 7;
    }
}
