/*
 * Shows the user's bound devices, lets them pick which one is in use, and binds or unbinds
 * devices. initView loads the list from DeviceManager, turns it into adapter items through
 * getDevItem, and keeps mDevItemList in step with the adapter, including when the asynchronous
 * response arrives later. The bottom button's meaning depends on mIsInEditMode. Normally it checks
 * Wi-Fi and opens binding. In edit mode it takes the ticked devices, shows a confirmation whose
 * text depends on whether the in-use device is among them, and then unbinds them one at a time
 * through doUnbindRecurse.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.base.UserManager;
import com.galdarix.uhome.gaswaterheater.mvvm.base.model.UserModel;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.BindDeviceActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.my.model.DeviceItem;
import com.galdarix.uhome.gaswaterheater.mvvm.user.login.LoginActivity;
import com.galdarix.uhome.gaswaterheater.ui.utils.AlertDialogUtils;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.galdarix.uhome.gaswaterheater.usdk.model.uGasBoilerModel;
import com.galdarix.uhome.gaswaterheater.utils.WiFiUtils;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.usdk.model.uDeviceModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备管理
 */
public class DeviceManagerActivity extends BaseActivity {

    @Bind(R.id.rv_dev_list)
    RecyclerView mRvDevList;
    @Bind(R.id.tv_no_dev)
    TextView mTvNoDev;
    @Bind(R.id.btn_bind)
    Button btnBind;

