/*
 * Room data access for the stored login response. An insert-or-replace adapter maps the response's
 * public fields to seven columns, and a shared delete statement clears the table. deleteAll and
 * insert each open their own transaction on the same database handle, so a deleteAll followed by
 * insert runs as two separate transactions.
 */
package app.dao;

import com.lanmenex.model.SolladorLoginResponse;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LoginResponseDaoImpl implements LoginResponseDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfSolladorLoginResponse;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public LoginResponseDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSolladorLoginResponse = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // Unlike the chat message query, id is bound as given with no nullif, so an id of
                // 0 is stored as 0; OR REPLACE overwrites any row whose key conflicts with the new
                // one.
                return "INSERT OR REPLACE INTO `SolladorLoginResponse`(`id`,`accessToken`,`expireIn`,`tokenType`,`scope`,`refreshToken`,`firstName`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object o) {
                SolladorLoginResponse value = (SolladorLoginResponse) o;
                // Binding order matches the column list in createQuery; each null string field
                // goes in as SQL NULL through bindNull.
                stmt.bindLong(1, value.id);
                if (value.accessToken == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.accessToken);
                }
                if (value.expireIn == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.expireIn);
                }
                if (value.tokenType == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.tokenType);
                }
                if (value.scope == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.scope);
                }
                if (value.refreshToken == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.refreshToken);
                }
                if (value.firstName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.firstName);
                }
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM SolladorLoginResponse";
                return query;
            }
        };
    }

    /**
     * Same pattern as ChatMessageDaoImpl.deleteAll: the transaction is marked successful only after the delete succeeds, and endTransaction
     * always closes the transaction.
     */
    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable e) {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
            throw e;
        }
        // endTransaction commits here because setTransactionSuccessful ran; on the catch path it
        // runs without that mark, so the delete is rolled back.
        this.__db.endTransaction();
        // hand the shared statement back
        this.__preparedStmtOfDeleteAll.release(_stmt);
    }

    @Override
    public void insert(SolladorLoginResponse value) {
        // The finally block ends the transaction whether or not setTransactionSuccessful was
        // reached, so a failed insert is rolled back and its exception still propagates.
        this.__db.beginTransaction();
        try {
            // The adapter acquires its own statement, fills it through bind above, executes the
            // insert and releases the statement.
            this.__insertionAdapterOfSolladorLoginResponse.insert(value);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
