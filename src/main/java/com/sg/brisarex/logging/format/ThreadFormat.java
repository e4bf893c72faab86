/*
 * Returns the name of the thread making the logging call.
 */
package com.sg.brisarex.logging.format;

/**
 * 打印当前线程名
 */
class ThreadFormat implements Formater {

	public String format(int type, Class clazz, Object message) {
		return Thread.currentThread().getName();
	}
}
