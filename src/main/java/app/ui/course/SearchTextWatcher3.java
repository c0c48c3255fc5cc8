/*
 * Filters the list shown by TopicDetailsFragment each time the text in its search box changes.
 * afterTextChanged reads the fragment's content level to pick a source list: sub-topics for "2",
 * entities for "4", units otherwise. It keeps the items whose lower-cased source content passes
 * CommonUtils.regionMatchesLowerCase against the typed text, and hands the kept items straight to
 * the matching adapter. Every branch applies one visibility rule: a non-empty result shows the
 * RecyclerView and hides the empty text and image, while an empty result or empty source list
 * shows them. Until a page has arrived the source list is null, so every edit shows the empty
 * state.
 */
package app.ui.course;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.office.util.CommonUtils;

import com.sollador.cloud.responsemodel.BaashaUnitResponse;
import com.sollador.cloud.responsemodel.SolladorAppSubTopicResponse;
import com.sollador.cloud.responsemodel.entity.SolladorEntityResponce;
import com.sollador.solartech.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Registered on the search box by TopicDetailsFragment.onViewCreated; only afterTextChanged does
 * any work.
 */
public final class SearchTextWatcher3 implements TextWatcher {

    // 1️⃣ Fragment whose lists are filtered by the search text
    public final TopicDetailsFragment fragment;

    /**
     * The reference is final, so the watcher filters the same fragment's lists for its whole life.
     */
    public SearchTextWatcher3(TopicDetailsFragment fragment) {
        this.fragment = fragment;
    }

