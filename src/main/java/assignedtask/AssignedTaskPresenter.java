/*
 * Talks to the cloud service for assigned tasks: it fetches tasks and can narrow them to those
 * open now, submits written answers, and uploads files one after another. Each request is enqueued
 * asynchronously after a network check, and the view is cast to BaseFragment to show a please-wait
 * message. When a response arrives, the view's onFinished is called. File uploads form a chain:
 * uploadFiles starts the first file, and UploadStepListener calls uploadFile again for each next
 * entry, whether the previous file succeeded or failed. Every task-load response also posts an
 * active-user report.
 */
package assignedtask;

import android.content.Context;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.contract.assignedtask.SolladorCloudTaskManager;
import com.sollador.cloud.contract.baashaabilling.SolladorBillingManager;
import com.sollador.cloud.contract.media.MediaUploadManger;
import com.sollador.cloud.requestmodel.assignedtask.SolladorAppAssignedTaskRequest;
import com.sollador.cloud.requestmodel.baashaabilling.SolladorActiveUserReq;
import com.sollador.cloud.responsemodel.SolladorCloudMedia;
import com.sollador.cloud.responsemodel.assignedtask.AssignedTaskResponse;
import com.sollador.solartech.R;
import com.google.gson.Gson;

import app.model.data.FileUploadData;
import app.presenter.UserSession;
import app.ui.course.BaseFragment;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AssignedTaskPresenter extends UserSession<Object> implements AssignedTaskContract {
   /**
    * Uploads one file as the multipart field "file" with a wildcard content type, tagged with its
    * media type, the activity id and its name. A file that does not exist is reported at once
    * through the listener cast to UploadStepListener, so the listener must be one; that call runs
    * synchronously, inside this method.
    */
   public final void uploadFile(final AssignedTaskPresenter.UploadListener listener, final File file, String mType, final String activityId, final AssignedTaskView view) {
      if (!file.exists()) {
         ((UploadStepListener)listener).onFailure();
         return;
      }

      MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("*/*"), file));
      // activityId is parsed to an int here, so a non-numeric id throws NumberFormatException
      // before the request exists, and no listener method runs.
      SolladorCloudClient.getClient(this.getAccessToken()).create(MediaUploadManger.class).uploadMediaFilesTask(part, mType, "add", "dev", Integer.parseInt(activityId), file.getName(), "student activity").enqueue(
         new Callback<SolladorCloudBaseResponse<List<SolladorCloudMedia>>>() {
            @Override
            public void onResponse(Call<SolladorCloudBaseResponse<List<SolladorCloudMedia>>> call, Response<SolladorCloudBaseResponse<List<SolladorCloudMedia>>> response) {
               if (AssignedTaskPresenter.this.checkResponse(response, view)) {
                  SolladorCloudBaseResponse<List<SolladorCloudMedia>> body = Objects.requireNonNull(response.body());
                  Type listType = new MediaListType().getType();
                  new Gson().fromJson(new Gson().toJson(body.data), listType);
                  // The data field is round-tripped through JSON so Gson rebuilds it as a typed
                  // list of media entries.
                  Collection<SolladorCloudMedia> uploadResponses = new Gson().fromJson(new Gson().toJson(body.data), listType);
                  // An empty or missing media list counts as failure; a failed checkResponse calls neither
                  // listener method, which stops the chain.
                  if (uploadResponses != null && !uploadResponses.isEmpty()) {
                     listener.onSuccess();
                  } else {
                     listener.onFailure();
                  }
               }
            }

            @Override
            public void onFailure(Call<SolladorCloudBaseResponse<List<SolladorCloudMedia>>> call, Throwable t) {
               // A transport failure, such as no connection or a timeout, counts as a failed file,
               // so the chain still moves on.
               listener.onFailure();
            }
         }
      );
   }

   /**
    * Fetches page 1 of the tasks for the status, course and student; without network nothing is
    * sent. On a response it posts an active-user report and calls onFinished. Then, if
    * checkResponse passes and the body is present, it shows either only the tasks open right now
    * (status "0") or the whole list.
    */
   @Override
   public void loadAssignedTasks(final AssignedTaskView view, final String status, String courseId, String studentId) {
      if (this.isNetworkAvailable(view)) {
         Call<SolladorCloudBaseResponse<List<AssignedTaskResponse>>> call = SolladorCloudClient.getClient(this.getAccessToken()).create(SolladorCloudTaskManager.class).getAssignedActivities(status, courseId, studentId, (String)null, 1);
         call.enqueue(
            new Callback<SolladorCloudBaseResponse<List<AssignedTaskResponse>>>() {
               @Override
               public void onFailure(Call<SolladorCloudBaseResponse<List<AssignedTaskResponse>>> call, Throwable t) {
                  // On a transport failure the view gets the generic error message and then
                  // onFinished; no active-user report is posted on this path.
                  view.showLoadError(AssignedTaskPresenter.this.getResourceString(R.string.msg_something_wrong));
                  view.onFinished();
                  t.printStackTrace();
               }

               @Override
               public void onResponse(Call<SolladorCloudBaseResponse<List<AssignedTaskResponse>>> call, Response<SolladorCloudBaseResponse<List<AssignedTaskResponse>>> response) {
                  // The report is sent for every response, before and regardless of checkResponse;
                  // ActiveUserReportCallback only logs its outcome.
                  SolladorActiveUserReq req = new SolladorActiveUserReq();
                  req.studentId = AssignedTaskPresenter.this.getStudentId();
                  req.orgId = "YOUR_ORG_ID";
                  req.description = "student-activity";
                  SolladorCloudClient.getClient(AssignedTaskPresenter.this.getAccessToken()).create(SolladorBillingManager.class).postActiveUser(req)
                        .enqueue((Callback) new ActiveUserReportCallback());
                  // onFinished runs before the response is checked, so the view leaves its waiting
                  // state even when an error follows.
                  view.onFinished();
                  if (AssignedTaskPresenter.this.checkResponse(response, view)) {
                     Type listType = new AssignedTaskListType().getType();
                     SolladorCloudBaseResponse<List<AssignedTaskResponse>> body = response.body();
                     // A null body after a passing check shows nothing at all, neither tasks nor
                     // an error.
                     if (body != null) {
                        // The data is round-tripped through JSON so Gson rebuilds it as a typed
                        // ArrayList of tasks.
                        ArrayList<AssignedTaskResponse> tasks = new Gson().fromJson(new Gson().toJson(body.data), listType);
                        // A null data field yields a null list, which is treated as no tasks.
                        if (tasks == null) {
                           tasks = new ArrayList<>();
                        }
                        // The time is read once, so every task is compared with the same instant.
                        Date now = Calendar.getInstance().getTime();
                        ArrayList<AssignedTaskResponse> openTasks = new ArrayList<>();
                        int size = tasks.size();

                        // Keep only tasks whose open/close window contains the current time
                        for(int i = 0; i < size; ++i) {
                           String activityClose = tasks.get(i).getActivityClose();
                           Long closeTime;
                           if (activityClose == null) {
                              closeTime = null;
                           } else {
                              // A non-numeric or empty value throws NumberFormatException, which
                              // ends the callback before anything is shown.
                              closeTime = Long.parseLong(activityClose);
                           }

                           // A missing close or open time leaves that side of the window unbounded.
                           // Times are seconds; 1700000000 becomes 1700000000000 ms. Both bounds
                           // are exclusive.
                           if (closeTime == null || now.before(new Date(closeTime * (long)1000))) {
                              String activityOpen = tasks.get(i).getActivityOpen();
                              Long openTime;
                              if (activityOpen == null) {
                                 openTime = null;
                              } else {
                                 openTime = Long.parseLong(activityOpen);
                              }

                              // The open check runs only after the close check passes, so a task
                              // must meet both; a task opening exactly now is excluded.
                              if (openTime == null || now.after(new Date(openTime * (long)1000))) {
                                 openTasks.add(tasks.get(i));
                              }
                           }
                        }

                        // Only status "0" gets the time-filtered list; any other status, including
                        // null, shows every returned task unfiltered.
                        if (Objects.equals(status, "0")) {
                           view.showAssignedTasks(openTasks);
                        } else {
                           view.showAssignedTasks(tasks);
                        }
                     }
                  } else {
                     // A failed check shows the generic error after onFinished has already run.
                     String message = AssignedTaskPresenter.this.getResourceString(R.string.msg_something_wrong);
                     view.showLoadError(message);
                  }

               }
            }
         );
         // The please-wait message follows the enqueue; the cast below requires the view to be a
         // BaseFragment.
         String message = this.getResourceString(R.string.msg_pleaseWait);
         ((BaseFragment)view).onSuccess(message);
      }

   }

   /**
    * Builds one UploadStepListener that holds the list's iterator and a one-slot holder for the
    * current entry, takes the first entry and starts uploadFile; the listener advances through the
    * rest. An empty list makes it.next() throw NoSuchElementException before anything is uploaded.
    */
   @Override
   public void uploadFiles(final AssignedTaskView view, List<FileUploadData> file, String activityId) {
      if (this.isNetworkAvailable(view)) {
         String message = this.getResourceString(R.string.msg_pleaseWait);
         ((BaseFragment)view).onSuccess(message);
         // A one-element array acts as a mutable slot shared with the listener, which overwrites
         // it each time it advances.
         FileUploadData[] currentFileHolder = new FileUploadData[] {null};
         ListIterator<FileUploadData> it = file.listIterator();
         UploadStepListener listener = new UploadStepListener(
            it,
            currentFileHolder,
            this,
            activityId,
            view,
            file
         );
         // Taking the first entry here means the listener's first hasNext check looks at the
         // second entry.
         currentFileHolder[0] = it.next();
         FileUploadData current = currentFileHolder[0];
         File imageFile;
         String value;
         if (current == null) {
            value = null;
         } else {
            value = current.imagePaths;
         }

         // A null entry gives a null path, and new File with a null path throws
         // NullPointerException.
         imageFile = new File(value);
         current = currentFileHolder[0];
         if (current == null) {
            value = null;
         } else {
            value = current.mediaType;
         }

         this.uploadFile(listener, imageFile, value, activityId, view);
      }
   }

   /**
    * URL-encodes the answer text as UTF-8 and sends it with the submission time for the assignment
    * id. On a response onFinished runs first; a passing checkResponse shows success with the HTTP
    * status message, and anything else shows the submission-failed message, as a transport failure
    * does. The null checks guard only the callbacks, since the please-wait step casts the view to
    * BaseFragment.
    */
   @Override
   public void submitAssignedWork(final AssignedTaskView view, String assignmentId, String homeworkText, String currentTime) {
      // The try block lets the checked UnsupportedEncodingException from URLEncoder.encode pass as
      // unchecked; Java requires every platform to support UTF-8, so it does not arise with this
      // charset name.
      try {
         if (this.isNetworkAvailable(view)) {
            // For example, "a b&c" becomes "a+b%26c": spaces turn into plus signs and reserved
            // characters into percent escapes.
            String encodedText = URLEncoder.encode(homeworkText, "utf-8");
            SolladorAppAssignedTaskRequest solladorAppAssignedTaskRequest = new SolladorAppAssignedTaskRequest();
            solladorAppAssignedTaskRequest.setAnsweText(encodedText);
            solladorAppAssignedTaskRequest.setSubmittedOn(currentTime);
            SolladorCloudClient.getClient(this.getAccessToken()).create(SolladorCloudTaskManager.class).updateAssignedWork(assignmentId, solladorAppAssignedTaskRequest).enqueue(
               (Callback) new Callback<SolladorCloudBaseResponse<?>>() {
                  // Holds the HTTP status message of the latest response, which is passed to
                  // showSubmitSuccess.
                  public String message;

                  @Override
                  public void onFailure(Call<SolladorCloudBaseResponse<?>> call, Throwable t) {
                     if (view != null) {
                        view.onFinished();
                        view.showSubmissionError(AssignedTaskPresenter.this.getResourceString(R.string.task_submission_failed));
                     }
                  }

                  @Override
                  public void onResponse(Call<SolladorCloudBaseResponse<?>> call, Response<SolladorCloudBaseResponse<?>> response) {
                     message = response.message();
                     if (view != null) {
                        view.onFinished();
                     }
                     if (AssignedTaskPresenter.this.checkResponse(response, view)) {
                        if (view != null) {
                           view.showSubmitSuccess(message);
                        }
                     } else {
                        if (view != null) {
                           view.showSubmissionError(AssignedTaskPresenter.this.getResourceString(R.string.task_submission_failed));
                        }
                     }
                  }
               }
            );
            String message = this.getResourceString(R.string.msg_pleaseWait);
            ((BaseFragment)view).onSuccess(message);
         }
      } catch (Throwable thrown) {
         // rethrow throws the caught throwable itself, so its RuntimeException return is never
         // reached; the throw keyword only lets this block end without a value.
         throw rethrow(thrown);
      }

   }

   public AssignedTaskPresenter(Context context) {
      super(context);
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable, checked or not, is thrown unchanged,
      // and callers need no throws clause.
      throw (T) thrown;
   }

   /**
    * Receives one result per uploadFile call; the implementation decides whether to start the next
    * file.
    */
   public interface UploadListener {
      void onFailure();

      void onSuccess();
   }
}
