/*
 * Shows the user's points balance and a paged list of point records, and its button opens the
 * exchange screen. A refresh resets to page 1 and replaces the list. A load-more raises the page
 * and appends to the list. Both go through loadData, and the network reply comes back to this same
 * object's onSuccess or onFailure. The pageNo and firstPage fields are shared by these paths, so
 * the reply handler knows whether to replace or append, and the failure handler knows whether to
 * step the page back.
 */
package com.brataza.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.net.ResultCallback;
import com.brataza.user.adapter.PointsAdapter;
import com.brataza.user.api.UserApi;
import com.brataza.user.entity.JiFen;
import com.brataza.user.entity.JiFenType;
import com.brataza.widgets.toast.ToastHelper;
import com.brataza.widgets.xlistview.XListView;
import com.brataza.widgets.xlistview.XListViewListener;
import com.solvonia.frame.util.StringUtil;
import com.solvonia.frame.util.UiUtil;

import java.util.List;

/**
 * 积分页面
 */
public class JifenActivity extends AppBaseActivity implements ResultCallback,
		XListViewListener {
	private TextView titleTv;
	private ImageView backIv;
	private Button duihuanBtn;// 兑换按钮

	private XListView listView;
	private TextView pointsTv;
	private PointsAdapter adapter;
	/**
	 * Rows shown by the adapter: replaced by the first page's data and appended to for later
	 * pages.
	 */
	private List<JiFenType> items;
	private List<JiFenType> types;
	/**
	 * Page number sent with the next request, starting at 1.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * True while the pending request is a refresh, so its reply replaces the list instead of
	 * extending it.
	 */
	private boolean firstPage = true;

	// ================================================================================
	//
	// Private methods.
	//
	// ================================================================================

	/** Show points. */
	private void showPoints(JiFen jifen) {
		types = jifen.getData();
		pointsTv.setText(jifen.getPoint());
	}

	/** Init view. */
	private void initView() {
		titleTv.setText("积分");
		titleTv.setVisibility(View.VISIBLE);

		backIv.setVisibility(View.VISIBLE);

		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setAdapter(adapter);
		// This activity is the listener, so its onRefresh and onLoadMore receive the list's
		// refresh and load-more events.
		listView.setXListViewListener(this);

		UiUtil.expandTouchArea(backIv, 10, 10, 10, 10);

	}

	/** Load data. */
	private void loadData() {
		// The reply arrives at this activity's onSuccess or onFailure; finishLoad runs right after
		// the request is issued, not after the reply.
		UserApi.getInstance().loadPointList(pageNo, pageSize, JiFen.class, this);
		finishLoad();
	}

	/** Finish load. */
	private void finishLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// The refresh label gets the current time, passed in as a string of epoch milliseconds.
		listView.setRefreshTime(StringUtil.formatTimestamp(""
				+ System.currentTimeMillis()));
	}

	// ================================================================================
	//
	// Overrided methods.
	//
	// ================================================================================
	@Override
	public void onSuccess(BaseEntity result) {
		dismissDialog();
		if (result.isOk()) {
			JiFen jifen = (JiFen) result;
			// A first-page reply replaces the list reference, and later pages are added to the
			// existing list.
			if (firstPage) {
				this.items = jifen.getData();
			} else {
				items.addAll(jifen.getData());
			}
			// A short page means there are no more rows: with pageSize 10, a reply of 7 rows sets
			// the end-of-list footer text.
			if (jifen.getData().size() < pageSize) {
				listView.setFootText("没有更多了~");
			}
			adapter.setItems(items);
			showPoints(jifen);
			finishLoad();
		} else {
			// A reply that is not OK shows the server's description and leaves the list and the
			// paging state unchanged.
			ToastHelper.getInstance().show(currentActivity,
					R.drawable.shibai_bai, result.getRespDesc());
		}
	}

	@Override
	public void onFailure(Exception e, String errorMsg) {
		dismissDialog();
		// A further page that failed is asked for again by the next load-more.
		if (!firstPage) {
			pageNo--;
		}
		ToastHelper.getInstance().show(
				currentActivity,
				R.drawable.shibai_bai,
				currentActivity.getResources().getString(
						R.string.please_check_network));
	}

	@Override
	protected void initLayout() {
		// The adapter is built while items is still unset; onSuccess later hands it the real list
		// through setItems.
		adapter = new PointsAdapter(currentActivity, items);

	}

	@Override
	protected void preInit() {
		setContentView(R.layout.user_jifen_layout);
	}

	@Override
	protected void initData() {
		titleTv = (TextView) this.findViewById(R.id.title_tv);
		backIv = (ImageView) this.findViewById(R.id.back_iv);
		duihuanBtn = (Button) this.findViewById(R.id.duihuan_btn);
		pointsTv = (TextView) this.findViewById(R.id.jifen_tv);
		listView = (XListView) this.findViewById(R.id.jifen_xlistview);
	}

	@Override
	protected void initListeners() {
		backIv.setOnClickListener(this);
		duihuanBtn.setOnClickListener(this);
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
		case R.id.duihuan_btn:
			startActivity(new Intent(this, JifenConvert.class));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loading starts before initView wires the list, and onResume then runs onRefresh, which
		// requests page 1 again.
		loadData();
		initView();

	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		firstPage = true;
		loadData();
	}

	@Override
	public void onLoadMore() {
		firstPage = false;
		// The page number is advanced before the request (onFailure steps it back), and the reply is
		// appended.
		pageNo++;
		loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to this screen reloads from page 1, so a balance changed on the exchange
		// screen is shown on coming back.
		onRefresh();
	}

}
