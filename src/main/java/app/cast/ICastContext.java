/*
 * Binder interface that gives access to the session and discovery managers and registers an
 * ICastCallback; each call may throw RemoteException.
 */
package app.cast;

import android.os.IInterface;
import android.os.RemoteException;

public interface ICastContext extends IInterface {
    ISessionManager getSessionManager() throws RemoteException;

    IDiscoveryManager getDiscoveryManager() throws RemoteException;

    void registerCallback(ICastCallback cb) throws RemoteException;
}
