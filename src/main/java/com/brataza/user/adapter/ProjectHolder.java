/*
 * View holder that looks up the five text views of an investment row once per inflated view and
 * keeps a reference to its owning InvestmentAdapter.
 */
package com.brataza.user.adapter;

import android.view.View;
import android.widget.TextView;

import com.brataza.app.R;

class ProjectHolder {
    final InvestmentAdapter owner;
    TextView nameView;
    TextView planView;
    TextView financeView;
    TextView termView;
    TextView timeView;

    public ProjectHolder(InvestmentAdapter owner, View view) {
        this.owner = owner;
        this.nameView = (TextView)view.findViewById(R.id.name_tv);
        this.planView = (TextView)view.findViewById(R.id.jihua_tv);
        this.financeView = (TextView)view.findViewById(R.id.rongzi_tv);
        this.termView = (TextView)view.findViewById(R.id.qixian_tv);
        this.timeView = (TextView)view.findViewById(R.id.time);
    }
}
