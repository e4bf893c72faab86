/*
 * Checks CryptoUtil round trips directly and through XMLConfigure. params builds a map under the
 * same AlgorithmName and AlgorithmSeed keys that XMLConfigure.getCryptoUtil fills from the file
 * header. generate writes XML to a temporary file and reads it through the XMLPropertyFactory
 * singleton.
 */
package com.sg.brisarex.configuration.impl;

import static org.junit.Assert.*;

import com.sg.brisarex.configuration.Configure;
import com.sg.brisarex.configuration.ConfigureException;
import com.sg.brisarex.configuration.XMLPropertyFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CryptoUtilTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static Map params(String algorithm) {
		Map params = new HashMap();
		params.put("AlgorithmName", algorithm);
		params.put("AlgorithmSeed", "c2VlZA==");
		return params;
	}

	private Configure generate(String xml) throws Exception {
		File file = tmp.newFile();
		Files.write(file.toPath(), xml.getBytes("UTF-8"));
		return XMLPropertyFactory.getInstance().generate(file.getPath());
	}

	@Test
	public void encryptDecryptsBackAndUnknownAlgorithmFails() throws Exception {
		CryptoUtil crypto = CryptoUtil.getInstance(params("AES/CBC/PKCS5Padding"));
		String cipherText = crypto.encrypt("s3cret");
		assertNotEquals("s3cret", cipherText);
		assertEquals("s3cret", crypto.decrypt(cipherText));
		try {
			// A cipher name the platform does not know must already fail when the CryptoUtil is
			// constructed.
			new CryptoUtil(params("NoSuchCipher/CBC/PKCS5Padding"));
			fail();
		} catch(ConfigureException expected) {
		}
	}

	@Test
	public void encryptedValuesLoadPlainAndSaveEncrypted() throws Exception {
		// The ciphertext is made with the same algorithm and seed that the XML header declares, so
		// load can decrypt it.
		String cipherText = CryptoUtil.getInstance(params("AES/CBC/PKCS5Padding")).encrypt("4711");
		Configure config = generate("<configure algorithm=\"AES/CBC/PKCS5Padding\" algorithmSeed=\"c2VlZA==\">"
				+ "<property name=\"pin\" type=\"integer\" value=\"" + cipherText + "\" encrypted=\"true\"/></configure>");
		assertEquals(4711, config.getProperty("pin").getIntegerValue());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		config.save(out);
		String saved = out.toString("UTF-8");
		// Save encrypts the plain value again, so 4711 must not appear in the output, while
		// reloading it gives 4711 back.
		assertFalse(saved.contains("4711"));
		assertEquals("4711", generate(saved).getPropertyString("pin"));
	}
}
