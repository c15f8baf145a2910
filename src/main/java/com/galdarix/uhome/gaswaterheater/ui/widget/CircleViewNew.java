/*
 * Draws a square gauge made of a thin outer ring, 120 radial ticks, and either a static error
 * circle or a rotating gradient arc tipped with a dot. The arc's angle is the rotateDegree
 * property. ObjectAnimators drive it through setRotateDegree, and every change redraws the view.
 * startSlowRotate, startFastRotate and stopRotate read mCurStatus, cancel the running animation
 * and build a chain of short linear steps whose durations ramp from one speed to another.
 * Listeners on those steps swap the gradient colors partway through. showError and
 * stopRotateImmediate cancel the animation without any ramp.
 */
package com.galdarix.uhome.gaswaterheater.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.galdarix.uhome.gaswaterheater.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版本动态转环
 */
public class CircleViewNew extends View {
    public static final int DEFAULT_OUT_MARGIN_DP = 4;                  //转环距离四周边距值
    public static final int DEFAULT_OUT_CIRCLE_WIDTH_DP = 1;            //转环的宽度
    public static final int DEFAULT_TICK_WIDTH_DP = 2;                  //刻度线宽度
    public static final int DEFAULT_TICK_HEIGHT_DP = 11;                //刻度线高度
    public static final int DEFAULT_TICK_MARGIN_DP = 3;                 //刻度线距离转环的距离
    public static final int DEFAULT_INNER_CIRCLE_WIDTH_DP = 5;          //内旋转圆环(快慢转速圆环)宽度
    public static final int DEFAULT_SMALL_CIRCLE_RADIUS_DP = 8;         //内转环的小圆环半径
    public static final int DEFAULT_ERR_CIRCLE_WIDTH_DP = 3;            //错误动画转环宽度
    public static final int DEFAULT_TICK_COUNT = 120;                   //刻度线的数量
    /**
     * Speeds are milliseconds per degree, because getAnimatorList multiplies them by an angle to
     * get a duration. Here 360 × 13.888889 ≈ 5000 ms per turn, the same as startSlowRotate's 5000
     * ms loop.
     */
    private static final float SLOW_SPEED = 13.888889F;
    /**
     * About 1000 ms per full turn (360 × 2.7777777).
     */
    private static final float FAST_SPEED = 2.7777777F;
    /**
     * About 15000 ms per full turn, used only as the end speed of the stop ramps.
     */
    private static final float STOP_SPEED = 41.666668F;
    private static final String TAG = CircleViewNew.class.getSimpleName();
    /**
     * Select the interpolator in getRotateAnim; unknown values fall back to linear.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_ACCELERATE = 2;
    private static final int TYPE_DECELERATE = 3;
    /**
     * These static arrays are reassigned by every init, so all instances share the arrays loaded
     * by the most recent constructor.
     */
    private static int[] SHADER_COLOR_SLOW;                              //渐变颜色数组
    private static int[] SHADER_COLOR_SLOW_FAST;                              //渐变颜色数组
    private static int[] SHADER_COLOR_FAST;                              //渐变颜色数组

    /**
     * Chooses the branch each public transition method takes, and whether onDraw draws the error
     * circle or the rotating arc.
     */
    private STATUS mCurStatus;                                          //动画的当前状态
    private int mHalfWidth;                                             //view宽度的一半
    private int mOuterMargin;                                           //转环距离四周边距值
    private int mOuterCircleWidth;                                      //转环的宽度
    private int mCircleColor;                                           //转环的颜色
    private int mTickMargin;                                            //刻度线距离转环的距离
    private int mTickWidth;                                             //刻度线宽度
    private int mTickHeight;                                            //刻度线高度
    private int mTickColor;                                             //刻度线颜色
    private int mTickCount = DEFAULT_TICK_COUNT;                        //刻度线的数量
    private int mSmallCircleRadius;                                     //转环上的滚动小圆环
    private int mInnerCircleWidth;                                      //内转环的宽度
    /**
     * Set in init as 360 / (mTickCount - 1) using integer division: 360 / 119 = 3, so the 120
     * ticks sit 3° apart, from 0° to 357°.
     */
    private float mTickDegree;                                          //刻度线的偏移角度
    private Paint mPaint;                                               //画笔
    private RectF mRectF;                                               //区域
    /**
     * Written by the animators through setRotateDegree and applied as a canvas rotation in onDraw.
     */
    private float mRotateDegree;                                        //当前旋转的角度
    private int mErrorColor;                                            //错误动画的颜色
    private int mErrorCircleWidth;                                      //错误动画宽度

