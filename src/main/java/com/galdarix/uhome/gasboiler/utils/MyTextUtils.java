/*
 * Static helpers that test strings against fixed regular expressions, build numeric-string IDs
 * from the current time plus random digits, and turn times and floats into strings. The methods
 * share no state. Each validator compiles its pattern on every call, needs the whole input to
 * match, and throws NullPointerException on null.
 */
package com.galdarix.uhome.gasboiler.utils;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyTextUtils {
	/**
	 * 验证手机格式
	 */
	 public static boolean isMobileNO(String mobiles) {
	        // Eleven digits in all: a three-digit prefix starting 13, 15 or 18, then eight digits.
	        // So 13812345678 matches and a twelve-digit number does not.
	        String telRegex = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9])|(18[1,0-1]))\\d{8}$";  
	        Pattern p = Pattern.compile(telRegex);
	        Matcher m = p.matcher(mobiles);
	        return  m.matches();
	 }
	 
	 /**
	  * 密码的正则表达式
	  */
	 public	static boolean isMobilePaw(String mobilepaw) {
		    String rex = "^[A-Za-z0-9]+$";
		    Pattern p = Pattern.compile(rex);
		    Matcher m = p.matcher(mobilepaw);
		   return m.matches();
		    
		}
	 
	 
	 /**
	  * 由系统时间+一位随机数构成ID
	  */
	 public	static String buildID() {
		// The millisecond count is followed by one digit from 0 to 9. At 12345 ms with random 0.73
		// the result is 123457.
		String id = String.valueOf(System.currentTimeMillis())+(int) (10 *(Math.random()));
		return id;
	 }
	 
	 public	static String buildAlias() {
		// The random part is 0-999 with no zero padding, so it adds one to three digits: 0.005
		// gives 5 and 0.5 gives 500.
		String id = String.valueOf(System.currentTimeMillis())+(int) (1000 *(Math.random()));
	    return id;
	 }
	 
	 /**
	  * 由一位随机数+系统时间+一位随机数构成ID
	  */
	 public	static String buildFirstRandom_ID(){
		String id = (int) (10 *(Math.random()))+String.valueOf(System.currentTimeMillis())+(int) (10 *(Math.random()));
		return id;
	 }
	 /**
	  * 截取时间
	  */
	 public	static String buildThemeId(String time) {
		 String id = "";
		try {
			// Any exception from TimeUtils is printed and the empty string is returned.
			id = TimeUtils.getDateYYYYMMDD(time);
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		 return id;
	 }
	 
	 
	 public static String formatThemePath(String themeId) throws Exception {
			// The input needs at least eight characters, or this throws
			// StringIndexOutOfBoundsException. ABCDEFGH becomes ABCD/EFGH/.
			String formatPath = themeId.substring(0, 4) + "/" + themeId.substring(4, 8) + "/";
		    return formatPath;
	 }
	 
	 /**
	  * Rounds half-up to at most five decimals and drops trailing zeros: 1.234567f gives 1.23457
	  * and 1.5f gives 1.5.
	  */
	 public	static String save5Num(float num) {
		// The float's shortest decimal form is rounded, not its exact binary value. Double's
		// toString then uses exponent form below 0.001, so 0.0001f gives "1.0E-4".
		double f = new BigDecimal(Float.toString(num)).setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();
		String id = f+"";
	    return id;
	 }
	 
	 public	static boolean isScanYear(String year) {
		    String rex = "^[A-HJ-NP-Z]+$";
		    Pattern p = Pattern.compile(rex);
		    Matcher m = p.matcher(year);
		   return m.matches();
		    
		}
	 
	 public	static boolean isScanMonth(String month) {
		    // Only digits 1-9 and A-C are allowed, so any 0 fails.
		    String rex = "^[A-C1-9]+$";
		    Pattern p = Pattern.compile(rex);
		    Matcher m = p.matcher(month);
		   return m.matches();
		    
		}
	 
	 public	static boolean isScanDay(String day) {
		    // Capital letters except I, O, Y and Z, or digits 1-9; 0 fails.
		    String rex = "^[A-HJ-NP-X1-9]+$";
		    Pattern p = Pattern.compile(rex);
		    Matcher m = p.matcher(day);
		   return m.matches();
		    
		}
	 
}
