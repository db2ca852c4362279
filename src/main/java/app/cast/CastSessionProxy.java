/*
 * Client-side binder proxy for ICastSession. Each method gets a fresh Parcel from E(), writes its
 * arguments in a fixed order and sends them with O under its own transaction code, from 1 to 6.
 * The receiving side must read the same codes and the same argument order.
 */
package app.cast;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CastSessionProxy extends com.google.android.gms.internal.cast.a_2 implements ICastSession {
	CastSessionProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.cast.framework.ICastSession");
	}

	@Override
	public final void setMuted(boolean muted, int code) throws RemoteException {
		Parcel data = this.E();
		int ignoredFlag = com.google.android.gms.internal.cast.m0_2.b;
		// Booleans travel as int 1 or 0, followed here by the code.
		data.writeInt(muted ? 1 : 0);
		data.writeInt(code);
		this.O(6, data);
	}

	@Override
	public final void notifySessionData(Bundle bundle) throws RemoteException {
		Parcel data = this.E();
		// The Bundle is written through a helper rather than written directly to the parcel.
		com.google.android.gms.internal.cast.m0_2.c(data, bundle);
		this.O(1, data);
	}

	@Override
	public final void attachContext(common.ResultStatus status) throws RemoteException {
		Parcel data = this.E();
		com.google.android.gms.internal.cast.m0_2.c(data, status);
		this.O(3, data);
	}

	@Override
	public final void startSession(castmodel.SessionMetadata metadata, String sessionId, String statusText, boolean launched) throws RemoteException {
		Parcel data = this.E();
		// Metadata goes first, then the two strings, then the launched flag, and the receiver must
		// read them in that order.
		com.google.android.gms.internal.cast.m0_2.c(data, metadata);
		data.writeString(sessionId);
		data.writeString(statusText);
		// launched is encoded as 1 or 0, in the same form setMuted uses.
		int flag = 0;
		if (launched) {
			flag = 1;
		}
		data.writeInt(flag);
		this.O(4, data);
	}

	@Override
	public final void onSessionEnded(int reason) throws RemoteException {
		Parcel data = this.E();
		data.writeInt(reason);
		this.O(5, data);
	}

	@Override
	public final void setSessionState(int state) throws RemoteException {
		Parcel data = this.E();
		data.writeInt(state);
		this.O(2, data);
	}
}
