/*
 * Starts the backend and launches the app under Robolectric, then waits for the first screen and
 * records it with show. If that screen has a skip button, the button is clicked to leave the intro
 * and the next screen is recorded. When the start.user property is set and a username field is on
 * screen, the test fills in the credentials, clicks proceed and records where that leads. The
 * backend is stopped in finally, so a failing step still releases it.
 */
package com.sollador.solartech;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;

import com.sollador.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The program's start (README): the backend stand-in up, the launcher activity started under
 * Robolectric, the main looper run until the screen settles, then the screen's text printed and
 * a screenshot written to target/screenshots/. With -Dstart.user and -Dstart.password it then
 * logs in on the login screen and shows where that leads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Writes the screenshot under name, then prints the activity class and each visible text line,
     * so every stage leaves both a file and a console record.
     */
    private static void show(Activity activity, String name) throws Exception {
        File png = AppDriver.screenshot(activity, name);
        System.out.println("== On screen: " + activity.getClass().getName());
        for (String text : AppDriver.visibleText(activity)) {
            System.out.println("   " + text);
        }
        System.out.println("== Screenshot: " + png.getAbsolutePath());
    }

    @Test
    public void start() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // Runs after the backend starts and before launch, the same order both other test classes
        // use.
        AppDriver.setUpProviders();
        try {
            AppDriver app = new AppDriver();
            app.launch(null);
            // Repeated after every click that changes screens, so top() is read only once the new
            // activity is up.
            app.settle(2_000, 30_000);
            Activity top = app.top();
            assertNotNull(top);
            show(top, "start");
            // top is reassigned after the skip, so the login check below looks at the screen the
            // intro led to.
            if (top.findViewById(R.id.btn_skip) != null) {
                // first run: the intro pages; skip them as a user would
                top.findViewById(R.id.btn_skip).performClick();
                app.settle(2_000, 30_000);
                top = app.top();
                show(top, "login");
            }
            String user = System.getProperty("start.user");
            // Without the property the run ends at the recorded screen, and a screen with no
            // username field skips the login instead of failing on a null view.
            if (user != null && top.findViewById(R.id.et_username) != null) {
                ((EditText) top.findViewById(R.id.et_username)).setText(user);
                ((EditText) top.findViewById(R.id.et_password)).setText(System.getProperty("start.password", ""));
                top.findViewById(R.id.bt_proceed).performClick();
                app.settle(2_000, 30_000);
                show(app.top(), "after-login");
            }
        } finally {
            backend.stop();
        }
    }
}
