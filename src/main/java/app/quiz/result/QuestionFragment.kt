/*
 * Shows one quiz question, collects an answer and submits it through a presenter. The answer can
 * be a tapped option, typed text, a picked file or a voice recording. The host sets quizResponse,
 * questionType, answerType, questionIndex, questionCount and navigator, then calls
 * updateQuestionView, which lays out the answer area, the question media and the hints. btnNext
 * goes to submitAnswer, then to presenter.submitQuiz, whose reply arrives in showSubmitResult. For
 * file answers that reply first starts an upload, whose callbacks later end in showAnswerResult.
 * showAnswerResult either reveals the correct answer and waits for btnNextPage, or reports the
 * status to navigator at once. Views are read through findCachedView, whose cache lives until
 * onDestroyView.
 */
package app.quiz.result

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.MediaStore
import android.provider.Settings
import android.text.method.ScrollingMovementMethod
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollador.cloud.requestmodel.exam.SolladorQuizSubmitReq
import com.sollador.cloud.responsemodel.SolladorCloudMediaResponse
import com.sollador.cloud.responsemodel.payments.SolladorQuiz
import com.sollador.cloud.responsemodel.quiz.SolladorHintMediaData
import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse
import com.sollador.cloud.responsemodel.quiz.SolladorQuizSubmitRes
import com.sollador.cloud.responsemodel.quiz.Option
import com.sollador.enterprise.ui.activity.ImageTransparentActivity
import com.sollador.enterprise.ui.activity.VideoTransparentActivity
import com.sollador.enterprise.ui.activity.quiz.QuizActivity
import com.sollador.enterprise.ui.customui.LmsImageView
import com.sollador.enterprise.ui.customui.LmsMaterialButton
import com.sollador.solartech.BuildConfig
import com.sollador.solartech.R
import app.ui.adapter.MediaAdapter2
import app.ui.adapter.ChapterListAdapter
import app.ui.dialog.PdfViewFragment
import app.ui.course.BaseFragment
import app.ui.common.CourseType
import app.prefs2.MessageListener
import app.prefs2.ResultListener
import app.prefs2.DialogUtils
import app.prefs2.PicassoHelper
import app.prefs2.AnimationProvider
import app.prefs2.ChapterClickListener
import app.prefs2.ItemClickListener
import app.voice.VoiceRecorder
import app.model.data.HintData
import app.exam.quiz.QuizDataSource
import app.exam.quiz.QuizPresenter
import app.exam.quiz.QuizSubmitView
import app.download.DownloadPresenter
import app.download.DownloadPresenterImpl
import app.audio.AudioPlayer
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Implements five callback interfaces: clicks, option taps from the options adapter, hint taps
 * from the hint adapter, submit and upload replies from QuizPresenter, and download replies from
 * DownloadPresenter. All of these report back to this one fragment.
 */
