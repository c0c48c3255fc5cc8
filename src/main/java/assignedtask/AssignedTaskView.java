/*
 * Screen callbacks the assigned-task presenter drives: the task list, submission and upload
 * outcomes and load errors, added to what AuthCallback supplies, such as onFinished.
 */
package assignedtask;

import com.sollador.cloud.responsemodel.assignedtask.AssignedTaskResponse;

import app.callbacks.AuthCallback;

import java.util.List;

public interface AssignedTaskView extends AuthCallback {
   void showAssignedTasks(List<AssignedTaskResponse> tasks);

   void showSubmissionError(String message);

   void showSubmitSuccess(String message);

   void showUploadError(String message);

   void showUploadSuccess(int code, String message);

   void showLoadError(String message);
}
