/*
 * Backs a list of transfer items. It holds the list and a context, builds or reuses one row per
 * position through ViewHolder, and formats the yield and amounts. Each row is switched between
 * sold and for-sale presentation by its status, and a for-sale row's button opens the detail
 * screen through DetailClickListener.
 */
package com.brataza.zhaiquan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brataza.app.R;
import com.brataza.zhaiquan.entity.Zhaiquan;
import com.solvonia.frame.util.StringUtil;

import java.util.List;

public class ZhaiquanAdapter extends BaseAdapter {

	/**
	 * Package-visible so DetailClickListener can start the detail screen from it.
	 */
	Context context;
	private List<Zhaiquan> zhaiquans;

	public ZhaiquanAdapter(Context context, List<Zhaiquan> zhaiquans) {
		this.context = context;
		this.zhaiquans = zhaiquans;
	}

	/**
	 * A null list keeps the current data, but the list view is still told to refresh.
	 */
	public void setData(List<Zhaiquan> data) {
		if (data != null) {
			zhaiquans = data;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null or empty list reports zero rows.
		if (zhaiquans != null && zhaiquans.size() > 0) {
			return zhaiquans.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (zhaiquans != null && zhaiquans.size() > 0) {
			return zhaiquans.get(position);
		}
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is passed in; otherwise the holder stored
		// as the tag is reused. Because of that, every field a row shows must be set again on each
		// call.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.zhaiquan_item, null);
			holder = new ViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A null entry leaves a recycled row showing its previous item's values.
		if (zhaiquans.get(position) != null) {
			Zhaiquan zhaiquan = zhaiquans.get(position);
			holder.projectName.setText(zhaiquan.getCaption());
			holder.nickName.setText(zhaiquan.getsNickName());
			// Thousands commas are stripped before parsing, then two decimals are kept: "1,234.5"
			// becomes 1234.5 and shows "1234.50%". A null or empty yield shows "0.00%".
			String yearYield = zhaiquan.getYearYield();
			double dYearYield = 0;
			if (StringUtil.isNotEmpty(yearYield)) {
				if (yearYield.contains(",")) {
					yearYield = yearYield.replace(",", "");
					dYearYield = Double.parseDouble(yearYield);
				} else {
					dYearYield = Double.parseDouble(yearYield);
				}
			}
			String yield = String.format("%.2f", dYearYield);// 保留两位小数
			holder.yearYield.setText(yield + "%");
			holder.totalAmount.setText(zhaiquan.getTotalAmount() + "元");
			holder.termTime.setText(zhaiquan.getTermTime());
			holder.price.setText(zhaiquan.getPrice() + "元");

			// Status "2" greys out and disables the button and shows the transfer time instead of
			// the days left. No click listener is set here because the button is disabled. A row
			// without a status counts as on sale.
			if ("2".equals(zhaiquan.getNstatus())) {
				holder.remainTime.setText(zhaiquan.getTransferTime());
				holder.investButton.setBackgroundResource(R.drawable.button_bg_gray);
				holder.investButton.setEnabled(false);
				holder.nameLabel.setText("购买人：");
				holder.remainLabel.setText("转让时间：");
			} else {
				holder.investButton.setBackgroundResource(R.drawable.button_bg_orange);
				// a recycled row may still carry the disabled state of a sold item
				holder.investButton.setEnabled(true);
				holder.remainTime.setText(zhaiquan.getEffectiveTime() + "天");
				holder.nameLabel.setText("转让人：");
				holder.remainLabel.setText("剩余时间：");
				holder.investButton.setOnClickListener(new DetailClickListener(this, zhaiquan));
			}

		}
		return convertView;
	} // getView
}
