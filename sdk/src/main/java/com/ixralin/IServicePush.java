package com.ixralin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The push service's binder interface: whether push is on, the common status and the push token. */
public interface IServicePush extends IInterface {

	void iSetEanbled(boolean enabled) throws RemoteException;

	boolean iIsEanbled() throws RemoteException;

	boolean iGetCommonStatus() throws RemoteException;

	void iSetCommonStatus(boolean status) throws RemoteException;

	String iGetPushTokenId() throws RemoteException;

	/** The binder that the service hands out; a client in the same process gets it as the interface. */
	abstract class Stub extends Binder implements IServicePush {

		private static final String DESCRIPTOR = "com.ixralin.IServicePush";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
