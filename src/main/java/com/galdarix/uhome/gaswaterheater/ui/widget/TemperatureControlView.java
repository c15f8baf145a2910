/*
 * Draws a temperature picker made of a gradient arc, or a bar when mHasAngle is false, with a
 * thumb and one dot per level, and lets the user drag the thumb to pick a value. onMeasure sizes
 * the view and sets mPlateRadius and mInnerArcRadius from the width, and onDraw uses both.
 * drawThumb records the thumb centre, which onTouchEvent uses to decide whether a touch grabs the
 * thumb. A drag maps touch x to an angle, rounds it to a level, and passes level - mMinLevel +
 * mMinValue to the listener. setValues and setCurrentValue rebuild the level range and thumb angle
 * from outside.
 */
package com.galdarix.uhome.gaswaterheater.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * Same level model as TemperatureControlLineView but with 20 levels by default. Levels 2..17 map
 * to 35..50, at 120 / 19 ≈ 6.32° per level.
 */
public class TemperatureControlView extends View {

    private static final String TAG = "TemperatureControlView";

    private Paint mPaint;
    private RectF mPlateRect;
    private Shader mPlateShader;
    private float mPlateRadius;
    /**
     * A level angle θ is drawn at (-R cos θ, R sin θ) from the top-centre origin, so larger angles
     * sit further right. The default 30..150 span is symmetric about 90°, so drawArc's convention
     * gives the same curve.
     */
    private double mPlateStartAngle = 30.0;
    private double mPlateSweepAngle = 120.0;
    private boolean mHasAngle = true;
    private PointF mThumbCenterPoint;
    /**
     * During a drag this holds the unsnapped finger angle. The min and max angles bound what a
     * drag may set.
     */
    private double mThumbCurrentAngle;
    private double mThumbMinAngle;
    private double mThumbMaxAngle;
    private float mInnerArcRadius;

    private float mPlateRingWidth;
    private float mThumbRadius;
    private float mBigDotRadius;
    private float mSmallDotRadius;
    private float mInnerArcGap;
    /**
     * Inward shift of the selected dot.
     */
    private float mDotOffset;

    private int mThumbColor = 0xFF38C9BA;
    private int mBigDotColor = 0xFF868686;
    private int mSmallDotColor = 0xFFE0E0E0;
    private int mLastDotColor =  0xFFFB1917;

    private int mCurrentLevel;
    /**
     * mLevelCount = mMaxLevel + 3 leaves two padding levels at each end. setValues recomputes
     * the count and the top level.
     */
    private int mLevelCount = 20;
    private int mMinLevel = 2;
    private int mMaxLevel = 17;

    private float mMinValue = 35.0f;
    private float mMaxValue = 50.0f;

    private OnValueChangedListener mOnValueChangedListener;

    private Scroller mScroller;

    public TemperatureControlView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public TemperatureControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemperatureControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * All cached angles include the start angle, so each is rebuilt here.
     */
    public void setPlateStartAngle(double mPlateStartAngle){
        this.mPlateStartAngle = mPlateStartAngle;
        mThumbMinAngle = calcAngle(mMinLevel);
        mThumbMaxAngle = calcAngle(mMaxLevel);
        mThumbCurrentAngle = calcAngle(mCurrentLevel);
        // The plate radius follows the start angle; onMeasure works it out again.
        requestLayout();
        invalidate();
    }

    /**
     * Sweep changes the degrees per level but not the radius, so no new layout is needed.
     */
    public void setPlateSweepAngle(double mPlateSweepAngle){
        this.mPlateSweepAngle = mPlateSweepAngle;
        mThumbMinAngle = calcAngle(mMinLevel);
        mThumbMaxAngle = calcAngle(mMaxLevel);
        mThumbCurrentAngle = calcAngle(mCurrentLevel);
        invalidate();
    }

