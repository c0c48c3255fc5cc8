/*
 * Decides where the splash screen goes from two presenter flags: whether an org login token exists
 * and whether a class token exists. A logged-in user with no class goes to class listing, and a
 * user with neither token goes to intro or login. The remaining non-null pairs keep the splash
 * screen and show its loader.
 */
package app.ui.common;

import android.content.Intent;
import android.text.TextUtils;

import com.sollador.enterprise.ui.activity.ClassListingActivity;
import com.sollador.enterprise.ui.activity.IntroActivity;
import com.sollador.enterprise.ui.activity.LoginActivity;
import com.sollador.enterprise.ui.activity.SplashScreenActivity;

import app.lms.LmsView;

import java.util.Objects;

public final class SplashNavigationRunnable
  implements Runnable
{
  public final SplashScreenActivity activity;

  public SplashNavigationRunnable(SplashScreenActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    Boolean no = Boolean.FALSE;
    LmsView lmsView = activity.presenter;
    Boolean classSelected = null;
    Boolean loggedIn;
    if (lmsView == null) {
      loggedIn = null;
    } else {
      loggedIn = lmsView.hasOrgLoginToken();
    }
    LmsView currentLmsView = activity.presenter;
    if (currentLmsView != null) {
      classSelected = currentLmsView.hasClassToken();
    }
    Boolean yes = Boolean.TRUE;
    // When both flags are true every branch is skipped and the code ends at showLoading.
    if (!Objects.equals(loggedIn, yes) || !Objects.equals(classSelected, yes)) {
      if (Objects.equals(loggedIn, yes) && Objects.equals(classSelected, no)) {
        Intent intent = new Intent(activity, ClassListingActivity.class);
        // The extra sets INTENT_IS_NEED_LOGOUT to true; finishAffinity then closes the splash and
        // every activity below it in the task.
        intent.putExtra("INTENT_IS_NEED_LOGOUT", true);
        activity.startActivity(intent);
        activity.finishAffinity();
        return;
      }
      // A class token with no login token makes this false, and that pair also reaches
      // showLoading.
      if (!Objects.equals(loggedIn, no) || !Objects.equals(classSelected, yes)) {
        // Only both false goes to login, through the intro on the first run; any pair involving
        // null returns without navigating.
        if (Objects.equals(loggedIn, no) && Objects.equals(classSelected, no)) {
          String notificationId = activity.notificationId;
          Intent intent = new Intent(activity, IntroActivity.isIntroShown(activity) ? LoginActivity.class : IntroActivity.class);
          // A notification id is passed on only when it is non-empty.
          if (!TextUtils.isEmpty(notificationId)) {
            intent.putExtra("INTENT_NOTIFICATION_ID", notificationId);
          }
          activity.startActivity(intent);
          activity.finish();
        }
        return;
      }
    }
    activity.showLoading();
  }
}
