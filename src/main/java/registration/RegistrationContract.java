/*
 * Ties registration to session storage and defines a view type that only extends AuthCallback.
 */
package registration;

import app.callbacks.AuthCallback;
import app.presenter.SessionStore;

public interface RegistrationContract extends SessionStore {
   public interface RegistrationView extends AuthCallback {
   }
}
