/*
 * Shows a graded quiz one question at a time inside a single QuizAnswerFragment, starting from the
 * index passed in the intent. The fragment reports navigation through onResult, which moves
 * questionPosition and currentQuestion and redraws the same fragment through updateQuestionView.
 * The presenter gets a start timestamp in onCreate and an end timestamp in onDestroy, both in
 * whole seconds.
 */
package com.sollador.enterprise.ui.activity.quiz

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.sollador.cloud.requestmodel.appusage.BaaashaaMediaDurReq
import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse
import com.sollador.solartech.R

import app.quiz.result.QuizAnswerFragment
import app.prefs2.ResultListener
import app.prefs2.SessionUtils
import app.summary.presenter.DetailsListener
import app.summary.presenter.MediaDurationPresenter
import app.summary.presenter.SummaryPresenter
import app.ui.common.BaseActivity
import app.ui.course.BaseFragment

class QuizAnswerDetailActivity : BaseActivity(), ResultListener, DetailsListener {

    private var quizResponses: ArrayList<SolladorQuizApiDataResponse>? = null
    private lateinit var questionList: ArrayList<SolladorQuizApiDataResponse>
    private lateinit var currentQuestion: SolladorQuizApiDataResponse
    private var fragment: BaseFragment? = null
    private var questionPosition = 0
    private var questionCount = 0
    var presenter : MediaDurationPresenter? = null
    private var positionString: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_activity)
        quizResponses = intent.getParcelableArrayListExtra("BUNDLE_QUIZ_RESPONCE")
        positionString = intent.getStringExtra("BUNDLE_POSITION")
        // The intent must carry BUNDLE_POSITION as a decimal string and BUNDLE_QUIZ_RESPONCE as a
        // list longer than that index, or the !!, toInt or the list lookups below throw.
        questionPosition = positionString!!.toInt()
        questionList = quizResponses!!
        setupBackToolbar(true, false)
        setToolbarTitle(getString(R.string.exam_results),R.color.white)
        presenter = SummaryPresenter(this)
        val quizResponse = quizResponses!![questionPosition]
        val totalQuestions = quizResponses!!.size
        val resultAnswerFragment = QuizAnswerFragment(this)
        val args = Bundle()
        args.putParcelable("BUNDLE_QUIZ_DATA", quizResponse)
        args.putInt("BUNDLE_POSITION", questionPosition)
        args.putInt("BUNDLE_SIZE", totalQuestions)
        resultAnswerFragment.arguments = args
        fragment = resultAnswerFragment
        // The fragment is added only once, here; later navigation only calls setupView on this
        // instance, so the fragment field must keep pointing at it.
        SessionUtils.addCustomToBackStack(supportFragmentManager, fragment!!, R.id.contentFrame)
        questionCount = quizResponses!!.size
        currentQuestion = quizResponses!![questionPosition]
        val reqMediaDct = BaaashaaMediaDurReq()
        reqMediaDct.setScreen("true")
        // Milliseconds are divided down to whole seconds, so 12,345,678 ms is sent as 12345.
        reqMediaDct.setStartTime((System.currentTimeMillis() / 1000).toString())
        presenter?.createMediaDuration(reqMediaDct,this)
    }

    private fun updateQuestionView() {
        val quizData = currentQuestion
        val currentFragment = fragment
        // The cast holds because onCreate only ever stores a QuizAnswerFragment in this field.
        val fragment = currentFragment as QuizAnswerFragment
        fragment.setupView(quizData, questionPosition, questionCount)
    }

    override fun onResult(position: Int?, whichQuestion: String?) {
        // The status is stored on the question being left, before either guard can return, so it
        // is recorded even when no move happens.
        currentQuestion.questionStatus = whichQuestion
        if (whichQuestion == "next") {
            // With five questions and questionPosition 4 this returns, so next on the last
            // question does nothing; from 2 it moves to 3.
            if (questionPosition >= (questionList.size - 1)) return
            questionPosition = position!! + 1

            currentQuestion = questionList[questionPosition]
        } else {
            // Any value other than next goes back one; position 0 returns early, and position 3
            // moves to index 2.
            if (questionPosition > (questionList.size - 1)) return
            if (position == 0) return
            questionPosition = position!! - 1
            currentQuestion = questionList[questionPosition]
        }
        updateQuestionView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This is forwarded so the displayed fragment receives the results of activities it
        // starts.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This closes the timing begun in onCreate, with an end time in the same whole-seconds
        // format.
        val reqMediaDct = BaaashaaMediaDurReq()
        reqMediaDct.setScreen("true")
        reqMediaDct.setEndTime((System.currentTimeMillis() / 1000).toString())
        presenter?.updateMediaDuration(reqMediaDct)
    }
}
