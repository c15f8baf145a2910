/*
 * Draws grouped bars onto a canvas supplied by a host view. setData and onlayout must run before
 * onDraw, which gives each data point one slot of the width and sets each series side by side in
 * it.
 */
package com.zalvetec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zalvetec.bean.BarBean;
import com.slidingmenu.lib.R;

import java.util.ArrayList;

public class BarsView {
	
	private float mMax = -1;
	private int mWidth = 0;
	private int mHeight = 0;
	private Paint mPaint = null;
	
	private ArrayList<BarBean> mBars = null;
	
	private int mBarWidth = 0;
	
	private Context mContext = null;
	
	public BarsView(Context context)
	{
		mContext = context;
		init();
	}
	
	public void setData(ArrayList<BarBean> Bars,float max)
	{
		mBars = Bars;
		mMax = max;
	}
	
	public void onlayout(int width,int height){
		mWidth = width;
		mHeight = height;
	}
	
	public void onDraw(Canvas canvas)
	{
		if(mBars==null||mBars.size()<=0)return;
		int length = mBars.size();
		for(int i=0;i<length;i++)
		{
			BarBean temp = mBars.get(i);
			//每个点的x坐标
			float startX = (mWidth / temp.getData().length-mBarWidth*length)/2 + mBarWidth*i;
			// startX uses integer slot width. Width 600 with 3 points gives 200, and two 20-pixel
			// series start at (200-40)/2 = 80 and 100; drawBar then shifts by 200 per point.
			drawBar(canvas,temp,startX);
		}
		
	}
	
	private void drawBar(Canvas canvas,BarBean bar,float startX)
	{
		mPaint.setColor(bar.getFillColor()[0]);
		float[] array = bar.getData();
		for(int i=0;i<array.length;i++)
		{
			int id = canvas.save();
			canvas.translate(mWidth / bar.getData().length*i, 0);
			// The bar top is scaled so a value equal to mMax reaches y 0 and zero stays on the
			// bottom edge.
			canvas.drawRect(startX , mHeight - mHeight * array[i] / mMax,startX + mBarWidth, mHeight, mPaint);
			
			canvas.restoreToCount(id);
		}
		
	}
	
	private void init()
	{
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mBarWidth = mContext.getResources().getDimensionPixelSize(R.dimen.bar_width);
	}

	public int getValuesRadiu() {
		if(mBars!=null&&mBars.size()>0)
		{
			return (mBarWidth*mBars.size())/2;
		}
		return 0;
	}

	
	
}
