package signgate.core.javax.crypto;

import java.security.GeneralSecurityException;

/**
 * Stand-in for SignGATE's JCE provider (not the maker's code): the padding asked for is unknown.
 */
public class NoSuchPaddingException extends GeneralSecurityException {

	public NoSuchPaddingException(String message) {
		super(message);
	}
}
