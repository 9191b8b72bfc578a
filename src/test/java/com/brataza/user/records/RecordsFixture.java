package com.brataza.user.records;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.net.ResultCallback;
import com.brataza.project.Investors;
import com.brataza.project.api.ProjectApi;
import com.brataza.server.Investment;
import com.brataza.server.LendingServer;
import com.brataza.server.Project;
import com.brataza.server.User;
import com.brataza.user.activity.LoginAcitivity;

import org.robolectric.Robolectric;

/**
 * What the record tests stand on: the app's own requests made and awaited, a bid through dobid/
 * by the logged-in investor (com.brataza.project.Investors), projects of a test's own, logging in
 * again, and the rows of an XListView.
 */
final class RecordsFixture {

	private RecordsFixture() {
	}

	/** One request of the app's API, answering to the callback it is given. */
	interface Request {
		void send(ResultCallback callback);
	}

	/** Sends the request and waits for the answer; fails on a network error. */
	static BaseEntity await(Request request) {
		final BaseEntity[] answer = new BaseEntity[1];
		request.send(new ResultCallback() {
			@Override
			public void onSuccess(BaseEntity entity) {
				answer[0] = entity;
			}

			@Override
			public void onFailure(Exception e, String msg) {
				throw new AssertionError(msg, e);
			}
		});
		TestSupport.waitFor(() -> answer[0] != null);
		return answer[0];
	}

	/** The logged-in investor bids amount in the project through dobid/; the investment made. */
	static Investment bid(Project project, String amount) {
		BaseEntity answer = await(cb -> ProjectApi.getInstance().requestDobid(Investors.PAY_PASSWORD, amount,
				project.id, "0", "0", "", "0", BaseEntity.class, cb));
		assertTrue(answer.getRespDesc(), answer.isOk());
		return project.investments.get(project.investments.size() - 1);
	}

	/** A project of the test's own, like the seeded likeId, raising money yuan. */
	static Project ownProject(String likeId, String money) {
		return LendingServer.get().addProject(likeId, money);
	}

	/** The list's own rows, without the headers and footers an XListView adds. */
	static ListAdapter rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter()
				: adapter;
	}

	/** The list's own row at position, as its adapter makes it. */
	static View row(ListView list, int position) {
		return rows(list).getView(position, null, list);
	}

	/** Logs the user (password "abc12345") in again through the real login screen. */
	static void login(User user) {
		LoginAcitivity login = Robolectric.buildActivity(LoginAcitivity.class).setup().get();
		((TextView) login.findViewById(R.id.username_et)).setText(user.mobile);
		((TextView) login.findViewById(R.id.password_et)).setText("abc12345");
		login.findViewById(R.id.login_btn).performClick();
		TestSupport.waitFor(() -> user.id.equals(AppPrefs.getInstance2().getUserId()));
	}

	/** Whether a page came for the XListView: a short page turns its footer to "没有更多了~". */
	static boolean answered(ListView list) {
		return "没有更多了~".equals(((TextView) list.findViewById(R.id.xlistview_footer_hint_textview)).getText()
				.toString());
	}
}
