/*
 * Drives the app end to end under Robolectric through Explore's content tree, the media tiles,
 * favourites, notes, summaries and quizzes, and checks both the screens and the records the
 * backend stores. Each test gets its own backend from startBackend and stops it in stopBackend.
 * loginWithSubject goes through the real login screen and then writes the subject choice into
 * session settings, and switches rewrites the serialized profile record to turn features on or
 * off. The helpers list, shown and openTile wait through AppDriver.runUntil, which steps the main
 * looper, so each check that depends on a reply polls against a time limit instead of checking
 * once.
 */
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
import com.sollador.enterprise.ui.activity.ImageTransparentActivity;
import com.sollador.enterprise.ui.activity.IntroActivity;
import com.sollador.enterprise.ui.activity.LoginActivity;
import com.sollador.enterprise.ui.activity.RecordedClassesActivity;
import com.sollador.enterprise.ui.activity.SubjectNoteListActivity;
import com.sollador.enterprise.ui.activity.quiz.ContentQuizActivity;
import com.sollador.enterprise.ui.activity.quiz.QuizAfterCompletionFinalActivity;
import com.sollador.enterprise.ui.activity.quiz.QuizAfterCompletionIntroActivity;
import com.sollador.enterprise.ui.activity.SolladorFavouritesListActivity;
import com.sollador.enterprise.ui.activity.SolladorUnitDescriptionActivity;
import com.sollador.enterprise.ui.activity.VideoTransparentActivity;
import com.sollador.enterprise.ui.activity.feedback.FeedbackActivity;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.model.ProfileRecord;
import app.prefs2.SessionUtils;
import app.ui.dialog.MediaPickerFragment;
import app.ui.dialog.PdfViewFragment;
import app.ui.dialog.QuizSummaryDialogFragment;
import app.ui.dialog.SubjectSelectFragment;
import app.ui.common.VideoQuizTrigger;
import app.session.SessionSettingsImpl;

