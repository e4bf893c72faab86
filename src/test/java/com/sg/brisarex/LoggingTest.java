/*
 * Checks logging output end to end. printed writes a config.xml holding the given fragment, loads
 * it, captures System.out around one log call and returns what was printed. The first test covers
 * a configured level and pattern and then the defaults. The second calls each FormatFactory key
 * directly with priority 3, class String and message msg.
 */
package com.sg.brisarex;

import static org.junit.Assert.*;

import com.sg.brisarex.configuration.ConfigureLoader;
import com.sg.brisarex.logging.Logger;
import com.sg.brisarex.logging.LoggerFactory;
import com.sg.brisarex.logging.format.FormatFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoggingTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String printed(String config, int priority) throws Exception {
		File conf = tmp.newFolder();
		new File(conf, "conf").mkdir();
		Files.write(new File(conf, "conf/config.xml").toPath(), ("<configure>" + config + "</configure>").getBytes("UTF-8"));
		ConfigureLoader.getInstance("brisarex").load(conf.getPath());
		// The Logger is taken after load, so it holds whatever level and pattern the factory has
		// at that moment.
		Logger log = LoggerFactory.getInstance().getLogger(LoggingTest.class);
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Logger prints straight to System.out, so redirecting it captures the line; the finally
		// restores the real stream even if logging throws.
		System.setOut(new PrintStream(buffer, true));
		try {
			if(priority == 2) log.debug("x");
			if(priority == 3) log.info("x");
			if(priority == 4) log.warn("x");
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	@Test
	public void loggerPrintsConfiguredPatternFromLevel() throws Exception {
		String logger = "<properties name=\"logger\"><property name=\"level\" type=\"integer\" value=\"4\"/>"
				+ "<property name=\"pattern\" value=\"[%p]%z %C{x}.%M %m%n\"/></properties>";
		// Level 4 lets warn print. The output is [, then W from %p, then ], nothing for the
		// unknown %z, and a space. Next come LoggingTest from %C{x], a dot, printed from %M (the
		// first frame outside the logging package), a space, x, and CR LF from %n.
		assertEquals("[W] LoggingTest.printed x\r\n", printed(logger, 4));
		assertEquals("", printed(logger, 3));
		// With no logger group the defaults apply: level 3 lets info print with a timestamp, INFO
		// and the full class name.
		assertTrue(printed("", 3).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d \\[INFO\\] com.sg.brisarex.LoggingTest - x\r\n"));
		assertEquals("", printed("", 2));
	}

	@Test
	public void formatFactoryPieces() {
		FormatFactory factory = new FormatFactory();
		System.setProperty("brisarex.test", "arg");
		String[][] pieces = { { "P", null, "INFO" }, { "p", null, "I" }, { "c", null, "java.lang.String" },
				{ "C", null, "String" }, { "m", null, "msg" }, { "n", null, "\r\n" }, { "s", "text", "text" },
				{ "t", null, Thread.currentThread().getName() }, { "A", "brisarex.test", "arg" },
				{ "d", "yyyy", new SimpleDateFormat("yyyy").format(new Date()) },
				{ "M", null, "formatFactoryPieces" }, { "F", null, "LoggingTest.java" } };
		for(int i = 0; i < pieces.length; i++) {
			assertEquals(pieces[i][0], pieces[i][2], factory.getFormater(pieces[i][0].charAt(0), pieces[i][1]).format(3, String.class, "msg"));
		}
		// The expected value is the next line, where the L formatter is called from this method,
		// so the two statements must stay adjacent.
		int line = new Throwable().getStackTrace()[0].getLineNumber() + 1;
		assertEquals(String.valueOf(line), factory.getFormater('L', null).format(3, String.class, "msg"));
		assertEquals("plain", factory.getStringFormater("plain").format(3, String.class, "msg"));
		assertNull(factory.getFormater('z', null));
	}
}
