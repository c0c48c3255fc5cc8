/*
 * Fragment pager adapter that builds one QuizAfterCompletionFragment per quiz question. Each
 * fragment gets its question and index through its arguments, and the total question count and the
 * result listener through public fields. questions and callback are assigned from outside. With
 * questions null the pager has no pages, and callback must be set before any page is requested, or
 * getItem throws.
 */
package app.ui.adapter;


import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;

import java.util.List;

import app.prefs2.ResultListener;
import app.quiz.result.QuizAfterCompletionFragment;

public final class QuizPagerAdapter extends FragmentStatePagerAdapter {
    public ResultListener callback;
    public List<? extends SolladorQuizApiDataResponse> questions;

    public QuizPagerAdapter(FragmentManager rVar) {
        // Behavior 1 lets only the current page's fragment reach the resumed state.
        super(rVar, 1);
        Intrinsics.checkNotNull(rVar);
    }

    @Override
    public int getCount() {
        List<? extends SolladorQuizApiDataResponse> list = this.questions;
        if (list == null) {
            return 0;
        }
        Intrinsics.checkNotNull(list);
        return list.size();
    }

    @Override
    public Fragment getItem(int i) {
        List<? extends SolladorQuizApiDataResponse> list = this.questions;
        Intrinsics.checkNotNull(list);
        SolladorQuizApiDataResponse response = list.get(i);
        Integer position = Integer.valueOf(i);
        QuizAfterCompletionFragment fragment = new QuizAfterCompletionFragment();
        Bundle bundle = new Bundle();
        // The question is stored as a Parcelable under BUNDLE_QUIZ_DATA, and its index under
        // BUNDLE_POS.
        bundle.putParcelable("BUNDLE_QUIZ_DATA", response);
        if (position != null) {
            bundle.putInt("BUNDLE_POS", position.intValue());
        }
        fragment.setArguments(bundle);
        ResultListener resultListener = this.callback;
        Intrinsics.checkNotNull(resultListener);
        List<? extends SolladorQuizApiDataResponse> allQuestions = this.questions;
        Integer questionCount = allQuestions == null ? null : Integer.valueOf(allQuestions.size());
        Intrinsics.checkNotNullParameter(resultListener, "callback");
        // optionCount receives the size of the whole question list, for example 10 for a
        // ten-question quiz, not a count for this one question.
        fragment.optionCount = questionCount;
        fragment.navigationListener = resultListener;
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return null;
    }
}
