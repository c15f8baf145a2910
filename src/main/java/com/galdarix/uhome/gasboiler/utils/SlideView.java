/*
 * A two-child vertical container that switches between a main screen (child 1, filling the view)
 * and a panel (child 0, laid out just below it) by scrolling its own content. Touch events record
 * the drag, and release picks the target screen from the last vertical delta. switchScreen then
 * notifies the GasWater given to initContext and starts a Scroller that computeScroll steps each
 * frame. At least two children are needed, and the two-argument initContext must run before any
 * switch.
 */
package com.galdarix.uhome.gasboiler.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.galdarix.uhome.gasboiler.activity.GasWater;
import com.galdarix.uhome.gasboiler.activity.MainActivity;

public class SlideView extends ViewGroup {
	private Scroller mScroller;
	private MainActivity context;
	private GasWater gasWater;
	private int mMostRecentX;
	private int mMostRecentY;
	private int deltaX;
	private int deltaY;
	
	private final int SCREEN_MAIN = 0;
	private final int SCREEN_TEMP = 1;
	private int currentScreen = 0;

	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		View v = getChildAt(0);
		// Child 0 keeps the width spec but takes its height from its own layout height, so the
		// panel can be shorter than the view. Child 1 uses the parent's specs unchanged.
		v.measure(widthMeasureSpec, getChildMeasureSpec(heightMeasureSpec, 0, v.getLayoutParams().height));
		
		View v2 = getChildAt(1);
		v2.measure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// 菜单视图放在主视图下方
		View v = getChildAt(0);
		// Child 0 is placed just below the bottom edge, so it only shows once the view scrolls up
		// by its height. Children are laid out in this view's own coordinates.
		v.layout(0, b - t, r - l, b - t + v.getMeasuredHeight());
		View v2 = getChildAt(1);
		v2.layout(0, 0, r - l, b - t);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mMostRecentY = (int) event.getY(); // 获取按下点的y
			mMostRecentX = (int) event.getX(); // 获取按下点的x
			break;
		case MotionEvent.ACTION_UP: // 用户离开屏幕时，实现从一个界面到另一个界面惯性运动效果。
			requestDisallowInterceptTouchEvent(true);
			int y = getScrollY();
			// deltaY is down Y minus the last move Y, so positive means the finger went up. Down
			// at 500 and moved to 470 gives 30 > 10, so the panel shows. Drags within 10 px keep
			// currentScreen, and switchScreen snaps back.
			if (deltaY < -10) 
				currentScreen = SCREEN_MAIN;
			 else if (deltaY > 10) 
				currentScreen = SCREEN_TEMP;
			switchScreen();
			return true;
		case MotionEvent.ACTION_MOVE: // 记录手指移动的距离
			int moveY = (int) event.getY();
			int moveX = (int) event.getX();
			// deltaY is stored before the horizontal check, so the later ACTION_UP still sees it.
			deltaY = mMostRecentY - moveY;
			deltaX = mMostRecentX - moveX;
			
			if(Math.abs(deltaX)>10)
				return false;

			break;
		}
		return true;
	}
	public void switchScreen(){
		
		int y = getScrollY();
		int delt = 0;
		if (currentScreen == SCREEN_MAIN){
			gasWater.onScreenSlideDown();
			// delt is the distance from the current scroll to the target: 0 for the main screen,
			// or child 0's height for the panel.
			delt = 0 - y;
		}else if (currentScreen == SCREEN_TEMP) {
			gasWater.onScreenSlideUp();
			delt = getChildAt(0).getHeight() - y;
		}
		// The duration in ms equals the distance. Scrolled to 120 with a 300 px panel gives delt
		// 180 over 180 ms; already in place gives a zero-length scroll.
		mScroller.startScroll(0, y, 0, delt, Math.abs(delt) );
		invalidate();
	}

	@Override
	public void computeScroll() {
		// The framework calls this while drawing. Each call jumps to the Scroller's current Y and
		// invalidates again until the animation ends.
		if (mScroller.computeScrollOffset()) {
			scrollTo(0, mScroller.getCurrY());
			invalidate();
		}
	}

	/**
	 * 是否显示菜单
	 */
	public boolean isShowMenu() {
		return currentScreen == SCREEN_TEMP;
	}
	
	 /**
	  * 隐藏菜单
	  */
	public void hideMenu() {
		// Like a swipe, this also notifies gasWater through switchScreen.
		this.currentScreen = SCREEN_MAIN;
		switchScreen();
	}

	/**
	 * 显示菜单
	 */
	public void showMenu() {
		this.currentScreen = SCREEN_TEMP;
		switchScreen();
	}

	public void initContext(MainActivity context, GasWater gasWater) {
		this.context = context;
		this.gasWater = gasWater;
	}

	/**
	 * This overload leaves gasWater unset, so switchScreen throws NullPointerException unless the
	 * two-argument overload ran earlier.
	 */
	public void initContext(MainActivity context) {
		this.context = context;
	}

}
