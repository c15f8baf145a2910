/*
 * Produces two header values: a sequence id and the current local time as a 14-digit number.
 */
package com.galdarix.uhome.gasboiler.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HeaderBodyUtils {
	/**
	 * 获得当前流水号（固定值）
	 */
	public static String getCurrentSequenceId() {
		String sequenceId = "123456";
		SimpleDateFormat dFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = new Date(System.currentTimeMillis());
		if (dFormat != null && date != null) {
			dFormat.format(date);
		}
		return sequenceId;
	}

	/**
	 * 获得当前用户时间
	 */
	public static Long getCurrentUserTime() {
		// This default is returned only if formatting is skipped, which never happens because both
		// objects were just created.
		String userId = "20131001121200";
		SimpleDateFormat dFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = new Date(System.currentTimeMillis());
		if (dFormat != null && date != null) {
			userId = dFormat.format(date);
		}
		// The yyyyMMddHHmmss digits are parsed as a Long; for example, a time of 09:05:07 ends the
		// number in 090507.
		return Long.parseLong(userId);
	}
}
