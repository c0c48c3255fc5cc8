/*
 * Filters the owning fragment's topic list as the user types, keeping topics whose source content
 * contains the typed text regardless of case, and shows either the matches in the owner's list or
 * its empty-state text and image. Each change builds a new list for the adapter, so the owner's
 * full topic list stays untouched for the next keystroke.
 */
package app.ui.course;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sollador.cloud.responsemodel.SolladorTopicResponse;
import com.sollador.solartech.R;

import app.ui.adapter.TopicAdapter;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class SearchTextWatcher implements TextWatcher {

    public final TopicSearchFragment owner;

    public SearchTextWatcher(TopicSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Blank input matches every topic, so clearing the text shows the full topic list again.
        {
            String s = StringsKt.isBlank(editable) ? "" : editable.toString();
            ArrayList<SolladorTopicResponse> list = new ArrayList<>();
            // With no topics loaded, any input shows the empty state.
            if (owner.topics != null && !owner.topics.isEmpty()) {
                for (SolladorTopicResponse solladorTopicResponse : owner.topics) {
                    String content = solladorTopicResponse.getSource().getContent();
                    // Case is folded with Locale.ROOT on both sides, so typing "SOL" matches
                    // content "Solar panels" as "sol" in "solar panels".
                    String sourceLowerCase = content == null ? null : content.toLowerCase(Locale.ROOT);
                    // A topic whose source content is null throws NullPointerException here and
                    // stops the filtering.
                    Objects.requireNonNull(sourceLowerCase);
                    if (sourceLowerCase.contains(s.toLowerCase(Locale.ROOT))) {
                        list.add(solladorTopicResponse);
                    }
                }
                if (!list.isEmpty()) {
                    View noDataText = owner.findCachedView(R.id.tv_no_data);
                    if (noDataText != null) {
                        noDataText.setVisibility(View.GONE);
                    }
                    View noDataImage = owner.findCachedView(R.id.iv_no_data_sc);
                    if (noDataImage != null) {
                        noDataImage.setVisibility(View.GONE);
                    }
                    owner.findCachedView(R.id.rvSearch).setVisibility(View.VISIBLE);
                    TopicAdapter topicAdapter = owner.topicAdapter;
                    if (topicAdapter == null) {
                        // Without an adapter the list is made visible but its contents stay
                        // unchanged.
                        return;
                    }
                    topicAdapter.topics = list;
                    // The adapter also takes the owner's flagged value as its unlocked setting on
                    // each update.
                    topicAdapter.unlocked = owner.flagged;
                    topicAdapter.notifyDataSetChanged();
                } else {
                    showNoData();
                }
            } else {
                showNoData();
            }
        }
    }

    private void showNoData() {
        // INVISIBLE rather than GONE keeps the list's space in the layout while the empty-state
        // views show.
        owner.findCachedView(R.id.rvSearch).setVisibility(View.INVISIBLE);
        View noDataText = owner.findCachedView(R.id.tv_no_data);
        if (noDataText != null) {
            noDataText.setVisibility(View.VISIBLE);
        }
        View noDataImage = owner.findCachedView(R.id.iv_no_data_sc);
        if (noDataImage != null) {
            noDataImage.setVisibility(View.VISIBLE);
        }
    }
}
