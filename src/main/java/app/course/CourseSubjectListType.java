package app.course;

import com.sollador.cloud.responsemodel.planlist.CourseSubjectResponse;

import g.f.c.b0.a;

import java.util.ArrayList;

/**
 * Captures the generic ArrayList type so the parse above can rebuild a typed list.
 */
public final class CourseSubjectListType extends a<ArrayList<CourseSubjectResponse>> {
}
