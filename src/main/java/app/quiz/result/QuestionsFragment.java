/*
 * Shows the result of a completed quiz: a header with marks, time limit and question count, the
 * open and close date range, the exam name, and a list of the quiz's questions. onViewCreated
 * reads the question list and the quiz from the fragment arguments and starts a QuizDataSource
 * load with this fragment as the QuizResultView. It then fills the static labels and wires a
 * QuestionAdapter whose row taps come back to onItemClick, which opens a detail screen. The close
 * button and any RESULT_OK coming back to onActivityResult both finish the host activity with
 * RESULT_OK.
 */
package app.quiz.result;


import app.prefs2.ItemClickListener;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.exam.quiz.QuizDataSource;
import app.exam.quiz.QuizPresenter;
import app.exam.quiz.QuizResultView;
import app.prefs2.DialogUtils;
import app.prefs2.SessionUtils;
import app.ui.adapter.QuestionAdapter;
import app.ui.course.BaseFragment;

import com.sollador.cloud.responsemodel.payments.SolladorQuiz;
import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;
import com.sollador.cloud.responsemodel.quiz.SolladorQuizResponse;
import com.sollador.enterprise.ui.activity.quiz.QuizAnswerDetailActivity;
import com.sollador.enterprise.ui.customui.LmsMaterialButton;
import com.sollador.solartech.R;
import com.google.android.material.button.MaterialButton;

