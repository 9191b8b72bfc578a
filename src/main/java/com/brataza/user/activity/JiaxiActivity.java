/*
 * Shows interest-rate coupons in one of two modes chosen by the "from" extra. With "1" it works as
 * a picker. Coupons passed in the "interestcards" extra are shown without a network call, the tab
 * header is hidden, and tapping a row returns its position to the caller. Any other value gives a
 * browsing screen with not-used, used and expired tabs. Each tab loads its list through UserApi,
 * with this activity as the result callback. Results replace the contents of jiaXiaList, the list
 * the adapter was built with.
 */
package com.brataza.user.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.net.ResultCallback;
import com.brataza.user.adapter.InterestCouponAdapter;
import com.brataza.user.api.UserApi;
import com.brataza.user.entity.JiaXia;
import com.brataza.user.entity.JiaXiaEntityList;
import com.brataza.widgets.toast.ToastHelper;
import com.brataza.widgets.xlistview.XListView;
import com.solvonia.frame.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

// 加息
public class JiaxiActivity extends AppBaseActivity implements AdapterView.OnItemClickListener, ResultCallback {
    private TextView titleTv;
    private ImageView backIv;
    private ImageView actionIv;
    private List<JiaXia> jiaXiaList;
    private InterestCouponAdapter adapter; 
    private TextView notUseTv;
    private TextView usedTv;
    private TextView overdueTv;
    private XListView listView;
    private View headerLy;
    private View noDataLy;
    private AlertDialog actionDialog;
    /**
     * Coupons handed in by the caller. Only picker mode copies them into jiaXiaList.
     */
    private List<JiaXia> interestCards;
    private String source;
    /**
     * Starts at "01", the not-used tab, which onCreate loads first in browse mode.
     */
    private String status = "01";

    /**
     * The parameter shadows the status field, and every caller passes that field.
     */
    private void loadJiaXia(String status) {
        showLoading("请稍等", true);
        UserApi.getInstance().loadInterestCardList(status, JiaXiaEntityList.class, this);
    }

    /**
     * In picker mode the list is filled straight from interestCards and the adapter notified. This
     * needs initLayout to have read both extras first.
     */
    private void setupView() {
        titleTv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        actionIv.setImageResource(R.drawable.i);
        actionIv.setVisibility(View.VISIBLE);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setAdapter(adapter);
        UiUtil.expandTouchArea(backIv, 10, 10, 10, 10);
        UiUtil.expandTouchArea(actionIv, 10, 10, 10, 10);
        if (source.equals("1")) {
            titleTv.setText("选择加息券");
            headerLy.setVisibility(View.GONE);
            jiaXiaList.clear();
            jiaXiaList.addAll(interestCards);
            adapter.notifyDataSetChanged();
        } else {
            titleTv.setText("加息券");
        }
    }

    /**
     * Builds a new dialog on each tap. The layout goes onto the window after show(), because an
     * AlertDialog installs its own content when first shown and would replace a layout set
     * earlier.
     */
    private void showActionDialog() {
        actionDialog = new AlertDialog.Builder(currentActivity).create();
        actionDialog.show();
        Window window = actionDialog.getWindow();
        window.setContentView(R.layout.dialog_jiaxi_layout);
        actionDialog.setCancelable(true);
        actionDialog.setCanceledOnTouchOutside(true);
    } 

    @Override
    public void onSuccess(BaseEntity entity) {
        // Closes the loading dialog first, so it goes away for both ok and error answers.
        dismissDialog();
        if (entity.isOk()) {
            JiaXiaEntityList result = (JiaXiaEntityList) entity;
            jiaXiaList.clear();
            jiaXiaList.addAll(result.getData());
            // An empty result hides the list and shows the no-data view, and any item reverses
            // that.
            if (jiaXiaList.size() == 0) {
                listView.setVisibility(View.GONE);
                noDataLy.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.VISIBLE);
                noDataLy.setVisibility(View.GONE);
            }
            // Hands the refilled list to the adapter.
            adapter.setItems(jiaXiaList);
        } else {
            ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, entity.getRespDesc());
        }
    }

    @Override
    public void onFailure(Exception e, String msg) {
        // Any failure shows the generic network message, and the passed msg is not shown.
        dismissDialog();
        ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai,
                currentActivity.getResources().getString(R.string.please_check_network));
    }

    @Override
    protected void initLayout() {
        jiaXiaList = new ArrayList<JiaXia>();
        adapter = new InterestCouponAdapter(currentActivity, jiaXiaList);
        source = getIntent().getStringExtra("from");
        // Reads a parcelable list from the intent. Browse mode never uses it.
        interestCards = getIntent().getParcelableArrayListExtra("interestcards");
    }

    @Override
    protected void preInit() {
        setContentView(R.layout.user_jiaxi_layout);
    }

    @Override
    protected void initData() {
        titleTv = (TextView) findViewById(R.id.title_tv);
        backIv = (ImageView) findViewById(R.id.back_iv);
        actionIv = (ImageView) findViewById(R.id.action_iv);
        notUseTv = (TextView) findViewById(R.id.not_use_tv);
        usedTv = (TextView) findViewById(R.id.used_tv);
        overdueTv = (TextView) findViewById(R.id.overdue_tv);
        listView = (XListView) findViewById(R.id.jiaxi_xlistview);
        headerLy = findViewById(R.id.header_ly);
        noDataLy = findViewById(R.id.nodata_ly);
    }

    @Override
    protected void initListeners() {
        backIv.setOnClickListener(this);
        actionIv.setOnClickListener(this);
        notUseTv.setOnClickListener(this);
        usedTv.setOnClickListener(this);
        overdueTv.setOnClickListener(this);
        listView.setOnItemClickListener(this);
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
            case R.id.action_iv:
                showActionDialog();
                break;
            case R.id.not_use_tv:
                // Each tab reloads even when it is already selected. The selection marks change
                // right after the request starts.
                status = "01";
                loadJiaXia(status);
                notUseTv.setSelected(true);
                usedTv.setSelected(false);
                overdueTv.setSelected(false);
                break;
            case R.id.used_tv:
                status = "23";
                loadJiaXia(status);
                usedTv.setSelected(true);
                notUseTv.setSelected(false);
                overdueTv.setSelected(false);
                break;
            case R.id.overdue_tv:
                status = "4";
                loadJiaXia(status);
                overdueTv.setSelected(true);
                usedTv.setSelected(false);
                notUseTv.setSelected(false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
        // Picker mode skips the first load, since its rows came from the extra.
        if (!source.equals("1")) {
            notUseTv.setSelected(true);
            usedTv.setSelected(false);
            overdueTv.setSelected(false);
            loadJiaXia(status);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only picker mode reacts to taps. It returns the tapped position as "selectId" with
        // RESULT_OK and closes, so the caller reads it in onActivityResult.
        if (source.equals("1")) {
            Intent intent = new Intent();
            intent.putExtra("selectId", position);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