    //动画相关
    private ObjectAnimator mRotateAnim;
    /**
     * Holds the latest step chain so that stopRotateAnim can cancel it.
     */
    private AnimatorSet mRotateAnimSet;
    private long mRotateAnimPlayTime;
    private int mLastDuration;
    private boolean mPauseFlag;

    //渐变相关
    private LinearGradient mShader;

    /**
     * Gradient colors read on every draw and swapped by the step listeners mid-transition; when
     * null, the gradient is not rebuilt.
     */
    int[] mShaderColors;

    public enum STATUS {
        STOP, SLOW_ROTATE, ACCELERATING, FAST_ROTATE, ERROR;
    }

    public CircleViewNew(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CircleViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public CircleViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Must run from every constructor, since onDraw relies on the paint, rect, colors and pixel
     * sizes created here.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        mCurStatus = STATUS.STOP;

        //初始化画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mRectF = new RectF();

        //初始化转环
        mTickDegree = 360 / (mTickCount - 1);

        // Each gradient has four stops; LinearGradient is given null positions, so the stops are
        // spread evenly along the gradient line.
        SHADER_COLOR_SLOW = new int[] {
                context.getResources().getColor(R.color.slow_1),
                context.getResources().getColor(R.color.slow_2),
                context.getResources().getColor(R.color.slow_3),
                context.getResources().getColor(R.color.slow_4)
        };

        SHADER_COLOR_SLOW_FAST = new int[]{
                context.getResources().getColor(R.color.slow_fast_1),
                context.getResources().getColor(R.color.slow_fast_2),
                context.getResources().getColor(R.color.slow_fast_3),
                context.getResources().getColor(R.color.slow_fast_4)
        };

        SHADER_COLOR_FAST = new int[]{
                context.getResources().getColor(R.color.fast_1),
                context.getResources().getColor(R.color.fast_2),
                context.getResources().getColor(R.color.fast_3),
                context.getResources().getColor(R.color.fast_4)
        };

        mCircleColor = context.getResources().getColor(R.color.cv_border);
        mErrorColor = context.getResources().getColor(R.color.cv_error);
        mTickColor = context.getResources().getColor(R.color.cv_tick);

        //Default colors
        mShaderColors = SHADER_COLOR_SLOW;

        //初始化尺寸
        mErrorCircleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_ERR_CIRCLE_WIDTH_DP, getResources().getDisplayMetrics());
        // Each dp size is converted with the display metrics and truncated, so at density 2.75 a 1
        // dp ring becomes 2 px.
        mOuterMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_OUT_MARGIN_DP, getResources().getDisplayMetrics());
        mOuterCircleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_OUT_CIRCLE_WIDTH_DP, getResources().getDisplayMetrics());
        mTickMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TICK_MARGIN_DP, getResources().getDisplayMetrics());
        mTickWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TICK_WIDTH_DP, getResources().getDisplayMetrics());
        mTickHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TICK_HEIGHT_DP, getResources().getDisplayMetrics());
        mSmallCircleRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SMALL_CIRCLE_RADIUS_DP, getResources().getDisplayMetrics());
        mInnerCircleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_INNER_CIRCLE_WIDTH_DP, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // getDefaultSize returns the spec's own size in every mode, so both values are just the
        // sizes the parent offered.
        int measuredWidth = getDefaultSize(MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec);
        int measuredHeight = getDefaultSize(MeasureSpec.getSize(heightMeasureSpec), heightMeasureSpec);

        // Forces a square using the shorter side, e.g. 300×400 becomes 300×300 with mHalfWidth
        // 150; all radii in onDraw derive from mHalfWidth.
        int dimension = Math.min(measuredWidth, measuredHeight);
        setMeasuredDimension(dimension,  dimension);
        mHalfWidth = dimension / 2;
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        // Moves the origin to the centre, so every coordinate below is relative to it and negative
        // y points up.
        canvas.translate(mHalfWidth, mHalfWidth);

        int mainCircleRadius = mHalfWidth - mOuterMargin;
        // Keeps the error circle inside the ticks with an extra 10 px gap; at density 2 with
        // mHalfWidth 150 this is 142 − 2 − 22 − 6 − 6 − 10 = 96.
        int errorCircleRadius = mainCircleRadius - mOuterCircleWidth - mTickHeight - mTickMargin - mErrorCircleWidth - 10;

        //画边框
        mPaint.setShader(null);
        // The shader is cleared first because the paint still carries the previous frame's
        // gradient from the arc.
        mPaint.setColor(mCircleColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mOuterCircleWidth);
        canvas.drawCircle(0, 0, mainCircleRadius, mPaint);
        //画刻度线
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(mTickWidth);
        mPaint.setColor(mTickColor);
        // Negative, i.e. above the centre; each tick runs from startY toward the centre by
        // mTickHeight. In the density-2 example it spans −128 to −106.
        int startY = mOuterMargin + mTickMargin - mainCircleRadius;
        for (int i = 0; i < mTickCount; i++) {
            // Saving and restoring around each tick stops the rotations accumulating, so tick i
            // sits at exactly i × 3°.
            canvas.save();
            canvas.rotate(i * mTickDegree);
            canvas.drawLine(0, startY, 0, startY + mTickHeight, mPaint);
            canvas.restore();
        }
        canvas.save();
        //画转环
        if (mCurStatus == STATUS.ERROR) {//错误环
            mPaint.setShader(null);
            mPaint.setColor(mErrorColor);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mErrorCircleWidth);
            canvas.drawCircle(0, 0, errorCircleRadius, mPaint);
        } else {// 旋转动画环
            // Rotating the canvas turns the dot and the arc together.
            canvas.rotate(mRotateDegree);
            if (mShaderColors != null) {
                // The shader is still null here, so the dot is a solid fill in the first gradient
                // color, matching the gradient's color at the dot end.
                mPaint.setColor(mShaderColors[0]);
            }
            //画小圆
            int cycleRadius = startY + mTickHeight + mSmallCircleRadius - 2;
            // At −120°, sin ≈ −0.866 and cos = −0.5, giving x ≈ −79.7 and y = −46. That point lies
            // 92 px out at the upper left, exactly where the 210° arc ends.
            double x = -(Math.sin(Math.toRadians(-270 + 150)) * cycleRadius);
            double y = -(Math.cos(Math.toRadians(-270 + 150)) * cycleRadius);
            canvas.drawCircle((float) x, (float) y, mSmallCircleRadius, mPaint);
            //画内圆
            mPaint.setStrokeWidth(mInnerCircleWidth);
            mPaint.setStyle(Paint.Style.STROKE);
            // With cycleRadius −92 this gives left and top −90 and right and bottom 90, a valid
            // square. The ±2 cancels the −2 above, so the arc's radius is 90 while the dot sits at
            // 92.
            mRectF.left = cycleRadius + 2;//修正每个圆环边角的误差
            mRectF.top = cycleRadius + 2;
            mRectF.right = -cycleRadius - 2;
            mRectF.bottom = -cycleRadius - 2;
            // At −270°, sin = 1 and cos ≈ 0, giving (92, 0), the 3 o'clock point where the arc
            // starts.
            double x2 = -(Math.sin(Math.toRadians(-270)) * cycleRadius);
            double y2 = -(Math.cos(Math.toRadians(-270)) * cycleRadius);
            if (mShaderColors != null) {
                // The gradient runs from the dot to the arc's start and mirrors beyond them; it is
                // rebuilt every frame so color swaps show at once.
                mShader = new LinearGradient((float) x, (float) y, (float) x2, (float) y2, mShaderColors, null, Shader.TileMode.MIRROR);
            }
            mPaint.setShader(mShader);
            // Sweeps clockwise from 0° (3 o'clock) through 210°, ending under the dot.
            canvas.drawArc(mRectF, 0, 150f + 60f, false, mPaint);
            canvas.restore();
        }
    }

    /**
     * 当View从window上detach的时候，取消动画
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRotateAnim();
    }

    public float getRotateDegree() {
        return mRotateDegree;
    }

    /**
     * ObjectAnimator calls this setter by reflection through the property name "rotateDegree", so
     * renaming it stops the animation. The invalidate call redraws every animation frame.
     */
    public void setRotateDegree(float rotateDegree) {
        this.mRotateDegree = rotateDegree;
        invalidate();
    }

    /**
     * Starts a plain loop from STOP or ERROR and ramps down from FAST_ROTATE; in any other state
     * it does nothing.
     */
    public void startSlowRotate() {
        Log.d("DEBUG_VIEW", "startSlowRotate");
        mPauseFlag = false;
        switch (mCurStatus){
            // There is no break, so after the redraw control falls into the STOP case, which sets
            // the state to SLOW_ROTATE.
            case ERROR:
                mCurStatus = STATUS.FAST_ROTATE;

                invalidate();
            case STOP:
                // The old animation is cancelled before a new one starts so that two animators
                // never write rotateDegree at once.
                stopRotateAnim();
                mCurStatus = STATUS.SLOW_ROTATE;
                mShaderColors = SHADER_COLOR_SLOW;
                //慢速旋转
                Animator animatorSlow = getRotateAnim(5000, mRotateDegree, 360);
                if (!mPauseFlag) {
                    animatorSlow.start();
                }
                break;
            case FAST_ROTATE:
                stopRotateAnim();
                mCurStatus = STATUS.SLOW_ROTATE;
                // Five 36° steps of about 100, 180, 260, 340 and 420 ms, then an endless 5000 ms
                // loop starting 180° on.
                ObjectAnimator[] fTs = getAnimatorList(FAST_SPEED, SLOW_SPEED, 180f, 5);
                // The list has six animators, so parts 1/3 and 2/3 land on indexes 2 and 4,
                // switching colors after the third and fifth steps.
                getPartOfList(fTs, 1f / 3f).addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mShaderColors = SHADER_COLOR_SLOW_FAST;
                    }
                });
                getPartOfList(fTs, 2f / 3f).addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mShaderColors = SHADER_COLOR_SLOW;
                    }
                });
                mRotateAnimSet = new AnimatorSet();
                // Steps run one after another, each starting where the last ended, until the final
                // loop takes over.
                mRotateAnimSet.playSequentially(fTs);
                if (!mPauseFlag) {
                    mRotateAnimSet.start();
                }
                break;
        }
    }

    /**
     * Ramps up from STOP, SLOW_ROTATE or ERROR; if already FAST_ROTATE it does nothing.
     */
    public void startFastRotate() {
        Log.d("DEBUG_VIEW", "startFastRotate");
        mPauseFlag = false;
        switch (mCurStatus){
            case ERROR:
                mCurStatus = STATUS.FAST_ROTATE;

                invalidate();
            case SLOW_ROTATE:
            case STOP:
                stopRotateAnim();
                mCurStatus = STATUS.FAST_ROTATE;

                // Five 36° steps of about 500, 420, 340, 260 and 180 ms, then an endless loop of
                // about 1000 ms per turn.
                ObjectAnimator[] sTf = getAnimatorList(SLOW_SPEED, FAST_SPEED, 180f, 5);
                getPartOfList(sTf, 1f / 3f).addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mShaderColors = SHADER_COLOR_SLOW_FAST;
                    }
                });
                getPartOfList(sTf, 2f / 3f).addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mShaderColors = SHADER_COLOR_FAST;
                    }
                });
                mRotateAnimSet = new AnimatorSet();
                mRotateAnimSet.playSequentially(sTf);
                if (!mPauseFlag) {
                    mRotateAnimSet.start();
                }
                break;
        }
    }

    public void stopRotate() {
        Log.d("DEBUG_VIEW", "stopRotate");
        mPauseFlag = false;
        switch (mCurStatus){
            case SLOW_ROTATE: {//慢速转动到停止(静止)
                stopRotateAnim();
                mCurStatus = STATUS.STOP;
                // Passing false leaves out the final loop, so the ring comes to rest 60° later
                // after six 10° steps of about 138 to 370 ms.
                ObjectAnimator[] sTs = getAnimatorList(SLOW_SPEED, STOP_SPEED, 60f, 6, false);
                mRotateAnimSet = new AnimatorSet();
                mRotateAnimSet.playSequentially(sTs);
                if (!mPauseFlag) {
                    mRotateAnimSet.start();
                }
                break;
            }
            // No animation runs in ERROR, so only a redraw is needed to bring back the arc at its
            // last angle.
            case ERROR:
                mCurStatus = STATUS.STOP;

                invalidate();
                break;
            case FAST_ROTATE: {//快速转动到停止(静止)
                stopRotateAnim();
                mCurStatus = STATUS.STOP;

                // Six 15° steps of about 41 to 527 ms and no loop; colors return to slow at
                // indexes 2 and 4.
                ObjectAnimator[] fTs = getAnimatorList(FAST_SPEED, STOP_SPEED, 90f, 6, false);
                getPartOfList(fTs, 1f / 3f).addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mShaderColors = SHADER_COLOR_SLOW_FAST;
                    }
                });
                getPartOfList(fTs, 2f / 3f).addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mShaderColors = SHADER_COLOR_SLOW;
                    }
                });
                mRotateAnimSet = new AnimatorSet();
                mRotateAnimSet.playSequentially(fTs);
                if (!mPauseFlag) {
                    mRotateAnimSet.start();
                }
                break;
            }
        }
    }

    /**
     * Freezes the ring at its current angle, without a ramp and without a redraw.
     */
    public void stopRotateImmediate(){
        Log.d("DEBUG_VIEW", "stopRotate");
        mCurStatus = STATUS.STOP;
        stopRotateAnim();
    }

    //显示执行失败状态
    public void showError() {
        Log.d("DEBUG_VIEW", "showError");
        // The state is set before the redraw so that onDraw takes the error branch.
        mCurStatus = STATUS.ERROR;
        stopRotateAnim();
        invalidate();
    }

    private void stopRotateAnim() {
        // Only running animators are cancelled and cleared; idle ones keep their references.
        // mRotateAnim points to the last animator built, which for a chain is its final step.
        if (mRotateAnim != null && mRotateAnim.isRunning()) {
            mRotateAnim.cancel();
            mRotateAnim = null;
        }
        if (mRotateAnimSet != null && mRotateAnimSet.isRunning()) {
            mRotateAnimSet.cancel();
            mRotateAnimSet = null;
        }
    }

    /**
     * Picks the animator at floor(length × partIndex); for example, 6 × 1/3 gives index 2. Returns
     * null for a null or empty list.
     */
    private ObjectAnimator getPartOfList(ObjectAnimator[] list, float partIndex) {
        if (list != null && list.length > 0) {
            int index = (int) (list.length * partIndex);
            return list[index];
        }
        return null;
    }

    /**
     * Identical to the four-argument getAnimatorList.
     */
    private ObjectAnimator[] getQuarterOfList(float startSpeed, float endSpeed, float angle, int count) {
        return getAnimatorList(startSpeed, endSpeed, angle, count, true);
    }

    private ObjectAnimator[] getAnimatorList(float startSpeed, float endSpeed, float angle, int count) {
        return getAnimatorList(startSpeed, endSpeed, angle, count, true);
    }

    private ObjectAnimator[] getAnimatorList(float startSpeed, float endSpeed, float angle, int count, boolean containEndSpeedAngle) {
        // Each step's speed rises by boost, so the steps run at startSpeed through startSpeed +
        // (count − 1) × boost and never reach endSpeed itself.
        float boost = (endSpeed - startSpeed) / count;
        List<ObjectAnimator> list = new ArrayList<>();
        float angleUnit = angle / count;
        for (int i = 0; i < count; i++) {
            // Duration is degrees × ms-per-degree, truncated. Step i covers angleUnit degrees
            // starting at i × angleUnit past the angle captured when the list was built.
            ObjectAnimator anim = getRotateAnim((int) (angleUnit * (startSpeed + i * boost)), mRotateDegree + i * angleUnit, angleUnit, true);
            list.add(anim);
        }
        if (containEndSpeedAngle) {
            // The closing loop starts where the steps end and turns 360° at endSpeed forever, so
            // the motion continues without a jump.
            list.add(getRotateAnim((int) (360f * endSpeed), mRotateDegree + angle, 360, false));
        }
        return list.toArray(new ObjectAnimator[list.size()]);
    }

    private ObjectAnimator getRotateAnim(int duration, float startDegree, float rotate) {
        return getRotateAnim(duration, startDegree, rotate, TYPE_NORMAL, false);
    }

    private ObjectAnimator getRotateAnim(int duration, float startDegree, float rotate, boolean justOnce) {
        return getRotateAnim(duration, startDegree, rotate, TYPE_NORMAL, justOnce);
    }

    /**
     * 获取环形转动的动画({@link STATUS#SLOW_ROTATE} for eg)
     *
     * @param duration    时长
     * @param startDegree 开始的角度
     * @param rotate      旋转的角度
     * @param typeAnim    插值器类型
     * @param justOnce    是否指定为执行一遍，true：执行一遍，false：循环执行
     * @return {@link ObjectAnimator}
     */
    private ObjectAnimator getRotateAnim(int duration, float startDegree, float rotate, int typeAnim, boolean justOnce) {
        //加速、减速动画效果
        TimeInterpolator interpolator;
        switch (typeAnim) {
            case TYPE_ACCELERATE:
                interpolator = new AccelerateInterpolator();
                break;
            case TYPE_DECELERATE:
                interpolator = new DecelerateInterpolator();
                break;
            case TYPE_NORMAL:
            default:
                interpolator = new LinearInterpolator();
                break;
        }

        // Stored in mRotateAnim as well as returned, so that stopRotateAnim can reach the most
        // recently built animator.
        mRotateAnim = ObjectAnimator.ofFloat(this, "rotateDegree", startDegree, startDegree + rotate);
        mRotateAnim.setDuration(duration);
        // Looping animators restart at startDegree after each pass; since they turn 360°, the
        // restart is not visible.
        mRotateAnim.setRepeatCount(justOnce ? 0 : ValueAnimator.INFINITE);
        mRotateAnim.setRepeatMode(ValueAnimator.RESTART);
        mRotateAnim.setInterpolator(interpolator);
        return mRotateAnim;
    }
}
