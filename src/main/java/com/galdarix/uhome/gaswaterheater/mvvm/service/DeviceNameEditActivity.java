/*
 * Lets the user rename the current device. setListener applies an emoji filter and a length
 * watcher to the name box and pre-fills it with the cached name. The watcher keeps the "n/25"
 * counter and the overflow warning in step with the text. The menu action checks the device id, a
 * non-empty trimmed name and the warning's visibility, then calls the rename API behind a progress
 * dialog and closes the screen on success.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.service;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.galdarix.uhome.gaswaterheater.utils.assist.EmojiFilter;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.openapi.OpenApiErrorInfo;
import com.galdarix.uhomex.openapi.api.impl.uDevRenameApiImpl;
import com.galdarix.uhomex.openapi.api.uDevRenameApi;

/**
 * 修改设备名称
 */
public class DeviceNameEditActivity extends BaseActivity {

    @Bind(R.id.edit_name)
    EditText editName;

    @Bind(R.id.img_clean)
    ImageView imgClean;

    @Bind(R.id.text_length)
    TextView tvLength;

    @Bind(R.id.tvLengthOut)
    TextView tvLengthOut;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_device_edit_name);
    }

    @Override
    protected void setListener() {
        String name = DeviceManager.getInstance().getCurDeviceName();

        // Sets EmojiFilter as the box's only filter, so no length filter stops typing past 25
        // characters.
        editName.setFilters(new InputFilter[]{new EmojiFilter()});

        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length counts Java chars of the untrimmed text. For example, 26 chars shows
                // "26/25" and reveals the warning, while 25 shows "25/25" and hides it.
                int length = editName.getText().toString().length();
                tvLength.setText(length + "/25");

                if (length > 25) {
                    tvLengthOut.setVisibility(View.VISIBLE);
                    tvLength.setSelected(true);
                } else {
                    tvLengthOut.setVisibility(View.GONE);
                    tvLength.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Set after the watcher is attached so that the counter updates for the pre-filled name;
        // with no cached name, the counter keeps its layout text.
        if (!TextUtils.isEmpty(name)) {
            editName.setText(name);
        }
    }

    @OnClick(R.id.img_clean)
    public void onClick() {
        // Clearing the box triggers the watcher, which resets the counter to 0/25 and hides the
        // warning.
        editName.setText("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_deviceinfo_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_deviceinfo_edit_right:
                String deviceId = DeviceManager.getInstance().getCurDeviceId();
                // Leading and trailing spaces are dropped from the saved name, but the
                // 25-character check counted them.
                String deviceName = editName.getText().toString().trim();
                if (TextUtils.isEmpty(deviceId)) {
                    ToastUtils.show(this, "当前设备为空");
                    return super.onOptionsItemSelected(item);
                }
                if (TextUtils.isEmpty(deviceName)) {
                    ToastUtils.show(this, "请输入新的设备名称");
                    return super.onOptionsItemSelected(item);
                }
                // Overflow is read back from the warning's visibility, which the watcher sets, so
                // the two must stay in step.
                if (tvLengthOut.isShown()) {
                    ToastUtils.show(this, "内容已超出");
                    return super.onOptionsItemSelected(item);
                }
                //show progress
                showProgressDlg("修改中...");

                uDevRenameApi renameApi = new uDevRenameApiImpl();
                renameApi.deviceRename(DeviceNameEditActivity.this, this, deviceId, deviceName, new uDevRenameApi.ResultListener() {
                    @Override
                    public void onFailure(OpenApiErrorInfo errors) {
                        dismissProgressDlg();
                        // The progress dialog is dismissed before either result is shown; a
                        // failure shows an error dialog with the API's message.
                        showErrorDlg(errors.getErrMsg(DeviceNameEditActivity.this));
                    }

                    @Override
                    public void onSuccess() {
                        dismissProgressDlg();
                        ToastUtils.show(DeviceNameEditActivity.this, "修改成功!");
                        // Finishing returns to the screen that opened this one; DeviceInfoActivity
                        // refreshes its name row in onResume.
                        DeviceNameEditActivity.this.finish();
                    }
                });
                break;
            default:
                break;
        }

        // Every path ends in the superclass result, including the validation failures.
        return super.onOptionsItemSelected(item);
    }

}
