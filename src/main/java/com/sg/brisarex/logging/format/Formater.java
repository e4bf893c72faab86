package com.sg.brisarex.logging.format;

/**
 * 日志行中一段的格式化接口
 */
public interface Formater {

	/**
	 * @param type
	 *            Priority：TRACE(1) ~ FATAL(6)
	 * @param clazz
	 *            打印日志的类
	 * @param message
	 *            日志内容
	 * @return 该段的文字
	 */
	String format(int type, Class clazz, Object message);
}
