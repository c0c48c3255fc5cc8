package com.sollador.solartech;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric as a device would: starts the launcher activity, follows every
 * activity the app starts, and runs the main looper (with its clock) while network replies arrive.
 * An activity started for a result hands its result code and data, when it finishes, back to the
 * activity on screen when it was started (which passes it on to its fragment). After
 * answerPickers(file), the camera, the gallery and the file chooser answer with that file. As on a
 * device, an activity is paused while another is started over it and resumed when it is on top again.
 */
public final class AppDriver {

    private final List<Activity> stack = new ArrayList<>();
    /** Activities started for a result, each with the activity that started it and its intent. */
    private final Map<Activity, Owed> resultsOwed = new LinkedHashMap<>();
    private File pickerAnswer;
    /** Each started activity's controller; an activity is paused under the next, resumed on top again. */
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new LinkedHashMap<>();
    private final Map<Activity, ActivityController<? extends Activity>> paused = new LinkedHashMap<>();

    private record Owed(Activity starter, Intent request) {
    }

    /** Creates the content providers the manifest declares, as the system does at app start. */
    public static void setUpProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.sollador.solartech.com.squareup.picasso");
    }

    /** Starts the manifest's launcher activity, with extras or data from the given intent. */
    public Activity launch(Intent extras) throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Intent intent = extras == null ? new Intent() : new Intent(extras);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return start(intent);
    }

    /**
     * From now on camera (EXTRA_OUTPUT gets the file's bytes), gallery and file-chooser intents
     * answer RESULT_OK with the file's Uri; null stops answering. The device gets a camera app.
     */
    public void answerPickers(File file) {
        pickerAnswer = file;
        ComponentName camera = new ComponentName("camera", "camera.Camera");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addAction(MediaStore.ACTION_VIDEO_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(camera, capture);
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity below = top();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (below != null && !paused.containsKey(below)) {
            paused.put(below, controllers.get(below).pause());
        }
        Activity activity = controller.get();
        controllers.put(activity, controller);
        stack.add(activity);
        return activity;
    }

    /** The activity on screen: the last started one that is not finishing. */
    public Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).isFinishing() && !stack.get(i).isDestroyed()) {
                return stack.get(i);
            }
        }
        return null;
    }

    /** Recreates the activity on screen, as the system does after a configuration change, and returns the new one. */
    public Activity recreate() {
        Activity old = top();
        ActivityController<? extends Activity> controller = controllers.remove(old).recreate();
        controllers.put(controller.get(), controller);
        stack.set(stack.indexOf(old), controller.get());
        return controller.get();
    }

    /** Runs the app until an activity of the type is on screen (at most 15 s), and returns it. */
    public <T extends Activity> T await(Class<T> type) throws Exception {
        org.junit.Assert.assertTrue("expected " + type.getSimpleName() + " but was " + top(),
                runUntil(() -> type.isInstance(top()), 15_000));
        return type.cast(top());
    }

    /** The view with the id in the activity on screen. */
    public View view(int id) {
        return top().findViewById(id);
    }

    /** Runs the app until done() holds or the time is up; true when done() held. */
    public boolean runUntil(BooleanSupplier done, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** Runs the app until nothing new has happened on screen for quietMillis of real time. */
    public void settle(long quietMillis, long maxMillis) throws Exception {
        long end = System.currentTimeMillis() + maxMillis;
        long quietSince = System.currentTimeMillis();
        String last = describe();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < quietMillis) {
            step();
            String now = describe();
            if (!now.equals(last)) {
                last = now;
                quietSince = System.currentTimeMillis();
            }
        }
    }

    private void step() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // The same start, as Robolectric records it with its request code (-1: no result wanted).
            int requestCode = shadowOf(stack.get(0)).getNextStartedActivityForResult().requestCode;
            Activity starter = top();
            if (requestCode >= 0 && starter != null && pickerAnswer != null && answerPicker(starter, next)) {
                continue;
            }
            if (next.getComponent() != null) {
                Activity started = start(next);
                if (requestCode >= 0 && starter != null) {
                    resultsOwed.put(started, new Owed(starter, next));
                }
            }
        }
        for (Iterator<Map.Entry<Activity, Owed>> it = resultsOwed.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Activity, Owed> owed = it.next();
            if (owed.getKey().isFinishing() || owed.getKey().isDestroyed()) {
                it.remove();
                ShadowActivity finished = shadowOf(owed.getKey());
                shadowOf(owed.getValue().starter()).receiveResult(owed.getValue().request(), finished.getResultCode(), finished.getResultIntent());
            }
        }
        Activity top = top();
        if (top != null && paused.containsKey(top)) {
            paused.remove(top).resume();
        }
        Thread.sleep(10);
    }

    /** Answers a camera, gallery or file-chooser intent with pickerAnswer; false for any other. */
    private boolean answerPicker(Activity starter, Intent request) throws Exception {
        Intent asked = Intent.ACTION_CHOOSER.equals(request.getAction()) ? request.getParcelableExtra(Intent.EXTRA_INTENT) : request;
        String action = asked == null ? null : asked.getAction();
        Uri uri = Uri.fromFile(pickerAnswer);
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action) || MediaStore.ACTION_VIDEO_CAPTURE.equals(action)) {
            Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                try (OutputStream out = starter.getContentResolver().openOutputStream(output)) {
                    out.write(Files.readAllBytes(pickerAnswer.toPath()));
                }
                uri = output;
            }
        } else if (!Intent.ACTION_PICK.equals(action) && !Intent.ACTION_GET_CONTENT.equals(action)) {
            return false;
        }
        shadowOf(starter).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        return true;
    }

    private String describe() {
        Activity top = top();
        return top == null ? "" : top.getClass().getName() + visibleText(top);
    }

    /** The texts of the shown text views of the activity's window, in layout order. */
    public static List<String> visibleText(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window to a PNG (needs Robolectric's NATIVE graphics mode). */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
