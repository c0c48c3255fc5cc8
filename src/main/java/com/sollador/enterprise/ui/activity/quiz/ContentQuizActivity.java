/*
 * Runs a paged quiz. onCreate takes the question list from the "QUIZ" extra, loads it into a
 * QuizPagerAdapter on a ViewPager, registers this activity as the adapter's ResultListener and
 * sizes a page indicator to the question count. Each call to onResult adds to correctCount when
 * the answer flag is "1" and moves the pager on. Once currentIndex has reached the last page, the
 * next result ends the activity with RESULT_OK and, if a content type was passed, opens
 * QuizAfterCompletionFinalActivity with the total and correct counts. currentIndex and
 * correctCount are the state these callbacks share.
 */
package com.sollador.enterprise.ui.activity.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.QuizPagerAdapter;
import app.ui.common.BaseActivity;
import app.prefs2.ResultListener;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;
import com.sollador.solartech.R;
import com.zhpan.indicator.IndicatorView;
import com.zhpan.indicator.option.IndicatorOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ContentQuizActivity extends BaseActivity implements ResultListener {

    public Map<Integer, View> viewCache33 =
            new LinkedHashMap<>();
    public QuizPagerAdapter pagerAdapter;
    /**
     * Set only when the list is non-empty, so it stays null for an empty quiz.
     */
    public Integer questionCount;
    /**
     * The page the pager was last moved to. It starts at 0, and onResult compares it with the last
     * index to decide whether an answer ends the quiz.
     */
    public int currentIndex;
    public String contentType;
    /**
     * Questions from the intent. The adapter is given this same list object.
     */
    public ArrayList<SolladorQuizApiDataResponse> questions;

    @Override
    public View findCachedView(int view) {
    	Map<Integer, View> viewCaache = viewCache33;
        View cView = viewCaache.get(view);
        if (cView == null) {
            cView = getDelegate().findViewById(view);
            if (cView == null) {
                cView = null;
            } else {
                viewCaache.put(view, cView);
            }
        }
        return cView;
    }

    /**
     * Count of answers flagged "1". It starts at 0 and is sent to the completion screen under
     * INTENT_PROGRESS.
     */
    public Integer correctCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_quiz_after_topic);

        getIntent().getStringExtra("INTENT_PROGRESS");
        getIntent().getStringExtra("INTENT_CONTENT_ID");

        contentType = getIntent().getStringExtra("INTENT_CONTENT_TYPE");

        // The back view is null-checked before use. The pager and indicator lookups below are cast
        // and used without such a check.
        ImageView backButton = (ImageView) findCachedView(R.id.ivBack);
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        pagerAdapter = new QuizPagerAdapter(getSupportFragmentManager());

        ((ViewPager)findCachedView(R.id.vpQuestions))
                .setAdapter(pagerAdapter);

        // This is null when the extra is missing, and isEmpty then throws. An empty list leaves
        // the pager with no questions and skips the adapter wiring and indicator setup.
        questions = getIntent().getParcelableArrayListExtra("QUIZ");
        if (!questions.isEmpty()) {
            questionCount = questions.size();

            QuizPagerAdapter adapter = pagerAdapter;
            if (adapter != null) {
                ArrayList<SolladorQuizApiDataResponse> p0 = questions;

                // The list is assigned straight to the adapter field. notifyDataSetChanged then
                // makes the ViewPager rebuild its pages from it.
                adapter.questions = p0;

                adapter.notifyDataSetChanged();
            }
            QuizPagerAdapter adapterRS = pagerAdapter;
            if (adapterRS != null) {
            	// Registers this activity as the adapter's ResultListener callback, which onResult
            	// implements.
            	adapterRS.callback = this;
            }

            IndicatorView indicator = (IndicatorView) findCachedView(R.id.rvIndicator);
            IndicatorOptions options = indicator.getMIndicatorOptions();
            options.setNormalSliderColor(R.color.grey);
            options.setCheckedSliderColor(R.color.light_green);
            options.setNormalSliderWidth(100.0F);
            options.setCheckedSliderWidth(100.0F);
            options.setSliderHeight(20.0F);
            options.setSlideMode(3);
            options.setIndicatorStyle(2);
            // One indicator slot per question; for example, 5 questions give a page size of 5.
            indicator.getMIndicatorOptions().setPageSize(questionCount);
            // Binds the indicator to the same cached ViewPager, so page changes move the checked
            // slot.
            indicator.setupWithViewPager(
                    (ViewPager)findCachedView(R.id.vpQuestions));
            indicator.notifyDataChanged();
        }
    }

    @Override
    public void onResult(Integer questionPosition, String correctAnswer) {
        // Example with 3 questions: results from pages 0 and 1 set currentIndex to 1 and then 2.
        // The next result finds 2 not below 2 and finishes the quiz.
        if(currentIndex < questions.size() -1){
            if(Intrinsics.areEqual(correctAnswer,"1")) {
                // If the count were null it would stay null instead of being unboxed; from its
                // initial 0 it rises by one per correct answer.
                correctCount = correctCount!=null? correctCount + 1 : null;
            }

            // The new index comes from the position of the page that reported, not from the old
            // index, so the pager always lands one page past the answered question.
            currentIndex = questionPosition +1;
            ViewPager viewPager = (ViewPager)findCachedView(R.id.vpQuestions);
            if (viewPager != null) {
                viewPager.setCurrentItem(currentIndex);
            }

        }else{
            if(Intrinsics.areEqual(correctAnswer,"1")) {
                correctCount = correctCount!=null? correctCount + 1 : null;
            }

            // Reports RESULT_OK to the caller on completion; finish() takes the result set before it.
            setResult(RESULT_OK);
            finish();
            // Without a content type the quiz just closes, and the caller only receives RESULT_OK.
            if(contentType!=null) {
                Intent intent = new Intent(this, QuizAfterCompletionFinalActivity.class);
                intent.putExtra("TOTAL_QUEST", questions.size() );
                // The correct count goes under INTENT_PROGRESS and the total under TOTAL_QUEST;
                // the completion screen reads both with getIntExtra.
                intent.putExtra("INTENT_PROGRESS",correctCount );
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The finish button and the back image both close the screen. Other ids get only
        // BaseActivity's onClick, which has already run.
        switch (v.getId()) {
        case R.id.btnFinish:
				this.finish();
				break;
			case R.id.ivBack:
				this.finish();
				break;
        }
    }

}
