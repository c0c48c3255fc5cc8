/*
 * Shows the media page for one topic. It reads the topic from the fragment arguments and sorts the
 * source's derived videos, voice clips, images and files into four lists, keeping only entries
 * with a non-empty media id. It then fills a horizontal option row with one count per type.
 * Tapping an option opens a picker dialog fed with copies of those lists. The notes and favourites
 * buttons appear only for content level "2" and start their own activities with the topic's ids.
 * When the source has a URL, the YouTube frame is shown and a background task gets that URL, and
 * this fragment acts as the player's init and state listener.
 */
package app.ui.unitdetails;


import app.prefs2.ItemClickListener;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.SolladorTopicResponse;
import com.sollador.cloud.responsemodel.multimedia.SolladorDerivedMedia;
import com.sollador.cloud.responsemodel.test.SolladorAppSourceRes;
import com.sollador.enterprise.ui.activity.SolladorFavouritesListActivity;
import com.sollador.enterprise.ui.activity.SubjectNoteListActivity;
import com.sollador.enterprise.ui.customui.LmsMaterialButton3;
import com.sollador.solartech.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.android.exoplayer2.ui.PlayerView;

import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.model.ProfileRecord;
import app.ui.adapter.OptionListAdapter;
import app.ui.course.BaseFragment;
import app.ui.dialog.MediaPickerFragment;
import app.prefs2.DialogUtils;
import app.prefs2.SessionUtils;
import app.model.data.OptionData;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TopicMediaFragment extends BaseFragment implements ItemClickListener, YouTubePlayer.OnInitializedListener, YouTubePlayer.PlayerStateChangeListener {
    /**
     * Read from the arguments in onViewCreated and null when no arguments exist, so every later
     * read goes through null checks on it and on its source.
     */
    public SolladorTopicResponse topicResponse;
    /**
     * Voice media from the source whose derived media id is non-empty, filled in onViewCreated and
     * handed to the picker only as a copy.
     */
    public ArrayList<SolladorDerivedMedia> audios;
    /**
     * Derived files with a non-empty media id, filled the same way as audios.
     */
    public ArrayList<SolladorDerivedMedia> files;
    /**
     * Derived videos with a non-empty media id; its size is the count shown on the video option.
     */
    public ArrayList<SolladorDerivedMedia> videos;
    /**
     * Derived images with a non-empty media id, filled the same way as audios.
     */
    public ArrayList<SolladorDerivedMedia> images;

    public SessionSettings session;
    /**
     * The session's content level; only the value "2" makes the notes and favourites buttons
     * visible.
     */
    public String userRole;
    /**
     * Topic mode, forwarded to the favourites activity under the "MODE" extra.
     */
    public String mode;
    public LayoutAnimationController layoutAnimation;
    public int layoutAnimationRes;

    /**
     * Taken from the source URL in onViewCreated; onStart and onStop act on the player only while
     * it is non-null.
     */
    public String playerUrl;
    /**
     * Player fragment created together with this fragment; onStop forwards the stop to it when
     * playerUrl is set.
     */
    public final YouTubePlayerSupportFragment player = new YouTubePlayerSupportFragment();
    /**
     * Video id cued on a fresh player init; a non-empty value also makes the YouTube frame
     * visible.
     */
    public String youtubeUrl;
    /**
     * Set to TRUE when the picker or another activity is opened and back to FALSE in onStop, as a
     * Boolean object rather than a primitive.
     */
    public Boolean launchingActivity = Boolean.FALSE;
    /**
     * Maps view ids to views found in the current root view; insertion order is kept but not
     * relied on here.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();
    /** Whether the YouTube player is playing, as its state listener last told; null before it says. */
    public Boolean isPlaying;

    /** The topic's media page: the topic goes in the arguments as "solladorTopicResponse". */
    public static TopicMediaFragment getInstance(SolladorTopicResponse topic) {
        TopicMediaFragment fragment = new TopicMediaFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("solladorTopicResponse", topic);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Returns a cached view, or looks it up in the root view and caches it; when there is no root
     * view yet or the id is absent it returns null without caching, so a later call looks again.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = (View) map.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    map.put(Integer.valueOf(id), view);
                    return view;
                }
            }
            return null;
        }
        return view;
    }

    /**
     * Opens the picker dialog with copies of the four lists, so the dialog does not share this
     * fragment's lists. The flag tells it which list to open. The lists, the source id and the
     * activity are checked with Intrinsics.checkNotNull, so this must run after c3 has filled them.
     */
    public final void openContentList(String flag) {
        // Marks that a dialog is being opened; onStop clears the flag again.
        this.launchingActivity = Boolean.TRUE;
        ArrayList<SolladorDerivedMedia> audios = this.audios;
        ArrayList<SolladorDerivedMedia> videos = this.videos;
        ArrayList<SolladorDerivedMedia> files = this.files;
        ArrayList<SolladorDerivedMedia> images = this.images;
        SolladorTopicResponse topicResponse = this.topicResponse;
        // Null-safe chain from topic to source to id; a missing topic, source or id all end as
        // null and fail the check below.
        SolladorAppSourceRes source = topicResponse == null ? null : topicResponse.source;
        String sourceId = source == null ? null : source.getId();
        Intrinsics.checkNotNull(sourceId);
        Intrinsics.checkNotNullParameter(flag, "flag");
        MediaPickerFragment mediaPickerFragment = new MediaPickerFragment();
        Bundle bundle = new Bundle();
        Bundle bundle2 = bundle;
        Intrinsics.checkNotNull(audios);
        bundle2.putParcelableArrayList("AUDIO_RESPONSE", new ArrayList<>(audios));
        Intrinsics.checkNotNull(videos);
        bundle2.putParcelableArrayList("VIDEO_RESPONSE", new ArrayList<>(videos));
        Intrinsics.checkNotNull(files);
        bundle2.putParcelableArrayList("FILE_RESPONSE", new ArrayList<>(files));
        Intrinsics.checkNotNull(images);
        bundle2.putParcelableArrayList("IMAGE_RESPONSE", new ArrayList<>(images));
        // The flag is one of "audio", "video", "files" or "images", as chosen in onItemClick, sent
        // under the class-division key.
        bundle2.putString("CLASS_DIVISION_RESPONSE", flag);
        bundle2.putString("CONTENT_ID_RESPONSE", sourceId);
        bundle2.putString("CONTENT_TYPE_RESPONSE", "2");
        mediaPickerFragment.setArguments(bundle);
        mediaPickerFragment.setCancelable(true);
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // getActivity is null once the fragment is detached, in which case this check throws
        // instead of showing the dialog.
        Intrinsics.checkNotNull(activity);
        mediaPickerFragment.show(activity.getSupportFragmentManager(), mediaPickerFragment.getTag());
    }

    /**
     * Registers this fragment for state changes so onVideoStarted and onVideoEnded keep isPlaying
     * current, and hides the fullscreen button. The video is cued only when recovery is false; a
     * recovered player keeps what it had, so it is not cued again.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider playerListener, YouTubePlayer player, boolean recovery) {
        YouTubePlayer mediaPlayer = player;
        if (mediaPlayer != null) {
            YouTubePlayer playerImpl = (YouTubePlayer) mediaPlayer;
            playerImpl.setPlayerStateChangeListener(this);
        }
        if (mediaPlayer != null) {
            ((YouTubePlayer) mediaPlayer).setShowFullscreenButton(false);
        }
        if (!recovery) {
            if (mediaPlayer != null) {
                // cueVideo loads the video without starting playback; youtubeUrl was stored in
                // onViewCreated before the player task was started.
                String str = this.youtubeUrl;
                ((YouTubePlayer) mediaPlayer).cueVideo(str);
            }
        }
    }

    /**
     * Required by the player state listener; ad starts need no handling here.
     */
    @Override
    public void onAdStarted() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views cached from the old root belong to a destroyed hierarchy, so the cache is emptied
        // before a new view can be created.
        this.viewCache.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new thread is started on every start while playerUrl is set, and the task is given
        // this fragment.
        if (this.playerUrl != null) {
            new Thread(new PlayerResumeTask(this)).start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reset on every stop, so the flag only describes launches made since the last stop.
        this.launchingActivity = Boolean.FALSE;
        // Any exception from stopping the player fragment is printed and does not leave onStop.
        try {
            if (this.playerUrl != null) {
                YouTubePlayerSupportFragment playerFragment = this.player;
                playerFragment.onStop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the whole page in one pass: topic and session, the four media lists, button
     * visibility, description, video section and option row. The lists are created anew here on
     * each view creation, so media do not pile up when the view is rebuilt.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        // Without arguments the topic stays null, and each block below then finds no source and
        // adds nothing.
        this.topicResponse = getArguments() == null ? null : (SolladorTopicResponse) arguments.getParcelable("solladorTopicResponse");
        SolladorTopicResponse solladorTopicResponse = this.topicResponse;
        this.mode = solladorTopicResponse == null ? null : solladorTopicResponse.getMode();
        // getSession
        SessionSettingsImpl sessionSettings = new SessionSettingsImpl(getActivity());
        this.session = sessionSettings;
        this.userRole = sessionSettings.getContentLevel();
        // The four lists start empty before the blocks below fill them, so a topic without media
        // still gives four lists of size 0.
        this.audios = new ArrayList<>();
        this.videos = new ArrayList<>();
        this.images = new ArrayList<>();
        this.files = new ArrayList<>();
        // check video
        SolladorTopicResponse solladorTopicResponse2 = this.topicResponse;

        Collection collection;
        // Each of the four blocks below follows one pattern: fetch the derived list, skip it when
        // null or empty, then add only items with a non-empty media id.
        SolladorAppSourceRes source = solladorTopicResponse2 == null ? null : solladorTopicResponse2.source;
        if (source == null) {
            collection = null;
        } else {
            collection = source.getDerivedVideo();
        }
        // Checking for null or empty first lets the Intrinsics.checkNotNull call below run only on a list already
        // known to be present.
        if (!(collection == null || collection.isEmpty())) {
            SolladorTopicResponse solladorTopicResponse3 = this.topicResponse;
            SolladorAppSourceRes source2 = solladorTopicResponse3 == null ? null : solladorTopicResponse3.source;
            List<SolladorDerivedMedia> derivedVideo = source2 == null ? null : source2.getDerivedVideo();
            Intrinsics.checkNotNull(derivedVideo);
            // Null or empty ids are skipped; for example, derived videos with ids "a", "" and null
            // add only the first, giving a video count of 1.
            for (SolladorDerivedMedia media : derivedVideo) {
                String derivedMediaId = media.getDerivedMediaId();
                if (!(derivedMediaId == null || derivedMediaId.length() == 0)) {
                    ArrayList<SolladorDerivedMedia> arrayList = this.videos;
                    Intrinsics.checkNotNull(arrayList);
                    arrayList.add(media);
                }
            }
        }
        // check audio
        SolladorTopicResponse solladorTopicResponse4 = this.topicResponse;
        SolladorAppSourceRes source3 = solladorTopicResponse4 == null ? null : solladorTopicResponse4.source;
        if (source3 == null) {
            collection = null;
        } else {
            // Voice entries go into audios, which becomes the count on the audio option.
            collection = source3.getDerivedVoice();
        }
        if (!(collection == null || collection.isEmpty())) {
            SolladorTopicResponse solladorTopicResponse5 = this.topicResponse;
            SolladorAppSourceRes source4 = solladorTopicResponse5 == null ? null : solladorTopicResponse5.source;
            List<SolladorDerivedMedia> derivedVoice = source4 == null ? null : source4.getDerivedVoice();
            Intrinsics.checkNotNull(derivedVoice);
            for (SolladorDerivedMedia media : derivedVoice) {
                String derivedMediaId = media.getDerivedMediaId();
                if (!(derivedMediaId == null || derivedMediaId.length() == 0)) {
                    ArrayList<SolladorDerivedMedia> arrayList2 = this.audios;
                    Intrinsics.checkNotNull(arrayList2);
                    arrayList2.add(media);
                }
            }
        }

        // Check Images
        SolladorTopicResponse solladorTopicResponse6 = this.topicResponse;
        SolladorAppSourceRes source5 = solladorTopicResponse6 == null ? null : solladorTopicResponse6.source;
        if (source5 == null) {
            collection = null;
        } else {
            // Image entries fill images, the count on the option with id 703.
            collection = source5.getDerivedImg();
        }
        if (!(collection == null || collection.isEmpty())) {
            SolladorTopicResponse solladorTopicResponse7 = this.topicResponse;
            SolladorAppSourceRes source6 = solladorTopicResponse7 == null ? null : solladorTopicResponse7.source;
            List<SolladorDerivedMedia> derivedImg = source6 == null ? null : source6.getDerivedImg();
            Intrinsics.checkNotNull(derivedImg);
            for (SolladorDerivedMedia media : derivedImg) {
                String derivedMediaId = media.getDerivedMediaId();
                if (!(derivedMediaId == null || derivedMediaId.length() == 0)) {
                    ArrayList<SolladorDerivedMedia> arrayList3 = this.images;
                    Intrinsics.checkNotNull(arrayList3);
                    arrayList3.add(media);
                }
            }
        }

        // Check Files
        SolladorTopicResponse solladorTopicResponse8 = this.topicResponse;
        SolladorAppSourceRes source7 = solladorTopicResponse8 == null ? null : solladorTopicResponse8.source;
        if (source7 == null) {
            collection = null;
        } else {
            // File entries fill files, the count on the option with id 702.
            collection = source7.getDerivedFile();
        }
        if (!(collection == null || collection.isEmpty())) {
            SolladorTopicResponse solladorTopicResponse9 = this.topicResponse;
            SolladorAppSourceRes source8 = solladorTopicResponse9 == null ? null : solladorTopicResponse9.source;
            List<SolladorDerivedMedia> derivedFile = source8 == null ? null : source8.getDerivedFile();
            Intrinsics.checkNotNull(derivedFile);
            for (SolladorDerivedMedia media : derivedFile) {
                String derivedMediaId = media.getDerivedMediaId();
                if (!(derivedMediaId == null || derivedMediaId.length() == 0)) {
                    ArrayList<SolladorDerivedMedia> arrayList4 = this.files;
                    Intrinsics.checkNotNull(arrayList4);
                    arrayList4.add(media);
                }
            }
        }

        // The notes and favourites buttons show only for content level "2". The same two
        // ids, notesButtonId and favouritesButtonId, are reused later to attach click listeners.
        boolean showNoteButtons = Intrinsics.areEqual(this.userRole, "2");
        int notesButtonId = R.id.btnNotesList;
        int favouritesButtonId = R.id.btnFavourites;
        if (showNoteButtons) {
            findCachedView(notesButtonId).setVisibility(View.VISIBLE);
            findCachedView(favouritesButtonId).setVisibility(View.VISIBLE);
        } else {
            findCachedView(notesButtonId).setVisibility(View.GONE);
            findCachedView(favouritesButtonId).setVisibility(View.GONE);
        }
        SolladorTopicResponse solladorTopicResponse10 = this.topicResponse;
        SolladorAppSourceRes source9 = solladorTopicResponse10 == null ? null : solladorTopicResponse10.source;
        String description;
        if (source9 == null) {
            description = null;
        } else {
            description = source9.getDescription();
        }
        // The description is shown unless it contains the lowercase text "topic", checked with
        // case; for example, "About this topic" hides the view while "<b>Intro</b> " shows as bold
        // "Intro". A null description leaves the view visible with null text.
        if (!(description != null && kotlin.text.StringsKt.contains(description, "topic", false))) {
            TextView textView = (TextView) findCachedView(R.id.tvDescription);
            SolladorTopicResponse solladorTopicResponse11 = this.topicResponse;
            SolladorAppSourceRes source10 = solladorTopicResponse11 == null ? null : solladorTopicResponse11.source;
            String description2 = source10 == null ? null : source10.getDescription();
            CharSequence text;
            if (description2 != null) {
                // Flag 0 is the legacy HTML mode; the Spanned is then trimmed of leading and
                // trailing whitespace before it is set.
                Spanned spanned = androidx.core.text.HtmlCompat.fromHtml(description2, 0);
                Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(\n              \u2026_LEGACY\n                )");
                text = kotlin.text.StringsKt.trim(spanned);
            } else {
                text = null;
            }
            textView.setText(text);
        } else {
            ((TextView) findCachedView(R.id.tvDescription)).setVisibility(View.GONE);
        }

        SolladorTopicResponse solladorTopicResponse12 = this.topicResponse;
        SolladorAppSourceRes source11 = solladorTopicResponse12 == null ? null : solladorTopicResponse12.source;
        String url = null;
        if (source11 != null) {
            url = source11.getUrl();
        }
        this.youtubeUrl = url;

        SolladorTopicResponse solladorTopicResponse13 = this.topicResponse;
        SolladorAppSourceRes source12 = solladorTopicResponse13 == null ? null : solladorTopicResponse13.source;
        String url2 = null;
        if (source12 != null) {
            url2 = source12.getUrl();
        }
        // Holds the same source URL as youtubeUrl; this copy decides whether onStart and onStop
        // touch the player.
        this.playerUrl = url2;

        String str3 = this.youtubeUrl;
        // A non-empty URL shows the YouTube frame and hands the URL to a loader task on a new
        // thread.
        if (!(str3 == null || str3.length() == 0)) {
            ((FrameLayout) findCachedView(R.id.youtube_view)).setVisibility(View.VISIBLE);
            String str4 = this.youtubeUrl;
            if (str4 != null) {
                new Thread(new YoutubeFragmentLoadTask(this, str4)).start();
            }
        } else {
            SolladorTopicResponse solladorTopicResponse14 = this.topicResponse;
            SolladorAppSourceRes source13 = solladorTopicResponse14 == null ? null : solladorTopicResponse14.source;
            List<SolladorDerivedMedia> derivedVideo2 = source13 == null ? null : source13.getDerivedVideo();

            // With no URL, the video view is hidden when the derived video list has entries and
            // its first entry has a non-empty id; a null list skips this, and the YouTube frame is
            // hidden either way.
            if (!(derivedVideo2 != null && derivedVideo2.size() == 0)) {
                SolladorTopicResponse solladorTopicResponse15 = this.topicResponse;
                SolladorAppSourceRes source14 = solladorTopicResponse15 == null ? null : solladorTopicResponse15.source;
                List<SolladorDerivedMedia> derivedVideo3 = source14 == null ? null : source14.getDerivedVideo();
                SolladorDerivedMedia firstVideo = derivedVideo3 == null ? null : (SolladorDerivedMedia) derivedVideo3.get(0);
                String str = firstVideo == null ? null : firstVideo.getDerivedMediaId();
                if (!(str == null || str.length() == 0)) {
                    ((PlayerView) findCachedView(R.id.ivVideo)).setVisibility(View.GONE);
                }
            }
            ((FrameLayout) findCachedView(R.id.youtube_view)).setVisibility(View.GONE);
        }

        ((PlayerView) findCachedView(R.id.ivVideo)).setVisibility(View.GONE);

        // Both buttons report to onClick, which tells them apart by view id.
        LmsMaterialButton3 lmsMaterialButton32 = (LmsMaterialButton3) findCachedView(favouritesButtonId);
        lmsMaterialButton32.setOnClickListener(this);

        LmsMaterialButton3 lmsMaterialButton3 = (LmsMaterialButton3) findCachedView(notesButtonId);
        lmsMaterialButton3.setOnClickListener(this);

        ArrayList<SolladorDerivedMedia> arrayList5 = this.audios;
        // The lists were created above, so each count is a real size; String.valueOf turns 3 into
        // "3", and would give "null" for a null Integer.
        Integer valueOf = arrayList5 == null ? null : Integer.valueOf(arrayList5.size());
        ArrayList<SolladorDerivedMedia> arrayList6 = this.images;
        Integer valueOf2 = arrayList6 == null ? null : Integer.valueOf(arrayList6.size());
        ArrayList<SolladorDerivedMedia> arrayList7 = this.files;
        Integer valueOf3 = arrayList7 == null ? null : Integer.valueOf(arrayList7.size());
        ArrayList<SolladorDerivedMedia> arrayList8 = this.videos;
        Integer valueOf4 = arrayList8 == null ? null : Integer.valueOf(arrayList8.size());
        String audioLabel = getString(R.string.label_audio);
        Intrinsics.checkNotNullExpressionValue(audioLabel, "getString(R.string.label_audio)");
        String valueOf5 = String.valueOf(valueOf);
        String videoLabel = getString(R.string.label_video);
        Intrinsics.checkNotNullExpressionValue(videoLabel, "getString(R.string.label_video)");
        String valueOf6 = String.valueOf(valueOf4);
        String imageLabel = getString(R.string.label_image_files);
        Intrinsics.checkNotNullExpressionValue(imageLabel, "getString(R.string.label_image_files)");
        String valueOf7 = String.valueOf(valueOf2);
        String filesLabel = getString(R.string.label_otherfiles);
        Intrinsics.checkNotNullExpressionValue(filesLabel, "getString(R.string.label_otherfiles)");
        String valueOf8 = String.valueOf(valueOf3);
        // Options in row order: audio 700, video 701, images 703, files 702. onItemClick maps
        // these ids back to picker flags, and the fourth value on each is its count text.
        ArrayList arrayList9 = kotlin.collections.CollectionsKt.arrayListOf(new OptionData[]{new OptionData(700, audioLabel, R.drawable.iv_audio_new, valueOf5), new OptionData(701, videoLabel, R.drawable.iv_video_new, valueOf6), new OptionData(703, imageLabel, R.drawable.iv_image_new, valueOf7), new OptionData(702, filesLabel, R.drawable.iv_files_new, valueOf8)});
        ProfileRecord profile = SessionUtils.getProfileRecord(getContext());
        // the video option sits at index 1
        if (Intrinsics.areEqual(profile == null ? null : profile.videoDisabled, "1")) {
            arrayList9.remove(1);
        }
        getActivity();
        // Orientation 0 is horizontal and the layout is not reversed, so the options run left to
        // right.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), 0, false);
        RecyclerView rvMedias = (RecyclerView) findCachedView(R.id.rvMedias);
        if (rvMedias != null) {
            rvMedias.setLayoutManager(linearLayoutManager2);
        }
        OptionListAdapter optionListAdapter = new OptionListAdapter();
        // Taps on an option come back through onItemClick with the OptionData as the item.
        optionListAdapter.setListener(this);
        RecyclerView rvMedias2 = (RecyclerView) findCachedView(R.id.rvMedias);
        if (rvMedias2 != null) {
            rvMedias2.setAdapter(optionListAdapter);
        }
        // The options are set after the adapter is attached, and notifyDataSetChanged makes the
        // list draw them.
        optionListAdapter.options = arrayList9;
        optionListAdapter.notifyDataSetChanged();
        this.layoutAnimationRes = R.anim.layout_animation_fall_down;
        // The fall-down layout animation is loaded once and set on the list, where it plays as the
        // items are laid out.
        this.layoutAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), this.layoutAnimationRes);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rvMedias);
        if (recyclerView != null) {
            recyclerView.setLayoutAnimation(this.layoutAnimation);
        }
        getActivity();
        new LinearLayoutManager(getActivity(), 1, false);
    }

    /**
     * Maps a tapped option's id to the picker flag: 700 gives "audio", 701 "video", 702 "files"
     * and 703 "images". Any other id, or an item that is not an OptionData, does nothing.
     */
    @Override
    @SuppressLint("ResourceType")
    public void onItemClick(View view, Object item, int position) {
        if (item instanceof OptionData) {
            String videoFlag = "video";
            String filesFlag = "files";
            String imagesFlag = "images";
            String audioFlag = "audio";
            OptionData optionData = (OptionData) item;
            String flag;
            switch (optionData.id) {
                case 700:
                    flag = audioFlag;
                    break;
                case 701:
                    flag = videoFlag;
                    break;
                case 702:
                    flag = filesFlag;
                    break;
                case 703:
                    flag = imagesFlag;
                    break;
                default:
                    return;
            }
            openContentList(flag);
        }
    }

    /**
     * The loading, loaded and error callbacks only write debug log lines; only the started and
     * ended callbacks change state.
     */
    @Override
    public void onLoaded(String videoId) {
        Log.d("onLoaded", "youtube>>>>>>>>");
    }

    @Override
    public void onVideoEnded() {
        isPlaying = false;
        Log.d("onVideoEnded", "youtube>>>>>>>>");
    }

    @Override
    public void onLoading() {
        Log.d("onLoading", "youtube>>>>>>>>");
    }

    @Override
    public void onVideoStarted() {
        isPlaying = true;
    }

    /**
     * Inflated without attaching to the container; findCachedView reaches these views through
     * getView once this root is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_unit, container, false);
    }

    /**
     * Formats the player_error string with the error's text as its only argument, then shows it in
     * an alert with a null title.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider playerListener, YouTubeInitializationResult error) {
        String playerError = getString(R.string.player_error);
        Intrinsics.checkNotNullExpressionValue(playerError, "getString(R.string.player_error)");
        String format = String.format(playerError, Arrays.copyOf(new Object[]{String.valueOf(error)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        DialogUtils.showAlert(getActivity(), null, format);
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason error) {
        Log.d("onError", "youtube>>>>>>>>");
    }

    /**
     * Calls the base handler first, then opens the favourites or notes activity by view id; a null
     * view or any other id returns after the base call. Favourites get the topic, its base id
     * under both base-id keys, and the mode. Notes get the base id and the source content as the
     * topic name.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        Integer num;
        if (view == null) {
            num = null;
        } else {
            num = Integer.valueOf(view.getId());
        }
        String str = null;
        Intent intent;
        String extraKey;
        if (num != null && num.intValue() == R.id.btnFavourites) {
            this.launchingActivity = Boolean.TRUE;
            intent = new Intent(getActivity(), SolladorFavouritesListActivity.class);
            intent.putExtra("INTENT_TOPIC_RESPONSE", this.topicResponse);
            SolladorTopicResponse solladorTopicResponse = this.topicResponse;
            intent.putExtra("SUBTOPIC_BASE_ID", solladorTopicResponse == null ? null : solladorTopicResponse.getBaseId());
            intent.putExtra("MODE", this.mode);
            SolladorTopicResponse solladorTopicResponse2 = this.topicResponse;
            if (solladorTopicResponse2 != null) {
                str = solladorTopicResponse2.getBaseId();
            }
            extraKey = "TOPIC_BASE_ID";
        } else if (num != null && num.intValue() == R.id.btnNotesList) {
            this.launchingActivity = Boolean.TRUE;
            intent = new Intent(getActivity(), SubjectNoteListActivity.class);
            SolladorTopicResponse solladorTopicResponse3 = this.topicResponse;
            intent.putExtra("SUBTOPIC_BASE_ID", solladorTopicResponse3 == null ? null : solladorTopicResponse3.getBaseId());

            SolladorTopicResponse solladorTopicResponse4 = this.topicResponse;
            SolladorAppSourceRes source = solladorTopicResponse4 == null ? null : solladorTopicResponse4.source;
            if (source != null) {
                str = source.getContent();
            }
            extraKey = "INTENT_TOPIC_NAME";
        } else {
            return;
        }
        // Each branch chose a key and a value, so this one putExtra adds the last extra for both
        // activities before the launch.
        intent.putExtra(extraKey, str);
        startActivity(intent);
    }
}
