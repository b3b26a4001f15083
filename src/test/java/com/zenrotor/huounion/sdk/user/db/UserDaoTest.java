/*
 * Tests UserDao over its account table, plus UserDbHelper's upgrade path. saveUser is expected to
 * match an existing row by member id and otherwise by username, reusing that row's _id.
 * getLatestUser is expected to return the account saved most recently, which is why saves are
 * spaced more than a second apart.
 */
package com.zenrotor.huounion.sdk.user.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenrotor.huounion.sdk.domain.pojo.UserDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDaoTest {

    /** updateTime counts whole seconds */
    private static void later() throws InterruptedException {
        // Waiting 1100 ms rather than 1000 leaves a margin, so consecutive saves land in different
        // seconds and getLatestUser has no tie to break.
        Thread.sleep(1100);
    }

    @Test
    public void savesUpdatesFindsAndDeletesAccounts() throws InterruptedException {
        UserDao dao = UserDao.getInstance();
        // A user with no member id is expected to be rejected with null.
        assertNull(dao.saveUser(new UserDb(null, "nobody", null, "guopan")));

        UserDb alice = dao.saveUser(new UserDb("1", "alice", "pw", "guopan"));
        assertNotNull(alice.get_id());
        later();
        dao.saveUser(new UserDb("2", "bob", null, "guopan"));
        assertEquals("bob", dao.getLatestUser().getH_username());

        later();
        UserDb byMemId = dao.saveUser(new UserDb("1", "alice", "pw2", "guopan"));
        assertEquals(alice.get_id(), byMemId.get_id());
        assertEquals("pw2", dao.getByUsername("alice").h_password);
        assertEquals("alice", dao.getLatestUser().getH_username());

        // Member id 3 is new but the username is not. The alice row is therefore updated in place
        // and loses member id 1, and only two rows remain.
        UserDb byName = dao.saveUser(new UserDb("3", "alice", null, "guopan"));
        assertEquals(alice.get_id(), byName.get_id());
        assertNull(dao.getByMemId("1"));
        assertEquals(2, dao.getAllUsers().size());

        dao.deleteByUsername("bob");
        assertNull(dao.getByUsername("bob"));
        assertEquals(1, dao.getAllUsers().size());
    }

    @Test
    public void upgradeRebuildsTheTableInTheNewLayout() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = context.openOrCreateDatabase(UserDbHelper.DB_NAME, Context.MODE_PRIVATE, null);
        old.execSQL("create table " + UserDbHelper.TABLE_NAME + "(_id integer primary key autoincrement,h_username String)");
        old.setVersion(1);
        old.close();
        // Opening the version-1 file through UserDbHelper, constructed here with 2, should run its
        // upgrade.
        SQLiteDatabase db = new UserDbHelper(context, null, 2).getWritableDatabase();
        // The insert names sdk_mem_id, a column the version-1 table lacks, so it succeeds only if
        // the upgrade rebuilt the table. With no assertion, the test can fail only by exception.
        db.execSQL("insert into " + UserDbHelper.TABLE_NAME + "(h_username,sdk_mem_id) values('alice','1')");
        db.close();
    }
}
