package com.brataza.app;

/**
 * The LineChartView styleable under the name the chart reads it by. Indices follow
 * res/values/attrs.xml: 0 chartColor, 7 chartTextSize, 9 chartValueTextSize.
 */
public class ChartStyleable {
	public static final int[] LineChartView = R.styleable.LineChartView;
}
