package app.ui.unitdetails;

import com.sollador.solartech.R;

import f.m.b.r;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class MainPlayerVideoLoadTask implements Runnable {
    public final SubTopicFragment fragment;

    public final String url;

    public MainPlayerVideoLoadTask(SubTopicFragment subTopicFragment, String url) {
        fragment = subTopicFragment;
        this.url = url;
    }

    @Override

    public final void run() {
        SubTopicFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.url, "$url");
        // Pull the video id out of the YouTube link
        Matcher matcher = Pattern.compile("(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*").matcher(this.url);
        // Without a recognised prefix the id stays "error", and the fragment's existing player is
        // still set up with it.
        String videoId = "error";
        if (matcher.find()) {
            videoId = matcher.group();
            Intrinsics.checkNotNullExpressionValue(videoId, "{\n            matcher.group()\n        }");
        }
        fragment.videoUrl = videoId;
        fragment.playerManager.x3("YOUR_YOUTUBE_API_KEY", fragment);
        f.m.b.a supportFragmentManager = null;

        // The fragment's own player is reused and put into the youtube_view container only when an
        // activity and its manager exist.
        f.m.b.e_2 activity = fragment.q2();
        if (activity != null) {
            r fragmentManager = activity.P0();

            if (fragmentManager != null) {
                supportFragmentManager = new f.m.b.a(fragmentManager);
            }
        }
        if (supportFragmentManager != null) {
            supportFragmentManager.g(R.id.youtube_view, fragment.playerManager);
            supportFragmentManager.j();
        }
    }
}
