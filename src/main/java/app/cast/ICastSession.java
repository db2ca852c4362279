/*
 * Binder interface for a cast session. CastSessionStub is the base for local implementations, and
 * CastSessionProxy forwards each method to a remote side under its own transaction code, sending
 * booleans as ints 1 or 0.
 */
package app.cast;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICastSession extends IInterface {
	public void setMuted(boolean muted, int code) throws RemoteException;

	public void notifySessionData(Bundle bundle) throws RemoteException;

	public void attachContext(common.ResultStatus status) throws RemoteException;

	public void startSession(castmodel.SessionMetadata metadata, String sessionId, String statusText, boolean launched) throws RemoteException;

	public void onSessionEnded(int reason) throws RemoteException;

	public void setSessionState(int state) throws RemoteException;
}
