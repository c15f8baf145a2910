/*
 * Draws a circular gauge: a ring filled clockwise from the top up to the progress set by
 * setCurrentNum, coloured blue, orange and a third colour by the percent shares computed in
 * setNums, with the unfilled rest in grey. The blue share is shown as a large centred number with
 * a % sign, above a caption and a row of five stars whose filled count also comes from setNums.
 * onLayout caches the size that onDraw uses; setCurrentNum and stop request a redraw, setNums does
 * not.
 */
package com.galdarix.uhome.gasboiler.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.galdarix.uhome.gasboiler.R;

import java.text.NumberFormat;

@SuppressLint("HandlerLeak")
public class CircleTextView extends View{	
	private float TEXT_BIG_SIZE = 0;
	private float TEXT_MODDLE_SIZE = 0;
	private float TEXT_SMALL_SIZE = 0;
	/**
	 * Half the ring's stroke width; the arc rectangle is inset by this much so the 2*STROKE
	 * stroke, centred on the rectangle edge, stays inside the view.
	 */
	private float STROKE = 10;

	private Paint mPaint;
	
	protected boolean isStop = true;
	
	private float width,height;
	private float mCurrentNum;
	private float density;
	private Bitmap bitmap,bitmapGray;
	private int starSum = 0;
	/**
	 * Raw values last passed to setNums; blueEnergy also decides starSum.
	 */
	private float blueEnergy = 100,orangeEnergy = 0,redEnergy = 0;
	
	private Typeface face;
	/**
	 * Whole-percent shares from setNums; the first two set where the ring changes colour.
	 */
	private int mPrimaryValue,mSecondaryValue,mThirdlyValue;

	private Context mContext;
	
