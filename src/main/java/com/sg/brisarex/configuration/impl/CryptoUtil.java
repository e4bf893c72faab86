/*
 * Derives a key and IV from a Base64 seed and keeps one encrypting and one decrypting Cipher built
 * from them, which turn strings into Base64 ciphertext and back. The constructor reads the
 * algorithm and seed from a parameter map, derives the key material and then initializes both
 * ciphers, so that work happens once per instance. getInstance caches the first instance, so later
 * parameter maps are ignored. After recycle the ciphers are gone, and encrypt or decrypt fail with
 * a ConfigureException.
 */
package com.sg.brisarex.configuration.impl;

import com.sg.brisarex.configuration.ConfigureException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.ArrayList;
import java.util.Map;
import java.util.StringTokenizer;

import signgate.core.javax.crypto.Cipher;
import signgate.core.javax.crypto.NoSuchPaddingException;
import signgate.core.javax.crypto.SecretKey;
import signgate.core.javax.crypto.SecretKeyFactory;
import signgate.core.javax.crypto.spec.IvParameterSpec;
import signgate.core.javax.crypto.spec.SecretKeySpec;
import signgate.crypto.util.Base64Util;

public class CryptoUtil {
	private Cipher decrypter;
	private Cipher encrypter;

	private String algorithm;
	/**
	 * Stored from the "Provider" parameter, but not used when building the ciphers, which ask for
	 * a fixed provider name.
	 */
	private String provider;
	private String seed;

	private byte[] keyBytes;
	private byte[] ivBytes;
	
	private static CryptoUtil instance = null;
	/**
	 * The first map passed wins; subsequent calls return the cached instance regardless of their
	 * argument.
	 */
	public static CryptoUtil getInstance(Map params) throws ConfigureException{
		if(instance == null){
			instance = new CryptoUtil(params);
		}
		return instance;
	}
	
	protected CryptoUtil(Map params) throws ConfigureException{
		// Keys are read with exact spelling; a missing AlgorithmName leaves algorithm null, and
		// generateCipher then fails with a NullPointerException before its try block.
		setProvider((String) params.get("Provider"));
		setAlgorithm((String) params.get("AlgorithmName"));
		setSeed((String) params.get("AlgorithmSeed"));
		
		// Must run before generateCipher, which reads keyBytes and ivBytes.
		generateAlgorithmParam(seed);
		
		// 1 : encrypt mode, 2 : decrypt mode
		encrypter = generateCipher(Cipher.ENCRYPT_MODE);
		decrypter = generateCipher(Cipher.DECRYPT_MODE);		
	}
	
	private Cipher generateCipher(int opmode) throws ConfigureException{
		ArrayList array = new ArrayList();
		// Splits a transformation such as "A/B/C" into its parts; only the first part names the
		// key algorithm, while the full string selects the cipher.
		StringTokenizer st = new StringTokenizer(getAlgorithm(), "/");
		while(st.hasMoreElements()){
			array.add(st.nextToken());
		}
		String[] algs = new String[array.size()];
		array.toArray(algs);
		
		try{
			Cipher cipher = Cipher.getInstance(algorithm, "SignGATE_advance");

			KeySpec keySpec = new SecretKeySpec(keyBytes, algs[0]);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(algs[0], "SignGATE_advance");
			SecretKey secretKey = keyFactory.generateSecret(keySpec);
			
			// Both ciphers use the same key and IV, so decrypt reverses encrypt only for the same
			// seed.
			cipher.init(opmode, secretKey, new IvParameterSpec(ivBytes));
			return cipher;
		}catch(NoSuchAlgorithmException noSuchAlgorithm){
			throw new ConfigureException("지정한 알고리즘을 지원하지 않습니다.", noSuchAlgorithm);
		}catch(NoSuchProviderException noSuchProvider){
			throw new ConfigureException("지정한 서비스 Provider를 찾을 수 없습니다.", noSuchProvider);
		}catch(InvalidKeySpecException invalidKeySpec){
			throw new ConfigureException("지정한 알고리즘의 Key Spec을 지원하지 않습니다.", invalidKeySpec);
		}catch(NoSuchPaddingException noSuchPadding){
			throw new ConfigureException("지정한 Padding 형식을 지원하지 않습니다.", noSuchPadding);
		}catch(InvalidKeyException invalidKey){
			throw new ConfigureException("잘못된 키데이터가 사용되었습니다.", invalidKey);
		}catch(InvalidAlgorithmParameterException invalidParam){
			throw new ConfigureException("잘못된 IV데이터가 사용되었습니다.", invalidParam);
		}
	}
	
