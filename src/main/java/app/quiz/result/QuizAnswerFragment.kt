/*
 * Shows the review of one quiz question: the question media, the correct answer, the learner's own
 * response, a remark and any hints, all read from a quiz response object. onCreateView inflates
 * the layout and onViewCreated wires the lists and click listeners, reads the response, position
 * and count from the arguments, then calls bindQuizContent; setupView later swaps in another
 * question and binds again. Taps arrive through onClick, onChapterClick and onItemClick, which
 * build media URLs under BuildConfig.MEDIA_URL and open viewer activities, or start a download
 * whose onDownloaded callback shows PdfViewFragment. Previous and Next are reported through
 * navigationListener, or through the host activity when it is a ResultListener.
 */
package app.quiz.result

import com.sollador.solartech.BuildConfig



import app.prefs2.ChapterClickListener
import app.prefs2.ItemClickListener
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.method.ScrollingMovementMethod
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollador.cloud.responsemodel.quiz.SolladorHintMediaData
import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse
import com.sollador.cloud.responsemodel.quiz.Option
import com.sollador.enterprise.ui.activity.ImageTransparentActivity
import com.sollador.enterprise.ui.activity.VideoTransparentActivity
import com.sollador.solartech.R
import app.download.DownloadPresenter
import app.download.DownloadPresenterImpl
import app.prefs2.AnimationProvider
import app.prefs2.PicassoHelper
import app.prefs2.ResultListener
import app.prefs2.SessionUtils
import app.model.data.HintData
import app.ui.adapter.MediaAdapter2
import app.ui.adapter.SelectableAdapter
import app.ui.common.CourseType
import app.ui.course.BaseFragment
import app.ui.dialog.PdfViewFragment
import kotlinx.android.synthetic.main.fragment_result_answer.*

