/*
 * Draws a two-series line chart: seven horizontal grid rules, vertical rules at each X step, X
 * labels, a blue polyline for Data and a red one for Data2, each ending in a hollow circle with a
 * marker bitmap and its last value, plus a title. SetInfo stores labels, series and title and
 * requests a redraw. onLayout derives the origin and step sizes from the view size. onDraw maps
 * each value to a pixel Y through YCoord, which scales by the number in YLabel[1], and getOffset
 * shortens each final segment so it stops at the circle's rim.
 */
package com.galdarix.uhome.gasboiler.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galdarix.uhome.gasboiler.R;

public class BrokenView extends View{
	
	/* 坐标轴x、y坐标起点，与X轴、Y轴长度 */
	public int[] Data;
	/**
	 * Values of the red series, indexed the same way as Data.
	 */
	public int[] Data2;

	public String[] XLabel;//x轴坐标
	public String[] YLabel;//y轴坐标
	public String Title;//标题
	public int XPoint = 30;  
	public int YPoint = 0;  
	/**
	 * Pixel distance between neighbouring X positions and between horizontal grid lines; both are
	 * set by onLayout and stay 0 until then.
	 */
	public int XScale = 0;  
	public int YScale = 0;
	public int XLength = 0;  
	public int YLength = 0;
	private Paint paintCircle; 
	private Paint paint,paint1,paintLine,paint2;
	private float density;
	private Bitmap bitmap_red,bitmap_bule;

	private float innerCircle,marginLeft,marginRirght;

	private float TEXT_MODDLE_SIZE = 0;
	private float TEXT_SMALL_SIZE = 0;

