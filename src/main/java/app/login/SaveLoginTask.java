/*
 * Replaces the stored login response with a new one in the local database; LoginCallback runs it
 * on a new thread. Getting the DAO and writing are guarded separately, and an exception in either
 * just ends the task, so a failed save stays silent.
 */
package app.login;

import com.lanmenex.model.SolladorLoginResponse;
import com.sollador.database.SolladorEnterpriseDatabase;

import app.presenter.UserSession;
import app.dao.LoginResponseDao;

public final class SaveLoginTask implements Runnable {
    public final LoginPresenter2 presenter;
    public final SolladorLoginResponse response;

    @Override
    public final void run() {
        UserSession userSession = this.presenter;
        SolladorLoginResponse solladorAppUserLoginResponse = this.response;
        LoginResponseDao loginResponseDao;
        try {
            loginResponseDao = SolladorEnterpriseDatabase.getInstance(userSession.context).loginResponseDao();
        } catch (Exception e) {
            return;
        }
        try {
            // deleteAll comes before insert so only this response remains; if insert then fails,
            // the table is left empty.
            loginResponseDao.deleteAll();
            loginResponseDao.insert(solladorAppUserLoginResponse);
        } catch (Exception e) {
            // errors while storing the login response are ignored
        }
    }

    public SaveLoginTask(LoginPresenter2 loginPresenter2, SolladorLoginResponse solladorAppUserLoginResponse) {
        this.presenter = loginPresenter2;
        this.response = solladorAppUserLoginResponse;
    }
}
