/*
 * Live filter for QuickSearchFragment's course list, run after each edit of the search field.
 * Non-blank text keeps each course whose class name contains the text, ignoring case, hands the
 * matches to the fragment's QuickSearchAdapter, and shows either the list or the no-data text and
 * image. Blank text gives the adapter the full courses list again. All state lives on the
 * fragment: courses is the source list and is only read here, and searchAdapter receives the
 * result.
 */
package app.ui.course;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollador.cloud.responsemodel.SolladorAppGetClassName;
import com.sollador.solartech.R;

import app.ui.adapter.QuickSearchAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.Objects;

public final class SearchTextWatcher2 implements TextWatcher {
    public final QuickSearchFragment fragment;

    public SearchTextWatcher2(QuickSearchFragment quickSearchFragment) {
        this.fragment = quickSearchFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Only afterTextChanged does any work; the two earlier callbacks just check their
        // argument.
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
        // When the text is blank the full course list is restored and shown, and the empty-state
        // views are hidden.
        if (!kotlin.text.StringsKt.isBlank(editable)) {
            QuickSearchFragment quickSearchFragment = this.fragment;
            // The text is used as typed, without trimming, so a trailing space must also appear in
            // the class name.
            String searchText = editable.toString();
            Objects.requireNonNull(quickSearchFragment);
            // A fresh list is built on every edit, so the adapter never receives the fragment's
            // courses list while filtering.
            ArrayList arrayList = new ArrayList();
            Collection collection = quickSearchFragment.courses;
            boolean hasCourses = true;
            // A null or empty course list shows the no-data views and returns before filtering.
            if (collection == null || collection.isEmpty()) {
                hasCourses = false;
            }
            if (!hasCourses) {
                quickSearchFragment.findCachedView(R.id.rvSearchDetails).setVisibility(View.INVISIBLE);
                TextView textView = (TextView) quickSearchFragment.findCachedView(R.id.tv_no_data);
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                }
                ImageView imageView = (ImageView) quickSearchFragment.findCachedView(R.id.iv_no_data);
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            ArrayList<SolladorAppGetClassName> classes = quickSearchFragment.courses;
            Intrinsics.checkNotNull(classes);
            // Case-insensitive match of the typed text within each class name.
            for (SolladorAppGetClassName solladorAppGetClassName : classes) {
                String className = solladorAppGetClassName.getClassName();
                // Every course must have a non-null class name, or this check throws.
                Intrinsics.checkNotNull(className);
                Locale locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                // Locale.ROOT makes case conversion independent of the device language. For
                // example, "Phy" matches "Applied Physics" because both are lowercased before
                // contains runs.
                String lowerCase = className.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                String lowerCase2 = searchText.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                if (lowerCase.contains(lowerCase2)) {
                    Intrinsics.checkNotNullExpressionValue(solladorAppGetClassName, "s");
                    arrayList.add(solladorAppGetClassName);
                }
            }
            // With at least one match, the list is shown and replaced by the matches. With none,
            // the list is hidden with INVISIBLE rather than GONE and the no-data views appear.
            if (!arrayList.isEmpty()) {
                TextView textView2 = (TextView) quickSearchFragment.findCachedView(R.id.tv_no_data);
                if (textView2 != null) {
                    textView2.setVisibility(View.GONE);
                }
                ImageView imageView2 = (ImageView) quickSearchFragment.findCachedView(R.id.iv_no_data);
                if (imageView2 != null) {
                    imageView2.setVisibility(View.GONE);
                }
                quickSearchFragment.findCachedView(R.id.rvSearchDetails).setVisibility(View.VISIBLE);
                QuickSearchAdapter quickSearchAdapter = quickSearchFragment.searchAdapter;
                if (quickSearchAdapter != null) {
                    quickSearchAdapter.classes = arrayList;
                    quickSearchAdapter.notifyDataSetChanged();
                }
            } else {
                quickSearchFragment.findCachedView(R.id.rvSearchDetails).setVisibility(View.INVISIBLE);
                TextView textView3 = (TextView) quickSearchFragment.findCachedView(R.id.tv_no_data);
                if (textView3 != null) {
                    textView3.setVisibility(View.VISIBLE);
                }
                ImageView imageView3 = (ImageView) quickSearchFragment.findCachedView(R.id.iv_no_data);
                if (imageView3 != null) {
                    imageView3.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Clearing the field restores the list view even if an earlier search hid it.
            this.fragment.findCachedView(R.id.rvSearchDetails).setVisibility(View.VISIBLE);
            TextView textView4 = (TextView) this.fragment.findCachedView(R.id.tv_no_data);
            if (textView4 != null) {
                textView4.setVisibility(View.GONE);
            }
            ImageView imageView4 = (ImageView) this.fragment.findCachedView(R.id.iv_no_data);
            if (imageView4 != null) {
                imageView4.setVisibility(View.GONE);
            }
            QuickSearchAdapter quickSearchAdapter2 = this.fragment.searchAdapter;
            if (quickSearchAdapter2 != null) {
                // The adapter gets the fragment's courses list itself, not a copy.
                quickSearchAdapter2.setClasses(this.fragment.courses);
            }
        }
    }
}
