/*
 * Uses its own layout with a back arrow instead of the shared toolbar, gives the arrow's listener
 * this activity, and fills contentFrame with DownloadsFragment.
 */
package com.sollador.enterprise.ui.activity;

import android.os.Bundle;

import com.sollador.solartech.R;

import app.media.filter.DownloadsFragment;
import app.prefs2.SessionUtils;
import app.ui.common.BaseActivity;
import app.ui.common.DownloadedFilesClickListener;

/**
 * The downloads library: the Audio and Video tabs of the downloads folder under a back arrow.
 */
public final class DownloadedFilesActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_downloaded_files);
        // ivBack must exist in activity_downloaded_files, or this call throws on the null view.
        findViewById(R.id.ivBack).setOnClickListener(new DownloadedFilesClickListener(this));
        SessionUtils.showFragment(getSupportFragmentManager(), new DownloadsFragment(), R.id.contentFrame);
    }
}
