package co.edu.sysatec.overlay;

/**
 * A factory for creating {@code OverlayNode} objects.
 */
public interface OverlayNodeFactory {
	/**
	 * Creates a new {@code OverlayNode} object.
	 * 
	 * @param bootstrapNodeStringInetAddress the bootstrap node string of the new node. If this parameter
	 * is {@code null}, then an isolated node will be created. The format of the this parameter is <code>ip:port</code>.
	 * @return the created node.
	 * @throws OverlayException if an error ocurs creating the new node.
	 */
	public OverlayNode createNode(String bootstrapNodeStringInetAddress) throws OverlayException;

	/**
	 * Destroys a node given an instance to it.
	 * 
	 * @param node the instance of the node to destroy.
	 * @throws OverlayException if {@code node} is not a node created with this {@code OverlayNodeFactory}.
	 */
	public void destroyNode(OverlayNode node) throws OverlayException;
}
