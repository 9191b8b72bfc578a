/*
 * First of three region-picking screens. It loads the top-level regions and shows them in the
 * fast-scrolling ContactListViewImpl, and on a tap FirstItemClickListener opens SecondActivity for
 * that region's children. The BaseActivity hooks must run in order: preInit sets the layout,
 * initLayout builds the adapter, initData finds the views and attaches the adapter, and
 * initListeners wires handlers to those views.
 */
package com.brataza.user.region.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.user.region.adapter.CityListAdapter;
import com.brataza.user.region.data.RegionDao;
import com.brataza.widgets.contactlist.view.ContactItem;
import com.brataza.widgets.contactlist.view.ContactListViewImpl;
import com.solvonia.frame.activity.BaseActivity;

import java.util.List;

public class FirstActivity extends BaseActivity {
    private CityListAdapter adapter;
    private ImageView backButton;
    private RegionDao dao;
    private ContactListViewImpl listView;
    /**
     * Package-private so FirstItemClickListener can map a clicked position back to its
     * RegionEntity.
     */
    List<ContactItem> regions;
    private TextView titleView;

    @Override
    protected void initLayout() {
        this.dao = new RegionDao(this.currentActivity);
        // Loaded once here, so the list is not refreshed if the table changes while the screen is
        // open.
        this.regions = this.dao.loadTopLevelRegions();
        this.adapter = new CityListAdapter(this.currentActivity, R.layout.city_item, this.regions);
    }

    @Override
    protected void preInit() {
        setContentView(R.layout.activity_select);
    }

    @Override
    protected void initData() {
        this.listView = (ContactListViewImpl) findViewById(R.id.listview);
        this.listView.setFastScrollEnabled(true);
        this.listView.setAdapter(this.adapter);
        this.titleView = (TextView) findViewById(R.id.title_tv);
        this.backButton = (ImageView) findViewById(R.id.back_iv);
        this.titleView.setText("选择开户省份");
        this.titleView.setVisibility(View.VISIBLE);
        this.backButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListeners() {
        this.backButton.setOnClickListener(this);
        this.listView.setOnItemClickListener(new FirstItemClickListener(this));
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
                // The back arrow just finishes this screen, returning to whichever screen started
                // it.
                finish();
                break;
            default:
                break;
        }
    }
}
