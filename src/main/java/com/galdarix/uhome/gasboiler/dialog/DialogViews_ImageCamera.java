/*
 * Shows a two-choice dialog over an Activity with a shoot-image entry and a change-image entry.
 * Each tap closes the dialog and then, when a DialogViews callback is set, calls doOk for the
 * first entry or doCancle for the second. close() posts the dismissal to the Activity's UI thread
 * and only dismisses a dialog that is still showing.
 */
package com.galdarix.uhome.gasboiler.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdarix.uhome.gasboiler.R;

public class DialogViews_ImageCamera extends Dialog {


    private Activity mActivity;
    private TextView tv_shoot_iamge;
    private TextView tv_change_iamge;

    public DialogViews mAction_ask;

    /**
     * 加载拍照/选图Dialog 不带标题的dialog
     *
     * @param mActivity
     * @param mAction_ask
     */
    public DialogViews_ImageCamera(Activity mActivity, DialogViews mAction_ask) {
        super(mActivity, R.style.dialog_normal);
        this.mActivity = mActivity;
        //加载一个布局
        setContentView(R.layout.dialog_camera_iamge);
        //给按钮添加监听事件
        this.mAction_ask = mAction_ask;
        // Runs after setContentView so findViewById finds both entries in dialog_camera_iamge; the
        // listeners set next depend on them.
        initentView_photo();
        setDataAndListener();
    }


    /**
     * 初始化设画面
     */
    private void initentView_photo() {
        tv_shoot_iamge = (TextView) findViewById(R.id.tv_shoot_iamge);
        tv_change_iamge = (TextView) findViewById(R.id.tv_change_iamge);

    }

    /**
     * 按钮事件控制
     */
    private void setDataAndListener() {

        // 确定
        tv_shoot_iamge.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v) {
                // On the UI thread this dismisses at once, so the dialog is gone before doOk
                // starts; a finishing Activity skips the dismiss, but the callback still runs.
                close();
                if (mAction_ask != null) {
                    mAction_ask.doOk();
                }
            }
        });

        //取消
        tv_change_iamge.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v) {
                close();
                if (mAction_ask != null) {
                    mAction_ask.doCancle();
                }
            }
        });

    }

    /**
     * 关闭dialog
     */
    public void close() {
        if (!mActivity.isFinishing()) {
            // Lets callers close the dialog from any thread, since dismiss has to happen on the UI
            // thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 这里不排除已经关闭但是给再关闭一次
                    if (DialogViews_ImageCamera.this.isShowing()) {
                        DialogViews_ImageCamera.this.dismiss();
                    }

                }
            });

        }
    }

    /**
     * 供调用参数传递的接口
     */
    public interface DialogViews {
        void doOk();

        void doCancle();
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

        // Pixel offsets applied relative to the window's gravity.
        lp.x = x; // 新位置X坐标
        lp.y = y; // 新位置Y坐标

        dialogWindow.setAttributes(lp);
    }

}
