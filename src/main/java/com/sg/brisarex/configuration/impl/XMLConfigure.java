/*
 * Reads and writes a configuration as XML. load parses the stream with DOM, copies the root
 * element's header attributes into the inherited fields and fills the root group recursively from
 * property and properties children. save rebuilds the same tree from the root group and writes it
 * indented. Values marked encrypted with the exact text true are decrypted on load and encrypted
 * again on save. The cipher for this is built from the header's algorithm and seed plus the
 * factory parameters. Every name-based accessor resolves against the root group only.
 */
package com.sg.brisarex.configuration.impl;

import com.sg.brisarex.configuration.ConfigureException;
import com.sg.brisarex.configuration.Properties;
import com.sg.brisarex.configuration.Property;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * XML 파일 형식의 설정 정보 : &lt;configure&gt; 아래의 &lt;property&gt; 와 &lt;properties&gt;
 */
public class XMLConfigure extends ConfigureBase {

	/**
	 * Shared by reference with the factory that made this object; used for ${name} replacement on
	 * load and as the base of the crypto parameters on load and save.
	 */
	private Map params;
	private Properties root = new MapProperties("configure", "map", null);

	public XMLConfigure(Map params) {
		this.params = params;
	}

	public void load(InputStream ins) throws ConfigureException {
		try {
			Element e = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(ins).getDocumentElement();
			// Header attributes are stored before readProperties because decrypting a property
			// needs getAlgorithm and getAlgorithmSeed to be set already.
			setVersion(attribute(e, "version"));
			setIssuer(attribute(e, "issuer"));
			setCreatedTime(attribute(e, "createdTime"));
			setLastModified(attribute(e, "lastModified"));
			setAlgorithm(attribute(e, "algorithm"));
			setAlgorithmSeed(attribute(e, "algorithmSeed"));
			setComment(attribute(e, "comment"));
			readProperties(e, root);
		} catch(ParserConfigurationException | SAXException | IOException e) {
			throw new ConfigureException(e);
		}
	}

	private void readProperties(Element parent, Properties group) throws ConfigureException {
		NodeList nodes = parent.getChildNodes();
		for(int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			// Text, comment and other non-element nodes are skipped, and elements with any other
			// tag are ignored without error.
			if(node instanceof Element == false) continue;
			Element e = (Element) node;
			if("properties".equals(e.getTagName())) {
				Properties child = new MapProperties(attribute(e, "name"), attribute(e, "type"), attribute(e, "desc"));
				// The child group is filled completely before it is added to its parent under its
				// name attribute.
				readProperties(e, child);
				group.addObject(child.getName(), child);
			} else if("property".equals(e.getTagName())) {
				Property p = new Property(attribute(e, "name"), attribute(e, "value"));
				// type is set only when present, so a missing attribute leaves whatever type
				// Property starts with instead of null.
				if(e.hasAttribute("type")) p.setType(e.getAttribute("type"));
				p.setDefaultValue(attribute(e, "defaultValue"));
				p.setEncrypted(attribute(e, "encrypted"));
				p.setDesc(attribute(e, "desc"));
				p.setSeq(attribute(e, "seq"));
				// Decryption runs before placeholder replacement, so ${name} text inside a
				// decrypted value is still replaced.
				if("true".equals(p.getEncrypted())) p.setValue(getCryptoUtil().decrypt(p.getValue()));
				p.setValue(replaceParameters(p.getValue()));
				group.addObject(p.getName(), p);
			}
		}
	}

	/** 값 안의 ${name} 을 Factory 의 parameter 값으로 바꾼다. */
	private String replaceParameters(String value) {
		// Example: with parameter global.home.dir=/opt/app, "${global.home.dir}/logs" becomes
		// "/opt/app/logs"; a placeholder with no matching parameter stays as written.
		if(value == null) return null;
		Iterator it = params.entrySet().iterator();
		while(it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			value = value.replace("${" + entry.getKey() + "}", String.valueOf(entry.getValue()));
		}
		return value;
	}

	private CryptoUtil getCryptoUtil() throws ConfigureException {
		// Copies the factory map so the two algorithm entries, taken from the header, override
		// same-named parameters without changing the shared map.
		Map cryptoParams = new HashMap(params);
		cryptoParams.put("AlgorithmName", getAlgorithm());
		cryptoParams.put("AlgorithmSeed", getAlgorithmSeed());
		return CryptoUtil.getInstance(cryptoParams);
	}

