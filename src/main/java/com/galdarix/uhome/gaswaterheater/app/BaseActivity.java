/*
 * Base activity that builds a shared root layout, wires an optional toolbar, and fans key, back
 * and menu events out to registered callbacks before default handling. onCreate runs a fixed
 * order: root layout, subclass view setup, view binding, toolbar, listeners, data, then EventBus
 * registration. EventBus then delivers device alarm and status events on the main thread, and
 * these open alarm or notice dialogs. Retrofit calls handed to recyclerCall stay pending until
 * onDestroy cancels them along with unregistering and unbinding.
 */
package com.galdarix.uhome.gaswaterheater.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.mvvm.base.OperatorManager;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater.ErrorInfoActivity;
import com.galdarix.uhome.gaswaterheater.ui.utils.AlertDialogUtils;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.galdarix.uhome.gaswaterheater.ui.widget.CustomProgressDialog;
import com.galdarix.uhome.gaswaterheater.usdk.model.attr.WaterHeaterAttr;
import com.galdarix.uhome.gaswaterheater.utils.logger.Log;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.usdk.event.uSDKDevAlarmEvent;
import com.galdarix.uhomex.usdk.event.uSDKDevStatusChangeEvent;
import com.galdarix.uhomex.usdk.model.uDeviceModel;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

/**
 * Activity基类, 所有Activity都继承此类
 */
public abstract class BaseActivity extends RxAppCompatActivity implements ICallRecycler, ActivityObservable {
    /**
     * Filled by setContentView with the LinearLayout found in the base layout; it stays null if
     * that layout has no root_layout view.
     */
    private LinearLayout mRootLayout;
    private Toolbar mToolbar;
    private TextView mTvToolbarTitle;
    /**
     * Activity返回键事件监听器集合
     */
    protected Set<OnActivityCallback> mOnActivityCallbacks = new HashSet<>();

    /**
     * Created on the first recyclerCall and cleared, but kept, after each doRecyclerCalls, so the
     * activity can reuse it.
     */
    private List<Call<?>> recyclerCallList;
    /**
     * Built once on first use and reused after that, so the cancel-on-touch-outside setting is
     * applied a single time.
     */
    private CustomProgressDialog mProgressDialog;


    /**
     * Adding the same call twice keeps both entries; doRecyclerCalls skips the second because its
     * cancel check is then already true.
     */
    @Override
    public void recyclerCall(Call<?> call) {
        if (recyclerCallList == null) {
            recyclerCallList = new ArrayList<>();
        }
        recyclerCallList.add(call);
    }

    /**
     * Cancels only calls not yet canceled, then empties the list, so a second run with no new
     * calls does nothing.
     */
    @Override
    public void doRecyclerCalls() {
        if (recyclerCallList != null && !recyclerCallList.isEmpty()) {
            for (Call<?> call : recyclerCallList) {
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }

            recyclerCallList.clear();
        }
    }

    /**
     * EventBus invokes this on the main thread; with no current device the list is null and
     * showAlarmNotify returns at once.
     */
    public void onEventMainThread(uSDKDevAlarmEvent event) {
        uDeviceModel device = DeviceManager.getInstance().getCurDevice();
        List<uSDKDeviceAlarm> alarmList = device != null ? event.getAlarmMap().get(device.getMac()) : null;
        showAlarmNotify(device, alarmList);
    }

    /**
     * The alarm message of the dialog last shown, compared by dismissShowingAlarm so that a
     * repeated alarm does not reopen its dialog.
     */
    private String mLastAlarmId;
    /**
     * Only the latest alarm dialog is held here; a new alarm overwrites it after the old one is
     * dismissed.
     */
    private AlertDialog mAlertDialog;

