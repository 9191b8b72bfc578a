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
import com.brataza.project.Investors;
import com.brataza.project.api.ProjectApi;
import com.brataza.server.Investment;
import com.brataza.server.LendingServer;
import com.brataza.server.Project;

/**
 * What the record tests stand on: a bid through dobid/ by the logged-in investor
 * (com.brataza.project.Investors), projects of a test's own, and the rows of an XListView.
 */
final class RecordsFixture {

	private RecordsFixture() {
	}

	/** The logged-in investor bids amount in the project through dobid/; the investment made. */
	static Investment bid(Project project, String amount) {
		BaseEntity answer = TestSupport.send(cb -> ProjectApi.getInstance().requestDobid(Investors.PAY_PASSWORD,
				amount, project.id, "0", "0", "", "0", BaseEntity.class, cb));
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

	/** Whether a page came for the XListView: a short page turns its footer to "没有更多了~". */
	static boolean answered(ListView list) {
		return "没有更多了~".equals(((TextView) list.findViewById(R.id.xlistview_footer_hint_textview)).getText()
				.toString());
	}
}
