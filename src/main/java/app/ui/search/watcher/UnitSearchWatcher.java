/*
 * Filters a unit list activity's units after each text change by matching the typed text, ignoring
 * case, against each unit's content. Matching units replace the adapter's units and the list is
 * shown. With no match, or with no units loaded, the empty view is shown instead. Blank text goes
 * through the same filter as an empty query rather than taking a separate path.
 */
package app.ui.search.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.SubtopicAdapter;

import com.sollador.cloud.responsemodel.BaashaUnitResponse;
import com.sollador.enterprise.ui.activity.exploreyourself.SolladorUnitListActivity;
import com.sollador.solartech.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UnitSearchWatcher implements TextWatcher {
    public final SolladorUnitListActivity activity;

    public UnitSearchWatcher(SolladorUnitListActivity activity) {
        this.activity = activity;
    }

    /**
     * Filtering happens only after the text has changed; these two callbacks just check their
     * argument.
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
        // A blank query matches every unit, so clearing the text shows the full list again.
        {
            SolladorUnitListActivity activity = this.activity;
            // E.g. text made of two spaces becomes the empty query.
            String query = StringsKt.isBlank(editable) ? "" : editable.toString();
            // A raw list that is filled only with units taken from the activity's list.
            ArrayList matches = new ArrayList<>();
            List<BaashaUnitResponse> units = activity.units;
            // A null or empty units list skips the loop and the list visibility change, and goes
            // straight to the empty view.
            boolean isEmpty = units == null || units.isEmpty();
            if (!isEmpty) {
                List<BaashaUnitResponse> source = activity.units;
                Intrinsics.checkNotNull(source);
                Iterator<BaashaUnitResponse> iterator = source.iterator();

                // Case-insensitive match of the query against each unit's content
                while (iterator.hasNext()) {
                    BaashaUnitResponse unit = iterator.next();
                    String content = unit.getContent();
                    Locale locale;
                    String lowerContent;
                    if (content == null) {
                        lowerContent = null;
                    } else {
                        locale = Locale.ROOT;
                        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                        lowerContent = content.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerContent, "this as java.lang.String).toLowerCase(locale)");
                    }
                    // Each unit must have non-null content, otherwise checkNotNull throws
                    // NullPointerException.
                    Intrinsics.checkNotNull(lowerContent);
                    locale = Locale.ROOT;
                    Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                    String lowerQuery = query.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerQuery, "this as java.lang.String).toLowerCase(locale)");
                    // E.g. the query "Unit 3" matches content "unit 3: motion".
                    if (lowerContent.contains(lowerQuery)) {
                        matches.add(unit);
                    }
                }

                // Hiding the empty view and showing the list here reverses the state that a
                // previous unmatched search left.
                if (!matches.isEmpty()) {
                    TextView hiddenView = activity.emptyView;
                    if (hiddenView != null) {
                        hiddenView.setVisibility(View.GONE);
                    }
                    RecyclerView drawer = (RecyclerView) activity.findCachedView(R.id.rvDrawer);
                    if (drawer != null) {
                        drawer.setVisibility(View.VISIBLE);
                    }
                    SubtopicAdapter adapter = activity.adapter;
                    // The adapter takes this new list and leaves the activity's units untouched.
                    adapter.units = matches;
                    adapter.notifyDataSetChanged();
                    return;
                }
                ((RecyclerView) activity.findCachedView(R.id.rvDrawer)).setVisibility(View.INVISIBLE);
            }

            // With no empty view set, nothing further changes after a search that found nothing.
            TextView emptyView = activity.emptyView;
            if (emptyView == null) {
                return;
            }

            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