import app.util.NumberUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class QuestionsFragment extends BaseFragment implements ItemClickListener, QuizResultView {

    /**
     * Caches view lookups by id for the current view. It is cleared in onDestroyView so that views
     * from a destroyed layout are not handed out after the view is recreated.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public QuizPresenter examPresenter;
    public ArrayList<SolladorQuizApiDataResponse> questions;
    public LinearLayoutManager layoutManager;
    public LayoutAnimationController layoutAnimation;
    public int layoutAnimationRes;
    public SolladorQuiz quiz;
    public ArrayList<SolladorQuizResponse> attemptedList;
    public QuestionAdapter questionAdapter;

    /**
     * Returns the cached view for an id, or else searches the root view and caches a non-null hit.
     * It returns null when there is no root view or the id is absent. Misses are not cached, so
     * they are looked up again on the next call.
     */
    public View findCachedView(int i) {
        Map<Integer, View> viewCache = this.viewCache;
        View result = viewCache.get(Integer.valueOf(i));
        if (result == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            result = view.findViewById(i);
            if (result != null) {
                viewCache.put(Integer.valueOf(i), result);
            }
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    /**
     * Fills the marks header from the attempt list. The list must hold at least one entry, since
     * only the first attempt is read.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void showQuizResponse(ArrayList<SolladorQuizResponse> getAttemptedList) {
        attemptedList = getAttemptedList;

        // Null earned marks select the totals-only header (points, minutes, questions); otherwise
        // earned marks are shown over total marks.
        if (attemptedList.get(0).getMarksEarned() == null) {
            TextView textView = (TextView) findCachedView(R.id.tvMarks);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            // Total marks arrive as a string and are parsed as a double before
            // NumberUtils.roundToInt.
            sb.append((quiz == null || quiz.getTotalMarks() == null) ? null : NumberUtils.roundToInt(Double.parseDouble(quiz.getTotalMarks())));
            sb.append(getString(R.string.label_pts));
            sb.append(" | ");
            sb.append((quiz == null) ? null : quiz.getTimelimit());
            sb.append(getString(R.string.label_min));
            sb.append(" | ");
            sb.append((quiz == null) ? null : quiz.getQuestionCount());
            sb.append(' ');
            sb.append(getString(R.string.label_question));
            textView.setText(sb.toString());
        } else {
            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            // FLOOR truncates instead of rounding, so with the "#.##" pattern earned 7.456 formats
            // as "7.45" and 7.999 as "7.99".
            df.setRoundingMode(RoundingMode.FLOOR);

            String marksEarned = attemptedList.get(0).getMarksEarned();
            Double marksValue = ((marksEarned == null) ? null : Double.parseDouble(marksEarned));
            // DecimalFormat uses US symbols so that the decimal separator is a dot, which
            // parseDouble accepts.
            Double mark = Double.parseDouble(df.format(marksValue.doubleValue()));

            // Double.toString always writes a decimal part, so earned "8" is shown as "8.0", while
            // "7.456" is shown as "7.45".
            String marksText = ((mark == null) ? null : mark.toString());
            TextView textView2 = (TextView) findCachedView(R.id.tvMarks);


            StringBuilder sb = new StringBuilder();
            sb.append(marksText);
            sb.append('/');
            sb.append((quiz == null || quiz.getTotalMarks() == null) ? null : NumberUtils.roundToInt(Double.parseDouble(quiz.getTotalMarks())));
            sb.append(getString(R.string.label_mark));
            sb.append(" | ");
            sb.append((quiz == null) ? null : quiz.getTimelimit());
            sb.append(getString(R.string.label_min));
            sb.append(" | ");
            sb.append((quiz == null) ? null : quiz.getQuestionCount());
            sb.append(' ');
            sb.append(getString(R.string.label_question));
            textView2.setText(sb.toString());
        }
    }

    /**
     * Both arguments are required. requireNonNull throws when the question list is missing, and
     * the date code throws when the quiz or its open or close time is missing.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        ArrayList<SolladorQuizApiDataResponse> questionList = (arguments == null) ? null : arguments.getParcelableArrayList("BUNDLE_EXAM");
        this.questions = Objects.requireNonNull(questionList);
        Bundle arguments2 = getArguments();
        this.quiz = (arguments2 != null) ? (SolladorQuiz) arguments2.getParcelable("BUNDLE_QUESTION_DATA") : null;


        Context context = getContext();
        QuizDataSource quizDataSource = new QuizDataSource(context);
        this.examPresenter = quizDataSource;
        // The completed-quiz load is keyed by the quiz's exam id and gets this fragment as the
        // view to report to.
        quizDataSource.loadCompletedQuiz(this, (quiz == null) ? null : quiz.getExamId());


        LmsMaterialButton lmsMaterialButton = (LmsMaterialButton) findCachedView(R.id.btProceed);
        lmsMaterialButton.setVisibility(View.GONE);

        // Open and close times are seconds held as strings; multiplying by 1000 gives the
        // milliseconds Date expects, so "60" becomes 60000.
        long longValue = Long.parseLong(Objects.requireNonNull((quiz == null) ? null : quiz.getTimeclose())) * 1000;
        // Formatted in the device's default locale and time zone; "hh" with "a" gives a 12-hour
        // clock with an AM/PM marker.
        String dateString = new SimpleDateFormat("dd MMM yyyy, hh:mm a").format(new Date(longValue));

        long longValue2 = Long.parseLong(Objects.requireNonNull((quiz == null) ? null : quiz.getTimeopen())) * 1000;
        String dateString2 = new SimpleDateFormat("dd MMM yyyy, hh:mm a").format(new Date(longValue2));
        TextView textView = (TextView) findCachedView(R.id.tvDate);
        StringBuilder sb = new StringBuilder();
        // Open time is written first, so the label reads open - close even though the close time
        // was computed first.
        sb.append(dateString2);
        sb.append(" - ");
        sb.append(dateString);
        textView.setText(sb.toString());

        ((TextView) findCachedView(R.id.tvExamName)).setText((quiz == null) ? null : quiz.getExamName());

        Button btProceed = (LmsMaterialButton) findCachedView(R.id.btProceed);
        if (btProceed != null) {
            // Tapping the button closes the host activity with RESULT_OK through
            // ExamCloseListener.
            btProceed.setOnClickListener(new ExamCloseListener(this));
        }

        // The layout animation is set on the list before the adapter is attached, so the first
        // rows can animate in.
        layoutAnimationRes = R.anim.layout_animation_fall_down;
        layoutAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), layoutAnimationRes);

        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rvQuestions);
        if (recyclerView != null) {
            recyclerView.setLayoutAnimation(this.layoutAnimation);
        }
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps rows in normal
        // top-to-bottom order.
        layoutManager = new LinearLayoutManager(getContext(), 1, false);

        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.rvQuestions);
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(layoutManager);
        }

        questionAdapter = new QuestionAdapter();

        RecyclerView recyclerView3 = (RecyclerView) findCachedView(R.id.rvQuestions);
        if (recyclerView3 != null) {
            recyclerView3.setAdapter(questionAdapter);
        }

        // The adapter gets the argument question list, a context that must be non-null, and this
        // fragment as its listener. That listener is what routes row taps to onItemClick.
        QuestionAdapter questionAdapter = this.questionAdapter;
        ArrayList<SolladorQuizApiDataResponse> list = this.questions;
        Context adapterContext = Objects.requireNonNull(getContext());
        questionAdapter.questions = list;
        questionAdapter.context = adapterContext;
        QuestionAdapter questionAdapter2 = this.questionAdapter;
        questionAdapter2.listener = this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The request code is ignored; any RESULT_OK is passed on to the host before it finishes,
        // the same way the close button does.
        if (resultCode == Activity.RESULT_OK) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
            }
            Activity activity2 = getActivity();
            if (activity2 != null) {
                activity2.finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_questions, viewGroup, false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v != null && v.getId() == R.id.btProceed) {
            // Only the proceed button id is handled. It hides that button and the instructions,
            // shows the attend button and question list, and retitles the header.
            Button lmsMaterialButton = (LmsMaterialButton) findCachedView(R.id.btProceed);
            if (lmsMaterialButton != null) {
                lmsMaterialButton.setVisibility(View.GONE);
            }
            Button lmsMaterialButton2 = (LmsMaterialButton) findCachedView(R.id.btnAttendExam);
            if (lmsMaterialButton2 != null) {
                lmsMaterialButton2.setVisibility(View.VISIBLE);
            }

            TextView textView = (TextView) findCachedView(R.id.tvInstructions);
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }

            // The title view is cast to MaterialButton, so in this layout it must be a button.
            Button tvTitle = (MaterialButton) findCachedView(R.id.tvTitle);
            if (tvTitle != null) {
                tvTitle.setText(getString(R.string.label_questions));
            }
            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rvQuestions);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showQuizMessage(String message) {
        DialogUtils.showToast(getContext(), message);
    }

    /*
    position --> list position of the clicked item
     */
    @Override
    public void onItemClick(View view, Object item, int position) {

        // Only question rows open the detail screen, and other item types are ignored. The whole
        // list is sent, with the position as a string, so the third row sends "2".
        if (item instanceof SolladorQuizApiDataResponse) {
            Intent intent = new Intent(getActivity(), QuizAnswerDetailActivity.class);
            intent.putParcelableArrayListExtra("BUNDLE_QUIZ_RESPONCE", questions);
            intent.putExtra("BUNDLE_POSITION", String.valueOf(position));
            startActivity(intent);
        }
    }

}
