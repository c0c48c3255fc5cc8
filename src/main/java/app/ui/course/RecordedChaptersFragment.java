/*
 * Loads recorded video content for one topic and shows it in four lists: topics, subtopics, units
 * and entities. onViewCreated builds the presenter and the four adapters, attaches each adapter to
 * its own RecyclerView with this fragment as item listener, then asks the presenter to load
 * content for the mode and topic name taken from the arguments. Results arrive through
 * showSubjectContent, which copies each non-empty group from the first result into its field and
 * adapter and toggles the empty-records label. Tapping a recorded video builds its MP4 URL from
 * the media base URL and opens VideoTransparentActivity with the video, student id and URL.
 */
package app.ui.course;

import com.sollador.solartech.BuildConfig;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.briradex.RecordedVideoContents;
import com.sollador.cloud.responsemodel.briradex.StudentEntityContent;
import com.sollador.cloud.responsemodel.briradex.StudentSubTopicContent;
import com.sollador.cloud.responsemodel.briradex.StudentSubjectWiseContent;
import com.sollador.cloud.responsemodel.briradex.StudentTopicContent;
import com.sollador.cloud.responsemodel.briradex.StudentUnitContent;
import com.sollador.enterprise.ui.activity.VideoTransparentActivity;
import com.sollador.enterprise.ui.customui.LmsLinearLayout;
import com.sollador.solartech.R;

