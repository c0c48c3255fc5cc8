/*
 * Checks that media addresses queued the way the app queues them are fetched by DownloadService
 * into the MediaDownloads folder. Two entries go into the static DownloadQueue, the service is
 * started once and polled until it stops itself, and then the results are checked. The first file
 * must be marked downloaded with the backend's sample bytes. The second must stay unmarked with no
 * file on disk. The queue is shared static state that the service reads, so the entries must be
 * added before the service starts.
 */
package com.sollador.solartech;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.sollador.backend.BackendStandIn;
import com.sollador.backend.BackendStore;
import com.sollador.enterprise.utility.downloadmanager.service.DownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.download.model.FileToDownload;
import app.download.state.DownloadQueue;

/** A file at a media address downloads through DownloadService into the downloads folder. */
@RunWith(RobolectricTestRunner.class)
public class MediaDownloadTest {

    /**
     * Rebuilt for every test, so one test's served files and request log never reach another.
     */
    private BackendStandIn backend;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() {
        // Started before anything is queued, so the service has a server to fetch from as soon as
        // it runs.
        backend = BackendStandIn.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Queues the address as MediaPickerFragment.downloadFile does. */
    private FileToDownload queue(String path, String fileName) {
        File localFile = new File(context.getExternalFilesDir("MediaDownloads"), fileName);
        FileToDownload file = new FileToDownload(BuildConfig.MEDIA_URL + path, localFile.getAbsolutePath(), fileName, Boolean.FALSE);
        DownloadQueue.pendingFiles.add(file);
        // Recomputed on every add: after the first call the size is 1 (false), after the second it
        // is 2 (true).
        DownloadQueue.isMultiple = DownloadQueue.pendingFiles.size() > 1;
        return file;
    }

    @Test
    public void queuedFilesDownloadIntoTheDownloadsFolderAndAMissingOneIsNotMarked() throws Exception {
        FileToDownload audio = queue("/data/content/en_voice/42.mp3", "lectu_42.mp3");
        FileToDownload missing = queue("/data/content/en_files/43.zip", "notes_43.zip");
        // create() and then startCommand(0, 1) deliver onStartCommand with flags 0 and start id 1,
        // and get() returns the live service so its shadow can be polled.
        DownloadService service = Robolectric.buildService(DownloadService.class,
                new Intent(context, DownloadService.class)).create().startCommand(0, 1).get();

        // runUntil keeps the app running for up to 15000 ms and returns false if the service has
        // not called stopSelf by then.
        assertTrue("service never stopped", new AppDriver().runUntil(() -> shadowOf(service).isStoppedBySelf(), 15_000));

        assertEquals(Boolean.TRUE, audio.isDownloaded);
        File landed = new File(context.getExternalFilesDir("MediaDownloads"), "lectu_42.mp3");
        // The content served at the .mp3 address is the seed folder's media/sample.wav, so the
        // test compares bytes and ignores the extension.
        assertArrayEquals(Files.readAllBytes(BackendStore.findSeed(null).resolveSibling("media/sample.wav")),
                Files.readAllBytes(landed.toPath()));
        assertEquals(Boolean.FALSE, missing.isDownloaded);
        assertFalse(new File(missing.filePath).exists());
        // An empty queue shows the service consumed both entries, the failed one included.
        assertTrue(DownloadQueue.pendingFiles.isEmpty());
    }
}
