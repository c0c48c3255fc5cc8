/*
 * Binds quiz questions to numbered rows. Each row has a single number button tinted by answer
 * state, and a title that opens the question. Binding reads the questions list and the context
 * field, both assigned from outside. No text or click handler is set until a listener exists. Each
 * row's title gets a QuizClickListener3 built from the listener, the question and its position.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.NumberUtils;
import app.prefs2.SessionUtils;
import app.office.util.CommonUtils;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;
import com.sollador.solartech.R;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {
    /**
     * The adapter never assigns this itself. It must be set before any row binds, because every
     * status tint reads its resources.
     */
    public Context context;

    public List<? extends SolladorQuizApiDataResponse> questions;

    public ItemClickListener listener;

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
        View rootView = CommonUtils.inflateLayout(p0, "p0", R.layout.rv_question_item, p0, false);
        Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
        return new QuestionViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView statusView, titleView;
        SolladorQuizApiDataResponse solladorQuizApiDataResponse = null;
        if (questions != null) {
            solladorQuizApiDataResponse = questions.get(position);
        }
        // The selected option mark stays as text until the multiple-choice branch parses it.
        String marks = solladorQuizApiDataResponse == null ? null : solladorQuizApiDataResponse.getSelectedOptionMark();

        // 1101 is mcq type at other type is manual evaluation type
        if (Intrinsics.areEqual(solladorQuizApiDataResponse == null ? null : solladorQuizApiDataResponse.getEvaluationType(), "1101")) {

            float nextMarks = 0f;

            // An absent or empty mark counts as unanswered and is tinted red.
            if (marks == null || marks.length() == 0) {
                statusView = holder.statusView;
                statusView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.red)));
            } else {
                // Non-numeric mark text throws NumberFormatException here. Green needs both a
                // positive roundToInt of the mark and question status "1253". A mark of "0", or
                // any other status, leaves the number red.
                nextMarks = Float.parseFloat(marks);
                if (NumberUtils.roundToInt(nextMarks) <= 0) {
                    statusView = holder.statusView;
                    statusView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.red)));
                } else {
                    if (Intrinsics.areEqual(solladorQuizApiDataResponse.getQuestionStatus(), "1253")) {
                        statusView = holder.statusView;
                        statusView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.tick_green)));
                    } else {
                        statusView = holder.statusView;
                        statusView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.red)));
                    }
                }
            }
        } else if (solladorQuizApiDataResponse != null ? solladorQuizApiDataResponse.getUserUploadedFile() == null || solladorQuizApiDataResponse.getUserUploadedFile().length() == 0 ? false : true : false) {
            statusView = holder.statusView;
            statusView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.yellow)));
        } else {
            statusView = holder.statusView;
            statusView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.red)));
        }

        if (listener != null) {
            Intrinsics.checkNotNull(listener);
            Intrinsics.checkNotNullParameter(listener, "listener");
            TextView num = holder.numberView;
            // Shows the one-based row number, so position 0 reads "1".
            num.setText(Intrinsics.stringPlus("", (position + 1)));
            // Only type "106" questions with text have their HTML rendered as the title. Every
            // other question, including one with null text, shows the attachment_question string.
            if ((solladorQuizApiDataResponse == null ? null : solladorQuizApiDataResponse.getQuestionText()) != null
                    && Intrinsics.areEqual(solladorQuizApiDataResponse.getQuestionType(), "106")) {
                Spanned result = HtmlCompat.fromHtml(solladorQuizApiDataResponse.getQuestionText(), HtmlCompat.FROM_HTML_MODE_LEGACY);
                Intrinsics.checkNotNullExpressionValue(result, "fromHtml(\n              …ACY\n                    )");
                titleView = holder.titleView;
                // trim strips surrounding whitespace from the rendered text, such as trailing
                // newlines left by block tags.
                titleView.setText(StringsKt.trim(result));
            } else {
                titleView = holder.titleView;
                titleView.setText(holder.itemView.getContext().getString(R.string.attachment_question));
            }
            titleView = holder.titleView;
            // The click goes on the title rather than the whole row, and it carries a null
            // question when the list holds null at this position.
            titleView.setOnClickListener(new QuizClickListener3(listener, solladorQuizApiDataResponse, position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return questions == null ? 0 : questions.size();
    }

    public final class QuestionViewHolder extends RecyclerView.ViewHolder {
        /**
         * numberView and statusView are both the tvQuestNo MaterialButton, so the number text and
         * the status tint land on one view.
         */
        public final TextView numberView;
        public final TextView titleView;
        public final TextView statusView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            TextView num;
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            num = (MaterialButton) itemView.findViewById(R.id.tvQuestNo);
            Intrinsics.checkNotNullExpressionValue(num, "itemView.tvQuestNo");
            numberView = num;
            TextView title = (TextView) itemView.findViewById(R.id.tvTitle);
            Intrinsics.checkNotNullExpressionValue(title, "itemView.tvTitle");
            titleView = title;
            num = (MaterialButton) itemView.findViewById(R.id.tvQuestNo);
            Intrinsics.checkNotNullExpressionValue(num, "itemView.tvQuestNo");
            statusView = num;
            // The clQues container is looked up and checked for presence but not stored.
            ConstraintLayout container = (ConstraintLayout) itemView.findViewById(R.id.clQues);
            Intrinsics.checkNotNullExpressionValue(container, "itemView.clQues");
        }
    }
}
