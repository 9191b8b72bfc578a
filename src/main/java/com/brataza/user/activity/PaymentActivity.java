/*
 * Lists the repayment plan of one investment. initLayout reads the investment and borrow ids from
 * the intent and builds the adapter over an empty list. initViews attaches the adapter to the list
 * view, and loadRepayments then requests the plan with both ids. The reply goes to a separate
 * RepaymentCallback object built with this activity, not to the activity itself.
 */
package com.brataza.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.net.ResultCallback;
import com.brataza.user.adapter.RepaymentAdapter;
import com.brataza.user.api.UserApi;
import com.brataza.user.entity.Repayment;
import com.brataza.user.entity.RepaymentListEntity;
import com.solvonia.frame.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 回款计划页面
 */
public class PaymentActivity extends AppBaseActivity {
	private TextView titleTv;
	private ImageView backIv;

	private ListView listView;
	/**
	 * Package-visible, like repayments, so code in this package can reach the adapter and its
	 * list.
	 */
	RepaymentAdapter repaymentAdapter;
	private String investmentId;
	private String borrowId;
	/**
	 * The list the adapter was built with; created empty in initLayout.
	 */
	List<Repayment> repayments;

	private ResultCallback repaymentCallback = new RepaymentCallback(this);

	// ================================================================================
	//
	// Private methods.
	//
	// ================================================================================

	/** Init views. */
	private void initViews() {
		titleTv.setText("回款计划");
		titleTv.setVisibility(View.VISIBLE);
		backIv.setVisibility(View.VISIBLE);

		UiUtil.expandTouchArea(backIv, 10, 10, 10, 10);
		// Relies on repaymentAdapter having been set, which happens in initLayout.
		listView.setAdapter(repaymentAdapter);
	}

	// ================================================================================
	//
	// Overrided methods.
	//
	// ================================================================================

	/** Load repayments. */
	private void loadRepayments() {
		// The loading dialog is opened here, and this method never dismisses it.
		showLoading("请稍等...", true);
		UserApi.getInstance().loadMyPayPlan(investmentId, borrowId,
				RepaymentListEntity.class, repaymentCallback);

	}

	@Override
	protected void initLayout() {
		// Missing extras come back as null and are passed to the request as they are.
		investmentId = getIntent().getStringExtra("investmentID");
		borrowId = getIntent().getStringExtra("borrid");
		repayments = new ArrayList<Repayment>();
		repaymentAdapter = new RepaymentAdapter(currentActivity, repayments);
	}

	@Override
	protected void preInit() {
		setContentView(R.layout.user_payment_layout);
	}

	@Override
	protected void initData() {
		titleTv = (TextView) findViewById(R.id.title_tv);
		backIv = (ImageView) findViewById(R.id.back_iv);
		listView = (ListView) findViewById(R.id.pay_listview);

	}

	@Override
	protected void initListeners() {
		backIv.setOnClickListener(this);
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
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		// Loading runs after initViews, so the list already has its adapter when data arrives.
		loadRepayments();
	}

}
