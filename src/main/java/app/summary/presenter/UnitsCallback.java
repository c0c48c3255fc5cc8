/*
 * Handles the units reply requested by SummaryPresenter.loadUnits. Every response first queues an
 * active-user post tagged "explore-yourself" and then ends the view's progress. A transport
 * failure instead ends progress and shows the throwable's text as the units message. When a reply
 * passes checkResponse and has a body, it is re-parsed into units. An empty list shows the
 * no-units string; in mode 4, the units, filtered by schedule when the profile asks for it, go to
 * showUnits with their paging numbers.
 */
package app.summary.presenter;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.contract.baashaabilling.SolladorBillingManager;
import com.sollador.cloud.requestmodel.baashaabilling.SolladorActiveUserReq;
import com.sollador.cloud.responsemodel.BaashaUnitResponse;
import com.sollador.solartech.R;
import com.google.gson.Gson;

import app.briradex.ActiveUserCallback;
import app.presenter.UserSession;
import app.prefs2.SessionUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UnitsCallback implements Callback {

  @Override
  public void onFailure(
      Call call,
      Throwable t) {

    this.view.onFinished();
    this.view.showUnitsMessage(t.toString());
  }

  @Override
  public void onResponse(
      Call call,
      Response response) {

    // The active-user post is queued before checkResponse, so it is sent even for replies that
    // later fail the check; its result goes to ActiveUserCallback.
    UserSession session = presenter;
    Objects.requireNonNull(session);
    SolladorActiveUserReq req = new SolladorActiveUserReq();
    req.studentId = session.getStudentId();
    req.orgId = "40497";
    req.description = "explore-yourself";
    SolladorCloudClient.getClient(session.getAccessToken())
        .create(SolladorBillingManager.class)
        .postActiveUser(req)
        .enqueue(
            (Callback) new ActiveUserCallback()
        );
    view.onFinished();
    SolladorCloudBaseResponse body =
        (SolladorCloudBaseResponse) response.body();
    if (this.presenter.checkResponse(response, this.view)) {
      if (body != null) {
        // Paging falls back to 1 when info or a count is missing; e.g. pageCount 5 and currentPage
        // 2 pass through unchanged, while a null info gives 1 and 1.
        int total = body.info == null || body.info.getPageCount() == null ? 1 : body.info.getPageCount();
        int currentPage = body.info == null || body.info.getCurrentPage() == null ? 1 : body.info.getCurrentPage();
        String json = new Gson().toJson(body.data);
        List<BaashaUnitResponse> unitResponses =
            (List<BaashaUnitResponse>)
                new Gson().fromJson(
                    json,
                    new UnitListType().getType()
                );
        // A missing or empty list shows the no-units message and returns without calling showUnits.
        if (unitResponses == null || unitResponses.isEmpty()) {
          this.view.showUnitsMessage(this.presenter.getResourceString(R.string.text_no_units));
          return;
        }
        // Only mode 4 reaches showUnits; for any other mode, a non-empty list produces no view
        // call after onFinished.
        if (this.mode == 4) {
          // The current time is read once, so every unit is compared against the same instant.
          Date currentDate = Calendar.getInstance().getTime();
          ArrayList<BaashaUnitResponse> scheduledUnits = new ArrayList<>();
          // When scheduling is on, keep only units whose schedule window (seconds) contains now.
          if (Objects.equals(SessionUtils.getProfileRecord(this.presenter.context)
                      .scheduleFilter,
                  "1")) {
            Iterator iterator2 = unitResponses.iterator();
            while (iterator2.hasNext()) {
              BaashaUnitResponse topicResponse = (BaashaUnitResponse) iterator2.next();
              // A unit that is missing either time is kept without any check.
              if (topicResponse.getScheduledStartTime() != null
                  && topicResponse.getScheduledEndTime() != null) {
                // Multiplying by 1000 turns the seconds into the milliseconds Date expects. A
                // non-numeric time makes Long.parseLong throw NumberFormatException out of
                // onResponse.
                long millis = 1000;
                String scheduledStartTime = topicResponse.getScheduledStartTime();
                Date start =
                    new Date(
                        Long.parseLong(scheduledStartTime) * millis
                    );
                String scheduledEndTime = topicResponse.getScheduledEndTime();
                Date end =
                    new Date(
                        Long.parseLong(scheduledEndTime) * millis
                    );
                // Both bounds are exclusive: with start 100 and end 200 seconds, a current time of
                // 150 keeps the unit. A current time of exactly 100 or 200, or one outside that
                // range, skips it.
                if (!currentDate.after(start) || !currentDate.before(end)) continue;
              }
              scheduledUnits.add(topicResponse);
            }
          } else {
            // With the filter off, every unit is passed on unchanged.
            scheduledUnits.addAll(unitResponses);
          }
          this.view.showUnits(scheduledUnits, total, currentPage);
        }
      }
    }
  }

  /**
   * mode decides whether showUnits is called at all; SummaryPresenter.loadUnits passes 4.
   */
  public UnitsCallback(SummaryPresenter presenter, DetailsView view, int mode) {
    this.presenter = presenter;
    this.view = view;
    this.mode = mode;
  }

  public final SummaryPresenter presenter;
  public final DetailsView view;
  public final int mode;
}
