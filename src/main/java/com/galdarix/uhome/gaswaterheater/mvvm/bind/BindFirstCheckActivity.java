/*
 * Gate before binding: the bind button checks that Wi-Fi is connected. Without Wi-Fi it offers a
 * dialog that opens system Wi-Fi settings. With Wi-Fi it logs an analytics event and opens
 * BindDeviceActivity.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.bind;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.ui.utils.AlertDialogUtils;
import com.galdarix.uhome.gaswaterheater.utils.WiFiUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Shown after login or registration when the account has no device yet: checks that Wi-Fi is
 * connected, then starts binding.
 */
public class BindFirstCheckActivity extends BaseActivity {

    @Override
    protected void setView() {
        setContentView(R.layout.activity_bind_first_check);
    }

    @Override
    protected void initView() {
        setTitle(R.string.title_bind_first_check);
    }

    @Override
    protected void setListener() {
        // The only action on this page; the title and layout are fixed.
        findViewById(R.id.btn_bind_device).setOnClickListener(v -> onBindClick());
    }

    private void onBindClick() {
        // 绑定需要WiFi, 未连接时可去系统设置打开
        if (!WiFiUtils.isWifiConnected(this)) {
            // Cancel only closes the dialog; "open" starts system Wi-Fi settings and leaves this
            // page on the stack, so the user can come back and press bind again.
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.dlg_title_notice)
                    .setMessage(R.string.dlg_msg_wifi_need)
                    .setNegativeButton(R.string.dlg_action_cancel, null)
                    .setPositiveButton(R.string.dlg_action_open, (dialog, which) ->
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)))
                    .show();
            // Width is set after show(), on the dialog that is already shown.
            AlertDialogUtils.setDialogWidth(alertDialog);
        } else {
            // The event is logged only on the path that really starts binding.
            MobclickAgent.onEvent(this, "FirstPage_bindDevice");
            startActivity(new Intent(this, BindDeviceActivity.class));
        }
    }
}
