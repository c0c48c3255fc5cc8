/*
 * Runs the Room database's login and chat DAOs against Robolectric's SQLite and counts rows with
 * raw queries. All database work happens on a worker thread. Any failure there is kept and
 * rethrown on the test thread after join, because an exception on another thread would not fail
 * the test by itself.
 */
package com.sollador.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.lanmenex.model.SolladorLoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dao.ChatMessageDaoImpl;
import app.dao.LoginResponseDao;

/** The stored login is replaced, not added to, and logout's deleteAll empties the tables. */
@RunWith(RobolectricTestRunner.class)
public class SolladorEnterpriseDatabaseTest {

    /**
     * COUNT(*) always yields exactly one row, so moveToFirst cannot miss. The table name is pasted
     * into the SQL, so callers must pass a literal table name.
     */
    private static int rows(SolladorEnterpriseDatabase db, String table) {
        try (Cursor c = db.query("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * Reads the accessToken of the first row; it is used only where exactly one login row exists.
     */
    private static String storedToken(SolladorEnterpriseDatabase db) {
        try (Cursor c = db.query("SELECT accessToken FROM SolladorLoginResponse", null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    @Test
    public void loginRowIsReplacedAndCleared() throws Exception {
        SolladorEnterpriseDatabase db = SolladorEnterpriseDatabase.getInstance(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda hand its failure back, and join makes that write
        // visible to this thread.
        Throwable[] failure = new Throwable[1];
        // Room refuses work on the main thread; the app does it on worker threads too.
        Thread worker = new Thread(() -> {
            try {
                LoginResponseDao dao = db.loginResponseDao();
                SolladorLoginResponse first = new SolladorLoginResponse();
                first.accessToken = "a";
                dao.insert(first);
                SolladorLoginResponse second = new SolladorLoginResponse();
                second.accessToken = "b";
                dao.insert(second);
                // Two inserts must leave a single row holding the later token "b", so the second
                // insert replaces the first.
                assertEquals(1, rows(db, "SolladorLoginResponse"));
                assertEquals("b", storedToken(db));

                // Written with raw SQL on the open helper, bypassing the chat DAO, so the chat
                // table has a row for deleteAll to remove.
                db.getOpenHelper().getWritableDatabase().execSQL(
                        "INSERT INTO SolladorChatMessage(message, owner) VALUES (?, ?)", new Object[]{"hi", 1});
                // Clears both tables as logout does. The chat DAO's deleteAll is reached through a
                // cast to ChatMessageDaoImpl, so the test depends on that cast succeeding.
                dao.deleteAll();
                ((ChatMessageDaoImpl) db.chatMessageDao()).deleteAll();
                assertEquals(0, rows(db, "SolladorLoginResponse"));
                assertEquals(0, rows(db, "SolladorChatMessage"));
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        worker.start();
        worker.join();
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }
}
