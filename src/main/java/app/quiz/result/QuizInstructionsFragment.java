/*
 * Shows an exam's summary and a fixed list of instructions, then pages the exam's questions into a
 * list on request. onViewCreated reads the exam from the arguments, fills the date range, name and
 * marks line, and wires the lists and buttons. Proceed creates a QuizDataSource presenter and asks
 * for the current page; the presenter answers through showDataBatch or showDataError, which this
 * class implements as its QuizDataView. The scroll listener asks for following pages while
 * isLoading guards against overlapping requests. Attend launches the quiz screen, and an OK result
 * from it is passed up to the host activity, which then finishes.
 */
package app.quiz.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.payments.SolladorQuiz;
import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;
import com.sollador.enterprise.ui.activity.quiz.QuizActivity;
import com.sollador.enterprise.ui.customui.LmsLinearLayout;
import com.sollador.enterprise.ui.customui.LmsMaterialButton;
import com.sollador.solartech.R;
import com.google.android.material.button.MaterialButton;

import app.exam.quiz.QuizDataSource;
import app.exam.quiz.QuizDataView;
import app.exam.quiz.QuizPresenter;
import app.model.data.InstructionData;
import app.office.util.CommonUtils;
import app.prefs2.DialogUtils;
import app.ui.adapter.InstructionAdapter;
import app.ui.adapter.QuizQuestionAdapter;
import app.ui.course.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class QuizInstructionsFragment extends BaseFragment implements QuizDataView {
    public SolladorQuiz exam;
    public QuizPresenter presenter;
    public InstructionAdapter instructionAdapter;
    public QuizQuestionAdapter questionAdapter;
    /**
     * Holds every question loaded so far. Page 1 replaces it and later pages append to it, and the
     * question adapter is given this same list object.
     */
    public ArrayList<SolladorQuizApiDataResponse> questionList;
    /**
     * totalQuestions and currentPage are overwritten by each showDataBatch. The scroll listener
     * stops paging once currentPage is no longer below totalQuestions, and currentPage starts at 1
     * so the first load asks for page 1.
     */
    public int totalQuestions;
    public int currentPage = 1;
    public int animationResId;
    public LayoutAnimationController layoutAnimation;
    public LinearLayoutManager layoutManager;
    /**
     * Set when a next-page request starts and cleared when a later page arrives or an error is
     * reported, so repeated scroll events do not fire duplicate requests.
     */
    public boolean isLoading;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int id = (v == null) ? 0 : v.getId();
        // Proceed swaps the two buttons, hides the instruction text, retitles the screen, reveals
        // the question list and requests the current page.
        if (id == R.id.btProceed) {
            LmsMaterialButton proceedButton = (LmsMaterialButton) findCachedView(R.id.btProceed);
            if (proceedButton != null) {
                proceedButton.setVisibility(View.INVISIBLE);
            }
            LmsMaterialButton attendButton = (LmsMaterialButton) findCachedView(R.id.btnAttendExam);
            if (attendButton != null) {
                attendButton.setVisibility(View.VISIBLE);
            }
            if (!Intrinsics.areEqual("40497", "4085")) {
                TextView instructionsText = (TextView) findCachedView(R.id.tvInstructions);
                if (instructionsText != null) {
                    instructionsText.setVisibility(View.GONE);
                }
                MaterialButton titleButton = (MaterialButton) findCachedView(R.id.tvTitle);
                if (titleButton != null) {
                    titleButton.setText(getString(R.string.label_questions));
                }
                RecyclerView questionsList = (RecyclerView) findCachedView(R.id.rvQuestions);
                if (questionsList != null) {
                    questionsList.setVisibility(View.VISIBLE);
                }
                // A new presenter is created on each proceed click; the scroll listener reuses
                // this stored one for later pages.
                QuizPresenter quizPresenter = new QuizDataSource(getActivity());
                Intrinsics.checkNotNullParameter(quizPresenter, "<set-?>");
                this.presenter = quizPresenter;
                QuizDataView dataView = this;
                SolladorQuiz quiz = this.exam;
                quizPresenter.loadQuizData(dataView, quiz != null ? quiz.getExamId() : null, this.currentPage);
            }
        } else if (id == R.id.btnAttendExam) {
            // Hands the exam to the quiz screen under request code 501; the outcome comes back
            // through onActivityResult.
            Intent intent = new Intent(getActivity(), QuizActivity.class);
            intent.putExtra("QUIZ", this.exam);
            startActivityForResult(intent, 501);
        } else if (id == R.id.iv_backk) {
            ComponentActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_instruction, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        // The exam must be present with numeric open and close times. checkNotNull throws a
        // NullPointerException when either is missing, and Long.parseLong throws
        // NumberFormatException on non-numeric text.
        this.exam = arguments == null ? null : (SolladorQuiz) arguments.getParcelable("BUNDLE_EXAM");
        this.instructionAdapter = new InstructionAdapter();
        SolladorQuiz qt = this.exam;
        String tClose = qt == null ? null : qt.getTimeclose();
        Intrinsics.checkNotNull(tClose);
        // Times are seconds since the epoch and are multiplied by 1000 for Date's milliseconds, so
        // "60" becomes 60000.
        Date closeDate = new Date((long) Long.parseLong(tClose) * 1000L);
        SolladorQuiz qto = this.exam;
        String tOpen = qto == null ? null : qto.getTimeopen();
        Intrinsics.checkNotNull(tOpen);
        Date openDate = new Date((long) Long.parseLong(tOpen) * 1000L);
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy, hh:mm a");
        ((TextView) findCachedView(R.id.tvDate)).setText(format.format(openDate) + " - " + format.format(closeDate));
        ((TextView) findCachedView(R.id.tvExamName)).setText(this.exam == null ? null : this.exam.getExamName());
        StringBuilder builder = CommonUtils.newStringBuilder("");
        SolladorQuiz bq = this.exam;
        String marks = bq == null ? null : bq.getTotalMarks();
        Integer tmarks = null;
        // Total marks may be fractional text and are rounded with Math.round, so "12.5" gives 13.
        // Null marks leave tmarks null, which StringBuilder appends as the text "null".
        if (marks != null) {
            tmarks = (int) Math.round(Double.parseDouble(marks));
        }
        // Joins marks, time limit and question count with " | ", each followed by its label. For
        // example, 13, "30" and "10" give 13 and the points label, then 30 and the minutes label,
        // then 10, a space and the question label.
        StringBuilder stringBuilder = builder.append(tmarks).append(getString(R.string.label_pts)).append(" | ");
        SolladorQuiz qExam = this.exam;
        String timeLimit = qExam == null ? null : qExam.getTimelimit();
        StringBuilder append = stringBuilder.append(timeLimit).append(getString(R.string.label_min)).append(" | ");
        SolladorQuiz qe = this.exam;
        String questionCount = qe == null ? null : qe.getQuestionCount();
        ((TextView) findCachedView(R.id.tvMarks)).setText(append.append(questionCount).append(" ").append(getString(R.string.label_question)).toString());

        LmsMaterialButton lmsMaterialButton = (LmsMaterialButton) findCachedView(R.id.btProceed);
        if (lmsMaterialButton != null) {
            lmsMaterialButton.setOnClickListener(this);
        }
        LmsMaterialButton lmsMaterialButton1 = (LmsMaterialButton) findCachedView(R.id.btnAttendExam);
        if (lmsMaterialButton1 != null) {
            lmsMaterialButton1.setOnClickListener(this);
        }
        LmsLinearLayout lmsLinearLayout = (LmsLinearLayout) findCachedView(R.id.iv_backk);
        if (lmsLinearLayout != null) {
            lmsLinearLayout.setOnClickListener(this);
        }
        // One layout animation is shared by the question list and the instruction list.
        this.animationResId = R.anim.layout_animation_fall_down;

        this.layoutAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), this.animationResId);
        RecyclerView rvQuestions = (RecyclerView) findCachedView(R.id.rvQuestions);
        if(rvQuestions !=null) {
            rvQuestions.setLayoutAnimation(this.layoutAnimation);
        }
        this.layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rvQuestions);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(this.layoutManager);
        }
        // The listener reads positions from the layoutManager field, which is assigned just above,
        // before any scroll can reach it.
        RecyclerView rvQuestions2 = (RecyclerView) findCachedView(R.id.rvQuestions);
        if (rvQuestions2 != null) {
            rvQuestions2.addOnScrollListener(this.scrollListener);
        }

        // The adapter starts empty; showDataBatch later gives it the question list.
        this.questionAdapter = new QuizQuestionAdapter();

        RecyclerView rvQuestions3 = (RecyclerView) findCachedView(R.id.rvQuestions);
        if (rvQuestions3 != null) {
            QuizQuestionAdapter quizQuestionAdapter = this.questionAdapter;
            if (quizQuestionAdapter != null) {
                rvQuestions3.setAdapter(quizQuestionAdapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("questionAdapter");
                throw null;
            }
        }

        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.rvInstructions);
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        }
        RecyclerView rvInstructions = (RecyclerView) findCachedView(R.id.rvInstructions);
        if(rvInstructions !=null) {
            rvInstructions.setLayoutAnimation(this.layoutAnimation);
        }
        RecyclerView recyclerView3 = (RecyclerView) findCachedView(R.id.rvInstructions);
        if (recyclerView3 != null) {
            recyclerView3.setAdapter(this.instructionAdapter);
        }
        // The instruction list is fixed: eight string resources shown in this order.
        ArrayList<InstructionData> mInstructionList = new ArrayList<InstructionData>(Arrays.asList(
                new InstructionData(getString(R.string.click_proceed)),
                new InstructionData(getString(R.string.temporarily_save)),
                new InstructionData(getString(R.string.change_current_ans)),
                new InstructionData(getString(R.string.evaluated_during)),
                new InstructionData(getString(R.string.question_not_atte)),
                new InstructionData(getString(R.string.answers_submit)),
                new InstructionData(getString(R.string.submitting_exam)),
                new InstructionData(getString(R.string.exam_finishes))));
        InstructionAdapter instructionAdapter = this.instructionAdapter;
        if (instructionAdapter != null) {
            instructionAdapter.instructions = mInstructionList;
            instructionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showDataBatch(ArrayList<SolladorQuizApiDataResponse> solladorQuizApiDataResponses, int totalQuestions, int currentPage) {
        // Called by the presenter with one page of questions. The instruction list is hidden and
        // the page number and total are recorded before the page is merged.
        Intrinsics.checkNotNullParameter(solladorQuizApiDataResponses, "solladorQuizApiDataResponses");
        RecyclerView rvInstructions = (RecyclerView) findCachedView(R.id.rvInstructions);
        if(rvInstructions !=null) {
            rvInstructions.setVisibility(View.GONE);
        }
        this.currentPage = currentPage;
        this.totalQuestions = totalQuestions;
        if (!solladorQuizApiDataResponses.isEmpty()) {
            // A later page appends to the existing list and clears isLoading. If a later page
            // arrives before any page 1 has set questionList, an uninitialized-property exception
            // is thrown.
            if (currentPage > 1) {
                this.isLoading = false;

                ArrayList<SolladorQuizApiDataResponse> solladorQuizApiDataResponse = this.questionList;
                if (solladorQuizApiDataResponse != null) {
                    solladorQuizApiDataResponse.addAll(solladorQuizApiDataResponses);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("questionList");
                    throw null;
                }

            } else {
                // Page 1 replaces the list outright, dropping anything loaded before.
                this.questionList = solladorQuizApiDataResponses;
            }



            QuizQuestionAdapter quizQuestionAdapter = this.questionAdapter;
            if(quizQuestionAdapter !=null) {
                ArrayList<SolladorQuizApiDataResponse> qList = this.questionList;
                if(qList != null) {
                    quizQuestionAdapter.questions = qList;
                    quizQuestionAdapter.notifyDataSetChanged();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("questionList");
                    throw null;
                }

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("questionAdapter");
                throw null;
            }
        } else {
            // Any empty page, including a later one, shows the no-questions toast and finishes the
            // host activity.
            DialogUtils.showToast(this.getActivity(), getString(R.string.no_questions));
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void showDataError(String errorData) {
        // Clearing isLoading lets the next downward scroll ask for the same page again.
        this.isLoading = false;
        DialogUtils.showToast(this.getActivity(), errorData);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is acted on, and the request code is not checked. The host activity
        // reports RESULT_OK to its own caller and finishes; any other result leaves this screen
        // open.
        if (resultCode == Activity.RESULT_OK) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
            }
            Activity activity1 = getActivity();
            if (activity1 != null) {
                activity1.finish();
            }
        }

    }

    // Loads the next page once the list is scrolled to its last item
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            LinearLayoutManager layoutManager = QuizInstructionsFragment.this.layoutManager;
            Integer firstVisibleItem = layoutManager == null ? null : Integer.valueOf(layoutManager.findFirstVisibleItemPosition());
            LinearLayoutManager layoutManager2 = QuizInstructionsFragment.this.layoutManager;
            Integer visibleItemCount = layoutManager2 == null ? null : layoutManager2.getChildCount();
            LinearLayoutManager layoutManager1 = QuizInstructionsFragment.this.layoutManager;
            Integer totalItemCount = layoutManager1 == null ? null : layoutManager1.getItemCount();
            // For example, with 5 children visible from position 4 and 10 items, 5 + 4 = 9 reaches
            // 10 - 1. Page currentPage + 1 is then requested if totalQuestions exceeds currentPage
            // and nothing is pending. From position 3 the sum is 8 and nothing happens.
            if (dy > 0) {
                QuizInstructionsFragment qiFrag = QuizInstructionsFragment.this;
                Intrinsics.checkNotNull(visibleItemCount);
                int i = visibleItemCount;
                Intrinsics.checkNotNull(firstVisibleItem);
                int j = firstVisibleItem;
                Intrinsics.checkNotNull(totalItemCount);
                Objects.requireNonNull(qiFrag);
                // Another page is requested only when scrolling down, the
                // last visible position is at or past the one before the final item, more pages
                // remain, and no request is still pending. The visible count plus the first visible
                // position reaches totalItemCount - 1, so the next page starts one item before the
                // true end of the list.
                if (!(i + j < totalItemCount - 1 || qiFrag.totalQuestions <= qiFrag.currentPage) && !qiFrag.isLoading) {
                    // Set before the request so that further scroll events are ignored until
                    // showDataBatch or showDataError clears it.
                    qiFrag.isLoading = true;
                    QuizPresenter quizPresenter = qiFrag.presenter;
                    if (quizPresenter != null) {
                        QuizDataView dataView = qiFrag;
                        SolladorQuiz quiz = qiFrag.exam;
                        quizPresenter.loadQuizData(dataView, quiz != null ? quiz.getExamId() : null, qiFrag.currentPage + 1);
                    }else {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                }
            }
        }
    };

    /**
     * Returns the view with this id from the cache, falling back to a search of the root view.
     * Only non-null results are stored; a missing root view or id gives null and is retried on the
     * next call.
     */
    public View findCachedView(int key) {
        Map<Integer, View> mapOfCachedViews = this.viewCache;
        Object cachedView = mapOfCachedViews.get(key);
        if (cachedView == null) {
            View root = this.getView();
            View viewById = root == null ? null : root.findViewById(key);
            cachedView = viewById;
            if (viewById != null) {
                mapOfCachedViews.put(key, viewById);
            }

        }
        return (View) cachedView;
    }

    @Override
    public void onDestroyView() {
        this.clearViewCache();
    }

    public final void clearViewCache() {
        super.onDestroyView();
        Map<Integer, View> mapOfCachedViews = this.viewCache;
        mapOfCachedViews.clear();
    }


}
