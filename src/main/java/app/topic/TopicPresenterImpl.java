/*
 * Requests one page of topics of a content type in the session's source language and passes the
 * result to TopicCallback.
 */
package app.topic;

import android.content.Context;

import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.contract.topic.SolladorCloudTopicManager;
import com.sollador.solartech.R;

import app.session.SessionSettingsImpl;
import app.presenter.UserSession;
import app.presenter.topics.TopicCallback;
import app.presenter.topics.TopicsPresenter;
import app.presenter.topics.TopicsView;
import app.ui.course.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class TopicPresenterImpl extends UserSession implements TopicsPresenter {
    @Override
    public void loadTopics(TopicsView treatmentPlanTopicsViews, int pageNo, String contentType) {
        // Shown before the network check, so the please-wait message appears even when no request
        // is sent; the view must be a BaseFragment for the cast.
        String msg =  context.getString(R.string.msg_pleaseWait);
        Intrinsics.checkNotNullExpressionValue(msg, "mContext.getString(R.string.msg_pleaseWait)");
        ((BaseFragment) treatmentPlanTopicsViews).onSuccess(msg);

        if (isNetworkAvailable(treatmentPlanTopicsViews)) {
            // A new settings object is built from the context on each call to read the language
            // code.
            String code = new SessionSettingsImpl(context).getSourceLanCode();
            SolladorCloudTopicManager exploreYourselfManager = SolladorCloudClient.getClient(getAccessToken())
                    .create(SolladorCloudTopicManager.class);
            // pageNo selects the page; the null and the literals "2" and "1" are always passed
            // unchanged.
            Call topicRes =
                    exploreYourselfManager.getTopics(code, null, contentType, getContentAppId(), "2", pageNo, "1");

            topicRes.enqueue(new TopicCallback(this, treatmentPlanTopicsViews));
            // This second please-wait message is shown right after the request is queued, before
            // any response arrives.
            String msg2 =  getResourceString(R.string.msg_pleaseWait);
            Intrinsics.checkNotNullExpressionValue(msg2, "getString(R.string.msg_pleaseWait)");
            ((BaseFragment) treatmentPlanTopicsViews).onSuccess(msg2);
        }
    }

    public TopicPresenterImpl(Context context) {
        super(context);
    }

}
