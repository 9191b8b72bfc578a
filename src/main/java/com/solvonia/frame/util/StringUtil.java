/*
 * Static string helpers for MD5 hex digests, Luhn check digits, timestamp formatting, emptiness
 * checks, and pattern tests for passwords, Chinese text and mobile numbers. isMobileNumber strips
 * separators and hands the rest to PhoneNumber. formatTimestamp is synchronized because it shares
 * one SimpleDateFormat, while the two ThreadLocal holders give each thread its own formatter.
 */
package com.solvonia.frame.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * Maps a signed byte to two lowercase hex characters: -1 becomes 255, whose high 15 and low 15
     * give "ff", and 10 gives "0a".
     */
    private static String byteToHex(byte b) {
        int n = 0;
        n = b;
        if (n < 0) {
            n = 256 + n;
        }
        int high = n / 16;
        int low = n % 16;
        return HEX_DIGITS[high] + HEX_DIGITS[low];
    }

    /**
     * Produces two characters per byte, so a 16-byte MD5 digest becomes 32 characters.
     */
    private static String bytesToHex(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            sb.append(byteToHex(b[i]));
        }
        return sb.toString();
    }
    
    /**
     * The last character is the check digit and the rest is the payload. value must be non-null
     * and non-empty, because an empty string makes substring throw. A payload that is empty or not
     * all digits gives 'N', so the result is false.
     */
    public static boolean isValidLuhn(String value) {
        return computeLuhnCheckDigit(value.substring(0, value.length() - 1)) != 'N' && value.charAt(value.length() - 1) == computeLuhnCheckDigit(value.substring(0, value.length() - 1));
    }

    /**
     * Luhn: counting from the rightmost payload digit, positions 0, 2, 4 and so on are doubled,
     * because the check digit will sit to their right. A doubled digit is replaced by the sum of
     * its digits, e.g. 8 gives 16, then 1 + 6 = 7. Example: "7992739871" sums to 67, so the check
     * digit is 10 − 7 = 3.
     */
    public static char computeLuhnCheckDigit(String value) {
        if (value == null || value.trim().length() == 0 || !value.matches("\\d+")) return 'N';

        char[] cArray = value.trim().toCharArray();
        int sum = 0, i = cArray.length - 1;
        for (int pos = 0; i >= 0; i--, pos++) {
            int n = cArray[i] - '0';

            // double every other digit counting from the right, summing its digits
            if (pos % 2 == 0)
                n = (n * 2 / 10) + (n * 2 % 10);

            sum += n;
        }

        // A sum that is already a multiple of 10 needs check digit 0, not 10.
        if (sum % 10 == 0) {
            return '0';
        }

        return (char) ((10 - (sum % 10)) + '0');
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes of text. If either exception
     * is caught, it returns text unchanged. text must not be null.
     */
    public static String md5(String text) {
        String md5 = null;
        try {
            md5 = new String(text);
            MessageDigest m = MessageDigest.getInstance("MD5");
            try {
                md5 = bytesToHex(m.digest(text.getBytes("utf-8")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return md5;
    }

    /**
     * Each thread gets its own formatter from the holder's initialValue on its first get.
     */
    private static final ThreadLocal<SimpleDateFormat> dayFormatHolder = new DayFormatThreadLocal();
    private static final ThreadLocal<SimpleDateFormat> dateTimeFormatHolder = new DateTimeFormatThreadLocal();
    /**
     * Shared by all threads, which is why formatTimestamp is synchronized.
     */
    private static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * value is epoch milliseconds as a decimal string, and the output is "yyyy-MM-dd HH:mm" in the
     * default time zone. Null or non-numeric input returns null, since Long.parseLong throws
     * NumberFormatException for both.
     */
    public static synchronized String formatTimestamp(String value) {
        String formatted = null;
        try {
            long t = Long.parseLong(value);
            formatted = minuteFormat.format(t);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return formatted;
    }

    /**
     * 字符串是否非空，非null，非空字符串。
     */
    public static boolean isNotEmpty(String str) {
        return str != null && !"".equals(str);
    }

    /**
     * 字符串是否为空，为null，或者空字符串。
     */
    public static boolean isEmpty(String str) {
        return (str == null) || "".equals(str);
    }

    /**
     *
     * @param str 密码数字字符判断，逻辑：0~9或a~z或A~Z，长度6~16位
     */
    public static boolean isValidPassword(String str) {
        String pattern ="^[0-9a-zA-Z]{6,16}$";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static String stripPhoneSeparators(String s) {
        // replaceAll takes a regex, hence the escaped plus; e.g. "+1-23" becomes "123".
        return s != null ? s.replaceAll("-", "").replaceAll("\\+", "") : "";
    }

    public static boolean isChineseOnly(String str) {
        // matches() needs every character of the string to lie between U+0391 and U+FFE5, so an
        // empty string fails and any ASCII character fails. str must not be null.
        String pattern = "[\u0391-\uFFE5]+$";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static boolean isMobileNumber(String number){
        // A leading country code stays as digits, so "+86" followed by a number no longer starts
        // with 1 and is rejected.
        number = stripPhoneSeparators(number);

        PhoneNumber phone = new PhoneNumber(number);
        return phone.isValid();
    }
}
