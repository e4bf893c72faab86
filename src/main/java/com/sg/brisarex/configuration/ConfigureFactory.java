package com.sg.brisarex.configuration;

/**
 * 설정 파일로부터 Configure 객체를 생성하는 Factory
 */
public interface ConfigureFactory {

	/**
	 * In XMLPropertyFactory, these values replace ${name} in property values on later loads.
	 */
	public void setParameter(String name, String value);

	public Configure generate(String path) throws ConfigureException;
}
