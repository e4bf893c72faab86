/*
 * Maps a one-character pattern key to a newly built formatter; literal text goes through the 's'
 * key as a SimpleFormat.
 */
package com.sg.brisarex.logging.format;

import java.util.Map;

/**
 * 格式化工厂
 * <code>FormatFactory</code> 用于按指定格式分配对应的格式化类
 * 
 */
public class FormatFactory {

	int priority = 0;

	/**
	 * 给参数初值
	 */
	public void initParameter(Map param) {
	}

	/**
	 * 指定输入值为字符串时返回的格式化类
	 * 
	 * @param s
	 *            domain-format表达式格式
	 */
	public Formater getStringFormater(String s) {
		return getFormater('s', s);
	}

	/**
	 * 根据传入的格式名得到对应格式的实现类
	 * 
	 * @param key
	 *            格式名
	 * @param s
	 *            domain-format表达式格式
	 * @return 对应的格式化类，未知格式名时为null
	 */
	public Formater getFormater(char key, String s) {
		// Keys are case-sensitive: 'P' and 'p' differ only in the full-name flag, as do 'c' and
		// 'C', and s is used only by 'd', 'A' and 's'.
		switch (key) {
			case 'P':
				return new PriorityFormat(true);
			case 'p':
				return new PriorityFormat(false);
			case 'd':
				return new TimeFormat(s);
			case 'c':
				return new ClassNameFormat(true);
			case 'C':
				return new ClassNameFormat(false);
			case 'm':
				return new MessageFormat();
			case 'n':
				// The line-break key ignores s and emits a fixed CRLF.
				return new SimpleFormat("\r\n");
			case 't':
				return new ThreadFormat();
			case 'M':
				return new MethodNameFormat();
			case 'L':
				return new LineNumberFormat();
			case 'F':
				return new SourceNameFormat();
			case 'A':
				return new ArgumentFormat(s);
			case 's':
				return new SimpleFormat(s);
			default:
				// Unknown keys yield null, so callers must check before formatting.
				return null;
		}

	}

}
