/*
 * Holds two static number helpers: one computes interest on an amount over a period, and one
 * formats a number with thousands grouping and up to two decimals.
 */
package com.brataza.project.util;

import java.text.DecimalFormat;

public class AmountUtil {
    /**
     * 计算利息
     */
    public static double calcInterest(double amount, double yearRate, double rewardRate,
                                      int timeType, int timeCount) {
        double interest = 0;
        // timeType 1 multiplies by timeCount directly, 2 divides by 12 first and 3 divides by 365;
        // any other value returns 0. For example amount 10000, rates 0.08 and 0.01, type 2 and
        // count 6 give 0.09*10000/12*6 = 450.
        switch (timeType) {
            case 1:
                interest = (yearRate + rewardRate) * amount * timeCount;
                break;
            case 2:
                interest = (yearRate + rewardRate) * amount / 12 * timeCount;
                break;

            case 3:
                interest = (yearRate + rewardRate) * amount / 365 * timeCount;
                break;
        }
        return interest;
    }

    public static String formatAmount(double num) {
        String numStr = num + "";
        DecimalFormat format;
        // The number of decimals follows Double.toString, so 1234.5 gives "1,234.5" and 1234.567
        // gives "1,234.57"; the separators follow the default locale.
        if (numStr.indexOf(".") > 0) {
            if (numStr.length() - numStr.indexOf(".") - 1 == 0) {
                format = new DecimalFormat("###,##0.");
            } else if (numStr.length() - numStr.indexOf(".") - 1 == 1) {
                format = new DecimalFormat("###,##0.0");
            } else {
                format = new DecimalFormat("###,##0.00");
            }
        } else {
            format = new DecimalFormat("###,##0");
        }
        double number = 0.0;
        try {
            number = Double.parseDouble(numStr);
        } catch (Exception e) {
        }
        return format.format(number);
    }
}
