/*
 * A group-click listener that returns true for every group, which consumes the click so
 * ExpandableListView does not expand or collapse the group.
 */
package com.brataza.user.activity;

import android.view.View;
import android.widget.ExpandableListView;

class RepayGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final RepayMentActivity activity;

	RepayGroupClickListener(RepayMentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

		return true;
	}

}
