/*
 * Holds one photo's server, album and selection data. Its equality, hash and string form all rest
 * on the album name alone. Its ordering puts higher weight first, then newer add time, and
 * sortByAddTime applies that ordering to a list.
 */
package com.galdarix.uhome.gasboiler.bean;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Is its own BaseBean type, so the JSON and database conversions return PicBean.
 */
public class PicBean extends BaseBean<PicBean> implements Comparable<PicBean> {
	private static final long serialVersionUID = 2697811326586788547L;
	public String id;// solo_photo服务器生成的id
	public String name = "";// solo_photo的名称
	public String type;// solo_photo的类型
	public String size;// solo_photo的大小
	public String url;// solo_photo在服务器的地址
	public String small_url = "";// 小solo_photo在服务器的地址
	public int weight = 0;// 权重
	public String sound_url = "";// 音频在服务器的地址
	public String length = "";// 录音的时间
	public String photo_time;// solo_photo拍摄时间
	public String add_time;// solo_photo添加本地时间
	public String userId;// 用户的ID
	public String babyAlbumId;// 所属宝宝的timeAlbumId
	public String timeAlbumId;// solo_photo所属的时间轴的id
	public String is_del;// solo_photo的删除状态
	public String pic_file_name = "";// solo_photo描述
	public String bucket_display_name;// solo_photo所属相册
	public boolean isT = true;
	public boolean isLoadPhoto = true;
	public boolean isSelect = false;
	public String Tname = "";
	public boolean isGalleryImageSelect = false;// 判断用户是否在相册里面选取了该图片
	public String original_image_url = "";// 原图

	public boolean isDbHas = false;

	public boolean isNewTheme = false;
	/**
	 * Captured once at construction as epoch milliseconds in text form.
	 */
	public String currentThemeTime = System.currentTimeMillis() + "";

	@Override
	public PicBean parseJSON(JSONObject jsonObj) {

		return null;
	}

	@Override
	public JSONObject toJSON() {

		return null;
	}

	@Override
	public PicBean cursorToBean(Cursor cursor) {

		return null;
	}

	@Override
	public ContentValues beanToValues() {

		return null;
	}

	@Override
	public String toString() {
		return "PicBean [bucket_display_name=" + bucket_display_name + "]";
	}

	/**
	 * Uses only bucket_display_name, matching equals. Two photos from the same album therefore
	 * count as equal and hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((bucket_display_name == null) ? 0 : bucket_display_name.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PicBean other = (PicBean) obj;
		if (bucket_display_name == null) {
			if (other.bucket_display_name != null)
				return false;
		} else if (!bucket_display_name.equals(other.bucket_display_name))
			return false;
		return true;
	}

	/**
	 * Copies only the identity, selection, name and URL fields. weight, add_time and the album
	 * fields keep this object's values.
	 */
	public void setChangeBean(PicBean photo) {
		this.id = photo.id;
		this.isGalleryImageSelect = photo.isGalleryImageSelect;
		this.isSelect = photo.isSelect;
		this.isT = photo.isT;
		this.name = photo.name;
		this.Tname = photo.Tname;
		this.url = photo.url;
		this.small_url = photo.small_url;
		this.original_image_url = photo.original_image_url;
	}

	/**
	 * 先按权重从大到小，再按图片的存入时间从新到旧排序
	 */
	@Override
	public int compareTo(PicBean another) {
		// Example: weight 2 against weight 1 gives -1, so the weight 2 photo sorts first.
		if (weight > another.weight) {
			return -1;
		} else if (weight < another.weight) {
			return 1;
		} else {
			// A null add_time counts as 0, so it sorts after any positive time. Non-numeric text
			// makes Long.parseLong throw NumberFormatException. With equal weights, "200" against
			// "100" gives -1, so the newer photo comes first.
			long x = 0, y = 0;
			if (add_time != null)
				x = Long.parseLong(add_time);
			if (another.add_time != null)
				y = Long.parseLong(another.add_time);
			if (x > y)
				return -1;
			return x == y ? 0 : 1;
		}

	}

	/**
	 * Copies the list into an array and sorts it with compareTo. Arrays.sort on objects is stable,
	 * so ties keep their input order. It then empties the caller's list and returns the result in
	 * a new ArrayList.
	 */
	public static ArrayList<PicBean> sortByAddTime(List<PicBean> data) {
		PicBean[] ia = new PicBean[data.size()];
		int a = 0;
		for (PicBean p : data) {
			ia[a++] = p;
		}
		Arrays.sort(ia);
		data.clear();
		List<PicBean> aa = Arrays.asList(ia);
		ArrayList<PicBean> result = new ArrayList<PicBean>();
		for (int i = 0; i < aa.size(); i++) {
			result.add(aa.get(i));
		}
		return result;
	}
}
