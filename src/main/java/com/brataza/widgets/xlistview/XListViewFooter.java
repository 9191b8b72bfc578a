/*
 * Load-more footer row with three states. NORMAL shows normalText, READY shows a fixed release
 * hint, and LOADING shows only the progress bar. XListView drives it with setState and stretches
 * it by setting the bottom margin of its inflated content. normalText is kept apart from the
 * state, so setNormalText during READY or LOADING waits for the next return to NORMAL.
 */
package com.brataza.widgets.xlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brataza.app.R;

/**
 * Load-more footer of XListView. Pulling the list up adds a bottom margin under the content; the
 * text shows what a release or a tap will do, or the text the caller set.
 */
class XListViewFooter extends LinearLayout {
    static final int STATE_NORMAL = 0;
    static final int STATE_READY = 1;
    static final int STATE_LOADING = 2;

    static final String DEFAULT_TEXT = "查看更多";

    private final View content;
    private final ProgressBar progressBar;
    private final TextView hintView;
    /** Text shown while nothing is loading. */
    private String normalText = DEFAULT_TEXT;
    private int state = STATE_NORMAL;

    XListViewFooter(Context context) {
        super(context);
        // Inflated against this layout but not attached, so the content gets
        // LinearLayout.LayoutParams, which setBottomMargin and getBottomMargin cast to.
        content = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this, false);
        addView(content);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_footer_progressbar);
        hintView = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
    }

    void setState(int state) {
        // Stored so that setNormalText knows whether the text can be shown now.
        this.state = state;
        switch (state) {
            case STATE_READY:
                progressBar.setVisibility(View.GONE);
                hintView.setVisibility(View.VISIBLE);
                hintView.setText("松开载入更多");
                break;
            case STATE_LOADING:
                hintView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                progressBar.setVisibility(View.GONE);
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(normalText);
                break;
        }
    }

    void setNormalText(String text) {
        normalText = text;
        // While READY or LOADING, the new text is only remembered.
        if (state == STATE_NORMAL) {
            hintView.setText(text);
        }
    }

    void setBottomMargin(int margin) {
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        // Clamped, so a drag back past zero leaves the footer at its normal size.
        lp.bottomMargin = Math.max(margin, 0);
        content.setLayoutParams(lp);
    }

    int getBottomMargin() {
        return ((LayoutParams) content.getLayoutParams()).bottomMargin;
    }

    void show() {
        content.setVisibility(View.VISIBLE);
    }

    void hide() {
        // Only the content is hidden; the footer remains a list row.
        content.setVisibility(View.GONE);
    }
}
