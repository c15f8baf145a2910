/*
 * Failure screen for binding a device over the network named by the SSID extra, letting the user
 * retry or give up. Giving up returns RESULT_OK with wifi_action set to forgo. The title-bar back
 * area does this at once, while the give-up button first asks through a lazily built confirmation
 * dialog whose doOk does the same. Retry only finishes, so the caller receives no result data.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.dialog.DialogViews_typeAsk;

public class WifiErrorActivity extends Activity implements View.OnClickListener {

    DialogViews_typeAsk mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_wifi_error);
        String SSID = getIntent().getStringExtra("SSID");

        TextView wifiName = (TextView) findViewById(R.id.wifi_name_title);
        wifiName.setText("网络：" + SSID);

        TextView titleView = (TextView) findViewById(R.id.title_bar_title);
        ImageView leftView = (ImageView) findViewById(R.id.title_bar_left_iv);

        titleView.setText(R.string.bind_machine);
        leftView.setImageResource(R.drawable.iamge_left);
        findViewById(R.id.ll_title_left).setOnClickListener(this);
        findViewById(R.id.bind_retry).setOnClickListener(this);
        findViewById(R.id.bind_forgo).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_title_left: {
                Intent i = new Intent();
                i.putExtra("wifi_action", "forgo");
                setResult(RESULT_OK, i);
                finish();
                break;
            }
            case R.id.bind_forgo: {
                getDialog().show();
                break;
            }
            // Finishing without setResult leaves the default RESULT_CANCELED and no intent, which
            // is how this choice differs from the two give-up paths.
            case R.id.bind_retry: {
                finish();
                break;
            }
        }
    }

    /**
     * Built on the first request and cached in mDialog, so repeated taps on the give-up button
     * reuse one dialog instead of creating another.
     */
    private DialogViews_typeAsk getDialog() {
        if (mDialog == null) {
            mDialog = new DialogViews_typeAsk(this, true, new DialogViews_typeAsk.DialogViews_ask() {

                @Override
                public void doOk() {
                    Intent i = new Intent();
                    i.putExtra("wifi_action", "forgo");
                    setResult(RESULT_OK, i);
                    finish();
                }

                // Left empty: declining the confirmation keeps this screen open and sets no
                // result.
                @Override
                public void doCancel() {

                }
            });
            mDialog.setTitleText("温馨提示");
            mDialog.setContentText("确认放弃设备绑定？");
            mDialog.setOK("取消");
            mDialog.setCancel("确定");
        }
        return mDialog;
    }
}
