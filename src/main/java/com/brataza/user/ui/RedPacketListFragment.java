/*
 * Shows the user's own red packets as a paged pull-to-refresh list. onCreateView builds the list
 * and adapter and inflates the layout; onViewCreated finds the views, requests page 1 and then
 * binds the pull listener. pageIndex and refreshing carry the paging state: a refresh sets page 1
 * and its result replaces the list, while a load more raises the page and its result is appended.
 * Each response stops the pull animations, then updates the adapter, the empty view and the
 * end-of-list footer.
 */
package com.brataza.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.user.adapter.RedPacketAdapter;
import com.brataza.user.api.UserApi;
import com.brataza.user.entity.NewRedEntity;
import com.brataza.user.entity.RedPackageEntity;
import com.brataza.widgets.toast.ToastHelper;
import com.brataza.widgets.xlistview.XListView;
import com.brataza.widgets.xlistview.XListViewListener;
import com.solvonia.frame.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RedPacketListFragment extends Fragment implements View.OnClickListener,
		ResultCallback, XListViewListener {
	private XListView listView;
	private RedPacketAdapter adapter;
	private List<NewRedEntity> entities;
	private Context context;
	private View rootView;
	/**
	 * 1-based page number sent to the server; it is lowered again when a further page fails.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	/**
	 * True while a response should replace the list rather than extend it; it starts true so the
	 * first load replaces.
	 */
	private boolean refreshing = true;
	private View emptyView;

	public RedPacketListFragment() {

	}

	/**
	 * ListView设置
	 */
	private void setupListView() {
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setAdapter(adapter);
	}

	/**
	 * The fragment itself is the callback, so the answer arrives in onSuccess or onFailure.
	 */
	private void loadRedPackets() {
		UserApi.getInstance().loadOwnRed(pageIndex, pageSize,
				RedPackageEntity.class, this);
	}

	private void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(StringUtil
				.formatTimestamp(System.currentTimeMillis() + ""));
	}

	protected void initData() {
		context = getActivity();
		entities = new ArrayList<NewRedEntity>();
		adapter = new RedPacketAdapter(context, entities);
	}

	protected void findViews() {
		listView = (XListView) rootView
				.findViewById(R.id.red_packet_xlistview);
		emptyView = rootView.findViewById(R.id.nodata_ly);
	}

	protected void bindListeners() {
		listView.setXListViewListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initData();
		rootView = LayoutInflater.from(context).inflate(
				R.layout.user_red_packet_layout, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		findViews();
		setupListView();
		loadRedPackets();
		bindListeners();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	public void onSuccess(BaseEntity entity) {
		stopLoading();
		if (entity != null && entity.isOk()) {
			RedPackageEntity res = (RedPackageEntity) entity;
			// Example: after two full pages the list holds 20 items; a load more of page 3
			// returning 4 appends to 24, while a refresh returning 4 leaves just those 4.
			if (refreshing) {
				entities = res.getData();
			} else {
				entities.addAll(res.getData());
			}
			// A page shorter than pageSize, such as 7 of 10, means no further page exists, so the
			// footer text says so.
			if (res.getData().size() < pageSize) {
				listView.setFootText("没有更多了~");
			}

			if (entities.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
			adapter.setItems(entities);
		} else {
			ToastHelper.getInstance().show(context, R.drawable.shibai_bai,
					entity.getRespDesc());
		}
	}

	@Override
	public void onFailure(Exception e, String message) {
		stopLoading();
		// A further page that failed is asked for again by the next load more.
		if (!refreshing) {
			pageIndex--;
		}
		ToastHelper.getInstance().show(context, R.drawable.shibai_bai,
				context.getResources().getString(R.string.please_check_network));
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		refreshing = true;
		listView.setPullLoadEnable(true);
		loadRedPackets();
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		pageIndex++;
		loadRedPackets();
	}
}
