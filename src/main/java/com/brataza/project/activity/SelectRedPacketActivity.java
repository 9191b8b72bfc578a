/*
 * Lets the user pick a red packet for an investment amount and returns the choice to the caller.
 * The amount comes from the intent, and loadRedPackets asks ProjectApi for packets that match it,
 * with a SelectRedPacketResponseHandler taking the reply. Pull-to-refresh and load-more both end
 * in that same request. The action view returns recipientsId and hongbaojine with RESULT_OK, while
 * back just finishes, which leaves the caller with RESULT_CANCELED.
 */
package com.brataza.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.project.api.ProjectApi;
import com.brataza.project.entity.GetRed;
import com.brataza.widgets.xlistview.XListView;
import com.brataza.widgets.xlistview.XListViewListener;
import com.solvonia.frame.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectRedPacketActivity extends AppBaseActivity implements View.OnClickListener, XListViewListener{
    private XListView listView;
    private TextView titleTv;
    private ImageView backIv;
    private TextView actionTv;
    /**
     * The list and the adapter are created in initLayout, before initList attaches the adapter.
     */
    List<GetRed.GetRedEntity> redPacketList;
    RedPacketAdapter adapter;

    /**
     * This needs the views from initData and the adapter from initLayout. It enables both pull
     * directions and shows the confirm action.
     */
    private void initList(){
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setAdapter(adapter);
        titleTv.setText("我的红包");
        titleTv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        actionTv.setText("确定");
        actionTv.setVisibility(View.VISIBLE);
    }
    /**
     * Paging state: onRefresh resets page to 1 and sets isRefresh, while onLoadMore advances page
     * and clears isRefresh.
     */
    private int page=1;
    private int pageSize=10;
    private boolean isRefresh=true;
    private String amount;
    private void loadRedPackets(){
        // Each request gets a new response handler bound to this activity.
        ProjectApi.getInstance().requestRed(amount, GetRed.class, new SelectRedPacketResponseHandler(this));
    }
    /**
     * Ends both pull animations and stamps the current time as the last refresh, so it fits the
     * end of either kind of load.
     */
    final void onLoadComplete() {
        // 停止刷新
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(StringUtil.formatTimestamp("" + System.currentTimeMillis()));
    }
    @Override
    protected void initLayout() {
        adapter=new RedPacketAdapter(this);
        redPacketList=new ArrayList<GetRed.GetRedEntity>();
        amount=getIntent().getStringExtra("amount");
    }

    @Override
    public void onRefresh() {
        page=1;
        isRefresh=true;
        // A refresh also turns load-more back on.
        listView.setPullLoadEnable(true);
        loadRedPackets();
    }

    @Override
    protected void preInit() {
        setContentView(R.layout.select_red_layout);
    }

    @Override
    public void onLoadMore() {
        isRefresh=false;
        page++;
        loadRedPackets();
    }

    @Override
    protected void initData() {
        listView=(XListView)findViewById(R.id.red_packet_xlistview);
        titleTv=(TextView)findViewById(R.id.title_tv);
        backIv=(ImageView)findViewById(R.id.back_iv);
        actionTv=(TextView)findViewById(R.id.action_tv);
    }

    @Override
    protected void initListeners() {
        backIv.setOnClickListener(this);
        actionTv.setOnClickListener(this);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new SelectRedPacketItemClickListener(this));
    }

    @Override
    protected void initOthers() {
    }

    @Override
    protected void releaseResources() {

    }
    /**
     * The chosen packet's id and amount. Both start empty, so confirming before a choice returns
     * empty strings.
     */
    String recipientsId="";
    String hongbaoAmount="";
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.action_tv://确定，返回所选红包
                Intent intent=new Intent();
                intent.putExtra("recipientsId",recipientsId);
                intent.putExtra("hongbaojine",hongbaoAmount);
                setResult(RESULT_OK,intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initList();
        // The first load starts as soon as the list is set up.
        loadRedPackets();
    }
}
