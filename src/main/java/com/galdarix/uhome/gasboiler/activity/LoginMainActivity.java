/*
 * Runs the account login screen. It fills the name and password fields from the local account
 * database, attempts login automatically when created, and otherwise logs in when the login button
 * is pressed. A successful login stores the user id and access token, updates the saved accounts,
 * then queries the account status. An active account leads to a device-list request whose result
 * chooses between the main screen and the device-binding screen, while an inactive one goes to
 * phone or email activation. These requests chain through nested callbacks that share m_userName,
 * m_password and startTime as fields, and a drop-down popup refills both fields from saved
 * accounts.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.app.smartwater.consts.ConstServerMethod;
import com.galdarix.app.smartwater.net.SelectAPIGetDeviceList;
import com.galdarix.app.smartwater.net.UserAPIQueryUserInfo;
import com.galdarix.app.smartwater.net.UserAPIUserLogin;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.net.http.dialog.ProgressDialogUtil;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.bean.UserInfo;
import com.galdarix.uhome.gasboiler.database.DBHelper;
import com.galdarix.uhome.gasboiler.utils.HeaderBodyUtils;
import com.galdarix.uhome.gasboiler.utils.LocalLoginUtils;
import com.galdarix.uhome.gasboiler.utils.NetUtils;
import com.galdarix.uhome.gasboiler.utils.PackageUtils;
import com.galdarix.uhome.gasboiler.utils.StringUtils;
import com.galdarix.uhome.uAnalytics.MobEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 登陆界面
 */

public class LoginMainActivity extends Activity implements View.OnClickListener {

    private Button mLogin_btn;
    private Button mRegister_btn;
    private TextView mForget_text;
    private CheckBox mRememberPassword;

    private ImageView mV_image;
    private LinearLayout mLinearLayout;
    private PopupWindow popView;
    private EditText mUserInput_edit;
    private EditText mPassInput_edit;
    /**
     * Created in onCreate and released in onDestroy; every saved-name, password and remember-flag
     * lookup on this screen goes through it.
     */
    private DBHelper dbHelper;

    /**
     * Filled by loginApp from the trimmed field text and read again inside the asynchronous
     * callbacks, so the callbacks see what was submitted even if the fields are edited meanwhile.
     */
    String m_userName;
    String m_password;
    /**
     * startTime is taken just before the login request and endTime when the device list succeeds;
     * their difference is reported through MobEvent.onAppLoginEvent.
     */
    private long startTime;
    private long endTime;

    /**
     * Held as a field so the anonymous request callbacks can pass this activity to
     * ConstServerMethod.setMacId.
     */
    private Context mContext = this;

    InputMethodManager manager;

    private long onCreatTime;
    private long onResumeTime;

