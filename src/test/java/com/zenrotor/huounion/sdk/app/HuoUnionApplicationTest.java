package com.zenrotor.huounion.sdk.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Robolectric creates HuoUnionApplication before the test body runs, so the assertions check what
 * its startup already did.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HuoUnionApplication.class)
public class HuoUnionApplicationTest {

    @Test
    public void startForwardsToTheChannelApplicationListener() {
        // the channel's MProxyApplication installs MultiDex when the base context is attached
        assertFalse(ShadowLog.getLogsForTag("MultiDex").isEmpty());
        // Must be the very application instance, not merely an equal or wrapping context.
        assertSame(RuntimeEnvironment.getApplication(), AppContextHelper.getContext());
    }
}
