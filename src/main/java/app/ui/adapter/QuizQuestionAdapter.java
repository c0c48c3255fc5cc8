/*
 * Recycler adapter that lists quiz questions, each row having a numbered button and a title. The
 * button shows the 1-based position. The title shows the question's HTML text, parsed and trimmed,
 * only for questions of type "106" that have text; every other question shows a generic
 * attachment-question string. questions is a public field assigned from outside, and the list is
 * empty while it is null.
 */
package app.ui.adapter;


import kotlin.jvm.internal.Intrinsics;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;
import com.sollador.solartech.R;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import app.office.util.CommonUtils;
import kotlin.text.StringsKt;

public final class QuizQuestionAdapter extends RecyclerView.Adapter {
    public List<? extends SolladorQuizApiDataResponse> questions;

    /**
     * Inner holder keeping the number button and the title view of one row.
     */
    public final class QuestionViewHolder extends RecyclerView.ViewHolder {
        public final MaterialButton numberButton;
        public final TextView titleView;

        public QuestionViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(QuizQuestionAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "itemView");
            MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.tvQuestNo);
            Intrinsics.checkNotNullExpressionValue(materialButton, "itemView.tvQuestNo");
            this.numberButton = materialButton;
            TextView textView = (TextView) view.findViewById(R.id.tvTitle);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvTitle");
            this.titleView = textView;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        QuestionViewHolder questionViewHolder = (QuestionViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(questionViewHolder, "viewHolder");
        List<? extends SolladorQuizApiDataResponse> list = this.questions;
        SolladorQuizApiDataResponse solladorQuizApiDataResponse = list == null ? null : list.get(i);
        MaterialButton numberButton = questionViewHolder.numberButton;
        // stringPlus with an empty prefix turns the number into text, so position 2 shows "3".
        numberButton.setText(Intrinsics.stringPlus("", Integer.valueOf(i + 1)));
        // A missing entry, missing text or any type other than "106" falls back to
        // attachment_question and returns early; for example, type "106" with null text also gets
        // the fallback.
        if ((solladorQuizApiDataResponse == null ? null : solladorQuizApiDataResponse.getQuestionText()) == null || !Intrinsics.areEqual(solladorQuizApiDataResponse.getQuestionType(), "106")) {
            questionViewHolder.titleView.setText(questionViewHolder.itemView.getContext().getString(R.string.attachment_question));
            return;
        }
        TextView titleView = questionViewHolder.titleView;
        // Flag 0 is HtmlCompat's legacy mode, which separates block elements with blank lines;
        // trim then strips leading and trailing whitespace such as those breaks.
        Spanned u = HtmlCompat.fromHtml(solladorQuizApiDataResponse.getQuestionText(), 0);
        Intrinsics.checkNotNullExpressionValue(u, "fromHtml(\n              \u2026ACY\n                    )");
        titleView.setText(StringsKt.trim(u));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = CommonUtils.inflateLayout(viewGroup, "p0", R.layout.rv_question_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "rootView");
        return new QuestionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        List<? extends SolladorQuizApiDataResponse> list = this.questions;
        if (list == null) {
            return 0;
        }
        return list.size();
    }
}
