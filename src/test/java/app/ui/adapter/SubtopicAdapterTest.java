/*
 * Runs under Robolectric. adapter() builds a SubtopicAdapter over three units parsed from JSON,
 * completed "0", "0" and "40", with a listener that records each tapped item, or "locked" for a
 * null one. tap creates and binds a holder, clicks its layout and returns what was recorded.
 * Without a stored profile every unit is delivered. After storeProfile("1"), the second unit comes
 * back locked, while the first and the third, which has progress of its own, do not.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollador.cloud.responsemodel.BaashaUnitResponse;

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
import app.prefs2.SessionUtils;

/** The sequential-access switch of the stored profile locks units until the previous one has progress. */
@RunWith(RobolectricTestRunner.class)
public class SubtopicAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Cleared before each click, so index 0 holds that click's result.
     */
    private final List<Object> clicked = new ArrayList<>();

    private void storeProfile(String sequentialAccess) throws Exception {
        ProfileRecord record = new ProfileRecord();
        record.sequentialAccess = sequentialAccess;
        // The profile is a serialized ProfileRecord in featuresData.txt under .features_data in
        // the external cache dir.
        File dir = new File(context.getExternalCacheDir(), ".features_data");
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, "featuresData.txt")))) {
            out.writeObject(record);
        }
    }

    /** Binds position and taps it; returns what the screen's listener got. */
    private Object tap(SubtopicAdapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, position);
        clicked.clear();
        ((SubtopicAdapter.SubtopicViewHolder) holder).layout.performClick();
        // If the click reached no listener, get(0) throws and the test fails.
        return clicked.get(0);
    }

    private SubtopicAdapter adapter() {
        SubtopicAdapter adapter = new SubtopicAdapter();
        adapter.units = new Gson().fromJson("[{\"content\":\"U1\",\"completed\":\"0\"},"
                + "{\"content\":\"U2\",\"completed\":\"0\"},{\"content\":\"U3\",\"completed\":\"40\"}]",
                new TypeToken<List<BaashaUnitResponse>>() { }.getType());
        adapter.listener = (View view, Object item, int position) -> clicked.add(item == null ? "locked" : item);
        return adapter;
    }

    @Test
    public void noProfileMeansNoSwitches() {
        // With no stored file the record's sequentialAccess is null, and unit 2 is delivered even
        // though unit 1 shows no progress.
        assertNull(SessionUtils.getProfileRecord(context).sequentialAccess);
        SubtopicAdapter adapter = adapter();
        assertSame(adapter.units.get(1), tap(adapter, 1));
    }

    @Test
    public void sequentialAccessLocksUnitsWithoutProgress() throws Exception {
        storeProfile("1");
        SubtopicAdapter adapter = adapter();
        assertSame(adapter.units.get(0), tap(adapter, 0));
        assertEquals("locked", tap(adapter, 1));
        assertSame(adapter.units.get(2), tap(adapter, 2));
        // The adapter's selectedPosition is expected to be 2, the last unit tapped.
        assertEquals(2, adapter.selectedPosition);
    }
}
