package app.dao;

import com.lanmenex.model.SolladorLoginResponse;

import f.t.b;
import f.t.d_2;
import f.t.g_2;
import f.v.a.f.e_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LoginResponseDaoImpl implements LoginResponseDao {
    public final d_2 __db;

    public final b __insertionAdapterOfSolladorLoginResponse;

    public final g_2 __preparedStmtOfDeleteAll;

    public LoginResponseDaoImpl(d_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfSolladorLoginResponse = new b(__db) {
            @Override
            public String c() {
                // Unlike the chat insert, id is bound as given, so 0 is stored as 0 and replaces
                // any row with that id.
                return "INSERT OR REPLACE INTO `SolladorLoginResponse`(`id`,`accessToken`,`expireIn`,`tokenType`,`scope`,`refreshToken`,`firstName`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void e(e_2 stmt, Object o) {
                // Seven columns bound in insert order starting at 1; each null string field binds
                // as SQL NULL.
                SolladorLoginResponse value = (SolladorLoginResponse) o;
                stmt.b.bindLong(1, value.id);
                if (value.accessToken == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, value.accessToken);
                }
                if (value.expireIn == null) {
                    stmt.b.bindNull(3);
                } else {
                    stmt.b.bindString(3, value.expireIn);
                }
                if (value.tokenType == null) {
                    stmt.b.bindNull(4);
                } else {
                    stmt.b.bindString(4, value.tokenType);
                }
                if (value.scope == null) {
                    stmt.b.bindNull(5);
                } else {
                    stmt.b.bindString(5, value.scope);
                }
                if (value.refreshToken == null) {
                    stmt.b.bindNull(6);
                } else {
                    stmt.b.bindString(6, value.refreshToken);
                }
                if (value.firstName == null) {
                    stmt.b.bindNull(7);
                } else {
                    stmt.b.bindString(7, value.firstName);
                }
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new g_2(__db) {
            @Override
            public String c() {
                final String query = "DELETE FROM SolladorLoginResponse";
                return query;
            }
        };
    }

    /**
     * Same pattern as ChatMessageDaoImpl.deleteAll: h runs only after the delete succeeds, and e
     * always closes the transaction.
     */
    public void deleteAll() {
        final e_2 _stmt = this.__preparedStmtOfDeleteAll.a();
        this.__db.b();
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
