/*
 * Places a SubTopicFragment for the subtopic in contentFrame and fills the drawer with the
 * subtopic's units, which a SummaryPresenter fetches page by page and SubtopicAdapter shows. Page
 * 1 is requested at the end of onCreate. showUnits stores the page counters and either appends to
 * or restarts the units list, and the scroll listener asks for the next page once the last row
 * shows, pages remain and loading is clear. A tapped unit gets completion flags worked out from
 * its place in the list and the page counters before the next screen starts.
 */
package com.sollador.enterprise.ui.activity.exploreyourself;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.sollador.cloud.responsemodel.BaashaUnitResponse;
import com.sollador.cloud.responsemodel.SolladorAppSubTopicResponse;
import com.sollador.cloud.responsemodel.SolladorStudentNotes;
import com.sollador.cloud.responsemodel.entity.SolladorEntityResponce;
import com.sollador.enterprise.ui.activity.SolladorUnitDescriptionActivity;
import com.sollador.solartech.R;

import app.prefs2.ItemClickListener;
import app.prefs2.SessionUtils;
import app.summary.presenter.DetailsView;
import app.summary.presenter.MediaDurationPresenter;
import app.summary.presenter.SummaryPresenter;
import app.ui.adapter.SubtopicAdapter;
import app.ui.common.BaseActivity;
import app.ui.search.watcher.UnitSearchWatcher;
import app.ui.unitdetails.SubTopicFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A subtopic (SUBTOPIC) of the explore tree: SubTopicFragment shows it, and a searchable drawer
 * lists its units page by page. A unit opens at content level "4" as its entities
 * (SolladorEntityListActivity), at any other level as its own page (SolladorUnitDescriptionActivity).
 */
public final class SolladorUnitListActivity extends BaseActivity implements DetailsView, ItemClickListener {