/**
 * Jobs 21 to 25, each from the launcher as asha. Each test but the one through Explore's subject sheet
 * writes what the subject picker (SubjectSelectFragment) stores for a subject through SessionSettings:
 * current_mode, content_level and teacher_course_code. The feature switches (quizFlag,
 * feedbackFlag, scheduleFilter) are written into the profile record the login keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    /**
     * Assigned in startBackend, so records and the store lists that tests clear belong to the
     * current test only.
     */
    private BackendStandIn backend;
    /**
     * JUnit 4 makes a new test instance for each test method, so the driver's activity stack and
     * paused activities never carry over between tests.
     */
    private final AppDriver app = new AppDriver();
    /**
     * The Robolectric application, through which shared preferences, the external cache directory
     * and SessionSettingsImpl are all reached.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so the backend is up before loginWithSubject launches the app and
     * waits on the login reply.
     */
    @Before
    public void startBackend() {
        backend = BackendStandIn.start();
        // Registers the image-loading provider the manifest declares, as the system would at app
        // start.
        AppDriver.setUpProviders();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Logs asha in (the login turns on every feature switch but videoDisabled), with the subject
     * of the mode picked.
     */
    private DashboardActivity loginWithSubject(String mode, String level, String courseCode) throws Exception {
        // commit() writes synchronously, so the flag is stored before launch, and the next line
        // expects LoginActivity within await's 15 s.
        context.getSharedPreferences(IntroActivity.INTRO_PREF, Context.MODE_PRIVATE).edit().putBoolean("intro_shown", true).commit();
        // Null extras give a plain launcher intent with no extras or data.
        app.launch(null);
        app.await(LoginActivity.class);
        ((EditText) app.view(R.id.et_username)).setText("asha");
        ((EditText) app.view(R.id.et_password)).setText("Asha@123");
        // performClick returns true only when a click listener ran, so a button without a listener
        // fails here rather than silently doing nothing.
        assertTrue(app.view(R.id.bt_proceed).performClick());
        // await keeps stepping the looper until the login reply has arrived and the dashboard is
        // on top.
        DashboardActivity dashboard = app.await(DashboardActivity.class);
        // Written after the dashboard is shown, so these values replace whatever the login left in
        // settings; job21ExploreBeforeAnySubjectIsPickedAsksForOne passes null for all three to
        // start with no subject.
        SessionSettingsImpl settings = new SessionSettingsImpl(context);
        settings.setCurrentMode(mode);
        settings.setContentLevel(level);
        settings.setTeacherCourseCode(courseCode);
        return dashboard;
    }

    /** Rewrites the feature switches the login stored. */
    private void switches(java.util.function.Consumer<ProfileRecord> change) throws Exception {
        // When no record is stored yet, getProfileRecord returns an empty one, and the file
        // written below then holds only the switches the change sets.
        ProfileRecord r = SessionUtils.getProfileRecord(context);
        change.accept(r);
        // The same directory and file name that SessionUtils.getProfileRecord reads; mkdirs
        // creates the directory when the login has not.
        File dir = new File(context.getExternalCacheDir(), ".features_data");
        dir.mkdirs();
        // Only a ProfileRecord may go here, because the reader rejects any other top-level class
        // and falls back to an empty record. Screens see the new switches only when they read the
        // record again, so callers change switches before opening the screen that depends on them.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, "featuresData.txt")))) {
            out.writeObject(r);
        }
    }

    /** The rows of the list once it has settled at the count. */
    private RecyclerView list(View rv, int count) throws Exception {
        // Waits for the adapter count and the laid-out child count to both reach count, because
        // tapRow needs view holders that exist only after layout. For example list(topics, 1)
        // after typing "inver" waits until the filter has cut two rows to one.
        RecyclerView list = (RecyclerView) rv;
        assertTrue("list has " + list.getAdapter().getItemCount() + " rows, not " + count,
                app.runUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count, 10_000));
        return list;
    }

    /** Taps the row as a finger would: its first clickable view. */
    private void tapRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // pass the list through list() first.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // A row with no view holding a click listener makes firstClickable return null, and the
        // test then stops with a NullPointerException.
        assertTrue(firstClickable(row).performClick());
    }

    /**
     * Depth-first in child order: the view itself wins when it has a listener, otherwise the first
     * descendant that has one.
     */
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

    /**
     * Unlike AppDriver.visibleText, this checks only each view's own visibility, keeps empty texts
     * and does not trim. Assertions such as List.of("Audio(2)", "Video(1)", "Images(1)",
     * "Files(1)") therefore depend on each tile row holding exactly one visible text view.
     */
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

    /**
     * The backend store's records under a key of its "content" collection, such as "durations" or
     * "progress".
     */
    private List<JsonObject> records(String key) {
        return backend.store().list("content", key);
    }

    /** Home → Explore: the topics of the picked subject. */
    private RecyclerView explore(DashboardActivity dashboard, int topics) throws Exception {
        // Explore opens the topics of the subject currently in settings, and topics is the row
        // count to wait for, for example 2 for the C10BIO subject.
        assertTrue(dashboard.findViewById(R.id.btnExplore).performClick());
        app.await(ExploreTopicsActivity.class);
        return list(app.view(R.id.rvSearch), topics);
    }

    @Test
    public void job21ExploreTopicSubtopicUnitEntityWithTileCounts() throws Exception {
        // The subject whose tree runs topic, subtopic, unit, entity, as openFirstEntity walks it.
        DashboardActivity dashboard = loginWithSubject("103", "4", "C10BIO");
        RecyclerView topics = explore(dashboard, 2);
        ((EditText) app.view(R.id.et_search)).setText("inver");
        // Typing "inver" leaves one of the two topics; "solar" then leaves the other, which is
        // tapped and opens as T13-1.
        topics = list(topics, 1);
        ((EditText) app.view(R.id.et_search)).setText("solar");
        topics = list(topics, 1);
        tapRow(topics, 0);

        ExploreSubtopicListActivity topic = app.await(ExploreSubtopicListActivity.class);
        assertEquals("T13-1", topic.getIntent().getStringExtra("TOPIC_BASE_ID"));
        // audio 2, video 1, images 1, files 1; the ended workshop is filtered out of the drawer
        RecyclerView tiles = list(app.view(R.id.rvMedias), 4);
        assertEquals(List.of("Audio(2)", "Video(1)", "Images(1)", "Files(1)"), texts(tiles));
        // Two rows, not three: with scheduleFilter on the ended workshop is hidden, and
        // searchOpensTheTappedTopicAndTheScheduleFilterHidesEndedSubtopics sees it once the filter
        // is off.
        RecyclerView subtopics = list(app.view(R.id.rvDrawer), 2);
        // Opening the topic starts a time record whose content_id is the topic's base id.
        assertEquals("T13-1", records("durations").get(0).get("content_id").getAsString());
        tapRow(subtopics, 0);

        app.await(SolladorUnitListActivity.class);
        RecyclerView units = list(app.view(R.id.rvDrawer), 2);
        tapRow(units, 0);

        // The entity page shows the same four tiles and counts as the topic did.
        SolladorEntityListActivity unit = app.await(SolladorEntityListActivity.class);
        assertEquals("U13-1", unit.getIntent().getStringExtra("UNIT_BASE_ID"));
        RecyclerView entities = list(app.view(R.id.rvDrawer), 2);
        tapRow(entities, 0);
        tiles = list(app.view(R.id.rvMedias), 4);
        assertEquals(List.of("Audio(2)", "Video(1)", "Images(1)", "Files(1)"), texts(tiles));
        assertNotNull(texts(app.view(R.id.tvDescription)));
        // the entity's video can be played from its page
        assertEquals(View.VISIBLE, app.view(R.id.ivVideo).getVisibility());
    }

    @Test
    public void job21ExploreBeforeAnySubjectIsPickedAsksForOne() throws Exception {
        DashboardActivity dashboard = loginWithSubject(null, null, null);
        // Explore is tapped only after the dashboard has loaded its three subjects, so the sheet
        // has rows to offer.
        assertTrue(app.runUntil(() -> dashboard.subjects.size() == 3, 10_000));
        assertTrue(dashboard.findViewById(R.id.btnExplore).performClick());
        // With no subject picked, Explore shows the subject sheet instead of opening
        // ExploreTopicsActivity.
        View sheet = shown(SubjectSelectFragment.class).requireView();
        tapRow(list(sheet.findViewById(R.id.rvClass), 3), 0);
        // Proceed stores the first subject and goes straight on to Explore.
        assertTrue(sheet.findViewById(R.id.btnProceed).performClick());
        // Physics (level 2): its one topic, whose subtopic is a page of its own
        tapRow(list(app.await(ExploreTopicsActivity.class).findViewById(R.id.rvSearch), 1), 0);
        app.await(ExploreSubtopicListActivity.class);
        RecyclerView subtopics = list(app.view(R.id.rvDrawer), 2);
        tapRow(subtopics, 0);
        // A level-2 subtopic opens its description page directly, with no unit list in between.
        app.await(SolladorUnitDescriptionActivity.class);
        // the subtopic opened keeps the accent colour in the topic's list
        assertTrue(app.runUntil(() -> ((TextView) subtopics.getChildAt(0).findViewById(R.id.tvTopic)).getCurrentTextColor() == android.graphics.Color.parseColor("#f85f7a"), 5_000));
    }

    @Test
    public void job21ExploreOpensTheTreeOfTheSubjectPickedInRecordedClasses() throws Exception {
        DashboardActivity dashboard = loginWithSubject("102", "3", "C10SCI");
        assertTrue(app.runUntil(() -> dashboard.subjects.size() == 3, 10_000));
        // Picks the subject through RecordedClasses' own selector to show that Explore follows
        // that choice.
        assertTrue(dashboard.findViewById(R.id.btnRecordedClasses).performClick());
        app.await(RecordedClassesActivity.class);
        assertTrue(app.view(R.id.tvSubjectSelect).performClick());
        View sheet = shown(SubjectSelectFragment.class).requireView();
        tapRow(list(sheet.findViewById(R.id.rvClass), 3), 0);
        assertTrue(sheet.findViewById(R.id.btnProceed).performClick());
        // Finishing RecordedClasses puts the dashboard back on top, and the driver resumes it on
        // its next step.
        app.top().finish();
        // Physics (level 2): its subtopic is a page of its own, not a list of units
        tapRow(explore(dashboard, 1), 0);
        app.await(ExploreSubtopicListActivity.class);
        tapRow(list(app.view(R.id.rvDrawer), 2), 0);
        app.await(SolladorUnitDescriptionActivity.class);
    }

    /**
     * Polls the top activity's support fragments and keeps only those whose view exists. The top
     * activity must be a FragmentActivity, or the cast fails. When several match in one poll, the
     * last in getFragments order is returned.
     */
    private <T extends Fragment> T shown(Class<T> type) throws Exception {
        List<T> found = new ArrayList<>();
        assertTrue("no " + type.getSimpleName() + " shown", app.runUntil(() -> {
            for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found.add(type.cast(f));
                }
            }
            return !found.isEmpty();
        }, 10_000));
        return found.get(found.size() - 1);
    }

    /** Taps the tile, then the picker's first item; answers the started screen or the picker. */
    private MediaPickerFragment openTile(RecyclerView tiles, int tile) throws Exception {
        // The tap opens the picker as a fragment over the same activity, so it is found with shown
        // rather than await.
        tapRow(tiles, tile);
        MediaPickerFragment picker = shown(MediaPickerFragment.class);
        // Tile 0 (audio) waits for two picker rows and every other tile for one, matching counts
        // such as "Audio(2)" and "Video(1)".
        RecyclerView items = list(picker.getView().findViewById(R.id.rvAudios), 1 + (tile == 0 ? 1 : 0));
        // Every tile's picker row is tapped through the same imgAudio view id, whatever media it
        // lists.
        assertTrue(items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgAudio).performClick());
        return picker;
    }

    @Test
    public void job22EachTileOpensItsMediaFromThePicker() throws Exception {
        // A level-2 subject, whose one topic leads to subtopics that are pages of their own.
        DashboardActivity dashboard = loginWithSubject("101", "2", "C10PHY");
        tapRow(explore(dashboard, 1), 0);
        ExploreSubtopicListActivity topic = app.await(ExploreSubtopicListActivity.class);
        RecyclerView tiles = list(app.view(R.id.rvMedias), 4);

        MediaPickerFragment picker = openTile(tiles, 0);
        VideoTransparentActivity audio = app.await(VideoTransparentActivity.class);
        // Audio also plays in VideoTransparentActivity; the type extra is 1 here, and the URL is
        // built on BuildConfig.MEDIA_URL.
        assertEquals(BuildConfig.MEDIA_URL + "/data/content/en_voice/T11-1-A1.mp3", audio.getIntent().getStringExtra("INTENT_VIDEO_ID"));
        assertEquals(1, audio.getIntent().getIntExtra("INTENT_VIDEO_TYPE", 0));
        // The picker is dismissed only after the topic screen is back on top, so the next shown()
        // call cannot return this old picker.
        audio.finish();
        app.await(ExploreSubtopicListActivity.class);
        picker.dismiss();

        picker = openTile(tiles, 1);
        VideoTransparentActivity video = app.await(VideoTransparentActivity.class);
        assertEquals(BuildConfig.MEDIA_URL + "/data/content/en_video/T11-1-V1.mp4", video.getIntent().getStringExtra("INTENT_VIDEO_ID"));
        assertEquals("T11-1-V1", video.getIntent().getStringExtra("INTENT_MEDIA_ID"));
        video.finish();
        app.await(ExploreSubtopicListActivity.class);
        picker.dismiss();

        picker = openTile(tiles, 2);
        ImageTransparentActivity image = app.await(ImageTransparentActivity.class);
        assertEquals(BuildConfig.MEDIA_URL + "/data/content/en_image/T11-1-I1.jpg", image.getIntent().getStringExtra("INTENT_IMAGE_ID"));
        image.finish();
        app.await(ExploreSubtopicListActivity.class);
        picker.dismiss();

        // The file tile opens a PdfViewFragment in the same activity instead of starting a screen.
        openTile(tiles, 3);
        PdfViewFragment pdf = shown(PdfViewFragment.class);
        assertTrue(pdf.getArguments().getString("filePath").endsWith("T11-1-F1.pdf"));
        // A non-zero length shows the PDF was actually written to the path passed to the fragment.
        assertTrue(new File(pdf.getArguments().getString("filePath")).length() > 0);

        // a subtopic of a level-2 subject is a page of its own, with its tiles
        tapRow(list(topic.findViewById(R.id.rvDrawer), 2), 0);
        app.await(SolladorUnitDescriptionActivity.class);
        assertEquals(List.of("Audio(2)", "Video(1)", "Images(1)", "Files(1)"), texts(list(app.view(R.id.rvMedias), 4)));
        // its slides (type 103) download as .ppt and open in the office viewer
        openTile(list(app.view(R.id.rvMedias), 4), 3);
        Activity slides = app.await(com.sollador.enterprise.utility.customviews.office.officereader.AppActivity.class);
        assertTrue(slides.getIntent().getStringExtra("filePath").endsWith("S11-1-F1.ppt"));
        assertTrue(AppDriver.visibleText(slides).stream().anyMatch(t -> t.contains("Sample text document.")));
    }

    /** Level 3: Explore → the topic → its subtopic → the unit at position (units open in any order). */
    private SolladorUnitDescriptionActivity openUnit(DashboardActivity dashboard, int position) throws Exception {
        // Turned off before Explore so the unit at any position can be opened, not only the first.
        switches(r -> r.sequentialAccess = "0");
        tapRow(explore(dashboard, 1), 0);
        app.await(ExploreSubtopicListActivity.class);
        // A level-3 subject: one subtopic, whose unit list has two units.
        tapRow(list(app.view(R.id.rvDrawer), 1), 0);
        app.await(SolladorUnitListActivity.class);
        tapRow(list(app.view(R.id.rvDrawer), 2), position);
        SolladorUnitDescriptionActivity unit = app.await(SolladorUnitDescriptionActivity.class);
        // Waits for the page's four tiles, so the page has loaded before the caller taps its
        // buttons.
        list(app.view(R.id.rvMedias), 4);
        return unit;
    }

    /**
     * The first progress record for the content with imp "1"; null when there is none, which the
     * removal check relies on.
     */
    private JsonObject favourite(String contentId) {
        for (JsonObject r : records("progress")) {
            if (contentId.equals(r.get("content_id").getAsString()) && "1".equals(r.get("imp").getAsString())) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void job23FavouriteAUnitFindItInFavouritesAndRemoveIt() throws Exception {
        DashboardActivity dashboard = loginWithSubject("102", "3", "C10SCI");
        SolladorUnitDescriptionActivity unit = openUnit(dashboard, 0);
        // The first tap adds the favourite, and the backend gets a progress record for U12-1.
        assertTrue(app.view(R.id.btnAddFavourite).performClick());
        assertTrue(app.runUntil(() -> favourite("U12-1") != null, 10_000));
        assertEquals("903", favourite("U12-1").get("learning_type").getAsString());
        // Finishing the unit page returns to the unit list, whose favourites button is tapped
        // next.
        unit.finish();

        app.await(SolladorUnitListActivity.class);
        assertTrue(app.view(R.id.btnFavourites).performClick());
        app.await(SolladorFavouritesListActivity.class);
        RecyclerView favourites = list(app.view(R.id.rvTopicDetails), 1);
        assertEquals("Lead-acid cells", texts(favourites).get(0));
        tapRow(favourites, 0);

        app.await(SolladorUnitDescriptionActivity.class);
        // Opened from the favourites, the unit page hides its side menu.
        assertEquals(View.GONE, app.view(R.id.llSideMenu).getVisibility());
        // A second tap on the same button removes the favourite, so favourite("U12-1") turns null.
        assertTrue(app.view(R.id.btnAddFavourite).performClick());
        assertTrue(app.runUntil(() -> favourite("U12-1") == null, 10_000));
    }

    /** Level 4: Explore → the topic → its subtopic → its unit → the page of its first entity; returns the topic. */
    private ExploreSubtopicListActivity openFirstEntity() throws Exception {
        tapRow(explore(loginWithSubject("103", "4", "C10BIO"), 2), 0);
        ExploreSubtopicListActivity topic = app.await(ExploreSubtopicListActivity.class);
        tapRow(list(app.view(R.id.rvDrawer), 2), 0);
        app.await(SolladorUnitListActivity.class);
        tapRow(list(app.view(R.id.rvDrawer), 2), 0);
        app.await(SolladorEntityListActivity.class);
        // The entity page opens within SolladorEntityListActivity, so only its tiles are waited
        // for, not a new activity.
        tapRow(list(app.view(R.id.rvDrawer), 2), 0);
        list(app.view(R.id.rvMedias), 4);
        return topic;
    }

    @Test
    public void job23AFavouriteEntityOpensFromTheFavourites() throws Exception {
        ExploreSubtopicListActivity topic = openFirstEntity();
        assertTrue(app.view(R.id.btnAddFavourite).performClick());
        assertTrue(app.runUntil(() -> favourite("E13-1") != null, 10_000));
        assertTrue(topic.findViewById(R.id.btnFavourites).performClick());
        app.await(SolladorFavouritesListActivity.class);
        tapRow(list(app.view(R.id.rvTopicDetails), 1), 0);
        SolladorEntityListActivity favourite = app.await(SolladorEntityListActivity.class);
        // The entity list opened from the favourites has the favourite entity selected.
        assertEquals("E13-1", favourite.getSelectedEntity().getId());
    }

    /** Writes the text in the open note or summary dialog and submits it. */
    private void submitDialog(String text) throws Exception {
        View dialog = shown(QuizSummaryDialogFragment.class).getView();
        ((EditText) dialog.findViewById(R.id.etSummary)).setText(text);
        assertTrue(dialog.findViewById(R.id.btnSubmit).performClick());
    }

    /**
     * The first progress record for the content that holds a non-null field; it tells whether that
     * field has been stored yet.
     */
    private JsonObject progress(String contentId, String field) {
        for (JsonObject r : records("progress")) {
            if (contentId.equals(r.get("content_id").getAsString()) && r.has(field) && !r.get(field).isJsonNull()) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void job24NoteListedSummaryCompletesTheTopicAndTimeIsRecorded() throws Exception {
        // Position 1 is the subtopic's last unit, whose summary is expected to complete the topic.
        SolladorUnitDescriptionActivity unit = openUnit(loginWithSubject("102", "3", "C10SCI"), 1);
        // Changed after the unit page is open and before Finish is tapped, so finishing opens
        // neither a quiz nor feedback.
        switches(r -> {
            r.quizFlag = "0";
            r.feedbackFlag = "0";
        });
        assertTrue(app.view(R.id.btnAddNotes).performClick());
        submitDialog("Cells store charge");
        assertTrue(app.runUntil(() -> progress("U12-2", "notes") != null, 10_000));
        assertEquals("4", progress("U12-2", "notes").get("content_type").getAsString());

        assertTrue(app.view(R.id.btnFinish).performClick());
        submitDialog("Lead and acid");
        // Finishing the last unit completes topic T12-1, unlike
        // job24TheFirstOfTheLastSubtopicsTwoUnitsLeavesTheTopicOpen, which finishes unit 0.
        assertTrue(app.runUntil(() -> progress("T12-1", "completed") != null, 10_000));
        assertEquals("2", progress("T12-1", "completed").get("content_type").getAsString());
        assertEquals("1", progress("U12-2", "summary").get("completed").getAsString());
        // The log is copied before streaming, so entries the backend adds meanwhile do not disturb
        // the iteration.
        assertTrue(app.runUntil(() -> new ArrayList<>(backend.store().requestLog()).stream().anyMatch(l -> l.startsWith("GET /api/student-progress?content_app_id")), 10_000));

        unit.finish();
        app.await(SolladorUnitListActivity.class);
        assertTrue(app.view(R.id.btnNotesList).performClick());
        app.await(SubjectNoteListActivity.class);
        list(app.view(R.id.rvDrawer), 1);
        // The notes list shows the note just written next to the older "Lithium cells" one.
        assertTrue(app.runUntil(() -> texts(app.view(R.id.contentFrame)).contains("Cells store charge"), 10_000));
        assertTrue(texts(app.view(R.id.contentFrame)).contains("Lithium cells"));

        // the topic screen's time record is closed when the system destroys the screen
        app.top().finish();
        app.await(SolladorUnitListActivity.class).finish();
        Activity topic = app.await(ExploreSubtopicListActivity.class);
        topic.finish();
        // Finishing alone never runs onDestroy, because the driver never takes a controller to
        // destroy, so it is called directly to close the time record.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(topic);
        assertTrue(app.runUntil(() -> records("durations").get(0).has("end_time"), 10_000));
        assertEquals("T12-1", records("durations").get(0).get("content_id").getAsString());
    }

    @Test
    public void job24TheFirstOfTheLastSubtopicsTwoUnitsLeavesTheTopicOpen() throws Exception {
        // Unit 0 is the first of two units, so its summary opens the quiz intro and leaves the
        // topic open.
        openUnit(loginWithSubject("102", "3", "C10SCI"), 0);
        assertTrue(app.view(R.id.btnFinish).performClick());
        submitDialog("Lead and acid");
        app.await(QuizAfterCompletionIntroActivity.class);
        assertEquals(null, progress("T12-1", "completed"));
    }

    @Test
    public void job24AFinishedEntityCompletesItsUnitAndOpensItsQuiz() throws Exception {
        openFirstEntity();
        assertTrue(app.view(R.id.btnFinish).performClick());
        submitDialog("Band gap");
        QuizAfterCompletionIntroActivity intro = app.await(QuizAfterCompletionIntroActivity.class);
        // Finishing the entity completes its unit U13-1, and the quiz intro is for the entity
        // E13-1.
        assertEquals("6", progress("U13-1", "completed").get("content_type").getAsString());
        assertEquals("E13-1", intro.getIntent().getStringExtra("INTENT_CONTENT_ID"));
        // The intro's label reports the entity's two questions.
        assertTrue(app.runUntil(() -> ((TextView) app.view(R.id.tvTakeQuiz)).getText().toString().endsWith("2 Question"), 10_000));
    }

    @Test
    public void job25QuizAfterTheSummaryThenTheFinalScreen() throws Exception {
        openUnit(loginWithSubject("102", "3", "C10SCI"), 0);
        assertTrue(app.view(R.id.btnFinish).performClick());
        submitDialog("Lead and acid");

        QuizAfterCompletionIntroActivity intro = app.await(QuizAfterCompletionIntroActivity.class);
        assertEquals("U12-1", intro.getIntent().getStringExtra("INTENT_CONTENT_ID"));
        // One question for U12-1; proceeding opens the quiz itself.
        assertTrue(app.runUntil(() -> ((TextView) app.view(R.id.tvTakeQuiz)).getText().toString().endsWith("1 Question"), 10_000));
        assertTrue(app.view(R.id.btProceed).performClick());

        ContentQuizActivity quiz = app.await(ContentQuizActivity.class);
        assertEquals(1, quiz.questions.size());
        assertTrue(app.runUntil(() -> AppDriver.visibleText(quiz).stream().anyMatch(t -> t.contains("Can a lead-acid cell be recharged?")), 10_000));
        // Answers question 0 with "1" directly, which leads to the final screen with a total of 1
        // and progress of 1.
        quiz.onResult(0, "1");
        QuizAfterCompletionFinalActivity done = app.await(QuizAfterCompletionFinalActivity.class);
        assertEquals(1, done.getIntent().getIntExtra("TOTAL_QUEST", 0));
        assertEquals(1, done.getIntent().getIntExtra("INTENT_PROGRESS", 0));
    }

    @Test
    public void job25InVideoQuizOpensPastItsTime() throws Exception {
        tapRow(explore(loginWithSubject("103", "4", "C10BIO"), 2), 0);
        app.await(ExploreSubtopicListActivity.class);
        // Tile 1 is the topic's one video.
        openTile(list(app.view(R.id.rvMedias), 4), 1);
        VideoTransparentActivity video = app.await(VideoTransparentActivity.class);
        // The in-video quiz list arrives with a reply, so it is polled before the interval is
        // read.
        assertTrue(app.runUntil(() -> video.quizList != null, 10_000));
        assertEquals(Integer.valueOf(5), video.quizIntervalSeconds);

        // 4000 ms is below the 5-second interval, so no quiz opens; 6000 ms is past it, and the
        // quiz with question 9401 opens.
        new VideoQuizTrigger(video).accept(4_000L);
        assertTrue(video == app.top());
        new VideoQuizTrigger(video).accept(6_000L);
        ContentQuizActivity quiz = app.await(ContentQuizActivity.class);
        assertEquals("9401", quiz.questions.get(0).getQuestionId());
    }

    @Test
    public void searchOpensTheTappedTopicAndTheScheduleFilterHidesEndedSubtopics() throws Exception {
        DashboardActivity dashboard = loginWithSubject("103", "4", "C10BIO");
        RecyclerView topics = explore(dashboard, 2);
        ((EditText) app.view(R.id.et_search)).setText("zzz");
        // "zzz" matches no topic, so the empty-list label shows.
        assertTrue(app.runUntil(() -> app.view(R.id.tv_no_data).getVisibility() == View.VISIBLE, 5_000));
        ((EditText) app.view(R.id.et_search)).setText("inver");
        // "inver" leaves topic T13-2, which has only one file: Audio(0), Video(0), Images(0),
        // Files(1).
        tapRow(list(topics, 1), 0);
        ExploreSubtopicListActivity topic = app.await(ExploreSubtopicListActivity.class);
        assertEquals("T13-2", topic.getIntent().getStringExtra("TOPIC_BASE_ID"));
        assertEquals(List.of("Audio(0)", "Video(0)", "Images(0)", "Files(1)"), texts(list(app.view(R.id.rvMedias), 4)));
        topic.finish();

        // Turned off before the topic is opened again, so its subtopic list is built without the
        // schedule filter.
        switches(r -> r.scheduleFilter = "0");
        ((EditText) app.top().findViewById(R.id.et_search)).setText("solar");
        tapRow(list(app.top().findViewById(R.id.rvSearch), 1), 0);
        app.await(ExploreSubtopicListActivity.class);
        // Three rows now, including the ended workshop the filter hid before.
        assertTrue(texts(list(app.view(R.id.rvDrawer), 3)).contains("Last season's workshop"));
    }

    @Test
    public void aSubtopicWithoutUnitsSaysSo() throws Exception {
        DashboardActivity dashboard = loginWithSubject("103", "4", "C10BIO");
        // Off so the second subtopic can be opened without finishing the first.
        switches(r -> r.sequentialAccess = "0");
        tapRow(explore(dashboard, 2), 0);
        app.await(ExploreSubtopicListActivity.class);
        // Position 1 is the subtopic with no units, whose unit list shows the empty label.
        tapRow(list(app.view(R.id.rvDrawer), 2), 1);
        app.await(SolladorUnitListActivity.class);
        assertTrue(app.runUntil(() -> app.view(R.id.tvEmptyData).getVisibility() == View.VISIBLE, 10_000));
        assertEquals(context.getString(R.string.text_no_units), ((TextView) app.view(R.id.tvEmptyData)).getText().toString());
    }

    @Test
    public void withoutAnExamEngineTheSummaryOpensNoQuiz() throws Exception {
        SolladorUnitDescriptionActivity unit = openUnit(loginWithSubject("102", "3", "C10SCI"), 0);
        // Cleared after the unit page has opened, so only the exam-engine request made after the
        // summary finds nothing.
        backend.store().list("student", "exam_engines").clear();
        assertTrue(app.view(R.id.btnFinish).performClick());
        submitDialog("Lead and acid");
        // Waits for the exam-engine request, then settles for a second of no change within five,
        // so any screen its reply would open has had time to appear.
        assertTrue(app.runUntil(() -> new ArrayList<>(backend.store().requestLog()).stream().anyMatch(l -> l.startsWith("GET /api/exam-engine")), 10_000));
        app.settle(1_000, 5_000);
        assertTrue(unit == app.top());
        // With no exam engine, no exam token is stored.
        assertEquals(null, new SessionSettingsImpl(context).getAccessTokenExam());
    }

    @Test
    public void withoutQuestionsAFinishedSubjectAsksForFeedback() throws Exception {
        openUnit(loginWithSubject("102", "3", "C10SCI"), 1);
        // With no questions stored, finishing the unit opens feedback instead of a quiz.
        backend.store().list("content", "content_questions").clear();
        assertTrue(app.view(R.id.btnFinish).performClick());
        submitDialog("Lead and acid");
        app.await(FeedbackActivity.class);
    }

    @Test
    public void aLevelTwoFavouriteSubtopicOpenedFromTheFavouritesCanBeFinished() throws Exception {
        // A level-2 subject, so the subtopic opens as a description page that can be made a
        // favourite.
        tapRow(explore(loginWithSubject("101", "2", "C10PHY"), 1), 0);
        ExploreSubtopicListActivity topic = app.await(ExploreSubtopicListActivity.class);
        tapRow(list(app.view(R.id.rvDrawer), 2), 0);
        SolladorUnitDescriptionActivity subtopic = app.await(SolladorUnitDescriptionActivity.class);
        list(app.view(R.id.rvMedias), 4);
        assertTrue(app.view(R.id.btnAddFavourite).performClick());
        assertTrue(app.runUntil(() -> favourite("S11-1") != null, 10_000));
        subtopic.finish();

        app.await(ExploreSubtopicListActivity.class);
        assertTrue(topic.findViewById(R.id.btnFavourites).performClick());
        app.await(SolladorFavouritesListActivity.class);
        tapRow(list(app.view(R.id.rvTopicDetails), 1), 0);
        SolladorUnitDescriptionActivity favourite = app.await(SolladorUnitDescriptionActivity.class);
        // Opened from the favourites, the page gets no TOPIC_COMPLETED extra, and Finish still
        // works.
        assertEquals(null, favourite.getIntent().getStringExtra("TOPIC_COMPLETED"));
        list(app.view(R.id.rvMedias), 4);
        assertTrue(app.view(R.id.btnFinish).performClick());
        submitDialog("Blades lift");
        // The summary is stored for the subtopic S11-1, and progress is then fetched again.
        assertTrue(app.runUntil(() -> progress("S11-1", "summary") != null, 10_000));
        assertTrue(app.runUntil(() -> new ArrayList<>(backend.store().requestLog()).stream().anyMatch(l -> l.startsWith("GET /api/student-progress?content_app_id")), 10_000));
    }
}
