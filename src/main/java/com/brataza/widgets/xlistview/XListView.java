/*
 * Turns vertical drags into header height at the top of the list, or footer margin at the bottom.
 * On release, it starts a refresh or a load and springs back. The listener is called through
 * startRefresh and startLoadMore, and the caller must then call stopRefresh or stopLoadMore. Until
 * it does, the pullRefreshing or pullLoading flag blocks a repeat. setAdapter must be called for
 * the footer to appear.
 */
package com.brataza.widgets.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView with pull down to refresh (a header with the state and the last refresh time) and pull
 * up or a tap on the footer to load more. setFootText puts a text such as "没有更多了~" on the
 * footer and ends loading more until setPullLoadEnable(true) turns it back on.
 */
public class XListView extends ListView {
    /** The header and footer move at 1/1.8 of the finger's distance. */
    private static final float OFFSET_RADIO = 1.8f;
    /** Pull-up distance in pixels past which a release loads more. */
    private static final int PULL_LOAD_MORE_DELTA = 50;

    /**
     * Raw screen Y of the previous event, so that the growing header does not shift the reference;
     * -1 means no previous point.
     */
    private float lastY = -1;
    private XListViewListener listener;
    private XListViewHeader header;
    private XListViewFooter footer;
    private boolean footerAdded;

    /**
     * Pull to refresh starts enabled; loading more stays off until setPullLoadEnable(true).
     */
    private boolean enablePullRefresh = true;
    private boolean pullRefreshing;
    private boolean enablePullLoad;
    private boolean pullLoading;
    /** Set by setFootText: the footer shows its text and asks for no more pages. */
    private boolean noMore;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        header = new XListViewHeader(context);
        // Header and footer are not selectable, so a tap on them is no item click; item positions
        // still count the header as 0.
        addHeaderView(header, null, false);
        footer = new XListViewFooter(context);
        // Hidden until loading more is enabled.
        footer.hide();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, after any footers of the caller, so it stays the last row.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        header.setContentVisible(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        // Clears any setFootText state and restores the default text, whether enabling or
        // disabling.
        noMore = false;
        footer.setNormalText(XListViewFooter.DEFAULT_TEXT);
        if (enable) {
            // Enabling also drops a load still in progress, so the next pull or tap can start a
            // new one.
            pullLoading = false;
            footer.show();
            footer.setState(XListViewFooter.STATE_NORMAL);
            footer.setOnClickListener(new FooterClickListener(this));
        } else {
            footer.hide();
            footer.setOnClickListener(null);
        }
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    /** Closes the header after a refresh. */
    public void stopRefresh() {
        if (pullRefreshing) {
            pullRefreshing = false;
            header.setState(XListViewHeader.STATE_NORMAL);
            // pullRefreshing is already false, so the header closes to 0.
            resetHeaderHeight();
        }
    }

    /** Puts the footer back to its text after loading more. */
    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            // The text goes back to normalText, which may be a text set by setFootText.
            footer.setState(XListViewFooter.STATE_NORMAL);
        }
    }

    public void setRefreshTime(String time) {
        header.setRefreshTime(time);
    }

    /** Shows text on the footer and stops asking for more pages, e.g. "没有更多了~". */
    public void setFootText(String text) {
        noMore = true;
        // Neither hides the footer nor changes its state; while the footer is normal, the text
        // shows at once.
        footer.setNormalText(text);
    }

    void startLoadMore() {
        // A tap or release during a load, after setFootText, or with loading disabled does
        // nothing.
        if (!enablePullLoad || noMore || pullLoading) {
            return;
        }
        pullLoading = true;
        footer.setState(XListViewFooter.STATE_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void startRefresh() {
        pullRefreshing = true;
        header.setState(XListViewHeader.STATE_REFRESHING);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void updateHeaderHeight(float delta) {
        // delta is already scaled: a 90 px drag gives 50. The int cast truncates, so a 1.5 px move
        // (0.83) adds nothing.
        header.setVisibleHeight((int) delta + header.getVisibleHeight());
        if (!pullRefreshing) {
            // Past the header's content height, a release will refresh.
            header.setState(header.getVisibleHeight() > header.contentHeight
                    ? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
        }
        // Keeps the list at its first row, so the growing header stays in view.
        setSelection(0);
    }

    /** Closes the header, or leaves the content showing while a refresh runs. */
    private void resetHeaderHeight() {
        header.setVisibleHeight(pullRefreshing ? header.contentHeight : 0);
    }

    private void updateFooterHeight(float delta) {
        // Example: margin 40 plus a 27 px drag up (15 after scaling) gives 55, over 50, so READY.
        int height = footer.getBottomMargin() + (int) delta;
        if (!pullLoading) {
            footer.setState(height > PULL_LOAD_MORE_DELTA
                    ? XListViewFooter.STATE_READY : XListViewFooter.STATE_NORMAL);
        }
        footer.setBottomMargin(height);
    }

    private boolean atTop() {
        // Position 0 is the header row.
        return getFirstVisiblePosition() == 0;
    }

    private boolean atBottom() {
        // getCount includes the footer, which is the last row, so this is true when the footer row
        // is showing.
        return getLastVisiblePosition() == getCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Makes the first delta 0 when a gesture reaches here without ACTION_DOWN.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // An open header keeps taking moves in both directions, so dragging back up
                // shrinks it. The header branch wins over the footer.
                if (enablePullRefresh && atTop() && (header.getVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (enablePullLoad && !noMore && atBottom()
                        && (footer.getBottomMargin() > 0 || deltaY < 0)) {
                    // Negated because dragging up gives a negative deltaY while the margin must
                    // grow.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                // Up or cancel: a header pulled past its content refreshes, a footer pulled past
                // the threshold loads more; both spring back.
                lastY = -1;
                if (header.getVisibleHeight() > 0) {
                    if (enablePullRefresh && !pullRefreshing
                            && header.getVisibleHeight() > header.contentHeight) {
                        startRefresh();
                    }
                    // Closes to 0, or to the content height when a refresh has just started.
                    resetHeaderHeight();
                }
                if (footer.getBottomMargin() > 0) {
                    // Judged on the margin before it is reset: 55 loads, 30 springs back to normal
                    // text.
                    if (footer.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    } else if (!pullLoading) {
                        footer.setState(XListViewFooter.STATE_NORMAL);
                    }
                    // The footer always springs back; a started load shows only the progress bar.
                    footer.setBottomMargin(0);
                }
                break;
        }
        // The ListView still handles every event, so normal scrolling and item clicks keep
        // working.
        return super.onTouchEvent(ev);
    }
}