    // 2️⃣ beforeTextChanged
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    // 3️⃣ onTextChanged
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    // 4️⃣ afterTextChanged
    @Override
    public void afterTextChanged(Editable editable) {
        // Levels "2" and "4" filter sub-topics and entities; any other level filters units. Blank
        // text matches every item, so clearing the box shows the whole list again.
        if (Objects.equals(fragment.cLevel, "2") || Objects.equals(fragment.cLevel, "4")) {
            // Level "2" filters sub-topics and level "4" entities.
            if (Objects.equals(((TopicDetailsFragment) fragment).cLevel, "2"))
            {
                // This local shadows the field, and the rest of the branch reads only the local.
                TopicDetailsFragment fragment = ((TopicDetailsFragment) this.fragment);
                // The whole current text is read on every edit, and the filter runs over the
                // fragment's full list rather than the adapter's current rows. So deleting a
                // character widens the result again instead of narrowing an earlier one.
                String charStr = editable.toString();
                ArrayList ret_data = new ArrayList<>();
                // isNullOrEmpty is true for a null list as well as an empty one. Both lead to the
                // empty-state branch without touching the adapter, so the adapter keeps whatever
                // rows it had.
                List srcList = fragment.subTopics;
                boolean isNullOrEmpty = false;
                if (srcList != null && !srcList.isEmpty()) {
                    isNullOrEmpty = false;
                } else {
                    isNullOrEmpty = true;
                }
                if (isNullOrEmpty != true) {
                    List<SolladorAppSubTopicResponse> tempList = fragment.subTopics;
                    // Iteration follows the source order, so ret_data keeps the loaded order with
                    // non-matching items dropped.
                    Iterator iterator = tempList.iterator();

                    while (iterator.hasNext()) {
                        SolladorAppSubTopicResponse data = (SolladorAppSubTopicResponse) iterator.next();
                        // content can be null; it is then passed to the matcher unchanged instead
                        // of being lower-cased.
                        String content = data.getSource().getContent();
                        if (content == null) {
                            content = null;
                        } else {
                            Locale rootLocal = Locale.ROOT;
                            // CommonUtils is given Locale.ROOT here and again in the match below,
                            // so both sides of the comparison use the same locale.
                            content = CommonUtils.toLowerCaseChecked(rootLocal, "ROOT", content, rootLocal,
                                    "this as java.lang.String).toLowerCase(locale)");
                        }

                        // An item is kept only when regionMatchesLowerCase returns true for the
                        // typed text against the item's content, with the literal false and 2
                        // arguments. All three branches make this same call, so a change to the
                        // matching rule must be repeated in each one.
                        if (CommonUtils.regionMatchesLowerCase(Locale.ROOT, "ROOT",
                                charStr, Locale.ROOT,
                                "this as java.lang.String).toLowerCase(locale)", content, false, 2)) {
                            ret_data.add((Object) data);
                        }
                    }

                    // Non-empty result: the empty text and image are hidden and the list is shown.
                    // Those two views are null-checked because findViewCached returns null when
                    // the fragment has no view or the id is absent.
                    if (ret_data.isEmpty() != true) {
                        View viewModel = fragment.findViewCached(R.id.tv_Empty);
                        TextView targetView_2 = (TextView)viewModel;
                        if (targetView_2 != null) {
                            targetView_2.setVisibility(View.GONE);
                        }

                        viewModel = fragment.findViewCached(R.id.iv_no_data);
                        ImageView targetView = (ImageView)viewModel;
                        if (targetView != null) {
                            targetView.setVisibility(View.GONE);
                        }

                        ((RecyclerView)fragment.findViewCached(R.id.rvTopicDetails)).setVisibility(View.VISIBLE);
                        // The adapter's list field is replaced with the filtered list, and
                        // notifyDataSetChanged redraws every row. fragment.subTopics itself is not
                        // changed, so the next edit still filters the full set.
                        fragment.subTopicAdapter.subtopics = ret_data;
                        fragment.subTopicAdapter.notifyDataSetChanged();
                    } else {
                        ((RecyclerView)fragment.findViewCached(R.id.rvTopicDetails)).setVisibility(View.INVISIBLE);
                        // Empty result: the list becomes INVISIBLE, keeping its layout space, and
                        // the empty text and image appear. The adapter is not updated, so its
                        // previous rows stay behind the hidden list and show again once a later
                        // edit matches something.
                        View viewModel = fragment.findViewCached(R.id.tv_Empty);
                        TextView targetView_2 = (TextView)viewModel;
                        if (targetView_2 != null) {
                            targetView_2.setVisibility(View.VISIBLE);
                        }

                        viewModel = fragment.findViewCached(R.id.iv_no_data);
                        ImageView targetView = (ImageView)viewModel;
                        if (targetView != null) {
                            targetView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Source list null or empty, for example before the first page arrives or when
                    // no loaded item is flagged important. The empty text and image are shown, but
                    // the RecyclerView's visibility is left as it was.
                    View viewModel = fragment.findViewCached(R.id.tv_Empty);
                    TextView targetView_2 = (TextView)viewModel;
                    if (targetView_2 != null) {
                        targetView_2.setVisibility(View.VISIBLE);
                    }

                    viewModel = fragment.findViewCached(R.id.iv_no_data);
                    ImageView targetView = (ImageView)viewModel;
                    if (targetView != null) {
                        targetView.setVisibility(View.VISIBLE);
                    }
                }
            }
            else if (Objects.equals(((TopicDetailsFragment) fragment).cLevel, "4"))
            {
                // Same steps as the sub-topic branch, run over fragment.entities and
                // entityAdapter.
                TopicDetailsFragment fragment = ((TopicDetailsFragment) this.fragment);
                String charStr = editable.toString();
                ArrayList ret_data = new ArrayList();
                List srcList = fragment.entities;
                boolean isNullOrEmpty = false;
                if (srcList != null && !srcList.isEmpty()) {
                    isNullOrEmpty = false;
                } else {
                    isNullOrEmpty = true;
                }
                if (isNullOrEmpty != true) {
                    List entityList = fragment.entities;
                    Iterator iterator = entityList.iterator();

                    while(iterator.hasNext()) {
                        // fragment.entities is filled only by onEntitiesLoaded, so every element
                        // has this type.
                        SolladorEntityResponce data = (SolladorEntityResponce)iterator.next();
                        String content = data.getSource().getContent();
                        if (content == null) {
                            content = null;
                        } else {
                            Locale rootLocal = Locale.ROOT;
                            content = CommonUtils.toLowerCaseChecked(rootLocal, "ROOT", content, rootLocal,
                                    "this as java.lang.String).toLowerCase(locale)");
                        }

                        if (CommonUtils.regionMatchesLowerCase(Locale.ROOT, "ROOT",
                                charStr, Locale.ROOT,
                                "this as java.lang.String).toLowerCase(locale)", content, false, 2)) {
                            ret_data.add(data);
                        }
                    }

                    if (ret_data.isEmpty() != true) {
                        View v = fragment.findViewCached(R.id.tv_Empty);
                        TextView targetView_2 = (TextView)v;
                        if (targetView_2 != null) {
                            targetView_2.setVisibility(View.GONE);
                        }

                        v = fragment.findViewCached(R.id.iv_no_data);
                        ImageView targetView = (ImageView)v;
                        if (targetView != null) {
                            targetView.setVisibility(View.GONE);
                        }

                        ((RecyclerView)fragment.findViewCached(R.id.rvTopicDetails)).setVisibility(View.VISIBLE);
                        // entityAdapter's list field is also named subtopics, but here it receives
                        // the filtered entities.
                        fragment.entityAdapter.subtopics = ret_data;
                        fragment.entityAdapter.notifyDataSetChanged();
                    } else {
                        ((RecyclerView)fragment.findViewCached(R.id.rvTopicDetails)).setVisibility(View.INVISIBLE);
                        View v = fragment.findViewCached(R.id.tv_Empty);
                        TextView targetView_2 = (TextView)v;
                        if (targetView_2 != null) {
                            targetView_2.setVisibility(View.VISIBLE);
                        }

                        v = fragment.findViewCached(R.id.iv_no_data);
                        ImageView targetView = (ImageView)v;
                        if (targetView != null) {
                            targetView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // With no entities loaded, the empty state is shown and the list's visibility
                    // is left unchanged, as in the sub-topic branch.
                    View v = fragment.findViewCached(R.id.tv_Empty);
                    TextView targetView_2 = (TextView)v;
                    if (targetView_2 != null) {
                        targetView_2.setVisibility(View.VISIBLE);
                    }

                    v = fragment.findViewCached(R.id.iv_no_data);
                    ImageView targetView = (ImageView)v;
                    if (targetView != null) {
                        targetView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // Any other level lands here, including a null cLevel, because Objects.equals returns
            // false for null instead of throwing.
            TopicDetailsFragment fragment = ((TopicDetailsFragment) this.fragment);
            String charStr = editable.toString();
            ArrayList ret_data = new ArrayList();
            List srcList = fragment.units;
            boolean isNullOrEmpty = false;
            if (srcList != null && !srcList.isEmpty()) {
                isNullOrEmpty = false;
            } else {
                isNullOrEmpty = true;
            }
            if (isNullOrEmpty != true) {
                List unitList = fragment.units;
                Iterator iterator = unitList.iterator();

                while(iterator.hasNext()) {
                    // fragment.units is filled only by showUnits, so the cast holds for each
                    // element.
                    BaashaUnitResponse data = (BaashaUnitResponse)iterator.next();
                    String content = data.getSource().getContent();
                    if (content == null) {
                        content = null;
                    } else {
                        Locale rootLocal = Locale.ROOT;
                        content = CommonUtils.toLowerCaseChecked(rootLocal, "ROOT", content, rootLocal, "this as java.lang.String).toLowerCase(locale)");
                    }

                    // The same match as the other two branches, applied to each unit's source
                    // content.
                    if (CommonUtils.regionMatchesLowerCase(Locale.ROOT, "ROOT", charStr, Locale.ROOT, "this as java.lang.String).toLowerCase(locale)", content, false, 2)) {
                        ret_data.add(data);
                    }
                }

                if (ret_data.isEmpty() != true) {
                    View v = fragment.findViewCached(R.id.tv_Empty);
                    TextView targetView_2 = (TextView)v;
                    if (targetView_2 != null) {
                        targetView_2.setVisibility(View.GONE);
                    }

                    v = fragment.findViewCached(R.id.iv_no_data);
                    ImageView targetView = (ImageView)v;
                    if (targetView != null) {
                        targetView.setVisibility(View.GONE);
                    }

                    ((RecyclerView)fragment.findViewCached(R.id.rvTopicDetails)).setVisibility(View.VISIBLE);
                    // The unit adapter's units field takes the filtered list, and the fragment's
                    // units list keeps every loaded unit.
                    fragment.unitAdapter.units = ret_data;
                    fragment.unitAdapter.notifyDataSetChanged();
                } else {
                    ((RecyclerView)fragment.findViewCached(R.id.rvTopicDetails)).setVisibility(View.INVISIBLE);
                    View v = fragment.findViewCached(R.id.tv_Empty);
                    TextView targetView_2 = (TextView)v;
                    if (targetView_2 != null) {
                        targetView_2.setVisibility(View.VISIBLE);
                    }

                    v = fragment.findViewCached(R.id.iv_no_data);
                    ImageView targetView = (ImageView)v;
                    if (targetView != null) {
                        targetView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Same empty-state handling as the other branches when no units are loaded.
                View v = fragment.findViewCached(R.id.tv_Empty);
                TextView targetView_2 = (TextView)v;
                if (targetView_2 != null) {
                    targetView_2.setVisibility(View.VISIBLE);
                }

                v = fragment.findViewCached(R.id.iv_no_data);
                ImageView targetView = (ImageView)v;
                if (targetView != null) {
                    targetView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
