/*
 * Prints one line to System.out for each call at or above its threshold. The line joins, in list
 * order, the outputs of the formatter list for that priority, class and message.
 */
package com.sg.brisarex.logging;

import com.sg.brisarex.logging.format.Formater;

import java.util.Iterator;
import java.util.List;

/**
 * 按格式把日志打印到System.out
 * 打印序列：TRACE(1), DEBUG(2), INFO(3), WARN(4), ERROR(5), FATAL(6);
 */
public class Logger {

	private Class clazz;
	private int level;
	private List formaters;

	Logger(Class clazz, int level, List formaters) {
		this.clazz = clazz;
		this.level = level;
		this.formaters = formaters;
	}

	public void trace(Object message) {
		log(1, message);
	}

	public void debug(Object message) {
		log(2, message);
	}

	public void info(Object message) {
		log(3, message);
	}

	public void warn(Object message) {
		log(4, message);
	}

	public void error(Object message) {
		log(5, message);
	}

	public void fatal(Object message) {
		log(6, message);
	}

	private void log(int type, Object message) {
		// Example: with level 4, info (3) returns here while warn (4) prints.
		if (type < level) return;
		StringBuffer line = new StringBuffer();
		Iterator it = formaters.iterator();
		while (it.hasNext()) {
			line.append(((Formater) it.next()).format(type, clazz, message));
		}
		// No newline is added here; a line ends only if a formatter, such as %n, supplies one.
		System.out.print(line);
	}
}
