/*
 * Opens the message thread with one teacher. onCreate reads a TeacherDataUnderStudent from the
 * intent, copies its id and name into fields, and passes both as string arguments to a
 * MessagesFragment in the content frame. A missing intent or teacher does not stop the screen:
 * each step carries null forward, and the fragment receives a null id and name. The toolbar is set
 * up before the fragment is shown.
 */
package com.sollador.enterprise.ui.activity.message;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.common.BaseActivity;
import app.messages.ui.MessagesFragment;
import app.prefs2.SessionUtils;
import app.model.data.TeacherDataUnderStudent;

import com.sollador.solartech.R;

import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MessagingDetailActivity extends BaseActivity {
    /**
     * Teacher chosen by the caller. It is null when there is no intent or no extra.
     */
    public TeacherDataUnderStudent selectedTeacher;
    /**
     * Views cached by resource id; only lookups that succeed are stored.
     */
    public Map<Integer, View> viewCache32 =
            new LinkedHashMap<>();
    public String teacherId;
    public String teacherName;

    @Override
    public View findCachedView(int view) {
    	Map<Integer, View> viewCaache = viewCache32;
        View rView = viewCaache.get(view);
        if (rView == null) {
            rView = getDelegate().findViewById(view);
            if (rView == null) {
                rView = null;
            } else {
                viewCaache.put(view, rView);
            }
        }
        return rView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        // Although the key reads like an id, this extra holds the whole teacher parcelable, which
        // is cast here. A null extra stays null through the cast.
        selectedTeacher = getIntent()==null?null : (TeacherDataUnderStudent)
                getIntent().getParcelableExtra("INTENT_SELECTED_TEACHER_ID");

        // The id and the name fall back to null together when no teacher was passed.
        teacherId = selectedTeacher==null? null : selectedTeacher.teacherId;

        teacherName = selectedTeacher==null?null : selectedTeacher.teacherName;

        setupToolbar();

        FragmentManager fragmentManager = getSupportFragmentManager();
        new MessagesFragment();
        String selectedTeacherId = teacherId;
        String selectedTeacherName = teacherName;
        Fragment fragment = new MessagesFragment();
        Bundle arguments = new Bundle();
        // Both values use intent-style key names in the fragment arguments, and a null value is
        // stored as it is.
        arguments.putString("INTENT_SELECTED_TEACHER_ID", selectedTeacherId);
        arguments.putString("INTENT_SELECTED_TEACHER_NAME", selectedTeacherName);
        fragment.setArguments(arguments);
        SessionUtils.showFragment(fragmentManager, fragment, R.id.contentFrame);
    }

}
