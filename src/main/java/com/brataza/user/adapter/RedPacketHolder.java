/*
 * Holds the views of one red packet row: four text views, the layout whose background marks the
 * state, and the badge image. RedPacketAdapter looks them up once per inflated row and keeps the
 * holder in the row's tag.
 */
package com.brataza.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;

class RedPacketHolder {
    final RedPacketAdapter adapter;
    TextView amountText;// 红包金额
    TextView deadlineText;// 截止日期
    TextView typeText;// 红包类型
    TextView userWayText;//投标满多少可用

    View redLayout;//红包布局
    ImageView expiredIcon;//是否过期图标

    public RedPacketHolder(RedPacketAdapter adapter, View contentView) {
        this.adapter = adapter;
        amountText = (TextView) contentView.findViewById(R.id.hongbaomoney_tv);
        deadlineText = (TextView) contentView.findViewById(R.id.dedline_tv);
        typeText = (TextView) contentView.findViewById(R.id.hongbaotype_tv);
        redLayout = contentView.findViewById(R.id.red_ly);
        // Cast to ImageView; the adapter sets both its background and its visibility.
        expiredIcon = (ImageView) contentView.findViewById(R.id.guoqi_iv);
        userWayText = (TextView) contentView.findViewById(R.id.userway_tv);
    }
}
