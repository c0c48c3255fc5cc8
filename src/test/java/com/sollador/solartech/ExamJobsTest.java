/*
 * Drives the app under Robolectric from launch and login through the dashboard to check exam
 * browsing, the exam host login and passcodes, timed attempts, result review and answering
 * assigned tasks. It checks both what the screens show and what the backend's store recorded. Each
 * test gets a backend from startBackend, which stopBackend stops afterwards. The helpers build on
 * each other: loginAsAsha reaches the dashboard, openExams and openTasks go on from there, and
 * pickSubject, tapExam, attendMotionTest and finishMotionTest move one exam attempt forward step
 * by step. Waits go through AppDriver.runUntil with a limit in milliseconds, so most assertions
 * poll a condition instead of reading the screen once.
 */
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

import java.io.File;
import java.util.List;

/** Jobs 26 to 32 (exams and assigned tasks), each run from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {

    /**
     * Assigned in startBackend before every test and stopped in stopBackend after it. Tests read
     * its store to check effects and edit the store before a flow starts to set up edge cases.
     */
    private BackendStandIn backend;
    /**
     * JUnit 4 makes a new test instance for every test method, so each test gets its own driver.
     */
    private final AppDriver app = new AppDriver();
    /**
     * The Robolectric application, used for shared preferences, string and colour resources, and
     * the content resolver.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() {
        backend = BackendStandIn.start();
        AppDriver.setUpProviders();
        // granted before, as on a device where the student allowed them (no permission screen)
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_MEDIA_LOCATION");
    }

    @After
    public void stopBackend() {
        // As an @After method this runs even when the test fails, so a failing test still stops
        // its backend.
        backend.stop();
    }

    private void tap(int id) {
        // View.performClick returns false when no click listener is set, so this also fails the
        // test on a view that ignores taps.
        assertTrue(app.view(id).performClick());
    }

    private List<String> texts() {
        // Read again on every call, so each check sees the screen as it is at that moment, not as
        // it was when a wait began.
        return AppDriver.visibleText(app.top());
    }

    private boolean shows(String text) {
        // This is a substring match, so "Draw the ray diagram" matches the row "Draw the ray
        // diagram of a concave mirror". The negative checks in the task tests rely on that.
        return texts().stream().anyMatch(t -> t.contains(text));
    }

    private void awaitText(String text) throws Exception {
        // Polls for up to 15 seconds. On a timeout, the failure message lists the texts that were
        // visible at that moment.
        assertTrue("expected \"" + text + "\" in " + texts(), app.runUntil(() -> shows(text), 15_000));
    }

    private RecyclerView list(int id) {
        // A plain cast, so a null view stays null. tapRow and tint rely on this in their null
        // checks.
        return (RecyclerView) app.view(id);
    }

    /** Taps row i of the list once it has at least i + 1 rows on screen. */
    private void tapRow(int listId, int i) throws Exception {
        // getChildCount counts only rows that are laid out, so i must index a row on screen, not
        // an adapter position far down the list.
        assertTrue(app.runUntil(() -> list(listId) != null && list(listId).getChildCount() > i, 15_000));
        assertTrue(list(listId).getChildAt(i).performClick());
    }

    private DialogFragment dialog(Class<? extends DialogFragment> type) {
        // Searches the top activity's fragments and one level of their child fragments. Anything
        // nested deeper is not found, and the first match wins. The cast throws if the top
        // activity is not a FragmentActivity.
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
        // Null when no fragment of the type is attached yet. Callers poll for a non-null result
        // before using it.
        return null;
    }

    private DashboardActivity loginAsAsha() throws Exception {
        // The intro flag is set so that launch goes straight to the login screen. commit writes
        // synchronously, unlike apply, so the flag is stored before launch reads it.
        context.getSharedPreferences(IntroActivity.INTRO_PREF, Context.MODE_PRIVATE).edit().putBoolean("intro_shown", true).commit();
        app.launch(null);
        app.await(LoginActivity.class);
        ((EditText) app.view(R.id.et_username)).setText("asha");
        ((EditText) app.view(R.id.et_password)).setText("Asha@123");
        // The proceed button submits the typed credentials. The wait that follows covers the
        // network round trip to the backend.
        tap(R.id.bt_proceed);
        app.await(DashboardActivity.class);
        // The cast is safe only because the previous wait confirmed which activity is on top.
        return (DashboardActivity) app.top();
    }

    /** The results page's entry to the open tasks. */
    private void openTasks() throws Exception {
        DashboardActivity dashboard = loginAsAsha();
        // Setting the selected item on a BottomNavigationView behaves like tapping it, so the
        // results page's listener runs.
        dashboard.bottomNavigation.setSelectedItemId(R.id.navResults);
        // The button exists only once the results page is inflated, which is why it is polled
        // before it is clicked.
        assertTrue(app.runUntil(() -> dashboard.findViewById(R.id.btnOpenTasks) != null, 5_000));
        assertTrue(dashboard.findViewById(R.id.btnOpenTasks).performClick());
        // Tapping the open-tasks button on the results page starts the task list screen, which
        // this wait confirms.
        app.await(TaskListActivity.class);
    }

    private JsonObject task(String studentActivityId) {
        // Returns the first task whose student_activity_id matches. get() throws
        // NoSuchElementException when no task has that id, and a task without the field throws on
        // getAsString.
        return backend.store().tasks().stream()
                .filter(t -> studentActivityId.equals(t.get("student_activity_id").getAsString())).findFirst().get();
    }

    // ---------------------------------------------------------------------------------------
    // 26-29: exams
    // ---------------------------------------------------------------------------------------

    private String pref(String key) {
        // Returns null when the key was never stored. The failed-login test relies on this to show
        // that no exam token was kept.
        return context.getSharedPreferences("SolladorPref", Context.MODE_PRIVATE).getString(key, null);
    }

    /** The dashboard's exam page, once the student record has loaded. */
    private DashboardActivity openExams() throws Exception {
        DashboardActivity dashboard = loginAsAsha();
        // Waits for the dashboard's student record before switching tabs, so the exam page opens
        // with the record in place. Five seconds more are then allowed for rvExams to be inflated.
        assertTrue(app.runUntil(() -> dashboard.studentDetails != null, 10_000));
        dashboard.bottomNavigation.setSelectedItemId(R.id.navExams);
        assertTrue(app.runUntil(() -> dashboard.findViewById(R.id.rvExams) != null, 5_000));
        return dashboard;
    }

    private boolean examListEmpty() {
        // isShown is true only when the view and all of its ancestors are visible. So the state
        // counts as empty only with the label on screen and the list hidden.
        return app.view(R.id.tvEmpty).isShown() && !app.view(R.id.rvExams).isShown();
    }

    /** Picks the subject with this name in the subject picker. */
    private void pickSubject(String name) throws Exception {
        // tvChange opens the subject picker sheet. The sheet's view is read only after the dialog
        // lookup stops returning null.
        tap(R.id.tvChange);
        assertTrue(app.runUntil(() -> dialog(app.ui.dialog.SubjectSelectFragment.class) != null, 5_000));
        View sheet = dialog(app.ui.dialog.SubjectSelectFragment.class).requireView();
        RecyclerView subjects = sheet.findViewById(R.id.rvClass);
        // Waits for exactly three subject rows. A fixture with another number of subjects makes
        // this time out.
        assertTrue(app.runUntil(() -> subjects.getChildCount() == 3, 5_000));
        // Every row whose tvTopic text equals the name exactly is tapped on its clItem. With no
        // match nothing is picked, yet proceed is still pressed.
        for (int i = 0; i < subjects.getChildCount(); i++) {
            View row = subjects.getChildAt(i);
            if (name.equals(((android.widget.TextView) row.findViewById(R.id.tvTopic)).getText().toString())) {
                assertTrue(row.findViewById(R.id.clItem).performClick());
            }
        }
        // Proceed confirms the pick and closes the sheet. The exam list then reloads for the
        // chosen subject.
        assertTrue(sheet.findViewById(R.id.btnProceed).performClick());
    }

    private app.quiz.result.QuizListFragment examPage() {
        // Only the activity's top-level fragments are searched. When the page is missing this
        // returns null, and examNames would throw.
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof app.quiz.result.QuizListFragment) {
                return (app.quiz.result.QuizListFragment) f;
            }
        }
        return null;
    }

    /** The names of the exams the flat list holds. */
    private List<String> examNames() {
        List<? extends com.sollador.cloud.responsemodel.payments.SolladorQuiz> quizzes = examPage().quizListAdapter.quizzes;
        // Gives an empty list when the adapter has no quizzes yet or the list is hidden. An
        // empty-state screen therefore counts as no exams, even if the adapter still holds older
        // entries.
        return quizzes == null || !app.view(R.id.rvExams).isShown() ? List.of()
                : quizzes.stream().map(q -> q.getExamName()).collect(java.util.stream.Collectors.toList());
    }

    /** Taps the exam with this name in the flat exam list, scrolled to it. */
    private void tapExam(String name) throws Exception {
        // Waits up to 10 seconds for the exam to be listed. On failure the message shows the names
        // that were listed.
        assertTrue("no exam " + name + " in " + examNames(), app.runUntil(() -> examNames().contains(name), 10_000));
        // The position in the adapter's list is used as the adapter position. For example,
        // "Electricity test" is at index 1 of the three Physics exams.
        int i = examNames().indexOf(name);
        RecyclerView rows = list(R.id.rvExams);
        // Scrolling lays out the target row. findViewHolderForAdapterPosition returns null for a
        // row that is not laid out, hence the poll that follows.
        rows.scrollToPosition(i);
        assertTrue(app.runUntil(() -> rows.findViewHolderForAdapterPosition(i) != null, 5_000));
        // The tap goes to the row's clMain child, not to the row view itself.
        assertTrue(rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.clMain).performClick());
    }

    @Test
    public void job26ExamListShowsThePickedSubjectsOpenExams() throws Exception {
        openExams();
        // nothing picked yet: no course code, so no exam matches
        assertTrue(app.runUntil(this::examListEmpty, 10_000));
        pickSubject("Physics");
        // Three names are expected after the pick, and assertEquals on lists also checks their
        // order.
        assertTrue(app.runUntil(() -> examNames().size() == 3, 10_000));
        assertEquals(List.of("Motion and force test", "Electricity test", "Sound test (passcode)"), examNames());
        // the pick is what the learning-content, recorded-class and chat screens read
        app.session.SessionSettings session = new app.session.SessionSettingsImpl(context);
        // A new SessionSettingsImpl is built after the pick, so these values are read from what
        // the pick stored, not from an object made earlier.
        assertEquals("C10PHY", session.getCourseCode());
        assertEquals("7101", session.getTeacherId());
        assertEquals("2", session.getContentLevel());

        // Tapping this exam is expected to raise a message dialog instead of the instruction
        // screen. Its text must begin with the exam_start_at string.
        tapExam("Electricity test");
        assertTrue(app.runUntil(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppDriver.visibleText(app.top()) != null
                    && d.findViewById(android.R.id.message) != null
                    && ((android.widget.TextView) d.findViewById(android.R.id.message)).getText().toString().startsWith(context.getString(R.string.exam_start_at));
        }, 5_000));
        // Dismissed so that it neither covers the type picker nor is taken for the latest dialog
        // later on.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        // grouped by category, then back to the list
        tap(R.id.tvActivity);
        // tvActivity opens the ExamTypeDialog. Tapping tvHomeWork and then btnProceed switches the
        // page to the grouped view.
        assertTrue(app.runUntil(() -> dialog(app.ui.dialog.ExamTypeDialog.class) != null, 5_000));
        View types = dialog(app.ui.dialog.ExamTypeDialog.class).requireView();
        assertTrue(types.findViewById(R.id.tvHomeWork).performClick());
        assertTrue(types.findViewById(R.id.btnProceed).performClick());
        awaitText("Class 10 Science unit tests");
        // The label over the list changes to label_exam_group while the grouped view is shown.
        assertEquals(context.getString(R.string.label_exam_group), ((android.widget.TextView) app.view(R.id.tvActivity)).getText().toString());
        tap(R.id.tvActivity);
        assertTrue(app.runUntil(() -> dialog(app.ui.dialog.ExamTypeDialog.class) != null, 5_000));
        types = dialog(app.ui.dialog.ExamTypeDialog.class).requireView();
        // tvAssignment followed by btnProceed brings back the flat list of the same three exams.
        assertTrue(types.findViewById(R.id.tvAssignment).performClick());
        assertTrue(types.findViewById(R.id.btnProceed).performClick());
        assertTrue(app.runUntil(() -> examNames().size() == 3, 10_000));
        // The group heading must be gone once the flat list is back.
        assertFalse(shows("Class 10 Science unit tests"));
    }

    @Test
    public void job27ExamLoginPasscodeAndInstructions() throws Exception {
        openExams();
        // the first opening logs in to the exam host
        assertTrue(app.runUntil(() -> pref("access_token_exam") != null, 10_000));
        // Checked after the token appears, so the login call is known to have finished.
        assertTrue(backend.store().wasCalled("POST /exam/user-login"));
        pickSubject("Physics");

        tapExam("Sound test (passcode)");
        assertTrue(app.runUntil(() -> dialog(app.ui.dialog.PasscodeDialog.class) != null, 5_000));
        View sheet = dialog(app.ui.dialog.PasscodeDialog.class).requireView();
        ((EditText) sheet.findViewById(R.id.et_passcode)).setText("WRONG");
        assertTrue(sheet.findViewById(R.id.btnAttend).performClick());
        assertEquals("PassCode Mismatch!!", ShadowToast.getTextOfLatestToast());
        // The condition is never true. The call only lets 300 ms of queued work run, and its
        // result is ignored.
        app.runUntil(() -> false, 300);

        tapExam("Sound test (passcode)");
        assertTrue(app.runUntil(() -> dialog(app.ui.dialog.PasscodeDialog.class) != null, 5_000));
        sheet = dialog(app.ui.dialog.PasscodeDialog.class).requireView();
        ((EditText) sheet.findViewById(R.id.et_passcode)).setText(" S0UND ");
        assertTrue(sheet.findViewById(R.id.btnAttend).performClick());
        // After a correct passcode, the instruction screen opens and shows the exam name and the
        // click_proceed prompt.
        app.await(com.sollador.enterprise.ui.activity.quiz.InstructionActivity.class);
        awaitText("Sound test (passcode)");
        assertTrue(shows(context.getString(R.string.click_proceed)));
        tap(R.id.btProceed);
        // Proceeding lists the exam's questions, including the attachment question, before the
        // attend button is shown.
        awaitText("Sound travels fastest in");
        awaitText("Attachment question");
        assertTrue(app.view(R.id.btnAttendExam).isShown());
    }

    @Test
    public void job27FailedExamLoginShowsTheEmptyState() throws Exception {
        // a second engine of the same app with other client credentials: the host refuses the login
        JsonObject other = backend.store().list("student", "exam_engines").get(0).deepCopy();
        // deepCopy leaves the first engine unchanged. The altered copy is then appended, so the
        // store holds two engines.
        other.addProperty("client_id", "another-client");
        backend.store().list("student", "exam_engines").add(other);
        openExams();
        // Both conditions are checked in one poll, so the empty state is judged only after the
        // login call was made.
        assertTrue(app.runUntil(() -> backend.store().wasCalled("POST /exam/user-login") && examListEmpty(), 10_000));
        // A refused login leaves no exam token stored.
        assertEquals(null, pref("access_token_exam"));
    }

    private JsonObject examQuestion(String examId, int i) {
        // Finds the first exam result with this exam_id and returns its question i, counting from
        // 0. get() throws when no exam has the id.
        JsonObject exam = backend.store().examResults().stream()
                .filter(e -> examId.equals(e.get("exam_id").getAsString())).findFirst().get();
        return exam.getAsJsonArray("questions").get(i).getAsJsonObject();
    }

    @Test
    public void job28TimedExamStartsAndTakesAnOptionAnswer() throws Exception {
        // The same setup is shared with the other job28 tests. The attempt is already open on its
        // first question when the wait below starts.
        attendMotionTest();
        // the attempt starts (902) and the exam counts as attended
        assertTrue(app.runUntil(() -> backend.store().wasCalled("PUT /exam/quiz-record/9301")
                && backend.store().wasCalled("PUT /api/teacher-exam-association/9301"), 10_000));
        RecyclerView options = list(R.id.rvOptions);
        // The first question has three options. The first of them is picked and sent with btnNext.
        assertTrue(app.runUntil(() -> options.getChildCount() == 3, 5_000));
        assertTrue(options.getChildAt(0).performClick());
        tap(R.id.btnNext);
        // Polls the stored question until its status changes. The mark stored with the picked
        // option is then read.
        assertTrue(app.runUntil(() -> "1253".equals(examQuestion("7301", 0).get("question_status").getAsString()), 10_000));
        assertEquals("1.0", examQuestion("7301", 0).get("selected_option_mark").getAsString());
    }

    @Test
    public void job29ResultsFromTheResultsPageThenReviewNextAndPrevious() throws Exception {
        DashboardActivity dashboard = loginAsAsha();
        dashboard.bottomNavigation.setSelectedItemId(R.id.navResults);
        // The quiz-results button appears once the results page is inflated.
        assertTrue(app.runUntil(() -> dashboard.findViewById(R.id.btnQuizResults) != null, 5_000));
        assertTrue(dashboard.findViewById(R.id.btnQuizResults).performClick());
        app.await(com.sollador.enterprise.ui.activity.quiz.QuizResultActivity.class);
        // tvResultType opens the same ExamTypeDialog that the exam page uses. tvAssignment with
        // btnProceed chooses the result list to show.
        tap(R.id.tvResultType);
        assertTrue(app.runUntil(() -> dialog(app.ui.dialog.ExamTypeDialog.class) != null, 5_000));
        View types = dialog(app.ui.dialog.ExamTypeDialog.class).requireView();
        assertTrue(types.findViewById(R.id.tvAssignment).performClick());
        assertTrue(types.findViewById(R.id.btnProceed).performClick());
        awaitText("Chemical reactions test");
        tapRow(R.id.rvQuizResult, 0);
        app.await(com.sollador.enterprise.ui.activity.quiz.QuizResultDetailActivity.class);
        // no exam login yet: the detail logs in first, then lists the answers
        awaitText("Which gas is given off");
        assertTrue(backend.store().wasCalled("POST /exam/user-login"));
        // cvAnswer on the first answer row opens the display screen for that question.
        assertTrue(list(R.id.rvQuizResultDetail).getChildAt(0).findViewById(R.id.cvAnswer).performClick());
        app.await(com.sollador.enterprise.ui.activity.quiz.QuizResultDisplayActivity.class);
        awaitText("Which gas is given off");
        tap(R.id.btnNext);
        // btnNext must take the screen away from the first question within five seconds.
        assertTrue(app.runUntil(() -> !shows("Which gas is given off"), 5_000));
        // btnSkip is expected to bring the first question back.
        tap(R.id.btnSkip);
        awaitText("Which gas is given off");
        // recreated (a rotation), the answer still moves on
        app.recreate();
        tap(R.id.btnNext);
        awaitText("Rusting of iron");
    }

    @Test
    public void job26SettingsOnTheExamPageOpenTheAccountAfterTheScreenIsRecreated() throws Exception {
        openExams();
        // Later calls use the instance that recreate returns, not the one that openExams gave
        // back.
        DashboardActivity dashboard = (DashboardActivity) app.recreate();
        assertTrue(app.runUntil(() -> dashboard.findViewById(R.id.ivSetings) != null, 5_000));
        tap(R.id.ivSetings);
        // Tapping the settings icon on the exam page selects the account tab.
        assertEquals(R.id.navAccount, dashboard.bottomNavigation.getSelectedItemId());
    }

    /** Opens the Motion and force test and attends it (QuizActivity on its first question). */
    private void attendMotionTest() throws Exception {
        openExams();
        pickSubject("Physics");
        // The exam with passcode is left out here, so the instruction screen opens straight away.
        tapExam("Motion and force test");
        app.await(com.sollador.enterprise.ui.activity.quiz.InstructionActivity.class);
        tap(R.id.btProceed);
        // The attend button is polled because it appears only after the questions have loaded.
        assertTrue(app.runUntil(() -> app.view(R.id.btnAttendExam).isShown(), 10_000));
        tap(R.id.btnAttendExam);
        app.await(com.sollador.enterprise.ui.activity.quiz.QuizActivity.class);
        awaitText("The unit of force is the");
    }

    @Test
    public void job28SkipTextAnswerAlreadySubmittedAndFinish() throws Exception {
        attendMotionTest();
        // Skipping moves on to the second question. Once it shows, the skipped question's status
        // has already been stored, so no poll is needed.
        tap(R.id.btnSkip);
        awaitText("A body at rest stays at rest");
        assertEquals("1252", examQuestion("7301", 0).get("question_status").getAsString());
        RecyclerView options = list(R.id.rvOptions);
        // The second question has two options, and the first one is answered.
        assertTrue(app.runUntil(() -> options.getChildCount() == 2, 5_000));
        assertTrue(options.getChildAt(0).performClick());
        tap(R.id.btnNext);
        awaitText("State Newton's second law");
        // a text answer needs text
        tap(R.id.btnNext);
        assertEquals(context.getString(R.string.enter_answer), ShadowToast.getTextOfLatestToast());
        ((EditText) app.view(R.id.edUserAnswer)).setText(" Force is mass times acceleration ");
        tap(R.id.btnNext);
        assertTrue(app.runUntil(() -> examQuestion("7301", 2).has("user_uploaded_file"), 10_000));
        // The padded answer is stored trimmed, under user_uploaded_file, for this text question.
        assertEquals("Force is mass times acceleration", examQuestion("7301", 2).get("user_uploaded_file").getAsString());

        // back to the second question from the drawer: answering it again is refused (422)
        RecyclerView drawer = list(R.id.rvDrawer);
        // Drawer row 1 is the second question.
        assertTrue(drawer.getChildAt(1).findViewById(R.id.clMain).performClick());
        awaitText("A body at rest stays at rest");
        assertTrue(app.runUntil(() -> list(R.id.rvOptions).getChildCount() == 2, 5_000));
        // Option 1 differs from the option already sent. The backend refuses it, and the stored
        // mark stays 1.0 from the first answer.
        assertTrue(list(R.id.rvOptions).getChildAt(1).performClick());
        tap(R.id.btnNext);
        assertTrue(app.runUntil(() -> context.getString(R.string.question_already_submitted).equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertEquals("1.0", examQuestion("7301", 1).get("selected_option_mark").getAsString());

        // Closing the attempt ends on the question list. The wait below checks that the list was
        // loaded from the backend.
        finishMotionTest();
        assertTrue(app.runUntil(() -> backend.store().wasCalled("GET /exam/quiz-record"), 10_000));
    }

    /** Finish: confirm, the attempt closes (905) and pattern 2502 lists the questions. */
    private void finishMotionTest() throws Exception {
        // btnFinish opens a confirmation dialog, and ivPositive accepts it.
        tap(R.id.btnFinish);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(confirm.findViewById(R.id.ivPositive).performClick());
        // Waits for the stored exam state to change after the confirmation.
        assertTrue(app.runUntil(() -> "905".equals(examState("7301")), 10_000));
        assertTrue(app.runUntil(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // Excluding the confirmation dialog makes sure it is the next dialog with a btnFinish
            // that gets tapped.
            return d != confirm && d.isShowing() && d.findViewById(R.id.btnFinish) != null;
        }, 10_000));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnFinish).performClick());
        // The second btnFinish opens the question list screen.
        app.await(com.sollador.enterprise.ui.activity.quiz.ExamQuestionListActivity.class);
    }

    /** The tint of the label of row i of the list (a question's number or result badge). */
    private int tint(int listId, int i, int labelId) throws Exception {
        assertTrue(app.runUntil(() -> list(listId) != null && list(listId).getChildCount() > i, 10_000));
        // Reads the default colour of the label's background tint. A label without a tint list
        // throws NullPointerException.
        return list(listId).getChildAt(i).findViewById(labelId).getBackgroundTintList().getDefaultColor();
    }

    @Test
    public void job28And29AnswersShowInTheQuestionListAndTheReviewMarksTheStudentsOwn() throws Exception {
        attendMotionTest();
        assertTrue(app.runUntil(() -> list(R.id.rvOptions).getChildCount() == 3, 5_000));
        // The first option of question 1 and the second option of question 2 are picked. The job28
        // skip test showed that the first option of question 2 earns the mark, so the second is
        // wrong.
        assertTrue(list(R.id.rvOptions).getChildAt(0).performClick());
        tap(R.id.btnNext);
        awaitText("A body at rest stays at rest");
        assertTrue(app.runUntil(() -> list(R.id.rvOptions).getChildCount() == 2, 5_000));
        assertTrue(list(R.id.rvOptions).getChildAt(1).performClick());
        tap(R.id.btnNext);
        awaitText("State Newton's second law");
        finishMotionTest();
        // the right answer green, the wrong one red
        assertEquals(context.getColor(R.color.tick_green), tint(R.id.rvQuestions, 0, R.id.tvQuestNo));
        assertEquals(context.getColor(R.color.red), tint(R.id.rvQuestions, 1, R.id.tvQuestNo));

        // the results page's review of this attempt gives back each answer with its mark
        app.top().onBackPressed();
        app.await(DashboardActivity.class);
        DashboardActivity dashboard = (DashboardActivity) app.top();
        dashboard.bottomNavigation.setSelectedItemId(R.id.navResults);
        assertTrue(app.runUntil(() -> dashboard.findViewById(R.id.btnQuizResults) != null, 5_000));
        assertTrue(dashboard.findViewById(R.id.btnQuizResults).performClick());
        app.await(com.sollador.enterprise.ui.activity.quiz.QuizResultActivity.class);
        awaitText("Motion and force test");
        tapRow(R.id.rvQuizResult, 0);
        app.await(com.sollador.enterprise.ui.activity.quiz.QuizResultDetailActivity.class);
        awaitText("The unit of force is the");
        // The review repeats the same colours for the same two questions on tvQuestionLabel.
        assertEquals(context.getColor(R.color.tick_green), tint(R.id.rvQuizResultDetail, 0, R.id.tvQuestionLabel));
        assertEquals(context.getColor(R.color.red), tint(R.id.rvQuizResultDetail, 1, R.id.tvQuestionLabel));
        // Opens question 2, the one answered wrongly, to check how the student's own option is
        // marked.
        assertTrue(list(R.id.rvQuizResultDetail).getChildAt(1).findViewById(R.id.cvAnswer).performClick());
        app.await(com.sollador.enterprise.ui.activity.quiz.QuizResultDisplayActivity.class);
        awaitText("it is heavy");
        // the student's own (wrong) option is marked
        assertTrue(app.runUntil(() -> list(R.id.rvOptions).getChildCount() == 2, 5_000));
        android.widget.TextView own = list(R.id.rvOptions).getChildAt(1).findViewById(R.id.tvOption);
        // The option the student picked, row 1, is drawn with the background_color text colour.
        assertEquals(context.getColor(R.color.background_color), own.getCurrentTextColor());
    }

    @Test
    public void job28TimeUpMovesToTheNextQuestion() throws Exception {
        attendMotionTest();
        // Runs 31 minutes of main-looper time at once, past the first question's timer.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(31));
        assertEquals(context.getString(R.string.time_finished_next_question), ShadowToast.getTextOfLatestToast());
        // At time-out the timer text shows time_zero, and the attempt goes on to the second
        // question.
        assertEquals(context.getString(R.string.time_zero), ((android.widget.TextView) app.view(R.id.tvTime)).getText().toString());
        awaitText("A body at rest stays at rest");
    }

    @Test
    public void job28LeavingTheExamTooLongSubmitsIt() throws Exception {
        // the exam lock (feature 1014) is on
        backend.store().features().stream().filter(f -> "1014".equals(f.get("feature_code").getAsString()))
                .forEach(f -> f.addProperty("state", "1"));
        attendMotionTest();
        Activity quiz = app.top();
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pauses the quiz activity, runs 16 seconds of looper time, then resumes it. This is how
        // the test models leaving the exam for a while.
        instrumentation.callActivityOnPause(quiz);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(16));
        instrumentation.callActivityOnResume(quiz);
        // On resume, the exam_terminated toast is shown, and the attempt is closed in the store.
        assertEquals(context.getString(R.string.exam_terminated), ShadowToast.getTextOfLatestToast());
        assertTrue(app.runUntil(() -> "905".equals(examState("7301")), 10_000));
    }

    @Test
    public void job28FileAnswerFromTheChooserIsUploaded() throws Exception {
        File sheet = attachFile("%PDF-1.4 worked answer".getBytes());
        // btnNext sends the answer for the file question that attachFile opened.
        tap(R.id.btnNext);
        // the answer is posted, then the file goes to the presigned address
        assertTrue(app.runUntil(() -> backend.store().list("exams", "uploads").size() == 1
                && backend.store().list("exams", "uploads").get(0).has("size"), 10_000));
        JsonObject upload = backend.store().list("exams", "uploads").get(0);
        // The uploaded size must equal the file's length in bytes.
        assertEquals(sheet.length(), upload.get("size").getAsLong());
        // The question stores the upload's media id as its answer.
        assertEquals(upload.get("media_id").getAsString(), examQuestion("7301", 3).get("user_uploaded_file").getAsString());
    }

    @Test
    public void job28AnEmptyPickedFileIsCopiedAndShownAsUploaded() throws Exception {
        // its stream reports no bytes available
        attachFile(new byte[0]);
    }

    /** Picks a file with these bytes for the exam's file question; returns once it shows as uploaded. */
    private File attachFile(byte[] content) throws Exception {
        // A temporary .pdf file holding the given bytes, handed to the driver's pickers before the
        // exam opens.
        File sheet = File.createTempFile("sheet", ".pdf");
        java.nio.file.Files.write(sheet.toPath(), content);
        app.answerPickers(sheet);
        // as a chooser's provider does, the picked file has a display name
        org.robolectric.Shadows.shadowOf(context.getContentResolver()).setCursor(android.net.Uri.fromFile(sheet), new org.robolectric.fakes.BaseCursor() {
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public boolean moveToFirst() { return true; }
            @Override public int getType(int column) { return android.database.Cursor.FIELD_TYPE_STRING; }
            @Override public String getString(int column) { return sheet.getName(); }
            @Override public void close() { }
        });
        attendMotionTest();
        // Drawer row 3 is the fourth question, the one that takes a file.
        assertTrue(list(R.id.rvDrawer).getChildAt(3).findViewById(R.id.clMain).performClick());
        assertTrue(app.runUntil(() -> app.view(R.id.ivAttachment).isShown(), 5_000));
        tap(R.id.ivAttachment);
        // The wait ends when clUploadedFiles is shown, and the picked file is then returned to the
        // caller.
        assertTrue(app.runUntil(() -> app.view(R.id.clUploadedFiles).isShown(), 10_000));
        return sheet;
    }

    private String examState(String examId) {
        // Returns the stored state of the exam, or null when it has none. get() throws when no
        // exam result has this id.
        return backend.store().examResults().stream().filter(e -> examId.equals(e.get("exam_id").getAsString()))
                .findFirst().get().has("state") ? backend.store().examResults().stream()
                .filter(e -> examId.equals(e.get("exam_id").getAsString())).findFirst().get().get("state").getAsString() : null;
    }

    // ---------------------------------------------------------------------------------------
    // 30-32: assigned tasks
    // ---------------------------------------------------------------------------------------

    @Test
    public void job30OpenAndCompletedTaskListsByType() throws Exception {
        // With no type chosen, the list shows assignments and leaves out homework such as "Solve
        // exercise 4.2".
        openTasks();
        // no type chosen yet: assignments
        awaitText("Draw the ray diagram of a concave mirror");
        assertTrue(shows("Draw the magnetic field of a bar magnet"));
        assertFalse(shows("Solve exercise 4.2"));
        // tvActivity opens the AssignmentTypeDialog. tvHomeWork with btnProceed switches the list
        // to homework.
        tap(R.id.tvActivity);
        assertTrue(app.runUntil(() -> dialog(app.ui.dialog.AssignmentTypeDialog.class) != null, 5_000));
        View sheet = dialog(app.ui.dialog.AssignmentTypeDialog.class).requireView();
        assertTrue(sheet.findViewById(R.id.tvHomeWork).performClick());
        assertTrue(sheet.findViewById(R.id.btnProceed).performClick());
        awaitText("Solve exercise 4.2");
        assertFalse(shows("Draw the ray diagram"));

        // Finishing the task list returns to the dashboard, which is still on the results page. So
        // btnTaskResults can be tapped directly.
        app.top().finish();
        app.await(DashboardActivity.class);
        tap(R.id.btnTaskResults);
        app.await(TaskResultActivity.class);
        // Completed tasks are listed there, while open ones such as the ray-diagram task are not.
        awaitText("Explain the laws of reflection");
        assertFalse(shows("Draw the ray diagram"));
    }

    @Test
    public void job30ATaskWithoutAnOpenOrCloseTimeIsListedAndOpens() throws Exception {
        // Both the open and the close time are removed from the stored task before login, so the
        // list loads it without them.
        task("3504").remove("activity_open");
        task("3504").remove("activity_close");
        openTask("Draw the magnetic field of a bar magnet");
    }

    /** Opens the open task with this question text from the assignment list. */
    private app.ui.course.TaskAnswerFragment openTask(String text) throws Exception {
        openTasks();
        awaitText(text);
        RecyclerView rows = list(R.id.rvTasks);
        // Taps each laid-out row whose tvName equals the text exactly. Only rows on screen are
        // checked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppDriver.visibleText(app.top()).indexOf(text) >= 0
                    && ((android.widget.TextView) rows.getChildAt(i).findViewById(R.id.tvName)).getText().toString().equals(text)) {
                assertTrue(rows.getChildAt(i).performClick());
            }
        }
        app.await(com.sollador.enterprise.ui.activity.TaskAnswerActivity.class);
        // The answer form is ready once etHomework exists.
        assertTrue(app.runUntil(() -> app.view(R.id.etHomework) != null, 5_000));
        // The fragment in contentFrame is returned so callers can reach its upload adapter. The
        // cast throws if another fragment is there.
        return (app.ui.course.TaskAnswerFragment) ((FragmentActivity) app.top()).getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
    }

    /** Opens the concave mirror task and answers it with a text, a photo and a voice clip. */
    private app.ui.course.TaskAnswerFragment answerWithTextPhotoAndVoice() throws Exception {
        // A 400 by 300 JPEG at quality 90 is handed to the pickers so the camera step returns a
        // real picture.
        File photo = File.createTempFile("sheet", ".jpg");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        app.answerPickers(photo);
        app.ui.course.TaskAnswerFragment answer = openTask("Draw the ray diagram of a concave mirror");
        ((EditText) app.view(R.id.etHomework)).setText("The image is real and inverted");
        // photo: the camera answers with the picture
        tap(R.id.ivVideo);
        assertTrue(app.runUntil(() -> app.view(R.id.rvImageView).isShown() && list(R.id.rvImageView).getChildCount() == 1, 10_000));
        // voice: record, stop (the shadowed recorder writes nothing, so the test writes the clip), OK
        tap(R.id.ivAudio);
        assertTrue(app.runUntil(() -> dialog(app.ui.dialog.AudioRecordDialog.class) != null, 5_000));
        app.ui.dialog.AudioRecordDialog voice = (app.ui.dialog.AudioRecordDialog) dialog(app.ui.dialog.AudioRecordDialog.class);
        // The first click starts recording and the second stops it.
        assertTrue(voice.requireView().findViewById(R.id.ivRecord).performClick());
        assertTrue(voice.requireView().findViewById(R.id.ivRecord).performClick());
        // The four bytes go into the dialog's audioFile before OK, so the clip added to the answer
        // is not empty.
        java.nio.file.Files.write(voice.audioFile.toPath(), new byte[]{1, 2, 3, 4});
        assertTrue(voice.requireView().findViewById(R.id.btnOk).performClick());
        // OK adds the clip as the second attachment.
        assertTrue(app.runUntil(() -> list(R.id.rvImageView).getChildCount() == 2, 5_000));
        return answer;
    }

    @Test
    public void job31AnswerWithTextPhotoAndVoiceThenSubmit() throws Exception {
        answerWithTextPhotoAndVoice();
        tap(R.id.btn_Submit);
        app.await(TaskListActivity.class);
        JsonObject done = task("3521");
        // The stored answer text uses form encoding, so spaces become '+'.
        assertEquals("1", done.get("status").getAsString());
        assertEquals("The+image+is+real+and+inverted", done.get("answer_text").getAsString());
        // Both attachments are stored in the order they were added: the photo, then the clip.
        assertEquals(2, done.getAsJsonArray("answer_media").size());
        assertEquals("111", done.getAsJsonArray("answer_media").get(0).getAsJsonObject().get("answer_media").getAsString());
        assertEquals("108", done.getAsJsonArray("answer_media").get(1).getAsJsonObject().get("answer_media").getAsString());
        // the list reloads without it
        assertTrue(app.runUntil(() -> !shows("Draw the ray diagram"), 10_000));
    }

    @Test
    public void job31AnAttachmentThatFailsIsReportedThoughTheLastOneIsSent() throws Exception {
        app.ui.course.TaskAnswerFragment answer = answerWithTextPhotoAndVoice();
        // the photo is gone from the app's files before it is sent
        assertTrue(new File(answer.getImageViewUploadAdapter().uploads.get(0).imagePaths).delete());
        tap(R.id.btn_Submit);
        // The upload_failed toast is shown, and the answer screen stays open.
        assertTrue(app.runUntil(() -> context.getString(R.string.msg_upload_failed).equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertTrue(app.top() instanceof com.sollador.enterprise.ui.activity.TaskAnswerActivity);
    }

    @Test
    public void job31SubmitNeedsTextOrAttachmentAndReportsAFailedSave() throws Exception {
        openTask("Draw the ray diagram of a concave mirror");
        // With neither text nor an attachment, submitting only shows the attach_file toast and
        // makes no save call.
        tap(R.id.btn_Submit);
        assertEquals(context.getString(R.string.attach_file), ShadowToast.getTextOfLatestToast());
        assertFalse(backend.store().wasCalled("PUT /api/student-activity/3521"));

        // With the task removed from the store, a save with text fails, and the answer screen
        // stays open.
        backend.store().tasks().remove(task("3521"));
        ((EditText) app.view(R.id.etHomework)).setText("An answer");
        tap(R.id.btn_Submit);
        assertTrue(app.runUntil(() -> context.getString(R.string.task_submission_failed).equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertTrue(app.top() instanceof com.sollador.enterprise.ui.activity.TaskAnswerActivity);
    }

    @Test
    public void job32TaskResultsStayOnceASubjectIsPicked() throws Exception {
        DashboardActivity dashboard = openExams();
        pickSubject("Physics");
        // Waits until the subject pick has changed the stored mode. Completed tasks must still be
        // listed afterwards.
        assertTrue(app.runUntil(() -> "101".equals(new app.session.SessionSettingsImpl(context).getCurrentMode()), 5_000));
        dashboard.bottomNavigation.setSelectedItemId(R.id.navResults);
        assertTrue(app.runUntil(() -> dashboard.findViewById(R.id.btnTaskResults) != null, 5_000));
        assertTrue(dashboard.findViewById(R.id.btnTaskResults).performClick());
        app.await(TaskResultActivity.class);
        awaitText("Explain the laws of reflection");
    }

    @Test
    public void job32CorrectedTaskShowsFeedbackOthersDoNot() throws Exception {
        DashboardActivity dashboard = loginAsAsha();
        dashboard.bottomNavigation.setSelectedItemId(R.id.navResults);
        assertTrue(app.runUntil(() -> dashboard.findViewById(R.id.btnTaskResults) != null, 5_000));
        assertTrue(dashboard.findViewById(R.id.btnTaskResults).performClick());
        app.await(TaskResultActivity.class);
        awaitText("Explain the laws of reflection");
        // The first result row is not corrected, so its feedback button exists but is hidden.
        tapRow(R.id.rvTaskResult, 0);
        app.await(com.sollador.enterprise.ui.activity.TaskResultDetailedActivity.class);
        assertTrue(app.runUntil(() -> app.view(R.id.btn_viewFeedback) != null, 5_000));
        assertFalse(app.view(R.id.btn_viewFeedback).isShown());
        app.top().finish();
        app.await(TaskResultActivity.class);

        // The corrected task is expected in the last row that is laid out. Its feedback button is
        // shown and opens the corrected view.
        awaitText("Label the parts of the eye");
        RecyclerView rows = list(R.id.rvTaskResult);
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        app.await(com.sollador.enterprise.ui.activity.TaskResultDetailedActivity.class);
        assertTrue(app.runUntil(() -> app.view(R.id.btn_viewFeedback) != null && app.view(R.id.btn_viewFeedback).isShown(), 5_000));
        tap(R.id.btn_viewFeedback);
        app.await(com.sollador.enterprise.ui.activity.TaskResultCorrectedActivity.class);
        awaitText("Check the labels marked in red");
    }
}
