/*
 * Lists the bid records handed over by the project detail screen. initLayout takes the "bidlist"
 * parcelable extra and wraps it in a BidListAdapter, and initData finds the views. onCreate then
 * calls initRecord to attach the adapter and choose between the list and the empty view. Nothing
 * is fetched here: a pull only ends the refresh animation, and load-more is switched off.
 */
package com.brataza.project.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.project.adapter.BidListAdapter;
import com.brataza.project.entity.ProjectInfo;
import com.brataza.widgets.xlistview.XListView;
import com.brataza.widgets.xlistview.XListViewListener;
import com.solvonia.frame.util.StringUtil;
import com.solvonia.frame.util.UiUtil;

import java.util.List;

/**
 * 投标记录
 * 
 */
public class TouBiaoRecordActivity extends AppBaseActivity implements XListViewListener {

	private TextView titleTv;
	private ImageView backIv;
	private XListView listView;
	private List<ProjectInfo.Toubiao> bidList;
	private BidListAdapter adapter;
	private View emptyLy;

	/**
	 * An empty list hides the list view and shows the no-data layout. bidList must not be null
	 * here, since its size is read directly.
	 */
	private void initRecord() {
		titleTv.setText("投资记录");
		titleTv.setVisibility(View.VISIBLE);
		backIv.setVisibility(View.VISIBLE);
		UiUtil.expandTouchArea(backIv, 10, 10, 10, 10);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		if (bidList.size() == 0) {
			emptyLy.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			emptyLy.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Stops both pull animations and stamps the current time as the last refresh.
	 */
	private void finishRefresh() {
		// 停止刷新
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(StringUtil.formatTimestamp("" + System.currentTimeMillis()));
	}

	@Override
	protected void initLayout() {
		bidList = getIntent().getParcelableArrayListExtra("bidlist");
		adapter = new BidListAdapter(currentActivity, bidList);
	}

	/**
	 * The records came with the intent, so a refresh only stops the spinner and updates the time;
	 * the shown list stays the same.
	 */
	@Override
	public void onRefresh() {
		// 刷新数据
		finishRefresh();
	}

	@Override
	protected void preInit() {
		setContentView(R.layout.project_toubiao_layout);
	}

	/**
	 * Does nothing; initRecord turns load-more off.
	 */
	@Override
	public void onLoadMore() {

	}

	@Override
	protected void initData() {
		titleTv = (TextView) findViewById(R.id.title_tv);
		backIv = (ImageView) findViewById(R.id.back_iv);
		listView = (XListView) findViewById(R.id.toubiao_tecord_xlistview);
		emptyLy = findViewById(R.id.nodata_ly);

	}

	@Override
	protected void initListeners() {
		backIv.setOnClickListener(this);
		listView.setXListViewListener(this);
	}

	@Override
	protected void initOthers() {

	}

	@Override
	protected void releaseResources() {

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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initRecord uses the adapter from initLayout and the views from initData, so both must
		// have run before this call.
		initRecord();
	}
}
