package com.sollador.solartech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sollador.backend.BackendStandIn;
import com.sollador.enterprise.ui.activity.DashboardActivity;
import com.sollador.enterprise.ui.activity.IntroActivity;
import com.sollador.enterprise.ui.activity.LoginActivity;
import com.sollador.enterprise.ui.activity.TaskListActivity;
import com.sollador.enterprise.ui.activity.TaskResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 26 to 32 (exams and assigned tasks), each run from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {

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

    private View view(int id) {
        return app.top().findViewById(id);
    }

    private void tap(int id) {
        assertTrue(view(id).performClick());
    }

    private List<String> texts() {
        return AppDriver.visibleText(app.top());
    }

    private boolean shows(String text) {
        return texts().stream().anyMatch(t -> t.contains(text));
    }

    private void awaitText(String text) throws Exception {
        assertTrue("expected \"" + text + "\" in " + texts(), app.runUntil(() -> shows(text), 15_000));
    }

    private RecyclerView list(int id) {
        return (RecyclerView) view(id);
    }

    /** Taps row i of the list once it has at least i + 1 rows on screen. */
    private void tapRow(int listId, int i) throws Exception {
        assertTrue(app.runUntil(() -> list(listId) != null && list(listId).getChildCount() > i, 15_000));
        assertTrue(list(listId).getChildAt(i).performClick());
    }

    private DialogFragment dialog(Class<? extends DialogFragment> type) {
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (DialogFragment) f;
            }
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return (DialogFragment) child;
                }
            }
        }
        return null;
    }

    private DashboardActivity loginAsAsha() throws Exception {
        context.getSharedPreferences(IntroActivity.INTRO_PREF, Context.MODE_PRIVATE).edit().putBoolean("intro_shown", true).commit();
        app.launch(null);
        await(LoginActivity.class);
        ((EditText) view(R.id.et_username)).setText("asha");
        ((EditText) view(R.id.et_password)).setText("Asha@123");
        tap(R.id.bt_proceed);
        await(DashboardActivity.class);
        return (DashboardActivity) app.top();
    }

    /** The results page's entry to the open tasks. */
    private void openTasks() throws Exception {
        DashboardActivity dashboard = loginAsAsha();
        dashboard.bottomNavigation.setSelectedItemId(R.id.navResults);
        assertTrue(app.runUntil(() -> dashboard.findViewById(R.id.btnOpenTasks) != null, 5_000));
        assertTrue(dashboard.findViewById(R.id.btnOpenTasks).performClick());
        await(TaskListActivity.class);
    }

    private JsonObject task(String studentActivityId) {
        return backend.store().tasks().stream()
                .filter(t -> studentActivityId.equals(t.get("student_activity_id").getAsString())).findFirst().get();
    }

    // ---------------------------------------------------------------------------------------
    // 30-32: assigned tasks
    // ---------------------------------------------------------------------------------------

    @Test
    public void job30OpenAndCompletedTaskListsByType() throws Exception {
        openTasks();
        // no type chosen yet: assignments
        awaitText("Draw the ray diagram of a concave mirror");
        assertTrue(shows("Draw the magnetic field of a bar magnet"));
        assertFalse(shows("Solve exercise 4.2"));
        tap(R.id.tvActivity);
        assertTrue(app.runUntil(() -> dialog(app.ui.dialog.AssignmentTypeDialog.class) != null, 5_000));
        View sheet = dialog(app.ui.dialog.AssignmentTypeDialog.class).requireView();
        assertTrue(sheet.findViewById(R.id.tvHomeWork).performClick());
        assertTrue(sheet.findViewById(R.id.btnProceed).performClick());
        awaitText("Solve exercise 4.2");
        assertFalse(shows("Draw the ray diagram"));

        app.top().finish();
        await(DashboardActivity.class);
        tap(R.id.btnTaskResults);
        await(TaskResultActivity.class);
        awaitText("Explain the laws of reflection");
        assertFalse(shows("Draw the ray diagram"));
    }
}
