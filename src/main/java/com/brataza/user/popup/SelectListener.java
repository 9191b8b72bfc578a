package com.brataza.user.popup;

/**
 * Called only from the submit button. selectText is the formatted range; start and end are the raw
 * values of the first and second wheel.
 */
public interface SelectListener {
    /**
     * 有选择时间的监听器
     *
     * @param selectText 选择时间
     */
    void onSelected(String selectText, String start, String end);
}
