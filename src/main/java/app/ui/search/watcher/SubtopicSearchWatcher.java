/*
 * Filters an explore-subtopic list activity's subtopics after each text change, matching the typed
 * text against each subtopic's content while ignoring case. Matches replace the adapter's
 * subtopics and make the list visible. With no match, the list is hidden and the empty-data view
 * is shown. Whitespace-only text runs through the same filter as an empty query.
 */
package app.ui.search.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.SubtopicAdapter4;

import com.sollador.cloud.responsemodel.SolladorAppSubTopicResponse;
import com.sollador.enterprise.ui.activity.exploreyourself.ExploreSubtopicListActivity;
import com.sollador.solartech.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SubtopicSearchWatcher implements TextWatcher {
    public final ExploreSubtopicListActivity activity;

    public SubtopicSearchWatcher(ExploreSubtopicListActivity activity) {
        this.activity = activity;
    }

    /**
     * Only afterTextChanged filters; these two callbacks just check their argument.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
        // Blank text is treated as an empty query, which matches every subtopic, so the full list
        // is shown again.
            ExploreSubtopicListActivity activity = this.activity;
            // E.g. text made only of spaces becomes the empty query.
            String query = StringsKt.isBlank(editable) ? "" : editable.toString();
            ArrayList<SolladorAppSubTopicResponse> matches = new ArrayList<>();
            List<SolladorAppSubTopicResponse> subtopics = activity.subtopics;
            // An empty or null list skips filtering and shows the empty view, even when the text
            // is blank.
            boolean isEmpty = subtopics == null || subtopics.isEmpty();
            if (!isEmpty) {
                List<SolladorAppSubTopicResponse> source = activity.subtopics;
                Intrinsics.checkNotNull(source);
                Iterator<SolladorAppSubTopicResponse> iterator = source.iterator();

                // Case-insensitive match of the query against each subtopic's content
                while (iterator.hasNext()) {
                    SolladorAppSubTopicResponse subtopic = iterator.next();
                    String content = subtopic.getContent();
                    Locale locale;
                    String lowerContent;
                    if (content == null) {
                        lowerContent = null;
                    } else {
                        // Locale.ROOT keeps the lowercasing the same on every device language.
                        locale = Locale.ROOT;
                        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                        lowerContent = content.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerContent, "this as java.lang.String).toLowerCase(locale)");
                    }
                    // A subtopic with null content makes this throw NullPointerException, which
                    // ends the search for that keystroke.
                    Intrinsics.checkNotNull(lowerContent);
                    locale = Locale.ROOT;
                    Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                    String lowerQuery = query.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerQuery, "this as java.lang.String).toLowerCase(locale)");
                    // E.g. the query "Intro" matches content "introduction to cells", since the
                    // lowercased content contains "intro".
                    if (lowerContent.contains(lowerQuery)) {
                        matches.add(subtopic);
                    }
                }

                // Hiding the empty view and showing the list here reverses what a previous search
                // with no matches left behind.
                if (!matches.isEmpty()) {
                    TextView hiddenView = activity.emptyDataView;
                    if (hiddenView != null) {
                        hiddenView.setVisibility(View.GONE);
                    }
                    RecyclerView drawer = (RecyclerView) activity.findCachedView(R.id.rvDrawer);
                    if (drawer != null) {
                        drawer.setVisibility(View.VISIBLE);
                    }
                    SubtopicAdapter4 adapter = activity.subtopicAdapter;
                    Intrinsics.areEqual(activity.cLevel, "2");
                    // The adapter gets this new list, and the activity's subtopics list is left
                    // unchanged.
                    adapter.subtopics = matches;
                    adapter.notifyDataSetChanged();
                    return;
                }
                ((RecyclerView) activity.findCachedView(R.id.rvDrawer)).setVisibility(View.INVISIBLE);
            }

            // Reached when nothing matched or the list is empty; if no empty view is set, the
            // screen stays as it is.
            TextView emptyView = activity.emptyDataView;
            if (emptyView == null) {
                return;
            }

            emptyView.setVisibility(View.VISIBLE);
    }
}