    /**
     * Every unit loaded so far, in page order; null until the first page arrives. onItemClick
     * looks a unit up here to tell whether it is the subtopic's last.
     */
    public List<BaashaUnitResponse> units;
    /**
     * The drawer header's empty text; showUnitsMessage shows it only while no units are loaded,
     * and every showUnits hides it, even for an empty page.
     */
    public TextView emptyView;
    public SubtopicAdapter adapter = new SubtopicAdapter();
    public DrawerLayout drawerLayout;
    public MediaDurationPresenter presenter;
    public SolladorAppSubTopicResponse subTopic;
    public String mode;
    public String cLevel;
    /**
     * The last page number reported to showUnits, 1 before any answer; together with totalPages it
     * gates the scroll request. Example: after page 2 of 3, a scroll to the end asks for page 3;
     * after page 3 of 3 it asks for nothing.
     */
    public int currentPage = 1;
    /**
     * Stays 0 until the first answer, so the check 0 > 1 fails and scrolling asks for nothing
     * before page 1 returns.
     */
    public int totalPages;
    /**
     * Set by loadPage and cleared by onFinished; while it is true, the scroll listener does not
     * ask for another page.
     */
    private boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_navigation_drawer_activity);
        subTopic = getIntent().getParcelableExtra("SUBTOPIC");
        mode = getIntent().getStringExtra("MODE");
        cLevel = getIntent().getStringExtra("CLEVEL");
        // Without a CLEVEL extra the theme's content level applies; this value decides which
        // screen a tapped unit opens.
        if (cLevel == null) {
            cLevel = themeConfig.getContentLevel();
        }
        ((TextView) findViewById(R.id.toolbarTitle)).setText(subTopic == null ? null : subTopic.getContent());
        drawerLayout = findViewById(R.id.drawer_layout);
        settingsIcon = findViewById(R.id.ivMenu1);
        settingsIcon.setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        View header = ((NavigationView) findViewById(R.id.nav_view)).getHeaderView(0);
        ((TextView) header.findViewById(R.id.tvHeadertitle)).setText(R.string.label_units);
        emptyView = header.findViewById(R.id.tvEmptyData);
        ((EditText) header.findViewById(R.id.tvSearchBox)).addTextChangedListener(new UnitSearchWatcher(this));
        RecyclerView drawerList = header.findViewById(R.id.rvDrawer);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        drawerList.setLayoutManager(layoutManager);
        adapter.setListener(this);
        drawerList.setAdapter(adapter);
        drawerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll (dy > 0) that shows the last row counts. Example: 20
                // rows, last visible position 19, totalPages 3, currentPage 1, not loading: page 2
                // is requested.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1
                        && totalPages > currentPage && !loading) {
                    loadPage(currentPage + 1);
                }
            }
        });

        Bundle arguments = new Bundle();
        arguments.putParcelable("solladorTopicResponse", subTopic);
        // Only these four string extras are passed on under their own keys; the subtopic goes in
        // under the topic key solladorTopicResponse.
        for (String key : new String[]{"TOPIC_COMPLETED", "SUBTOPIC_BASE_ID", "TOPIC_BASE_ID", "MODE"}) {
            arguments.putString(key, getIntent().getStringExtra(key));
        }
        SubTopicFragment fragment = new SubTopicFragment();
        fragment.setArguments(arguments);
        SessionUtils.showFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);

        // loadPage needs the presenter, so it is created before page 1 is requested.
        presenter = new SummaryPresenter(this);
        loadPage(1);
    }

    /**
     * Sets loading before asking; the flag is not checked here, so a direct call always sends a
     * request and only the scroll listener waits.
     */
    public void loadPage(int page) {
        loading = true;
        presenter.loadUnits(this, mode, getIntent().getStringExtra("SUBTOPIC_BASE_ID"), page);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.ivBack) {
            getOnBackPressedDispatcher().onBackPressed();
        } else if (view.getId() == R.id.ivMenu1) {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    @Override
    public void showUnits(List<BaashaUnitResponse> page, int totalPages, int currentPage) {
        this.totalPages = totalPages;
        this.currentPage = currentPage;
        // A page above 1 is appended when a list exists; page 1, or any page with nothing loaded
        // yet, starts the list over. Example: page 1 with 10 units, then page 2 with 10, gives 20,
        // and a later page 1 with 10 gives 10 again.
        if (currentPage > 1 && units != null) {
            units.addAll(page);
        } else {
            units = new ArrayList<>(page);
        }
        emptyView.setVisibility(View.GONE);
        // The adapter gets a copy, so later appends to units do not alter the list it was given.
        adapter.setUnits(new ArrayList<>(units));
    }

    @Override
    public void showUnitsMessage(String message) {
        // Clears loading first; the message then replaces the list only when nothing is loaded, so
        // a failed later page leaves the loaded units in place.
        onFinished();
        if (units == null || units.isEmpty()) {
            emptyView.setText(message);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress(String message) {
        onSuccess(message);
    }

    @Override
    public void onFinished() {
        super.onFinished();
        // Every answer or failure of a page request ends here, so a page that failed can be
        // requested again by the scroll listener.
        loading = false;
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // Only units open a screen; other items, and null, are ignored and the drawer stays open.
        if (!(item instanceof BaashaUnitResponse)) {
            return;
        }
        drawerLayout.closeDrawers();
        BaashaUnitResponse unit = (BaashaUnitResponse) item;
        boolean entities = Objects.equals(cLevel, "4");
        Intent intent = new Intent(this, entities ? SolladorEntityListActivity.class : SolladorUnitDescriptionActivity.class);
        // All of this screen's extras are copied first, so the completion and unit extras put
        // below override any same-named ones it got.
        intent.putExtras(getIntent());
        // The last unit of the subtopic completes it.
        String subTopicCompleted = units != null && currentPage >= totalPages
                && units.indexOf(unit) == units.size() - 1 ? "1" : "0";
        // Example: 3 pages, all loaded, 25 units: the unit at index 24 gets "1"; any unit while
        // currentPage is below totalPages gets "0".
        intent.putExtra("SUBTOPIC_COMPLETED", subTopicCompleted);
        // The last unit of the topic's last subtopic completes the topic.
        intent.putExtra("TOPIC_COMPLETED", "1".equals(getIntent().getStringExtra("TOPIC_COMPLETED")) ? subTopicCompleted : "0");
        // The entity list gets only the unit's base id; the unit page gets the whole unit as UNIT,
        // which SolladorUnitDescriptionActivity reads.
        if (entities) {
            intent.putExtra("UNIT_BASE_ID", unit.getBaseId());
            // The entity list treats its unit as completed, as it does its subtopic.
            intent.putExtra("UNIT_COMPLETED", "1");
        } else {
            intent.putExtra("UNIT", unit);
        }
        startActivity(intent);
    }

    // The units list asks the presenter for nothing else: those answers are not expected.
    @Override
    public void onEntitiesLoaded(List<SolladorEntityResponce> entities, int count, int currentPage, int totalPages) {
    }

    @Override
    public void showStudentNotes(DetailsView view, List<SolladorStudentNotes> notes, int totalPages, int currentPage) {
    }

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
