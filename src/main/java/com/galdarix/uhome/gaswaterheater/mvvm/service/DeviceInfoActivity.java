/*
 * Shows details of the current device and routes edits from its rows. onResume calls
 * updateDevInfo, which fills the rows first from DeviceManager's cached id and name and then again
 * after a remote device list fetch. Each fill asks DeviceExtraManager for extra fields, run hours
 * and an invoice image URL. The inherited TakePhotoActivity logic handles the upload row and photo
 * picking, and onNewIntent can start picking from the camera or the album. Other rows open the
 * name or buy-date editors, or fetch a manual or safety notice URL and open it in a viewer.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.service;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.mvvm.base.DeviceExtraManager;
import com.galdarix.uhome.gaswaterheater.mvvm.base.model.DeviceExtraModel;
import com.galdarix.uhome.gaswaterheater.mvvm.service.takephoto.TakePhotoActivity;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uDevInstructionApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uDevIntroduceApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uDevInstructionApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uDevIntroduceApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.ErrorInfo;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.usdk.model.uDeviceModel;

import java.util.List;

/**
 * 设备信息
 */
public class DeviceInfoActivity extends TakePhotoActivity implements View.OnClickListener {

    private RelativeLayout mLayUploadImg;

    private TextView mTextName;
    private TextView mTextCode;
    private TextView mTextDateProduce;
    private TextView mTextDateBuy;
    private TextView mTextRuntime;
    private TextView mTextProducer;

    private RelativeLayout mMenuName;
    private RelativeLayout mMenuDateBuy;
    private RelativeLayout mMenuProduceManual;
    private RelativeLayout mMenuSafetyNotice;

    /**
     * Holds the last pick mode passed to onNewIntent. It is empty until then and is only compared
     * against the camera and album strings.
     */
    private String reLoadMethod = "";


