/*
 * Hashes a string with MD5 over its bytes in the platform default charset and returns the digest
 * in base 36.
 */
package unnamed;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher implements StringHasher {
    @Override
    public String hash(String in) {
        byte[] hash = null;
        byte[] bytes = in.getBytes();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            hash = md.digest();
        } catch (NoSuchAlgorithmException e) {
            Logger.report(e);
        }
        // The digest is read as a signed number, so abs() drops any minus sign. Leading zero bytes
        // vanish, so the output length varies.
        return new BigInteger(hash).abs().toString(36);
    }
}
