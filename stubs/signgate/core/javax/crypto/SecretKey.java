package signgate.core.javax.crypto;

/**
 * Stand-in for SignGATE's JCE provider (not the maker's code): a secret key the JDK can use.
 */
public interface SecretKey extends javax.crypto.SecretKey {
}
