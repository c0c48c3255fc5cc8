package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.presenter.UserSession;

/** What login stores through SessionSettingsImpl is what later screens and presenters read back. */
@RunWith(RobolectricTestRunner.class)
public class SessionSettingsImplTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedLoginValuesAreReadBackEverywhere() {
        SessionSettingsImpl settings = new SessionSettingsImpl(context);
        settings.setCAppId("77");
        settings.setAccessToken("org-token");
        settings.setSkipLogin(1);

        SessionSettingsImpl later = new SessionSettingsImpl(context);
        assertEquals("77", later.getCAppId());
        UserSession<Object> presenter = new UserSession<>(context);
        assertEquals("org-token", presenter.getAccessToken());
        assertTrue(presenter.isSkipLogin(1));
        assertFalse(presenter.isSkipLogin(0));
    }

    @Test
    public void loggedTimeIsMinusOneUntilSet() {
        SessionSettingsImpl settings = new SessionSettingsImpl(context);
        assertEquals(-1L, settings.getLoggedTime());
        settings.setLoggedTime(1234L);
        assertEquals(1234L, new SessionSettingsImpl(context).getLoggedTime());
    }
}
