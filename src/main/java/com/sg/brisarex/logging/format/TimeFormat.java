/*
 * Formats the current time with the given SimpleDateFormat pattern. A new SimpleDateFormat is
 * built on each call, so no instance is shared between calls or threads.
 */
package com.sg.brisarex.logging.format;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 打印当前时间
 */
class TimeFormat implements Formater {

	String pattern;

	/**
	 * @param s
	 *            SimpleDateFormat格式，null时为yyyy-MM-dd HH:mm:ss
	 */
	TimeFormat(String s) {
		this.pattern = (s == null) ? "yyyy-MM-dd HH:mm:ss" : s;
	}

	public String format(int type, Class clazz, Object message) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
