package signgate.core.javax.crypto.spec;

/**
 * Stand-in for SignGATE's JCE provider (not the maker's code): the JDK's IvParameterSpec.
 */
public class IvParameterSpec extends javax.crypto.spec.IvParameterSpec {

	public IvParameterSpec(byte[] iv) {
		super(iv);
	}
}