    public void setHasAngle(boolean mHasAngle){
        this.mHasAngle = mHasAngle;
        invalidate();
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mPaint = new Paint();
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        mPlateRingWidth = dp2px(4.0f);
        mThumbRadius = dp2px(12.0f);
        mBigDotRadius = dp2px(3.0f);
        mSmallDotRadius = dp2px(2.5f);
        mInnerArcGap = dp2px(10.0f);
        mDotOffset = dp2px(4);

        mPlateRect = new RectF();
        mThumbCenterPoint = new PointF();

        // calcAngle(int) needs only the angle fields, so this is valid before measuring.
        mThumbMinAngle = calcAngle(mMinLevel);
        mThumbMaxAngle = calcAngle(mMaxLevel);
        mThumbCurrentAngle = mThumbMinAngle;
        mCurrentLevel = mMinLevel;

        mScroller = new Scroller(context);

        Log.d(TAG, "TemperatureControlView -> init: " + mThumbCurrentAngle + "," + mThumbMinAngle + "," + mThumbMaxAngle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width ;
        int height;

        // Without a fixed width the screen width is used and padding is ignored.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            width = getResources().getDisplayMetrics().widthPixels;
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        }

        // The height always allows for the lower half of the arc plus 50dp, even in bar mode.
        height = (int) (width / 2 + dp2px(50.0f));

        // Example: width 720 and start 30° give offset 360 - 311.8 ≈ 48 and radius 408. The arc
        // ends are then at x ≈ ±353, inside the half-width.
        float offset = (float) (width / 2 - (Math.cos(Math.toRadians(mPlateStartAngle)) * width / 2));
        mPlateRadius = width / 2 + offset;

        // Dots go on an inner arc, clear of the thumb radius, a 10dp gap and the small-dot radius.
        mInnerArcRadius = mPlateRadius - mThumbRadius - mInnerArcGap - mSmallDotRadius;

        setMeasuredDimension(width, height);
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawPlate(canvas);
        drawThumb(canvas);
        drawDots(canvas);
    }

    private void drawPlate(Canvas canvas){
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mPlateRingWidth);
        // The gradient goes cool to warm from (-R, 0) to (R, R) and is rebuilt on each draw.
        mPlateShader = new LinearGradient(-mPlateRadius, 0, mPlateRadius, mPlateRadius,
                new int[]{ 0xFF3CBBEE, 0xFF3CC0E9, 0xFF3DC7E0, 0xFF37CDD1, 0xFF6BC890, 0xFFB4AF4F, 0xFFE29929, 0xFFFD7514, 0xFFFD5916},
                null, Shader.TileMode.CLAMP);
        mPaint.setShader(mPlateShader);

