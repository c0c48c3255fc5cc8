/*
 * Runs a timed quiz screen. onCreate reads the quiz from the intent, starts an ExamCountdownTimer,
 * asks QuizPresenter for page 1 of the questions, and shows a QuestionFragment in the content
 * frame. Pages arrive through showDataBatch, which fills the drawer's QuestionNumberAdapter.
 * Drawer clicks (onItemClick) and answers reported back (onResult) move currentIndex and
 * currentQuestion and redraw through showCurrentQuestion, and onResult requests the next page when
 * the last loaded question is reached. The back and finish paths set exitFlag and open a finish
 * dialog, and submitExam sends the final state "905". Screen time is recorded from onCreate to
 * onDestroy through the media duration presenter.
 */
package com.sollador.enterprise.ui.activity.quiz


import app.prefs2.ItemClickListener
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollador.cloud.requestmodel.appusage.BaaashaaMediaDurReq
import com.sollador.cloud.requestmodel.exam.SolladorQuizSubmitReq
import com.sollador.cloud.responsemodel.SolladorCloudMediaResponse
import com.sollador.cloud.responsemodel.payments.SolladorQuiz
import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse
import com.sollador.cloud.responsemodel.quiz.SolladorQuizSubmitRes
import com.sollador.enterprise.ui.customui.LmsLinearLayout
import com.sollador.enterprise.ui.customui.LmsMaterialButton
import com.sollador.enterprise.ui.customui.LmsMaterialButton2
import com.sollador.solartech.R
import com.google.android.material.navigation.NavigationView
import app.prefs2.ActivityCallback
import app.exam.quiz.QuizDataSource
import app.exam.quiz.QuizDataView
import app.exam.quiz.QuizPresenter
import app.exam.quiz.QuizSubmitView
import app.model.ProfileRecord
import app.prefs2.AnimationProvider
import app.prefs2.AppLog
import app.prefs2.CountdownTimer
import app.prefs2.DialogUtils
import app.prefs2.FinishClickListener
import app.prefs2.MessageListener
import app.prefs2.ResultListener
import app.prefs2.SessionUtils
import app.quiz.result.QuestionFragment
import app.summary.presenter.DetailsListener
import app.summary.presenter.MediaDurationPresenter
import app.summary.presenter.SummaryPresenter
import app.threading.TaskExecutor
import app.ui.adapter.QuestionNumberAdapter
import app.ui.common.BaseActivity
import app.ui.course.BaseFragment
import app.ui.quiz.listener.QuizCountdownTimer
import app.ui.quiz.listener.QuizFinishCallback
import app.ui.quiz.listener.QuizStartRunnable
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class QuizActivity : BaseActivity(), ItemClickListener, QuizDataView, DetailsListener,
    QuizSubmitView, ResultListener, MessageListener {

    private var quiz: SolladorQuiz? = null
    private var session: ProfileRecord? = null
    /**
     * Public so that other classes can set it. onResume treats "1" as a request to submit the exam
     * as terminated and then resets it to "0".
     */
    @JvmField var resumeFlag: String? = null
    /**
     * "1" marks a deliberate exit through finish, back or an onMessage value, so onPause does not
     * start the leave watch.
     */
    private var exitFlag: String? = null

    private var mediaPresenter: MediaDurationPresenter? = null
    private var drawerLayout: DrawerLayout? = null
    private var animationResId = 0
    private var layoutAnimation: LayoutAnimationController? = null
    private lateinit var questionAdapter: QuestionNumberAdapter
    private var layoutManager: LinearLayoutManager? = null
    lateinit var presenter: QuizPresenter
    /**
     * Assigned in onCreate and replaced by page 1 in showDataBatch. Later pages are appended to
     * it.
     */
    private lateinit var questionList: ArrayList<SolladorQuizApiDataResponse>
    private var currentQuestion: SolladorQuizApiDataResponse? = null

    @JvmField var examId: String? = null
    @JvmField var quizRecordId: String? = null
    /**
     * Set from TOTAL_REC in showDataBatch. onResult compares it with currentPage to decide whether
     * to ask for another page.
     */
    private var totalCount = 0
    /**
     * Starts at 1, the first page requested in onCreate, and is then set to each page received.
     */
    private var currentPage = 1
    private var countdownTimer: CountdownTimer? = null

    private var questionFragment: BaseFragment? = null
    /**
     * Zero-based position in questionList. The fragment shows it as index + 1.
     */
    private var currentIndex = 0
    /**
     * Counts the loaded questions only, not every question on the server.
     */
    private var questionCount = 0

    /**
     * Passed to the finish dialog in onBackPressed.
     */
    private var dialogListener: ActivityCallback? = null
    private var dialogMessage: String? = null

    /**
     * Backs findCachedView. Only views that were found are stored.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_navigation_drawer_quiz_activity)
        quiz = intent.getParcelableExtra("QUIZ")
        session = SessionUtils.getProfileRecord(this)
        // These three clicks are handled in onClick.
        val btnMenu = findCachedView(R.id.cvMenu) as LinearLayout?
        btnMenu?.setOnClickListener(this)
        val btnBack = findCachedView(R.id.ivBack) as LmsLinearLayout?
        btnBack?.setOnClickListener(this)
        val btnFinish = findCachedView(R.id.btnFinish) as LmsMaterialButton2?
        btnFinish?.setOnClickListener(this)
        dialogListener = QuizFinishCallback(this)
        drawerLayout = findViewById(R.id.drawer_layout)
        val navView = findCachedView(R.id.nav_view) as NavigationView?
        val view = navView?.getHeaderView(0)
        val recyclerView = view?.findViewById<RecyclerView>(R.id.rvDrawer)
        animationResId = R.anim.layout_animation_fall_down
        layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down)
        recyclerView?.layoutAnimation = layoutAnimation
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.isNestedScrollingEnabled = false
        questionAdapter = QuestionNumberAdapter()
        recyclerView?.adapter = questionAdapter
        quiz?.timelimit
        quizRecordId = quiz?.quizRecordId
        examId = quiz?.examId
        val currentTimeMillis = System.currentTimeMillis()
        // duration is in minutes (it is compared with minutes and converted by MINUTES.toMillis
        // below). The !! further down needs timelimit to be present.
        val duration = quiz?.timelimit?.toLong()
        // timeclose is in seconds and is scaled to milliseconds to compare with
        // System.currentTimeMillis(); with no timeclose it becomes 0 and the timelimit alone is
        // used.
        val mSeconds = quiz?.timeclose?.toLong()?.let { it * 1000 } ?: 0
        quiz?.timeopen?.toLong()
        val currentDuration = mSeconds - currentTimeMillis
        val timeLeftMinutes = TimeUnit.MILLISECONDS.toMinutes(currentDuration)
        // The shorter of the two limits is used. With timelimit 60, a timeclose 20 minutes away
        // gives 20 < 60, so the countdown is 1,200,000 ms. A timeclose 2 hours away gives 120 ≥
        // 60, so it falls back to 3,600,000 ms. A timeclose already past gives a negative
        // currentDuration, which still takes the first branch.
        if (timeLeftMinutes < duration!! && quiz?.timeclose != null) {
            startCountdown(currentDuration)
        } else {
            startCountdown(TimeUnit.MINUTES.toMillis(duration))
        }
        if (currentDuration > 0) {
            AppLog.log(
                TAG,
                "initWidgets() : Time Left In Minutes : " + TimeUnit.MILLISECONDS.toMinutes(currentDuration) +
                        " : In milliseconds : " +
                        currentDuration
            )
        }
        presenter = QuizDataSource(this)
        // Requests page 1. The reply comes back through showDataBatch or showDataError.
        presenter.loadQuizData(this, examId, currentPage)
        questionList = ArrayList()
        mediaPresenter = SummaryPresenter(this)

        // Passed to the fragment as BUNDLE_QUIZ_TYPE. The value "2502" also opens the answer list
        // in showSubmitMessage.
        val type = quiz?.examAnswerVisibilityPattern
        questionFragment = QuestionFragment()
        (questionFragment as QuestionFragment).navigator = this
        (questionFragment as QuestionFragment).activityCallback = this
        val bundle = Bundle()
        bundle.putParcelable("BUNDLE_QUIZ_DATA", quiz)
        bundle.putString("BUNDLE_QUIZ_TYPE", type)
        questionFragment!!.arguments = bundle
        SessionUtils.showFragment(supportFragmentManager, questionFragment!!, R.id.contentFrame)
        // Start of screen time in seconds since the epoch. onDestroy sends the matching end time.
        val requestModel = BaaashaaMediaDurReq()
        requestModel.setScreen("true")
        requestModel.setStartTime((System.currentTimeMillis() / 1000).toString())
        mediaPresenter?.createMediaDuration(requestModel, this)
        val tvTitle = findCachedView(R.id.toolbarTitle) as TextView
        tvTitle.text = quiz?.examName
    }

    /**
     * Takes one page of questions. A page above 1 is appended. Page 1 replaces the list, shows the
     * first question and reports the quiz start. An empty batch on any page shows a toast and
     * finishes the activity.
     */
    override fun showDataBatch(
        solladorQuizApiDataResponses: ArrayList<SolladorQuizApiDataResponse>,
        TOTAL_REC: Int,
        PAGE: Int
    ) {
        if (solladorQuizApiDataResponses.isNotEmpty()) {
            if (PAGE > 1) {
                questionList.addAll(solladorQuizApiDataResponses)
                questionCount = questionList.size
                questionAdapter.questions = questionList
                questionAdapter.notifyDataSetChanged()
            } else {
                questionList = solladorQuizApiDataResponses
                questionCount = solladorQuizApiDataResponses.size
                // currentIndex is not changed here, so it must still be 0 for the drawer and the
                // fragment to agree on the first question.
                currentQuestion = questionList[0]
                questionAdapter.listener = this
                questionAdapter.questions = questionList
                questionAdapter.notifyDataSetChanged()
                showCurrentQuestion()
                // State "902" is sent with the final flag false and the current time as the start.
                // This happens only when the intent's quiz carried a quizRecordId.
                val requestModel = SolladorQuizSubmitReq()
                requestModel.state = "902"
                requestModel.timeStart = System.currentTimeMillis().toString()
                if (null != quizRecordId) {
                    presenter.submitQuizFinal(requestModel, quizRecordId, this, false)
                    TaskExecutor.execute(QuizStartRunnable(this))
                }
            }
        } else {
            DialogUtils.showToast(this, getString(R.string.no_exams))
            finish()
        }
        // Recorded after both branches, so even the empty case updates the page and total.
        currentPage = PAGE
        totalCount = TOTAL_REC
    }

    override fun showDataError(error: String?) {
        DialogUtils.showToast(this, error)
    }

    fun startCountdown(milliSeconds: Long) {
        val animation = AnimationProvider.getInstance().animation
        // Each call replaces the timer reference with a new ExamCountdownTimer that ticks every
        // 1000 ms.
        countdownTimer = ExamCountdownTimer(milliSeconds, this, animation)
        countdownTimer?.start()
    }

    override fun onPause() {
        super.onPause()
        // When feature1014 is "1", leaving the screen without the exit flag starts
        // QuizCountdownTimer. onResume then submits the exam as terminated if resumeFlag was set
        // to "1" meanwhile. exitFlag is set to "1" by the finish and back paths and by onMessage,
        // and it is cleared here so that later pauses are watched again.
        if (session?.feature1014 == "1") {
            if (exitFlag != "1") QuizCountdownTimer(this).start()
            exitFlag = "0"
        }
    }

    override fun onResume() {
        super.onResume()
        if (session?.feature1014 == "1") {
            if (exitFlag != "1" && resumeFlag == "1") submitExam(1)
            // Reset after every resume, so one trip away leads to at most one terminated
            // submission.
            resumeFlag = "0"
        }
    }

    override fun onItemClick(view: View?, data: Any?, clicked: Int) {
        when (view?.id) {
            R.id.clMain -> {
                // Only clicks on a row's clMain that carry a question change the selection.
                // clicked is taken as the list index.
                if (data is SolladorQuizApiDataResponse) {
                    currentIndex = clicked
                    currentQuestion = data
                    showCurrentQuestion()
                }
            }
        }
    }

    override fun showSubmitError(error: String?) {}

    /**
     * Shows a non-cancelable dialog whose finish button runs onConfirmed. That sets RESULT_OK,
     * finishes, and cancels the countdown. For the "2502" pattern it also opens
     * ExamQuestionListActivity with the quiz and the loaded questions.
     */
    override fun showSubmitMessage(errorMsg: String?) {
        val dialogListener: ActivityCallback = object : ActivityCallback {
            override fun onConfirmed() {
                setResult(Activity.RESULT_OK)
                finish()
                countdownTimer?.cancel()
                countdownTimer = null
                if (quiz?.examAnswerVisibilityPattern == "2502") {
                    val intent = Intent(this@QuizActivity, ExamQuestionListActivity::class.java)
                    intent.putExtra("QUIZ_DETAILS", quiz)
                    intent.putParcelableArrayListExtra("QUIZ", questionList)
                    startActivity(intent)
                }
            }

            override fun onDismissed() {}
        }
        // Showing a dialog on a finishing or destroyed activity's window would fail, so the dialog
        // is skipped then.
        if (!isFinishing && !isDestroyed) {
            val builder = AlertDialog.Builder(this, R.style.ThemeDialog)
            builder.setCancelable(false)
            val inflater = layoutInflater
            val alertLayout = inflater.inflate(R.layout.alert_exam_submit, null)
            val btnFinish = alertLayout.findViewById<LmsMaterialButton>(R.id.btnFinish)!!
            btnFinish.setOnClickListener(FinishClickListener(dialogListener))
            builder.setView(alertLayout)
            // DialogUtils keeps one shared dialog. Any one still showing is dismissed before the
            // new one replaces it.
            val alertDialog = DialogUtils.alertDialog
            if (alertDialog != null && alertDialog.isShowing) alertDialog.dismiss()
            val newDialog = builder.create()
            DialogUtils.alertDialog = newDialog
            newDialog.show()
        }
    }

    override fun showSubmitResult(solladorQuizSubmitRes: SolladorQuizSubmitRes?, state: String?) {}

    override fun showSubmitWarning(warningMsg: String?) {
        DialogUtils.showToast(this, warningMsg)
    }

    override fun showUploadError(error: String?) {}

    override fun showUploadMessage(infoMsg: String?) {}

    override fun showUploadSuccess(successMsg: String?) {}

    override fun showUploadWarning(warningMsg: String?) {}

    override fun showUploadedMedia(mediaPath: String?, response: SolladorCloudMediaResponse) {}

    /**
     * Closes the drawer and pushes count, index and currentQuestion into the fragment. It resets
     * the buttons: btnNextPage and the answer card are hidden, btnNext and btnSkip are shown.
     * updateQuestionView then redraws. currentQuestion must be non-null because of the !! below.
     */
    fun showCurrentQuestion() {
        drawerLayout?.closeDrawers()
        val questFrag = questionFragment as QuestionFragment
        val quizResponse = currentQuestion
        questFrag.questionCount = questionCount
        questFrag.questionIndex = currentIndex
        val btnNext = questFrag.findCachedView(R.id.btnNextPage) as LmsMaterialButton?
        btnNext?.visibility = View.GONE
        val btnFinish = questFrag.findCachedView(R.id.btnNext) as LmsMaterialButton?
        btnFinish?.visibility = View.VISIBLE
        val btnSkip = questFrag.findCachedView(R.id.btnSkip) as LmsMaterialButton?
        btnSkip?.visibility = View.VISIBLE
        val cvAnswer = questFrag.findCachedView(R.id.cvAnswer) as CardView?
        cvAnswer?.visibility = View.GONE
        val tvQuestNo = questFrag.findCachedView(R.id.tvQuestionNo) as TextView?
        tvQuestNo?.text = questFrag.getString(R.string.question) + " " + (questFrag.questionIndex + 1)
        questFrag.quizResponse = quizResponse!!
        val quest = quizResponse.questionType
        questFrag.questionType = quest
        val answerType = questFrag.quizResponse?.answerMediaType
        questFrag.answerType = answerType
        questFrag.quizResponse?.questionId
        questFrag.updateQuestionView()
    }

    /**
     * Stores the status on the current question before moving on. The next index comes from pos,
     * not from currentIndex.
     */
    override fun onResult(pos: Int?, status: String?) {
        currentQuestion?.questionStatus = status
        // With 10 questions loaded, index 9 is the last one: the else branch keeps it selected and
        // shows the completed toast.
        if (currentIndex < questionList.size - 1) {
            currentIndex = pos!! + 1

            // Questions are loaded in pages; fetch the next page when the last loaded question is reached
            if (currentIndex == questionList.size - 1 && totalCount > currentPage) {
                presenter.loadQuizData(this, examId, currentPage + 1)
            }

            currentQuestion = questionList[currentIndex]

            showCurrentQuestion()
            questionAdapter.setCurrentPosition(currentIndex)
        } else {
            questionAdapter.setCurrentPosition(currentIndex)
            DialogUtils.showToast(this, getString(R.string.questions_completed))
        }
    }

    /**
     * Called by CountdownHandler when the exam time runs out: the current question is left with
     * the given status and the next one is shown, as onResult does.
     */
    fun goToNextQuestion(status: Int) {
        onResult(currentIndex, status.toString())
    }

    override fun onMessage(message: String?) {
        // The sender's message becomes exitFlag, so a "1" suppresses the next leave watch in
        // onPause.
        exitFlag = message
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the fragment, which started the request.
        questionFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        val id = view.id
        when (id) {
            R.id.cvMenu -> drawerLayout?.openDrawer(Gravity.END)
            // Finish and back both mark a deliberate exit, then go through the same finish dialog
            // as the system back key.
            R.id.btnFinish -> {
                exitFlag = "1"
                onBackPressed()
            }

            R.id.ivBack -> {
                exitFlag = "1"
                onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val requestModel = BaaashaaMediaDurReq()
        requestModel.setScreen("true")
        requestModel.setEndTime((System.currentTimeMillis() / 1000).toString())
        mediaPresenter?.updateMediaDuration(requestModel)
    }

    /**
     * Does not call super. Instead it asks for confirmation in a dialog that uses
     * QuizFinishCallback. Questions whose status is neither "1254" nor "1253" are listed: if Q2
     * and Q5 qualify, the message ends in "Q2, Q5, " (trailing separator included). If none
     * qualify, the message is null.
     */
    override fun onBackPressed() {
        exitFlag = "1"
        dialogMessage = getString(R.string.question_no_flagged)
        val sb = StringBuilder()
        sb.append(dialogMessage)
        var flag = false
        for ((index, question) in questionList.withIndex()) {
            if (question.questionStatus != "1254" && question.questionStatus != "1253") {
                sb.append("Q").append(index + 1).append(", ")
                flag = true
            }
        }
        dialogMessage = if (flag) sb.toString() else null
        DialogUtils.showCustomDialog(
            this,
            getString(R.string.finish_exam),
            dialogMessage,
            dialogListener,
            true,
            getString(R.string.do_you_want_to_continue)
        )
    }

    /**
     * Sends state "905" with the end time and user id as the final submission. A flag of 1 shows
     * the terminated toast; any other value, null included, shows the completed toast.
     */
    fun submitExam(flag: Int?) {
        val requestModel = SolladorQuizSubmitReq()
        requestModel.state = "905"
        requestModel.quizId = examId
        requestModel.timeEnd = System.currentTimeMillis().toString()
        requestModel.userId = presenter.getUserId()
        presenter.submitQuizFinal(requestModel, quizRecordId, this, true)
        DialogUtils.showToast(
            this,
            if (flag == 1) getString(R.string.exam_terminated) else getString(R.string.exam_completed)
        )
        setResult(Activity.RESULT_OK)
    }

    companion object {
        const val DEFAULT_FLAG2 = 0
    }

    /**
     * A miss calls findViewById. Only non-null results are cached, so an absent id is looked up
     * again on each call.
     */
    override fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

}

/**
 * The exam countdown of QuizActivity; CountdownHandler shows the time left on the activity and
 * animates its finish button.
 */
class ExamCountdownTimer(
    milliSeconds: Long,
    @JvmField val activity: QuizActivity,
    @JvmField val animation: Animation
) : CountdownTimer(milliSeconds, 1000) {
    /**
     * Both the stop and the finish callbacks are empty, so this class itself does nothing when the
     * countdown ends or is stopped.
     */
    override fun onStop() {}

    override fun onFinish() {}
}
