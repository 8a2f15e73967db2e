package co.edu.sysatec.overlay;

/**
 * Exception that becomes if a problem is presented while the application is executed
 * in the peer-to-peer overlay network environment.
 */
public class OverlayException extends Exception {
	/**
	 * Fixed serial version, so serialized instances stay readable only while the field layout of
	 * this exception is unchanged.
	 */
	private static final long serialVersionUID = 1L;
		
	/**
	 * Creates a new overlay exception.
	 * @param message the exception message.
	 */
	public OverlayException(String message) {
		super(message);
	}
	
	/**
	 * Creates a new overlay exception.
	 * @param message the exception message.
	 * @param throwable the base exception that originated this overlay exception.
	 */
	public OverlayException(String message, Throwable throwable) {
		// Keeps the originating exception as the cause, so its stack trace is reported together
		// with this one.
		super(message, throwable);
	}
}
