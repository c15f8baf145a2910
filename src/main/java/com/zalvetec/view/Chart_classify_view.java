/*
 * Draws seven vertical-axis labels from 0 to a maximum, as integers or with a ".00%" suffix,
 * aligned left or right in the view. setMax sets the value and format, and setRight the alignment.
 * onLayout records the width that right alignment needs.
 */
package com.zalvetec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 图片纵坐标的显示控件
 */
public class Chart_classify_view extends View {
	/**
	 * setMax's type must be one of these two; any other value makes onDraw draw nothing.
	 */
	private final int TYPE_INTEGER = 0;// 整数显示
	private final int TYPE_PERCENT = 1;// 百分比显示
	int max = 0;// 总指
	int width = 0;
	int height = 0;
	int type = 0;// 显示类型
	Paint paint;// 画笔
	
	private int mTextPaddingRight = 0;//避免最大值的标记在最右边时被截断的问题
									  //所以向左偏移一点使得可以显示完全
	
	boolean isRight=false;//默认靠左显示
	

	public Chart_classify_view(Context context) {
		this(context, null);
	}

	public Chart_classify_view(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This constructor creates the paint. The context-only constructor delegates here and
		// the three-argument one sets up the same paint.
		this.paint = new Paint();
		this.paint.setTextSize(20);
		this.paint.setARGB(255, 190, 190, 190);
		this.paint.setStrokeWidth(2);

	}

	public Chart_classify_view(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.paint = new Paint();
		this.paint.setTextSize(20);
		this.paint.setARGB(255, 190, 190, 190);
		this.paint.setStrokeWidth(2);
	}

	/**
	 * Neither setter requests a redraw, so new values appear on the next draw.
	 */
	public void setMax(int max, int type) {
		this.max = max;
		this.type = type;
	}
	
	public void setRight(boolean flag){
		this.isRight=flag;
	}
	
	/**
	 * The padding is subtracted from the right edge only for right-aligned integer labels.
	 */
	public void setTextPaddingLeft(int padding){
		mTextPaddingRight = padding;
	}

	private void drawInteger(Canvas canvas) {
		if(isRight){
			int y = 320;
			// Seven labels run from 0 to max in sixths of max, each truncated to an integer: max
			// 100 gives 0, 16, 33 … 100. Baselines are fixed at 320, 270 … 20 whatever
			// the view height.
			for (int i = 0; i < 7; i++) {
				Rect rect=new Rect();
				// Each label is measured so its right edge lands at the view width minus the
				// padding.
				paint.getTextBounds(max*i/6+"", 0, (max*i/6+"").length(), rect);
				int strwid=rect.width();
				canvas.drawText(max*i/6+"",this.width-strwid-mTextPaddingRight,y,paint);
				y = y - 50;
			}
		}else {
			int y = 320;
			for (int i = 0; i < 7; i++) {
				canvas.drawText(max*i/6+"",0,y,paint);
				y = y - 50;
			}
		}
	}

	private void drawPercent(Canvas canvas) {
		if(isRight){
			int y = 320;
			for (int i = 0; i < 7; i++) {
				Rect rect=new Rect();
				// These use the same sixths as the integer labels with ".00%" appended, so the
				// decimals are always zero: max 50 gives 0.00%, 8.00%, 16.00%, 25.00%, 33.00%,
				// 41.00%, 50.00%. Right-aligned labels here end at the full width.
				paint.getTextBounds(max*i/6 + ".00%", 0, (max*i/6 + ".00%").length(), rect);
				int strwid=rect.width();
				canvas.drawText(max*i/6 + ".00%",this.width-strwid,y,paint);
				y = y - 50;
			}
		}else {
			int y = 320;
			for (int i = 0; i < 7; i++) {
				canvas.drawText(max*i/6 + ".00%",0,y,paint);
				y = y - 50;
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if(this.type == TYPE_INTEGER){
			drawInteger(canvas);
		}else if(this.type == TYPE_PERCENT){
			drawPercent(canvas);
		}
		
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Right alignment measures against this width, which stays 0 until the first layout.
		this.width = this.getWidth();
		this.height = this.getHeight();
		System.out.println("width-=======" + this.width);
	}
	
}
