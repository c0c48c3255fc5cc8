/*
 * Handles the reply to the notes-or-summary submission sent by
 * SummaryPresenter.submitNotesOrSummary. Both outcomes end the view's progress, and a failed call
 * is only logged. When a reply passes checkResponse and has a body, its data is re-parsed into
 * summary records. The first record's id is then reported with the text "Success", while a missing
 * or empty list reports the generic something-wrong string. A null body after a passing check
 * leads to no view call beyond onFinished.
 */
package app.summary.presenter;

import android.util.Log;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.responsemodel.SolladorAppSummaryResponse;
import com.sollador.solartech.R;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SubmitSummaryCallback implements Callback {

  @Override
  public void onFailure(
      Call call,
      Throwable t) {

    Log.e(this.presenter.logTag, t.toString());
    this.view.onFinished();
  }

  @Override
  public void onResponse(
      Call call,
      Response response) {

    this.view.onFinished();
    if (this.presenter.checkResponse(response, this.view)) {
      SolladorCloudBaseResponse<List<SolladorAppSummaryResponse>> solladorSummary =
          (SolladorCloudBaseResponse<List<SolladorAppSummaryResponse>>) response.body();
      if (solladorSummary != null) {
        String json =
            new Gson().toJson(solladorSummary.data);
        List<SolladorAppSummaryResponse> solladorSubTopicResponses =
            (List<SolladorAppSummaryResponse>)
                new Gson().fromJson(
                    json,
                    new SubmitSummaryListType().getType()
                );
        if (solladorSubTopicResponses != null && !solladorSubTopicResponses.isEmpty()) {
          // Only the first element's id is reported; any further elements are ignored.
          String id = solladorSubTopicResponses.get(0).id;
          this.view.onSummarySubmitted(this.view, id, "Success");
        } else {
          this.view.onSummarySubmitFailed(this.view, this.presenter.getResourceString(R.string.msg_something_wrong));
        }
      }
    }
  }

  public SubmitSummaryCallback(DetailsView view, SummaryPresenter presenter) {
    this.view = view;
    this.presenter = presenter;
  }

  public final DetailsView view;
  public final SummaryPresenter presenter;
}
