package com.brataza.user.records;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brataza.app.R;

/**
 * The rows of an XListView, as the record tests read them.
 */
final class RecordsFixture {

	private RecordsFixture() {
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
