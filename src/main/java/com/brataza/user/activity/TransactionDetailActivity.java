/*
 * Lists the user's transactions filtered by a type and a time range. Two header areas each open a
 * selection dialog built from a name array whose codes sit at the same index in a parallel array.
 * The chosen filters live in currentType and currentTimeRange, and loadBusinessList sends them to
 * UserApi with a TransactionDetailCallback. Both filters start at the first array entries, so the
 * load in onCreate asks for every type over one week.
 */
package com.brataza.user.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.user.adapter.FlowSelectAdapter;
import com.brataza.user.adapter.TransactionAdapter;
import com.brataza.user.api.UserApi;
import com.brataza.user.entity.Business;
import com.brataza.user.entity.BusinessListEntity;
import com.solvonia.frame.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：交易记录
 * 
 */
public class TransactionDetailActivity extends AppBaseActivity {

    /** 标题 */
    private TextView titleView;

    /** 返回 */
    private ImageView backView;

    private View allLayout;
    private View yizhouLayout;
    TextView allTextView;
    TextView yizhouTextView;

    /**
     * Parallel to typeCodes: the name at an index is what the dialog shows, and the code at the
     * same index is what gets sent. For example, index 2 "提现" pairs with "4", so both arrays must
     * keep the same length and order.
     */
    static final String[] typeNames = { "全部", "充值", "提现", "投标冻结", "提现冻结", "扣除已冻结资金", "用户收到还款" };
    static final String[] typeCodes = { "0", "3", "4", "7", "51", "10", "9" };

    /**
     * Paired the same way as the type arrays, so index 1 "一月" goes with "1m".
     */
    static final String[] timeNames = { "一周", "一月", "一年" };
    static final String[] timeCodes = { "1w", "1m", "1y" };

    /**
     * Not private, so same-package classes can change them and then call loadBusinessList again to
     * reload with the new filter.
     */
    protected String currentType;
    protected String currentTimeRange;

    TransactionAdapter businessAdapter;
    ListView listView;
    List<Business> businessList;
    
    View emptyView;

    @Override
    protected void initLayout() {

        // Starts with code "0" and range "1w", the first entries of each array.
        currentType = typeCodes[0];
        currentTimeRange = timeCodes[0];

        // The adapter receives this list when it is constructed and is attached to listView in
        // setupTitleBar.
        businessList = new ArrayList<Business>();
        businessAdapter = new TransactionAdapter(currentActivity, businessList);
    }

    @Override
    protected void preInit() {
        setContentView(R.layout.user_transactiondtail_layout);
    }

    @Override
    protected void initData() {
        titleView = (TextView) findViewById(R.id.title_tv);
        backView = (ImageView) findViewById(R.id.back_iv);
        allLayout = findViewById(R.id.all_ly);
        yizhouLayout = findViewById(R.id.yizhou_ly);

        allTextView = (TextView) findViewById(R.id.all_tv);
        yizhouTextView = (TextView) findViewById(R.id.yizhou_tv);
        listView = (ListView) findViewById(R.id.listview_tender_list);
        
        emptyView=findViewById(R.id.nodata_ly);
        
    }

    @Override
    protected void initListeners() {
        backView.setOnClickListener(this);
        allLayout.setOnClickListener(this);
        yizhouLayout.setOnClickListener(this);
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

            case R.id.all_ly:
                showTypeDialog();
                break;
                
            case R.id.yizhou_ly:
                showTimeDialog();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupTitleBar();
        loadBusinessList();
    }

    private void setupTitleBar() {
        titleView.setText("交易记录");
        titleView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        UiUtil.expandTouchArea(backView, 10, 10, 10, 10);
        
        // Attaching the adapter here requires listView to be assigned already by initData.
        listView.setAdapter(businessAdapter);
    }

    private void showTypeDialog() {
        // The type and time dialogs share the select_list_dialog layout and differ only in title,
        // name array and item listener. The item listener and the close handler both receive this
        // dialog instance.
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.select_list_dialog, null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        ListView flowListView = (ListView) dialogView.findViewById(R.id.listview_flow_list);
        TextView title = (TextView) dialogView.findViewById(R.id.title);
        title.setText("请选择类型");
        flowListView.setAdapter(new FlowSelectAdapter(this, typeNames));
        flowListView.setOnItemClickListener(new TransactionTypeItemClickListener(this,dialog));
        Button close = (Button) dialogView.findViewById(R.id.close);
        close.setClickable(true);
        close.setOnClickListener(new DialogDismissClickListener(this, dialog));
        dialog.show();
    }

    private void showTimeDialog() {
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.select_list_dialog, null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        ListView flowListView = (ListView) dialogView.findViewById(R.id.listview_flow_list);
        TextView title = (TextView) dialogView.findViewById(R.id.title);
        title.setText("请选择时间");
        flowListView.setAdapter(new FlowSelectAdapter(this, timeNames));
        flowListView.setOnItemClickListener(new TransactionTimeClickListener(this,dialog));
        Button close = (Button) dialogView.findViewById(R.id.close);
        close.setClickable(true);
        close.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * 加载交易明细
     */
    final void loadBusinessList() {
        // Shows a loading indicator first; the request carries whatever filter values are set at
        // the moment of the call.
        showLoading("请稍等...", true);

        UserApi.getInstance().loadTradeDetail(currentType, currentTimeRange, BusinessListEntity.class,
                new TransactionDetailCallback(this));
    }
}
