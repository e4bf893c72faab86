/*
 * Locates and parses an XML configuration file once per process and hands the result out as a
 * ConfigUtils. Callers get the shared instance through getInstance, call one of the load
 * overloads, and only then call getConfigUtils, which throws until a load has succeeded. Every
 * load overload ends in the three-argument form. That form resolves the base directory, builds the
 * path base/configDir/configFile and parses it through the XML factory. Unless logging was
 * switched off beforehand, it then passes the configuration to the logger factory and creates this
 * class's logger.
 */
package com.sg.brisarex.configuration;

import com.sg.brisarex.logging.Logger;
import com.sg.brisarex.logging.LoggerFactory;

import java.io.File;
import java.io.IOException;

public class ConfigureLoader {
	/**
	 * Assigned only by load when logging is enabled; it stays null otherwise.
	 */
	private static Logger log = null;
	
	//Singleton Pattern : ConfigureLoader 객체 지정
	private static ConfigureLoader instance = null;
	
	private ConfigUtils config;
	private String productName;
	
	/**
	 * The first call fixes productName for the process; later calls return the same instance and
	 * ignore their argument, so a second product name never takes effect.
	 */
	public static synchronized ConfigureLoader getInstance(String productName)
	{
		if(instance == null) instance = new ConfigureLoader(productName);
		return instance;
	}
	
	/**
	 * Protected rather than private, so subclasses or same-package code can create instances
	 * outside the singleton.
	 */
	protected ConfigureLoader(String productName)
	{
		this.productName = productName;
	}
	
	public ConfigUtils getConfigUtils() {
		if(config == null) {
			// Thrown until a load call has completed without error, since config is assigned only
			// there.
			throw new IllegalStateException("not initialized!!");
		}
		return config;
	}

	public void load() throws IOException{
		// A null home directory makes loadConfigure fall back to getUserHomeDir.
		load(null);
	}
	
	/**
	 * Must be set before load to matter; switching it off later does not undo logger setup already
	 * done.
	 */
	private boolean isLogEnable = true;
	public void setLogEnable(boolean flag){
		isLogEnable = flag;
	}
	
	public void load(String homeDir, String configDir, String configFile) throws IOException{
		//1. configuration 설정
		config = loadConfigure(homeDir, configDir, configFile);
		
		if(isLogEnable){
			//2. Logger 설정
			LoggerFactory.getInstance().setConfig(config);
			//2.1 ConfigLoader 's Logger 설정
			log = LoggerFactory.getInstance().getLogger(ConfigureLoader.class);
		}
	}
	
	public void load(String homeDir) throws IOException{
		// Example: homeDir /opt/app makes the file read /opt/app/conf/config.xml, joined with the
		// platform separator.
		load(homeDir, "conf", "config.xml");
	}
	
	private ConfigUtils loadConfigure(String homeDir, String configDir, String configFile) throws IOException{
		ConfigUtils configUtils;
		
		try{
			//1. 설정파일 위치 설정
			String baseDir = homeDir;			
			// Both null and an empty string trigger the fallback lookup.
			if(baseDir == null || baseDir.length() < 1){
				baseDir = getUserHomeDir();
			}		
			
			//2. 설정파일 Loading
			ConfigureFactory pf = XMLPropertyFactory.getInstance();
			// Registered before generate is called, so it is already set when that file is parsed.
			pf.setParameter("global.home.dir", baseDir);
			Configure config = pf.generate(new StringBuffer(baseDir).append(File.separator).append(configDir).append(File.separator).append(configFile).toString());
	
			//3. 설정 정보들을 담고 있는 ConfigUtils 객체 생성
			configUtils = ConfigUtils.getInstance(config);
		}
		catch(Exception e){
			// Any failure, including the IllegalStateException from getUserHomeDir, is printed and
			// rethrown as an IOException that holds only the original exception's text.
			e.printStackTrace();
			throw new IOException(e.toString());
		}
		
		return configUtils;
	}
	
	private String getUserHomeDir() {
		String currentDir = null;
		
		// The key embeds productName, so different product names read different system properties.
		currentDir = System.getProperties().getProperty(new StringBuffer("signgate.").append(productName).append(".home").toString());
		
		//1. signgate.<productName>.home 시스템 속성을 참조 하는 경우
		if ( (currentDir != null) )  {
			// An explicitly set property wins even when it is empty, as only null is checked.
			return currentDir;
		}
		
		currentDir = System.getProperties().getProperty("user.home");
		if(currentDir == null){
			// Reached only when neither the product property nor user.home is defined.
			throw new IllegalStateException("cannot find program home path!!");
		}
		//2. user.home/signgate/<productName>를 기반으로 참조 하는 경우 
		currentDir = new StringBuffer(currentDir).append(File.separator).append("signgate").append(File.separator).append(productName).toString();
		// Example: user.home /home/u and productName p give /home/u, then the fixed directory
		// name, then p, joined by the separator.
		return currentDir;
	}	
}
