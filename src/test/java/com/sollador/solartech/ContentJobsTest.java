package com.sollador.solartech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sollador.backend.BackendStandIn;
import com.sollador.enterprise.ui.activity.DashboardActivity;
import com.sollador.enterprise.ui.activity.IntroActivity;
import com.sollador.enterprise.ui.activity.LoginActivity;
import com.sollador.enterprise.ui.activity.exploreyourself.ExploreSubtopicListActivity;
import com.sollador.enterprise.ui.activity.exploreyourself.ExploreTopicsActivity;
import com.sollador.enterprise.ui.activity.exploreyourself.SolladorEntityListActivity;
import com.sollador.enterprise.ui.activity.exploreyourself.SolladorUnitListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.model.ProfileRecord;
import app.session.SessionSettingsImpl;

/**
 * Jobs 21 to 25, each from the launcher as asha. The subject picker (SubjectSelectFragment) has no
 * subjects to offer yet, so each test writes what it stores for a subject through SessionSettings:
 * current_mode, content_level and teacher_course_code. The feature switches (quizFlag,
 * feedbackFlag, scheduleFilter) are written into the profile record the login keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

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

    private <T extends Activity> T await(Class<T> type) throws Exception {
        assertTrue("expected " + type.getSimpleName() + " but was " + app.top(),
                app.runUntil(() -> type.isInstance(app.top()), 15_000));
        return type.cast(app.top());
    }

    private View view(int id) {
        return app.top().findViewById(id);
    }

    /** Logs asha in, with the subject of the mode and content level picked. */
    private DashboardActivity loginWithSubject(String mode, String level, ProfileRecord switches) throws Exception {
        context.getSharedPreferences(IntroActivity.INTRO_PREF, Context.MODE_PRIVATE).edit().putBoolean("intro_shown", true).commit();
        app.launch(null);
        await(LoginActivity.class);
        ((EditText) view(R.id.et_username)).setText("asha");
        ((EditText) view(R.id.et_password)).setText("Asha@123");
        assertTrue(view(R.id.bt_proceed).performClick());
        DashboardActivity dashboard = await(DashboardActivity.class);
        SessionSettingsImpl settings = new SessionSettingsImpl(context);
        settings.setCurrentMode(mode);
        settings.setContentLevel(level);
        settings.setTeacherCourseCode("C10SCI");
        File dir = new File(context.getExternalCacheDir(), ".features_data");
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, "featuresData.txt")))) {
            out.writeObject(switches);
        }
        return dashboard;
    }

    private static ProfileRecord switches(String quiz, String feedback, String schedule) {
        ProfileRecord r = new ProfileRecord();
        r.quizFlag = quiz;
        r.feedbackFlag = feedback;
        r.scheduleFilter = schedule;
        return r;
    }

    /** The rows of the list once it has settled at the count. */
    private RecyclerView list(View rv, int count) throws Exception {
        RecyclerView list = (RecyclerView) rv;
        assertTrue("list has " + list.getAdapter().getItemCount() + " rows, not " + count,
                app.runUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count, 10_000));
        return list;
    }

    /** Taps the row as a finger would: its first clickable view. */
    private void tapRow(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertTrue(firstClickable(row).performClick());
    }

    private static View firstClickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = firstClickable(((ViewGroup) v).getChildAt(i));
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private List<JsonObject> records(String key) {
        return backend.store().list("content", key);
    }

    /** Home → Explore: the topics of the picked subject. */
    private RecyclerView explore(DashboardActivity dashboard, int topics) throws Exception {
        assertTrue(dashboard.findViewById(R.id.btnExplore).performClick());
        await(ExploreTopicsActivity.class);
        return list(view(R.id.rvSearch), topics);
    }

    @Test
    public void job21ExploreTopicSubtopicUnitEntityWithTileCounts() throws Exception {
        DashboardActivity dashboard = loginWithSubject("13", "4", switches("0", "0", "1"));
        RecyclerView topics = explore(dashboard, 2);
        ((EditText) view(R.id.et_search)).setText("inver");
        topics = list(topics, 1);
        ((EditText) view(R.id.et_search)).setText("solar");
        topics = list(topics, 1);
        tapRow(topics, 0);

        ExploreSubtopicListActivity topic = await(ExploreSubtopicListActivity.class);
        assertEquals("T13-1", topic.getIntent().getStringExtra("TOPIC_BASE_ID"));
        // audio 2, video 1, images 1, files 1; the ended workshop is filtered out of the drawer
        RecyclerView tiles = list(view(R.id.rvMedias), 4);
        assertEquals(List.of("Audio(2)", "Video(1)", "Images(1)", "Files(1)"), texts(tiles));
        RecyclerView subtopics = list(view(R.id.rvDrawer), 2);
        assertEquals("T13-1", records("durations").get(0).get("content_id").getAsString());
        tapRow(subtopics, 0);

        await(SolladorUnitListActivity.class);
        RecyclerView units = list(view(R.id.rvDrawer), 2);
        tapRow(units, 0);

        SolladorEntityListActivity unit = await(SolladorEntityListActivity.class);
        assertEquals("U13-1", unit.getIntent().getStringExtra("UNIT_BASE_ID"));
        RecyclerView entities = list(view(R.id.rvDrawer), 2);
        tapRow(entities, 0);
        tiles = list(view(R.id.rvMedias), 4);
        assertEquals(List.of("Audio(2)", "Video(1)", "Images(1)", "Files(1)"), texts(tiles));
        assertNotNull(texts(view(R.id.tvDescription)));
    }
}
