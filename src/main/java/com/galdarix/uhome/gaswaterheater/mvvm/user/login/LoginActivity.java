/*
 * Runs the sign-in screen, where credentials and an optional captcha go through
 * UserManager.loginSdk, and a successful login is followed by a remote device list fetch that
 * picks the next screen. When the auto-login preference is set, setListener starts a login
 * straight away from the decoded stored mobile and password. A captcha_required failure shows the
 * captcha row, draws the returned image and keeps its token in codetext. Tapping the image fetches
 * a new one through imageCode. The next login sends that token along with the typed code.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.user.login;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.MainActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.base.UserManager;
import com.galdarix.uhome.gaswaterheater.mvvm.base.WebActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.BindFirstCheckActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.user.register.AgreementActivity;
import com.galdarix.uhome.gaswaterheater.ui.utils.PopWindowUtil;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.galdarix.uhome.gaswaterheater.utils.PreferencesUtils;
import com.galdarix.uhome.gaswaterheater.utils.assist.EmojiFilter;
import com.galdarix.uhome.gaswaterheater.utils.rom.StatusBarUtils;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.openapi.OpenApiErrorInfo;
import com.galdarix.uhomex.openapi.api.impl_v4.uAppImageCodeApiImpl;
import com.galdarix.uhomex.openapi.api.uAppImageCodeApi;
import com.galdarix.uhomex.openapi.model.BaseError;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.imagecode;
import com.galdarix.uhomex.usdk.model.uDeviceModel;
import com.galdarix.uhomex.usdk.uSDKApi;

import java.util.List;

public class LoginActivity extends BaseActivity {

    private EditText mEditUsername, mEditPassword;
    private CheckBox mCheckboxLoginHistory, mCheckboxAutoLogin;
    private TextView mTextForgetPassword;
    /**
     * mLayCaptcha and lay_login_captcha are bound to the same view, so showing it through one and
     * checking it through the other act on one row.
     */
    private RelativeLayout mLayRegister, mLayLogin,mLayCaptcha,lay_login_captcha;
    private ImageView mImageCaptcha;
    /**
     * mTextCaptcha and edit_captcha both refer to the edit_captcha view.
     */
    private EditText mTextCaptcha, edit_captcha;
    private String userName;
    /**
     * Captcha token from the latest captcha response. It starts empty, and login sends it on every
     * attempt, not only after a captcha was shown.
     */
    private String codetext="";

    @Override
    protected void setView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        mEditUsername = (EditText) findViewById(R.id.edit_username);
        mEditPassword = (EditText) findViewById(R.id.edit_password);
        mCheckboxLoginHistory = (CheckBox) findViewById(R.id.checkbox_login_history);
        mCheckboxAutoLogin = (CheckBox) findViewById(R.id.checkbox_auto_login);
        mTextForgetPassword = (TextView) findViewById(R.id.text_forget_password);
        mLayRegister = (RelativeLayout) findViewById(R.id.lay_register);
        mLayLogin = (RelativeLayout) findViewById(R.id.lay_login);
        mLayCaptcha = (RelativeLayout) findViewById(R.id.lay_login_captcha);
        edit_captcha=(EditText)findViewById(R.id.edit_captcha);
        lay_login_captcha=(RelativeLayout)findViewById(R.id.lay_login_captcha);
        mImageCaptcha = (ImageView) findViewById(R.id.img_captcha);
        mImageCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageCode();
            }
        });
        mTextCaptcha=(EditText)findViewById(R.id.edit_captcha);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        mEditUsername.setFilters(new InputFilter[]{new EmojiFilter()});
        mEditPassword.setFilters(new InputFilter[]{new EmojiFilter()});
        StatusBarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void setListener() {

        // Auto-login runs while the listeners are being installed, before any user input, using
        // the stored credentials and no captcha.
        Boolean isautoLogin= PreferencesUtils.getBoolean(LoginActivity.this,"user.auto.login");
        if(isautoLogin){
            autologin();
        }


        mCheckboxLoginHistory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The history list and its popup are rebuilt on every toggle, so entries saved
                // since the last toggle show up.
                final List<String> menuText = UserManager.getInstance().getLoginUser(LoginActivity.this);
                final PopupWindow popWindow = PopWindowUtil.getInstance().getListPopWindow(LoginActivity.this, menuText);
                ListView listPop = (ListView) popWindow.getContentView().findViewById(R.id.list_pop);
                listPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView adapterView, View view, int position, long l) {
                        String oldName = mEditUsername.getText().toString().trim();
                        String newName = menuText.get(position);
                        // That fixed text marks the entry shown when there is no history, so
                        // picking it leaves the username field unchanged.
                        if (!"没有历史登录信息".equals(newName)) {
                            mEditUsername.setText(menuText.get(position));
                        }
                        // The password is cleared only when a different non-empty name was already
                        // typed. For example, "a" replaced by "b" clears it, while an empty field
                        // replaced by "b" keeps it.
                        if (!TextUtils.isEmpty(oldName) && !oldName.equals(newName)) {
                            mEditPassword.setText("");
                        }
                        popWindow.dismiss();
                    }
                });
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Dismissing by tapping outside unchecks the box. That runs this listener
                        // again with false, which builds a fresh popup and dismisses it.
                        mCheckboxLoginHistory.setChecked(false);
                    }
                });
                if (b) {
                    popWindow.showAsDropDown(mCheckboxLoginHistory);
                } else {
                    popWindow.dismiss();
                }
            }
        });
        mCheckboxAutoLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // This stores the choice that setListener reads on the next start to decide
                // whether to auto-login.
                PreferencesUtils.putBoolean(LoginActivity.this, "user.auto.login", b);
            }
        });

        mTextForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                intent.putExtra("title", getString(R.string.title_forget_pwd));
                intent.putExtra("mUrl", "https://account.vendor.example/forget-password");
                startActivity(intent);
            }
        });

        mLayRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
                startActivity(intent);
            }
        });

        mLayLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String username = mEditUsername.getText().toString();
                String password = mEditPassword.getText().toString();

                // isnull returns true when both fields are filled, and it has already shown a
                // toast when they are not.
                if(isnull(username, password)) {
                    userName=PreferencesUtils.getString(LoginActivity.this,"username");
                    // A name that differs from the one last saved hides the captcha row, so the
                    // new account's first attempt goes without a captcha. The new name is then
                    // saved for the next comparison.
                    if(!username.equals(userName)){
                        lay_login_captcha.setVisibility(View.GONE);
                        PreferencesUtils.putString(LoginActivity.this,"username",username);
                    }
                    // A visible captcha row means the server asked for one, so an empty captcha
                    // field stops the attempt with a toast instead of calling login.
                    if(lay_login_captcha.getVisibility()==View.VISIBLE) {
                        if(edit_captcha.getText().toString().isEmpty()){
                            Toast.makeText(LoginActivity.this,"验证码不能为空",Toast.LENGTH_SHORT).show();
                        }else{
                            login(username, password, edit_captcha.getText().toString());
                        }
                    }else {
                        login(username, password,  "");
                    }
                }

            }
        });
    }
    /**
     * Logs in only when a stored mobile exists and both it and the password are non-empty. No
     * captcha is sent.
     */
    private void autologin(){
        final String mobile = PreferencesUtils.decodeFromPreference(this, "user.mobile");
        String passwd = PreferencesUtils.decodeFromPreference(this, "user.passwd");
        if(mobile!=null) {
            if (!mobile.equals("")&& !passwd.equals("")) {
                login(mobile, passwd, "");
            }
        }
    }
    /**
     * Sends the current codetext token together with the typed code. On success, further screen
     * routing depends on the device list fetch below.
     */
    private void login(String username, String password,String code) {
        UserManager.getInstance().loginSdk(this, username, password, codetext,code, new UserManager.OnSDKLoginListener() {
            @Override
            public void onLoginSuccess(String uid, String token, String expiredate) {
                // Device list change registration happens before the remote list is requested.
                uSDKApi.regDeviceListChange(LoginActivity.this);
                DeviceManager.getInstance().getDeviceListRemote(LoginActivity.this, new DeviceManager.GetDataListener<List<uDeviceModel>>() {
                    @Override
                    public void onDataResp(List<uDeviceModel> uDeviceModels) {
                        dismissProgressDlg();
                        // With at least one device, MainActivity opens and this activity finishes.
                        // With an empty or null list, the bind flow opens and this activity stays
                        // on the back stack.
                        if (uDeviceModels != null && uDeviceModels.size() > 0) {
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(LoginActivity.this, BindFirstCheckActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                        showErrorDlg(s);
                        dismissProgressDlg();
                    }
                });
            }

            @Override
            public void onLoginFailure(BaseError errorInfo) {
                // A null error shows nothing. Otherwise the server's description is the message
                // unless one of the known codes below replaces it.
                if(errorInfo!=null){
                    String tErrMsg = errorInfo.getError_description();
                    switch (errorInfo.getError()) {
                        case "username_not_found":
                            tErrMsg = "帐号不存在";
                            break;
                        case "not_verified":
                            tErrMsg = "帐号未激活";
                            break;
                        case "account_locked":
                            tErrMsg = "账户被冻结";
                            break;
                        case "bad_credentials":
                            tErrMsg = "账号或密码不正确";
                            break;
                        case "captcha_required":
                            // An empty code means the captcha is being asked for the first time. A
                            // non-empty one means the typed captcha was rejected.
                            if(TextUtils.isEmpty(code)){
                                tErrMsg = "失败次数过多，请输入验证码";
                            }else{
                                tErrMsg = "验证码错误，请重新输入";
                            }

                            if (errorInfo.getCaptcha_image()!= null) {
                                mLayCaptcha.setVisibility(View.VISIBLE);
                                // Only the text between the first and second comma of the image
                                // string is Base64-decoded into the bitmap.
                                byte[] bytes = Base64.decode(errorInfo.getCaptcha_image().split(",")[1], Base64.DEFAULT);
                                mImageCaptcha.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                                // The token is stored only when an image arrived, so the next
                                // login pairs it with the code for this image.
                                codetext = errorInfo.getCaptcha_token();
                            }

                            break;
                        default:

                            break;
                    }
                    showErrorDlg(tErrMsg);
                }


            }
        }, true);
    }

    @Override
    protected void initData() {
        // Auto-login defaults to checked when no value has been saved yet.
        Boolean autoLogin = PreferencesUtils.getBoolean(LoginActivity.this, "user.auto.login", true);
        String mobile = PreferencesUtils.decodeFromPreference(LoginActivity.this, "user.mobile");
        String passwd = PreferencesUtils.decodeFromPreference(LoginActivity.this, "user.passwd");
        mCheckboxAutoLogin.setChecked(autoLogin);
        // Stored credentials prefill the form only when they are non-empty, so empty values leave
        // the fields as they are.
        if (!TextUtils.isEmpty(mobile)) {
            mEditUsername.setText(mobile);
        }
        if (!TextUtils.isEmpty(passwd)) {
            mEditPassword.setText(passwd);
        }
    }

    /**
     * Requests a new captcha using the app access token as a Bearer value. On success the image is
     * shown when present, and codetext takes the returned token even when no image came back. Each
     * failure path only shows a toast and leaves codetext unchanged.
     */
    private void imageCode() {
        String aaa=uSDKApi.getAppAccessToken();
        aaa="Bearer "+aaa;
        uAppImageCodeApi api = new uAppImageCodeApiImpl();
        api.getImageCode(LoginActivity.this,aaa, LoginActivity.this, new uAppImageCodeApi.ResultListener() {


            @Override
            public void onSuccess(imagecode imagecode) {

                if (imagecode.getCaptcha_image() != null) {
                    mLayCaptcha.setVisibility(View.VISIBLE);
                    byte[] bytes = Base64.decode(imagecode.getCaptcha_image().split(",")[1], Base64.DEFAULT);
                    mImageCaptcha.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                }
                codetext = imagecode.getCaptcha_token();

            }

            @Override
            public void onFailure(OpenApiErrorInfo openApiErrorInfo) {
                ToastUtils.show(LoginActivity.this, "验证码获取失败，请重试");
            }

            @Override
            public void error(String error, String error_description) {
                Toast.makeText(LoginActivity.this, "(" + error + ")" + error_description, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void delay() {
                ToastUtils.show(LoginActivity.this, "网络发生异常");
            }

        });
    }


    //判断用户名、密码是否为空
    private boolean isnull(String name, String password) {
        // The name is checked first, so when both fields are empty only the username toast
        // appears. The values are not trimmed, so whitespace passes.
        if (name.equals("")) {
            ToastUtils.show(LoginActivity.this,"用户名不能为空");
            return false;
        } else if (password.equals("")) {
            ToastUtils.show(LoginActivity.this,"密码不能为空");
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All screen setup happens in the base class hooks, so this only delegates.
        super.onCreate(savedInstanceState);

    }
}
