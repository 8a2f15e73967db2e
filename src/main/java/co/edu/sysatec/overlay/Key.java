package co.edu.sysatec.overlay;

import java.math.BigInteger;

/**
 * Represents a key in a key space.
 */
public interface Key {
	/**
	 * Checks if the key resides between two keys.
	 * 
	 * @param keyLeft  the first key in the interval
	 * @param keyRight the second key in the interval
	 * @return {@code true} if this key lies in the interval defined by
	 *         <code>(keyLeft, keyRight)</code>, else {@code false}.
	 */
	public boolean isBetween(Key keyLeft, Key keyRight);

	/**
	 * Gets the string representation of this key.
	 * 
	 * @return the value of this key.
	 */
	public String getValue();

	/**
	 * The hashing of this key.
	 * 
	 * @return the hashing of this key.
	 */
	public BigInteger getHashing();
}
