/*
 * Adapter for a grid of local photos, where each PicBean supplies a file path, a selected flag and
 * an isDbHas flag. getView sizes each cell from PhotoActivity.width, shows a checked or unchecked
 * mark, overlays a gray layer for isDbHas items, and asks ImageLoader to load the file
 * asynchronously with the shared display options. Every ViewHolder created is kept in holderList,
 * so cleanBitmap can later recycle the bitmaps of all inflated image views.
 */
package com.galdarix.uhome.gasboiler.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.activity.PhotoActivity;
import com.galdarix.uhome.gasboiler.bean.PicBean;
import com.galdarix.uhome.gasboiler.widget.RecycleImageView;
import com.iss.imageloader.core.DisplayImageOptions;
import com.iss.imageloader.core.ImageLoader;

import java.util.ArrayList;

public class AddImagesAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<PicBean> mList;
	private boolean isDialog = false;
	private DisplayImageOptions options;
	private ArrayList<ViewHolder> holderList = null;

	public AddImagesAdapter(Context context) {
		mContext = context;
		// Display options: transparent placeholders for loading, empty and failed images, memory
		// and disk caching, and RGB_565 decoding, which uses two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.color.transparent)
				.showImageForEmptyUri(R.color.transparent)
				.showImageOnFail(R.color.transparent).cacheInMemory()
				.cacheOnDisc().decodingOptions(getOptions())
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		holderList = new ArrayList<ViewHolder>();
	}

	public BitmapFactory.Options getOptions() {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;// 设置图片解码格式
		opt.inPurgeable = true;// 解决内存不足问题
		opt.inInputShareable = true;// 解决内存不足问题
		return opt;
	}

	public void setData(ArrayList<PicBean> list) {
		mList = list;
		notifyDataSetInvalidated();
	}

	public void setIsDialog(boolean isDialog) {
		this.isDialog = isDialog;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, which also keeps getView from running before setData
		// supplies data.
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = ((LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.item_add_photos, null);
			holder = new ViewHolder();
			holder.imageView = (RecycleImageView) convertView
					.findViewById(R.id.image);
			holder.image_gray = (ImageView) convertView
					.findViewById(R.id.image_gray_pic);
			holder.ivRedDraw = (ImageView) convertView
					.findViewById(R.id.iv_red_draw);
			holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
			convertView.setTag(holder);
			if (!holderList.contains(holder)) {
				holderList.add(holder);
			}
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvDate.setVisibility(View.GONE);
		// The selected mark is suppressed in dialog mode, so with isDialog set every photo shows
		// the unchecked icon.
		if (mList.get(position).isSelect && !isDialog) {
			holder.ivRedDraw.setImageResource(R.drawable.icon_photo_ok);
		} else {
			holder.ivRedDraw.setImageResource(R.drawable.icon_photo_no);
		}
		if (mList.get(position).isDbHas) {
			holder.image_gray.setVisibility(View.VISIBLE);
		} else {
			holder.image_gray.setVisibility(View.GONE);
		}
		int width = 0;
		// Three cells per row, with a margin that grows on wider screens. For a width of 480 each
		// cell is 480/3-8 = 152 px; for 1080 it is 360-24 = 336 px. The image and the gray overlay
		// share the same square params, so the overlay covers the photo exactly.
		if (PhotoActivity.width < 500) {
			width = (PhotoActivity.width / 3) - 8;
		} else {
			width = (PhotoActivity.width / 3) - 24;
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		holder.imageView.setLayoutParams(params);
		holder.image_gray.setLayoutParams(params);
		// Clearing to transparent first stops a recycled cell from showing the previous row's
		// photo while the new file loads.
		holder.imageView.setImageResource(R.color.transparent);
		ImageLoader.getInstance().displayImage("file://"+mList.get(position).url,
				holder.imageView, options);
		return convertView;
	}

	private static class ViewHolder {
		RecycleImageView imageView;
		ImageView ivRedDraw;
		ImageView image_gray;
		TextView tvDate;
	}

	/**
	 * Walks every holder ever created, not only the visible ones, and recycles its image view. An
	 * exception is printed and the remaining holders are skipped.
	 */
	public void cleanBitmap() {
		try {
			if (holderList != null) {
				for (int m = 0; m < holderList.size(); m++) {
					if (holderList.get(m).imageView instanceof RecycleImageView) {
						if (holderList.get(m).imageView != null) {
							holderList.get(m).imageView.recycle(true);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
