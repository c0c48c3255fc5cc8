package com.sollador.solartech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.sollador.backend.BackendStandIn;
import com.sollador.enterprise.ui.activity.ChangePasswordActivity;
import com.sollador.enterprise.ui.activity.DashboardActivity;
import com.sollador.enterprise.ui.activity.IntroActivity;
import com.sollador.enterprise.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 17 to 20 (profile), each run from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    private BackendStandIn backend;
    private final AppDriver app = new AppDriver();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() {
        backend = BackendStandIn.start();
        AppDriver.setUpProviders();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private void await(Class<? extends Activity> type) throws Exception {
        assertTrue("expected " + type.getSimpleName() + " but was " + app.top(),
                app.runUntil(() -> type.isInstance(app.top()), 15_000));
    }

    private boolean toastIs(int text) {
        return context.getString(text).equals(ShadowToast.getTextOfLatestToast());
    }

    private View view(int id) {
        return app.top().findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private void tap(int id) {
        assertTrue(view(id).performClick());
    }

    private void login(String user, String password) throws Exception {
        context.getSharedPreferences(IntroActivity.INTRO_PREF, Context.MODE_PRIVATE).edit().putBoolean("intro_shown", true).commit();
        app.launch(null);
        await(LoginActivity.class);
        type(R.id.et_username, user);
        type(R.id.et_password, password);
        tap(R.id.bt_proceed);
        await(DashboardActivity.class);
    }

    /** From the dashboard's account page, the entry with this id. */
    private void openAccountEntry(int id) throws Exception {
        DashboardActivity dashboard = (DashboardActivity) app.top();
        dashboard.bottomNavigation.setSelectedItemId(R.id.navAccount);
        assertTrue(app.runUntil(() -> dashboard.findViewById(id) != null, 5_000));
        assertTrue(dashboard.findViewById(id).performClick());
    }

    private void changePassword(String old, String password, String confirm) {
        type(R.id.etOldpassword, old);
        type(R.id.etNewpassword, password);
        type(R.id.etConfirmpassword, confirm);
        tap(R.id.btnSubmit);
    }

    private CharSequence error(int id) {
        return ((EditText) view(id)).getError();
    }

    @Test
    public void job20ChangedPasswordWorksAtTheNextLogin() throws Exception {
        login("asha", "Asha@123");
        openAccountEntry(R.id.btnChangePassword);
        await(ChangePasswordActivity.class);
        changePassword("Asha@123", "Asha@456", "Asha@456");
        assertTrue(app.runUntil(() -> toastIs(R.string.msg_password_changed), 15_000));
        await(DashboardActivity.class);

        openAccountEntry(R.id.btnLogout);
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ivPositive) != null, 5_000));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ivPositive).performClick());
        await(LoginActivity.class);
        type(R.id.et_username, "asha");
        type(R.id.et_password, "Asha@456");
        tap(R.id.bt_proceed);
        await(DashboardActivity.class);
    }

    @Test
    public void job20FormCodesSendNothingAndWrongCurrentPasswordIsRefused() throws Exception {
        login("asha", "Asha@123");
        openAccountEntry(R.id.btnChangePassword);
        await(ChangePasswordActivity.class);
        String invalid = context.getString(R.string.err_invalidPassword);

        changePassword("", "Asha@456", "Asha@456");
        assertEquals(invalid, error(R.id.etOldpassword).toString());
        changePassword("Asha@123", "", "");
        assertEquals(invalid, error(R.id.etNewpassword).toString());
        changePassword("Asha@123", "Asha@456", "");
        assertEquals(invalid, error(R.id.etConfirmpassword).toString());
        changePassword("Asha@123", "Asha@456", "Asha@789");
        assertEquals(context.getString(R.string.err_passwordMismatch), error(R.id.etConfirmpassword).toString());
        assertFalse(backend.store().wasCalled("POST /api/change-password"));

        changePassword("Wrong@123", "Asha@456", "Asha@456");
        assertTrue(app.runUntil(() -> toastIs(R.string.msg_password_not_changed), 15_000));
        assertTrue(app.top() instanceof ChangePasswordActivity);
        assertEquals("Asha@123", backend.store().student("asha").password);
    }
}
