/*
 * Shows messages through one static Toast shared by all four showToast overloads, so a new message
 * replaces the text of the toast on screen instead of queuing another. Each overload posts its
 * work with Activity.runOnUiThread. There the Toast is created on first use from the application
 * context, then given the new text and shown, and any exception is caught and dropped. Only the UI
 * thread touches the field, so no locking is used.
 */
package com.iss.view.common;

import android.app.Activity;
import android.widget.Toast;

/**
 * @ClassName: ToastAlone
 * @Description:一个持久存在的唯一的toast
 */
public class ToastAlone {
    private static Toast mToast = null;// 唯一Toast
    /**
     * The constructor is private because the class is used only through its static methods.
     */
    private ToastAlone(){
        
    }
    /**
     * The calling Activity is used only for runOnUiThread and to get its application context; it
     * is not stored.
     */
    public static void showToast(final Activity ctx,final int stringid,final int lastTime) {
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if (mToast == null) {
                        // Created once, with the application context and the first caller's duration; lastTime
                        // from later calls is ignored.
                        mToast = Toast.makeText(ctx.getApplicationContext(), stringid, lastTime);
                    }
                    mToast.setText(stringid);
                    mToast.show();
                }catch(Exception e){
                    
                }
            }
        });
    }
    public static void showToast(final Activity ctx,final String tips,final int lastTime) {
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if (mToast == null) {
                        mToast = Toast.makeText(ctx.getApplicationContext(), tips, lastTime);
                    }
                    mToast.setText(tips);
                    mToast.show();
                }catch(Exception e){
                    
                }
            }
        });
    }
    public static void showToast(final Activity ctx,final int gravity,final int stringid,final int lastTime) {
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if (mToast == null) {
                        mToast = Toast.makeText(ctx.getApplicationContext(), stringid, lastTime);
                    }
                    mToast.setText(stringid);
                    // The gravity set here stays on the shared Toast, so a later call to an
                    // overload without gravity still shows at this gravity. The offsets are always
                    // 0.
                    mToast.setGravity(gravity, 0, 0);
                    mToast.show();
                }catch(Exception e){
                    
                }
            }
        });
    }
    public static void showToast(final Activity ctx,final int gravity,final String text,final int lastTime) {
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if (mToast == null) {
                        mToast = Toast.makeText(ctx.getApplicationContext(), text, lastTime);
                    }
                    mToast.setText(text);
                    mToast.setGravity(gravity, 0, 0);
                    mToast.show();
                }catch(Exception e){
                    
                }
            }
        });
    }
}
