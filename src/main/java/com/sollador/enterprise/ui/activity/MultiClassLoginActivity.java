/*
 * Hosts MultiClassFragment to pick among assigned classes, passing it the "MULTI_CLASS" list and
 * the "ACTIVITY_FLAG" value from the intent. An ACTIVITY_FLAG of "1" gives a back toolbar titled
 * "Switch Course" and the default back handling. Any other flag, including a missing one, gives
 * the plain toolbar and sends back presses to the fragment's onFinish.
 */
package com.sollador.enterprise.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.sollador.cloud.responsemodel.SolladorAppGetAssignedClasses;
import com.sollador.solartech.R;

import app.prefs2.FinishListener;
import app.prefs2.SessionUtils;
import app.ui.common.BaseActivity;
import app.ui.course.MultiClassFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class MultiClassLoginActivity extends BaseActivity {


    /**
     * Per-activity cache of found views, keyed by id. A view that was not found is not cached.
     */
    public Map<Integer,View> viewCache = new LinkedHashMap<>();

    @Override
    public View findCachedView(int viewId) {
        View view = viewCache.get(viewId);

        if( view == null) {
            View view1 = getDelegate().findViewById(viewId);
            if(view1 == null) {
                view = null;
            } else {
                viewCache.put(viewId,view1);
                view = view1;
            }
        }
        return (View)view;
    }

    /**
     * Set in onCreate to the fragment it creates. Back presses before that point find null and do
     * nothing.
     */
    public FinishListener classSelectionFragment;
    public ArrayList<SolladorAppGetAssignedClasses> multiClassList;

    public String activityFlag;

    /**
     * A flag other than "1", including null, hands back to the fragment's onFinish. Flag "1" takes
     * the default back handling.
     */
    @Override
    public void onBackPressed() {
        if(!Objects.equals(activityFlag,"1")){
            FinishListener listener = this.classSelectionFragment;
            if(listener != null) {
                listener.onFinish();
            }
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        // Null when the extra is missing. It is forwarded to the fragment unchanged.
        this.multiClassList = this.getIntent().getParcelableArrayListExtra("MULTI_CLASS");

        this.activityFlag = this.getIntent().getStringExtra("ACTIVITY_FLAG");
        // Objects.equals is used so that a null flag counts as "not 1" rather than throwing.
        if(!Objects.equals(activityFlag,"1")){
            setupToolbar();
        }else {
            setupBackToolbar(true,false);
            this.setToolbarTitle("Switch Course", R.color.white);
        }

        ArrayList<SolladorAppGetAssignedClasses> classes = this.multiClassList;
        String flag = this.activityFlag;
        MultiClassFragment fragment = new MultiClassFragment();
        Bundle arguments = new Bundle();
        // The extras are forwarded under the same keys, so the fragment reads the values the
        // activity received.
        arguments.putParcelableArrayList("MULTI_CLASS", classes);
        arguments.putString("ACTIVITY_FLAG", flag);
        fragment.setArguments(arguments);
        classSelectionFragment = fragment;
        SessionUtils.showFragment(this.getSupportFragmentManager(),fragment,R.id.contentFrame);
    }
}
