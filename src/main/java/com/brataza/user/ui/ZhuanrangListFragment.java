package com.brataza.user.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brataza.app.R;
import com.brataza.net.ResultCallback;
import com.brataza.user.adapter.TransferListAdapter;
import com.brataza.user.api.UserApi;
import com.brataza.user.entity.MyZhuanrangListEntity;
import com.brataza.user.entity.ZhuanrangListEntity;
import com.brataza.widgets.dialog.LoadingDialogs;
import com.brataza.widgets.toast.ToastHelper;
import com.brataza.widgets.xlistview.XListView;
import com.brataza.widgets.xlistview.XListViewListener;
import com.solvonia.frame.util.NetworkUtils;
import com.solvonia.frame.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged transfer list. Type "0" loads loadTransferUserList, while "1" and "2" load
 * loadWaitTransferUserList with initialType.
 */
public class ZhuanrangListFragment extends Fragment implements View.OnClickListener,
		XListViewListener {
	XListView listView;
	Context context;
	private View rootView;
	List<Object> entities;
	TransferListAdapter adapter;
	private RefreshReceiver refreshReceiver;
	int pageIndex = 1;
	int pageSize = 10;
	boolean refreshing = true;

	private Dialog loadingDialog;
	boolean showLoading;
	// 加载类型("0", "1", "2")
	String type = "-1";

	private String initialType;
	private ResultCallback callback = new ZhuanrangCallback(this);

	/** For the system, which recreates the fragment with the arguments the other constructor set. */
	public ZhuanrangListFragment() {
	}

	public ZhuanrangListFragment(String type) {
		this.type = type;
		// initialType keeps the constructor's value, and it is what the "1" and "2" requests send.
		this.initialType = type;
		Bundle arguments = new Bundle();
		arguments.putString("type", type);
		setArguments(arguments);
	}

	private void setupListView() {
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		// The loading dialog can be cancelled by the user, and each response dismisses it as well.
		loadingDialog = LoadingDialogs.createLoadingDialog(context, "请稍后...");
		loadingDialog.setCancelable(true);
	}

	private void loadData() {
		if (NetworkUtils.isNetworkConnected(context)) {
			// The dialog appears only until the first response, because the callback clears
			// showLoading on both success and failure.
			if (showLoading) {
				loadingDialog.show();
			}
			// Any type other than "0", "1" or "2", including the default "-1", sends no request.
			if (type.equals("0")) {
				UserApi.getInstance().loadTransferUserList(pageIndex, pageSize,
						ZhuanrangListEntity.class, callback);
			} else if (type.equals("1")) {
				UserApi.getInstance().loadWaitTransferUserList(initialType,
						pageIndex, pageSize, MyZhuanrangListEntity.class,
						callback);
			} else if (type.equals("2")) {
				UserApi.getInstance().loadWaitTransferUserList(initialType,
						pageIndex, pageSize, MyZhuanrangListEntity.class,
						callback);
			}
		} else {
			// Without a network nothing is requested; the pull stops, a load more goes back to the
			// page shown, and a toast is shown.
			stopRefreshing();
			if (!refreshing) {
				pageIndex--;
			}
			ToastHelper.getInstance().show(context, R.drawable.shibai_bai,
					"请检查网络");
		}
	}

	final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	final void stopRefreshing() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(StringUtil
				.formatTimestamp(System.currentTimeMillis() + ""));
	}

	/**
	 * Sets showLoading, the entity list, the context and the adapter, and registers the receiver.
	 * It runs from onCreate and again on the first onCreateView; the receiver is
	 * registered on the first run only, as onDestroy unregisters just one.
	 */
	protected void initData() {
		showLoading = true;
		entities = new ArrayList<Object>();
		context = getActivity();
		adapter = new TransferListAdapter(context, entities);

		if (refreshReceiver == null) {
			refreshReceiver = new RefreshReceiver(this);
			IntentFilter intentFilter = new IntentFilter("com.brataza.app.refresh");
			getActivity().registerReceiver(refreshReceiver, intentFilter);
		}
	}

	protected void findViews() {
		listView = (XListView) rootView.findViewById(R.id.zhuanrang_xlistview);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		// rootView is kept across view recreation. On reuse it is detached from its old parent,
		// because a view cannot be added to a second parent.
		if (rootView == null) {
			// context comes from initData in onCreate, which runs before onCreateView.
			rootView = LayoutInflater.from(context).inflate(
					R.layout.user_myzhuanrang_list_view, null);
			findViews();
			initData();
			setupListView();
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		findViews();
		setupListView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a receiver that was created is unregistered.
		if (refreshReceiver != null) {
			getActivity().unregisterReceiver(refreshReceiver);
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		refreshing = true;
		listView.setPullLoadEnable(true);
		loadData();
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		pageIndex++;
		loadData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads the first page in place of the rows shown.
		onRefresh();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getArguments().getString("type");
		initialType = type;
		initData();
	}
	
}
