/*
 * Stores properties in a ListOrderedMap keyed by name, so entries keep their insertion order and
 * each name holds a single value. Only name-based operations are supported, and every index-based
 * hook throws at runtime. The list-returning hooks wrap the single stored value in a one-element
 * list, or return null when the name is absent.
 */
package com.sg.brisarex.configuration.impl;

import org.apache.commons.collections.map.ListOrderedMap;
import com.sg.brisarex.configuration.Properties;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapProperties extends Properties {
	
	private ListOrderedMap repository = null;
	
	public MapProperties(String name, String type, String desc) {
		super(name, type, desc);
		repository = new ListOrderedMap();
	}
	
	protected void _addObject(String name, Object value){
		// Null or empty names are rejected. Putting an existing name replaces its value, which in
		// a ListOrderedMap keeps the original position.
		if(name == null || name.length() < 1) throw new RuntimeException("cannot Support Properties Type");			
		repository.put(name, value);
	}
	
	protected void _addObject(int idx, Object value){
		// Index-based access is refused because entries are addressed only by name.
		throw new RuntimeException("cannot Support Properties Type");	
	}
	
	protected List _getList(){
		// Values come back in insertion order.
		return repository.valueList();
	}
	
	protected Map _getMap(){
		// Returns the live repository, so changes made by callers alter the stored entries.
		return repository;
	}
	
	protected Object _getObject(String name){
		return repository.get(name);
	}	
	
	protected Object _getObject(int idx){
		throw new RuntimeException("cannot Support Properties Type");
	}
	
	protected List _getObjectList(String name){
		return makeList(repository.get(name));
	}	
	
	protected void _recycle() {
		// Replaces the map rather than clearing it, so a map handed out earlier by _getMap keeps
		// its old contents.
		repository = new ListOrderedMap();
	}

	protected Object _removeObject(int idx) {
		throw new RuntimeException("cannot Support Properties Type");
	}

	protected List _removeObject(String name) {
		return makeList(repository.remove(name));
	}
	protected Object _removeObject(String name, int idx) {	
		// The index is ignored; the whole entry for the name is removed.
		return repository.remove(name);
	}

	protected Object _setObject(String name, Object value) {
		return repository.put(name, value);
	}

	protected Object _setObject(int idx, Object value) {
		// Throws IllegalStateException, unlike the RuntimeException thrown by the other index
		// hooks.
		throw new IllegalStateException("cannot Support Properties Type");
	}

	protected int _size() {
		return repository.size();
	}
	
	private List makeList(Object obj){
		// Example: a stored value v gives [v]; an absent name gives null rather than an empty
		// list.
		if(obj == null) return null;
		List results = new ArrayList(1);
		results.add(obj);
		return results;
	}

}
