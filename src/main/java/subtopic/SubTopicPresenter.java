/*
 * Loads sub-topics of type "3" from the cloud service and passes them to the view with paging
 * info. loadSubTopics checks the network, then uses the full query when isSkipLogin(1) holds, or a
 * reduced English query when isSkipLogin(0) holds. Otherwise it sends nothing. requestSubTopics
 * enqueues the chosen call. Each response posts an active-user report and ends the view's waiting
 * state. A passing response is filtered by schedule window when the stored profile's
 * scheduleFilter is "1".
 */
package subtopic;

import android.content.Context;
import android.util.Log;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.contract.baashaabilling.SolladorBillingManager;
import com.sollador.cloud.contract.subtopic.SolladorCloudSubTopicManager;
import com.sollador.cloud.requestmodel.baashaabilling.SolladorActiveUserReq;
import com.sollador.cloud.responsemodel.SolladorAppSubTopicResponse;
import com.sollador.solartech.R;
import com.google.gson.Gson;

import app.prefs2.SessionUtils;
import app.presenter.UserSession;
import app.session.SessionSettingsImpl;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SubTopicPresenter extends UserSession<Object> implements SubTopicContract {
   /**
    * Set to "3" by the constructor and sent as the topic type in both query forms.
    */
   public final String subTopicType;

   /**
    * Enqueues the call and shows please-wait right after; the response handler turns the body into
    * the list the view receives.
    */
   public final void requestSubTopics(final SubTopicView mView, Call<SolladorCloudBaseResponse<List<SolladorAppSubTopicResponse>>> call) {
      call.enqueue(new Callback<SolladorCloudBaseResponse<List<SolladorAppSubTopicResponse>>>() {
         @Override
         public void onResponse(Call<SolladorCloudBaseResponse<List<SolladorAppSubTopicResponse>>> call,
               Response<SolladorCloudBaseResponse<List<SolladorAppSubTopicResponse>>> response) {
            SolladorActiveUserReq req = new SolladorActiveUserReq();
            req.studentId = SubTopicPresenter.this.getStudentId();
            req.orgId = "YOUR_ORG_ID";
            req.description = "explore-yourself";
            // The report is posted for every response, before the response is checked.
            SolladorCloudClient.getClient(SubTopicPresenter.this.getAccessToken()).create(SolladorBillingManager.class).postActiveUser(req)
                  .enqueue((Callback) new ActiveUserCallback());
            mView.onFinished();
            SolladorCloudBaseResponse<List<SolladorAppSubTopicResponse>> body = response.body();
            // A failing check or a null body shows nothing, but onFinished has already run.
            if (SubTopicPresenter.this.checkResponse(response, null) && body != null) {
               // Missing info or a null count defaults to 1; for example, info with page count 5
               // and no current page yields 5 and 1.
               int pageCount = body.info == null || body.info.getPageCount() == null ? 1 : body.info.getPageCount();
               int currentPage = body.info == null || body.info.getCurrentPage() == null ? 1 : body.info.getCurrentPage();
               Type listType = new SubTopicListType().getType();
               // The data is round-tripped through JSON so Gson rebuilds it as a typed list; null
               // data becomes an empty list just below.
               List<SolladorAppSubTopicResponse> topics = new Gson().fromJson(new Gson().toJson(body.data), listType);
               if (topics == null) topics = new ArrayList<>();
               Date now = Calendar.getInstance().getTime();
               ArrayList<SolladorAppSubTopicResponse> visibleTopics = new ArrayList<>();
               // The filter setting is read from the stored profile on each response.
               if (Objects.equals(SessionUtils.getProfileRecord(SubTopicPresenter.this.context).scheduleFilter, "1")) {
                  // Scheduled topics are only shown while the current time lies inside their window
                  for (SolladorAppSubTopicResponse topic : topics) {
                     // When filtering, a topic missing either bound is always shown.
                     if (topic.getScheduledStartTime() != null && topic.getScheduledEndTime() != null) {
                        long startTime = Long.parseLong(topic.getScheduledStartTime());
                        long millis = 1000;
                        Date start = new Date(startTime * millis);
                        long endTime = Long.parseLong(topic.getScheduledEndTime()) * millis;
                        Date end = new Date(endTime);
                        // A topic is kept only when start < now < end, both strict; with start
                        // 1700000000 and end 1700003600 it shows strictly between 1700000000000
                        // and 1700003600000 ms. Non-numeric times throw NumberFormatException.
                        if (!now.after(start) || !now.before(end)) {
                           continue;
                        }
                     }
                     visibleTopics.add(topic);
                  }
               } else {
                  visibleTopics.addAll(topics);
               }
               mView.showSubTopics(visibleTopics, pageCount, currentPage);
            }
         }

         @Override
         public void onFailure(Call<SolladorCloudBaseResponse<List<SolladorAppSubTopicResponse>>> call, Throwable t) {
            // On a transport failure the view gets only onFinished; no topics or error message.
            Log.e("onFailure", t.toString());
            mView.onFinished();
         }
      });
      String message = this.getResourceString(R.string.msg_pleaseWait);
      mView.onSuccess(message);
   }

   public SubTopicPresenter(Context context) {
      super(context);
      this.subTopicType = "3";
   }

   @Override
   public void loadSubTopics(SubTopicView mView, String parentId, String mode, int page) {
      // Without network this method only logs and sends nothing.
      if (!this.isNetworkAvailable(mView)) {
         Log.d(this.logTag, "no network connectivity");
      } else {
         String langCode = (new SessionSettingsImpl(this.context)).getSourceLanCode();
         Call<SolladorCloudBaseResponse<List<SolladorAppSubTopicResponse>>> subTopics;
         if (this.isSkipLogin(1)) {
            SolladorCloudSubTopicManager manager = SolladorCloudClient.getClient(this.getAccessToken()).create(SolladorCloudSubTopicManager.class);
            // The full query passes language code, type, content app id, mode, parent id and page,
            // with null as the second argument and a fixed "1".
            subTopics = manager.getSubTopics(langCode, (String)null, this.subTopicType, this.getContentAppId(), mode, parentId, page, "1");
         } else {
            // If neither skip-login mode applies, the method returns without sending a request.
            if (!this.isSkipLogin(0)) {
               return;
            }

            SolladorCloudSubTopicManager manager = SolladorCloudClient.getClient(this.getAccessToken()).create(SolladorCloudSubTopicManager.class);
            // The reduced query ignores parentId, mode, page and the stored language, and asks
            // only for the type in English.
            subTopics = manager.getSubTopicsSkip(this.subTopicType, "en");
         }

         this.requestSubTopics(mView, subTopics);
      }
   }
}
