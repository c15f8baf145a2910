/*
 * An ImageView that keeps the last non-null bitmap passed to setImageBitmap so that getBitmap can
 * return it later. All three constructors call init, which stores the context.
 */
package com.galdarix.uhome.gasboiler.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RecycleImageView extends ImageView {

	private Context mContext;
	private Bitmap bitmap;
	private int defaultImageRes = 0;

	public RecycleImageView(Context context) {
		super(context);
		init(context);
	}

	public RecycleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RecycleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void init(Context context) {
		mContext = context;
	}

	public void setDefault(int imagedefaultRes) {
		defaultImageRes = imagedefaultRes;
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		// Remember the last non-null bitmap
		if (bitmap != null)
			this.bitmap = bitmap;
		super.setImageBitmap(bitmap);
	}

	public void recycle(boolean showDefault) {
	}

	/**
	 * Still returns the earlier bitmap after setImageBitmap(null). It is null until a bitmap is
	 * first set, and setImageResource and setImageDrawable never update it.
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}
}
