/*
 * Draws a temperature picker: a gradient arc, or a straight bar when mHasAngle is false, with a
 * round thumb and a row of level dots. The user drags the thumb to choose a value. Value, level
 * and angle are linked by linear maps: value = level - mMinLevel + mMinValue, and angle =
 * mPlateStartAngle + level * mPlateSweepAngle / (mLevelCount - 1). onMeasure derives mPlateRadius
 * from the width, and onDraw paints plate, thumb and dots in that order. drawThumb stores the
 * thumb centre, and onTouchEvent hit-tests touches against it. A drag turns the touch x back into
 * an angle, snaps it to a level and reports that level's value to the listener.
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

public class TemperatureControlLineView extends View {

    private static final String TAG = "TemperatureControlView";

    private Paint mPaint;
    private RectF mPlateRect;
    private Shader mPlateShader;
    private float mPlateRadius;
    /**
     * Angles are in degrees. An angle θ is placed at (-R cos θ, R sin θ) from the top-centre
     * origin, so the arc hangs below the top edge and larger angles sit further right. Because the
     * default 30..150 span is symmetric about 90°, drawArc's own angle convention traces the same
     * curve.
     */
    private double mPlateStartAngle = 30.0;
    private double mPlateSweepAngle = 120.0;
    private boolean mHasAngle = true;
    private PointF mThumbCenterPoint;
    /**
     * The current angle may lie between level angles while dragging. The min and max angles are
     * those of mMinLevel and mMaxLevel, and drags outside them are ignored.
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
     * Distance the current-level dot is pulled inward from mInnerArcRadius so that it stands out.
     */
    private float mDotOffset;

    private int mThumbColor = 0xFF38C9BA;
    private int mBigDotColor = 0xFF868686;
    private int mSmallDotColor = 0xFFE0E0E0;
    private int mLastDotColor =  0xFFFB1917;

    /**
     * Dots exist only for levels 2..mLevelCount-3. With the defaults that is 39 gaps, so 120/39 ≈
     * 3.08° per level, and levels 2..37 map to values 35..70.
     */
    private int mCurrentLevel;
    private int mLevelCount = 40;
    private int mMinLevel = 2;
    private int mMaxLevel = 37;

    private float mMinValue = 35.0f;
    private float mMaxValue = 70.0f;

    private OnValueChangedListener mOnValueChangedListener;

    private Scroller mScroller;

    public TemperatureControlLineView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public TemperatureControlLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemperatureControlLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * The cached min, max and current angles all include the start angle, so all three are rebuilt
     * here.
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
     * The radius does not depend on the sweep, so a redraw is enough here.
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

        // calcAngle(int) uses only the angle fields, so these work before the view has any size.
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

        // When the width is not fixed, the full screen width is used and padding is not
        // subtracted.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            width = getResources().getDisplayMetrics().widthPixels;
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        }
        if(mHasAngle){
             // Arc mode needs room for the lower half of the arc plus a 50dp margin. Bar mode uses
             // one eighth of the width.
             height = (int) (width / 2 + dp2px(50.0f));
        }else {
             height = (width / 8);
        }


        // This puts the arc ends near the view edges. Example: width 1000 and start 30° give
        // offset 500 - 433 = 67 and radius 567. The ends are then at x = ±567·cos30 ≈ ±491 and y ≈
        // 283.
        float offset = (float) (width / 2 - (Math.cos(Math.toRadians(mPlateStartAngle)) * width / 2));
        mPlateRadius = width / 2 + offset;

        // The dots ride on a smaller concentric arc so that they clear the thumb and the ring.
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
        // The gradient runs from (-R, 0) to (R, R) in translated coordinates, going cool to warm
        // from left to right. It is built again on every draw.
        mPlateShader = new LinearGradient(-mPlateRadius, 0, mPlateRadius, mPlateRadius,
                new int[]{ 0xFF3CBBEE, 0xFF3CC0E9, 0xFF3DC7E0, 0xFF37CDD1, 0xFF6BC890, 0xFFB4AF4F, 0xFFE29929, 0xFFFD7514, 0xFFFD5916},
                null, Shader.TileMode.CLAMP);
        mPaint.setShader(mPlateShader);

        canvas.save();
        // From here on, x is measured from the horizontal centre and y from the top edge.
        // drawThumb and drawDots use the same origin.
        canvas.translate(getWidth() / 2, 0);
        if(mHasAngle){
            mPlateRect.set(-mPlateRadius, -mPlateRadius, mPlateRadius, mPlateRadius);
            canvas.drawArc(mPlateRect, (float)mPlateStartAngle, (float)mPlateSweepAngle, false, mPaint);
        }else {
            // The stroked rectangle's top edge lies above the view. With the default start angle
            // its sides are beyond half the width, so mainly its bottom edge at y = 2·mThumbRadius
            // is seen.
            mPlateRect.set(-mPlateRadius, -mThumbRadius * 2, mPlateRadius, mThumbRadius * 2);
            canvas.drawRect(mPlateRect, mPaint);
        }
        canvas.restore();
    }

    private void drawThumb(Canvas canvas){
        canvas.save();
        canvas.translate(getWidth() / 2, 0);

        double radian = Math.toRadians(mThumbCurrentAngle);

        // Same mapping as the plate: cos flips so that small angles sit on the left, and sin gives
        // the drop below the top edge.
        float cx = (float) -(mPlateRadius * Math.cos(radian));
        float cy = (float) (mPlateRadius * Math.sin(radian));
        mPaint.setShader(null);
        mPaint.setColor(mThumbColor);
        mPaint.setStyle(Paint.Style.FILL);

        if(mHasAngle){
            canvas.drawCircle(cx, cy, mThumbRadius, mPaint);
            mThumbCenterPoint.set(cx, cy);
        }else {
            // In bar mode only x follows the angle; the thumb sits on the bar at a fixed height.
            canvas.drawCircle(cx, mThumbRadius * 2, mThumbRadius, mPaint);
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

        float fx ;
        float fy ;
        int distance = 1;
        int start = 0;
        int end = 1;
        if(mHasAngle){
            // This skips the two padding levels at each end. With the defaults, dots are drawn for
            // i = 2..37.
            for (int i = 2; i < mLevelCount - 2; i ++) {
                double radian = Math.toRadians(mPlateStartAngle + i * anglePerLevel);
                float radius = mInnerArcRadius;
                boolean isSmallDot = i % 2 == 0 ;
                // The selected level's dot keeps its parity size but is drawn in the thumb colour
                // and nudged inward by mDotOffset.
                if (i == mCurrentLevel) {
                    mPaint.setColor(mThumbColor);
                    Log.d(TAG, "TemperatureControlView -> drawDots: " + mThumbCurrentAngle % anglePerLevel);
                    radius = mInnerArcRadius - mDotOffset;
                } else if (i == mLevelCount - 3) {
                    mPaint.setColor(mLastDotColor);
                } else {
                    mPaint.setColor(isSmallDot ? mSmallDotColor : mBigDotColor);

                }
                // Even levels get small light dots and odd levels get larger dark ones, giving an
                // alternating tick pattern.
                float dotRadius = isSmallDot ? mSmallDotRadius : mBigDotRadius;
                fx =  -(float) (radius * Math.cos(radian));
                fy =  (float) (radius * Math.sin(radian));
                canvas.drawCircle(fx, fy, dotRadius, mPaint);
            }
        }else {

            // pick a dot spacing that divides the level range evenly
            if((mMaxLevel - mMinLevel) % 2 == 0){
                distance = 2;
                start = -1;
                end = 1;
            }else if((mMaxLevel - mMinLevel) % 3 == 0){
                distance = 3;
                start = -1;
                end = 2;
            }else if((mMaxLevel - mMinLevel) % 5 == 0){
                distance = 5;
                start = -2;
                end = 3;
            }
            Log.d("aaaa" , "drawDots: " + distance);

            // The default range is 37 - 2 = 35. It is not divisible by 2 or 3 but is divisible by
            // 5, so dots are drawn at i = 2, 7, ..., 37.
            for (int i = 2; i < mLevelCount - 2; i += distance) {
                double radian = Math.toRadians(mPlateStartAngle + i * anglePerLevel);
                fx =  -(float) (mPlateRadius * Math.cos(radian));
                // Resting dots sit 3dp lower than the highlighted one. Their x uses mPlateRadius,
                // so a dot lines up with the thumb for the same level.
                fy = mBigDotRadius + dp2px(3);
                // The window [start, end) is always distance wide, so one dot per stride is lit.
                // Example: distance 5 and current level 10 gives offsets 12 - 10 = 2, inside [-2,
                // 3), so only the dot at 12 lights.
                if(i - mCurrentLevel >= start && i - mCurrentLevel < end){
                    fy = mBigDotRadius;
                    mPaint.setColor(mThumbColor);

                }else {
                    mPaint.setColor(mSmallDotColor);

                }
                float dotRadius = mBigDotRadius;
                canvas.drawCircle(fx, fy, dotRadius, mPaint);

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
                // Touch x is shifted by half the width into the drawing's origin.
                // mThumbCenterPoint comes from the last drawThumb pass.
                float dx = Math.abs(-getWidth() / 2 + downX - mThumbCenterPoint.x);
                float dy = Math.abs(downY - mThumbCenterPoint.y);
                if (dx * dx + dy * dy <= (mThumbRadius + 50) * (mThumbRadius + 50)) {
                    // Returning true claims the gesture so that later MOVE events arrive.
                    // Returning false for a touch farther than mThumbRadius + 50 px lets the
                    // gesture go elsewhere.
                    return true;
                } else {
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                dx = Math.abs(-getWidth() / 2 + moveX - mThumbCenterPoint.x);
                dy = Math.abs(moveY - mThumbCenterPoint.y);
                // The move tolerance is looser (mThumbRadius + 100 px), so a finger that drifts a
                // little keeps the drag.
                if (dx * dx + dy * dy <= (mThumbRadius + 100) * (mThumbRadius + 100)) {
                    // Only x is used. If |x - width/2| exceeds mPlateRadius, acos gives NaN, both
                    // range checks are false, and the event is ignored.
                    double angle = calcAngle(moveX);
                    if (angle >= mThumbMinAngle && angle <= mThumbMaxAngle) {
                        mCurrentLevel = calcLevel(angle);
                        Log.d(TAG, "TemperatureControlView -> onTouchEvent: " + mCurrentLevel + ", " + mThumbCurrentAngle);
                        // The thumb follows the finger's exact angle, while the level, the dot
                        // highlight and the reported value snap to the nearest level.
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
            // getCurrX returns an int, so this calls the level overload calcAngle(int). The thumb
            // changes only while the scroller reports an animation in progress.
            mThumbCurrentAngle = calcAngle(mScroller.getCurrX());
            postInvalidate();
        }
    }

    private double calcAnglePerLevel(){
        return mPlateSweepAngle / (mLevelCount - 1);
    }

    private double calcAngle(float x){
        // This inverts drawThumb's x = -R cos θ. Example: with R 567 and width 1000, a touch at x
        // = 9 gives cos⁻¹(-491/567) ≈ 150°, and 180 - 150 = 30°.
        double angle = 180 - Math.toDegrees(Math.acos((-getWidth() / 2 + x) / mPlateRadius));
        return angle;
    }

    private double calcAngle(int level){
        return mPlateStartAngle + calcAnglePerLevel() * level;
    }

    private int calcLevel(float value){
        return (int)Math.round(value - mMinValue + mMinLevel);
    }

    private int calcLevel(double angle){
        // Example: 120° with defaults gives 90 / 3.077 ≈ 29.25, which rounds to level 29, value
        // 62.
        return (int)Math.round((angle - mPlateStartAngle) / calcAnglePerLevel());
    }

    private float calcValue(int level){
        return level - mMinLevel + mMinValue;
    }

    public void setValues(float min, float max) {
        mMinValue = min;
        mMaxValue = max;
        // There is one level per unit of value, and any fraction of the range is truncated.
        // Example: 30..75 gives mMaxLevel 47, mLevelCount 50 and about 2.45° per level.
        mMaxLevel = (int)(mMaxValue - mMinValue + mMinLevel);
        mLevelCount = mMaxLevel + 3;

        mThumbMinAngle = calcAngle(mMinLevel);
        mThumbMaxAngle = calcAngle(mMaxLevel);
        mThumbCurrentAngle = mThumbMinAngle;

        setCurrentValue(min);
    }

    public void setCurrentValue(float value) {
        // Values up to one unit outside [min, max] are accepted, so 34 maps to level 1 and 71 to
        // level 38. Anything beyond that is ignored without change.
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
