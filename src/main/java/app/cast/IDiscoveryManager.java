/*
 * Binder interface with one method that returns an ObjectWrapper; DiscoveryManagerProxy implements
 * it over a binder.
 */
package app.cast;

import android.os.IInterface;
import android.os.RemoteException;

public interface IDiscoveryManager extends IInterface {
	public dynamic.ObjectWrapper getDiscoveryManager() throws RemoteException;
}
