/*
 * Shows one attempted quiz's result header and its paged per-question results. The header comes
 * from a SolladorQuiz parcelable in the arguments: marks floored to two decimals, the exam name,
 * an open–close date range, and total points with the time limit. Results load through a
 * QuizDataSource. When no exam token is held, a login runs first and onLoginSuccess asks for the
 * page. Page 1 replaces resultList and later pages, requested by the scroll listener, are appended
 * to it. The adapter shows that same list, and tapping a row opens QuizResultDisplayActivity with
 * the whole list and the row position.
 */
package app.quiz.result;


import app.prefs2.ItemClickListener;
import android.content.Context;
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
import com.sollador.cloud.responsemodel.quiz.SolladorQuizCategoryRes;
import com.sollador.enterprise.ui.activity.quiz.QuizResultDisplayActivity;
import com.sollador.enterprise.ui.customui.LmsLinearLayout;
import com.sollador.solartech.R;

import app.exam.quiz.QuizCategoryView;
import app.exam.quiz.QuizDataSource;
import app.exam.quiz.QuizPresenter;
import app.exam.quiz.QuizSelectionView;
import app.office.util.CommonUtils;
import app.util.NumberUtils;
import app.prefs2.DialogUtils;
import app.prefs2.SessionUtils;
import app.ui.adapter.QuizResultDetailAdapter;
import app.ui.course.BaseFragment;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class QuizResultDetailFragment extends BaseFragment implements QuizCategoryView, ItemClickListener, QuizSelectionView {

    /**
     * Starts at 1 through the instance initializer and afterwards holds the page number of the
     * last response in showQuizData.
     */
    public int currentPage;
    /**
     * Page count from the last response; the scroll listener requests more only while this is
     * greater than currentPage.
     */
    public int totalPages;
    /**
     * Set when the scroll listener requests a page, and cleared when a page after the first
     * arrives or when showCategoryMessage runs. While it is set, no further page is requested.
     */
    public boolean loadingMore;

    public String quizRecordId;
    public SolladorQuiz quiz;

    /**
     * The list shown by the adapter and passed to QuizResultDisplayActivity. Page 1 replaces it
     * and later pages are appended to it in place.
     */
    public ArrayList<SolladorQuizApiDataResponse> resultList;

    public QuizPresenter quizPresenter;
    public QuizResultDetailAdapter resultAdapter;
    public LinearLayoutManager layoutManager;

    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    /**
     * Returns the cached view for the id, or else finds it in the current root view and caches it.
     * It returns null, without caching, when there is no view hierarchy or the id is absent.
     */
    public View findCachedView(int i) {
        Map<Integer, View> cachedViews = QuizResultDetailFragment.this.cachedViews;
        View view = cachedViews.get(i);
        if (view == null) {
            View rootView = QuizResultDetailFragment.this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            if (view == null) {
                return null;
            }
            cachedViews.put(i, view);
        }
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps views of the destroyed hierarchy from being returned after the
        // view is recreated.
        QuizResultDetailFragment.this.cachedViews.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        double number;
        Intrinsics.checkNotNullParameter(view, "view");
        QuizResultDetailFragment.super.onViewCreated(view, bundle);

        Bundle arguments = QuizResultDetailFragment.this.getArguments();
        // The whole screen depends on this parcelable. A missing quiz, marks value, timeclose or
        // timeopen makes the null checks below throw, and text that is not numeric makes the parse
        // calls throw.
        quiz = arguments == null ? null : arguments.getParcelable("BUNDLE_QUIZ_RESPONCE");
        quizRecordId = quiz == null ? null : quiz.getQuizRecordId();

        String marksEarned = quiz == null ? null : quiz.getMarksEarned();
        Double parsedMarks = marksEarned == null ? null : Double.parseDouble(marksEarned);
        Intrinsics.checkNotNull(parsedMarks);
        number = parsedMarks.doubleValue();

        // Locale.US keeps '.' as the decimal separator, so parseDouble can read the result back.
        // FLOOR truncates, so "7.456" becomes "7.45", which is shown as "7.45", while "8" becomes
        // 8.0 and is shown as "8.0".
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.FLOOR);
        String formatted = df.format(number);
        Intrinsics.checkNotNullExpressionValue(formatted, "df.format(number)");
        Double roundedMarks = Double.parseDouble(formatted);
        String marksText = roundedMarks == null ? null : roundedMarks.toString();

        ((TextView) findCachedView(R.id.tvTotalMarksExam)).setText(marksText);
        int examNameId = R.id.tvExamNameNew;
        TextView textView = (TextView) findCachedView(examNameId);
        textView.setText(quiz == null ? null : quiz.getExamName());

        // timeopen and timeclose are read as seconds and scaled to milliseconds for Date, so 90
        // becomes 90000 ms. closeTime is a long, so the product is computed as a long.
        int millisPerSecond = 1000;
        String timeclose = quiz == null ? null : quiz.getTimeclose();
        Intrinsics.checkNotNull(timeclose);
        long closeTime = Long.parseLong(timeclose);
        Date closeDate = new Date(closeTime * millisPerSecond);

        String timeopen = quiz == null ? null : quiz.getTimeopen();
        Intrinsics.checkNotNull(timeopen);
        long openTime = Long.parseLong(timeopen);
        Date openDate = new Date(openTime * millisPerSecond);
        // The pattern is applied with the device's default locale and time zone, and the result
        // reads as "open - close".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm a");
        String dateRange = simpleDateFormat.format(openDate) + " - " + simpleDateFormat.format(closeDate);
        ((TextView) findCachedView(R.id.tvDateNew)).setText(dateRange);

        int marksViewId = R.id.tvMarksNew;
        TextView marksView = (TextView) findCachedView(marksViewId);

        // The summary reads as rounded total points, the points label, " | ", the time limit, a
        // space and the minutes label. A missing total or time limit is appended as the text
        // "null".
        StringBuilder sb = CommonUtils.newStringBuilder("");
        String totalMarks = quiz == null ? null : quiz.getTotalMarks();
        Double parsedTotal = totalMarks == null ? null : Double.parseDouble(totalMarks);

        Integer roundedTotal = parsedTotal == null ? null : NumberUtils.roundToInt(parsedTotal.doubleValue());
        sb.append(roundedTotal);
        sb.append(getString(R.string.label_pts));
        sb.append(" | ");
        Object timelimit = quiz == null ? null : quiz.getTimelimit();
        sb.append(timelimit);
        sb.append(' ');
        sb.append(getString(R.string.label_min));
        String summary = sb.toString();

        marksView.setText(summary);
        resultAdapter = new QuizResultDetailAdapter();

        quizPresenter = new QuizDataSource(QuizResultDetailFragment.this.getActivity());

        // When there is no record id, nothing is requested and the list stays empty.
        String recordId = quizRecordId;
        if (recordId != null) {
            QuizPresenter presenter = QuizResultDetailFragment.this.quizPresenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("quizPresenter");
                throw null;
            }
            // Without an exam token the exam login runs first, and onLoginSuccess loads the page.
            if (presenter.getAccessTokenExam() == null) {
                presenter.loadQuizSelection(QuizResultDetailFragment.this);
            } else {
                presenter.loadQuizCategoryPage(QuizResultDetailFragment.this, recordId, currentPage);
            }
        }
        QuizResultDetailFragment.this.getActivity();
        // Orientation 1 is vertical, not reversed. The scroll listener reads its positions, so it
        // has to be set before the listener is added.
        layoutManager = new LinearLayoutManager(QuizResultDetailFragment.this.getActivity(), 1, false);
        ((RecyclerView) findCachedView(R.id.rvQuizResultDetail)).setLayoutManager(layoutManager);
        ((RecyclerView) findCachedView(R.id.rvQuizResultDetail)).setAdapter(resultAdapter);
        // Row taps reach onItemClick through this listener.
        resultAdapter.itemListener = QuizResultDetailFragment.this;
        ((RecyclerView) findCachedView(R.id.rvQuizResultDetail)).addOnScrollListener(scrollListener);
        LmsLinearLayout lmsLinearLayout = (LmsLinearLayout) findCachedView(R.id.iv_backk);
        if (lmsLinearLayout == null) return;
        lmsLinearLayout.setOnClickListener(QuizResultDetailFragment.this);
    }

    @Override
    public void showQuizData(ArrayList<SolladorQuizApiDataResponse> arrayList, int page, int pageCount) {
        Intrinsics.checkNotNullParameter(arrayList, "getDetailedExamResult");
        // Responses that arrive after the fragment is detached are dropped. Without this guard,
        // the context check below would throw.
        if (isAdded()) {
            currentPage = page;
            totalPages = pageCount;
            // Pages after the first are appended and also release loadingMore. Page 1, or any
            // lower number, replaces the list. If resultList is still null, an appended page is
            // not kept.
            if (page > 1) {
                loadingMore = false;

                ArrayList<SolladorQuizApiDataResponse> currentList = resultList;
                if (currentList != null) {
                    currentList.addAll(arrayList);
                }

            } else {
                resultList = arrayList;
            }

            // The fall-down layout animation is reapplied on every page.
            LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_fall_down);
            ((RecyclerView) findCachedView(R.id.rvQuizResultDetail)).setLayoutAnimation(animation);

            QuizResultDetailAdapter adapter = getResultAdapter();
            ArrayList<SolladorQuizApiDataResponse> items = resultList;
            Context context = QuizResultDetailFragment.this.getContext();
            Intrinsics.checkNotNull(context);

            Intrinsics.checkNotNullExpressionValue(context, "context!!");
            // The adapter is given the same list reference, so later appends change what it shows
            // once it is notified. notifyDataSetChanged rebinds every row.
            adapter.responses = items;
            adapter.context = context;
            adapter.notifyDataSetChanged();

            // The empty-state label is hidden whenever a page arrives, whatever the size of that
            // page.
            TextView textView = (TextView) findCachedView(R.id.tvEmpty);
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Throws if called before onViewCreated has created the adapter.
     */
    public final QuizResultDetailAdapter getResultAdapter() {

        QuizResultDetailAdapter quizResultDetailAdapter = resultAdapter;

        if (quizResultDetailAdapter != null) return quizResultDetailAdapter;

        Intrinsics.throwUninitializedPropertyAccessException("quizResultDeailAdapter");
        throw null;
    }

    @Override
    public void onLoginSuccess() {
        // Runs after the login started by loadQuizSelection and requests the current page, which
        // is 1 on first load.
        quizPresenter.loadQuizCategoryPage(this, quizRecordId, currentPage);
    }

    @Override
    public void showLoginError() {
        // Login, selection and category failures all go through showCategoryMessage, so they show
        // a toast and, when nothing is listed, the empty-state label.
        showCategoryMessage(getString(R.string.exam_engine_error));
    }

    @Override
    public void showSelectionMessage(String message) {
        showCategoryMessage(message);
    }

    @Override
    public void showSelectionError(String message) {
        showCategoryMessage(message);
    }

    /**
     * Quiz selection and category lists are not used by this screen, so these callbacks do
     * nothing.
     */
    @Override
    public void showSelectionList(List<SolladorQuiz> quizzes, int updatedOffset, int totalCount) {
    }

    @Override
    public void showSelectionCategories(List<SolladorQuizCategoryRes> categories, int updatedOffset, int totalCount) {
    }

    @Override
    public void showCategoryError(String s) {
        // Only a toast appears: loadingMore and the empty-state label are left as they are.
        DialogUtils.showToast(getActivity(), s);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The view is inflated without attaching it, because the fragment manager adds the
        // returned view.
        View view = layoutInflater.inflate(R.layout.fragment_quiz_result_detail, viewGroup, false);
        return view;
    }

    @Override
    public void showQuizzes(ArrayList<SolladorQuiz> arrayList, int i, int i2) {
        Intrinsics.checkNotNullParameter(arrayList, "getAttemptedList");
    }

    @Override
    public void showCategories(List<SolladorQuizCategoryRes> list, int i, int i2) {
        Intrinsics.checkNotNullParameter(list, "solladorQuizs");
    }

    @Override
    public void showCategoryWarning(String str) {

    }

    @Override
    public void showCategoryMessage(String str) {

        // Resetting the flag lets a later scroll request the page again.
        loadingMore = false;
        TextView textView = (TextView) findCachedView(R.id.tvEmpty);

        if (textView != null && (resultList == null || resultList.isEmpty())) {
            // 0 is View.VISIBLE: the empty-state label is shown with the message toast when no results are listed.
            textView.setVisibility(View.VISIBLE);
        }
        DialogUtils.showToast(getActivity(), str);
    }

    @Override
    public void onClick(View view) {
        // Only the back row is handled here; any other view returns after BaseFragment's handler.
        super.onClick(view);

        LmsLinearLayout lmsLinearLayout = (LmsLinearLayout) findCachedView(R.id.iv_backk);
        if (!Intrinsics.areEqual(view, lmsLinearLayout)) return;

        ComponentActivity activity = QuizResultDetailFragment.this.getActivity();

        // A detached fragment has no activity, so the click is ignored.
        if (activity == null) return;
        activity.onBackPressed();
    }

    @Override
    public void onItemClick(View view, Object obj, int position) {
        // The whole list is sent along with the tapped position as a string; tapping the third row
        // sends "2".
        if (obj instanceof SolladorQuizApiDataResponse) {
            Intent intent = new Intent(getActivity(), QuizResultDisplayActivity.class);
            intent.putParcelableArrayListExtra("BUNDLE_QUIZ_RESPONCE", resultList);
            intent.putExtra("BUNDLE_POSITION", String.valueOf(position));
            startActivity(intent);
        }
    }

    /**
     * A final field set in the instance initializer below. It uses layoutManager, which is
     * assigned only in onViewCreated, before this listener is attached.
     */
    public final RecyclerView.OnScrollListener scrollListener;

    {
        // Pages are numbered from 1, so the first request and onLoginSuccess ask for page 1.
        currentPage = 1;
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

                // Example: with the first visible position 12, 7 attached children and 20 items,
                // 12 + 7 = 19 meets 20 - 1, so page currentPage + 1 is requested if totalPages
                // allows it.
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                int childCount = layoutManager.getChildCount();
                int itemCount = layoutManager.getItemCount();
                if (dy > 0) {
                    QuizResultDetailFragment quizResultDetailFragment = QuizResultDetailFragment.this;
                    Objects.requireNonNull(quizResultDetailFragment);

                    // The next page is requested only while scrolling down, once the first visible
                    // position plus the child count reaches at least one less than the item count,
                    // more pages remain, and no request is pending.
                    if (childCount + firstVisible >= itemCount - 1 && quizResultDetailFragment.totalPages > quizResultDetailFragment.currentPage && !quizResultDetailFragment.loadingMore) {

                        quizResultDetailFragment.loadingMore = true;

                        QuizPresenter presenter = quizResultDetailFragment.quizPresenter;
                        if (presenter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("quizPresenter");
                            throw null;
                        }
                        // currentPage is not advanced here; it changes only when showQuizData
                        // receives the page.
                        presenter.loadQuizCategoryPage(quizResultDetailFragment, quizResultDetailFragment.quizRecordId, quizResultDetailFragment.currentPage + 1);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                // Scroll state changes are ignored; paging depends only on onScrolled.
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

            }
        };
    }
}
