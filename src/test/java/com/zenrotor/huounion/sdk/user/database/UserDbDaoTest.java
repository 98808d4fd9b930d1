package com.zenrotor.huounion.sdk.user.database;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zenrotor.huounion.sdk.HuoUnionHelper;
import com.zenrotor.huounion.sdk.RecordingCallback;
import com.zenrotor.huounion.sdk.domain.pojo.UserDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserDbDaoTest {

    /** This test's rows, newest first, as "mem name password". */
    private static List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (UserDb user : UserDbDao.getInstance().getAllUsers()) {
            // The prefix keeps out rows written by init or by other saves. The order is the one
            // getAllUsers gives, newest first.
            if (user.h_username.startsWith("store-")) rows.add(user.sdk_mem_id + " " + user.h_username + " " + user.h_password);
        }
        return rows;
    }

    @Test
    public void keepsOneRowPerUserNameAndMemberIdNewestFirst() throws Exception {
        HuoUnionHelper.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get(), new RecordingCallback(), false);
        UserDbDao dao = UserDbDao.getInstance();
        dao.saveUser(new UserDb("m1", "store-alice", "p1", "1"));
        dao.saveUser(new UserDb("m2", "store-bob", "p2", "1"));
        // Same member id and user name as the first save: its row is replaced with the new
        // password, so there are still 2 rows.
        dao.saveUser(new UserDb("m1", "store-alice", "p1b", "1"));
        assertEquals(2, rows().size());

        Thread.sleep(1100); // the store keeps the update time in seconds
        // Same user name with a new member id replaces the store-bob row rather than adding one,
        // and the returned row carries m3.
        UserDb saved = dao.saveUser(new UserDb("m3", "store-bob", "p3", "1"));
        assertEquals("m3", saved.sdk_mem_id);
        List<String> rows = rows();
        // m3 comes first because its save is at least a second newer than alice's p1b save.
        assertEquals("m3 store-bob p3", rows.get(0));
        assertEquals("m1 store-alice p1b", rows.get(1));
        assertEquals(2, rows.size());
    }
}
