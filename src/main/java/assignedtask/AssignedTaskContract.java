/*
 * Declares the assigned-task operations a presenter offers a view: loading tasks by status, course
 * and student, submitting written work, and uploading a list of files for an activity.
 */
package assignedtask;

import app.model.data.FileUploadData;
import app.presenter.SessionStore;

import java.util.List;

public interface AssignedTaskContract extends SessionStore<Object> {
   void loadAssignedTasks(AssignedTaskView view, String status, String courseId, String studentId);

   void submitAssignedWork(AssignedTaskView view, String assignmentId, String homeworkText, String currentTime);

   void uploadFiles(AssignedTaskView view, List<FileUploadData> file, String activityId);
}
