/*
 * Keeps the SessionManager passed to its constructor in a final field.
 */
package app.cast;

public class CastStateHolder {

    private final SessionManager delegate;

    public CastStateHolder(SessionManager sessionManager) {
        delegate = sessionManager;
    }

}
