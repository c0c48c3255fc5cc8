/*
 * Runs each video and files job end to end. A test logs in through the real login screen, taps a
 * dashboard button, walks the screens that follow by view id, and checks both the views and the
 * calls recorded by the backend store. Each test gets a new BackendStandIn and providers in
 * @Before and stops it in @After. The helpers fall into three groups: navigation (login,
 * dashboard, tapDashboard, openChapters, openTask), view lookup (find, findInDialogs, findList,
 * videoTabRow, pdfViewer, topicVideos) and waiting through the driver or awaitSystemIntent. The
 * tests combine them in that order. Two rule tests check link parsing and file filters without
 * logging in.
 */
package com.sollador.solartech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.sollador.backend.BackendStandIn;
import com.sollador.enterprise.ui.activity.DashboardActivity;
import com.sollador.enterprise.ui.activity.DownloadedFilesActivity;
import com.sollador.enterprise.ui.activity.IntroActivity;
import com.sollador.enterprise.ui.activity.LiveClassScheduleActivity;
import com.sollador.enterprise.ui.activity.LoginActivity;
import com.sollador.enterprise.ui.activity.RecordedChaptersActivity;
import com.sollador.enterprise.ui.activity.RecordedClassesActivity;
import com.sollador.enterprise.ui.activity.VideoTransparentActivity;
import com.sollador.enterprise.utility.downloadmanager.service.DownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.Predicate;

import app.download.model.FileToDownload;
import app.download.state.DownloadQueue;
import app.media.filter.Mp3FileFilter;
import app.media.filter.Mp4FileFilter;
import app.model.ProfileRecord;
import app.player.fullscreen.PlayerHolder;
import app.prefs2.SessionUtils;
import app.presenter.liveclass.LiveClassPresenterImpl;

