/*
 * Binds each quiz category to an expandable row holding a vertical nested list of exam results.
 * Bind needs the context captured when a view holder was made, so onCreateViewHolder must run
 * first, as RecyclerView ensures. Every nested list shares recycledViewPool, and each bind
 * replaces quizAdapter with a fresh result adapter for that row. When listener is set, bind
 * installs SectionExpandListener and restores expansion from expandedIds by position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs2.ItemClickListener;

import com.sollador.cloud.responsemodel.payments.SolladorQuiz;
import com.sollador.cloud.responsemodel.quiz.SolladorQuizCategoryRes;
import com.sollador.enterprise.utility.ExpandableLayout.ExpandableLayout;
import com.sollador.solartech.R;

import app.office.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same structure as CategoryQuizAdapter, but builds QuizResultAdapter for the nested exam lists;
 * each category's exams are filtered to courseCode, and quiz clicks are forwarded through
 * onItemClick.
 */
public final class CategoryQuizExpandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemClickListener {
    /**
     * Read by position in bind; a null list makes getItemCount report zero rows.
     */
    public List<SolladorQuizCategoryRes> categories;
    public ItemClickListener listener;
    /**
     * Holds only the adapter made by the most recent bind, not one per row.
     */
    public QuizResultAdapter quizAdapter;
    /**
     * Compared with each exam's course code by null-safe equality, so a null value keeps only
     * exams whose code is also null.
     */
    public String courseCode;
    /**
     * Captured from the parent in onCreateViewHolder; bind throws if it is still null.
     */
    public Context context;
    /**
     * Shared by every nested exam list so their item views can be reused across category rows.
     */
    public final RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Positions shown expanded; bind sets each row from membership here and hands this adapter to
     * SectionExpandListener.
     */
    public final HashSet<Integer> expandedIds;
    public int selectedPosition;

    public CategoryQuizExpandAdapter() {
        super();
        this.selectedPosition = -1;
        this.recycledViewPool = new RecyclerView.RecycledViewPool();
        this.expandedIds = new HashSet<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only holders made by onCreateViewHolder arrive here; any other type would fail the cast.
        CategoryQuizExpandViewHolder viewHolder = (CategoryQuizExpandAdapter.CategoryQuizExpandViewHolder)holder;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        List<SolladorQuizCategoryRes> categories = this.categories;
        SolladorQuizCategoryRes category;
        if (categories != null) {
            category = categories.get(position);
        } else {
            category = null;
        }

        List<SolladorQuiz> exams;
        if (category == null) {
            exams = null;
        } else {
            exams = category.getExams();
        }

        // Counts every exam of the category, before the course filter, and prints "null" when the
        // list is absent: three exams with two matching show "No of Exams: 3" over two result
        // rows.
        viewHolder.examCount.setText("No of Exams: " + (exams == null ? null : exams.size()));
        viewHolder.categoryName.setText(category == null ? null : category.getCategoryName());
        RecyclerView recyclerView = (RecyclerView) viewHolder.itemView.findViewById(R.id.rv_Exams);
        Context context = recyclerView.getContext();
        // Orientation 1 is vertical, not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 1, false);
        ArrayList filteredExams;
        if (exams == null) {
            filteredExams = new ArrayList();
        } else {
            ArrayList destination = new ArrayList();
            // Copies matching exams in list order: with courseCode "B" and exam codes "A", "B",
            // "B", the result holds the last two.
            Iterator<SolladorQuiz> iterator = exams.iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();
                SolladorQuiz it = (SolladorQuiz)element;
                if (Intrinsics.areEqual(it.getCoursecode(), this.courseCode)) {
                    destination.add(element);
                }
            }

            filteredExams = destination;
        }

        // Never null here: a missing category or exam list gives an empty list.
        Intrinsics.checkNotNull(filteredExams);
        Context context2 = this.context;
        Intrinsics.checkNotNull(context2);
        // Built fresh on every bind over that row's filtered exams.
        QuizResultAdapter quizListAdapter = new QuizResultAdapter(filteredExams, context2);
        Intrinsics.checkNotNullParameter(quizListAdapter, "<set-?>");
        this.quizAdapter = quizListAdapter;
        ItemClickListener it = this;
        Intrinsics.checkNotNullParameter(it, "listners");
        // This adapter becomes the nested listener, so result clicks reach onItemClick below.
        quizListAdapter.listener = it;
        // The inner list does not join nested scrolling with the outer list.
        viewHolder.examList.setNestedScrollingEnabled(false);
        // Same RecyclerView as examList, found by the same id.
        recyclerView = (RecyclerView) viewHolder.itemView.findViewById(R.id.rv_Exams);

        recyclerView.setLayoutManager(linearLayoutManager);
        QuizResultAdapter quizListAdapter2 = this.quizAdapter;

        if (quizListAdapter2 != null) {
            recyclerView.setAdapter(quizListAdapter2);
            recyclerView.setRecycledViewPool(this.recycledViewPool);
            ItemClickListener listener = this.listener;
            // Expand handling is wired only with an outer listener set; without one the row keeps
            // its previous expand listener and state.
            if (listener != null) {
                Intrinsics.checkNotNull(listener);
                Intrinsics.checkNotNullParameter(listener, "listener");
                viewHolder.expandableLayout.setOnExpandListener(new SectionExpandListener(this, position, viewHolder));
                viewHolder.expandableLayout.setExpand(this.expandedIds.contains(position));
            }

        }else {
            Intrinsics.throwUninitializedPropertyAccessException("quizListAdapter");
            throw null;
        }

    }

    @Override
    public CategoryQuizExpandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row unattached and keeps the parent's context for bind.
        View inflateLayout = CommonUtils.inflateLayout(parent ,"p0", R.layout.category_quiz_item, parent, false);
        this.context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(inflateLayout, "rootView");
        return new CategoryQuizExpandViewHolder(inflateLayout);
    }

    @Override
    public int getItemCount() {
        List<SolladorQuizCategoryRes> list = this.categories;
        return list == null ? 0 : list.size();
    }

    @Override
    public void onItemClick(View clickedView, Object object, int position) {
        // Anything that is not a SolladorQuiz, and every click while listener is null, is dropped.
        if (object instanceof SolladorQuiz) {
            ItemClickListener itemClickListener = this.listener;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(clickedView, object, position);
            }
        }
    }

    /**
     * Caches the row's views at creation; a layout missing one of the ids throws here instead of
     * at bind.
     */
    public final class CategoryQuizExpandViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView examList;
        public final TextView examCount;
        public final TextView categoryName;
        public final ImageView arrow;
        public final ExpandableLayout expandableLayout;

        public CategoryQuizExpandViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(CategoryQuizExpandAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            ExpandableLayout expandableLayout = (ExpandableLayout) itemView.findViewById(R.id.expandableLayout);
            Intrinsics.checkNotNullExpressionValue(expandableLayout, "itemView.expandableLayout");
            this.expandableLayout = expandableLayout;
            TextView textView = (TextView)itemView.findViewById(R.id.tvCatName);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvCatName");
            this.categoryName = textView;
            TextView textView2 = (TextView)itemView.findViewById(R.id.tvCatExamNo);
            Intrinsics.checkNotNullExpressionValue(textView2, "itemView.tvCatExamNo");
            this.examCount = textView2;
            RecyclerView recyclerView = (RecyclerView)itemView.findViewById(R.id.rv_Exams);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "itemView.rv_Exams");
            this.examList = recyclerView;
            ImageView imageView = (ImageView)itemView.findViewById(R.id.ivArrow1);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.ivArrow1");
            this.arrow = imageView;
        }
    }
}
