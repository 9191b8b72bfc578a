/*
 * Loads the repayment records from the server one page at a time and shows them in an expandable
 * list. initLayout creates the list and the adapter, initData binds the views, and onCreate
 * attaches the adapter and requests page 1 of 60 items. RepayListCallback and
 * RepayGroupClickListener both receive this activity, so they can reach its package-visible list,
 * adapter, empty view, page index and refresh flag.
 */
package com.brataza.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.net.ResultCallback;
import com.brataza.project.entity.Repay;
import com.brataza.project.entity.RepayDatas;
import com.brataza.user.adapter.RepayExpandableAdapter;
import com.brataza.user.api.UserApi;
import com.brataza.widgets.xlistview.XListViewListener;
import com.solvonia.frame.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 回款记录Activity
 */
public class RepayMentActivity extends AppBaseActivity implements XListViewListener{

	private TextView titleView;
	private ImageView backView;
	ExpandableListView listView;

	RepayExpandableAdapter adapter;
	View emptyView;
	/**
	 * The same list instance is given to the adapter in initLayout, so the list and the adapter
	 * share one set of records.
	 */
	List<Repay> repayList;

	/**
	 * The page number sent to the server, starting at 1. onRefresh resets it to 1 and onLoadMore
	 * advances it by one.
	 */
	int pageIndex = 1;
	private int pageSize = 60;
	/**
	 * onRefresh sets this to true and onLoadMore sets it to false, each before sending its
	 * request.
	 */
	boolean isRefresh = true;

	private ResultCallback repayCallback = new RepayListCallback(this);

	@Override
	protected void initLayout() {
		repayList = new ArrayList<Repay>();
		adapter = new RepayExpandableAdapter(currentActivity,repayList);
	}

	@Override
	protected void preInit() {
		setContentView(R.layout.user_repayment_layout);
	}

	@Override
	protected void initData() {
		titleView = (TextView) findViewById(R.id.title_tv);
		backView = (ImageView) findViewById(R.id.back_iv);
		listView = (ExpandableListView) findViewById(R.id.repayment_xlistview);
		emptyView = findViewById(R.id.nodata_ly);
	}

	@Override
	protected void initListeners() {
		backView.setOnClickListener(this);
		// Taps on a group go to RepayGroupClickListener, which is given this activity.
		listView.setOnGroupClickListener(new RepayGroupClickListener(this));
	}

	@Override
	protected void initOthers() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void releaseResources() {
	}

	private void setupViews() {
		titleView.setText("回款记录");
		titleView.setVisibility(View.VISIBLE);
		backView.setVisibility(View.VISIBLE);
		UiUtil.expandTouchArea(backView, 10, 10, 10, 10);

		listView.setAdapter(adapter);
	}

	private void loadRepayments() {
		// Every load, whether the first, a refresh or a load-more, shows the overlay and asks for
		// pageSize items at the current pageIndex.
		showLoading("请稍后...", true);
		UserApi.getInstance().loadRepayLog(pageIndex, pageSize, RepayDatas.class, repayCallback);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setupViews();
		loadRepayments();
	}

	@Override
	public void onRefresh() {
		// For example, after two load-mores pageIndex is 3; a refresh sets it back to 1 and marks
		// the request as a refresh.
		pageIndex = 1;
		isRefresh = true;
		loadRepayments();
	}

	@Override
	public void onLoadMore() {
		isRefresh = false;
		// The page advances before the request; RepayListCallback steps it back if it fails.
		pageIndex++;
		loadRepayments();
	}
}
