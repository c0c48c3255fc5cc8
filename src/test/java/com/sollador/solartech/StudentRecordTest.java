/*
 * Checks, against BackendStandIn, three things that the launcher's screens share. Feature switches
 * fetched at login change what the class list shows. The dashboard loads the student record and
 * copies its fields into the SolladorPref preferences. The exam login stores a token on success
 * and leaves none on a wrong password. Each test gets a fresh backend in startBackend and stops it
 * in stopBackend, and login drives the real login screen until the expected landing activity is on
 * top.
 */
package com.sollador.solartech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.model.SolladorSubjects;
import com.sollador.backend.BackendStandIn;
import com.sollador.cloud.SolladorExamCloudClient;
import com.sollador.cloud.contract.user.SolladorCloudUserManager;
import com.sollador.cloud.requestmodel.user.SolladorAppUserLoginRequest;
import com.sollador.cloud.responsemodel.quiz.SolladorExamAuthRes;
import com.sollador.enterprise.ui.activity.DashboardActivity;
import com.sollador.enterprise.ui.activity.IntroActivity;
import com.sollador.enterprise.ui.activity.LoginActivity;
import com.sollador.enterprise.ui.activity.MultiClassLoginActivity;

import app.error.HttpError;
import app.exam.quiz.QuizDataSource;
import app.exam.quiz.QuizLoginCallback;
import app.exam.quiz.QuizSelectionView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Shared parts from the launcher: feature switches, the student record, the exam login. */
@RunWith(RobolectricTestRunner.class)
public class StudentRecordTest {

    /**
     * A new instance is started before each test and stopped after it.
     */
    private BackendStandIn backend;
    private final AppDriver app = new AppDriver();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The preference file the assertions read back; the feature test clears it between its two
     * logins.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("SolladorPref", Context.MODE_PRIVATE);

