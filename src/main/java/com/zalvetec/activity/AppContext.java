/*
 * Reads the display's pixel size once at application start into static fields, which any code can
 * read through the static getters without a Context.
 */
package com.zalvetec.activity;

import android.app.Application;
import android.util.DisplayMetrics;

public class AppContext extends Application {
	// 屏幕宽度
	private static int screenWidth;
	// 屏幕高度
	private static int screenHeight;

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		System.out.println("aaa");
		
		getScreenWidthAndHeight();
	}
	
	
	/**
	 * Called only from onCreate, so the stored sizes match the orientation at startup.
	 */
	private void getScreenWidthAndHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}
	
	
}
