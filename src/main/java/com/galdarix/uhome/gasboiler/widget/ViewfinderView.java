/*
 * Draws the scan frame over the camera preview. onDraw sizes the frame from the current view size,
 * dims the four bands around it, then strokes a white border and a red middle line. drawViewfinder
 * only requests that redraw.
 */
package com.galdarix.uhome.gasboiler.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan frame over the camera preview: the outside is dimmed, the frame has a border and a
 * red line across its middle.
 */
public class ViewfinderView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect frame = new Rect();

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Forces onDraw, which rebuilds the frame from getWidth/getHeight, so a size change is picked
	 * up on the next call.
	 */
	public void drawViewfinder() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// Frame is three quarters of the width and at most half that tall, centred; for 1080x1920,
		// frame 810x405 at left 135, top 757.
		int frameWidth = width * 3 / 4;
		int frameHeight = Math.min(frameWidth / 2, height * 3 / 4);
		int left = (width - frameWidth) / 2;
		int top = (height - frameHeight) / 2;
		frame.set(left, top, left + frameWidth, top + frameHeight);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x60000000);
		// Four fills cover everything outside the frame and leave its inside undimmed.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(Color.WHITE);
		canvas.drawRect(frame, paint);
		paint.setColor(Color.RED);
		// The line is inset 8 px at each end so it stays inside the 4 px white border.
		canvas.drawLine(frame.left + 8, frame.centerY(), frame.right - 8, frame.centerY(), paint);
	}
}
