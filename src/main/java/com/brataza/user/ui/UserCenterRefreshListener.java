/*
 * Turns each pull on the user center's swipe layout into a new account request through the
 * fragment's requestAccount.
 */
package com.brataza.user.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class UserCenterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final UserCenterFragment fragment;

	UserCenterRefreshListener(UserCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.requestAccount();
	}

}
