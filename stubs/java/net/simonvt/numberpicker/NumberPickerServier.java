// Stand-in for the earlier app's restyled copy of simonvt's NumberPicker: a wrapping three-row number picker; dragging or tapping changes the value and reports it.
package net.simonvt.numberpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NumberPickerServier extends View {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerServier picker, int oldVal, int newVal);
    }

    public interface Formatter {
        String format(int value);
    }

    private int mMin, mMax, mValue;
    private Formatter mFormatter;
    private OnValueChangeListener mListener;
    private float mLastY, mDownY, mDrag;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public NumberPickerServier(Context context) {
        this(context, null);
    }

    public NumberPickerServier(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Accepts any minimum and raises the maximum to meet it. simonvt's NumberPicker throws
     * IllegalArgumentException for a negative minimum.
     */
    public void setMinValue(int min) {
        mMin = min;
        mMax = Math.max(mMax, min);
        setValue(mValue);
    }

    public void setMaxValue(int max) {
        mMax = max;
        mMin = Math.min(mMin, max);
        setValue(mValue);
    }

    /** Sets the value (kept within min..max) without notifying the listener. */
    public void setValue(int value) {
        mValue = Math.max(mMin, Math.min(value, mMax));
        invalidate();
    }

    public int getValue() {
        return mValue;
    }

    public void setFormatter(Formatter formatter) {
        mFormatter = formatter;
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    /** The value steps away from value, wrapping around min..max. */
    private int wrap(int value, int steps) {
        // Wraps for every range. simonvt's NumberPicker wraps only when the range is wider than
        // the rows its wheel shows.
        int span = mMax - mMin + 1;
        return mMin + ((value - mMin + steps) % span + span) % span;
    }

    private void step(int steps) {
        int old = mValue;
        mValue = wrap(mValue, steps);
        invalidate();
        if (old != mValue && mListener != null) {
            mListener.onValueChange(this, old, mValue);
        }
    }

    private String text(int value) {
        return mFormatter != null ? mFormatter.format(value) : String.valueOf(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (64 * mDensity), widthMeasureSpec),
                resolveSize((int) (120 * mDensity), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = getHeight() / 3f, cx = getWidth() / 2f;
        mPaint.setColor(Color.rgb(0x32, 0xbe, 0xff));
        mPaint.setStrokeWidth(mDensity);
        canvas.drawLine(0, row, getWidth(), row, mPaint);
        canvas.drawLine(0, 2 * row, getWidth(), 2 * row, mPaint);
        for (int i = -1; i <= 1; i++) {
            // Neighbours show only when the range has more than the value itself.
            if (i != 0 && mMax == mMin) {
                continue;
            }
            float y = row * 1.5f + i * row + mDrag;
            mPaint.setColor(i == 0 ? Color.rgb(0x00, 0x5a, 0xaa) : Color.rgb(0x99, 0x99, 0x99));
            mPaint.setTextSize(Math.min(row * 0.6f, (i == 0 ? 22 : 16) * mDensity));
            canvas.drawText(text(wrap(mValue, i)), cx, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float row = getHeight() / 3f;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mLastY = mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mDrag += event.getY() - mLastY;
                mLastY = event.getY();
                // Dragging down by a row brings the smaller neighbour to the middle.
                while (mDrag > row / 2) {
                    mDrag -= row;
                    step(-1);
                }
                while (mDrag < -row / 2) {
                    mDrag += row;
                    step(1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the picker snaps straight back to the middle row. simonvt's
                // NumberPicker flings and animates the wheel into place.
                mDrag = 0;
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getY() - mDownY) < row / 4) {
                    // Tapping the upper row steps down, the lower row steps up.
                    if (event.getY() < row) {
                        step(-1);
                    } else if (event.getY() > 2 * row) {
                        step(1);
                    }
                    performClick();
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
