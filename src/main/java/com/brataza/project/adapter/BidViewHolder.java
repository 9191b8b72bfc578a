/*
 * Caches the three text views of one bid row so BidListAdapter can rebind recycled rows without
 * repeated lookups.
 */
package com.brataza.project.adapter;

import android.view.View;
import android.widget.TextView;

import com.brataza.app.R;

class BidViewHolder {
	final BidListAdapter adapter;
	TextView userNameView;
	TextView timeView;
	TextView moneyView;

	/**
	 * The IDs must exist in project_toubiao_item; otherwise these fields stay null and binding
	 * fails.
	 */
	public BidViewHolder(BidListAdapter bidListAdapter, View view) {
		adapter = bidListAdapter;
		moneyView = (TextView) view.findViewById(R.id.money_tv);
		userNameView = (TextView) view.findViewById(R.id.uname_tv);
		timeView = (TextView) view.findViewById(R.id.time_tv);
	}
	

}
