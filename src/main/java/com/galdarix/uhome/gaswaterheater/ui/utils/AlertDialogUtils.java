/*
 * Sizes an AlertDialog's window to a fraction of the screen width and stops outside taps from
 * cancelling it.
 */
package com.galdarix.uhome.gaswaterheater.ui.utils;

import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

public class AlertDialogUtils {

    /**
     * 设置dialog大小
     *
     * @param alertDialog
     */
    public static void setDialogWidth(AlertDialog alertDialog, float widthRadio) {
        // The width in pixels is the screen width times the ratio, truncated: 1080 × 0.8 gives
        // 864. The height stays WRAP_CONTENT.
        int width = (int) (alertDialog.getContext().getResources().getDisplayMetrics().widthPixels * widthRadio);
        alertDialog.getWindow().setLayout(width,
                WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 设置dialog大小
     *
     * @param alertDialog
     */
    public static void setDialogWidth(AlertDialog alertDialog) {
        setDialogWidth(alertDialog, 0.8f);
    }

}
