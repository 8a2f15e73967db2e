/*
 * Checks hashing and arc tests at an 8-bit key length. It then builds a three-node ring on
 * loopback and checks neighbors, lookups, leaving and the factory's errors.
 */
package co.edu.sysatec.overlay;

import static org.junit.Assert.*;

import java.math.BigInteger;
import java.util.*;
import org.junit.Test;

public class RingTest {
	@Test
	public void keysAreHashedAndPlacedOnTheRing() {
		KeyFactory keys = new RingKeyFactory(160);
		keys.updateKeyLength(8);
		// With key length 8, the modulus 2^8 keeps only the digest's lowest byte.
		assertEquals(BigInteger.valueOf(0x9d), keys.newKey("abc").getHashing());
		Key one = keys.newKey(BigInteger.ONE), two = keys.newKey(BigInteger.TWO), ten = keys.newKey(BigInteger.TEN);
		// one lies between ten and two by wrapping. With equal bounds, every key other than the
		// bound is inside.
		assertTrue(two.isBetween(one, ten) && one.isBetween(ten, two) && two.isBetween(one, one));
		// Bounds are exclusive, so a key equal to the left bound is never inside.
		assertFalse(ten.isBetween(one, two) || one.isBetween(one, ten) || one.isBetween(one, one));
	}

	@Test
	public void nodesJoinLookUpAndLeaveTheRing() throws Exception {
		RingNodeFactory factory = new RingNodeFactory(new RingKeyFactory(160), "127.0.0.1");
		OverlayNode a = factory.createNode(null);
		Key[][] told = new Key[1][];
		a.getObservable().addObserver((o, neighbors) -> told[0] = (Key[]) neighbors);
		OverlayNode b = factory.createNode(a.getKey().getValue()), c = factory.createNode(b.getKey().getValue());
		List<OverlayNode> ring = new ArrayList<>(List.of(a, b, c));
		// Sorting by hashing gives ring order. Appending a copy lets i-1 and i+1 wrap, so i from 1
		// to 3 covers each node once.
		ring.sort(Comparator.comparing(node -> node.getKey().getHashing()));
		ring.addAll(ring);
		for (int i = 1; i < 4; i++) {
			Key[] neighbors = ring.get(i).getNeighborsList();
			assertEquals(ring.get(i - 1).getKey().getValue() + ring.get(i + 1).getKey().getValue(), neighbors[0].getValue() + neighbors[1].getValue());
			assertEquals(ring.get(i).getKey().getValue(), c.lookUp(ring.get(i).getKey()).getValue());
		}
		b.leave();
		factory.destroyNode(c);
		// After both neighbors leave, the last array sent to a's observer names a on both sides.
		assertEquals(a.getKey().getValue() + a.getKey().getValue(), told[0][0].getValue() + told[0][1].getValue());
		assertThrows(OverlayException.class, b::getNeighborsList);
		// b's server is closed, so the connection fails and lookUp returns null.
		assertNull(b.lookUp(a.getKey()));
		assertThrows(OverlayException.class, () -> new RingNodeFactory(null, null).destroyNode(a));
		// b no longer listens, so join fails and the IOException becomes the cause.
		assertNotNull(assertThrows(OverlayException.class, () -> factory.createNode(b.getKey().getValue())).getCause());
	}
}