	private static String attribute(Element e, String name) {
		// DOM getAttribute gives an empty string for a missing attribute, so this helper turns
		// absence into null, which save later skips.
		return e.hasAttribute(name) ? e.getAttribute(name) : null;
	}

	public void save(OutputStream ous) throws ConfigureException {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element e = doc.createElement("configure");
			setAttribute(e, "version", getVersion());
			setAttribute(e, "issuer", getIssuer());
			setAttribute(e, "createdTime", getCreatedTime());
			setAttribute(e, "lastModified", getLastModified());
			setAttribute(e, "algorithm", getAlgorithm());
			setAttribute(e, "algorithmSeed", getAlgorithmSeed());
			setAttribute(e, "comment", getComment());
			doc.appendChild(e);
			writeProperties(doc, e, root);

			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(doc), new StreamResult(ous));
		} catch(ParserConfigurationException | TransformerException e) {
			throw new ConfigureException(e);
		}
	}

	private void writeProperties(Document doc, Element parent, Properties group) throws ConfigureException {
		Iterator it = group.getList().iterator();
		while(it.hasNext()) {
			Object obj = it.next();
			Element e;
			if(obj instanceof Properties) {
				Properties child = (Properties) obj;
				e = doc.createElement("properties");
				setAttribute(e, "name", child.getName());
				setAttribute(e, "type", child.getType());
				setAttribute(e, "desc", child.getDesc());
				writeProperties(doc, e, child);
			} else {
				Property p = (Property) obj;
				String value = p.getValue();
				// The stored value is plaintext after load, so it is encrypted again here; any
				// entry that is not a Properties must be a Property or the cast fails.
				if("true".equals(p.getEncrypted())) value = getCryptoUtil().encrypt(value);
				e = doc.createElement("property");
				setAttribute(e, "name", p.getName());
				setAttribute(e, "type", p.getType());
				setAttribute(e, "value", value);
				setAttribute(e, "defaultValue", p.getDefaultValue());
				setAttribute(e, "encrypted", p.getEncrypted());
				setAttribute(e, "desc", p.getDesc());
				setAttribute(e, "seq", p.getSeq());
			}
			parent.appendChild(e);
		}
	}

	private static void setAttribute(Element e, String name, String value) {
		// Null values are omitted rather than written as empty attributes, matching attribute() on
		// load.
		if(value != null) e.setAttribute(name, value);
	}

	public void addProperties(Properties p) {
		root.addObject(p.getName(), p);
	}

	public void addProperty(Property p) {
		root.addObject(p.getName(), p);
	}

	/**
	 * Replaces the root entry with the same name and returns the previous one, cast to the
	 * requested type.
	 */
	public Properties setProperties(Properties p) {
		return (Properties) root.setObject(p.getName(), p);
	}

	public Property setProperty(Property p) {
		return (Property) root.setObject(p.getName(), p);
	}

	public Object remove(String name) {
		return root.removeObject(name);
	}

	public Object remove(String name, int idx) {
		return root.removeObject(name, idx);
	}

	public Property getProperty(String name) {
		// Casts whatever is stored under the name, so asking for a group through getProperty, or
		// the reverse, throws ClassCastException.
		return (Property) root.getObject(name);
	}

	public Properties getProperties(String name) {
		return (Properties) root.getObject(name);
	}

	public String getPropertyString(String name) {
		Property p = getProperty(name);
		return (p == null) ? null : p.getValue();
	}

	public Property getProperty(String name, int idx) {
		return (Property) get(name, idx);
	}

	public Properties getProperties(String name, int idx) {
		return (Properties) get(name, idx);
	}

	private Object get(String name, int idx) {
		List list = getList(name);
		// A null list gives null; otherwise an idx outside the list throws from List.get.
		return (list == null) ? null : list.get(idx);
	}

	public List getPropertyList(String name) {
		return getList(name);
	}

	public List getPropertiesList(String name) {
		return getList(name);
	}

	public List getList(String name) {
		return root.getObjectList(name);
	}

	public Properties getProperties(int idx) {
		Iterator it = root.getList().iterator();
		while(it.hasNext()) {
			Object obj = it.next();
			// Counts only group entries, and idx-- compares before decrementing. For root entries
			// port, big, on, bad, dir and db, idx 0 skips the five properties and returns db. A
			// negative or too large idx returns null.
			if(obj instanceof Properties && idx-- == 0) return (Properties) obj;
		}
		return null;
	}

	public Properties getRootProperties() {
		return root;
	}
}
