/*
 * Shows the details of a parent unit or, when no parent unit is given, of a subtopic: a
 * description, an embedded video frame, a favourite toggle, and a horizontal row of tiles that
 * count its audio, video, image and other files. onViewCreated reads the fragment arguments,
 * builds the presenter and the four media lists, then calls populateDetails, which fills the lists
 * and views and ends in setupMediaTabs to rebuild the tiles. Views are fetched through
 * findViewCached, whose map onDestroyView clears. Clicks open summary or note dialogs, a video
 * activity or the media picker, or ask the presenter to add or remove a favourite; the presenter's
 * callbacks show toasts and set the host activity's result.
 */
package app.ui.unitdetails;

import com.sollador.solartech.BuildConfig;


import app.prefs2.ItemClickListener;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ProfileRecord;
import app.summary.presenter.DetailsListener;
import app.summary.presenter.DetailsView;
import app.summary.presenter.MediaDurationPresenter;
import app.summary.presenter.SummaryPresenter;
import app.ui.adapter.OptionListAdapter;
import app.ui.course.BaseFragment;
import app.ui.dialog.MediaPickerFragment;
import app.ui.dialog.QuizSummaryDialogFragment;
import app.prefs2.DialogUtils;
import app.prefs2.SessionUtils;
import app.model.data.OptionData;

