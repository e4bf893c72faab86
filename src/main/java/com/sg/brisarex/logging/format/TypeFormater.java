/*
 * Lets a formatter use only the priority; the default three-argument format calls format(int).
 */
package com.sg.brisarex.logging.format;

/**
 * 只依赖Priority的格式化接口
 */
interface TypeFormater extends Formater {

	String format(int type);

	default String format(int type, Class clazz, Object message) {
		return format(type);
	}
}
