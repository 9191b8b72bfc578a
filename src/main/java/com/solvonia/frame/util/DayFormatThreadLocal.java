/*
 * A raw ThreadLocal that gives each thread its own SimpleDateFormat for "yyyy-MM-dd", created on
 * that thread's first get.
 */
package com.solvonia.frame.util;

import java.text.SimpleDateFormat;

final class DayFormatThreadLocal extends ThreadLocal {

    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected Object initialValue() {
        return createFormat();
    }
}
