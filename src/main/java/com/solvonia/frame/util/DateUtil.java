/*
 * Formats and parses date-time strings and turns millisecond spans into readable durations. The
 * three SimpleDateFormat fields are shared by every caller, and SimpleDateFormat is not
 * thread-safe, so each method that uses one is synchronized on the class. millisBetween and
 * formatDuration use none and are not synchronized. Parse failures are caught: diffMillis logs
 * through LogUtil and returns 0, and parseDateTime returns null.
 */
package com.solvonia.frame.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.solvonia.frame.log.LogUtil;

public class DateUtil {

    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Matches Date.toString output; Locale.US keeps English day and month names whatever the
     * device language.
     */
    private static final SimpleDateFormat rfcDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US);
       
    /**
     * Positive when end is later than start.
     */
    public static long millisBetween(long start, long end){
        return end - start;
    }
    
    /**
     * Returns end minus start in milliseconds, both in "yyyy-MM-dd HH:mm:ss" form. The result is
     * negative when end is earlier and 0 if either string fails to parse.
     */
    public static synchronized long diffMillis(String start, String end){
    	// End is parsed before start, and a failure in either skips the subtraction. Strings one
    	// hour apart give 3600000.
    	long mill = 0;
    	long endMillis = 0;
    	long startMillis = 0;
    	try {
			Date endDate = dateTimeFormat.parse(end);
			Date startDate = dateTimeFormat.parse(start);
			endMillis = endDate.getTime();
			startMillis = startDate.getTime();
			mill = endMillis - startMillis;
		} catch (Exception e) {
			
			LogUtil.error("时间格式转换异常",""+e);
		}
        
        return mill;
    }    
    
    /**
     * Returns the current time in the default time zone as "yyyy-MM-dd HH:mm:ss".
     */
    public static synchronized String now() {
        Date date = new Date();
        return dateTimeFormat.format(date);
    }
    
    /**
     * Breaks millis into whole days, hours, minutes and seconds, dropping leading zero units and
     * any remainder under a second. Example: 90061000 gives 1 day (86400000), 1 hour, 1 minute and
     * 1 second, so "1天1小时1分1秒". 86400000 gives "1天0小时0分0秒". Input under 1000, or negative, yields
     * an empty string.
     */
    public static String formatDuration(long millis) {
    	long dayi = millis/86400000;
    	// Each unit subtracts the larger units already counted, so for non-negative input hours
    	// stay in 0–23 and minutes and seconds in 0–59.
    	long houri = millis/3600000 - 24*dayi;
    	long minutei = millis/60000 - 24*60*dayi - 60*houri;
    	long secondi = millis/1000 - 24*60*60*dayi-60*60*houri - 60*minutei;
    	
    	String str = "";
    	if ( dayi > 0){
    		str = dayi + "天" + houri + "小时" + minutei + "分" + secondi + "秒";
    	}else if ( houri > 0){
    		str = houri + "小时" + minutei + "分" + secondi + "秒";
    	}else if ( minutei > 0){
    		str = minutei + "分" + secondi + "秒";
    	}else if ( secondi > 0){
    		str = secondi + "秒";
    	}
    	
    	return str;
    }
    
    /**
     * Tries the numeric form first and the Date.toString-style form second. Returns null for null
     * or empty input, or when both parses fail.
     */
    public static synchronized Date parseDateTime(String value) {
        Date date = null;
        if (StringUtil.isNotEmpty(value)) {
            try {
                date = dateTimeFormat.parse(value);
            } catch (ParseException e) {
                try {
                    date = rfcDateFormat.parse(value);
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return date;
    }
    
    /**
     * Returns only the current date, as "yyyy-MM-dd".
     */
    public static synchronized String today() {
        Date date = new Date();
        return dateFormat.format(date);
    }
}
