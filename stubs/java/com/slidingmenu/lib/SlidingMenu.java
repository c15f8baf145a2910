// Stand-in for the SlidingMenu library's view: a left menu lying under the content, which slides right to show it.
package com.slidingmenu.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	/** The menu lies at the left edge (the only side the callers use). */
	public static final int LEFT = 0;
	/** A drag that opens the menu must start at the left edge of the content. */
	public static final int TOUCHMODE_MARGIN = 0;
	/** Width of the edge strip where TOUCHMODE_MARGIN lets a drag start. */
	private static final int TOUCH_MARGIN_DP = 32;
	private static final int SLIDE_DURATION_MS = 250;

	public interface OnOpenListener {
		void onOpen();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	private final FrameLayout mBehind;
	private final FrameLayout mAbove;
	private final GradientDrawable mShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
			new int[] { Color.TRANSPARENT, 0x66000000 });
	private final Paint mFadePaint = new Paint();
	private final int mTouchSlop;
	private final int mTouchMargin;

	private int mBehindOffset;
	private int mBehindWidth = -1;
	private int mMenuWidth;
	private int mShadowWidth;
	private float mFadeDegree;
	private int mTouchModeAbove = TOUCHMODE_MARGIN;
	private boolean mSlidingEnabled = true;

	private boolean mOpen;
	private int mOffset;
	private ValueAnimator mAnimator;
	private OnOpenListener mOnOpenListener;
	private OnClosedListener mOnClosedListener;

	private float mDownX;
	private int mDownOffset;
	private boolean mDragging;

	public SlidingMenu(Context context) {
		super(context);
		mBehind = new FrameLayout(context);
		mAbove = new FrameLayout(context);
		mBehind.setVisibility(View.INVISIBLE);
		addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mTouchMargin = (int) (TOUCH_MARGIN_DP * getResources().getDisplayMetrics().density);
	}

	/** Puts the content view above the menu. */
	public void setContent(View view) {
		mAbove.removeAllViews();
		mAbove.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Puts the menu view under the content. */
	public void setMenu(View view) {
		mBehind.removeAllViews();
		mBehind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** The menu is always on the left, the only mode the callers set. */
	public void setMode(int mode) {
	}

	/** Width of the content left in view while the menu is open. */
	public void setBehindOffset(int offset) {
		mBehindOffset = offset;
		mBehindWidth = -1;
		requestLayout();
	}

	public void setBehindOffsetRes(int resId) {
		setBehindOffset(getResources().getDimensionPixelSize(resId));
	}

	/** Width of the menu; replaces an offset set before. */
	public void setBehindWidth(int width) {
		mBehindWidth = width;
		requestLayout();
	}

	public void setShadowWidthRes(int resId) {
		mShadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	/** How dark the menu is while closed, 0 to 1; it brightens as it opens. */
	public void setFadeDegree(float degree) {
		mFadeDegree = degree;
		invalidate();
	}

	public void setTouchModeAbove(int mode) {
		mTouchModeAbove = mode;
	}

	public void setSlidingEnabled(boolean enabled) {
		mSlidingEnabled = enabled;
	}

	public void setOnOpenListener(OnOpenListener listener) {
		mOnOpenListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		mOnClosedListener = listener;
	}

	public boolean isMenuShowing() {
		return mOpen;
	}

	public void toggle() {
		slideTo(!mOpen);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		mMenuWidth = Math.max(0, Math.min(width, mBehindWidth >= 0 ? mBehindWidth : width - mBehindOffset));
		mBehind.getLayoutParams().width = mMenuWidth;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mOpen && (mAnimator == null || !mAnimator.isRunning())) {
			setOffset(mMenuWidth);
		}
	}

	private void setOffset(int offset) {
		mOffset = offset;
		mAbove.setTranslationX(offset);
		mBehind.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
		invalidate();
	}

	/** Slides the content to show (open) or hide the menu; the listener hears when it stops. */
	private void slideTo(final boolean open) {
		if (mAnimator != null) {
			mAnimator.removeAllListeners();
			mAnimator.cancel();
		}
		mOpen = open;
		mAnimator = ValueAnimator.ofInt(mOffset, open ? mMenuWidth : 0);
		mAnimator.setDuration(SLIDE_DURATION_MS);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setOffset((Integer) animation.getAnimatedValue());
			}
		});
		mAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// The menu width may have been measured only while the slide ran.
				setOffset(open ? mMenuWidth : 0);
				if (open && mOnOpenListener != null) {
					mOnOpenListener.onOpen();
				} else if (!open && mOnClosedListener != null) {
					mOnClosedListener.onClosed();
				}
			}
		});
		mAnimator.start();
	}

	/** Menu fade and the content's shadow are drawn between the menu and the content. */
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean more = super.drawChild(canvas, child, drawingTime);
		if (child == mBehind && mOffset > 0) {
			float closed = mMenuWidth > 0 ? 1f - (float) mOffset / mMenuWidth : 0f;
			int alpha = (int) (255 * mFadeDegree * Math.max(0f, closed));
			if (alpha > 0) {
				mFadePaint.setColor(Color.argb(alpha, 0, 0, 0));
				canvas.drawRect(0, 0, mOffset, getHeight(), mFadePaint);
			}
			if (mShadowWidth > 0) {
				mShadow.setBounds(mOffset - mShadowWidth, 0, mOffset, getHeight());
				mShadow.draw(canvas);
			}
		}
		return more;
	}

	/** Where a touch may start a drag: on the shown content while open, else per the touch mode. */
	private boolean canStartDrag(float x) {
		if (!mSlidingEnabled) {
			return false;
		}
		if (mOpen) {
			return x >= mOffset;
		}
		return mTouchModeAbove != TOUCHMODE_MARGIN || x <= mTouchMargin;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownOffset = mOffset;
			mDragging = false;
			// While the menu is open, a touch on the content belongs to the menu (tap closes it).
			return mSlidingEnabled && mOpen && mDownX >= mOffset;
		case MotionEvent.ACTION_MOVE:
			if (!mDragging && canStartDrag(mDownX) && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
				mDragging = true;
			}
			return mDragging;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownOffset = mOffset;
			mDragging = false;
			return canStartDrag(mDownX);
		case MotionEvent.ACTION_MOVE:
			if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
				mDragging = true;
			}
			if (mDragging) {
				if (mAnimator != null) {
					mAnimator.removeAllListeners();
					mAnimator.cancel();
				}
				int offset = mDownOffset + (int) (ev.getX() - mDownX);
				setOffset(Math.max(0, Math.min(mMenuWidth, offset)));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mDragging) {
				slideTo(mOffset > mMenuWidth / 2);
			} else if (mOpen) {
				slideTo(false);
			}
			mDragging = false;
			return true;
		default:
			return true;
		}
	}
}
