/*
 * Holds the views of one coupon row so that InterestCouponAdapter finds them once per inflated row
 * and reads them back from the row's tag.
 */
package com.brataza.user.adapter;

import android.view.View;
import android.widget.TextView;

import com.brataza.app.R;

class InterestCouponHolder {
    final InterestCouponAdapter adapter;
    TextView rewardText;// 奖励红包
    TextView rateText;// 利率
    TextView startTimeText;//开始时间
    TextView endTimeText;//结束时间

    View stateView;//状态
    public InterestCouponHolder(InterestCouponAdapter adapter, View contentView) {
        this.adapter = adapter;
        rewardText = (TextView) contentView
                .findViewById(R.id.jiangli_hongbao_tv);
        rateText = (TextView) contentView.findViewById(R.id.lixi_tv);
        startTimeText = (TextView) contentView.findViewById(R.id.starttime_tv);
        endTimeText = (TextView) contentView.findViewById(R.id.endtime_tv);
        // Kept as a plain View because the adapter only changes its background.
        stateView = contentView.findViewById(R.id.quan_ly);
    }
}
