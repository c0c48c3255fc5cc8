/*
 * Shows one sub-topic on screen. When the view is created it reads the fragment arguments, sorts
 * the sub-topic's derived media into audio, video, image and file lists, fills the description
 * text and sets the video views, and builds a horizontal row of media options that show item
 * counts. Tapping an option opens a media picker dialog that gets all four lists. The favourites
 * and notes buttons start activities carrying the sub-topic's ids. The video URL set in
 * onViewCreated controls the threaded play and pause tasks on resume and pause, and it is the
 * video cued once the YouTube player initializes.
 */
package app.ui.unitdetails;


import app.prefs2.ItemClickListener;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.SolladorAppSubTopicResponse;
import com.sollador.cloud.responsemodel.SolladorTopicResponse;
import com.sollador.cloud.responsemodel.multimedia.SolladorDerivedMedia;
import com.sollador.enterprise.ui.activity.SolladorFavouritesListActivity;
import com.sollador.enterprise.ui.activity.SolladorUnitDescriptionActivity;
import com.sollador.enterprise.ui.activity.SubjectNoteListActivity;
import com.sollador.enterprise.ui.activity.exploreyourself.SolladorUnitListActivity;
import com.sollador.enterprise.ui.customui.LmsMaterialButton3;
import com.sollador.solartech.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import app.model.data.OptionData;
import app.prefs2.DialogUtils;
import app.prefs2.SessionUtils;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.summary.presenter.SummaryPresenter;
import app.model.ProfileRecord;
import app.ui.adapter.OptionListAdapter;
import app.ui.course.BaseFragment;
import app.ui.dialog.MediaPickerFragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SubTopicFragment extends BaseFragment implements ItemClickListener, YouTubePlayer.OnInitializedListener {

    /**
     * Player fragment created along with this fragment; the fields below stay null until
     * onViewCreated fills them.
     */
    public final YouTubePlayerSupportFragment playerManager = new YouTubePlayerSupportFragment();
    public SessionSettings sessionStore = null;
    public LayoutAnimationController layoutAnimation;
    public int layoutAnimationId;
    /**
     * These three argument values are read in onViewCreated and passed unchanged to the favourites
     * screen in onClick.
     */
    public String topicCompleted;
    public String topicBaseId;
    public String mode;
    public SolladorAppSubTopicResponse subTopic;
    /**
     * Set from the sub-topic source URL in onViewCreated; null when the sub-topic or its source is
     * missing.
     */
    public String videoUrl;
    /**
     * The four media lists are rebuilt in each onViewCreated and hold only items whose derived
     * media id is non-null and non-empty.
     */
    public ArrayList<SolladorDerivedMedia> audioList;
    public ArrayList<SolladorDerivedMedia> fileList;
    public ArrayList<SolladorDerivedMedia> imageList;

    public ArrayList<SolladorDerivedMedia> videoList;
    /**
     * Keyed by view resource id; cleared in onDestroyView so a new view hierarchy never gets views
     * from the old one.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();


    // Looks a view up in the fragment's root once and caches it by id.
    public View findCachedView(int id) {
        // A cache hit is returned without consulting the root; a miss with no root or no matching
        // id returns null and caches nothing, so a later call tries again. onViewCreated uses the
        // result without a null check for every id but rvMedias, so the layout must contain those
        // views.
        View root = getView();
        View cachedOne = viewCache.get(id);
        if (cachedOne != null) {
            return cachedOne;
        } else if (root != null) {
            View theView = root.findViewById(id);
            if (theView != null) {
                viewCache.put(id, theView);
                return theView;
            }
        }

        return null;
    }

    public final void openMediaList(String classDivision) {
        ArrayList<SolladorDerivedMedia> audioResponse = audioList;
        ArrayList<SolladorDerivedMedia> videoResponse = videoList;
        ArrayList<SolladorDerivedMedia> fileResponse = fileList;
        ArrayList<SolladorDerivedMedia> imageResponse = imageList;
        // Null when the sub-topic or its source is missing; the picker then gets a null content
        // id.
        String contentId = subTopic != null && subTopic.getSource() != null ? subTopic.getSource().getId() : null;

        // All four lists are passed whatever classDivision is; classDivision is the string chosen
        // in onItemClick.
        MediaPickerFragment dialog = MediaPickerFragment.Companion.getInstance(audioResponse, videoResponse, fileResponse, imageResponse, classDivision, contentId, "3");
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        dialog.show(requireActivity().getSupportFragmentManager(), dialog.getTag());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hands this fragment to a play task on a new thread, only when onViewCreated found a
        // video URL.
        if (videoUrl != null) {
            new Thread(new MainPlayerPlayTask(this)).start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: a pause task runs on its own thread only when there is a video URL.
        if (videoUrl != null) {
            new Thread(new MainPlayerPauseTask(this)).start();
        }
    }


    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each argument read tolerates a missing arguments bundle by yielding null.
        topicCompleted = getArguments() != null ? getArguments().getString("TOPIC_COMPLETED") : null;
        if (getArguments() != null) {
            getArguments().getString("SUBTOPIC_BASE_ID");
        }
        topicBaseId = getArguments() != null ? getArguments().getString("TOPIC_BASE_ID") : null;
        mode = getArguments() != null ? getArguments().getString("MODE") : null;

        // The parcelable is read under the key "solladorTopicResponse" but cast to the sub-topic
        // type. A missing argument leaves subTopic null, and every later use checks for that.
        subTopic = getArguments() != null ? (SolladorAppSubTopicResponse) getArguments().getParcelable("solladorTopicResponse") : null;
        Context ctx = getContext();
        // Used below to read the content level that decides whether the favourites and notes
        // buttons are shown.
        sessionStore = new SessionSettingsImpl(ctx);
        FragmentActivity act = getActivity();
        new SummaryPresenter(act);
        // New lists on each view creation, so re-creating the view does not add the same media
        // twice.
        audioList = new ArrayList<>();
        videoList = new ArrayList<>();
        imageList = new ArrayList<>();
        fileList = new ArrayList<>();
        // The loop runs only if the sub-topic, its source and its derived video list are non-null
        // and the list is non-empty. Example: items with ids "a1", "" and null give a videoList of
        // size 1.
        if (!(subTopic != null && subTopic.getSource() != null && subTopic.getSource().getDerivedVideo() != null ? subTopic.getSource().getDerivedVideo().isEmpty() : true)) {
            for (SolladorDerivedMedia solladorDerivedMedia : subTopic.getSource().getDerivedVideo()) {
                if (!(solladorDerivedMedia.getDerivedMediaId() != null ? solladorDerivedMedia.getDerivedMediaId().length() == 0 : true)) {
                    videoList.add(solladorDerivedMedia);
                }
            }
        }

        // Same filter as the video loop; derived voice items go into audioList.
        if (!(subTopic != null && subTopic.getSource() != null && subTopic.getSource().getDerivedVoice() != null ? subTopic.getSource().getDerivedVoice().isEmpty() : true)) {
            for (SolladorDerivedMedia solladorDerivedMedia : subTopic.getSource().getDerivedVoice()) {
                if (!(solladorDerivedMedia.getDerivedMediaId() != null ? solladorDerivedMedia.getDerivedMediaId().length() == 0 : true)) {
                    audioList.add(solladorDerivedMedia);
                }
            }
        }

        // Same filter; derived image items go into imageList.
        if (!(subTopic != null && subTopic.getSource() != null && subTopic.getSource().getDerivedImg() != null ? subTopic.getSource().getDerivedImg().isEmpty() : true)) {
            for (SolladorDerivedMedia solladorDerivedMedia : subTopic.getSource().getDerivedImg()) {
                if (!(solladorDerivedMedia.getDerivedMediaId() != null ? solladorDerivedMedia.getDerivedMediaId().length() == 0 : true)) {
                    imageList.add(solladorDerivedMedia);
                }
            }
        }

        // Same filter; derived file items go into fileList.
        if (!(subTopic != null && subTopic.getSource() != null && subTopic.getSource().getDerivedFile() != null ? subTopic.getSource().getDerivedFile().isEmpty() : true)) {
            for (SolladorDerivedMedia solladorDerivedMedia : subTopic.getSource().getDerivedFile()) {
                if (!(solladorDerivedMedia.getDerivedMediaId() != null ? solladorDerivedMedia.getDerivedMediaId().length() == 0 : true)) {
                    fileList.add(solladorDerivedMedia);
                }
            }
        }

        // Only a content level of exactly "4" hides both buttons; any other value, or a null store
        // or level, shows them.
        if (Intrinsics.areEqual(sessionStore != null ? sessionStore.getContentLevel() : null, "4")) {
            findCachedView(R.id.btnFavourites).setVisibility(View.GONE);
            findCachedView(R.id.btnNotesList).setVisibility(View.GONE);
        } else {
            findCachedView(R.id.btnFavourites).setVisibility(View.VISIBLE);
            findCachedView(R.id.btnNotesList).setVisibility(View.VISIBLE);
        }

        ((TextView) findCachedView(R.id.tvDescription)).setMovementMethod(new ScrollingMovementMethod());

        // StringsKt.contains with ignoreCase false is case-sensitive, so "Topic" does not hide the
        // description but "topic" does.
        boolean desc = false;
        String description = subTopic != null && subTopic.getSource() != null ? subTopic.getSource().getDescription() : null;
        if (description != null && StringsKt.contains(description, "topic", false)) {
            desc = true;
        }

        TextView descriptionView = (TextView) findCachedView(R.id.tvDescription);
        if (desc) {
            descriptionView.setVisibility(View.GONE);
        } else {
            // Flag 0 is the legacy HTML mode; the parsed text is trimmed, so "<p>Intro</p>"
            // displays as "Intro". A null description sets the text to null.
            descriptionView.setText(description != null ? StringsKt.trim((CharSequence) HtmlCompat.fromHtml(description, 0)) : (CharSequence) null);
        }

        this.videoUrl = subTopic != null && subTopic.getSource() != null ? subTopic.getSource().getUrl() : null;
        // A non-empty URL shows the YouTube view, starts a load task with the URL on a new thread
        // and hides the thumbnail view.
        if (!(videoUrl != null ? videoUrl.length() == 0 : true)) {
            findCachedView(R.id.youtube_view).setVisibility(View.VISIBLE);
            String url = this.videoUrl;

            if (url != null) {
                MainPlayerVideoLoadTask runsOnce = new MainPlayerVideoLoadTask(this, url);
                (new Thread((Runnable) runsOnce)).start();
            }

            findCachedView(R.id.ivVideo).setVisibility(View.GONE);
        } else {
            // Without a URL, every branch below hides both the player view and the thumbnail view,
            // whatever the first derived video holds.
            if (subTopic != null && subTopic.getSource() != null && subTopic.getSource().getDerivedVideo() != null ? subTopic.getSource().getDerivedVideo().size() == 0 : true) {
                findCachedView(R.id.youtube_view).setVisibility(View.GONE);
                findCachedView(R.id.ivVideo).setVisibility(View.GONE);
            } else {
                SolladorDerivedMedia firstVideo = subTopic.getSource().getDerivedVideo().get(0);
                String firstVideoId = firstVideo != null ? firstVideo.getDerivedMediaId() : null;
                if (!(firstVideoId != null ? firstVideoId.length() == 0 : true)) {
                    findCachedView(R.id.ivVideo).setVisibility(View.GONE);
                    findCachedView(R.id.youtube_view).setVisibility(View.GONE);
                } else {
                    findCachedView(R.id.youtube_view).setVisibility(View.GONE);
                    findCachedView(R.id.ivVideo).setVisibility(View.GONE);
                }
            }
        }

        ((LmsMaterialButton3) findCachedView(R.id.btnFavourites)).setOnClickListener(this);
        ((LmsMaterialButton3) findCachedView(R.id.btnNotesList)).setOnClickListener(this);

        // The lists were created above, so each count is the list size and String.valueOf turns it
        // into text such as "3".
        Integer audioCount = audioList != null ? audioList.size() : null;
        Integer imageCount = imageList != null ? imageList.size() : null;
        Integer fileCount = fileList != null ? fileList.size() : null;
        Integer videoCount = videoList != null ? videoList.size() : null;
        // The list order is audio (700), video (701), image (703), files (702); onItemClick
        // dispatches on these ids, not on positions.
        ArrayList<OptionData> options = CollectionsKt.arrayListOf(new OptionData(700, getString(R.string.label_audio), R.drawable.iv_audio_new, String.valueOf(audioCount)), new OptionData(701, getString(R.string.label_video), R.drawable.iv_video_new, String.valueOf(videoCount)), new OptionData(703, getString(R.string.label_image_files), R.drawable.iv_image_new, String.valueOf(imageCount)), new OptionData(702, getString(R.string.label_otherfiles), R.drawable.iv_files_new, String.valueOf(fileCount)));

        // A value of "1" hides the video option
        ProfileRecord profileRecord = SessionUtils.getProfileRecord(getContext());
        if (Intrinsics.areEqual(profileRecord != null ? profileRecord.videoDisabled : null, "1")) {
            // remove(int) removes by index, and index 1 is the video entry because of the order
            // above.
            options.remove(1);
        }

        // Orientation 0 is horizontal, so the options scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), 0, false);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rvMedias);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }

        OptionListAdapter adapter = new OptionListAdapter();
        // This fragment receives option taps through onItemClick.
        adapter.setListener(this);
        recyclerView = (RecyclerView) findCachedView(R.id.rvMedias);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }

        // The adapter gets its options after it is attached to the list.
        adapter.options = options;
        this.layoutAnimationId = R.anim.layout_animation_fall_down;
        // The fall-down animation is loaded into a field and set as the list's layout animation.
        this.layoutAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), this.layoutAnimationId);
        recyclerView = (RecyclerView) findCachedView(R.id.rvMedias);
        if (recyclerView != null) {
            recyclerView.setLayoutAnimation(this.layoutAnimation);
        }

        new LinearLayoutManager(getActivity(), 1, false);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onItemClick(View view, Object item, int position) {
        // A topic item starts a new activity and gets the item as the "SUBTOPIC" extra; an option
        // item opens the media picker for its kind.
        if (item instanceof SolladorTopicResponse) {

            Intent intent = Intrinsics.areEqual(null, "2") ? new Intent(getActivity(), SolladorUnitDescriptionActivity.class) : new Intent((Context) getActivity(), SolladorUnitListActivity.class);
            intent.putExtra("SUBTOPIC", (Parcelable) item);
            startActivity(intent);
        } else if (item instanceof OptionData) {
            OptionData data = (OptionData) item;
            // Ids outside 700 to 703 fall through the switch and do nothing.
            switch (data.id) {
                case 700:
                    openMediaList("audio");
                    break;
                case 702:
                    openMediaList("files");
                    break;
                case 703:
                    openMediaList("images");
                    break;
                case 701:
                    openMediaList("video");
                    break;
            }
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // The fullscreen button is hidden whether or not the player was restored.
        if (player != null) {
            player.setShowFullscreenButton(false);
        }

        // A restored player keeps its own state; a fresh one cues the stored URL, which loads it
        // without starting playback.
        if (!wasRestored && player != null) {
            String url = this.videoUrl;
            player.cueVideo(url);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_unit, container, false);
        return view;
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
        // The error's string form fills the format of the player_error resource and is shown as a
        // toast.
        String format = String.format(getString(R.string.player_error), String.valueOf(error));
        DialogUtils.showToast(getActivity(), format);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; a null view gives a null id and nothing else
        // happens.
        super.onClick(v);
        Integer id = v == null ? null : v.getId();
        if (id != null && id == R.id.btnFavourites) {
            // The favourites screen gets the three argument values from onViewCreated, the
            // sub-topic's base id and the sub-topic itself.
            Intent intent = new Intent(getActivity(), SolladorFavouritesListActivity.class);
            intent.putExtra("TOPIC_COMPLETED", topicCompleted);
            intent.putExtra("SUBTOPIC_BASE_ID", subTopic == null ? null : subTopic.getBaseId());
            intent.putExtra("TOPIC_BASE_ID", topicBaseId);
            intent.putExtra("MODE", mode);
            intent.putExtra("SUBTOPIC", subTopic);
            startActivity(intent);
        } else if (id != null && id == R.id.btnNotesList) {
            // The notes screen gets the sub-topic's base id and uses the source content as the
            // topic name; both are null if the sub-topic or source is missing.
            Intent intent = new Intent(getActivity(), SubjectNoteListActivity.class);
            intent.putExtra("SUBTOPIC_BASE_ID", subTopic == null ? null : subTopic.getBaseId());
            intent.putExtra("INTENT_TOPIC_NAME", subTopic != null && subTopic.getSource() != null ? subTopic.getSource().getContent() : null);
            startActivity(intent);
        }
    }
}
