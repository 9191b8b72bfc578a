/*
 * Applies a term-range choice from a selection popup: the chosen text is shown on
 * borrowChoiceView, and the start and end bounds are stored on the AutoBid screen.
 */
package com.brataza.user.activity;

import com.brataza.user.popup.SelectListener;

class AutoBidTermCallback implements SelectListener {
    final AutoBid activity;

    AutoBidTermCallback(AutoBid activity) {
        this.activity = activity;
    }

    //第一个参数为新选择的文字 第二个参数为新选择文字对应的开始时间 第三个参数为新选择文字对应的结束时间
    @Override
    public void onSelected(String selectText, String start, String end) {
        activity.borrowChoiceView.setText(selectText);
        activity.borrowStart = start;
        activity.borrowEnd = end;
    }
}
