/*
 * Binder proxy for IDiscoveryManager. Its one call sends transaction 5 with no arguments, reads a
 * strong binder from the reply and wraps it as an ObjectWrapper.
 */
package app.cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DiscoveryManagerProxy extends com.google.android.gms.internal.cast.a_2 implements IDiscoveryManager {
    DiscoveryManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.IDiscoveryManager");
    }

    @Override
    public final dynamic.ObjectWrapper getDiscoveryManager() throws RemoteException {
        Parcel reply = this.F(5, this.E());
        dynamic.ObjectWrapper wrapper = dynamic.ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after its binder has been read out.
        reply.recycle();
        return wrapper;
    }
}
