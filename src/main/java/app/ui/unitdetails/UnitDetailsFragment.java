/*
 * Shows one course unit. Its entity and progress identifiers come from the fragment arguments, and
 * it fills in the description, the favourite state and four media-count tiles. When the unit's
 * source has a URL, it also starts a background video load task. loadUnitData sorts the derived
 * media into audio, video, image and file lists, updateMediaTiles turns their sizes into tiles,
 * and tapping a tile opens a media picker dialog holding all four lists. Buttons open a summary or
 * note dialog, play the first derived video in a separate activity, or toggle the favourite
 * through the presenter, whose callbacks show toasts and set the activity result.
 */
package app.ui.unitdetails;

import com.sollador.solartech.BuildConfig;


import app.prefs2.ItemClickListener;
import android.annotation.SuppressLint;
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
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import app.ui.adapter.OptionListAdapter;
import app.ui.course.BaseFragment;
import app.ui.dialog.MediaPickerFragment;
import app.ui.dialog.QuizSummaryDialogFragment;
import app.model.ProfileRecord;
import app.model.data.OptionData;
import app.prefs2.DialogUtils;
import app.prefs2.SessionUtils;
import app.summary.presenter.DetailsListener;
import app.summary.presenter.DetailsView;
import app.summary.presenter.MediaDurationPresenter;
import app.summary.presenter.SummaryPresenter;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view and listener, the tile adapter's click listener and the YouTube
 * player's init listener, and through its base class it handles button clicks in onClick.
 */
public final class UnitDetailsFragment extends BaseFragment implements DetailsView, DetailsListener, ItemClickListener, YouTubePlayer.OnInitializedListener {


    /**
     * The unit being shown; its source supplies the video URL, description, content id and derived
     * media, and its progress id is used to unfavourite. When no argument was passed it is null,
     * loadUnitData fills nothing and every tile shows zero.
     */
    public SolladorEntityResponce parentEntity;
    /**
     * Read only when parentEntity is null, as the fallback holder of the progress id for
     * unfavouriting and for the id stored in onSummaryUpdated.
     */
    public SolladorAppSubTopicResponse subTopic;
    /**
     * Id of parentEntity, sent as the base id of the summary and note dialogs and to
     * addToFavourites.
     */
    public String entityId;


    /**
     * Source URL of parentEntity; a non-empty value means the player frame is shown, and it is the
     * value the YouTube player cues.
     */
    public String videoUrl;

    /**
     * 1 when the unit is marked favourite, 0 otherwise; onClick treats null or any non-zero value
     * as favourited.
     */
    public Integer favourite = 0;
    public MediaDurationPresenter presenter;
    /**
     * Content id from the unit's source and the fixed type "4" set in loadUnitData, both passed to
     * the media picker.
     */
    public String contentId, contentType;


    /**
     * Created in onViewCreated after the first loadUnitData call, so the tile update made inside
     * loadUnitData finds it null and only the later call fills it.
     */
    public OptionListAdapter mediaAdapter;
    /**
     * Derived media of the unit by kind, created empty in onViewCreated before loadUnitData
     * appends to them; their sizes become the tile counts.
     */
    public ArrayList<SolladorDerivedMedia> audioMedias, imageMedias, videoMedias, fileMedias;