import app.callbacks.AuthCallback;
import app.briradex.BriraDexPresenter;
import app.briradex.BriraDexView;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.ui.adapter.ChapterSubtopicAdapter;
import app.ui.adapter.ChapterTopicAdapter;
import app.ui.adapter.ChapterTopicAdapter2;
import app.ui.adapter.TopicAdapter2;
import app.prefs2.ItemClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class RecordedChaptersFragment extends BaseFragment implements AuthCallback, BriraDexView.ContentView, ItemClickListener {
    /**
     * Typed as the BriraDexView interface but holds the BriraDexPresenter built in onViewCreated;
     * null until then.
     */
    public BriraDexView presenter;
    public ChapterTopicAdapter2 topicAdapter;
    public ChapterSubtopicAdapter subTopicAdapter;
    public TopicAdapter2 unitAdapter;
    public ChapterTopicAdapter entityAdapter;
    /**
     * mode and topicName come from the MODE and BUNDLE_TOPIC_NAME arguments and are passed
     * unchanged to loadSubjectContent; each is null when there are no arguments.
     */
    public String mode;
    public ArrayList<StudentTopicContent> topics;
    public ArrayList<StudentSubTopicContent> subTopics;
    public ArrayList<StudentUnitContent> units;
    public ArrayList<StudentEntityContent> entities;
    public String topicName;
    public String videoUrl;
    public SessionSettings prefs;
    /**
     * Per-view lookup cache filled by findCachedView and cleared in onDestroyView so views from a
     * destroyed layout are not reused.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    /**
     * A cache hit returns at once; a miss searches the current root and stores the result, while a
     * null root or an absent id returns null without caching.
     */
    public View findCachedView(int id) {
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            if (view == null) {
                return null;
            }
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showSubjectContent(List<StudentSubjectWiseContent> list, int firstValue, int secondValue) {
        // Only the first element of the list is read, and any further elements are ignored. When
        // the fragment is not added or the list is empty, nothing is reset and only the empty
        // label is shown.
        if (isAdded() && (!list.isEmpty())) {
            // All four fields start as fresh empty lists. A group missing from this result
            // therefore leaves its field empty while its adapter keeps the items it showed before,
            // since adapters are only updated for non-empty groups.
            subTopics = new ArrayList<>();
            topics = new ArrayList<>();
            units = new ArrayList<>();
            entities = new ArrayList<>();

            ChapterTopicAdapter2 chapterTopicAdapter2 = topicAdapter;
            if (chapterTopicAdapter2 != null) {
                chapterTopicAdapter2.listener = this;
            }

            List<StudentSubTopicContent> subTopicContent = list.get(0).getSubTopicContent();
            boolean empty = true;
            if (!(subTopicContent == null || subTopicContent.isEmpty())) {
                empty = false;
            }
            if (!empty) {
                // The casts require the getters to return ArrayList instances; the field and the
                // adapter then share the same list object.
                ArrayList<StudentSubTopicContent> subTopicList = (ArrayList) list.get(0).getSubTopicContent();
                subTopics = subTopicList;
                ChapterSubtopicAdapter chapterSubtopicAdapter = subTopicAdapter;
                if (chapterSubtopicAdapter != null) {
                    // notifyDataSetChanged redraws the whole list because the adapter's backing
                    // list is swapped rather than edited.
                    chapterSubtopicAdapter.subtopics = subTopicList; chapterSubtopicAdapter.notifyDataSetChanged();
                }
            }

            List<StudentTopicContent> topicContent = list.get(0).getTopicContent();
            empty = true;
            if (!(topicContent == null || topicContent.isEmpty())) {
                empty = false;
            }
            if (!empty) {
                ArrayList<StudentTopicContent> topicList = (ArrayList) list.get(0).getTopicContent();
                topics = topicList;
                ChapterTopicAdapter2 topicContentAdapter = topicAdapter;
                if (topicContentAdapter != null) {
                    topicContentAdapter.topics = topicList; topicContentAdapter.notifyDataSetChanged();
                }
            }

            List<StudentUnitContent> unitContent = list.get(0).getUnitContent();
            empty = true;
            if (!(unitContent == null || unitContent.isEmpty())) {
                empty = false;
            }
            if (!empty) {
                ArrayList<StudentUnitContent> unitList = (ArrayList) list.get(0).getUnitContent();
                units = unitList;
                TopicAdapter2 topicAdapter2 = unitAdapter;


                if (topicAdapter2 != null) {
                    topicAdapter2.units = unitList; topicAdapter2.notifyDataSetChanged();
                }
            }

            List<StudentEntityContent> entityContent = list.get(0).getEntityContent();
            empty = true;
            if (!(entityContent == null || entityContent.isEmpty())) {
                empty = false;
            }
            if (!empty) {
                ArrayList<StudentEntityContent> entityList = (ArrayList) list.get(0).getEntityContent();
                entities = entityList;
                ChapterTopicAdapter entityContentAdapter = entityAdapter;
                if (entityContentAdapter != null) {
                    entityContentAdapter.chapters = entityList; entityContentAdapter.notifyDataSetChanged();
                }
            }
            // The label is hidden whenever the result list is non-empty, even if every group in
            // its first element is empty; for example, a single element whose four content lists
            // are all null leaves every RecyclerView unchanged and shows no empty message.
            TextView textView = (TextView) findCachedView(R.id.tvEmptyRecords);
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        } else {
            TextView textView = (TextView) findCachedView(R.id.tvEmptyRecords);
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showNoSubjectContent(String str) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subject_record_chapters, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prefs = new SessionSettingsImpl(getActivity());
        BriraDexView briraDexPresenter;

        // the presenter needs an attached activity
        briraDexPresenter = new BriraDexPresenter(Objects.requireNonNull(getActivity()));
        presenter = briraDexPresenter;

        //Adapters created
        subTopicAdapter = new ChapterSubtopicAdapter();
        unitAdapter = new TopicAdapter2();
        entityAdapter = new ChapterTopicAdapter();
        topicAdapter = new ChapterTopicAdapter2();


        this.mode = getArguments() == null ? null : getArguments().getString("MODE");
        this.topicName = getArguments() != null ? getArguments().getString("BUNDLE_TOPIC_NAME") : null;


        ((LmsLinearLayout) findCachedView(R.id.ivBack)).setOnClickListener(new BackArrowListener(this));

        // Each RecyclerView gets its own LinearLayoutManager because RecyclerView does not allow
        // one layout manager to be attached to two views.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        ((RecyclerView) findCachedView(R.id.rvRecordedVideos)).setLayoutManager(mLinearLayoutManager);
        if (topicAdapter != null) {
            // Setting each adapter's listener to this fragment routes taps from all four lists to
            // onItemClick.
            topicAdapter.listener = this;
        }

        ((RecyclerView) findCachedView(R.id.rvRecordedVideos)).setAdapter(topicAdapter);

        LinearLayoutManager mLinearLayoutManager2 = new LinearLayoutManager(getActivity());
        ((RecyclerView) findCachedView(R.id.rvRecordedSubTopicVideos)).setLayoutManager(mLinearLayoutManager2);
        ChapterSubtopicAdapter chapterSubtopicAdapter = subTopicAdapter;
        if (chapterSubtopicAdapter != null) {
            chapterSubtopicAdapter.listener = this;
        }
        ((RecyclerView) findCachedView(R.id.rvRecordedSubTopicVideos)).setAdapter(subTopicAdapter);


        ((RecyclerView) findCachedView(R.id.rvUnitVideos)).setLayoutManager(new LinearLayoutManager(getActivity()));
        TopicAdapter2 topicAdapter2 = unitAdapter;
        if (topicAdapter2 != null) {
            topicAdapter2.listener = this;
        }
        ((RecyclerView) findCachedView(R.id.rvUnitVideos)).setAdapter(unitAdapter);


        LinearLayoutManager mLinearLayoutManager3 = new LinearLayoutManager(getActivity());
        ((RecyclerView) findCachedView(R.id.rvEntityVideos)).setLayoutManager(mLinearLayoutManager3);
        ChapterTopicAdapter chapterTopicAdapter = entityAdapter;
        if (chapterTopicAdapter != null) {
            chapterTopicAdapter.listener = this;
        }
        ((RecyclerView) findCachedView(R.id.rvEntityVideos)).setAdapter(entityAdapter);
        BriraDexView briraDexView = presenter;
        if (briraDexView != null) {
            // Loading starts only after all four adapters are created and attached, so content
            // delivered to showSubjectContent has adapters to fill.
            briraDexView.loadSubjectContent(this, mode, topicName);
        }
    }

    @Override
    public void onItemClick(View view, Object obj, int position) {
        // Taps on anything other than a RecordedVideoContents item are ignored.
        if (obj instanceof RecordedVideoContents) {
            // Example: with video id 42 the URL becomes MEDIA_URL followed by
            // /data/content/en_video/42.mp4; append(Object) writes "null" for a null id.
            StringBuilder urlBuilder = new StringBuilder(BuildConfig.MEDIA_URL + "/data/content/en_video/");
            RecordedVideoContents recordedVideoContents = (RecordedVideoContents) obj;
            urlBuilder.append((Object) recordedVideoContents.getVideoId());
            urlBuilder.append(".mp4");
            String url = urlBuilder.toString();
            videoUrl = url;
            Intent intent = new Intent(getActivity(), VideoTransparentActivity.class);
            intent.putExtra("INTENTVIDEO_DATA", (Parcelable) obj);
            SessionSettings sessionSettings = prefs;
            // The student id extra is null when prefs has not been set.
            intent.putExtra("INTENT_STUDENT_DETAILS", sessionSettings == null ? null : sessionSettings.getStudentId());
            // INTENT_VIDEO_ID carries the full URL, while INTENT_MEDIA_ID carries the bare video
            // id.
            intent.putExtra("INTENT_VIDEO_ID", url);
            intent.putExtra("INTENT_MEDIA_ID", recordedVideoContents.getVideoId());
            startActivity(intent);
        }
    }
}
