/*
 * Shows the system's banks in a list and, on a tap, passes the chosen bank on to AddCardsActivity.
 * initLayout creates an empty banks list and hands that same list to a BankListAdapter, initData
 * finds the views, and onCreate then binds the adapter and calls loadBanks. The reply to that
 * request goes to a BankListCallback built with this activity. A tap reads banks at the tapped
 * position, stores the bank's name and id in AddCardsActivity.bankInfo, starts that screen and
 * closes this one.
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
import com.brataza.recharge.bankadapter.BankListAdapter;
import com.brataza.recharge.entity.BanksEntity;
import com.brataza.recharge.entity.BanksList;
import com.brataza.recharge.http.RechargeRequests;
import com.brataza.user.activity.AddCardsActivity;
import com.solvonia.frame.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class BankList extends AppBaseActivity implements
AdapterView.OnItemClickListener{
    private TextView titleText;
    private ImageView backButton;
    private ListView listView;

    /**
     * Built in initLayout around the same list object as banks, so both hold the same rows until
     * either reference is replaced.
     */
    BankListAdapter bankAdapter;
    List<BanksEntity> banks;

    /**
     * Receives the reply to queryAllSysBanks; it is created during field initialisation, so it
     * holds this activity from construction on.
     */
    private ResultCallback callback =new BankListCallback(this);
    
    private void loadBanks() {
        showLoading("请稍等",true);
        RechargeRequests.getInstance().queryAllSysBanks(BanksList.class, callback);
    }
    /**
     * Uses titleText, backButton, listView and bankAdapter, so initData and initLayout must
     * already have assigned them.
     */
    private void setupViews() {
        titleText.setText("发卡银行");
        titleText.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        UiUtil.expandTouchArea(backButton, 10, 10, 10, 10);
        
        listView.setAdapter(bankAdapter);
    }
    @Override
    protected void initLayout() {
        banks = new ArrayList<BanksEntity>();
        bankAdapter = new BankListAdapter(currentActivity, banks);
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
        // super.onClick runs first so the base class still sees every click; only back_iv is
        // handled here.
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
        // Both calls come after super.onCreate and need the fields set by initLayout and initData;
        // if those hooks have not run yet, the first field access throws NullPointerException.
        setupViews();
        loadBanks();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("sysBankId", banks.get(position).getBankId());
        intent.putExtra("sysBankName", banks.get(position).getBankName());
        intent.putExtra("url", banks.get(position).getBankImage());
        Intent addCardsIntent = new Intent(currentActivity,AddCardsActivity.class);
        // RESULT_OK is set without a data Intent, so a caller waiting for a result learns only
        // that a bank was picked.
        setResult(Activity.RESULT_OK);
        startActivity(addCardsIntent);
        // The name goes under key "0" and the id under key "1" of AddCardsActivity's static
        // bankInfo, so the choice reaches that screen through shared state.
        AddCardsActivity.bankInfo.put("0", banks.get(position).getBankName());
        AddCardsActivity.bankInfo.put("1", banks.get(position).getBankId());
        // finish closes this list once AddCardsActivity has been launched.
        finish();
    }

    
}
