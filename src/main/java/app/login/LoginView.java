package app.login;

import com.sollador.cloud.responsemodel.SolladorAppGetAssignedClasses;

import app.callbacks.AuthCallback;

import java.util.ArrayList;

/**
 * Callbacks for the screen that starts a login and then shows the classes assigned to the user.
 */
public interface LoginView extends AuthCallback {
    void hideProgress();

    void onLoginSuccess();

    void showAssignedClasses(ArrayList<SolladorAppGetAssignedClasses> arrayList, String str);

    void showClassList(ArrayList<SolladorAppGetAssignedClasses> arrayList, String str);

    void showMessage(String str);

    void showProgress();
}
