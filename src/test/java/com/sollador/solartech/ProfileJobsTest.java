package com.sollador.solartech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.model.data.TeacherDataUnderStudent;

import com.google.gson.JsonObject;
import com.karumi.dexter.DexterActivity;
import com.yalantis.ucrop.UCropActivity;

import com.sollador.backend.BackendStandIn;
import com.sollador.enterprise.ui.activity.ChangePasswordActivity;
import com.sollador.enterprise.ui.activity.DashboardActivity;
import com.sollador.enterprise.ui.activity.EditDetailsActivity;
import com.sollador.enterprise.ui.activity.PersonalDetailsActivity;
import com.sollador.enterprise.ui.activity.message.MessagingDetailActivity;
import com.sollador.enterprise.ui.activity.IntroActivity;
import com.sollador.enterprise.ui.activity.LoginActivity;
import com.sollador.enterprise.ui.activity.MultiClassLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * Jobs 17 to 20 (profile), each run from the launcher against the backend stand-in. Native
 * graphics, so that pictures are real: taken, cropped, compressed and shown from their files.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {

    private BackendStandIn backend;
    private final AppDriver app = new AppDriver();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start();
        AppDriver.setUpProviders();
        // FileProvider keeps each authority's folders in a static cache, but each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache is a private static field, so reflection is the only way to reach it. Clearing
        // it makes FileProvider read its roots again for this test's application, so a URI for a
        // file from photo is not resolved against folders left by an earlier test.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private boolean toastIs(int text) {
        // Compares the whole text of the latest toast, so an older toast with the same text also
        // matches; the runUntil calls that use this check it again until the expected toast
        // appears.
        return context.getString(text).equals(ShadowToast.getTextOfLatestToast());
    }

    private void type(int id, String text) {
        ((EditText) app.view(id)).setText(text);
    }

    private void tap(int id) {
        assertTrue(app.view(id).performClick());
    }

    private void login(String user, String password) throws Exception {
        // commit() rather than apply() writes the flag before launch, so the launcher goes
        // straight to the login screen instead of the intro, which the next await depends on.
        context.getSharedPreferences(IntroActivity.INTRO_PREF, Context.MODE_PRIVATE).edit().putBoolean("intro_shown", true).commit();
        app.launch(null);
        app.await(LoginActivity.class);
        type(R.id.et_username, user);
        type(R.id.et_password, password);
        tap(R.id.bt_proceed);
        // A student with several classes lands on the class chooser instead of the dashboard, so
        // the test accepts either screen within 15 seconds.
        assertTrue(app.runUntil(() -> app.top() instanceof DashboardActivity || app.top() instanceof MultiClassLoginActivity, 15_000));
        if (app.top() instanceof MultiClassLoginActivity) {
            RecyclerView classes = (RecyclerView) app.view(R.id.rvChooseClasses);
            // The chooser fills its list after the screen appears, so the first row is tapped only
            // once it exists; picking the first class is enough to reach the dashboard.
            assertTrue(app.runUntil(() -> classes.getChildCount() > 0, 5_000));
            assertTrue(classes.getChildAt(0).findViewById(R.id.ivArrowNext).performClick());
        }
        app.await(DashboardActivity.class);
    }

    /** From the dashboard's account page, the entry with this id. */
    private void openAccountEntry(int id) throws Exception {
        DashboardActivity dashboard = (DashboardActivity) app.top();
        // Switching the bottom navigation builds the account page, and its entries exist only
        // after that, which is why the next line polls for the id.
        dashboard.bottomNavigation.setSelectedItemId(R.id.navAccount);
        assertTrue(app.runUntil(() -> dashboard.findViewById(id) != null, 5_000));
        assertTrue(dashboard.findViewById(id).performClick());
    }

    private void changePassword(String old, String password, String confirm) {
        type(R.id.etOldpassword, old);
        type(R.id.etNewpassword, password);
        type(R.id.etConfirmpassword, confirm);
        // Fills the three fields in a fixed order and submits; the fields keep their text between
        // calls, so each call sets all three.
        tap(R.id.btnSubmit);
    }

    private CharSequence error(int id) {
        // Returns null when the field shows no error, so the toString() in the callers fails with
        // an exception rather than a mismatch.
        return ((EditText) app.view(id)).getError();
    }

    @Test
    public void job20ChangedPasswordWorksAtTheNextLogin() throws Exception {
        login("asha", "Asha@123");
        openAccountEntry(R.id.btnChangePassword);
        app.await(ChangePasswordActivity.class);
        changePassword("Asha@123", "Asha@456", "Asha@456");
        assertTrue(app.runUntil(() -> toastIs(R.string.msg_password_changed), 15_000));
        app.await(DashboardActivity.class);

        openAccountEntry(R.id.btnLogout);
        // The logout confirmation is a custom dialog, so the test waits until its positive image
        // button exists in the latest dialog before tapping it.
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ivPositive) != null, 5_000));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ivPositive).performClick());
        app.await(LoginActivity.class);
        type(R.id.et_username, "asha");
        type(R.id.et_password, "Asha@456");
        tap(R.id.bt_proceed);
        app.await(DashboardActivity.class);
    }

    @Test
    public void job20FormCodesSendNothingAndWrongCurrentPasswordIsRefused() throws Exception {
        login("asha", "Asha@123");
        openAccountEntry(R.id.btnChangePassword);
        app.await(ChangePasswordActivity.class);
        String invalid = context.getString(R.string.err_invalidPassword);

        // Each submission leaves exactly one field faulty, in the order old, new and confirm, and
        // the last one uses a confirmation that differs from the new password; one shared message
        // covers the empty cases.
        changePassword("", "Asha@456", "Asha@456");
        assertEquals(invalid, error(R.id.etOldpassword).toString());
        changePassword("Asha@123", "", "");
        assertEquals(invalid, error(R.id.etNewpassword).toString());
        changePassword("Asha@123", "Asha@456", "");
        assertEquals(invalid, error(R.id.etConfirmpassword).toString());
        changePassword("Asha@123", "Asha@456", "Asha@789");
        assertEquals(context.getString(R.string.err_passwordMismatch), error(R.id.etConfirmpassword).toString());
        // None of the four faulty forms may reach the network; this check comes after all four
        // because a request sent by any of them would show up in the store.
        assertFalse(backend.store().wasCalled("POST /api/change-password"));

        changePassword("Wrong@123", "Asha@456", "Asha@456");
        assertTrue(app.runUntil(() -> toastIs(R.string.msg_password_not_changed), 15_000));
        assertTrue(app.top() instanceof ChangePasswordActivity);
        assertEquals("Asha@123", backend.store().student("asha").password);
    }

    /** The gallery provider's answer for a picked picture: its display name. */
    private static final class NameCursor extends BaseCursor {
        /**
         * The only value this cursor holds. getString returns it for any column index, and
         * getColumnIndex maps only DISPLAY_NAME to 0, so every other column is reported as missing
         * with -1.
         */
        private final String name;

        NameCursor(String name) {
            this.name = name;
        }

        @Override
        public int getColumnIndex(String column) {
            return OpenableColumns.DISPLAY_NAME.equals(column) ? 0 : -1;
        }

        @Override
        public boolean moveToFirst() {
            // Always reports one row without moving, so the code that reads it finds the name on
            // its first read.
            return true;
        }

        @Override
        public String getString(int column) {
            return name;
        }

        @Override
        public void close() {
        }
    }

    private String text(int id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    private List<JsonObject> pictures() {
        return backend.store().list("profile", "media");
    }

    private void openDetails(String user, String password) throws Exception {
        login(user, password);
        openAccountEntry(R.id.btnAccountDetails);
        app.await(PersonalDetailsActivity.class);
        // The details arrive after the screen opens, so a non-empty email is taken as the sign
        // that the response has been bound to the views.
        assertTrue(app.runUntil(() -> text(R.id.tvEmail).length() > 0, 15_000));
    }

    @Test
    public void job17DetailsShowCourseTeachersAndAddressAndOtherCourses() throws Exception {
        // Her plan (365 days) ends 335 days and 12 hours from now: the screen shows the whole days left.
        backend.store().courseClass("1752").division("9001").endDate = String.valueOf(System.currentTimeMillis() / 1000 + 335 * 86400 + 43200);
        openDetails("asha", "Asha@123");
        assertEquals("Asha Menon", text(R.id.tvStudentName));
        assertEquals("12 Lake Road", text(R.id.tv_address));
        assertEquals("682020", text(R.id.tv_PinCode));
        assertEquals("Class 10 Science", text(R.id.tv_courseName));
        assertEquals("Batch A 2025", text(R.id.tv_planName));
        assertEquals("335 Days", text(R.id.tv_expiresIn));
        assertEquals("Lakshmi Iyer", text(R.id.tv_courseCoordinator));
        RecyclerView teachers = (RecyclerView) app.view(R.id.rvPersonalTeacher);
        assertTrue(app.runUntil(() -> teachers.getChildCount() == 3, 5_000));
        assertEquals("Lakshmi Iyer", ((TextView) teachers.getChildAt(0).findViewById(R.id.tvTeacherFullname)).getText().toString());
        assertEquals(context.getString(R.string.teacher_not_assigned), ((TextView) teachers.getChildAt(2).findViewById(R.id.tvTeacherFullname)).getText().toString());
        // A student with one class gets no other-courses section; the next test shows the opposite
        // for a student with several classes.
        assertEquals(View.GONE, app.view(R.id.clOtherCourses).getVisibility());
        // A subject's teacher: messaging with that teacher.
        assertTrue(teachers.getChildAt(0).performClick());
        app.await(MessagingDetailActivity.class);
        // The extra named like an id in fact carries the whole parcelable teacher, so the test
        // reads its teacherName.
        assertEquals("Lakshmi Iyer", ((TeacherDataUnderStudent) app.top().getIntent().getParcelableExtra("INTENT_SELECTED_TEACHER_ID")).teacherName);
        app.top().finish();
        app.await(PersonalDetailsActivity.class);
        // A subject without a teacher: no messaging, a toast.
        assertTrue(teachers.getChildAt(2).performClick());
        // No wait is needed here because the missing teacher is detected without a request, and
        // the toast is posted during the click.
        assertTrue(toastIs(R.string.teacher_not_available));
    }

    @Test
    public void job17StudentOfSeveralClassesSeesTheOtherCourses() throws Exception {
        openDetails("ravi", "Ravi@123");
        assertEquals(View.VISIBLE, app.view(R.id.clOtherCourses).getVisibility());
        // Counts the adapter's items rather than the child views, so the result does not depend on
        // layout having run.
        assertEquals(2, ((RecyclerView) app.view(R.id.rv_otherCourses)).getAdapter().getItemCount());
    }

    private void editDetails(String email, String mobile, String address) {
        type(R.id.et_Email, email);
        type(R.id.et_phoneNo, mobile);
        type(R.id.etAddress, address);
        tap(R.id.bt_Update);
    }

    @Test
    public void job18EditedMobileAndAddressShowOnReturn() throws Exception {
        openDetails("asha", "Asha@123");
        tap(R.id.llSide_Menu);
        app.await(EditDetailsActivity.class);
        // The edit screen starts filled with the stored email, which the next call sends back
        // unchanged.
        assertEquals("asha@example.com", text(R.id.et_Email));
        editDetails("asha@example.com", "9876511111", "7 Harbour Lane");
        assertTrue(app.runUntil(() -> toastIs(R.string.label_update_success), 15_000));
        app.await(PersonalDetailsActivity.class);
        // The details screen loads again on return, so the test waits for the new address before
        // it checks the mobile number on screen and in the store.
        assertTrue(app.runUntil(() -> "7 Harbour Lane".equals(text(R.id.tv_address)), 15_000));
        assertEquals("9876511111", text(R.id.tvMobileNumber));
        assertEquals("9876511111", backend.store().student("asha").mobile);
    }

    @Test
    public void job18BadEmailOrMobileSendsNothingAndRefusedUpdateSaysSo() throws Exception {
        openDetails("asha", "Asha@123");
        tap(R.id.llSide_Menu);
        app.await(EditDetailsActivity.class);
        editDetails("not-an-email", "9876511111", "7 Harbour Lane");
        editDetails("asha@example.com", "12", "7 Harbour Lane");
        // The condition is never true, so this only runs the app for 500 ms, long enough for a
        // request to arrive before the test asserts that none was made.
        app.runUntil(() -> false, 500);
        assertFalse(backend.store().wasCalled("PUT /api/user/"));

        editDetails("ravi@example.com", "9876511111", "7 Harbour Lane");
        assertTrue(app.runUntil(() -> toastIs(R.string.student_details_update_failed), 15_000));
        assertTrue(app.top() instanceof EditDetailsActivity);
        assertEquals("asha@example.com", backend.store().student("asha").email);
    }

    /** A picture file as a camera or the gallery would hand it over. */
    private File photo(String name, int color) throws Exception {
        // Written into the app's cache directory, which is where the FileProvider roots cleared in
        // startBackend point.
        File file = new File(context.getCacheDir(), name);
        // A 64 × 48 image filled with one colour gives a small file; the colour only tells the
        // files apart.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The stream is closed by try-with-resources before the file is returned, so the crop
            // screen reads a complete JPEG.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private DialogFragment sheet() {
        // Returns null until the profile screen has added the sheet under this tag.
        return (DialogFragment) ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentByTag("ProfilePicBottomDialogFragment");
    }

    /** Profile picture button, then the sheet's option. */
    private void pictureOption(int option) throws Exception {
        tap(R.id.iv_small_selectImage);
        // Committing the sheet is asynchronous, so the test waits for both the fragment and its
        // view before it looks for the option.
        assertTrue(app.runUntil(() -> sheet() != null && sheet().getView() != null, 5_000));
        assertTrue(sheet().requireView().findViewById(option).performClick());
    }

    /** Choose a picture; with permissions granted, the chooser offers camera (0) and gallery (1). */
    private void choosePicture(int source) throws Exception {
        pictureOption(R.id.cv_choose_picture);
        // With the permissions already granted no permission screen comes first, and the chooser
        // is the next dialog.
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5_000));
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // No row view is passed; source is used as both the position and the id, so 0 picks the
        // camera row and 1 the gallery row.
        chooser.getListView().performItemClick(null, source, source);
        app.await(UCropActivity.class);
    }

    private void grantCameraAndStorage() {
        // Granting both permissions ahead of time skips the permission flow; the cancel test later
        // denies them to reach it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void job19CameraCropUploadThenRemove() throws Exception {
        grantCameraAndStorage();
        app.answerPickers(photo("shot.jpg", 0xFF2E7D32));
        openDetails("asha", "Asha@123");
        choosePicture(0);
        ((UCropActivity) app.top()).crop();
        // Confirming the crop uploads the picture; the test waits for the store's media list to
        // hold exactly one entry before checking its fields.
        assertTrue(app.runUntil(() -> pictures().size() == 1, 15_000));
        app.await(PersonalDetailsActivity.class);
        JsonObject picture = pictures().get(0);
        assertEquals("5001", picture.get("student_id").getAsString());
        assertEquals("124", picture.get("media_type").getAsString());
        assertTrue(picture.get("size").getAsInt() > 0);
        // The image view's tag turns into the add_tag string once the uploaded picture is shown;
        // removing the picture returns it to default_tag.
        assertTrue(app.runUntil(() -> context.getString(R.string.add_tag).equals(app.view(R.id.ivProfile).getTag()), 5_000));

        pictureOption(R.id.cv_set_default);
        assertTrue(app.runUntil(() -> pictures().isEmpty(), 15_000));
        assertTrue(app.runUntil(() -> context.getString(R.string.default_tag).equals(app.view(R.id.ivProfile).getTag()), 5_000));
        // Removing the picture also clears media_id from the student's record, not only the media
        // entry.
        assertEquals(null, backend.store().student("asha").extra.get("media_id"));
    }

    @Test
    public void job19GalleryPickReplacesTheUploadedPicture() throws Exception {
        grantCameraAndStorage();
        app.answerPickers(photo("first.jpg", 0xFF1565C0));
        openDetails("asha", "Asha@123");
        choosePicture(0);
        ((UCropActivity) app.top()).crop();
        assertTrue(app.runUntil(() -> pictures().size() == 1, 15_000));
        app.await(PersonalDetailsActivity.class);
        // The first upload's media_id, kept so the next step can tell a replacement apart from the
        // same record.
        String first = pictures().get(0).get("media_id").getAsString();

        File picked = photo("picked.jpg", 0xFFC62828);
        app.answerPickers(picked);
        // The gallery's provider tells the picked picture's name.
        shadowOf(context.getContentResolver()).setCursor(Uri.fromFile(picked), new NameCursor("picked.jpg"));
        choosePicture(1);
        ((UCropActivity) app.top()).crop();
        // Still exactly one picture, now under a new media_id: the new picture replaced the first
        // one instead of being added beside it.
        assertTrue(app.runUntil(() -> pictures().size() == 1 && !first.equals(pictures().get(0).get("media_id").getAsString()), 15_000));
        assertEquals(pictures().get(0).get("media_id").getAsString(), backend.store().student("asha").extra.get("media_id").getAsString());
    }

    @Test
    public void job19CancelledCropUploadsNothingAndPermanentDenialOffersSettings() throws Exception {
        grantCameraAndStorage();
        app.answerPickers(photo("shot.jpg", 0xFF6A1B9A));
        openDetails("asha", "Asha@123");
        choosePicture(0);
        // Going back from the crop screen cancels it; the test then runs the app for a second so
        // that any upload it wrongly started would be recorded.
        app.top().onBackPressed();
        app.await(PersonalDetailsActivity.class);
        app.runUntil(() -> false, 1_000);
        assertFalse(backend.store().wasCalled("POST /api/content-media-upload"));

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pictureOption(R.id.cv_choose_picture);
        // With the permissions denied, Dexter opens its own activity to ask for them.
        app.await(DexterActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(app.top()).getLastRequestedPermission();
        // The test answers that activity's last request itself, with a denial for each of the two
        // permissions.
        app.top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        String title = context.getString(R.string.dialog_permission_title);
        // The denial leads to a dialog whose title is the permission title string, and the test
        // waits for it.
        assertTrue(app.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()), 5_000));
        android.app.AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(settings.getButton(Dialog.BUTTON_POSITIVE).performClick());
        // The positive button's startActivity is handled on the main looper, so the looper is
        // idled before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertNotNull(opened);
        // The dialog leads to the app's own settings page.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", opened.getAction());
    }
}
