/*
 * Encodes a string to bytes in the given charset, choosing the String.getBytes overload by Android
 * API level.
 */
package com.galdarix.uhome.gaswaterheater.utils.io;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class StringCodingUtils {
	public static byte[] getBytes(String src, Charset charSet) {
		
		byte[] out = null;
		// Below API 9 the Charset overload is missing, so the charset name is used instead.
		if (Build.VERSION.SDK_INT < 9) {
			try {
				out = src.getBytes(charSet.name());
			} catch (UnsupportedEncodingException e) {
				// never happen
				e.printStackTrace();
			}
		}
		else{
			out = src.getBytes(charSet);
		}
		
		return out;
	}
}
