/*
 * Runs one ring member that reports or replaces its predecessor and successor over TCP. To join,
 * it follows successor links from a bootstrap node to this key's successor. It makes itself that
 * successor's predecessor and then the old predecessor's successor. Leaving links the two
 * neighbors to each other and closes the server. Each change swaps the whole volatile array and
 * sends observers a copy.
 */
package co.edu.sysatec.overlay;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Observable;

/**
 * An {@code OverlayNode} that tells its ring a neighbor over TCP: {@code 0|1[ ip:port to set]}.
 */
public class RingNode extends Observable implements OverlayNode, Runnable {
	private final KeyFactory keyFactory;
	private final ServerSocket server;
	private final Key key;
	/**
	 * Index 0 is the predecessor and index 1 the successor. A lone node points both at itself, and
	 * null entries mark a node that has left.
	 */
	private volatile Key[] neighbors;

	RingNode(KeyFactory keyFactory, ServerSocket server) {
		this.keyFactory = keyFactory;
		this.server = server;
		key = keyFactory.newKey(server.getInetAddress().getHostAddress() + ":" + server.getLocalPort());
		neighbors = new Key[] { key, key };
	}

	void join(Key bootstrap) throws IOException {
		Key successor = walk(bootstrap, key);
		// The reply is the predecessor the successor held before this change, which becomes this
		// node's predecessor.
		Key predecessor = keyFactory.newKey(ask(successor, "0 " + key.getValue()));
		ask(predecessor, "1 " + key.getValue());
		setNeighbors(new Key[] { predecessor, successor });
	}

	private Key walk(Key node, Key key) throws IOException {
		Key successor = keyFactory.newKey(ask(node, "1"));
		// The equality check is needed because isBetween excludes both bounds, so a node's own key
		// would otherwise never match its own node.
		return key.isBetween(node, successor) || key.getHashing().equals(successor.getHashing()) ? successor : walk(successor, key);
	}

	private static String ask(Key node, String request) throws IOException {
		String[] address = node.getValue().split(":");
		try (Socket socket = new Socket(address[0], Integer.parseInt(address[1]))) {
			new DataOutputStream(socket.getOutputStream()).writeUTF(request);
			return new DataInputStream(socket.getInputStream()).readUTF();
		}
	}

	private void setNeighbors(Key[] neighbors) {
		this.neighbors = neighbors;
		setChanged();
		notifyObservers(neighbors.clone());
	}

	@Override
	public void run() {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				String request = new DataInputStream(socket.getInputStream()).readUTF();
				Key[] old = neighbors, changed = old.clone();
				// The digit picks the slot. A bare digit only reads it, and a digit, a space and
				// an address replaces it. The reply is the value held before any change.
				int index = request.charAt(0) - '0';
				if (request.length() > 1) {
					changed[index] = keyFactory.newKey(request.substring(2));
					setNeighbors(changed);
				}
				new DataOutputStream(socket.getOutputStream()).writeUTF(old[index].getValue());
			} catch (IOException e) {
				// closed, or the caller went away
			}
		}
	}

	@Override
	public Key lookUp(Key key) {
		try {
			return walk(this.key, key);
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	public Key getKey() {
		return key;
	}

	@Override
	public Key[] leave() throws OverlayException {
		// This throws if the node has already left, before any neighbor is contacted.
		Key[] old = getNeighborsList();
		try {
			ask(old[0], "1 " + old[1].getValue());
			ask(old[1], "0 " + old[0].getValue());
			server.close();
		} catch (IOException e) {
			throw new OverlayException(e.getMessage(), e);
		}
		// Null entries make later getNeighborsList calls throw.
		setNeighbors(new Key[2]);
		return old;
	}

	@Override
	public Observable getObservable() {
		return this;
	}

	@Override
	public Key[] getNeighborsList() throws OverlayException {
		Key[] list = neighbors.clone();
		if (list[0] == null) {
			throw new OverlayException("The node has left");
		}
		return list;
	}
}
