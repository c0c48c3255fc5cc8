/*
 * Loads a YouTube video into the host's playerManager. It extracts the video id from the link and
 * saves it in the host's url field. It then initializes the existing player, passing the host to
 * initialize, and places that player into the youtube_view container.
 */
package app.ui.unitdetails;

import com.sollador.solartech.R;

import androidx.fragment.app.FragmentManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class SecondPlayerVideoLoadTask implements Runnable {
    public final UnitDetailFragment fragment;

    public final String url;

    public SecondPlayerVideoLoadTask(UnitDetailFragment topicFragment, String url) {
        fragment = topicFragment;
        this.url = url;
    }

    @Override

    public final void run() {
        UnitDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.url, "$url");
        // Pull the video id out of the YouTube link
        Matcher matcher = Pattern.compile("(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*").matcher(this.url);
        String str = "error";
        if (matcher.find()) {
            str = matcher.group();
            Intrinsics.checkNotNullExpressionValue(str, "{\n            matcher.group()\n        }");
        }
        fragment.url = str;
        fragment.playerManager.initialize("YOUR_YOUTUBE_API_KEY", fragment);
        androidx.fragment.app.FragmentTransaction supportFragmentManager = null;

        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        // A detached host has no activity, so no transaction runs and only the initialization
        // takes effect.
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            if (fragmentManager != null) {
                supportFragmentManager = fragmentManager.beginTransaction();
            }
        }
        if (supportFragmentManager != null) {
            supportFragmentManager.replace(R.id.youtube_view, fragment.playerManager);
            supportFragmentManager.commitAllowingStateLoss();
        }
    }
}
