package com.zenrotor.huounion.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zenrotor.huounion.sdk.HuoUnionHelper;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.RecordingCallback;
import com.zenrotor.huounion.sdk.domain.pojo.UserDb;
import com.zenrotor.huounion.sdk.user.database.UserDbDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RKCommonJsForLlqTest {
    private final RecordingCallback game = new RecordingCallback();
    private final List<String> payFails = new ArrayList<>();
    private Activity page;

    @Before
    public void setUp() {
        // Granted before init, so init runs with these permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
        HuoUnionHelper.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get(), game, false);
        // Drops the init report so that the lists below hold only what the bridge causes.
        game.calls.clear();
    }

    /** A page showing the bridge; each call runs on the UI thread, so the test idles the main looper after it. */
    private RKCommonJsForLlq bridge() {
        // Each bridge() call replaces page, so later checks look at the activity of the latest
        // call.
        page = Robolectric.buildActivity(Activity.class).setup().get();
        // The 6f charge comes back as chargeMoney in payFail, printed as "order-3 6.0 true".
        return new RKCommonJsForLlq(page, new IPayListener() {
            @Override
            public void payFail(String orderId, float chargeMoney, boolean queryOrder, String msg) {
                payFails.add(orderId + " " + chargeMoney + " " + queryOrder);
            }
        }, 6f);
    }

    @Test
    public void loginSuccessSavesTheAccountAndLoginFailReports() {
        bridge().loginSuccess("mem-9", "token-9", "web-user", "pw");
        // The bridge posts its work to the UI thread; without idling, neither the finish nor the
        // callback would have happened yet.
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        // No authInfo came first, so the login reports unauthenticated and an empty real name.
        assertEquals(Arrays.asList("login mem-9 false "), game.calls);
        boolean saved = false;
        // Looks for a matching row rather than relying on a count or a position.
        for (UserDb user : UserDbDao.getInstance().getAllUsers()) {
            saved |= "web-user".equals(user.h_username) && "mem-9".equals(user.sdk_mem_id);
        }
        assertTrue(saved);

        bridge().loginFail("closed");
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        // Index 1 because the failed login is appended after the earlier success; the bridge
        // reports it with code -1.
        assertEquals("loginFail -1 closed", game.calls.get(1));
    }

    @Test
    public void authInfoVerifyAndTokenUpdateTheLogin() {
        bridge().setToken("token-2");
        ShadowLooper.idleMainLooper();
        // setToken changes only the token and leaves the page open.
        assertFalse(page.isFinishing());
        assertEquals("token-2", HuoUnionSDK.getInstance().getSdkToken().cp_user_token);

        // is_auth 2 is reported as authenticated (true). authInfo alone already produces a login
        // callback, which is calls[0].
        bridge().authInfo("{\"is_auth\":2,\"birthday\":\"2000-01-01\",\"real_name\":\"Han Mei\",\"id_card\":\"120\"}");
        // Both calls are made before idling, so their posted work runs in call order.
        bridge().userVerify("{\"cp_mem_id\":\"mem-5\"}");
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        assertTrue(game.calls.get(0).endsWith(" true Han Mei"));
        assertEquals("login mem-5 true Han Mei", game.calls.get(1));
        assertEquals("120", HuoUnionSDK.getInstance().getSdkToken().authInfo.idNumber);

        // Unparseable JSON shows the toast, yet a login callback still follows, with the earlier
        // auth info kept.
        bridge().authInfo("not json");
        ShadowLooper.idleMainLooper();
        assertEquals("认证失败", ShadowToast.getTextOfLatestToast());
        assertEquals("login mem-5 true Han Mei", game.calls.get(2));
    }

    @Test
    public void logoutPayFailAndCloseClosePageWhereTheTaskDoes() {
        bridge().logoutFinish();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        // logoutExit also reports type 1 and closes its page, the same as logoutFinish.
        bridge().logoutExit();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        assertEquals(Arrays.asList("logout 1", "logout 1"), game.calls);

        bridge().payFail("order-3");
        ShadowLooper.idleMainLooper();
        // A failed payment keeps the page open and asks for an order query (true).
        assertFalse(page.isFinishing());
        assertEquals(Arrays.asList("order-3 6.0 true"), payFails);

        bridge().closeWeb();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }
}
