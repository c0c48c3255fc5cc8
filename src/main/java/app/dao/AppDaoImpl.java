package app.dao;

import f.t.d_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AppDaoImpl implements AppDao {
    public final d_2 __db;

    /**
     * The AtomicBoolean objects are built and dropped at once; only __db is kept.
     */
    public AppDaoImpl(d_2 __db) {
        this.__db = __db;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
