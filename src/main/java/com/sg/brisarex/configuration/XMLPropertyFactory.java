/*
 * Singleton factory that parses an XML file into an XMLConfigure. Its parameter map is passed by
 * reference to every XMLConfigure it generates, so a later setParameter is also seen by configures
 * already generated when they save.
 */
package com.sg.brisarex.configuration;

import com.sg.brisarex.configuration.impl.XMLConfigure;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * XML 설정 파일로부터 XMLConfigure 를 생성하는 Factory
 */
public class XMLPropertyFactory implements ConfigureFactory {

	//Singleton Pattern
	private static XMLPropertyFactory instance = null;

	private Map params = new HashMap();

	public static synchronized XMLPropertyFactory getInstance() {
		if(instance == null) instance = new XMLPropertyFactory();
		return instance;
	}

	protected XMLPropertyFactory() {
	}

	public void setParameter(String name, String value) {
		params.put(name, value);
	}

	public Configure generate(String path) throws ConfigureException {
		Configure config = new XMLConfigure(params);
		// The file is closed either way; an IOException, such as a missing file, becomes a
		// ConfigureException carrying the path.
		try(InputStream ins = new FileInputStream(path)) {
			config.load(ins);
		} catch(IOException e) {
			throw new ConfigureException(path, e);
		}
		return config;
	}
}
