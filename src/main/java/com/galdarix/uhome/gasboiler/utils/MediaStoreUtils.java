/*
 * Queries MediaStore for all external images, newest first by date taken, and builds a PicBean per
 * row with its path, EXIF time, size, bucket name and file name. Rows whose file isn't on disk are
 * dropped. The result is stored in this instance's list field, copied into PhotoActivity's static
 * list and returned.
 */
package com.galdarix.uhome.gasboiler.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.util.Log;

import com.galdarix.uhome.gasboiler.activity.PhotoActivity;
import com.galdarix.uhome.gasboiler.bean.PicBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 查询图库工具类
 */
public class MediaStoreUtils {
	private ArrayList<PicBean> list;
	private static final String TAG = "MediaStoreUtils";
	private static final String SIZE = MediaStore.Images.Media.SIZE;
	private static final String DATA = MediaStore.Images.Media.DATA;
	private static final String FILE_NAME = MediaStore.Images.Media.TITLE;
	private static final String DATE_TAKEN = MediaStore.Images.Media.DATE_TAKEN;
	private static final String BUCKET_DISPLAY_NAME = MediaStore.Images.Media.BUCKET_DISPLAY_NAME;

	public ArrayList<PicBean> loadAllImage(Context context) {
		// The column order fixes the indices read below: 0 date taken, 1 path, 2 size, 3 bucket
		// name, 4 title.
		String[] projection = { DATE_TAKEN, DATA, SIZE, BUCKET_DISPLAY_NAME,
				FILE_NAME };
		ContentResolver mContentResolver = context.getContentResolver();
		Cursor cursor = mContentResolver
				.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						projection, null, null, DATE_TAKEN + " DESC");
		// With a null cursor, list keeps its previous value, null on a first call; addAll(null)
		// then throws NullPointerException, which is caught, and that value is returned.
		if (cursor != null) {
			try {
			list = new ArrayList<PicBean>();
			if (cursor.moveToFirst()) {
				do {
					PicBean picBean = new PicBean();
					picBean.url = cursor.getString(1);
					picBean.photo_time = getExifTime(picBean.url);
					picBean.size = cursor.getString(2);
					picBean.bucket_display_name = cursor.getString(3);

					String file_name = cursor.getString(4);
					// A title containing "/" keeps only the part after the last slash; for
					// example, "a/b" gives "b".
					if (file_name != null && file_name.contains("/")) {

						picBean.pic_file_name = file_name.substring(
								file_name.lastIndexOf("/") + 1, file_name.length());
					} else {
						picBean.pic_file_name = cursor.getString(4);
					}
					File mFile = new File(picBean.url);
					// A length of 1 or more implies the file exists, so in effect this keeps only
					// rows whose file exists.
					if (mFile.exists() || mFile.length() >= 1) {
						list.add(picBean);
					}
				} while (cursor.moveToNext());
			}
			} finally {
				cursor.close();
			}
		}
		try {
			PhotoActivity.list = new ArrayList<PicBean>();
			PhotoActivity.list.addAll(list);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Reads the EXIF DateTime tag and returns it reformatted by TimeUtils.getTime with the pattern
	 * "yyyy:MM:dd hh:mm:ss"; it returns null when the file can't be read or the tag is missing.
	 */
	public static String getExifTime(String filepath) {
		String result = null;
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(filepath);
		} catch (IOException ex) {
			Log.e(TAG, "cannot read exif", ex);
		}
		if (exif != null) {
			result = exif.getAttribute(ExifInterface.TAG_DATETIME);
		}
		if (result != null)
			result = TimeUtils.getTime(result, "yyyy:MM:dd hh:mm:ss");
		return result;
	}

}
