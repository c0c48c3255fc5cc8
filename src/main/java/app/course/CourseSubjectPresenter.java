/*
 * Contract for requesting a course's subject list on behalf of a view.
 */
package app.course;

import app.presenter.SessionStore;

public interface CourseSubjectPresenter extends SessionStore<Object> {
    void loadSubjects(CourseSubjectView listener, String userId, String courseId, String divisionId);
}
