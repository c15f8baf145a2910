/*
 * An ImageView with a fixed banner size that remembers the last non-null bitmap it was given, so
 * recycle() can cancel a pending ImageLoader load and free that bitmap.
 */
package com.galdarix.uhome.gasboiler.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galdarix.uhome.gasboiler.HaierApplication;
import com.iss.imageloader.core.ImageLoader;

public class GoldenImageView extends ImageView {
	
	private Bitmap bitmap;
	private  int defaultImageRes = 0;
	
	public GoldenImageView(Context context) {
		super(context);
	}
	
	public GoldenImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public GoldenImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void setImageBitmap(Bitmap bm) {
		// A null argument clears the view but keeps the remembered bitmap for recycle().
		if(bm != null){
			bitmap = bm;
		}
		super.setImageBitmap(bm);
	}
	
	public Bitmap getBitmap() {
		return bitmap;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Ignores the parent's constraints: a HaierApplication.width of 1080 gives 972 × 503.
		int width = (int) (HaierApplication.width * 0.9f);
		int height = (int) (width * 0.518f);
		setMeasuredDimension(width, height);
	}
	
	 public void recycle(boolean flag) {
	        ImageLoader.getInstance().cancelDisplayTask(this);
	        // With defaultImageRes at 0 the image is cleared; otherwise that resource replaces it
	        // before the bitmap is recycled.
	        if (flag) {
	            if (defaultImageRes == 0) {
	                setImageBitmap(null);
	            }else{
	                setImageResource(defaultImageRes);
	            }
	        }

	        if(bitmap!=null && !bitmap.isRecycled()){
	        	bitmap.recycle();
	        }
	    }

}
