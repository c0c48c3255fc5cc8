/*
 * Opens plan details. The class division, content id and course name extras are read into fields
 * and forwarded under renamed keys to a new PlanDetailsFragment, which is shown in contentFrame.
 */
package com.sollador.enterprise.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sollador.cloud.responsemodel.StudentClassDivisionResponse;
import com.sollador.solartech.R;

import app.prefs2.SessionUtils;
import app.ui.common.BaseActivity;
import app.ui.course.PlanDetailsFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PlanListingActivity extends BaseActivity {
    public StudentClassDivisionResponse classDivision;
    public String contentId = "";
    public String courseName = "";
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Lookups that succeed are remembered in viewCache. A missing view returns null each time.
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
        classDivision = (StudentClassDivisionResponse) getIntent().getParcelableExtra("CLASS_DIVISION_RESPONSE");
        // getStringExtra yields null for an absent extra, so contentId and courseName lose their
        // empty-string defaults in that case.
        contentId = getIntent().getStringExtra("INTENT_CONTENT_ID");
        courseName = getIntent().getStringExtra("COURSE_NAME");
        setupToolbar();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = new PlanDetailsFragment();
        Bundle arguments = new Bundle();
        // Keys change on the way through: CLASS_DIVISION_RESPONSE becomes BUNDLE_DIVISION,
        // INTENT_CONTENT_ID becomes CONTENTID and COURSE_NAME becomes BUNDLE_COURSE_NAME. Null
        // values are put as they are.
        arguments.putParcelable("BUNDLE_DIVISION", classDivision);
        arguments.putString("CONTENTID", contentId);
        arguments.putString("BUNDLE_COURSE_NAME", courseName);
        fragment.setArguments(arguments);
        SessionUtils.showFragment(fragmentManager, fragment, R.id.contentFrame);
    }

    @Override
    public void onClick(View view) {
        // Clicks are not handled on this screen.
    }
}
