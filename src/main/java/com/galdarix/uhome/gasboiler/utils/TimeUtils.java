package com.galdarix.uhome.gasboiler.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

	/** Now, as yyyy-MM-dd HH:mm:ss. */
	public static String getFormatDate1() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
	}

	/** A time in ms (as text) as yyyyMMdd. */
	public static String getDateYYYYMMDD(String millis) {
		return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(Long.parseLong(millis)));
	}

	/** A time written in the given pattern, as ms (text); null when it does not parse. */
	public static String getTime(String time, String pattern) {
		try {
			return String.valueOf(new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime());
		} catch (ParseException e) {
			return null;
		}
	}
}
