/*
 * Searchable list of topics handed in through the fragment's arguments, which opens a subtopic
 * screen for the tapped topic. onViewCreated reads the level and topic list from the arguments and
 * sets flagged from the stored profile. It then wires a single-column RecyclerView to a
 * TopicAdapter filled with the topics, with this fragment as the click listener. A
 * SearchTextWatcher on the search field and a BackClickListener3 on the back control are each
 * given this fragment. onItemClick starts ExploreSubtopicListActivity with the topic, the level
 * and the topic's base id.
 */
package app.ui.course;


import app.prefs2.ItemClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.SolladorTopicResponse;
import com.sollador.enterprise.ui.activity.exploreyourself.ExploreSubtopicListActivity;

import app.model.ProfileRecord;
import app.prefs2.SessionUtils;
import app.ui.adapter.TopicAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TopicSearchFragment extends BaseFragment implements ItemClickListener {
    public Map<Integer, View> viewCache;
    /**
     * Level read from the arguments and forwarded unchanged to the subtopic screen; null when
     * there are no arguments.
     */
    public String level;
    public ArrayList<SolladorTopicResponse> topics;
    /**
     * True only when the stored profile's flag is "1"; handed to the adapter along with the data.
     */
    public Boolean flagged = false;
    public TopicAdapter topicAdapter;

    // Looks a view up by id once and keeps it for later calls
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = (View) map.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = this.getView();
            if (rootView != null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    map.put(Integer.valueOf(id), view);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(com.sollador.solartech.R.layout.fragment_layout_search, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Bundle bundle2 = this.getArguments();
        // Arguments are optional; without them level and topics stay null, and the adapter is
        // given a null list.
        this.level = bundle2 == null ? null : bundle2.getString("BUNDLE_LEVEL");
        Bundle bundle3 = this.getArguments();
        this.topics = bundle3 == null ? null : bundle3.getParcelableArrayList("TOPICS");

        ProfileRecord profile = SessionUtils.getProfileRecord(getContext());
        // A missing profile or any other flag value leaves flagged false.
        if (Intrinsics.areEqual(profile == null ? null : profile.flag, "1"))
            flagged = true;

        topicAdapter = new TopicAdapter();
        ((EditText) findCachedView(com.sollador.solartech.R.id.et_search)).addTextChangedListener(new SearchTextWatcher(this));
        ((LinearLayout) findCachedView(com.sollador.solartech.R.id.ivBack)).setOnClickListener(new BackClickListener3(this));
        // A span count of 1 gives a single-column grid, so topics show as one vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        ((RecyclerView) findCachedView(com.sollador.solartech.R.id.rvSearch)).setLayoutManager(gridLayoutManager);
        ((RecyclerView) findCachedView(com.sollador.solartech.R.id.rvSearch)).setNestedScrollingEnabled(false);
        RecyclerView recyclerView = (RecyclerView) findCachedView(com.sollador.solartech.R.id.rvSearch);
        if (recyclerView != null) {
            recyclerView.setAdapter(topicAdapter);
        }

        TopicAdapter topicAdapter = this.topicAdapter;
        if (topicAdapter != null) {
            TopicSearchFragment topicSearchFragment = this;
            Intrinsics.checkNotNullParameter(topicSearchFragment, "listeners");
            topicAdapter.listener = topicSearchFragment;
            // The list opens with every topic; typing then narrows it.
            topicAdapter.updateData(this.topics, flagged);
        }
        // The status bar takes the primary colour while this screen shows.
        applyStatusBarColor(com.sollador.solartech.R.color.colorPrimary);
    }

    @Override
    public void onItemClick(View view, Object obj, int position) {
        // Only topic items open the subtopic screen; any other item is ignored.
        if (obj instanceof SolladorTopicResponse) {
            SolladorTopicResponse solladorTopicResponse = (SolladorTopicResponse) obj;
            Intent intent = new Intent(getActivity(), ExploreSubtopicListActivity.class);
            // The whole topic object travels as an extra, alongside the level this fragment
            // received.
            intent.putExtra("BUNDLE_TOPIC_NAME", solladorTopicResponse);
            intent.putExtra("BUNDLE_LEVEL", this.level);
            ArrayList<SolladorTopicResponse> arrayList = this.topics;
            // The base id is the tapped topic's own, whatever filter the adapter shows.
            intent.putExtra("TOPIC_BASE_ID", solladorTopicResponse.getBaseId());
            startActivity(intent);
        }
    }

    public TopicSearchFragment() {
        this.viewCache = new LinkedHashMap();
    }
}
