/*
 * Draws a 300-degree ring gauge open at the bottom: a grey background track, a blue arc whose
 * sweep in degrees is maxValue, and a centred text label taken from time. The setters only store
 * values. start() posts an invalidate, which works from any thread, and onDraw reads the size
 * cached at layout. The colour flag also swaps between two fixed label strings so the text matches
 * its colour.
 */
package com.galdarix.uhome.gasboiler.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ImperfectCircleView extends View {

    private float TEXT_MODDLE_SIZE = 0;
    private float TEXT_SMALL_SIZE = 0;
    private float STROKE = 7;
    /**
     * At 120 degrees, measured clockwise from three o'clock, the 300-degree track runs from lower
     * left over the top to 60 degrees, leaving a 60-degree gap at the bottom.
     */
    private float mStart = 120;
    protected boolean isStop = false;
    /** 圆弧宽度 */
    private float width;
    /** 圆弧高度 */
    private float height;
    private Paint paint;
    private Paint paintScore;
    private Paint paintText1;
    private Paint paintText2;
    private Paint paintBackground;
    private float density;
    private int maxValue = 0;
    private String time = "";
    private boolean isRed = false;

    public ImperfectCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        TEXT_MODDLE_SIZE = dip2px(context, 20);
        TEXT_SMALL_SIZE = dip2px(context, 14);
        density = context.getResources().getDisplayMetrics().density;
        this.context = context;

        paint = new Paint();
        paint.setAntiAlias(true);// 设置画笔为抗锯齿
        paint.setStyle(Paint.Style.STROKE); // 设置画笔风格为空心
        paint.setColor(Color.rgb(6, 118, 213));
        paint.setStrokeWidth(STROKE * 2);

        paintBackground = new Paint();
        paintBackground.setAntiAlias(true);// 设置画笔为抗锯齿
        paintBackground.setStyle(Paint.Style.STROKE); // 设置画笔风格为空心
        paintBackground.setColor(Color.rgb(205, 205, 205));
        paintBackground.setStrokeWidth(STROKE * 2);

        paintScore = new Paint();
        paintScore.setAntiAlias(true);// 设置画笔为抗锯齿
        paintScore.setTextSize(TEXT_MODDLE_SIZE);
        paintScore.setColor(Color.BLACK);

        paintText1 = new Paint();
        paintText1.setAntiAlias(true);// 设置画笔为抗锯齿
        paintText1.setTextSize(TEXT_MODDLE_SIZE);
        paintText1.setColor(Color.BLACK);

        paintText2 = new Paint();
        paintText2.setAntiAlias(true);// 设置画笔为抗锯齿
        paintText2.setTextSize(TEXT_SMALL_SIZE);
        paintText2.setColor(Color.BLACK);

    }

    /**
     * The value is used directly as sweep degrees, so 150 fills half the track and 300 fills all
     * of it.
     */
    public void setValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setTime(String time) {
        this.time = time;

    }

    public void setColor(boolean isRed) {
        this.isRed = isRed;

    }

    /**
     * Same as setValue; neither triggers a redraw.
     */
    public void reset(int maxValue) {
        this.maxValue = maxValue;
    }

    public void start() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircleBackground(canvas);
        drawCircle(canvas);
        drawText(canvas);
    }

    private void drawCircle(Canvas canvas) {
        RectF rectF = new RectF(STROKE, STROKE, width - STROKE, height - STROKE);
        canvas.drawArc(rectF, mStart, maxValue, false, paint);
    }

    private void drawCircleBackground(Canvas canvas) {
        RectF rectF = new RectF(STROKE, STROKE, width - STROKE, height - STROKE);
        canvas.drawArc(rectF, mStart, 300, false, paintBackground);
    }

    private void drawText(Canvas canvas) {
        Rect rect = new Rect();
        // Only the first character is measured, for vertical centring; an empty time measures nothing.
        paintScore.getTextBounds(time, 0, Math.min(1, time.length()), rect);
        if (isRed) {
            // -65536 is 0xFFFF0000, opaque red. The red state turns the label 安全 into 危险 and the
            // black state turns it back, changing the stored time field itself.
            paintScore.setColor(-65536);
            if (time.equals("安全")){
                time = "危险";
            }
        } else {
            paintScore.setColor(Color.BLACK);
            if (time.equals("危险")){
                time = "安全";
            }
        }
        // Labels longer than five characters switch to the smaller text size.
        if (time.length()>5){
            paintScore.setTextSize(TEXT_SMALL_SIZE);
        }
        // Centred horizontally by measured width, with the baseline half the first character's
        // height below the middle.
        canvas.drawText(time, width / 2 - paintScore.measureText(time) / 2, height / 2 + rect.height() / 2, paintScore);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for the draw methods; both are 0 until the first layout.
        width = getWidth();
        height = getHeight();

    }

    public int dip2px(Context context, float dpValue) {
        this.density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    private Context context;
}