	private void generateAlgorithmParam(String seed) throws ConfigureException{
		try{
			byte[] seedBytes = Base64Util.decode(seed);		
			MessageDigest digest = MessageDigest.getInstance("SHA1");
			
			//Key byte generation
			for(int i=0; i<1024; i++){
				// Each round feeds the pre-master bytes and then the previous result into SHA-1,
				// and digest() resets the digest afterward, so the final value is a 20-byte hash
				// chained 1024 times.
				digest.update(getPreMaster());
				seedBytes = digest.digest(seedBytes);
			}
			keyBytes = new byte[16];
			// Key: bytes 0 to 15 of the 20-byte SHA-1 result.
			System.arraycopy(seedBytes, 0, keyBytes, 0, 16);
			
			//IV generation
			byte[] remains = new byte[4];
			// IV: the 4 leftover bytes 16 to 19 are hashed again, and the first 16 bytes of that
			// new 20-byte hash become the IV.
			System.arraycopy(seedBytes, 16, remains, 0, remains.length);
			remains = digest.digest(remains);
			ivBytes = new byte[16];
			System.arraycopy(remains, 0, ivBytes, 0, 16);
		}catch(Exception e){
			// Any exception here, such as an unavailable digest algorithm, surfaces as a
			// ConfigureException.
			throw new ConfigureException(e);
		}
	}
	
	public String encrypt(String data) throws ConfigureException{
		try{
			// Plaintext bytes use the platform default charset, as does decrypt, so both must run
			// with matching defaults for text to round-trip.
			return new String(Base64Util.encode(encrypter.doFinal(data.getBytes()), false));
		}catch(Exception e){
			throw new ConfigureException("암호화 하는 중에 오류가 발생하였습니다.", e);
		}
	}
	
	public String decrypt(String data) throws ConfigureException{
		try{
			// Expects the Base64 text produced by encrypt; a padding or key mismatch surfaces as a
			// ConfigureException.
			return new String(decrypter.doFinal(Base64Util.decode(data)));
		}catch(Exception e){
			throw new ConfigureException("복호화 하는 중에 오류가 발생하였습니다.", e);
		}
	}
	
	// pre-master bytes mixed into the key derivation (placeholder value)
	private byte[] getPreMaster(){
		byte[] master = new byte[8];
		master[0] = 0; master[1] = 0; master[2] = 0; master[3] = 0;
		master[4] = 0; master[5] = 0; master[6] = 0; master[7] = 0;
		
		return master;
	}
	
	public void recycle(){
		// The instance stays cached by getInstance, so later encrypt and decrypt calls on it fail
		// with ConfigureException.
		encrypter = null;
		decrypter = null;
	}
	
	/**
	 * @return alg
	 */
	public String getAlgorithm() {
		return algorithm;
	}
	/**
	 * @param alg 설정할 alg
	 */
	public void setAlgorithm(String alg) {
		this.algorithm = alg;
	}
	/**
	 * @return provider
	 */
	public String getProvider() {
		return provider;
	}
	/**
	 * @param provider 설정할 provider
	 */
	public void setProvider(String provider) {
		this.provider = provider;
	}
	/**
	 * @return seed
	 */
	public String getSeed() {
		return seed;
	}
	/**
	 * @param seed 설정할 seed
	 */
	public void setSeed(String seed) {
		this.seed = seed;
	}
}
