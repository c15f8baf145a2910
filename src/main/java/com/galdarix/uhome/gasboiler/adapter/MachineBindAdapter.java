/*
 * Shows a list of DeviceBean rows, each with the device name, a colored type bar, the user name
 * from shared preferences and two checkbox images whose roles depend on the isBind mode. In bind
 * mode, tapping the selector image makes that row's device the current controlled device by saving
 * its mac and type identifier, and a redraw moves the "on" image to it. In the other mode, tapping
 * the phone checkbox makes that row the only checked one and posts message 1000 with the bean to
 * the handler, or posts 1001 when it unchecks the row. setData supplies the list, mode and
 * handler; until it is called the list has no rows.
 */
package com.galdarix.uhome.gasboiler.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.app.smartwater.net.bean.DeviceBean;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;

import java.util.ArrayList;

/**
 * 绑定设备适配器
 */
public class MachineBindAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    private ArrayList<DeviceBean> list;
    private boolean isBind;
    private Handler handler;

    public MachineBindAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    /**
     * Keeps the caller's list reference rather than a copy, so the click handlers below change
     * isChcek on the caller's own beans. The handler only receives messages in non-bind mode.
     */
    public void setData(Handler handler, final ArrayList<DeviceBean> list, final boolean isBind) {
        this.list = list;
        this.handler = handler;
        this.isBind = isBind;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, as before setData, yields no rows, so getView never reads it.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the DeviceBean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Views are looked up once per inflated row and stored in the tag, so recycled rows
            // skip findViewById.
            convertView = inflater.inflate(R.layout.item_machine_bind, null);
            holder = new ViewHolder();

            holder.machine_phone = (TextView) convertView.findViewById(R.id.machine_phone);
            holder.tv_bind_name = (TextView) convertView.findViewById(R.id.tv_bind_name);
            holder.tv_bind = (TextView) convertView.findViewById(R.id.tv_bind);
            holder.now_control = (TextView) convertView.findViewById(R.id.now_control);
            holder.machine_icon_selector = (ImageView) convertView.findViewById(R.id.machine_icon_selector);
            holder.iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
            holder.iv_phone_bind = (ImageView) convertView.findViewById(R.id.iv_phone_bind);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.tv_bind_name.setText(list.get(position).getName());

        // A type of "19" gets the green bar and every other type gets the yellow bar.
        if (list.get(position).getTypeBean().getType().equals("19")) {
            holder.iv_type.setBackgroundResource(R.drawable.green_line);
        } else {
            holder.iv_type.setBackgroundResource(R.drawable.yellow_line);
        }

        // The same stored user name is read for every row. The label text changes only when the
        // name contains "@".
        String user_name = HaierApplication.getInst().getSharePrefs().sharedGetString("user_name");
        if (!TextUtils.isEmpty(user_name)) {

            holder.machine_phone.setText(user_name);
            if (user_name.contains("@")) {
                holder.tv_bind.setText("已绑定的邮箱号");
            }
        }


        // The row whose mac matches the saved mac is the current controlled device. It shows the
        // now_control label, and its checkbox image and label color depend on the mode. Every
        // other row gets the "off" image and a hidden label.
        if (list.get(position).getMac().equals(ConstServerMethod.getMacId(context))) {
            holder.now_control.setVisibility(View.VISIBLE);
            if (isBind) {
                holder.machine_icon_selector.setImageResource(R.drawable.history_edit_checkbox_on);
                holder.now_control.setTextColor(0xFF64BEF5);
            } else {
                holder.machine_icon_selector.setImageResource(R.drawable.history_edit_checkbox_on_bind);
                holder.now_control.setTextColor(0xFFDDF2FD);
            }

        } else {

            holder.machine_icon_selector.setImageResource(R.drawable.history_edit_checkbox_off);
            holder.now_control.setVisibility(View.GONE);

        }

        // The phone checkbox is shown only in non-bind mode, and its image follows the bean's
        // isChcek flag.
        if (!isBind) {

            holder.iv_phone_bind.setVisibility(View.VISIBLE);
            if (list.get(position).isChcek) {
                holder.iv_phone_bind.setImageResource(R.drawable.bg_order_checkbox_on);
            } else {
                holder.iv_phone_bind.setImageResource(R.drawable.bg_order_checkbox_off);
            }

        } else {

            holder.iv_phone_bind.setVisibility(View.GONE);
        }


        holder.machine_icon_selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only acts in bind mode. Choosing a device other than the saved one sets
                // changeDevice and stores that device's mac and type identifier. getView compares
                // each row with the saved mac, so the redraw moves the highlight.
                if (isBind) {
                    if (!list.get(position).getMac().equals(ConstServerMethod.getMacId(context))) {
                        HaierApplication.changeDevice = true;
                        // 切换当前控制的设备：保存该设备的 mac 和类型标识
                        ConstServerMethod.setMacId(context, list.get(position).getMac());
                        ConstServerMethod.setTypeIdentifier(context, list.get(position).getTypeBean().getTypeIdentifier());
                    }
                    notifyDataSetChanged();
                }

            }
        });

        holder.iv_phone_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isBind) {
                    // Checking a row sets isChcek to true on every bean whose mac equals the
                    // tapped mac and to false on all others. This keeps at most one mac checked
                    // before the bean is sent as message 1000.
                    if (!list.get(position).isChcek) {
                        for (DeviceBean bean : list) {
                            if (bean.getMac().equals(list.get(position).getMac())) {
                                bean.isChcek = true;
                            } else {
                                bean.isChcek = false;
                            }
                        }

                        DeviceBean bean = list.get(position);
                        Message message = new Message();
                        message.what = 1000;
                        message.obj = bean;
                        handler.sendMessage(message);
                        notifyDataSetChanged();
                    } else {

                        // Unchecking clears only this bean and sends message 1001 with no obj, so
                        // the receiver gets no bean for it.
                        list.get(position).isChcek = false;
                        Message message = new Message();
                        message.what = 1001;
                        handler.sendMessage(message);
                        notifyDataSetChanged();


                    }
                }

            }
        });

        return convertView;
    }

    class ViewHolder {
        private TextView machine_phone, tv_bind_name, tv_bind, now_control;
        private ImageView machine_icon_selector, iv_type, iv_phone_bind;

    }
}
