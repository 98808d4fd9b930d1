package com.ch.sys.sdk.utils.oaid_tool.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VendorIdInterfacesTest {

    /** A vendor service: transaction 1 answers the id, 2 answers the int 0. */
    static final Binder service = new Binder() {
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            reply.writeNoException();
            if (code == 1) {
                reply.writeString("id-" + code);
            } else {
                reply.writeInt(0);
            }
            return true;
        }
    };

    @Test
    public void proxiesReadTheServicesAnswers() {
        assertEquals("id-1", new HWIDInterface.HWID(service).getIDs());
        // getBoos must read true from this service's reply.
        assertTrue(new HWIDInterface.HWID(service).getBoos());

        SamsungIDInterface.Stub local = new SamsungIDInterface.Stub() {
            public String getID() { return "local"; }
            public android.os.IBinder asBinder() { return this; }
        };
        // asInterface gives back the stub itself when the binder is local ("local"). A plain
        // Binder gets a proxy that transacts ("id-1").
        assertEquals("local", local.asInterface(local).getID());
        assertEquals("id-1", local.asInterface(service).getID());
    }

    @Test
    public void aDeadServiceGivesNoIdAndRecyclesEachParcelOnce() {
        Binder dead = new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Every transaction fails the way a dead remote process does.
                throw new DeadObjectException();
            }
        };

        // Each proxy must absorb the failure and answer null, or false for getBoos.
        assertNull(new ASUSIDInterface.ASUSID(dead).getID());
        assertNull(new HWIDInterface.HWID(dead).getIDs());
        assertFalse(new HWIDInterface.HWID(dead).getBoos());
        assertNull(new SamsungIDInterface.Proxy(dead).getID());

        // A parcel recycled twice would leave this text in the log. Every proxy must recycle its
        // data and reply parcels exactly once, including on failure.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("recycle twice"));
        }
    }
}