    public LayoutAnimationController layoutAnimation;
    public int layoutAnimationRes;
    /**
     * Completion flags and base ids read from the arguments as strings and forwarded unchanged to
     * the summary dialog when Finish is tapped.
     */
    public String topicBaseId, topicCompleted;
    public String unitBaseId, unitCompleted;
    public String subTopicBaseId, subTopicCompleted;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_unit_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != getArguments()) {
            getArguments().getParcelableArrayList("TOPICS_DATA");
        }
        if (null != getArguments()) {
            getArguments().getParcelableArrayList("SUBTOPICS_DATA");
        }
        // Each read repeats the null check on getArguments, so a fragment created without
        // arguments leaves these fields null instead of failing.
        parentEntity = getArguments() == null ? null : getArguments().getParcelable("BUNDLE_PARENT_ID");
        subTopic = getArguments() == null ? null : getArguments().getParcelable("SUBTOPIC");


        subTopicCompleted = getArguments() == null ? null : getArguments().getString("SUBTOPIC_COMPLETED");
        subTopicBaseId = getArguments() == null ? null : getArguments().getString("SUBTOPIC_BASE_ID");
        unitCompleted = getArguments() == null ? null : getArguments().getString("UNIT_COMPLETED");
        unitBaseId = getArguments() == null ? null : getArguments().getString("UNIT_BASE_ID");
        topicBaseId = getArguments() == null ? null : getArguments().getString("TOPIC_BASE_ID");
        topicCompleted = getArguments() == null ? null : getArguments().getString("TOPIC_COMPLETED");
        if (null != getArguments()) {
            getArguments().getString("MODE");
        }

        // The presenter must exist before any favourite tap, since onClick only calls it when
        // non-null.
        presenter = new SummaryPresenter(getActivity());

        // Allocated before loadUnitData, which adds into these lists without null checks.
        audioMedias = new ArrayList<>();
        videoMedias = new ArrayList<>();
        imageMedias = new ArrayList<>();
        fileMedias = new ArrayList<>();

        // Runs while the adapter is still null, so here it only fills fields, views and lists; the
        // tiles are published by the call at the end of this method.
        loadUnitData();

        ((TextView) findViewCached(R.id.tvDescription)).setMovementMethod(new ScrollingMovementMethod());

        // Tiles scroll horizontally, and nested scrolling is turned off for this list.
        RecyclerView rvMedias = (RecyclerView) findViewCached(R.id.rvMedias);
        if (rvMedias != null) {
            rvMedias.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        }
        rvMedias = (RecyclerView) findViewCached(R.id.rvMedias);
        if (rvMedias != null) {
            rvMedias.setNestedScrollingEnabled(false);
        }
        // The fragment itself receives tile taps, in onItemClick.
        mediaAdapter = new OptionListAdapter();
        mediaAdapter.setListener(this);
        rvMedias = (RecyclerView) findViewCached(R.id.rvMedias);
        if (rvMedias != null) {
            rvMedias.setAdapter(mediaAdapter);
        }


        // Finish, favourite, notes and the video icon all route to onClick; the notes button and
        // video icon are cast and used without a null check.
        Button btnFinish = (LmsMaterialButton) findViewCached(R.id.btnFinish);
        if (btnFinish != null) {
            btnFinish.setOnClickListener(this);
        }
        ViewGroup btnAddFavourite = (ConstraintLayout) findViewCached(R.id.btnAddFavourite);
        if (btnAddFavourite != null) {
            btnAddFavourite.setOnClickListener(this);
        }
        ((ConstraintLayout) findViewCached(R.id.btnAddNotes)).setOnClickListener(this);
        ((ImageView) findViewCached(R.id.ivVideo)).setOnClickListener(this);
        // Second tile update, now that the adapter exists, publishing the counts loadUnitData
        // collected.
        updateMediaTiles();

    }

    /**
     * Builds the tiles in the fixed order audio, video, images, other files, each showing its list
     * size as text; ids 700, 701, 703 and 702 are what onItemClick maps back to a media kind.
     * Example: with 2 audio, 1 video, 0 images and 3 files the texts are "2", "1", "0", "3".
     */
    public final void updateMediaTiles() {

        ArrayList<OptionData> list = new ArrayList(Arrays.asList(
                new OptionData(700, getString(R.string.label_audio), R.drawable.iv_audio_new, String.valueOf(audioMedias == null ? null : audioMedias.size())),
                new OptionData(701, getString(R.string.label_video), R.drawable.iv_video_new, String.valueOf(videoMedias == null ? null : videoMedias.size())),
                new OptionData(703, getString(R.string.label_image_files), R.drawable.iv_image_new, String.valueOf(imageMedias == null ? null : imageMedias.size())),
                new OptionData(702, getString(R.string.label_otherfiles), R.drawable.iv_files_new, String.valueOf(fileMedias == null ? null : fileMedias.size()))
        ));
        ProfileRecord profile = SessionUtils.getProfileRecord(getContext());
        // Index 1 is the video tile because of the fixed order above; removing it leaves audio,
        // images, files.
        if ("1".equals(profile != null ? profile.videoDisabled : null))//for hiding video
            list.remove(1);

        // Replaces the adapter's whole list and redraws it; skipped when called before the adapter
        // exists.
        if (mediaAdapter != null) {
            mediaAdapter.options = list;
            mediaAdapter.notifyDataSetChanged();
        }
        // The fall-down layout animation is attached on each call, so tiles animate when the list
        // is next laid out.
        layoutAnimationRes = R.anim.layout_animation_fall_down;
        layoutAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), layoutAnimationRes);
        ViewGroup rvMedias = (RecyclerView) findViewCached(R.id.rvMedias);
        if (rvMedias != null) {
            rvMedias.setLayoutAnimation(layoutAnimation);
        }
    }


    /**
     * Copies parentEntity into the fields and views (video frame, description, favourite look,
     * media lists), then refreshes the tiles. With no parentEntity, only entityId is set (to null)
     * before the refresh.
     */
    public final void loadUnitData() {
        entityId = parentEntity == null ? null : parentEntity.getId();
        if (null != parentEntity) {

            videoUrl = parentEntity.getSource() != null ? parentEntity.getSource().getUrl() : null;

            // With a non-empty URL the player frame is shown and the load task runs on a new
            // thread, off the UI thread; otherwise both the frame and the progress animation are
            // hidden.
            if (videoUrl != null && !videoUrl.isEmpty()) {
                ((FrameLayout) findViewCached(R.id.youtube_view_unit_details)).setVisibility(View.VISIBLE);
                Thread thread = new Thread(new UnitDetailsVideoLoadTask(this, videoUrl));
                thread.start();
            } else {
                ((FrameLayout) findViewCached(R.id.youtube_view_unit_details)).setVisibility(View.GONE);
                ((LottieAnimationView) findViewCached(R.id.progressBarr)).setVisibility(View.GONE);
            }

            // The description is HTML: it is rendered in legacy mode and trimmed of surrounding
            // whitespace, and a null description clears the text.
            String description = parentEntity.getSource() != null ? parentEntity.getSource().getDescription() : null;
            ((TextView) findViewCached(R.id.tvDescription)).setText(description != null ? StringsKt.trim(HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)) : null);
            contentType = "4";
            contentId = parentEntity.getSource() != null ? parentEntity.getSource().getId() : null;


            // The match on "1" is case-sensitive; the heart icon, button background and favourite
            // flag are set together, as the toggle in onClick also does.
            if (StringsKt.equals(parentEntity.getStudentImportant(), "1", false)) {//Favourited
                ((ImageView) findViewCached(R.id.ivHeartWhite)).setBackgroundResource(R.drawable.ic_favorite_pink);
                ((ConstraintLayout) findViewCached(R.id.btnAddFavourite)).setBackgroundResource(R.drawable.rounded_rect_red);
                favourite = 1;
            } else {
                ((ImageView) findViewCached(R.id.ivHeartWhite)).setBackgroundResource(R.drawable.ic_favorite_black_24dp);
                ((ConstraintLayout) findViewCached(R.id.btnAddFavourite)).setBackgroundResource(R.drawable.rounded_rect_black);
                favourite = 0;
            }

            // In each of the four lists below, entries whose media id is null or empty are
            // dropped, so the counts include only entries that have one.
            List<SolladorDerivedMedia> derivedVideo = parentEntity.getSource() != null ? parentEntity.getSource().getDerivedVideo() : null;
            if (derivedVideo != null && !derivedVideo.isEmpty()) {
                for (SolladorDerivedMedia derivedMedia : derivedVideo) {
                    if (derivedMedia.getDerivedMediaId() == null || derivedMedia.getDerivedMediaId().isEmpty())
                        continue;

                    // The video icon becomes visible once at least one usable video is found; with
                    // none it keeps its layout visibility.
                    videoMedias.add(derivedMedia);
                    ((ImageView) findViewCached(R.id.ivVideo)).setVisibility(View.VISIBLE);
                }
            }
            List<SolladorDerivedMedia> derivedVoice = parentEntity.getSource() != null ? parentEntity.getSource().getDerivedVoice() : null;
            if (derivedVoice != null && !derivedVoice.isEmpty())
                for (SolladorDerivedMedia derivedMedia : derivedVoice) {

                    if (derivedMedia.getDerivedMediaId() == null || derivedMedia.getDerivedMediaId().isEmpty())
                        continue;

                    audioMedias.add(derivedMedia);
                }

            List<SolladorDerivedMedia> derivedImage = parentEntity.getSource() != null ? parentEntity.getSource().getDerivedImage() : null;
            if (derivedImage != null && !derivedImage.isEmpty())
                for (SolladorDerivedMedia derivedMedia : derivedImage) {

                    if (derivedMedia.getDerivedMediaId() == null || derivedMedia.getDerivedMediaId().isEmpty())
                        continue;

                    imageMedias.add(derivedMedia);
                }

            List<SolladorDerivedMedia> derivedFile = parentEntity.getSource() != null ? parentEntity.getSource().getDerived_file() : null;
            if (derivedFile != null && !derivedFile.isEmpty())
                for (SolladorDerivedMedia derivedMedia : derivedFile) {

                    if (derivedMedia.getDerivedMediaId() == null || derivedMedia.getDerivedMediaId().isEmpty())
                        continue;

                    fileMedias.add(derivedMedia);
                }
        }
        // Runs in both branches, so the tiles reflect the list sizes after every load.
        updateMediaTiles();
    }

    /**
     * Opens the media picker as a cancelable dialog, passing copies of all four lists, the chosen
     * kind under the CLASS_DIVISION_RESPONSE key, and the content id and type. Needs an attached
     * activity for its fragment manager.
     */
    public final void openMediaList(final String flag) {
        MediaPickerFragment mpf = new MediaPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("AUDIO_RESPONSE", new ArrayList<>(audioMedias));
        bundle.putParcelableArrayList("VIDEO_RESPONSE", new ArrayList<>(videoMedias));
        bundle.putParcelableArrayList("FILE_RESPONSE", new ArrayList<>(fileMedias));
        bundle.putParcelableArrayList("IMAGE_RESPONSE", new ArrayList<>(imageMedias));
        bundle.putString("CLASS_DIVISION_RESPONSE", flag);
        bundle.putString("CONTENT_ID_RESPONSE", contentId);
        bundle.putString("CONTENT_TYPE_RESPONSE", contentType);
        mpf.setArguments(bundle);
        mpf.setCancelable(true);
        mpf.show(getActivity().getSupportFragmentManager(), mpf.getTag());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A null view leaves the boxed id null, so none of the branches run.
        Integer id = v == null ? null : v.getId();
        if (id != null && id == R.id.btnFinish) {
            // Finish opens the summary dialog with every progress field and content type "6";
            // notes open it in note mode with empty progress fields and no content type.
            showSummaryDialog("summary", entityId, subTopicCompleted, unitCompleted, subTopicBaseId, topicBaseId, unitBaseId, "6");
        } else if (id != null && id == R.id.btnAddNotes) {
            showSummaryDialog("note", entityId, "", "", "", "", "", null);
        } else if (id != null && id == R.id.ivVideo) {
            // Only the first derived video is played. Its URL joins the media base URL,
            // "/data/content/en_video/", the media id and ".mp4"; for id abc that gives
            // MEDIA_URL/data/content/en_video/abc.mp4, which is passed along with the bare id.
            if (videoMedias != null && !videoMedias.isEmpty()) {
                String videoId = BuildConfig.MEDIA_URL + "/data/content/en_video/" + ((videoMedias != null ? videoMedias.get(0) : null) == null ? null : videoMedias.get(0).getDerivedMediaId()) + ".mp4";
                Intent intent = new Intent(getActivity(), VideoTransparentActivity.class);
                intent.putExtra("INTENT_VIDEO_ID", videoId);
                intent.putExtra("INTENT_MEDIA_ID", (videoMedias != null ? videoMedias.get(0) : null) == null ? null : videoMedias.get(0).getDerivedMediaId());

                startActivity(intent);
            }
        } else if (id != null && id == R.id.btnAddFavourite) {
            //api to save fvouraite
            if (favourite == null || favourite != 0) {
                // When currently favourited, removal uses the progress id of parentEntity, or of
                // subTopic when there is no parentEntity; adding uses entityId instead.
                if (parentEntity != null) {
                    if (presenter != null)
                        presenter.unfavouriteTopic(this, parentEntity.getStudentProgressId());
                } else {
                    if (presenter != null)
                        presenter.unfavouriteTopic(this, subTopic != null ? subTopic.getStudentProgressId() : null);
                }
                // The flag and icons change at tap time, without waiting for the presenter's
                // callback.
                favourite = 0;

                ((ImageView) findViewCached(R.id.ivHeartWhite)).setBackgroundResource(R.drawable.ic_favorite_black_24dp);
                ((ConstraintLayout) findViewCached(R.id.btnAddFavourite)).setBackgroundResource(R.drawable.rounded_rect_black);
            } else {
                if (presenter != null)
                    presenter.addToFavourites(this, entityId);
                favourite = 1;

                ((ImageView) findViewCached(R.id.ivHeartWhite)).setBackgroundResource(R.drawable.ic_favorite_pink);
                ((ConstraintLayout) findViewCached(R.id.btnAddFavourite)).setBackgroundResource(R.drawable.rounded_rect_red);
            }
            // The heart bounces on every favourite tap, in either direction.
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_bounce);
            ImageView ivHeartWhite = (ImageView) findViewCached(R.id.ivHeartWhite);
            if (ivHeartWhite != null) {
                ivHeartWhite.startAnimation(animation);
            }
        }
    }


    @Override
    public void onSummarySubmitted(DetailsView view, String contentType, String summary) {

    }

    @Override
    public void onSummarySubmitFailed(DetailsView view, String message) {

    }

    @Override
    public void showNoStudentNotes(DetailsView view, String message) {

    }

    @Override
    public void showStudentNotes(DetailsView view, List<SolladorStudentNotes> notes, int page, int totalPages) {


    }

    @Override
    public void showUnits(List<BaashaUnitResponse> units, int page, int totalPages) {

    }

    @Override
    public void onEntitiesLoaded(List<SolladorEntityResponce> entities, int page, int totalPages, int count) {

    }

    public void onResult(String result) {

    }

    /**
     * Shows the returned base id as a toast and sets result code 1000, without data, on the
     * hosting activity.
     */
    @Override
    public void onFavouriteRemoved(DetailsView view, String baseId) {
        DialogUtils.showToast(getActivity(), baseId);
        if (getActivity() != null)
            getActivity().setResult(1000);
    }

    /**
     * Shows the summary text as a toast, stores the contentType argument as the progress id and
     * sets result code 1000 with an empty intent.
     */
    @Override
    public void onSummaryUpdated(DetailsView view, String contentType, String summary) {
        DialogUtils.showToast(getActivity(), summary);
        // The new favourite's progress id is what a removal in this same visit sends.
        if (parentEntity != null) {
            parentEntity.setStudentProgressId(contentType);
        } else if (subTopic != null) {
            subTopic.setStudentProgressId(contentType);
        }

        if (getActivity() != null)
            getActivity().setResult(1000, new Intent());
    }

    @Override
    public void onSummaryUpdateFailed(DetailsView view, String message) {
        DialogUtils.showToast(getActivity(), message);
    }

    /**
     * Opens QuizSummaryDialogFragment in one transaction that first removes any fragment already
     * under the same tag, so repeated taps leave a single dialog. topicCompleted comes from the
     * field, not a parameter. With no activity, no transaction is made and nothing is shown.
     */
    public final void showSummaryDialog(String bundleValue, String baseId, String subTopicCompleted, String unitCompleted,
                                        String subTopicBaseId, String topicBaseId, String unitBaseId, String contentType) {
        String topicCompleted = this.topicCompleted;

        QuizSummaryDialogFragment summaryDialogFragment = new QuizSummaryDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_VALUE", bundleValue);
        bundle.putString("BASEID", baseId);
        bundle.putString("UNIT_COMPLETED", unitCompleted);
        bundle.putString("UNIT_BASE_ID", unitBaseId);
        bundle.putString("SUBTOPIC_COMPLETED", subTopicCompleted);
        bundle.putString("SUBTOPIC_BASE_ID", subTopicBaseId);
        bundle.putString("TOPIC_BASE_ID", topicBaseId);
        bundle.putString("TOPIC_COMPLETED", topicCompleted);
        bundle.putString("INTENT_CONTENT_TYPE", contentType);
        summaryDialogFragment.setArguments(bundle);
        summaryDialogFragment.setCancelable(true);
        // Style 0 is DialogFragment.STYLE_NORMAL, here with the SummaryDialog theme.
        summaryDialogFragment.setStyle(0, R.style.SummaryDialog);
        String tag = QuizSummaryDialogFragment.class.getSimpleName();
        FragmentManager fm = getActivity() != null ? getActivity().getSupportFragmentManager() : null;
        FragmentManager programmaticFragmentTransactionManager = fm;
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fm != null ? programmaticFragmentTransactionManager.beginTransaction() : null;
        FragmentManager fm2 = getActivity() != null ? getActivity().getSupportFragmentManager() : null;
        Fragment currentDialog = fm2 != null ? fm2.findFragmentByTag(tag) : null;
        if (currentDialog != null && fragmentTransaction != null) {
            fragmentTransaction.remove(currentDialog);
        }
        if (fragmentTransaction != null) {
            fragmentTransaction.add(summaryDialogFragment, tag);
        }
        if (fragmentTransaction != null) {
            fragmentTransaction.commit();
        }

    }

    /**
     * Maps tile ids back to the kind string for the picker: 700 audio, 701 video, 702 files, 703
     * images. Other ids, and items that are not OptionData, open nothing.
     */
    @Override
    @SuppressLint("ResourceType")
    public void onItemClick(View view, Object item, int position) {
        String type = "";
        if (item instanceof OptionData) {
            OptionData data = (OptionData) item;
            switch (data.id) {
                case 700:
                    type = "audio";
                    break;
                case 701:
                    type = "video";
                    break;
                case 702:
                    type = "files";
                    break;
                case 703:
                    type = "images";
                    break;
                default:
                    return;
            }
            openMediaList(type);
        }
    }

    /**
     * The fullscreen button is hidden, and the video is cued (shown without playing) only when the
     * player was not restored.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider holder, YouTubePlayer player, boolean reset) {
        if (player != null)
            ((YouTubePlayer) player).setShowFullscreenButton(false);
        if (!reset && player != null)
            ((YouTubePlayer) player).cueVideo(videoUrl);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider holder, YouTubeInitializationResult error) {
        // The error is inserted into the player_error string through String.format.
        DialogUtils.showToast(getActivity(), String.format(getString(R.string.player_error), String.valueOf(error)));
    }

    /**
     * Cached views belong to the destroyed hierarchy; clearing the map makes lookups on a new view
     * find fresh ones.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The player frame is shown here when there is a URL to play, and hidden again in onStop.
        FrameLayout youtubeView = (FrameLayout) findViewCached(R.id.youtube_view_unit_details);
        if (youtubeView != null && videoUrl != null && !videoUrl.isEmpty()) {
            youtubeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the frame only when there is a URL; without one, loadUnitData has already hidden it.
     */
    @Override
    public void onStop() {
        super.onStop();
        FrameLayout youtubeView = (FrameLayout) findViewCached(R.id.youtube_view_unit_details);
        if (youtubeView != null && videoUrl != null && !videoUrl.isEmpty()) {
            youtubeView.setVisibility(View.GONE);
        }
    }

    // Looks a view up under the fragment's root view, remembering hits.
    public View findViewCached(int res) {
        // Misses are not stored, so a lookup before the view exists returns null and is retried
        // next time; hits stay until onDestroyView.
        View view = viewCache.get(res);
        if (view == null) {
            view = getView() == null ? null : getView().findViewById(res);
            if (view != null) {
                viewCache.put(res, view);
            }
        }
        return view;
    }

    /**
     * Keyed by view id and filled only by findViewCached.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Progress messages are forwarded to onSuccess.
     */
    @Override
    public void showProgress(String message) {
        onSuccess(message);
    }

    // This page asks for no unit list: that answer is not expected.
    @Override
    public void showUnitsMessage(String message) {
    }
}
