/*
 * Returns the source file name of the call site that MethodNameFormat.caller finds.
 */
package com.sg.brisarex.logging.format;

/**
 * 打印调用者的源文件名
 */
class SourceNameFormat implements Formater {

	public String format(int type, Class clazz, Object message) {
		return MethodNameFormat.caller().getFileName();
	}
}
