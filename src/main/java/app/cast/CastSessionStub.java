/*
 * Base for local ICastSession implementations. asInterface returns null for a null binder, returns
 * the in-process object when queryLocalInterface finds one, and otherwise wraps the binder in a
 * CastSessionProxy.
 */
package app.cast;

import android.os.IBinder;
import android.os.IInterface;

public abstract class CastSessionStub extends com.google.android.gms.internal.cast.x_2 implements ICastSession {
	public static ICastSession asInterface(IBinder iBinder) {
		if (iBinder == null) {
			return null;
		}
		IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ICastSession");
		if (queryLocalInterface instanceof ICastSession) {
			return (ICastSession)queryLocalInterface;
		}
		return new CastSessionProxy(iBinder);
	}

	protected CastSessionStub() {
		super(null);
	}
}
