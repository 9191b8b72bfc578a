/*
 * Shows an expandable list made of fixed placeholder groups and children, with the auto-bid layout
 * as a header and the rate-option layout as a footer. onCreate first fills groupNames and
 * childItems through initOptionData. It then inflates the header and footer, attaches them, and
 * finally binds an AutoBidExpandableAdapter built with this activity. The XListViewListener
 * refresh and load-more hooks are empty.
 */
package com.brataza.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.widgets.xlistview.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutoBidFirst extends AppBaseActivity implements XListViewListener {
    /**
     * The order of this list gives the group order. Each name also serves as that group's key in
     * childItems.
     */
    List<String> groupNames = null;
    /**
     * Each key must equal a string in groupNames exactly, or that group has no child list.
     */
    Map<String, List<String>> childItems = null;
    private ExpandableListView listView;

    private void bindAdapter() {
        this.listView.setAdapter(new AutoBidExpandableAdapter(this));
    }

    @Override
    protected void initLayout() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected void preInit() {
        setContentView(R.layout.user_autobid_xlistview);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void initData() {
        this.listView = (ExpandableListView) findViewById(R.id.autobid_xlistview);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initOthers() {
    }

    @Override
    protected void releaseResources() {
    }

    /**
     * Replaces both collections on every call. The first group has seven entries with repeated
     * labels, and because List keeps duplicates each one is a separate child row.
     */
    public void initOptionData() {
        this.groupNames = new ArrayList<>();
        this.groupNames.add("借款选项");
        this.groupNames.add("利率选项");
        this.groupNames.add("parent3");
        this.childItems = new HashMap<>();
        List<String> borrowOptions = new ArrayList<>();
        borrowOptions.add("child1-1");
        borrowOptions.add("child1-2");
        borrowOptions.add("child1-3");
        borrowOptions.add("child1-2");
        borrowOptions.add("child1-3");
        borrowOptions.add("child1-2");
        borrowOptions.add("child1-3");
        this.childItems.put("借款选项", borrowOptions);
        List<String> rateOptions = new ArrayList<>();
        rateOptions.add("child2-1");
        rateOptions.add("child2-2");
        rateOptions.add("child2-3");
        this.childItems.put("利率选项", rateOptions);
        List<String> parent3Options = new ArrayList<>();
        parent3Options.add("child3-1");
        parent3Options.add("child3-2");
        parent3Options.add("child3-3");
        this.childItems.put("parent3", parent3Options);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data is built before bindAdapter runs, so both collections are non-null when the
        // adapter is created.
        initOptionData();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ExpandableListView listView = (ExpandableListView) findViewById(R.id.autobid_xlistview);
        View header = inflater.inflate(R.layout.user_autobid_layout, null);
        View footer = inflater.inflate(R.layout.user_autobid_rateoption, null);
        // The header and footer are added before bindAdapter calls setAdapter, which ListView on
        // older Android versions requires.
        listView.addHeaderView(header);
        listView.addFooterView(footer);
        bindAdapter();
    }
}
