/*
 * Returns the system property named at construction, or null when it is unset, which Logger
 * appends as the text null.
 */
package com.sg.brisarex.logging.format;

/**
 * 打印程序的-D参数（系统属性）
 */
class ArgumentFormat implements Formater {

	String name;

	/**
	 * @param s
	 *            系统属性名
	 */
	ArgumentFormat(String s) {
		this.name = s;
	}

	public String format(int type, Class clazz, Object message) {
		return System.getProperty(name);
	}
}