class QuestionFragment : BaseFragment(),
    ChapterClickListener,
    ItemClickListener,
    QuizSubmitView,
    DownloadPresenter.DownloadView {
    /**
     * Assigned in onActivityCreated. Most user actions send it the string "1" before doing their
     * own work.
     */
    var activityCallback: MessageListener? = null
    /**
     * Assigned only in onActivityResult after a successful pick. Reading it before any pick throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pickedUri: Uri
    /**
     * The same code is used when starting the capture or chooser intents and when matching the
     * result in onActivityResult.
     */
    private val pickRequestCode: Int = 101

    /**
     * Receives (questionIndex, status) from showAnswerResult and btnNextPage. It is how the host
     * learns that this question is finished.
     */
    var navigator: ResultListener? = null
    /**
     * Parsed from the fragment arguments in onViewCreated. Only its quizRecordId and examId are
     * copied out for submit requests.
     */
    private var quiz: SolladorQuiz? = null
    lateinit var adapter: ChapterListAdapter
    lateinit var presenter: QuizPresenter
    private lateinit var presenterDownload: DownloadPresenter
    /**
     * The question being shown. It is assigned from outside, and nearly every method reads it.
     * submitAnswer toasts when it is null, while showSubmitResult and updateQuestionView
     * force-unwrap optionsCount and throw instead.
     */
    var quizResponse: SolladorQuizApiDataResponse? = null
    /**
     * Set by an option tap in onChapterClick. It is cleared when a question is laid out and after
     * a submit result, so a submit with no new tap sends state "1252".
     */
    private var selectedOption: Option? = null
    private var isPlaying: Boolean = false
    private var isRecording: Boolean = false
    /**
     * Starts as "", then is replaced in onViewCreated by the argument value, which defaults to
     * "2503". Only the value "2501" reveals answers and remarks after a submit.
     */
    private var quizType: String? = ""
    private var quizRecordId: String? = null
    /**
     * Holds the message of the last submit result. It is stored on quizResponse and sent to
     * navigator when btnNextPage is tapped.
     */
    private var questionStatus: String? = null
    private var examId: String? = null
    /**
     * Set to a new .wav file when recording starts. getRecordedFile exposes it only while it
     * exists on disk, and that decides whether an upload, playback or submit happens.
     */
    @JvmField var recordedFile: File? = null
    private var audioRecorder: VoiceRecorder? = null
    /**
     * The epoch time in milliseconds as text. It doubles as the recording file name, so each
     * recording gets a new file.
     */
    private var recordingTimestamp: String? = null
    @JvmField var audioController: AudioPlayer? = null
    /**
     * Started when recording begins. It is cancelled by the second record tap and in onStop.
     */
    private var recordTimer: CountDownTimer? = null
    /**
     * Rebuilt by updateQuestionView for each question and handed to hintAdapter.
     */
    private val hintItems = ArrayList<HintData>()
    private var hintAdapter: MediaAdapter2? = null
    var questionType: String? = null
    var answerType: String? = null
    /**
     * Starts at -1. It is passed back to the options adapter after a "2501" submit so the tapped
     * row stays highlighted.
     */
    private var selectedOptionIndex: Int? = -1
    /**
     * Zero-based position of this question. btnNextPage compares it with questionCount - 1 to
     * detect the last question.
     */
    var questionIndex = 0
    var questionCount = 0
    /**
     * Kept across onCreateView calls so a previous root can be detached before reinflating.
     */
    private var rootView: View? = null
    /**
     * Maps view id to view. It is emptied in onDestroyView so lookups after a new inflation do not
     * return views from the destroyed layout.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * The cast throws ClassCastException if the host activity is not a QuizActivity, so this
     * fragment can only live inside that activity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activityCallback = activity as QuizActivity
    }

    /**
     * Handles only a successful result for request code 101. The intent data is force-unwrapped,
     * so an OK result without a URI throws. The copy runs on a separate thread through
     * CopyUploadedFileTask, which is given this fragment after pickedUri is set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, imageReturnedIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent)

        if (resultCode == Activity.RESULT_OK && requestCode == pickRequestCode) {
            pickedUri = imageReturnedIntent?.data!!
            var videoFetch = Thread(CopyUploadedFileTask(this))
            videoFetch.start()
        }
    }

    /**
     * btnNext requires a non-empty uploaded_file_name before it submits a file answer.
     * uploaded_file_type chooses the preview activity for ivUploadedFile and is copied to
     * quizResponse in showUploadWarning.
     */
    @JvmField var uploaded_file_name: String = ""
    @JvmField var uploaded_file_type: String = ""
    /**
     * Ends an upload the same way as an accepted submit, by treating it as result code "1253" with
     * the presenter's message.
     */
    override fun showUploadSuccess(message: String?) {
        if (isAdded) {
            showAnswerResult(message, "1253")
        }
    }

    /**
     * Receives a pre-signed URL and uploads the recorded file to it. Nothing happens when the
     * fragment is detached or the file no longer exists.
     */
    override fun showUploadedMedia(message: String?, mediaResponse: SolladorCloudMediaResponse) {
        if (isAdded && getRecordedFile() != null) {
            presenter.uploadMediaFile(this, getRecordedFile(), mediaResponse.preSignedUrl, answerType)
        }

    }

    override fun showUploadMessage(message: String?) {
        if (isAdded) {
            DialogUtils.showToast(activity, message)
        }
    }

    override fun showUploadError(message: String?) {
        if (isAdded) {
            DialogUtils.showToast(activity, message)
        }
    }

    /**
     * For non-text answers whose last status was "1253", stores the local file path and type on
     * quizResponse before finishing like a success. getRecordedFile().toString() yields "null"
     * when the file is gone.
     */
    override fun showUploadWarning(message: String?) {
        if (isAdded) {
            if (answerType != "106") {
                if (questionStatus == "1253") {
                    quizResponse?.userUploadedFile = getRecordedFile().toString()
                    quizResponse?.userUploadedFileType = this.uploaded_file_type
                }
            }
            showAnswerResult(message, "1253")
        }
    }

    /**
     * Records the status and attempt id, then branches on whether the question has options. Option
     * questions update the selection and remarks. File answers with an existing file start an
     * upload and return, so showAnswerResult is reached later through the upload callbacks. Every
     * other case shows the success message at once.
     */
    override fun showSubmitResult(response: SolladorQuizSubmitRes?, message: String?) {
        if (isAdded) {
            questionStatus = message
            quizResponse?.attemptId = response?.attemptId
            // Runs for every question type, so the typed text and type "106" are written to
            // quizResponse even for option or file answers. The plain cast throws if edUserAnswer
            // is not in the layout.
            quizResponse?.userUploadedFile = (findCachedView(R.id.edUserAnswer) as EditText).text.toString().trim()
            quizResponse?.userUploadedFileType = "106"
            // Throws NullPointerException when quizResponse or its optionsCount is null.
            val xx: Int = quizResponse?.optionsCount!!.toInt()
            if (xx > 0) {
                when {
                    message == "1252" -> adapter.setSelectedIndex(-1)
                    quizType == "2501" -> {
                        // Each option with a positive mark writes its remark into the same
                        // TextView, so with two such options only the later remark remains
                        // visible.
                        for (option in quizResponse?.options!!) {
                            if (option.mark > 0) {
                                setHtmlText(option.remark, findCachedView(R.id.tvRemarks) as TextView)
                                (findCachedView(R.id.cvRemarks) as? CardView)?.visibility = View.VISIBLE
                            }
                        }
                        adapter.setSelectedIndex(selectedOptionIndex)
                    }
                }
                // Clearing the choice means a later submit without a new tap is sent with state
                // "1252" by submitAnswer.
                selectedOption = null
            } else {
                // Both file groups start the same upload with the attempt id from this reply.
                // Types "106" and unknown values, or a missing file, fall through to the success
                // message.
                when (answerType) {
                    "104", "105" -> {
                        if (getRecordedFile() != null) {
                            presenter.uploadAnswerFile(this, getRecordedFile(), response?.attemptId, answerType)
                            return
                        }
                    }
                    "102", "103", "107", "108", "109" -> {
                        if (getRecordedFile() != null) {
                            presenter.uploadAnswerFile(this, getRecordedFile(), response?.attemptId, answerType)
                            return
                        }
                    }
                }
            }
            // Reached for option answers, text answers and file answers without a file on disk.
            showAnswerResult(getString(R.string.answer_success), message)
        }
    }

    override fun showSubmitWarning(message: String?) {
    }

    override fun showSubmitMessage(message: String?) {
    }

    /**
     * Submit failures only show a toast. The question stays open and can be submitted again.
     */
    override fun showSubmitError(message: String?) {
        if (isAdded) {
            DialogUtils.showToast(activity, message)
        }
    }

    /**
     * Picks one of three outcomes from resultCode: "1253", "1254", or anything else, null
     * included. The text field is disabled first on every path so the shown answer cannot be
     * edited.
     */
    private fun showAnswerResult(message: String?, resultCode: String?) {
        (findCachedView(R.id.edUserAnswer) as? EditText)?.isEnabled = false
        if (resultCode == "1253") {
            if (quizType == "2501") {
                // Detaching the listener stops further option taps from changing selectedOption
                // once the answer is revealed.
                adapter.listener = null
                if (!quizResponse?.answer.isNullOrEmpty()) {
                    (findCachedView(R.id.cvAnswer) as CardView).visibility = View.VISIBLE
                    // A null or "0" answerType is stored back as "106", so later clicks treat the
                    // question as a text answer. For example, "0" becomes "106" and the first
                    // answer text is shown.
                    when (if (answerType == null || answerType == "0") "106".also { answerType = it } else answerType) {
                        "106" -> {
                            (findCachedView(R.id.tvAnswer) as? TextView)?.visibility = View.VISIBLE
                            (findCachedView(R.id.ivAnswerVideo) as? ImageView)?.visibility = View.GONE
                            (findCachedView(R.id.ivAnswerPlayStop) as? ImageView)?.visibility = View.GONE
                            (findCachedView(R.id.ivAnswer) as? ImageView)?.visibility = View.GONE
                            // Only the first entry of the answer list is shown.
                            setHtmlText(quizResponse?.answer?.get(0)?.answerText, findCachedView(R.id.tvAnswer) as TextView)
                        }
                        "102" -> {
                            (findCachedView(R.id.ivAnswer) as? ImageView)?.visibility = View.VISIBLE
                            // The image URL is MEDIA_URL plus the populated_images path, the image
                            // id and ".jpg". An id of abc ends in /populated_images/abc.jpg, and
                            // type "103" below uses ".png" instead.
                            PicassoHelper.getInstance().loadUrl(BuildConfig.MEDIA_URL + "/data/content/populated_images/${quizResponse?.answer?.get(0)?.imageId}.jpg", (findCachedView(R.id.ivAnswer) as ImageView?))
                            (findCachedView(R.id.tvAnswer) as? TextView)?.visibility = View.GONE
                            (findCachedView(R.id.ivAnswerVideo) as? ImageView)?.visibility = View.GONE
                            (findCachedView(R.id.ivAnswerPlayStop) as? ImageView)?.visibility = View.GONE
                        }
                        "103" -> {
                            (findCachedView(R.id.ivAnswer) as? ImageView)?.visibility = View.VISIBLE
                            PicassoHelper.getInstance().loadUrl(BuildConfig.MEDIA_URL + "/data/content/populated_images/${quizResponse?.answer?.get(0)?.imageId}.png", (findCachedView(R.id.ivAnswer) as ImageView?))
                            (findCachedView(R.id.tvAnswer) as? TextView)?.visibility = View.GONE
                            (findCachedView(R.id.ivAnswerVideo) as? ImageView)?.visibility = View.GONE
                            (findCachedView(R.id.ivAnswerPlayStop) as? ImageView)?.visibility = View.GONE
                        }
                        "104" -> {
                            (findCachedView(R.id.ivAnswerVideo) as? ImageView)?.visibility = View.VISIBLE
                            (findCachedView(R.id.tvAnswer) as? TextView)?.visibility = View.GONE
                            (findCachedView(R.id.ivAnswerPlayStop) as? ImageView)?.visibility = View.GONE
                            (findCachedView(R.id.ivAnswer) as? ImageView)?.visibility = View.GONE
                        }
                        "109" -> {
                            (findCachedView(R.id.ivVoiceRecord) as? ImageView)?.visibility = View.INVISIBLE
                            (findCachedView(R.id.tvRecord) as? TextView)?.visibility = View.INVISIBLE
                            (findCachedView(R.id.tvTimeRecord) as? TextView)?.visibility = View.INVISIBLE
                            (findCachedView(R.id.ivAnswerPlayStop) as? ImageView)?.visibility = View.VISIBLE
                            (findCachedView(R.id.ivAnswerVideo) as? ImageView)?.visibility = View.GONE
                            (findCachedView(R.id.tvAnswer) as? TextView)?.visibility = View.GONE
                            (findCachedView(R.id.ivAnswer) as? ImageView)?.visibility = View.GONE
                        }
                    }
                } else {
                    // When no correct answer is supplied, the options adapter is switched to
                    // feedback mode instead and the answer card is hidden.
                    adapter.setFeedbackEnabled(true)
                    (findCachedView(R.id.cvAnswer) as? CardView)?.visibility = View.GONE
                }

                (findCachedView(R.id.btnNextPage) as? Button)?.visibility = View.VISIBLE
                (findCachedView(R.id.btnNext) as? Button)?.visibility = View.GONE
                (findCachedView(R.id.btnSkip) as? Button)?.visibility = View.GONE
            } else {
                // Outside quiz type "2501", the status is saved on quizResponse before the
                // navigator is told, so the host reads the updated value.
                quizResponse?.questionStatus = resultCode
                navigator?.onResult(questionIndex, resultCode)
            }
            // The message comes from the caller, for example the success string from
            // showSubmitResult or the upload message.
            DialogUtils.showToast(activity, message)
            return
        }
        // Restores the unanswered button set so the question can be answered again before the
        // status is reported.
        if (resultCode == "1254") {
            DialogUtils.showToast(activity, getString(R.string.question_cancelled))
            (findCachedView(R.id.cvAnswer) as? CardView)?.visibility = View.GONE
            (findCachedView(R.id.btnNextPage) as? Button)?.visibility = View.GONE
            (findCachedView(R.id.btnNext) as? Button)?.visibility = View.VISIBLE
            (findCachedView(R.id.btnSkip) as? Button)?.visibility = View.VISIBLE
            quizResponse?.questionStatus = resultCode
            navigator?.onResult(questionIndex, resultCode)
            return
        }
        // Every other code, including the "1252" that a skip produces, is reported as flagged.
        DialogUtils.showToast(activity, getString(R.string.question_flagged))
        quizResponse?.questionStatus = resultCode
        navigator?.onResult(questionIndex, resultCode)
    }

    /**
     * Releases the recorder and the player when the fragment is destroyed. stopPlayback also
     * resets the play views.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioRecorder?.release()
        stopPlayback()
    }

    /**
     * Views are cached per inflated layout, so the cache must not outlive it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Stops playback when the screen goes into the background.
     */
    override fun onPause() {
        super.onPause()
        stopPlayback()
    }

    /**
     * Handles only request code 1, which checkRecordPermissions uses. Each denied permission gets
     * its own confirm dialog. If a rationale may still be shown, the dialog retries the request.
     * Otherwise it opens this app's settings page and finishes the host activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 1) {
            val deniedPermissions = HashMap<String, Int>()
            var deniedCount = 0
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions[permissions[i]] = grantResults[i]
                    deniedCount++
                }
            }
            if (deniedCount > 0) {
                for (entry in deniedPermissions.entries) {
                    if (shouldShowRequestPermissionRationale(entry.key)) {
                        // The lambda must return Boolean for ConfirmCallback, and
                        // checkRecordPermissions already does.
                        showConfirmDialog(getString(R.string.msg_permisson_for_record)) { checkRecordPermissions() }
                    } else {
                        showConfirmDialog(getString(R.string.msg_permisson_for_record)) {
                            // Permission was denied permanently, so the user has to grant it in the app settings
                            activityCallback?.onMessage("1")
                            // Builds a package: URI from the application id, so the settings
                            // screen opens on this app's own details page.
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", BuildConfig.APPLICATION_ID, null))
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            activity?.finish()
                            // Satisfies the Boolean return type that showConfirmDialog expects
                            // from its callback.
                            true
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the question audio animation and the recording timer when the fragment is no longer
     * visible.
     */
    override fun onStop() {
        super.onStop()
        (findCachedView(R.id.ivPlayStop) as? ImageView)?.clearAnimation()
        recordTimer?.cancel()
    }

    override fun showError(errorMessage: String?) {
    }

    /**
     * Shows the downloaded file in a PdfViewFragment added as a child dialog. The fileUrl argument
     * is passed under the key "filePath".
     */
    override fun onDownloaded(fileUrl: String, filePath: String) {
        onFinished()
        val pdfFragment = PdfViewFragment().apply {
            arguments = Bundle().apply {
                putString("filePath", fileUrl) // Pass the file path here
            }
        }

        pdfFragment.isCancelable = true
        pdfFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.ThemeDialog)

        var tag = PdfViewFragment::class.java.simpleName

        val ft = childFragmentManager.beginTransaction()

        // Removing any viewer with the same tag first keeps at most one viewer open.
        val prevFragment = childFragmentManager.findFragmentByTag(tag)

        if (prevFragment != null) ft.remove(prevFragment)

        // Container id 0 adds the fragment without a parent view, so a DialogFragment shows itself
        // as a dialog.
        ft.add(0, pdfFragment, tag)
        // Lets the commit run even after the state has been saved. The viewer may then be lost
        // when the state is restored.
        ft.commitAllowingStateLoss()
    }

    /**
     * The order matters here. The adapter and presenters are created before anything uses them,
     * the adapters are set before listeners are attached, and the permission check runs last.
     * Plain casts of cached views throw if an id is not in the layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ChapterListAdapter(false)
        presenter = QuizDataSource(activity)
        presenterDownload = DownloadPresenterImpl(activity)
        (findCachedView(R.id.rvOptions) as RecyclerView).layoutManager = LinearLayoutManager(activity)
        (findCachedView(R.id.rvHint) as RecyclerView).layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

        (findCachedView(R.id.rvOptions) as? RecyclerView)?.adapter = adapter

        // Throws if the arguments or the "BUNDLE_QUIZ_DATA" parcelable are missing.
        quiz = arguments?.getParcelable<SolladorQuiz>("BUNDLE_QUIZ_DATA")!!
        // Falls back to "2503" only when the key is absent, not when its value is null.
        quizType = arguments?.getString("BUNDLE_QUIZ_TYPE", "2503")
        quizRecordId = quiz?.quizRecordId
        examId = quiz?.examId

        hintAdapter = MediaAdapter2()
        val hintLinearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Hint taps come back to onItemClick.
        hintAdapter?.setListener(this)
        (findCachedView(R.id.rvHint) as? RecyclerView)?.adapter = hintAdapter
        (findCachedView(R.id.ivQuestionVideo) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.ivUploadedFile) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.ivAnswerVideo) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.ivDelete) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.ivPlayStop) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.ivAnswerPlayStop) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.btnSkip) as LmsMaterialButton).setOnClickListener(this)
        (findCachedView(R.id.ivAttachment) as LmsImageView).setOnClickListener(this)
        (findCachedView(R.id.ivVoicePlay) as LmsImageView).setOnClickListener(this)
        (findCachedView(R.id.ivVoiceRecord) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.ivQuestion) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.ivAnswer) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.btnNext) as LmsMaterialButton).setOnClickListener(this)
        (findCachedView(R.id.btnNextPage) as LmsMaterialButton).setOnClickListener(this)
        (findCachedView(R.id.ivDoc) as ImageView).setOnClickListener(this)
        // Option taps come back to onChapterClick. showAnswerResult removes this listener, and
        // btnNextPage and updateQuestionView restore it.
        adapter.listener = this
        (findCachedView(R.id.btnNextPage) as LmsMaterialButton).visibility = View.GONE
        (findCachedView(R.id.btnNext) as LmsMaterialButton).visibility = View.VISIBLE
        (findCachedView(R.id.btnSkip) as LmsMaterialButton).visibility = View.VISIBLE


        // Permissions are requested as soon as the view exists, before any record tap.
        checkRecordPermissions()
    }

    /**
     * On API 23 and above, asks only for the permissions not yet granted, using request code 1. It
     * returns false when a request was made, and true when all are granted or the device is older.
     * It throws if the fragment is detached, because of activity!!.
     */
    private fun checkRecordPermissions(): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            val deniedPermissions: MutableList<String> = ArrayList()
            val permissionsToCheck = arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)

            for (permission in permissionsToCheck) {
                if (ContextCompat.checkSelfPermission(activity!!, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission)
                }
            }
            if (deniedPermissions.isNotEmpty()) {
                requestPermissions(deniedPermissions.toTypedArray(), 1)
                return false
            }
        }
        return true
    }

    /**
     * Dispatches every click registered in onViewCreated by view id. Ids with no branch do nothing
     * here.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            // The answer image uses the answer's own type to choose .jpg or .png in openImage.
            R.id.ivAnswer -> openImage(quizResponse?.answer?.get(0)?.imageId, quizResponse?.answer?.get(0)?.answerType)
            R.id.ivQuestion -> openImage(quizResponse?.imageId, quizResponse?.questionType)
            // Toggles playback of the local recording. A tap while playing, while recording, or
            // with no file on disk only stops playback. Otherwise it animates the button, sets the
            // label to Stop and plays on a separate thread through PlayRecordingTask.
            R.id.ivVoicePlay -> {
                activityCallback?.onMessage("1")
                val audio = AnimationProvider.getInstance().getAnimation()

                if (recordedFile == null || !recordedFile!!.exists() || isRecording || isPlaying) {
                    stopPlayback()
                    return
                }

                (findCachedView(R.id.ivVoicePlay) as? LmsImageView)?.startAnimation(audio)

                // Returns without playing if recordedFile was cleared after the check above.
                val filePath = recordedFile?.absolutePath ?: return
                activityCallback?.onMessage("1")
                (findCachedView(R.id.tvPlay) as? TextView)?.text = getString(R.string.label_stop)
                isPlaying = true
                val puzzleFetch = Thread(PlayRecordingTask(filePath, this))
                puzzleFetch.start()
            }
            R.id.ivQuestionVideo -> playVideo(questionType, quizResponse?.videoId)
            R.id.ivAnswerVideo -> {
                if (!quizResponse?.answer.isNullOrEmpty()) {
                    playVideo(answerType, quizResponse?.answer?.get(0)?.videoId)
                }
            }
            // First tap starts recording, second tap stops it. isRecording is read once so both
            // onMessage calls and the branch see the same state.
            R.id.ivVoiceRecord -> {

                activityCallback?.onMessage("1")
                val alreadyRecording = isRecording
                activityCallback?.onMessage("1")
                if (!alreadyRecording) {
                    val audio = AnimationProvider.getInstance().getAnimation()
                    (findCachedView(R.id.ivVoiceRecord) as? ImageView)?.startAnimation(audio)

                    recordingTimestamp = System.currentTimeMillis().toString()
                    // The timestamp becomes the file name, so a timestamp of 1234 gives 1234.wav
                    // in the app's "QuizFiles" external directory.
                    val filename = "$recordingTimestamp.wav"
                    recordedFile = File(activity?.getExternalFilesDir("QuizFiles"), filename)

                    audioRecorder = VoiceRecorder()
                    // When the recorder cannot start, it is released and the record animation is
                    // stopped, so the screen does not show a recording that is not running.
                    if (audioRecorder?.startRecording(recordedFile) != true) {
                        (findCachedView(R.id.ivVoiceRecord) as? ImageView)?.clearAnimation()
                        audioRecorder?.release()
                        audioRecorder = null
                        return
                    }
                    // Always true here, because this branch only runs when not already recording.
                    isRecording = !alreadyRecording

                    (findCachedView(R.id.ivVoiceRecord) as? ImageView)?.setImageResource(R.drawable.ic_record_stop)
                    (findCachedView(R.id.tvRecord) as? TextView)?.text = getString(R.string.label_stop)
                    (findCachedView(R.id.tvTimeRecord) as? TextView)?.visibility = View.VISIBLE
                    // The timer gets this fragment. It is cancelled by the stop tap and in onStop.
                    recordTimer = ResultCountdownTimer(this).apply { start() }
                } else {
                    // Cancel the timer before stopRecording so it does not fire after the recorder
                    // is released.
                    recordTimer?.cancel()
                    (findCachedView(R.id.tvTimeRecord) as? TextView)?.text = getString(R.string.done)
                    stopRecording()
                }
            }
            // Maps answerType to a MIME family. Type "104" opens the camera for video capture, and
            // every other type opens a chooser with ACTION_GET_CONTENT.
            R.id.ivAttachment -> {
                activityCallback?.onMessage("1")

                val fileType = when (answerType) {
                    "106" ->  "video"
                    "102" ->  "image"
                    "103" ->  "image"
                    "104" ->  "video"
                    "109" ->  "video"
                    "108" ->  "*/*"
                    "107" ->  "*/*"
                    "105" ->  "video"
                    else -> "video"
                }

                if (answerType == "104") {
                    val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                    startActivityForResult(intent, pickRequestCode)
                } else {
                    val intent = Intent()
                    intent.type = if (fileType.contains("/")) fileType else fileType + "/*"
                    intent.action = Intent.ACTION_GET_CONTENT
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                    // The chooser title is made from two resource strings around the family name,
                    // for example the family "image" between them.
                    activity?.startActivityForResult(Intent.createChooser(intent, getString(R.string.msg_select_a) + " " + fileType + " " + getString(R.string.label_files)), pickRequestCode)
                }
            }
            // Shows the upload picker area again and hides the uploaded-file preview.
            R.id.ivDelete -> {
                (findCachedView(R.id.clVideo) as ConstraintLayout).visibility = View.VISIBLE
                (findCachedView(R.id.clUploadedFiles) as ConstraintLayout).visibility = View.GONE
            }
            R.id.ivPlayStop -> playVoice(quizResponse?.voiceId)
            R.id.ivAnswerPlayStop -> playVoice(quizResponse?.answer?.get(0)?.voiceId)
            // Previews the local file by uploaded_file_type. Types "102" and "103" open the image
            // viewer, "104" and "109" open the video viewer, and other types do nothing.
            R.id.ivUploadedFile -> {
                activityCallback?.onMessage("1")
                when (uploaded_file_type) {
                    "102", "103" -> {
                        val intent = Intent(activity, ImageTransparentActivity::class.java)
                        intent.putExtra("INTENT_IMAGE_ID", recordedFile?.path)
                        startActivity(intent)
                    }
                    "104", "109" -> {
                        val intent = Intent(activity, VideoTransparentActivity::class.java)
                        intent.putExtra("INTENT_LOCAL_VIDEO_ID", recordedFile?.absolutePath)
                        startActivity(intent)
                    }
                }
            }
            R.id.ivDoc -> {
                // Throws if fileId is null. The extension comes from getFileExtension, and the
                // finished download arrives in onDownloaded.
                presenterDownload.startDownload(CourseType.EXAM, this, quizResponse?.fileId!!, getFileExtension(quizResponse?.questionType), true)
            }
            // Submits the question with state "1252" and empty text. The previous attempt id is
            // reused only when the question's status is already "1252"; otherwise null is sent.
            // The reply arrives in showSubmitResult.
            R.id.btnSkip -> {
                var quizApiRequest = SolladorQuizSubmitReq()

                quizApiRequest.evaluation = quizResponse?.evaluationType
                quizApiRequest.questionId = quizResponse?.questionId
                quizApiRequest.questionType = quizResponse?.questionType
                quizApiRequest.quizId = examId
                quizApiRequest.quizRecordId = quizRecordId
                quizApiRequest.state = "1252"
                quizApiRequest.setUserText("")
                presenter.submitQuiz(quizApiRequest, if (quizResponse?.questionStatus == "1252") quizResponse?.attemptId else null, this)
            }
            R.id.btnNextPage -> {
                // With questionCount 5, index 4 is the last question, and then only the status is
                // reported. Otherwise the options and buttons are reset first.
                if (questionIndex == questionCount - 1) {
                    navigator?.onResult(questionIndex, questionStatus)
                } else {
                    adapter.setSelectedIndex(-1)
                    adapter.listener = this
                    quizResponse?.questionStatus = questionStatus
                    navigator?.onResult(questionIndex, questionStatus)

                    (findCachedView(R.id.btnNextPage) as? Button)?.visibility = View.GONE
                    (findCachedView(R.id.btnNext) as? Button)?.visibility = View.VISIBLE
                    (findCachedView(R.id.btnSkip) as? Button)?.visibility = View.VISIBLE
                    (findCachedView(R.id.cvAnswer) as? CardView)?.visibility = View.GONE
                    (findCachedView(R.id.cvRemarks) as? CardView)?.visibility = View.GONE
                }
            }
            // Checks input only for questions without options. Text answers need non-empty text.
            // File types need uploaded_file_name. Type "109" needs an existing recording that is
            // not still running. An unknown answerType does nothing, and option questions submit
            // directly.
            R.id.btnNext -> {
                if (quizResponse?.optionsCount == 0) {
                    when (answerType) {
                        "106" -> if ((findCachedView(R.id.edUserAnswer) as? EditText)?.text.toString().length > 0) {
                            submitAnswer()
                        } else {
                            DialogUtils.showToast(activity, getString(R.string.enter_answer))
                            (findCachedView(R.id.edUserAnswer) as? EditText)?.error = getString(R.string.enter_answer)
                        }
                        "102", "103", "104", "105", "107", "108" -> if (uploaded_file_name.length > 0) {
                            submitAnswer()
                        } else {
                            DialogUtils.showToast(activity, getString(R.string.choose_file))
                        }
                        "109" -> if (getRecordedFile() != null && !isRecording) {
                            submitAnswer()
                        } else {
                            DialogUtils.showToast(activity, getString(R.string.msg_audio_file_empty))
                        }
                    }
                } else {
                    submitAnswer()
                }
            }
        }
    }

    /**
     * Starts from ".pdf" and changes it only for "102" (.csv), "103" (.ppt) and "105" (.doc). Any
     * other type, "108" included, yields ".pdf".
     */
    private fun getFileExtension(questionType: String?): String {
        var fileExt=".pdf"

        when (questionType) {
            "102" -> {
                fileExt=".csv"
            }
            "103" -> {
                fileExt=".ppt"
            }
            "105" -> {
                fileExt=".doc"
            }
            "108" -> {
                fileExt=".pdf"
            }
        }
        return fileExt
    }

    /**
     * Builds a submit request with state "1253" unless an option question has no selection, which
     * sends "1252" and a null text. Text answers send the trimmed text. File answers send the
     * answerType string as the text. Types outside these lists send no text.
     */
    private fun submitAnswer() {
        if (quizResponse != null) {
            val answerRequest = SolladorQuizSubmitReq()
            answerRequest.evaluation = quizResponse?.evaluationType
            answerRequest.questionId = quizResponse?.questionId
            answerRequest.questionType = quizResponse?.questionType
            answerRequest.quizId = examId
            answerRequest.quizRecordId = quizRecordId
            answerRequest.state = "1253"
            if (quizResponse?.optionsCount!!.toInt() > 0) {
                if (selectedOption == null) answerRequest.state = "1252"
                answerRequest.setUserText(selectedOption?.optionId)
            } else {
                when (answerType) {
                    "106" -> answerRequest.setUserText((findCachedView(R.id.edUserAnswer) as? EditText)?.text?.trim().toString())
                    "102", "103", "104", "109", "105", "107", "108" -> {
                        answerRequest.state = "1253"
                        answerRequest.setUserText(answerType)
                    }
                }
            }
            // Uses the same attempt-id rule as btnSkip, then waits for showSubmitResult or
            // showSubmitError.
            presenter.submitQuiz(answerRequest, if (quizResponse?.questionStatus == "1252") quizResponse?.attemptId else null, this)
        } else {
            DialogUtils.showToast(activity, getString(R.string.question_submit_failed))
        }
    }

    /**
     * Returns null when nothing was recorded or when the file has been removed from disk.
     */
    fun getRecordedFile(): File? {
        return if (recordedFile != null && recordedFile!!.exists()) recordedFile else null
    }

    /**
     * Reveals the play controls for the new recording, then stops and releases the recorder. A
     * RuntimeException from stop is swallowed so that release and the state reset still run.
     */
    fun stopRecording() {
        (findCachedView(R.id.ivVoiceRecord) as? ImageView)?.clearAnimation()

        (findCachedView(R.id.ivVoicePlay) as? LmsImageView)?.visibility = View.VISIBLE
        (findCachedView(R.id.tvPlay) as? TextView)?.visibility = View.VISIBLE

        try {
            audioRecorder?.stop()
        } catch (ex: RuntimeException) {
        }

        audioRecorder?.release()
        audioRecorder = null
        isRecording = false

        (findCachedView(R.id.ivVoiceRecord) as? ImageView)?.setImageResource(R.drawable.ic_voice_record)
        (findCachedView(R.id.tvRecord) as? TextView)?.text = getString(R.string.action_record)
    }

    /**
     * Shows a non-cancellable custom dialog whose confirm action runs callback through
     * ConfirmCallback. It throws if the fragment is detached, because of activity!!.
     */
    private fun showConfirmDialog(message: String?, callback: () -> Boolean) {
        activityCallback?.onMessage("1")
        val hostActivity = activity!!
        val title = getString(R.string.are_you_sure)
        getString(R.string.action_ok)
        getString(R.string.action_cancel)
        DialogUtils.showCustomDialog(hostActivity, title, message, ConfirmCallback(callback), false, "")
    }

    private fun playVideo(questionType: String?, videoId: String?) {
        activityCallback?.onMessage("1")
        // Only type "104" maps to ".mp4"; every other type, null included, maps to ".mkv". For
        // example, id v1 with type "104" gives /populated_video/v1.mp4.
        val extension = if (questionType == "104") ".mp4" else ".mkv"
        val videoUrl = BuildConfig.MEDIA_URL + "/data/content/populated_video/" + videoId + extension
        val intent = Intent(activity, VideoTransparentActivity::class.java)
        intent.putExtra("INTENT_VIDEO_ID", videoUrl)
        intent.putExtra("INTENT_VIDEO_TYPE", 1)
        startActivity(intent)
    }

    /**
     * Opens the remote .mp3 for voiceId in the same video activity used for videos.
     */
    private fun playVoice(voiceId: String?) {
        activityCallback?.onMessage("1")
        val videoUrl = BuildConfig.MEDIA_URL + "/data/content/populated_voice/" + voiceId + ".mp3"
        val intent = Intent(activity, VideoTransparentActivity::class.java)
        intent.putExtra("INTENT_VIDEO_ID", videoUrl)
        intent.putExtra("INTENT_VIDEO_TYPE", 1)
        startActivity(intent)
    }

    private fun openImage(imageId: String?, questionType: String?) {
        activityCallback?.onMessage("1")
        // Only type "102" uses ".jpg"; every other type, null included, uses ".png".
        val extension = if (questionType == "102") ".jpg" else ".png"
        val intent = Intent(activity, ImageTransparentActivity::class.java)
        intent.putExtra("INTENT_IMAGE_ID", BuildConfig.MEDIA_URL + "/data/content/populated_images/" + imageId + extension)
        startActivity(intent)
    }

    /**
     * Returns the cached view or looks it up in the fragment's current view and caches it. Null
     * results are not cached, so a later call looks the id up again. Before the view exists, or
     * after it is destroyed, it returns null, and plain as casts at call sites then throw.
     */
    fun findCachedView(viewId: Int): View? {
        val cachedView = viewCache[viewId]
        if (cachedView != null) {
            return cachedView
        }
        return view?.findViewById<View>(viewId)?.also { viewCache[viewId] = it }
    }

    /**
     * Inflates fragment_question on each call. When no activity is attached, it first detaches the
     * previous root from its parent and swallows InflateException, returning the old root or null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (activity != null) {
            rootView = inflater.inflate(R.layout.fragment_question, container, false)
        } else {
            if (rootView != null) {
                (rootView!!.parent as ViewGroup).removeView(rootView)
            }
            try {
                rootView = inflater.inflate(R.layout.fragment_question, container, false)
            } catch (e: InflateException) {
            }

        }
        return rootView
    }

    private fun setHtmlText(text: String?, view: TextView) {
        // Throws NullPointerException for null text. Trimming removes whitespace such as the
        // trailing line breaks a paragraph tag produces.
        val result = HtmlCompat.fromHtml(text!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        view.text = result.trim()
    }

    /**
     * Appends one HintData per media entry, tagged with the given type code. The list is not
     * cleared here, so the caller must clear it.
     */
    private fun addHintMedia(list: List<SolladorHintMediaData>, type: Int?) {
        for (i in list.indices) {
            hintItems.add(HintData(type, list[i].mediaId, list[i].mediaType))
        }
    }

    /**
     * Releases the player, resets isPlaying and the two play animations, and sets the label back
     * to Play. It runs on stop taps, in onPause and in onDestroy.
     */
    fun stopPlayback() {
        audioController?.release()
        isPlaying = false
        (findCachedView(R.id.ivPlayStop) as? ImageView)?.clearAnimation()

        (findCachedView(R.id.ivVoicePlay) as? LmsImageView)?.clearAnimation()
        (findCachedView(R.id.tvPlay) as? TextView)?.text = getString(R.string.play)
    }

    /**
     * Taps from the hint adapter. The clicked child view decides the action, and the hint's media
     * type selects the extension or viewer.
     */
    override fun onItemClick(view: View?, item: Any?, position: Int) {
        if (item is HintData) when (view?.id) {
            R.id.clVideo -> playVideo(item.hintMediaType, item.hintMediaId)
            R.id.ivImage -> openImage(item.hintMediaId, item.hintMediaType)
            R.id.clAudio -> playVoice(item.hintMediaId)
            R.id.clDoc -> {
                presenterDownload.startDownload(CourseType.EXAM, this, item.hintMediaId, getFileExtension(item.hintMediaType), true)
            }
        }
    }

    /**
     * A tap on clMain moves to the given question index and lays it out again. Any other tap
     * selects the option at that position, which throws if the position is outside the options
     * list, and media rows also open their media.
     */
    override fun onChapterClick(view: View?, position: Int) {
        if (view != null && view.id == R.id.clMain) {
            questionIndex = position
            updateQuestionView()
            return
        }
        val option = quizResponse?.options?.get(position)
        selectedOption = option
        // Stored as text. A null option or mark gives the string "null".
        quizResponse?.selectedOptionMark = option?.mark.toString()
        selectedOptionIndex = position
        when (view?.id) {
            R.id.clVideo -> playVideo(selectedOption?.optionType, selectedOption?.optionVideoId)
            // The audio and document rows react only when the option's type is "109" or "108"; a
            // document option also needs a non-null fileId.
            R.id.clAudio -> if (selectedOption?.optionType == "109") {
                playVoice(selectedOption?.optionAudioId)
            }
            R.id.clDoc -> if (selectedOption?.optionType == "108") {
                presenterDownload.startDownload(CourseType.EXAM, this, selectedOption?.fileId!!, getFileExtension(selectedOption?.optionType), true)
            }
        }
    }

    /**
     * Lays out the answer area, then the question media, then the hints. quizResponse and its
     * optionsCount must be non-null, or the !! throws. Question types with no branch keep the
     * previous visibility of the question views.
     */
    fun updateQuestionView() {
        if (questionIndex == questionCount) {
            (findCachedView(R.id.btnNext) as? Button)?.visibility = View.GONE
        }

        // Clearing the list stops hints from building up across questions; rvHint and textHint
        // stay hidden unless hints refill them below.
        hintItems.clear()
        (findCachedView(R.id.rvHint) as? RecyclerView)?.visibility = View.GONE
        (findCachedView(R.id.textHint) as? TextView)?.visibility = View.GONE
        // A null or empty remark falls back to the placeholder string.
        val remark = quizResponse?.remark ?: getString(R.string.remark_dummy)
        (findCachedView(R.id.tvRemarks) as? TextView)?.text = if (remark.length == 0) getString(R.string.remark_dummy) else remark
        val xx: Int = quizResponse?.optionsCount!!.toInt()
        if (xx > 0) {
            adapter.setOptions(quizResponse?.options)
            (findCachedView(R.id.edUserAnswer) as? EditText)?.visibility = View.GONE
            (findCachedView(R.id.clVoiceRecord) as? ConstraintLayout)?.visibility = View.GONE
            (findCachedView(R.id.rvOptions) as? RecyclerView)?.visibility = View.VISIBLE
            (findCachedView(R.id.clVideo) as? ConstraintLayout)?.visibility = View.GONE
            (findCachedView(R.id.clUploadedFiles) as? ConstraintLayout)?.visibility = View.GONE
            // Resets the options adapter for a fresh attempt: no feedback, taps enabled, no
            // selection.
            adapter.setFeedbackEnabled(false)
            adapter.listener = this
            selectedOption = null
        } else {
            (findCachedView(R.id.tvAnswerTitle) as? TextView)?.text = getString(R.string.answer_title)
            // Uses the same normalisation as showAnswerResult, so a null or "0" type becomes a
            // text answer.
            when (if (answerType == null || answerType == "0") "106".also { answerType = it } else answerType) {
                "106" -> {
                    (findCachedView(R.id.edUserAnswer) as? EditText)?.isEnabled = true
                    (findCachedView(R.id.edUserAnswer) as? EditText)?.visibility = View.VISIBLE
                    (findCachedView(R.id.rvOptions) as? RecyclerView)?.visibility = View.INVISIBLE
                    (findCachedView(R.id.clVoiceRecord) as? ConstraintLayout)?.visibility = View.GONE
                    (findCachedView(R.id.clVideo) as? ConstraintLayout)?.visibility = View.GONE
                    (findCachedView(R.id.clUploadedFiles) as? ConstraintLayout)?.visibility = View.GONE
                }
                "102", "103", "104", "105", "107", "108" -> {
                    (findCachedView(R.id.edUserAnswer) as? EditText)?.visibility = View.GONE
                    (findCachedView(R.id.rvOptions) as? RecyclerView)?.visibility = View.GONE
                    (findCachedView(R.id.clVoiceRecord) as? ConstraintLayout)?.visibility = View.GONE
                    (findCachedView(R.id.clVideo) as? ConstraintLayout)?.visibility = View.VISIBLE
                    (findCachedView(R.id.clUploadedFiles) as? ConstraintLayout)?.visibility = View.GONE
                    // Type "105" matches none of these checks and keeps the previous upload label.
                    if (answerType == "102" || answerType == "103") {
                        (findCachedView(R.id.tvUpload) as? TextView)?.text = getString(R.string.click_the_icon_to_upload_the_image)
                    }
                    if (answerType == "108" || answerType == "107") {
                        (findCachedView(R.id.tvUpload) as? TextView)?.text = getString(R.string.click_the_icon_to_upload_the_doc)
                    }
                    if (answerType == "104") {
                        (findCachedView(R.id.tvUpload) as? TextView)?.text = getString(R.string.click_the_icon_to_upload_the_video)
                    }
                }
                "109" -> {
                    (findCachedView(R.id.ivVoiceRecord) as? ImageView)?.visibility = View.VISIBLE
                    (findCachedView(R.id.tvRecord) as? TextView)?.visibility = View.VISIBLE
                    (findCachedView(R.id.tvTimeRecord) as? TextView)?.visibility = View.GONE
                    (findCachedView(R.id.edUserAnswer) as? EditText)?.visibility = View.GONE
                    (findCachedView(R.id.rvOptions) as? RecyclerView)?.visibility = View.GONE
                    (findCachedView(R.id.clVoiceRecord) as? ConstraintLayout)?.visibility = View.VISIBLE
                    (findCachedView(R.id.ivVoicePlay) as? LmsImageView)?.visibility = View.GONE
                    (findCachedView(R.id.tvPlay) as? TextView)?.visibility = View.GONE
                    (findCachedView(R.id.clVideo) as? ConstraintLayout)?.visibility = View.GONE
                    (findCachedView(R.id.clUploadedFiles) as? ConstraintLayout)?.visibility = View.GONE
                }
            }
        }
        // Shows the question body according to questionType. Types "102" and "103" load the image
        // from the populated_images path with .jpg or .png.
        when (questionType) {
            "106" -> {
                (findCachedView(R.id.tvSubQuestion) as? TextView)?.visibility = View.VISIBLE
                (findCachedView(R.id.ivQuestionVideo) as? ImageView)?.visibility = View.GONE
                (findCachedView(R.id.ivPlayStop) as? ImageView)?.visibility = View.GONE
                (findCachedView(R.id.ivQuestion) as? ImageView)?.visibility = View.GONE
                (findCachedView(R.id.ivDoc) as? ImageView)?.visibility = View.GONE
                setHtmlText(quizResponse?.questionText, findCachedView(R.id.tvSubQuestion) as TextView)
                (findCachedView(R.id.edUserAnswer) as? EditText)?.isEnabled = true
            }
            "102" -> {
                (findCachedView(R.id.ivQuestion) as? ImageView)?.visibility = View.VISIBLE
                PicassoHelper.getInstance().loadUrl(BuildConfig.MEDIA_URL + "/data/content/populated_images/${quizResponse?.imageId}.jpg", (findCachedView(R.id.ivQuestion) as ImageView?))
                (findCachedView(R.id.tvSubQuestion) as? TextView)?.visibility = View.GONE
                (findCachedView(R.id.ivQuestionVideo) as? ImageView)?.visibility = View.GONE
                (findCachedView(R.id.ivDoc) as? ImageView)?.visibility = View.GONE
            }
            "103" -> {
                (findCachedView(R.id.ivQuestion) as? ImageView)?.visibility = View.VISIBLE
                PicassoHelper.getInstance().loadUrl(BuildConfig.MEDIA_URL + "/data/content/populated_images/${quizResponse?.imageId}.png", (findCachedView(R.id.ivQuestion) as ImageView?))
                (findCachedView(R.id.tvSubQuestion) as? TextView)?.visibility = View.GONE
                (findCachedView(R.id.ivQuestionVideo) as? ImageView)?.visibility = View.GONE
                (findCachedView(R.id.ivDoc) as? ImageView)?.visibility = View.GONE
                (findCachedView(R.id.ivPlayStop) as? ImageView)?.visibility = View.GONE
            }
            "104" -> {
                (findCachedView(R.id.ivQuestionVideo) as? ImageView)?.visibility = View.VISIBLE
                (findCachedView(R.id.tvSubQuestion) as? TextView)?.visibility = View.GONE
                (findCachedView(R.id.ivPlayStop) as? ImageView)?.visibility = View.GONE
                (findCachedView(R.id.ivQuestion) as? ImageView)?.visibility = View.GONE
                (findCachedView(R.id.ivDoc) as? ImageView)?.visibility = View.GONE
            }
            "109" -> {
                (findCachedView(R.id.ivPlayStop) as? ImageView)?.visibility = View.VISIBLE
                (findCachedView(R.id.ivQuestionVideo) as? ImageView)?.visibility = View.GONE
                (findCachedView(R.id.tvSubQuestion) as? TextView)?.visibility = View.GONE
                (findCachedView(R.id.ivDoc) as? ImageView)?.visibility = View.GONE
                (findCachedView(R.id.ivQuestion) as? ImageView)?.visibility = View.GONE
            }
            "108" -> {
                (findCachedView(R.id.ivDoc) as? ImageView)?.visibility = View.VISIBLE
                (findCachedView(R.id.tvSubQuestion) as? TextView)?.visibility = View.GONE
                (findCachedView(R.id.ivQuestionVideo) as? ImageView)?.visibility = View.GONE
                (findCachedView(R.id.ivPlayStop) as? ImageView)?.visibility = View.GONE
            }
        }
        (findCachedView(R.id.edUserAnswer) as? EditText)?.setText("")
        // Only the first hint entry is used. Each per-kind count must be positive and its list
        // non-empty before that kind is added.
        if (quizResponse?.hints != null && !quizResponse?.hints!!.isEmpty()) {
            (findCachedView(R.id.cvHint) as? FrameLayout)?.visibility = View.VISIBLE
            val quizHintData = quizResponse?.hints!![0]
            if ((quizHintData!!.noOfText > 0)) {}
            // Media hints are collected into one horizontal list: 0 audio, 1 file, 2 image, 3 video
            if ((quizHintData!!.noOfAudio > 0)) {
                if (quizResponse?.hints!![0].hintAudio != null && !quizResponse?.hints!![0].hintAudio.isNullOrEmpty()) {
                    addHintMedia(quizResponse?.hints!![0].hintAudio, 0)
                }
            }
            if ((quizHintData!!.noOfFile > 0)) {
                if (quizResponse?.hints!![0].hintFile != null && !quizResponse?.hints!![0].hintFile.isNullOrEmpty()) {
                    addHintMedia(quizResponse?.hints!![0].hintFile, 1)
                }
            }
            if ((quizHintData!!.noOfImage > 0)) {
                if (quizResponse?.hints!![0]!!.hintImage != null && !quizResponse?.hints!![0]!!.hintImage.isNullOrEmpty()) {
                    addHintMedia(quizResponse?.hints!![0].hintImage, 2)
                }
            }
            if ((quizHintData!!.noOfVideo > 0)) {
                if (quizResponse?.hints!![0].hintVideo != null && !quizResponse?.hints!![0].hintVideo.isNullOrEmpty()) {
                    addHintMedia(quizResponse?.hints!![0].hintVideo, 3)
                }
            }
            // The adapter is filled and rvHint shown only when at least one media hint was
            // collected.
            if (!hintItems.isEmpty()) {
                hintAdapter?.setItems(hintItems)
                (findCachedView(R.id.rvHint) as? RecyclerView)?.visibility = View.VISIBLE
            }
            // The text hint is shown as HTML with scrolling, so long text fits in the card.
            if ((quizHintData!!.noOfText > 0)) {
                setHtmlText(quizResponse?.hints!![0].hintDescription, findCachedView(R.id.textHint) as TextView)
                (findCachedView(R.id.textHint) as? TextView)?.visibility = View.VISIBLE
                (findCachedView(R.id.textHint) as TextView).movementMethod = ScrollingMovementMethod()
            }
        } else {
            (findCachedView(R.id.cvHint) as? FrameLayout)?.visibility = View.GONE
        }
    }

}
