/*
 * Shows an exam's questions and reports how long the screen was open. onCreate passes the "QUIZ"
 * list and the "QUIZ_DETAILS" quiz from the intent to a QuestionsFragment, then sends a start time
 * through a SummaryPresenter. onDestroy sends the matching end time through the same presenter.
 * Both times are Unix seconds, and the presenter field created in onCreate is what links the two
 * calls.
 */
package com.sollador.enterprise.ui.activity.quiz;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.summary.presenter.DetailsListener;
import app.summary.presenter.MediaDurationPresenter;
import app.summary.presenter.SummaryPresenter;
import app.ui.common.BaseActivity;
import app.quiz.result.QuestionsFragment;
import app.prefs2.SessionUtils;

import com.sollador.cloud.requestmodel.appusage.BaaashaaMediaDurReq;
import com.sollador.cloud.responsemodel.payments.SolladorQuiz;
import com.sollador.solartech.R;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ExamQuestionListActivity extends BaseActivity implements DetailsListener {

    public Map<Integer, View> viewCache34 =
            new LinkedHashMap<>();
    /**
     * Created in onCreate and needed again in onDestroy to send the end time. Both calls are
     * skipped while it is null.
     */
    public MediaDurationPresenter presenter;

    /**
     * Returns a cached view or looks it up through the delegate, storing only views that were
     * found.
     */
    @Override
    public View findCachedView(int view) {
    	Map<Integer, View> viewCaache = viewCache34;
        View dView = viewCaache.get(view);
        if (dView == null) {
            dView = getDelegate().findViewById(view);
            if (dView == null) {
                dView = null;
            } else {
                viewCaache.put(view, dView);
            }
        }
        return dView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        // Constructed with this activity, which implements DetailsListener.
        presenter = new SummaryPresenter(this);

        setupBackToolbar(true,false);

        // The title comes from a string resource and is shown in white.
        setToolbarTitle(getString(R.string.exam_questions),R.color.white);

        // Either extra may be null. Any null is stored in the fragment arguments unchanged, since
        // the cast of null does not throw.
        ArrayList<Parcelable> quizz = getIntent().getParcelableArrayListExtra("QUIZ");
        SolladorQuiz quiz = (SolladorQuiz) getIntent().getParcelableExtra("QUIZ_DETAILS");

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = new QuestionsFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("BUNDLE_EXAM", quizz);
        arguments.putParcelable("BUNDLE_QUESTION_DATA", quiz);
        fragment.setArguments(arguments);
        SessionUtils.showFragment(fragmentManager, fragment, R.id.contentFrame);

        BaaashaaMediaDurReq params = new BaaashaaMediaDurReq();
        // Epoch milliseconds divided by 1000 with integer division. For example, 12,345 ms becomes
        // "12", and the remainder is dropped.
        params.setScreen("true"); params.setStartTime(String.valueOf(System.currentTimeMillis() / 1000));

        MediaDurationPresenter pr = this.presenter;
        if(pr!=null) {
        	// The activity is passed to createMediaDuration along with the start request.
        	pr.createMediaDuration(params, this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A fresh request carries only the screen flag and the end time. The start time was sent
        // earlier in the create call.
        BaaashaaMediaDurReq params = new BaaashaaMediaDurReq();
        params.setScreen("true"); params.setEndTime(String.valueOf(System.currentTimeMillis() / 1000));

        MediaDurationPresenter pr = this.presenter;
        if(pr!=null) {
        	pr.updateMediaDuration(params);
        }
    }
}
