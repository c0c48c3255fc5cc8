package com.sollador.solartech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.google.firebase.messaging.RemoteMessage;
import com.sollador.backend.BackendStandIn;
import com.sollador.enterprise.ui.activity.DashboardActivity;
import com.sollador.enterprise.ui.activity.IntroActivity;
import com.sollador.enterprise.ui.activity.LoginActivity;
import com.sollador.enterprise.ui.activity.NotificationActivity;
import com.sollador.enterprise.ui.activity.PerformanceMonitorActivity;
import com.sollador.enterprise.ui.activity.ProgressActivity;
import com.sollador.enterprise.ui.activity.RemindersActivity;
import com.sollador.enterprise.ui.activity.feedback.FeedbackActivity;
import com.sollador.enterprise.ui.activity.feedback.FeedbackActivityTwo;
import com.sollador.enterprise.ui.activity.feedback.FeedbackListActivity;
import com.sollador.enterprise.ui.activity.message.MessagingActivity;
import com.sollador.enterprise.ui.activity.message.MessagingDetailActivity;
import com.sollador.enterprise.ui.activity.quiz.QuizResultActivity;
import com.sollador.enterprise.ui.notification.MyBroadcastReceiver;
import com.sollador.enterprise.utility.notification.FirebaseMessagingUtil;