    /**
     * Mobile number of the logged-in user, copied into every DeviceItem; it stays null when
     * UserManager has no user info.
     */
    private String mUserMobile;
    private DeviceListAdapter mDevAdapter;
    /**
     * Set only through showEditView and showNormalView; it decides whether the bottom button binds
     * or unbinds.
     */
    private boolean mIsInEditMode;
    /**
     * Assigned only when the edit menu item is selected; showNormalView and showEditView
     * dereference it, while updateEmptyView checks it for null first.
     */
    private MenuItem mMenuItem;
    /**
     * Items currently shown. getDevItem and the end of doUnbindRecurse replace it, and
     * handleUnbind indexes into it by position to find the device that takes over.
     */
    private List<DeviceItem> mDevItemList;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_device_manager);
    }

    @Override
    protected void initView() {
        super.initView();

        // Without user info mUserMobile stays null, but the items are still built.
        UserModel userModel = UserManager.getInstance().getUserInfo();
        if (userModel != null) {
            mUserMobile = userModel.getMobile();
        }

        // The returned list seeds the adapter right away; the listener later replaces the
        // adapter's items with the response, going through getDevItem so mDevItemList follows.
        List<uDeviceModel> deviceVoList = DeviceManager.getInstance()
                .getDeviceList(this, new DeviceManager.GetDataListener<List<uDeviceModel>>() {
                    @Override
                    public void onDataResp(List<uDeviceModel> devList) {
                        updateEmptyView(devList == null || devList.isEmpty());
                        mDevAdapter.setDeviceItemList(getDevItem(devList));
                        mDevAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // On failure, the list built from the first result stays on screen.
                        ToastUtils.show(DeviceManagerActivity.this, errMsg);
                    }
                });
        mDevAdapter = new DeviceListAdapter(getDevItem(deviceVoList));
        mDevAdapter.setOnItemUsedListener(new DeviceListAdapter.OnItemUsedListener() {
            @Override
            public void onItemUsed(final int position, final DeviceItem deviceItem) {
                AlertDialog alertDialog = new AlertDialog.Builder(DeviceManagerActivity.this)
                        .setTitle(R.string.dlg_title_notice)
                        .setMessage(String.format(getString(R.string.dlg_msg_switch_device),
                                getDeviceType(deviceItem.getDeviceId()), deviceItem.getDeviceName()))
                        .setPositiveButton(R.string.dlg_action_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //设置使用中设备
                                DeviceManager.getInstance().setCurMac(deviceItem.getDeviceId());
                                mDevAdapter.setSelectedDevice(position);
                                mDevAdapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton(R.string.dlg_action_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
                AlertDialogUtils.setDialogWidth(alertDialog);
            }
        });

        mRvDevList.setLayoutManager(new LinearLayoutManager(this));
        mRvDevList.setAdapter(mDevAdapter);

        // Shows the empty text instead of the list when the first result is null or empty.
        updateEmptyView(deviceVoList == null || deviceVoList.isEmpty());
    }

    /**
     * Builds one DeviceItem per model, in order, and marks as in use the one whose index equals
     * DeviceManager's current index. For example, with three devices and current index 1, only the
     * second item is marked. A null input gives an empty list. The result is also stored in
     * mDevItemList, so every caller updates that field.
     */
    private List<DeviceItem> getDevItem(List<uDeviceModel> deviceVos) {
        int curIndex = DeviceManager.getInstance().getCurIndex();
        List<DeviceItem> list = new ArrayList<>();
        if (deviceVos != null) {
            for (int i = 0; i < deviceVos.size(); i++) {
                uDeviceModel deviceVo = deviceVos.get(i);
                list.add(new DeviceItem(deviceVo.getMac(), deviceVo.getName(), mUserMobile, i == curIndex));
            }
        }
        mDevItemList = list;
        return list;
    }

    @OnClick(R.id.btn_bind)
    public void onClick() {
        // In edit mode the button unbinds the ticked devices; the adapter supplies both the id
        // list and the matching item list.
        if (mIsInEditMode) {
            List<String> deviceIdList = mDevAdapter.getDeviceChooseList();
            List<DeviceItem> deviceItemList = mDevAdapter.getDeviceChooseItemList();
            handleUnbind(deviceIdList, deviceItemList);
        } else {
            //判断WiFi是否开启
            if (!WiFiUtils.isWifiConnected(this)) {
                // Binding is not started without Wi-Fi; the dialog offers to open the system Wi-Fi
                // settings instead.
                AlertDialog alertDialog = new AlertDialog.Builder(DeviceManagerActivity.this)
                        .setTitle(R.string.dlg_title_notice)
                        .setMessage(R.string.dlg_msg_wifi_need)
                        .setNegativeButton(R.string.dlg_action_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton(R.string.dlg_action_open, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                            }
                        })
                        .show();
                AlertDialogUtils.setDialogWidth(alertDialog);
            } else {
                // Records the FirstPage_bindDevice analytics event through MobclickAgent before
                // opening the binding screen.
                MobclickAgent.onEvent(DeviceManagerActivity.this, "FirstPage_bindDevice");
                startActivity(new Intent(this, BindDeviceActivity.class));
            }
        }
    }

    /**
     * Returns the boiler label when the current device is a uGasBoilerModel, and the default label
     * otherwise, including when there is no current device.
     */
    private String getCurDeviceType() {
        String type = "热水器";
        uDeviceModel curDevice = DeviceManager.getInstance().getCurDevice();
        if (curDevice != null) {
            if (curDevice instanceof uGasBoilerModel) {//采暖炉
                type = "采暖炉";
            }
        }
        return type;
    }

    /**
     * Makes the same choice as getCurDeviceType, but for the device found by this MAC; an id that
     * is not found gets the default label.
     */
    private String getDeviceType(String deviceId) {
        String type = "热水器";
        uDeviceModel curDevice = DeviceManager.getInstance().findDevWithMac(deviceId);
        if (curDevice != null) {
            if (curDevice instanceof uGasBoilerModel) {//采暖炉
                type = "采暖炉";
            }
        }
        return type;
    }

    private void handleUnbind(final List<String> unbindIdList, final List<DeviceItem> unbindItemList) {
        // When nothing is ticked, only a notice is shown and no dialog opens.
        if (unbindIdList == null || unbindIdList.isEmpty()) {
            ToastUtils.show(this, getString(R.string.notice_unbind_no_choose));
            return;
        }
        String dlgContent;
        final String curDeviceId = DeviceManager.getInstance().getCurDeviceId();
        int curIndex = DeviceManager.getInstance().getCurIndex();
        // The in-use device is being unbound, so the message names it and either says no device
        // remains or names the one that will take over.
        if (!TextUtils.isEmpty(curDeviceId) && unbindIdList.contains(curDeviceId)) {
            String curDeviceName = DeviceManager.getInstance().getCurDevice().getName();
            List<DeviceItem> restDevices = mDevAdapter.getRemainDeviceList();
            if (restDevices == null || restDevices.isEmpty()) {
                dlgContent = String.format(getString(R.string.dlg_msg_unbind_current_empty),
                        getCurDeviceType(), curDeviceName);
            } else {
                // find the next device that is not being unbound
                int ctlIndex = curIndex;
                // Starts from the slot after the current one and wraps to the start; with four
                // items and current index 3, ctlIndex becomes 0.
                if (ctlIndex < mDevItemList.size()) {
                    ctlIndex = (ctlIndex + 1) % mDevItemList.size();
                }
                String nextControlName = mDevItemList.get(ctlIndex).getDeviceName();
                String nextControlId = mDevItemList.get(ctlIndex).getDeviceId();
                // Moves forward, wrapping, past each device that is also being unbound. For
                // example, with items 0 to 3, current index 3 and devices 3 and 0 ticked, it stops
                // at 1.
                while (unbindIdList.contains(nextControlId)) {
                    ctlIndex = (ctlIndex + 1) % mDevItemList.size();
                    nextControlName = mDevItemList.get(ctlIndex).getDeviceName();
                    nextControlId = mDevItemList.get(ctlIndex).getDeviceId();
                }
                dlgContent = String.format(getString(R.string.dlg_msg_unbind_current),
                        getCurDeviceType(), curDeviceName,
                        getDeviceType(nextControlId), nextControlName);
            }
        } else {
            // Joins each ticked item as its type label followed by the quoted name, with a comma
            // between items and none after the last; two items read as label"name1", label"name2".
            String unbindDevStrings = "";
            for (int i = 0; i < unbindItemList.size(); i++) {
                String typeStr = getDeviceType(unbindItemList.get(i).getDeviceId());
                String splitStr = i == unbindItemList.size() - 1 ? "" : ", ";
                unbindDevStrings += (typeStr + "\"" + unbindItemList.get(i).getDeviceName() + "\"" + splitStr);
            }
            dlgContent = String.format(getString(R.string.dlg_msg_unbind),
                    unbindDevStrings);
        }
        AlertDialog alertDialog = new AlertDialog.Builder(DeviceManagerActivity.this)
                .setTitle(R.string.dlg_title_notice)
                .setMessage(dlgContent)
                .setNegativeButton(R.string.dlg_action_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.dlg_action_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the ticked ids from the adapter again at the moment of the tap,
                        // rather than using unbindIdList.
                        doUnbindRecurse(mDevAdapter.getDeviceChooseList());
                    }
                })
                .show();
        AlertDialogUtils.setDialogWidth(alertDialog);
    }

    /**
     * Starts the serial unbind at the first id.
     */
    private void doUnbindRecurse(List<String> deviceIdList) {
        doUnbindRecurse(deviceIdList, 0);
    }

    /**
     * Unbinds one id at a time. Each success or failure callback calls this again with the next
     * index, so requests never overlap, and the call where curIndex equals the list size does the
     * final refresh. A null or empty list returns without any refresh.
     */
    private void doUnbindRecurse(final List<String> deviceIdList, final int curIndex) {
        if (deviceIdList == null || deviceIdList.isEmpty()) {
            return;
        }
        if (curIndex >= deviceIdList.size()) {
            dismissProgressDlg();
            // The adapter's remaining items become the new list; ids whose unbind failed were
            // unticked in onFailure, so they stay in it.
            mDevItemList = mDevAdapter.getRemainDeviceList();
            int curControlIndex = DeviceManager.getInstance().getCurIndex();
            // The in-use flag is set again from DeviceManager's current index; a negative or
            // out-of-range index marks nothing.
            if (mDevItemList != null && curControlIndex >= 0 && mDevItemList.size() > curControlIndex) {
                mDevItemList.get(curControlIndex).setUsing(true);
            }
            mDevAdapter.setDeviceItemList(mDevItemList);
            mDevAdapter.notifyDataSetChanged();
            // Leaves edit mode after the batch, then shows the empty text if no device remains.
            showNormalView();
            updateEmptyView(mDevItemList == null || mDevItemList.isEmpty());
            return;
        }
        String devId = deviceIdList.get(curIndex);
        DeviceManager.getInstance().unbindDevice(this, devId, new DeviceManager.SimpleListener() {
            @Override
            public void onSuccess() {
                // The next id is sent only after this one has finished.
                doUnbindRecurse(deviceIdList, curIndex + 1);
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtils.show(DeviceManagerActivity.this, errMsg);
                // Still bound: untick it, so the rebuilt list keeps it.
                List<DeviceItem> chosen = mDevAdapter.getDeviceChooseItemList();
                // Walks backwards so that removing an entry does not shift the ones still to
                // check; every entry with this id is removed.
                for (int i = chosen.size() - 1; i >= 0; i--) {
                    if (devId.equals(chosen.get(i).getDeviceId())) {
                        chosen.remove(i);
                    }
                }
                // A failure does not stop the batch; the remaining ids are still tried.
                doUnbindRecurse(deviceIdList, curIndex + 1);
            }
        });
    }

    /**
     * Switches between the list and the empty text; both branches also restore the bind look of
     * the button and the menu icon.
     */
    private void updateEmptyView(boolean isEmpty) {
        if (isEmpty) {
            mRvDevList.setVisibility(View.GONE);
            mTvNoDev.setVisibility(View.VISIBLE);

            if (mMenuItem != null) {
                mMenuItem.setIcon(R.drawable.ic_dev_edt_open_normal);
            }
            btnBind.setBackgroundResource(R.drawable.bg_btn_normal);
            btnBind.setText(R.string.text_device_manager_bind);
        } else {
            mRvDevList.setVisibility(View.VISIBLE);
            mTvNoDev.setVisibility(View.GONE);

            if (mMenuItem != null) {
                mMenuItem.setIcon(R.drawable.ic_dev_edt_open_normal);
            }
            btnBind.setBackgroundResource(R.drawable.bg_btn_normal);
            btnBind.setText(R.string.text_device_manager_bind);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_device_manager, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_device_edit:
                mMenuItem = item;
                // With no devices, edit mode cannot be entered, and a notice is shown instead.
                if (mDevItemList == null || mDevItemList.isEmpty()) {
                    ToastUtils.show(this, getString(R.string.notice_edt_no_dev));
                    break;
                }
                // Each press of the edit item toggles between the normal and edit views.
                if (mIsInEditMode) {
                    showNormalView();
                } else {
                    showEditView();
                }
                break;
            default:
                break;
        }
        // super is still called for every item, including the edit one.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaves edit mode: the button gets the bind background and text, and the adapter hides its
     * checkboxes. mMenuItem must already be set.
     */
    private void showNormalView() {
        mIsInEditMode = false;
        mMenuItem.setIcon(R.drawable.ic_dev_edt_open_normal);
        btnBind.setBackgroundResource(R.drawable.bg_btn_normal);
        btnBind.setText(R.string.text_device_manager_bind);
        mDevAdapter.openCloseCheckbox(false);
    }

    /**
     * Enters edit mode: a red button with the unbind text, and checkboxes shown in the adapter.
     */
    private void showEditView() {
        mIsInEditMode = true;
        mMenuItem.setIcon(R.drawable.ic_dev_edt_close_normal);
        btnBind.setBackgroundResource(R.drawable.bg_btn_red);
        btnBind.setText(R.string.text_device_manager_unbind);
        mDevAdapter.openCloseCheckbox(true);
    }

    @Override
    public void onBackPressed() {
        // With no devices left, back clears the whole task and starts LoginActivity as its new
        // root instead of returning to the previous screen.
        if (mDevItemList == null || mDevItemList.isEmpty()) {
            //无设备时返回，回到登录页面
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }
}
