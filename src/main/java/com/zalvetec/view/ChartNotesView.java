/*
 * Draws a one-row chart legend: a filled square per bar series and an outlined circle per line
 * series, each followed by its name. setData rebuilds the entries, and onLayout measures them and
 * places them left to right from x 0. onDraw then shifts the whole row by mStartX so it sits
 * centred horizontally.
 */
package com.zalvetec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zalvetec.bean.BarBean;
import com.zalvetec.bean.BrokenLineBean;
import com.slidingmenu.lib.R;

import java.util.ArrayList;

public class ChartNotesView extends View{

	private int mHeight = 0;
	private int mWidth = 0;
	
	private int mIconHeight = 0;
	private int mIconWidth = 0;
	
	private ArrayList<Note> mNotes = null;
	
	private Paint mCirclePaint = null;
	private Paint mRectPaint = null;
	private Paint mTextPaint = null;
	
	private Rect mTemp = null;
	
	private int mTextMarginLeft = 0;
	private int mNoteSpacing = 0;
	
	private int mStartX = 0;
	
	public ChartNotesView(Context context,AttributeSet attrs) {
		super(context,attrs);
		init(context);
	}
	
	private void init(Context context)
	{
		mNotes = new ArrayList<Note>();
		
		mCirclePaint = new Paint();
		mCirclePaint.setAntiAlias(true);
		mCirclePaint.setStyle(Paint.Style.STROKE);
		mCirclePaint.setStrokeWidth(4);
		
		mRectPaint = new Paint();
		mRectPaint.setAntiAlias(true);
		
		mTextPaint = new Paint();
		mTextPaint.setTextSize(context.getResources().getDimension(R.dimen.note_text_size));
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(Color.parseColor("#9b9b9b"));//设置颜色
		
		mIconHeight = context.getResources().getDimensionPixelSize(R.dimen.note_icon_height);
		mIconWidth = context.getResources().getDimensionPixelSize(R.dimen.note_icon_width);
		mTextMarginLeft = context.getResources().getDimensionPixelSize(R.dimen.note_text_margin_left);
		// The gap from one entry's text to the next icon equals the icon-to-text gap.
		mNoteSpacing = mTextMarginLeft;
		
		// Reused to measure each title in layoutNotes.
		mTemp = new Rect();
		
	}
	
	public void setData(ArrayList<BarBean> bars,ArrayList<BrokenLineBean> lines)
	{
		// Notes are rebuilt in bars-then-lines order. Positions are filled in only by layoutNotes
		// during onLayout, so a layout pass is requested.
		mNotes.clear();
		
		if(bars!=null&&bars.size()>0)
		{
			for(BarBean temp:bars)
			{
				Note note = new Note();
				// A bar's first fill colour becomes its icon colour; lines use their stroke
				// colour.
				note.iconColor = temp.getFillColor()[0];
				note.iconType = Note.ICON_TYPE_RECT;
				note.title = temp.getName();
				mNotes.add(note);
			}
			
		}
		
		if(lines!=null&&lines.size()>0)
		{
			for(BrokenLineBean temp:lines)
			{
				Note note = new Note();
				note.iconColor = temp.getStrokeColor();
				note.iconType = Note.ICON_TYPE_CIRCLE;
				note.title = temp.getName();
				mNotes.add(note);
			}
		}
		requestLayout();
		invalidate();
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		mHeight = getHeight();
		mWidth = getWidth();
		
		
		layoutNotes();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		if(mNotes==null||mNotes.size()<=0)return;
		
		int id =  0;
		id = canvas.save();

		// Entries were laid out from x 0, so one translate centres the whole row.
		canvas.translate(mStartX, 0);
		for(Note temp:mNotes)
		{
			drawNote(canvas,temp);
		}
		canvas.restoreToCount(id);
		
	}
	
	
	private void drawNote(Canvas canvas, Note note)
	{
		if(note.iconType==Note.ICON_TYPE_CIRCLE)
		{
			mCirclePaint.setColor(note.iconColor);
			// The radius is half the box height less 2, so the 4-pixel stroke, which reaches 2
			// pixels outward, stays inside the icon box.
			canvas.drawCircle(note.iconRect.left+note.iconRect.width()/2,
					note.iconRect.top+note.iconRect.height()/2, note.iconRect.height()/2-2, mCirclePaint);
		}else
		{
			mRectPaint.setColor(note.iconColor);
			canvas.drawRect(note.iconRect, mRectPaint);
		}
		canvas.drawText(note.title, note.textStartx, note.textStartY, mTextPaint);
	}
	
	private void layoutNotes()
	{
		if(mNotes==null||mNotes.size()<=0)return;
		int length = mNotes.size();
		
		int tempX = 0;
		for(int i=0;i<length;i++)
		{
			Note temp = mNotes.get(i);
			// The icon box is centred vertically: view height 40 and icon height 12 give top 14
			// and bottom 26.
			temp.iconRect = new Rect(tempX, (mHeight-mIconHeight)/2, tempX+mIconWidth, (mHeight-mIconHeight)/2+mIconHeight);
			// Text starts after the icon and margin. Icon width 20, margin 10 and title width 50
			// put the text at 30 and the next icon at 90.
			tempX += temp.iconRect.width()+mTextMarginLeft;
			mTextPaint.getTextBounds(temp.title, 0, temp.title.length(), mTemp);
			temp.titleWidth = mTemp.width();
			temp.textStartx = tempX;
			// The baseline centres the measured text height vertically: view height 40 and text
			// height 12 give 26.
			temp.textStartY = (mHeight-mTemp.height())/2+mTemp.height();
			tempX += temp.titleWidth + mNoteSpacing;
		}
		
		// tempX already ends with one trailing spacing. Width 300, tempX 200 and spacing 10 give a
		// start of 55. The start goes negative when the notes are wider than the view.
		mStartX = (mWidth-tempX+mNoteSpacing)/2;
	}
	

	/**
	 * One legend entry: colour, type and title come from setData, and the position fields from
	 * layoutNotes.
	 */
	private class Note
	{
		public static final int ICON_TYPE_RECT = 0;
		public static final int ICON_TYPE_CIRCLE = 1;
		
		public int iconType;
		public int iconColor;
		public int titleWidth = 0;
		public String title;
		public int textStartx = 0;
		public int textStartY = 0;
		public Rect iconRect = null;
	}

}
