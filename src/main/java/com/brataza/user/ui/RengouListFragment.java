package com.brataza.user.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brataza.app.R;
import com.brataza.net.ResultCallback;
import com.brataza.user.adapter.BondAdapter;
import com.brataza.user.api.UserApi;
import com.brataza.user.entity.RengouListEntity;
import com.brataza.user.entity.RepayZhaiquanListEntity;
import com.brataza.widgets.dialog.LoadingDialogs;
import com.brataza.widgets.toast.ToastHelper;
import com.brataza.widgets.xlistview.XListView;
import com.brataza.widgets.xlistview.XListViewListener;
import com.solvonia.frame.util.NetworkUtils;
import com.solvonia.frame.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list whose request and row type depend on type: "1" loads hold-transfer records, "2" loads
 * repay-transfer records, and any other value sends no request.
 */
public class RengouListFragment extends Fragment implements View.OnClickListener, XListViewListener {

	
	XListView listView;
	List<Object> dataList;
	BondAdapter adapter;
	Context context;

	private Dialog loadingDialog;
	private View rootView;
	int page = 1;
	int pageSize = 10;
	boolean isRefresh = true;
	String type;
	
	private ResultCallback callback = new RengouCallback(this);
	boolean loading;
	
	/** For the system, which recreates the fragment with the arguments the other constructor set. */
	public RengouListFragment() {
		super();
	}

	public RengouListFragment(String type) {
		super();
		this.type = type;
		Bundle arguments = new Bundle();
		arguments.putString("type", type);
		setArguments(arguments);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view recreation. On reuse it is detached from its old
		// parent first, because a view can have only one parent and adding it again would throw.
		if (rootView == null) {
			rootView = LayoutInflater.from(context).inflate(
					R.layout.user_rengou_list_view, null);
			initViews();
			initData();
			initListView();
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
		
		// Runs after onCreateView, so listView is looked up again on the kept rootView and the
		// adapter, listener and loading dialog are bound again.
		initViews();
		initListView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getArguments().getString("type");
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each time onResume runs, the first page is fetched again in place of the rows shown.
		onRefresh() ;
	}

	

	/**
	 * 初始化
	 */
	private void initListView() {
		listView.setPullLoadEnable(true) ;
		listView.setPullRefreshEnable(true) ;
		listView.setAdapter(adapter) ;
		
		listView.setXListViewListener(this); 
		loadingDialog = LoadingDialogs.createLoadingDialog(context, "请稍后...");
		loadingDialog.setCancelable(true);  
	}
	
	
	/**
	 * 请求数据
	 */
	private void requestData() {
		if (loading) {
			loadingDialog.show();
		}
		if(NetworkUtils.isNetworkAvailable(context)){
			loadingDialog.show() ;
			if(type.equals("1")){
				UserApi.getInstance().loadHoldTransferUserList(page, pageSize, RengouListEntity.class, callback) ;
			}else if(type.equals("2")){
				UserApi.getInstance().loadRepayTransferUserList(page, pageSize, RepayZhaiquanListEntity.class, callback) ;
			}
		}else{
			// Nothing is requested, so no answer will close the dialog or stop the pull, and a load
			// more goes back to the page shown.
			dismissLoading();
			stopRefreshing();
			if (!isRefresh) {
				page = page - 1;
			}
			ToastHelper.getInstance().show(context, R.drawable.shibai_bai, "请检查网络") ;
		}
	}
	
	final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}


	/**
	 * 结束下拉刷新和上拉加载
	 */
	final void stopRefreshing() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(StringUtil.formatTimestamp(System.currentTimeMillis() + ""));
	}

	@Override
	public void onRefresh() {
		// Goes back to the first page, after which more may be loaded again. isRefresh tells
		// RengouCallback to clear the old rows before adding the new ones.
		page = 1 ;
		this.isRefresh = true ;
		listView.setPullLoadEnable(true);
		requestData() ;
	}

	@Override
	public void onLoadMore() {
		// isRefresh false keeps the existing rows, and the page number advances by one before the
		// request.
		this.isRefresh = false ;
		page = page + 1;
		requestData();
	}
	@Override
	public void onClick(View v) {
	}

	
	/**
	 * 初始化数据
	 */
	protected void initData() {
		// The adapter is built on this list instance, and RengouCallback clears and refills the
		// same instance.
		dataList = new ArrayList<Object>() ;
		context = getActivity() ;
		adapter = new BondAdapter(context,dataList) ;
		// Stays true until the first response arrives.
		loading = true ;
	}
	
	
	/**
	 * 初始化视图
	 */
	protected void initViews() {
		listView = (XListView) rootView.findViewById(R.id.rengou_xlistview);
	}

}
