/*
 * Shows quiz categories as expandable rows, each holding a vertical nested list of that category's
 * exams whose course code matches courseCode. Each bind builds a new QuizListAdapter over the
 * matching exams and registers this adapter as its click listener. Only SolladorQuiz clicks are
 * passed on to the outer listener. Bind reads categories, courseCode, listener and a context
 * captured in onCreateViewHolder, so a holder must be created before any bind, as RecyclerView
 * ensures. All nested lists share one view pool.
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
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Acts both as the outer adapter and as the click listener of every nested QuizListAdapter it
 * creates, so exam clicks pass through onItemClick before reaching listener.
 */
public final class CategoryQuizAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemClickListener {
    /**
     * Captured from the parent in onCreateViewHolder; bind throws if it is still null, and hands
     * it to each QuizListAdapter.
     */
    public Context context;
    /**
     * One pool shared by every nested exam list, so exam item views can be reused across category
     * rows.
     */
    public final RecyclerView.RecycledViewPool recycledViewPool;

    public List<SolladorQuizCategoryRes> categories;

    public QuizListAdapter quizAdapter;

    public ItemClickListener listener;

    /**
     * Positions whose rows are shown expanded; bind sets each row from membership here and passes
     * this adapter to TopicExpandListener.
     */
    public final HashSet<Integer> expandedIds;

    /**
     * An exam is kept only when its course code equals this value under null-safe equality, so a
     * null value keeps only exams whose code is also null.
     */
    public String courseCode;

    public int selectedPosition;

    /**
     * Only SolladorQuiz items are forwarded; any other object, or a null listener, drops the click.
     */
    @Override
    public void onItemClick(View clickedView, Object object, int position) {

        if (object instanceof SolladorQuiz){
            ItemClickListener itemClickListener = CategoryQuizAdapter.this.listener;
            if (itemClickListener != null){
                itemClickListener.onItemClick(clickedView, object, position);
            }
        }
    }

    public CategoryQuizAdapter() {
        super();
        this.selectedPosition = -1;
        this.recycledViewPool = new RecyclerView.RecycledViewPool();
        this.expandedIds = new HashSet<>();
    }

    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CategoryQuizViewHolder viewHolder = (CategoryQuizViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        List<SolladorQuizCategoryRes> categories = this.categories;
        SolladorQuizCategoryRes solladorQuizCategoryRes = null;
        if (categories != null) {
            solladorQuizCategoryRes = categories.get(position);
        }

        List<SolladorQuiz> solladorQuizCatExamList = solladorQuizCategoryRes == null ? null : solladorQuizCategoryRes.getExams();
        // The count covers every exam of the category, before the course filter: three exams of
        // which two match show "No of Exams: 3" above two rows. A null exam list gives "No of
        // Exams: null".
        viewHolder.examCount.setText(Intrinsics.stringPlus("No of Exams: ", (solladorQuizCatExamList == null) ? null : solladorQuizCatExamList.size()));
        viewHolder.categoryName.setText(solladorQuizCategoryRes != null ?
                solladorQuizCategoryRes.getCategoryName() : null);

        RecyclerView recyclerView = (RecyclerView) viewHolder.itemView.findViewById(R.id.rv_Exams);
        Context context = recyclerView.getContext();
        // Orientation 1 is vertical, not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 1, false);
        ArrayList arrayList;
        if (solladorQuizCatExamList == null) {
            arrayList = new ArrayList();
        }else {
            arrayList = new ArrayList();

            // Copies matching exams in list order, casting each element to SolladorQuiz.
            for(Object object : solladorQuizCatExamList){
                if(Intrinsics.areEqual(((SolladorQuiz) object).getCoursecode(), this.courseCode)){
                    arrayList.add(object);
                }
            }
        }

        // A null category or exam list gives an empty exam list, so the row shows no exams.
        Intrinsics.checkNotNull(arrayList);
        Context context2 = this.context;
        Intrinsics.checkNotNull(context2);

        // Built fresh on every bind, so quizAdapter holds only the adapter from the most recently
        // bound row, not one per row.
        QuizListAdapter quizListAdapter = new QuizListAdapter(arrayList, context2);

        Intrinsics.checkNotNullParameter(quizListAdapter, "<set-?>");
        this.quizAdapter = quizListAdapter;
        ItemClickListener itemClickListener = this;
        Intrinsics.checkNotNullParameter(itemClickListener, "listners");
        quizListAdapter.listener = itemClickListener;
        // The inner list does not take part in nested scrolling with the outer list.
        viewHolder.examList.setNestedScrollingEnabled(false);

        // Same RecyclerView as examList, found by the same id.
        RecyclerView recyclerView2 = (RecyclerView) viewHolder.itemView.findViewById(R.id.rv_Exams);
        recyclerView2.setLayoutManager(linearLayoutManager);
        QuizListAdapter quizListAdapter2 = this.quizAdapter;

        if (quizListAdapter2 != null) {
            recyclerView2.setAdapter(quizListAdapter2);
            recyclerView2.setRecycledViewPool(this.recycledViewPool);

            // Expand handling and restored expansion are set only when an outer listener exists;
            // without one the row keeps whatever expand listener and state it already had.
            ItemClickListener listener = this.listener;
            if (listener != null) {
                Intrinsics.checkNotNull(listener);
                Intrinsics.checkNotNullParameter(listener, "listener");
                viewHolder.expandableLayout.setOnExpandListener(new TopicExpandListener(this, position, viewHolder));
                viewHolder.expandableLayout.setExpand(this.expandedIds.contains(position));
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("quizListAdapter");
        throw null;
    }

    
    @Override
    public int getItemCount() {

        List<SolladorQuizCategoryRes> list = this.categories;
        return list == null ? 0 : list.size();
    }

    
    @Override
    public CategoryQuizViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates the category row unattached and keeps the parent's context for later binds.
        View inflateLayout = CommonUtils.inflateLayout(parent,"p0", R.layout.category_quiz_item, parent, false);
        this.context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(inflateLayout, "rootView");
        return new CategoryQuizViewHolder(inflateLayout);
    }

    /**
     * Caches the row's views at creation; a layout missing any of these ids throws here rather
     * than later in bind.
     */
    public final class CategoryQuizViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView examList;

        public final TextView examCount;

        public final TextView categoryName;

        public final ImageView arrow;

        public final ExpandableLayout expandableLayout;

        public CategoryQuizViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(CategoryQuizAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            ExpandableLayout expandableLayout = (ExpandableLayout) itemView.findViewById(R.id.expandableLayout);
            Intrinsics.checkNotNullExpressionValue(expandableLayout, "itemView.expandableLayout");
            this.expandableLayout = expandableLayout;
            TextView textView = (TextView) itemView.findViewById(R.id.tvCatName);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvCatName");
            this.categoryName = textView;
            TextView textView2 = (TextView) itemView.findViewById(R.id.tvCatExamNo);
            Intrinsics.checkNotNullExpressionValue(textView2, "itemView.tvCatExamNo");
            this.examCount = textView2;
            RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_Exams);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "itemView.rv_Exams");
            this.examList = recyclerView;
            ImageView imageView = (ImageView) itemView.findViewById(R.id.ivArrow1);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.ivArrow1");
            this.arrow = imageView;
        }
    }
}
