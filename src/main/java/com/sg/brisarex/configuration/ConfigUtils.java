/*
 * Wraps one loaded Configure for handing on; getInstance builds a new wrapper on each call, so no
 * instance is cached.
 */
package com.sg.brisarex.configuration;

/**
 * Load 된 설정 정보(Configure)를 전달하는 객체
 */
public class ConfigUtils {

	private Configure configure;

	public static ConfigUtils getInstance(Configure configure) {
		return new ConfigUtils(configure);
	}

	protected ConfigUtils(Configure configure) {
		this.configure = configure;
	}

	public Configure getConfigure() {
		return configure;
	}
}
