/*
 * Drives a RecyclerView list of DeviceItem rows showing name, phone number, an "in use" switch and
 * an optional selection checkbox. Ticking checkboxes adds items to mDeviceChooseItemList, which
 * getDeviceChooseList and getRemainDeviceList read, and removeDeviceChooseList uses to drop those
 * items by device id. Toggling the switch and ticking boxes are reported to the host through the
 * two listener interfaces. Flag changes made through openCloseCheckbox and setSelectedDevice write
 * into the items themselves and then redraw the whole list.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.my;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.mvvm.my.model.DeviceItem;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表Adapter.
 */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {

    private List<DeviceItem> mDeviceItemList;
    /**
     * Cleared whenever setDeviceItemList swaps in a new list; checkbox handlers add and remove by
     * DeviceItem equality.
     */
    private List<DeviceItem> mDeviceChooseItemList = new ArrayList<>();// 勾选的条目.

    private OnItemUsedListener mOnItemUsedListener;
    private OnItemSelectedListener mOnItemSelectedListener;

    public DeviceListAdapter(List<DeviceItem> deviceItemList) {
        mDeviceItemList = deviceItemList;
    }

    public void setDeviceItemList(List<DeviceItem> deviceItemList){
        mDeviceItemList = deviceItemList;
        mDeviceChooseItemList.clear();
    }

    public void setOnItemUsedListener(OnItemUsedListener onItemUsedListener) {
        mOnItemUsedListener = onItemUsedListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Sets canSelected on every item, which onBindViewHolder turns into a visible or gone checkbox
     * per row.
     */
    public void openCloseCheckbox(boolean open) {
        if (mDeviceItemList != null) {
            for (int i = 0; i < mDeviceItemList.size(); i++) {
                mDeviceItemList.get(i).setCanSelected(open);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Marks only the item at index as in use and clears the flag on all others; an index outside
     * the list, such as -1, leaves no item in use.
     */
    public void setSelectedDevice(int index){
        if (mDeviceItemList != null) {
            for (int i = 0; i < mDeviceItemList.size(); i++) {
                if (i == index) {
                    mDeviceItemList.get(i).setUsing(true);
                } else {
                    mDeviceItemList.get(i).setUsing(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the device ids of the chosen items in the order they were ticked, or an empty list
     * when none are chosen.
     */
    public List<String> getDeviceChooseList(){
        List<String> idList = new ArrayList<String>();
        if(mDeviceChooseItemList!=null){
            for(int i =0;i<mDeviceChooseItemList.size();i++){
                idList.add(mDeviceChooseItemList.get(i).getDeviceId());
            }
        }
        return idList;
    }

    /**
     * Returns the adapter's own list, so changes made through it alter which items count as
     * chosen.
     */
    public List<DeviceItem> getDeviceChooseItemList(){
        return mDeviceChooseItemList;
    }

    /**
     * Returns null for a position at or past the end of the list, which onBindViewHolder checks
     * for.
     */
    public DeviceItem getItem(int position){
        return (mDeviceItemList!=null && mDeviceItemList.size()>position)?mDeviceItemList.get(position):null;
    }

    /**
     * Returns null when the list is null or empty, and the same list object when nothing is
     * chosen. Otherwise it builds a new list without any item whose device id matches a chosen
     * item. For example, items A, B and C with B chosen give [A, C].
     */
    public List<DeviceItem> getRemainDeviceList(){
        List<DeviceItem> deviceRemainList;
        if(mDeviceItemList!=null && !mDeviceItemList.isEmpty()){
            if(mDeviceChooseItemList!=null && !mDeviceChooseItemList.isEmpty()){
                deviceRemainList = new ArrayList<DeviceItem>();
                for(DeviceItem deviceItem:mDeviceItemList){
                    boolean isRomove = false;
                    for(DeviceItem delId:mDeviceChooseItemList){
                        if(deviceItem.getDeviceId().equals(delId.getDeviceId())){
                            isRomove=true;
                            break;
                        }
                    }
                    if(!isRomove){
                        deviceRemainList.add(deviceItem);
                    }
                }
            }else{
                deviceRemainList = mDeviceItemList;
            }
        }else{
            deviceRemainList = null;
        }
        return deviceRemainList;
    }

    /**
     * The list may become null here, which getItemCount reports as zero rows.
     */
    public List<DeviceItem> removeDeviceChooseList(){
        mDeviceItemList = getRemainDeviceList();
        notifyDataSetChanged();
        return mDeviceItemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_device_manager, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DeviceItem item = getItem(position);

        if (item != null) {
            holder.tvName.setText(item.getDeviceName());

            holder.tvMobileNum.setText(item.getPhoneNumber());

            if (item.isUsing()) {
                // The NoEvent setter keeps the listener left on a recycled holder from firing
                // while the row is redrawn.
                holder.cbCurDev.setCheckedImmediatelyNoEvent(true);
                holder.tvUsing.setVisibility(View.VISIBLE);
            } else {
                holder.cbCurDev.setCheckedImmediatelyNoEvent(false);
                holder.tvUsing.setVisibility(View.GONE);
            }

            if (item.isCanSelected()) {
                holder.cbSelect.setVisibility(View.VISIBLE);
            } else {
                holder.cbSelect.setVisibility(View.GONE);
            }

            // The listener is removed before setChecked so that a recycled holder's old handler,
            // tied to another item, does not add or remove items in the chosen list.
            holder.cbSelect.setOnCheckedChangeListener(null);
            if (item.isSelected() || mDeviceChooseItemList.contains(item)) {
                holder.cbSelect.setChecked(true);
            } else {
                holder.cbSelect.setChecked(false);
            }

            // Switching off the device in use is refused with a toast and the switch is turned
            // back on. Switching on another device tells the listener and then resets the switch
            // to off, but only when a listener is set. The switch shows on only after the item's
            // using flag changes, for example through setSelectedDevice.
            holder.cbCurDev.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (!isChecked && item.isUsing()) {
                    ToastUtils.show(buttonView.getContext(), "请选择其他设备");
                    holder.cbCurDev.setCheckedNoEvent(true);
                } else {
                    if (mOnItemUsedListener != null) {
                        mOnItemUsedListener.onItemUsed(position, item);
                        holder.cbCurDev.setCheckedNoEvent(false);
                    }
                }

            });

            // Keeps the chosen list in step with the checkbox, then reports the row position.
            holder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    mDeviceChooseItemList.add(item);
                } else {
                    mDeviceChooseItemList.remove(item);
                }
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDeviceItemList != null ? mDeviceItemList.size() : 0;
    }

    /**
     * UI组件访问缓存
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.checkbox_select)
        CheckBox cbSelect;
        @Bind(R.id.text_name)
        TextView tvName;
        @Bind(R.id.btn_switch)
        SwitchButton cbCurDev;
        @Bind(R.id.text_use)
        TextView tvUsing;
        @Bind(R.id.text_phone)
        TextView tvMobileNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 选中某项监听器
     */
    interface OnItemSelectedListener {
        /**
         * Called after a checkbox change, once the chosen list has already been updated.
         */
        void onItemSelected(int position);
    }

    /**
     * 切换当前使用设备监听器
     */
    interface OnItemUsedListener {
        /**
         * Called when the user switches on a device that is not in use; the adapter itself does
         * not change any item's using flag.
         */
        void onItemUsed(int position, DeviceItem deviceItem);
    }
}