	public CircleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		face = Typeface.createFromAsset(mContext.getAssets(), "fonts/roboto_thin.ttf");
		init();
	}
	
	private void init(){
		TEXT_BIG_SIZE = dip2px(mContext,75);
		TEXT_MODDLE_SIZE = dip2px(mContext,35);
		TEXT_SMALL_SIZE = dip2px(mContext,12);
		density = mContext.getResources().getDisplayMetrics().density;
		
		paintScore = new Paint();
		paintScore.setAntiAlias(true);
		paintScore.setTextSize(TEXT_BIG_SIZE);
		paintScore.setTypeface(face);
		paintScore.setColor(Color.BLACK);
		

		paintText1 = new Paint();
		paintText1.setAntiAlias(true);
		paintText1.setTextSize(TEXT_MODDLE_SIZE);
		paintText1.setTypeface(face);
		paintText1.setColor(Color.BLACK);
		paintText2 = new Paint();
		paintText2.setAntiAlias(true);
		paintText2.setTextSize(TEXT_SMALL_SIZE);
		paintText2.setTypeface(face);
		paintText2.setColor(Color.BLACK);
		
		density = mContext.getResources().getDisplayMetrics().density;
		bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.service_star);
		bitmapGray = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.service_star_gray);
		
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		// Full stroke width is 20 raw pixels, not scaled by density.
		mPaint.setStrokeWidth(STROKE*2);
		
	}
	
	public void stop() {
		isStop = true;
		invalidate();
	}
	/* 刷新显示当前进度 */
	public void setCurrentNum(float num) {
		// Read as a percent of the full circle: the filled arc spans 360 * num / 100 degrees.
		mCurrentNum = num;
		invalidate();
	}
	
	private Paint paintScore,paintText1,paintText2;
	
	@SuppressLint("DrawAllocation") @Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		String gSTR1 = "%";	 
		if (gSTR1 != null) {
			// The number is centred by its own width, so (width + numberWidth)/2 is where it ends
			// and the % sign starts; both share baseline height/1.9.
			canvas.drawText(gSTR1, (width + paintScore.measureText(mPrimaryValue+""))/2, (float) (height/1.9), paintText1);
		}
		if((mPrimaryValue+"") != null ){
			canvas.drawText(mPrimaryValue+"", (width - paintScore.measureText(mPrimaryValue+""))/2, (float) (height/1.9), paintScore);
		}
		String gSTR3 = "节能时间";
		// Caption baseline is three star heights below the number's baseline; the stars sit one
		// star height below it.
		canvas.drawText(gSTR3, (width - paintText2.measureText(gSTR3))/2, (float) (height/1.9+bitmap.getHeight()*3), paintText2);
		
		RectF rectF = new RectF(STROKE, STROKE, width - STROKE, height - STROKE);
		mPaint.setColor(Color.rgb(205, 205, 205));
		// Angles run clockwise from 3 o'clock, so -90 is 12 o'clock; e.g. progress 25 makes the
		// grey arc start at 0 and sweep 270.
		canvas.drawArc(rectF, 360 * mCurrentNum / 100 - 90,360*(100-mCurrentNum)/100, false, mPaint);
		// E.g. shares 30 and 50 with progress 60 take the middle branch: blue sweeps 108 from the
		// top and orange starts at 18 and sweeps 1 + 108 = 109.
		if(mCurrentNum < mPrimaryValue){   //蓝色
			mPaint.setColor(Color.rgb(6, 118, 213));
			canvas.drawArc(rectF, -90, 360 * mCurrentNum / 100, false, mPaint);
		 }else if(mCurrentNum < mSecondaryValue + mPrimaryValue && mCurrentNum >= mPrimaryValue){//橙色
			 mPaint.setColor(Color.rgb(6, 118, 213));
			 // mPrimaryValue*360/100 is integer arithmetic, e.g. 33 gives 118, not 118.8.
			 canvas.drawArc(rectF, -90, mPrimaryValue*360/100, false, mPaint);
			 mPaint.setColor(Color.rgb(254, 178, 21));
			 // A nonzero colour arc gets one extra degree so it overlaps the previous arc and no
			 // gap shows.
			 if(360*(mCurrentNum-mPrimaryValue)/100 != 0){
				 canvas.drawArc(rectF, mPrimaryValue*360/100-90, 1+360*(mCurrentNum-mPrimaryValue)/100, false, mPaint);
			 }else{
				 canvas.drawArc(rectF, mPrimaryValue*360/100-90, 360*(mCurrentNum-mPrimaryValue)/100, false, mPaint);
			 }
		}else{//红色
		 mPaint.setColor(Color.rgb(6, 118, 213));
		 canvas.drawArc(rectF, -90, mPrimaryValue*360/100, false, mPaint);
		 mPaint.setColor(Color.rgb(254, 178, 21));
		 if(mSecondaryValue*360/100!=0){
			 canvas.drawArc(rectF, mPrimaryValue*360/100-90, mSecondaryValue*360/100+1, false, mPaint);
		 }else{
			 canvas.drawArc(rectF, mPrimaryValue*360/100-90, mSecondaryValue*360/100, false, mPaint);
		 }
		 mPaint.setColor(Color.rgb(251, 113, 4));
		 // The third colour runs from the end of the blue plus orange shares up to the current
		 // progress.
		 if(360*(mCurrentNum-mSecondaryValue-mPrimaryValue)/100!=0){
			 canvas.drawArc(rectF, (mSecondaryValue+mPrimaryValue)*360/100-90, 1+360*(mCurrentNum-mSecondaryValue-mPrimaryValue)/100, false, mPaint);
		 }else{
			 canvas.drawArc(rectF, (mSecondaryValue+mPrimaryValue)*360/100-90, 360*(mCurrentNum-mSecondaryValue-mPrimaryValue)/100, false, mPaint);
		 }
		}
		drawBitmap(canvas);
	}

	private void drawBitmap(Canvas canvas){
		
		for(int i=0;i<5;i++){
			if(i<starSum){
				// The row starts at half the width left over by five stars; the first starSum use
				// the filled bitmap, the rest the grey one.
				canvas.drawBitmap(bitmap, (getWidth()-bitmap.getWidth()*5)/2+bitmap.getWidth()*(i), (float) (getHeight()/1.9+bitmap.getHeight()), null);
			}else{
				canvas.drawBitmap(bitmapGray, (getWidth()-bitmap.getWidth()*5)/2+bitmap.getWidth()*(i), (float) (getHeight()/1.9+bitmap.getHeight()), null);
			}
		}
	}
	/**
	 * 根据手机的分辨率从 dp(像素) 的单位 转成为 px(像素)
	 */
	public int dip2px(Context context, float dpValue) {
		// Rounds to the nearest pixel and overwrites the density field.
		density = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * density + 0.5f);
	}

	public void setNums(float blue,float orange,float read){
		// No redraw is requested here; new shares and stars appear on the next draw, such as after
		// setCurrentNum.
		blueEnergy = blue;
		orangeEnergy = orange;
		redEnergy = read;

		// Stars come from the raw blue value in steps of 20: (0,20] gives 1 up to (80,100] gives
		// 5; 0 or below, or above 100, gives 0.
		if(blueEnergy>0 && blueEnergy<=20){
			starSum = 1;
		}else if(blueEnergy>20 && blueEnergy<=40){
			starSum = 2;
		}else if(blueEnergy>40 && blueEnergy<=60){
			starSum = 3;
		}else if(blueEnergy>60 && blueEnergy<=80){
			starSum = 4;
		}else if(blueEnergy>80 && blueEnergy<=100){
			starSum = 5;
		}else{
			starSum = 0;
		}

		// Values are truncated to int before summing; a zero total makes every share 0, which also
		// avoids dividing by zero below.
		if((int)blue + (int)orange + (int)read == 0 ){
			mPrimaryValue = 0 ;
			mSecondaryValue = 0 ;
			mThirdlyValue = 0 ;
		}else{
			int plsno = (int)orange;
			int miusno = (int)read;
			int noSure = (int)blue;
			int result = plsno+miusno+noSure;
			java.text.NumberFormat percent = java.text.NumberFormat.getInstance();
			// With no fraction digits, format rounds to a whole percent that parseInt then reads;
			// e.g. 1, 1, 1 gives 33 for both orange and blue.
			percent.setMaximumFractionDigits(0); //精确到百分比前的小数点
			String strPlsRatio = percent.format(((float)plsno/result * 100)); // 相对于总数的某个百分比
			percent.format(((float)miusno/result * 100)); // 相对于总数的某个百分比
			String strRatio = percent.format(((float)noSure/result * 100)); // 相对于总数的某个百分比
			mSecondaryValue = Integer.parseInt(strPlsRatio);
			mPrimaryValue = Integer.parseInt(strRatio);
			// The third share is the remainder to 100, so the three sum to 100 after rounding;
			// e.g. 33 + 33 leaves 34.
			mThirdlyValue = 100 - mPrimaryValue - mSecondaryValue;
		}


	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Cached for onDraw, which centres the text and sizes the ring from these.
		width = getWidth();
		height = getHeight();
	}
}
