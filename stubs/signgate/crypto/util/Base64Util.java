package signgate.crypto.util;

import java.util.Base64;

/**
 * Stand-in for SignGATE's Base64 utility (not the maker's code), on java.util.Base64.
 */
public class Base64Util {

	/** @param lineWrap true for output wrapped into lines */
	public static byte[] encode(byte[] data, boolean lineWrap) {
		return (lineWrap ? Base64.getMimeEncoder() : Base64.getEncoder()).encode(data);
	}

	public static byte[] decode(String data) {
		return Base64.getMimeDecoder().decode(data);
	}
}
