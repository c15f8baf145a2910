/*
 * Draws a horizontally scrollable chart body with seven horizontal grid lines and evenly spaced x
 * labels. Bars and two broken-line layers are drawn by helper objects, whose layout and drawing
 * this view forwards. setData sizes the view to one unit width per x label. onLayout then computes
 * the centre x of each data slot and passes it to the helpers. Touching shows a vertical ruler and
 * a tooltip with each series' value at the slot under the finger. The ruler is kept inside the
 * visible window that setScrollTo and the screen width describe, and lifting the finger hides the
 * ruler and tooltip.
 */
package com.zalvetec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zalvetec.activity.AppContext;
import com.zalvetec.bean.BarBean;
import com.zalvetec.bean.BrokenLineBean;
import com.zalvetec.bean.ChartDataBean;
import com.zalvetec.bean.XAxisBean;
import com.slidingmenu.lib.R;

/**
 * 1、标尺
 *
 */
public class RectChartView extends View{
	
	private ChartDataBean mChartData;
	
	private int mWidth;
	private int mHeight;
	private Paint mXAxisPaint;
	private Paint mTextPaint;
	private Paint mRulerLinePaint;
	
	/**
	 * This is the plot height below the top margin; grid lines and the ruler span 0 to yAxisHeight
	 * after onDraw's translation.
	 */
	private int yAxisHeight;
	private int xTextSpacing;
	
	private BrokenLineView mBrokenLineView;
	private BrokenLineView mBrokenLineView2;
	private BarsView mBarsView;
	private Context mContext;
	private String[] mValues;
	private boolean mIsDrawRulerLine;
	
	private float mStartX;
	/**
	 * 滑动过程中当前的x值
	 */
	private float mCurrentX;
	/**
	 * Left edge of the visible window in this view's coordinates, supplied by the caller through
	 * setScrollTo.
	 */
	private int mScrollTo;
	/**
	 * The visible window is as wide as the screen minus two y-axis columns; together with
	 * mScrollTo it bounds the ruler and chooses the tooltip side.
	 */
	private int mScrollViewWidth;
	/**
	 * This is the baseline of the first tooltip row.
	 */
	private int mValueMarginTop;
	private int mMarginTop;
	
	/**
	 * Holds the centre x of each data slot, rebuilt on every layout; setValue matches the touch x
	 * against these.
	 */
	private float[] mPointXs;
	/**
	 * Half-width of the hit zone around each point. It only ever grows to the line view's value
	 * radius, and while it is 0 no touch selects a point.
	 */
	private int mRadius;
	
	public RectChartView(Context context,AttributeSet attrs) {
		super(context,attrs);
		mChartData = null;
		mWidth = 0;
		mHeight = 0;
		mXAxisPaint = null;
		mTextPaint = null;
		mRulerLinePaint = null;
		yAxisHeight = 0;
		xTextSpacing = 0;
		mBrokenLineView = null;
		mBrokenLineView2 = null;
		mContext = null;
		mValues = null;
		mIsDrawRulerLine = false;
		mStartX = -1;
		mCurrentX = -1;
		mScrollTo = 0;
		mScrollViewWidth = 0;
		mValueMarginTop = 100;
		mMarginTop = 0;
		mPointXs = null;
		mRadius = 0;
		init(context);
	}
	
