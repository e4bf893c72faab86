/*
 * Delegates to the JDK javax.crypto.Cipher once SecretKeyFactory.checkProvider accepts the
 * provider name; the JDK's NoSuchPaddingException is rethrown as this package's type.
 */
package signgate.core.javax.crypto;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Stand-in for SignGATE's JCE provider (not the maker's code): provider "SignGATE_advance",
 * handing the transformation on to the JDK's javax.crypto.Cipher.
 */
public class Cipher {
	public static final int ENCRYPT_MODE = javax.crypto.Cipher.ENCRYPT_MODE;
	public static final int DECRYPT_MODE = javax.crypto.Cipher.DECRYPT_MODE;

	private javax.crypto.Cipher cipher;

	private Cipher(javax.crypto.Cipher cipher) {
		this.cipher = cipher;
	}

	public static Cipher getInstance(String transformation, String provider) throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
		SecretKeyFactory.checkProvider(provider);
		try {
			return new Cipher(javax.crypto.Cipher.getInstance(transformation));
		} catch(javax.crypto.NoSuchPaddingException e) {
			throw new NoSuchPaddingException(e.getMessage());
		}
	}

	public void init(int opmode, SecretKey key, AlgorithmParameterSpec params) throws InvalidKeyException, InvalidAlgorithmParameterException {
		cipher.init(opmode, key, params);
	}

	public byte[] doFinal(byte[] input) throws GeneralSecurityException {
		return cipher.doFinal(input);
	}
}
