/*
 * Payment-password popup. show inflates the layout, opens an AlertDialog with it, asks for the
 * soft keyboard, focuses the password field and wires the cancel and confirm buttons, handing the
 * callback to the confirm handler. Those handlers read the package-private fields, and each call
 * to show replaces them with a new dialog and new views.
 */
package com.brataza.widgets.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.brataza.app.R;

/**
 * 支付弹窗
 * */
public class RechargeDialog {
	AlertDialog dialog;
	EditText passwordField;
	Context context;
	private View contentView, confirmButton, cancelButton;

	public RechargeDialog(Context context) {
		super();
		this.context = context;
	}

	private void bindButtons(final PaymentCallback callback) {
		cancelButton.setOnClickListener(new CancelClickListener(this));
		confirmButton.setOnClickListener(new EnsureClickListener(this, callback));
	}
	
	public void dismiss(){
		if( dialog != null ){
			dialog.cancel();
			dialog.dismiss();
		}
	}
	
	
	public void show(PaymentCallback callback) {
		contentView = LayoutInflater.from(context).inflate(R.layout.recharge_dialog, null);
		contentView.findFocus();

		dialog = new AlertDialog.Builder(context).create();
		// Show before setContentView: an AlertDialog installs its own layout when first shown,
		// which would replace a view set earlier.
		dialog.show();  
		dialog.setContentView(contentView);
		
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		// Clearing this flag lets the EditText inside the AlertDialog bring up the input method.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		passwordField = (EditText) contentView.findViewById(R.id.pwd_et);
		confirmButton = contentView.findViewById(R.id.ensure_ly);
		cancelButton = contentView.findViewById(R.id.calcel_ly);
		passwordField.findFocus();
		passwordField.requestFocus();
		
		bindButtons(callback);
	}
}
