/*
 * Handles the reply to the student-notes request started by SummaryPresenter.loadStudentNotes.
 * Either outcome first tells the view it has finished, and a transport failure is only logged
 * under the presenter's log tag. A reply that passes presenter.checkResponse has its data re-read
 * as a typed notes list. That list is shown with its paging numbers, or, when it is missing or
 * empty, the no-notes message from the response info is shown instead.
 */
package app.summary.presenter;

import android.util.Log;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.responsemodel.SolladorStudentNotes;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StudentNotesCallback implements Callback {

  public StudentNotesCallback(DetailsView view, SummaryPresenter presenter) {
    this.view = view;
    this.presenter = presenter;
  }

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
    if (presenter.checkResponse(response, view)) {
      SolladorCloudBaseResponse<List<SolladorStudentNotes>> solladorSubTopics =
          (SolladorCloudBaseResponse<List<SolladorStudentNotes>>) response.body();
      String message = solladorSubTopics.info == null ? "" : solladorSubTopics.info.getMessage();
      // Missing info or a null count falls back to 1; e.g. pageCount 3 with currentPage null gives
      // totalPage 3 and currentPage 1.
      int totalPage = solladorSubTopics.info == null || solladorSubTopics.info.getPageCount() == null ? 1 : solladorSubTopics.info.getPageCount();
      int currentPage = solladorSubTopics.info == null || solladorSubTopics.info.getCurrentPage() == null ? 1 : solladorSubTopics.info.getCurrentPage();
      // data is written back to JSON and parsed again with StudentNotesListType so the result is
      // typed as SolladorStudentNotes elements.
      String json =
          new Gson().toJson(solladorSubTopics.data);
      List<SolladorStudentNotes> solladorSubTopicResponses =
          (List<SolladorStudentNotes>)
              new Gson().fromJson(
                  json,
                  new StudentNotesListType().getType()
              );
      if (solladorSubTopicResponses != null && solladorSubTopicResponses.size() != 0) {
        view.showStudentNotes(view, solladorSubTopicResponses, totalPage, currentPage);
      } else {
        this.view.showNoStudentNotes(this.view, message);
      }
    }
  }

  public final DetailsView view;
  public final SummaryPresenter presenter;
}
