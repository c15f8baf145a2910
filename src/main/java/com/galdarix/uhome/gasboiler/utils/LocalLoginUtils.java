/*
 * Keeps up to three saved logins in three fixed slots through ConstUserMethod, each slot holding a
 * name, a password and a login time. saveUserLocal checks slots one, two and three in that order
 * for a matching name and refreshes that slot's password. For a new name it overwrites whichever
 * slot loginTimeCompare reports as holding the smallest time. loginLocalBool reports whether a
 * name and password pair equals any slot.
 */
package com.galdarix.uhome.gasboiler.utils;

import android.content.Context;

import com.galdarix.uhome.gasboiler.consts.ConstUserMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地获取三个用户账号密码的类
 */
public class LocalLoginUtils {

	/**
	 * 比较三个用户登陆时间的大小,返回登陆时间最早的用户下标
	 */
	public static int loginTimeCompare(Context mContext) {
		// The slot times are unboxed in the comparison below, so a null time throws
		// NullPointerException.
		List<Long> userList = new ArrayList<Long>();
		Long getUserTimeOne = ConstUserMethod.getUserTimeOne(mContext);
		Long getUserTimeTwo = ConstUserMethod.getUserTimeTwo(mContext);
		Long getUserTimeThree = ConstUserMethod.getUserTimeThree(mContext);

		userList.add(getUserTimeOne);
		userList.add(getUserTimeTwo);
		userList.add(getUserTimeThree);

		int minIndex = 0;
		Long min = userList.get(0);
		// The strict > keeps the lower index on ties: times 5, 3, 3 give index 1, and three equal
		// times give 0.
		for (int i = 1; i < 3; i++) {
			if (min > userList.get(i)) {
				min = userList.get(i);
				minIndex = i;
			}
		}
		return minIndex;
	}

	/**
	 * 将用户账号密码保存到本地
	 */
	public static void saveUserLocal(String name, String password, Long time,
			Context mContext) {
		String getUserName = ConstUserMethod.getUserNameOne(mContext);
		String getUserPassWord = ConstUserMethod.getUserPassWordOne(mContext);

		// A matching slot gets only its password replaced, and only when the stored one is null or
		// different; its time is left unchanged.
		if (getUserName != null && getUserName.equals(name)) {
			if (getUserPassWord == null ||!getUserPassWord.equals(password)) {
				ConstUserMethod.setUserPassWordOne(mContext, password);
			}
		} else {
			getUserName = ConstUserMethod.getUserNameTwo(mContext);
			getUserPassWord = ConstUserMethod.getUserPassWordTwo(mContext);
			
			if (getUserName != null && getUserName.equals(name)) {
				if (getUserPassWord == null ||!getUserPassWord.equals(password)) {
					ConstUserMethod.setUserPassWordTwo(mContext, password);
				}
			} else {
				
				getUserName = ConstUserMethod.getUserNameThree(mContext);
				getUserPassWord = ConstUserMethod.getUserPassWordThree(mContext);
				if (getUserName != null && getUserName.equals(name)) {
					if (getUserPassWord == null || !getUserPassWord.equals(password)) {
						ConstUserMethod.setUserPassWordThree(mContext, password);
					}
				} else {
					// A new name replaces the name, password and time of the slot with the
					// smallest stored time; minIndex is always 0, 1 or 2, so exactly one branch
					// runs.
					int minIndex = loginTimeCompare(mContext);
					if (minIndex == 0) {
						ConstUserMethod.setUserNameOne(mContext, name);
						ConstUserMethod.setUserPassWordOne(mContext, password);
						ConstUserMethod.setUserTimeOne(mContext, time);
					} else if (minIndex == 1) {
						ConstUserMethod.setUserNameTwo(mContext, name);
						ConstUserMethod.setUserPassWordTwo(mContext, password);
						ConstUserMethod.setUserTimeTwo(mContext, time);
					} else if (minIndex == 2) {
						ConstUserMethod.setUserNameThree(mContext, name);
						ConstUserMethod.setUserPassWordThree(mContext, password);
						ConstUserMethod.setUserTimeThree(mContext, time);
					}
				}
			}
		}
	}

	/**
	 * 登陆时比较本地存储的数据，判断账号密码是否与本地保存的某个用户一致
	 */
	public static Boolean loginLocalBool(String name, String password,
			Context mContext) {
		String getUserName = ConstUserMethod.getUserNameOne(mContext);
		String getUserPassWord = ConstUserMethod.getUserPassWordOne(mContext);
		
		// A null name or password never matches, and a slot can match only if both its stored
		// values are non-null.
		if (name != null && getUserName != null &&getUserPassWord!=null &&password!=null) {
			if ((name.equals(getUserName))
					&& (password.equals(getUserPassWord))) {
				return true;
			}
		}

		getUserName = ConstUserMethod.getUserNameTwo(mContext);
		getUserPassWord = ConstUserMethod.getUserPassWordTwo(mContext);
		if (name != null && getUserName != null &&getUserPassWord!=null &&password!=null) {
			if ((name.equals(getUserName))
					&& (password.equals(getUserPassWord))) {
				return true;
			}
		}

		getUserName = ConstUserMethod.getUserNameThree(mContext);
		getUserPassWord = ConstUserMethod.getUserPassWordThree(mContext);
		
		if (name != null && getUserName != null &&getUserPassWord!=null &&password!=null) {
			if ((name.equals(getUserName))
					&& (password.equals(getUserPassWord))) {
				return true;
			}
		}
		
		// Reached only when no slot matched both name and password.
		return false;
	}

}