/** Jobs 39 to 44 (video and files), each run from the dashboard against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    /**
     * A new instance is started before each test and stopped after it.
     */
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

    /** The first shown descendant of root with the id. */
    private static View find(View root, int id) {
        // isShown needs the view and all its ancestors visible and attached, so hidden views
        // carrying the same id are passed over.
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        // Searches depth-first with children in index order, so the first shown match in layout
        // order wins; returns null when none matches.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private RecyclerView list(int id) {
        return (RecyclerView) app.view(id);
    }

    private boolean rows(int listId, int count) {
        RecyclerView list = list(listId);
        // Both counts must equal count: the adapter can hold data before its rows are bound, and
        // callers then tap getChildAt. For example, rows(id, 3) is false while the adapter has 3
        // items but only 2 children are laid out.
        return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count;
    }

    private boolean shown(int id) {
        View v = app.view(id);
        // INVISIBLE and GONE both count as not shown, as does a missing view.
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    /** Logs asha in (the intro already seen) and waits for the dashboard. */
    private void dashboard() throws Exception {
        login("asha", "Asha@123");
        app.await(DashboardActivity.class);
    }

    /** Starts the app (the intro already seen) and logs in from the login screen. */
    private void login(String user, String password) throws Exception {
        // Marking the intro as seen makes the launch open LoginActivity directly; commit stores
        // the flag synchronously before launch.
        context.getSharedPreferences(IntroActivity.INTRO_PREF, Context.MODE_PRIVATE).edit().putBoolean("intro_shown", true).commit();
        app.launch(null);
        app.await(LoginActivity.class);
        ((TextView) app.view(R.id.et_username)).setText(user);
        ((TextView) app.view(R.id.et_password)).setText(password);
        // performClick is true only when a click listener ran; the caller waits for the landing
        // screen.
        assertTrue(app.view(R.id.bt_proceed).performClick());
    }

    private void tapDashboard(int id) throws Exception {
        // The button may not be shown right after the dashboard opens, so the test waits for it;
        // searching from the decor view covers the whole window.
        assertTrue(app.runUntil(() -> find(app.top().getWindow().getDecorView(), id) != null, 5_000));
        assertTrue(find(app.top().getWindow().getDecorView(), id).performClick());
    }

    /** Runs the app until an activity without a component (handed to the system) is started. */
    private Intent awaitSystemIntent(Predicate<Intent> wanted) throws Exception {
        // Uses a wall-clock deadline of 15 s. Each pass advances the paused main looper by 100 ms
        // so that posted work runs, then peeks at the next started intent without removing it from
        // the queue.
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && wanted.test(next)) {
                return next;
            }
            // Gives work on other threads time to post to the main looper before the next pass.
            Thread.sleep(10);
        }
        // Returns null once 15 s pass without a matching intent.
        return null;
    }

    /** Dashboard, recorded classes, the first content's chapters. */
    private void openChapters() throws Exception {
        // Ends with the first chapter's inner topic list holding two videos, which job39 taps by
        // index.
        dashboard();
        tapDashboard(R.id.btnRecordedClasses);
        app.await(RecordedClassesActivity.class);
        assertTrue(app.runUntil(() -> rows(R.id.rvRecordedClasses, 3), 15_000));
        assertTrue(list(R.id.rvRecordedClasses).getChildAt(0).findViewById(R.id.ivArrow1).performClick());
        app.await(RecordedChaptersActivity.class);
        assertTrue(app.runUntil(() -> topicVideos() != null && topicVideos().getChildCount() == 2, 15_000));
    }

    private RecyclerView topicVideos() {
        // Looks inside the outer chapter list with find, so only a shown inner list is returned,
        // or null before the chapters are bound.
        View inner = find(list(R.id.rvRecordedVideos), R.id.rvInnerTopicRecordedVideos);
        return (RecyclerView) inner;
    }

    @Test
    public void job39RecordedVideoPlaysTrackedWithSpeedFullscreenWatermarkAndOverlay() throws Exception {
        openChapters();
        assertTrue(topicVideos().getChildAt(0).findViewById(R.id.ivArrow1).performClick());
        app.await(VideoTransparentActivity.class);
        // Starting playback is expected to post a start record; the end record is expected at id
        // 1.
        assertTrue(app.runUntil(() -> backend.store().wasCalled("POST /api/content-record-start"), 15_000));
        // Waits 5 s first; only when the end record is still missing is the clip replayed, and
        // then the 15 s wait below applies.
        if (!app.runUntil(() -> backend.store().wasCalled("PUT /api/content-record-end/1"), 5_000)) {
            // The short clip ended before the start record came back: play it again, as a user would.
            PlayerHolder.player.seekTo(0);
            PlayerHolder.player.setPlayWhenReady(true);
        }
        assertTrue(app.runUntil(() -> backend.store().wasCalled("PUT /api/content-record-end/1"), 15_000));
        // With the watermark switch on, the watermark shows and the overlay stays hidden.
        assertEquals(View.VISIBLE, app.view(R.id.ivWaterMark).getVisibility());
        assertEquals(View.GONE, app.view(R.id.clOverlay).getVisibility());

        assertTrue(app.view(R.id.ivSpeedPlayer).performClick());
        // Robolectric keeps the latest PopupMenu, so its click listener is called directly with
        // the 1.5x item.
        android.widget.PopupMenu speed = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(speed).getOnMenuItemClickListener().onMenuItemClick(speed.getMenu().findItem(R.id.action_onehalf));
        // Compared with a tolerance of 0.001 because the speed is a float.
        assertEquals(1.5f, PlayerHolder.player.getPlaybackParameters().speed, 0.001f);
        View normal = app.view(R.id.ivVideo);
        // Clicking the fullscreen icon inside the player view hides the normal-size view.
        assertTrue(find(normal, R.id.exo_fullscreen_icon).performClick());
        assertEquals(View.GONE, normal.getVisibility());

        app.top().finish();
        app.await(RecordedChaptersActivity.class);
        // Rewrites the features record with watermarkFlag set to "0" after returning to the
        // chapter list, so the second video starts with the watermark switch off.
        java.io.File record = new java.io.File(context.getExternalCacheDir(), ".features_data/featuresData.txt");
        ProfileRecord switches = SessionUtils.getProfileRecord(context);
        switches.watermarkFlag = "0";
        // try-with-resources closes the stream, so the record is fully written before the next
        // tap.
        try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(new java.io.FileOutputStream(record))) {
            out.writeObject(switches);
        }
        assertTrue(topicVideos().getChildAt(1).findViewById(R.id.ivArrow1).performClick());
        app.await(VideoTransparentActivity.class);
        // With the switch off, the overlay appears and the watermark is gone.
        assertTrue(app.runUntil(() -> shown(R.id.clOverlay), 15_000));
        assertEquals(View.GONE, app.view(R.id.ivWaterMark).getVisibility());
    }

    private Activity youtube(String link) {
        // Builds YoutubePlayerActivity directly with the link as INTENT_VIDEO_ID and runs it
        // through setup, which creates, starts and resumes it, without the dashboard.
        return Robolectric.buildActivity(com.sollador.enterprise.ui.activity.YoutubePlayerActivity.class,
                new Intent(context, com.sollador.enterprise.ui.activity.YoutubePlayerActivity.class).putExtra("INTENT_VIDEO_ID", link)).setup().get();
    }

    @Test
    public void job40YoutubeCuesTheLinksIdAndAMissingServiceOffersTheApp() throws Exception {
        // For a youtu.be link the id is the path before the query, so "...abc123?t=5" cues abc123.
        youtube("https://youtu.be/abc123?t=5");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("abc123", com.google.android.youtube.player.YouTubePlayerView.cuedVideoId());

        // The next initialize fails with SERVICE_MISSING, which the activity answers with a dialog
        // offering the app.
        com.google.android.youtube.player.YouTubePlayerView.failNextInitialize(
                com.google.android.youtube.player.YouTubeInitializationResult.SERVICE_MISSING);
        youtube("https://www.youtube.com/watch?v=xyz789");
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Get YouTube App", shadowOf(dialog).getTitle().toString());
        assertTrue(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the Play Store listing: package com.android.vending, with the
        // YouTube package as the id query parameter.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("com.google.android.youtube", store.getData().getQueryParameter("id"));
    }

    @Test
    public void ruleYoutubeIdIsCutFromLinksOnly() {
        // An embed link drops its fragment, so "/embed/abc123#x" gives abc123, while a bare id
        // that is not a link leaves videoId as "error".
        assertEquals("abc123", ((com.sollador.enterprise.ui.activity.YoutubePlayerActivity) youtube("https://www.youtube.com/embed/abc123#x")).videoId);
        assertEquals("error", ((com.sollador.enterprise.ui.activity.YoutubePlayerActivity) youtube("abc123")).videoId);
    }

    /** Dashboard, task results, asha's first task. */
    private void openTask() throws Exception {
        // Ends with the first task's three media rows bound; the test taps row 0 for the image and
        // row 1 for the PDF.
        dashboard();
        tapDashboard(R.id.btnTaskResults);
        app.await(com.sollador.enterprise.ui.activity.TaskResultActivity.class);
        assertTrue(app.runUntil(() -> list(R.id.rvTaskResult) != null && list(R.id.rvTaskResult).getChildCount() > 0, 15_000));
        assertTrue(find(list(R.id.rvTaskResult).getChildAt(0), R.id.clMainTaskResult).performClick());
        app.await(com.sollador.enterprise.ui.activity.TaskResultDetailedActivity.class);
        assertTrue(app.runUntil(() -> rows(R.id.rvQuestionMedia, 3), 15_000));
    }

    @Test
    public void job40And43TaskImageOpensTheViewerAndThePdfDownloadsOnce() throws Exception {
        openTask();
        assertTrue(list(R.id.rvQuestionMedia).getChildAt(0).findViewById(R.id.itemLayout).performClick());
        app.await(com.sollador.enterprise.ui.activity.ImageTransparentActivity.class);
        // The image row passes the full media URL, BuildConfig.MEDIA_URL followed by the item's
        // path.
        assertEquals(BuildConfig.MEDIA_URL + "/data/content/user_activity/7701.jpg", app.top().getIntent().getStringExtra("INTENT_IMAGE_ID"));
        app.top().finish();
        app.await(com.sollador.enterprise.ui.activity.TaskResultDetailedActivity.class);

        assertTrue(list(R.id.rvQuestionMedia).getChildAt(1).findViewById(R.id.itemLayout).performClick());
        assertTrue(app.runUntil(() -> pdfViewer() != null, 15_000));
        // filePath names the downloaded PDF, which must exist and be non-empty.
        File stored = new File(pdfViewer().requireArguments().getString("filePath"));
        assertTrue(stored.exists() && stored.length() > 0);
        // An old modification time marks the file: a second download would rewrite it and change
        // the time, so an unchanged 1000000 after reopening shows that the stored copy was reused.
        assertTrue(stored.setLastModified(1_000_000L));
        pdfViewer().dismiss();
        // Waits for the dismissal, so the next non-null wait is not met by the old viewer.
        assertTrue(app.runUntil(() -> pdfViewer() == null, 5_000));
        assertTrue(list(R.id.rvQuestionMedia).getChildAt(1).findViewById(R.id.itemLayout).performClick());
        assertTrue(app.runUntil(() -> pdfViewer() != null, 15_000));
        assertEquals(1_000_000L, stored.lastModified());
    }

    private androidx.fragment.app.DialogFragment pdfViewer() {
        // The viewer is tagged PdfViewFragment in a child manager of one of the activity's
        // fragments; isAdded skips one that is no longer attached.
        for (androidx.fragment.app.Fragment f : ((AppCompatActivity) app.top()).getSupportFragmentManager().getFragments()) {
            androidx.fragment.app.Fragment viewer = f.getChildFragmentManager().findFragmentByTag("PdfViewFragment");
            if (viewer != null && viewer.isAdded()) {
                return (androidx.fragment.app.DialogFragment) viewer;
            }
        }
        return null;
    }

    @Test
    public void job41RecordedClassesSubjectPickChaptersAndPlayer() throws Exception {
        dashboard();
        tapDashboard(R.id.btnRecordedClasses);
        app.await(RecordedClassesActivity.class);
        assertTrue(app.runUntil(() -> rows(R.id.rvRecordedClasses, 3), 15_000));
        // Opening the recorded classes screen is expected to report the user as active.
        assertTrue(backend.store().wasCalled("POST /api/active-user"));

        assertTrue(app.view(R.id.tvSubjectSelect).performClick());
        // The subject picker is a dialog with three subjects; picking the first and proceeding
        // reloads the list to one content through a request with mode=101.
        assertTrue(app.runUntil(() -> findInDialogs(R.id.rvClass) != null && ((RecyclerView) findInDialogs(R.id.rvClass)).getChildCount() == 3, 5_000));
        assertTrue(((RecyclerView) findInDialogs(R.id.rvClass)).getChildAt(0).findViewById(R.id.clItem).performClick());
        assertTrue(findInDialogs(R.id.btnProceed).performClick());
        assertTrue(app.runUntil(() -> rows(R.id.rvRecordedClasses, 1), 15_000));
        assertTrue(backend.store().wasCalled("GET /api/content-video?mode=101"));

        assertTrue(list(R.id.rvRecordedClasses).getChildAt(0).findViewById(R.id.ivArrow1).performClick());
        app.await(RecordedChaptersActivity.class);
        int[] chapters = {R.id.rvRecordedVideos, R.id.rvRecordedSubTopicVideos, R.id.rvUnitVideos, R.id.rvEntityVideos};
        // The wait covers only the first and last chapter levels; the loop then checks that all
        // four adapters hold one item.
        assertTrue(app.runUntil(() -> rows(R.id.rvRecordedVideos, 1) && rows(R.id.rvEntityVideos, 1), 15_000));
        for (int id : chapters) {
            assertEquals(1, list(id).getAdapter().getItemCount());
        }
        assertTrue(find(list(R.id.rvRecordedVideos), R.id.ivArrow1).performClick());
        app.await(VideoTransparentActivity.class);
        // The chapter opens the player with the video's full media URL.
        assertEquals(BuildConfig.MEDIA_URL + "/data/content/en_video/2101.mp4",
                app.top().getIntent().getStringExtra("INTENT_VIDEO_ID"));
    }

    @Test
    public void job42LiveClassScheduleJoinsWithThePasswordOnly() throws Exception {
        dashboard();
        tapDashboard(R.id.btnLiveClasses);
        app.await(LiveClassScheduleActivity.class);
        assertTrue(app.runUntil(() -> rows(R.id.rvLiveClassShedule, 2), 15_000));
        assertTrue(app.view(R.id.ivMenu1).performClick());
        // The drawer list sits in the navigation view's header, not in its menu.
        RecyclerView drawer = ((com.google.android.material.navigation.NavigationView) app.view(R.id.nav_view))
                .getHeaderView(0).findViewById(R.id.rvDrawer);
        // Four drawer entries; picking the first narrows the schedule from two classes to one.
        assertTrue(app.runUntil(() -> drawer.getChildCount() == 4, 5_000));
        assertEquals(4, drawer.getAdapter().getItemCount());
        assertTrue(drawer.getChildAt(0).findViewById(R.id.clItem).performClick());
        assertTrue(app.runUntil(() -> rows(R.id.rvLiveClassShedule, 1), 15_000));
        assertEquals("Physics", ((TextView) list(R.id.rvLiveClassShedule).getChildAt(0).findViewById(R.id.tvLiveChapterName)).getText().toString());

        assertTrue(list(R.id.rvLiveClassShedule).getChildAt(0).performClick());
        // The join button may be in the window or in a dialog, and either ends the wait.
        assertTrue(app.runUntil(() -> find(app.top().getWindow().getDecorView(), R.id.btnProceedGoLive) != null
                || findInDialogs(R.id.btnProceedGoLive) != null, 5_000));
        assertTrue(findInDialogs(R.id.btnProceedGoLive).performClick());
        // Joining hands an ACTION_VIEW intent to the system with a URL that starts with JOIN_URL,
        // and records one join in the store.
        Intent join = awaitSystemIntent(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertTrue(join.getDataString().startsWith(LiveClassPresenterImpl.JOIN_URL));
        assertEquals(1, backend.store().list("video", "joins").size());

        // The stored schedules now hold a different password from the one the app loaded, so the
        // second join is refused with the error toast and the join count stays at 1.
        for (JsonObject s : backend.store().list("video", "schedules")) {
            s.addProperty("passive_password", "changed");
        }
        assertTrue(list(R.id.rvLiveClassShedule).getChildAt(0).performClick());
        assertTrue(app.runUntil(() -> findInDialogs(R.id.btnProceedGoLive) != null, 5_000));
        assertTrue(findInDialogs(R.id.btnProceedGoLive).performClick());
        assertTrue(app.runUntil(() -> context.getString(R.string.error_live_class_join).equals(ShadowToast.getTextOfLatestToast()), 15_000));
        assertEquals(1, backend.store().list("video", "joins").size());
    }

    @Test
    public void job42ScheduleHoldsOnlyTheLoggedInClassesDivision() throws Exception {
        login("ravi", "Ravi@123");
        // his second class, Class 12 (division 9011)
        assertTrue(app.runUntil(() -> list(R.id.rvChooseClasses) != null && list(R.id.rvChooseClasses).getChildCount() == 3, 15_000));
        // Index 1 is the second of three classes, whose schedule must hold a single entry.
        assertTrue(list(R.id.rvChooseClasses).getChildAt(1).findViewById(R.id.ivArrowNext).performClick());
        app.await(DashboardActivity.class);
        // The live classes button is tapped only after the record for the chosen class has loaded.
        assertTrue(app.runUntil(() -> ((DashboardActivity) app.top()).studentDetails != null, 10_000));
        tapDashboard(R.id.btnLiveClasses);
        app.await(LiveClassScheduleActivity.class);
        assertTrue(app.runUntil(() -> rows(R.id.rvLiveClassShedule, 1), 15_000));
        assertEquals("Algebra", ((TextView) list(R.id.rvLiveClassShedule).getChildAt(0).findViewById(R.id.tvLiveChapterName)).getText().toString());
    }

    private View findInDialogs(int id) {
        // Only top-level dialog fragments whose dialog is showing are searched, taking the first
        // match in fragment order; returns null otherwise.
        for (androidx.fragment.app.Fragment f : ((AppCompatActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                    && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing()) {
                View v = ((androidx.fragment.app.DialogFragment) f).getDialog().findViewById(id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    @Test
    public void job42RecordingsOpenThePlayerAndAnEmptyListSaysSo() throws Exception {
        dashboard();
        tapDashboard(R.id.btnRecordings);
        // Two recordings; tvWatch on the first opens the player with that recording's URL.
        assertTrue(app.runUntil(() -> rows(R.id.rvArchiveVideos, 2), 15_000));
        assertTrue(list(R.id.rvArchiveVideos).getChildAt(0).findViewById(R.id.tvWatch).performClick());
        app.await(VideoTransparentActivity.class);
        assertEquals(BuildConfig.MEDIA_URL + "/data/content/live_class_video/3101.mp4",
                app.top().getIntent().getStringExtra("INTENT_VIDEO_ID"));
        app.top().finish();
        app.await(DashboardActivity.class);
        // tv_cancel1 closes the recordings view, so its list leaves the hierarchy and the lookup
        // turns null.
        assertTrue(app.view(R.id.tv_cancel1).performClick());
        assertTrue(app.runUntil(() -> app.view(R.id.rvArchiveVideos) == null, 5_000));

        // Clearing the store's list in place makes the next open find no recordings, which shows
        // the empty label and a toast.
        backend.store().list("video", "recordings").clear();
        tapDashboard(R.id.btnRecordings);
        assertTrue(app.runUntil(() -> shown(R.id.tvEmptyRecords), 15_000));
        assertEquals(context.getString(R.string.no_videos_to_show), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job44DownloadedVideoIsListedPlayedAndDeleted() throws Exception {
        // The download's target path, in the MediaDownloads directory of the app's external files.
        File local = new File(context.getExternalFilesDir("MediaDownloads"), "class_7.mp4");
        FileToDownload file = new FileToDownload(BuildConfig.MEDIA_URL + "/data/content/en_video/7.mp4", local.getAbsolutePath(), "class_7.mp4", Boolean.FALSE);
        // The queue is static state; isMultiple is false here because one file is queued.
        DownloadQueue.pendingFiles.add(file);
        DownloadQueue.isMultiple = DownloadQueue.pendingFiles.size() > 1;
        // startCommand(0, 1) delivers the start with flags 0 and start id 1; the test waits until
        // the service stops itself.
        DownloadService service = Robolectric.buildService(DownloadService.class,
                new Intent(context, DownloadService.class)).create().startCommand(0, 1).get();
        assertTrue(app.runUntil(() -> shadowOf(service).isStoppedBySelf(), 15_000));
        assertTrue(local.exists());

        dashboard();
        tapDashboard(R.id.btnDownloads);
        app.await(DownloadedFilesActivity.class);
        ViewPager pager = (ViewPager) app.view(R.id.viewPager);
        // Two tabs; index 1 is the video tab, whose rows reuse the tvAudioName and rvAudio ids.
        assertTrue(app.runUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2, 5_000));
        pager.setCurrentItem(1);
        assertTrue(app.runUntil(() -> find(pager.getChildAt(pager.getChildCount() - 1), R.id.tvAudioName) != null
                || videoTabRow() != null, 5_000));
        View row = videoTabRow();
        assertEquals("class_7.mp4", ((TextView) row.findViewById(R.id.tvAudioName)).getText().toString());

        assertTrue(row.findViewById(R.id.iv_Image).performClick());
        app.await(VideoTransparentActivity.class);
        // A local file opens with its path under INTENT_LOCAL_VIDEO_ID and INTENT_VIDEO_TYPE set
        // to 1.
        assertEquals(local.getAbsolutePath(), app.top().getIntent().getStringExtra("INTENT_LOCAL_VIDEO_ID"));
        assertEquals(1, app.top().getIntent().getIntExtra("INTENT_VIDEO_TYPE", 0));
        app.top().finish();
        app.await(DownloadedFilesActivity.class);

        assertTrue(videoTabRow().findViewById(R.id.iv_arrow).performClick());
        assertTrue(app.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5_000));
        // The row menu is a PopupWindow; its ListView is found inside the content view, and
        // clicking position 1 deletes the file at once.
        ListView menu = (ListView) findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertTrue(menu.performItemClick(null, 1, 1));
        assertFalse(local.exists());
        View videoTab = ((androidx.fragment.app.FragmentActivity) app.top()).getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame).getChildFragmentManager().getFragments().get(1).requireView();
        // With its only file deleted, the video tab shows its empty label.
        assertEquals(View.VISIBLE, videoTab.findViewById(R.id.tvEmpty).getVisibility());
    }

    private static View findList(View root) {
        // Depth-first search that returns the first ListView, or null when there is none.
        if (root instanceof ListView) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = findList(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first row of the Video tab's list. */
    private View videoTabRow() {
        androidx.fragment.app.Fragment downloads = ((androidx.fragment.app.FragmentActivity) app.top()).getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // Returns null until the downloads fragment holds both tab fragments; index 1 is the video
        // tab.
        if (downloads == null || downloads.getChildFragmentManager().getFragments().size() < 2) {
            return null;
        }
        View tab = downloads.getChildFragmentManager().getFragments().get(1).getView();
        RecyclerView rows = tab == null ? null : tab.findViewById(R.id.rvAudio);
        // Returns null when the tab has no view yet or its list has no rows.
        return rows == null || rows.getChildCount() == 0 ? null : rows.getChildAt(0);
    }

    @Test
    public void ruleDownloadFiltersMatchTheExtensionInAnyCase() {
        // The directory argument is passed as null, and the extension is matched in any case, so
        // "LECTURE.MP3" passes.
        assertTrue(Mp3FileFilter.instance.accept(null, "LECTURE.MP3"));
        assertTrue(Mp4FileFilter.instance.accept(null, "class.Mp4"));
        assertFalse(Mp3FileFilter.instance.accept(null, "class.mp4"));
        // "mp4.txt" fails because the match is on the ending, not on the text appearing anywhere
        // in the name.
        assertFalse(Mp4FileFilter.instance.accept(null, "mp4.txt"));
    }
}
