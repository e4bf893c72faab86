/*
 * Returns the fixed text given at construction, whatever the priority, class or message.
 */
package com.sg.brisarex.logging.format;

/**
 * 打印固定的字符串
 */
class SimpleFormat implements Formater {

	String text;

	SimpleFormat(String s) {
		this.text = s;
	}

	public String format(int type, Class clazz, Object message) {
		return text;
	}
}
