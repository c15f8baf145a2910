/*
 * Decodes twenty digit bitmaps from resources in the constructor: ten tens-digit images and ten
 * "du" units-digit images, held in two SparseArrays keyed 0 to 9. A temperature is drawn as two
 * images, with getTenNumBitmap looking up value/10 and getBitNumBitmap looking up value%10.
 * release recycles every loaded bitmap and empties both maps, after which lookups return null
 * until the init methods run again.
 */
package com.galdarix.uhome.gasboiler.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.galdarix.uhome.gasboiler.R;

/**
 * 热水器控制的 界面加载图片 存储帮助类
 *
 */
public class HeaterHotWaterUtils {
	public static final int LOW_TEMPERATURE = 0;
	public static final int NORMAL_TEMPERATURE = 1;
	public static final int HIGH_TEMPERATURE = 2;
	/**
	 * Keys 0 to 9 hold the tens-digit images; numBitsMapBlue holds the units images under the same
	 * keys.
	 */
	private SparseArray<Bitmap> numTenMapBlue = new SparseArray<Bitmap>();
	private SparseArray<Bitmap> numBitsMapBlue = new SparseArray<Bitmap>();
	/**
	 * Kept for the object's whole life so the init methods can decode resources.
	 */
	private Context context;

	public HeaterHotWaterUtils(Context context) {
		this.context = context;
		initTenNumMap();
		initBitsNumMap();
	}

	/**
	 * Each put decodes a fresh bitmap from resources into the key for that digit.
	 */
	public void initTenNumMap() {
		numTenMapBlue.put(0, getBitmap(R.drawable.number_0_blue));
		numTenMapBlue.put(1, getBitmap(R.drawable.number_1_blue));
		numTenMapBlue.put(2, getBitmap(R.drawable.number_2_blue));
		numTenMapBlue.put(3, getBitmap(R.drawable.number_3_blue));
		numTenMapBlue.put(4, getBitmap(R.drawable.number_4_blue));
		numTenMapBlue.put(5, getBitmap(R.drawable.number_5_blue));
		numTenMapBlue.put(6, getBitmap(R.drawable.number_6_blue));
		numTenMapBlue.put(7, getBitmap(R.drawable.number_7_blue));
		numTenMapBlue.put(8, getBitmap(R.drawable.number_8_blue));
		numTenMapBlue.put(9, getBitmap(R.drawable.number_9_blue));
	}
	
	public SparseArray<Bitmap> getTenNumMap() {
		return numTenMapBlue;
	}

	public void initBitsNumMap() {
		numBitsMapBlue.put(0, getBitmap(R.drawable.number_0_du_blue));
		numBitsMapBlue.put(1, getBitmap(R.drawable.number_1_du_blue));
		numBitsMapBlue.put(2, getBitmap(R.drawable.number_2_du_blue));
		numBitsMapBlue.put(3, getBitmap(R.drawable.number_3_du_blue));
		numBitsMapBlue.put(4, getBitmap(R.drawable.number_4_du_blue));
		numBitsMapBlue.put(5, getBitmap(R.drawable.number_5_du_blue));
		numBitsMapBlue.put(6, getBitmap(R.drawable.number_6_du_blue));
		numBitsMapBlue.put(7, getBitmap(R.drawable.number_7_du_blue));
		numBitsMapBlue.put(8, getBitmap(R.drawable.number_8_du_blue));
		numBitsMapBlue.put(9, getBitmap(R.drawable.number_9_du_blue));
	}

	// 获取图片
	private Bitmap getBitmap(int bitmapResId) {
		return BitmapFactory.decodeResource(context.getResources(),
				bitmapResId);
	}

	public SparseArray<Bitmap> getBitsNumMap() {
		return numBitsMapBlue;
	}

	// 获取当前温度的十位数的数字图片
	public Bitmap getTenNumBitmap(int curTemperature) {
		// For example, 47 gives key 4; 100 or more gives a key of 10 or higher, which has no
		// entry, so the result is null.
		return getTenNumMap().get(curTemperature / 10);
	}

	// 获取当前温度的十位数后面的数的数字图片
	public Bitmap getBitNumBitmap(int curTemperature) {
		// For example, 47 gives key 7; a negative input gives a negative remainder (-5 gives -5),
		// which has no entry, so the result is null.
		int d =  curTemperature % 10;
		return getBitsNumMap().get(d);
	}

	/**
	 * Only bitmaps that are non-null and not yet recycled are recycled; afterwards any bitmap the
	 * getters handed out earlier can no longer be drawn.
	 */
	public void release(){
		int nsize = numTenMapBlue.size();
		for (int i = 0; i < nsize; i++){
			Bitmap bitmap = numTenMapBlue.valueAt(i);
			if (bitmap != null && !bitmap.isRecycled()){
				bitmap.recycle();
			}
		}

		nsize = numBitsMapBlue.size();
		for (int i = 0; i < nsize; i++){
			Bitmap bitmap = numBitsMapBlue.valueAt(i);
			if (bitmap != null && !bitmap.isRecycled()){
				bitmap.recycle();
			}
		}
		numTenMapBlue.clear();
		numBitsMapBlue.clear();
	}
}
