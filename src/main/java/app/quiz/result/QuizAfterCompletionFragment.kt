/*
 * Shows one completed quiz question taken from the fragment arguments, and lets the user reveal
 * its feedback before moving on. onViewCreated wires up the option list, the hint media strip and
 * the click handlers, then reads the question and its position and calls updateViews. updateViews
 * switches widgets on or off by question type and answer media type, and fills in the hint text
 * and the hint media list. Pressing btnNext puts the option adapter into feedback mode and shows
 * the remarks of scoring options; btnNextPage then reports the position and mark to
 * navigationListener. Taps on media open image or video activities, or start a download whose file
 * opens in a PDF dialog.
 */
package app.quiz.result

import com.sollador.solartech.BuildConfig




import app.ui.common.CourseType
import app.prefs2.ChapterClickListener
import app.prefs2.ItemClickListener
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollador.cloud.responsemodel.quiz.SolladorHintMediaData
import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse
import com.sollador.cloud.responsemodel.quiz.Option
import com.sollador.enterprise.ui.activity.ImageTransparentActivity
import com.sollador.enterprise.ui.activity.VideoTransparentActivity
import com.sollador.enterprise.ui.customui.LmsImageView
import com.sollador.enterprise.ui.customui.LmsMaterialButton
import com.sollador.solartech.R
import com.google.android.material.button.MaterialButton
import app.download.DownloadPresenter
import app.download.DownloadPresenterImpl
import app.model.data.HintData
import app.prefs2.PicassoHelper
import app.prefs2.ResultListener
import app.prefs2.SessionUtils
import app.ui.adapter.MediaAdapter2
import app.ui.adapter.ChapterListAdapter
import app.ui.common.BaseActivity
import app.ui.course.BaseFragment
import app.ui.dialog.PdfViewFragment

class QuizAfterCompletionFragment : BaseFragment(), ChapterClickListener, ItemClickListener, DownloadPresenter.DownloadView {

    /**
     * Layout inflated in onCreateView, kept so that a later call can detach it from its old parent
     * before inflating again.
     */
    private var rootView: View? = null
    private var quizData: SolladorQuizApiDataResponse? = null
    private var questionType: String? = null
    private var answerMediaType: String? = null
    private var selectedOption: Option? = null
    /**
     * Index of the last tapped option, set in onChapterClick. It starts at -1 and goes to the
     * adapter unchanged on btnNext, so if no option was tapped the adapter receives -1.
     */
    private var selectedIndex: Int? = -1
    /**
     * Question index from BUNDLE_POS. It is displayed one-based, so 0 shows as question 1, and it
     * is compared with optionCount to relabel the last page.
     */
    private var position: Int = 0
    /**
     * Result reported to navigationListener. It stays "0" unless the chosen option has a positive
     * mark when btnNext is pressed, and then becomes "1"; this fragment never sets it back to "0".
     */
    private var answerMark: String = "0"
    lateinit var adapter: ChapterListAdapter
    /**
     * Set from outside. It receives position and answerMark when btnNextPage is pressed; nothing
     * is reported while it is null.
     */
    @JvmField var navigationListener: ResultListener? = null
    /**
     * Set from outside and used only to detect the last page: when position equals optionCount
     * minus 1, the next-page button is relabelled. A null count is compared as 0.
     */
    @JvmField var optionCount: Int? = 0
    private var hintAdapter: MediaAdapter2? = null
    lateinit var presenterDownload: DownloadPresenter
    /**
     * Hint media collected by addHintMedia during updateViews. The list is cleared at the start of
     * each update, so switching questions does not pile up entries.
     */
    private val hintItems = ArrayList<HintData>()

    /**
     * Rebuilds the visible widgets from quizData, questionType and answerMediaType. The view must
     * exist and quizData must be set, because optionsCount is dereferenced with !!. Hint views are
     * hidden first and shown again only if the current hint supplies content.
     */
    private fun updateViews() {
        hintItems.clear()
        requireView().findViewById<RecyclerView>(R.id.rvHint)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.textHint)?.visibility = View.GONE

