/*
 * Shows a graded quiz one question at a time inside a single QuizAnswerFragment, beginning at the
 * index passed in the intent. onCreate reads the question list and start index, builds the
 * fragment's arguments and adds the fragment once. Afterwards the fragment reports navigation to
 * onResult, which moves questionPosition and currentQuestion and redraws the same fragment through
 * updateQuestionView.
 */
package com.sollador.enterprise.ui.activity.quiz

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse
import com.sollador.solartech.R

import app.prefs2.ResultListener
import app.prefs2.SessionUtils
import app.quiz.result.QuizAnswerFragment
import app.ui.common.BaseActivity
import app.ui.course.BaseFragment

class QuizResultDisplayActivity : BaseActivity(), ResultListener {

    private var quizResponses: ArrayList<SolladorQuizApiDataResponse>? = null
    private lateinit var questionList: ArrayList<SolladorQuizApiDataResponse>
    private lateinit var currentQuestion: SolladorQuizApiDataResponse
    private var fragment: BaseFragment? = null
    private var questionPosition = 0
    private var questionCount = 0
    private var positionString: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_activity)
        quizResponses = intent.getParcelableArrayListExtra("BUNDLE_QUIZ_RESPONCE")
        positionString = intent.getStringExtra("BUNDLE_POSITION")
        // BUNDLE_POSITION must be a decimal string within the list's bounds, and the list extra
        // must be present, or this line and the lookups below throw.
        questionPosition = positionString!!.toInt()
        questionList = quizResponses!!
        setupBackToolbar(true, false)
        setToolbarTitle(getString(R.string.exam_results),R.color.white)
        val quizResponse = quizResponses!![questionPosition]
        val totalQuestions = quizResponses!!.size
        val quizFragment = QuizAnswerFragment(this)
        val args = Bundle()
        args.putParcelable("BUNDLE_QUIZ_DATA", quizResponse)
        args.putInt("BUNDLE_POSITION", questionPosition)
        args.putInt("BUNDLE_SIZE", totalQuestions)
        quizFragment.arguments = args
        fragment = quizFragment
        SessionUtils.addCustomToBackStack(supportFragmentManager, fragment!!, R.id.contentFrame)
        questionCount = quizResponses!!.size
        currentQuestion = quizResponses!![questionPosition]
    }

    private fun updateQuestionView() {
        val quizData = currentQuestion
        val currentFragment = fragment
        // The cast holds because onCreate only stores a QuizAnswerFragment in the fragment field.
        val fragment = currentFragment as QuizAnswerFragment
        fragment.setupView(quizData, questionPosition, questionCount)
    }

    override fun onResult(position: Int?, whichQuestion: String?) {
        // The status is recorded on the question being left, even if a guard below returns without
        // moving.
        currentQuestion.questionStatus = whichQuestion
        if (whichQuestion == "next") {
            // With four questions, questionPosition 3 returns here; from 1 the view moves to index
            // 2.
            if (questionPosition >= (questionList.size - 1)) return
            questionPosition = position!! + 1
            currentQuestion = questionList[questionPosition]
        } else {
            if (questionPosition > (questionList.size - 1)) return
            // Every value other than next goes back one, except from position 0, which stays put.
            if (position == 0) return
            questionPosition = position!! - 1
            currentQuestion = questionList[questionPosition]
        }
        updateQuestionView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This lets the shown fragment receive the results of activities it launches.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
        }
    }

}
