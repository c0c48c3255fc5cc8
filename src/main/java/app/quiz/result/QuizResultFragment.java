/*
 * Shows a user's quiz results in one RecyclerView, either as expandable exam categories or as a
 * flat list of exams, and opens a detail screen when an exam is tapped. onViewCreated reads the
 * profile and session settings, builds both adapters and the presenter, starts the first load and
 * picks the display mode. Results come back through the QuizCategoryView callbacks: showCategories
 * stores categories and calls refreshResults, and showQuizzes stores exams directly. A scroll
 * listener asks for further pages, and an ExamTypeDialog result switches the mode through
 * onActivityResult. Views are looked up through a per-id cache that is cleared when the view is
 * destroyed.
 */
package app.quiz.result;


import app.prefs2.ItemClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.payments.SolladorQuiz;
import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;
import com.sollador.cloud.responsemodel.quiz.SolladorQuizCategoryRes;
import com.sollador.enterprise.ui.activity.quiz.QuizResultDetailActivity;
import com.sollador.enterprise.ui.customui.LmsImageView;
import com.sollador.enterprise.ui.customui.LmsLinearLayout;
import com.sollador.enterprise.ui.customui.LmsTextView;
import com.sollador.solartech.R;

import app.exam.quiz.QuizCategoryView;
import app.exam.quiz.QuizDataSource;
import app.exam.quiz.QuizPresenter;
import app.model.ProfileRecord;
import app.prefs2.DialogUtils;
import app.prefs2.SessionUtils;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.ui.adapter.CategoryQuizExpandAdapter;
import app.ui.adapter.QuizResultAdapter2;
import app.ui.course.BaseFragment;
import app.ui.dialog.AssignmentTypeDialog;
import app.ui.dialog.ExamTypeDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class QuizResultFragment extends BaseFragment implements QuizCategoryView, ItemClickListener {
    public QuizResultAdapter2 quizResultAdapter;
    public QuizPresenter quizPresenter;
    public ProfileRecord userProfile;
    public CategoryQuizExpandAdapter quizCategoryAdapter;
    public LinearLayoutManager categoryLayoutManager;
    public LinearLayoutManager examListLayoutManager;
    /**
     * Session settings whose getExamCategoryFlag() picks the display mode: the exam list when it
     * equals the label_exam_list string, otherwise the category list.
     */
    public SessionSettings examListState;
    /**
     * Taken from getTeacherCourseCode(); passed to loadQuizCategoryBatch and set as the category
     * adapter's courseCode.
     */
    public String userId;
    /**
     * Page of the last response; starts at 1 for the first request and is overwritten by
     * showCategories and showQuizzes.
     */
    public int currentPage = 1;
    /**
     * Stays 0 until a response arrives, so the scroll listener's totalPages > currentPage test
     * blocks paging before the first page is known.
     */
    public int totalPages;
    /**
     * Request code given to the dialog through setTargetFragment; onActivityResult ignores results
     * with any other code.
     */
    public int selectRequestCode = 400;
    /**
     * Set when a page request starts and cleared in onFinished, so only one paging request is in
     * flight at a time.
     */
    public boolean loadingMore;


    /**
     * Exams shown in list mode: replaced on page 1 and extended on later pages by showQuizzes, and
     * rebuilt from categoryList by refreshResults.
     */
    public List<SolladorQuiz> quizList;
    /**
     * Categories from showCategories; page 1 replaces the list and later pages are appended to it.
     */
    public List<SolladorQuizCategoryRes> categoryList;
    // Requests the next page once the end of the exam list is reached.
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // Example: first visible row 10 and 8 rows on screen give 18; with 19 items the
            // threshold is 19 - 1 = 18, so 18 >= 18 and the next page is requested.
            int pastVisibleItems = examListLayoutManager.findFirstVisibleItemPosition();
            int visibleItemCount = examListLayoutManager.getChildCount();
            int totalItemCount = examListLayoutManager.getItemCount();
            // Loads the next page only when scrolling down and the last visible row has reached one
            // before the final item or beyond, so a fling that skips past that position still
            // triggers a load.
            if (dy > 0 && (visibleItemCount + pastVisibleItems) >= totalItemCount - 1) {
                // Stops paging once the page number from the last response reaches the reported
                // total; both are set in showCategories and showQuizzes.
                // No page is requested while an earlier request is still pending.
                if (totalPages > currentPage && !loadingMore) {
                    // Paging goes through loadQuizCategories only when examCategoryFlag is "0"; a
                    // null profile or any other flag never requests further pages.
                    if (Intrinsics.areEqual(userProfile == null ? null : userProfile.examCategoryFlag, "0")) {
                        loadingMore = true;
                        // Asks for currentPage + 1; currentPage only advances when the response
                        // reaches showCategories or showQuizzes.
                        getQuizPresenter().loadQuizCategories(QuizResultFragment.this, currentPage + 1);
                    }
                }
            }
        }
    };
    /**
     * Keeps insertion order, keyed by view id; findCachedViewById fills it and onDestroyView
     * empties it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Redraws the RecyclerView for the mode stored in the session, rebinding the layout manager
     * and adapter first. In both modes an empty or missing list shows the tvEmpty text, the
     * no-data image and a toast.
     */
    public final void refreshResults() {
        if (Intrinsics.areEqual(examListState == null ? null : examListState.getExamCategoryFlag(), getString(R.string.label_exam_list))) {
            setupExamList();
            if (categoryList != null && !categoryList.isEmpty()) {
                // A fresh list on each call, so calling refreshResults again does not duplicate
                // exams; any list that showQuizzes built is replaced.
                quizList = new ArrayList<>();
                // Flattens the exams of every category into one list.
                for (SolladorQuizCategoryRes solladorQuizCategoryRes : categoryList) {
                    // A category without an exam list adds no exams.
                    if (solladorQuizCategoryRes.getExams() == null) continue;
                    for (SolladorQuiz solladorQuiz : solladorQuizCategoryRes.getExams()) {
                        if (quizList != null) {
                            quizList.add(solladorQuiz);
                        }
                    }
                }
                if (quizList != null && !quizList.isEmpty()) {
                    TextView textView = (TextView) findCachedViewById(R.id.tvEmpty);
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                    ImageView imageView = (ImageView) findCachedViewById(R.id.iv_no_data);
                    if (imageView != null) {
                        imageView.setVisibility(View.GONE);
                    }
                    // The adapter gets the list itself, not a copy, and notifyDataSetChanged
                    // redraws every row.
                    QuizResultAdapter2 adapter = getQuizResultAdapter();
                    adapter.quizzes = quizList;
                    adapter.notifyDataSetChanged();
                } else {
                    TextView textView = (TextView) findCachedViewById(R.id.tvEmpty);
                    if (textView != null) {
                        textView.setVisibility(View.VISIBLE);
                    }
                    ImageView imageView = (ImageView) findCachedViewById(R.id.iv_no_data);
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                    DialogUtils.showToast(getActivity(), getString(R.string.you_don_t_have_any_exam_results_to_show));
                }
            } else {
                TextView textView = (TextView) findCachedViewById(R.id.tvEmpty);
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                }
                ImageView imageView = (ImageView) findCachedViewById(R.id.iv_no_data);
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                DialogUtils.showToast(getActivity(), getString(R.string.you_don_t_have_any_exam_results_to_show));
            }

        } else {
            setupCategoryList();
            if (categoryList != null && !categoryList.isEmpty()) {
                TextView textView = (TextView) findCachedViewById(R.id.tvEmpty);
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                ImageView imageView = (ImageView) findCachedViewById(R.id.iv_no_data);
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                // Gives the adapter the course code along with the categories before the full
                // redraw.
                getQuizCategoryAdapter().categories = categoryList; getQuizCategoryAdapter().courseCode = userId; getQuizCategoryAdapter().notifyDataSetChanged();
            } else {
                TextView textView = (TextView) findCachedViewById(R.id.tvEmpty);
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                }
                ImageView imageView = (ImageView) findCachedViewById(R.id.iv_no_data);
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                DialogUtils.showToast(getActivity(), getString(R.string.you_don_t_have_any_exam_results_to_show));
            }
        }

    }

    /**
     * Swaps the shared RecyclerView to a new vertical layout manager (orientation 1, not reversed)
     * and the category adapter, with this fragment as the adapter's click listener.
     */
    public final void setupCategoryList() {
        categoryLayoutManager = new LinearLayoutManager(getActivity(), 1, false);
        ((RecyclerView) findCachedViewById(R.id.rvQuizResult)).setLayoutManager(categoryLayoutManager);
        ((RecyclerView) findCachedViewById(R.id.rvQuizResult)).setAdapter(getQuizCategoryAdapter());
        CategoryQuizExpandAdapter categoryQuizExpandAdapter = getQuizCategoryAdapter();
        Intrinsics.checkNotNullParameter(this, "listeners");
        categoryQuizExpandAdapter.listener = this;
    }

    /**
     * Also adds the paging scroll listener. Any earlier registration is removed first, so the
     * listener stays registered only once on the RecyclerView.
     */
    public final void setupExamList() {
        // A new manager is kept in examListLayoutManager because the scroll listener reads its
        // positions.
        examListLayoutManager = new LinearLayoutManager(getActivity(), 1, false);
        ((RecyclerView) findCachedViewById(R.id.rvQuizResult)).setLayoutManager(examListLayoutManager);
        ((RecyclerView) findCachedViewById(R.id.rvQuizResult)).setAdapter(getQuizResultAdapter());
        QuizResultAdapter2 quizResultAdapter = getQuizResultAdapter();
        Intrinsics.checkNotNullParameter(this, "listners");
        quizResultAdapter.listener = this;
        ((RecyclerView) findCachedViewById(R.id.rvQuizResult)).removeOnScrollListener(scrollListener);
        ((RecyclerView) findCachedViewById(R.id.rvQuizResult)).addOnScrollListener(scrollListener);
    }

    /**
     * The result-type text and its arrow both open the exam type dialog; the back layout passes
     * the press to the activity.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (Intrinsics.areEqual(view, (LmsTextView) findCachedViewById(R.id.tvResultType)) || Intrinsics.areEqual(view, (LmsImageView) findCachedViewById(R.id.iv_drop_down_result))) {

            ExamTypeDialog dialog = new ExamTypeDialog();
            dialog.setArguments(new Bundle());
            dialog.setCancelable(true);
            // Makes this fragment the dialog's target under selectRequestCode, which
            // onActivityResult checks before acting on the choice.
            dialog.setTargetFragment(this, selectRequestCode);

            // The dialog is added under the simple name of AssignmentTypeDialog; any fragment
            // already under that tag is removed in the same transaction.
            String simpleName = AssignmentTypeDialog.class.getSimpleName();
            Intrinsics.checkNotNullExpressionValue(simpleName, "SelectActivityDialogFrag\u2026nt::class.java.simpleName");

            // Stays null when there is no activity, and then nothing is removed, added or
            // committed.
            FragmentTransaction transaction = null;
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    transaction = fragmentManager.beginTransaction();
                }
            }
            // Removes an already shown dialog with the same tag before adding a new one.
            Fragment previous = null;
            FragmentActivity currentActivity = getActivity();
            if (currentActivity != null) {
                FragmentManager fragmentManager = currentActivity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    previous = fragmentManager.findFragmentByTag(simpleName);
                }
            }
            if (previous != null && transaction != null) {
                transaction.remove(previous);
            }
            if (transaction != null) {
                transaction.add(dialog, simpleName);
            }
            if (transaction != null) {
                // Commits asynchronously; the dialog appears once the fragment manager runs the
                // transaction.
                transaction.commit();
            }

        } else if (Intrinsics.areEqual(view, (LmsLinearLayout) findCachedViewById(R.id.iv_backk))) {
            ComponentActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the base teardown so that cached views from the destroyed hierarchy are
        // not returned when a new view is created.
        this.viewCache.clear();

    }

    /**
     * The adapters, presenter and settings must be set before any load or setup call, because
     * their getters throw while they are still null.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // May be null; every flag check below treats a null profile like a flag other than "1" or
        // "0".
        userProfile = SessionUtils.getProfileRecord(requireContext());
        quizResultAdapter = new QuizResultAdapter2();
        quizCategoryAdapter = new CategoryQuizExpandAdapter();
        quizPresenter = new QuizDataSource(getActivity());
        SessionSettingsImpl sessionSettings = new SessionSettingsImpl(getActivity());
        examListState = sessionSettings;
        userId = sessionSettings.getTeacherCourseCode();

        // Flag "1" loads categories in batches for the course code; any other value, or no
        // profile, loads the paged categories.
        if (Intrinsics.areEqual(userProfile == null ? null : userProfile.examCategoryFlag, "1")) {
            getQuizPresenter().loadQuizCategoryBatch(this, userId, currentPage);
        } else {
            getQuizPresenter().loadQuizCategories(this, currentPage);
        }

        // Only with flag "1" can the user switch modes, so the selector is shown and the saved
        // session mode is restored; otherwise the selector is hidden and the exam list is always
        // used.
        if (Intrinsics.areEqual(userProfile == null ? null : userProfile.examCategoryFlag, "1")) {
            ((LmsTextView) findCachedViewById(R.id.tvResultType)).setVisibility(View.VISIBLE);
            ((LmsImageView) findCachedViewById(R.id.iv_drop_down_result)).setVisibility(View.VISIBLE);

            if (!Intrinsics.areEqual(examListState != null ? examListState.getExamCategoryFlag() : null, getString(R.string.label_exam_list))) {
                ((LmsTextView) findCachedViewById(R.id.tvResultType)).setText(getString(R.string.label_exam_group));
                setupCategoryList();
            } else {
                ((LmsTextView) findCachedViewById(R.id.tvResultType)).setText(getString(R.string.label_exam_list));
                setupExamList();
            }
        } else {
            ((LmsTextView) findCachedViewById(R.id.tvResultType)).setVisibility(View.GONE);
            ((LmsImageView) findCachedViewById(R.id.iv_drop_down_result)).setVisibility(View.GONE);
            setupExamList();
        }


        // The null checks cover a layout that lacks these views; the view-creation steps above
        // would already have thrown in that case.
        LmsTextView lmsTextView = (LmsTextView) findCachedViewById(R.id.tvResultType);
        if (lmsTextView != null) {
            lmsTextView.setOnClickListener(this);
        }

        LmsImageView lmsImageView = (LmsImageView) findCachedViewById(R.id.iv_drop_down_result);
        if (lmsImageView != null) {
            lmsImageView.setOnClickListener(this);
        }

        LmsLinearLayout lmsLinearLayout = (LmsLinearLayout) findCachedViewById(R.id.iv_backk);
        if (lmsLinearLayout != null) {
            lmsLinearLayout.setOnClickListener(this);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_quiz_result, group, false);
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException when called before onViewCreated has
     * created the adapter.
     */
    public final QuizResultAdapter2 getQuizResultAdapter() {
        QuizResultAdapter2 quizResultAdapter2 = this.quizResultAdapter;
        if (quizResultAdapter2 != null) {
            return quizResultAdapter2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("quizResultAdapter");

        // Not reached, because the call above always throws.
        return null;
    }

    public final QuizPresenter getQuizPresenter() {
        QuizPresenter quizPresenter2 = this.quizPresenter;
        if (quizPresenter2 != null) {
            return quizPresenter2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("quizPresenter");
        // Not reached, because the call above always throws.
        return null;
    }

    public final CategoryQuizExpandAdapter getQuizCategoryAdapter() {
        CategoryQuizExpandAdapter categoryQuizExpandAdapter = this.quizCategoryAdapter;
        if (categoryQuizExpandAdapter != null) {
            return categoryQuizExpandAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("quizCategoryAdapter");
        // Not reached, because the call above always throws.
        return null;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK; cancelled results and other request codes change nothing.
        if (resultCode == -1 && requestCode == selectRequestCode) {
            int labelRes;
            Object selected = null;

            if (intent != null) {
                Bundle extras;

                // The chosen mode is read from the ACTIVITY_FLAG extra; a missing intent or extra
                // leaves it null.
                selected = (extras = intent.getExtras()) != null ? extras.get("ACTIVITY_FLAG") : null;
            }

            if (Intrinsics.areEqual(selected, getString(R.string.label_exam_list))) {
                labelRes = R.string.label_exam_list;
            } else {
                // A value that matches neither label returns without changing the text or the
                // list.
                if (!Intrinsics.areEqual(selected, getString(R.string.label_exam_group))) {
                    return;
                }
                labelRes = R.string.label_exam_group;
            }
            ((LmsTextView) findCachedViewById(R.id.tvResultType)).setText(getString(labelRes));
            // refreshResults chooses the mode from the session flag, not from the selected value
            // read here.
            refreshResults();
        }
    }

    @Override
    public void showCategories(final List<SolladorQuizCategoryRes> categories, int tp, int page) {
        Intrinsics.checkNotNullParameter(categories, "solladorQuizs");
        // The paging counters are updated even when the fragment is no longer added, but the lists
        // are left alone in that case.
        currentPage = page;
        totalPages = tp;
        if (isAdded()) {
            // Example: page 2 of 3 appends to the page-1 list; if no list exists yet, that later
            // page is dropped.
            if (page > 1) {
                if (categoryList != null) {
                    categoryList.addAll(categories);
                }
            } else {
                categoryList = categories;
            }
            // The fall-down layout animation runs on the next layout pass, which the redraw in
            // refreshResults triggers.
            LayoutAnimationController loadLayoutAnimation = AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_fall_down);
            RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.rvQuizResult);
            if (recyclerView != null) {
                recyclerView.setLayoutAnimation(loadLayoutAnimation);
            }
            refreshResults();
        }
    }

    @Override
    public void onFinished() {
        // Every loadQuizCategories reply, including a failure, ends here first, so the next page
        // can be requested again.
        loadingMore = false;
        super.onFinished();
    }

    /**
     * Messages are ignored, and the current display stays as it is.
     */
    @Override
    public void showCategoryMessage(String msg) {

    }

    /**
     * The error text is not shown; the empty state and the generic no-results toast are shown
     * instead.
     */
    @Override
    public void showCategoryError(String error) {
        TextView textView = (TextView) findCachedViewById(R.id.tvEmpty);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        ImageView imageView = (ImageView) findCachedViewById(R.id.iv_no_data);
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        DialogUtils.showToast(getActivity(), getString(R.string.you_don_t_have_any_exam_results_to_show));
    }

    /**
     * Handled like showCategoryError: the warning text is dropped and the empty state is shown.
     */
    @Override
    public void showCategoryWarning(String error) {
        TextView textView = (TextView) findCachedViewById(R.id.tvEmpty);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        ImageView imageView = (ImageView) findCachedViewById(R.id.iv_no_data);
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        DialogUtils.showToast(getActivity(), getString(R.string.you_don_t_have_any_exam_results_to_show));

    }

    @Override
    public void showQuizzes(final ArrayList<SolladorQuiz> getAttemptedList, int page, int tp) {
        Intrinsics.checkNotNullParameter(getAttemptedList, "getAttemptedList");
        currentPage = page;
        totalPages = tp;
        if (isAdded()) {
            if (page > 1) {
                if (quizList != null) {
                    quizList.addAll(getAttemptedList);
                }
            } else {
                // Page 1 keeps the received list itself, so later pages are appended into that
                // same list object.
                quizList = getAttemptedList;
            }
            LayoutAnimationController loadLayoutAnimation = AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_fall_down);
            RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.rvQuizResult);
            if (recyclerView != null) {
                recyclerView.setLayoutAnimation(loadLayoutAnimation);
            }
            // The exams are bound straight to the list adapter, without refreshResults, so the
            // mode check and empty-state toast do not run here.
            QuizResultAdapter2 adapter = getQuizResultAdapter();
            adapter.quizzes = quizList;
            adapter.notifyDataSetChanged();
            TextView textView = (TextView) findCachedViewById(R.id.tvEmpty);
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            ImageView imageView = (ImageView) findCachedViewById(R.id.iv_no_data);
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void showQuizData(ArrayList<SolladorQuizApiDataResponse> getDetailedExamResult, int page, int tp) {
        Intrinsics.checkNotNullParameter(getDetailedExamResult, "getDetailedExamResult");
    }


    @Override
    public void onItemClick(View view, Object item, int position) {
        // Taps on rows of any other type, such as categories, do nothing.
        if (item instanceof SolladorQuiz) {
            Intent intent = new Intent(getActivity(), QuizResultDetailActivity.class);
            // The item is cast to Parcelable to go in the intent extra; a SolladorQuiz that is not
            // Parcelable would throw ClassCastException here.
            intent.putExtra("BUNDLE_QUIZ_RESPONCE", (Parcelable) item);
            startActivity(intent);
        }
    }

    // Looks up a view in the fragment's root view and caches it by id.
    public View findCachedViewById(int id) {

        View view = this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            // Returns null before the view exists or after it is destroyed; misses are not cached,
            // so a later lookup tries again.
            if (rootView == null || (view = rootView.findViewById(id)) == null) {
                return null;
            }
            this.viewCache.put(Integer.valueOf(id), view);
            return view;
        }
        return view;
    }

}
