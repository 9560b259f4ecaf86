/*
 * Checks how ProcessConnection.Stub routes a call. asInterface gives back the stub itself when the
 * binder is local. It wraps any other binder in a proxy that packs getName into parcels and sends
 * them through transact. A transaction code the stub does not define is refused.
 */
package com.pelvirel.laidianshanguang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProcessConnectionTest {
    /**
     * A local stub whose only method answers a fixed name. Every check expects that name back,
     * whether the call goes to the stub directly or through the proxy.
     */
    private final ProcessConnection.Stub stub = new ProcessConnection.Stub() {
        @Override
        public String getName() {
            return "flash";
        }
    };

    @Test
    public void inProcessTheStubItselfAnswers() throws RemoteException {
        assertSame(stub, ProcessConnection.Stub.asInterface(stub));
        assertEquals("flash", ProcessConnection.Stub.asInterface(stub).getName());
        assertNull(ProcessConnection.Stub.asInterface(null));
    }

    @Test
    public void overABinderTheProxyParcelsTheCall() throws RemoteException {
        // Because queryLocalInterface gives null, asInterface treats this binder as remote and
        // builds a proxy. onTransact then hands the parcels to the stub, so the call takes the
        // same parcel route a cross-process call would.
        Binder remote = new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return stub.transact(code, data, reply, flags);
            }
        };
        ProcessConnection proxy = ProcessConnection.Stub.asInterface(remote);
        // The proxy is a new object that holds the binder it was given, so asBinder returns remote
        // itself.
        assertNotSame(stub, proxy);
        assertSame(remote, proxy.asBinder());
        assertEquals("flash", proxy.getName());
    }

    @Test
    public void anUnknownCallIsNotHandled() throws RemoteException {
        // One past the getName code is a code the stub has no case for, so transact is expected to
        // report it as not handled by returning false.
        assertFalse(stub.transact(ProcessConnection.Stub.TRANSACTION_getName + 1, Parcel.obtain(), Parcel.obtain(), 0));
    }
}
