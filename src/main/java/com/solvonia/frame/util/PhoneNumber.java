/*
 * Classifies an 11-character mobile number by matching it against per-carrier regular expressions.
 * It records whether the number matched, which carrier code it got, and whether it also matched
 * the narrower extra pattern. All the work happens in setPhoneNumber, which the constructor calls
 * and which can be called again on the same object; isValid is the only reader. A number that
 * matches no pattern leaves phoneNumber empty and valid false.
 */
package com.solvonia.frame.util;

public class PhoneNumber {
    /**
     * Holds the number only after a pattern has matched; otherwise it is empty.
     */
    private String phoneNumber = "";
    // 运营商判断字符串
    // 中国移动
    private static String cmccPattern = "^1(([3][456789])|([5][012789])|([8][23478]))[0-9]{8}$";
    private static String cmccExtraPattern = "^((157)|(18[23478]))[0-9]{8}$";

    // 中国联通
    private static String unicomPattern = "^1(([3][012])|([5][56])|([8][56]))[0-9]{8}$";
    private static String unicomExtraPattern = "^((156)|(18[56]))[0-9]{8}$";

    // 中国电信
    private static String telecomPattern = "^1(([3][3])|([5][3])|([8][019]))[0-9]{8}$";
    private static String telecomExtraPattern = "^(18[019])[0-9]{8}$";

    /**
     * Matches any number starting 13 or 15 whose last three characters are digits or three
     * asterisks. It is checked after the carrier patterns.
     */
    private static String virtualPattern = "^(?:13\\d|15\\d)\\d{5}(\\d{3}|\\*{3})$";

    private static final int CMCC = 0;
    private static final int CUCC = 1;
    private static final int CTCC = 2;

    /**
     * Carrier code, which stays CMCC unless a pattern sets another.
     */
    private int carrierType = 0;
    private boolean valid = false;
    /**
     * True when the number also matched the extra pattern of the branch that set the carrier.
     */
    private boolean extraValid = false;

    public PhoneNumber(String num) {
        setPhoneNumber(num);
    }

    private void setCarrier(int carrierType) {
        this.carrierType = carrierType;
    }

    /**
     * @return the valid
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * @param valid the valid to set
     */
    private void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * @param extraValid
     * the extraValid to set
     */
    private void setExtraValid(boolean extraValid) {
        this.extraValid = extraValid;
    }

    /**
     * @param number the phoneNumber to set
     */
    public void setPhoneNumber(String number) {

        // Each number starts unmatched, so a later number that matches nothing is not valid.
        this.phoneNumber = "";
        setCarrier(CMCC);
        setValid(false);
        setExtraValid(false);
        // A null number keeps the reset values above.
        if (null != number) {
            //1,移动判断
            if (number.matches(cmccPattern)) {
                this.phoneNumber = number;
                setCarrier(CMCC);
                setValid(true);

                if (number.matches(cmccExtraPattern)) {
                    setExtraValid(true);
                }
            }
            //2,联通判断
            else if (number.matches(unicomPattern)) {
                this.phoneNumber = number;
                setCarrier(CUCC);
                setValid(true);

                if (number.matches(unicomExtraPattern)) {
                    setExtraValid(true);
                }
            }
            //3,电信判断
            else if (number.matches(telecomPattern)) {
                this.phoneNumber = number;
                setCarrier(CTCC);
                setValid(true);

                if (number.matches(telecomExtraPattern)) {
                    setExtraValid(true);
                }
            }

            // This check runs whatever the branches above did. A number starting 130 matches
            // unicomPattern and gets CUCC, then matches here too, so its carrier ends as CMCC
            // while valid stays true. A number ending in three asterisks can only become valid
            // through this branch.
            if (number.matches(virtualPattern)) {
                this.phoneNumber = number;
                setCarrier(CMCC);
                setValid(true);

                if (number.matches(cmccExtraPattern)) {
                    setExtraValid(true);
                }
            }
        }
    }
}
