package com.sg.brisarex.configuration;

/**
 * 설정 정보를 읽고 쓰는 중에 발생한 오류
 */
public class ConfigureException extends Exception {

	public ConfigureException(String message) {
		super(message);
	}

	public ConfigureException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * The message becomes the cause's toString, as Throwable does for this constructor.
	 */
	public ConfigureException(Throwable cause) {
		super(cause);
	}
}
