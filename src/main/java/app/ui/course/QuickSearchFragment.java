/*
 * Shows a list of courses passed in through the fragment arguments and lets the user open one.
 * onViewCreated reads the list from the bundle, wires the back, notification and search views, and
 * hands the list to an adapter on a vertical RecyclerView whose item clicks come back to
 * onItemClick. onClick sends button taps either to the host's back press or to the notification
 * screen. onItemClick stores the chosen course's subscription state and id in session settings
 * before opening course details.
 */
package app.ui.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.SolladorAppGetClassName;
import com.sollador.enterprise.ui.activity.CourseDetailsActivity;
import com.sollador.enterprise.ui.activity.NotificationActivity;
import com.sollador.enterprise.ui.customui.LmsLinearLayout;
import com.sollador.solartech.R;

import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.ui.adapter.QuickSearchAdapter;
import app.prefs2.ItemClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class QuickSearchFragment extends BaseFragment implements ItemClickListener {

    /**
     * Null when the fragment has no arguments or the bundle lacks the course key; it is read again
     * each time the view is created.
     */
    public ArrayList<SolladorAppGetClassName> courses;
    public QuickSearchAdapter searchAdapter;
    public SessionSettings prefs;
    public LinearLayoutManager layoutManager;
    /**
     * Holds views found under the current root, keyed by resource id; it is cleared in
     * onDestroyView so a recreated view never gets stale references.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    /**
     * Returns the cached view for id, otherwise searches the fragment's root and caches a hit; it
     * returns null before the root exists or when the id is absent, and misses are not cached, so
     * a later call searches again.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quick_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.courses = getArguments() == null ? null : getArguments().getParcelableArrayList("BUNDLE_COURSE_NAME");
        searchAdapter = new QuickSearchAdapter();

        prefs = new SessionSettingsImpl(getContext());

        // Both the back arrow and the notification layout report to this fragment's onClick, which
        // tells them apart by id.
        LinearLayout back = (LmsLinearLayout) findCachedView(R.id.ivBackArrowSearch);
        if (back != null) {
            back.setOnClickListener(this);
        }

        LinearLayout ll_Notification = (LinearLayout) findCachedView(R.id.ll_Notify);
        if (ll_Notification != null) {
            ll_Notification.setOnClickListener(this);
        }

        EditText search = (EditText) findCachedView(R.id.et_search);
        if (search != null) {
            search.addTextChangedListener(new SearchTextWatcher2(this));
        }

        getActivity();
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in normal rather
        // than reversed order.
        layoutManager = new LinearLayoutManager(getActivity(), 1, false);
        ((RecyclerView) findCachedView(R.id.rvSearchDetails)).setLayoutManager(layoutManager);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rvSearchDetails);
        if (recyclerView != null) {
            recyclerView.setAdapter(searchAdapter);
        }

        if (searchAdapter != null) {
            searchAdapter.listener = this;
        }

        boolean hasCourses = true;
        // An absent list and an empty list are handled alike: both skip the adapter and show the
        // error toast.
        if (!(courses != null && !courses.isEmpty())) {
            hasCourses = false;
        }
        if (hasCourses) {
            QuickSearchAdapter quickSearchAdapter = searchAdapter;
            if (quickSearchAdapter != null) {
                quickSearchAdapter.setClasses(courses);
            }
        } else {
            Toast.makeText(getContext(), "error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        Integer viewId = view == null ? null : Integer.valueOf(view.getId());
        //calling backpress func
        if (viewId == null || viewId.intValue() != R.id.ll_Notify) {
            if (viewId == null || viewId.intValue() != R.id.ivBackArrowSearch) {
                if (viewId == null || viewId.intValue() != R.id.clPackageItem) {
                    return;
                }
            }
            ComponentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.onBackPressed();
            return;
        }
        //calling notifications
        startActivity(new Intent(getActivity(), NotificationActivity.class));
    }

    @Override
    public void onItemClick(View view, Object obj, int position) {
        if (obj instanceof SolladorAppGetClassName) {
            SolladorAppGetClassName className = (SolladorAppGetClassName) obj;
            // A flag of "1" stores that same string as the subscribed class id, and any other
            // value, null included, stores "0", so this method only ever writes "1" or "0".
            if ("1".equals(className.getSubscriptionFlag())) {
                SessionSettings sessionSettings = prefs;
                if (sessionSettings != null) {
                    sessionSettings.setSubscribedClassId(className.getSubscriptionFlag());
                }
            } else {
                SessionSettings sessionSettings = prefs;
                if (sessionSettings != null) {
                    sessionSettings.setSubscribedClassId("0");
                }
            }
            prefs.setSelectedStudentClassName(className.getContentAppId());
            Intent intent = new Intent(this.getActivity(), CourseDetailsActivity.class);
            // The clicked course itself travels to CourseDetailsActivity as a Parcelable extra
            // under COURSE_DETAILS.
            intent.putExtra("COURSE_DETAILS", (Parcelable) obj);
            this.startActivity(intent);
            Activity activity = this.getActivity();
            if (activity != null) {
                // The transition override comes right after startActivity so it applies to opening
                // the details screen; it is skipped when the fragment has no activity.
                activity.overridePendingTransition(R.anim.enter_from_left, R.anim.item_stay);
            }
        }
    }
}
