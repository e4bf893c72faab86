/*
 * Returns the message as text; a null message becomes the string null.
 */
package com.sg.brisarex.logging.format;

/**
 * 打印日志内容
 */
class MessageFormat implements Formater {

	public String format(int type, Class clazz, Object message) {
		return String.valueOf(message);
	}
}
