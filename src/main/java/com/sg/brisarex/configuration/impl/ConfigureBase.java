/*
 * Keeps a configuration's descriptive header data as plain string fields with getters and setters.
 * Every operation on the properties themselves, including loading from a stream and saving to one,
 * is declared abstract for subclasses to implement. No validation or formatting happens here: the
 * time fields are stored as the strings given, and setters accept null.
 */
package com.sg.brisarex.configuration.impl;

import com.sg.brisarex.configuration.Configure;
import com.sg.brisarex.configuration.ConfigureException;
import com.sg.brisarex.configuration.Properties;
import com.sg.brisarex.configuration.Property;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

abstract public class ConfigureBase implements Configure {

	private String version;
	private String issuer;
	private String createdTime;
	private String lastModified;
	/**
	 * Only stored here; nothing in this class uses the algorithm name or seed.
	 */
	private String algorithm;
	private String algorithmSeed;
	
	private String comment;
	
	public String getAlgorithm() {
		return algorithm;
	}
	
	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}
	
	public String getAlgorithmSeed() {
		return algorithmSeed;
	}
	
	public void setAlgorithmSeed(String algorithmSeed) {
		this.algorithmSeed = algorithmSeed;
	}
	
	public String getCreatedTime() {
		return createdTime;
	}
	
	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}
	
	public String getIssuer() {
		return issuer;
	}
	
	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}
	
	public String getLastModified() {
		return lastModified;
	}
	
	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
	}
	
	public String getVersion() {
		return version;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}
	
	public String getComment() {
		return comment;
	}
	
	public void setComment(String comment) {
		this.comment = comment;
	}

	//=============================================================================
	// abstract method
	//=============================================================================

	abstract public void addProperties(Properties p);

	/**
	 * Subclasses fill in the properties from the stream and report failures as ConfigureException.
	 */
	abstract public void load(InputStream ins) throws ConfigureException;

	abstract public void addProperty(Property p);

	abstract public List getPropertyList(String name);

	/**
	 * Lookup comes in three forms: by name, by name and index, and by index alone. How a missing
	 * entry is reported is left to subclasses.
	 */
	abstract public Properties getProperties(String name, int idx);

	abstract public void save(OutputStream ous) throws ConfigureException;

	abstract public Property getProperty(String name, int idx);

	abstract public Properties getProperties(String name);
	
	abstract public String getPropertyString(String name);

	/**
	 * Removal is overloaded by name alone and by name with an index, and the removed object comes
	 * back typed only as Object.
	 */
	abstract public Object remove(String name, int idx);

	abstract public List getPropertiesList(String name);

	abstract public Object remove(String name);

	abstract public Properties getProperties(int idx);

	abstract public Property getProperty(String name);

	abstract public List getList(String name);
	
	abstract public Property setProperty(Property p);

	abstract public Properties getRootProperties();	

	abstract public Properties setProperties(Properties p);
	
}
