/*
 * Draws an animated circular dial: a grey outer ring, a fixed ring of 120 radial tick lines, and a
 * rotating group made of a small dot and a 210° gradient arc that ends at that dot. A worker
 * thread sleeps mSleepTime ms and posts message 0 to a main-looper Handler. Each message advances
 * mStartRotateCount, adjusts speed and colours according to the mode flags, and calls invalidate
 * so onDraw redraws at the new angle. The accelerate and decelerate calls start the loop
 * themselves when it is stopped, stopRotate ends it on a later tick, and pause/resume only make
 * the handler ignore ticks.
 */
package com.galdarix.uhome.gaswaterheater.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class CircleView extends View {
    private static final String TAG = CircleView.class.getSimpleName();
    private Paint mPaint;
    /**
     * Tick counter; the rotating group is drawn at mStartRotateCount * mRotateDegree degrees.
     */
    private float mStartRotateCount;
    private float mRotateDegree;
    private float mOneRound;
    private int mHalfWidth;
    private int mOuterMargin = 13;
    private int mOuterCircleWidth = 3;
    private int mLineLength = 33;
    private float mLineCount = 120;
    private float mLineDegree;
    private RectF mRectF;
    private int mSmallCircleRadio = 15;
    /**
     * Milliseconds the worker sleeps between ticks, so a smaller value means faster rotation; the
     * handler writes it and the worker loop rereads it on each pass.
     */
    private int mSleepTime = 40;
    private boolean mStartRotateFlag;
    private boolean mStopRotateFlag;
    private boolean mStartAcceleratedRotateFlag;
    private boolean mStartDeceleratedRotateFlag;
    private int mStartAcceleratedCount;
    private int mStartDeceleratedCount;
    private int mBaseNumber = 4;
    private Thread mThread;
    private int mStopCount = 6;
    /**
     * Starts true so the accelerate and decelerate entry points see that no worker is running;
     * volatile because the worker thread polls it.
     */
    private volatile boolean mStopFlag = true;

    private boolean mPauseFlag = false;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // While paused, ticks are dropped, so the count and angle freeze even though the
            // worker keeps posting.
            if(mPauseFlag){
                return;
            }
            if (msg.what == 0) {
                mStartRotateCount++;
                if (mStartRotateFlag && !mStartAcceleratedRotateFlag && !mStartDeceleratedRotateFlag) {
                    mShaderColors = new int[]
                            {0xFF38C9BA,
                                    0xCC38C9BA,
                                    Color.parseColor("#32beff"),
                                    0x00000000};
                }

                // Acceleration ramp over one turn: with mOneRound 476 the sleep drops at ticks 0,
                // 119, 238, 357 and 476 to 10, 7, 4, 2 and 1 ms. startAcceleratedRotate resets the
                // counter to -1, so the first tick lands exactly on 0, and every fraction of 476
                // is a whole number, so the equality tests can match.
                if (mStartAcceleratedRotateFlag) {
                    mStartAcceleratedCount++;
                    if (mStartAcceleratedCount == 0 * mOneRound) {
                        mShaderColors = new int[]
                                {Color.parseColor("#32beff"),
                                        Color.parseColor("#32beff"),
                                        Color.parseColor("#32beff"),
                                        0x00000000};
                        mSleepTime = 10;
                    }
                    if (mStartAcceleratedCount == 0.25 * mOneRound) {
                        mSleepTime = 7;
                    }
                    if (mStartAcceleratedCount == 0.50 * mOneRound) {
                        mSleepTime = 4;
                    }
                    if (mStartAcceleratedCount == 0.75 * mOneRound) {
                        mSleepTime = 2;
                        mShaderColors = new int[]
                                {Color.parseColor("#005aaa"),
                                        Color.parseColor("#005aaa"),
                                        0x2238C9BA,
                                        0x00000000};
                    }
                    if (mStartAcceleratedCount == 1.0 * mOneRound) {
                        mSleepTime = 1;
                    }
                }
                // Mirror of the ramp above, slowing through 5, 10, 15, 20 and finally the base 40
                // ms at the same tick counts.
                if (mStartDeceleratedRotateFlag) {
                    mStartDeceleratedCount++;
                    if (mStartDeceleratedCount == 0 * mOneRound) {
                        mSleepTime = 5;
                        mShaderColors = new int[]
                                {0xFF38C9BA,
                                        0xCC38C9BA,
                                        0x2238C9BA,
                                        0x00000000};
                    }
                    if (mStartDeceleratedCount == 0.25 * mOneRound) {
                        mSleepTime = 10;
                    }
                    if (mStartDeceleratedCount == 0.50 * mOneRound) {
                        mSleepTime = 15;
                    }
                    if (mStartDeceleratedCount == 0.75 * mOneRound) {
                        mSleepTime = 20;
                    }
                    if (mStartDeceleratedCount == 1.0 * mOneRound) {
                        mSleepTime = 40;
                    }

                    if (mStartRotateCount % mOneRound == 0) {

                    }
                }

                // Stopping waits until the count is 2 past a whole turn (2, 478, 954…), then sets
                // mStopFlag so the worker loop exits; only messages already queued are still
                // handled.
                if (mStopRotateFlag) {
                    if ((mStartRotateCount - 2) % mOneRound == 0) {
                        mStopFlag = true;
                    }
                }

                invalidate();
            }
        }
    };
    int[] mShaderColors;
    private LinearGradient mShader;

    public CircleView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mRectF = new RectF();

        // With 120 lines this gives 360/119 ≈ 3.025° between ticks, a rotation step of a quarter
        // of that (≈ 0.756°), and 119 * 4 = 476 steps per full turn.
        mLineDegree = (360f / (mLineCount - 1));
        mRotateDegree = mLineDegree / mBaseNumber;
        mOneRound = (mLineCount - 1) * mBaseNumber;

        mShaderColors = new int[]
                {0xFF38C9BA,
                        0xCC38C9BA,
                        0x2238C9BA,
                        0x00000000};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The smaller side wins, so a 400 x 600 request measures 400 x 400 and mHalfWidth becomes
        // 200.
        int w = getDefaultSize(MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec);
        int h = getDefaultSize(MeasureSpec.getSize(heightMeasureSpec), heightMeasureSpec);

        // keep the view square
        int realWH = w > h ? h : w;
        setMeasuredDimension(realWH, realWH);
        mHalfWidth = realWH / 2;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // All coordinates below are relative to the centre, with negative y pointing up.
        canvas.translate(mHalfWidth, mHalfWidth);

        // 画外背景圆圈
        mPaint.setShader(null);
        mPaint.setColor(Color.parseColor("#c9c9c9"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mOuterCircleWidth);
        canvas.drawCircle(0, 0, mHalfWidth - mOuterMargin, mPaint);

        // 画背景线
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(5);
        // Tick lines start two margins plus the ring width inside the edge; with mHalfWidth 200
        // they run from y = -171 to -138.
        int lineStartY = -mHalfWidth + mOuterMargin + mOuterCircleWidth + mOuterMargin;
        for (int i = 0; i < mLineCount; i++) {
            canvas.save();
            // Each line is drawn pointing up and then rotated by its index; save/restore keeps the
            // rotations from adding up.
            canvas.rotate(i * mLineDegree);
            canvas.drawLine(0, lineStartY, 0, lineStartY + mLineLength, mPaint);
            canvas.restore();
        }

        canvas.save();
        // Only the dot and the arc are rotated, because the background was drawn before this save.
        canvas.rotate(mStartRotateCount * mRotateDegree);
        if (mShaderColors != null) {
            mPaint.setColor(mShaderColors[0]);
        }

        // 画小圆形
        int smallCircleToCenterLength = lineStartY + mLineLength + mSmallCircleRadio - 2;
        // For -125 this gives (-108.3, -62.5), which lies in the 210° canvas direction, where the
        // arc ends.
        double smallCircleX = -(Math.sin(Math.toRadians(-120)) * smallCircleToCenterLength);
        double smallCircleY = -(Math.cos(Math.toRadians(-120)) * smallCircleToCenterLength);
        canvas.drawCircle((float) smallCircleX, (float) smallCircleY, mSmallCircleRadio, mPaint);

        // 画预览圆弧背景
        mPaint.setStrokeWidth(mSmallCircleRadio - 4);
        mPaint.setStyle(Paint.Style.STROKE);
        // Built from the negative distance, so left/top are -123 and right/bottom 123: a circle of
        // radius 123, 2 px inside the dot centre.
        mRectF.left = smallCircleToCenterLength + 2;
        mRectF.top = mRectF.left;
        mRectF.right = -smallCircleToCenterLength - 2;
        mRectF.bottom = mRectF.right;

        // For -125 the gradient end is (125, 0), the arc's 0° start, so colour 0 sits at the dot
        // and the colours fade toward the arc's start.
        double shaderStopX = -(Math.sin(Math.toRadians(-270)) * (smallCircleToCenterLength));
        double shaderStopY = -(Math.cos(Math.toRadians(-270)) * (smallCircleToCenterLength));
        // A new shader is built every frame because the handler can swap the colour array on any
        // tick.
        if (mShaderColors != null) {
            mShader = new LinearGradient((float) smallCircleX, (float) smallCircleY, (float) shaderStopX, (float) shaderStopY, mShaderColors, null, Shader.TileMode.MIRROR);
        }
        mPaint.setShader(mShader);
        // A positive sweep runs clockwise from 3 o'clock, so 210° ends exactly at the dot.
        canvas.drawArc(mRectF, 0, 210, false, mPaint);

        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d("DEBUG_VIEW", "onDetachedFromWindow");
        // SystemClock.sleep does not throw on interrupt, so the worker exits through its own
        // isInterrupted or mStopFlag check after the current sleep.
        if (mThread != null) {
            mStopFlag = true;
            mThread.interrupt();
            mThread = null;
        }
    }

    public void startRotate() {
        Log.d("DEBUG_VIEW", "startRotate");
        // Starting at -1 makes the first tick draw at angle 0.
        mStartRotateCount = -1;
        mStartRotateFlag = true;
        mStopRotateFlag = false;
        mStopFlag = false;
        mStartAcceleratedRotateFlag = false;
        mStartDeceleratedRotateFlag = false;
        mSleepTime = 40;
        mPauseFlag = false;

        // ticks the animation on the main thread until the stop flag is set
        mThread = new Thread(() -> {
            while (mStopFlag != true && !Thread.currentThread().isInterrupted()) {
                SystemClock.sleep(mSleepTime);
                mHandler.sendEmptyMessage(0);
            }
        });
        mThread.start();
    }

    public void pauseRotate() {
        Log.d("DEBUG_VIEW", "pauseRotate");
        // The worker keeps running; only the handler ignores its ticks.
        mPauseFlag = true;
    }

    public void resumeRotate() {
        Log.d("DEBUG_VIEW", "resumeRotate");
        mPauseFlag = false;
    }

    public void stopRotate() {
        Log.d("DEBUG_VIEW", "stopRotate");
        // This does not halt at once: mSleepTime is left as it is, so a partly finished ramp keeps
        // its current speed until the handler reaches the stop point.
        mStopRotateFlag = true;
        mStartAcceleratedRotateFlag = false;
        mStartDeceleratedRotateFlag = false;
        mStartRotateFlag = false;
    }


    public void startAcceleratedRotate() {
        Log.d("DEBUG_VIEW", "startAcceleratedRotate");
        // startRotate resets all flags first, and the assignments below then switch the running
        // loop into acceleration.
        if (mStopFlag) {
            startRotate();
        }

        mStartAcceleratedCount = -1;
        mStartAcceleratedRotateFlag = true;
        mStartDeceleratedRotateFlag = false;
        mStopRotateFlag = false;
        mPauseFlag = false;
    }

    public void startDeceleratedRotate() {
        Log.d("DEBUG_VIEW", "startDeceleratedRotate");
        if (mStopFlag) {
            startRotate();
        }
        // The -1 reset lets the first tick match the 0-tick step of the deceleration ramp.
        mStartDeceleratedCount = -1;
        mStartAcceleratedRotateFlag = false;
        mStartDeceleratedRotateFlag = true;
        mStopRotateFlag = false;
    }
}
