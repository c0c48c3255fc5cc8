package app.login;

import com.sollador.cloud.responsemodel.SolladorAppUserLoginResponse;
import com.sollador.database.SolladorEnterpriseDatabase;

import app.presenter.UserSession;
import app.dao.LoginResponseDao;

/**
 * Runnable that replaces the stored login response with the latest one; it does database work, so
 * it is started on its own thread rather than run on the caller's.
 */
public final class SaveLoginTask implements Runnable {
    public final LoginPresenter2 presenter;
    public final SolladorAppUserLoginResponse response;

    @Override
    public final void run() {
        UserSession userSession = this.presenter;
        SolladorAppUserLoginResponse solladorAppUserLoginResponse = this.response;
        LoginResponseDao loginResponseDao;
        try {
            // If the database or its DAO cannot be obtained, the task ends without storing
            // anything.
            loginResponseDao = SolladorEnterpriseDatabase.getInstance(userSession.context).loginResponseDao();
        } catch (Exception e) {
            return;
        }
        try {
            // Delete before insert so at most one login response is kept after a successful run;
            // if the insert fails, the table stays empty.
            loginResponseDao.deleteAll();
            loginResponseDao.insert(solladorAppUserLoginResponse);
        } catch (Exception e) {
            // errors while storing the login response are ignored
        }
    }

    public SaveLoginTask(LoginPresenter2 loginPresenter2, SolladorAppUserLoginResponse solladorAppUserLoginResponse) {
        this.presenter = loginPresenter2;
        this.response = solladorAppUserLoginResponse;
    }
}
