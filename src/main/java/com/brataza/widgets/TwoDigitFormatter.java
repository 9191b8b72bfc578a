/*
 * Pads an int to at least two digits with DecimalFormat; for example 3 gives "03" and 12 gives
 * "12".
 */
package com.brataza.widgets;

import java.text.DecimalFormat;

public class TwoDigitFormatter {

    /**
     * 转换日期
     *
     * @param digits 日期
     */
    public static String formatTwoDigits(int digits) {
        DecimalFormat formatter = new DecimalFormat("00");
        return formatter.format(digits);
    }

}
