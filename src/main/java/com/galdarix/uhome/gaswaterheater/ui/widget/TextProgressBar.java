/*
 * Draws a progress bar whose label follows the end of the filled part. Once progress passes 15
 * percent the label is white and sits just inside the fill; before that it is black and sits just
 * past it. Each setter triggers a redraw.
 */
package com.galdarix.uhome.gaswaterheater.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class TextProgressBar extends ProgressBar {

    private String text="HP";
    private Paint textPaint;
    
    public TextProgressBar(Context context) {
    	super(context);
    	// Every constructor sets up the same 33-pixel white paint, so onDraw has a paint whichever
    	// constructor inflated the view.
    	textPaint = new Paint();
        textPaint.setTextSize(33);
        textPaint.setColor(Color.parseColor("#ffffff"));
    }
    
    public TextProgressBar(Context context, AttributeSet attrs) {        
    	super(context, attrs);
    	textPaint = new Paint();
        textPaint.setTextSize(33);
        textPaint.setColor(Color.parseColor("#ffffff"));
   }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint = new Paint();
        textPaint.setTextSize(33);
        textPaint.setColor(Color.parseColor("#ffffff"));
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	Rect rect = new Rect();
 	    textPaint.getTextBounds(text, 0, text.length(), rect);
 	    // rect.left plus the width is the right edge of the text measured from its start, so it
 	    // serves as the text width.
 	    int w = rect.left + rect.width();
 	    	float x ;
 	    	if((float)getProgress()/getMax()>0.15){
 	    		// Example: width 300, max 100, progress 50 gives 0.5 > 0.15, so x = 3 × 50 − w =
 	    		// 150 − w, and the text ends at the fill's edge.
 	    		x = getWidth() / (getMax()*1.0f)*getProgress() - w;
 	    		textPaint.setColor(Color.parseColor("#ffffff"));
 	    	}else {
 	    		// On the same bar, progress 10 gives 0.1, which is not above 0.15, so x = 30 and
 	    		// the text starts right after the fill.
 	    		x= getWidth() / (getMax()*1.0f)*getProgress();
 	    		textPaint.setColor(Color.parseColor("#000000"));
 	    	}
 	    	// Text bounds are measured from the baseline, so subtracting their centre from half
 	    	// the height centres the text vertically.
 	    	float y = getHeight() / 2f - rect.centerY();
 	    canvas.drawText(text,x, y, textPaint);
    }
    
    public synchronized void setText(String text) {
        this.text = text;
        drawableStateChanged();
        invalidate();
    }

    public void setTextSize(int textSize){
        textPaint.setTextSize(textSize); 
        drawableStateChanged();
        invalidate();
    }

    public void setTextColor(int color){
    	textPaint.setColor(color); 
    	drawableStateChanged();
    	invalidate();
    }
}
