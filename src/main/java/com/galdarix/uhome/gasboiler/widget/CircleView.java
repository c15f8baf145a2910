/*
 * Draws a circular score gauge: a grey full ring, a blue arc that grows clockwise from the top,
 * the score with a unit character, an optional run-time line and a centred row of up to five
 * stars. setValue stores the target score and star count. start() clears isStop and posts a
 * message whose handler launches a worker thread; that thread raises mSweep by one degree every
 * TIME_STEP ms, updates valueText and calls postInvalidate until the arc reaches the target or
 * stop()/reset() set isStop. mSweep is written by the worker under the view's monitor and read by
 * onDraw on the UI thread.
 */
package com.galdarix.uhome.gasboiler.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.galdarix.uhome.gasboiler.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CircleView extends View {

    private float TEXT_BIG_SIZE = 0;
    private float TEXT_MODDLE_SIZE = 0;
    private float TEXT_SMALL_SIZE = 0;
    private float STROKE = 7;
    /**
     * Canvas angles run clockwise from three o'clock, so -90 starts both arcs at twelve o'clock.
     */
    private float mStart = -90;
    private volatile int mSweep = 0;
    private float currentScore = 0;
    protected volatile boolean isStop = true;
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
    private float maxValue = 0;
    private volatile String valueText = "0";
    private Bitmap bitmap;
    private int starSum = 0;
    private String time = null;
    private long TIME_STEP = 2;
    private Context context;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        TEXT_BIG_SIZE = dip2px(context, 45);
        TEXT_MODDLE_SIZE = dip2px(context, 20);
        TEXT_SMALL_SIZE = dip2px(context, 12);
        density = context.getResources().getDisplayMetrics().density;
        this.context = context;

        bitmap = small(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.service_star));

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
        paintScore.setTextSize(TEXT_BIG_SIZE);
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
     * Maps the score to a star count in steps of 20, with each upper bound inclusive: 20 gives 1,
     * 45 gives 3 and 100 gives 5, while 0, negatives and values above 100 give none. Nothing is
     * redrawn here, so the new stars appear on the next draw.
     */
    public void setValue(float maxValue) {
        this.maxValue = maxValue;
        if (maxValue > 0 && maxValue <= 20) {
            starSum = 1;
        } else if (maxValue > 20 && maxValue <= 40) {
            starSum = 2;
        } else if (maxValue > 40 && maxValue <= 60) {
            starSum = 3;
        } else if (maxValue > 60 && maxValue <= 80) {
            starSum = 4;
        } else if (maxValue > 80 && maxValue <= 100) {
            starSum = 5;
        } else {
            starSum = 0;
        }
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void stop() {
        isStop = true;
        invalidate();
    }

    /**
     * Holds the same monitor as the worker's step, so the sweep is zeroed between increments
     * rather than during one. valueText keeps its last number until the next step.
     */
    public synchronized void reset() {
        mSweep = 0;
        isStop = true;
        invalidate();
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the view, so
     * the message makes that thread launch the worker.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 逐步增加弧度直到达到目标值
            new Thread() {
                @Override
                public void run() {
                    while (!isStop) {
                        if (!isStop) {
                            SystemClock.sleep(TIME_STEP);
                            synchronized (CircleView.this) {
                                // The target in degrees is maxValue/100*360. For example, 50 gives
                                // 180, so the loop runs about 180 steps of TIME_STEP ms plus sleep
                                // overshoot, then breaks.
                                if (!isStop && mSweep < (maxValue / 100 * 360)) {
                                    mSweep++;
                                    // This is integer arithmetic: mSweep 7 gives 700/360 = 1 and
                                    // mSweep 180 gives 50, so the shown score is truncated before
                                    // getMath4s5r sees it.
                                    valueText = getMath4s5r(mSweep * 100 / 360) + "";
                                    // postInvalidate is used because this runs off the UI thread.
                                    postInvalidate();
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }
            }.start();

        }
    };

    public void start() {
        isStop = false;
        handler.sendMessage(handler.obtainMessage());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircleBackground(canvas);
        drawCircle(canvas);
        drawText(canvas);
        drawBitmap(canvas);
    }

    private void drawCircle(Canvas canvas) {
        // Insetting by STROKE keeps the 2×STROKE-wide line inside the view, since a stroke is
        // centred on the oval's edge.
        RectF rectF = new RectF(STROKE, STROKE, width - STROKE, height - STROKE);
        canvas.drawArc(rectF, mStart, mSweep, false, paint);
    }

    private void drawCircleBackground(Canvas canvas) {
        RectF rectF = new RectF(STROKE, STROKE, width - STROKE, height - STROKE);
        canvas.drawArc(rectF, mStart, 360, false, paintBackground);
    }

    private void drawText(Canvas canvas) {
        String text = "分";// 分
        canvas.drawText(
                text,
                (width / 2 + paintScore.measureText(valueText) / 3 + dip2px(5)),
                (height / 2), paintText1);

        // A single-digit score is shifted left of centre by two thirds of its width, and a longer
        // one starts near the left third. Both stay left of the unit character drawn at width/2
        // plus a third of the score's width plus 5dp.
        if (valueText.length() == 1) {
            canvas.drawText(valueText, width / 2 - paintScore.measureText(valueText) / 3 * 2, height / 2, paintScore);
        } else {
            canvas.drawText(valueText, width / 3 - paintScore.measureText(valueText) / 4, height / 2, paintScore);
        }
        if (time != null && (!time.equals(""))) {
            String timeText = "已运行:" + time + "h";
            // The baseline is three star heights below centre, under the star row, which starts
            // one star height below centre.
            canvas.drawText(timeText, width / 2 - paintText2.measureText(timeText) / 2, height / 2 + bitmap.getHeight()
                    * 3, paintText2);
        }

    }

    private void drawBitmap(Canvas canvas) {
        for (int i = 0; i < starSum; i++) {
            // x starts half the leftover width in, so the row of starSum stars is centred. For
            // example, width 300, a 28 px star and 3 stars give (300-84)/2 = 108, then 136 and
            // 164.
            canvas.drawBitmap(bitmap, ((width - bitmap.getWidth() * starSum) / 2) + (bitmap.getWidth() * i),
                    height / 2 + bitmap.getHeight(), null);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for the draw methods; both stay 0 until the first layout.
        width = getWidth();
        height = getHeight();

    }

    /**
     * Rounds half away from zero through a BigDecimal built from the float's decimal string, so
     * 2.5 gives 3 and -2.5 gives -3. An input of exactly 0 returns 0 without allocating.
     */
    public static int getMath4s5r(float input) {
        int back = 0;
        if (0 != input) {
            BigDecimal b = new BigDecimal(String.valueOf(input));
            back = b.setScale(0, RoundingMode.HALF_UP).intValue();
        }
        return back;
    }

    /**
     * Rounds positive values to the nearest pixel: 45dp at density 2 is 90.5, truncated to 90. It
     * also refreshes the density field.
     */
    public int dip2px(Context context, float dpValue) {
        this.density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Unlike the public overload, this keeps the fraction: 5dp at density 2 gives 10.5.
     */
    private float dip2px(float dp) {
        this.density = getResources().getDisplayMetrics().density;
        return dp * density + 0.5f;
    }

    /**
     * Returns a new filtered bitmap scaled to 70% in each direction, so 40×40 becomes about 28×28.
     * The source bitmap is left as is.
     */
    private static Bitmap small(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(0.7f, 0.7f); // 长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizeBmp;
    }
}
