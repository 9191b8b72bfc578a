/*
 * Shows the user's sent red packets as a paged pull-to-refresh list with a header row, and
 * prepares the sharing popup that the row buttons open. onCreateView creates the list and adapter
 * and inflates the layout and header; onViewCreated finds the views, sets up the list and sharing,
 * loads page 1 and then binds the pull listener. Responses replace or extend entities, which the
 * adapter reads directly, and a notify redraws the rows.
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
import com.brataza.user.api.UserApi;
import com.brataza.user.entity.GetUsedRedEntity;
import com.brataza.user.popup.ShareInfo;
import com.brataza.user.popup.SharePopup;
import com.brataza.widgets.toast.ToastHelper;
import com.brataza.widgets.xlistview.XListView;
import com.brataza.widgets.xlistview.XListViewListener;
import com.solvonia.frame.util.SocialIds;
import com.solvonia.frame.util.StringUtil;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

public class SentRedPacketFragment extends Fragment implements
        View.OnClickListener, ResultCallback, XListViewListener {
    private XListView listView;
    private int pageIndex = 1;
    private int pageSize = 10;
    private boolean refreshing = true;
    private SentRedPacketAdapter adapter;
    /**
     * Package-visible so the adapter reads it on each call; on a refresh it is swapped for the
     * server's list.
     */
    List<GetUsedRedEntity.SendRedEntity> entities;
    Context context;
    View rootView;
    private View headerView;
    private View emptyView;

    /**
     * Sharing state read by the share listener: the popup, the share info whose url is set per
     * click, and the Tencent SDK instance.
     */
    SharePopup shareHelper;
    ShareInfo shareInfo;
    Tencent tencentAuth;

    public SentRedPacketFragment() {
    }

    /**
     * ListView设置
     */
    private void setupListView() {
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setAdapter(adapter);
        listView.addHeaderView(headerView);

        // The share title and summary are fixed here; only the url changes, set by the row's share
        // button before the popup is shown.
        tencentAuth = Tencent.createInstance(
                SocialIds.getQqId(),
                context.getApplicationContext());
        shareInfo = new ShareInfo();
        shareInfo.setTitle("我在“示例理财”投资得到一个大红包");
        shareInfo.setSummary("大家快来抢，手快有，手慢无～！");
        shareHelper = new SharePopup(context, tencentAuth, shareInfo);

    }

    private void loadData() {
        UserApi.getInstance().loadUsedRed(pageIndex, pageSize, GetUsedRedEntity.class, this);
    }

    private void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(StringUtil.formatTimestamp(System.currentTimeMillis() + ""));
    }

    protected void initData() {
        context = getActivity();
        entities = new ArrayList<GetUsedRedEntity.SendRedEntity>();
        // The adapter gets the fragment, not the list, so later list swaps are seen without
        // handing it a new list.
        adapter = new SentRedPacketAdapter(SentRedPacketFragment.this);
    }

    protected void findViews() {
        listView = (XListView) rootView.findViewById(R.id.red_packet_xlistview);
        emptyView = rootView.findViewById(R.id.nodata_ly);
    }

    protected void bindListeners() {
        listView.setXListViewListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        initData();
        // Both views are inflated with no parent; the header is kept until setupListView adds it
        // to the list.
        rootView = LayoutInflater.from(context).inflate(R.layout.user_red_packet_layout, null);
        headerView = LayoutInflater.from(context).inflate(R.layout.user_red_packet_listview_header_view, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        setupListView();
        loadData();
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
            GetUsedRedEntity res = (GetUsedRedEntity) entity;
            if (refreshing) {
                // On a refresh the server's list replaces entities; on a load more its items are
                // appended. Example: with 20 shown, a page 3 that returns 6 gives 26.
                entities = res.getData();
            } else {
                entities.addAll(res.getData());
            }
            // Fewer items than pageSize, say 6 of 10, marks the end with the footer text.
            if (res.getData().size() < pageSize) {
                listView.setFootText("没有更多了~");
            }

            // An empty result swaps the list for the empty view, which also hides the header row.
            if (entities.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        } else {
            ToastHelper.getInstance().show(context, R.drawable.shibai_bai, entity.getRespDesc());
        }
    }

    @Override
    public void onFailure(Exception e, String message) {
        stopLoading();
        // A further page that failed is asked for again by the next load more.
        if (!refreshing) {
            pageIndex--;
        }
        ToastHelper.getInstance().show(context, R.drawable.shibai_bai, context.getResources().getString(R.string.please_check_network));
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1, after which more may be loaded again.
        pageIndex = 1;
        refreshing = true;
        listView.setPullLoadEnable(true);
        loadData();
    }

    /**
     * Example: on page 2 a load more asks for page 3; if that fails, onFailure puts pageIndex back
     * to 2.
     */
    @Override
    public void onLoadMore() {
        refreshing = false;
        pageIndex++;
        loadData();
    }
}
