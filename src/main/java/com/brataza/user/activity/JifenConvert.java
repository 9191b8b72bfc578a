/*
 * Lets the user exchange points. On creation it fetches the current exchange info and shows its
 * message and point value, and the button sends the typed amount. The info request answers to this
 * activity's onSuccess, which expects a JifenConvertEntity. The exchange request goes to a
 * separate callback object built with this activity. The input field is cleared each time the info
 * is loaded.
 */
package com.brataza.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.net.ResultCallback;
import com.brataza.user.api.UserApi;
import com.brataza.user.entity.Convert;
import com.brataza.user.entity.JifenConvertEntity;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.StringUtil;
import com.solvonia.frame.util.UiUtil;

public class JifenConvert extends AppBaseActivity implements ResultCallback {
	private TextView titleTv;
	private ImageView backIv;
	private Button convertBtn;
	private EditText pointEt;
	private TextView pointTv;
	private TextView msgTv;
	/**
	 * Receives the reply to the exchange request, kept apart from this activity's own onSuccess,
	 * which casts every OK reply to JifenConvertEntity.
	 */
	private ResultCallback convertCallback = new JifenConvertCallback(this);

	// ================================================================================
	//
	// Private methods.
	//
	// ================================================================================

	/** Show result. */
	private void showResult(JifenConvertEntity entity) {
		Convert convert = entity.getData();
		// Fills the rules text and the point count from the reply's data object.
		msgTv.setText(convert.getMsg());
		pointTv.setText(convert.getPoint());

	}

	/** Init title bar. */
	private void initTitleBar() {
		titleTv.setText("积分");
		titleTv.setVisibility(View.VISIBLE);
		backIv.setVisibility(View.VISIBLE);

		UiUtil.expandTouchArea(backIv, 10, 10, 10, 10);
	}

	/** Submit convert. */
	private void submitConvert() {
		String point = pointEt.getText().toString();
		// An empty amount stops here with a toast; any non-empty text is sent as typed, and this
		// method does no numeric check.
		if (StringUtil.isEmpty(point)) {
			ToastHelper.getInstance().show(currentActivity,
					R.drawable.shibai_bai, "请输入您要兑换的积分");
		} else {
			showLoading("请稍等...", true);
			UserApi.getInstance()
					.exPoint(point, BaseEntity.class, convertCallback);
			// The loading dialog is dismissed right after the request is issued, not when the
			// reply arrives.
			dismissDialog();
		}
	}

	/** Load convert info. */
	final void loadConvertInfo() {
		showLoading("请稍等...", true);
		UserApi.getInstance().goExPoint(JifenConvertEntity.class, this);
		pointEt.setText("");
	}

	// ================================================================================
	//
	// Overrided methods.
	//
	// ================================================================================

	@Override
	public void onSuccess(BaseEntity result) {
		dismissDialog();
		if (result != null && result.isOk()) {
			// An OK reply is cast to JifenConvertEntity, the class passed with the request in
			// loadConvertInfo.
			JifenConvertEntity entity = (JifenConvertEntity) result;
			showResult(entity);
		} else {
			ToastHelper.getInstance().show(currentActivity,
					R.drawable.shibai_bai, result.getRespDesc());
		}

	}

	@Override
	public void onFailure(Exception e, String errorMsg) {
		dismissDialog();
		showNetworkError();
	}

	@Override
	protected void initLayout() {

	}

	@Override
	protected void preInit() {
		setContentView(R.layout.user_jifen_duihuan_layout);
	}

	@Override
	protected void initData() {
		titleTv = (TextView) this.findViewById(R.id.title_tv);
		backIv = (ImageView) this.findViewById(R.id.back_iv);
		convertBtn = (Button) this.findViewById(R.id.duihuan_btn);
		msgTv = (TextView) this.findViewById(R.id.guize_tv);
		pointEt = (EditText) this.findViewById(R.id.jifen_et);
		pointTv = (TextView) this.findViewById(R.id.jifen_tv);
	}

	@Override
	protected void initListeners() {
		backIv.setOnClickListener(this);
		convertBtn.setOnClickListener(this);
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
		case R.id.duihuan_btn:
			submitConvert();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleBar();
		// The title bar is set before the info request, which opens a loading dialog.
		loadConvertInfo();
	}
}
