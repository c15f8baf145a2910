/*
 * Edit-mode list of alarm records in which each row can be ticked for deletion. getView shows an
 * alarm's serviceCode plus the date and minute parts of its time, and draws the checkbox icon from
 * ShowDeleteFlag. Tapping the icon flips that flag and posts a message to the caller's handler:
 * what 0 with the bean when ticked, what 1 when unticked. The list is held by reference, so the
 * flags, remove and removeAll all act on the caller's own list, which getHistoryErrorBeanList
 * returns.
 */
package com.galdarix.uhome.gasboiler.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.app.smartwater.net.bean.AlarmBean;
import com.galdarix.uhome.gasboiler.R;

import java.util.List;

public class HistoryErrorEditAdapter extends BaseAdapter implements
        View.OnClickListener {

    private Context mContext;

    private List<AlarmBean> mListBean;

    class ViewHolder {
        RelativeLayout mLayout;
        TextView mEditHistoryName;
        TextView mEditHistoryData;
        TextView history_edit_data_miao;
        AlarmBean mHistoryErrorBean;
        ImageView mIconEdit;
        TextView mEditHistoryDelete;
        ImageView mHistory_edit_rigth;

    }
    
    private Handler handler;

    private LayoutInflater mLayoutInflater;

    public HistoryErrorEditAdapter(Context context, List<AlarmBean> list,Handler handler) {

        this.mContext = context;
        this.mListBean = list;
        this.handler = handler;
        mLayoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows, so getView is not called on a null list.
        return (mListBean != null && !mListBean.isEmpty()) ? mListBean.size()
                : 0;
    }

    public List<AlarmBean> getHistoryErrorBeanList() {
        return mListBean;
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself, not the bean; a caller that needs the AlarmBean reads it
        // through getHistoryErrorBeanList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        ViewHolder viewholder;

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.history_error_edit_item, null);
            viewholder = new ViewHolder();

            viewholder.mLayout = (RelativeLayout) convertView
                    .findViewById(R.id.history_error_edit_layout);
            viewholder.mIconEdit = (ImageView) convertView
                    .findViewById(R.id.history_icon_selector);
            viewholder.mIconEdit.setVisibility(View.VISIBLE);
            viewholder.mEditHistoryData = (TextView) convertView
                    .findViewById(R.id.history_edit_data);
            viewholder.history_edit_data_miao = (TextView) convertView
                    .findViewById(R.id.history_edit_data_miao);
            viewholder.mEditHistoryName = (TextView) convertView
                    .findViewById(R.id.history_edit_name);
            viewholder.mHistory_edit_rigth = (ImageView) convertView
                    .findViewById(R.id.history_edit_rigth);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // The holder keeps the bean bound to this row, and it is replaced each time a recycled
        // view is rebound.
        viewholder.mHistoryErrorBean = mListBean.get(i);
        viewholder.mLayout.setOnClickListener(this);
        viewholder.mEditHistoryName.setText( viewholder.mHistoryErrorBean.serviceCode);
        // Edit rows hide the right-hand arrow, which the normal-mode adapter shows.
        viewholder.mHistory_edit_rigth.setVisibility(View.INVISIBLE);
        String time = viewholder.mHistoryErrorBean.getAlerm_time();
        // Assumes a time laid out as yyyy-MM-dd HH:mm with at least 16 characters. substring(0,10)
        // gives the date and substring(11,16) gives HH:mm, skipping the separator at index 10. A
        // shorter string throws StringIndexOutOfBoundsException.
        String year = time.substring(0, 10);  //年月日
        String min = time.substring(11, 16); //时分
        viewholder.history_edit_data_miao.setText(min);
        viewholder.mEditHistoryData.setText(year);
        if (mListBean.get(i).ShowDeleteFlag == true) {
            viewholder.mIconEdit.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.history_edit_checkbox_on));
        } else {
            viewholder.mIconEdit.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.history_edit_checkbox_off));
        }

        // A new listener is set on each bind and captures i, so a recycled row always toggles the
        // item it currently shows.
        viewholder.mIconEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The flag is flipped before the message is sent, so the handler receives the bean
                // already in its new state. notifyDataSetChanged then redraws the icon.
                if (mListBean.get(i).ShowDeleteFlag == false) {
                    mListBean.get(i).ShowDeleteFlag = true;
                    AlarmBean bean = mListBean.get(i);
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = bean;
                    handler.sendMessage(msg);// 通知该Item被选中
                } else {
                    mListBean.get(i).ShowDeleteFlag = false;
                    AlarmBean bean = mListBean.get(i);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = bean;
                    handler.sendMessage(msg);  // 通知该Item取消选中
                }
                notifyDataSetChanged();
            }

        });

        return convertView;
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
        }
    }

    /**
     * Removes by index from the shared list; the index must be in range, or the list's remove
     * throws.
     */
    public void remove(int index) {
        mListBean.remove(index);
        notifyDataSetChanged();
    }
    
    /**
     * 清空列表
     */
    public void removeAll(){
    	mListBean.clear();
    	notifyDataSetChanged();
    }

}
