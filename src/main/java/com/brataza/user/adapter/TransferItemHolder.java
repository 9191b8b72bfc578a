/*
 * View holder for TransferListAdapter rows. It looks up every text view used by either transfer
 * row layout once per inflated view, and the holder is stored as the view's tag.
 */
package com.brataza.user.adapter;

import android.view.View;
import android.widget.TextView;

import com.brataza.app.R;

class TransferItemHolder {
    final TransferListAdapter adapter;
    TextView amountView;
    TextView buyPriceView;
    TextView projectNameView;
    TextView receivableTimeView;
    TextView termsView;
    TextView totalSumView;
    TextView transferButton;
    TextView transferDateView;
    TextView transferNameView;
    TextView transferTermView;

    public TransferItemHolder(TransferListAdapter adapter, View v) {
        this.adapter = adapter;
        // Both row layouts share this holder. findViewById returns null for any id that is missing
        // from the inflated layout, so which fields can be used depends on that layout. getView
        // touches only the views that belong to the current status.
        this.receivableTimeView = (TextView) v.findViewById(R.id.yingshoutime_tv);
        this.termsView = (TextView) v.findViewById(R.id.terms_tv);
        this.totalSumView = (TextView) v.findViewById(R.id.zonge_tv);
        this.transferButton = (TextView) v.findViewById(R.id.zhuanrang_btn);
        this.projectNameView = (TextView) v.findViewById(R.id.project_name_tv);
        this.transferNameView = (TextView) v.findViewById(R.id.transfername_tv);
        this.amountView = (TextView) v.findViewById(R.id.totalamount_tv);
        this.transferTermView = (TextView) v.findViewById(R.id.transferterm_tv);
        this.buyPriceView = (TextView) v.findViewById(R.id.buyprice_tv);
        this.transferDateView = (TextView) v.findViewById(R.id.transferdate_tv);
    }
}
