/*
 * Fetches a student's report data from a remote REST service through Retrofit and hands the
 * results to the callbacks declared by ReportView. Every load method checks network availability
 * and shows a please-wait message by casting its callback to BaseFragment. It then enqueues an
 * asynchronous call built with the inherited access token. Replies go through the inherited
 * checkResponse. Untyped list data is re-read into concrete lists with Gson type tokens, and
 * monthly averages become BarInfo chart bars. Each load call signals onFinished on success and
 * failure. The yearly load also posts an active-user record.
 */
package app.report;

import android.content.Context;
import android.util.Log;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.contract.baashaabilling.SolladorBillingManager;
import com.sollador.cloud.contract.baashaachallenge.SolladorChallengeAppManager;
import com.sollador.cloud.contract.student.SolladorCloudStudentsManager;
import com.sollador.cloud.requestmodel.SolladorChallengeApp.StudentDetailsUpdationReq;
import com.sollador.cloud.requestmodel.baashaabilling.SolladorActiveUserReq;
import com.sollador.cloud.responsemodel.student.SolladorStudentExamReportResponse;
import com.sollador.cloud.responsemodel.student.ChallengeAppChildDetailsResponse;
import com.sollador.cloud.responsemodel.student.StudentMonthDataYearly;
import com.sollador.cloud.responsemodel.student.StudentMonthlyPoints;
import com.sollador.cloud.responsemodel.student.StudentMonthlyPointsYearwise;
import com.sollador.cloud.responsemodel.student.StudentSpecificReportResponce;
import com.sollador.solartech.R;
import com.google.gson.Gson;

