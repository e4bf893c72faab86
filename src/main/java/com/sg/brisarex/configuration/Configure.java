/*
 * Contract for a configuration made of named Property values and nested Properties groups under
 * one root group. It is loaded from and saved to streams. Its entries are read by name, by name
 * and position, or by group position, and are added, replaced or removed by name.
 * getRootProperties exposes the root group itself.
 */
package com.sg.brisarex.configuration;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 설정 정보 : Property 와 Properties 의 묶음
 */
public interface Configure {

	public void addProperties(Properties p);

	public void load(InputStream ins) throws ConfigureException;

	public void addProperty(Property p);

	public List getPropertyList(String name);

	public Properties getProperties(String name, int idx);

	public void save(OutputStream ous) throws ConfigureException;

	public Property getProperty(String name, int idx);

	public Properties getProperties(String name);

	public String getPropertyString(String name);

	public Object remove(String name, int idx);

	public List getPropertiesList(String name);

	public Object remove(String name);

	public Properties getProperties(int idx);

	public Property getProperty(String name);

	public List getList(String name);

	public Property setProperty(Property p);

	public Properties getRootProperties();

	public Properties setProperties(Properties p);
}
