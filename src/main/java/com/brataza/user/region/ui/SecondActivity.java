/*
 * Second region-picking screen. It reads parent_id from the launching intent, loads the regions
 * with that parent and lists them in a plain ListView, and SecondItemClickListener opens
 * ThreeActivity on a tap. As on the first screen, the adapter from initLayout and the views from
 * initData must exist before initListeners attaches handlers.
 */
package com.brataza.user.region.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.user.region.adapter.RegionListAdapter;
import com.brataza.user.region.data.RegionDao;
import com.brataza.user.region.model.RegionEntity;
import com.solvonia.frame.activity.BaseActivity;

import java.util.List;

public class SecondActivity extends BaseActivity {
    private RegionListAdapter adapter;
    private ImageView backButton;
    private RegionDao dao;
    private ListView listView;
    String parentId;
    /**
     * Package-private so SecondItemClickListener can read the tapped entity by position.
     */
    List<RegionEntity> regions;
    String regionName;
    private TextView titleView;

    @Override
    protected void initLayout() {
        this.dao = new RegionDao(this.currentActivity);
        // getStringExtra returns null when the extra is missing, and FirstItemClickListener
        // supplies parent_id.
        this.parentId = getIntent().getStringExtra("parent_id");
        this.regionName = getIntent().getStringExtra("region_name");
        this.regions = this.dao.loadRegionsByParent(this.parentId);
        this.adapter = new RegionListAdapter(this.currentActivity, this.regions);
    }

    @Override
    protected void preInit() {
        setContentView(R.layout.activity_select2);
    }

    @Override
    protected void initData() {
        this.titleView = (TextView) findViewById(R.id.title_tv);
        this.backButton = (ImageView) findViewById(R.id.back_iv);
        this.titleView.setText("选择城市");
        this.titleView.setVisibility(View.VISIBLE);
        this.backButton.setVisibility(View.VISIBLE);
        this.listView = (ListView) findViewById(R.id.listview);
        this.listView.setAdapter(this.adapter);
    }

    @Override
    protected void initListeners() {
        this.backButton.setOnClickListener(this);
        this.listView.setOnItemClickListener(new SecondItemClickListener(this));
    }

    @Override
    protected void initOthers() {
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_iv:
                // Back finishes this screen only, and the name already stored under key "1" in
                // AddCardsActivity.regionNames stays in place.
                finish();
                break;
            default:
                break;
        }
    }
}