    @Override
    protected void setView() {
        setContentView(R.layout.activity_device_info);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The extra's key and its two accepted values are string resources, so a sender must use
        // the same resources; any other value, or no value, does nothing.
        reLoadMethod = intent.getStringExtra(getString(R.string.text_device_info_load));
        if (reLoadMethod != null && getString(R.string.text_device_info_load_cam).equals(reLoadMethod)) {
            doPickPhotoFromCamera();
        } else if (reLoadMethod != null && getString(R.string.text_device_info_load_album).equals(reLoadMethod)) {
            doPickPhotoFromGallery();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        mLayUploadImg = (RelativeLayout) findViewById(R.id.lay_uploadimg);

        // The four read-only rows share one row layout. Each gets its label in text_name and a
        // hidden img_arrow, and setListener gives none of them a click handler.
        RelativeLayout menuCode = (RelativeLayout) findViewById(R.id.menu_code);
        TextView textCode = (TextView) menuCode.findViewById(R.id.text_name);
        textCode.setText(getString(R.string.text_device_info_code));
        ImageView imgCode = (ImageView) menuCode.findViewById(R.id.img_arrow);
        imgCode.setVisibility(View.GONE);

        RelativeLayout menuDateProduce = (RelativeLayout) findViewById(R.id.menu_date_produce);
        TextView textDateProduce = (TextView) menuDateProduce.findViewById(R.id.text_name);
        textDateProduce.setText(getString(R.string.text_device_info_date_produce));
        ImageView imgDateProduce = (ImageView) menuDateProduce.findViewById(R.id.img_arrow);
        imgDateProduce.setVisibility(View.GONE);

        RelativeLayout menuRuntime = (RelativeLayout) findViewById(R.id.menu_runtime);
        TextView textRuntime = (TextView) menuRuntime.findViewById(R.id.text_name);
        textRuntime.setText(getString(R.string.text_device_info_runtime));
        ImageView imgRuntime = (ImageView) menuRuntime.findViewById(R.id.img_arrow);
        imgRuntime.setVisibility(View.GONE);

        RelativeLayout menuProducer = (RelativeLayout) findViewById(R.id.menu_producer);
        TextView textProducer = (TextView) menuProducer.findViewById(R.id.text_name);
        textProducer.setText(getString(R.string.text_device_info_producer));
        ImageView imgProducer =  (ImageView) menuProducer.findViewById(R.id.img_arrow);
        imgProducer.setVisibility(View.GONE);

        // These four rows are kept as fields because setListener attaches click handling to them;
        // the name and buy-date rows keep their arrow.
        mMenuName = (RelativeLayout) findViewById(R.id.menu_name);
        mMenuDateBuy = (RelativeLayout) findViewById(R.id.menu_date_buy);
        mMenuProduceManual = (RelativeLayout) findViewById(R.id.menu_produce_manual);
        mMenuSafetyNotice = (RelativeLayout) findViewById(R.id.menu_safety_notice);

        TextView textDateBuy = (TextView) mMenuDateBuy.findViewById(R.id.text_name);
        textDateBuy.setText(getString(R.string.text_device_info_date_buy));

        // The safety notice row uses a different child layout, with img_menu and text_menu in
        // place of text_name.
        ImageView imgSafetyNotice = (ImageView) mMenuSafetyNotice.findViewById(R.id.img_menu);
        imgSafetyNotice.setImageResource(R.drawable.icon_safety_nor);

        TextView textSafetyNotice = (TextView) mMenuSafetyNotice.findViewById(R.id.text_menu);
        textSafetyNotice.setText(getString(R.string.text_device_info_safety_notice));

        // The text_content view of each row receives the values written later by updateDevView and
        // updateView.
        mTextName = (TextView) mMenuName.findViewById(R.id.text_content);
        mTextCode = (TextView) menuCode.findViewById(R.id.text_content);
        mTextDateProduce = (TextView) menuDateProduce.findViewById(R.id.text_content);
        mTextDateBuy = (TextView) mMenuDateBuy.findViewById(R.id.text_content);
        mTextRuntime = (TextView) menuRuntime.findViewById(R.id.text_content);
        mTextProducer = (TextView) menuProducer.findViewById(R.id.text_content);

    }

    @Override
    protected void setListener() {
        // Relies on initView having run, because each of these fields is assigned there and would
        // be null before.
        mLayUploadImg.setOnClickListener(this);
        mMenuName.setOnClickListener(this);
        mMenuDateBuy.setOnClickListener(this);
        mMenuProduceManual.setOnClickListener(this);
        mMenuSafetyNotice.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshing on every resume also shows a new name or buy date after the user returns from
        // the name or buy-date editor.
        updateDevInfo();
    }

    public void updateDevInfo() {
        //1、先加载本地数据刷新
        String deviceId = DeviceManager.getInstance().getCurDeviceId();
        String deviceName = DeviceManager.getInstance().getCurDeviceName();
        // The cached id and name are shown at once, so the screen is not blank while the remote
        // list loads.
        updateDevView(deviceId, deviceName);
        //2、重新获取远程数据刷新
        DeviceManager.getInstance().getDeviceListRemote(this, new DeviceManager.GetDataListener<List<uDeviceModel>>() {
            @Override
            public void onDataResp(List<uDeviceModel> uDeviceModels) {
                String id = DeviceManager.getInstance().getCurDeviceId();
                String name = DeviceManager.getInstance().getCurDeviceName();
                updateDevView(id, name);
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    private void updateDevView(String deviceId, String deviceName) {
        // An empty name is skipped so that it cannot blank out a name shown earlier.
        if (!TextUtils.isEmpty(deviceName)) {
            mTextName.setText(deviceName);
        }
        final DeviceExtraManager manager = DeviceExtraManager.getInstance();
        // Both lookups are asynchronous and start again on each call, so one updateDevInfo can
        // request them twice: once for cached data and once for remote data.
        manager.getExtraDevInfo(this, deviceId, (DeviceExtraModel data) -> updateView(data));
        // The invoice URL is passed to the inherited handleImgUrl, which this class does not
        // override.
        manager.getExtraDevInvoiceUrl(this, deviceId, (String data) -> super.handleImgUrl(data));
    }

    final void updateView(DeviceExtraModel device) {
        // Returns early on null data, or before initView has assigned the row views, which an
        // asynchronous callback could otherwise reach.
        if (device == null || mTextRuntime == null) {
            return;
        }
        //运行时间
        DeviceExtraManager.getInstance().getCurDeviceRunHour(this, (Integer data) -> {
            Integer runTime = data;
            if (mTextRuntime != null) {
                mTextRuntime.setText(runTime + "小时");
            }
        });
        // Each field is written only when non-empty, so a missing value leaves the row's existing
        // text.
        if (!TextUtils.isEmpty(device.getMachineId())) {
            mTextCode.setText(device.getMachineId());
        }
        if (!TextUtils.isEmpty(device.getProducedTime())) {
            mTextDateProduce.setText(device.getProducedTime());
        }
        if (!TextUtils.isEmpty(device.getBuyTime())) {
            mTextDateBuy.setText(device.getBuyTime());
        }
        if (!TextUtils.isEmpty(device.getProducer())) {
            mTextProducer.setText(device.getProducer());
        } else {
            // Unlike the other rows, an empty producer is replaced by a fixed fallback label
            // instead of being left as is.
            mTextProducer.setText("示例制造商");
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent is built on each click, but only the name and buy-date rows use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.lay_uploadimg:
                super.doUpload(true, false);
                break;
            case R.id.menu_name:
                intent.setClass(DeviceInfoActivity.this, DeviceNameEditActivity.class);
                startActivity(intent);
                break;
            case R.id.menu_date_buy:
                // The editor receives both dates as the current CharSequence text of the rows, so
                // it gets whatever the screen shows, including cached values.
                intent.putExtra("extra.produced.time", mTextDateProduce.getText());
                intent.putExtra("extra.buy.time", mTextDateBuy.getText());
                intent.setClass(DeviceInfoActivity.this, DeviceBuyDateEditActivity.class);
                startActivity(intent);
                break;
            case R.id.menu_produce_manual:
                // The toast appears before the request starts, since the URL arrives
                // asynchronously.
                ToastUtils.show(getApplicationContext(), getString(R.string.toast_loading));
                getInstruction();
                break;
            case R.id.menu_safety_notice:
                ToastUtils.show(getApplicationContext(), getString(R.string.toast_loading));
                getSafetyNotice();
                break;
        }
    }

    /**
     * 获取使用说明
     */
    private void getInstruction() {
        // Uses whichever device is current at click time and passes its id to the API unchecked.
        String deviceId = DeviceManager.getInstance().getCurDeviceId();

        uDevInstructionApi api = new uDevInstructionApiImpl();

        api.getInstruction(DeviceInfoActivity.this, deviceId, new uDevInstructionApi.ResultListener() {
            @Override
            public void onSuccess(String url) {
                // The returned URL is opened with ACTION_VIEW, so the system chooses the viewer
                // app.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                // A failure only shows the error message; no retry is made.
                ToastUtils.show(getApplicationContext(), error.getErrMsg());
            }
        });
    }

    /**
     * 获取安全须知
     */
    private void getSafetyNotice() {
        // Follows the same flow as getInstruction but goes through the introduce API, whose URL is
        // opened for the safety notice row.
        String deviceId = DeviceManager.getInstance().getCurDeviceId();

        uDevIntroduceApi api = new uDevIntroduceApiImpl();

        api.getIntroduce(DeviceInfoActivity.this, deviceId, new uDevIntroduceApi.ResultListener() {
            @Override
            public void onSuccess(String url) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                ToastUtils.show(getApplicationContext(), error.getErrMsg());
            }
        });
    }
}