        // When there is at least one option, the answer comes from the option list, so the text,
        // voice and upload areas are hidden whatever answerMediaType is.
        if (quizData?.optionsCount!! > 0) {
            adapter.setOptions(quizData?.options)
            requireView().findViewById<EditText>(R.id.edUserAnswer)!!.visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.clVoiceRecord)!!.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvOptions)!!.visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.clVideo)!!.visibility = View.GONE
        } else {
            requireView().findViewById<MaterialButton>(R.id.tvAnswerTitle)!!.text = getString(R.string.answer_title)
            // A missing or "0" answer media type falls back to "106", which shows the free-text
            // field. Any value outside the listed cases leaves the answer widgets as they were.
            if (answerMediaType == null || answerMediaType == "0") {
                answerMediaType = "106"
            }
            when (answerMediaType) {
                "106" -> {
                    requireView().findViewById<EditText>(R.id.edUserAnswer)!!.visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.rvOptions)!!.visibility = View.INVISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.clVoiceRecord)!!.visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.clVideo)!!.visibility = View.GONE
                }
                "109" -> {
                    requireView().findViewById<EditText>(R.id.edUserAnswer)!!.visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.rvOptions)!!.visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.clVoiceRecord)!!.visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.clVideo)!!.visibility = View.GONE
                }
                "102", "103", "104", "105", "107", "108" -> {
                    requireView().findViewById<EditText>(R.id.edUserAnswer)!!.visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.rvOptions)!!.visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.clVoiceRecord)!!.visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.clVideo)!!.visibility = View.VISIBLE

                    if (answerMediaType == "102" || answerMediaType == "103") {
                        requireView().findViewById<TextView>(R.id.tvUpload)!!.text = getString(R.string.click_the_icon_to_upload_the_image)
                    }
                    if (answerMediaType == "108" || answerMediaType == "107") {
                        requireView().findViewById<TextView>(R.id.tvUpload)!!.text = getString(R.string.click_the_icon_to_upload_the_doc)
                    }
                }
            }
        }
        // questionType chooses the question body: text in tvSubQuestion, an image loaded by
        // imageId (.jpg for "102", .png for "103"), a video thumbnail, or a voice play button. Any
        // other type leaves these views unchanged.
        when (questionType) {
            "106" -> {
                requireView().findViewById<TextView>(R.id.tvSubQuestion)!!.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivQuestionVideo)!!.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivPlayStop)!!.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivQuestion)!!.visibility = View.GONE
                setHtmlText(quizData?.questionText,requireView().findViewById<TextView>(R.id.tvSubQuestion)!!)
            }
            "102" -> {
                requireView().findViewById<ImageView>(R.id.ivQuestion)!!.visibility = View.VISIBLE
                PicassoHelper.getInstance().loadUrl(BuildConfig.MEDIA_URL + "/data/content/populated_images/" + quizData?.imageId + ".jpg", requireView().findViewById(R.id.ivQuestion))
                requireView().findViewById<TextView>(R.id.tvSubQuestion)!!.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivQuestionVideo)!!.visibility = View.GONE
            }
            "103" -> {
                requireView().findViewById<ImageView>(R.id.ivQuestion)!!.visibility = View.VISIBLE
                PicassoHelper.getInstance().loadUrl(BuildConfig.MEDIA_URL + "/data/content/populated_images/" + quizData?.imageId + ".png", requireView().findViewById(R.id.ivQuestion))
                requireView().findViewById<TextView>(R.id.tvSubQuestion)!!.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivQuestionVideo)!!.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivPlayStop)!!.visibility = View.GONE
            }
            "104" -> {
                requireView().findViewById<ImageView>(R.id.ivQuestionVideo)!!.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvSubQuestion)!!.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivPlayStop)!!.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivQuestion)!!.visibility = View.GONE
            }
            "109" -> {
                requireView().findViewById<ImageView>(R.id.ivPlayStop)!!.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivQuestionVideo)!!.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvSubQuestion)!!.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivQuestion)!!.visibility = View.GONE
            }
        }
        // The typed answer is cleared on every update, including when onChapterClick reloads the
        // page.
        requireView().findViewById<EditText>(R.id.edUserAnswer)!!.setText("")
        // Only the first hint entry is used. Its counters gate each section, and media are added
        // in a fixed order (audio tagged 0, file 1, image 2, video 3), which is also their order
        // in the strip.
        if (quizData?.hints != null && quizData?.hints?.isNotEmpty()!!) {
            val hints = quizData?.hints!![0]
            if (hints.noOfText > 0) {
                val text = hints.hintDescription
                setHtmlText(text,requireView().findViewById<TextView>(R.id.textHint)!!)
                requireView().findViewById<TextView>(R.id.textHint)?.visibility = View.VISIBLE
                // ScrollingMovementMethod lets a long hint scroll inside its TextView.
                requireView().findViewById<TextView>(R.id.textHint)!!.movementMethod = ScrollingMovementMethod()
            }

            if (hints.noOfAudio > 0 && (!hints.hintAudio.isNullOrEmpty())) {
                this.addHintMedia(hints.hintAudio!!, 0)
            }
            if (hints.noOfFile > 0 && (!hints.hintFile.isNullOrEmpty())) {
                this.addHintMedia(hints.hintFile!!, 1)
            }
            if (hints.noOfImage > 0 && (!hints.hintImage.isNullOrEmpty())) {
                this.addHintMedia(hints.hintImage!!, 2)
            }
            if (hints.noOfVideo > 0 && (!hints.hintVideo.isNullOrEmpty())) {
                this.addHintMedia(hints.hintVideo!!, 3)
            }

            // The strip stays hidden when no media list passed its checks, even if the hint text
            // is shown.
            if (hintItems.isNotEmpty()) {
                hintAdapter?.setItems(hintItems)
                requireView().findViewById<RecyclerView>(R.id.rvHint)?.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Order matters here. Adapters and listeners are attached before updateViews runs, and
     * quizData must be read from the arguments first because updateViews dereferences it. The
     * arguments must hold BUNDLE_QUIZ_DATA, and a missing quiz payload throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ChapterListAdapter(false)

        presenterDownload = DownloadPresenterImpl(activity)
        requireView().findViewById<RecyclerView>(R.id.rvOptions)!!.layoutManager = LinearLayoutManager(activity)
        // Hints scroll sideways as a single row, while options stack vertically.
        requireView().findViewById<RecyclerView>(R.id.rvHint)!!.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvOptions)!!.adapter = adapter
        hintAdapter = MediaAdapter2()
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        hintAdapter?.setListener(this)
        requireView().findViewById<RecyclerView>(R.id.rvHint)!!.adapter = hintAdapter
        requireView().findViewById<ImageView>(R.id.ivQuestionVideo)!!.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivPlayStop)!!.setOnClickListener(this)
        requireView().findViewById<LmsMaterialButton>(R.id.btnProceed)!!.setOnClickListener(this)
        requireView().findViewById<LmsImageView>(R.id.ivAttachment)!!.setOnClickListener(this)
        requireView().findViewById<LmsImageView>(R.id.ivVoicePlay)!!.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivVoiceRecord)!!.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivQuestion)!!.setOnClickListener(this)
        requireView().findViewById<LmsMaterialButton>(R.id.btnNext)!!.setOnClickListener(this)
        // Option taps arrive here through ChapterClickListener until btnNext detaches this
        // listener.
        adapter.listener = this

        requireView().findViewById<LmsMaterialButton>(R.id.btnNextPage)!!.setOnClickListener(this)
        // Each page starts with btnNext visible and btnNextPage hidden; the two buttons swap as
        // the user checks the answer and moves on.
        requireView().findViewById<LmsMaterialButton>(R.id.btnNextPage)!!.visibility = View.GONE
        requireView().findViewById<LmsMaterialButton>(R.id.btnNext)!!.visibility = View.VISIBLE

        quizData = arguments?.getParcelable("BUNDLE_QUIZ_DATA")!!
        position = arguments?.getInt("BUNDLE_POS")!!
        requireView().findViewById<TextView>(R.id.tvQuestionNo)!!.text = getString(R.string.question) + " " + (position + 1)
        requireView().findViewById<LmsMaterialButton>(R.id.btnNextPage)!!.visibility = View.GONE
        requireView().findViewById<LmsMaterialButton>(R.id.btnNext)!!.visibility = View.VISIBLE

        questionType = quizData?.questionType
        answerMediaType = quizData?.answerMediaType

        val questionId = quizData?.questionId
        updateViews()
    }

    /**
     * Handles taps on the question media and on the two step buttons; for any other id, only the
     * base class call runs.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.ivQuestion -> {
                showImage(quizData?.imageId, quizData?.questionType)
            }
            R.id.ivQuestionVideo -> {
                this.playVideo(questionType, quizData?.videoId)
            }
            R.id.ivPlayStop -> {
                this.playVoice(quizData?.voiceId)
            }
            R.id.btnNext -> {
                // Passes the current selection to the adapter, which then shows feedback. The
                // listener is removed afterwards so the answer can no longer be changed.
                adapter.setSelectedIndex(selectedIndex!!)
                if (selectedOption != null) {
                    // A positive mark on the chosen option counts as correct. For example, a mark
                    // of 0.5 gives "1", while a mark of 0 leaves "0".
                    if (selectedOption?.mark!! > 0f) {
                        answerMark = "1"
                    }
                }
                adapter.setFeedbackEnabled(true)
                adapter.listener = null

                requireView().findViewById<LmsMaterialButton>(R.id.btnNextPage)!!.visibility = View.VISIBLE
                requireView().findViewById<LmsMaterialButton>(R.id.btnNext)!!.visibility = View.GONE
                // With optionCount 5, page index 4 is the last one, so its next button gets the
                // proceed label.
                if (position == (optionCount?.minus(1) ?: 0)) {
                    requireView().findViewById<LmsMaterialButton>(R.id.btnNextPage)!!.text = getString(R.string.label_proceed)
                }
                // Every option with a positive mark writes its remark into the same tvRemarks, so
                // when several qualify the last one wins. An option whose mark is null throws.
                quizData?.options!!.forEach {
                    option ->
                    if (option.mark!! > 0f) {
                        setHtmlText(option.remark,requireView().findViewById<TextView>(R.id.tvRemarks)!!)
                        requireView().findViewById<CardView>(R.id.cvRemarks)!!.visibility = View.VISIBLE
                    }
                }
            }
            R.id.btnNextPage -> {
                // The remarks are hidden and the result reported before the buttons are reset, so
                // the listener receives this position's final mark.
                requireView().findViewById<CardView>(R.id.cvRemarks)?.visibility = View.GONE
                navigationListener?.onResult(position, answerMark)
                requireView().findViewById<LmsMaterialButton>(R.id.btnNextPage)!!.visibility = View.GONE
                requireView().findViewById<LmsMaterialButton>(R.id.btnNext)!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Inflates the layout whenever an activity is attached. Without one, a previously inflated
     * view is first removed from its parent before inflation is tried again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (activity != null) {
            rootView = inflater?.inflate(R.layout.fragment_quiz_after_completion, container, false)
        } else {
            if (rootView != null) {
                val parent = rootView!!.parent as ViewGroup
                parent.removeView(rootView)
            }
            try {
                rootView = inflater?.inflate(R.layout.fragment_quiz_after_completion, container, false)
            } catch (e: InflateException) {
                // inflation failed, the previous view (if any) is returned
            }
        }
        return rootView
    }

    override fun showError(message: String) {

    }

    /**
     * Receives taps forwarded through adapter.listener. A tap on clMain switches to that position
     * and redraws; any other tap selects the option at that index, and taps on media areas inside
     * the option also play it.
     */
    override fun onChapterClick(view: View?, position: Int) {
        if (view != null && view.id == R.id.clMain) {
            this.position = position
            this.updateViews()
        } else {
            //option click
            selectedOption = quizData?.options?.get(position)
            selectedIndex = position
            when (view?.id) {
                R.id.clVideo -> {
                    this.playVideo(selectedOption?.optionType, selectedOption?.optionVideoId)
                }
                R.id.clAudio -> {
                    // Audio inside an option plays only when the option type is "109".
                    if (selectedOption?.optionType == "109") {
                        this.playVoice(selectedOption?.optionAudioId)
                    }
                }
            }
        }
    }

    /**
     * Builds the voice URL from MEDIA_URL and the id with .mp3, and opens it in
     * VideoTransparentActivity with the same extras used for video. A null id is inserted into the
     * URL as the text null.
     */
    private fun playVoice(id: String?) {
        val url = BuildConfig.MEDIA_URL + "/data/content/populated_voice/" + id + ".mp3"
        val intent = Intent(activity, VideoTransparentActivity::class.java)
        intent.putExtra("INTENT_VIDEO_ID", url)
        intent.putExtra("INTENT_VIDEO_TYPE", 1)
        startActivity(intent)
    }

    private fun playVideo(questionType: String?, id: String?) {
        // Type "104" selects .mp4, and every other type, null included, selects .mkv. Hint media
        // pass their own media type here, so the same rule applies to them.
        var url = if (questionType == "104") {
            BuildConfig.MEDIA_URL + "/data/content/populated_video/" + id + ".mp4"
        } else {
            BuildConfig.MEDIA_URL + "/data/content/populated_video/" + id + ".mkv"
        }
        val intent = Intent(activity, VideoTransparentActivity::class.java)
        intent.putExtra("INTENT_VIDEO_ID", url)
        intent.putExtra("INTENT_VIDEO_TYPE", 1)
        startActivity(intent)
    }

    /**
     * Wraps each media entry in a HintData tagged with the section type and appends it to
     * hintItems in input order.
     */
    private fun addHintMedia(list: List<SolladorHintMediaData>, type: Int?) {
        for (data in list) {
            hintItems.add(HintData(type, data.mediaId, data.mediaType))
        }
    }

    /**
     * Handles taps from the hint strip and ignores items that are not HintData. Document hints are
     * downloaded with an extension chosen by media type: for example, "103" gives .ppt and any
     * unlisted type gives .pdf. onDownloaded then shows the file.
     */
    override fun onItemClick(view: View?, item: Any?, position: Int) {
        if (item is HintData) {
            when (view?.id) {
                R.id.clVideo -> {
                    this.playVideo(item.hintMediaType, item.hintMediaId)
                }
                R.id.ivImage -> {
                    this.showImage(item.hintMediaId, item.hintMediaType)
                }
                R.id.clAudio -> {
                    this.playVoice(item.hintMediaId)
                }
                R.id.clDoc -> {
                    presenterDownload.startDownload(CourseType.EXAM, this, item.hintMediaId, when (item.hintMediaType) {
                        "105" -> ".doc"
                        "103" -> ".ppt"
                        "102" -> ".csv"
                        else -> ".pdf"
                    }, true)
                }
            }
        }
    }

    /**
     * Only "102" maps to .jpg; all other types, null included, use .png, which matches the image
     * load in updateViews.
     */
    private fun showImage(id: String?, questionType: String?) {
        val ext = if (questionType == "102") {
            ".jpg"
        } else {
            ".png"
        }
        val intent = Intent(activity, ImageTransparentActivity::class.java)
        intent.putExtra("INTENT_IMAGE_ID", BuildConfig.MEDIA_URL + "/data/content/populated_images/" + id + ext)
        startActivity(intent)
    }

    /**
     * Parses the text as legacy-mode HTML and trims whitespace around the resulting spanned text.
     * The text must not be null.
     */
    private fun setHtmlText(text: String?, textView: TextView) {
            val spanned = HtmlCompat.fromHtml(
                text!!,
                HtmlCompat.FROM_HTML_MODE_LEGACY

            )
        textView?.text = (spanned.trim())
    }

    /**
     * Called through DownloadView with the saved file. onFinished runs first, then a
     * PdfViewFragment receives the path. Any earlier dialog under the same tag is removed in the
     * same transaction, so at most one stays attached, and committing with state loss lets this
     * run even after state has been saved.
     */
    override fun onDownloaded(filePath: String, fileName: String) {

        onFinished()
        val pdfViewFragment = PdfViewFragment()
        val args = Bundle()
        args.putString("filePath", filePath)

        pdfViewFragment.arguments = args
        pdfViewFragment.isCancelable = true
        pdfViewFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.ThemeDialog)

        val tag = PdfViewFragment::class.java.simpleName
        val ft = childFragmentManager.beginTransaction()
        val fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            ft.remove(fragment)
        }
        ft.add(0, pdfViewFragment, tag)
        ft.commitAllowingStateLoss()
    }

}