    /**
     * Picks one alarm from the list, either closes the current dialog or shows a warning or error
     * dialog for it, and records its message in mLastAlarmId.
     */
    public void showAlarmNotify(uDeviceModel deviceModel, List<uSDKDeviceAlarm> deviceAlarmList) {
        if (deviceAlarmList == null || deviceAlarmList.isEmpty()) {
            return;
        }

        // Sorts the caller's list in place by alarm message, so the alphabetically lowest message
        // is the one handled and the others are ignored.
        Collections.sort(deviceAlarmList, (lhs, rhs) -> lhs.getAlarmMessage().compareTo(rhs.getAlarmMessage()));
        uSDKDeviceAlarm deviceAlarm = deviceAlarmList.get(0);

        // An alarm that isAlarmError rejects counts as cleared, so the stored id is reset and any
        // open alarm dialog closes.
        if (!deviceModel.isAlarmError(deviceAlarm)) {
            mLastAlarmId = null;
            if (mAlertDialog != null && mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
            return;
        }

        // The warning check is tested before the error branch, so an alarm that both checks accept
        // gets the warning dialog.
        if (deviceModel.isAlarmWarning(deviceAlarm)) {//弹出警告窗口
            if (dismissShowingAlarm(deviceAlarm)) {
                return;
            }
            String errorCode = deviceModel.getWarningMsg(deviceAlarm);
            String title = "<font color='#ff4444'>警告</font>";
            mAlertDialog = new AlertDialog.Builder(this)
                    .setTitle(Html.fromHtml(title))
                    .setMessage(errorCode)
                    .setPositiveButton(R.string.dlg_action_known, null)
                    .show();
            AlertDialogUtils.setDialogWidth(mAlertDialog);
        } else if (deviceModel.isAlarmError(deviceAlarm)) {//弹出错误窗口
            if (dismissShowingAlarm(deviceAlarm)) {
                return;
            }

            View v = getLayoutInflater().inflate(R.layout.layout_alert_dlg_error, null);
            TextView tvErrorCode = (TextView) v.findViewById(R.id.tv_error_code);
            TextView tvErrorDevName = (TextView) v.findViewById(R.id.tv_error_dev_name);
            TextView tvErrorDetail = (TextView) v.findViewById(R.id.tv_error_detail);

            String errorCode = deviceModel.getErrorCode(deviceAlarm);
            tvErrorCode.setText(errorCode);

            // Keeps the last four characters of the MAC, so "0007A8B1C2D3" shows as "C2D3" under
            // the device name; the MAC needs at least four characters.
            String nameStr = deviceModel.getMac().substring(deviceModel.getMac().length() - 4,
                    deviceModel.getMac().length());
            nameStr = deviceModel.getName() + "\n" + nameStr;
            tvErrorDevName.setText(nameStr);

            // The lambda captures errorCode and deviceAlarm, so the detail screen gets the code
            // and message of the alarm this dialog shows.
            tvErrorDetail.setOnClickListener(v2 -> {
                Intent intent = new Intent(this, ErrorInfoActivity.class);
                intent.putExtra("extra.error.code", errorCode);
                intent.putExtra("extra.alarm.id", deviceAlarm.getAlarmMessage());
                startActivity(intent);
            });

            // The positive button hands the call prompt to OperatorManager; the negative button
            // has no listener and only closes the dialog.
            mAlertDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.dlg_title_error)
                    .setView(v)
                    .setPositiveButton(R.string.dlg_action_call, (d, which) -> OperatorManager.getInstance().showPhoneCallDialog(this))
                    .setNegativeButton(R.string.dlg_action_later, null)
                    .show();
            AlertDialogUtils.setDialogWidth(mAlertDialog);
        }
    }

    /**
     * Returns true to keep the current dialog when it is showing for the same alarm message;
     * otherwise it closes any showing dialog and records the new message.
     */
    private boolean dismissShowingAlarm(uSDKDeviceAlarm deviceAlarm) {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            // If messages "A" then "A" arrive, the second returns true and nothing reopens; if "A"
            // then "B" arrive, the "A" dialog closes and "B" is stored.
            if (!TextUtils.isEmpty(mLastAlarmId) && mLastAlarmId.equals(deviceAlarm.getAlarmMessage())) {
                mLastAlarmId = deviceAlarm.getAlarmMessage();
                return true;
            } else {
                mAlertDialog.dismiss();
            }
        }

