/*
 * Bottom sheet that lists the subjects passed in as arguments and records the one the user taps.
 * onViewCreated builds the adapter and the RecyclerView, shows an empty state when the list is
 * missing or empty, and registers itself as the adapter's item listener. onItemClick accepts only
 * subjects whose schState is "1". It keeps the choice in fields and writes its mode, mode name,
 * course code and content level into the session settings. Tapping an inactive subject only shows
 * a toast.
 */
package app.ui.dialog;


import app.prefs2.ItemClickListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.ui.adapter.SubjectItemAdapter;
import app.prefs2.DialogUtils;
import app.prefs2.SessionUtils;

import com.sollador.enterprise.ui.customui.LmsMaterialButton;
import com.sollador.solartech.R;
import com.lanmenex.model.SolladorSubjects;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SubjectSelectFragment extends BottomSheetDialogFragment implements ItemClickListener {
    /**
     * Session settings that receive the chosen subject's values; created in onViewCreated before
     * the adapter's listener is set.
     */
    public SessionSettings callback;
    public SubjectItemAdapter adapter;
    public LinearLayoutManager layoutManager;
    public List<SolladorSubjects> subjects;
    /**
     * Last accepted subject. It stays null until an active subject is tapped, and tapping an
     * inactive one keeps the previous choice.
     */
    public SolladorSubjects selectedSubject;
    public String modeName;
    public String mode;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns a cached view when there is one, otherwise calls findViewById on the root and stores
     * only non-null results. It returns null when there is no view hierarchy.
     */
    public View getViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    public final SubjectItemAdapter getAdapter() {
        // Works like a Kotlin lateinit check: a call before onViewCreated creates the adapter
        // throws UninitializedPropertyAccessException naming adapter, instead of returning null.
        if (adapter == null) Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return adapter;
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialogfragment_assign_subject, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        ((LmsMaterialButton) getViewById(R.id.btnProceed)).setOnClickListener(new SubjectSubmitListener(this));
        // The adapter must exist before the getAdapter calls below. The proceed listener is
        // attached earlier, but it only fires on a later click.
        adapter = new SubjectItemAdapter();
        callback = new SessionSettingsImpl(getActivity());
        TextView tvHeading = (TextView) getViewById(R.id.tvHeading);
        tvHeading.setText(getString(R.string.choose_your_subjects));

        Bundle args = getArguments();
        subjects = (args == null ? null : args.getParcelableArrayList("INTENT_SUBJECT_DETAILS"));
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        ((RecyclerView) getViewById(R.id.rvClass)).setLayoutManager(layoutManager);
        ((RecyclerView) getViewById(R.id.rvClass)).setNestedScrollingEnabled(false);
        ((RecyclerView) getViewById(R.id.rvClass)).setAdapter(getAdapter());
        getAdapter().listener = this;

        // Empty state: with a null or empty list, tvEmpty and ivEmpty are shown and the adapter
        // keeps its own list. With, say, three subjects, both views become INVISIBLE, which still
        // reserves their space, and the adapter gets the list.
        boolean isEmpty = subjects == null || subjects.isEmpty();
        int visibility = isEmpty ? View.VISIBLE : View.INVISIBLE;

        if (!isEmpty) {
            getAdapter().subjects = subjects;
        }
        ((TextView) getViewById(R.id.tvEmpty)).setVisibility(visibility);
        ((ImageView) getViewById(R.id.ivEmpty)).setVisibility(visibility);
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // Items of any other type are ignored.
        if (data instanceof SolladorSubjects) {
            SolladorSubjects subject = (SolladorSubjects) data;
            // Only schState "1" counts as active. areEqual is null-safe, so a missing state is
            // treated as inactive and shows the toast.
            if (Intrinsics.areEqual(subject.getSchState(), "1")) {
                selectedSubject = subject;
                mode = subject.getMode();
                modeName = subject.getModeName();
                if (callback != null) {
                    callback.setCurrentMode(mode);
                }
                if (callback != null) {
                    callback.setUserMood(modeName);
                }
                if (callback != null) {
                    callback.setTeacherCourseCode(subject.getCourse_code());
                    callback.setContentLevel(subject.getModeLevel());
                }
            } else {
                DialogUtils.showToast(getContext(), "This subject has been temporarily deactivated.!!");
            }
        }
    }
}
