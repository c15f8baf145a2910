/*
 * Supplies the login history popup's list with one text row per string. Row views are recycled
 * when possible, and each call puts the string for that position into the row's text view. textPop
 * only keeps the most recently bound row. The list reference is held as given, so changes to it
 * show up on the next redraw.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.user.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdarix.uhome.gaswaterheater.R;

import java.util.List;

public class LoginHistoryPopAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> popDatas;
    private TextView textPop;

    public LoginHistoryPopAdapter(Context context, List<String> datas) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popDatas = datas;
    }

    @Override
    public int getCount() {
        return popDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return popDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids are not stable if the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_pop, null);
        }
        textPop = (TextView) view.findViewById(R.id.text_pop);
        String popData = popDatas.get(i);
        textPop.setText(popData);
        return view;
    }
}
