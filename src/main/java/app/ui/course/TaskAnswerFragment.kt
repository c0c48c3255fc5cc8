/*
 * Lets a learner answer an assigned task: it shows the task's question text, expiry date, total
 * marks and question media, restores draft text saved in the local database, collects attachments
 * and submits the answer. Files picked from documents are copied into the cache directory, while
 * camera photos and audio recordings arrive through onImagesSelected and onActivityResult. Every
 * file ends up as a FileUploadData entry in `attachments`, tagged by resolveFormatCode and shown
 * through the upload adapter. Submitting sends the text through AssignedTaskPresenter, and
 * showSubmitSuccess then either uploads the attachments, finishing in showUploadSuccess, or
 * finishes the activity at once. Tapped question media are downloaded and shown in a PDF or
 * document viewer, or opened in the video or image activity. Attachment files are deleted when an
 * entry is removed and when the fragment is destroyed.
 */
package app.ui.course

import com.sollador.solartech.BuildConfig

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollador.cloud.responsemodel.assignedtask.AssignedTaskResponse
import com.sollador.cloud.responsemodel.assignedtask.SolladorQuestionMedia
import com.sollador.database.SolladorEnterpriseDatabase
import com.sollador.enterprise.ui.activity.ImageTransparentActivity
import com.sollador.enterprise.ui.activity.VideoTransparentActivity
import com.sollador.enterprise.ui.customui.LmsConstraintLayout2
import com.sollador.enterprise.ui.customui.LmsLinearLayout
import com.sollador.enterprise.ui.customui.LmsMaterialButton
import com.sollador.enterprise.utility.customviews.office.officereader.AppActivity
import com.sollador.solartech.R
import com.lanmenex.model.SolladorTaskSaveModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.adapter.UploadAttachmentAdapter
import app.ui.adapter.MediaAdapter3
import app.ui.dialog.PdfViewFragment
import app.ui.dialog.DocViewFragment
import app.ui.dialog.AudioRecordDialog
import app.ui.common.CourseType
import app.core.client.util.media.MediaPickerHelper
import assignedtask.AssignedTaskPresenter
import com.kbeanie.multipicker.api.CameraImagePicker
import assignedtask.AssignedTaskView
import app.download.DownloadPresenter
import app.download.DownloadPresenterImpl
import app.model.data.FileUploadData
import app.prefs2.DialogUtils
import app.prefs2.ItemClickListener
import com.kbeanie.multipicker.api.ImagePicker
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.kbeanie.multipicker.api.exceptions.PickerException
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap

/**
 * Acts as the callback target for the task presenter, the download presenter, both adapters' item
 * clicks and the media picker helper, so results from all of them come back into the methods
 * below.
 */
class TaskAnswerFragment : BaseFragment(), AssignedTaskView, DownloadPresenter.DownloadView, ItemClickListener, MediaPickerHelper.MediaPickerListener {

