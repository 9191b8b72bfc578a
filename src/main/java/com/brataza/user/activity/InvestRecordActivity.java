/*
 * Lists the user's investments under three tabs: investing, repaying and repaid. Their status
 * codes "1", "6" and "7" are sent to UserApi.loadMyLend. The list supports pull-to-refresh only. A
 * refresh, a tab change and every resume each call loadRecords, which shows a loading dialog and
 * passes a new InvestRecordCallback bound to this activity. The list, adapter, empty view and
 * stopRefresh are package-visible, so other classes in this package can reach them.
 */
package com.brataza.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.user.adapter.InvestmentAdapter;
import com.brataza.user.api.UserApi;
import com.brataza.user.entity.InvestmentEntity;
import com.brataza.user.entity.InvestmentListEntity;
import com.brataza.widgets.xlistview.XListView;
import com.brataza.widgets.xlistview.XListViewListener;
import com.solvonia.frame.util.StringUtil;
import com.solvonia.frame.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class InvestRecordActivity extends AppBaseActivity implements XListViewListener {
    private TextView titleTv;
    private ImageView backIv;
    // 列表
    XListView listView;
    // adapter
    InvestmentAdapter adapter;
    // 投资中
    private TextView touziZhongTv;
    // 还款中
    private TextView huanKuanZhongTv;
    // 已还款
    private TextView yiHuanKuanTv;
    // list
    List<InvestmentEntity> investments;
    // 无记录
    View emptyView;
    // 状态 1 6 7
    String status = "1";

    /**
     * Attaches the adapter built in initLayout, so initLayout has to run before this.
     */
    private void setupView() {
        titleTv.setText("投资记录");
        titleTv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        UiUtil.expandTouchArea(backIv, 10, 10, 10, 10);
        listView.setAdapter(adapter);
    }

    /**
     * Each call makes a new callback object and requests the tab currently held in status.
     */
    private void loadRecords() {
        showLoading("请稍等...", true);
        UserApi.getInstance().loadMyLend(status, InvestmentListEntity.class,new InvestRecordCallback(this));
    }

    /**
     * Ends both the refresh and load-more animations, then stamps the refresh time. The time is
     * passed as a string, so System.currentTimeMillis() + "" becomes the decimal digits of the
     * epoch millis.
     */
    final void stopRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(StringUtil.formatTimestamp(System.currentTimeMillis()+""));
    }

    @Override
    protected void initLayout() {
        // The adapter gets the same list instance as investments, so items put into that list are
        // what it shows. It also receives the starting status "1".
        status = "1";
        investments = new ArrayList<InvestmentEntity>();
        adapter = new InvestmentAdapter(currentActivity, investments,status);
    }

    @Override
    public void onRefresh() {
        loadRecords();
    }

    @Override
    protected void preInit() {
        setContentView(R.layout.user_touzi_record_layout);
    }

    /**
     * Left empty because initData turns pull-to-load off.
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    protected void initData() {
        titleTv = (TextView) findViewById(R.id.title_tv);
        backIv = (ImageView) findViewById(R.id.back_iv);
        listView = (XListView) findViewById(R.id.listview_inverts_notes_list);
        touziZhongTv = (TextView) findViewById(R.id.touzizhong_tv);
        huanKuanZhongTv = (TextView) findViewById(R.id.huankuanzhong_tv);
        yiHuanKuanTv = (TextView) findViewById(R.id.yihuankuan_tv);
        // Only pull-to-refresh is on, so onRefresh is the only list callback that fires.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        emptyView = findViewById(R.id.nodata_ly);
    }

    @Override
    protected void initListeners() {
        backIv.setOnClickListener(this);
        listView.setXListViewListener(this);
        touziZhongTv.setOnClickListener(this);
        huanKuanZhongTv.setOnClickListener(this);
        yiHuanKuanTv.setOnClickListener(this);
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
            case R.id.yihuankuan_tv:
                // Reloads only when switching to another tab, so tapping the current tab does
                // nothing. The three setSelected calls keep exactly one tab marked.
                if(!status.equals("7")) {
                    yiHuanKuanTv.setSelected(true);
                    touziZhongTv.setSelected(false);
                    huanKuanZhongTv.setSelected(false);
                    status = "7";
                    loadRecords();
                }
                break;
            case R.id.touzizhong_tv:
                if(!status.equals("1")) {
                    touziZhongTv.setSelected(true);
                    huanKuanZhongTv.setSelected(false);
                    yiHuanKuanTv.setSelected(false);
                    status="1";
                    loadRecords();
                }
                break;
            case R.id.huankuanzhong_tv:
                if(!status.equals("6")) {
                    huanKuanZhongTv.setSelected(true);
                    yiHuanKuanTv.setSelected(false);
                    touziZhongTv.setSelected(false);
                    status = "6";
                    loadRecords();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
        // Marks the starting tab. The first load for status "1" comes from onResume, which runs
        // after onCreate.
        touziZhongTv.setSelected(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, including the first show, using whichever tab was
        // last selected.
        loadRecords();
    }

}
