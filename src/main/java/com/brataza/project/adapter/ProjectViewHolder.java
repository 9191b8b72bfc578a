/*
 * Caches the views of one project list row so ProjectListAdapter can rebind recycled rows without
 * repeated lookups. Most fields are package-private so the adapter can set them directly.
 */
package com.brataza.project.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brataza.app.R;

class ProjectViewHolder {

    final ProjectListAdapter adapter;
    TextView titleView;
    TextView rateView;
    TextView termView;
    TextView amountView;
    ProgressBar progressBar;
    Button investButton;
    private ImageView newbieIcon;

    /**
     * The IDs must exist in project_list_item; any that are missing leave their field null, and
     * the adapter's binding would then fail.
     */
    public ProjectViewHolder(ProjectListAdapter projectListAdapter, View view) {
        adapter = projectListAdapter;
        titleView = (TextView) view.findViewById(R.id.project_name_tv);
        rateView = (TextView) view.findViewById(R.id.shouyi_add_tv);
        termView = (TextView) view.findViewById(R.id.qixian_tv);
        amountView = (TextView) view.findViewById(R.id.rongzijine_tv);
        progressBar = (ProgressBar) view.findViewById(R.id.project_progress);
        investButton = (Button) view.findViewById(R.id.touzi_btn);
        newbieIcon = (ImageView) view.findViewById(R.id.xinshou_iv);
    }
}
