/*
 * Static validators for user input. The is* methods return a boolean from length checks and
 * regular expressions. The check* methods run those tests in order against a BaseActivity. For the
 * first test that fails, they show one error dialog and return false; they return true only when
 * every test passes. calcLength gives a weighted length in which Chinese characters count as two.
 */
package com.galdarix.uhome.gaswaterheater.ui.utils;

import android.text.TextUtils;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateHelper {

    public static final int MOBILE_NUM_LENGTH = 11;    //手机号长度
    public static final int SMS_CAPTCHA_LENGTH = 6;    //短信验证码长度
    public static final int EMAIL_CAPTCHA_LENGTH = 6;    //邮件验证码长度
    public static final int PASSWD_MIN_LENGTH = 6;    //密码最短长度
    public static final int PASSWD_MAX_LENGTH = 16;    //密码最长长度

    // 正则表达式:验证mac地址
    public static boolean isMac(String mac) {
        boolean result = false;
        // The 12–17 window spans the bare form AABBCCDDEEFF (12 chars) up to AA:BB:CC:DD:EE:FF
        // (17), and rejects other lengths before the regex runs.
        if (!TextUtils.isEmpty(mac) && mac.length() >= 12 && mac.length() <= 17) {
            // Each of the first five hex pairs may be followed by a colon, a hyphen or a
            // full-width colon, so separators may even be mixed. The ^ and $ anchors make find()
            // test the whole string.
            String patternMac = "^([a-fA-F0-9]{2}(:|-|："+ ")?){5}[a-fA-F0-9]{2}$";
            Pattern pa = Pattern.compile(patternMac);
            result = pa.matcher(mac).find();
        }
        return result;
    }

    // 正则表达式:验证手机号
    public static boolean isMobileNum(String mobiles) {
        boolean result = false;
        if (!TextUtils.isEmpty(mobiles)) {
            // With MOBILE_NUM_LENGTH 11 this builds ^1\d{10}$: a 1 followed by exactly ten digits.
            Pattern p = Pattern.compile(String.format("^1\\d{%d}$", MOBILE_NUM_LENGTH - 1));
            Matcher m = p.matcher(mobiles);
            result = m.matches();
        }
        return result;
    }

    // 正则表达式:验证邮箱
    public static boolean isEmail(String email) {
        final String emailPattern = "^[a-z0-9]+([._\\-]*[a-z0-9])*@([a-z0-9]+[-a-z0-9]*[a-z0-9]+\\.){1,63}[a-z0-9]+$";

        if (isEmpty(email)) {
            return false;
        } else {
            Pattern p = Pattern.compile(emailPattern);
            Matcher m = p.matcher(email);
            return m.matches();
        }
    }

    /**
     * 验证短信验证码
     */
    public static boolean isSMSCaptcha(String captcha) {
        boolean result = false;

        if (!isEmpty(captcha)) {
            // matches() needs the whole input to be exactly SMS_CAPTCHA_LENGTH digits: "123456"
            // passes, while "12345" and "1234567" fail.
            Pattern p = Pattern.compile(String.format("[0-9]{%d}", SMS_CAPTCHA_LENGTH));
            Matcher m = p.matcher(captcha);
            result = m.matches();
        }
        return result;
    }

    /**
     * 验证邮件验证码
     */
    public static boolean isEmailCaptcha(String captcha) {
        boolean result = false;

        if (!isEmpty(captcha)) {
            Pattern p = Pattern.compile(String.format("[0-9]{%d}", EMAIL_CAPTCHA_LENGTH));
            Matcher m = p.matcher(captcha);
            result = m.matches();
        }
        return result;
    }

    /**
     * 验证密码
     */
    public static boolean isPassword(String password) {
        // Six to twenty characters, each a letter, a digit or one of the listed symbols; a space
        // or any non-ASCII character makes the match fail.
        final String passwordPattern = "^[A-Za-z0-9!#@%&~_\\$\\^\\*\\.\\?\\+\\-]{6,20}$";
        if (isEmpty(password)) {
            return false;
        } else {
            Pattern p = Pattern.compile(passwordPattern);
            Matcher m = p.matcher(password);
            return m.matches();
        }
    }

    /**
     * 验证用户名，中英文混合，长度2-10字符
     */
    public static boolean isNickName(String name) {
        boolean result = false;

        if (!isEmpty(name)) {
            // Counts UTF-16 units with length(), not the weighted calcLength, so two Chinese
            // characters already reach the minimum of 2. Any character is allowed.
            int length = name.length();
            if (length >= 2 && length <= 10) {
                result = true;
            }
        }

        return result;
    }

    /**
     * 验证设备用户名，中英文混合，长度1-6字符
     */
    public static boolean isDevName(String devName) {
        boolean result = false;

        if (!isEmpty(devName)) {
            int length = devName.length();
            if (length >= 1 && length <= 6) {
                result = true;
            }
        }

        return result;
    }

    /** 判断某个字符是否为字母 */
    public static boolean isEnglishChar(String charCheck) {
        // matches() needs the whole string to be one ASCII letter, so only a one-character string
        // can pass; a null argument throws.
        return charCheck.matches("[a-zA-Z]");
    }

    public static boolean isChineseChar(String charCheck) {
        return charCheck.matches("[\\u4e00-\\u9fa5]");
    }

    /** 计算字符串的长度，字母和数字为1，汉字为2 */
    public static int calcLength(String strCheck) {
        int len = 0;
        for (int i = 0; i < strCheck.length(); i++) {
            // Steps through one UTF-16 unit at a time. "ab中" counts 1 + 1 + 2 = 4, and a digit
            // falls through to calcLenByByte, which gives 1.
            String check = strCheck.substring(i, i + 1);
            if (isEnglishChar(check))
                len = len + 1;
            else if (isChineseChar(check))
                len = len + 2;
            else
                len = len + calcLenByByte(check);
        }
        return len;
    }

    private static int calcLenByByte(String check) {
        if (check == null || check.equals(""))
            return 0;

        // Uses the platform default charset, which is UTF-8 on Android. One or two bytes give 1
        // and three or four give 2, so a full-width comma (3 bytes) counts 2.
        int len = check.getBytes().length;
        if (len <= 2)
            return 1;
        if (len <= 4)
            return 2;
        return 0;
    }

    /**
     * 功能描述：判断字符串是否为空
     */
    public static boolean isEmpty(String input) {
        if (input == null || "".equals(input))
            return true;

        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // Only space, tab, CR and LF count as blank; any other character, including a
            // full-width space, makes the string non-empty.
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    public static boolean checkUserName(BaseActivity activity, String username) {
        boolean success = false;
        // TextUtils.isEmpty rejects only null and "", so a whitespace-only name passes here.
        if(TextUtils.isEmpty(username)) {
            activity.showErrorDlg(R.string.dlg_err_username_empty);
        }else {
            success = true;
        }
        return success;
    }

    public static boolean checkMobile(BaseActivity activity, String mobile) {
        boolean success = false;
        if(TextUtils.isEmpty(mobile)) {
            activity.showErrorDlg(R.string.dlg_err_mobile_empty);
        }else if(!ValidateHelper.isMobileNum(mobile)){
            activity.showErrorDlg(R.string.dlg_err_mobile_invalid);
        }else {
            success = true;
        }
        return success;
    }

    public static boolean checkPasswd(BaseActivity activity, String passwd) {
        boolean success = false;
        if (TextUtils.isEmpty(passwd)) {
            activity.showErrorDlg(R.string.dlg_err_passwd_empty);
        } else if (passwd.length() < PASSWD_MIN_LENGTH||passwd.length()>20) {
            activity.showErrorDlg(R.string.dlg_err_passwd_length_invalid);
        } else if (!ValidateHelper.isPassword(passwd)) {
            activity.showErrorDlg(R.string.dlg_err_passwd_invalid);
        }else if(!passwd.matches("^(?=.*[0-9].*)(?=.*[a-z].*).{6,20}$")){
            activity.showErrorDlg(R.string.toast_reg_create_password);
        } else {
            success = true;
        }
        return success;
    }

    /**
     * Same as checkPasswd but without the digit-and-lowercase rule, so a password lacking those
     * still passes at login.
     */
    public static boolean checkLoginPasswd(BaseActivity activity, String passwd) {
        boolean success = false;
        if (TextUtils.isEmpty(passwd)) {
            activity.showErrorDlg(R.string.dlg_err_passwd_empty);
        } else if (passwd.length() < PASSWD_MIN_LENGTH||passwd.length()>20) {
            activity.showErrorDlg(R.string.dlg_err_passwd_length_invalid);
        } else if (!ValidateHelper.isPassword(passwd)) {
            activity.showErrorDlg(R.string.dlg_err_passwd_invalid);
        }else {
            success = true;
        }
        return success;
    }

    public static boolean checkPasswd(BaseActivity activity, String passwd, String passwdConfirm) {
        boolean success = false;
        if (TextUtils.isEmpty(passwd)) {
            activity.showErrorDlg(R.string.dlg_err_passwd_empty);
        } else if (passwd.length() < PASSWD_MIN_LENGTH||passwd.length()>20) {
            activity.showErrorDlg(R.string.dlg_err_passwd_length_invalid);
        } else if (!ValidateHelper.isPassword(passwd)) {
            activity.showErrorDlg(R.string.dlg_err_passwd_invalid);
        } else if (TextUtils.isEmpty(passwdConfirm)||!passwdConfirm.equals(passwd)) {
            activity.showErrorDlg(R.string.dlg_err_passwd_unmatched);
        }else {
            success = true;
        }
        return success;
    }


    public static boolean checkCaptcha(BaseActivity activity, String captcha) {
        boolean success = false;
        if (TextUtils.isEmpty(captcha)) {
            activity.showErrorDlg(R.string.dlg_err_captcha_empty);
        } else if (!ValidateHelper.isSMSCaptcha(captcha)) {
            activity.showErrorDlg(R.string.dlg_err_captcha_invalid);
        }else {
            success = true;
        }
        return success;
    }

    public static boolean checkNickName(BaseActivity activity, String nickName) {
        boolean success = false;
        if (TextUtils.isEmpty(nickName)) {
            activity.showErrorDlg(R.string.dlg_err_name_empty);
        } else if (!ValidateHelper.isNickName(nickName)) {
            activity.showErrorDlg(R.string.dlg_err_name_invalid);
        }else {
            success = true;
        }
        return success;
    }

    public static boolean checkDeviceName(BaseActivity activity, String deviceName) {
        boolean success = false;
        if (TextUtils.isEmpty(deviceName)) {
            activity.showErrorDlg(R.string.dlg_err_dev_name_empty);
        } else if (!ValidateHelper.isDevName(deviceName)) {
            activity.showErrorDlg(R.string.dlg_err_dev_name_invalid);
        }else {
            success = true;
        }
        return success;
    }

}
