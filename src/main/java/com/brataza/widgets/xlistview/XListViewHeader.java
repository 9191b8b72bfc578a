/*
 * A pull-to-refresh header whose shown height is set from outside: the owning list calls
 * setVisibleHeight as the pull changes and reads getVisibleHeight back, both through the header's
 * own layout params. setState switches the arrow, spinner and hint among the three STATE_ values.
 * contentHeight is the pull distance the caller compares the visible height against to choose
 * between STATE_NORMAL and STATE_READY.
 */
package com.brataza.widgets.xlistview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brataza.app.R;

/**
 * Pull-to-refresh header of XListView. Its visible height follows the finger; the content inside
 * keeps its own height and shows the state text and the last refresh time.
 */
class XListViewHeader extends LinearLayout {
    /**
     * Values passed to setState; any other number falls into the default branch and is shown as
     * STATE_NORMAL.
     */
    static final int STATE_NORMAL = 0;
    static final int STATE_READY = 1;
    static final int STATE_REFRESHING = 2;

    private final View content;
    private final ImageView arrowView;
    private final ProgressBar progressBar;
    private final TextView hintView;
    private final TextView timeView;
    /** Height of the content, the distance that has to be pulled for a refresh. */
    final int contentHeight;

    XListViewHeader(Context context) {
        super(context);
        setGravity(Gravity.BOTTOM);
        // Inflated with this header as parent but not attached, so the layout's own height stays
        // in the content's layout params, where contentHeight reads it below.
        content = LayoutInflater.from(context).inflate(R.layout.xlistview_header, this, false);
        // The content keeps the fixed height of its layout; the header around it starts 0 high and
        // grows while the list is pulled, showing the content from its bottom edge up.
        addView(content);
        // AbsListView.LayoutParams because the header sits inside a list; height 0 hides it until
        // the first pull.
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        arrowView = (ImageView) findViewById(R.id.xlistview_header_arrow);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
        hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        timeView = (TextView) findViewById(R.id.xlistview_header_time);
        // Read from the layout params rather than measured, so the value is there before any
        // layout pass; the layout must give the content a fixed height, since MATCH_PARENT or
        // WRAP_CONTENT would read as -1 or -2.
        contentHeight = content.getLayoutParams().height;
    }

    void setState(int state) {
        switch (state) {
            case STATE_READY:
                arrowView.setVisibility(View.VISIBLE);
                // Turned 180 degrees the arrow points the other way, showing that letting go now
                // starts a refresh; the default branch turns it back to 0.
                arrowView.setRotation(180);
                progressBar.setVisibility(View.INVISIBLE);
                hintView.setText("松开刷新数据");
                break;
            case STATE_REFRESHING:
                // The spinner takes the arrow's place; INVISIBLE rather than GONE keeps the row
                // from shifting as states change.
                arrowView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                hintView.setText("正在加载...");
                break;
            default:
                arrowView.setVisibility(View.VISIBLE);
                arrowView.setRotation(0);
                progressBar.setVisibility(View.INVISIBLE);
                hintView.setText("下拉刷新");
                break;
        }
    }

    void setRefreshTime(String time) {
        timeView.setText(time);
    }

    /** Hides the content while pull to refresh is off. */
    void setContentVisible(boolean visible) {
        // INVISIBLE keeps the content's space, so the header can still be sized and contentHeight
        // stays valid while nothing shows.
        content.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Negative heights are clamped to 0: a pull that moved back above its start and gives -15
        // leaves the header 0 high, instead of storing a value that would read as MATCH_PARENT or
        // WRAP_CONTENT.
        lp.height = Math.max(height, 0);
        setLayoutParams(lp);
    }

    int getVisibleHeight() {
        // The height last set in the layout params, which can differ from the measured height
        // until the next layout pass.
        return getLayoutParams().height;
    }
}
