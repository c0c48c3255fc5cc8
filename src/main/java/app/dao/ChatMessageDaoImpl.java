/*
 * Room data access for the chat message table. An insertion adapter maps each message's getters to
 * the six columns of an insert-or-replace statement. A shared delete statement clears the table
 * inside a transaction. Both statements are built on the database handle given to the constructor.
 */
package app.dao;

import com.lanmenex.model.SolladorChatMessage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ChatMessageDaoImpl implements ChatMessageDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfSolladorChatMessage;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ChatMessageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSolladorChatMessage = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL in place of an id of 0, while any other id keeps its
                // value and OR REPLACE overwrites a row whose key conflicts with it.
                return "INSERT OR REPLACE INTO `SolladorChatMessage`(`id`,`message`,`teacher_id`,`owner`,`teacherName`,`created`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object o) {
                SolladorChatMessage value = (SolladorChatMessage) o;
                // Parameter indexes follow the column order in createQuery; null string fields are
                // bound with bindNull because bindString does not accept null.
                stmt.bindLong(1, value.getId());
                if (value.getMessage() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMessage());
                }
                if (value.getTeacherId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTeacherId());
                }
                stmt.bindLong(4, value.getOwner());
                if (value.getTeacherName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTeacherName());
                }
                if (value.getCreated() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCreated());
                }
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM SolladorChatMessage";
                return query;
            }
        };
    }

    public void deleteAll() {
        // acquire hands out the shared compiled statement, so both the success path and the
        // failure path below release it.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        // On failure the transaction ends without being marked successful, the statement is handed back, and the error
        // is rethrown.
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable e) {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
            throw e;
        }
        this.__db.endTransaction();
        // hand the shared statement back
        this.__preparedStmtOfDeleteAll.release(_stmt);
    }
}
