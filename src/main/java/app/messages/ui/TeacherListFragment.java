/*
 * Lists a student's subjects with their teachers and opens the messaging screen for the chosen
 * one. onViewCreated shows the subjects passed in the "MODE" argument through a SubjectAdapter3
 * that reports taps back to this fragment, or shows the empty view when that list is empty.
 * showStudentDetails, the student-list callback, turns the first student's subjects into
 * TeacherDataUnderStudent rows for teachersAdapter. findCachedView memoizes view lookups in
 * viewCache, which onDestroyView clears. onItemClick starts MessagingDetailActivity with a
 * TeacherDataUnderStudent parcelable for the tapped row.
 */
package app.messages.ui;


import app.prefs2.ItemClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.enterprise.ui.activity.message.MessagingDetailActivity;
import com.sollador.solartech.R;
import com.lanmenex.model.SolladorStudentDetails;
import com.lanmenex.model.SolladorSubjects;

import app.model.data.TeacherDataUnderStudent;
import app.prefs2.DialogUtils;
import app.prefs2.SessionUtils;
import app.session.SessionSettingsImpl;
import app.student.presenter.StudentContract;
import app.student.presenter.StudentPresenter;
import app.ui.adapter.SubjectAdapter3;
import app.ui.adapter.TeacherListAdapter;
import app.ui.course.BaseFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class TeacherListFragment extends BaseFragment implements StudentContract.StudentListView, ItemClickListener {

    /**
     * Holds the first student's subjects from the last non-empty showStudentDetails call.
     */
    public List<SolladorSubjects> subjects;
    public TeacherListAdapter teachersAdapter = new TeacherListAdapter();
    /**
     * Maps a view id to the view found for it, and is valid only for the current view hierarchy.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public int layoutAnimationRes;
    public LayoutAnimationController layoutAnimation;
    public LinearLayoutManager layoutManager;
    /**
     * Subjects passed in the MODE argument; they decide what onViewCreated shows.
     */
    public ArrayList<SolladorSubjects> modes;


    /**
     * Returns the adapter, or throws UninitializedPropertyAccessException if it is read before
     * onViewCreated assigns it; the throw null line is never reached, since the call above always
     * throws.
     */
    public final SubjectAdapter3 getTeacherDetailsAdapter() {
        SubjectAdapter3 subjectAdapter3 = this.teacherDetailsAdapter;
        if (subjectAdapter3 != null)
            return subjectAdapter3;
        else Intrinsics.throwUninitializedPropertyAccessException("teacherDetailsAdapter");
        throw null;
    }

    public SubjectAdapter3 teacherDetailsAdapter;

    /**
     * Checks viewCache first; on a miss it searches the current root view and caches only non-null
     * results, so an id absent from the layout is searched again on every call. Returns null while
     * no view exists.
     */
    public View findCachedView(int id) {
        View view;
        View view2 = this.viewCache.get(Integer.valueOf(id));
        if (view2 == null) {
            View view3 = getView();
            if (view3 != null) {
                view = view3.findViewById(id);
            } else {
                view = null;
            }
            if (view != null) {
                this.viewCache.put(Integer.valueOf(id), view);
            }
            view2 = view;
        }
        return view2;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy so the next onViewCreated finds fresh ones
        // instead of stale cached views.
        viewCache.clear();
    }


    @Override
    public void showEmptyState(@NonNull String str) {
        // Only null-checks the message and leaves the screen unchanged.
        Intrinsics.checkNotNullParameter(str, "error");
    }

    @Override
    public void showStudentDetails(@NonNull List<SolladorStudentDetails> list) {
        Intrinsics.checkNotNullParameter(list, "details");
        // Called before the branch, so it runs for empty results too.
        onFinished();
        if (!list.isEmpty()) {
            // Only the first student in the list is used; any others are ignored.
            this.subjects = list.get(0).getSubjects();
            ArrayList<TeacherDataUnderStudent> arrayList = new ArrayList<>();
            List<SolladorSubjects> list2 = this.subjects;
            // The first student's subjects must not be null, otherwise Intrinsics.checkNotNull fails before the loop
            // runs.
            Intrinsics.checkNotNull(list2);
            for (SolladorSubjects solladorSubjects : list2) {
                // Each subject becomes one row of teacher id, teacher name and mode name, keeping
                // list order.
                arrayList.add(new TeacherDataUnderStudent(solladorSubjects.getTeacherId(), solladorSubjects.getTeacherName(), solladorSubjects.getModeName()));
            }
            TeacherListAdapter teacherListAdapter = this.teachersAdapter;
            // The row list is replaced wholesale and the adapter redraws everything.
            teacherListAdapter.teacherList = arrayList;
            teacherListAdapter.notifyDataSetChanged();
            // Each lookup can return null when the view is missing, so each visibility change is
            // guarded.
            View teachersList = findCachedView(R.id.rvTeachersList);
            if (teachersList != null) {
                teachersList.setVisibility(View.VISIBLE);
            }
            View emptyView = findCachedView(R.id.tvEmpty);
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            // An empty result reverses the visibility: the empty text is shown and the list
            // hidden.
            View emptyView = findCachedView(R.id.tvEmpty);
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            View teachersList = findCachedView(R.id.rvTeachersList);
            if (teachersList != null) {
                teachersList.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_messaging, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Without arguments modes is null, and the Intrinsics.checkNotNull check below then fails, so a MODE list is
        // required.
        modes = getArguments() == null ? null : getArguments().getParcelableArrayList("MODE");
        new StudentPresenter(getActivity());
        Intrinsics.checkNotNullParameter(new SessionSettingsImpl(getActivity()), "<set-?>");

        // Assigned before any getTeacherDetailsAdapter call below, which would otherwise throw.
        SubjectAdapter3 subjectAdapter3 = new SubjectAdapter3();
        Intrinsics.checkNotNullParameter(subjectAdapter3, "<set-?>");
        this.teacherDetailsAdapter = subjectAdapter3;
        this.layoutAnimationRes = R.anim.layout_animation_fall_down;
        this.layoutAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), this.layoutAnimationRes);
        // Orientation 1 is vertical, not reversed.
        this.layoutManager = new LinearLayoutManager(getActivity(), 1, false);
        // The layout manager, animation, disabled nested scrolling and adapter all go to the same
        // list through cached lookups, and each step is skipped if the view is absent.
        RecyclerView rvTeachersList = (RecyclerView) findCachedView(R.id.rvTeachersList);
        if (rvTeachersList != null) {
            rvTeachersList.setLayoutManager(this.layoutManager);
        }
        RecyclerView rvTeachersList2 = (RecyclerView) findCachedView(R.id.rvTeachersList);
        if (rvTeachersList2 != null) {
            rvTeachersList2.setLayoutAnimation(this.layoutAnimation);
        }
        RecyclerView rvTeachersList3 = (RecyclerView) findCachedView(R.id.rvTeachersList);
        if (rvTeachersList3 != null) {
            rvTeachersList3.setNestedScrollingEnabled(false);
        }
        RecyclerView rvTeachersList4 = (RecyclerView) findCachedView(R.id.rvTeachersList);
        if (rvTeachersList4 != null) {
            rvTeachersList4.setAdapter(getTeacherDetailsAdapter());
        }
        SubjectAdapter3 teacherDetailsAdapter = getTeacherDetailsAdapter();
        // Makes this fragment the adapter's item listener, so taps on subject rows reach
        // onItemClick.
        Intrinsics.checkNotNullParameter(this, "listners");
        teacherDetailsAdapter.listener = this;
        ((ImageView) findCachedView(R.id.ivBack)).setOnClickListener(this);
        applyStatusBarColor(R.color.colorPrimary);
        Collection collection = this.modes;
        // A non-null but empty list yields false and falls through to the empty state below.
        Boolean valueOf = collection != null ? Boolean.valueOf(!collection.isEmpty()) : null;
        Intrinsics.checkNotNull(valueOf);
        if (valueOf.booleanValue()) {
            SubjectAdapter3 teacherDetailsAdapter2 = getTeacherDetailsAdapter();
            // The adapter keeps the same list object as modes, not a copy.
            teacherDetailsAdapter2.subjects = this.modes;
            teacherDetailsAdapter2.notifyDataSetChanged();
            View teachersList = findCachedView(R.id.rvTeachersList);
            if (teachersList != null) {
                teachersList.setVisibility(View.VISIBLE);
            }
            View emptyView = findCachedView(R.id.tvEmpty);
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            // Returns early so the empty-state code below runs only for an empty list.
            return;
        }
        View emptyView = findCachedView(R.id.tvEmpty);
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        View teachersList = findCachedView(R.id.rvTeachersList);
        if (teachersList != null) {
            teachersList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(@Nullable View view) {
        super.onClick(view);
        // Compares the clicked view with the cached back button; any other view is ignored once
        // the base class has handled it.
        if (Intrinsics.areEqual(view, (ImageView) findCachedView(R.id.ivBack))) {
            ComponentActivity activity = getActivity();
            // getActivity can be null once the fragment is detached, hence the check.
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    @Override
    public void onItemClick(@Nullable View view, @NonNull Object obj, int position) {
        if (obj instanceof TeacherDataUnderStudent) {
            Intent intent = new Intent(getActivity(), MessagingDetailActivity.class);
            // The key names an id but carries the whole parcelable row, so the detail screen must
            // read it as a Parcelable.
            intent.putExtra("INTENT_SELECTED_TEACHER_ID", (Parcelable) obj);
            TeacherListFragment.this.startActivity(intent);
        } else if (obj instanceof SolladorSubjects) {
            SolladorSubjects subjects = (SolladorSubjects) obj;
            String teacherName = subjects.getTeacherName();
            TeacherDataUnderStudent teacherDataUnderStudent = new TeacherDataUnderStudent(subjects.getTeacherId(), teacherName, subjects.getModeName());
            if ((teacherName != null)) {
                Intent intent = new Intent(getActivity(), MessagingDetailActivity.class);
                intent.putExtra("INTENT_SELECTED_TEACHER_ID", teacherDataUnderStudent);
                TeacherListFragment.this.startActivity(intent);
            } else {
                DialogUtils.showToast(getActivity(), getString(R.string.teacher_not_available));
            }
        }

    }

}
