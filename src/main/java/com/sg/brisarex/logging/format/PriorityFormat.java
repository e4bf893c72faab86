/*
 * Converts a numeric priority level into its name, either the full word or its first letter,
 * chosen once by the flag given at construction.
 */
package com.sg.brisarex.logging.format;

/**
 * 打印Priority格式
 */
class PriorityFormat implements TypeFormater {

	/**
	 * 打印序列：TRACE(1), DEBUG(2), INFO(3), WARN(4), ERROR(5), FATAL(6);
	 */
	boolean isFullName = true;
	

	public String format(int type) {
		switch (type) {
			case 1:
				return isFullName ? "TRACE" : "T";
			case 2:
				return isFullName ? "DEBUG" : "D";
			case 3:
				return isFullName ? "INFO" : "I";
			case 4:
				return isFullName ? "WARN" : "W";
			case 5:
				return isFullName ? "ERROR" : "E";
			case 6:
				return isFullName ? "FATAL" : "F";
			default:
				// Any level outside 1 to 6, such as 0 or 7, falls back to INFO or I.
				return isFullName ? "INFO" : "I";
		}
	}

	/**
	 * 构造函数
	 * 
	 * @param isFullName
	 *            是否打印全名
	 */
	PriorityFormat(boolean isFullName) {
		this.isFullName = isFullName;
	}

}