import com.airbnb.lottie.LottieAnimationView;
import com.sollador.cloud.responsemodel.BaashaUnitResponse;
import com.sollador.cloud.responsemodel.SolladorAppSubTopicResponse;
import com.sollador.cloud.responsemodel.SolladorStudentNotes;
import com.sollador.cloud.responsemodel.entity.SolladorEntityResponce;
import com.sollador.cloud.responsemodel.multimedia.SolladorDerivedMedia;
import com.sollador.enterprise.ui.activity.VideoTransparentActivity;
import com.sollador.enterprise.ui.customui.LmsMaterialButton;
import com.sollador.solartech.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UnitDetailsFragment2 extends BaseFragment implements DetailsView, DetailsListener, ItemClickListener, YouTubePlayer.OnInitializedListener {

    /**
     * 1 when the shown item counts as a favourite, 0 when not. populateDetails sets it from
     * studentImportant, and onClick flips it at once, before any presenter reply arrives.
     */
    public Integer favourite = 0;
    public SolladorAppSubTopicResponse subTopic;
    public MediaDurationPresenter presenter;
    /**
     * Created empty in onViewCreated. populateDetails only appends to them, so they must exist
     * before it runs and must be cleared before it runs again, as bindData does. Otherwise entries
     * would be counted twice.
     */
    public ArrayList<SolladorDerivedMedia> audioItems, imageItems, videoItems;
    public ArrayList<SolladorDerivedMedia> fileItems;
    public OptionListAdapter mediaAdapter;
    /**
     * contentType is "4" for a parent unit and "3" for a subtopic. contentId is the source id of
     * whichever one is shown. Both are handed to the media picker.
     */
    public String contentType, contentId;
    public BaashaUnitResponse parentUnit;
    /**
     * The completion flags and the subtopic and topic base ids come from the arguments in
     * onViewCreated. baseId and videoUrl are recomputed by each populateDetails call.
     */
    public String subtopicCompleted, topicCompleted, subtopicBaseId, topicBaseId, baseId, videoUrl;
    public LayoutAnimationController layoutAnimation;
    public int layoutAnimationRes;


    /**
     * Maps a view id to the view found for it in the current view hierarchy. It holds only hits;
     * an id that was not found is looked up again on the next call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns the cached view, or looks it up under getView() and caches it. It returns null when
     * there is no root view yet or no view has that id. Because entries belong to one hierarchy,
     * the map is cleared in onDestroyView so that a recreated view never gets old instances.
     */
    public View findViewCached(int id) {
        View v = viewCache.get(id);
        if (v == null) {
            View root = getView();
            if (root != null) {
                v = root.findViewById(id);
                if (v != null) {
                    viewCache.put(id, v);
                }
            }
        }
        return v;
    }

    /**
     * Builds one tile per media kind, labelled with that list's size. A list that is still null
     * yields the text "null" as its count.
     */
    public final void setupMediaTabs() {
        Integer audioCount = audioItems == null ? null : audioItems.size();

        Integer videoCount = videoItems == null ? null : videoItems.size();

        Integer imageCount = imageItems == null ? null : imageItems.size();

        Integer fileCount = fileItems == null ? null : fileItems.size();

        // Tile ids run audio 700, video 701, images 703, other files 702, in that display order.
        // onItemClick turns these ids back into division names, so an id changed here must also
        // change there.
        ArrayList<OptionData> options = new ArrayList<>(Arrays.asList(
                new OptionData(700, getString(R.string.label_audio), R.drawable.iv_audio_new, String.valueOf(audioCount)),
                new OptionData(701, getString(R.string.label_video), R.drawable.iv_video_new, String.valueOf(videoCount)),
                new OptionData(703, getString(R.string.label_image_files), R.drawable.iv_image_new, String.valueOf(imageCount)),
                new OptionData(702, getString(R.string.label_otherfiles), R.drawable.iv_files_new, String.valueOf(fileCount))
        ));
        // A missing profile leaves videoDisabled null, so the video tile stays. remove(1) below is
        // positional and depends on the video tile staying at index 1 of the list above.
        ProfileRecord profileRecord = SessionUtils.getProfileRecord(getContext());
        String videoDisabled = profileRecord != null ? profileRecord.videoDisabled : null;
        // Drop the video tile when the profile disables it
        if ("1".equals(videoDisabled))
            options.remove(1);

        // During onViewCreated, populateDetails runs before the adapter is created, so this step
        // is skipped on that first pass. The setupMediaTabs call at the end of onViewCreated fills
        // the adapter.
        if (mediaAdapter != null) {
            mediaAdapter.options = options;
            // Tell the adapter its data changed
            mediaAdapter.notifyDataSetChanged();
        }

        // The fall-down layout animation is reloaded and set on each call, so every rebuild of the
        // tiles plays it on the next layout pass.
        layoutAnimationRes = R.anim.layout_animation_fall_down;
        layoutAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), layoutAnimationRes);
        RecyclerView rvMedias = (RecyclerView) findViewCached(R.id.rvMedias);

        if (rvMedias != null)
            rvMedias.setLayoutAnimation(layoutAnimation);
    }

    /**
     * Shows another unit or subtopic and reloads its media.
     */
    public final void bindData(SolladorAppSubTopicResponse subTopic, BaashaUnitResponse parent, List<BaashaUnitResponse> units, List<SolladorAppSubTopicResponse> subTopics) {
        // Each list is emptied first because populateDetails appends and never clears. Without
        // this, switching items would add the new media to the old counts.
        if (audioItems != null) {
            audioItems.clear();
        }
        if (videoItems != null) {
            videoItems.clear();
        }
        if (imageItems != null) {
            imageItems.clear();
        }
        if (fileItems != null) {
            fileItems.clear();
        }
        if (mediaAdapter != null) {
            mediaAdapter.notifyDataSetChanged();
        }
        // populateDetails prefers parentUnit whenever it is non-null, so passing a non-null parent
        // shows the parent and ignores subTopic.
        this.subTopic = subTopic;
        this.parentUnit = parent;
        if (units != null) {
            ArrayList<BaashaUnitResponse> units2 = (ArrayList<BaashaUnitResponse>) units;
        }
        if (subTopics != null) {
            ArrayList<SolladorAppSubTopicResponse> subTopics2 = (ArrayList<SolladorAppSubTopicResponse>) subTopics;
        }
        // Re-reads everything from the new fields and finally rebuilds the tiles through
        // setupMediaTabs.
        populateDetails();
    }


    /**
     * Has two mirrored branches: parent unit when parentUnit is non-null, subtopic otherwise. Each
     * one sets the video frame, the description, the favourite styling, contentType and contentId,
     * then fills the four lists from the source's derived media. Several looked-up views are used
     * without a null check, so the fragment's view must already exist when this runs.
     */
    public final void populateDetails() {
        // Example: with a parent of base id "u1" and a subtopic of "s1", baseId is "u1". With no
        // parent it is "s1", and with neither it is null.
        baseId = parentUnit == null ? subTopic != null ? subTopic.getBaseId() : null : parentUnit.getBaseId();

        if (parentUnit != null) {
            videoUrl = parentUnit.getSource() == null ? null : parentUnit.getSource().getUrl();

            // An absent or empty URL hides both the video frame and the loading animation in this
            // branch.
            if (videoUrl == null || videoUrl.length() == 0) {
                if (parentUnit == null || parentUnit.getSource() == null || parentUnit.getSource().getDerivedVideo() == null || parentUnit.getSource().getDerivedVideo().size() != 0) {
                    String videoId = parentUnit == null || parentUnit.getSource() == null || parentUnit.getSource().getDerivedVideo() == null ? null : parentUnit.getSource().getDerivedVideo().get(0) == null ? null : parentUnit.getSource().getDerivedVideo().get(0).getDerivedMediaId();
                    if (videoId != null && videoId.length() > 0) {
                    }
                }
                FrameLayout yt_ld = (FrameLayout) findViewCached(R.id.youtube_view_unit_details);
                yt_ld.setVisibility(View.GONE);
                LottieAnimationView lav = (LottieAnimationView) findViewCached(R.id.progressBarr);
                lav.setVisibility(View.GONE);
            } else {
                // A non-empty URL shows the frame and starts the load task on a new thread. Each
                // call of populateDetails with a URL starts another thread, and nothing here joins
                // or cancels it.
                FrameLayout yt_detail = (FrameLayout) findViewCached(R.id.youtube_view_unit_details);
                yt_detail.setVisibility(View.VISIBLE);
                if (videoUrl != null) {
                    new Thread(new AltUnitDetailsVideoLoadTask(this, videoUrl))
                            .start();
                }
            }

            TextView tvDesc = (TextView) findViewCached(R.id.tvDescription);
            String desc = parentUnit == null || parentUnit.getSource() == null ? null : parentUnit.getSource().getDescription();
            // fromHtml with flags 0 uses legacy mode. The trim removes the leading and trailing
            // whitespace, such as newlines that block tags add, before the text is shown.
            tvDesc.setText(desc == null ? null : kotlin.text.StringsKt.trim(androidx.core.text.HtmlCompat.fromHtml(desc, 0)));
            contentType = "4";
            contentId = parentUnit == null || parentUnit.getSource() == null ? null : parentUnit.getSource().getId();
            // The match against "1" is case-sensitive, and a null flag counts as not favourite.
            // The heart icon, button background and favourite field are kept in step in both
            // cases.
            if (kotlin.text.StringsKt.equals(parentUnit == null ? null : parentUnit.getStudentImportant(), "1", false)) {
                ImageView ivHeartWhite = (ImageView) findViewCached(R.id.ivHeartWhite);
                ivHeartWhite.setBackgroundResource(R.drawable.ic_favorite_pink);
                ConstraintLayout clFav = (ConstraintLayout) findViewCached(R.id.btnAddFavourite);
                clFav.setBackgroundResource(R.drawable.rounded_rect_red);
                favourite = 1;
            } else {
                ImageView ivHeartWhite = (ImageView) findViewCached(R.id.ivHeartWhite);
                ivHeartWhite.setBackgroundResource(R.drawable.ic_favorite_black_24dp);
                ConstraintLayout clFav = (ConstraintLayout) findViewCached(R.id.btnAddFavourite);
                clFav.setBackgroundResource(R.drawable.rounded_rect_black);
                favourite = 0;
            }
            if (!((parentUnit == null || parentUnit.getSource() == null ? null : parentUnit.getSource().getDerivedVideo()) == null
                    || (parentUnit == null || parentUnit.getSource() == null ? null : parentUnit.getSource().getDerivedVideo()).isEmpty())) {
                // The play icon is shown as soon as one video with a usable id is found. Showing
                // it again for later items has no further effect.
                for (SolladorDerivedMedia media : parentUnit.getSource().getDerivedVideo()) {
                    if (!(media.getDerivedMediaId() == null || media.getDerivedMediaId().length() == 0)) {
                        videoItems.add(media);
                        ImageView ivVideo = (ImageView) findViewCached(R.id.ivVideo);
                        ivVideo.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Audio comes from the derived voice list. As with video, only entries with a
            // non-empty derived media id are kept.
            if (!((parentUnit == null || parentUnit.getSource() == null ? null : parentUnit.getSource().getDerivedVoice()) == null
                    || (parentUnit == null || parentUnit.getSource() == null ? null : parentUnit.getSource().getDerivedVoice()).isEmpty())) {
                for (SolladorDerivedMedia media : parentUnit.getSource().getDerivedVoice()) {
                    if (!(media.getDerivedMediaId() == null || media.getDerivedMediaId().length() == 0)) {
                        audioItems.add(media);
                    }
                }
            }
            // Images get the same filter, keeping only entries with a non-empty media id.
            if (!((parentUnit == null || parentUnit.getSource() == null ? null : parentUnit.getSource().getDerivedImg()) == null
                    || (parentUnit == null || parentUnit.getSource() == null ? null : parentUnit.getSource().getDerivedImg()).isEmpty())) {
                for (SolladorDerivedMedia media : parentUnit.getSource().getDerivedImg()) {
                    if (!(media.getDerivedMediaId() == null || media.getDerivedMediaId().length() == 0)) {
                        imageItems.add(media);
                    }
                }
            }
            // Other files are filtered the same way before they are counted in the files tile.
            if (!((parentUnit == null || parentUnit.getSource() == null ? null : parentUnit.getSource().getDerivedFile()) == null
                    || (parentUnit == null || parentUnit.getSource() == null ? null : parentUnit.getSource().getDerivedFile()).isEmpty())) {
                for (SolladorDerivedMedia media : parentUnit.getSource().getDerivedFile()) {
                    if (!(media.getDerivedMediaId() == null || media.getDerivedMediaId().length() == 0)) {
                        fileItems.add(media);
                    }
                }
            }
        } else {
            videoUrl = subTopic == null || subTopic.getSource() == null ? null : subTopic.getSource().getUrl();
            // With no URL, the frame is hidden unless the first derived video has a non-empty id,
            // in which case it keeps whatever visibility it had. For example, an empty derived
            // list or a first entry with a null id hides it. Unlike the parent branch, this branch
            // leaves the loading animation unchanged.
            if (videoUrl == null || videoUrl.length() == 0) {
                if (subTopic == null || subTopic.getSource() == null || subTopic.getSource().getDerivedVideo() == null || subTopic.getSource().getDerivedVideo().size() != 0) {
                    String videoId = subTopic == null || subTopic.getSource() == null || subTopic.getSource().getDerivedVideo() == null ? null : subTopic.getSource().getDerivedVideo().get(0) == null ? null : subTopic.getSource().getDerivedVideo().get(0).getDerivedMediaId();
                    if (videoId == null || videoId.length() == 0) {
                        FrameLayout yt_ld = (FrameLayout) findViewCached(R.id.youtube_view_unit_details);
                        yt_ld.setVisibility(View.GONE);
                    }
                } else {
                    FrameLayout yt_ld = (FrameLayout) findViewCached(R.id.youtube_view_unit_details);
                    yt_ld.setVisibility(View.GONE);
                }
            } else {
                FrameLayout yt_detail = (FrameLayout) findViewCached(R.id.youtube_view_unit_details);
                yt_detail.setVisibility(View.VISIBLE);
                if (videoUrl != null) {
                    new Thread(new AltUnitDetailsVideoLoadTask(this, videoUrl))
                            .start();
                }

            }
            TextView tvDesc = (TextView) findViewCached(R.id.tvDescription);
            String desc = subTopic == null || subTopic.getSource() == null ? null : subTopic.getSource().getDescription();
            tvDesc.setText(desc == null ? null : kotlin.text.StringsKt.trim(androidx.core.text.HtmlCompat.fromHtml(desc, 0)));
            // "3" marks subtopic content for the media picker, where the parent branch uses "4".
            contentType = "3";
            contentId = subTopic == null || subTopic.getSource() == null ? null : subTopic.getSource().getId();
            if (kotlin.text.StringsKt.equals(subTopic == null ? null : subTopic.getStudentImportant(), "1", false)) {
                ImageView ivHeartWhite = (ImageView) findViewCached(R.id.ivHeartWhite);
                ivHeartWhite.setBackgroundResource(R.drawable.ic_favorite_pink);
                ConstraintLayout clFav = (ConstraintLayout) findViewCached(R.id.btnAddFavourite);
                clFav.setBackgroundResource(R.drawable.rounded_rect_red);
                favourite = 1;

            } else {
                ImageView ivHeartWhite = (ImageView) findViewCached(R.id.ivHeartWhite);
                ivHeartWhite.setBackgroundResource(R.drawable.ic_favorite_black_24dp);
                ConstraintLayout clFav = (ConstraintLayout) findViewCached(R.id.btnAddFavourite);
                clFav.setBackgroundResource(R.drawable.rounded_rect_black);
                favourite = 0;
            }
            // For each video entry with a usable id, it is added and the play icon is shown, as in
            // the parent branch.
            if (!((subTopic == null || subTopic.getSource() == null ? null : subTopic.getSource().getDerivedVideo()) == null
                    || (subTopic == null || subTopic.getSource() == null ? null : subTopic.getSource().getDerivedVideo()).isEmpty())) {
                for (SolladorDerivedMedia media : subTopic.getSource().getDerivedVideo()) {
                    if (!(media.getDerivedMediaId() == null || media.getDerivedMediaId().length() == 0)) {
                        videoItems.add(media);
                        ImageView ivVideo = (ImageView) findViewCached(R.id.ivVideo);
                        ivVideo.setVisibility(View.VISIBLE);

                    }
                }
            }
            if (!((subTopic == null || subTopic.getSource() == null ? null : subTopic.getSource().getDerivedVoice()) == null
                    || (subTopic == null || subTopic.getSource() == null ? null : subTopic.getSource().getDerivedVoice()).isEmpty())) {
                for (SolladorDerivedMedia media : subTopic.getSource().getDerivedVoice()) {
                    if (!(media.getDerivedMediaId() == null || media.getDerivedMediaId().length() == 0)) {
                        audioItems.add(media);

                    }
                }
            }
            if (!((subTopic == null || subTopic.getSource() == null ? null : subTopic.getSource().getDerivedImg()) == null
                    || (subTopic == null || subTopic.getSource() == null ? null : subTopic.getSource().getDerivedImg()).isEmpty())) {
                for (SolladorDerivedMedia media : subTopic.getSource().getDerivedImg()) {
                    if (!(media.getDerivedMediaId() == null || media.getDerivedMediaId().length() == 0)) {
                        imageItems.add(media);

                    }
                }
            }
            if (!((subTopic == null || subTopic.getSource() == null ? null : subTopic.getSource().getDerivedFile()) == null
                    || (subTopic == null || subTopic.getSource() == null ? null : subTopic.getSource().getDerivedFile()).isEmpty())) {
                for (SolladorDerivedMedia media : subTopic.getSource().getDerivedFile()) {
                    if (!(media.getDerivedMediaId() == null || media.getDerivedMediaId().length() == 0)) {
                        fileItems.add(media);

                    }
                }
            }
        }
        // Runs after all four lists are filled, so the tile counts match what was just collected.
        setupMediaTabs();
    }

    /**
     * Passes copies of the four lists, plus the division, content id and content type, to the
     * media picker dialog. new ArrayList throws on a null list, so this works only after
     * onViewCreated has created the lists. getActivity() is dereferenced, so the fragment must be
     * attached.
     */
    public final void openMediaList(String classDivision) {
        ArrayList<SolladorDerivedMedia> audioFiles = audioItems;
        ArrayList<SolladorDerivedMedia> videoFiles = videoItems;
        ArrayList<SolladorDerivedMedia> otherFiles = fileItems;
        ArrayList<SolladorDerivedMedia> imageFiles = imageItems;
        String mediaId = contentId;
        String contentType = this.contentType;
        MediaPickerFragment mediaList = new MediaPickerFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("AUDIO_RESPONSE", new ArrayList<>(audioFiles));
        args.putParcelableArrayList("VIDEO_RESPONSE", new ArrayList<>(videoFiles));
        args.putParcelableArrayList("FILE_RESPONSE", new ArrayList<>(otherFiles));
        args.putParcelableArrayList("IMAGE_RESPONSE", new ArrayList<>(imageFiles));
        args.putString("CLASS_DIVISION_RESPONSE", classDivision);
        args.putString("CONTENT_ID_RESPONSE", mediaId);
        args.putString("CONTENT_TYPE_RESPONSE", contentType);

        mediaList.setArguments(args);
        mediaList.setCancelable(true);
        FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
        // getTag() is read before show, while the new fragment has no tag yet, so the dialog is
        // added without the tag it is given later.
        mediaList.show(mFragmentManager, mediaList.getTag());

    }

    /**
     * Opens the summary or note dialog, replacing one that is already shown.
     */
    public final void openSummaryDialog(String bundleValue, String bundleId, String subTopicCompleted, String subTopicBaseId, String topicBaseId, String contentType) {
        // The topic completion flag always comes from the field. The unit completion value is
        // fixed at "0" and the unit base id is empty, whatever the caller passes.
        String topicCompleted = this.topicCompleted;

        QuizSummaryDialogFragment summary = new QuizSummaryDialogFragment();
        Bundle args = new Bundle();
        args.putString("BUNDLE_VALUE", bundleValue);
        args.putString("BASEID", bundleId);
        args.putString("UNIT_COMPLETED", "0");
        args.putString("UNIT_BASE_ID", "");
        args.putString("SUBTOPIC_COMPLETED", subTopicCompleted);
        args.putString("SUBTOPIC_BASE_ID", subTopicBaseId);
        args.putString("TOPIC_BASE_ID", topicBaseId);
        args.putString("TOPIC_COMPLETED", topicCompleted);
        args.putString("INTENT_CONTENT_TYPE", contentType);
        summary.setArguments(args);
        summary.setCancelable(true);
        // Style 0 is the normal dialog style, shown with the summary dialog theme.
        summary.setStyle(0, R.style.SummaryDialog);

        String tag = QuizSummaryDialogFragment.class.getSimpleName();
        androidx.fragment.app.FragmentActivity activity = getActivity();
        FragmentManager ft = activity == null ? null : activity.getSupportFragmentManager();

        // Without an attached activity, nothing is shown and no error is raised.
        if (ft != null) {
            androidx.fragment.app.FragmentTransaction fragmentTransaction = ft.beginTransaction();
            // Removing the old dialog and adding the new one in a single transaction leaves at
            // most one dialog under this tag. The transaction uses commit, which throws if it runs
            // after the activity has saved its state.
            Fragment prev = ft.findFragmentByTag(tag);
            if (prev != null) {
                fragmentTransaction.remove(prev);
            }
            fragmentTransaction.add(summary, tag);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the hierarchy that was just destroyed, so they must not be
        // returned after the view is recreated.
        viewCache.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This pairs with onStop. The frame shows only while the fragment is started, and only
        // when there is a non-empty video URL.
        FrameLayout yt_ld = (FrameLayout) findViewCached(R.id.youtube_view_unit_details);
        if (yt_ld != null && videoUrl != null && videoUrl.length() > 0) {
            yt_ld.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The frame is hidden whenever the fragment stops, but only when a URL is set. Frames
        // hidden by populateDetails for lack of a URL stay as they are.
        FrameLayout yt_ld = (FrameLayout) findViewCached(R.id.youtube_view_unit_details);
        if (yt_ld != null && videoUrl != null && videoUrl.length() > 0) {
            yt_ld.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (this.getArguments() != null) {
            this.getArguments().getParcelableArrayList("TOPICS_DATA");
        }

        if (this.getArguments() != null) {
            this.getArguments().getParcelableArrayList("SUBTOPICS_DATA");
        }

        // The item to show comes from the parcelable arguments. A missing bundle leaves both
        // parentUnit and subTopic null, and then populateDetails takes the subtopic branch with
        // nothing to show.
        parentUnit = this.getArguments() == null ? null : (BaashaUnitResponse) this.getArguments().getParcelable("BUNDLE_PARENT_ID");

        subTopic = this.getArguments() == null ? null : (SolladorAppSubTopicResponse) this.getArguments().getParcelable("SUBTOPIC");

        subtopicCompleted = this.getArguments() == null ? null : this.getArguments().getString("SUBTOPIC_COMPLETED");
        subtopicBaseId = this.getArguments() == null ? null : this.getArguments().getString("SUBTOPIC_BASE_ID");
        topicBaseId = this.getArguments() == null ? null : this.getArguments().getString("TOPIC_BASE_ID");
        topicCompleted = this.getArguments() == null ? null : this.getArguments().getString("TOPIC_COMPLETED");
        if (this.getArguments() != null) {
            this.getArguments().getString("MODE");
        }
        // Setup the presenter

        androidx.fragment.app.FragmentActivity activity = getActivity();
        // The presenter is later used for adding and removing favourites and reports back through
        // the DetailsView callbacks below.
        presenter = new SummaryPresenter(activity);
        // Setup the other views
        audioItems = new ArrayList<>();
        videoItems = new ArrayList<>();
        imageItems = new ArrayList<>();
        fileItems = new ArrayList<>();

        // This needs the inflated view, which exists by now, and the lists above. The adapter does
        // not exist yet, so the tiles are filled by the last call of this method.
        populateDetails();
        TextView tv = (TextView) findViewCached(R.id.tvDescription);
        // Lets the description scroll inside its own bounds instead of growing the layout.
        tv.setMovementMethod(new ScrollingMovementMethod());

        RecyclerView rvMedias = (RecyclerView) findViewCached(R.id.rvMedias);
        if (rvMedias != null) {
            getActivity();
            // Horizontal list
            rvMedias.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        }
        // With nested scrolling off, the tile row does not pass its scrolls on to an enclosing
        // scrolling parent.
        if (rvMedias != null)
            rvMedias.setNestedScrollingEnabled(false);
        mediaAdapter = new OptionListAdapter();
        // Tile taps arrive in onItemClick, which maps the tile id to a media division.
        mediaAdapter.setListener(this);
        if (rvMedias != null)
            rvMedias.setAdapter(mediaAdapter);
        // Finish, favourite, notes and the video icon all route to onClick, which tells them apart
        // by view id.
        Button btnFinish = (LmsMaterialButton) findViewCached(R.id.btnFinish);
        if (btnFinish != null)
            btnFinish.setOnClickListener(this);
        ConstraintLayout clAddFav = (ConstraintLayout) findViewCached(R.id.btnAddFavourite);
        if (clAddFav != null)
            clAddFav.setOnClickListener(this);
        ConstraintLayout clAddNote = (ConstraintLayout) findViewCached(R.id.btnAddNotes);
        clAddNote.setOnClickListener(this);
        ImageView ivVideo = (ImageView) findViewCached(R.id.ivVideo);
        ivVideo.setOnClickListener(this);

        // Fills the adapter that was created after populateDetails ran.
        setupMediaTabs();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A null view leaves viewId null, so no branch matches and only the superclass handling
        // runs.
        Integer viewId = v == null ? null : v.getId();
        if (viewId != null && viewId.intValue() == R.id.btnFinish) {
            // Finish opens the summary dialog with content type "4" for units and subtopics alike.
            // Notes opens the note dialog with empty ids and no content type.
            openSummaryDialog("summary", baseId, subtopicCompleted, subtopicBaseId, topicBaseId, "4");
            return;
        }
        if (viewId != null && viewId.intValue() == R.id.btnAddNotes) {
            openSummaryDialog("note", baseId, "", "", "", null);
            return;
        }
        if (viewId != null && viewId.intValue() == R.id.ivVideo) {
            if (!(videoItems == null || videoItems.isEmpty())) {
                // Only the first video item is used. For example, an id "abc" gives MEDIA_URL +
                // "/data/content/en_video/abc.mp4". INTENT_VIDEO_ID carries this full URL, and
                // INTENT_MEDIA_ID carries the bare id.
                final String videoId = new StringBuilder(BuildConfig.MEDIA_URL + "/data/content/en_video/")
                        .append(videoItems == null ? null : videoItems.get(0) == null ? null : videoItems.get(0).getDerivedMediaId())
                        .append(".mp4")
                        .toString();

                android.content.Intent video = new android.content.Intent(getActivity(), VideoTransparentActivity.class);
                video.putExtra("INTENT_VIDEO_ID", videoId);
                video.putExtra("INTENT_MEDIA_ID", videoItems == null ? null : videoItems.get(0) == null ? null : videoItems.get(0).getDerivedMediaId());
                startActivity(video);
            }
            return;
        }
        if (viewId != null && viewId.intValue() == R.id.btnAddFavourite) {
            // Adding sends baseId and updates the heart at once. Removing sends the student
            // progress id of whichever item populateDetails showed. After an add, onSummaryUpdated
            // stores the returned id as that progress id, so a second tap on the same visit
            // removes the entry just created.
            if (favourite != null && favourite.intValue() == 0) {
                if (presenter != null) {
                    presenter.addToFavourites(this, baseId);
                }
                favourite = 1;
                ImageView ivHeartWhite = (ImageView) findViewCached(R.id.ivHeartWhite);
                ivHeartWhite.setBackgroundResource(R.drawable.ic_favorite_pink);
                ConstraintLayout clFav = (ConstraintLayout) findViewCached(R.id.btnAddFavourite);
                clFav.setBackgroundResource(R.drawable.rounded_rect_red);
            } else {
                if (parentUnit != null) {
                    if (presenter != null) {
                        String studentProgressId = parentUnit == null ? null : parentUnit.getStudentProgressId();
                        presenter.unfavouriteTopic(this, studentProgressId);
                    }
                } else {
                    if (presenter != null) {
                        String studentProgressId = subTopic == null ? null : subTopic.getStudentProgressId();
                        presenter.unfavouriteTopic(this, studentProgressId);
                    }
                }
                favourite = 0;
                ImageView ivHeartWhite = (ImageView) findViewCached(R.id.ivHeartWhite);
                ivHeartWhite.setBackgroundResource(R.drawable.ic_favorite_black_24dp);
                ConstraintLayout clFav = (ConstraintLayout) findViewCached(R.id.btnAddFavourite);
                clFav.setBackgroundResource(R.drawable.rounded_rect_black);
            }
            // Whichever way the state flipped, the heart then plays the bounce animation. A
            // missing heart view skips it.
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_bounce);
            ImageView ivFav = (ImageView) findViewCached(R.id.ivHeartWhite);
            if (ivFav == null) {
                return;
            }
            ivFav.startAnimation(animation);
            return;
        }

    }

    @SuppressLint("ResourceType")
    @Override
    public void onItemClick(View view, Object object, int position) {
        // Maps the tile ids built in setupMediaTabs to the division name given to the media
        // picker. Unknown ids and non-OptionData items are ignored.
        if (object instanceof OptionData) {
            String classDivision;
            switch (((OptionData) object).id) {
                case 700:
                    classDivision = "audio";
                    break;
                case 701:
                    classDivision = "video";
                    break;
                case 702:
                    classDivision = "files";
                    break;
                case 703:
                    classDivision = "images";
                    break;
                default:
                    return;
            }
            openMediaList(classDivision);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_unit_details, container, false);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider playerHolder, YouTubePlayer mediaPlayer, boolean load) {

        // The fullscreen button is always hidden. Only when the third argument is false, meaning
        // the player was not restored, is the video cued: loaded without playing, with videoUrl
        // passed as the video id.
        if (mediaPlayer != null)
            ((YouTubePlayer) mediaPlayer).setShowFullscreenButton(false);
        if (!load) {
            if (mediaPlayer != null) {

                ((YouTubePlayer) mediaPlayer).cueVideo(videoUrl);
            }
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider playerHolder, YouTubeInitializationResult playerError) {
        // The initialization error's text is inserted into the player error string and shown as a
        // toast.
        DialogUtils.showToast(getActivity(), String.format(getString(R.string.player_error), String.valueOf(playerError)));
    }

    @Override
    public void onSummarySubmitted(DetailsView v, String bundleId, String message) {
    }

    @Override
    public void onSummarySubmitFailed(DetailsView v, String error) {
    }

    @Override
    public void onSummaryUpdated(DetailsView v, String bundleId, String message) {
        // Stores the returned id as the progress id on parentUnit when present, otherwise on
        // subTopic. This is the same choice onClick makes when removing, so the two stay in step.
        DialogUtils.showToast(getActivity(), message);
        // The new favourite's progress id is what a removal in this same visit sends.
        if (parentUnit != null) {
            parentUnit.setStudentProgressId(bundleId);
        } else if (subTopic != null) {
            subTopic.setStudentProgressId(bundleId);
        }

        // Result code 1000 is set with an empty intent, and only while the fragment is attached.
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(1000, new android.content.Intent());
        }
    }

    @Override
    public void onSummaryUpdateFailed(DetailsView v, String error) {
        // The failure path sets the same result code 1000 as success, but without an intent.
        DialogUtils.showToast(getActivity(), error);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(1000);
        }
    }

    /**
     * The load error text is shown as a toast, and nothing else changes.
     */
    public void onLoadError(DetailsView v, String error) {
        DialogUtils.showToast(getActivity(), error);
    }

    public void onProgressSaved(DetailsView v, String message) {
    }

    @Override
    public void showStudentNotes(DetailsView v, List<SolladorStudentNotes> notes, int page, int limit) {

    }

    @Override
    public void showUnits(List<BaashaUnitResponse> units, int page, int limit) {

    }

    @Override
    public void onEntitiesLoaded(List<SolladorEntityResponce> entities, int page, int total, int lastPage) {

    }

    public void onHintShown(String message) {

    }

    @Override
    public void showProgress(String message) {
        // The progress message is passed on to the base class's onSuccess.
        onSuccess(message);
    }

    @Override
    public void onFavouriteRemoved(DetailsView v, String message) {
        // Shows the presenter's message, then sets result code 1000 without an intent, as the
        // update-failure path does.
        DialogUtils.showToast(getActivity(), message);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(1000);
        }
    }

    // This page asks for no lists or notes: those answers are not expected.
    @Override
    public void showUnitsMessage(String message) {
    }

    @Override
    public void showNoStudentNotes(DetailsView v, String message) {
    }
}
