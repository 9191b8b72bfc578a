/*
 * Shows a paged list of projects with pull-to-refresh and load-more, and ticks the projects'
 * stored times once a second. onResume and pull-down call onRefresh, which resets to page 1.
 * Pull-up calls onLoadMore, which moves to the next page. Both send requestProjectLatest with
 * ProjectListResponseHandler as callback. The refreshing flag tells that handler whether to
 * replace or extend the list. A Timer fires ProjectListRefreshTask every second, and that task
 * posts message 1 to ProjectListHandler, which updates the projects on the handler's thread. The
 * root view is built once and reused, and onDestroy cancels the timer.
 */
package com.brataza.project.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brataza.app.R;
import com.brataza.net.ResultCallback;
import com.brataza.project.adapter.ProjectListAdapter;
import com.brataza.project.api.ProjectApi;
import com.brataza.project.entity.ProjectEntity;
import com.brataza.project.entity.ProjectListEntity;
import com.brataza.widgets.dialog.LoadingDialogs;
import com.brataza.widgets.toast.ToastHelper;
import com.brataza.widgets.xlistview.XListView;
import com.brataza.widgets.xlistview.XListViewListener;
import com.solvonia.frame.util.DateUtil;
import com.solvonia.frame.util.NetworkUtils;
import com.solvonia.frame.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ProjectListFragment extends Fragment implements View.OnClickListener, XListViewListener {
    /**
     * loading is true only until the first reply arrives, so only the first request shows
     * loadingDialog.
     */
    boolean loading;
    Handler handler;
    Context context;
    XListView listView;
    boolean refreshing;
    private Dialog loadingDialog;
    private View rootView;
    private String sortOrder;
    private String filter;
    /**
     * page is 1-based. onRefresh resets it to 1, and onLoadMore increments it before sending the
     * request.
     */
    private int page = 1;
    /**
     * A reply with fewer than pageSize items is treated as the last page.
     */
    int pageSize = 10;
    private Timer refreshTimer;
    private TimerTask refreshTask;
    List<ProjectEntity> projects;
    ProjectListAdapter adapter;
    private ResultCallback callback = new ProjectListResponseHandler(this);

    public ProjectListFragment() {
        handler = new ProjectListHandler(this);
        sortOrder = "0";
        // refreshing starts true, so the first load replaces the list rather than appending to it.
        refreshing = true;
    }

    private void loadProjects() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The dialog is shown only while loading is still set, that is, before any reply has
            // come back.
            if (loading) {
                loadingDialog.show();
            }
            ProjectApi.getInstance().requestProjectLatest(page, pageSize, "", sortOrder, filter, ProjectListEntity.class, callback);
            return;
        }
        // Without a network connection no request is sent: a toast is shown, the indicators are
        // stopped and a load-more's page is given back.
        ToastHelper.getInstance().show(context, R.drawable.shibai_bai, "请检查网络");
        undoLoadMore();
        finishRefresh();
    }

    /**
     * A load-more that brought no projects steps the page back, so the next load-more asks for the
     * same page again.
     */
    final void undoLoadMore() {
        if (!refreshing) {
            // Example: a load-more raises page from 1 to 2, and a failure brings it back to 1. A
            // refresh already sits on page 1, so it is left unchanged.
            page--;
        }
    }

    private void initViews() {
        listView = (XListView) rootView.findViewById(R.id.project_list);
    }

    final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Creates a fresh list and adapter and starts a timer that posts message 1 to the handler,
     * first after 1 s and then every 1 s. It runs from onCreate and again at the first inflation,
     * so a timer already running is cancelled first; onDestroy cancels the last one.
     */
    private void initData() {
        loading = true;
        projects = new ArrayList();
        // context comes from the host activity and is used for the adapter, the network check,
        // toasts and later the inflater.
        context = getActivity();
        adapter = new ProjectListAdapter(context, projects);
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = new Timer();
        refreshTask = new ProjectListRefreshTask(this);
        // The first tick comes after 1000 ms, and each following tick 1000 ms later.
        refreshTimer.schedule(refreshTask, 1000, 1000);
    }

    private void setupListView() {
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        loadingDialog = LoadingDialogs.createLoadingDialog(context, "请稍后...");
    }

    final void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        // The current time in milliseconds is passed as text to StringUtil.formatTimestamp for the
        // list header.
        listView.setRefreshTime(StringUtil.formatTimestamp("" + System.currentTimeMillis()));
    }

    // Replaces each project's start time text with its value in epoch milliseconds
    List<ProjectEntity> toMillisList(List<ProjectEntity> list) {
        if (list != null) {
            int i = 0;
            while (i < list.size()) {
                // Each kbsj must be text that DateUtil.parseDateTime accepts; it is replaced by
                // that Date's getTime() in decimal.
                String millis = "" + DateUtil.parseDateTime(list.get(i).getKbsj()).getTime();
                list.get(i).setKbsj(millis);
                i++;
            }
        }
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads page 1.
        onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // context was already set by initData during onCreate, which runs before onCreateView.
            rootView = LayoutInflater.from(context).inflate(R.layout.project_list_layout, null);
            initViews();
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
    public void onClick(View view) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        refreshTimer.cancel();
    }

    @Override
    public void onLoadMore() {
        // Clearing refreshing makes the response handler append, and lets undoLoadMore step the
        // page back on failure.
        refreshing = false;
        page++;
        loadProjects();
    }

    @Override
    public void onRefresh() {
        page = 1;
        refreshing = true;
        // Pull-load is enabled again on every refresh.
        listView.setPullLoadEnable(true);
        loadProjects();
    }
}
