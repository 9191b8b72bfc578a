/*
 * Handles clicks on one investment row. It holds the adapter and the bound entity, and on a click
 * it passes the entity's investment id and borrow id to InvestmentAdapter.openPayment.
 */
package com.brataza.user.adapter;

import android.view.View;

import com.brataza.user.entity.InvestmentEntity;

class InvestmentClickListener implements View.OnClickListener {
    final InvestmentAdapter adapter;
    final InvestmentEntity entity;

    InvestmentClickListener(InvestmentAdapter adapter, InvestmentEntity entity) {
        super();
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {

        // The ids are read at click time, not when the listener is created.
        String investid = entity.getInvestid();// 投资ID
        String borrid = entity.getBorrid();// 借款ID
        adapter.openPayment(investid, borrid);
    }
}