import app.presenter.UserSession;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.ui.course.BaseFragment;
import app.util.chart.BarInfo;
import app.validation.EditDetailsForm;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StudentReportPresenter extends UserSession<Object> implements
  ReportView {

  /**
   * Built in a field initializer, so it reads the inherited context only after super(context) has
   * returned. It supplies the class id for filtering yearly reports, the student name for detail
   * updates and the student id for the specific report.
   */
  public SessionSettings session = new SessionSettingsImpl(context);

  public StudentReportPresenter(Context context) {
    super(context);
  }

  /**
   * Fetches a student's exam reports for one month and exam type. It returns at once when
   * isNetworkAvailable reports no network. Otherwise it shows the please-wait message, which needs
   * the callback to be a BaseFragment. Once checkResponse accepts the reply, it delivers the
   * parsed list through onExamReportLoaded; that list is null if the reply carried no data.
   */
  @Override public void loadExamReport(ReportView.ExamReportCallback callback, String studentId,
    String month, String examType) {
    if (!isNetworkAvailable(callback)) {
      return;
    }
    ((BaseFragment) callback).onSuccess(getResourceString(R.string.msg_pleaseWait));
    // The access token is passed to getClient on each request. enqueue returns at once, and the
    // anonymous callback receives the reply later.
    SolladorCloudClient.getClient(getAccessToken())
      .create(SolladorCloudStudentsManager.class)
      .getStudentMonthlyReports(studentId, month, examType)
      .enqueue(
        new Callback<SolladorCloudBaseResponse<List<SolladorStudentExamReportResponse>>>() {
          @Override public void onResponse(
            Call<SolladorCloudBaseResponse<List<SolladorStudentExamReportResponse>>> call,
            Response<SolladorCloudBaseResponse<List<SolladorStudentExamReportResponse>>> response) {
            // The raw response type leaves data untyped, and a null response and a null body both
            // give null here.
            SolladorCloudBaseResponse response1 = response == null ? null : response.body();

            if (checkResponse(response, callback)) {
              // Serializing data back to JSON and parsing it with the token's ArrayList type
              // produces elements of the named response class. A null data serializes as "null"
              // and parses back to a null list.
              java.lang.reflect.Type listType =
                new ExamReportListToken().getType();
              Gson gson = new Gson();
              String json = gson.toJson((response1 == null) ? null : response1.data);
              List<SolladorStudentExamReportResponse> ExamReportResponce =
                new Gson().fromJson(json, listType);
              if (callback != null) callback.onExamReportLoaded(ExamReportResponce);
            }
            // Runs after both an accepted and a rejected reply, so the view can leave its waiting
            // state either way.
            if (callback != null) callback.onFinished();
          }

          @Override public void onFailure(
            Call<SolladorCloudBaseResponse<List<SolladorStudentExamReportResponse>>> call,
            Throwable t) {
            Log.e("onFailure", t.toString());
            if (callback != null) callback.onFinished();
          }
        });
  }

  /**
   * Loads the student's month-by-month averages for one year and turns them into chart bars. An
   * empty or missing list skips onMonthlyPointsLoaded, leaving only onFinished. A non-empty list
   * whose reports all belong to other classes still delivers, with an empty bar list.
   */
  @Override public void loadMonthlyPoints(MonthlyPointsCallback callback, String studentId,
    String month, String examType, String year) {

    ((BaseFragment) callback).onSuccess(getResourceString(R.string.msg_pleaseWait));
    // The please-wait message is shown before this check, so it appears even when no request is
    // made.
    if (!isNetworkAvailable(callback)) {
      return;
    }
    SolladorCloudClient.getClient(getAccessToken())
      .create(SolladorCloudStudentsManager.class)
      .getStudentReportYearly(studentId, null, null, year)
      .enqueue(
        new Callback<SolladorCloudBaseResponse<List<StudentMonthlyPointsYearwise>>>() {
          @Override public void onResponse(
            Call<SolladorCloudBaseResponse<List<StudentMonthlyPointsYearwise>>> call,
            Response<SolladorCloudBaseResponse<List<StudentMonthlyPointsYearwise>>> response) {

            // Posts the active-user record on every HTTP reply, before checkResponse is consulted,
            // so a rejected reply still counts. A transport failure goes to onFailure and posts
            // nothing.
            logActiveUser();
            SolladorCloudBaseResponse response1 = response == null ? null : response.body();

            if (checkResponse(response, callback)) {
              java.lang.reflect.Type listType =
                new YearlyReportListToken().getType();
              Gson gson = new Gson();
              String json = gson.toJson((response1 == null) ? null : response1.data);
              List<StudentMonthlyPointsYearwise> studentSpecificYearlyReportResponces =
                new Gson().fromJson(json, listType);

              // A null data field gives a null list from Gson, so it is checked first.
              if (studentSpecificYearlyReportResponces != null
                && !studentSpecificYearlyReportResponces.isEmpty()) {
                List<StudentMonthlyPointsYearwise> StudentMonthlyPointsYearwisefilteredbyclassid =
                  filterclassid(studentSpecificYearlyReportResponces);

                // Takes only the first report for the current class; if the filter leaves nothing,
                // no bars are built.
                List<StudentMonthDataYearly> lstStudentMonthlyPointsYearwises =
                  StudentMonthlyPointsYearwisefilteredbyclassid.isEmpty() ? null
                    : StudentMonthlyPointsYearwisefilteredbyclassid.get(0).getMonths();

                ArrayList<BarInfo> data = new ArrayList<>();
                if (lstStudentMonthlyPointsYearwises != null) {
                  for (StudentMonthDataYearly lstStudentMonthlyPointsYearwise : lstStudentMonthlyPointsYearwises) {
                    BarInfo bar = new BarInfo();
                    bar.pinText = lstStudentMonthlyPointsYearwise.getMonth();
                    bar.barTitle = lstStudentMonthlyPointsYearwise.getMonth();
                    String avgMarks = lstStudentMonthlyPointsYearwise.getAvg_marks_earned();
                    // Keeps the text before the first dot, trims it and parses it: "72.9" gives
                    // 72, and "85" with no dot gives 85. That text must be a plain integer for
                    // parseInt. A null average leaves avgMarksInt, and so the bar's value, null.
                    Integer avgMarksInt =
                      (avgMarks != null) ? Integer.parseInt(StringsKt.trim((CharSequence)
                        StringsKt.substringBefore(avgMarks, ".", avgMarks)).toString()) : null;
                    bar.value = avgMarksInt;
                    data.add(bar);
                  }
                }

                // The bars come from the class-filtered report, but the full unfiltered list is
                // handed over with them.
                if (callback != null) callback.onMonthlyPointsLoaded(data, studentSpecificYearlyReportResponces);
              }
            }
            if (callback != null) callback.onFinished();
          }

          @Override public void onFailure(
            Call<SolladorCloudBaseResponse<List<StudentMonthlyPointsYearwise>>> call, Throwable t) {

            Log.e("onFailure", t.toString());
            if (callback != null) callback.onFinished();
          }
        });
  }
  /**
   * Records one active-user event for the current student, with a fixed org id and the description
   * "monthly-report". ActiveUserCallback only logs the outcome, so a failed post never reaches the
   * report callbacks.
   */
  private void logActiveUser() {
    final SolladorActiveUserReq activeUserReq = new SolladorActiveUserReq();
    activeUserReq.studentId = getStudentId();
    activeUserReq.orgId = "40497";
    activeUserReq.description = "monthly-report";
    SolladorCloudClient.getClient(getAccessToken())
      .create(SolladorBillingManager.class)
      .postActiveUser(activeUserReq)
      .enqueue((Callback) new ActiveUserCallback());
  }
  // Keeps only the yearly reports that belong to the student's current class.
  private List<StudentMonthlyPointsYearwise> filterclassid(
    List<StudentMonthlyPointsYearwise> StudentMonthlyPointsYearwisefilterbyclassid) {
    List<StudentMonthlyPointsYearwise> selectedclassreportYearly = new ArrayList<>();
    for (StudentMonthlyPointsYearwise stylistId : StudentMonthlyPointsYearwisefilterbyclassid) {
      // areEqual is null-safe: a report with no class id is kept when the session's class id is
      // also null, and dropped otherwise. Input order is kept, which matters because the caller
      // charts only the first match.
      if (Intrinsics.areEqual(stylistId.getClass_id(), session.getStudentClassId())) {
        selectedclassreportYearly.add(stylistId);
      }
    }
    return selectedclassreportYearly;
  }

  /**
   * Sends the edited profile for the current student and reports the outcome as a message. An
   * accepted reply passes the HTTP reason phrase to onReportSuccessMessage. A rejected reply or a
   * transport failure sends the update-failed string instead.
   */
  @Override public void loadStudentInfo(EditDetailsForm details,
    final ReportMessageCallback callback) {
    if (!isNetworkAvailable((callback))) {
      return;
    }
    ((BaseFragment) callback).onSuccess(getResourceString(R.string.msg_pleaseWait));
    String classid = details.country;
    // Combines form fields with values from outside the form: the student name kept in session
    // settings, the form's country field under the local name classid, and the inherited org id.
    final StudentDetailsUpdationReq child = new StudentDetailsUpdationReq(
      details.firstName, details.lastName,
      details.email, details.countryCode,
      details.mobileNo, session.getStudentName(),
      details.zipCode, details.address,classid,getOrgId()
    );
    SolladorCloudClient.getClient(getAccessToken())
      .create(SolladorCloudStudentsManager.class)
      .putStudentDetails(getStudentId(), child)
      .enqueue((Callback) new Callback<SolladorCloudBaseResponse<?>>() {
        // Set from the reply before checkResponse runs, so it holds the reason phrase even for a
        // rejected reply; only the success path reads it.
        String message = null;

        @Override public void onResponse(Call<SolladorCloudBaseResponse<?>> call,
          Response<SolladorCloudBaseResponse<?>> response) {
          // Retrofit's message() is the HTTP status reason phrase, such as "OK" for a 200, not
          // text taken from the body.
          message = response.message();

          if (checkResponse(response, callback)) {
            if (callback != null) {
              callback.onReportSuccessMessage(message);
            }
          } else {
            if (callback != null) callback.onReportFailureMessage(
              getResourceString(R.string.student_details_update_failed));
          }
          if (callback != null) callback.onFinished();
        }

        @Override public void onFailure(Call<SolladorCloudBaseResponse<?>> call, Throwable t) {
          // Here onFinished is signalled before the failure message, the reverse of the order used
          // in onResponse.
          if (callback != null) callback.onFinished();
          if (callback != null) callback.onReportFailureMessage(
            getResourceString(R.string.student_details_update_failed));

        }
      });
    ((BaseFragment) callback).onSuccess(getResourceString(R.string.msg_pleaseWait));
  }


  /**
   * Loads the current student's full detail records, keyed by the inherited student and org ids.
   * It delivers them through onChildDetailsLoaded when checkResponse accepts the reply; a null
   * data field delivers null.
   */
  @Override public void loadChildDetails(final ChildDetailsCallback callback) {
    if (!isNetworkAvailable(callback)) {
      return;
    }
    ((BaseFragment) callback).onSuccess(getResourceString(R.string.msg_pleaseWait));
    SolladorCloudClient.getClient(getAccessToken())
      .create(SolladorChallengeAppManager.class)
      .getStudentAllDetails(getStudentId(),getOrgId())
      .enqueue(
        new Callback<SolladorCloudBaseResponse<List<ChallengeAppChildDetailsResponse>>>() {
          @Override public void onResponse(
            Call<SolladorCloudBaseResponse<List<ChallengeAppChildDetailsResponse>>> call,
            Response<SolladorCloudBaseResponse<List<ChallengeAppChildDetailsResponse>>> response) {
            SolladorCloudBaseResponse response1 = response == null ? null : response.body();

            if (checkResponse(response, callback)) {
              java.lang.reflect.Type listType = new ChallengeDetailsListToken().getType();
              Gson gson = new Gson();
              String json = gson.toJson((response1 == null) ? null : response1.data);
              List<ChallengeAppChildDetailsResponse> ExamReportResponce =
                new Gson().fromJson(json, listType);
              // The cast to ArrayList holds because Gson builds the list from
              // ChallengeDetailsListToken, whose type is ArrayList; a null value also passes the
              // cast.
              if (callback != null) callback.onChildDetailsLoaded(
                (ArrayList<ChallengeAppChildDetailsResponse>) ExamReportResponce);
            }
            if (callback != null) callback.onFinished();
          }

          @Override public void onFailure(
            Call<SolladorCloudBaseResponse<List<ChallengeAppChildDetailsResponse>>> call,
            Throwable t) {
            Log.e("onFailure", t.toString());
            if (callback != null) callback.onFinished();
          }
        });
  }

  /**
   * Charts the monthly average points for the student in session settings. The please-wait message
   * is shown before the network check, so it appears even when the method returns early. An empty
   * or missing report list delivers nothing but onFinished.
   */
  @Override public void loadSpecificReport(SpecificReportCallback callback, String examType) {
    // Read from session settings, unlike loadStudentInfo and loadChildDetails, which use the
    // inherited getStudentId().
    String studentid = session.getStudentId();

    ((BaseFragment) callback).onSuccess(getResourceString(R.string.msg_pleaseWait));
    if (!isNetworkAvailable(callback)) {
      return;
    }
    SolladorCloudClient.getClient(getAccessToken())
      .create(SolladorCloudStudentsManager.class)
      .getStudentOverallReports(studentid, null)
      .enqueue(
        new Callback<SolladorCloudBaseResponse<List<StudentSpecificReportResponce>>>() {
          @Override public void onResponse(
            Call<SolladorCloudBaseResponse<List<StudentSpecificReportResponce>>> call,
            Response<SolladorCloudBaseResponse<List<StudentSpecificReportResponce>>> response) {

            SolladorCloudBaseResponse response1 = response == null ? null : response.body();

            if (checkResponse(response, callback)) {
              java.lang.reflect.Type listType =
                new OverallReportListToken().getType();
              Gson gson = new Gson();
              String json = gson.toJson((response1 == null) ? null : response1.data);
              List<StudentSpecificReportResponce> studentOverallReportResponce =
                new Gson().fromJson(json, listType);
              // A null list from Gson is checked first; only the first report's monthly points are
              // charted.
              if (studentOverallReportResponce != null && studentOverallReportResponce.size() != 0) {
                List<StudentMonthlyPoints> lstStudentSpecificReportData =
                  studentOverallReportResponce.get(0).getMonthly_points();
                List<BarInfo> data = new ArrayList<>();
                if (lstStudentSpecificReportData != null) {
                  for (StudentMonthlyPoints lstStudentSpecificReport : lstStudentSpecificReportData) {
                    BarInfo bar = new BarInfo();
                    bar.pinText = lstStudentSpecificReport.getMonth();
                    bar.barTitle = lstStudentSpecificReport.getMonth();
                    // A missing average plots as 0, like a month with no entry;
                    // "72.9" becomes 72.
                    bar.value = (lstStudentSpecificReport.getAvg_marks_earned() == null) ? 0 : (
                      Integer.parseInt(StringsKt.trim((CharSequence)
                        StringsKt.substringBefore(lstStudentSpecificReport.getAvg_marks_earned(), ".", lstStudentSpecificReport.getAvg_marks_earned()))
                        .toString()));
                    data.add(bar);
                  }
                }
                // The cast to ArrayList holds because data was created as one. The whole report
                // list is passed along with the bars.
                if (callback != null) callback.onSpecificReportLoaded(
                  (ArrayList<BarInfo>) data, studentOverallReportResponce);
              }

            }
            if (callback != null) callback.onFinished();
          }

          @Override public void onFailure(
            Call<SolladorCloudBaseResponse<List<StudentSpecificReportResponce>>> call, Throwable t) {

            Log.e("onFailure", t.toString());
            if (callback != null) callback.onFinished();
          }
        });
  }
}
