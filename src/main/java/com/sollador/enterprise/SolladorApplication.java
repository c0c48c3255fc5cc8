/*
 * Builds one SimpleCache when the process starts and keeps it in a static field, so any player in
 * the app can share it without the cache being passed around.
 */
package com.sollador.enterprise;

import android.app.Application;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

/**
 * The application: holds the disk cache that VideoTransparentActivity streams progressive videos
 * through, so a video watched again plays from the cache.
 */
public class SolladorApplication extends Application {

    /**
     * Null until onCreate runs, then set once per process.
     */
    public static Cache mediaCache;

    @Override
    public void onCreate() {
        super.onCreate();
        // At most 100 MB under the app's cache directory; the least recently used videos go first.
        mediaCache = new SimpleCache(new File(getCacheDir(), "media"),
                new LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024), new ExoDatabaseProvider(this));
    }
}
