// Stand-in for Android-PickerView's WheelView (com.bigkoo.pickerview): a vertical wheel of items; dragging or tapping picks one and reports its index.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;

public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ITEMS = 7;
    private NumericWheelAdapter mAdapter;
    private int mCurrent;
    /** How far the items are dragged from their resting place, in px (down is positive). */
    private float mOffset;
    private float mLastY, mDownY;
    private int mDownItem;
    private OnItemSelectedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sets the items; the current index is kept where the new items allow. */
    public void setAdapter(NumericWheelAdapter adapter) {
        mAdapter = adapter;
        mCurrent = clamp(mCurrent);
        mOffset = 0;
        invalidate();
    }

    public void setCurrentItem(int index) {
        mCurrent = clamp(index);
        mOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrent;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(index, count() - 1));
    }

    private float itemHeight() {
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (60 * mDensity), widthMeasureSpec),
                resolveSize((int) (VISIBLE_ITEMS * 32 * mDensity), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight(), cy = getHeight() / 2f, cx = getWidth() / 2f;
        mPaint.setColor(Color.rgb(0xc0, 0xc0, 0xc0));
        mPaint.setStrokeWidth(mDensity);
        canvas.drawLine(0, cy - h / 2, getWidth(), cy - h / 2, mPaint);
        canvas.drawLine(0, cy + h / 2, getWidth(), cy + h / 2, mPaint);
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            Object item = mAdapter == null ? null : mAdapter.getItem(mCurrent + i);
            if (item == null) {
                continue;
            }
            float y = cy + i * h + mOffset;
            float distance = Math.min(1f, Math.abs(y - cy) / (cy == 0 ? 1 : cy));
            boolean centre = Math.abs(y - cy) < h / 2;
            mPaint.setColor(centre ? Color.rgb(0x2a, 0x2a, 0x2a) : Color.rgb(0xa8, 0xa8, 0xa8));
            mPaint.setTextSize(Math.min(h * 0.6f, (centre ? 20 : 16) * mDensity) * (1f - 0.3f * distance));
            canvas.drawText(String.valueOf(item), cx, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float h = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mLastY = mDownY = event.getY();
                mDownItem = mCurrent;
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Dragging down brings earlier items to the centre.
                while (mOffset > h / 2 && mCurrent > 0) {
                    mCurrent--;
                    mOffset -= h;
                }
                while (mOffset < -h / 2 && mCurrent < count() - 1) {
                    mCurrent++;
                    mOffset += h;
                }
                mOffset = Math.max(-h / 2, Math.min(h / 2, mOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getY() - mDownY) < h / 4) {
                    // A tap moves the tapped item to the centre.
                    mCurrent = clamp(mCurrent + Math.round((event.getY() - getHeight() / 2f) / h));
                    performClick();
                }
                // No fling: on release this stub stops on the current item, where the library's
                // wheel keeps turning with the swipe's speed.
                mOffset = 0;
                invalidate();
                // The listener is called at once on release, and only when the index differs from
                // the one at touch-down; the library's wheel reports the selection after its
                // scroll settles.
                if (mCurrent != mDownItem && mListener != null) {
                    mListener.onItemSelected(mCurrent);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
