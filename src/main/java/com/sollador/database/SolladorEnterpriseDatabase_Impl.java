/*
 * Room's implementation class: createOpenHelper creates the three tables at schema version 1, the
 * invalidation tracker watches the same three table names, and clearAllTables empties them in one
 * transaction. Each DAO accessor builds its implementation on first use and caches it.
 */
package com.sollador.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.ChatMessageDao;
import app.dao.ChatMessageDaoImpl;
import app.dao.LoginResponseDao;
import app.dao.LoginResponseDaoImpl;
import app.dao.TaskSaveDao;
import app.dao.TaskSaveDaoImpl;

/**
 * The implementation Room.databaseBuilder looks up: the schema of the two tables that the DAO
 * implementations in app.dao write, and one DAO of each kind.
 */
public final class SolladorEnterpriseDatabase_Impl extends SolladorEnterpriseDatabase {

    private volatile LoginResponseDao loginResponseDao;
    private volatile ChatMessageDao chatMessageDao;
    private volatile TaskSaveDao taskSaveDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // onCreate runs only when the database file is first created, so a changed CREATE
        // statement does not alter the tables of an existing install.
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // The login table's id has no AUTOINCREMENT, so its value comes from the row being
                // saved, while chat ids below are generated.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SolladorLoginResponse` (`id` INTEGER NOT NULL, `accessToken` TEXT, `expireIn` TEXT, `tokenType` TEXT, `scope` TEXT, `refreshToken` TEXT, `firstName` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `SolladorChatMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT, `teacher_id` TEXT, `owner` INTEGER NOT NULL, `teacherName` TEXT, `created` TEXT)");
                // Saved task drafts are keyed by activity_id, which allows one row per activity.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SolladorTaskSave` (`activity_id` INTEGER PRIMARY KEY NOT NULL, `write_text` TEXT, `attachement_link` TEXT)");
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // The helper is built from Room's configuration, so the file name is the NAME passed to
        // the builder.
        return configuration.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                        .name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These names must match the tables the DAOs query, or observers would not be told of
        // changes.
        return new InvalidationTracker(this, "SolladorLoginResponse", "SolladorChatMessage",
                "SolladorTaskSave");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // The three deletes commit together; if one throws, endTransaction runs without
        // setTransactionSuccessful and all of them roll back.
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `SolladorLoginResponse`");
            db.execSQL("DELETE FROM `SolladorChatMessage`");
            db.execSQL("DELETE FROM `SolladorTaskSave`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public LoginResponseDao loginResponseDao() {
        // The DAO is built on the first call and kept in the volatile field, so later calls return
        // the same object.
        if (loginResponseDao == null) {
            loginResponseDao = new LoginResponseDaoImpl(this);
        }
        return loginResponseDao;
    }

    @Override
    public ChatMessageDao chatMessageDao() {
        if (chatMessageDao == null) {
            chatMessageDao = new ChatMessageDaoImpl(this);
        }
        return chatMessageDao;
    }

    @Override
    public TaskSaveDao taskSaveDao() {
        if (taskSaveDao == null) {
            taskSaveDao = new TaskSaveDaoImpl(this);
        }
        return taskSaveDao;
    }
}
