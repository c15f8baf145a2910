/*
 * Holds the one process-wide login state, the current UserModel, and runs login and logout against
 * the open API, copying the resulting token and user id into uSDKApi and preferences. Login
 * validates the input, can show a progress dialog, and sends a password-grant request. On success
 * it builds a UserModel, stores the mobile and password, and records the mobile in a three-slot
 * history. Both logout paths call different endpoints but clear the same state on success: the
 * saved password, mUserModel, the SDK token and user id, and device subscriptions. Callers get
 * results through the nested listener interfaces.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.mvvm.base.model.UserModel;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.UAppServerHeaderInterceptor;
import com.galdarix.uhome.gaswaterheater.ui.utils.ValidateHelper;
import com.galdarix.uhome.gaswaterheater.utils.PreferencesUtils;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.openapi.OpenApiErrorInfo;
import com.galdarix.uhomex.openapi.api.impl_v4.uAppLogOutImpl;
import com.galdarix.uhomex.openapi.api.impl_v4.uAppLoginImpl;
import com.galdarix.uhomex.openapi.api.impl_v4.uLogoutApiV4Impl;
import com.galdarix.uhomex.openapi.api.uAppLoginApi;
import com.galdarix.uhomex.openapi.api.uApplogoutApi;
import com.galdarix.uhomex.openapi.api.uLogoutApi;
import com.galdarix.uhomex.openapi.model.BaseError;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.loginRequest;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.outloginREquest;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.login;
import com.galdarix.uhomex.usdk.uSDKApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public class UserManager {
    /**
     * Eager singleton created when the class loads; the private constructor below keeps it the
     * only instance.
     */
    private static UserManager sUserManager = new UserManager();
    private ArrayList<Call<?>> recyclerCallList;

    public static UserManager getInstance() {
        return sUserManager;
    }

    private UserManager() {
    }

    /**
     * Null until a login succeeds, and set back to null by either logout, so getUserInfo returns
     * null whenever no user is logged in.
     */
    private UserModel mUserModel;

    public UserModel getUserInfo() {
        return mUserModel;
    }

    public void setUserModel(UserModel userModel) {
        this.mUserModel = userModel;
    }

    /**
     * 调用SDK登录
     *
     * @param activity
     * @param mobile
     * @param passwd
     * @param showLoadingDlg
     * @param listener
     */
    public void loginSdk(final BaseActivity activity, final String mobile, final String passwd, final OnSDKLoginListener listener, final boolean showLoadingDlg) {
        // Convenience overload that sends no captcha, passing null for both the token and the
        // answer.
        loginSdk(activity, mobile, passwd, null, null, listener, showLoadingDlg);
    }

    public void loginSdk(final BaseActivity activity, final String mobile, final String passwd, final String captchaToken, final String captchaAnswer, final OnSDKLoginListener listener, final boolean showLoadingDlg) {
        // If either check fails, the method returns before any request is sent, so neither
        // listener callback fires and no dialog is shown.
        if (!ValidateHelper.checkUserName(activity, mobile) || !ValidateHelper.checkLoginPasswd(activity, passwd)) {
            return;
        }
        // The dialog is shown only when requested; the error and onFailure paths below dismiss it.
        if (showLoadingDlg)
            activity.showProgressDlg(R.string.dlg_loading_login);
        // Password-grant request: the client id comes from the header interceptor, and the
        // signature is computed from the SDK app id, app key and that client id. The captcha token
        // and answer may be null.
        loginRequest loginrequest = new loginRequest(
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET",
                "password",
                "basic_password",
                mobile,
                passwd,
                "type_uhome_common_token",
                UAppServerHeaderInterceptor.getClientId(),
                uSDKApi.getAppId(),
                MyApp.getSign(uSDKApi.getAppId(), uSDKApi.getAppKey(), UAppServerHeaderInterceptor.getClientId()),
                captchaToken,
                captchaAnswer
        );
        uAppLoginApi uAppLogin = new uAppLoginImpl();
        uAppLogin.checkAppLogin(activity, loginrequest, activity, new uAppLoginApi.ResultListener() {
            @Override
            public void onSuccess(login login) {
                // A fresh UserModel replaces any previous one, so data from an earlier login is
                // not kept.
                UserModel userModel = new UserModel();
                userModel.setMobile(mobile);
                userModel.setUserId(login.getUhome_user_id());
                userModel.setUserToken(login.getUhome_access_token());
                mUserModel = userModel;

                // The password saved here is blanked by either logout on success, while the mobile
                // stays stored.
                PreferencesUtils.encodeToPreference(activity, "user.mobile", mobile);
                PreferencesUtils.encodeToPreference(activity, "user.passwd", passwd);
                // The response's access_token goes to uSDKApi.setout, separate from the uhome
                // access token set below.
                uSDKApi.setout(login.getAccess_token());
                uSDKApi.getout();
                String access_token = login.getUhome_access_token();
                // Only non-empty values are pushed, so an empty token or id in the response leaves
                // what uSDKApi already holds.
                if (!TextUtils.isEmpty(access_token)) {
                    uSDKApi.setAccessToken(access_token);
                }
                if (!TextUtils.isEmpty(login.getUhome_user_id())) {
                    uSDKApi.setUserId(login.getUhome_user_id());
                }
                // Records the mobile in the login history and cancels all device subscriptions
                // before the listener is told of success.
                saveLoginUser(activity, mobile);
                listener.onLoginSuccess(login.getUhome_user_id(), passwd, login.getUhome_access_token());

            }

            @Override
            public void error(BaseError e) {
                // error(BaseError) forwards the error to the listener, while onFailure below shows
                // an error dialog without calling the listener.
                activity.dismissProgressDlg();
                listener.onLoginFailure(e);
            }

            @Override
            public void onFailure(OpenApiErrorInfo error) {
                activity.dismissProgressDlg();
                activity.showErrorDlg(error.getErrMsg(activity));
            }
        });

    }
    /**
     * Toast显示信息
     *
     * @param context
     * @param data
     */
    private void toShowText(Context context, String data) {
        Toast toast = Toast.makeText(context, data, Toast.LENGTH_SHORT);
        toast.show();
    }



    /**
     * Keeps up to three past mobiles in slots user.login.1 to 3, with slot 3 the newest. New
     * numbers fill the first empty slot. When all slots are full they shift down: with A, B, C
     * stored, logging in D gives B, C, D, and A is dropped. A mobile already in any slot returns
     * early, leaving the order and the device subscriptions unchanged.
     */
    public static void saveLoginUser(Context context, String mobile) {
        String item1 = PreferencesUtils.decodeFromPreference(context, "user.login.1", "");
        String item2 = PreferencesUtils.decodeFromPreference(context, "user.login.2", "");
        String item3 = PreferencesUtils.decodeFromPreference(context, "user.login.3", "");
        if (TextUtils.equals(item1, mobile) || TextUtils.equals(item2, mobile) || TextUtils.equals(item3, mobile)) {
            return;
        }
        if (TextUtils.isEmpty(item1)) {
            item1 = mobile;
        } else {
            if (TextUtils.isEmpty(item2)) {
                item2 = mobile;
            } else {
                if (TextUtils.isEmpty(item3)) {
                    item3 = mobile;
                } else {
                    item1 = item2;
                    item2 = item3;
                    item3 = mobile;
                }
            }
        }
        PreferencesUtils.encodeToPreference(context, "user.login.1", item1);
        PreferencesUtils.encodeToPreference(context, "user.login.2", item2);
        PreferencesUtils.encodeToPreference(context, "user.login.3", item3);

        //如果登录的是另一个用户,需要取消所有订阅
        DeviceManager.getInstance().unSubscribeAll();
    }

    /**
     * Collects the non-empty slots in order 1 to 3, then reverses them so the newest comes first:
     * A, B, C gives [C, B, A]. When every slot is empty, the list holds a single fixed message
     * instead, so the result is never empty.
     */
    public List<String> getLoginUser(Context context) {
        String item1 = PreferencesUtils.decodeFromPreference(context, "user.login.1", "");
        String item2 = PreferencesUtils.decodeFromPreference(context, "user.login.2", "");
        String item3 = PreferencesUtils.decodeFromPreference(context, "user.login.3", "");
        List<String> userList = new ArrayList<>();
        if (!TextUtils.isEmpty(item1)) {
            userList.add(item1);
        }
        if (!TextUtils.isEmpty(item2)) {
            userList.add(item2);
        }
        if (!TextUtils.isEmpty(item3)) {
            userList.add(item3);
        }
        if (userList.isEmpty()) {
            userList.add("没有历史登录信息");
        }
        Collections.reverse(userList);
        return userList;
    }

    /**
     * 注销, 逻辑
     * 1. 调用UAS的接口注销
     * 2. 清除保存的用户信息
     */
    public void logout(final BaseActivity activity, final OnLogoutListener listener) {
        // Logout through the V4 endpoint. The listener may be null; every callback checks it
        // before use.
        uLogoutApi logoutApi = new uLogoutApiV4Impl();
        logoutApi.logout(activity, activity, new uLogoutApi.ResultListener() {
            @Override
            public void onFailure(OpenApiErrorInfo error) {
                activity.dismissProgressDlg();
                activity.showErrorDlg(error.getErrMsg(activity));
                if (listener != null)
                    listener.onLogoutFailure(error);
            }

            // Success clears the local state in order: the saved password, the user model, the SDK
            // token and id, and then the device subscriptions and device-list listener.
            @Override
            public void onSuccess() {
                //清空本地密码
                PreferencesUtils.encodeToPreference(activity, "user.passwd", "");
                PreferencesUtils.putBoolean(activity, "user.auto.login", true);
                //清空用户对象
                mUserModel = null;
                uSDKApi.setAccessToken("");
                uSDKApi.setUserId("");
                //取消所有设备监听
                DeviceManager.getInstance().unSubscribeAll();
                uSDKApi.unregDeviceListChange(activity);
                if (listener != null)
                    listener.onLogoutSuccess();
            }
        });
    }
    /**
     * The request reads uSDKApi.getAccessToken() when it is built, so this must run while the
     * token is still set. The success path below is what blanks it.
     */
    public void logoutSDK(final BaseActivity activity, final OnSDKLogoutListener listener) {
        outloginREquest outloginREquest1 = new outloginREquest(
                UAppServerHeaderInterceptor.getClientId(),
                uSDKApi.getAppId(),
                MyApp.getSign(uSDKApi.getAppId(), uSDKApi.getAppKey(), UAppServerHeaderInterceptor.getClientId()),
                uSDKApi.getAccessToken());
        uAppLogOutImpl uAppLogOut = new uAppLogOutImpl();
        uAppLogOut.checkAppLogout(activity, outloginREquest1, activity, new uApplogoutApi.ResultListener() {

            // Clears exactly the same state as logout's success path; the returned string is not
            // used.
            @Override
            public void onSuccess(String string) {
                //清空本地密码
                PreferencesUtils.encodeToPreference(activity, "user.passwd", "");
                PreferencesUtils.putBoolean(activity, "user.auto.login", true);
                //清空用户对象
                mUserModel = null;
                uSDKApi.setAccessToken("");
                uSDKApi.setUserId("");
                //取消所有设备监听
                DeviceManager.getInstance().unSubscribeAll();
                uSDKApi.unregDeviceListChange(activity);
                if (listener != null)
                    listener.onLogoutSuccess();


            }

            @Override
            public void onFailure(OpenApiErrorInfo error) {
                activity.dismissProgressDlg();
                activity.showErrorDlg(error.getErrMsg(activity));
                // Unlike OnLogoutListener, this listener receives the resolved message text rather
                // than the error object.
                if (listener != null)
                    listener.onLogoutFailure(error.getErrMsg(activity));
            }
        });
    }



    /**
     * Callback for logout(); on failure it gets the raw OpenApiErrorInfo.
     */
    public interface OnLogoutListener {
        void onLogoutSuccess();

        void onLogoutFailure(OpenApiErrorInfo error);
    }
    /**
     * Callback for logoutSDK(); on failure it gets the message already resolved against the
     * activity.
     */
    public interface OnSDKLogoutListener {
        void onLogoutSuccess();

        void onLogoutFailure(String error);
    }

    /**
     * Callback for loginSdk(); on success it gets the uhome user id, the password entered and the
     * uhome access token.
     */
    public interface OnSDKLoginListener {
        void onLoginSuccess(String uhome_user_id,String passwd,String uhome_access_token);

        void onLoginFailure(BaseError e);
    }
}
