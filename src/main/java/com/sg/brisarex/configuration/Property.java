/*
 * Holds one named configuration entry as strings: the stored value, an optional temporary
 * override, a default, a declared type that starts as "string", and descriptive fields. getValue
 * returns the override when one is set and the stored value otherwise, and makeSetting drops the
 * override. The typed getters check the declared type, parse the stored value, and fall back to
 * the default only when the stored value is null or empty. They read the stored field directly, so
 * a temporary override does not affect them.
 */
package com.sg.brisarex.configuration;

public class Property {
	private String name = null;
	private String value = null;
	/**
	 * Override for value; while it is non-null, getValue and toDebug report it instead.
	 */
	private String tempValue = null;
	private String defaultValue = null;
	private String encrypted = null;
	private String desc = null;
	private String seq = null;
	/**
	 * Typed getters compare against this exactly and case-sensitively, so only "integer", "long"
	 * or "boolean" unlock them.
	 */
	private String type = "string";
	
	public Property(String name, String value){
		this.name = name;
		this.value = value;
	}	
	
	public String getDefaultValue() {
		return defaultValue;
	}
	
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
	
	public String getDesc() {
		return desc;
	}
	
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	public String getEncrypted() {
		return encrypted;
	}
	
	public void setEncrypted(String encrypted) {
		this.encrypted = encrypted;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getSeq() {
		return seq;
	}
	
	public void setSeq(String seq) {
		this.seq = seq;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}	
	
	public String getValue() {
		return (getTempValue() == null)?value:getTempValue();
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public String getTempValue() {		
		return tempValue;
	}	
	
	public void setTempValue(String tempValue) {
		this.tempValue = tempValue;
	}

	/**
	 * Discards the override so getValue goes back to the stored value; makeGetting leaves the
	 * state unchanged.
	 */
	public void makeSetting(){
		setTempValue(null);
	}
	
	public void makeGetting(){
		//nothing
	}
	
	/**
	 * Example: type "integer" with value "" and default "30" returns 30, while value "abc" throws
	 * instead of using the default.
	 */
	public int getIntegerValue() throws ConfigureException{
		return getInteger(type, value, defaultValue);
	}
		
	public long getLongValue() throws ConfigureException{
		return getLong(type, value, defaultValue);
	}
	
	public boolean getBooleanValue() throws ConfigureException{
		return getBoolean(type, value, defaultValue);
	}
		
	/**
	 * Checks run in order: wrong type, then a present value that must parse, then the default,
	 * which must parse too. A null default with no value ends in a ConfigureException, because
	 * Integer.parseInt rejects null with NumberFormatException.
	 */
	private int getInteger(String type, String value, String defaultValue) throws ConfigureException{
		if(type.equals("integer") == false){
			throw new ConfigureException(new StringBuffer(String.valueOf(getName())).append("\ufffd\ufffd(\ufffd\ufffd) Ingeger \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \u0178\ufffd\ufffd\ufffd\ufffd \ufffd\u01b4\u0574\u03f4\ufffd. (type = '").append(type).append("')").toString());
		}
		
		// Empty and null values alike count as absent.
		if(value != null && value.length() != 0){
			try{
				return Integer.parseInt(value);
			}catch(NumberFormatException nfe){
				throw new ConfigureException(new StringBuffer(String.valueOf(getName())).append("\ufffd\ufffd(\ufffd\ufffd) \ufffd\u07f8\ufffd\ufffd value \ufffd\ufffd\ufffd\u0534\u03f4\ufffd. (default = '").append(defaultValue).append("')").toString());
			}
		}
		try{
			return Integer.parseInt(defaultValue);
		}catch(NumberFormatException nfe){
			throw new ConfigureException(new StringBuffer(String.valueOf(getName())).append("\ufffd\ufffd(\ufffd\ufffd) \ufffd\u07f8\ufffd\ufffd default\ufffd\ufffd\ufffd\u0534\u03f4\ufffd. (default = '").append(defaultValue).append("')").toString());
		}
	}
	
	/**
	 * Same order of checks as getInteger but with Long parsing, so values beyond the int range
	 * such as 3000000000 are accepted here.
	 */
	private long getLong(String type, String value, String defaultValue) throws ConfigureException{
		if(type.equals("long") == false){
			throw new ConfigureException(new StringBuffer(String.valueOf(getName())).append("\ufffd\ufffd(\ufffd\ufffd) Long \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \u0178\ufffd\ufffd\ufffd\ufffd \ufffd\u01b4\u0574\u03f4\ufffd. (type = '").append(type).append("')").toString());
		}
		
		if(value != null && value.length() != 0){
			try{
				return Long.parseLong(value);
			}catch(NumberFormatException nfe){
				throw new ConfigureException(new StringBuffer(String.valueOf(getName())).append("\ufffd\ufffd(\ufffd\ufffd) \ufffd\u07f8\ufffd\ufffd value \ufffd\ufffd\ufffd\u0534\u03f4\ufffd. (default = '").append(defaultValue).append("')").toString());
			}
		}
		try{
			return Long.parseLong(defaultValue);
		}catch(NumberFormatException nfe){
			throw new ConfigureException(new StringBuffer(String.valueOf(getName())).append("\ufffd\ufffd(\ufffd\ufffd) \ufffd\u07f8\ufffd\ufffd default\ufffd\ufffd\ufffd\u0534\u03f4\ufffd. (default = '").append(defaultValue).append("')").toString());
		}
	}
	
	/**
	 * Any present value other than "true" in any letter case yields false, e.g. "yes" or "1". An
	 * absent value uses the same test on the default, and a null default also gives false.
	 */
	private boolean getBoolean(String type, String value, String defaultValue) throws ConfigureException{
		if(type.equals("boolean") == false){
			throw new ConfigureException(new StringBuffer(String.valueOf(getName())).append("\ufffd\ufffd(\ufffd\ufffd) String \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \u0178\ufffd\ufffd\ufffd\ufffd \ufffd\u01b4\u0574\u03f4\ufffd. (type = '").append(type).append("')").toString());
		}
		
		if(value != null && value.length() != 0){
			try{
				return "true".equalsIgnoreCase(value); 
			}catch(NumberFormatException nfe){
				throw new ConfigureException(new StringBuffer(String.valueOf(getName())).append("\ufffd\ufffd(\ufffd\ufffd) \ufffd\u07f8\ufffd\ufffd value \ufffd\ufffd\ufffd\u0534\u03f4\ufffd. (default = '").append(defaultValue).append("')").toString());
			}
		}
		try{
			return "true".equalsIgnoreCase(defaultValue); 
		}catch(NumberFormatException nfe){
			throw new ConfigureException(new StringBuffer(String.valueOf(getName())).append("\ufffd\ufffd(\ufffd\ufffd) \ufffd\u07f8\ufffd\ufffd default\ufffd\ufffd\ufffd\u0534\u03f4\ufffd. (default = '").append(defaultValue).append("')").toString());
		}
	}
	
	/**
	 * Requires type "string" and returns the value when it is non-empty, else the default, which
	 * may be null.
	 */
	private String getString(String type, String value, String defaultValue) throws ConfigureException{
		if(type.equals("string") == false){
			throw new ConfigureException(new StringBuffer("\ufffd\u07f8\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \u0178\ufffd\ufffd\ufffd\u0534\u03f4\ufffd. (type = '").append(type).append("')").toString());
		}
		
		if(value != null && value.length() != 0){
			return value; 
		}else{
			return defaultValue;
		}
	}	
	
	/**
	 * Uses getValue, so the output reflects a temporary override when one is set.
	 */
	public String toDebug(){
		return new StringBuffer(128).append(getName()).append(" : ").append(getType()).append(" : ").append(getValue()).append(" : ").append(getEncrypted()).toString();
	}
}
