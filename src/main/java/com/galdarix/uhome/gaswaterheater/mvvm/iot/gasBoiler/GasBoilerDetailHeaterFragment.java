/*
 * Shows and controls the space-heating side of a gas boiler, with shared behavior in the base
 * fragment. The overridden hooks carry the heater-specific parts. onPowerClick and doSendTempCmd
 * change the current boiler model, send it, and keep the returned sequence number in an inherited
 * field before showing a progress dialog. The update*View methods redraw power, temperature and
 * flame state from the model. Views are bound in onCreateView, and the outdoor temperature is
 * fetched asynchronously when the view is created and each time the fragment is shown again.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.mvvm.base.DeviceExtraManager;
import com.galdarix.uhome.gaswaterheater.ui.utils.AlertDialogUtils;
import com.galdarix.uhome.gaswaterheater.usdk.model.attr.GasBoilerAttr;
import com.galdarix.uhome.gaswaterheater.usdk.model.uGasBoilerModel;
import com.galdarix.uhome.gaswaterheater.utils.TypefaceUtils;

public class GasBoilerDetailHeaterFragment extends GasBoilerDetailBaseFragment {
    public static final String TAG_HEATING = "暖气";
    /**
     * ButterKnife.bind fills these fields in onCreateView and the binder nulls them on unbind, so
     * code that can run after the view is gone checks them first.
     */
    @Bind(R.id.tv_temp_outdoor_value)
    TextView mTvTempOutdoor;
    @Bind(R.id.tv_temp_setting_value)
    TextView mTvTempSetting;
    @Bind(R.id.indoor_setting)
    TextView indoorSetting;
    @Bind(R.id.indoor_setting_symbol)
    TextView indoorSettingSymbol;

    /**
     * Shows or hides the setpoint value, its label and its symbol together; GONE also frees their
     * layout space. The fields are used without null checks, so this only works while the views
     * are bound.
     */
    @Override
    public void hideOrShowSetting(boolean hide){
        if(hide){
            mTvTempSetting.setVisibility(View.GONE);
            indoorSetting.setVisibility(View.GONE);
            indoorSettingSymbol.setVisibility(View.GONE);
        }else {
            mTvTempSetting.setVisibility(View.VISIBLE);
            indoorSetting.setVisibility(View.VISIBLE);
            indoorSettingSymbol.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The arguments Bundle is empty; the boiler shown comes from getCurGasBoiler, not from
     * arguments.
     */
    public static GasBoilerDetailHeaterFragment newInstance(){
        GasBoilerDetailHeaterFragment fragment = new GasBoilerDetailHeaterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gas_boiler_heater, container, false);
        // Binding before the view is returned lets onViewCreated and the update methods use the
        // fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TypefaceUtils.setDinProTypeface(mTvTempOutdoor, mTvTempSetting);

        updateOutdoorTemp();
    }

    /**
     * Show/hide does not recreate the view, so the outdoor temperature is refreshed here on
     * becoming visible; nothing is fetched on hide.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            updateOutdoorTemp();
        }
    }

    @Override
    protected void handleMoreCmdResult(int resultSn) {
    }

    /**
     * Heating on with hot water off means stopping heating stops the whole device, so after
     * confirmation it sends switchOff. Heating on with hot water on confirms, then sends heaterOff
     * only. Heating off sends heaterOn at once. Each path keeps its own sequence-number field so
     * replies can be told apart.
     */
    @Override
    public void onPowerClick() {
        uGasBoilerModel gasBoiler = getCurGasBoiler();
        if (gasBoiler == null) {
            return;
        }

        if (!checkDeviceValidate(gasBoiler, false)) {
            return;
        }

        if (gasBoiler.isHeaterOn()) {
            if (!gasBoiler.isWaterOn()) {
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle("确定关机")
                        .setMessage("因热水功能已关闭, 再关闭采暖即为关机, 确定要关机?")
                        .setPositiveButton(R.string.dlg_action_ok, (dlg, which) -> {
                            // The model is changed and sent only inside the OK handler, so Cancel
                            // leaves both untouched.
                            gasBoiler.switchOff();
                            mCmdSwitchOffSn = gasBoiler.sendCmd(getActivity());
                            getBaseActivity().showProgressDlg("关机中");
                        })
                        .setNegativeButton(R.string.dlg_action_cancel, null)
                        .show();
                AlertDialogUtils.setDialogWidth(dialog);
            } else {
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle("确定关闭暖气")
                        .setMessage("关闭采暖后, 机器将不能为您提供房间采暖")
                        .setPositiveButton(R.string.dlg_action_ok, (dlg, which) -> {
                            gasBoiler.heaterOff();
                            mCmdHeaterSwitchOffSn = gasBoiler.sendCmd(getActivity());
                            getBaseActivity().showProgressDlg("关机采暖中");
                        })
                        .setNegativeButton(R.string.dlg_action_cancel, null)
                        .show();
                AlertDialogUtils.setDialogWidth(dialog);
            }
        } else {
            gasBoiler.heaterOn();
            mCmdHeaterSwitchOnSn = gasBoiler.sendCmd(getActivity());
            getBaseActivity().showProgressDlg("开启采暖中");
        }
    }

    @Override
    protected void doSendTempCmd(final int tempSetting) {
        uGasBoilerModel gasBoiler = getCurGasBoiler();
        if (gasBoiler == null || !checkDeviceValidate(gasBoiler, false)) {
            return;
        }

        // As in the power commands, the model is changed first and then sent.
        gasBoiler.setIndoorTempSetting(tempSetting);
        mCmdTempSettingSn = gasBoiler.sendCmd(getActivity());
        getBaseActivity().showProgressDlg("设置温度中");
    }

    @Override
    protected int getTempSettingMax() {
        return 30;
    }

    @Override
    protected int getTempSettingMin() {
        return 16;
    }

    @Override
    protected int getCurTempSetting() {
        uGasBoilerModel gasBoiler = getCurGasBoiler();
        // With no boiler selected this returns 0, which is below the minimum of 16.
        return gasBoiler != null ? gasBoiler.getIndoorTempSetting() : 0;
    }

    @Override
    protected boolean shouldTempSettingDirectly() {
        return super.shouldTempSettingDirectly();
    }

    private void updateOutdoorTemp() {
        if (getCurGasBoiler() == null || mTvTempOutdoor == null) {
            return;
        }

        // The callback can arrive after the view is unbound, so mTvTempOutdoor is checked again
        // before the reading is written.
        DeviceExtraManager.getInstance()
                .getExtraDevOutdoorTemp(getActivity(), getCurGasBoiler().getMac(),
                        temperature -> {
                            if (mTvTempOutdoor != null) {
                                mTvTempOutdoor.setText(String.valueOf(temperature));
                            }
                        });
    }

    @Override
    protected void updateSwitchOnView(uGasBoilerModel gasBoiler) {
        // This runs after the base method, so its mTvOffline visibility and text win: heating off
        // shows a notice, heating on hides it.
        super.updateSwitchOnView(gasBoiler);
        if (!gasBoiler.isHeaterOn()) {
            mTvOffline.setVisibility(View.VISIBLE);
            mTvOffline.setText("已关闭采暖功能");
        } else {
            mTvOffline.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateTempView(uGasBoilerModel gasBoiler) {
        // INVISIBLE keeps the layout space while the device or heating is off. The values below
        // are still written, so they are current once shown.
        if (!gasBoiler.isSwitchOn() || !gasBoiler.isHeaterOn()) {
            mTvTemperature.setVisibility(View.INVISIBLE);
            mTvTemperatureUnit.setVisibility(View.INVISIBLE);
        } else {
            mTvTemperature.setVisibility(View.VISIBLE);
            mTvTemperatureUnit.setVisibility(View.VISIBLE);
        }
        setTemperTextValue(gasBoiler.getIndoorTemp());
        String text = String.valueOf(gasBoiler.getIndoorTempSetting());
        mTvTempSetting.setText(text);
    }

    @Override
    protected void updateFireView(uGasBoilerModel gasBoiler) {
        if (!gasBoiler.isSwitchOn() || !gasBoiler.isHeaterOn()) {
            mIvGasFire.setSelected(false);
            return;
        }

        // Example: a flame while the three-way valve is not at HEATER leaves the icon unselected.
        if (gasBoiler.hasFire() && gasBoiler.getThreeWayValve() != null &&
                gasBoiler.getThreeWayValve() == GasBoilerAttr.ThreeWayValve.HEATER) {
            mIvGasFire.setSelected(true);
        } else {
            mIvGasFire.setSelected(false);
        }
    }

}
