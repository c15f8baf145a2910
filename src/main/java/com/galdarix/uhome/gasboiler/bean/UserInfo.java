/*
 * Keeps the current user name in a single lazily created UserInfo.
 */
package com.galdarix.uhome.gasboiler.bean;

public class UserInfo {
	private static UserInfo instance = null;

	private String userName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	private UserInfo() {

	}

	/**
	 * Creates the instance on first call. Later calls return that same object.
	 */
	public static UserInfo getInstance() {
		if (instance == null) {
			instance = new UserInfo();
		}
		return instance;
	}

	@Override
	public String toString() {
		return "UserInfo [userName=" + userName + "]";
	}

}
