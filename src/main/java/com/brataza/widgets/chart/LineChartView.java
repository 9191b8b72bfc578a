/*
 * Custom view that draws a ten-column percentage line chart over a grid. setData turns step
 * rewards into exactly ten plotted values, picks x-axis labels from the step count and a column to
 * highlight, then invalidates. onDraw rebuilds the paints from the attribute fields, fills the
 * background and calls drawChart. drawChart draws the grid, the y labels, the x labels with the
 * connecting lines and value tags, and finally the point markers, in that order. Until setData
 * runs, the sample values from initValues are plotted.
 */
package com.brataza.widgets.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brataza.app.R;
import com.brataza.user.entity.AutoStep;
import com.solvonia.frame.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LineChartView extends View {
	private Context context;

	private int paddingLeft;// 对应左panding
	private int paddingTop;// 对应上panding
	private int paddingBottom;// 对应下panding

	private int chartColor;// 图标颜色

	private float axisTextSize;// 坐标轴数值字体大小
	private float valueTextSize;// 数值字体大小

	private Paint backgroundPaint;// 画笔
	
	private Paint gridPaint;

	private Paint linePaint, valuePaint, unusedGrayPaint, pointCenterPaint, unusedPaint,
	highlightPointPaint;

	private Paint axisLabelPaint;
	/**
	 * Y-axis labels from the top row down; drawChart prints only the first seven, each followed by
	 * a percent sign.
	 */
	private int[] yLabelValues = new int[8];
	private Paint yLabelPaint;

	/**
	 * One label per grid line; index 0 is blank, and setData swaps in a whole new array.
	 */
	private String[] xLabels = new String[10];

	/**
	 * After setData this holds exactly ten entries: up to ten parsed rewards, padded with 15.88.
	 */
	private List<Float> values;

	private List<AutoStep> steps;
	private int stepCount;
	
	/**
	 * Column that gets the highlight marker and tag; -1 means none, and setData changes it only
	 * when online is true and the step count is positive.
	 */
	private int highlightIndex = -1;

	public LineChartView(Context context) {
		super(context);
		this.context = context;
		initValues();
	}

	public LineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initValues();
		readAttributes(attrs);
	}

	public LineChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initValues();
		readAttributes(attrs);
	}

	private void initValues() {
		paddingLeft = dp2px(25);
		paddingBottom = dp2px(20);
		paddingTop = dp2px(20);
		yLabelValues  = new int[]{16, 15, 14, 13, 12, 11, 10, 0};
		xLabels = new String[] { "", "1次", "2次", "3次", "4次", "5次", "6次", "7次", "8次", "n次" };
		values = new ArrayList<Float>();
		/**模拟数据*/
		values.add(10.88f);
		values.add(11.28f);
		values.add(11.88f);
		values.add(12.68f);
		values.add(13.88f);
		values.add(15.88f);
		values.add(15.88f);
		values.add(15.88f);
		values.add(15.88f);
		values.add(15.88f);
	}

	private void drawChart(Canvas canvas){
		int width = getWidth();
		int height = getHeight();
		// Ten vertical grid lines, 1/9 of the plot width apart (width minus left padding minus 15
		// dp, integer-divided).
		for (int i = 0; i < 10; i++) {//画竖线
			canvas.drawLine((float) ((width - paddingLeft - dp2px(15)) / 9 * i + paddingLeft), 0,
							(width - paddingLeft - dp2px(15)) / 9 * i + paddingLeft, height - paddingBottom, gridPaint);
		}
		// Integer division happens before the cast: with height 420 and bottom padding 60 the step
		// is 360 / 8 = 45 px, used both as row spacing and per percentage point.
		float increnmentY = (float) ((getHeight() - paddingBottom) / 8);// 算出每个单位y轴刻度值的像素宽度
		for (int i = 0; i < 8; i++) {
			//画横线
			canvas.drawLine(paddingLeft, increnmentY + (height - paddingBottom * 2) / 7 * i, width - paddingLeft + paddingLeft, increnmentY + (height - paddingBottom * 2) / 7 * i, gridPaint);
			// Only rows 0 to 6 get a label, so the trailing 0 in yLabelValues is never printed;
			// labels start at the left edge.
			if( i < 7 ){
				String val = i == 7 ? "": yLabelValues[i] + "%";
				float valStrW = 0;
				float[] widthArray = new float[val.length()];
				axisLabelPaint.getTextWidths(val, widthArray);
				for (int j = 0; j < val.length(); j++) {
					valStrW += widthArray[j];
				}
				
				canvas.drawText(val, 0, (height - paddingBottom) / 8 * i + increnmentY + dp2px(5), yLabelPaint);
			}
		}
		// Column spacing in px; e.g. width 1080, left padding 75 and 15 dp = 45 px give 960 / 9 =
		// 106.
		int increnmentX = (width - paddingLeft - dp2px(15)) / 9;
		// Width of label 1, used to centre every x label on its grid line.
		float[] widthArray = new float[xLabels[1].length()];
		axisLabelPaint.getTextWidths(xLabels[1], widthArray);
		float xTestWidth = 0;
		for (int i=0; i<xLabels[1].length(); i++) {
			xTestWidth += widthArray[i];
		}
		
		List<Point> cylList=new ArrayList<Point>();
		for( int i = 0; i < values.size(); i++ ){
			Point point = new Point();
			// Each point sits one column right of the grid line with the same index, so point 0
			// lines up with label 1; e.g. 106 * 0 + 75 + 106 = 181.
			point.x = (width - paddingLeft - dp2px(15)) / 9 * i + paddingLeft + increnmentX;
			// y = height - ((v - 10) * step + bottom padding) - step; e.g. 12.68 with height 420,
			// padding 60 and step 45 gives 420 - 180.6 - 45 = 194.4, truncated to 194.
			if (values.get(i)>10&&values.get(i)<16) {
				point.y = (int) (height - ((values.get(i) - 10) * increnmentY + paddingBottom) - increnmentY);
			}
			cylList.add(point);
		}
		Bitmap flag=BitmapFactory.decodeResource(getResources(),R.drawable.bg_hui);
		for (int i = 0; i < values.size(); i++) {
			canvas.drawText(xLabels[i], increnmentX * i + paddingLeft - xTestWidth / 2, height - paddingBottom + dp2px(12), axisLabelPaint);
			if (i > 0) {
				PointF startP = new PointF();
				startP.x = cylList.get(i - 1).x;
				startP.y = cylList.get(i - 1).y;
				PointF endP = new PointF();
				endP.x = cylList.get(i).x;
				endP.y = cylList.get(i).y;
				canvas.drawLine(startP.x, startP.y, endP.x, endP.y, linePaint);//画线
			}
			// Point 0 gets its tag below and to the left, points 1 to 5 below and to the right;
			// points 6 to 9 get no tag in this pass.
			if (i == 0) {
				canvas.drawBitmap(flag, cylList.get(i).x - dp2px(10),
						cylList.get(i).y + dp2px(5), valuePaint);
				canvas.drawText(values.get(i) +"%", cylList.get(i).x - dp2px(7),
						cylList.get(i).y + dp2px(18), valuePaint);
			} else if ( i < 6) {
				canvas.drawBitmap(flag, cylList.get(i).x + dp2px(6),
						cylList.get(i).y + dp2px(3), valuePaint);
				canvas.drawText(values.get(i)+"%", cylList.get(i).x + dp2px(7),
						cylList.get(i).y + dp2px(15), valuePaint);

			}

		}

		Bitmap yourFlag=BitmapFactory.decodeResource(getResources(),R.drawable.chengse_bg);
		// This second pass draws markers over the lines, and only points 0 to 7 get one: the
		// highlighted point is filled white and its tag is redrawn with the second bitmap, while
		// the others are filled red; all get a red ring.
		for (int i = 0; i < cylList.size(); i++) {

			Point point = cylList.get(i);
			if (i<8) {
				if(i == highlightIndex){
					canvas.drawCircle(point.x, point.y,
							dp2px(3), pointCenterPaint);
					canvas.drawCircle(point.x, point.y,
							dp2px(3), linePaint);
					if (i == 0) {
						canvas.drawBitmap(yourFlag, cylList.get(i).x - dp2px(10),
								cylList.get(i).y + dp2px(5), valuePaint);
						canvas.drawText(values.get(i)+"%", cylList.get(i).x - dp2px(7),
								cylList.get(i).y + dp2px(18), valuePaint);
					} else if ( i < 6) {
						canvas.drawBitmap(yourFlag, cylList.get(i).x + dp2px(6),
								cylList.get(i).y + dp2px(3), valuePaint);
						canvas.drawText(values.get(i)+"%", cylList.get(i).x + dp2px(7),
								cylList.get(i).y + dp2px(15), valuePaint);

					} else {
						// A highlight of 6 or 7 has no tag slot of its own, so point 5's value is
						// shown at point 5's tag position; e.g. stepCount 12 with online clamps to
						// 7 and lands here.
						canvas.drawBitmap(yourFlag,
								cylList.get(5).x + dp2px(6), cylList.get(5).y + dp2px(3),
								valuePaint);
						canvas.drawText(values.get(5)+"%",
								cylList.get(5).x + dp2px(7),cylList.get(5).y + dp2px(15), valuePaint);
					}
				}else{
					canvas.drawCircle(point.x, point.y,
							dp2px(3), highlightPointPaint);
					canvas.drawCircle(point.x, point.y,
							dp2px(3), linePaint);
				}
			}
		}
	}
	
	/**
	 * chartColor defaults to the chart_orange colour and both text sizes to 12 px when the
	 * attributes are absent.
	 */
	private void readAttributes(AttributeSet attrs){
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LineChartView);
		chartColor = array.getColor(R.styleable.LineChartView_chartColor, context.getResources().getColor(R.color.chart_orange));
		axisTextSize = array.getDimension(R.styleable.LineChartView_chartTextSize, 12);
		valueTextSize = array.getDimension(R.styleable.LineChartView_chartValueTextSize, 12);
	}

	/**
	 * Called from every onDraw. Where a setter is called twice the second call wins, so value text
	 * is white and both label paints end up at 12 dp.
	 */
	private void initPaints() {
		backgroundPaint = new Paint();
		backgroundPaint.setColor(getResources().getColor(R.color.bg));
		backgroundPaint.setAntiAlias(true);// 抗锯齿
		backgroundPaint.setTextSize(5);

		linePaint = new Paint();
		linePaint.setColor(Color.RED);
		linePaint.setStyle(Style.STROKE);
		linePaint.setAntiAlias(true);// 抗锯齿
		linePaint.setStrokeWidth(3);

		valuePaint = new Paint();
		valuePaint.setColor(chartColor);
		valuePaint.setAntiAlias(true);// 抗锯齿
		valuePaint.setColor(Color.WHITE);
		valuePaint.setTextSize(dp2px(12));

		unusedGrayPaint = new Paint();
		unusedGrayPaint.setColor(Color.GRAY);
		unusedGrayPaint.setAntiAlias(true);// 抗锯齿
		unusedGrayPaint.setAlpha(100);

		pointCenterPaint = new Paint();
		pointCenterPaint.setColor(Color.WHITE);
		pointCenterPaint.setAntiAlias(true);// 抗锯齿
		pointCenterPaint.setStrokeWidth(3);
		
		highlightPointPaint = new Paint();
		highlightPointPaint.setColor(Color.RED);
		highlightPointPaint.setAntiAlias(true);

		gridPaint = new Paint(Paint.DITHER_FLAG);
		gridPaint.setColor(Color.GRAY);
		gridPaint.setAntiAlias(true);// 抗锯齿
		gridPaint.setStyle(Style.STROKE); 

		unusedPaint = new Paint();
		unusedPaint.setColor(Color.GRAY);

		gridPaint.setAntiAlias(true);// 抗锯齿
		gridPaint.setStyle(Style.STROKE);

		axisLabelPaint = new Paint();
		axisLabelPaint.setColor(Color.GRAY);
		axisLabelPaint.setAntiAlias(true);// 抗锯齿
		axisLabelPaint.setTextSize(axisTextSize);
		axisLabelPaint.setTextSize(dp2px(12));

		yLabelPaint = new Paint();
		yLabelPaint.setColor(Color.GRAY);
		yLabelPaint.setAntiAlias(true);// 抗锯齿
		yLabelPaint.setTextSize(valueTextSize);
		yLabelPaint.setTextSize(dp2px(12));

	}
	// dp2px
	public int dp2px(float dp) {
		// Rounds to the nearest pixel: 25 dp at density 2.75 is 68.75 + 0.5 = 69.25, truncated to
		// 69.
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
	
	/**
	 * Replaces the values with each step's non-empty reward, up to the ten columns there are labels
	 * for. A non-numeric reward throws NumberFormatException.
	 */
	public void setData(int stepCount, List<AutoStep> steps, boolean online) {
		this.steps = steps;
		this.stepCount = stepCount;
		this.values.clear();
		// Rewards are taken in list order and empty ones are skipped; once ten values exist, later
		// rewards are no longer parsed.
		for(int i = 0; i < this.steps.size(); i++){
			String stepReward = this.steps.get(i).getStepReward();
			if( StringUtil.isNotEmpty(stepReward) && this.values.size() < 10){
				float stepRewardV = Float.parseFloat(stepReward);
				this.values.add(stepRewardV);
			}
		}
		if( this.values.size() < 10 ){
			int size = 10 - this.values.size();
			for( int i = 0; i < size; i++ ){
				this.values.add(15.88f); 
			}
		}
		
		// Above eight steps, labels 7 and 8 become "..." and the actual count; e.g. 12 steps gives
		// "..." and "12次".
		if( this.stepCount <= 8 ){
			this.xLabels = new String[] { "", "1次", "2次", "3次", "4次", "5次", "6次", "7次", "8次", "n次" };
		}else{
			this.xLabels = new String[] { "", "1次", "2次", "3次", "4次", "5次", "6次", "...", this.stepCount + "次", "n次" };
		}
		
		// The highlight is the last step's column, capped at 7 because drawChart marks only points
		// 0 to 7; with online false or zero steps the previous index stays.
		if( online && this.stepCount > 0  ){
			this.highlightIndex = this.stepCount - 1;
			if( this.highlightIndex > 7 ){
				this.highlightIndex = 7;
			}
		}
		
		invalidate();
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		// Paints are built here rather than in the constructor so they use the attribute fields
		// read there.
		initPaints();
		
		canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), 0L, 0L, backgroundPaint);
		drawChart(canvas);
	}
}
