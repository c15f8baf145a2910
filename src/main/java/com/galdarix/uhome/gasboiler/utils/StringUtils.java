package com.galdarix.uhome.gasboiler.utils;

import com.galdarix.uhome.gaswaterheater.ui.utils.ValidateHelper;

public class StringUtils {

	/** Hides the middle of a phone number: 13812345678 gives 138****5678. */
	public static String codeMobile(String mobile) {
		if (mobile == null || mobile.length() < 11) {
			return mobile;
		}
		return mobile.substring(0, 3) + "****" + mobile.substring(7);
	}

	public static boolean isCellphone(String mobile) {
		return ValidateHelper.isMobileNum(mobile);
	}

	public static boolean isEmailx(String email) {
		return ValidateHelper.isEmail(email);
	}

	/** True when the text holds anything but letters and digits. */
	public static boolean string_special(String text) {
		return text != null && !text.matches("[A-Za-z0-9]*");
	}
}
