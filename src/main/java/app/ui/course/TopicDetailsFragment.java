/*
 * Shows one list of important items for the stored content level: sub-topics for "2", entities for
 * "4" and units for anything else. onViewCreated reads the launch arguments, builds the presenters
 * and session settings, and requests page 1. It then wires the search watcher, layout manager,
 * animation and matching adapter onto a single RecyclerView. The presenter callbacks keep only
 * items whose studentImportant is "1", accumulate them across pages in the field lists and push
 * them to the adapter, while the scroll listener asks for the next page near the end. Item clicks
 * open a screen for the item's type, and view lookups go through a per-view cache.
 */
package app.ui.course;


import app.prefs2.ItemClickListener;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs2.DialogUtils;
import app.prefs2.SessionUtils;
import app.summary.presenter.DetailsView;
import app.summary.presenter.MediaDurationPresenter;
import app.summary.presenter.SummaryPresenter;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import subtopic.SubTopicContract;
import subtopic.SubTopicPresenter;
import subtopic.SubTopicView;
import app.ui.adapter.SubtopicAdapter.SubTopicAdapter;
import app.ui.adapter.SubtopicAdapter3;
import app.ui.adapter.UnitAdapter;

import com.sollador.cloud.responsemodel.BaashaUnitResponse;
import com.sollador.cloud.responsemodel.SolladorAppSubTopicResponse;
import com.sollador.cloud.responsemodel.SolladorStudentNotes;
import com.sollador.cloud.responsemodel.SolladorTopicResponse;
import com.sollador.cloud.responsemodel.entity.SolladorEntityResponce;
import com.sollador.enterprise.ui.activity.SolladorUnitDescriptionActivity;
import com.sollador.enterprise.ui.activity.exploreyourself.SolladorEntityListActivity;
import com.sollador.solartech.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@SuppressWarnings("all")
public final class TopicDetailsFragment extends BaseFragment
        implements SubTopicView, DetailsView, ItemClickListener {

    /**
     * The request id comes from a different argument per level: topic's base id for sub-topics,
     * unit's for entities and subTopic's for units. Each field is null when the arguments lack it,
     * and the request then carries a null id.
     */
    public SolladorTopicResponse topic;
    public SolladorAppSubTopicResponse subTopic;
    /**
     * unitPresenter, a SummaryPresenter, serves both entities and units; subTopicPresenter serves
     * sub-topics only.
     */
    public MediaDurationPresenter unitPresenter;
    public SubTopicContract subTopicPresenter;
    /**
     * These three lists hold only the items flagged as important from the pages received so far. The
     * search watcher filters these lists, not the adapters' current contents.
     */
    public List<SolladorAppSubTopicResponse> subTopics;
    /**
     * Filled by onEntitiesLoaded; the search watcher's level "4" branch filters it.
     */
    public List<SolladorEntityResponce>     entities;
    /**
     * Filled by showUnits; the watcher filters it for every level other than "2" and "4".
     */
    public List<BaashaUnitResponse>     units;

    // Pagination / RV
    public int             currentPage = 1;
    /**
     * currentPage is the last page a callback applied, starting at 1, and totalPages is the total
     * reported with it. totalPages stays 0 until a page arrives, so the scroll listener requests
     * nothing before then.
     */
    public int             totalPages;
    public LinearLayoutManager layoutManager;
    public LayoutAnimationController layoutAnimation;
    /**
     * All three adapters exist from construction, but onViewCreated attaches only the one matching
     * cLevel.
     */
    public SubTopicAdapter subTopicAdapter = new SubTopicAdapter();
    public SubtopicAdapter3 entityAdapter = new SubtopicAdapter3();
    /**
     * Read once in onViewCreated, only for the content level.
     */
    public SessionSettings dataSource;
    public UnitAdapter unitAdapter = new UnitAdapter();
    /**
     * All three levels load the same fall-down layout animation.
     */
    public int animResId;

    // Modes & IDs
    public String topicBaseId;
    public String subTopicBaseId;
    /**
     * Comes from the session settings, not the arguments. loadPage, onViewCreated and the search
     * watcher all branch on it, so it must be set before the first loadPage call.
     */
    public String cLevel;
    public String mode;
    public String topicCompleted;
    public BaashaUnitResponse unit;

    // On-screen listener for pagination
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Runs on every scroll step. It asks for the next page only while scrolling down (dy > 0)
        // and only when the visible window reaches one item before the last, or beyond.
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Positions come from layoutManager, which onViewCreated sets for every level before
            // attaching this listener.
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();

            if (dy <= 0) {
                //  checking if user scroll up this code will not be executed
            } else {
                //When sum of firstVisibleItem and Visible item is equal to
                //totalItem it means it has reached end of content
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount - 1) {
                    //  checking whether total pages are more or less
                    if (totalPages > currentPage) {
                        // Example: with 10 items, 4 visible and the first at index 5, 4 + 5 = 9 ≥
                        // 10 − 1, so page currentPage + 1 is requested. currentPage changes only
                        // when a callback arrives, so later scroll steps before that ask for the
                        // same page again.
                        loadPage(currentPage + 1);
                    }
                }
            }
        }
    };

    @Override
    public void onDestroyView() {

        // viewCache holds Views from the destroyed hierarchy. Clearing it makes findViewCached
        // look them up again in the next view instead of returning stale ones.
        super.onDestroyView();
        // Drop cached view lookups
        viewCache.clear();
    }

    @Override
    public void showUnitsMessage(@NonNull String msg) {
        // Puts the presenter's message into the empty-state text and shows the image; the text
        // view's own visibility is not changed here.
        View view = findViewCached(R.id.tv_Empty);
        ((TextView) view).setText(msg);
        View viewImage = findViewCached(R.id.iv_no_data);
        ImageView img = (ImageView) viewImage;
        if (img != null) {
            img.setVisibility(View.VISIBLE);
        }
        // Called after the message is set, just as each list callback calls onFinished first.
        this.onFinished();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The ids looked up by this fragment and the watcher (tvSearchBox, rvTopicDetails,
        // tv_Empty, iv_no_data) are expected in this layout.
        return inflater.inflate(R.layout.fragment_favourites_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each argument is read with its own getArguments call; a missing bundle leaves all seven
        // fields null.
        Bundle bundle1 = this.getArguments();
        mode = bundle1 == null ? null : bundle1.getString("MODE");
        Bundle bundle2 = this.getArguments();
        subTopicBaseId = bundle2 == null ? null : bundle2.getString("SUBTOPIC_BASE_ID");
        Bundle bundle3 = this.getArguments();
        topicBaseId = bundle3 == null ? null : bundle3.getString("TOPIC_BASE_ID");
        Bundle bundle4 = this.getArguments();
        topicCompleted = bundle4 == null ? null : bundle4.getString("TOPIC_COMPLETED");
        Bundle bundle5 = this.getArguments();
        unit = bundle5 == null ? null : (BaashaUnitResponse) bundle5.getParcelable("UNIT");
        Bundle bundle6 = this.getArguments();
        topic = bundle6 == null ? null : (SolladorTopicResponse) bundle6.getParcelable("solladorTopicResponse");
        Bundle bundle7 = this.getArguments();
        subTopic = bundle7 != null ? (SolladorAppSubTopicResponse) bundle7.getParcelable("solladorSubTopicResponse") : null;
        // The presenters are built before loadPage, which skips the request when the presenter it
        // needs is null.
        unitPresenter = new SummaryPresenter(getActivity());
        subTopicPresenter = new SubTopicPresenter(getActivity());
        dataSource = new SessionSettingsImpl(getActivity());
        // The level must be known before loadPage, which picks the presenter call by it.
        cLevel = dataSource.getContentLevel();

        // The first request goes out before the adapter and scroll listener are attached. The
        // callbacks write into the adapter objects, which already exist.
        loadPage(currentPage);

        // The watcher reads cLevel and the field lists at each edit, so registering it here, with
        // cLevel set, is enough.
        EditText searchEditText = (EditText) findViewCached(R.id.tvSearchBox);
        searchEditText.addTextChangedListener(new SearchTextWatcher3(this));

        if (Objects.equals(cLevel, "2")) {
            animResId = R.anim.layout_animation_fall_down;
            layoutAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), animResId);
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            ((RecyclerView) findViewCached(R.id.rvTopicDetails))
                    .setLayoutManager(layoutManager);
            ((RecyclerView) findViewCached(R.id.rvTopicDetails))
                    .setLayoutAnimation(layoutAnimation);
            // The adapter reports row clicks to onItemClick through this listener.
            subTopicAdapter.listener = this;
            RecyclerView rv = (RecyclerView) findViewCached(R.id.rvTopicDetails);
            if (rv != null) {
                rv.setAdapter(subTopicAdapter);
            }
        } else if (Objects.equals(cLevel, "4")) {
            animResId = R.anim.layout_animation_fall_down;
            layoutAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), animResId);
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            ((RecyclerView) findViewCached(R.id.rvTopicDetails))
                    .setLayoutManager(layoutManager);
            ((RecyclerView) findViewCached(R.id.rvTopicDetails))
                    .setLayoutAnimation(layoutAnimation);
            // Entity rows report clicks to onItemClick as well.
            entityAdapter.listener = this;
            RecyclerView rv = (RecyclerView) findViewCached(R.id.rvTopicDetails);
            if (rv != null) {
                rv.setAdapter(entityAdapter);
            }
        } else {
            animResId = R.anim.layout_animation_fall_down;
            layoutAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), animResId);
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            ((RecyclerView) findViewCached(R.id.rvTopicDetails))
                    .setLayoutManager(layoutManager);
            ((RecyclerView) findViewCached(R.id.rvTopicDetails))
                    .setLayoutAnimation(layoutAnimation);
            // Unit rows use a setter for the listener, where the other two adapters take a field.
            unitAdapter.setListener(this);
            RecyclerView rv = (RecyclerView) findViewCached(R.id.rvTopicDetails);
            if (rv != null) {
                rv.setAdapter(unitAdapter);
            }
        }

        // attach pagination listener
        ((RecyclerView) findViewCached(R.id.rvTopicDetails)).addOnScrollListener(scrollListener);
    }

    // Requests the given page of the list that matches the content level
    public final void loadPage(int page) {
        // The argument order differs per call: loadSubTopics takes the id before the mode, while
        // loadEntities and loadUnits take the mode before the id.
        if (Objects.equals(cLevel, "2")) {
            if (subTopicPresenter != null) {
                SolladorTopicResponse topic = this.topic;
                subTopicPresenter.loadSubTopics(
                        this,
                        topic == null ? null : topic.getBaseId(),
                        mode,
                        page
                );
            }
        } else if (Objects.equals(cLevel, "4")) {
            if (unitPresenter != null) {
                String mode = this.mode;
                BaashaUnitResponse unit = this.unit;
                unitPresenter.loadEntities(
                        this,
                        mode,
                        unit == null ? null : unit.getBaseId(),
                        page
                );
            }
        } else {
            if (unitPresenter != null) {
                String mode = this.mode;
                SolladorAppSubTopicResponse subTopic = this.subTopic;
                unitPresenter.loadUnits(
                        this,
                        mode,
                        subTopic == null ? null : subTopic.getBaseId(),
                        page
                );
            }
        }
    }

    /**
     * No notes are requested here, so this callback does nothing.
     */
    @Override
    public void showStudentNotes(DetailsView view,
                              List<SolladorStudentNotes> notes,
                              int total,
                              int page) {
    }

    @Override
    public void showSubTopics(@NonNull List<SolladorAppSubTopicResponse> list, int total, int currentPage) {
        // onFinished runs before the repeat check, so it also runs when a page is dropped.
        this.onFinished();
        // A page that was already applied (asked for again by further scroll events) is not
        // appended twice.
        if (currentPage > 1 && currentPage <= this.currentPage) return;
        // Example: with pages 1 and 2 applied (currentPage 2), a repeat of page 2 is dropped, and
        // page 3 sets currentPage to 3 and appends its items. Page 1 always passes the check and
        // starts a new list.
        this.currentPage = currentPage;
        this.totalPages = total;
        // A fresh list on the first page; later pages are appended, so the adapter holds the
        // accumulated list.
        if (this.currentPage <= 1 || subTopics == null) subTopics = new ArrayList<>();
        // Only items whose getStudentImportant() equals "1" are kept, and a null flag counts as a
        // non-match. A page with no flagged items adds nothing but still advances currentPage.
        Iterator<SolladorAppSubTopicResponse> iterator = list.iterator();
        // 1. Implementation For Pagination
        if (this.currentPage > 1) {
            while (iterator.hasNext()) {
                SolladorAppSubTopicResponse subTopic = iterator.next();
                if (Objects.equals(subTopic.getStudentImportant(), "1")) {
                    List<SolladorAppSubTopicResponse> subTopics = this.subTopics;
                    if (subTopics != null) {
                        subTopics.add((SolladorAppSubTopicResponse) subTopic);
                    }
                }
            }
            subTopicAdapter.setSubtopics(subTopics);
        } else {
            while (iterator.hasNext()) {
                SolladorAppSubTopicResponse subTopic = iterator.next();
                if (Objects.equals(subTopic.getStudentImportant(), "1")) {
                    List<SolladorAppSubTopicResponse> subTopics = this.subTopics;
                    if (subTopics != null) {
                        subTopics.add((SolladorAppSubTopicResponse) subTopic);
                    }
                }
            }
            // Both branches filter the same way; only the first-page branch also sets the unit
            // adapter's listener.
            subTopicAdapter.setSubtopics(subTopics);
            unitAdapter.setListener(this);
        }
    }

    /**
     * Same paging, repeat check and importance filter as showSubTopics, applied to units and
     * unitAdapter.
     */
    @Override
    public void showUnits(@NonNull List<BaashaUnitResponse> list, int total, int currentPage) {

        this.onFinished();
        // A page that was already applied (asked for again by further scroll events) is not
        // appended twice.
        if (currentPage > 1 && currentPage <= this.currentPage) return;
        this.currentPage = currentPage;
        this.totalPages = total;
        // Page 1, or a first later page while units is still null, starts a new list; otherwise
        // items are appended.
        if (this.currentPage <= 1 || units == null) units = new ArrayList<>();
        Iterator<BaashaUnitResponse> iterator = list.iterator();
        // 1. Implementation For Pagination
        if (this.currentPage > 1) {
            while (iterator.hasNext()) {
                BaashaUnitResponse unit = iterator.next();
                if (Objects.equals(unit.getStudentImportant(), "1")) {
                    List<BaashaUnitResponse> units = this.units;
                    if (units != null) {
                        units.add((BaashaUnitResponse) unit);
                    }
                }
            }
            unitAdapter.setUnits(units);
        } else {
            while (iterator.hasNext()) {
                BaashaUnitResponse unit = iterator.next();
                if (Objects.equals(unit.getStudentImportant(), "1")) {
                    List<BaashaUnitResponse> units = this.units;
                    if (units != null) {
                        units.add((BaashaUnitResponse) unit);
                    }
                }
            }
            unitAdapter.setUnits(units);
            // The listener is set again on each first page, as it also is in onViewCreated.
            unitAdapter.setListener(this);
        }
    }

    /**
     * Here the page comes before the total, the reverse of showSubTopics and showUnits; position
     * is not read.
     */
    @Override
    public void onEntitiesLoaded(@NonNull List<SolladorEntityResponce> list, int position, int currentPage, int total) {
        this.onFinished();
        // A page that was already applied (asked for again by further scroll events) is not
        // appended twice.
        if (currentPage > 1 && currentPage <= this.currentPage) return;
        this.currentPage = currentPage;
        this.totalPages = total;
        // The same new-list rule as the other callbacks, applied to entities.
        if (this.currentPage <= 1 || entities == null) entities = new ArrayList<>();
        Iterator<SolladorEntityResponce> iterator = list.iterator();
        // 1. Implementation For Pagination
        if (this.currentPage > 1) {
            while (iterator.hasNext()) {
                SolladorEntityResponce entity = iterator.next();
                if (Objects.equals(entity.getStudentImportant(), "1")) {
                    List<SolladorEntityResponce> entities = this.entities;
                    if (entities != null) {
                        entities.add((SolladorEntityResponce) entity);
                    }
                }
            }
            entityAdapter.setSubtopics(entities);
        } else {
            while (iterator.hasNext()) {
                SolladorEntityResponce entity = iterator.next();
                if (Objects.equals(entity.getStudentImportant(), "1")) {
                    List<SolladorEntityResponce> entities = this.entities;
                    if (entities != null) {
                        entities.add((SolladorEntityResponce) entity);
                    }
                }
            }
            entityAdapter.setSubtopics(entities);
            // Only the first-page branch sets the entity adapter's listener.
            entityAdapter.listener = this;
        }
    }

    public void showToast(DetailsView view, String msg) {
        // DialogUtils is given the current activity, which is null when the fragment is detached.
        DialogUtils.showToast(getActivity(), msg);
    }

    /**
     * Shows the message and sets result code 1000 on the host activity without finishing it. The
     * result reaches the caller only when that activity later finishes.
     */
    public void showToastAndFinish(@NonNull DetailsView view, String msg) {
        DialogUtils.showToast(getActivity(), msg);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(1000);
        }
    }

    /**
     * Shows msg2, not msg, and sets result 1000 with an empty Intent.
     */
    public void showToastAndFinishWithIntent(@NonNull DetailsView view, String msg, String msg2) {
        DialogUtils.showToast(getActivity(), msg2);
        Activity activity = getActivity();
        if (activity != null) {
            Intent data = new Intent();
            activity.setResult(1000, data);
        }
    }

    /**
     * Plain messages, detailed messages and warnings from the presenter are ignored.
     */
    public void onMessage(DetailsView view, String msg) {
    }

    public void onMessageWithDetail(DetailsView view, String msg, String detail) {
    }

    public void onWarning(@NonNull DetailsView view, String msg) {
    }

    @Override
    public void onClick(View view) {
        // Click handling is left entirely to BaseFragment.
        super.onClick(view);
    }

    /**
     * Maps a view id to the View found in the current root view; findViewCached fills it and
     * onDestroyView empties it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Checks the cache first, then getView(). A miss is not cached, so a lookup with no root view
     * or an absent id returns null and is tried again on the next call.
     */
    public View findViewCached(int id) {
        View v = viewCache.get(id);
        if (v == null) {
            View root = getView();   // root view
            if (root != null) {
                v = root.findViewById(id);
                if (v != null) {
                    viewCache.put(id, v);
                }
            }
        }
        return v;
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        List<BaashaUnitResponse> unitList = this.units;
        if (unitList != null) {
            unitList.size();
        }
        // Units open with request code 1000 so a result can come back. Sub-topics and entities are
        // launched with no request code.
        if (item instanceof BaashaUnitResponse) {
            // A unit opens its description screen with the unit in UNIT, a null SUBTOPIC and
            // SUBTOPIC_COMPLETED "0", plus the ids and mode from the launch arguments.
            Intent intent = new Intent(getActivity(), SolladorUnitDescriptionActivity.class);
            intent.putExtra("UNIT", (Parcelable) item);
            intent.putExtra("SUBTOPIC", (Parcelable) null);
            intent.putExtra("SUBTOPIC_COMPLETED", "0");
            intent.putExtra("SUBTOPIC_BASE_ID", subTopicBaseId);
            intent.putExtra("TOPIC_BASE_ID", topicBaseId);
            intent.putExtra("MODE", mode);
            intent.putExtra("TOPIC_COMPLETED", topicCompleted);
            intent.putExtra("INTENT_TO", "1");
            startActivityForResult(intent, 1000);
        } else if (item instanceof SolladorAppSubTopicResponse) {
            // A sub-topic opens the same activity as units, but with its own base id in
            // SUBTOPIC_BASE_ID and the content level in CLEVEL.
            Intent intent2 = new Intent(getActivity(), SolladorUnitDescriptionActivity.class);
            intent2.putExtra("SUBTOPIC", (Parcelable) item);

            SolladorAppSubTopicResponse subTopicItem = (SolladorAppSubTopicResponse) item;
            intent2.putExtra("SUBTOPIC_BASE_ID", subTopicItem.getBaseId());
            intent2.putExtra("TOPIC_BASE_ID", topicBaseId);
            intent2.putExtra("MODE", mode);
            intent2.putExtra("CLEVEL", cLevel);
            intent2.putExtra("INTENT_TO", "1");
            startActivity(intent2);
        } else if (item instanceof SolladorEntityResponce) {
            // An entity opens the entity list screen with only the entity, the topic id and the
            // mode.
            Intent intent3 = new Intent(getActivity(), SolladorEntityListActivity.class);
            intent3.putExtra("ENTITY", (Parcelable) item);
            intent3.putExtra("TOPIC_BASE_ID", topicBaseId);
            intent3.putExtra("MODE", mode);
            intent3.putExtra("INTENT_TO", "1");
            startActivity(intent3);
        }
    }

    @Override
    public void showProgress(String message) {
        // The progress message is passed on to onSuccess.
        onSuccess(message);
    }

    // This list asks the presenter for no notes, favourites or summaries: their answers are not expected.
    @Override
    public void showNoStudentNotes(DetailsView view, String message) {
    }

    @Override
    public void onSummaryUpdated(DetailsView view, String id, String message) {
    }

    @Override
    public void onSummaryUpdateFailed(DetailsView view, String message) {
    }

    @Override
    public void onSummarySubmitted(DetailsView view, String id, String message) {
    }

    @Override
    public void onSummarySubmitFailed(DetailsView view, String message) {
    }

    @Override
    public void onFavouriteRemoved(DetailsView view, String message) {
    }
}
