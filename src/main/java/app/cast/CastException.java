/*
 * Checked exception that carries another exception as its cause.
 */
package app.cast;

public final class CastException extends Exception {
	public CastException(Exception exception) {
		super(exception);
	}
}
