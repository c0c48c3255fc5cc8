package app.dao;

import com.lanmenex.model.SolladorChatMessage;

import f.t.b;
import f.t.d_2;
import f.t.g_2;
import f.v.a.f.e_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ChatMessageDaoImpl implements ChatMessageDao {
    public final d_2 __db;

    public final b __insertionAdapterOfSolladorChatMessage;

    public final g_2 __preparedStmtOfDeleteAll;

    public ChatMessageDaoImpl(d_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfSolladorChatMessage = new b(__db) {
            @Override
            public String c() {
                // nullif(?, 0) turns an id of 0 into NULL so the database assigns one; INSERT OR
                // REPLACE overwrites a row with an existing id.
                return "INSERT OR REPLACE INTO `SolladorChatMessage`(`id`,`message`,`teacher_id`,`owner`,`teacherName`,`created`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void e(e_2 stmt, Object o) {
                // Binding indexes start at 1 and follow the column order of the insert; null
                // strings bind as SQL NULL.
                SolladorChatMessage value = (SolladorChatMessage) o;
                stmt.b.bindLong(1, value.getId());
                if (value.getMessage() == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, value.getMessage());
                }
                if (value.getTeacherId() == null) {
                    stmt.b.bindNull(3);
                } else {
                    stmt.b.bindString(3, value.getTeacherId());
                }
                stmt.b.bindLong(4, value.getOwner());
                if (value.getTeacherName() == null) {
                    stmt.b.bindNull(5);
                } else {
                    stmt.b.bindString(5, value.getTeacherName());
                }
                if (value.getCreated() == null) {
                    stmt.b.bindNull(6);
                } else {
                    stmt.b.bindString(6, value.getCreated());
                }
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new g_2(__db) {
            @Override
            public String c() {
                final String query = "DELETE FROM SolladorChatMessage";
                return query;
            }
        };
    }

    public void deleteAll() {
        // Takes the shared delete statement before the transaction opens.
        final e_2 _stmt = this.__preparedStmtOfDeleteAll.a();
        this.__db.b();
        // On failure the transaction ends without h, the statement is handed back, and the error
        // is rethrown.
        try {
            _stmt.a();
            this.__db.h();
        } catch (Throwable e) {
            this.__db.e();
            this.__preparedStmtOfDeleteAll.d(_stmt);
            throw e;
        }
        this.__db.e();
        // hand the shared statement back if it is the cached one
        final g_2 statement = this.__preparedStmtOfDeleteAll;
        if (_stmt == statement.c) {
            statement.a.set(false);
        }
    }
}
