/*
 * Gson type token that keeps the generic type ArrayList of StudentSpecificReportResponce, for
 * parsing JSON lists.
 */
package app.report;

import com.sollador.cloud.responsemodel.student.StudentSpecificReportResponce;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class OverallReportListToken extends TypeToken<ArrayList<StudentSpecificReportResponce>> {
}
