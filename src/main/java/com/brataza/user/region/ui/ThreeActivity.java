/*
 * Third region-picking screen. It loads the children of the parent_id passed by
 * SecondItemClickListener and lists them in a plain ListView, and ThirdItemClickListener ends the
 * chain by opening AddCardsActivity. Hook order matters as on the other screens: the adapter from
 * initLayout and the views from initData must exist before initListeners runs.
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

public class ThreeActivity extends BaseActivity {
    private RegionListAdapter adapter;
    private ImageView backButton;
    private RegionDao dao;
    private ListView listView;
    String parentId;
    /**
     * Package-private so ThirdItemClickListener can look up the tapped RegionEntity by position.
     */
    List<RegionEntity> regions;
    private TextView titleView;

    @Override
    protected void initLayout() {
        this.dao = new RegionDao(this.currentActivity);
        this.parentId = getIntent().getStringExtra("parent_id");
        // An empty list means REGION holds no children for this parent, and the screen then has
        // nothing to tap.
        this.regions = this.dao.loadRegionsByParent(this.parentId);
        this.adapter = new RegionListAdapter(this.currentActivity, this.regions);
    }

    @Override
    protected void preInit() {
        setContentView(R.layout.activity_select3);
    }

    @Override
    protected void initData() {
        this.titleView = (TextView) findViewById(R.id.title_tv);
        this.backButton = (ImageView) findViewById(R.id.back_iv);
        this.titleView.setText("选择区域");
        this.titleView.setVisibility(View.VISIBLE);
        this.backButton.setVisibility(View.VISIBLE);
        this.listView = (ListView) findViewById(R.id.listview);
        this.listView.setAdapter(this.adapter);
    }

    @Override
    protected void initListeners() {
        this.backButton.setOnClickListener(this);
        this.listView.setOnItemClickListener(new ThirdItemClickListener(this));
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
                // Back only finishes this screen, and keys "1" and "2" already in
                // AddCardsActivity.regionNames stay as they are.
                finish();
                break;
            default:
                break;
        }
    }
}
