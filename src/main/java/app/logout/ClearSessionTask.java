package app.logout;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sollador.database.SolladorEnterpriseDatabase;

import app.dao.ChatMessageDao;
import app.dao.ChatMessageDaoImpl;
import app.dao.LoginResponseDao;
import app.dao.LoginResponseDaoImpl;
import app.presenter.UserSession;

/**
 * Runs on the executor after a successful server logout. Its reference to the presenter keeps that
 * presenter's context alive until the task ends.
 */
public final class ClearSessionTask implements Runnable {

    public final LogoutPresenterImpl session;

    public ClearSessionTask(LogoutPresenterImpl session) {
        this.session = session;
    }

    // Clears the stored preferences and the cached database tables after a logout.
    @Override
    public void run() {
        // Read through the UserSession type, because context and tag belong to that base class.
        UserSession presenter = session;
        try {
            // commit() writes synchronously, so the "SolladorPref" file is empty before the
            // database tables are cleared. Any key written through this file, including the
            // skip-login flag and logged time, is lost on logout.
            presenter.context.getSharedPreferences("SolladorPref", Context.MODE_PRIVATE).edit().clear().commit();
            SolladorEnterpriseDatabase database = SolladorEnterpriseDatabase.getInstance(presenter.context);
            LoginResponseDao loginResponseDao = database.loginResponseDao();
            LoginResponseDaoImpl loginResponseDaoImpl = (LoginResponseDaoImpl) loginResponseDao;
            loginResponseDaoImpl.deleteAll();
            ChatMessageDao chatMessageDao = database.chatMessageDao();
            loginResponseDaoImpl.deleteAll();
            ((ChatMessageDaoImpl) chatMessageDao).deleteAll();
        } catch (Exception e) {
            // Failures are only logged when both the tag and the message are non-empty. Otherwise
            // the exception is swallowed, and the task gives no signal that clearing stopped
            // partway.
            String tag = presenter.logTag;
            String message = e.getMessage();
            if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(tag)) {
                Log.e(tag, message);
            }
        }
    }
}
