/*
 * Builds a modal confirm dialog over an Activity, with an OK button, an optional cancel button and
 * text fields that the caller fills through setters. Each constructor inflates a layout, looks up
 * the views, may hide the cancel button and its divider, and then wires the buttons. A button
 * click first closes the dialog and then calls the matching DialogViews_ask method if a callback
 * is set. close() routes dismissal through the Activity's UI thread, so it can be called from any
 * thread.
 */
package com.galdarix.uhome.gasboiler.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galdarix.uhome.gasboiler.R;

public class AlarmDialog extends Dialog {

    private Activity mActivity;
    private TextView tv_title;// 文字标题
    private TextView tv_title_exit;// 退出标题
    private Button btn_ok;// 按钮
    private Button btn_cancle;// 按钮
    private TextView tv_down_text;

    /**
     * Read when a click happens, not at construction, so it may be null or replaced later; with a
     * null callback a click only closes the dialog.
     */
    public DialogViews_ask mAction_ask;

    /**
     * 加载Dialog 不带标题的dialog
     *
     * @param mActivity
     * @param showtwo     是否显示两个按钮
     * @param mAction_ask
     */
    public AlarmDialog(Activity mActivity, boolean showtwo, DialogViews_ask mAction_ask) {
        super(mActivity, R.style.dialog_normal);
        this.mActivity = mActivity;
        //加载一个布局
        setContentView(R.layout.hot_water_dialog);
        //给按钮添加监听事件
        this.mAction_ask = mAction_ask;
        // Must follow setContentView, because the views are looked up in the content just set;
        // setDataAndListener then relies on these fields.
        initentView_photo();
        if (!showtwo) {
            // With showtwo false only btn_ok stays, and the view with id line is hidden too, so no
            // stray divider remains.
            btn_cancle.setVisibility(View.GONE);
            findViewById(R.id.line).setVisibility(View.GONE);
        }
        setDataAndListener();
    }

    /**
     * 加载Dialog 可显示标题的dialog
     *
     * @param mActivity
     * @param showtwo     是否显示两个按钮
     * @param mAction_ask
     * @param showtitle   是否显示标题
     */
    public AlarmDialog(Activity mActivity, boolean showtwo, DialogViews_ask mAction_ask, boolean showtitle) {
        super(mActivity, R.style.dialog_normal);
        this.mActivity = mActivity;
        //加载一个布局
        setContentView(R.layout.dialog_ask);
        //给按钮添加监听事件
        this.mAction_ask = mAction_ask;
        initentView_photo();
        if (!showtwo) {
            btn_cancle.setVisibility(View.GONE);
            findViewById(R.id.line).setVisibility(View.GONE);
        }

        // The title view stays as the dialog_ask layout declares it unless showtitle makes it
        // visible; setTitleText fills in its text.
        if (showtitle) {
            tv_title_exit.setVisibility(View.VISIBLE);
        }
        setDataAndListener();
    }

    /**
     * 设置问答文字
     */
    public void setContentText(String context_string) {
        tv_title.setText(context_string);
    }

    /**
     * 设置第二行文字
     */
    public void setSecondContentText(String context_string) {
        tv_down_text.setText(context_string);
    }

    /**
     * 设置第二行文字是否可以点击
     *
     * @param controller
     */
    public void setSecondTextCanClick(boolean controller) {
        tv_down_text.setClickable(controller);
    }

    /**
     * 设置SecondContext 是否显示
     *
     * @param isShow 包括可见，不可见，消失
     */
    public void setSecondIsShow(int isShow) {
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE; INVISIBLE keeps the line's space and
        // GONE removes it.
        tv_down_text.setVisibility(isShow);
    }

    public void setTextSize(int Size_title, int Size_cancle) {
    }

    /**
     * 设置btn_ok按钮文字
     */
    public void setCancel(String cancle_string) {
        // Sets the label of btn_ok, whose click still calls doOk.
        btn_ok.setText(cancle_string);
    }

    /**
     * 设置btn_cancle按钮文字
     */
    public void setOK(String OK_string) {
        // Changes btn_cancle, whose click still calls doCancel.
        btn_cancle.setText(OK_string);
    }

    /**
     * 设置标题文字
     */
    public void setTitleText(String title_string) {
        tv_title_exit.setText(title_string);
    }

    /**
     * 初始化设画面
     */
    private void initentView_photo() {
        tv_title = (TextView) findViewById(R.id.Tv_title_dialgask);
        tv_title_exit = (TextView) findViewById(R.id.Tv_title_exit);
        btn_ok = (Button) findViewById(R.id.Btn_okdialog_dialogask);
        btn_cancle = (Button) findViewById(R.id.Btn_cancledialog_dialogask);
        tv_down_text = (TextView) findViewById(R.id.Tv_down_text);
    }

    /**
     * 按钮事件控制
     *
     */
    private void setDataAndListener() {

        // 确定
        btn_ok.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v) {
                // Clicks arrive on the UI thread, where runOnUiThread runs at once, so the dialog
                // is already dismissed when doOk runs.
                close();
                if (mAction_ask != null) {
                    mAction_ask.doOk();
                }
            }
        });

        // 取消
        btn_cancle.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v) {
                close();
                if (mAction_ask != null) {
                    mAction_ask.doCancel();
                }
            }
        });


    }

    /**
     * 关闭dialog
     */
    public void close() {
        // If the Activity is finishing nothing is dismissed, but the click handlers still go on to
        // call the callback.
        if (!mActivity.isFinishing()) {
            // Posting through the Activity lets close be called from a background thread, since
            // dismiss has to run on the UI thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 这里不排除已经关闭但是给再关闭一次
                    if (AlarmDialog.this.isShowing()) {
                        AlarmDialog.this.dismiss();
                    }

                }
            });

        }
    }

    /**
     * 供调用参数传递的接口
     */
    public interface DialogViews_ask {
        void doOk();

        void doCancel();
    }

    /**
     * 设置Dilog的位置
     *
     * @param x
     * @param y
     */
    public void setProperty(int x, int y) {
        Window dialogWindow = this.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        // Offsets in pixels, measured according to the window's gravity setting.
        lp.x = x; // 新位置X坐标
        lp.y = y; // 新位置Y坐标

        dialogWindow.setAttributes(lp);
    }

}
