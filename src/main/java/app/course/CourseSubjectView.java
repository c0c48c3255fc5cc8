/*
 * Receives the result of a subject-list request: the parsed list on success, or a message string
 * when it fails or returns nothing.
 */
package app.course;

import com.sollador.cloud.responsemodel.planlist.CourseSubjectResponse;

import app.callbacks.AuthCallback;

import java.util.ArrayList;

public interface CourseSubjectView extends AuthCallback {

    void showSubjects(ArrayList<CourseSubjectResponse> courseSubjectResponses);

    void showError(String errorMsg);
}
