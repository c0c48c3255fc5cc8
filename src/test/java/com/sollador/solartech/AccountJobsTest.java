/*
 * Drives the app's account flows end to end. Each test starts a fresh local backend and launches
 * the manifest's launcher through AppDriver. It then types into and taps real views, polling with
 * runUntil until the expected screen, dialog or text appears. Assertions check the screen, what
 * the backend's store recorded (sessions, calls, outbox, students) and what the app kept in the
 * SolladorPref preferences. Preferences written before a launch choose the route the launcher
 * takes, so tests write them first and launch after.
 */
package com.sollador.solartech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.sollador.backend.BackendStandIn;
import com.sollador.enterprise.ui.activity.ClassListingActivity;
import com.sollador.enterprise.ui.activity.DashboardActivity;
import com.sollador.enterprise.ui.activity.ForgotPasswordActivity;
import com.sollador.enterprise.ui.activity.IntroActivity;
import com.sollador.enterprise.ui.activity.LoginActivity;
import com.sollador.enterprise.ui.activity.MultiClassLoginActivity;
import com.sollador.enterprise.ui.activity.SignUpActvity;
import com.sollador.enterprise.ui.activity.TaskResultActivity;
import com.sollador.enterprise.ui.activity.TermsConditionWebActivity;
import com.sollador.enterprise.ui.activity.cart.PaymentHistoryActivity;
import com.sollador.enterprise.ui.activity.quiz.QuizResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 9, each run from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Started before and stopped after each test, so store edits such as sessions or app versions
     * never reach the next test.
     */
    private BackendStandIn backend;
    private final AppDriver app = new AppDriver();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() {
        backend = BackendStandIn.start();
        // Registers the manifest's content provider before any activity is launched.
        AppDriver.setUpProviders();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Returns false while nothing is on screen, because top() returns null then.
     */
    private boolean onScreen(Class<? extends Activity> type) {
        return app.top() != null && type.isInstance(app.top());
    }

    private void await(Class<? extends Activity> type) throws Exception {
        // Gives up after 15 s of real time. The failure message names the activity that was
        // actually on top.
        assertTrue("expected " + type.getSimpleName() + " but was " + app.top(), app.runUntil(() -> onScreen(type), 15_000));
    }

    private View dialogView(int id) {
        // Checks only the most recent dialog. Returning null while none is showing lets runUntil
        // poll until it appears.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    }

    /**
     * Sets the text directly, without key events; text watchers still see the change.
     */
    private void type(int id, String text) {
        ((EditText) app.view(id)).setText(text);
    }

    private void tap(int id) {
        // performClick returns true only when a click listener ran, so tapping a view with no
        // listener fails here.
        assertTrue(app.view(id).performClick());
    }

    /**
     * Returns null when the key was never written, which the logout test relies on.
     */
    private String pref(String key) {
        return context.getSharedPreferences("SolladorPref", Context.MODE_PRIVATE).getString(key, null);
    }

    /** From the launcher to the login screen, the intro already seen. */
    private void openLogin() throws Exception {
        // commit writes synchronously, so the flag is stored before the launcher reads it and
        // routes straight to login.
        context.getSharedPreferences(IntroActivity.INTRO_PREF, Context.MODE_PRIVATE).edit().putBoolean("intro_shown", true).commit();
        app.launch(null);
        await(LoginActivity.class);
    }

    /**
     * Fills both fields and taps proceed but does not wait; each caller awaits the outcome it
     * expects.
     */
    private void login(String user, String password) throws Exception {
        openLogin();
        type(R.id.et_username, user);
        type(R.id.et_password, password);
        tap(R.id.bt_proceed);
    }

    @Test
    public void job1And3StartLoadsBrandingAndFirstRunIntroLeadsToLogin() throws Exception {
        // No intro flag is written here, so this launch must show the intro as a first run does.
        app.launch(null);
        await(IntroActivity.class);
        // The organisation details fetched at start must leave this app id and a PRIMARY value in
        // preferences.
        assertEquals("361", pref("C_APP_ID"));
        assertNotNull(pref("PRIMARY"));
        // Two Next taps must reach the page whose start button is visible, and that button leads
        // on to login.
        tap(R.id.btn_next);
        tap(R.id.btn_next);
        assertEquals(View.VISIBLE, app.view(R.id.btn_start).getVisibility());
        tap(R.id.btn_start);
        await(LoginActivity.class);
    }

    @Test
    public void job1StartGoesOnWhenTheOrganisationDetailsFail() throws Exception {
        // The changed org id makes the organisation request fail, and the launcher must still move
        // on to the intro.
        backend.store().org().orgId = "40498";
        app.launch(null);
        await(IntroActivity.class);
    }

    @Test
    public void job1StartRoutesBySessionDeepLinkAndNotification() throws Exception {
        // With an org token but no class token, the deep link leads to class listing, which also
        // stores the link's course code.
        context.getSharedPreferences("SolladorPref", Context.MODE_PRIVATE).edit()
                .putString("ORG_LOGIN_TOKEN", "t").commit();
        app.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/enterprise?courseCode=C42")));
        await(ClassListingActivity.class);
        assertEquals("C42", pref("COURSE_CODE"));

        // With a class token as well, the notification id extra picks the screen: 931 task result,
        // 932 quiz result, 924 payment history, and no extra the dashboard. Each launch puts a new
        // launcher activity over the earlier screens.
        context.getSharedPreferences("SolladorPref", Context.MODE_PRIVATE).edit().putString("CLASS_TOKEN", "c").commit();
        app.launch(new Intent().putExtra("INTENT_NOTIFICATION_ID", "931"));
        await(TaskResultActivity.class);
        app.launch(new Intent().putExtra("INTENT_NOTIFICATION_ID", "932"));
        await(QuizResultActivity.class);
        app.launch(new Intent().putExtra("INTENT_NOTIFICATION_ID", "924"));
        await(PaymentHistoryActivity.class);
        app.launch(null);
        await(DashboardActivity.class);
    }

    private Fragment updateDialog() {
        // Looks up the update dialog by its tag in the top activity's support fragment manager. It
        // is null until the version check has shown the dialog.
        return ((AppCompatActivity) app.top()).getSupportFragmentManager().findFragmentByTag("AppUpdateDialogFragment");
    }

    @Test
    public void job2UpdatePromptForcedOrOptional() throws Exception {
        context.getSharedPreferences("SolladorPref", Context.MODE_PRIVATE).edit()
                .putString("ORG_LOGIN_TOKEN", "t").putString("CLASS_TOKEN", "c").commit();
        // With this version pair the prompt is forced, so its skip text is hidden.
        backend.store().setAppVersion(204, 702);
        app.launch(null);
        assertTrue(app.runUntil(() -> updateDialog() != null, 15_000));
        assertEquals(View.GONE, updateDialog().requireView().findViewById(R.id.tv_skip).getVisibility());

        // This pair makes the prompt optional; skipping it must continue to the dashboard.
        backend.store().setAppVersion(205, 703);
        app.launch(null);
        assertTrue(app.runUntil(() -> updateDialog() != null, 15_000));
        assertTrue(updateDialog().requireView().findViewById(R.id.tv_skip).performClick());
        await(DashboardActivity.class);
    }

    @Test
    public void job4EmptyFieldIsRefusedAndWrongPasswordShowsError() throws Exception {
        // An empty user name must be refused on the device, with no login request reaching the
        // backend.
        login("", "x");
        assertEquals("Please enter your user name", ((TextView) app.view(R.id.tv_login_error)).getText().toString());
        assertFalse(backend.store().wasCalled("POST /api/org-login"));

        type(R.id.et_username, "asha");
        type(R.id.et_password, "wrong");
        tap(R.id.bt_proceed);
        // The backend's rejection text appears in the same error view, and the screen stays on
        // login.
        assertTrue(app.runUntil(() -> "Invalid username or password".equals(((TextView) app.view(R.id.tv_login_error)).getText().toString()), 15_000));
        assertTrue(onScreen(LoginActivity.class));
    }

    @Test
    public void job4And9OneClassLogsInToDashboardWithPagesInStep() throws Exception {
        // A session already open on another device makes the login offer to force that session
        // out.
        backend.store().startSession("asha", "other-device", "203");
        login("asha", "Asha@123");
        assertTrue(app.runUntil(() -> dialogView(R.id.btnForceLogout) != null, 15_000));
        assertTrue(dialogView(R.id.btnForceLogout).performClick());
        await(DashboardActivity.class);
        // After the forced logout only the new session remains, and a class token has been stored.
        assertEquals(1, backend.store().activeSessions("asha").size());
        assertNotNull(pref("CLASS_TOKEN"));

        DashboardActivity dashboard = (DashboardActivity) app.top();
        // Bottom navigation and the view pager stay in step both ways: the account item selects
        // page 2, and page 1 selects the results item.
        dashboard.bottomNavigation.setSelectedItemId(R.id.navAccount);
        assertEquals(2, dashboard.viewPager.getCurrentItem());
        dashboard.viewPager.setCurrentItem(1);
        assertEquals(R.id.navResults, dashboard.bottomNavigation.getSelectedItemId());
    }

    @Test
    public void job5SeveralClassesPickOne() throws Exception {
        // A user with three classes gets the class chooser instead of the dashboard.
        login("ravi", "Ravi@123");
        await(MultiClassLoginActivity.class);
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) app.view(R.id.rvChooseClasses);
        // Waits for three laid-out rows and then checks the adapter count on its own. The second
        // row's arrow picks that class.
        app.runUntil(() -> list.getChildCount() == 3, 5_000);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(list.getChildAt(1).findViewById(R.id.ivArrowNext).performClick());
        await(DashboardActivity.class);
    }

    @Test
    public void job6SignUpWithTermsTakenEmailThenSuccess() throws Exception {
        openLogin();
        tap(R.id.btnRegister);
        await(SignUpActvity.class);
        // The terms link opens its web screen, and finishing that screen must return to the
        // sign-up form.
        tap(R.id.terms_and_condition_text);
        await(TermsConditionWebActivity.class);
        app.top().finish();
        await(SignUpActvity.class);
        type(R.id.et_fullName, "New Student");
        type(R.id.et_email, "asha@example.com");
        type(R.id.et_mobile, "9876543210");
        type(R.id.etPassword, "Secret@12");
        type(R.id.et_confirm_password, "Secret@12");
        // performClick toggles the checkbox; the assertion confirms it ended up checked, not
        // unchecked.
        app.view(R.id.cb_terms_and_conditions).performClick();
        assertTrue(((android.widget.CheckBox) app.view(R.id.cb_terms_and_conditions)).isChecked());
        tap(R.id.bt_signup);
        // The first e-mail is one the backend already holds, so sign-up must show the "already
        // registered" error and stay on the form.
        assertTrue(app.runUntil(() -> ((TextView) app.view(R.id.tv_signup_error)).getText().toString().contains("already registered"), 15_000));

        // Changing only the e-mail and submitting again must succeed. It leads to class listing
        // and leaves the new student in the backend's store.
        type(R.id.et_email, "new@example.com");
        tap(R.id.bt_signup);
        await(ClassListingActivity.class);
        assertNotNull(backend.store().studentByEmail("new@example.com"));
    }

    @Test
    public void job7ForgotPasswordKnownAndUnknownEmail() throws Exception {
        openLogin();
        tap(R.id.tv_forgot_password);
        await(ForgotPasswordActivity.class);
        ((android.widget.Spinner) app.view(R.id.spinner)).setSelection(1);
        // The spinner's second entry is chosen first. The e-mail is then typed into the field that
        // has the et_password id on this screen.
        type(R.id.et_password, "nobody@example.com");
        tap(R.id.bt_proceed);
        // An unknown address is reported only by a toast.
        assertTrue(app.runUntil(() -> "No account was found for this e-mail address".equals(ShadowToast.getTextOfLatestToast()), 15_000));

        type(R.id.et_password, "asha@example.com");
        tap(R.id.bt_proceed);
        assertTrue(app.runUntil(() -> app.top() instanceof LoginActivity, 15_000));
        // A known address returns to login and leaves exactly one message in the backend's outbox.
        assertEquals(1, backend.store().outbox().size());
    }

    @Test
    public void job8LogoutEndsSessionClearsStoreAndReturnsToLogin() throws Exception {
        login("asha", "Asha@123");
        await(DashboardActivity.class);
        DashboardActivity dashboard = (DashboardActivity) app.top();
        // The account page's views are created after the page is selected, so the logout button is
        // polled for before the tap.
        dashboard.bottomNavigation.setSelectedItemId(R.id.navAccount);
        app.runUntil(() -> dashboard.findViewById(R.id.btnLogout) != null, 2_000);
        assertTrue(dashboard.findViewById(R.id.btnLogout).performClick());
        // Logout asks for confirmation in a dialog, and its positive button goes ahead.
        assertTrue(app.runUntil(() -> dialogView(R.id.ivPositive) != null, 5_000));
        assertTrue(dialogView(R.id.ivPositive).performClick());
        await(LoginActivity.class);
        // Logout must end every backend session of the user and remove the class token from
        // preferences.
        assertTrue(backend.store().activeSessions("asha").isEmpty());
        assertEquals(null, pref("CLASS_TOKEN"));
    }
}
