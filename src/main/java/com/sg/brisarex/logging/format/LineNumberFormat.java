/*
 * Returns the line number of the calling frame that MethodNameFormat.caller finds.
 */
package com.sg.brisarex.logging.format;

/**
 * 打印调用者的行号
 */
class LineNumberFormat implements Formater {

	public String format(int type, Class clazz, Object message) {
		return String.valueOf(MethodNameFormat.caller().getLineNumber());
	}
}
