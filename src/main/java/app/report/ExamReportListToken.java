/*
 * Gson type token that keeps the generic type ArrayList of exam-report responses, for parsing JSON
 * lists.
 */
package app.report;

import com.sollador.cloud.responsemodel.student.SolladorStudentExamReportResponse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ExamReportListToken extends TypeToken<ArrayList<SolladorStudentExamReportResponse>> {
}
