package app.ui.unitdetails;

import com.sollador.solartech.R;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import f.m.b.r;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class UnitDetailsVideoLoadTask implements Runnable {
    public final UnitDetailsFragment fragment;

    public final String url;

    public UnitDetailsVideoLoadTask(UnitDetailsFragment unitDetailsFragment, String url) {
        fragment = unitDetailsFragment;
        this.url = url;
    }

    @Override
    public final void run() {
        // The id stays "error" when the link has no recognised prefix; loading continues with that
        // value.
        String videoId = "error";
        UnitDetailsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.url, "$url");
        // Pull the video id out of the YouTube link
        Matcher videoMatcher = Pattern.compile("(?<=youtu.be/|watch\\?v=|/videos/|embed/)[^#&?]*").matcher(this.url);
        if (videoMatcher.find()) {
            videoId = videoMatcher.group();
            Intrinsics.checkNotNullExpressionValue(videoId, "{\n            matcher.group()\n        }");
        }
        fragment.videoUrl = videoId;
        // A new player fragment is created on every run, so each load replaces whatever sits in
        // the unit-details container.
        YouTubePlayerSupportFragment youtubePlayerFragment = new YouTubePlayerSupportFragment();
        youtubePlayerFragment.x3("YOUR_YOUTUBE_API_KEY", fragment);
        f.m.b.a supportFragmentManager = null;
        // The transaction is committed only when an activity and its fragment manager are
        // available; otherwise nothing is attached.
        f.m.b.e_2 activity = fragment.q2();
        if (activity != null) {
            r fragmentManager = activity.P0();
            if (fragmentManager != null) {
                supportFragmentManager = new f.m.b.a(fragmentManager);
            }
        }
        if (supportFragmentManager != null) {
            supportFragmentManager.g(R.id.youtube_view_unit_details, youtubePlayerFragment);
            supportFragmentManager.j();
        }
    }
}
