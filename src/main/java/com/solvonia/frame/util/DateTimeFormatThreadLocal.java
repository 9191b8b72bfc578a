/*
 * A raw ThreadLocal that gives each thread its own SimpleDateFormat for "yyyy-MM-dd HH:mm:ss",
 * created on that thread's first get.
 */
package com.solvonia.frame.util;

import java.text.SimpleDateFormat;

final class DateTimeFormatThreadLocal extends ThreadLocal {

	protected SimpleDateFormat createFormat() {
	    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");        
	}

	@Override
	protected Object initialValue() {
	    return createFormat();
	}

}
