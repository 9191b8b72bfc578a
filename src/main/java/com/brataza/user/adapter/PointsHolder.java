/*
 * Caches the type, time and points text views of a points row, plus the view with id quan_ly, so
 * that PointsAdapter looks them up once per inflated row.
 */
package com.brataza.user.adapter;

import android.view.View;
import android.widget.TextView;

import com.brataza.app.R;

class PointsHolder {
    final PointsAdapter adapter;
    TextView typeText;// 积分类型
    TextView timeText;// 时间
    TextView pointText;//积分
    View dividerView;
    public PointsHolder(PointsAdapter adapter, View contentView) {
        this.adapter = adapter;
        typeText = (TextView) contentView.findViewById(R.id.type_tv);
        timeText = (TextView) contentView.findViewById(R.id.time_tv);
        pointText = (TextView) contentView.findViewById(R.id.jifenplus_tv);
        dividerView = contentView.findViewById(R.id.quan_ly);
    }
}
