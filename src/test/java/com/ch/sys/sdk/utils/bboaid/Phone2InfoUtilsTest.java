package com.ch.sys.sdk.utils.bboaid;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.ch.sys.sdk.utils.oaid_tool.interfaces.LenovoIDInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Phone2InfoUtilsTest {

    @Before
    public void clear() {
        // mOAID is static, so it is reset to keep one test's result from reaching the next.
        Phone2InfoUtils.mOAID = "";
    }

    @Test
    public void readsTheOaidThroughTheVendorService() {
        // The test depends on this manufacturer sending getOAID to the vendor service registered
        // below.
        ShadowBuild.setManufacturer("LENOVO");
        ComponentName service = new ComponentName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
        Application app = RuntimeEnvironment.getApplication();
        // Any bind to an intent naming this component receives the stub as its binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(service), service, new LenovoIDInterface.Stub() {
                    public String getOAID() { return "oaid-1"; }
                    public String getVAID() { return "vaid-1"; }
                    public boolean isSupported() { return true; }
                    public String getVAID(String pkg) { return null; }
                    public String getOAID(String pkg) { return null; }
                    public android.os.IBinder asBinder() { return this; }
                });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Phone2InfoUtils.getOAID(activity);
        // The service connection callback is posted to the main looper. Idling it delivers the id
        // before the assert.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        assertEquals("oaid-1", Phone2InfoUtils.mOAID);
    }

    @Test
    public void leavesTheOaidEmptyWithoutAVendorService() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // No vendor service is registered, so mOAID must keep the value set by clear().
        Phone2InfoUtils.getOAID(activity);

        assertEquals("", Phone2InfoUtils.mOAID);
    }
}
