/*
 * Shows the intro screen before a content quiz. It reads progress, content id and content type
 * from the fragment arguments, asks a QuizDataSource for the quiz list, and labels how many
 * questions will be asked. showQuizList keeps only entries whose evaluation type is "1101" and
 * gathers them in questionList, which onClick later reads. Proceeding with a non-empty list
 * finishes the host activity and starts ContentQuizActivity with the same three values and the
 * kept questions. With an empty list it shows a toast, finishes the host and opens
 * FeedbackActivity only when the session profile's feedback flag is "1".
 */
package app.quiz.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;
import com.sollador.enterprise.ui.activity.feedback.FeedbackActivity;
import com.sollador.enterprise.ui.activity.quiz.ContentQuizActivity;
import com.sollador.enterprise.ui.customui.LmsLinearLayout;
import com.sollador.enterprise.ui.customui.LmsMaterialButton;
import com.sollador.solartech.R;

import app.exam.quiz.QuizDataSource;
import app.exam.quiz.QuizListView;
import app.exam.quiz.QuizPresenter;
import app.model.ProfileRecord;
import app.prefs2.DialogUtils;
import app.prefs2.SessionUtils;
import app.ui.course.BaseFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class QuizCompletionIntroFragment extends BaseFragment implements QuizListView {

    /**
     * These three values are copied from the arguments in onViewCreated and passed on unchanged as
     * extras to ContentQuizActivity. Each is null when the fragment has no arguments or the key is
     * absent.
     */
    public String progress;
    public String contentId;
    public String contentType;
    /**
     * Profile read from the session in onViewCreated; onClick reads only its feedbackFlag, and a
     * null profile counts as a flag other than "1".
     */
    public ProfileRecord content;
    /**
     * Kept quiz entries: created empty in onViewCreated, appended to by showQuizList, and sent as
     * a parcelable list extra on proceed.
     */
    public ArrayList<SolladorQuizApiDataResponse> questionList;
    public QuizPresenter quizPresenter;
    /**
     * View lookups by id, filled lazily by findCachedView and emptied in onDestroyView.
     */
    public Map<Integer, View> cachedViews;

    public QuizCompletionIntroFragment() {
        cachedViews = new LinkedHashMap<>();
    }


    /**
     * Returns the cached view for the id, or else looks it up in the current root view and caches
     * it. It returns null, without caching, when the view hierarchy is gone or the id is not in
     * it.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cachedViews = QuizCompletionIntroFragment.this.cachedViews;
        View view = cachedViews.get(id);
        if (view == null) {
            View rootView = QuizCompletionIntroFragment.this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            if (view == null) {
                return null;
            }
            cachedViews.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops findCachedView from handing back views of the destroyed
        // hierarchy after the view is recreated.
        QuizCompletionIntroFragment.this.cachedViews.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        QuizCompletionIntroFragment.super.onViewCreated(view, bundle);

        Bundle progressArgs = QuizCompletionIntroFragment.this.getArguments();
        progress = progressArgs == null ? null : progressArgs.getString("INTENT_PROGRESS");
        Bundle contentIdArgs = QuizCompletionIntroFragment.this.getArguments();
        contentId = contentIdArgs == null ? null : contentIdArgs.getString("INTENT_CONTENT_ID");
        Bundle contentTypeArgs = QuizCompletionIntroFragment.this.getArguments();
        contentType = contentTypeArgs == null ? null : contentTypeArgs.getString("INTENT_CONTENT_TYPE");

        content = SessionUtils.getProfileRecord(getContext());
        questionList = new ArrayList<>();

        // The fragment passes itself as the QuizListView, so the loaded list arrives in
        // showQuizList and a failure arrives in showQuizError.
        quizPresenter = new QuizDataSource(QuizCompletionIntroFragment.this.getActivity());
        QuizPresenter presenter = QuizCompletionIntroFragment.this.quizPresenter;
        if (presenter != null) {
            presenter.loadQuizList(QuizCompletionIntroFragment.this, contentId, contentType);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("quizPresenter");
            throw null;
        }

        // Both views are cast and used without a null check, so the layout inflated in
        // onCreateView has to contain them. The fragment itself is the click listener for both,
        // and onClick tells them apart.
        LmsMaterialButton lmsMaterialButton = (LmsMaterialButton) findCachedView(R.id.btProceed);
        lmsMaterialButton.setOnClickListener(QuizCompletionIntroFragment.this);
        LmsLinearLayout lmsLinearLayout = (LmsLinearLayout) findCachedView(R.id.iv_backk);
        lmsLinearLayout.setOnClickListener(QuizCompletionIntroFragment.this);
    }

    @Override
    public void showQuizList(ArrayList<SolladorQuizApiDataResponse> solladorQuizApiDataResponses, int currentPage, int pageCount) {

        Intrinsics.checkNotNullParameter(solladorQuizApiDataResponses, "solladorQuizApiDataResponses");

        // An empty response returns early, leaving the question-count label as the layout set it.
        if (solladorQuizApiDataResponses.isEmpty()) return;
        // Each call adds its matches to questionList without clearing it, so the count shown is
        // the total kept so far.
        for (SolladorQuizApiDataResponse solladorQuizApiDataResponse : solladorQuizApiDataResponses) {

            // The if has no braces and the blank lines do not end it, so it guards the add below.
            // Only entries whose evaluation type equals "1101" are kept, and areEqual also accepts
            // a null type without throwing.
            if (Intrinsics.areEqual(solladorQuizApiDataResponse.getEvaluationType(), "1101"))

            questionList.add(solladorQuizApiDataResponse);
        }

        int size = QuizCompletionIntroFragment.this.questionList.size();

        TextView textView = (TextView) findCachedView(R.id.tvTakeQuiz);

        // Example: with three kept entries, the label reads the two intro strings, then "3", then
        // the question label, all joined by single spaces.
        StringBuilder sb = new StringBuilder();
        sb.append(QuizCompletionIntroFragment.this.getString(R.string.txt_short_quiz_content));
        sb.append(" ");
        sb.append(QuizCompletionIntroFragment.this.getString(R.string.txt_quiz_consists_of));
        sb.append(" ");
        sb.append(size);
        sb.append(" ");
        sb.append(QuizCompletionIntroFragment.this.getString(R.string.label_question));
        String text = sb.toString();

        textView.setText(text);
    }

    @Override
    public void onClick(View view) {
        // BaseFragment's handler runs first. The proceed button and the back row are then matched
        // by identity against the cached views.
        QuizCompletionIntroFragment.super.onClick(view);

        LmsMaterialButton lmsMaterialButton = (LmsMaterialButton) findCachedView(R.id.btProceed);
        if (Intrinsics.areEqual(view, lmsMaterialButton)) {
            Intent intent = null;
            // With nothing kept, the host is finished. Unless the profile exists and its
            // feedbackFlag is "1", the method then returns without starting anything.
            if (questionList.isEmpty()) {
                Activity activity = QuizCompletionIntroFragment.this.getActivity();
                DialogUtils.showToast(activity, QuizCompletionIntroFragment.this.getString(R.string.no_exams));
                Activity hostActivity = getActivity();
                if (hostActivity != null) hostActivity.finish();
                if (!Intrinsics.areEqual(QuizCompletionIntroFragment.this.content == null ? null : QuizCompletionIntroFragment.this.content.feedbackFlag, "1")) {
                    return;
                }
                intent = new Intent(QuizCompletionIntroFragment.this.getActivity(), FeedbackActivity.class);
            } else {
                // The host is finished before the quiz activity starts, so this intro's activity
                // is not left on the back stack under the quiz.
                Activity hostActivity = QuizCompletionIntroFragment.this.getActivity();
                if (hostActivity != null) hostActivity.finish();
                intent = new Intent(QuizCompletionIntroFragment.this.getContext(), ContentQuizActivity.class);
                // The argument keys are reused as extra keys, and the kept questions go under
                // "QUIZ".
                intent.putExtra("INTENT_PROGRESS", progress);
                intent.putExtra("INTENT_CONTENT_ID", contentId);
                intent.putExtra("INTENT_CONTENT_TYPE", contentType);
                intent.putParcelableArrayListExtra("QUIZ", questionList);
            }
            startActivity(intent);
            return;
        }
        LmsLinearLayout lmsLinearLayout = (LmsLinearLayout) findCachedView(R.id.iv_backk);
        if (Intrinsics.areEqual(view, lmsLinearLayout)) {
            // The back row hands off to the host activity's back handling and does nothing once
            // the fragment is detached.
            Activity hostActivity = QuizCompletionIntroFragment.this.getActivity();
            if (hostActivity == null) return;
            hostActivity.onBackPressed();
        }
    }




    @Override
    public void showQuizError(String message) {
        // The error message is not shown here; only the inherited onFinished is called.
        onFinished();

    }
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The view is inflated without attaching it to the container, because the fragment manager
        // adds the returned view itself.
        View view = layoutInflater.inflate(R.layout.fragment_quiz_after_completion_intro,viewGroup,false);
        return view;
    }

}
