/*
 * Starts the asynchronous feedback request for the student in the current session and hands the
 * response to FeedbackCallback.
 */
package app.feedback;

import android.content.Context;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.contract.user.SolladorCloudUserManager;
import com.sollador.cloud.responsemodel.SolladorFeedbackRes;
import com.sollador.solartech.R;

import app.presenter.UserSession;
import app.ui.course.BaseFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class FeedbackPresenterImpl extends UserSession<Object> implements FeedbackPresenter {
    public FeedbackPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void loadFeedbacks(FeedbackView view) {
        Intrinsics.checkNotNullParameter(view, "view");

        // When isNetworkAvailable returns false, nothing further happens here and no request is
        // sent.
        if (isNetworkAvailable(view)) {
            // The view is cast to BaseFragment to show the please-wait message, so any other
            // FeedbackView implementation throws ClassCastException.
            String msg = context.getString(R.string.msg_pleaseWait);
            Intrinsics.checkNotNullExpressionValue(msg, "mContext.getString(R.string.msg_pleaseWait)");
            ((BaseFragment) view).onSuccess(msg);
            // The client is authorised with the session's access token, and getStudentId picks
            // whose feedback is fetched.
            SolladorCloudUserManager exploreYourselfManager = SolladorCloudClient.getClient(getAccessToken())
                    .create(SolladorCloudUserManager.class);
            Call<SolladorCloudBaseResponse<List<SolladorFeedbackRes>>> res =
                    exploreYourselfManager.getFeedBacks(getStudentId());
            // The callback keeps this presenter so it can call checkResponse.
            res.enqueue(new FeedbackCallback(view, this));
        }
    }
}
