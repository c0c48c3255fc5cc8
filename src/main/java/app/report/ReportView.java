/*
 * Contract for loading student report data, in which each load method takes its own callback
 * interface. Every callback extends AuthCallback, so a caller handles what that interface signals
 * as well as the result method. The chart-oriented loads deliver BarInfo lists for drawing
 * together with the report rows, while loadStudentInfo answers only with a success or failure
 * message string.
 */
package app.report;

import com.sollador.cloud.responsemodel.student.SolladorStudentExamReportResponse;
import com.sollador.cloud.responsemodel.student.ChallengeAppChildDetailsResponse;
import com.sollador.cloud.responsemodel.student.StudentMonthlyPointsYearwise;
import com.sollador.cloud.responsemodel.student.StudentSpecificReportResponce;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.AuthCallback;
import app.presenter.SessionStore;
import app.util.chart.BarInfo;
import app.validation.EditDetailsForm;

public interface ReportView extends SessionStore<Object> {

    interface MonthlyPointsCallback extends AuthCallback {
        void onMonthlyPointsLoaded(ArrayList<BarInfo> barInfoStudentPoints, List<StudentMonthlyPointsYearwise> studentMonthlyPointsYearwiseSList);
    }

    interface ExamReportCallback extends AuthCallback {
        void onExamReportLoaded(List<? extends SolladorStudentExamReportResponse> studentExamReportResponseList);
    }

    interface ChildDetailsCallback extends AuthCallback {
        void onChildDetailsLoaded(ArrayList<ChallengeAppChildDetailsResponse> challengeAppChildDetailsResponseArrayList);
    }

    interface ReportMessageCallback extends AuthCallback {
        void onReportSuccessMessage(String successMessage);
        void onReportFailureMessage(String errorMessage);
    }

    interface SpecificReportCallback extends AuthCallback {
        void onSpecificReportLoaded(ArrayList<BarInfo> barInfoExamWise, List<? extends StudentSpecificReportResponce> studentSpecificReportResponceList);
    }

    /**
     * The form carries the student details, and the result comes back only as text through
     * onReportSuccessMessage or onReportFailureMessage.
     */
    void loadStudentInfo(EditDetailsForm form, ReportMessageCallback callback);
    void loadSpecificReport(SpecificReportCallback specificReportCallback, String studentId);
    void loadChildDetails(ChildDetailsCallback childDetailsCallback);
    void loadExamReport(ExamReportCallback examReportCallback, String classId, String childId, String searchData);
    /**
     * Takes the same class, child and search filters as loadExamReport, plus an examType.
     */
    void loadMonthlyPoints(MonthlyPointsCallback monthlyPointsCallback, String classId, String childId, String searchData, String examType);

}
