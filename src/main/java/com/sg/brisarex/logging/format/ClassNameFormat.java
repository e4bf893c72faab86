/*
 * Returns the class name in full or after its last dot, e.g. java.lang.String becomes String; a
 * name without dots stays whole.
 */
package com.sg.brisarex.logging.format;

/**
 * 打印类名
 */
class ClassNameFormat implements Formater {

	boolean isFullName = true;

	/**
	 * @param isFullName
	 *            是否打印包名
	 */
	ClassNameFormat(boolean isFullName) {
		this.isFullName = isFullName;
	}

	public String format(int type, Class clazz, Object message) {
		String name = clazz.getName();
		return isFullName ? name : name.substring(name.lastIndexOf('.') + 1);
	}
}
