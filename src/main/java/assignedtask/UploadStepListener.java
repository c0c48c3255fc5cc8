/*
 * Drives a sequential upload of a file list. After each upload result it takes the next entry from
 * the shared iterator, stores it in the holder slot, and asks the presenter to upload it with
 * itself as the listener. A failed file sets a flag but does not stop the chain. Once the iterator
 * is exhausted, it reports success only if no file failed, and otherwise shows one upload error.
 * Each result starts at most one further upload, so only one upload is in flight at a time.
 */
package assignedtask;

import com.sollador.solartech.R;

import app.model.data.FileUploadData;

import java.io.File;
import java.util.List;
import java.util.ListIterator;

public final class UploadStepListener implements AssignedTaskPresenter.UploadListener {
   /**
    * Shared with uploadFiles, which has already consumed the first entry, so it points at the next
    * file to send.
    */
   public final ListIterator<FileUploadData> iterator;
   /**
    * One-slot array also held by uploadFiles, set to the entry currently being uploaded.
    */
   public final FileUploadData[] currentFileHolder;
   public final AssignedTaskPresenter presenter;
   public final String activityId;
   public final AssignedTaskView view;
   public final List<FileUploadData> files;
   /** Set once any file fails, so the end of the chain reports the failure. */
   public boolean failed;

   @Override
   public void onSuccess() {
      // Success of the last file reports overall success only if no earlier file failed.
      if (this.iterator.hasNext()) {
         this.currentFileHolder[0] = this.iterator.next();
         AssignedTaskPresenter uploader = this.presenter;
         FileUploadData current = this.currentFileHolder[0];
         String value;
         if (current == null) {
            value = null;
         } else {
            value = current.imagePaths;
         }

         // A null entry throws NullPointerException here, since new File rejects a null path.
         File nextFile = new File(value);
         current = this.currentFileHolder[0];
         if (current == null) {
            value = null;
         } else {
            value = current.mediaType;
         }

         // Passing this keeps the same listener, and its failed flag, for the whole chain; a
         // missing file calls back into onFailure synchronously.
         uploader.uploadFile(this, nextFile, value, this.activityId, this.view);
      } else if (this.failed) {
         // Delegating sets the flag again and, with no entries left, shows the upload error.
         onFailure();
      } else {
         AssignedTaskView taskView = this.view;
         if (taskView != null) {
            taskView.showUploadSuccess(0, this.presenter.getResourceString(R.string.upload_success));
         }
      }

   }

   @Override
   public void onFailure() {
      // After a failure the chain still continues; the error is shown once the last file is done.
      this.failed = true;
      if (this.iterator.hasNext()) {
         this.currentFileHolder[0] = this.iterator.next();
         AssignedTaskPresenter uploader = this.presenter;
         FileUploadData current = this.currentFileHolder[0];
         String value;
         if (current == null) {
            value = null;
         } else {
            // This path uses imagePaths and the current file's media type.
            value = current.imagePaths;
         }

         File nextFile = new File(value);
         String mediaType = current == null ? null : current.mediaType;
         String taskActivityId = this.activityId;
         AssignedTaskView taskView = this.view;
         uploader.uploadFile(this, nextFile, mediaType, taskActivityId, taskView);
      } else {
         AssignedTaskView taskView = this.view;
         if (taskView != null) {
            // Only one error is shown for the whole batch, however many files failed.
            taskView.showUploadError(this.presenter.getResourceString(R.string.msg_upload_failed));
         }
      }

   }

   public UploadStepListener(ListIterator<FileUploadData> iterator, FileUploadData[] currentFileHolder, AssignedTaskPresenter presenter, String activityId, AssignedTaskView view, List<FileUploadData> files) {
      this.iterator = iterator;
      this.currentFileHolder = currentFileHolder;
      this.presenter = presenter;
      this.activityId = activityId;
      this.view = view;
      this.files = files;
   }
}
