/*
 * Exercises ConfigureLoader and XMLConfigure on files written into a fresh temporary folder. It
 * covers values, nested groups and header attributes, choosing the home folder and file, load
 * failures, typed conversions, and change, save and reload, plus MapProperties ordering. write
 * creates dir/file under the temporary root and returns that root for use as the home path.
 */
package com.sg.brisarex.configuration;

import static org.junit.Assert.*;

import com.sg.brisarex.configuration.impl.ConfigureBase;
import com.sg.brisarex.configuration.impl.MapProperties;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigureLoaderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * port has an empty value with defaultValue 80, bad is not an integer, dir uses the
	 * ${global.home.dir} placeholder, and db nests a pool group.
	 */
	private static final String XML = "<configure version=\"1.0\" issuer=\"sg\" comment=\"c\">"
			+ "<property name=\"port\" type=\"integer\" value=\"\" defaultValue=\"80\"/>"
			+ "<property name=\"big\" type=\"long\" value=\"12345678901\"/>"
			+ "<property name=\"on\" type=\"boolean\" value=\"TRUE\"/>"
			+ "<property name=\"bad\" type=\"integer\" value=\"x\"/>"
			+ "<property name=\"dir\" value=\"${global.home.dir}/logs\"/>"
			+ "<properties name=\"db\" type=\"map\" desc=\"d\"><properties name=\"pool\" type=\"map\">"
			+ "<property name=\"size\" value=\"5\"/></properties></properties></configure>";

	private File write(String dir, String file, String xml) throws IOException {
		File conf = new File(tmp.getRoot(), dir);
		conf.mkdirs();
		Files.write(new File(conf, file).toPath(), xml.getBytes("UTF-8"));
		return tmp.getRoot();
	}

	private Configure load(String home) throws IOException {
		ConfigureLoader loader = ConfigureLoader.getInstance("brisarex");
		loader.load(home);
		return loader.getConfigUtils().getConfigure();
	}

	@Test
	public void loadReadsValuesGroupsAndHeader() throws Exception {
		String home = write("conf", "config.xml", XML).getPath();
		Configure config = load(home);
		// Passes only if loading sets global.home.dir to the home path, which turns
		// ${global.home.dir}/logs into the home path plus /logs.
		assertEquals(home + "/logs", config.getPropertyString("dir"));
		assertNull(config.getPropertyString("none"));
		assertEquals("sg", ((ConfigureBase) config).getIssuer());
		assertEquals("c", ((ConfigureBase) config).getComment());
		assertSame(config.getProperty("port"), config.getProperty("port", 0));
		assertSame(config.getProperty("port"), config.getPropertyList("port").get(0));
		// getProperties(0) counts only groups, so it skips the five top-level properties and
		// returns db.
		assertSame(config.getProperties("db"), config.getProperties(0));
		assertSame(config.getProperties("db"), config.getProperties("db", 0));
		assertEquals(1, config.getPropertiesList("db").size());
		Properties pool = (Properties) config.getProperties("db").getObject("pool");
		assertEquals("5", ((Property) pool.getObject("size")).getValue());
		// Six root entries: port, big, on, bad, dir and db; size and pool sit deeper.
		assertEquals(6, config.getRootProperties().size());
	}

	@Test
	public void loadFindsHomeBySystemPropertyOrOtherFile() throws Exception {
		File home = write("etc", "other.xml", XML.replace("\"sg\"", "\"other\""));
		ConfigureLoader loader = ConfigureLoader.getInstance("brisarex");
		// The three-argument load reads the named folder and file under home instead of
		// conf/config.xml.
		loader.load(home.getPath(), "etc", "other.xml");
		assertEquals("other", ((ConfigureBase) loader.getConfigUtils().getConfigure()).getIssuer());
		write("conf", "config.xml", XML.replace("\"sg\"", "\"home\""));
		System.setProperty("signgate.brisarex.home", home.getPath());
		// With no arguments, load takes the home from the system property set just before; issuer
		// shows which file was read.
		loader.load();
		assertEquals("home", ((ConfigureBase) loader.getConfigUtils().getConfigure()).getIssuer());
	}

	@Test
	public void loadErrors() throws Exception {
		try {
			// getConfigUtils before any load must throw IllegalStateException.
			new ConfigureLoader("brisarex").getConfigUtils();
			fail();
		} catch(IllegalStateException expected) {
		}
		try {
			// The temporary root has no conf/config.xml yet, so loading must fail with
			// IOException.
			load(tmp.getRoot().getPath());
			fail();
		} catch(IOException expected) {
		}
		// An unclosed root element fails XML parsing, which generate reports as
		// ConfigureException.
		File home = write("conf", "config.xml", "<configure>");
		try {
			XMLPropertyFactory.getInstance().generate(home.getPath() + "/conf/config.xml");
			fail();
		} catch(ConfigureException expected) {
		}
	}

	@Test
	public void typedValues() throws Exception {
		Configure config = load(write("conf", "config.xml", XML).getPath());
		// The empty value falls back to defaultValue 80. 12345678901 exceeds the int range, so it
		// is read with getLongValue. TRUE is accepted as true.
		assertEquals(80, config.getProperty("port").getIntegerValue());
		assertEquals(12345678901L, config.getProperty("big").getLongValue());
		assertTrue(config.getProperty("on").getBooleanValue());
		// dir holds a path after replacement and bad holds x, so both must fail integer conversion
		// with ConfigureException.
		String[] wrong = { "dir", "bad" };
		for(int i = 0; i < wrong.length; i++) {
			try {
				config.getProperty(wrong[i]).getIntegerValue();
				fail(wrong[i]);
			} catch(ConfigureException expected) {
			}
		}
	}

	@Test
	public void changeAndSaveLoadsBack() throws Exception {
		Configure config = load(write("conf", "config.xml", XML).getPath());
		config.addProperty(new Property("added", "a"));
		config.setProperty(new Property("port", "81"));
		config.remove("big");
		MapProperties group = new MapProperties("extra", "map", "e");
		group.addObject("k", new Property("k", "v"));
		config.addProperties(group);
		// Replaces db, the nested pool group included, with an empty group whose desc is replaced.
		config.setProperties(new MapProperties("db", "map", "replaced"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		config.save(out);
		// The saved XML is written back as conf/config.xml and reloaded, so each change and the
		// version header must survive the round trip.
		Configure saved = load(write("conf", "config.xml", out.toString("UTF-8")).getPath());
		assertEquals("a", saved.getPropertyString("added"));
		assertEquals("81", saved.getPropertyString("port"));
		assertNull(saved.getProperty("big"));
		assertEquals("v", ((Property) saved.getProperties("extra").getObject("k")).getValue());
		assertEquals("replaced", saved.getProperties("db").getDesc());
		assertEquals("1.0", ((ConfigureBase) saved).getVersion());
	}

	@Test
	public void mapPropertiesKeepOrderAndRefuseIndexes() {
		MapProperties group = new MapProperties("g", "map", null);
		group.addObject("b", "1");
		group.addObject("a", "2");
		// setObject on an existing key replaces the value in place, so the order stays b then a,
		// with values 3 and 2.
		group.setObject("b", "3");
		assertEquals("[3, 2]", group.getList().toString());
		assertEquals("[b, a]", group.getMap().keySet().toString());
		try {
			group.getObject(0);
			fail();
		} catch(RuntimeException expected) {
		}
	}
}
