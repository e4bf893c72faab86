/*
 * Singleton that holds the current level and formatter list and hands both to every Logger it
 * creates. setConfig reads the logger group from a loaded configuration and replaces them. Loggers
 * made before that call keep the values they were given, and all Loggers made between two
 * setConfig calls share one list object.
 */
package com.sg.brisarex.logging;

import com.sg.brisarex.configuration.ConfigUtils;
import com.sg.brisarex.configuration.ConfigureException;
import com.sg.brisarex.configuration.Properties;
import com.sg.brisarex.configuration.Property;
import com.sg.brisarex.logging.format.FormatFactory;
import com.sg.brisarex.logging.format.Formater;

import java.util.ArrayList;
import java.util.List;

/**
 * 按配置的"logger"组（level, pattern）生成Logger
 */
public class LoggerFactory {

	private static final String DEFAULT_PATTERN = "%d [%P] %c - %m%n";

	private static LoggerFactory instance = null;

	private int level = 3;
	/**
	 * Built at construction from the default pattern, so getLogger works before any setConfig.
	 */
	private List formaters = parsePattern(DEFAULT_PATTERN);

	public static synchronized LoggerFactory getInstance() {
		if (instance == null) instance = new LoggerFactory();
		return instance;
	}

	protected LoggerFactory() {
	}

	/**
	 * 读取配置的"logger"组，未配置时为level 3 (INFO)、pattern "%d [%P] %c - %m%n"
	 */
	public void setConfig(ConfigUtils config) {
		Properties logger = config.getConfigure().getProperties("logger");
		Property levelProperty = (logger == null) ? null : (Property) logger.getObject("level");
		Property patternProperty = (logger == null) ? null : (Property) logger.getObject("pattern");
		try {
			// A level that is not an integer raises IllegalArgumentException, and then neither
			// field changes.
			level = (levelProperty == null) ? 3 : levelProperty.getIntegerValue();
		} catch (ConfigureException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
		formaters = parsePattern((patternProperty == null) ? DEFAULT_PATTERN : patternProperty.getValue());
	}

	public Logger getLogger(Class clazz) {
		return new Logger(clazz, level, formaters);
	}

	/**
	 * %X或%X{expr}为getFormater(X, expr)，之间的文字为getStringFormater(text)，未知的格式名略过
	 */
	private static List parsePattern(String pattern) {
		FormatFactory factory = new FormatFactory();
		List formaters = new ArrayList();
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < pattern.length(); i++) {
			char ch = pattern.charAt(i);
			// A % as the last character has no key after it, so it is kept as literal text.
			if (ch != '%' || i + 1 == pattern.length()) {
				text.append(ch);
				continue;
			}
			if (text.length() > 0) {
				formaters.add(factory.getStringFormater(text.toString()));
				text.setLength(0);
			}
			char key = pattern.charAt(++i);
			String expr = null;
			int end = pattern.indexOf('}', i);
			// Braces count only when they directly follow the key and a } exists. "%d{yyyy}" gives
			// key d with expr yyyy and resumes after the }. "%d{x" with no } gives d with a null
			// expr and leaves "{x" as text.
			if (i + 1 < pattern.length() && pattern.charAt(i + 1) == '{' && end > 0) {
				expr = pattern.substring(i + 2, end);
				i = end;
			}
			Formater formater = factory.getFormater(key, expr);
			// Unknown keys give null and are dropped, so "[%p]%z" yields only the text [, the p
			// formatter and the text ].
			if (formater != null) formaters.add(formater);
		}
		if (text.length() > 0) formaters.add(factory.getStringFormater(text.toString()));
		return formaters;
	}
}
