/*
 * Named, typed and described group of entries whose storage a subclass supplies. Every public
 * method forwards unchanged to a protected abstract counterpart with a leading underscore, so the
 * subclass decides ordering, duplicate names and what an index means. Entries are addressed by
 * name or by position, and a group may hold other groups, which is how XMLConfigure builds nested
 * properties trees. Name, type and description are fixed at construction, since no setters exist.
 */
package com.sg.brisarex.configuration;

import java.util.List;
import java.util.Map;

/**
 * 이름, 형식, 설명을 가진 설정 묶음 : 하위 클래스가 저장 방식을 구현
 */
abstract public class Properties {
	/**
	 * Written back as the name, type and desc attributes when XMLConfigure saves a group; any of
	 * them may be null when the attribute was absent on load.
	 */
	private String name;
	private String type;
	private String desc;

	public Properties(String name, String type, String desc) {
		this.name = name;
		this.type = type;
		this.desc = desc;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getDesc() {
		return desc;
	}

	public void addObject(String name, Object value) {
		_addObject(name, value);
	}

	public void addObject(int idx, Object value) {
		_addObject(idx, value);
	}

	public List getList() {
		return _getList();
	}

	public Map getMap() {
		return _getMap();
	}

	public Object getObject(String name) {
		return _getObject(name);
	}

	public Object getObject(int idx) {
		return _getObject(idx);
	}

	public List getObjectList(String name) {
		return _getObjectList(name);
	}

	public void recycle() {
		_recycle();
	}

	public Object removeObject(int idx) {
		return _removeObject(idx);
	}

	/**
	 * Returns a List rather than one Object, unlike the indexed forms; XMLConfigure.remove(String)
	 * passes it on as is.
	 */
	public List removeObject(String name) {
		return _removeObject(name);
	}

	public Object removeObject(String name, int idx) {
		return _removeObject(name, idx);
	}

	public Object setObject(String name, Object value) {
		return _setObject(name, value);
	}

	public Object setObject(int idx, Object value) {
		return _setObject(idx, value);
	}

	public int size() {
		return _size();
	}

	//=============================================================================
	// abstract method
	//=============================================================================

	abstract protected void _addObject(String name, Object value);

	abstract protected void _addObject(int idx, Object value);

	abstract protected List _getList();

	abstract protected Map _getMap();

	abstract protected Object _getObject(String name);

	abstract protected Object _getObject(int idx);

	abstract protected List _getObjectList(String name);

	abstract protected void _recycle();

	abstract protected Object _removeObject(int idx);

	abstract protected List _removeObject(String name);

	abstract protected Object _removeObject(String name, int idx);

	abstract protected Object _setObject(String name, Object value);

	abstract protected Object _setObject(int idx, Object value);

	abstract protected int _size();
}
