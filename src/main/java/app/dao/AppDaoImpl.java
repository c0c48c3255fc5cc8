/*
 * Room DAO implementation that declares no queries, so it only keeps the database handle passed to
 * the constructor.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AppDaoImpl implements AppDao {
    public final RoomDatabase __db;

    public AppDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
