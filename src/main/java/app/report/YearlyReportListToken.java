/*
 * Gson type token that keeps the generic type ArrayList of yearwise monthly-points responses, for
 * parsing.
 */
package app.report;

import com.sollador.cloud.responsemodel.student.StudentMonthlyPointsYearwise;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class YearlyReportListToken extends TypeToken<ArrayList<StudentMonthlyPointsYearwise>> {
}