	private void init(Context context) {
		mContext = context;
		mMarginTop = context.getResources().getDimensionPixelSize(R.dimen.default_margin_top);
		yAxisHeight = context.getResources().getDimensionPixelSize(R.dimen.axist_y_height)-mMarginTop;
		mScrollViewWidth = AppContext.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.chart_y_width)*2;
		mXAxisPaint = new Paint();
		mTextPaint = new Paint();
		mRulerLinePaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mXAxisPaint.setAntiAlias(true);
		mRulerLinePaint.setAntiAlias(true);
		mRulerLinePaint.setColor(Color.parseColor("#aa9fd7"));
		mRulerLinePaint.setStrokeWidth(4);
		mBrokenLineView2 = new BrokenLineView(context);
		mBrokenLineView = new BrokenLineView(context);
		mBarsView = new BarsView(context);
	}
	
	/**
	 * A null bean is ignored. Both line layers get the same lines, scaled to integerMax and
	 * percentMax respectively. Bars use integerMax.
	 */
	public void setData(ChartDataBean bean,float integerMax, float percentMax){
		if(bean!=null){
			mChartData = bean;
			XAxisBean xAxisBean = bean.getxAxis();
			mXAxisPaint.setStrokeWidth(xAxisBean.getLineWidth());
			mXAxisPaint.setColor(Color.parseColor("#9b9b9b"));
			mTextPaint.setColor(Color.parseColor("#9b9b9b"));
			mTextPaint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.text_size_title));
			mBrokenLineView.setData(bean.getLines(), integerMax, 1);
			mBrokenLineView2.setData(bean.getLines(), percentMax, 2);
			mBarsView.setData(bean.getBars(), integerMax);
			// The width is the unit width times the label count, for example 80 px times 12 labels
			// gives 960 px; the layout params are updated so the next layout uses it.
			mWidth = mContext.getResources().getDimensionPixelSize(R.dimen.x_unit_width)*mChartData.getxAxis().getLabels().length;
			ViewGroup.LayoutParams lParams = getLayoutParams();
			if(lParams != null) {
				lParams.width = mWidth;
				setLayoutParams(lParams);
			}
			invalidate();
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		mWidth = getWidth();
		mHeight = getHeight();
		// initPointx must run before the helpers' onLayout calls, because they receive the
		// mPointXs array it builds.
		initPointx();
		mBrokenLineView.onLayout(mWidth,yAxisHeight,mPointXs);
		mBrokenLineView2.onLayout(mWidth,yAxisHeight,mPointXs);
		mBarsView.onlayout(mWidth,yAxisHeight);
		int radiu = mBrokenLineView.getValueRadiu();
		if(radiu>mRadius) mRadius = radiu;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(mChartData != null){
			int count = canvas.save();
			// Everything is shifted down by the top margin. Grid and labels go first, then bars,
			// then lines, with the ruler and tooltip last so they stay on top.
			canvas.translate(0, mMarginTop);
			drawXAxisLine(canvas);
			drawXAxisText(canvas);
			mBarsView.onDraw(canvas);
			mBrokenLineView.onDraw(canvas);
			mBrokenLineView2.onDraw(canvas);
			int count2 = canvas.save();
			canvas.translate(0, yAxisHeight);
			canvas.restoreToCount(count2);
			drawRulerLine(canvas);
			drawValue(canvas);
			canvas.restoreToCount(count);
		}
	}
	
	private void drawXAxisLine(Canvas canvas){
		for(int i = 0; i<7; i++){
			int saveCount = canvas.save();
			// Each line is the axis line raised by i/6 of the plot height; with yAxisHeight 540
			// lines fall at y 540, 450, down to 0.
			int tmpH = - i*yAxisHeight/6;
			canvas.translate(0, tmpH);
			canvas.drawLine(0, yAxisHeight, mWidth, yAxisHeight, mXAxisPaint);
			canvas.restoreToCount(saveCount);
		}
	}
	
	private void drawXAxisText(Canvas canvas){
		mTextPaint.setColor(Color.parseColor("#9b9b9b"));
		String[] xValues = mChartData.getxAxis().getLabels();
		xTextSpacing = getWidth()/xValues.length;
		Rect bounds = new Rect();
		for(int i=0;i<xValues.length;i++){
			mTextPaint.getTextBounds(xValues[i], 0, xValues[i].length(), bounds);
			int txtWidth = bounds.width();
			// Each label is centred in a slot of width/labelCount, nudged 2 px left, and its
			// baseline sits one text height plus 10 px below the axis. With slot 80 and text width
			// 30, label 2 starts at 160 + 25 - 2 = 183.
			int startX = xTextSpacing*i+(xTextSpacing-txtWidth)/2-2;
			int startY = yAxisHeight+bounds.height()+10;
			canvas.drawText(xValues[i], startX, startY, mTextPaint);
		}
	}
	
	private void drawRulerLine(Canvas canvas){
		if(mIsDrawRulerLine){
			System.out.println("mCurrentX   "+mCurrentX+"  "+yAxisHeight);
			canvas.drawLine(mCurrentX, 0, mCurrentX, yAxisHeight, mRulerLinePaint);
		}
	}
	
	/**
	 * The box is sized from the row with the most characters and grows by text height plus 5 per
	 * row, so all rows fit inside it.
	 */
	private void drawValue(Canvas canvas){
		if(mValues != null&&mValues.length>0){
			Rect tBounds = new Rect();
			String text = mValues[0];
			for(int i=0;i<mValues.length;i++){
				if(mValues[i].length()>text.length()){
					text = mValues[i];
				}
			}
			mTextPaint.getTextBounds(text, 0, text.length(), tBounds);
			Rect bounds = null;
			// The tooltip goes left of the ruler once the ruler passes the middle of the visible
			// window. With mScrollTo 200 and window 600, any x above 500 puts it on the left.
			if(mCurrentX>mScrollTo+mScrollViewWidth/2){
				//x坐标值放在左侧
				bounds = new Rect(-tBounds.width()-25+(int)mCurrentX, tBounds.top+mValueMarginTop-10, (int)mCurrentX-5, tBounds.top+(tBounds.height()+5)*mValues.length+mValueMarginTop+10);
			} else {
				//x坐标值放在右侧
				bounds = new Rect(tBounds.left+10+(int)mCurrentX, tBounds.top+mValueMarginTop-10, tBounds.right+25+(int)mCurrentX, tBounds.top+(tBounds.height()+5)*mValues.length+mValueMarginTop+10);
			}
			mTextPaint.setColor(Color.parseColor("#a0aa9fd7"));
			canvas.drawRect(bounds, mTextPaint);
			mTextPaint.setColor(Color.parseColor("#ffffffff"));
			for(int i=0;i<mValues.length;i++){
				text = mValues[i];
				if(mCurrentX>mScrollTo+mScrollViewWidth/2){
					//x坐标值放在左侧
					canvas.drawText(text, mCurrentX-tBounds.width()-20, mValueMarginTop+(tBounds.height()+5)*i, mTextPaint);
				} else {
					//x坐标值放在右侧
					canvas.drawText(text, mCurrentX+20, mValueMarginTop+(tBounds.height()+5)*i, mTextPaint);
				}
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_MOVE:
			onTouchMove(event);
			break;
		case MotionEvent.ACTION_UP:
			onTouchUp(event);
			break;
		case MotionEvent.ACTION_DOWN:
			onTouchDown(event);
			return true;
		}
		return super.onTouchEvent(event);
	}
	
	private void onTouchDown(MotionEvent event){
		Log.d("fenghl", "ontouch down "+event.getX());
		if(getParent()!=null){
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		mStartX = event.getX();
		mCurrentX = mStartX;
		mIsDrawRulerLine = true;
		setValue();
		invalidate();
	}
	
	private void onTouchMove(MotionEvent event){
		if(getParent()!=null){
			getParent().requestDisallowInterceptTouchEvent(true);
			// The ruler is clamped inside the visible window, to 1 px past its left edge or 3 px
			// before its right edge. With no parent, moves are ignored.
			if(event.getX()<mScrollTo){
				mCurrentX = mScrollTo+1;
			} else if(event.getX()>mScrollTo + mScrollViewWidth){
				mCurrentX = mScrollTo + mScrollViewWidth - 3;
			}else{
				mCurrentX = event.getX();
			}
			setValue();
			invalidate();
		}
	}

	/**
	 * 设置显示的值
	 */
	private void setValue() {
		// A ruler outside every point's hit zone leaves mValues unchanged, so the previous tooltip
		// stays until a new point is hit.
		if(mChartData != null && mPointXs != null && mPointXs.length > 0) {
			int barSize = 0;
			int lineSize = 0;
			if(mChartData.getBars() != null&&mChartData.getBars().size()>0) {
				barSize = mChartData.getBars().size();
			}
			if(mChartData.getLines() != null&&mChartData.getLines().size()>0) {
				lineSize = mChartData.getLines().size();
			}
			if(barSize+lineSize>0){
				int index = -1;
				for(int i=0;i<mPointXs.length;i++){
					// The first point whose open interval of plus or minus mRadius contains the
					// ruler wins.
					if(mCurrentX>mPointXs[i]-mRadius&&mCurrentX<mPointXs[i]+mRadius){
						index = i;
						break;
					}
				}
				if(index>=0){
					// Bars come first and lines after, each row as name:value. A series with no
					// entry at this index shows "--".
					mValues = new String[barSize+lineSize];
					int offset = 0;
					if(barSize>0){
						for(BarBean barBean:mChartData.getBars()){
							if(index<barBean.getData().length){
								mValues[offset] = barBean.getName()+":"+barBean.getData()[index];
							} else {
								mValues[offset] = barBean.getName()+":--";
							}
							offset++;
						}
					}
					if(lineSize>0){
						for(BrokenLineBean lineBean:mChartData.getLines()){
							if(index<lineBean.getData().length){
								mValues[offset] = lineBean.getName()+":"+lineBean.getData()[index];
							} else {
								mValues[offset] = lineBean.getName()+":--";
							}
							offset++;
						}
					}
				}
			}
		}
	}
	
	private void onTouchUp(MotionEvent event) {
		Log.d("fenghl", "ontouch up "+event.getX());
		// Lifting the finger clears both the ruler and the tooltip rows.
		mIsDrawRulerLine = false;
		mValues = null;
		invalidate();
	}
	
	public void setScrollTo(int scrollTo){
		mScrollTo = scrollTo;
	}
	
	/**
	 * 设置x坐标，用于x轴刻度值对应拆线点的值
	 */
	private void initPointx(){
		// Slots are sized from the longest series. With width 600 and 4 points, centres fall at
		// 75, 225, 375 and 525. When every series is empty the array is null, and setValue then
		// never matches.
		if(mChartData != null) {
			int maxSize = 0;
			if(mChartData.getBars() != null&&mChartData.getBars().size()>0) {
				for(BarBean barBean: mChartData.getBars()){
					int size = barBean.getData().length;
					if(size>maxSize) maxSize = size;
				}
			}
			if(mChartData.getLines() != null&&mChartData.getLines().size()>0) {
				for(BrokenLineBean lineBean:mChartData.getLines()){
					int size = lineBean.getData().length;
					if(size>maxSize) maxSize = size;
				}
			}

			if(maxSize>0){
				mPointXs = new float[maxSize];
				for(int i=0;i<maxSize;i++){
					mPointXs[i] = mWidth*i/maxSize+mWidth/maxSize/2;
				}
			}else{
				mPointXs = null;
			}
		}
	}
}
