/*
 * Shows the user's red packets in two swipeable tabs. initViews builds the fragment list and pager
 * adapter, and initData finds the views. onCreate then binds the pager to the tab strip, styles
 * it, and picks the starting page from the intent's "flag" extra. The action icon opens a dialog
 * that uses the dialog_hongbao_layout layout.
 */
package com.brataza.user.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseFragmentActivity;
import com.brataza.user.ui.RedPacketListFragment;
import com.brataza.user.ui.SentRedPacketFragment;
import com.brataza.widgets.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/** 我的红包 */
public class UserRedPacketActivity extends AppBaseFragmentActivity implements View.OnClickListener {

    /** 标题 */
    private TextView titleView;

    /** 返回 */
    private ImageView backView;

    /** 动作按钮 */
    private ImageView actionView;

    /**
     * Created again on every tap of the action icon; only the most recent one is kept.
     */
    private AlertDialog redPacketDialog;
    /*ViewPager*/
    private ViewPager viewPager;
    private UserRedPacketPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private PagerSlidingTabStrip tabStrip;
    private DisplayMetrics displayMetrics;

    @Override
    protected void preInit() {
        setContentView(R.layout.user_red_packet_viewpager_layout);
    }

    @Override
    protected void initViews() {
    	displayMetrics = getResources().getDisplayMetrics();
    	/*ViewPager*/
    	fragments = new ArrayList<Fragment>();
    	// List order sets the page positions: RedPacketListFragment is page 0 and
    	// SentRedPacketFragment is page 1, which the flag check in setupViews relies on.
    	RedPacketListFragment redList = new RedPacketListFragment();
    	fragments.add(redList);
    	SentRedPacketFragment sentList = new SentRedPacketFragment();
    	fragments.add(sentList);
    	pagerAdapter = new UserRedPacketPagerAdapter(this, getSupportFragmentManager(), fragments);
    }

    @Override
    protected void initData() {
        titleView = (TextView) findViewById(R.id.title_tv);
        backView = (ImageView) findViewById(R.id.back_iv);
        actionView = (ImageView) findViewById(R.id.action_iv);
        /*ViewPager*/
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void initListeners() {
        backView.setOnClickListener(this);
        actionView.setOnClickListener(this);
    }

    @Override
    protected void initOthers() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_iv:
            finish();
            break;
        case R.id.action_iv:
            showRulesDialog();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupViews();
    }

    private void setupViews() {
        titleView.setText("我的红包");
        titleView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        
        /*ViewPager*/
        if(pagerAdapter!=null){
        	// Inside the adapter null check, so binding and styling the tab strip are skipped if
        	// no adapter was built; the current item below is set either way.
        	viewPager.setAdapter(pagerAdapter);
        	tabStrip=(PagerSlidingTabStrip)findViewById(R.id.tabs);
        	tabStrip.setViewPager(viewPager);
        	styleTabStrip();
        }
        // A flag of 1 opens page 1; any other value, including a missing extra read as the default
        // 0, opens page 0.
        int flag = getIntent().getIntExtra("flag", 0);
        if(flag==1){
        	viewPager.setCurrentItem(1);
        }else{
        	viewPager.setCurrentItem(0);
        }
    }

    private void styleTabStrip() {
    	
    	// 此处是有关样式的属性
        tabStrip.setTextColor(getResources().getColor(R.color.gray));
        tabStrip.setMeasureAllChildren(true);
        tabStrip.setShouldExpand(true);
        // Sizes are turned into pixels with the metrics read in initViews. At a density of 2 the
        // 1dp underline becomes 2px and the 4dp indicator 8px, and the int cast drops any
        // fraction.
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics));
        // The text size is given in sp, so it follows the scaled density; for example, 16sp at a
        // scaled density of 2 gives 32.
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.redbg));// 选中的Tab下面的红色横条背景色
        tabStrip.setSelectedTextColor(getResources().getColor(R.color.redbg));
        tabStrip.setTabBackground(0); // Tab点击后的高亮背景
       
        
    }

    /**
     * 显示红包弹层
     */
    private void showRulesDialog() {
        redPacketDialog = new AlertDialog.Builder(currentContext).create();
        redPacketDialog.show();
        // The custom layout is set after show(), since the dialog installs its own content when
        // first shown.
        redPacketDialog.getWindow().setContentView(R.layout.dialog_hongbao_layout);
        redPacketDialog.setCancelable(true);
        redPacketDialog.setCanceledOnTouchOutside(true);
    }

}
