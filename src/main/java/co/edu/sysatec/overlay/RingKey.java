/*
 * Holds a string value with its ring position and tests whether that position lies strictly inside
 * the arc running upward from one key to another.
 */
package co.edu.sysatec.overlay;

import java.math.BigInteger;

/**
 * A {@code Key} on a ring of hashings, made by a {@code RingKeyFactory}.
 */
public class RingKey implements Key {
	private final String value;
	private final BigInteger hashing;

	RingKey(String value, BigInteger hashing) {
		this.value = value;
		this.hashing = hashing;
	}

	@Override
	public boolean isBetween(Key keyLeft, Key keyRight) {
		BigInteger left = keyLeft.getHashing(), right = keyRight.getHashing();
		boolean afterLeft = hashing.compareTo(left) > 0, beforeRight = hashing.compareTo(right) < 0;
		// When left is not below right, the arc wraps past zero, so either test suffices. For
		// example, left 10, right 2 and hashing 1 gives true.
		return left.compareTo(right) < 0 ? afterLeft && beforeRight : afterLeft || beforeRight;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public BigInteger getHashing() {
		return hashing;
	}
}
