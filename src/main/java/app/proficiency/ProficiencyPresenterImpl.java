/*
 * Requests the student's proficiency for the session's content app in English and the current
 * mode, handing the reply to a ProficiencyCallback.
 */
package app.proficiency;

import android.content.Context;

import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.contract.studentProficiency.SolladorCloudStudentProficiencyManager;
import com.sollador.solartech.R;

import app.presenter.UserSession;
import app.ui.dialog.BaseFragment;

/**
 *This is the presenter implementation which makes the API calls to load proficiency data of student.
 *
 * */
public final class ProficiencyPresenterImpl extends UserSession<Object> implements ProficiencyPresenter {

    public ProficiencyPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void loadProficiency(ProficiencyView mView) {

        ((BaseFragment) mView).onSuccess(getResourceString(R.string.msg_pleaseWait));
        // The please-wait message is shown before this check, and the view must be a BaseFragment.
        // When isNetworkAvailable returns false no request is enqueued, so this method ends
        // without calling onFinished itself.
        if (isNetworkAvailable(mView)) {

            SolladorCloudClient
                    .getClient(getAccessToken())
                    .create(SolladorCloudStudentProficiencyManager.class)
                    .getStudentProgress(
                            getContentAppId(),
                            "en",
                            getCurrentMode()
                    )
                    .enqueue(new ProficiencyCallback(mView, this));
        }
    }
}
