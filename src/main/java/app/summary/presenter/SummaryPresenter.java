/*
 * Turns view actions into asynchronous Retrofit calls: adding and removing favourites, submitting
 * notes, summaries and completion, loading student notes, units and entities, and recording media
 * duration. Each call builds a client from the current access token and fills request fields from
 * session getters such as content app id, current mode and language pair. All view-driven methods
 * except the two media-duration ones first check isNetworkAvailable and do nothing when it fails.
 * Replies reach DetailsView through anonymous callbacks or the separate callback classes.
 * currentMediaId links createMediaDuration to updateMediaDuration, so a create must be answered
 * before an update is sent.
 */
package app.summary.presenter;

import android.content.Context;
import android.util.Log;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.contract.appusage.AppUsageManager;
import com.sollador.cloud.contract.baashaabilling.SolladorBillingManager;
import com.sollador.cloud.contract.entity.SolladorCloudEntityManager;
import com.sollador.cloud.contract.subtopic.SolladorCloudSubTopicManager;
import com.sollador.cloud.contract.units.SolladorCloudUnitsManager;
import com.sollador.cloud.requestmodel.SolladorAppSummaryRequest;
import com.sollador.cloud.requestmodel.appusage.BaaashaaMediaDurReq;
import com.sollador.cloud.requestmodel.baashaabilling.SolladorActiveUserReq;
import com.sollador.cloud.responsemodel.SolladorAppSummaryResponse;
import com.sollador.cloud.responsemodel.SolladorCloudMedia;
import com.sollador.cloud.responsemodel.SolladorStudentNotes;
import com.sollador.solartech.R;
import com.google.gson.Gson;

