package co.edu.sysatec.overlay;

import java.util.Observable;

/**
 * Represents a node in an overlay network.
 */
public interface OverlayNode {
	/**
	 * Tries to locate a key in an overlay ring.
	 * 
	 * @param key the key to search.
	 * @return The key that satisfies the lookup request if the request was
	 *         successful, or {@code null} otherwise.
	 */
	public Key lookUp(Key key);

	/**
	 * Gets the key associated with the node.
	 * 
	 * @return The node key.
	 */
	public Key getKey();

	/**
	 * Leave the node from the current ring.
	 * 
	 * @return The neighbors of the node.
	 * @throws OverlayException
	 */
	public Key[] leave() throws OverlayException;

	/**
	 * Gets the observable object that whatches the changes in the node.
	 * 
	 * @return the observable object of this node.
	 */
	public Observable getObservable();

	/**
	 * Gets the neighbors list of this node. The first element of the array
	 * represents the neighbor <code>predecessor</code> and the second element represents
	 * the neighbors <code>successor</code>.
	 * 
	 * @return the neighbor keys of this node.
	 * @throws OverlayException if this node does not have <code>predecessor</code> or
	 * <code>successor</code>.
	 */
	public Key[] getNeighborsList() throws OverlayException;
}
