/*
 * Returns the method name of the call site that caller finds.
 */
package com.sg.brisarex.logging.format;

/**
 * 打印调用者的方法名
 */
class MethodNameFormat implements Formater {

	public String format(int type, Class clazz, Object message) {
		return caller().getMethodName();
	}

	/**
	 * @return 调用者：com.sg.brisarex.logging之外的第一个栈帧
	 */
	static StackTraceElement caller() {
		// Skips frames in com.sg.brisarex.logging and its subpackages; if all of them match, the
		// last frame is returned.
		StackTraceElement[] stack = new Throwable().getStackTrace();
		int i = 0;
		while (i < stack.length - 1 && stack[i].getClassName().startsWith("com.sg.brisarex.logging.")) {
			i++;
		}
		return stack[i];
	}
}
