/*
 * Process-wide access point to the Room database. getInstance builds it lazily on the first call,
 * and every caller afterwards shares that same instance and its DAOs.
 */
package com.sollador.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.dao.ChatMessageDao;
import app.dao.LoginResponseDao;
import app.dao.TaskSaveDao;

/**
 * The app's Room database: the stored login response and the chat messages. Its implementation,
 * SolladorEnterpriseDatabase_Impl, hands out the DAO implementations in app.dao.
 */
public abstract class SolladorEnterpriseDatabase extends RoomDatabase {

    public static final String NAME = "sollador_enterprise.db";

    /**
     * Declared volatile so that a thread seeing a non-null value in the double-checked lock also
     * sees a fully built database.
     */
    private static volatile SolladorEnterpriseDatabase instance;

    public static SolladorEnterpriseDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (SolladorEnterpriseDatabase.class) {
                if (instance == null) {
                    // The application context is used so the singleton does not keep a passed-in
                    // Activity alive.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            SolladorEnterpriseDatabase.class, NAME).build();
                }
            }
        }
        return instance;
    }

    public abstract LoginResponseDao loginResponseDao();

    public abstract ChatMessageDao chatMessageDao();

    public abstract TaskSaveDao taskSaveDao();
}
