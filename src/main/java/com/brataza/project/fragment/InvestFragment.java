/*
 * Builds the investment tab screen: a ProjectListFragment and a ZhaiquanListFragment are shown as
 * pages of a ViewPager, with tabs drawn by a PagerSlidingTabStrip. onCreate builds the page list
 * and adapter. onCreateView inflates the layout only once and returns the same view afterwards.
 * onViewCreated then finds the views, sets the title and binds pager and tabs. Setup depends on
 * onCreate having run before onViewCreated, since setupViews reads the adapter that initData
 * created.
 */
package com.brataza.project.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.project.adapter.ProjectPagerAdapter;
import com.brataza.widgets.astuetz.PagerSlidingTabStrip;
import com.brataza.zhaiquan.ui.ZhaiquanListFragment;

import java.util.ArrayList;
import java.util.List;

public class InvestFragment extends Fragment implements View.OnClickListener {
    private List<Fragment> fragments;
    private DisplayMetrics displayMetrics;
    private PagerSlidingTabStrip tabStrip;
    private TextView titleView;
    private ProjectPagerAdapter pagerAdapter;
    private View rootView;
    private ViewPager viewPager;

    private void initData() {
        this.displayMetrics = getResources().getDisplayMetrics();
        this.fragments = new ArrayList();
        Fragment fragment = new ProjectListFragment();
        this.fragments.add(fragment);
        fragment = new ZhaiquanListFragment();
        this.fragments.add(fragment);
        // getChildFragmentManager is used because the pages are fragments nested inside this one.
        this.pagerAdapter = new ProjectPagerAdapter(getChildFragmentManager(), this.fragments);
    }

    private void initViews() {
        this.titleView = (TextView) this.rootView.findViewById(R.id.title_tv);
        this.viewPager = (ViewPager) this.rootView.findViewById(R.id.viewpager);
    }

    private void setupViews() {
        this.titleView.setText("我要投资");
        this.titleView.setVisibility(View.VISIBLE);
        // Pager and tabs are wired only when an adapter exists. The pager gets its adapter before
        // setViewPager, because the strip builds its tabs from that adapter.
        if (this.pagerAdapter != null) {
            this.viewPager.setAdapter(this.pagerAdapter);
            this.tabStrip = (PagerSlidingTabStrip) this.rootView.findViewById(R.id.tabs);
            this.tabStrip.setViewPager(this.viewPager);
            styleTabs();
        }
    }

    private void styleTabs() {
        this.tabStrip.setTextColor(getResources().getColor(R.color.gray));
        // All tabs are measured and expanded to share the strip's width.
        this.tabStrip.setMeasureAllChildren(true);
        this.tabStrip.setShouldExpand(true);
        // At density 2.0, 1 dp gives 2 px, 4 dp gives 8 px and 16 sp gives 32 px, with the cast
        // dropping any fraction.
        this.tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, this.displayMetrics));
        this.tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, this.displayMetrics));
        this.tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0f, this.displayMetrics));
        this.tabStrip.setIndicatorColor(getResources().getColor(R.color.redbg));
        this.tabStrip.setSelectedTextColor(getResources().getColor(R.color.redbg));
        // A background resource id of 0 gives the tabs no background drawable.
        this.tabStrip.setTabBackground(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across onCreateView calls. When it is reused, it is first detached
        // from its old parent, because a view that still has a parent cannot be added to another.
        if (this.rootView == null) {
            // With a null parent, the layout's root is inflated without a container's layout
            // params.
            this.rootView = inflater.inflate(R.layout.project_fragment_layout, null);
        } else {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }
        }
        return this.rootView;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