import app.briradex.ActiveUserCallback;
import app.callbacks.AuthCallback;
import app.presenter.UserSession;
import app.session.SessionSettingsImpl;
import app.ui.common.BaseActivity;
import app.ui.dialog.BaseFragment;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SummaryPresenter extends UserSession<Object> implements MediaDurationPresenter {
  /**
   * Server id of the media-duration record; it stays 0 until a createMediaDuration reply supplies
   * one, and updateMediaDuration then sends it as the record id. A reply with an empty list leaves
   * the previous value in place.
   */
  public int currentMediaId;

  public SummaryPresenter(Context context) {
    super(context);
  }

  /**
   * Marks contentId as important through the same submitSummary endpoint that notes use, with the
   * content type derived from the session's content level. On success the view hears
   * onSummaryUpdated with "Added to favourites". When the reply list is empty it hears
   * onSummaryUpdateFailed, and when the call itself fails it only hears onFinished.
   */
  @Override
  public void addToFavourites(DetailsView mView, String contentId) {

    if (isNetworkAvailable(mView)) {
      SolladorAppSummaryRequest solladorAppSummaryRequest = new SolladorAppSummaryRequest();
      solladorAppSummaryRequest.setContentId(contentId);
      String mode = getContentLevel();
      // Content level "1".."4" maps to content type "2".."5"; anything else is "4".
      String contentType = "4";
      if (mode != null) {
        // The case labels are the hash codes of "1" to "4" (49 to 52), and the equals check inside
        // each case rejects other strings with the same hash. Example: level "2" hashes to 50 and
        // yields "3"; level "7" matches no case and keeps "4"; a null level skips the switch.
        switch (mode.hashCode()) {
          case 49:
            if (mode.equals("1")) {
              contentType = "2";
            }
            break;
          case 50:
            if (mode.equals("2")) {
              contentType = "3";
            }
            break;
          case 51:
            if (mode.equals("3")) {
              contentType = "4";
            }
            break;
          case 52:
            if (mode.equals("4")) {
              contentType = "5";
            }
            break;
        }
      }

      solladorAppSummaryRequest.setContentType(contentType);
      // Learning type "903", language code "en" and the important flag "1" are fixed values sent
      // on every favourite request.
      solladorAppSummaryRequest.setLearningType("903");
      solladorAppSummaryRequest.setContentAppId(getContentAppId());
      solladorAppSummaryRequest.setLangCode("en");
      solladorAppSummaryRequest.setImportant("1");
      solladorAppSummaryRequest.setLanguagePair(getLanguagePair());
      solladorAppSummaryRequest.setMode(getCurrentMode());

      // A client is built per call from getAccessToken(), so each request uses whatever token the
      // session holds at that moment.
      Call<SolladorCloudBaseResponse<List<SolladorAppSummaryResponse>>> call =
          SolladorCloudClient.getClient(getAccessToken())
              .create(SolladorCloudSubTopicManager.class)
              .submitSummary(solladorAppSummaryRequest);

      call.enqueue(
          new Callback<SolladorCloudBaseResponse<List<SolladorAppSummaryResponse>>>() {
            @Override
            public void onResponse(
                Call<SolladorCloudBaseResponse<List<SolladorAppSummaryResponse>>> call,
                Response<SolladorCloudBaseResponse<List<SolladorAppSummaryResponse>>> response) {
              if (SummaryPresenter.this.checkResponse(response, (DetailsView) mView)) {
                SolladorCloudBaseResponse<List<SolladorAppSummaryResponse>> body =
                    response.body();
                // A passing check with a null body leads to no view call at all.
                if (body != null) {
                  // body.data is written to JSON and read back with FavouriteSummaryListType so
                  // its elements become typed SolladorAppSummaryResponse objects.
                  List<SolladorAppSummaryResponse> myList =
                      (List<SolladorAppSummaryResponse>)
                          new Gson()
                              .fromJson(
                                  new Gson().toJson(body.data),
                                  new FavouriteSummaryListType().getType()
                              );
                  // Only the first element's id is passed on; a missing or empty list is reported
                  // as a failure.
                  if (myList != null && myList.size() != 0) {
                    String id = myList.get(0).id;
                    ((DetailsView) mView).onSummaryUpdated(mView, id, "Added to favourites");
                  } else {
                    ((DetailsView) mView).onSummaryUpdateFailed(
                        mView, SummaryPresenter.this
                                   .getResourceString(R.string.msg_something_wrong));
                  }
                }
              }
            }
            @Override
            public void onFailure(
                Call<SolladorCloudBaseResponse<List<SolladorAppSummaryResponse>>> call,
                Throwable t) {
              // On a transport failure the error is logged and the view's progress is ended, with
              // no failure message shown.
              Log.e(SummaryPresenter.this.logTag, t.toString());
              ((DetailsView) mView).onFinished();
            }
          });
    }
  }

  /**
   * Completes the caller's request with the class, division, content app and student ids from the
   * session, overwriting any values already set on that object, and posts it. There is no network
   * check and no view feedback. On a passing reply, the active-user record is posted and
   * currentMediaId is updated from the returned media list.
   */
  @Override
  public void createMediaDuration(BaaashaaMediaDurReq baaashaaMediaDurReq, AuthCallback mView) {

    baaashaaMediaDurReq.setClassId(getStudentClassId());
    baaashaaMediaDurReq.setDivisionId(getDivisionId());
    baaashaaMediaDurReq.setContentAppId(getContentAppId());
    baaashaaMediaDurReq.setStudentId(getStudentId());

    Call<SolladorCloudBaseResponse<List<SolladorCloudMedia>>> call =
        SolladorCloudClient.getClient(getAccessToken())
            .create(AppUsageManager.class)
            .contentMediaDurationCreate(baaashaaMediaDurReq);

    call.enqueue(
        new Callback<SolladorCloudBaseResponse<List<SolladorCloudMedia>>>() {
          @Override
          public void onResponse(
              Call<SolladorCloudBaseResponse<List<SolladorCloudMedia>>> call,
              Response<SolladorCloudBaseResponse<List<SolladorCloudMedia>>> response) {
            // checkResponse reports through the AuthCallback passed in, not through a DetailsView.
            if (SummaryPresenter.this.checkResponse(response, mView)) {
              // After a successful create, an active-user record tagged "content-media-duration"
              // is posted; its result goes to ActiveUserCallback and does not affect this flow.
              UserSession session = SummaryPresenter.this;
              Objects.requireNonNull(session);
              SolladorActiveUserReq req = new SolladorActiveUserReq();
              req.studentId = session.getStudentId();
              // This is the same fixed orgId value as the active-user post in UnitsCallback; only
              // the description differs.
              req.orgId = "40497";
              req.description = "content-media-duration";
              SolladorCloudClient.getClient(session.getAccessToken())
                  .create(SolladorBillingManager.class)
                  .postActiveUser(req)
                  .enqueue(
                      (Callback) new ActiveUserCallback()
                  );
              // A passing check with a null body throws NullPointerException here, after the
              // active-user post has already been queued.
              String json = new Gson().toJson(Objects.requireNonNull(response.body()).data);
              List<SolladorCloudMedia> myList =
                  (List<SolladorCloudMedia>)
                      new Gson().fromJson(
                          json,
                          new MediaDurationListType().getType()
                      );
              // A null or empty list keeps the current id; otherwise the first element's mediaId
              // becomes the id later updates use.
              SummaryPresenter.this.currentMediaId =
                  myList == null || myList.isEmpty() ? SummaryPresenter.this.currentMediaId : myList.get(0).mediaId;
            }
          }
          @Override
          public void onFailure(
              Call<SolladorCloudBaseResponse<List<SolladorCloudMedia>>> call,
              Throwable t) {
            // A failure is only logged, and currentMediaId keeps its earlier value.
            Log.e(SummaryPresenter.this.logTag, t.toString());
          }
        });
  }

  /**
   * Fetches one page of entities for unitBaseId under the given mode, in the session's source
   * language with fixed "en" and other fixed filters. The please-wait progress is shown before the
   * call is queued, and EntityCallback receives the reply together with this presenter.
   */
  @Override
  public void loadEntities(
      DetailsView mView, String mode, String unitBaseId, int page) {

    if (isNetworkAvailable(mView)) {
      // A new SessionSettingsImpl is built from the presenter's context on each call to read the
      // stored source language code.
      SessionSettingsImpl session = new SessionSettingsImpl(context);
      String sourceLanCode = session.getSourceLanCode();
      Call call =
          SolladorCloudClient.getClient(getAccessToken())
              .create(SolladorCloudEntityManager.class)
              .getEntityResp(
                  sourceLanCode,
                  "en",
                  "6",
                  getContentAppId(),
                  "1",
                  unitBaseId,
                  mode,
                  page);

      String message = getResourceString(R.string.msg_pleaseWait);
      mView.showProgress(message);

      call.enqueue(new EntityCallback(mView, this));
    }
  }

  /**
   * Requests the student's notes for the current content app and mode. mView must also be a
   * BaseActivity, because the please-wait message is passed to its onSuccess through a cast that
   * otherwise throws ClassCastException. The reply goes to StudentNotesCallback.
   */
  @Override
  public void loadStudentNotes(DetailsView mView) {
    if (isNetworkAvailable(mView)) {
      String message = getResourceString(R.string.msg_pleaseWait);

      ((BaseActivity) mView).onSuccess(message);

      String currentLevels = getContentLevel();
      // Content level "1".."4" maps to content type "2".."5"; anything else is "4".
      String contentType = "4";
      if (currentLevels != null) {
        // This is the same level-to-type switch as in addToFavourites: for example, level "3"
        // gives "4", as does any unmatched or null level.
        switch (currentLevels.hashCode()) {
          case 49:
            if (currentLevels.equals("1")) {
              contentType = "2";
            }
            break;
          case 50:
            if (currentLevels.equals("2")) {
              contentType = "3";
            }
            break;
          case 51:
            if (currentLevels.equals("3")) {
              contentType = "4";
            }
            break;
          case 52:
            if (currentLevels.equals("4")) {
              contentType = "5";
            }
            break;
        }
      }

      SolladorCloudSubTopicManager getCloudSubTopicManager =
          SolladorCloudClient.getClient(getAccessToken())
              .create(SolladorCloudSubTopicManager.class);

      // The arguments, in order, are the content app id, "en", the mapped content type, a fixed
      // "1" and the session's current mode.
      Call<SolladorCloudBaseResponse<List<SolladorStudentNotes>>> studentSummary =
          getCloudSubTopicManager.getStudentNotes(
              getContentAppId(),
              "en",
              contentType,
              "1",
              getCurrentMode());

      studentSummary.enqueue(
          new StudentNotesCallback(mView, this));
    }
  }

  /**
   * Fetches one page of units under unitParentId for contentId, in the session's source language,
   * with progress shown before the call is queued.
   */
  @Override
  public void loadUnits(DetailsView mView, String contentId, String unitParentId, int page) {

    if (isNetworkAvailable(mView)) {
      SessionSettingsImpl session = new SessionSettingsImpl(context);
      String sourceLanCode;
      sourceLanCode = session.getSourceLanCode();
      // Two arguments are passed as null and several are fixed; page selects which page the server
      // returns.
      Call call =
          SolladorCloudClient.getClient(getAccessToken())
              .create(SolladorCloudUnitsManager.class)
              .getUnits(sourceLanCode, null, "4", getContentAppId(), contentId, unitParentId, null, page, "1");

      String message = getResourceString(R.string.msg_pleaseWait);

      mView.showProgress(message);
      // Mode 4 is the only value for which UnitsCallback passes the units on to showUnits.
      call.enqueue(new UnitsCallback(this, mView, 4));
    }
  }

  /**
   * Marks contentId as completed, using the contentType the caller passes rather than the level
   * mapping the other submit methods use. On a passing reply, the server's info message (an empty
   * string when info is missing) goes to onSummaryUpdated with the first returned id. When the
   * list is missing or empty, that message goes to onSummaryUpdateFailed instead.
   */
  @Override
  public void submitCompletedSummary(DetailsView mView, String contentId, String contentType) {
    if (isNetworkAvailable(mView)) {
      SolladorAppSummaryRequest solladorSummary = new SolladorAppSummaryRequest();
      solladorSummary.setContentId(contentId);
      solladorSummary.setContentType(contentType);
      solladorSummary.setContentAppId(getContentAppId());
      solladorSummary.setLearningType("903");
      solladorSummary.setLangCode("en");
      solladorSummary.setMode(getCurrentMode());
      solladorSummary.setLanguagePair(getLanguagePair());
      solladorSummary.setCompleted("1");

      Call<SolladorCloudBaseResponse<List<SolladorAppSummaryResponse>>> call =
          SolladorCloudClient.getClient(getAccessToken())
              .create(SolladorCloudSubTopicManager.class)
              .submitSummary(solladorSummary);

      call.enqueue(
          new Callback<SolladorCloudBaseResponse<List<SolladorAppSummaryResponse>>>() {
            @Override
            public void onResponse(
                Call<SolladorCloudBaseResponse<List<SolladorAppSummaryResponse>>> call,
                Response<SolladorCloudBaseResponse<List<SolladorAppSummaryResponse>>> response) {
              if (SummaryPresenter.this.checkResponse(response, mView)) {
                // Because of requireNonNull, a passing check with a null body throws
                // NullPointerException inside the callback.
                SolladorCloudBaseResponse<List<SolladorAppSummaryResponse>> body =
                    Objects.requireNonNull(response.body());
                String message = body.info == null ? "" : body.info.getMessage();
                List<SolladorAppSummaryResponse> myList =
                    (List<SolladorAppSummaryResponse>)
                        new Gson()
                            .fromJson(
                                new Gson().toJson(body.data),
                                new UpdateSummaryListType().getType()
                            );
                if (myList != null && myList.size() != 0) {
                  String id = myList.get(0).id;
                  mView.onSummaryUpdated(mView, id, message);
                } else {
                  mView.onSummaryUpdateFailed(mView, message);
                }
              }
            }
            @Override
            public void onFailure(
                Call<SolladorCloudBaseResponse<List<SolladorAppSummaryResponse>>> call,
                Throwable t) {
              Log.e(SummaryPresenter.this.logTag, t.toString());
              // A failure only logs and ends the progress.
              mView.onFinished();
            }
          });
    }
  }

  /**
   * Sends either a summary or plain notes for contentId through submitSummary, and
   * SubmitSummaryCallback handles the reply. mView must also be a BaseFragment, since the
   * please-wait message is passed to its onSuccess through a cast.
   */
  @Override
  public void submitNotesOrSummary(
      DetailsView mView,
      String contentId,
      String notes,
      String submitType,
      String moodStatus) {
    if (isNetworkAvailable(mView)) {
      String message = getResourceString(R.string.msg_pleaseWait);

      ((BaseFragment) mView).onSuccess(message);

      SolladorAppSummaryRequest solladorSummary = new SolladorAppSummaryRequest();
      solladorSummary.setContentId(contentId);

      String mode = getContentLevel();
      // Content level "1".."4" maps to content type "2".."5"; anything else is "4".
      String contentType = "4";
      if (mode != null) {
        switch (mode.hashCode()) {
          case 49:
            if (mode.equals("1")) {
              contentType = "2";
            }
            break;
          case 50:
            if (mode.equals("2")) {
              contentType = "3";
            }
            break;
          case 51:
            if (mode.equals("3")) {
              contentType = "4";
            }
            break;
          case 52:
            if (mode.equals("4")) {
              contentType = "5";
            }
            break;
        }
      }

      solladorSummary.setContentType(contentType);
      solladorSummary.setLearningType("903");
      solladorSummary.setContentAppId(getContentAppId());
      solladorSummary.setLangCode("en");
      solladorSummary.setMode(getCurrentMode());
      solladorSummary.setLanguagePair(getLanguagePair());
      // Objects.equals is null-safe. submitType "summary" sends the mood, the summary text and the
      // completed flag "1"; any other value, null included, sends the text as notes only. Example:
      // submitType "note" sets notes and leaves mood and completed untouched.
      if (Objects.equals(submitType, "summary")) {
        solladorSummary.setMood(moodStatus);
        solladorSummary.setSummary(notes);
        solladorSummary.setCompleted("1");
      } else {
        solladorSummary.setNotes(notes);
      }

      Call<SolladorCloudBaseResponse<List<SolladorAppSummaryResponse>>> call =
          SolladorCloudClient.getClient(getAccessToken())
              .create(SolladorCloudSubTopicManager.class)
              .submitSummary(solladorSummary);

      call.enqueue(
          new SubmitSummaryCallback(mView, this));
    }
  }

  /**
   * Removes contentId from favourites with a request whose only field set is important "1", sent
   * alongside the content id. The remove-favourite string is shown only when the reply passes
   * checkResponse and has a body; otherwise the view gets no call. A transport failure just ends
   * the progress.
   */
  @Override
  public void unfavouriteTopic(DetailsView mView, String contentId) {
    if (isNetworkAvailable(mView)) {
      SolladorCloudSubTopicManager getCloudSubTopicManager =
          SolladorCloudClient.getClient(getAccessToken())
              .create(SolladorCloudSubTopicManager.class);

      SolladorAppSummaryRequest solladorAppSummaryRequest = new SolladorAppSummaryRequest();
      solladorAppSummaryRequest.setImportant("1");

      Call<SolladorCloudBaseResponse<List<SolladorAppSummaryResponse>>> call =
          getCloudSubTopicManager.unFavouriteTopic(
              contentId,
              solladorAppSummaryRequest);

      call.enqueue(
          new Callback<SolladorCloudBaseResponse<List<SolladorAppSummaryResponse>>>() {
            @Override
            public void onResponse(
                Call<SolladorCloudBaseResponse<List<SolladorAppSummaryResponse>>> call,
                Response<SolladorCloudBaseResponse<List<SolladorAppSummaryResponse>>> response) {
              if (SummaryPresenter.this.checkResponse(response, mView)
                  && response.body() != null) {
                mView.onFavouriteRemoved(
                    mView, SummaryPresenter.this.getResourceString(R.string.remove_favorite));
              }
            }
            @Override
            public void onFailure(
                Call<SolladorCloudBaseResponse<List<SolladorAppSummaryResponse>>> call,
                Throwable t) {
              Log.e(SummaryPresenter.this.logTag, t.toString());
              ((DetailsView) mView).onFinished();
            }
          });
    }
  }

  /**
   * Sends the caller's request against the id held in currentMediaId, converted with
   * String.valueOf. It relies on createMediaDuration's reply having arrived first, since until
   * then the int field still holds 0. There is no network check, the reply is not inspected, and
   * only failures are logged.
   */
  @Override
  public void updateMediaDuration(BaaashaaMediaDurReq baaashaaMediaDurReq) {
    SolladorCloudClient.getClient(getAccessToken())
        .create(AppUsageManager.class)
        .contentMediaDurUpdate(String.valueOf(this.currentMediaId), baaashaaMediaDurReq)
        .enqueue(
            new Callback<SolladorCloudBaseResponse<List<SolladorCloudMedia>>>() {
              @Override
              public void onResponse(
                  Call<SolladorCloudBaseResponse<List<SolladorCloudMedia>>> call,
                  Response<SolladorCloudBaseResponse<List<SolladorCloudMedia>>> response) {
              }
              @Override
              public void onFailure(
                  Call<SolladorCloudBaseResponse<List<SolladorCloudMedia>>> call,
                  Throwable t) {
                Log.e(SummaryPresenter.this.logTag, t.toString());
              }
            });
  }
}
