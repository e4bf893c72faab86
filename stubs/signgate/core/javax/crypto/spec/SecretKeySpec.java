package signgate.core.javax.crypto.spec;

import signgate.core.javax.crypto.SecretKey;

/**
 * Stand-in for SignGATE's JCE provider (not the maker's code): the JDK's SecretKeySpec.
 */
public class SecretKeySpec extends javax.crypto.spec.SecretKeySpec implements SecretKey {

	public SecretKeySpec(byte[] key, String algorithm) {
		super(key, algorithm);
	}
}
