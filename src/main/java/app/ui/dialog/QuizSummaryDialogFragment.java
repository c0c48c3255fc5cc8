/*
 * Lets a learner write a summary or note for a piece of content, and after a summary is saved
 * drives the follow-up flow. That flow marks completed unit, subtopic or topic levels, fetches
 * proficiency, and then leads to a quiz, a feedback screen or closing. Arguments read in
 * onCreateView pick the layout and supply the ids and completion flags. onViewCreated creates the
 * presenters, which call back into this fragment through the view interfaces it implements. The
 * chain runs onClick, submitNotesOrSummary, onSummarySubmitted, loadProficiency, showProficiency,
 * then loadQuizList or loadQuizSelection, and finally showQuizList or showQuizError.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollador.cloud.responsemodel.BaashaUnitResponse;
import com.sollador.cloud.responsemodel.SolladorAppStudentProficiencyResponse;
import com.sollador.cloud.responsemodel.SolladorStudentNotes;
import com.sollador.cloud.responsemodel.entity.SolladorEntityResponce;
import com.sollador.cloud.responsemodel.payments.SolladorQuiz;
import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;
import com.sollador.cloud.responsemodel.quiz.SolladorQuizCategoryRes;
import com.sollador.enterprise.ui.activity.feedback.FeedbackActivity;
import com.sollador.enterprise.ui.activity.quiz.QuizAfterCompletionIntroActivity;
import com.sollador.solartech.R;

import app.exam.quiz.QuizDataSource;
import app.exam.quiz.QuizListView;
import app.exam.quiz.QuizPresenter;
import app.exam.quiz.QuizSelectionView;
import app.model.ProfileRecord;
import app.prefs2.DialogUtils;
import app.prefs2.SessionUtils;
import app.proficiency.ProficiencyPresenter;
import app.proficiency.ProficiencyPresenterImpl;
import app.proficiency.ProficiencyView;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.summary.presenter.DetailsView;
import app.summary.presenter.MediaDurationPresenter;
import app.summary.presenter.SummaryPresenter;

import kotlin.jvm.internal.Intrinsics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class QuizSummaryDialogFragment extends BaseFragment implements DetailsView, ProficiencyView, QuizListView, QuizSelectionView {
    public Button submitButton;
    public EditText summaryEditText;
    /**
     * Every field here comes from the fragment arguments except two. summaryText holds the typed
     * text and progressPercent is filled in by showProficiency. contentType starts from the
     * arguments and may be overwritten in showProficiency.
     */
    public String summaryText,contentMode,baseId,subtopicCompleted,
            unitCompleted,topicCompleted,unitBaseId,subtopicBaseId,topicBaseId,progressPercent,contentType;
    public MediaDurationPresenter summaryPresenter;
    public ProficiencyPresenter progressPresenter;
    public SessionSettings sessionHelper;
    public ProfileRecord studentInfo;
    public QuizPresenter quizPresenter;
    public Map<Integer,View> viewCache=new LinkedHashMap<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Each argument falls back to null when there is no bundle. Any contentMode containing
        // "summary" inflates the summary layout and every other value the note layout. The same
        // test later decides whether the completion and proficiency steps run.
        contentMode= getArguments()!=null?getArguments().getString("BUNDLE_VALUE"):null;
        baseId=getArguments()!=null?getArguments().getString("BASEID"):null;
        subtopicCompleted=getArguments()!=null?getArguments().getString("SUBTOPIC_COMPLETED"):null;
        topicCompleted=getArguments()!=null?getArguments().getString("TOPIC_COMPLETED"):null;
        unitCompleted=getArguments()!=null?getArguments().getString("UNIT_COMPLETED"):null;
        unitBaseId=getArguments()!=null?getArguments().getString("UNIT_BASE_ID"):null;
        subtopicBaseId=getArguments()!=null?getArguments().getString("SUBTOPIC_BASE_ID"):null;
        topicBaseId=getArguments()!=null?getArguments().getString("TOPIC_BASE_ID"):null;
        contentType=getArguments()!=null?getArguments().getString("INTENT_CONTENT_TYPE"):null;
        if (contentMode.contains("summary"))
            return inflater.inflate(R.layout.summary_dialog_fragment, container, false);
        else
            return inflater.inflate(R.layout.note_dialog_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        studentInfo = SessionUtils.getProfileRecord(getContext());
        // Views are looked up only when getView() is non-null. Later code checks submitButton and
        // summaryEditText for null before using them.
        summaryEditText = getView() == null ? null : (EditText) getView().findViewById(R.id.etSummary);
        submitButton = getView() == null ? null : (Button) getView().findViewById(R.id.btnSubmit);
        summaryPresenter = new SummaryPresenter(getActivity());
        progressPresenter = new ProficiencyPresenterImpl(getActivity());
        quizPresenter = new QuizDataSource(getActivity());
        sessionHelper = new SessionSettingsImpl(getActivity());
        if (submitButton != null)
            submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            if (Intrinsics.areEqual(v, submitButton)) {
                // For example, the typed text "a b" is URL-encoded as "a+b" before it is sent. An
                // empty field skips the submit.
                summaryText = String.valueOf(summaryEditText == null ? null : summaryEditText.getText());
                if (!TextUtils.isEmpty(summaryText)) {
                    String encodedText = URLEncoder.encode(summaryText, "utf-8");
                    if (summaryPresenter != null)
                        summaryPresenter.submitNotesOrSummary(this, baseId, encodedText, contentMode, "1");
                }
            }
        } catch (UnsupportedEncodingException e) {
            // URLEncoder throws this only for an unsupported charset name. UTF-8 must be supported
            // on every Java platform, so this branch is not reached in practice.
            throw QuizSummaryDialogFragment.<RuntimeException>sneakyThrow(e);
        }
    }

    @Override
    public void showStudentNotes(@NonNull DetailsView view, @NonNull List<SolladorStudentNotes> notes, int pageNumber, int pageSize) {

    }

    @Override
    public void onSummarySubmitted(@NonNull DetailsView view, @NonNull String contentId, String message) {
        // The presenter's message is shown for notes and summaries alike; everything after it runs
        // only in summary mode.
        DialogUtils.showToast(getActivity(), message);
        if (contentMode.contains("summary")) {
            // Unless the stored content level is "2", a unitCompleted containing "1" sends a
            // completion of type "6" for unitBaseId, and a subtopicCompleted containing "1" sends
            // type "3" for subtopicBaseId. Both can fire on one save.
            if (!"2".equals(new SessionSettingsImpl(getActivity()).getContentLevel())) {
                if (unitCompleted.contains("1")) {
                    if (summaryPresenter != null)
                        summaryPresenter.submitCompletedSummary(this, unitBaseId,"6");
                }
                if (subtopicCompleted.contains("1")) {
                    if (summaryPresenter != null)
                        summaryPresenter.submitCompletedSummary(this, subtopicBaseId,"3");
                }
            }
            // The topic check runs at every content level and tolerates a null flag. It submits
            // type "2" for topicBaseId.
            if (topicCompleted != null && topicCompleted.contains("1")) {
                if (summaryPresenter != null)
                    summaryPresenter.submitCompletedSummary(this, topicBaseId,"2");
            }
            // Proficiency is requested after the completion calls are issued, and its result in
            // showProficiency decides the next screen.
            if (progressPresenter != null)
                progressPresenter.loadProficiency(this);
        }
    }

    public void onProgressSaved(DetailsView view, String message) {

    }

    @Override
    public void onSummaryUpdateFailed(@NonNull DetailsView view, String message) {
          // Failures only show a toast. Nothing here dismisses the dialog, so the text can be
          // submitted again.
          DialogUtils.showToast(getActivity(),message);
    }

    @Override
    public void onSummaryUpdated(@NonNull DetailsView view, @NonNull String contentId, String message) {

    }

    @Override
    public void onSummarySubmitFailed(@NonNull DetailsView v, String message) {
           DialogUtils.showToast(getActivity(),message);
    }

    public void onLoadError(@NonNull DetailsView v, String message) {
           DialogUtils.showToast(getActivity(),message);
    }
    @Override
    public void showUnits(@NonNull List<BaashaUnitResponse> arrMCQPaper, int pStartOfPage, int pPageSize) {

    }

    @Override
    public void showQuizList(ArrayList<SolladorQuizApiDataResponse> solladorQuizApiDataResponses, int page, int pageSize) {
        // A non-empty quiz list opens the post-completion quiz intro, passing the progress and
        // content type set in showProficiency along with baseId.
        if (!solladorQuizApiDataResponses.isEmpty()) {
            Intent intent=new Intent(getContext(),QuizAfterCompletionIntroActivity.class);
            intent.putExtra("INTENT_PROGRESS",progressPercent);
            intent.putExtra("INTENT_CONTENT_ID",baseId);
            intent.putExtra("INTENT_CONTENT_TYPE",contentType);
            startActivity(intent);
        } else {
            // With no quiz and feedback enabled, progress of exactly "100" opens feedback and any
            // other value finishes the activity. With feedback disabled, nothing happens.
            if (studentInfo != null && "1".equals(studentInfo.feedbackFlag)) {
                if ("100".equals(progressPercent)) {
                    startActivity(new Intent(getContext(), FeedbackActivity.class));
                } else {
                    Activity activity = getActivity();
                    if (activity != null)
                        activity.finish();
                }
            }

        }
    }

    public QuizPresenter getQuizPresenter() {
        return quizPresenter;
    }
    @Override
    public void showQuizError(String message) {
        // Every path dismisses the dialog when it exists. Feedback also opens only when feedback
        // is enabled and progress is exactly "100".
        if (studentInfo != null && "1".equals(studentInfo.feedbackFlag)) {
            if ("100".equals(progressPercent)) {
                if (getDialog() != null)
                    getDialog().dismiss();
                startActivity(new Intent(getContext(), FeedbackActivity.class));
            } else {
                if (getDialog() != null)
                    getDialog().dismiss();
            }
        } else {
            if (getDialog() != null)
                getDialog().dismiss();
        }
    }

    @Override
    public void onEntitiesLoaded(@NonNull List<SolladorEntityResponce> solladorEntityResponce, int i, int j, int k1) {

    }

    public void onHintShown(String subTopicHint) {

    }

    /**
     * Selection results, errors and messages are ignored. On the selection path, only
     * onLoginSuccess moves the flow on.
     */
    @Override
    public void showSelectionCategories(List<SolladorQuizCategoryRes> solladorQuizs, int page, int pageSize) {

    }

    @Override
    public void showSelectionList(List<SolladorQuiz> solladorQuizs, int page, int pageSize) {

    }

    @Override
    public void showSelectionError(String message) {

    }

    @Override
    public void showSelectionMessage(String message) {

    }

    @Override
    public void showLoginError() {

    }

    /**
     * Carries the quiz path on after the presenter reports a login, reusing baseId and the current
     * contentType.
     */
    @Override
    public void onLoginSuccess() {
        getQuizPresenter().loadQuizList(this,baseId,contentType);
    }

    @Override
    public void showProficiency(@NonNull ProficiencyView view, @NonNull List<? extends SolladorAppStudentProficiencyResponse> prof) {
        // isAdded guards against a callback arriving after the fragment has left its activity,
        // since the body needs the activity, the context and the dialog.
        if (isAdded()) {
            // Only the first proficiency entry is read. Its overallProgress goes through
            // NumberUtils.roundToInt and is kept as text, for example "100", which later branches
            // compare exactly.
            progressPercent = String.valueOf(app.util.NumberUtils.roundToInt(prof.get(0).overallProgress));
            // Outside content level "2", unit completion wins over subtopic: if both flags contain
            // "1", contentType becomes "6", and if neither does it keeps its argument value. At
            // level "2" it becomes "2" when the topic is complete and "4" otherwise.
            if (!"2".equals(new SessionSettingsImpl(getActivity()).getContentLevel())) {
                if (unitCompleted.contains("1")) {
                    contentType = "6";
                } else if (subtopicCompleted.contains("1")) {
                    contentType = "3";
                }
            } else {
                if (topicCompleted != null && topicCompleted.contains("1")) {
                    contentType = "2";
                } else {
                    contentType = "4";
                }
            }
            // When quizzes are enabled and an exam access token is stored, the list is loaded
            // directly. Without a token, loadQuizSelection runs instead, and onLoginSuccess loads
            // the list when it is called.
            if (studentInfo != null && "1".equals(studentInfo.quizFlag)) {
                String examAccessToken = sessionHelper != null ? sessionHelper.getAccessTokenExam() : null;
                QuizPresenter quizPresenter = getQuizPresenter();
                if (examAccessToken != null) {
                    quizPresenter.loadQuizList(this, baseId, contentType);
                } else {
                    quizPresenter.loadQuizSelection(this);
                }
            } else {
                // With quizzes off and feedback enabled, the dialog is dismissed and the activity
                // finished in both cases; feedback is opened first when progress is "100". With
                // feedback off, nothing happens.
                if (studentInfo != null && "1".equals(studentInfo.feedbackFlag)) {
                    if ("100".equals(progressPercent)) {
                        if (getDialog() != null)
                            getDialog().dismiss();
                        Intent intent =new Intent(getContext(), FeedbackActivity.class);
                        startActivity(intent);
                        Activity activity = getActivity();
                        if (activity != null)
                            activity.finish();
                    } else {
                        if (getDialog() != null)
                            getDialog().dismiss();
                        Activity activity = getActivity();
                        if (activity != null)
                            activity.finish();
                    }
                }

            }
        }
    }

    /**
     * A proficiency error is ignored, so no quiz, feedback or close step follows it.
     */
    @Override
    public void showProficiencyError(@NonNull String message) {

    }
    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Progress text is handed to onSuccess unchanged.
     */
    @Override
    public void showProgress(String message) {
        onSuccess(message);
    }

    // The dialog asks for no lists and removes no favourites: those answers are not expected.
    @Override
    public void showUnitsMessage(String message) {
    }

    @Override
    public void showNoStudentNotes(DetailsView view, String message) {
    }

    @Override
    public void onFavouriteRemoved(DetailsView view, String message) {
    }
}
