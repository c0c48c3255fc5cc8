package app.login;

import com.sollador.cloud.responsemodel.SolladorAppGetAssignedClasses;

import app.callbacks.AuthCallback;

import java.util.ArrayList;

/**
 * Callbacks for the screen that starts a login and then shows the classes assigned to the user.
 */
public interface LoginView extends AuthCallback {
    /**
     * The class login has succeeded (the class token is stored); the screen moves on.
     */
    void hideProgress();

    /**
     * Loading the assigned classes failed.
     */
    void onLoginSuccess();

    /**
     * The assigned classes, from LoginPresenter.handleClassesLoaded.
     */
    void showAssignedClasses(ArrayList<SolladorAppGetAssignedClasses> arrayList, String str);

    /**
     * The assigned classes, from LoginPresenter.loadClassNames.
     */
    void showClassList(ArrayList<SolladorAppGetAssignedClasses> arrayList, String str);

    /**
     * The class login failed, with the message to show.
     */
    void showMessage(String str);

    void showProgress();
}
