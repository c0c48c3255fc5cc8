/*
 * onStartCommand begins a chain only when none is running. downloadNext reads the head of the
 * shared queue and runs the transfer on the single worker thread. The result is posted back to the
 * main looper, where the head is removed, flagged if it succeeded, and the next file begun. The
 * downloading flag is read and written only on the main thread, so a second start while files are
 * in flight adds no parallel chain. A failed file leaves the queue without a retry, and its
 * isDownloaded is left unchanged.
 */
package com.sollador.enterprise.utility.downloadmanager.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.download.model.FileToDownload;
import app.download.state.DownloadQueue;

/**
 * Downloads the files of DownloadQueue.pendingFiles, one at a time and in order, from each url to
 * its filePath, marks each downloaded one, takes it off the queue, and stops itself once the queue
 * is empty. The queue is only touched on the main thread; the transfer runs on a worker thread.
 */
public class DownloadService extends Service {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private boolean downloading;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!downloading) {
            downloadNext();
        }
        // The system does not restart this service after killing its process, so files still
        // queued wait for the next start.
        return START_NOT_STICKY;
    }

    private void downloadNext() {
        if (DownloadQueue.pendingFiles.isEmpty()) {
            downloading = false;
            stopSelf();
            return;
        }
        downloading = true;
        // The head stays in the queue during the transfer and is removed only afterwards, on the
        // main thread.
        FileToDownload file = DownloadQueue.pendingFiles.get(0);
        worker.execute(() -> {
            boolean done = download(file.url, new File(file.filePath));
            mainHandler.post(() -> {
                DownloadQueue.pendingFiles.remove(0);
                if (done) {
                    file.isDownloaded = Boolean.TRUE;
                }
                downloadNext();
            });
        });
    }

    /** Copies the url's body into the file; on a failed answer or transfer no file is left. */
    private static boolean download(String url, File target) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status outside 200–299 is a failure (for example, 404 / 100 is 4), and no file
            // is opened for it.
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            // Both streams are closed before the outer catch runs, so the partial file is already
            // closed when it is deleted.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (IOException e) {
            Log.e("DownloadService", "download failed: " + url, e);
            target.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Attempts to interrupt a running transfer rather than waiting for it.
        worker.shutdownNow();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
