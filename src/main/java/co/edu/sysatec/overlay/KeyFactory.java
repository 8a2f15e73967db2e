package co.edu.sysatec.overlay;

import java.math.BigInteger;

/**
 * A factory for creating {@code Key} objects based on string values or
 * {@code BigInteger} hashing.
 */
public interface KeyFactory {
	/**
	 * Creates a new {@code Key} with the specified string value.
	 * 
	 * @param value the string value of the {@code Key} to create.
	 * @return the instance of the created {@code Key}.
	 */
	public Key newKey(String value);

	/**
	 * Creates a new {@code Key} with the specified hashing.
	 * 
	 * @param hashing the hashing of the {@code Key} to create.
	 * @return the instance of the created Key.
	 */
	public Key newKey(BigInteger hashing);

	/**
	 * Gets the length of the keys.
	 * 
	 * @return the length of the keys.
	 */
	public int getKeyLength();

	/**
	 * Updates the length of keys.
	 * 
	 * @param length the new length for the keys.
	 */
	public void updateKeyLength(int length);
}
