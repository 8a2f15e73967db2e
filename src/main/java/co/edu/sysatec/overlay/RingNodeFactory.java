package co.edu.sysatec.overlay;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashSet;
import java.util.Set;

/**
 * An {@code OverlayNodeFactory} of {@code RingNode}.
 */
public class RingNodeFactory implements OverlayNodeFactory {
	private final KeyFactory keyFactory;
	private final String host;
	private final Set<OverlayNode> nodes = new HashSet<>();

	/**
	 * Creates a new node factory.
	 * @param keyFactory the factory of the keys.
	 * @param host the address that the nodes listen on.
	 */
	public RingNodeFactory(KeyFactory keyFactory, String host) {
		this.keyFactory = keyFactory;
		this.host = host;
	}

	@Override
	public OverlayNode createNode(String bootstrapNodeStringInetAddress) throws OverlayException {
		try {
			// Port 0 takes any free port, so the node's key comes from the port it actually got.
			RingNode node = new RingNode(keyFactory, new ServerSocket(0, 50, InetAddress.getByName(host)));
			if (bootstrapNodeStringInetAddress != null) {
				node.join(keyFactory.newKey(bootstrapNodeStringInetAddress));
			}
			// The node is recorded only after joining and starting its thread.
			new Thread(node).start();
			nodes.add(node);
			return node;
		} catch (IOException e) {
			throw new OverlayException(e.getMessage(), e);
		}
	}

	@Override
	public void destroyNode(OverlayNode node) throws OverlayException {
		// A failed leave still drops the node from this factory.
		if (!nodes.remove(node)) {
			throw new OverlayException("Not a node of this factory");
		}
		node.leave();
	}
}
