/*
 * Singleton that shows a confirmation dialog for calling after-sales support and, on confirmation,
 * opens the phone dialer with the number filled in.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.ui.utils.AlertDialogUtils;

/**
 * @ClassName: OperatorManager
 * @Description: 运营接口管理
 */

public class OperatorManager {
    private static OperatorManager sOperatorManager = new OperatorManager();
    public static OperatorManager getInstance() {
        return sOperatorManager;
    }
    private OperatorManager() {

    }

    public void showPhoneCallDialog(Activity activity) {
        // Uses a fixed default support number.
        showPhoneCallDialog(activity, "4000-000-000");
    }

    public void showPhoneCallDialog(Activity activity, String phoneNumber) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.dlg_title_notice)
                .setMessage("确认要拨打售后电话 " + phoneNumber)
                .setNegativeButton(R.string.dlg_action_cancel,
                        (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton(R.string.dlg_action_ok,
                        (dialogInterface, i) -> {
                            // ACTION_DIAL only opens the dialer with the tel: URI prefilled; the
                            // user still places the call, so no call permission is needed.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + phoneNumber));
                            activity.startActivity(intent);
                            dialogInterface.dismiss();
                        }).show();
        // Applied after show() so the helper acts on the dialog that is already on screen.
        AlertDialogUtils.setDialogWidth(dialog);
    }
}
