/*
 * Defines a Binder interface with a single call, getName, that returns a string across processes.
 * Stub is the receiving side: a subclass supplies getName, and onTransact unpacks each incoming
 * call and writes the result back. asInterface gives callers either the local Stub itself or a
 * Proxy, which packs the call into a Parcel and sends it through transact. Proxy and Stub must
 * agree on the descriptor token, the transaction code and the order of the reply fields.
 */
package com.pelvirel.laidianshanguang;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ProcessConnection extends IInterface {
    String getName() throws RemoteException;

    public abstract class Stub extends Binder implements ProcessConnection {
        private static final String DESCRIPTOR = "com.pelvirel.laidianshanguang.ProcessConnection";
        /**
         * Proxy sends this code and onTransact matches on it, so changing it on only one side
         * stops getName from being dispatched.
         */
        static final int TRANSACTION_getName = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface in asInterface find this object
            // when the caller is in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ProcessConnection asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // A caller in the same process gets the Stub and calls it directly. Any other
                // caller gets a Proxy wrapping the remote binder.
                return iin instanceof ProcessConnection ? (ProcessConnection) iin : new Proxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getName:
                    // Checks the token that Proxy.getName writes first, so a parcel built for
                    // another interface is rejected.
                    data.enforceInterface(DESCRIPTOR);
                    String result = getName();
                    // The no-exception marker must come before the string, because Proxy calls
                    // readException before readString.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ProcessConnection {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String getName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getName, _data, _reply, 0);
                    // Rethrows an exception reported by the remote side before the string is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // The finally block returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
