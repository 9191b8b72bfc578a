/*
 * Caches the views of one list row so that a recycled row can be rebound without looking its views
 * up again. The adapter creates one holder for each inflated row and stores it as that row's tag,
 * so it is reused for as long as the row view lives.
 */
package com.brataza.zhaiquan.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brataza.app.R;

class ViewHolder {
	/**
	 * Kept alongside the views, though no method here uses it.
	 */
	final ZhaiquanAdapter adapter;
	TextView projectName;
	TextView nickName;
	TextView yearYield;
	TextView totalAmount;
	TextView termTime;
	TextView remainTime;
	TextView price;
	Button investButton;
	TextView nameLabel;
	TextView remainLabel;

	public ViewHolder(ZhaiquanAdapter adapter, View convertView) {
		this.adapter = adapter;
		// A null row view leaves every field null; the adapter only constructs holders with a
		// freshly inflated row view.
		if (convertView != null) {
			projectName = (TextView) convertView.findViewById(R.id.project_name_tv);
			nickName = (TextView) convertView.findViewById(R.id.zhuanrang_tv);
			yearYield = (TextView) convertView.findViewById(R.id.shouyi_tv);
			termTime = (TextView) convertView.findViewById(R.id.deadline_tv);
			totalAmount = (TextView) convertView.findViewById(R.id.zonge_tv);
			remainTime = (TextView) convertView.findViewById(R.id.remaintime_tv);
			price = (TextView) convertView.findViewById(R.id.zhuanrange_tv);
			investButton = (Button) convertView.findViewById(R.id.zhaiquantouzi_btn);
			// These two captions are plain labels whose text the adapter switches between the sold
			// wording and the for-sale wording, so they must be reset on every bind.
			nameLabel = (TextView) convertView.findViewById(R.id.zhuanrangren_tv);
			remainLabel = (TextView) convertView.findViewById(R.id.shengyu_tv);
		}
	}
}//// ViewHolder
