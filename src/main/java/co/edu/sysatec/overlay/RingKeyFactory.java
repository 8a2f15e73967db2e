package co.edu.sysatec.overlay;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A {@code KeyFactory} that hashes values with SHA-1 into a ring of <code>2^keyLength</code> keys.
 */
public class RingKeyFactory implements KeyFactory {
	private int keyLength;

	/**
	 * Creates a new key factory.
	 * @param keyLength the length of the keys, in bits.
	 */
	public RingKeyFactory(int keyLength) {
		this.keyLength = keyLength;
	}

	@Override
	public Key newKey(String value) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(value.getBytes(StandardCharsets.UTF_8));
			// The digest is read unsigned and cut to its low keyLength bits; with 8 bits, "abc"
			// gives 0x9d, the last byte of its SHA-1.
			return new RingKey(value, new BigInteger(1, digest).mod(BigInteger.ONE.shiftLeft(keyLength)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public Key newKey(BigInteger hashing) {
		// The number is kept as given, not reduced to keyLength bits.
		return new RingKey(hashing.toString(), hashing);
	}

	@Override
	public int getKeyLength() {
		return keyLength;
	}

	@Override
	public void updateKeyLength(int length) {
		keyLength = length;
	}
}