        // The id is also stored when no dialog is showing, so the next call can match against it.
        mLastAlarmId = deviceAlarm.getAlarmMessage();
        return false;
    }

    /**
     * 状态更新
     */
    public void onEventMainThread(uSDKDevStatusChangeEvent event) {
        // The outer map is keyed by device MAC and each value maps attribute names to attributes.
        Map<String, Map<String, uSDKDeviceAttribute>> statusMap = event.getStatusMap();

        if (statusMap == null || statusMap.isEmpty()) {
            return;
        }

        // Each event builds a new notice for every known device whose bath overflow flag is set,
        // and these dialogs are not stored, so repeated events stack dialogs.
        for (Map.Entry<String, Map<String, uSDKDeviceAttribute>> deviceEntry : statusMap.entrySet()) {
            uDeviceModel deviceModel = DeviceManager.getInstance().findDevWithMac(deviceEntry.getKey());
            WaterHeaterAttr attr = new WaterHeaterAttr(deviceEntry.getValue());
            if (deviceModel != null && attr.isBathOverFlow()) {
                AlertDialog alertDialog = new AlertDialog.Builder(BaseActivity.this)
                        .setTitle(R.string.dlg_title_notice)
                        .setMessage("已完成设定的注水量,\n请及时关闭水龙头。")
                        .setPositiveButton("我知道了", (dialog, which) -> {
                        })
                        .show();
                AlertDialogUtils.setDialogWidth(alertDialog);
            }
        }

    }

    /**********************************生命周期函数*******************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base root layout goes in through super.setContentView, leaving this class's override
        // for subclass content placed inside root_layout.
        super.onCreate(savedInstanceState);
        Log.d("DEBUG_LIFE", getClassTag() + ": ---onCreate---");
        super.setContentView(getRootLayoutId());
        // The translucent status flag is added only when a toolbar layout is used and the API
        // level is KitKat or higher.
        if (hasToolbar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | localLayoutParams.flags;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//禁止横屏
        // Subclasses call setContentView here, so their views exist before ButterKnife.bind looks
        // them up on the next line.
        setView();
        ButterKnife.bind(this);
        // The toolbar may already be wired from setContentView; calling again looks it up and sets
        // it as the action bar once more.
        initToolbar();
        initView();
        setListener();
        initData();
        // Registering last means device events cannot reach the activity before its views and data
        // are set up.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("DEBUG_LIFE", getClassTag() + ": ---onDestroy---");
        // Unregistering keeps EventBus from holding the destroyed activity or calling it again;
        // pending network calls are then canceled.
        EventBus.getDefault().unregister(this);
        doRecyclerCalls();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("DEBUG_LIFE", getClassTag() + ": ---onStart---");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("DEBUG_LIFE", getClassTag() + ": ---onStop---");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("DEBUG_LIFE", getClassTag() + ": ---onResume---");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("DEBUG_LIFE", getClassTag() + ": ---onPause---");
    }

    /**********************************生命周期函数*******************************/

    /**
     * 获取对应的布局文件的id
     */
    protected @LayoutRes
    int getRootLayoutId() {
        // Both layouts must contain root_layout for setContentView to place content; the toolbar
        // variant is also searched for R.id.toolbar.
        return hasToolbar() ? R.layout.activity_base : R.layout.activity_base_no_toolbar;
    }

    /**
     * 当前Activity是否有ActionBar.
     */
    public boolean hasToolbar() {
        return true;
    }

    /**
     * 用于初始化View的操作
     */
    protected void setView() {
    }

    protected void initView() {
    }

    /**
     * 用于初始化Listener的操作
     */
    protected void setListener() {
    }

    /**
     * 用于初始化数据的操作.
     */
    protected void initData() {
    }

    /**
     * toolbar 设置
     */
    protected void initToolbar() {
        // Returns null in the no-toolbar layout, and initToolbar(Toolbar) then leaves the action
        // bar and title view unset.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar(mToolbar);
    }

    /**
     * 配置toolbar
     *
     * @param toolbar toolbar
     */
    public void initToolbar(Toolbar toolbar) {
        // The built-in title is hidden and the up arrow shown, so titles appear in
        // tv_toolbar_title through onTitleChanged.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            mTvToolbarTitle = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
        }
    }


    protected Toolbar getToolbar() {
        return mToolbar;
    }

    protected TextView getToolbarTitle() {
        return mTvToolbarTitle;
    }


    @Override
    protected void onTitleChanged(final CharSequence title, final int color) {
        super.onTitleChanged(title, color);
        // Empty or null titles are skipped, so the previous text stays in the custom title view.
        if (mTvToolbarTitle != null && !TextUtils.isEmpty(title)) {
            mTvToolbarTitle.setText(title);
        }
    }


    /**
     * 设备页面显示的内容
     */
    @Override
    public void setContentView(int layoutResID) {
        // Inflates with a null parent, so the layout's own root layout parameters are replaced by
        // the match-parent parameters set in setContentView(View).
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // If root_layout is missing, the view is silently not added and the toolbar is not set up.
        mRootLayout = (LinearLayout) findViewById(R.id.root_layout);
        if (mRootLayout != null) {
            mRootLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            initToolbar();
        }
    }

    /**
     * home键的操作
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home is reported as handled because it is routed to onBackPressed; other ids return
        // whatever the superclass decides.
        boolean ret = true;
        // Callbacks come from a HashSet, so the order in which they are asked is unspecified and
        // the first to return true wins.
        if (mOnActivityCallbacks != null && mOnActivityCallbacks.size() > 0) {
            for (OnActivityCallback l : mOnActivityCallbacks) {
                if (l.onOptionsItemSelected(item)) {
                    return true;
                }
            }
        }

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                // Home goes through onBackPressed, so a callback that consumes back also
                // consumes home.
                onBackPressed();
                break;
            }
            default: {
                ret = super.onOptionsItemSelected(item);
            }
        }
        return ret;
    }

    /**
     * 重写返回按钮的点击事件
     */
    @Override
    public void onBackPressed() {
        Log.d("DEBUG_LIFE", getClassTag() + ": ---onBackPressed---");
        // Callbacks are asked in HashSet order; the activity closes through super.onBackPressed
        // only when none consumes the press.
        if (mOnActivityCallbacks != null && mOnActivityCallbacks.size() > 0) {
            for (OnActivityCallback l : mOnActivityCallbacks) {
                if (l.onBackPressed()) {
                    // A consumed back press returns without calling super.onBackPressed.
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A consuming callback returns true here, so the superclass never sees the key.
        if (mOnActivityCallbacks != null && mOnActivityCallbacks.size() > 0) {
            for (OnActivityCallback l : mOnActivityCallbacks) {
                if (l.onKeyDown(keyCode, event)) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The set ignores a callback already registered, so registering twice still needs only one
     * unregister.
     */
    @Override
    public void registerListener(OnActivityCallback l) {
        if (mOnActivityCallbacks != null) {
            mOnActivityCallbacks.add(l);
        }
    }

    @Override
    public void unregisterListener(OnActivityCallback l) {
        if (mOnActivityCallbacks != null) {
            mOnActivityCallbacks.remove(l);
        }
    }

    /**
     * On a finger-down outside the focused EditText the soft keyboard is hidden, and the touch is
     * still dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v != null ? v.getWindowToken() : null, 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Other actions go to the window first and fall back to onTouchEvent only when no view
        // handles them.
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when an EditText has focus and the touch lies outside its on-window bounds
     * or on an edge.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // For an EditText at (100, 200) sized 300 by 50, bounds are x 100 to 400 and y 200 to
            // 250; a touch at x=100 already counts as outside.
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return event.getX() <= left || event.getX() >= right || event.getY() <= top || event.getY() >= bottom;
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点。
        return false;
    }

    /**
     * 显示菊花等待进度框
     */
    public void showProgressDlg(String message) {
        // Updates the message even when the dialog is already visible, and calls show only when it
        // is not.
        if (mProgressDialog == null) {
            mProgressDialog = new CustomProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(message);
        if (!isProgressShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 显示菊花等待进度框
     */
    public void showProgressDlg(int messageId) {
        String message = getString(messageId);
        showProgressDlg(message);
    }

    /**
     * 显示成功对话框
     */
    public void showSuccessDlg(int resId) {
        String message = getString(resId);
        showSuccessDlg(message);
    }

    /**
     * 显示成功对话框
     */
    public void showSuccessDlg(String message) {
        // Success messages are shown as toasts rather than dialogs.
        ToastUtils.show(this, message);
    }

    /**
     * 显示错误对话框
     */
    public void showErrorDlg(int resId) {
        String message = getString(resId);
        showErrorDlg(message);
    }

    /**
     * 显示错误对话框
     */
    public void showErrorDlg(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(this, message);
        } else {
            ToastUtils.show(this, message);
        }
    }

    public void showInfoDlg(int resId) {
        String message = getString(resId);
        showInfoDlg(message);
    }

    public void showInfoDlg(String message) {
    }


    /**
     * 提示框是否正在显示
     */
    public boolean isProgressShowing() {
        // False before the first showProgressDlg call, because the dialog is created lazily.
        return (mProgressDialog != null && mProgressDialog.isShowing());
    }

    /**
     * 取消显示更新进度框
     */
    public void dismissProgressDlg() {
        // Does nothing when the dialog was never created or is already hidden.
        if (isProgressShowing()) {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
        }
    }

    /**
     * Gives the runtime subclass name, so lifecycle logs identify the concrete activity.
     */
    protected String getClassTag() {
        return this.getClass().getSimpleName();
    }
}