    //region ===== FIELDS / PROPERTIES =====
    private var mediaPickerHelper: MediaPickerHelper?=null
    /**
     * Sheet for choosing an attachment source; the paths that add a file dismiss it.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Created in onViewCreated; onClick uses it to submit the text and showSubmitSuccess uses it
     * to upload the files.
     */
    private var submitPresenter: AssignedTaskPresenter? = null
    /**
     * Read from the fragment arguments; totalMarks and activityId are dereferenced with !!, so the
     * arguments must carry a task.
     */
    private var assignedTask: AssignedTaskResponse? = null
    /**
     * Set from the text box when Submit is tapped and passed to submitAssignedWork.
     */
    private var homeworkText: String? = null
    /**
     * Name of the last camera or recorded file; the record request code reuses whatever value it
     * holds.
     */
    private var fileName: String? = null
    /**
     * Holds the last recorded audio file, and also the photo chosen in onImagesSelected.
     */
    private var audioFile: File? = null
    /**
     * Last extension seen by resolveFormatCode; it carries over to later calls whose name yields
     * no new extension.
     */
    private var fileExtension: String? = null
    /**
     * Last result of resolveFormatCode, returned again when the name is null.
     */
    private var formatCode: String? = null
    /**
     * Set to true as soon as the add-attachment sheet opens or any file arrives; Submit accepts
     * empty text only while it is true.
     */
    private var hasAttachment: Boolean = false
    /**
     * Assigned in onViewCreated and used there to read saved drafts.
     */
    lateinit var database: SolladorEnterpriseDatabase
    /**
     * All saved task rows, loaded once in onViewCreated to restore this task's draft text.
     */
    private var savedTasks: List<SolladorTaskSaveModel>? = null
    /**
     * Cache or camera path of the last file added.
     */
    private var localPath: String? = null
    /**
     * Type code of the last tapped question media; onDownloaded reads it to pick the viewer.
     */
    private var questionMediaType: String? = null
    /**
     * Id of the last tapped question media, used in the download call and in the streaming URLs.
     */
    private var questionMediaId: String? = null
    /**
     * Started from onItemClick; it reports back through onDownloaded.
     */
    lateinit var downloadPresenter: DownloadPresenter
    private var imageLayoutManager: LinearLayoutManager? = null
    /**
     * Shows `attachments`; its item clicks reach onItemClick as FileUploadData.
     */
    lateinit var imageViewUploadAdapter: UploadAttachmentAdapter
    /**
     * Created only when the task has question media; its item clicks reach onItemClick as question
     * media items.
     */
    lateinit var taskMediaAdapter: MediaAdapter3
    /**
     * Result code for document picks that may return several files through clipData.
     */
    private val multiFileRequestCode = 1
    /**
     * Result code for document picks that return one file in intent.data.
     */
    @JvmField val singleFileRequestCode = 2
    /**
     * Files the fragment owns: onItemClick and onDestroy delete them from disk, so entries must
     * have non-null paths.
     */
    private var attachments: MutableList<FileUploadData> = ArrayList<FileUploadData>()
    /**
     * Result code whose branch adds audioFile under fileName as an attachment.
     */
    private val recordRequestCode = 102
    /**
     * Target request code given to AudioRecordDialog; onActivityResult matches the same value as
     * the literal 200.
     */
    private var dialogRequestCode = 200
    /**
     * Request code for the storage permission request made through the activity.
     */
    private val permissionRequestCode = 1
    /**
     * Requested again in onViewCreated when write access is not granted.
     */
    private val storagePermissions = arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )
    /**
     * Views already looked up in the current view hierarchy, keyed by id.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()
    //endregion

    fun findViewCached(id: Int): View? {
        // Returns the cached view, or looks the view up and caches it. It returns null before
        // onCreateView or after onDestroyView, and the casts at the call sites then throw.
        return viewCache[id] ?: view?.findViewById<View?>(id)?.also { viewCache[id] = it }
    }

    /**
     * Shows the attachment label and list, rebinds the adapter to the same `attachments` list and
     * closes the source sheet. Every path that adds a file ends here.
     */
    fun refreshAttachmentViews() {
        // Also reached from onImagesSelected when the photo failed, so the list can become visible
        // while still empty.
        hasAttachment = true
        (findViewCached(R.id.textView4) as TextView).visibility = View.VISIBLE
        (findViewCached(R.id.rvImageView) as RecyclerView).visibility = View.VISIBLE
        imageViewUploadAdapter.let { adapter ->
            adapter.uploads = attachments
            adapter.notifyDataSetChanged()
        }
        bottomSheetDialog?.dismiss()
    }

    /**
     * Copies a content URI into the cache directory under its display name and registers the copy
     * as an attachment unless its extension is unsupported. The cache File is returned even when
     * the copy failed, because IO errors are only printed.
     */
    fun copyUriToCache(uri: Uri?): File? {
        // Both `uri` and `activity` are dereferenced with !!, so this must run while the fragment
        // is attached and with a real URI.
        val cursor = activity!!.contentResolver.query(uri!!, arrayOf("_display_name"), null, null, null)
        var fileName: String = ""
        if (cursor != null) {
            val nameIndex = cursor.getColumnIndex("_display_name")
            cursor.moveToFirst()
            val nameType = cursor.getType(nameIndex)
            // A display name that is not a string leaves fileName empty.
            if (nameType == Cursor.FIELD_TYPE_STRING) {
                fileName = cursor.getString(nameIndex)
            }
            cursor.close()
        }

        // Taking `.name` keeps only the last path segment, so a display name such as "a/b.pdf" is
        // written as "b.pdf" directly inside cacheDir.
        val cacheFile = File(activity?.cacheDir, File(fileName).name)

        try {
            val inputStream = activity?.contentResolver?.openInputStream(uri!!)
            // available() may report 0; fall back to the full buffer so read() can reach end of stream
            val bufferSize = minOf(inputStream?.available()!!, 1048576).let { if (it > 0) it else 1048576 }
            val buffer = ByteArray(bufferSize)
            val outputStream = FileOutputStream(cacheFile)
            var bytesRead: Int
            while (inputStream!!.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            inputStream.close()
            outputStream.close()
            val filePath = cacheFile.getPath()
            this.localPath = filePath
            val formatCode = resolveFormatCode(fileName)
            // "1000" is the code resolveFormatCode returns for any extension it does not know.
            if (!formatCode.equals("1000")) {
                this.attachments.add(FileUploadData(filePath, uri, fileName, formatCode))
                hasAttachment = true
                refreshAttachmentViews()
            } else {
                // The copy is removed at once so that unsupported files do not stay in the cache,
                // since only listed attachments are cleaned up in onDestroy.
                cacheFile.delete()
                DialogUtils.showToast(activity, getString(R.string.label_unsupported_format))
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return cacheFile
    }

    /**
     * Handles results in two stages: first the picker library's image (3111) and camera (4222)
     * codes, then the fragment's own codes for document picks, recordings and the audio dialog.
     * Only RESULT_OK is handled; a cancelled pick changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (mediaPickerHelper != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 3111) {
                // If the helper no longer holds a picker, one is rebuilt with the helper as
                // callback, so submit() can still deliver the picked image.
                if (mediaPickerHelper!!.imagePicker == null) {
                    mediaPickerHelper!!.imagePicker = ImagePicker(mediaPickerHelper!!.fragment)
                    mediaPickerHelper!!.imagePicker!!.setImagePickerCallback(mediaPickerHelper)
                }
                @Suppress("DEPRECATION")
                mediaPickerHelper!!.imagePicker!!.submit(intent)

            } else if (requestCode == 4222) {
                if (mediaPickerHelper!!.cameraPicker == null) {
                    mediaPickerHelper!!.cameraPicker = CameraImagePicker(mediaPickerHelper!!.fragment)
                    // The camera picker is re-pointed at the output path saved in onClick so that
                    // it can find the captured photo.
                    mediaPickerHelper!!.cameraPicker!!.reinitialize(mediaPickerHelper!!.outputPath)
                    mediaPickerHelper!!.cameraPicker!!.setImagePickerCallback(mediaPickerHelper)
                }
                @Suppress("DEPRECATION")
                mediaPickerHelper!!.cameraPicker!!.submit(intent)
            }
        }
        // Camera and image results also reach this stage; 3111 and 4222 match none of the
        // fragment's codes and leave through the early return.
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == singleFileRequestCode) {
                    if (intent == null) {
                        return
                    }
                    // A result without data makes the !! throw; the catch below then shows the
                    // load-file toast.
                    val data = intent.data!!
                    bottomSheetDialog?.dismiss()
                    copyUriToCache(data)
                    hasAttachment = true
                } else if (requestCode != multiFileRequestCode) {
                    // Adds the file already held in audioFile and fileName; this branch does not
                    // read the intent.
                    if (requestCode == recordRequestCode) {
                        attachments.add(
                            FileUploadData(
                                audioFile?.absolutePath,
                                null,
                                fileName,
                                resolveFormatCode(fileName)
                            )
                        )
                        hasAttachment = true
                    } else if (requestCode != 200) {
                        return
                    } else {
                        // AudioRecordDialog returns its file path in the INTENT_AUDIO_RECORD_URL
                        // extra. Without that extra, url is null and toString() yields the text
                        // "null", which then becomes the path and the name.
                        val url = if (intent != null && intent.extras != null) intent.extras!!.get("INTENT_AUDIO_RECORD_URL") else null
                        audioFile = File(url.toString())
                        hasAttachment = true
                        fileName = url.toString()
                        attachments.add(
                            FileUploadData(
                                audioFile?.absolutePath,
                                null,
                                fileName,
                                resolveFormatCode(fileName)
                            )
                        )
                    }
                } else if (intent != null) {
                    // Several selected documents arrive in clipData and a single one in
                    // intent.data; each goes through copyUriToCache, which refreshes the list
                    // itself, so this branch returns without the shared refresh.
                    if (intent.clipData != null) {
                        val size = intent.clipData?.itemCount
                        if (size != null) {
                            for (i in 0..<size) {
                                val uri = intent.clipData?.getItemAt(i)!!.uri
                                copyUriToCache(uri)
                            }
                        }
                    } else if (intent.data != null) {
                        copyUriToCache(intent.data)
                    }
                    bottomSheetDialog?.dismiss()
                    return
                } else {
                    return
                }
                // Reached by the single-file, record and audio-dialog branches, which do not
                // refresh the list on their own.
                refreshAttachmentViews()
                return
            } catch (e: Exception) {
                DialogUtils.showToast(activity, getString(R.string.label_load_file))
            }
        }
    }

    /**
     * Runs when the download started in onItemClick completes. Type "110" opens PdfViewFragment
     * with filePath in the child fragment manager, "121" opens DocViewFragment with extPath in the
     * activity's manager, and any other type starts AppActivity with filePath.
     */
    override fun onDownloaded(filePath: String, extPath: String) {
        onFinished()
        // onFinished runs before the attachment check, so the progress indicator is hidden even
        // when the fragment has already left.
        if (!isAdded()) return
        if (this.questionMediaType == "110") {
            val fragment = PdfViewFragment()
            val bundle = Bundle()
            bundle.putString("filePath", filePath)
            fragment.arguments = bundle
            fragment.showsDialog = true
            fragment.setStyle(0, R.style.ThemeDialog)
            val simpleName = PdfViewFragment::class.java.simpleName
            val beginTransaction = this.childFragmentManager.beginTransaction()
            // Any viewer already shown under the same tag is removed in the same transaction, so
            // only one stays on screen. Container id 0 together with showsDialog shows the
            // fragment as a dialog.
            val findFragmentByTag = this.childFragmentManager.findFragmentByTag(simpleName)
            if (findFragmentByTag != null) {
                beginTransaction.remove(findFragmentByTag)
            }
            beginTransaction.add(0, fragment, simpleName)
            // The download can finish after the state is saved, so commitAllowingStateLoss avoids
            // the exception a plain commit would throw.
            beginTransaction.commitAllowingStateLoss()
        } else if (this.questionMediaType == "121") {
            val fragment2 = DocViewFragment()
            val bundle2 = Bundle()
            bundle2.putString("filePath", extPath)
            fragment2.arguments = bundle2
            fragment2.showsDialog = true
            fragment2.setStyle(0, R.style.ThemeDialog)
            val simpleName2 = DocViewFragment::class.java.simpleName
            val fragmentManager = activity?.supportFragmentManager
            val beginTransaction2 = fragmentManager?.beginTransaction()
            val findFragmentByTag2 = activity?.supportFragmentManager?.findFragmentByTag(simpleName2)
            if (findFragmentByTag2 != null && beginTransaction2 != null) {
                beginTransaction2.remove(findFragmentByTag2)
            }
            beginTransaction2?.add(0, fragment2, simpleName2)
            beginTransaction2?.commitAllowingStateLoss()
        } else {
            val intent = Intent()
            intent.setClass(activity!!, AppActivity::class.java)
            intent.putExtra("filePath", filePath)
            startActivityForResult(intent, 1)
        }
    }

    //region ===== LIFECYCLE =====

    override fun onDestroy() {
        // Deletes every attachment file from disk before the fragment goes away. Document picks
        // are cache copies, but photos are rewritten in place at the picker's path, so the camera
        // file is also removed.
        if (attachments.isNotEmpty()) {
            for (path in attachments) {
                val file = File(path.imagePaths!!)
                if (file.exists()) {
                    file.delete()
                }
            }
            attachments.clear()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Cached views belong to the destroyed hierarchy; clearing the cache makes a recreated
        // view look its views up again instead of using the old ones.
        viewCache.clear()
        super.onDestroyView()
    }
    //endregion
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All reads of the task below depend on this Parcelable being present.
        assignedTask = arguments?.getParcelable("BUNDLE_TASK_ASSIGNED_RESPONSE")

        downloadPresenter = DownloadPresenterImpl(activity)

        submitPresenter = AssignedTaskPresenter(activity)

        database = SolladorEnterpriseDatabase.getInstance(activity)

        imageViewUploadAdapter = UploadAttachmentAdapter()

        (findViewCached(R.id.etHomework) as EditText).customSelectionActionModeCallback = EditTextCallback()
        (findViewCached(R.id.ivVideo) as LmsConstraintLayout2).isEnabled = activity?.packageManager!!.hasSystemFeature("android.hardware.camera.any")

        // An activityType of "1753" selects the homework title; any other value, null included,
        // selects the assignment title.
        val taskTitle = getString(if (assignedTask?.activityType.equals("1753")) {
            R.string.label__attempt_homework
        } else R.string.label__attempt_assignment)

        (findViewCached(R.id.tvTask) as TextView).text = taskTitle

        // An absent question text stays null and a malformed "%" escape is shown as it arrived.
        val decode = assignedTask?.questionText?.let { try { URLDecoder.decode(it, "utf-8") } catch (e: IllegalArgumentException) { it } }

        (findViewCached(R.id.tvName) as TextView).text = decode
        // The pattern uses the default locale and time zone, so month names and the day follow the
        // device settings.
        val simpleDateFormat = SimpleDateFormat("dd MMM yyyy")
        val activityClose = assignedTask?.activityClose
        // activityClose is in epoch seconds, so it is multiplied by 1000 for Date.
        // A null close time leaves the date empty.
        val expiryText = getString(R.string.txt_expires) + " : " + (if (activityClose == null) "" else simpleDateFormat.format(Date(activityClose.toLong() * 1000)))
        val dateText = findViewCached(R.id.tvDate) as TextView
        dateText.text = expiryText
        val scoreText = findViewCached(R.id.tvScore) as TextView
        // This throws if the task argument was missing.
        val totalMarkText = getString(R.string.txt_total_mark) + " : " + assignedTask!!.totalMarks
        scoreText.text = totalMarkText
        (findViewCached(R.id.btnAddAttachment) as LmsConstraintLayout2).setOnClickListener(this)
        (findViewCached(R.id.btn_Submit) as LmsMaterialButton).setOnClickListener(this)
        (findViewCached(R.id.ivAudio) as LmsConstraintLayout2).setOnClickListener(this)
        (findViewCached(R.id.ivVideo) as LmsConstraintLayout2).setOnClickListener(this)
        (findViewCached(R.id.ivVideo) as LmsConstraintLayout2).setOnClickListener(this)
        (findViewCached(R.id.ivBack) as LmsLinearLayout).setOnClickListener(this)
        (findViewCached(R.id.iv_Save) as ImageView).setOnClickListener(this)
        val questionMedia = assignedTask?.questionMedia

        // The media list is shown only when the first item has a non-empty type; otherwise the
        // list is hidden and no adapter is created, so taskMediaAdapter stays uninitialised.
        if (!questionMedia.isNullOrEmpty() && !questionMedia[0]?.questionMedia.isNullOrEmpty()) {

            taskMediaAdapter = MediaAdapter3()

            (findViewCached(R.id.rvQuestionMedia) as RecyclerView).layoutManager = LinearLayoutManager(activity, 1, false)

            (findViewCached(R.id.rvQuestionMedia) as RecyclerView).adapter = taskMediaAdapter

            // Taps on media items come back to onItemClick as question media items.
            this.taskMediaAdapter.listener = this

            this.taskMediaAdapter.mediaList = assignedTask?.questionMedia

            this.taskMediaAdapter.notifyDataSetChanged()

        } else {
            (findViewCached(R.id.rvQuestionMedia) as RecyclerView).visibility = View.GONE
        }
        // Runtime permissions exist only from API 23. A result of 0 is PERMISSION_GRANTED, so only
        // permissions not yet granted are requested.
        if (Build.VERSION.SDK_INT >= 23) {
            val missingPermissions = ArrayList<String?>()
            val permissions =
                arrayOf(
                    "android.permission.RECORD_AUDIO",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.ACCESS_MEDIA_LOCATION",
                )
            for (permission: String? in permissions) {
                if (ContextCompat.checkSelfPermission(activity!!, permission!!) != 0) {
                    missingPermissions.add(permission)
                }
            }

            if (missingPermissions.isNotEmpty()) {
                requestPermissions(missingPermissions.toTypedArray(), 1)
            }
        }
        // activityId must be non-null and numeric, otherwise !! or toInt() throws.
        val activityId = assignedTask?.activityId!!.toInt()
        assignedTask?.activityId

        savedTasks = database.taskSaveDao().getAll()

        // Every saved row with the same activity id overwrites the text box, so the last match in
        // the list wins.
        for (solladorTaskSaveModel in savedTasks!!) {
            val savedActivityId = solladorTaskSaveModel.getActivity_id()
            if ((savedActivityId != null) && activityId == savedActivityId) {

                val findViewById1 = findViewCached(R.id.etHomework) as EditText
                findViewById1.setText(solladorTaskSaveModel.getWrite_text())
                solladorTaskSaveModel.getAttachement_link()
            }
        }

        // Orientation 1 is vertical, and false keeps the normal item order.
        imageLayoutManager = LinearLayoutManager(activity, 1, false)
        (findViewCached(R.id.rvImageView) as RecyclerView).layoutManager = imageLayoutManager
        (findViewCached(R.id.rvImageView) as RecyclerView).adapter = this.imageViewUploadAdapter
        imageViewUploadAdapter.listener = this

        // This request goes through the activity, so its result goes to the activity and not to
        // this fragment.
        if (ContextCompat.checkSelfPermission(activity!!, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(
                activity!!,
                storagePermissions,
                permissionRequestCode
            )
        }

        // Built last; onActivityResult and the video branch of onClick rely on it being non-null
        // after this point.
        mediaPickerHelper = MediaPickerHelper(MediaPickerHelper.Builder(this))
    }

    //region ===== UPLOAD =====
    override fun showUploadError(error: String?) {
        // Shows the upload error; the screen stays open so the user can try again.
        DialogUtils.showToast(activity, error)
    }

    /**
     * The screen has no list of assigned tasks, so this presenter callback does nothing here.
     */
    override fun showAssignedTasks(tasks: MutableList<AssignedTaskResponse?>?) {
    }
    override fun showLoadError(msg: String?) {
    }

    /**
     * Shows the submit error and leaves the entered text and attachments in place.
     */
    override fun showSubmissionError(error: String?) {
        DialogUtils.showToast(activity, error)
    }

    override fun showError(msg: String?) {
    }

    /**
     * Final step after the attachments were uploaded: it reports success to the calling activity
     * and closes it.
     */
    override fun showUploadSuccess(statusCode: Int, msg: String?) {
        onFinished()
        DialogUtils.showToast(activity, msg)
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * Runs after the text was submitted. If the fragment has left, it only hides progress;
     * otherwise it uploads the attachments under studentActivityId and leaves finishing to
     * showUploadSuccess, or finishes right away when there are none.
     */
    override fun showSubmitSuccess(msg: String?) {
        if (!isAdded()) {
            onFinished()
            return
        }
        DialogUtils.showToast(activity, getString(R.string.msg_submit_complete))
        if (attachments.size > 0) {
            submitPresenter?.uploadFiles(this, attachments, assignedTask?.studentActivityId)
            return
        }
        onFinished()
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onImagesSelected(images: MutableList<ChosenImage>?) {
        val file = File(images!!.get(0).originalPath)
        audioFile = file
        var file1: File? = file
        try {
            val options = BitmapFactory.Options()
            val opts = 1
            // This first decode reads only the image bounds, without allocating pixels.
            options.inJustDecodeBounds = true
            options.inSampleSize = 6
            val fis = FileInputStream(file)
            BitmapFactory.decodeStream(fis, null, options)
            fis.close()
            var width = options.outWidth
            var height = options.outHeight
            var scale = opts
            // Doubles the sample size while halving once more would keep both sides at 75 or
            // above; with bounds of 4000 by 3000 the scale goes 1, 2, 4, 8, 16, 32 and stops at
            // 32, because 4000/32/2 is 62.
            while (true) {
                if ((width / scale / 2 < 75) || (height / scale / 2 < 75)) {
                    break
                }
                width = options.outWidth
                scale *= 2
            }
            val bmOptions = BitmapFactory.Options()
            bmOptions.inSampleSize = scale
            val fis2 = FileInputStream(file)
            val b = BitmapFactory.decodeStream(fis2, null, bmOptions)
            fis2.close()
            // createNewFile does nothing when the file exists, and the FileOutputStream then
            // truncates it, so the original photo is replaced by the smaller JPEG.
            file.createNewFile()
            val fos = FileOutputStream(file)
            // A failed decode returns null, and the !! throws into the catch, which drops the
            // attachment.
            b!!.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        } catch (e: Exception) {
            file1 = null
        }
        audioFile = file1
        localPath = file1?.path
        fileName = audioFile?.name
        if (file1 != null) {
            attachments.add(FileUploadData(localPath, null, fileName, resolveFormatCode(fileName)))
        }
        refreshAttachmentViews()
    }

    /**
     * Sends each view id down the nested checks: add attachment, back, submit, save, audio, then
     * video. A tap on iv_Save matches no branch here, so only super.onClick handles it.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        val num = v?.id
        if (num == null || num != R.id.btnAddAttachment) {
            if (num == null || num != R.id.ivBack) {
                if (num == null || num != R.id.btn_Submit) {
                    if (num == null || num != R.id.iv_Save) {
                        if (num == null || num != R.id.ivAudio) {
                            if (num != null && num == R.id.ivVideo) {

                                // A new camera picker is built on each tap, with the helper as
                                // callback; the helper forwards results to onImagesSelected
                                // through imageSelectListener.
                                val helper = mediaPickerHelper!!
                                helper.imageSelectListener = this
                                helper.cameraPicker = CameraImagePicker(helper.fragment)
                                // Writes key_debug = true into the picker library's own
                                // preferences file.
                                helper.cameraPicker!!.context
                                    .getSharedPreferences(
                                        "com.kbeanie.multipicker.preferences",
                                        Context.MODE_PRIVATE
                                    )
                                    .edit()
                                    .putBoolean("key_debug", true)
                                    .apply()

                                // Request code 4222 is the one that onActivityResult hands to the
                                // camera picker.
                                helper.cameraPicker!!.setRequestId(4222)
                                val imagePicker = helper.cameraPicker
                                imagePicker!!.setImagePickerCallback(helper)
                                val imagePicker2 = helper.cameraPicker
                                imagePicker2!!.shouldGenerateThumbnails(true)
                                val imagePicker3 = helper.cameraPicker
                                imagePicker3!!.shouldGenerateMetadata(true)

                                val picker = helper.cameraPicker!!
                                var outputPath: String? = null
                                try {
                                    // pickImage returns the path where the photo will be saved. On
                                    // failure, the error goes to the callback and the path stays
                                    // null.
                                    outputPath = picker.pickImage()
                                } catch (e: PickerException) {
                                    e.printStackTrace()
                                    picker.imagePickerCallback?.onError(e.message)
                                }
                                // Saved on the helper so that onActivityResult can point a rebuilt
                                // camera picker at the same file.
                                helper.outputPath = outputPath

                            }
                        } else {
                            val mediaUploadDialog = AudioRecordDialog()
                            mediaUploadDialog.showsDialog = true
                            mediaUploadDialog.setStyle(0, R.style.SummaryDialog)
                            // Target fragment and request code 200 make the dialog report its
                            // recording to onActivityResult under that code.
                            mediaUploadDialog.setTargetFragment(this, dialogRequestCode)
                            val simpleName = AudioRecordDialog::class.java.simpleName
                            val fragment: FragmentActivity? =
                                activity as FragmentActivity?
                            val fragmentManager: FragmentManager? = fragment?.supportFragmentManager
                            val beginTransaction: FragmentTransaction? = fragmentManager?.beginTransaction()
                            val fragmentManager2: FragmentActivity? =
                                activity as FragmentActivity?
                            val findFragmentByTag: Fragment? = fragmentManager2?.supportFragmentManager?.findFragmentByTag(
                                simpleName
                            )
                            // Removes an earlier dialog with the same tag in this transaction, so
                            // only one recorder is shown.
                            if (findFragmentByTag != null) {
                                beginTransaction?.remove(findFragmentByTag)
                            }
                            beginTransaction?.add(0, mediaUploadDialog, simpleName)
                            beginTransaction?.commit()
                        }
                    }
                } else {
                    // The submit time is sent in whole seconds.
                    val currentTimeMillis = System.currentTimeMillis() / 1000
                    val homework = (findViewCached(R.id.etHomework) as EditText).text.toString()
                    homeworkText = homework
                    // Non-empty text is submitted whatever hasAttachment holds; empty text is
                    // submitted only when hasAttachment is true, otherwise a toast asks for a
                    // file.
                    if (!TextUtils.isEmpty(homework)) {
                        val presenter: AssignedTaskPresenter = submitPresenter ?: return
                        presenter.submitAssignedWork(this, assignedTask?.studentActivityId, homeworkText, currentTimeMillis.toString())
                    } else if (!hasAttachment) {
                        DialogUtils.showToast(activity, getString(R.string.attach_file))
                        return
                    } else {
                        val presenter2: AssignedTaskPresenter = submitPresenter ?: return
                        presenter2.submitAssignedWork(this, assignedTask?.studentActivityId, homeworkText, currentTimeMillis.toString())
                    }
                }
            } else {
                activity?.onBackPressed()
            }
        } else {
            hasAttachment = true
            // Opening the sheet sets hasAttachment before any file has been chosen. Theme 0 uses
            // the dialog's default theme.
            bottomSheetDialog = BottomSheetDialog(activity!!, 0)
            val inflate: View = layoutInflater.inflate(R.layout.bottomsheet_doc_upload, null)
            val layout = inflate.findViewById<View>(R.id.llImages) as LinearLayout
            val layout2 = inflate.findViewById<View>(R.id.llVideos) as LinearLayout
            // The images entry only sets the flag, while the videos entry starts
            // VideoPickerClickListener.
            layout.setOnClickListener { onImagesClicked(it) }
            layout2.setOnClickListener { onVideosClicked(it) }
            bottomSheetDialog?.setContentView(inflate)
            bottomSheetDialog?.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val inflate = inflater.inflate(R.layout.fragment_task_answer, container, false)
        return inflate
    }

    /**
     * Handles taps from both adapters. For an attachment, the file is deleted and the entry is
     * removed by position. For question media, the type code decides the action: "110"/"121"
     * download and continue in onDownloaded, "108"/"109" stream, "111"/"113" show an image, and
     * anything else shows a toast.
     */
    override fun onItemClick(view: View?, item: Any?, position: Int) {
        if (item is FileUploadData) {
            // The entry is found by position rather than by `item`, so the adapter's position must
            // match the index in `attachments`.
            val file = File(attachments[position].imagePaths!!)
            if (file.exists()) {
                file.delete()
            }
            attachments.removeAt(position)
            imageViewUploadAdapter.uploads = attachments
            imageViewUploadAdapter.notifyDataSetChanged()
        } else if (item is SolladorQuestionMedia) {
            questionMediaId = item.questionMediaId?.trim()
            questionMediaType = item.questionMedia?.trim()

            // questionMediaId!! means a document download needs an id; the extension comes from
            // resolveDownloadExtension, ".pdf" for "110" and ".docx" for "121".
            when (questionMediaType) {
                "110", "121" -> downloadPresenter.startDownload(
                    CourseType.TASK,
                    this,
                    questionMediaId!!,
                    resolveDownloadExtension(questionMediaType),
                    true
                )

                "108", "109" -> {
                    // For id "42" and type "109", the URL is MEDIA_URL +
                    // "/data/content/user_activity/42.mp4"; type "108" gives "42.mp3".
                    val suffix = if (questionMediaType == "109") ".mp4" else ".mp3"
                    val url =
                        BuildConfig.MEDIA_URL + "/data/content/user_activity/$questionMediaId$suffix"

                    val intent = Intent(activity, VideoTransparentActivity::class.java)
                        .apply {
                            putExtra("INTENT_VIDEO_ID", url)
                            putExtra("INTENT_VIDEO_TYPE", 1)
                        }

                    startActivity(intent)
                }

                "111", "113" -> {
                    // Type "111" gives ".jpg" and "113" gives ".png", built into the same URL form
                    // as the video branch.
                    val suffix = if (questionMediaType == "111") ".jpg" else ".png"
                    val url =
                        BuildConfig.MEDIA_URL + "/data/content/user_activity/$questionMediaId$suffix"

                    val intent =
                        Intent(activity, ImageTransparentActivity::class.java)
                            .putExtra("INTENT_IMAGE_ID", url)

                    startActivity(intent)
                }

                else -> {
                    DialogUtils.showToast(activity, getString(R.string.question_sheet_empty))
                }
            }
        }
    }

    /**
     * Maps a file name to the format code used for uploads: ".mp4" gives "109",
     * ".m4a"/".mp3"/".wav" give "108", ".pdf" gives "110", ".csv" "112", ".doc"/".docx" "115",
     * ".png" "113", ".jpg"/".jpeg" "111", and any other extension gives "1000". The extension is
     * taken from the last dot, so "report.v2.pdf" gives ".pdf" and code "110". The result is also
     * stored in fileExtension and formatCode. A null name leaves both fields unchanged and returns
     * the previous formatCode.
     */
    fun resolveFormatCode(filename: String?): String? {
        val lastIndexOf = filename?.lastIndexOf(".")
        if (lastIndexOf != null) {
            // Only a dot after the first character counts, so a name with no dot (or starting with
            // one) keeps the previous fileExtension: after "a.pdf", the name "notes" still gives
            // "110".
            if (lastIndexOf > 0) {
                fileExtension = filename!!.substring(lastIndexOf)
            }
            // Matching is case-sensitive except for ".PDF", so "photo.JPG" gives "1000" and is
            // rejected by copyUriToCache.
            formatCode = when (fileExtension) {
                ".mp4" -> "109"
                ".m4a", ".mp3", ".wav" -> "108"
                ".PDF", ".pdf" -> "110"
                ".csv" -> "112"
                ".doc", ".docx" -> "115"
                ".png" -> "113"
                ".jpg", ".jpeg" -> "111"
                else -> "1000"
            }
        }
        return this.formatCode
    }

    /**
     * Maps a media type code to the file extension passed to the download presenter.
     */
    private fun resolveDownloadExtension(i: String?): String {
        return when (i) {
            "110" -> ".pdf"
            "111" -> ".jpg"
            "112" -> ".csv"
            "113" -> ".png"
            "114" -> ".ppt"
            "115" -> ".doc"
            "121" -> ".docx"
            else -> "110"
        }
    }

    /**
     * Choosing images from the sheet only sets the attachment flag.
     */
    private fun onImagesClicked(v: View?) {
        hasAttachment = true
    }

    /**
     * Sets the flag and hands the tap to VideoPickerClickListener, which receives this fragment.
     */
    private fun onVideosClicked(v: View?) {
        hasAttachment = true
        VideoPickerClickListener(this).onClick(v)
    }
//endregion
}
