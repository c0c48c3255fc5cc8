/*
 * Loads a YouTube video into the host's player. It extracts the video id from the link into the
 * host's youtubeUrl. It then initializes the host's player fragment, passing the host to
 * initialize, and places that player into the youtube_view container.
 */
package app.ui.unitdetails;

import com.sollador.solartech.R;

import androidx.fragment.app.FragmentManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class YoutubeFragmentLoadTask implements Runnable {
    public final TopicMediaFragment fragment;

    public final String url;

    public YoutubeFragmentLoadTask(TopicMediaFragment topicFragment, String url) {
        fragment = topicFragment;
        this.url = url;
    }

    @Override
    public final void run() {
        TopicMediaFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.url, "$url");
        // Pull the video id out of the YouTube link
        Matcher matcher = Pattern.compile("(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*").matcher(this.url);
        String videoUrl = matcher.find() ? matcher.group() : "error";
        fragment.youtubeUrl = videoUrl;
        fragment.player.initialize("YOUR_YOUTUBE_API_KEY", fragment);
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        androidx.fragment.app.FragmentTransaction supportFragmentManager = null;
        // A detached host has no activity, so only the initialization takes effect.
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                supportFragmentManager = fragmentManager.beginTransaction();
            }
        }
        if (supportFragmentManager != null) {
            supportFragmentManager.replace(R.id.youtube_view, fragment.player);
            supportFragmentManager.commitAllowingStateLoss();
        }
    }
}
