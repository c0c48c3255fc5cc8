/*
 * Captures the generic type ArrayList of course subject responses so Gson can rebuild that list.
 */
package app.course;

import com.sollador.cloud.responsemodel.planlist.CourseSubjectResponse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class CourseSubjectListType extends TypeToken<ArrayList<CourseSubjectResponse>> {
}