	public BrokenView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		TEXT_SMALL_SIZE = dip2px(context,10);
		TEXT_MODDLE_SIZE = dip2px(context,15);
		innerCircle = dip2px(context,4);
		marginLeft = dip2px(context,20);
		marginRirght = dip2px(context,20);
		bitmap_red =small(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.broken_red));
		bitmap_bule =small(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.broken_bule));

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setColor(Color.rgb(127, 130, 131));
		paint.setStrokeWidth(1);
		paint2 = new Paint();
		paint2.setAntiAlias(true);
		paint2.setDither(true);
		paint2.setColor(Color.rgb(191, 196, 197));
		paint2.setStrokeWidth(1);
		paint1 = new Paint();
		paint1.setAntiAlias(true);
		paint1.setDither(true);
		paint1.setColor(Color.DKGRAY);
		paint1.setTextSize(20);
		paintLine = new Paint();
		paintLine.setAntiAlias(true); 
		paintLine.setDither(true);
		paintLine.setColor(Color.rgb(43, 177, 237));

		paintCircle = new Paint();
		paintCircle.setAntiAlias(true); 
		paintCircle.setStyle(Paint.Style.STROKE);
		paintCircle.setColor(Color.rgb(43, 177, 237));
		paintCircle.setStrokeWidth(2);
	}
	/* 传入数据并刷新绘图 */
	public void SetInfo(String[] XLabels,String[] YLabels,int[] AllData2,int[] AllData,String strTitle){
		// The first array argument goes to Data2 (red) and the second to Data (blue); only
		// references are stored, so later changes to the caller's arrays show on the next redraw.
		this.XLabel=XLabels;
		this.YLabel = YLabels;
		this.Data = AllData; 
		this.Data2 = AllData2;
		this.Title = strTitle;
		invalidate();
	}
	@Override  
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);    
		// 大致思想：先画坐标轴，再运用循环画颜色不一样点与点之间的线段
		//Y轴
		canvas.drawLine(XPoint, YPoint-YLength, XPoint, YPoint, paint);
		// Seven rules YScale apart; with YScale = height/9 they cover about seven ninths of the
		// view.
		for (int i = 1; i < 8; i++) {
			canvas.drawLine(XPoint, YPoint - YScale * i, XPoint+XLength-0, YPoint - YScale * i, paint2);
		}
		// With XScale = XLength/6 this runs i = 0..6, seven positions; each pass draws the label,
		// then the segment ending at i for both series.
		for (int i = 0; XScale*i<=XLength; i++) {
			if(i>0){
				canvas.drawLine(XPoint + XScale*i, YPoint, XPoint + XScale*i, YPoint - YScale*7, paint2);
			}
			float [] offset;
			// All reads of XLabel, Data and Data2 run inside this try, so an exception such as an
			// out-of-range index ends only this pass and the loop continues.
			try {
				paint1.setTextSize(TEXT_SMALL_SIZE);
				// Labels start 30 px left of their tick and sit 30 px below the axis.
				canvas.drawText(XLabel[i], XPoint + XScale*i-30, YPoint + 30, paint1);
				if(i>0){
					if(YCoord(Data[i-1])!=-999 && YCoord(Data[i])!=-999){
						paintLine.setColor(Color.rgb(43, 177, 237));
					} 
				}
				// At i = 0 the index i-1 is -1, so the access throws and the pass ends after the
				// label; segments therefore start from i = 1.
				if(i<6){
					canvas.drawLine(XPoint + XScale*(i-1), YCoord(Data[i-1]),XPoint + XScale*i, YCoord(Data[i]), paintLine);
				}else{
					// From i = 6 on, the segment end is pulled back by getOffset so the line meets
					// the circle's rim.
					offset = getOffset(XPoint + XScale*5, YCoord(Data[5]), XPoint + XScale*i, YCoord(Data[i]), innerCircle);
					canvas.drawLine(XPoint + XScale*(i-1), YCoord(Data[i-1]), XPoint + XScale*i-offset[0], YCoord(Data[i])-offset[1],paintLine);	
				}

				//innerCircle
				if(i==6){
					paintCircle.setColor(Color.rgb(43, 177, 237));
					canvas.drawCircle(XPoint + XScale*i, YCoord(Data[i]), innerCircle, paintCircle);
					// The marker bitmap sits up and to the left of the point by four thirds of its
					// height, and the value text is drawn over it.
					canvas.drawBitmap(bitmap_bule,XPoint + XScale*i-(bitmap_bule.getHeight()+bitmap_bule.getHeight()/3), YCoord(Data[i])-(bitmap_bule.getHeight()+bitmap_bule.getHeight()/3), null);
					canvas.drawText(Data[i]+"", XPoint + XScale*i-bitmap_red.getHeight()/5*4, YCoord(Data[i])-bitmap_bule.getHeight()/4*3, paint1);
				}
			






				if(i>0){
					if(YCoord(Data2[i-1])!=-999 && YCoord(Data2[i])!=-999){
						paintLine.setColor(Color.rgb(254, 94, 107));
					} 
				}
				if(i<6){
					canvas.drawLine(XPoint + XScale*(i-1), YCoord(Data2[i-1]), XPoint + XScale*i, YCoord(Data2[i]), paintLine);
				}else{
					offset = getOffset(XPoint + XScale*5, YCoord(Data2[5]), XPoint + XScale*i, YCoord(Data2[i]), innerCircle);
					canvas.drawLine(XPoint + XScale*(i-1), YCoord(Data2[i-1]), XPoint + XScale*i-offset[0], YCoord(Data2[i])-offset[1],paintLine);	
				}

				//innerCircle
				if(i==6){
					paintCircle.setColor(Color.rgb(254, 94, 107));
					canvas.drawCircle(XPoint + XScale*i, YCoord(Data2[i]), innerCircle, paintCircle);
					canvas.drawBitmap(bitmap_red,XPoint + XScale*i-(bitmap_red.getHeight()+bitmap_bule.getHeight()/3), YCoord(Data2[i])-(bitmap_red.getHeight()+bitmap_bule.getHeight()/3), null);
					paint1.setTextSize(TEXT_SMALL_SIZE);
					canvas.drawText(Data2[i]+"", XPoint + XScale*i-bitmap_red.getHeight()/5*4, YCoord(Data2[i])-bitmap_red.getHeight()/4*3, paint1);
				}
			} catch (Exception e) {
			}
		}
		// Drawn after the grid and series so the X axis lies on top of them.
		canvas.drawLine(XPoint, YPoint, XPoint+XLength, YPoint, paint);
		paint1.setTextSize(TEXT_MODDLE_SIZE);
		// Title baseline is 15 dp from the top, starting 10 dp right of the left margin.
		canvas.drawText(Title, marginLeft+dip2px(10), dip2px(15), paint1);
	}

	/*计算所占XY 轴的坐标*/
	private int YCoord(int y) {
		try {
			// YLabel[1] is the value one grid step stands for; e.g. Count 10, YScale 100, value 25
			// gives YPoint - 250, using integer division.
			int Count=Integer.parseInt(YLabel[1]);
			y=YPoint - (YScale*y)/Count;  
		} catch (Exception e) {
			// If YLabel[1] is missing, not an integer or 0, the value is returned unchanged and
			// drawn as a raw pixel Y.
			e.printStackTrace();
		}
		return y;
	}
	//测绘视图大小  

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// E.g. 1080 px wide at density 3: margins are 60 px, XLength 960, XScale 160; the origin
		// is 30 px above the bottom edge.
		XLength =(int) (getWidth()-marginRirght*2);  
		YLength= getHeight();  
		XPoint =(int) (marginLeft);  
		YPoint=YLength-30;

		XScale=XLength/6; 
		// Nine vertical steps per view height, seven of which hold grid rules.
		YScale=YLength/9; 

	}   

	/**
	 * 根据手机的分辨率从 dp(像素) 的单位 转成为 px(像素)
	 */
	public int dip2px(Context context, float dpValue) {
		// Rounds to the nearest pixel, e.g. 15 dp at density 1.5 gives 22.5 + 0.5 = 23; also
		// overwrites the density field.
		density = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * density + 0.5f);
	}
	/**
	 * 根据手机的分辨率从 dp(像素) 的单位 转成为 px(像素)
	 */
	private float dip2px(float dpValue) {
		// No int cast, so the added 0.5 stays, e.g. 10 dp at density 2 gives 20.5.
		density = this.getResources().getDisplayMetrics().density;
		return (dpValue * density + 0.5f);
	}


	//获取内圆外与连线窜出去的短边
	private float[] getOffset(float x,float y,float x1,float y1,float radium){
		float [] offset=new float[2]; 
		// a is the absolute slope; the radius is split into X and Y parts along that direction,
		// e.g. slope 4/3 and radius 4 give 2.4 and 3.2, a vector of length 4.
		float a=Math.abs((y1-y)/(x1-x));
		offset[0]=(float) Math.sqrt((radium*radium)/(a*a+1));
		// The Y part takes the sign of travel; the X part is always positive, so callers subtract
		// it assuming x1 lies right of x.
		if(y1>y){
			offset[1]=(float) Math.sqrt((radium*radium*a*a)/(a*a+1));
		}else{
			offset[1]= -(float) Math.sqrt((radium*radium*a*a)/(a*a+1));
		}
		return offset;
	}

	private static Bitmap small(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		// Scale is 1 on both axes, so the result keeps the source's width and height.
		matrix.postScale(1, 1);
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizeBmp;
	}

}
