/*
 * Lets the user draw freehand strokes with a finger and keeps them in an off-screen bitmap. Touch
 * events build a Path for the stroke in progress. onDraw paints the stored bitmap and then that
 * live path on top of it. When the finger lifts, the path is drawn into the bitmap through the
 * canvas created in onSizeChanged, and then cleared. The bitmap only grows, so shrinking the view
 * keeps earlier strokes; touched records whether any touch has happened, and getCachebBitmap
 * returns the drawing.
 */
package com.brataza.recharge.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 用来进行绘图的一个自定义View
 */
@SuppressLint("ViewConstructor")
public class PaintView extends View{
	/**
	 * Previous touch point, used as the control point of the next quadratic segment.
	 */
	private float lastX, lastY;
	private Path path = new Path();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Canvas canvas;
	private Bitmap cacheBitmap;
	public boolean touched=false;
	
	{
		// Strokes are drawn as lines, not as filled shapes.
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(5);
	}
	
	public Bitmap getCachebBitmap() {
		return cacheBitmap;
	}
	
	public PaintView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PaintView(Context context) {
		super(context);
	}
	
	public PaintView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(cacheBitmap, 0, 0, null);
		canvas.drawPath(path, paint);//每次触屏事件都要重绘一次
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// A missing bitmap counts as 0 by 0, so the first size change always allocates one.
		int curWidth=cacheBitmap!=null?cacheBitmap.getWidth():0;
		int curHeight=cacheBitmap!=null?cacheBitmap.getHeight():0;
		// Each dimension grows to the larger of old and new: a 400x300 bitmap and a 320x480 view
		// give 400x480, with the old pixels copied at the origin.
		if (curWidth < w || curHeight < h) {
			Bitmap newbmp = Bitmap.createBitmap(curWidth >= w ? curWidth : w, curHeight >= h ? curHeight : h
					,Bitmap.Config.ARGB_8888);
			Canvas newCanvas = new Canvas();
			newCanvas.drawColor(Color.WHITE);
			newCanvas.setBitmap(newbmp);
			if (cacheBitmap != null) {
				newCanvas.drawBitmap(cacheBitmap, 0, 0, null);
			}
			cacheBitmap = newbmp;
			canvas = newCanvas;
			
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touched=true;
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastX = x;
				lastY = y;
				path.moveTo(lastX, lastY);
				break;
				
			case MotionEvent.ACTION_MOVE:
				// Using the previous point as control and the new point as end smooths the line
				// between sampled move events.
				path.quadTo(lastX, lastY, x, y);
				lastX = x;
				lastY = y;
				break;
			case MotionEvent.ACTION_UP:
				// Draws the finished stroke into the bitmap so it survives path.reset; the canvas
				// exists only after onSizeChanged has run.
				canvas.drawPath(path, paint);
				path.reset();
				break;
		}
		// Forces onDraw so the growing path is shown after every event.
		this.invalidate();
		return true;
	}
}
