package signgate.core.javax.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

/**
 * Stand-in for SignGATE's JCE provider (not the maker's code): turns a SecretKeySpec into the key,
 * since the JDK has no AES SecretKeyFactory.
 */
public class SecretKeyFactory {
	private String algorithm;

	private SecretKeyFactory(String algorithm) {
		this.algorithm = algorithm;
	}

	public static SecretKeyFactory getInstance(String algorithm, String provider) throws NoSuchAlgorithmException, NoSuchProviderException {
		checkProvider(provider);
		return new SecretKeyFactory(algorithm);
	}

	static void checkProvider(String provider) throws NoSuchProviderException {
		if(!"SignGATE_advance".equals(provider)) throw new NoSuchProviderException(provider);
	}

	public SecretKey generateSecret(KeySpec keySpec) throws InvalidKeySpecException {
		if(!(keySpec instanceof SecretKey) || !algorithm.equalsIgnoreCase(((SecretKey) keySpec).getAlgorithm())) {
			throw new InvalidKeySpecException("not a " + algorithm + " SecretKeySpec");
		}
		return (SecretKey) keySpec;
	}
}