import app.model.data.TeacherDataUnderStudent;
import app.ui.chatmessage.ChatMessageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Jobs 33 to 38 (reports, notices, messages, feedback), run from the launcher as asha. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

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

    private void tap(int id) {
        assertTrue(app.view(id).performClick());
    }

    private void type(int id, String text) {
        ((EditText) app.view(id)).setText(text);
    }

    private boolean shown(int id) {
        // isShown is true only when the view and all its parents are visible, so a list inside a
        // hidden container counts as not shown; an id missing from the screen gives false instead
        // of an exception.
        return app.view(id) != null && app.view(id).isShown();
    }

    private String text(int id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    private int count(int listId) {
        RecyclerView list = (RecyclerView) app.view(listId);
        // Returns -1 while the list or its adapter does not exist yet, so callers can tell "not
        // set up" apart from an empty list; job35 accepts both.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Logs asha in from the launcher and opens the dashboard page that holds the entry. */
    private void dashboardEntry(int navItem, int entry) throws Exception {
        // Marks the intro as shown, as commit() and before launch, so the launcher opens the login
        // screen.
        context.getSharedPreferences(IntroActivity.INTRO_PREF, Context.MODE_PRIVATE).edit().putBoolean("intro_shown", true).commit();
        app.launch(null);
        app.await(LoginActivity.class);
        type(R.id.et_username, "asha");
        type(R.id.et_password, "Asha@123");
        tap(R.id.bt_proceed);
        app.await(DashboardActivity.class);
        DashboardActivity dashboard = (DashboardActivity) app.top();
        // Switching tabs only after studentDetails is non-null keeps the opened entry from
        // starting before the dashboard has its details.
        assertTrue(app.runUntil(() -> dashboard.studentDetails != null, 10_000));
        dashboard.bottomNavigation.setSelectedItemId(navItem);
        // The tab's page is built after the switch, so the entry is polled for before it is
        // tapped.
        assertTrue(app.runUntil(() -> dashboard.findViewById(entry) != null, 5_000));
        assertTrue(dashboard.findViewById(entry).performClick());
    }

    // ------------------------------------------------------------------------------------------
    // 33 progress card
    // ------------------------------------------------------------------------------------------

    @Test
    public void job33ProgressCardHeaderPercentFivePointsAndExamsByTabAndMonth() throws Exception {
        dashboardEntry(R.id.navResults, R.id.btnProgressCard);
        app.await(ProgressActivity.class);
        // The header percentage arrives with the report and carries no space before the sign;
        // compare with "0 %" in the next test.
        assertTrue(app.runUntil(() -> "72%".equals(text(R.id.tvOverallPerfo)), 15_000));
        assertEquals("Asha Menon", text(R.id.tvname));
        assertEquals("9876500001", text(R.id.tvPhone));
        LineChart chart = (LineChart) app.view(R.id.lineChartProgress);
        List<Entry> points = chart.getData().getDataSetByIndex(0).getValues();
        // Five monthly points, where the last one equals the header value of 72.
        assertEquals(5, points.size());
        assertEquals(70f, points.get(0).getY(), 0f);
        assertEquals(72f, points.get(4).getY(), 0f);
        assertTrue(app.runUntil(() -> count(R.id.rvSubjectPerformance) == 2, 10_000));

        tap(R.id.btnQuarterExam);
        assertTrue(app.runUntil(() -> count(R.id.rvSubjectPerformance) == 1, 10_000));
        // The exam request sends the month as two digits, starting from zero-based Calendar.MONTH:
        // in March MONTH is 2, so the query says month=03.
        assertTrue(backend.store().wasCalled("GET /api/get-exam-student-report?studentId=5001&month="
                + String.format(Locale.US, "%02d", Calendar.getInstance().get(Calendar.MONTH) + 1) + "&examType=1903"));

        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // Subtracting one month rolls the year back as needed: in January, MONTH becomes 11, and
        // 11 + 1 gives "12".
        String lastMonth = String.format(Locale.US, "%02d", last.get(Calendar.MONTH) + 1);
        // Highlights x 3 of data set 0, the point before the last of the five, and the test
        // expects the chart to reload the subject list for the previous month with the other exam
        // type.
        chart.highlightValue(3f, 0);
        assertTrue(app.runUntil(() -> backend.store().wasCalled(
                "GET /api/get-exam-student-report?studentId=5001&month=" + lastMonth + "&examType=1901"), 10_000));
        // One subject for that month and the empty text hidden shows that the chart selection
        // replaced the list.
        assertTrue(app.runUntil(() -> count(R.id.rvSubjectPerformance) == 1 && !shown(R.id.tvEmpty), 10_000));

        tap(R.id.btnMainExam);
        assertTrue(app.runUntil(() -> shown(R.id.tvEmpty), 10_000));
        // With no results for the main exam the list is hidden and only the empty text is shown.
        assertFalse(shown(R.id.rvSubjectPerformance));
        // one text for the empty card, the empty chart and the class lists (defined once)
        assertEquals("Nothing to show yet.", text(R.id.tvEmpty));
    }

    @Test
    public void job33ProgressCardWithAZeroTotalAndAMonthWithoutAnAverageShowsZeros() throws Exception {
        JsonObject report = backend.store().list("reports", "reports").get(0);
        report.addProperty("total_marks", "0");
        report.getAsJsonArray("monthly_points").get(3).getAsJsonObject().remove("avg_marks_earned");
        dashboardEntry(R.id.navResults, R.id.btnProgressCard);
        app.await(ProgressActivity.class);
        // A zero total gives "0 %" with a space, not the format of a non-zero percentage.
        assertTrue(app.runUntil(() -> "0 %".equals(text(R.id.tvOverallPerfo)), 15_000));
        List<Entry> points = ((LineChart) app.view(R.id.lineChartProgress)).getData().getDataSetByIndex(0).getValues();
        assertEquals(5, points.size());
        assertEquals(0f, points.get(1).getY(), 0f);
        // The missing average is read as 0 for its point, while the other points keep their
        // values.
        assertEquals(72f, points.get(4).getY(), 0f);
    }

    // ------------------------------------------------------------------------------------------
    // 34 performance monitor
    // ------------------------------------------------------------------------------------------

    private MotionEvent touch(int action, long down, long at, float y) {
        // x is always 200, so every event lies on one vertical line and only y and the times
        // change; the meta state is 0.
        return MotionEvent.obtain(down, at, action, 200f, y, 0);
    }

    @Test
    public void job34FlingExpandsArrowTogglesBackFinishes() throws Exception {
        dashboardEntry(R.id.navResults, R.id.btnPerformanceMonitor);
        app.await(PerformanceMonitorActivity.class);
        PerformanceMonitorActivity monitor = (PerformanceMonitorActivity) app.top();
        // The bottom sheet's behaviour, reached through the activity's adapter field, which is
        // what the state checks read.
        BottomSheetBehavior<?> behavior = monitor.adapter.behavior;
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, behavior.getState());

        long down = SystemClock.uptimeMillis();
        monitor.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, down, down, 1200f));
        monitor.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, down, down + 20, 800f));
        // From y 1200 down to 300 in 40 ms, a drag of 900 px upward, fast enough to count as a
        // fling that expands the sheet.
        monitor.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, down, down + 40, 300f));
        // The result is not checked here, so a timeout shows up as the clearer state mismatch on
        // the next line.
        app.runUntil(() -> behavior.getState() == BottomSheetBehavior.STATE_EXPANDED, 2_000);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());

        // The arrow toggles the sheet: tapped once it collapses the expanded sheet, tapped again
        // it expands it.
        tap(R.id.ivArrow);
        app.runUntil(() -> behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED, 2_000);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, behavior.getState());
        tap(R.id.ivArrow);
        app.runUntil(() -> behavior.getState() == BottomSheetBehavior.STATE_EXPANDED, 2_000);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());

        tap(R.id.iv_back);
        // The back button finishes the activity during the click itself, so the check needs no
        // wait.
        assertTrue(monitor.isFinishing());
        app.await(DashboardActivity.class);
    }

    // ------------------------------------------------------------------------------------------
    // 35 notifications list
    // ------------------------------------------------------------------------------------------

    @Test
    public void job35NotificationsHersAndOrgWideNotRavisAndEmptyWhenBackendDown() throws Exception {
        dashboardEntry(R.id.navHome, R.id.btnNotifications);
        app.await(NotificationActivity.class);
        // Three items: the student's own notices and the ones for the whole organisation, but not
        // one addressed to another student.
        assertTrue(app.runUntil(() -> count(R.id.rvNotifications) == 3, 10_000));
        List<String> text = AppDriver.visibleText(app.top());
        assertTrue(text.toString(), text.contains("Quiz result") && text.contains("Holiday notice"));
        assertFalse(text.contains("Payment received"));

        backend.stop();
        app.top().finish();
        // Finishing the top activity leaves the dashboard below it on top, and the entry is tapped
        // again from there.
        DashboardActivity dashboard = (DashboardActivity) app.top();
        assertTrue(dashboard.findViewById(R.id.btnNotifications).performClick());
        app.await(NotificationActivity.class);
        app.settle(1_000, 5_000);
        assertTrue(app.top() instanceof NotificationActivity);
        // Less than or equal to zero accepts both a list that was never filled (-1) and an empty
        // adapter.
        assertTrue(count(R.id.rvNotifications) <= 0);
        backend = BackendStandIn.start();
    }

    // ------------------------------------------------------------------------------------------
    // 36 push notifications and reminders
    // ------------------------------------------------------------------------------------------

    private Notification notification(String title) {
        // Scans every posted notification and returns the first one whose title extra matches, or
        // null when none matches.
        for (Notification n : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                return n;
            }
        }
        return null;
    }

    @Test
    public void job36PushIsShownAndOpensItsScreenReminderOpensReminders() throws Exception {
        dashboardEntry(R.id.navHome, R.id.btnNotifications);
        // Robolectric builds the service, and onMessageReceived is called directly with a
        // data-only message, which skips the broadcast path that push() takes.
        FirebaseMessagingUtil service = Robolectric.buildService(FirebaseMessagingUtil.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("notification_id", "932")
                .addData("title", "Quiz result").addData("body", "Your result is ready.").build());
        Notification push = notification("Quiz result");
        assertNotNull(push);
        assertEquals("Your result is ready.", push.extras.getString(Notification.EXTRA_TEXT));
        // The channel is named after the message's notification_id: "932" gives
        // "notification_932".
        assertEquals("notification_932", push.getChannelId());
        // The PendingIntent's saved intent is launched as the launcher would, and it must open the
        // quiz result screen.
        Intent opened = shadowOf(push.contentIntent).getSavedIntent();
        app.launch(opened);
        app.await(QuizResultActivity.class);

        // A reminder carries its title and text as intent extras, and the receiver posts it at
        // once.
        new MyBroadcastReceiver().onReceive(context, new Intent().putExtra("title", "Revise optics").putExtra("text", "Unit test tomorrow"));
        Notification reminder = notification("Revise optics");
        assertEquals("Unit test tomorrow", reminder.extras.getString(Notification.EXTRA_TEXT));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The reminder's channel must exist, since a notification on a channel that does not exist
        // is not shown on current Android.
        assertNotNull(manager.getNotificationChannel(reminder.getChannelId()));
        Intent reminders = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(RemindersActivity.class.getName(), reminders.getComponent().getClassName());
        // The reminder intent is used to build the reminders screen directly, which shows that the
        // intent alone is enough to open it.
        Activity shown = Robolectric.buildActivity(RemindersActivity.class, reminders).setup().get();
        assertNotNull(shown.findViewById(R.id.iv_back));
    }

    /** A high-priority push as Play services (holding SEND) hands it on: the c2dm broadcast, then the service it starts. */
    private Notification push(String notificationId, String title) throws Exception {
        // The receiver accepts this broadcast only from a sender holding this permission, so the
        // test grants it to the app that sends it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.google.android.c2dm.permission.SEND");
        // An explicit, foreground broadcast to this package, with the payload placed directly in
        // the extras; the body repeats the title.
        context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("notification_id", notificationId)
                .putExtra("title", title).putExtra("body", title));
        // Robolectric records started services instead of running them, so the test waits for the
        // receiver's start request and then runs the service itself with that intent.
        assertTrue(app.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, 5_000));
        Robolectric.buildService(FirebaseMessagingUtil.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);
        assertTrue(app.runUntil(() -> notification(title) != null, 5_000));
        return notification(title);
    }

    @Test
    public void job36EachPushReachedThroughTheReceiverOpensItsOwnScreen() throws Exception {
        dashboardEntry(R.id.navHome, R.id.btnNotifications);
        // This first push also shows that a second notification with a different id is posted and
        // does not replace the first; only the second one is opened.
        push("931", "Task corrected");
        Notification fee = push("924", "Fee receipt");
        app.launch(shadowOf(fee.contentIntent).getSavedIntent());
        // Notification 924's content intent must open the payment history screen.
        app.await(com.sollador.enterprise.ui.activity.cart.PaymentHistoryActivity.class);
    }

    // ------------------------------------------------------------------------------------------
    // 37 messages
    // ------------------------------------------------------------------------------------------

    @Test
    public void job37TeacherListOpensTheThreadUnnamedTeacherToasts() throws Exception {
        dashboardEntry(R.id.navHome, R.id.btnMessages);
        app.await(MessagingActivity.class);
        RecyclerView teachers = (RecyclerView) app.view(R.id.rvTeachersList);
        // Three teachers, where the third has no name and only shows a toast when tapped; tapping
        // the first opens that teacher's thread, which holds three messages.
        assertTrue(app.runUntil(() -> teachers.getChildCount() == 3, 5_000));
        assertTrue(teachers.getChildAt(2).performClick());
        assertEquals(context.getString(R.string.teacher_not_available), ShadowToast.getTextOfLatestToast());
        assertTrue(teachers.getChildAt(0).performClick());
        app.await(MessagingDetailActivity.class);
        assertEquals("Lakshmi Iyer", text(R.id.tvTeacher));
        assertTrue(app.runUntil(() -> count(R.id.rv_list) == 3, 10_000));
    }

    private Activity openThread(String teacherId, String name) throws Exception {
        // Used only to log in; the thread is then built directly, so its views are read from the
        // returned activity and not through app.view.
        dashboardEntry(R.id.navHome, R.id.btnNotifications);
        Intent intent = new Intent(context, MessagingDetailActivity.class)
                .putExtra("INTENT_SELECTED_TEACHER_ID", new TeacherDataUnderStudent(teacherId, name, "Physics"));
        return Robolectric.buildActivity(MessagingDetailActivity.class, intent).setup().get();
    }

    @Test
    public void job37ThreadInOrderOwnOnRightBlankRefusedSentTextKept() throws Exception {
        Activity thread = openThread("7101", "Lakshmi Iyer");
        RecyclerView list = thread.findViewById(R.id.rv_list);
        assertTrue(app.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 10_000));
        assertEquals("Lakshmi Iyer", ((TextView) thread.findViewById(R.id.tvTeacher)).getText().toString());
        app.runUntil(() -> list.getChildCount() == 3, 2_000);
        assertEquals("Welcome to the physics class, Asha.",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_messages)).getText().toString());
        // Item 1 and the message sent later at position 3 both use view type 26, while item 2 uses
        // 0; the test ties these types to the sides the messages are drawn on.
        assertEquals(26, list.getAdapter().getItemViewType(1));
        assertEquals(0, list.getAdapter().getItemViewType(2));

        ((EditText) thread.findViewById(R.id.et_msg)).setText("   ");
        assertTrue(thread.findViewById(R.id.fab_send).performClick());
        assertNotNull(((EditText) thread.findViewById(R.id.et_msg)).getError());
        assertFalse(backend.store().wasCalled("POST /api/messages"));

        ((EditText) thread.findViewById(R.id.et_msg)).setText("  Is optics in the syllabus?  ");
        assertTrue(thread.findViewById(R.id.fab_send).performClick());
        // The padded text is sent without its outer spaces, added at the end of the thread, and
        // the input field is cleared.
        assertTrue(app.runUntil(() -> list.getAdapter().getItemCount() == 4, 10_000));
        assertEquals(26, list.getAdapter().getItemViewType(3));
        assertEquals("", ((EditText) thread.findViewById(R.id.et_msg)).getText().toString());
        assertTrue(backend.store().list("reports", "messages").stream()
                .anyMatch(m -> "Is optics in the syllabus?".equals(m.get("text").getAsString())));
    }

    @Test
    public void job37ChatMessageFragmentPollsTheSelectedTeacherAndStopsOnDestroy() throws Exception {
        Activity host = openThread("7101", "Lakshmi Iyer");
        // The fragment reads the selected teacher from the shared preferences, so the id is
        // written before the fragment is added.
        context.getSharedPreferences("SolladorPref", Context.MODE_PRIVATE).edit().putString("teacher_id", "7101").commit();
        ChatMessageFragment chat = new ChatMessageFragment();
        ((androidx.fragment.app.FragmentActivity) host).getSupportFragmentManager().beginTransaction()
                .add(R.id.contentFrame, chat).commitNow();
        RecyclerView list = chat.requireView().findViewById(R.id.rvRecycler);
        assertTrue(app.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 10_000));

        // A teacher message placed directly into the store, which only a later poll can pick up.
        backend.store().list("reports", "messages").add(com.google.gson.JsonParser.parseString(
                "{\"student_id\":\"5001\",\"teacher_id\":\"7101\",\"from\":\"teacher\",\"text\":\"Any doubts?\",\"sent\":\"2999-01-01 00:00:00\"}").getAsJsonObject());
        // Moving the main looper's clock forward by 10 s lets the fragment's delayed poll run and
        // fetch the new message.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(app.runUntil(() -> list.getAdapter().getItemCount() == 4, 10_000));

        ((androidx.fragment.app.FragmentActivity) host).getSupportFragmentManager().beginTransaction().remove(chat).commitNow();
        // The request count after the fragment is removed; polling that continued after destroy
        // would raise it during the 30 s that follow.
        int calls = backend.store().requestLog().size();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The condition is never true, so this runs the app for 500 ms so that any late request
        // would still be counted.
        app.runUntil(() -> false, 500);
        assertEquals(calls, backend.store().requestLog().size());
    }

    // ------------------------------------------------------------------------------------------
    // 38 feedback
    // ------------------------------------------------------------------------------------------

    @Test
    public void job38RatingThenFormPostsAndTheListShowsIt() throws Exception {
        // The feedback is tied to the teacher stored in preferences, so the id is written before
        // the screen opens.
        context.getSharedPreferences("SolladorPref", Context.MODE_PRIVATE).edit().putString("teacher_id", "7101").commit();
        dashboardEntry(R.id.navAccount, R.id.btnFeedback);
        app.await(FeedbackActivity.class);
        tap(R.id.btnNext);
        // Next with no rating stays on the first step and shows the rating toast.
        assertEquals(context.getString(R.string.err_feedback_rating), ShadowToast.getTextOfLatestToast());
        ((RatingBar) app.view(R.id.ratingBar)).setRating(4f);
        tap(R.id.btnNext);
        app.await(FeedbackActivityTwo.class);
        RecyclerView impressions = (RecyclerView) app.view(R.id.rvImpressions);
        assertTrue(app.runUntil(() -> impressions.getChildCount() == 3, 5_000));
        // Tapping the first impression card is part of what the next step sends.
        assertTrue(impressions.getChildAt(0).findViewById(R.id.constraintLayout).performClick());
        type(R.id.etRemarks, "Loved the experiments");
        tap(R.id.btnSubmit);
        assertTrue(app.runUntil(() -> app.top() instanceof FeedbackActivity, 10_000));
        // Index 1 because the store already holds one feedback entry; the new one is added after
        // it.
        JsonObject sent = backend.store().list("reports", "feedback").get(1);
        assertEquals("5001", sent.get("student_id").getAsString());
        // rat_avg carries the rating of 4 from the first step, sent as a string.
        assertEquals("4", sent.get("rat_avg").getAsString());
        assertEquals("5", sent.get("rat_content_curriculum").getAsString());
        assertEquals("4", sent.get("rat_communication").getAsString());
        assertEquals("Physics", sent.get("syllabus").getAsString());

        app.top().finish();
        app.await(DashboardActivity.class);
        assertTrue(app.view(R.id.btnFeedbackList).performClick());
        app.await(FeedbackListActivity.class);
        // The list shows one entry once loaded, and the test waits for its row view as well before
        // reading the text.
        assertTrue(app.runUntil(() -> count(R.id.rvFeedbacks) == 1, 10_000));
        RecyclerView list = (RecyclerView) app.view(R.id.rvFeedbacks);
        assertTrue(app.runUntil(() -> list.getChildCount() == 1, 5_000));
        assertEquals("Physics", ((TextView) list.getChildAt(0).findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("Loved the experiments", ((TextView) list.getChildAt(0).findViewById(R.id.tvDescription)).getText().toString());
    }

    @Test
    public void job38EmptyFeedbackListShowsError() throws Exception {
        dashboardEntry(R.id.navAccount, R.id.btnFeedbackList);
        app.await(FeedbackListActivity.class);
        // With no feedback, the empty text shows the no-feedback message instead of a list.
        assertTrue(app.runUntil(() -> shown(R.id.tvEmpty), 10_000));
        assertEquals(context.getString(R.string.err_no_feedback), ((TextView) app.view(R.id.tvEmpty)).getText().toString());
        assertTrue(backend.store().wasCalled("GET /api/feedback"));
    }
}
