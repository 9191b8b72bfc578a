/*
 * Lists the banks available for one fixed payment channel and returns the chosen bank to the
 * screen that opened this one. initLayout creates the list, a BankAdapter over that same list, and
 * the channel string. onCreate binds the adapter and calls requestBanks, whose reply goes to a
 * BanksCallback given this activity. A tap copies the tapped bank's fields into an Intent, sets it
 * as a RESULT_OK result and finishes.
 */
package com.brataza.recharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.net.ResultCallback;
import com.brataza.recharge.bankadapter.BankAdapter;
import com.brataza.recharge.entity.PayBank;
import com.brataza.recharge.entity.PayBankList;
import com.brataza.recharge.http.RechargeRequests;
import com.solvonia.frame.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class BanksActivity extends AppBaseActivity implements
AdapterView.OnItemClickListener {
    private TextView titleText;
    private ImageView backButton;
    private ListView listView;
    BankAdapter bankAdapter;
    List<PayBank> banks;
    /**
     * Set once in initLayout and sent as the channel argument of queryPayBanks.
     */
    private String channel;
    private ResultCallback callback =new BanksCallback(this);
    /**
     * Needs the views from initData and the adapter from initLayout to be assigned already.
     */
    private void setupViews() {
        titleText.setText("发卡银行");
        titleText.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        UiUtil.expandTouchArea(backButton, 10, 10, 10, 10);
        listView.setAdapter(bankAdapter);
        
    }
    private void requestBanks(){
        showLoading("请稍等",true);
        RechargeRequests.getInstance().queryPayBanks(channel, PayBankList.class, callback);
    }
    @Override
    protected void initLayout() {
        banks = new ArrayList<PayBank>();
        bankAdapter = new BankAdapter(currentActivity, banks);
        // Fixed here rather than read from the launching Intent, so every instance queries the
        // same channel.
        channel = "NuoYaJinTong";
    }

    @Override
    protected void preInit() {
        setContentView(R.layout.recharge_banks_layout);
    }

    @Override
    protected void initData() {
        titleText = (TextView) findViewById(R.id.title_tv);
        backButton = (ImageView) findViewById(R.id.back_iv);
        listView = (ListView) findViewById(R.id.banks_listview);
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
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
        switch(v.getId()){
        case R.id.back_iv:
            finish();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        // Runs after super.onCreate, relying on initLayout and initData having set the adapter,
        // the views and the channel.
        requestBanks();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // selectId carries the row position, and the other extras copy the bank at that position,
        // so banks must list the same items in the same order as the adapter shows them.
        intent.putExtra("selectId", position);
        intent.putExtra("sysBankId", banks.get(position).getSysBankId());
        intent.putExtra("sysBankName", banks.get(position).getBankName());
        intent.putExtra("url", banks.get(position).getImgUrl());
        intent.putExtra("limit", banks.get(position).getLimit());
        intent.putExtra("daylimit", banks.get(position).getDaylimit());
        // Passing the Intent to setResult is what delivers these extras; the caller receives them
        // only if it started this screen for a result.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    }
