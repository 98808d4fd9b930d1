package com.jl.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowBuild;

import standin.JlSdkServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GameApiTest {
    static final int APP = 7001;
    static final String KEY = "k7001";
    static JlSdkServer server;

    @BeforeClass
    public static void up() throws Exception {
        server = new JlSdkServer(APP, KEY).start();
    }

    @AfterClass
    public static void down() {
        server.stop();
    }

    /**
     * Runs one API call with fresh Replies and parses the answer as JSON. A "fail" from onFailure
     * makes the parse throw, which fails the test.
     */
    static JSONObject post(java.util.function.Consumer<ResponseListener> call) throws Exception {
        Replies r = new Replies();
        call.accept(r);
        return new JSONObject(r.await());
    }

    @Test
    public void eachCallPostsItsSignedFormAndHandsOnTheReply() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        GameApi api = GameApi.getInstance();
        // A wrong key gives "sign error", so each form must be signed with the app key.
        assertEquals("sign error", post(l -> api.initSdk(c, APP, "wrong", "a", l)).getString("msg"));
        JSONObject init = post(l -> api.initSdk(c, APP, KEY, "a", l)).getJSONObject("data");
        PayConfig.sessionId = init.getString("sessid");
        // checkUpdate must succeed with a session and no token.
        PayConfig.token = null;
        assertTrue(post(l -> api.checkUpdate(c, APP, KEY, "a", l)).getBoolean("result"));
        PayConfig.token = init.getString("token");

        // The real-name check before login is refused.
        assertEquals("not logged in", post(l -> api.checkRealName(c, APP, KEY, l)).getString("msg"));
        assertTrue(post(l -> api.register(c, APP, KEY, "a", "bob", "pw", "123456", "0", l)).getBoolean("result"));
        // Registering an existing name is refused whatever the other fields are.
        assertEquals("account exists", post(l -> api.register(c, APP, KEY, "a", "bob", "x", "1", "0", l)).getString("msg"));
        assertEquals("account or password error", post(l -> api.login(c, APP, KEY, "a", "bob", "x", l)).getString("msg"));
        String uid = post(l -> api.login(c, APP, KEY, "a", "bob", "pw", l)).getJSONObject("data").getString("uid");
        assertEquals(0, post(l -> api.checkRealName(c, APP, KEY, l)).getJSONObject("data").getInt("isshiming"));
        assertTrue(post(l -> api.requestSmsCode(c, APP, KEY, "a", "13800000000", "1", l)).getBoolean("result"));
        assertEquals("[\"center\",\"web\"]",
                post(l -> api.getPayInfo(c, APP, KEY, "a", "android", l)).getJSONObject("data").getJSONArray("paytarget").toString());
        JSONObject order = post(l -> api.payByCenter(c, APP, KEY, "a", uid, "6.00", "web", "", "", "b1", "x", "gem", "s1", "0",
                "r", "3", "r1", l)).getJSONObject("data");
        assertEquals(uid, order.getString("uid"));
        // The payment URL ends with the order id the server returned.
        assertTrue(order.getString("purl").endsWith(order.getString("orderid")));
        // Amount "0" is refused.
        assertEquals("amount error", post(l -> api.payByCenter(c, APP, KEY, "a", uid, "0", "web", "", "", "b2", "x", "gem",
                "s1", "0", "r", "3", "r1", l)).getString("msg"));

        assertTrue(post(l -> api.logout(c, APP, KEY, "a", l)).getBoolean("result"));
        // After logout, the same session is refused.
        assertEquals("session invalid", post(l -> api.checkUpdate(c, APP, KEY, "a", l)).getString("msg"));
    }

    @Test
    public void deviceInfoReadsTheDevice() {
        ShadowBuild.setModel("Pixel 4");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceInfo info = new DeviceInfo(activity);
        // Robolectric's default device must report this phone number.
        assertEquals("+0000", info.getPhoneNumber());
        // The release and model are joined by "@", and spaces in the model become "+": "Pixel 4"
        // gives "Pixel+4".
        assertEquals(android.os.Build.VERSION.RELEASE + "@Pixel+4", info.getSystemInfo());
        assertTrue(info.getScreenSize().matches("[1-9]\\d*\\*[1-9]\\d*"));
        // An application context gives "0*0", while an activity gives positive width*height.
        assertEquals("0*0", new DeviceInfo(RuntimeEnvironment.getApplication()).getScreenSize());
        assertTrue(info.getUserAgent().startsWith("com.ch.sys.sdk/"));
    }
}
