package com.brataza.user.popup;

/**
 * Called only from the submit button. time is the formatted range; years and months are the raw
 * values of the first and second wheel.
 */
public interface SelectListener {
    /**
     * 有选择时间的监听器
     *
     * @param time 选择时间
     */
    void onSelected(String time, String years, String months);
}
