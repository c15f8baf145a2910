/*
 * Lazily created singleton that builds PopupWindows from layouts. Each method inflates a fresh
 * layout and makes a new PopupWindow. It stores that window in popupWindow, replacing the previous
 * one, and returns it; the caller then owns dismissing it. The list variants fill R.id.list_pop
 * with a LoginHistoryPopAdapter over the given strings.
 */
package com.galdarix.uhome.gaswaterheater.ui.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.mvvm.user.login.LoginHistoryPopAdapter;

import java.util.List;

public class PopWindowUtil {

    private static PopWindowUtil instance;
    private PopupWindow popupWindow;

    private PopWindowUtil() {
    }

    public static PopWindowUtil getInstance() {
        if (null == instance)
            instance = new PopWindowUtil();
        return instance;
    }


    public PopupWindow showPopWindow(final Context context, final View parentView, int layout) {
        // The layout is inflated with no parent, so the popup's size comes from the PopupWindow
        // constructor below and not from the layout root's own params.
        View popLayout = LayoutInflater.from(context).inflate(layout, null);
        popupWindow = new PopupWindow(popLayout, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // The popup is focusable, outside-touchable and has a background drawable, so a tap
        // outside closes it. On older Android versions the background is what makes outside taps
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        return popupWindow;
    }

    public PopupWindow showPopWindow(final Context context, final View parentView, int layout, int gravity) {
        View popLayout = LayoutInflater.from(context).inflate(layout, null);
        // Unlike the other overload, this one spans the full width and uses the caller's gravity;
        // Gravity.BOTTOM, for example, docks it to the bottom edge.
        popupWindow = new PopupWindow(popLayout, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(parentView, gravity, 0, 0);
        return popupWindow;
    }

    public PopupWindow showListPopWindow(final Context context, final View parentView, List<String> data) {
        View popLayout = LayoutInflater.from(context).inflate(R.layout.list_pop, null);
        popupWindow = new PopupWindow(popLayout, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        ListView listPop = (ListView) popLayout.findViewById(R.id.list_pop);
        LoginHistoryPopAdapter adapter = new LoginHistoryPopAdapter(context, data);
        listPop.setAdapter(adapter);
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        return popupWindow;
    }

    public PopupWindow getListPopWindow(final Context context, List<String> data) {
        View popLayout = LayoutInflater.from(context).inflate(R.layout.list_pop, null);
        // The width is the screen width divided by 1.8, truncated: 1080 pixels gives 600.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels / 1.8);
        popupWindow = new PopupWindow(popLayout, width,
                WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // ARGB colour: black with alpha 0xB0, so the list sits on a semi-transparent dark
        // background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        ListView listPop = (ListView) popLayout.findViewById(R.id.list_pop);
        LoginHistoryPopAdapter adapter = new LoginHistoryPopAdapter(context, data);
        listPop.setAdapter(adapter);
        // Returned without being shown; the caller must position and show it, for example with
        // showAsDropDown.
        return popupWindow;
    }
}
