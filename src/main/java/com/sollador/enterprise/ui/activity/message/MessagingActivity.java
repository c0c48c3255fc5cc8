/*
 * Opens the teacher list for messaging. onCreate takes the subject list passed under the "MODE"
 * extra, keeps it in subjects, sets up the toolbar and gives a copy of the list to a
 * TeacherListFragment shown in the content frame. View lookups go through an id-keyed cache that
 * stores only views that were found.
 */
package com.sollador.enterprise.ui.activity.message;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.common.BaseActivity;
import app.messages.ui.TeacherListFragment;
import app.prefs2.SessionUtils;

import com.sollador.solartech.R;
import com.lanmenex.model.SolladorSubjects;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MessagingActivity extends BaseActivity {

    public Map<Integer, View> viewCache31 =
            new LinkedHashMap<>();

    /**
     * Subjects from the launching intent. They are read once in onCreate and not changed
     * afterwards by this class.
     */
    public ArrayList<SolladorSubjects> subjects;

    @Override
    public View findCachedView(int view) {
    	Map<Integer, View> viewCaache = viewCache31;
        View fView = viewCaache.get(view);
        if (fView == null) {
            fView = getDelegate().findViewById(view);
            if (fView == null) {
                fView = null;
            } else {
                viewCaache.put(view, fView);
            }
        }
        return fView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_activity);

        // This is null when the extra is missing. The ArrayList copy below then throws
        // NullPointerException, so callers have to supply the list.
        subjects = getIntent().getParcelableArrayListExtra("MODE");

        setupToolbar();

        FragmentManager fragmentManager = getSupportFragmentManager();
        ArrayList<SolladorSubjects> subjectList = subjects;
        Fragment fragment = new TeacherListFragment();
        Bundle arguments = new Bundle();
        // A new ArrayList holding the same elements is passed. Later changes to the list object in
        // subjects therefore do not alter the fragment's argument list.
        arguments.putParcelableArrayList("MODE", new ArrayList<>(subjectList));
        fragment.setArguments(arguments);
        SessionUtils.showFragment(fragmentManager, fragment, R.id.contentFrame);

    }

}
