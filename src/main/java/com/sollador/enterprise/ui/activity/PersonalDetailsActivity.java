/*
 * Opens the personal details screen. Three intent extras are stored in fields and then packed into
 * the arguments of a new PersonalDetailsFragment, which SessionUtils shows in contentFrame under
 * the base layout once the toolbar is set up.
 */
package com.sollador.enterprise.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.sollador.cloud.responsemodel.SolladorAppGetAssignedClasses;
import com.sollador.solartech.R;
import com.lanmenex.model.SolladorStudentDetails;
import com.lanmenex.model.SolladorSubjects;

import app.prefs2.SessionUtils;
import app.ui.common.BaseActivity;
import app.ui.course.PersonalDetailsFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PersonalDetailsActivity extends BaseActivity {
    public ArrayList<SolladorAppGetAssignedClasses> assignedClasses;
    public SolladorStudentDetails studentDetails;
    public ArrayList<SolladorSubjects> subjects;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Caches each view found by id in viewCache. Ids with no view give null and stay uncached.
     */
    @Override
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View foundView = findViewById(id);
            if (foundView == null) {
                return null;
            }
            map.put(Integer.valueOf(id), foundView);
            return foundView;
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.base_activity);
        // The subjects list travels under the key MODE and the assigned classes under
        // CLASS_DIVISION_RESPONSE. Each getter returns null when its extra is absent.
        subjects = getIntent().getParcelableArrayListExtra("MODE");
        studentDetails = (SolladorStudentDetails) getIntent().getParcelableExtra("INTENT_STUDENT_DETAILS");
        assignedClasses = getIntent().getParcelableArrayListExtra("CLASS_DIVISION_RESPONSE");
        setupToolbar();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Collection collection = subjects;
        SolladorStudentDetails solladorStudentDetails = studentDetails;
        ArrayList<SolladorAppGetAssignedClasses> arrayList = assignedClasses;
        PersonalDetailsFragment personalDetailsFragment = new PersonalDetailsFragment();
        Bundle arguments = new Bundle();
        // Subjects are forwarded only when non-null and non-empty, so an empty list reaches the
        // fragment as no MODE entry at all. The assigned classes are forwarded whenever they are
        // non-null, even if empty. Both are put as new ArrayList instances.
        if (collection != null && !collection.isEmpty()) {
            arguments.putParcelableArrayList("MODE", new ArrayList(collection));
        }
        if (arrayList != null) {
            arguments.putParcelableArrayList("CLASS_DIVISION_RESPONSE", new ArrayList(arrayList));
        }
        // The student details are always put, so the key is present even when its value is null.
        arguments.putParcelable("INTENT_STUDENT_DETAILS", solladorStudentDetails);
        personalDetailsFragment.setArguments(arguments);
        SessionUtils.showFragment(fragmentManager, personalDetailsFragment, R.id.contentFrame);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }
}