        canvas.save();
        // The origin moves to the top-centre point, and drawThumb and drawDots use the same
        // origin.
        canvas.translate(getWidth() / 2, 0);
        if(mHasAngle){
            mPlateRect.set(-mPlateRadius, -mPlateRadius, mPlateRadius, mPlateRadius);
            canvas.drawArc(mPlateRect, (float)mPlateStartAngle, (float)mPlateSweepAngle, false, mPaint);
        }else {
            // This is a stroked rectangle straddling the top edge, so its lower side at y =
            // 2·mThumbRadius is the visible bar.
            mPlateRect.set(-mPlateRadius, -mThumbRadius * 2, mPlateRadius, mThumbRadius * 2);
            canvas.drawRect(mPlateRect, mPaint);
        }
        canvas.restore();
    }

    private void drawThumb(Canvas canvas){
        canvas.save();
        canvas.translate(getWidth() / 2, 0);

        double radian = Math.toRadians(mThumbCurrentAngle);

        // Same placement as the arc, so the thumb always lies on the ring.
        float cx = (float) -(mPlateRadius * Math.cos(radian));
        float cy = (float) (mPlateRadius * Math.sin(radian));
        mPaint.setShader(null);
        mPaint.setColor(mThumbColor);
        mPaint.setStyle(Paint.Style.FILL);

        if(mHasAngle){
            canvas.drawCircle(cx, cy, mThumbRadius, mPaint);
            mThumbCenterPoint.set(cx, cy);
        }else {
            canvas.drawCircle(cx, mThumbRadius * 2, mThumbRadius, mPaint);
            // In bar mode the thumb keeps its x but sits on the bar.
            mThumbCenterPoint.set(cx, mThumbRadius * 2 );
        }

        canvas.restore();
    }

    private void drawDots(Canvas canvas){
        canvas.save();
        canvas.translate(getWidth() / 2, 0);
        mPaint.setShader(null);
        mPaint.setStyle(Paint.Style.FILL);

        double anglePerLevel = calcAnglePerLevel();
        double radian;
        float radius;
        boolean isSmallDot;
        float fx, fy;
        // Two padding levels are skipped at each end. With 20 levels, dots are drawn for i =
        // 2..17, one per level.
        for (int i = 2; i < mLevelCount - 2; i ++) {
             radian = Math.toRadians(mPlateStartAngle + i * anglePerLevel);
             radius = mInnerArcRadius;
             isSmallDot = i % 2 == 0 ;
            // The selected dot uses the thumb colour and moves inward by mDotOffset. Its size
            // still follows parity.
            if (i == mCurrentLevel) {
                mPaint.setColor(mThumbColor);
                Log.d(TAG, "TemperatureControlView -> drawDots: " + mThumbCurrentAngle % anglePerLevel);
                radius = mInnerArcRadius - mDotOffset;
            } else if (i == mLevelCount - 3) {
                mPaint.setColor(mLastDotColor);
            } else {
                mPaint.setColor(isSmallDot ? mSmallDotColor : mBigDotColor);

            }
            // Even levels get small pale dots and odd levels get larger grey dots.
            float dotRadius = isSmallDot ? mSmallDotRadius : mBigDotRadius;
             fx =  -(float) (radius * Math.cos(radian));
             fy =  (float) (radius * Math.sin(radian));
            if (mHasAngle) {
                canvas.drawCircle(fx, fy, dotRadius, mPaint);
            } else {
                // In bar mode only x follows the inner-arc position, and the dots line the top
                // edge at their own radius.
                canvas.drawCircle(fx, dotRadius, dotRadius, mPaint);
            }
        }

        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float downX = event.getX();
                float downY = event.getY();
                // The touch is shifted into the drawing's origin and compared with the centre from
                // the last draw.
                float dx = Math.abs(-getWidth() / 2 + downX - mThumbCenterPoint.x);
                float dy = Math.abs(downY - mThumbCenterPoint.y);
                if (dx * dx + dy * dy <= (mThumbRadius + 50) * (mThumbRadius + 50)) {
                    // Only a touch within mThumbRadius + 50 px of the thumb starts a drag.
                    // Returning false drops the rest of the gesture.
                    return true;
                } else {
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                dx = Math.abs(-getWidth() / 2 + moveX - mThumbCenterPoint.x);
                dy = Math.abs(moveY - mThumbCenterPoint.y);
                // The wider move radius keeps the drag going when the finger strays a little from
                // the thumb.
                if (dx * dx + dy * dy <= (mThumbRadius + 100) * (mThumbRadius + 100)) {
                    // A touch farther than mPlateRadius from the centre line makes acos return
                    // NaN, which fails both range checks.
                    double angle = calcAngle(moveX);
                    if (angle >= mThumbMinAngle && angle <= mThumbMaxAngle) {
                        mCurrentLevel = calcLevel(angle);
                        Log.d(TAG, "TemperatureControlView -> onTouchEvent: " + mCurrentLevel + ", " + mThumbCurrentAngle);
                        // The thumb tracks the finger exactly, while the level and the reported
                        // value are rounded.
                        mThumbCurrentAngle = angle;
                        invalidate();

                        if (mOnValueChangedListener != null) {
                            mOnValueChangedListener.onValueChanged(calcValue(mCurrentLevel));
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // getCurrX is an int, so the level overload calcAngle(int) is chosen. Nothing changes
            // unless the scroller is running.
            mThumbCurrentAngle = calcAngle(mScroller.getCurrX());
            postInvalidate();
        }
    }

    private double calcAnglePerLevel(){
        return mPlateSweepAngle / (mLevelCount - 1);
    }

    private double calcAngle(float x){
        // This inverts x = -R cos θ. Example: with R 408 and width 720, a touch at x = 360 gives
        // acos(0) = 90°, so the angle is 90°.
        double angle = 180 - Math.toDegrees(Math.acos((-getWidth() / 2 + x) / mPlateRadius));
        return angle;
    }

    private double calcAngle(int level){
        return mPlateStartAngle + calcAnglePerLevel() * level;
    }

    private int calcLevel(float value){
        // Math.round on a float returns an int, so no cast is needed. Example: 42.4 gives 42 - 35
        // + 2 = 9.4, which rounds to level 9.
        return Math.round(value - mMinValue + mMinLevel);
    }

    private int calcLevel(double angle){
        // Example: 90° with defaults gives 60 / 6.32 ≈ 9.5, which rounds to level 10, value 43.
        return (int)Math.round((angle - mPlateStartAngle) / calcAnglePerLevel());
    }

    private float calcValue(int level){
        return level - mMinLevel + mMinValue;
    }

    public void setValues(float min, float max) {
        mMinValue = min;
        mMaxValue = max;
        // As in TemperatureControlLineView: one level per unit, two padding levels at each end.
        mMaxLevel = (int)(mMaxValue - mMinValue + mMinLevel);
        mLevelCount = mMaxLevel + 3;

        // The thumb angle is not reset here because setCurrentValue sets it from the new minimum.
        mThumbMinAngle = calcAngle(mMinLevel);
        mThumbMaxAngle = calcAngle(mMaxLevel);
        setCurrentValue(min);
    }

    public void setCurrentValue(float value) {
        // One unit of slack on each side is allowed: 34 becomes level 1 and 51 becomes level 18.
        // Values farther out leave the state unchanged.
        if(value >= mMinValue - 1 && value <= mMaxValue + 1){
            mCurrentLevel = calcLevel(value);
            mThumbCurrentAngle = calcAngle(mCurrentLevel);
            invalidate();
        }

    }

    public float getCurrentValue() {
        return calcValue(mCurrentLevel);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        mOnValueChangedListener = listener;
    }

    public interface OnValueChangedListener {
        void onValueChanged(float newValue);
    }
}