    /**
     * True only from onCreate until the first onResume, so the create-to-resume time is reported
     * once per creation and not on later resumes.
     */
    private boolean isOnCreate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and may call finish; the views are still set up afterwards,
        // and the isFinishing check below stops further work in that case.
        notifyIntent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_main);
        onCreatTime = HaierApplication.getNowTime();
        isOnCreate = true;

        findviewbyid();

        setAllOnClick();
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        dbHelper = new DBHelper(this);

        // Needs dbHelper and the views from findviewbyid, so it must stay after both.
        initLoginUserName();

        // notifyIntent has handed a notification to the running main screen and finished this one.
        if (isFinishing()) {
            return;
        }
        // 通过是否退出登录判断是否自动登录
        String isLoginOut = getIntent().getStringExtra("loginout");
        // Automatic login is skipped only when the "loginout" extra equals "1"; a missing or
        // different value calls loginApp(false), which stays silent on validation failures.
        if (isLoginOut == null || TextUtils.isEmpty(isLoginOut) || !isLoginOut.equals("1")) {
            loginApp(false);
        }
    }

    private void findviewbyid() {
        mLinearLayout = (LinearLayout) findViewById(R.id.loginname);
        mUserInput_edit = (EditText) findViewById(R.id.id_login_user_et);
        mPassInput_edit = (EditText) findViewById(R.id.id_et_login_pass);
        mV_image = (ImageView) findViewById(R.id.id_iv_login_user_more);
        mForget_text = (TextView) findViewById(R.id.id_tv_forget_pass);
        mLogin_btn = (Button) findViewById(R.id.btn_login);
        mRegister_btn = (Button) findViewById(R.id.btn_register);
        mRememberPassword = (CheckBox) findViewById(R.id.id_chkbox_remember_password);
    }

    private void setAllOnClick() {
        mLogin_btn.setOnClickListener(this);
        mRegister_btn.setOnClickListener(this);
        mForget_text.setOnClickListener(this);
        mV_image.setOnClickListener(this);
    }

    private void initLoginUserName() {
        String[] users = dbHelper.queryAllUserName();
        if (users.length > 0) {
            // Uses the last entry of the array returned by queryAllUserName and places the cursor
            // at the end of that name.
            String tempName = users[users.length - 1];
            mUserInput_edit.setText(tempName);
            mUserInput_edit.setSelection(tempName.length());
            String tempPwd = dbHelper.queryPasswordByName(tempName);
            int checkFlag = dbHelper.queryIsSavedByName(tempName);
            // A flag of 0 unchecks and 1 checks the remember box; any other value leaves the
            // checkbox as the layout set it.
            if (checkFlag == 0) {
                mRememberPassword.setChecked(false);
            } else if (checkFlag == 1) {
                mRememberPassword.setChecked(true);
            }
            // The stored password is filled in either way; for an account saved without
            // remembering it, loginApp stored an empty string.
            mPassInput_edit.setText(tempPwd);
        } else {
            mRememberPassword.setChecked(false);
        }
        // Added only after the fields are pre-filled, so pre-filling does not clear the password;
        // any later change to the name empties the password field.
        mUserInput_edit.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPassInput_edit.setText("");
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.id_iv_login_user_more:// 弹出框
                // The popup is built on the first tap only and then reused, so its rows show the
                // names as they were at that first tap.
                if (popView != null) {
                    if (!popView.isShowing()) {
                        popView.showAsDropDown(mLinearLayout);
                        mV_image.setImageResource(R.drawable.icon_gray_up);
                    } else {
                        popView.dismiss();
                        mV_image.setImageResource(R.drawable.icon_gray_down);
                    }
                } else {
                    // With no saved names nothing is built or shown, and later taps keep trying
                    // until a name exists.
                    if (dbHelper.queryAllUserName().length > 0) {// 当数据库中存在账号时，才弹
                        initPopView(dbHelper.queryAllUserName());
                        // A newly built popup is never showing yet, so this always takes the show
                        // branch.
                        if (!popView.isShowing()) {
                            popView.showAsDropDown(mLinearLayout);
                            mV_image.setImageResource(R.drawable.icon_gray_up);
                        } else {
                            popView.dismiss();
                            mV_image.setImageResource(R.drawable.icon_gray_down);
                        }
                    }
                }
                break;
            case R.id.id_tv_forget_pass:// 忘记密码跳转。。。
                Intent intent1 = new Intent(this, FindPwdActivity.class);
                startActivity(intent1);
                break;
            case R.id.btn_register:// 注册跳转
                startActivity(HaierAgreementActivity.buildIntent(this));
                break;
            case R.id.btn_login:// 登陆
                loginApp(true);
                break;

            default:
                break;
        }
    }

    /**
     * Rows for the drop-down, one map per saved name under the key "name".
     */
    List<HashMap<String, Object>> list;

    private void initPopView(String[] strs) {
        list = new ArrayList<HashMap<String, Object>>();
        // Walks the names backwards so the last database entry appears first; for example ["a",
        // "b", "c"] becomes rows c, b, a.
        for (int i = strs.length - 1; i >= 0; i--) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("name", strs[i]);
            list.add(map);
        }

        MyAdapter dropDownAdapter = new MyAdapter(this, list, R.layout.dropdown_item,
                new String[]{"name"}, new int[]{R.id.pop_item_tv});
        ListView listView = new ListView(this);
        listView.setSelector(android.R.color.transparent);
        listView.setAdapter(dropDownAdapter);
        // The popup is as wide as the name row, read at tap time when the row is already laid out;
        // a background is set with outside touches enabled so a tap outside closes it.
        popView = new PopupWindow(listView, mLinearLayout.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popView.setFocusable(true);
        popView.setOutsideTouchable(true);
        popView.setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        // Resets the arrow on every kind of dismissal, including taps outside the popup.
        popView.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mV_image.setImageResource(R.drawable.icon_gray_down);

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // Reads the chosen name from the row's text view, then looks up its stored
                // password.
                TextView text = (TextView) arg0.getChildAt(arg2).findViewById(R.id.pop_item_tv);
                String maUserName = text.getText().toString();
                String maUserPwd = dbHelper.queryPasswordByName(maUserName);
                // Setting the name fires the watcher that clears the password, so the password
                // must be set after it.
                mUserInput_edit.setText(maUserName);
                mPassInput_edit.setText(maUserPwd);
                popView.dismiss();
                mV_image.setImageResource(R.drawable.icon_gray_down);

            }
        });

    }

    class ViewHolder {
        private TextView tv;
    }

    /**
     * Builds each row itself instead of using SimpleAdapter's binding, reusing recycled rows
     * through the ViewHolder kept in the view tag; getItem returns the position, not the row map.
     */
    class MyAdapter extends SimpleAdapter {
        private List<HashMap<String, Object>> data;

        public MyAdapter(Context context, List<HashMap<String, Object>> data, int resource, String[] from,
                         int[] to) {
            super(context, data, resource, from, to);
            this.data = data;
        }

        public int getCount() {
            return data.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(LoginMainActivity.this).inflate(R.layout.dropdown_item, null);
                holder.tv = (TextView) convertView.findViewById(R.id.pop_item_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each row's text is the "name" value of the map at that position.
            holder.tv.setText(data.get(position).get("name").toString());
            return convertView;
        }
    }


    private String loginType(String userName) {// userName可能是手机号也可能是邮箱
        String type = "1";// 手机号
        if (userName.contains("@")) {
            type = "2";// 邮箱
        }
        return type;

    }

    /**
     * Reached from queryUserInfo only when the account status is "0"; when ConstServerMethod has
     * no identifier, a fixed identifier string is sent instead.
     */
    public void getDevicelist(final String userId) {
        String requestId = HeaderBodyUtils.getCurrentSequenceId();
        String sessionId = ConstServerMethod.getTypeIdentifier(this);
        if (sessionId == null) {
            sessionId = "101c120024000810190300418002400000000000000000000000000000000000";
        }
        SelectAPIGetDeviceList mList = new SelectAPIGetDeviceList(userId, requestId, sessionId);
        mList.setValue(this);

        new ISSHttpResponseHandler(mList, new BasicResponse.APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(BasicResponse remoteResponse) {

                // Only the code "00000" counts as success; any other code shows a login-failed
                // toast and closes the progress dialog.
                if (remoteResponse.mRetCode.equals("00000")) {
                    SelectAPIGetDeviceList.GetDeviceListAPIResponse r =
                            (SelectAPIGetDeviceList.GetDeviceListAPIResponse) remoteResponse;

                    endTime = HaierApplication.getNowTime();
                    MobEvent.onAppLoginEvent(

                            LoginMainActivity.this, endTime - startTime);

                    // The user login event is recorded only when at least one device comes back.
                    if (r.devices != null && r.devices.size() > 0) {
                        MobEvent.onUserLogin(LoginMainActivity.this, userId);
                        boolean isHaierComment = false;// 判断绑定的设备中有海尔的
                        String device = null;
                        // The loop keeps the MAC of the last device whose type is "18" or "19";
                        // for example types 18, 5, 19 keep the third device's MAC.
                        for (int i = 0; i < r.devices.size(); i++) {
                            if (r.devices.get(i).getTypeBean().getType().equals("18") ||
                                    r.devices.get(i).getTypeBean().getType().equals("19")) {
                                device = r.devices.get(i).getMac();
                                isHaierComment = true;
                            }
                        }
                        // With no device of those types, the binding screen opens and the login
                        // state is set, the same as an empty list.
                        if (!isHaierComment) {
                            HaierApplication.isLoginState = true;
                            Intent intent = new Intent(LoginMainActivity.this, BinderWaterMachineFragment.class);
                            startActivity(intent);
                            finish();
                            return;
                        }
                        String name = HaierApplication.getInst().getSharePrefs().sharedGetString("user_name");
                        // The stored MAC is replaced when no user name was saved before or a
                        // different user logs in; the same user with several devices keeps the MAC
                        // stored earlier.
                        if (TextUtils.isEmpty(name)) {
                            ConstServerMethod.setMacId(mContext, device);// 如果为空，记录一个设备
                        } else {
                            if (!m_userName.equals(name)) {
                                ConstServerMethod.setMacId(mContext, device);
                            }
                        }
                        // With exactly one device, that device's MAC is always stored.
                        if (r.devices.size() == 1) {// 只绑定一台设备时储存默认设备
                            ConstServerMethod.setMacId(mContext, device);
                        }

                        ProgressDialogUtil.dismissProgressDialog(true);

                        // Saved after the comparison above, so the next login compares against
                        // this user.
                        HaierApplication.getInst().getSharePrefs().sharedSaveString("user_name",
                                m_userName);
                        Intent intent = new Intent(LoginMainActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();

                    } else {// 没有绑定智能燃气
                        ProgressDialogUtil.dismissProgressDialog(true);
                        HaierApplication.isLoginState = true;
                        Intent intent = new Intent(LoginMainActivity.this, BinderWaterMachineFragment.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    HaierApplication.ShowToast(LoginMainActivity.this, "登录失败", Toast.LENGTH_SHORT);
                    ProgressDialogUtil.dismissProgressDialog(true);
                }
            }
        });
        ISSRestClient.execute(mList, this, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent carrying FLAG_ACTIVITY_CLEAR_TOP closes this screen instead of reusing it.
        if ((Intent.FLAG_ACTIVITY_CLEAR_TOP & intent.getFlags()) != 0) {
            this.finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, the login-running flag is true only while this screen is in the
        // foreground.
        PackageUtils.setLoginRunning(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the time from onCreate to this first resume only.
        if (isOnCreate) {
            onResumeTime = HaierApplication.getNowTime();
            MobEvent.onActivityResumeEvent(this, "LoginMainActivity", onResumeTime
                    - onCreatTime);
        }
        isOnCreate = false;
        PackageUtils.setLoginRunning(true);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs only for touches no child view consumed; a press there hides the keyboard of
        // whichever view has focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null
                    && this.getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(this.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    public void notifyIntent() {
        // Redirects only when the app's own activity is on top, the main screen is running and the
        // extras hold notify = true; the main screen is then started and this one finished.
        if (isRunningForeground() && PackageUtils.getMainRunning()) {
            Bundle mNotifyBundle = getIntent().getExtras();
            if (mNotifyBundle != null) {
                boolean info = mNotifyBundle.getBoolean("notify");
                if (info) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    public boolean isRunningForeground() {
        String packageName = getPackageName(this);
        String topActivityClassName = getTopActivityName(this);
        // The app is in front when the top activity's class name starts with its package name; for
        // example package "a.b" and top class "a.b.activity.MainActivity" gives true.
        if (packageName != null && topActivityClassName != null && topActivityClassName.startsWith(packageName)) {
            return true;
        } else {

            return false;
        }
    }

    public String getTopActivityName(Context context) {
        String topActivityClassName = null;
        ActivityManager activityManager = (ActivityManager) (context
                .getSystemService(android.content.Context.ACTIVITY_SERVICE));
        // Asks for just the frontmost task and reads the class of its top activity.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            ComponentName f = runningTaskInfos.get(0).topActivity;
            topActivityClassName = f.getClassName();
        }
        return topActivityClassName;
    }

    // ------------------------------------------------发送请求区------------------------------------------------------
    private void loginApp(boolean isClicked) {
        // The network check comes first, and its toast appears even during automatic login, unlike
        // the validation toasts below.
        if (!NetUtils.isNetworkConnected(this)) {//处理网络问题
            HaierApplication.ShowToast(this, "网络连接异常，请连接网络", 2000);
        } else {
            m_userName = mUserInput_edit.getText().toString().trim();
            // The phone number on the application is set from the name before any validation.
            HaierApplication.getInst().setmPhonenum(m_userName);
            m_password = mPassInput_edit.getText().toString().trim();

            // 首先判断账号，不能为空
            if (m_userName.trim().length() == 0) {
                if (isClicked) {
                    HaierApplication.ShowToast(this, getString(R.string.login_name_pwd), 2000);
                }
            } else if (m_password.trim().length() > 0) {//如果密码不为空
                //密码校验
                if (StringUtils.string_special(m_password)) {
                    if (isClicked) {
                        HaierApplication.ShowToast(this, getString(R.string.login_pwd), 2000);
                    }
                } else if (m_userName.equals("")) {//账号校验
                    if (isClicked) {
                        HaierApplication.ShowToast(this, getString(R.string.login_name_no_kong), 2000);
                    }
                } else {
                    startTime = HaierApplication.getNowTime();
                    final UserAPIUserLogin api = new UserAPIUserLogin();
                    // loginType sends "2" for names with "@" and "1" otherwise.
                    api.setValue(m_userName, m_password, loginType(m_userName));
                    new ISSHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {

                        @Override
                        public void OnRemoteApiFinish(BasicResponse remoteResponse) {
                            if (remoteResponse.mRetCode.equals("00000")) {
                                UserAPIUserLogin.UserAPIUserRegitserResponse r =
                                        (UserAPIUserLogin.UserAPIUserRegitserResponse) remoteResponse;
                                // The user id is stored first, because queryUserInfo below reads
                                // it back from ConstServerMethod.
                                ConstServerMethod.setUserId(getApplicationContext(), r.mUserId);
                                // 取accessToken
                                if (r.mAccessToken != null) {
                                    // The token is kept in three places: shared preferences, the
                                    // shared async client's header, and the application object.
                                    HaierApplication.getInst().getSharePrefs()
                                            .sharedSaveString("token", r.mAccessToken);
                                    ISSRestClient.getAsyncClient().addHeader("accessToken", r.mAccessToken);
                                    HaierApplication.getInst().setmAccessToken(r.mAccessToken);
                                } else {
                                    new RuntimeException("accessToken 为空。");
                                }

                                // 当用户登录成功时
                                if (mRememberPassword.isChecked()) { // 当用户登录成功时,.isChecked()用来判断该控件是否被选择，返回布尔型变量
                                    dbHelper.insertOrUpdate(m_userName, m_password, 1); // 将密码存入数据库并将问题标识改成1。
                                } else {
                                    dbHelper.insertOrUpdate(m_userName, "", 0);// 登录成功后，如果没有记住密码，则用户名更新，密码清空，标识设为默认的0
                                }
                                String[] names = dbHelper.queryAllUserName();
                                // With more than three saved names, the first entry is deleted;
                                // for example four names become three after names[0] is removed.
                                if (names.length > 3) {
                                    dbHelper.delete(names[0]); // 剔除数据库存的第一条
                                }
                                UserInfo userinfo = UserInfo.getInstance();
                                userinfo.setUserName(m_userName);
                                LocalLoginUtils.saveUserLocal(m_userName, m_password,
                                        HeaderBodyUtils.getCurrentUserTime(), LoginMainActivity.this);
                                // Passes the stored user id with access code type "0"; the rest of
                                // the chain continues in its callback.
                                queryUserInfo(ConstServerMethod.getUserId(LoginMainActivity.this), "0");
                            } else {
                                ProgressDialogUtil.dismissProgressDialog(true);
                                // The server message is shown only when shorter than 60
                                // characters; longer ones only close the progress dialog.
                                if (remoteResponse.mRetInfo.length() < 60){
                                    HaierApplication.ShowToast(LoginMainActivity.this,remoteResponse.mRetInfo,2000);
                                }
                            }
                        }
                    });
                    ISSRestClient.execute(api, this, true);
                }
            } else {
                if (isClicked) {
                    HaierApplication.ShowToast(this, getString(R.string.login_pwd_no_kong), 2000);
                }
            }
        }
    }

    /**
     * Returns the given context's package name and serves as the prefix in isRunningForeground.
     */
    public String getPackageName(Context context) {
        return context.getPackageName();
    }

    //  查询用户信息
    private void queryUserInfo(String userId, String accessCodeType) {
        // Branches on the returned status: "0" requests the device list, "1" opens activation,
        // other values show a failure toast; an empty or null status takes no branch.
        UserAPIQueryUserInfo api = new UserAPIQueryUserInfo(userId, accessCodeType);
        new ISSHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(BasicResponse remoteResponse) {
                if (remoteResponse.mRetCode.equals("00000")) {
                    UserAPIQueryUserInfo.UserAPIQueryUserInfoResponse r =
                            (UserAPIQueryUserInfo.UserAPIQueryUserInfoResponse) remoteResponse;
                    if (!TextUtils.isEmpty(r.status)) {
                        if (r.status.equals("0")) {//账号正常使用
                            getDevicelist(ConstServerMethod.getUserId(LoginMainActivity.this));
                        } else if (r.status.equals("1")) {// 还未激活，跳转到激活界面
                            ProgressDialogUtil.dismissProgressDialog(true);
                            HaierApplication.isLoginState = true;// 登陆状态
                            HaierApplication.getInst().setmPhonenum(m_userName);
                            Intent it;
                            if (!m_userName.contains("@")) {// userName可能是手机号也可能是邮箱
                                it = PhoneActivitionActivity.bulidIntent(LoginMainActivity.this);
                            } else {
                                it = EmailActivationActivity.buildIntent(LoginMainActivity.this, m_userName);
                            }
                            startActivity(it);
                        } else {
                            ProgressDialogUtil.dismissProgressDialog(true);
                            HaierApplication.ShowToast(LoginMainActivity.this, "登录失败", 2000);
                        }
                    }
                } else {
                    ProgressDialogUtil.dismissProgressDialog(true);
                    HaierApplication.ShowToast(LoginMainActivity.this, "登录失败", 2000);
                }
            }
        });
        ISSRestClient.execute(api, this, false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper created in onCreate.
        dbHelper.cleanup();
    }

}
