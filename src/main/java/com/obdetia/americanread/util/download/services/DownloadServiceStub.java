/*
 * Server-side Binder for the download service interface. Each incoming transaction is checked
 * against the interface descriptor, its arguments are read from the Parcel, and it is routed to
 * the abstract IDownloadService methods that a subclass implements. The constructor attaches this
 * object under that descriptor, so a caller in the same process can get it back from
 * queryLocalInterface. asBinder returns the object for the same reason.
 */
package com.obdetia.americanread.util.download.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DownloadServiceStub extends Binder implements
		IDownloadService
{

	public DownloadServiceStub()
	{
		attachInterface(this, "com.obdetia.americanread.util.download.services.IDownloadService");
	}

	public IBinder asBinder()
	{
		return this;
	}

	/**
	 * Code 1 calls stopAll and code 2 calls addTask, and each then writes a no-exception reply.
	 * Codes not matched here go to Binder's own handling.
	 */
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException
	{
		switch (code)
		{
			// Answers the descriptor query with the same string that the constructor attached.
			case INTERFACE_TRANSACTION: 
				reply.writeString("com.obdetia.americanread.util.download.services.IDownloadService");
				return true;

			case 1: 
				data
						.enforceInterface("com.obdetia.americanread.util.download.services.IDownloadService");
				stopAll();
				reply.writeNoException();
				return true;

			case 2: 
				data
						.enforceInterface("com.obdetia.americanread.util.download.services.IDownloadService");
				// Arguments must be read in the order the caller wrote them: one string, then
				// three ints. Reordering these reads would misread every field.
				addTask(data.readString(), data.readInt(), data.readInt(),
						data.readInt());
				reply.writeNoException();
				return true;

			// Transactions 3 to 5 only consume their arguments
			case 3: 
				data
						.enforceInterface("com.obdetia.americanread.util.download.services.IDownloadService");
				data.readString();
				data.readInt();
				data.readInt();
				data.readInt();
				reply.writeNoException();
				return true;

			case 4: 
				data
						.enforceInterface("com.obdetia.americanread.util.download.services.IDownloadService");
				data.readString();
				data.readInt();
				data.readInt();
				data.readInt();
				reply.writeNoException();
				return true;

			case 5: 
				data
						.enforceInterface("com.obdetia.americanread.util.download.services.IDownloadService");
				data.readString();
				data.readInt();
				data.readInt();
				data.readInt();
				reply.writeNoException();
				return true;
		}
		return super.onTransact(code, data, reply, flags);
	}
}
