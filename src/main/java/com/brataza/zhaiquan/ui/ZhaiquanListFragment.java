/*
 * Shows a paged, pull-to-refresh list in an XListView, loading pages through ZhaiquanRequest and
 * letting ZhaiquanListCallback update this fragment's package-visible fields. page and isRefresh
 * describe the pending request. onRefresh resets to page 1 in replace mode, onLoadMore advances
 * the page in append mode, and undoLoadMore takes that step back when a load-more fails. onCreate
 * prepares the list, adapter and context, onCreateView inflates the layout once and keeps it, and
 * onResume starts a refresh.
 */
package com.brataza.zhaiquan.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brataza.app.R;
import com.brataza.net.ResultCallback;
import com.brataza.widgets.dialog.LoadingDialogs;
import com.brataza.widgets.toast.ToastHelper;
import com.brataza.widgets.xlistview.XListView;
import com.brataza.widgets.xlistview.XListViewListener;
import com.brataza.zhaiquan.adapter.ZhaiquanAdapter;
import com.brataza.zhaiquan.api.ZhaiquanRequest;
import com.brataza.zhaiquan.entity.Zhaiquan;
import com.brataza.zhaiquan.entity.ZhaiquanListEntity;
import com.solvonia.frame.util.NetworkUtils;
import com.solvonia.frame.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ZhaiquanListFragment extends Fragment implements View.OnClickListener,XListViewListener {

    private View rootView;
    List<Zhaiquan> zhaiquanList;
    ZhaiquanAdapter adapter;
    XListView listView;
    private Button investButton;
    Context context;
    /**
     * Set true by initData and cleared by the callback; while it is true, loadData shows the
     * progress dialog, so only the first load after creation shows it.
     */
    boolean loading;
    /**
     * One-based page number of the latest request. pageSize is both the request limit and the
     * end-of-list threshold in the callback.
     */
    private int page = 1;
    int pageSize = 10;
    boolean isRefresh = true;
    private Dialog progressDialog;
    /**
     * Built with this fragment during field initialization, so the callback and the fragment share
     * state for the fragment's whole lifetime.
     */
    private ResultCallback callback=new ZhaiquanListCallback(this);

    private void setupListView(){
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        // Created here but shown only by loadData while loading is true, and closed by the
        // callback.
        progressDialog= LoadingDialogs.createLoadingDialog(context,"请稍后...");

    }
    private void loadData(){
        if(NetworkUtils.isNetworkAvailable(context)){
            if(loading){
                progressDialog.show();
            }
            ZhaiquanRequest.getInstance().requestList(page, pageSize, ZhaiquanListEntity.class, callback);
        }else{
            // No request is sent in this branch, so the callback does not run: the indicators are
            // stopped here and a load-more's page is given back.
            ToastHelper.getInstance().show(context,R.drawable.shibai_bai,"请检查网络");
            undoLoadMore();
            stopRefreshAndLoad();
        }
    }
    /**
     * A load-more that brought no rows steps the page back, so the next load-more asks for the
     * same page again.
     */
    final void undoLoadMore(){
        if(!isRefresh){
            page--;
        }
    }
    final void dismissProgress(){
        if(null!=progressDialog){
            progressDialog.dismiss();
        }
    }
    final void stopRefreshAndLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        // The refresh time is the current epoch milliseconds, turned into a string and formatted
        // by StringUtil.
        listView.setRefreshTime(StringUtil.formatTimestamp(System.currentTimeMillis()+""));
    }
    /**
     * Runs from onCreate and again on the first onCreateView; each run sets loading and builds a
     * fresh list and an adapter over it.
     */
    protected void initData() {
        loading=true;
        zhaiquanList=new ArrayList<Zhaiquan>();
        context=getActivity();
        adapter=new ZhaiquanAdapter(context,zhaiquanList);

    }
    protected void initViews(){
        listView=(XListView)rootView.findViewById(R.id.zhaiquan_xlistview);
        investButton=(Button)rootView.findViewById(R.id.zhaiquantouzi_btn);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in rootView, so later calls reuse it instead of inflating
        // again.
        if(null==rootView){
            rootView =LayoutInflater.from(context).inflate(R.layout.zhaiquan_list_view,null);
            initViews();
            initData();
            setupListView();
        }else{
            // A cached view may still be attached to its previous container; detaching it lets it
            // be returned and attached again.
            ViewGroup parent=(ViewGroup)rootView.getParent();
            if(null!=parent){
                parent.removeView(rootView);
            }
        }
        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Repeats the view lookup and list setup on every view creation, including when the cached
        // view is reused.
        initViews();
        setupListView();
    }
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 in replace mode and enables pull-to-load again before requesting.
        page=1;
        isRefresh=true;
        listView.setPullLoadEnable(true);
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request is sent. If the request fails or there is no
        // network, undoLoadMore steps it back: from page 2, a failed load-more goes to 3 and back
        // to 2, so the next try asks for 3 again.
        isRefresh=false;
        page++;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the list from the first page.
        onRefresh();
    }
}
