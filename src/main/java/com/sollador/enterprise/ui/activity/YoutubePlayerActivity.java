package com.sollador.enterprise.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.sollador.cloud.requestmodel.appusage.BaaashaaMediaDurReq;
import com.sollador.solartech.R;
import com.google.android.youtube.player.YouTubePlayerView;

import app.summary.presenter.DetailsListener;
import app.summary.presenter.MediaDurationPresenter;
import app.summary.presenter.SummaryPresenter;
import app.error.HttpError;
import app.ui.common.YoutubePlayerCloseListener;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import g.f.a.e.a.c$a;
import com.google.android.youtube.player.YouTubePlayer;
import g.f.a.e.a.f.s;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

/**
 * Plays one video whose id is cut out of the INTENT_VIDEO_ID extra. When INTENT_CONTENT_TYPE is
 * given, it also reports viewing start and end through a MediaDurationPresenter.
 */
public final class YoutubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, DetailsListener {

    public YouTubePlayerView youTubePlayerView;
    public String videoId;
    public static final int DEFAULT_FLAG = 0;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public MediaDurationPresenter mediaTracker;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_youtube_player);

        ((ImageView) findCachedView(R.id.ivClosePlayer)).setOnClickListener(new YoutubePlayerCloseListener(this));

        videoId = getIntent().getStringExtra("INTENT_VIDEO_ID");
        // Extracts the video id from a YouTube link
        final Pattern compile = Pattern.compile("(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
        // The lookbehind accepts text after "youtu.be/", "watch?v=", "/videos/" or "embed/" and
        // stops at the first #, & or ?. For example, "watch?v=abc123&t=5" gives "abc123". A bare
        // id with none of these prefixes becomes "error", and "watch?v=&x" matches an empty id.
        // INTENT_VIDEO_ID must be present, since matcher throws on null.
        final Matcher matcher = compile.matcher(videoId);
        if (matcher.find()) {
            final String group = matcher.group();
            Intrinsics.checkNotNullExpressionValue(group, "{\n            matcher.group()\n        }");
            videoId = group;
        } else {
            videoId = "error";
        }

        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        this.youTubePlayerView = youTubePlayerView;
        // Player setup runs only when the layout has youtube_view. The same two calls are repeated
        // in onActivityResult.
        if (youTubePlayerView != null) {
            g.f.a.d.a.b("YOUR_YOUTUBE_API_KEY", "Developer key cannot be null or empty");
            youTubePlayerView.h.b(youTubePlayerView, "YOUR_YOUTUBE_API_KEY", this);
        }

        final String contentType = getIntent() == null ? null : getIntent().getStringExtra("INTENT_CONTENT_TYPE");
        final String activityId = getIntent() == null ? null : getIntent().getStringExtra("INTENT_CONTENT_ID");

        // Tracking starts only with a content type. Otherwise mediaTracker stays null and
        // onDestroy sends nothing.
        if (contentType != null) {
            mediaTracker = new SummaryPresenter(this);
            final BaaashaaMediaDurReq courseReq = new BaaashaaMediaDurReq();
            courseReq.setContentType(contentType);
            courseReq.setContentId(activityId);
            // Whole seconds since the epoch: 12345678 ms becomes "12345".
            courseReq.setStartTime(String.valueOf(System.currentTimeMillis() / 1000));
            // This is the raw extra, not the extracted videoId, which was overwritten above.
            courseReq.setMediaUrl(getIntent().getStringExtra("INTENT_VIDEO_ID"));
            courseReq.setMultiMediaType("109");

            if (mediaTracker != null) mediaTracker.startMediaDuration(courseReq, this);
        }
    }

    public View findCachedView(int id) {
        View it = viewCache.get(id);
        if (it == null) {
            View view = findViewById(id);
            if (view == null) return null;
            viewCache.put(id, view);
            it = view;
        }
        return it;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        final BaaashaaMediaDurReq courseReq = new BaaashaaMediaDurReq();
        courseReq.setEndTime(String.valueOf(System.currentTimeMillis() / 1000));

        // This request carries only the end time, in the same seconds unit as the start time.
        if (mediaTracker != null) mediaTracker.endMediaDuration(courseReq);
    }

    @Override
    public void onActivityResult(final int request, final int result, final Intent data) {
        // 1 is the request code also passed to c.b in the error dialog, so returning from the
        // store or settings screen retries player setup.
        if (request == 1) {
            if (youTubePlayerView != null) {
                g.f.a.d.a.b("YOUR_YOUTUBE_API_KEY", "Developer key cannot be null or empty");
                youTubePlayerView.h.b(youTubePlayerView, "YOUR_YOUTUBE_API_KEY", this);
            }
        }
    }

    @Override
    public void N(final YouTubePlayer.Provider playerHolder, final YouTubePlayer mediaPlayer, final boolean wasRestored) {
        Intrinsics.checkNotNullParameter(playerHolder, "provider");
        Intrinsics.checkNotNullParameter(mediaPlayer, "player");
        // videoId is passed on only for a fresh init, not when the player state was restored.
        if (!wasRestored) ((YouTubePlayer) mediaPlayer).a(videoId);
    }

    // Shows a recovery dialog for user-recoverable initialization errors, otherwise a toast
    @Override
    public void R0(final YouTubePlayer.Provider playerHolder, final YouTubeInitializationResult playerErrorReason) {
        Intrinsics.checkNotNullParameter(playerHolder, "provider");
        Intrinsics.checkNotNullParameter(playerErrorReason, "errorReason");
        boolean shouldShowErrorDialog;
        // Reasons mapping to cases 1 to 3 get a dialog with a recovery action; all others get a
        // toast.
        switch (c$a.$SwitchMap$g$f$a$e$a$c[playerErrorReason.ordinal()]) {
            case 1:
            case 2:
            case 3:
                shouldShowErrorDialog = true;
                break;
            default:
                shouldShowErrorDialog = false;
                break;
        }
        if (shouldShowErrorDialog) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Stays null only for cases outside 1 to 3, which cannot reach this branch.
            Intent intent = null;
            switch (c$a.$SwitchMap$g$f$a$e$a$c[playerErrorReason.ordinal()]) {
                case 1:
                case 3:
                    final String packageName = s.a(this);
                    // Cases 1 and 3 open the com.android.vending package with an id query taken
                    // from s.a(this). 524288 is Intent.FLAG_ACTIVITY_NEW_DOCUMENT (0x80000).
                    intent = new Intent("android.intent.action.VIEW");
                    final Uri.Builder buildUpon = s.a.buildUpon();
                    final Uri uri = buildUpon.appendQueryParameter("id", packageName).build();
                    intent.setData(uri);
                    intent.setPackage("com.android.vending");
                    intent.addFlags(524288);
                    break;
                case 2:
                    // Case 2 opens the system details settings screen for the package named by
                    // s.a(this).
                    final Uri fromParts = Uri.fromParts("package", s.a(this), null);
                    intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(fromParts);
                    break;
            }
            final c.b clickListener = new c.b(this, intent, 1);
            final Resources resources = getResources();
            String language;
            String Country;
            final String initErrorText;
            final String GetYouTubeTitle;
            final String GetYouTubetext;
            final String GetYouTubeBtn;
            final String EnableYouTubeTitle;
            final String EnableYouTubetext;
            final String EnableYouTubeBtn;
            final String UpdateYouTubeTitle;
            final String UpdateYouTubetext;
            final String UpdateYouTubeBtn;
            final Locale locale;
            // Falls back to the default locale when resources, configuration or its locale is
            // null.
            if (resources != null && resources.getConfiguration() != null && resources.getConfiguration().locale != null) {
                locale = resources.getConfiguration().locale;
            } else {
                locale = Locale.getDefault();
            }

            // Each key starts with English text. The map goes to g.f.a.d.a.c first with the
            // language, then with language_country, and the values are read back only after both
            // calls.
            final Map map = new HashMap();
            String lowerCase;
            lowerCase = "error_initializing_player";
            String lowerCase2;
            lowerCase2 = "An error occurred while initializing the YouTube player.";
            map.put(lowerCase, lowerCase2);
            String lowerCase3;
            lowerCase3 = "get_youtube_app_title";
            String lowerCase4;
            lowerCase4 = "Get YouTube App";
            map.put(
                    lowerCase3,
                    lowerCase4
            );
            String lowerCase5;
            lowerCase5 = "get_youtube_app_text";
            String lowerCase6;
            lowerCase6 = "This app won't run without the YouTube App, which is missing from your device";
            map.put(
                    lowerCase5,
                    lowerCase6
            );

            String lowerCase7;
            lowerCase7 = "get_youtube_app_action";
            String lowerCase8;
            lowerCase8 = "Get YouTube App";
            map.put(
                    lowerCase7,
                    lowerCase8
            );
            String lowerCase9;
            lowerCase9 = "enable_youtube_app_title";
            String lowerCase10;
            lowerCase10 = "Enable YouTube App";
            map.put(
                    lowerCase9,
                    lowerCase10
            );
            String lowerCase11;
            lowerCase11 = "enable_youtube_app_text";
            String lowerCase12;
            lowerCase12 = "This app won't work unless you enable the YouTube App.";
            map.put(
                    lowerCase11,
                    lowerCase12
            );
            String lowerCase13;
            lowerCase13 = "enable_youtube_app_action";
            String lowerCase14;
            lowerCase14 = "Enable YouTube App";
            map.put(
                    lowerCase13,
                    lowerCase14
            );
            String lowerCase15;
            lowerCase15 = "update_youtube_app_title";
            String lowerCase16;
            lowerCase16 = "Update YouTube App";
            map.put(
                    lowerCase15,
                    lowerCase16
            );
            String lowerCase17;
            lowerCase17 = "update_youtube_app_text";
            String lowerCase18;
            lowerCase18 = "This app won't work unless you update the YouTube App.";
            map.put(
                    lowerCase17,
                    lowerCase18
            );
            String lowerCase19;
            lowerCase19 = "update_youtube_app_action";
            String lowerCase20;
            lowerCase20 = "Update YouTube App";
            map.put(
                    lowerCase19,
                    lowerCase20
            );
            g.f.a.d.a.c(map, locale.getLanguage());
            language = locale.getLanguage();
            Country = locale.getCountry();
            // Capacity is exact: "pt" + "_" + "BR" is 5 chars for "pt_BR". An empty country gives
            // "pt_".
            final String s = new StringBuilder(
                    language.length()
                            + String.valueOf("_")
                            .length()
                            + Country.length()).append(language)
                    .append("_")
                    .append(Country)
                    .toString();
            g.f.a.d.a.c(map, s);
            initErrorText = (String) map.get("error_initializing_player");
            GetYouTubeTitle = (String) map.get("get_youtube_app_title");
            GetYouTubetext = (String) map.get("get_youtube_app_text");
            GetYouTubeBtn = (String) map.get("get_youtube_app_action");

            EnableYouTubeTitle = (String) map.get("enable_youtube_app_title");
            EnableYouTubetext = (String) map.get("enable_youtube_app_text");
            EnableYouTubeBtn = (String) map.get("enable_youtube_app_action");
            UpdateYouTubeTitle = (String) map.get("update_youtube_app_title");
            UpdateYouTubetext = (String) map.get("update_youtube_app_text");
            UpdateYouTubeBtn = (String) map.get("update_youtube_app_action");
            switch (c$a.$SwitchMap$g$f$a$e$a$c[playerErrorReason.ordinal()]) {
                case 1:
                    builder.setTitle(GetYouTubeTitle).setMessage(GetYouTubetext).setPositiveButton(GetYouTubeBtn, clickListener);
                    break;
                case 2:
                    builder.setTitle(EnableYouTubeTitle).setMessage(EnableYouTubetext).setPositiveButton(EnableYouTubeBtn, clickListener);
                    break;
                case 3:
                    builder.setTitle(UpdateYouTubeTitle).setMessage(UpdateYouTubetext).setPositiveButton(UpdateYouTubeBtn, clickListener);
                    break;
                default:
                    // Unreachable while only cases 1 to 3 set shouldShowErrorDialog; throws if the
                    // two switches stop agreeing.
                    throw new IllegalArgumentException("Unexpected errorReason: " + playerErrorReason.name());
            }
            builder.create().show();
        } else {
            final String player_error = getString(R.string.player_error);
            Intrinsics.checkNotNullExpressionValue(player_error, "getString(R.string.player_error)");
            Object formatParams = playerErrorReason.toString();
            // R.string.player_error must take exactly one format argument, the reason's string
            // form.
            String formatted_string = String.format(player_error, Arrays.copyOf(new Object[]{formatParams}, 1));
            Intrinsics.checkNotNullExpressionValue(formatted_string, "format(format, *args)");
            formatParams = formatted_string;
            String errorCause = (String) formatParams;
            Toast.makeText(this, (CharSequence) errorCause, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onError(final int code, final String errorMessage) {
        // Tracking failures are ignored once the argument check passes.
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
    }

    @Override
    public void onFailure(final HttpError response) {
        // Tracking errors are ignored once the argument check passes.
        Intrinsics.checkNotNullParameter(response, "error");
    }
}
