/*
 * Runs the enrolment jobs end to end, from login through the catalogue, plan sheet, checkout,
 * payment history and evaluation prices, against a BackendStandIn that is restarted before each
 * test. The helpers wrap AppDriver's polling. holds and rows wait for a RecyclerView to reach a
 * row count, dialogView reads whichever dialog is showing, and buyFirstPlan walks from the first
 * batch to a settled checkout. A payment outcome is scripted through Checkout before the proceed
 * tap. Each job is then checked twice, once in what the screen shows and once in the backend
 * store's orders, payments, enrolments and request log.
 */
package com.sollador.solartech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;
import com.sollador.backend.BackendStandIn;
import com.sollador.enterprise.ui.activity.ClassListingActivity;
import com.sollador.enterprise.ui.activity.CourseDetailsActivity;
import com.sollador.enterprise.ui.activity.DashboardActivity;
import com.sollador.enterprise.ui.activity.EvaluationActivity;
import com.sollador.enterprise.ui.activity.IntroActivity;
import com.sollador.enterprise.ui.activity.LoginActivity;
import com.sollador.enterprise.ui.activity.PlanListingActivity;
import com.sollador.enterprise.ui.activity.QuickSearchActivity;
import com.sollador.enterprise.ui.activity.cart.CheckOutActivity;
import com.sollador.enterprise.ui.activity.cart.PaymentHistoryActivity;
import com.sollador.enterprise.ui.activity.cart.PaymentHistoryDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 10 to 16, catalogue to paid enrolment, each run from the launcher against the backend stand-in,
 * on a phone-sized screen (the catalogue's batches sit below the class carousel).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PaymentJobsTest {

    /**
     * Replaced in every test. Assertions read its store directly for orders, payments, enrolments
     * and the request log.
     */
    private BackendStandIn backend;
    private final AppDriver app = new AppDriver();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() {
        backend = BackendStandIn.start();
        // Runs after the backend has started, on every test.
        AppDriver.setUpProviders();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private void tap(int id) {
        // performClick returns true only when a click listener handled the click, so this also
        // fails on a view that has no listener. A missing view ends in a NullPointerException
        // instead.
        assertTrue(app.view(id).performClick());
    }

    private View dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null both when no dialog was ever shown and when the latest one was dismissed.
        // Poll loops can therefore wait for a sheet to appear, and assertNull can prove that none
        // is up.
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    }

    private String pref(String key) {
        // Reads the same SolladorPref file the app writes. It gives null while a key is absent,
        // which lets tests poll for a key such as ORG_LOGIN_TOKEN.
        return context.getSharedPreferences("SolladorPref", Context.MODE_PRIVATE).getString(key, null);
    }

    /** The list once it holds n rows. */
    private RecyclerView holds(int id, int n) throws Exception {
        // Only the adapter count is checked, so this can pass before any row has been laid out as
        // a child view.
        assertTrue(app.runUntil(() -> {
            RecyclerView list = (RecyclerView) app.view(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == n;
        }, 15_000));
        return (RecyclerView) app.view(id);
    }

    /** The list once it shows n rows. */
    private RecyclerView rows(int id, int n) throws Exception {
        boolean shown = app.runUntil(() -> {
            RecyclerView list = (RecyclerView) app.view(id);
            // Stricter than holds: all n rows must also be attached as children, so getChildAt(0)
            // up to getChildAt(n - 1) are safe afterwards.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == n && list.getChildCount() == n;
        }, 15_000);
        // On timeout the failure message names the top activity and lists its visible text.
        assertTrue(app.top() + " " + AppDriver.visibleText(app.top()), shown);
        return (RecyclerView) app.view(id);
    }

    private static String text(View row, int id) {
        // Assumes the view is a TextView. Any other view type throws ClassCastException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void login(String user, String password, Uri link) throws Exception {
        // The intro flag is written synchronously with commit() before launch, so the first screen
        // awaited is LoginActivity.
        context.getSharedPreferences(IntroActivity.INTRO_PREF, Context.MODE_PRIVATE).edit().putBoolean("intro_shown", true).commit();
        // A null intent is a plain launch. A link is delivered as ACTION_VIEW, so after login the
        // catalogue opens on the class that the link names.
        app.launch(link == null ? null : new Intent(Intent.ACTION_VIEW, link));
        app.await(LoginActivity.class);
        ((EditText) app.view(R.id.et_username)).setText(user);
        ((EditText) app.view(R.id.et_password)).setText(password);
        tap(R.id.bt_proceed);
    }

    private static Uri link(String classId) {
        // The courseCode query parameter carries the class id. For example, link("1753") in job10
        // leaves a single class in the carousel.
        return Uri.parse("https://share.example/enterprise?courseCode=" + classId);
    }

    /** From the catalogue's first shown batch to the checkout of its first plan. */
    private void buyFirstPlan() throws Exception {
        // Assumes the catalogue shows exactly one batch and the plan list exactly one plan. rows
        // fails the test otherwise.
        assertTrue(rows(R.id.rvDivisions, 1).getChildAt(0).findViewById(R.id.btProceed).performClick());
        app.await(PlanListingActivity.class);
        assertTrue(rows(R.id.rvPlanDetails, 1).getChildAt(0).findViewById(R.id.ivArrow).performClick());
        // Buy is pressed only after the plan sheet's subject list has rows.
        assertTrue(app.runUntil(() -> dialogView(R.id.rv_subject) != null
                && ((RecyclerView) dialogView(R.id.rv_subject)).getChildCount() > 0, 15_000));
        assertTrue(dialogView(R.id.btnBuy).performClick());
        app.await(CheckOutActivity.class);
        // Checkout must have requested both the class names and the assigned class list before
        // proceeding, and the app is then allowed to settle so that both responses have been
        // applied.
        assertTrue(app.runUntil(() -> backend.store().requestLog().stream().anyMatch(l -> l.startsWith("GET /api/class-names"))
                && backend.store().requestLog().stream().anyMatch(l -> l.startsWith("GET /api/getAssignedClassList")), 15_000));
        app.settle(300, 3_000);
    }

    private List<JsonObject> orders() {
        // The tests read these in creation order: in job14, index 1 is the order made by the
        // second proceed tap.
        return backend.store().list("pay", "orders");
    }

    private List<JsonObject> history(String studentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : backend.store().payments()) {
            // Matches on the payment's user_id, which is the student id (for example "5003") and
            // not the login name. A payment without user_id would throw here.
            if (studentId.equals(p.get("user_id").getAsString())) {
                out.add(p);
            }
        }
        return out;
    }

    @Test
    public void job10CatalogueShowsActiveBatchesAndALinkShowsItsClass() throws Exception {
        login("meera", "Meera@123", null);
        app.await(ClassListingActivity.class);
        // Three classes are listed for meera. The first one is selected on arrival, which stores
        // "362" as SELECTED_STUDENT_CLASSNAME.
        assertEquals(3, holds(R.id.rvClasses, 3).getAdapter().getItemCount());
        rows(R.id.rvDivisions, 1);
        assertTrue(AppDriver.visibleText(app.top()).contains("Batch A 2025"));
        assertEquals("362", pref("SELECTED_STUDENT_CLASSNAME"));
        MaterialButton batch = rows(R.id.rvDivisions, 1).getChildAt(0).findViewById(R.id.btProceed);
        // Checks that the batch button is drawn outlined: its stroke has width and its background
        // tint is fully transparent in the current state. The fallback -1 has alpha 255, so a tint
        // with no matching state fails the check.
        assertTrue(batch.getStrokeWidth() > 0 && Color.alpha(batch.getBackgroundTintList().getColorForState(batch.getDrawableState(), -1)) == 0);

        // A user's slow drag to the left (no fling) settles on the second class, Class 12 Mathematics.
        View carousel = app.view(R.id.rvClasses);
        long down = SystemClock.uptimeMillis();
        // The pointer goes down at x=300 at 0 ms, then moves to 250, 200, 150 and 100 at 100 ms
        // steps, reaching x=100 at 400 ms.
        for (int x = 300, at = 0; x >= 100; x -= 50, at += 100) {
            carousel.dispatchTouchEvent(MotionEvent.obtain(down, down + at, x == 300 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, 50, 0));
        }
        // Release comes 600 ms after the last move at the same x, so the velocity is near zero and
        // the carousel snaps by distance instead of flinging.
        carousel.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 100, 50, 0));
        rows(R.id.rvDivisions, 2);
        List<String> second = AppDriver.visibleText(app.top());
        assertTrue(second.toString(), second.contains("Evening batch") && second.contains("Weekend batch") && !second.contains("Batch A 2025"));
        // The stored selection follows the carousel, from "362" to "363".
        assertEquals("363", pref("SELECTED_STUDENT_CLASSNAME"));

        tap(R.id.btnLogout);
        // Logout asks for confirmation in a dialog, and its positive button is what returns the
        // app to LoginActivity.
        assertTrue(app.runUntil(() -> dialogView(R.id.ivPositive) != null, 5_000));
        assertTrue(dialogView(R.id.ivPositive).performClick());
        app.await(LoginActivity.class);

        login("meera", "Meera@123", link("1753"));
        app.await(ClassListingActivity.class);
        // Opened through the link, the carousel holds only the linked class. Its two batches are
        // counted with holds, because only the adapter count is needed here.
        assertEquals(1, holds(R.id.rvClasses, 1).getAdapter().getItemCount());
        holds(R.id.rvDivisions, 2);
        List<String> shown = AppDriver.visibleText(app.top());
        assertTrue(shown.toString(), shown.contains("Class 12 Mathematics") && shown.contains("Evening batch") && !shown.contains("Batch A 2025"));
        assertEquals("363", pref("SELECTED_STUDENT_CLASSNAME"));
    }

    @Test
    public void job11QuickSearchOpensTheFoundClass() throws Exception {
        login("meera", "Meera@123", null);
        app.await(ClassListingActivity.class);
        holds(R.id.rvClasses, 3);
        tap(R.id.tvSearchBox);
        app.await(QuickSearchActivity.class);
        ((EditText) app.view(R.id.et_search)).setText("math");
        RecyclerView found = rows(R.id.rvSearchDetails, 1);
        assertEquals("Class 12 Mathematics", text(found.getChildAt(0), R.id.tv_package_label));
        assertTrue(found.getChildAt(0).findViewById(R.id.ivArrowNext).performClick());
        app.await(CourseDetailsActivity.class);
        // Opening the found class stores the same "363" as selecting it in the carousel in job10.
        assertEquals("363", pref("SELECTED_STUDENT_CLASSNAME"));
    }

    @Test
    public void job12CourseDetailsShowsBatchesSharesAndOpensPlans() throws Exception {
        login("meera", "Meera@123", null);
        app.await(ClassListingActivity.class);
        // holds is enough here, because the first card is clicked before the batch rows matter.
        assertTrue(holds(R.id.rvClasses, 3).getChildAt(0).findViewById(R.id.cvPackage).performClick());
        app.await(CourseDetailsActivity.class);
        rows(R.id.rvDivisions, 1);
        assertTrue(AppDriver.visibleText(app.top()).contains("Batch A 2025"));
        tap(R.id.ll_Share);
        // getNextStartedActivity removes and returns the next recorded start. Sharing goes through
        // a chooser rather than straight to an app.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((RecyclerView) app.view(R.id.rvDivisions)).getChildAt(0).findViewById(R.id.btProceed).performClick());
        app.await(PlanListingActivity.class);
        assertEquals("Class 10 Science - 1 year", text(rows(R.id.rvPlanDetails, 1).getChildAt(0), R.id.tv_package_label));
    }

    @Test
    public void job13PlanPricesSheetAndBuyOpenCheckout() throws Exception {
        login("meera", "Meera@123", null);
        app.await(ClassListingActivity.class);
        assertTrue(rows(R.id.rvDivisions, 1).getChildAt(0).findViewById(R.id.btProceed).performClick());
        app.await(PlanListingActivity.class);
        View plan = rows(R.id.rvPlanDetails, 1).getChildAt(0);
        // The 4999 may appear in either the actual or the struck-out price, so the two texts are
        // joined before searching, and both are shown if the check fails.
        assertTrue(text(plan, R.id.tv_price_actual) + " " + text(plan, R.id.tv_price_cut),
                (text(plan, R.id.tv_price_actual) + text(plan, R.id.tv_price_cut)).contains("4999"));
        assertTrue(plan.findViewById(R.id.ivArrow).performClick());
        assertTrue(app.runUntil(() -> dialogView(R.id.rv_subject) != null
                && ((RecyclerView) dialogView(R.id.rv_subject)).getChildCount() == 1, 15_000));
        assertEquals("Online", ((TextView) ((RecyclerView) dialogView(R.id.rv_subject)).getChildAt(0).findViewById(R.id.tvSubjectName)).getText().toString());
        assertTrue(dialogView(R.id.btnBuy).performClick());
        app.await(CheckOutActivity.class);
        Intent intent = app.top().getIntent();
        assertNotNull(intent.getParcelableExtra("PACKAGE_PLANS"));
        assertNotNull(intent.getParcelableExtra("COURSE_SUBJECT"));
        // The flag is passed as the string "0", not as an int extra, on this route into checkout.
        assertEquals("0", intent.getStringExtra("PACKAGE_FLAG"));
        assertNotNull(intent.getStringExtra("BUNDLE_COURSE_NAME"));
    }

    @Test
    public void job14PaidCheckoutEnrolsAndOpensTheDashboard() throws Exception {
        login("meera", "Meera@123", null);
        app.await(ClassListingActivity.class);
        buyFirstPlan();
        // Scripts the next checkout result as paid with signature sig_paid. It has to be set
        // before proceed is tapped.
        Checkout.answerNextPaid("sig_paid");
        tap(R.id.btnProceed);
        assertTrue(app.runUntil(() -> dialogView(R.id.btnSuccessProceed) != null, 15_000));
        // The gateway receives the order id that the backend created for this purchase.
        assertEquals("gw_order_7001", Checkout.lastOptions().getString("order_id"));
        assertTrue(dialogView(R.id.btnSuccessProceed).performClick());
        app.await(DashboardActivity.class);
        // The store is checked directly: meera is enrolled in class 1752 under division 9001, and
        // her payment row carries the same division and the amount 1000.00.
        assertEquals("9001", backend.store().student("meera").enrolment("1752").divisionId);
        JsonObject row = history("5003").get(0);
        assertEquals("604", row.get("pay_status").getAsString());
        assertEquals("1000.00", row.get("amount_paid").getAsString());
        assertEquals("9001", row.get("division_id").getAsString());
    }

    @Test
    public void job14UnpaidOrFailedPaymentShowsTheFailedSheetAndDoesNotEnrol() throws Exception {
        login("meera", "Meera@123", null);
        app.await(ClassListingActivity.class);
        buyFirstPlan();
        // No result is scripted before this tap, and the test expects the failed sheet, so an
        // unscripted checkout is not treated as paid.
        tap(R.id.btnProceed);
        assertTrue(app.runUntil(() -> dialogView(R.id.btnFailedProceed) != null, 15_000));
        JsonObject order = orders().get(0);
        assertEquals("601", order.get("plan_id").getAsString());
        // The order carries the plan, the stored class selection "362", and the same 1000.00 that
        // job14 records as paid.
        assertEquals("362", order.get("content_app_id").getAsString());
        assertEquals("1000.00", order.get("discount_price").getAsString());
        assertEquals("pending", order.get("state").getAsString());
        assertTrue(dialogView(R.id.btnFailedProceed).performClick());

        // failed with a signature: verified as failed, the failed sheet again, no enrolment
        Checkout.answerNextFailed("sig_failed");
        tap(R.id.btnProceed);
        // A second tap creates a second order. Once the failed signature is verified, that order's
        // state becomes failed, while the first order is left as it was.
        assertTrue(app.runUntil(() -> orders().size() == 2 && "failed".equals(orders().get(1).get("state").getAsString()), 15_000));
        assertTrue(app.runUntil(() -> dialogView(R.id.btnFailedProceed) != null, 15_000));
        // A failed payment is recorded under a different status from the 604 that job14 records on
        // success.
        assertEquals("605", history("5003").get(0).get("pay_status").getAsString());
        assertTrue(backend.store().student("meera").enrolments.isEmpty());
        // With no enrolment and no registration request, the student stays on checkout and can try
        // again.
        assertFalse(backend.store().requestLog().stream().anyMatch(l -> l.startsWith("POST /api/user-registration")));
        assertTrue(app.top() instanceof CheckOutActivity);
    }

    @Test
    public void job14SubscribedStudentIsMovedToTheNewBatchWithoutRegistration() throws Exception {
        login("kiran", "Kiran@123", null);
        // kiran's login goes to a different first screen from meera's, so the test waits for the
        // token to be stored and lets the app settle before opening the link.
        assertTrue(app.runUntil(() -> pref("ORG_LOGIN_TOKEN") != null, 15_000));
        app.settle(500, 5_000);
        // Relaunching with link 1760 opens the catalogue on that class for the already signed-in
        // student.
        app.launch(new Intent(Intent.ACTION_VIEW, link("1760")));
        app.await(ClassListingActivity.class);
        buyFirstPlan();
        Checkout.answerNextPaid("sig_paid");
        tap(R.id.btnProceed);
        assertTrue(app.runUntil(() -> dialogView(R.id.btnSuccessProceed) != null, 15_000));
        // The existing enrolment in 1760 now points at division 9021, and no registration request
        // is sent.
        assertEquals("9021", backend.store().student("kiran").enrolment("1760").divisionId);
        assertFalse(backend.store().requestLog().stream().anyMatch(l -> l.startsWith("POST /api/user-registration")));
        assertTrue(dialogView(R.id.btnSuccessProceed).performClick());
        app.await(DashboardActivity.class);
    }

    @Test
    public void job14RefusedOrderShowsAMessage() throws Exception {
        login("meera", "Meera@123", null);
        app.await(ClassListingActivity.class);
        buyFirstPlan();
        // Removing the class's plans after checkout has loaded makes the order request fail.
        backend.store().courseClass("1752").plans.clear();
        // Clears earlier toasts so the poll below only sees one raised by this tap.
        ShadowToast.reset();
        tap(R.id.btnProceed);
        assertTrue(app.runUntil(() -> ShadowToast.getLatestToast() != null, 15_000));
        // No order is stored, and if one were, the failure message would show the toast text.
        assertTrue(ShadowToast.getTextOfLatestToast(), orders().isEmpty());
        assertNull(dialogView(R.id.btnFailedProceed));
    }

    @Test
    public void job15PaymentHistoryRowsAndDetails() throws Exception {
        login("asha", "Asha@123", null);
        app.await(DashboardActivity.class);
        DashboardActivity dashboard = (DashboardActivity) app.top();
        // The account tab is selected through the navigation view's field instead of a tap, and
        // its payment history button appears only once that fragment is shown.
        dashboard.bottomNavigation.setSelectedItemId(R.id.navAccount);
        assertTrue(app.runUntil(() -> dashboard.findViewById(R.id.btnPaymentHistory) != null, 2_000));
        assertTrue(dashboard.findViewById(R.id.btnPaymentHistory).performClick());
        app.await(PaymentHistoryActivity.class);
        // asha has two payments: the successful one is listed first and the failed one second.
        RecyclerView list = rows(R.id.rvPaymentHistory, 2);
        assertEquals("Success", text(list.getChildAt(0), R.id.tvLabel));
        assertEquals("Failed", text(list.getChildAt(1), R.id.tvLabel));
        assertTrue(list.getChildAt(0).findViewById(R.id.clMain).performClick());
        app.await(PaymentHistoryDetailsActivity.class);
        app.settle(300, 3_000);
        List<String> shown = AppDriver.visibleText(app.top());
        // The amount is matched by substring because it is shown formatted rather than as the bare
        // number.
        assertTrue(shown.toString(), shown.contains("Success") && shown.contains("order_4001") && shown.contains("ANDROID")
                && shown.stream().anyMatch(s -> s.contains("1000")));
    }

    @Test
    public void job16EvaluationPriceListFromHome() throws Exception {
        login("asha", "Asha@123", null);
        app.await(DashboardActivity.class);
        // The home screen's evaluation button appears asynchronously, so it is polled for before
        // the tap.
        assertTrue(app.runUntil(() -> app.view(R.id.btnEvaluation) != null, 2_000));
        tap(R.id.btnEvaluation);
        app.await(EvaluationActivity.class);
        RecyclerView prices = rows(R.id.rvEvaluation, 3);
        assertEquals("Task 1 - Academic", text(prices.getChildAt(0), R.id.tvEvaluation));
        tap(R.id.tvEvalEmail);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels inside the chooser as EXTRA_INTENT and is addressed with a
        // mailto URI.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        // The reference is kept before going back, because app.top() moves to the dashboard once
        // the back press finishes the activity.
        Activity evaluation = app.top();
        tap(R.id.ivBack);
        assertTrue(app.runUntil(() -> evaluation.isFinishing() || evaluation.isDestroyed(), 5_000));
        app.await(DashboardActivity.class);
    }
}
