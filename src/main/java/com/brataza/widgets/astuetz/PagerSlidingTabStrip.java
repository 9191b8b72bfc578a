/*
 * Keeps a row of tab TextViews in step with a ViewPager. setViewPager builds one tab per page and
 * registers a TabPageChangeListener. The package fields currentPosition, currentPositionOffset and
 * selectedPosition record where the pager is. onDraw reads them to place the indicator,
 * updateTabStyles reads selectedPosition to colour the tabs, and scrollToChild brings a tab into
 * view. Style setters work before or after setViewPager: they store the value, and
 * updateTabStyles, tabLayoutParams or the next draw applies it to whatever tabs exist.
 */
package com.brataza.widgets.astuetz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of text tabs over a ViewPager, one per page, titled by the adapter's getPageTitle. The tab
 * of the selected page takes the selected text colour, an indicator under the current tab follows
 * the pager's scrolling and a thin underline runs under the whole strip. TabClickListener,
 * TabPageChangeListener and ScrollToCurrentTab drive it through its package fields.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Holds the tabs in page order, so child i is the tab of page i.
     */
    LinearLayout tabsContainer;
    /**
     * Set by setViewPager and null until then.
     */
    ViewPager pager;
    /** Page listener of the caller; the strip keeps the pager's listener slot for itself. */
    ViewPager.OnPageChangeListener delegatePageListener;

    /** Page the pager is scrolled from, and how far towards the next one (0 to 1). */
    int currentPosition = 0;
    float currentPositionOffset = 0f;
    /** Page whose tab is styled as selected. */
    int selectedPosition = 0;

    /**
     * Number of tabs built by the last setViewPager. While it is 0, onDraw, scrollToChild and
     * updateTabStyles do nothing.
     */
    private int tabCount;
    /**
     * One paint for both the indicator and the underline, recoloured before each rectangle.
     */
    private final Paint rectPaint;

    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    /**
     * Heights, offset and padding are in pixels, converted from dp in the constructor; the setters
     * also take pixels.
     */
    private int indicatorHeight;
    private int underlineHeight;
    private boolean shouldExpand = false;
    /**
     * Gap in pixels kept between the strip's left edge and a tab that scrollToChild scrolls to.
     */
    private int scrollOffset;
    private int tabPadding;
    private int tabTextSize;
    /**
     * Text and selected text colours start equal, so the selected tab stands out only after
     * setSelectedTextColor or setTextColor.
     */
    private int tabTextColor = 0xFF666666;
    private int selectedTabTextColor = 0xFF666666;
    private int tabBackgroundResId = 0;
    /**
     * Last scroll position applied, used to skip scrollTo calls that would not move the strip.
     */
    private int lastScrollX = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Lets tabsContainer stretch to at least the strip's width, so expanded tabs can share
        // that width.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        // Example: at a density of 2, 8 dp gives 16 px and 52 dp gives 104 px.
        indicatorHeight = dp(8);
        underlineHeight = dp(2);
        scrollOffset = dp(52);
        tabPadding = dp(24);
        // Scaled by the user's font setting as well as density, then truncated; updateTabStyles
        // sets it in pixels so it is not scaled twice.
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** Builds one tab per page of the pager's adapter and follows the pager from now on. */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // From here on, page changes reach the strip through this listener.
        pager.addOnPageChangeListener(new TabPageChangeListener(this));
        // Drops the tabs of any earlier pager before the new ones are built.
        tabsContainer.removeAllViews();
        // Read once; pages added to the adapter later get no tab until setViewPager is called
        // again.
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            // Titles come from getPageTitle; a null title gives an empty tab.
            addTextTab(i, pager.getAdapter().getPageTitle(i));
        }
        // Taken from the pager, so the strip starts on the page already shown rather than on page
        // 0.
        selectedPosition = pager.getCurrentItem();
        currentPosition = selectedPosition;
        // Runs after the tabs exist, since it styles only the first tabCount children.
        updateTabStyles();
        // A global layout listener fires after layout, when the tabs' positions are known.
        getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToCurrentTab(this));
    }

    private void addTextTab(int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        // Each listener keeps its tab's index as its position.
        tab.setOnClickListener(new TabClickListener(this, position));
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // Inserted at its page index, so the children stay in page order.
        tabsContainer.addView(tab, position, tabLayoutParams());
    }

    /** Equal parts of the width when the tabs expand, else each as wide as its text. */
    private LinearLayout.LayoutParams tabLayoutParams() {
        // Example: with shouldExpand and four tabs in a 400 px strip, each tab gets 100 px,
        // however long its title.
        return shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /** Applies background, text size and colours to every tab; the selected one gets its colour. */
    void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            v.setBackgroundResource(tabBackgroundResId);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                // Only selectedPosition decides the selected colour; every other tab gets
                // tabTextColor.
                tab.setTextColor(i == selectedPosition ? selectedTabTextColor : tabTextColor);
            }
        }
    }

    /** Scrolls so that the tab at position, moved on by offset pixels, is in view. */
    void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        // Example: a tab whose left edge is at 300 px, with offset 0 and scrollOffset 104, gives
        // scroll 196, leaving the tab 104 px from the left.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // The first tab at rest scrolls to its own left edge, with no gap in front.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        // Skips the call when the target has not changed since the last scroll.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        // The indicator slides from the current tab towards the next as the pager scrolls.
        rectPaint.setColor(indicatorColor);
        // The child index equals the page index, as addTextTab keeps it.
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Offset 0 means the pager rests on currentPosition; the last tab has no next tab, so
        // there the indicator stays on the current one.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // A linear blend by offset. Example: a current tab from 0 to 100, a next tab from 100
            // to 250 and offset 0.4 give an indicator from 40 to 160.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        // Both rectangles hug the bottom edge; the underline is drawn second, so it covers the
        // lower part of the indicator.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        rectPaint.setColor(underlineColor);
        // Spans the container's width, which may be wider than the strip when the tabs scroll.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        // invalidate is enough, since only onDraw reads the colour and heights and the layout does
        // not change.
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeightPx) {
        this.indicatorHeight = indicatorHeightPx;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    /** Stretches the tabs over the whole width in equal parts. */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Existing tabs get new layout parameters; tabs added later read shouldExpand in
        // tabLayoutParams.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    /** Text size in pixels. */
    public void setTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
        // Stored even before any tabs exist; the updateTabStyles call in setViewPager applies it
        // then.
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.tabTextColor = textColor;
        updateTabStyles();
    }

    public void setSelectedTextColor(int textColor) {
        this.selectedTabTextColor = textColor;
        updateTabStyles();
    }

    /** Background resource of each tab; 0 gives none. */
    public void setTabBackground(int resId) {
        this.tabBackgroundResId = resId;
        updateTabStyles();
    }
}
