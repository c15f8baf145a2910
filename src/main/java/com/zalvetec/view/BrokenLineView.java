/*
 * Draws each broken-line series onto a canvas supplied by a host view, as outlined circles joined
 * by straight segments. setData gives the series, scale maximum and colour flag, and onLayout
 * gives the size and every point's x, shared by all series. Segments are shortened so they stop
 * outside each circle.
 */
package com.zalvetec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.zalvetec.bean.BrokenLineBean;
import com.slidingmenu.lib.R;

import java.util.ArrayList;

public class BrokenLineView {

	private ArrayList<BrokenLineBean> mLines = null;
	
	private float mWidth = 0;
	private float mHeight = 0;
	private float mMax = 0;
	private Paint mPaint = null;
	
	private int mRadius = -1;
	
	private float[] mPointXs = null;
	
	int flag = 0;
	
	public BrokenLineView(Context context)
	{
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		
		mRadius = context.getResources().getDimensionPixelSize(R.dimen.chart_line_circle_radius);
	}
	
	public void setData(ArrayList<BrokenLineBean> lines,float max,int flag)
	{
		mLines = lines;
		mMax = max;
		this.flag = flag;
	}
	
	public void onDraw(Canvas canvas)
	{
		if(mLines==null||mLines.size()<=0)return;
		int length = mLines.size();
		
		//draw line
		for(int i=0;i<length;i++)
		{
			BrokenLineBean temp = mLines.get(i);
			drawLine(canvas,temp);
		}
	}
	
	private void drawLine(Canvas canvas,BrokenLineBean line)
	{
		// With no positive maximum nothing is drawn.
		if(mMax<=0)return;
		Log.e("devuser", "devuser   "+flag);
		// Colour comes from the flag alone: 1 picks one fixed colour, any other value the other.
		if(flag==1)
		{
			mPaint.setColor(Color.parseColor("#EE7A53"));
		}else
		{
			mPaint.setColor(Color.parseColor("#61B6F4"));
		}
		
		mPaint.setStrokeWidth(line.getLineWidth());
		float[] values = line.getData();
		
		float startX = 0;
		float startY = 0;
		for(int i=0;i<values.length;i++)
		{
			// mPointXs must hold at least as many entries as the series has values.
			float x = mPointXs[i];
			float y = mHeight - mHeight * values[i] / mMax;//把最大值放在framlayout的最上方
			
			drawPoint(canvas,x,y,mPaint);
			if(i!=0)
			{
				// Both ends are pulled in by radius plus 4 along the segment, leaving a gap beyond
				// the circle's stroke.
				float[] offset=getOffset(startX,startY,x,y,mRadius+4);
				canvas.drawLine( startX+offset[0], startY+offset[1], x-offset[0], y-offset[1], mPaint);
			}
			startX = x;
			startY = y;
		}
		
	}
	
	public void onLayout(int width,int height,float[] PointXs)
	{
		mWidth = width;
		mHeight = height;
		mPointXs = PointXs;
	}
	
	private void drawPoint(Canvas canvas, float x,float y,Paint paint)
	{
		paint.setStyle(Paint.Style.STROKE);
		// This width applies to the circle only; the shared paint's previous width is restored afterwards.
		float oldWidth = paint.getStrokeWidth();
		paint.setStrokeWidth(4);
		canvas.drawCircle(x, y, mRadius, paint);
		paint.setStrokeWidth(oldWidth);
	}
	
	private float[] getOffset(float startX,float startY,float endX,float endY,float radius)
	{
		float[] values = new float[2];
		// Offsets are radius·cos and radius·sin of the segment angle, with y signed by direction.
		// (0,0) to (30,40) with radius 10 gives slope 4/3 and offsets 6 and 8, so the segment runs
		// from (6,8) to (24,32).
		float ta = Math.abs((endY-startY)/(endX-startX));
	    values[0]=(float)Math.sqrt(radius*radius/(ta*ta+1));
	    if(endY>startY){
	    	values[1]=(float)Math.sqrt(radius*radius*(ta*ta)/(ta*ta+1));
	    }else{
	    	values[1]=-(float)Math.sqrt(radius*radius*(ta*ta)/(ta*ta+1));
	    } 
	    return values;
	}

	public int getValueRadiu() {
		return mRadius;
	}
	
}
