/*
 * Caches the text views of one bond row so that BondAdapter looks them up once per inflated view
 * rather than on every bind; the adapter stores it in the row's tag.
 */
package com.brataza.user.adapter;

import android.view.View;
import android.widget.TextView;

import com.brataza.app.R;

class BondHolder {
    final BondAdapter adapter;
    TextView idText;// 债券id
    TextView lastOwnerText;//上一债权人
    TextView dateText;//日期
    TextView termText;//剩余期数/总期数
    TextView totalAmountText;//债权总额
    TextView priceText;//实付价格
    TextView nameText;//债权名称
    TextView repayLabel;//回款金额标签
    TextView buyDateLabel;//购买日期/应收日期标签

    /**
     * Each id is looked up in the row inflated from user_rengou_item_layout; an id absent from
     * that layout leaves its field null.
     */
    public BondHolder(BondAdapter adapter, View contentView) {
        this.adapter = adapter;
        idText = (TextView) contentView.findViewById(R.id.id_tv);
        lastOwnerText = (TextView) contentView.findViewById(R.id.lastowner_tv);
        dateText = (TextView) contentView.findViewById(R.id.riqi_tv);
        termText = (TextView) contentView.findViewById(R.id.qishu_tv);
        totalAmountText = (TextView) contentView.findViewById(R.id.zhaiquanzonge_tv);
        priceText = (TextView) contentView.findViewById(R.id.price_tv);
        nameText = (TextView) contentView.findViewById(R.id.name_tv);
        repayLabel = (TextView) contentView.findViewById(R.id.huikuanjin_tv);
        buyDateLabel = (TextView) contentView.findViewById(R.id.yingshou_tv);
    }
}
