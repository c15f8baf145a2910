/*
 * Lists the gallery's albums, grouped by bucket display name, each with a photo count. Tapping one
 * puts its photos in the static currentPicBeans for AddPhotoActivity. Result 4 from there is
 * passed straight back to this activity's caller. The static fields hold whatever the latest
 * onCreate or tap stored.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.bean.PicBean;
import com.galdarix.uhome.gasboiler.utils.MediaStoreUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册列表: picking an album opens its photos (AddPhotoActivity); the chosen photo goes back to
 * the caller as result 4 with the "PHOTO_URL" extra.
 */
public class PhotoActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/** Screen width in px, which AddImagesAdapter sizes its cells by. */
	public static int width;
	/** Every photo of the gallery, newest first. */
	public static ArrayList<PicBean> list;
	/** The photos of the album picked last. */
	public static ArrayList<PicBean> currentPicBeans;

	private final List<String> mAlbums = new ArrayList<String>();

	public static Intent buildIntent(Context context, String from) {
		Intent intent = new Intent(context, PhotoActivity.class);
		intent.putExtra("from", from);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		width = getResources().getDisplayMetrics().widthPixels;

		LinearLayout ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
		ll_title_left.setOnClickListener(this);
		TextView mTitleView = (TextView) findViewById(R.id.title_bar_title);
		mTitleView.setText("选择相册");
		ImageView mLeftView = (ImageView) findViewById(R.id.title_bar_left_iv);
		mLeftView.setImageResource(R.drawable.iamge_left);

		ArrayList<PicBean> all = new MediaStoreUtils().loadAllImage(this);
		// A null load becomes an empty list so that the loops and album() never meet null; the
		// list then shows no rows.
		list = all == null ? new ArrayList<PicBean>() : all;
		List<String> labels = new ArrayList<String>();
		for (PicBean bean : list) {
			// Albums keep first-appearance order. A null bucket name forms an album of its own,
			// which album() matches through its null branch.
			if (!mAlbums.contains(bean.bucket_display_name)) {
				mAlbums.add(bean.bucket_display_name);
			}
		}
		for (String album : mAlbums) {
			// Counts come from rescanning list once per album; photos in buckets A, B, A give the
			// labels "A (2)" and "B (1)".
			labels.add(album + " (" + album(album).size() + ")");
		}
		ListView albumList = (ListView) findViewById(R.id.lv_photo_album);
		albumList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
		albumList.setOnItemClickListener(this);
	}

	private ArrayList<PicBean> album(String name) {
		ArrayList<PicBean> beans = new ArrayList<PicBean>();
		for (PicBean bean : list) {
			if (name == null ? bean.bucket_display_name == null : name.equals(bean.bucket_display_name)) {
				beans.add(bean);
			}
		}
		return beans;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes mAlbums directly, which holds because labels were built from mAlbums in
		// the same order.
		currentPicBeans = album(mAlbums.get(position));
		startActivityForResult(new Intent(this, AddPhotoActivity.class), 4);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other outcome, such as backing out of AddPhotoActivity, leaves this album list open.
		if (requestCode == 4 && resultCode == 4) {
			setResult(4, data);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_title_left) {
			finish();
		}
	}
}