class QuizAnswerFragment(private val navigationListener: ResultListener? = null) : BaseFragment(), ChapterClickListener,
    ItemClickListener, DownloadPresenter.DownloadView {

    // Layout inflated by onCreateView; it is kept in a field so a later onCreateView without an
    // activity can detach it and return it again.
    private var rootView: View? = null
    // Lists the options of choice questions in rvOptions; onViewCreated creates it and sets this
    // fragment as its itemListener.
    lateinit var adapter: SelectableAdapter
    // Both values are copied from the response on every bind; bindQuizContent may change
    // answerMediaType to "106", and onClick reads that changed value.
    private var questionType: String? = null
    private var answerMediaType: String? = null
    // Set by onChapterClick to the option at the tapped row, then read for its file, video or
    // audio id.
    private var selectedOption: Option? = null
    private lateinit var presenterDownload: DownloadPresenter

    // lateinit, so it must be set by onViewCreated or setupView before bindQuizContent or any
    // click handler reads it.
    private lateinit var solladorQuizApiDataResponse: SolladorQuizApiDataResponse
    // Zero-based index of the shown question; with totalQuestions it decides whether Previous and
    // Next are visible.
    private var position: Int = 0
    private var totalQuestions: Int = 0

    private var hintAdapter: MediaAdapter2? = null
    // Shared list that bindQuizContent clears and addHintMedia refills; hintAdapter receives it
    // through setItems.
    private val hintItems = ArrayList<HintData>()
    // Request code passed with the attachment chooser or the video capture intent started from
    // onClick.
    private val requestCode = 101


    // Runs after onCreateView, so the synthetic view references below resolve against the inflated
    // layout.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = SelectableAdapter(true)
        presenterDownload = DownloadPresenterImpl(activity)
        rvOptions.layoutManager = LinearLayoutManager(activity)
        rvHint.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rvOptions.adapter = adapter

        // getParcelable returns null for a missing key, so the !! throws; getInt returns 0 for a
        // missing key, so those two lines throw only when arguments itself is null.
        solladorQuizApiDataResponse = arguments?.getParcelable("BUNDLE_QUIZ_DATA")!!
        position = arguments?.getInt("BUNDLE_POSITION")!!
        totalQuestions = arguments?.getInt("BUNDLE_SIZE")!!

        hintAdapter = MediaAdapter2()
        LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        hintAdapter?.setListener(this)
        rvHint.adapter = hintAdapter

        // position is zero-based, so position 0 is shown after the R.string.question text as 1.
        tvQuestionNo.text = "${getString(R.string.question)} ${(position + 1)}"
        questionType = solladorQuizApiDataResponse.questionType
        answerMediaType = solladorQuizApiDataResponse.answerMediaType
        val questionId = solladorQuizApiDataResponse.questionId
        // Binding runs before the listeners are set, so no tap can reach a handler while the first
        // question is still being bound.
        bindQuizContent()
        ivQuestionVideo.setOnClickListener(this)
        ivAnswerVideo.setOnClickListener(this)
        ivPlayStop.setOnClickListener(this)
        ivAnswerPlayStop.setOnClickListener(this)
        btnSkip.setOnClickListener(this)
        ivAttachment.setOnClickListener(this)
        ivVoicePlay.setOnClickListener(this)
        ivVoiceRecord.setOnClickListener(this)
        ivQuestion.setOnClickListener(this)
        ivAnswer.setOnClickListener(this)
        btnNext.setOnClickListener(this)
        btnNextPage.setOnClickListener(this)
        ivDoc.setOnClickListener(this)
        // The adapter reports row taps back to this fragment through the listener interfaces it
        // implements.
        adapter.itemListener = this
        ivAnswerStudent.setOnClickListener(this)
        ivAnswerPlayStopStudent.setOnClickListener(this)
        ivAnswerVideoStudent.setOnClickListener(this)
        // btnSkip serves as the Previous button: onClick sends "previous" for it and "next" for
        // btnNext.
        btnNext.setText(getString(R.string.next_button_title))
        btnSkip.setText(getString(R.string.previous_button_title))
    }

    /**
     * Shows another question of the same list in this fragment (QuizResultDisplayActivity and
     * QuizAnswerDetailActivity call it on Previous / Next).
     */
    @SuppressLint("SetTextI18n")
    fun setupView(data: SolladorQuizApiDataResponse, pos: Int, count: Int) {
        // Touches views at once, so it only works after onViewCreated has run.
        solladorQuizApiDataResponse = data
        position = pos
        totalQuestions = count
        tvQuestionNo.text = "${getString(R.string.question)} ${(position + 1)}"
        questionType = data.questionType
        answerMediaType = data.answerMediaType
        bindQuizContent()
    }

    @SuppressLint("SetTextI18n")
    private fun bindQuizContent() {
        // With totalQuestions 5, position 0 hides Previous and position 4 hides Next; with
        // totalQuestions 1 both are hidden, and with 0 no position equals -1, so Next stays
        // visible.
        if (position == 0) {
            btnSkip.visibility = View.GONE
        }else {
            btnSkip.visibility = View.VISIBLE
        }
        if (position == totalQuestions - 1) {
            btnNext.visibility = View.GONE
        }else {
            btnNext.visibility = View.VISIBLE
        }
        // Hints from the previous question are dropped, and both hint views stay hidden unless the
        // hint block at the end of this method shows them again.
        hintItems.clear()
        rvHint.visibility = View.GONE
        textHint.visibility = View.GONE

        // A null remark and an empty remark both fall back to R.string.remark_dummy.
        val remarks = solladorQuizApiDataResponse.remark ?: getString(R.string.remark_dummy)
        tvRemarks.text = remarks.ifEmpty { getString(R.string.remark_dummy) }

        val optionsArray = solladorQuizApiDataResponse.options
        // A question with no options takes the free-form branch, which shows the correct answer
        // card and the learner's card; otherwise the options list shows both.
        if (optionsArray.isNullOrEmpty() || solladorQuizApiDataResponse.options.isEmpty()) {
            rvOptions.visibility = View.GONE
            tvAnswerTitle.text = getString(R.string.answer_title)
            // A missing or "0" type is stored back into the field as "106", so the cards below
            // show text and later clicks also see "106".
            if (answerMediaType == null || answerMediaType == "0") {
                answerMediaType = "106"
            }
            // Only the first entry of answer is shown, and it is indexed only after the non-empty
            // check.
            if (!solladorQuizApiDataResponse.answer.isNullOrEmpty()) {
                cvAnswer.visibility = View.VISIBLE
                // The when has no else, so a type other than the five listed leaves the child
                // views as the last bind set them.
                answerMediaType?.let { type ->
                    when (type) {
                        "103" -> {
                            ivAnswer.visibility = View.VISIBLE
                            // With imageId "abc" the URL is BuildConfig.MEDIA_URL followed by
                            // "/data/content/populated_images/abc.png"; the "102" branch builds
                            // the same path ending in ".jpg".
                            val path =
                                BuildConfig.MEDIA_URL + "/data/content/populated_images/${solladorQuizApiDataResponse.answer[0].imageId}.png"
                            PicassoHelper.getInstance().loadUrl(path, ivAnswer)
                            tvAnswer.visibility = View.GONE
                            ivAnswerVideo.visibility = View.GONE
                            ivAnswerPlayStop.visibility = View.GONE
                        }

                        "102" -> {
                            ivAnswer.visibility = View.VISIBLE
                            val path =
                                BuildConfig.MEDIA_URL + "/data/content/populated_images/${solladorQuizApiDataResponse.answer[0].imageId}.jpg"
                            PicassoHelper.getInstance().loadUrl(path, ivAnswer)
                            tvAnswer.visibility = View.GONE
                            ivAnswerVideo.visibility = View.GONE
                            ivAnswerPlayStop.visibility = View.GONE
                        }

                        "104" -> {
                            ivAnswerVideo.visibility = View.VISIBLE
                            tvAnswer.visibility = View.GONE
                            ivAnswerPlayStop.visibility = View.GONE
                            ivAnswer.visibility = View.GONE
                        }

                        "109" -> {
                            ivAnswerPlayStop.visibility = View.VISIBLE
                            ivAnswerVideo.visibility = View.GONE
                            tvAnswer.visibility = View.GONE
                            ivAnswer.visibility = View.GONE
                        }

                        "106" -> {
                            tvAnswer.visibility = View.VISIBLE
                            ivAnswerVideo.visibility = View.GONE
                            ivAnswerPlayStop.visibility = View.GONE
                            ivAnswer.visibility = View.GONE
                            val str = solladorQuizApiDataResponse.answer[0].answerText
                            setHtmlText(str, tvAnswer)
                        }
                    }
                }
            } else {
                cvAnswer.visibility = View.GONE
            }
            // The learner's card uses the same answerMediaType as the correct answer, but reads
            // mediaId and userText from the first userResponse entry.
            if (!solladorQuizApiDataResponse.userResponse.isNullOrEmpty()) {
                cvAnswerStudent.visibility = View.VISIBLE
                answerMediaType?.let { type ->
                    when (type) {
                        "103" -> {
                            ivAnswerStudent.visibility = View.VISIBLE
                            val path =
                                BuildConfig.MEDIA_URL + "/data/content/populated_images/${solladorQuizApiDataResponse.userResponse[0].mediaId}.png"
                            PicassoHelper.getInstance().loadUrl(path, ivAnswerStudent)
                            tvAnswerStudent.visibility = View.GONE
                            ivAnswerVideoStudent.visibility = View.GONE
                            ivAnswerPlayStopStudent.visibility = View.GONE
                        }

                        "102" -> {
                            ivAnswerStudent.visibility = View.VISIBLE
                            val path =
                                BuildConfig.MEDIA_URL + "/data/content/populated_images/${solladorQuizApiDataResponse.userResponse[0].mediaId}.jpg"
                            PicassoHelper.getInstance().loadUrl(path, ivAnswerStudent)
                            tvAnswerStudent.visibility = View.GONE
                            ivAnswerVideoStudent.visibility = View.GONE
                            ivAnswerPlayStopStudent.visibility = View.GONE
                        }

                        "104" -> {
                            ivAnswerVideoStudent.visibility = View.VISIBLE
                            tvAnswerStudent.visibility = View.GONE
                            ivAnswerPlayStopStudent.visibility = View.GONE
                            ivAnswerStudent.visibility = View.GONE
                        }

                        "109" -> {
                            ivAnswerPlayStopStudent.visibility = View.VISIBLE
                            ivAnswerVideoStudent.visibility = View.GONE
                            tvAnswerStudent.visibility = View.GONE
                            ivAnswerStudent.visibility = View.GONE
                        }

                        "106" -> {
                            tvAnswerStudent.visibility = View.VISIBLE
                            ivAnswerVideoStudent.visibility = View.GONE
                            ivAnswerPlayStopStudent.visibility = View.GONE
                            ivAnswerStudent.visibility = View.GONE
                            val str = solladorQuizApiDataResponse.userResponse[0].userText
                            setHtmlText(str, tvAnswerStudent)
                        }
                    }
                }
            } else {
                cvAnswerStudent.visibility = View.GONE
            }
        } else {
            // userResponses is passed to the adapter only when the learner answered;
            // notifyDataSetChanged then redraws every row.
            val isAnswerDone = !solladorQuizApiDataResponse.userResponse.isNullOrEmpty()
            if (isAnswerDone) {
                adapter.options = solladorQuizApiDataResponse.options; adapter.userResponses = solladorQuizApiDataResponse.userResponse; adapter.notifyDataSetChanged()
            } else {
                adapter.options = solladorQuizApiDataResponse.options; adapter.notifyDataSetChanged()
            }

            // Choice questions hide the free-form input, recording and video widgets and both
            // answer cards, since the option rows carry that information.
            edUserAnswer.visibility = View.GONE
            clVoiceRecord.visibility = View.GONE
            rvOptions.visibility = View.VISIBLE
            clVideo.visibility = View.GONE
            cvAnswerStudent.visibility = View.GONE
            cvAnswer.visibility = View.GONE
        }

        // ivDoc is hidden by default and only the "108" branch below shows it again.
        ivDoc?.visibility = View.GONE
        // As for the answers, a type outside these six leaves the question views as the last bind
        // set them.
        questionType?.let { type ->
            when (type) {
                "104" -> {
                    ivQuestionVideo.visibility = View.VISIBLE
                    tvSubQuestion.visibility = View.GONE
                    ivPlayStop.visibility = View.GONE
                    ivQuestion.visibility = View.GONE
                }

                "103" -> {
                    ivQuestion.visibility = View.VISIBLE
                    val path =
                        BuildConfig.MEDIA_URL + "/data/content/populated_images/${solladorQuizApiDataResponse.imageId}.png"
                    PicassoHelper.getInstance().loadUrl(path, ivQuestion)
                    tvSubQuestion.visibility = View.GONE
                    ivQuestionVideo.visibility = View.GONE
                    ivPlayStop.visibility = View.GONE
                }

                "102" -> {
                    // Like "103", this branch hides ivPlayStop.
                    ivQuestion.visibility = View.VISIBLE
                    ivPlayStop.visibility = View.GONE
                    val path =
                        BuildConfig.MEDIA_URL + "/data/content/populated_images/${solladorQuizApiDataResponse.imageId}.jpg"
                    PicassoHelper.getInstance().loadUrl(path, ivQuestion)
                    tvSubQuestion.visibility = View.GONE
                    ivQuestionVideo.visibility = View.GONE
                }

                "109" -> {
                    ivPlayStop.visibility = View.VISIBLE
                    ivQuestionVideo.visibility = View.GONE
                    tvSubQuestion.visibility = View.GONE
                    ivQuestion.visibility = View.GONE
                }

                "106" -> {
                    // The question text is parsed as HTML by setHtmlText before it is shown.
                    tvSubQuestion.visibility = View.VISIBLE
                    ivQuestionVideo.visibility = View.GONE
                    ivPlayStop.visibility = View.GONE
                    ivQuestion.visibility = View.GONE
                    val str = solladorQuizApiDataResponse.questionText
                    setHtmlText(str, tvSubQuestion)
                }

                "108" -> {
                    // Tapping ivDoc then downloads fileId; getFileExtension("108") falls through
                    // to ".pdf".
                    ivDoc?.visibility = View.VISIBLE
                    ivQuestion.visibility = View.GONE
                    tvSubQuestion.visibility = View.GONE
                    ivQuestionVideo.visibility = View.GONE
                    ivPlayStop.visibility = View.GONE
                }
            }
        }

        // Any text left in the answer field from the previous question is cleared.
        edUserAnswer.setText("")
        // Only the first hint entry is read. Media are added in the order audio, file, image,
        // video with tags 0 to 3, each only when its count is above zero and its list is
        // non-empty; for example noOfAudio 2 with two audio entries and noOfImage 1 with one image
        // gives three items, audio first.
        if (!solladorQuizApiDataResponse.hints.isNullOrEmpty()) {
            val hintData = solladorQuizApiDataResponse.hints!![0]
            val text = hintData.noOfText
            val audio = hintData.noOfAudio
            if (audio > 0 && !hintData.hintAudio.isNullOrEmpty()) {
                addHintMedia(hintData.hintAudio, 0)
            }
            if (hintData.noOfFile > 0 && !hintData.hintFile.isNullOrEmpty()) {
                addHintMedia(hintData.hintFile, 1)
            }
            if (hintData.noOfImage > 0 && !hintData.hintImage.isNullOrEmpty()) {
                addHintMedia(hintData.hintImage, 2)
            }
            if (hintData.noOfVideo > 0 && !hintData.hintVideo.isNullOrEmpty()) {
                addHintMedia(hintData.hintVideo, 3)
            }
            // Until at least one media item is added, rvHint stays hidden as set at the start of
            // this method.
            if (hintItems.isNotEmpty()) {
                hintAdapter?.setItems(hintItems)
                rvHint?.visibility = View.VISIBLE
            }
            // The description is shown whenever noOfText is above zero; ScrollingMovementMethod
            // lets long hint text scroll inside textHint.
            if (text > 0) {
                setHtmlText(hintData.hintDescription, textHint)
                textHint?.visibility = View.VISIBLE
                textHint.setMovementMethod(ScrollingMovementMethod())
            }
        }

    }

    // Download callback from DownloadPresenter: it calls onFinished, then opens the downloaded
    // file path in PdfViewFragment as a child dialog.
    override fun onDownloaded(
        filePath: String,
        fileName: String
    ) {
        onFinished()
        val dialogFragment = PdfViewFragment()
        val bundle = Bundle()
        bundle.putString("filePath", filePath)
        dialogFragment.arguments = bundle
        dialogFragment.isCancelable = true
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.ThemeDialog)
        val fragmentTag = PdfViewFragment::class.java.simpleName
        val ft = childFragmentManager.beginTransaction()
        // Any earlier dialog with the same tag is removed in the same transaction, so only one
        // viewer is attached; commitAllowingStateLoss lets the commit go ahead even after the
        // state has been saved.
        val prevFragment = childFragmentManager.findFragmentByTag(fragmentTag)
        if (prevFragment != null) {
            ft.remove(prevFragment)
        }
        ft.add(dialogFragment, fragmentTag)
        ft.commitAllowingStateLoss()
    }

    // Download errors are ignored; no message is shown.
    override fun showError(message: String?) {}
    // position indexes solladorQuizApiDataResponse.options, so it must match the adapter row
    // order; the view id of the tapped part picks the action.
    override fun onChapterClick(view: View?, position: Int) {
        selectedOption = solladorQuizApiDataResponse.options[position]
        when (view?.id) {
            R.id.clDoc -> {
                // fileId!! throws when the selected option has no file id.
                presenterDownload.startDownload(
                    CourseType.EXAM,
                    this,
                    selectedOption?.fileId!!,
                    getFileExtension(selectedOption?.optionType),
                    true
                )
            }

            R.id.clVideo -> {
                playVideo(selectedOption?.optionType, selectedOption?.optionVideoId)
            }

            R.id.clAudio -> {
                // The audio part plays only when the option type is "109"; other types do nothing.
                if (selectedOption?.optionType == "109") {
                    playVoice(selectedOption?.optionAudioId)
                }
            }
        }
    }

    // Maps a media type to the extension passed to the download: "102" gives ".csv", "105" gives
    // ".doc", and null or any unlisted type gives ".pdf".
    private fun getFileExtension(mediaType: String?): String {
        return when (mediaType) {
            "102" -> ".csv"
            "103" -> ".ppt"
            "105" -> ".doc"
            else -> ".pdf"
        }
    }

    // Only HintData items from the hint list are handled; any other item is ignored.
    override fun onItemClick(view: View?, item: Any?, position: Int) {
        if (item is HintData) {
            when (view?.id) {
                R.id.ivImage -> {
                    showImage(item.hintMediaId, item.hintMediaType)
                }

                R.id.clAudio -> {
                    playVoice(item.hintMediaId)
                }

                R.id.clVideo -> {
                    playVideo(item.hintMediaType, item.hintMediaId)
                }

                R.id.clDoc -> {
                    presenterDownload.startDownload(
                        CourseType.EXAM,
                        this,
                        item.hintMediaId,
                        getFileExtension(item.hintMediaType),
                        true
                    )
                }
            }
        }
    }

    // BaseFragment.onClick runs first, then the view id picks the action.
    override fun onClick(view: View?) {
        super.onClick(view)
        if (view != null) {
            when (view.id) {
                R.id.ivAttachment -> {
                    var attachmentType =
                        "video"
                    attachmentType =
                        when (answerMediaType) {
                            "102", "103" -> "image"
                            "107", "108" -> "*"
                            else -> "video"
                        }
                    // "104" opens the camera through the fragment's startActivityForResult; the
                    // chooser path goes through the activity, so its result reaches the host
                    // activity's onActivityResult.
                    if (answerMediaType == "104") {
                        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                        startActivityForResult(intent, requestCode)
                    } else {
                        val intent = Intent()
                        intent.type = "$attachmentType/*"
                        intent.action = Intent.ACTION_GET_CONTENT
                        activity?.startActivityForResult(
                            Intent.createChooser(
                                intent,
                                getString(R.string.msg_select_a) + " $attachmentType " + getString(R.string.label_files)
                            ), requestCode
                        )
                    }
                }

                R.id.ivQuestionVideo -> {
                    playVideo(questionType, solladorQuizApiDataResponse.videoId)
                }

                // answer[0] is safe to index here only because this view sits in cvAnswer, which
                // bindQuizContent shows only when answer is non-empty; the same holds for the
                // learner's views and userResponse.
                R.id.ivAnswerVideo -> {
                    playVideo(answerMediaType, solladorQuizApiDataResponse.answer[0].videoId)
                }

                R.id.ivAnswerVideoStudent -> {
                    playVideo(answerMediaType, solladorQuizApiDataResponse.userResponse[0].mediaId)
                }

                R.id.ivPlayStop -> {
                    playVoice(solladorQuizApiDataResponse.voiceId)
                }

                R.id.ivAnswerPlayStop -> {
                    playVoice(solladorQuizApiDataResponse.answer[0].voiceId)
                }

                R.id.ivAnswerPlayStopStudent -> {
                    playVoice(solladorQuizApiDataResponse.userResponse[0].mediaId)
                }

                // navigationListener is used first, then the host activity if it is a
                // ResultListener; with neither, the tap does nothing.
                R.id.btnSkip -> {
                    (navigationListener ?: activity as? ResultListener)?.onResult(position, "previous")
                }
                R.id.btnNext -> {
                    (navigationListener ?: activity as? ResultListener)?.onResult(position, "next")
                }
                R.id.ivQuestion -> {
                    showImage(solladorQuizApiDataResponse.imageId, solladorQuizApiDataResponse.questionType)
                }
                R.id.ivAnswerStudent -> {
                    showImage(solladorQuizApiDataResponse.userResponse[0].mediaId, solladorQuizApiDataResponse.userResponse[0].mediaType)
                }
                R.id.ivAnswer -> {
                    showImage(solladorQuizApiDataResponse.answer[0].imageId, solladorQuizApiDataResponse.answer[0].answerType)
                }
                R.id.ivDoc -> {
                    presenterDownload.startDownload(
                        CourseType.EXAM,
                        this,
                        solladorQuizApiDataResponse.fileId,
                        getFileExtension(solladorQuizApiDataResponse.questionType),
                        true
                    )
                }
                // The shared AnimationProvider is stopped before the play views are reset.
                R.id.ivVoicePlay -> {
                    AnimationProvider.getInstance().stop()
                    stopMedia()
                }
            }
        }
    }

    // Safe calls let this run when the view is gone, as in onDestroy after onDestroyView; tvPlay
    // goes back to the R.string.play label.
    private fun stopMedia() {
        ivPlayStop?.clearAnimation()
        ivVoicePlay?.clearAnimation()
        tvPlay?.text = getString(R.string.play)
    }

    // voiceId "v1" gives BuildConfig.MEDIA_URL followed by "/data/content/populated_voice/v1.mp3";
    // a null id puts the text "null" in the path. Audio opens in the same activity and with the
    // same type extra as video.
    private fun playVoice(voiceId: String?) {
        val videoId =
            BuildConfig.MEDIA_URL + "/data/content/populated_voice/${voiceId}.mp3"
        val intent = Intent(activity, VideoTransparentActivity::class.java)
        intent.putExtra("INTENT_VIDEO_ID", videoId)
        intent.putExtra("INTENT_VIDEO_TYPE", 1)
        startActivity(intent)
    }

    // The second parameter holds a video id; "104" gives an ".mp4" path and every other type, null
    // included, an ".mkv" path.
    private fun playVideo(videoType: String?, voiceId: String?) {
        val extension = if (videoType == "104") ".mp4"
        else ".mkv"
        val videoId =
            BuildConfig.MEDIA_URL + "/data/content/populated_video/${voiceId}${extension}"
        val intent = Intent(activity, VideoTransparentActivity::class.java)
        intent.putExtra("INTENT_VIDEO_ID", videoId)
        intent.putExtra("INTENT_VIDEO_TYPE", 1)
        startActivity(intent)

    }

    // Each media entry becomes one HintData with the given tag 0 to 3, appended to hintItems in
    // list order.
    private fun addHintMedia(mediaList: List<SolladorHintMediaData>, type: Int) {
        for (media in mediaList) {
            hintItems.add(
                HintData(
                    type,
                    media.mediaId,
                    media.mediaType
                )
            )
        }
    }

    // A null text leaves the view unchanged; otherwise the HTML is parsed in legacy mode and trim
    // drops the whitespace and blank lines left at either end.
    private fun setHtmlText(text: String?, textView: TextView) {
        text?.let {
            val html = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            textView.text = html.trim()
        }
    }

    // Uses the same rule as bindQuizContent, ".jpg" for "102" and ".png" otherwise, so the
    // full-screen image matches the one shown inline.
    private fun showImage(imageId: String?, mediaType: String?) {
        val extension = if (mediaType == "102") ".jpg" else ".png"
        val imageUrl = BuildConfig.MEDIA_URL + "/data/content/populated_images/${imageId}${extension}"
        val intent = Intent(activity, ImageTransparentActivity::class.java)
        intent.putExtra("INTENT_IMAGE_ID", imageUrl)
        startActivity(intent)
    }

    // Animations and the play label are reset whenever the fragment pauses, so they do not keep
    // running while it is not visible.
    override fun onPause() {
        super.onPause()
        stopMedia()
    }

    // Only the question's play animation is cleared here; onPause has already reset the rest.
    override fun onStop() {
        super.onStop()
        ivPlayStop?.clearAnimation()
    }

    // stopMedia is called again here; its safe calls skip any view already released.
    override fun onDestroy() {
        super.onDestroy()
        stopMedia()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // With an activity attached a new layout is inflated every time; without one, the previous
    // root is detached from its parent before inflating again.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (activity != null) {
            rootView = inflater.inflate(
                R.layout.fragment_result_answer,
                container,
                false
            )
        } else {
            if (rootView != null) {
                val parent = rootView!!.parent as ViewGroup
                parent.removeView(rootView)
            }
            // If inflation throws InflateException, rootView keeps the earlier view and that view
            // is returned.
            try {
                rootView = inflater.inflate(
                    R.layout.fragment_result_answer,
                    container,
                    false
                )
            } catch (inflateException: InflateException) {
                // keep the previous root view
            }
        }
        return rootView
    }
}
