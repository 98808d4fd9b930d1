package com.ch.sys.sdk.utils.oaid_tool.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LenovoIDInterfaceTest {

    @Test
    public void proxyReachesTheServiceThroughTransact() {
        LenovoIDInterface.Stub service = new LenovoIDInterface.Stub() {
            public String getOAID() { return "oaid"; }
            public String getVAID() { return "vaid"; }
            public boolean isSupported() { return true; }
            public String getVAID(String pkg) { return "vaid:" + pkg; }
            public String getOAID(String pkg) { return "oaid:" + pkg; }
            public IBinder asBinder() { return this; }
        };

        // The result must be a Proxy even though the stub is local. Calls then make the full
        // parcel round trip through transact instead of calling the stub directly.
        LenovoIDInterface proxy = LenovoIDInterface.Stub.getHelper(service);

        assertTrue(proxy instanceof LenovoIDInterface.Stub.Proxy);
        assertTrue(proxy.isSupported());
        // The package argument must cross the transaction and come back with the prefix, which
        // shows it is written and read in order.
        assertEquals("oaid:com.game", proxy.getOAID("com.game"));
        assertEquals("vaid:com.game", proxy.getVAID("com.game"));
        // A null binder gives a null interface.
        assertNull(LenovoIDInterface.Stub.getHelper(null));
    }
}
