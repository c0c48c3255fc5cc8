/*
 * Filters an entity list activity's entries as the user types in a search field. Only
 * afterTextChanged does any work: for non-blank text it keeps the entities whose content contains
 * that text, ignoring case, and gives them to the activity's adapter. When nothing matches it
 * hides the list and shows the empty-data view instead. The activity's entities list is read but
 * never changed, and the adapter always receives a new list.
 */
package app.ui.search.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.SubtopicAdapter2;

import com.sollador.cloud.responsemodel.entity.SolladorEntityResponce;
import com.sollador.enterprise.ui.activity.exploreyourself.SolladorEntityListActivity;
import com.sollador.solartech.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EntitySearchWatcher implements TextWatcher {
    public final SolladorEntityListActivity activity;

    public EntitySearchWatcher(SolladorEntityListActivity activity) {
        this.activity = activity;
    }

    /**
     * These two callbacks only check their argument; all filtering waits for the final text in
     * afterTextChanged.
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
        // When the text is blank the full entity list is shown again in place of the last
        // results.
        if (!StringsKt.isBlank(editable)) {
            SolladorEntityListActivity activity = this.activity;
            String query = editable.toString();
            ArrayList<SolladorEntityResponce> matches = new ArrayList<>();
            List<SolladorEntityResponce> entities = activity.entities;
            // With no entities to search, filtering is skipped and only the empty view is shown,
            // while the list's visibility is left as it was.
            boolean isEmpty = entities == null || entities.isEmpty();
            if (!isEmpty) {
                List<SolladorEntityResponce> source = activity.entities;
                Intrinsics.checkNotNull(source);
                Iterator<SolladorEntityResponce> iterator = source.iterator();

                // Case-insensitive match of the query against each entity's content
                while (iterator.hasNext()) {
                    SolladorEntityResponce entity = iterator.next();
                    String content = entity.getContent();
                    Locale locale;
                    String lowerContent;
                    if (content == null) {
                        lowerContent = null;
                    } else {
                        // Locale.ROOT keeps the lowercasing the same whatever the device language
                        // is.
                        locale = Locale.ROOT;
                        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                        lowerContent = content.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerContent, "this as java.lang.String).toLowerCase(locale)");
                    }
                    // Each entity must have non-null content; a null makes this throw
                    // NullPointerException and ends the search.
                    Intrinsics.checkNotNull(lowerContent);
                    locale = Locale.ROOT;
                    Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                    String lowerQuery = query.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerQuery, "this as java.lang.String).toLowerCase(locale)");
                    // A substring match, e.g. the query "Pump" matches content "Water pump guide"
                    // because both lowercase to contain "pump".
                    if (lowerContent.contains(lowerQuery)) {
                        matches.add(entity);
                    }
                }

                // Hiding the empty view and showing the list first undoes the state left by an
                // earlier search that found nothing.
                if (!matches.isEmpty()) {
                    TextView hiddenView = activity.emptyDataView;
                    if (hiddenView != null) {
                        hiddenView.setVisibility(View.GONE);
                    }
                    RecyclerView drawer = (RecyclerView) activity.findCachedView(R.id.rvDrawer);
                    if (drawer != null) {
                        drawer.setVisibility(View.VISIBLE);
                    }
                    SubtopicAdapter2 adapter = activity.adapter5;
                    // The adapter receives the new matches list, not the activity's source list.
                    adapter.items = matches;
                    adapter.notifyDataSetChanged();
                    return;
                }
                ((RecyclerView) activity.findCachedView(R.id.rvDrawer)).setVisibility(View.INVISIBLE);
            }

            // Reached both when nothing matched and when there are no entities at all; if no empty
            // view is set, nothing further changes.
            TextView emptyView = activity.emptyDataView;
            if (emptyView == null) {
                return;
            }

            emptyView.setVisibility(View.VISIBLE);
        } else {
            SolladorEntityListActivity activity = this.activity;
            TextView hiddenView = activity.emptyDataView;
            if (hiddenView != null) {
                hiddenView.setVisibility(View.GONE);
            }
            RecyclerView drawer = (RecyclerView) activity.findCachedView(R.id.rvDrawer);
            if (drawer != null) {
                drawer.setVisibility(View.VISIBLE);
            }
            SubtopicAdapter2 adapter = activity.adapter5;
            // A copy of the full list is given, so later changes to the adapter's items leave the
            // activity's entities alone; a null entities list gives an empty list.
            adapter.items = activity.entities == null ? new ArrayList<>() : new ArrayList<>(activity.entities);
            adapter.notifyDataSetChanged();
        }
    }
}