    @Before
    public void startBackend() {
        backend = BackendStandIn.start();
        AppDriver.setUpProviders();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private <T extends Activity> T login(String user, String password, Class<T> landing) throws Exception {
        // Marking the intro as seen makes the launch go straight to LoginActivity; commit writes
        // synchronously, so the flag is stored before launch.
        context.getSharedPreferences(IntroActivity.INTRO_PREF, Context.MODE_PRIVATE).edit().putBoolean("intro_shown", true).commit();
        app.launch(null);
        assertTrue(app.runUntil(() -> app.top() instanceof LoginActivity, 15_000));
        ((EditText) app.top().findViewById(R.id.et_username)).setText(user);
        ((EditText) app.top().findViewById(R.id.et_password)).setText(password);
        // performClick returns true only when a click listener ran, so this also checks that the
        // button is wired.
        assertTrue(app.top().findViewById(R.id.bt_proceed).performClick());
        // The landing class is a parameter because users land on different screens: one with
        // several classes goes to MultiClassLoginActivity, the other to DashboardActivity.
        assertTrue("expected " + landing.getSimpleName() + " but was " + app.top(), app.runUntil(() -> landing.isInstance(app.top()), 15_000));
        return landing.cast(app.top());
    }

    /** The access label of ravi's first class row (classAccessTypeFlag, feature 1021). */
    private int accessLabel() throws Exception {
        RecyclerView list = app.top().findViewById(R.id.rvChooseClasses);
        // Waits until all three class rows are laid out, so getChildAt(0) is not null.
        assertTrue(app.runUntil(() -> list.getChildCount() == 3, 5_000));
        // Returns VISIBLE or GONE, which the feature test compares for the switch on and off.
        return list.getChildAt(0).findViewById(R.id.tv_package_Des).getVisibility();
    }

    @Test
    public void featuresStoredAtLoginSwitchBranchOnAndOff() throws Exception {
        login("ravi", "Ravi@123", MultiClassLoginActivity.class);
        assertEquals(View.VISIBLE, accessLabel());

        // Changing the store alone is not enough: clearing the preferences and ending the user's
        // sessions makes the second login start without the earlier stored state.
        backend.store().setFeatureState("1021", "0");
        prefs.edit().clear().commit();
        backend.store().endSessions("ravi", null);
        login("ravi", "Ravi@123", MultiClassLoginActivity.class);
        assertEquals(View.GONE, accessLabel());
    }

    @Test
    public void dashboardLoadsStudentRecordWithSubjectsAndProgressCardSettings() throws Exception {
        DashboardActivity dashboard = login("asha", "Asha@123", DashboardActivity.class);
        // studentDetails is filled in after the record request returns, so the test waits for it
        // before reading any field.
        assertTrue(app.runUntil(() -> dashboard.studentDetails != null, 15_000));
        // Confirms the record came from the student request and not from stored data.
        assertTrue(backend.store().wasCalled("GET /api/student"));
        assertEquals("Class 10 Science", dashboard.studentDetails.getClassName());
        List<SolladorSubjects> subjects = dashboard.subjects;
        assertEquals(3, subjects.size());
        // The third subject's teacher name is expected to stay null rather than be filled in.
        assertNull(subjects.get(2).getTeacherName());
        // The record's name, division and class-in-charge fields are also expected in the
        // preferences.
        assertEquals("Asha Menon", prefs.getString("student_name", null));
        assertEquals("Batch A 2025", prefs.getString("student_division", null));
        assertEquals("Lakshmi Iyer", prefs.getString("student_class_in_charge_name", null));
        assertEquals("lakshmi.iyer@example.com", prefs.getString("student_class_in_charge_email", null));
    }

    /** Records what the exam login tells its view. */
    private static final class LoginOutcome implements QuizSelectionView {
        /**
         * Boolean rather than boolean, so null means no outcome yet: onLoginSuccess sets true,
         * showLoginError and showSelectionMessage set false, and the tests wait for non-null
         * before checking the value.
         */
        Boolean success;

        @Override public void onLoginSuccess() { success = true; }
        @Override public void showLoginError() { success = false; }
        @Override public void showSelectionList(List<com.sollador.cloud.responsemodel.payments.SolladorQuiz> q, int o, int t) { }
        @Override public void showSelectionError(String m) { }
        @Override public void showSelectionCategories(List<com.sollador.cloud.responsemodel.quiz.SolladorQuizCategoryRes> c, int o, int t) { }
        @Override public void showSelectionMessage(String m) { success = false; }
        @Override public void onSuccess(String m) { }
        @Override public void onError(int c, String m) { }
        @Override public void onFailure(HttpError e) { }
        @Override public void onFinished() { }
        @Override public void onTokenSaved(String m, Boolean a) { }
    }

    @Test
    public void examLoginStoresTokenAndWrongPasswordIsRefused() throws Exception {
        DashboardActivity dashboard = login("asha", "Asha@123", DashboardActivity.class);
        QuizDataSource quiz = new QuizDataSource(dashboard);
        LoginOutcome outcome = new LoginOutcome();
        // The result of the exam login reaches outcome through onLoginSuccess or showLoginError.
        quiz.loadQuizSelection(outcome);
        assertTrue(app.runUntil(() -> outcome.success != null, 15_000));
        assertTrue(outcome.success);
        String token = prefs.getString("access_token_exam", null);
        assertNotNull(token);
        // The stored token maps back to the logged-in student's session, so the token belongs to
        // this user.
        assertEquals("5001", backend.store().sessionForExamToken(token).studentId);

        // The token is removed first, so the final null check proves that the refused login stored
        // nothing.
        prefs.edit().remove("access_token_exam").commit();
        // Built from JSON so that its fields are set the same way a parsed reply would set them.
        SolladorExamAuthRes engine = new com.google.gson.Gson().fromJson(
                "{\"username\":\"asha\",\"client_id\":\"sollador-exam-engine\",\"content_app_id\":\"370\",\"content_app_name\":\"SolarExams\"}",
                SolladorExamAuthRes.class);
        SolladorAppUserLoginRequest wrong = new SolladorAppUserLoginRequest();
        wrong.userName = "asha";
        // The password is one the backend refuses, while the other fields are those of an
        // exam-engine login, so only the password decides the outcome.
        wrong.password = "370SolarExams@27";
        wrong.type = "26";
        wrong.clientId = "sollador-exam-engine";
        wrong.clientSecret = "370+SolarExams";
        wrong.contentAppId = "370";
        LoginOutcome refused = new LoginOutcome();
        // Sends the request straight through the client and hands the reply to QuizLoginCallback,
        // which must report a refusal to the view and store no token.
        SolladorExamCloudClient.getClient(null).create(SolladorCloudUserManager.class).doLogin(wrong)
                .enqueue(new QuizLoginCallback(refused, quiz, engine));
        assertTrue(app.runUntil(() -> refused.success != null, 15_000));
        assertFalse(refused.success);
        assertNull(prefs.getString("access_token_exam", null));
    }
}
