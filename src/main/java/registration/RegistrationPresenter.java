/*
 * Registration presenter that adds nothing to UserSession; RegistrationCallback reads its context,
 * log tag and checkResponse.
 */
package registration;

import android.content.Context;

import app.presenter.UserSession;

public class RegistrationPresenter extends UserSession implements RegistrationContract {
   public RegistrationPresenter(Context context) {
      super(context);
   }
}
