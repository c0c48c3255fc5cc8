/*
 * Binds quiz result rows, each showing a question number tinted by the first user response's mark,
 * the question text, and an answer card whose clicks go to an ItemClickListener through
 * QuizClickListener5. The caller assigns the public context, responses and itemListener fields
 * directly; no method here refreshes the adapter, so changes to responses need a notify from the
 * caller. A null responses list counts as empty.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;
import com.sollador.cloud.responsemodel.quiz.SolladorQuizUserRes;
import com.sollador.solartech.R;

import java.util.ArrayList;
import java.util.List;

import app.office.util.CommonUtils;
import app.prefs2.ItemClickListener;
import app.util.NumberUtils;
import kotlin.text.StringsKt;

public final class QuizResultDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be assigned before any bind, because the tint step calls getResources() on it for every
     * row.
     */
    public Context context;
    public List<? extends SolladorQuizApiDataResponse> responses;
    public ItemClickListener itemListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CommonUtils.inflateLayout(parent, "parent", R.layout.rv_quiz_result_detail, parent, false);
        return new QuizResultDetailAdapter.QuizResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuizResultDetailAdapter.QuizResultViewHolder viewHolder = (QuizResultDetailAdapter.QuizResultViewHolder)holder;
        List<? extends SolladorQuizApiDataResponse> list = this.responses;
        SolladorQuizApiDataResponse get = list != null ? list.get(position) : null;
        ArrayList<SolladorQuizUserRes> userResponses = null;
        // Set true when no mark is available; it then selects the grey tint.
        boolean isAttemptedQues = false;
        if (get != null) {
            userResponses = get.getUserResponse();
        }
        // Only the first user response is checked; the short-circuit order means get(0) runs only
        // on a non-empty list.
        if ((userResponses == null || userResponses.isEmpty()) || userResponses.get(0).getMark() == null) {
            isAttemptedQues = true;
        }
        // Grey without a mark, green for a positive mark, red otherwise
        if (isAttemptedQues){
            viewHolder.questionLabel.setBackgroundTintList(ColorStateList.valueOf(this.context.getResources().getColor(R.color.greyy)));
        }else {
            // The mark is a numeric string parsed as a Float and rounded to an int: "2" gives 2
            // and a green tint, while "0" or "-1" gives red.
            Float questionRecord1= Float.parseFloat(userResponses.get(0).getMark());
            int questionRecord=NumberUtils.roundToInt(questionRecord1);
            if (questionRecord > 0) {
                viewHolder.questionLabel.setBackgroundTintList(ColorStateList.valueOf(this.context.getResources().getColor(R.color.tick_green)));
            } else {
                viewHolder.questionLabel.setBackgroundTintList(ColorStateList.valueOf(this.context.getResources().getColor(R.color.red)));
            }



        }
        // Question text, number and click handler are all set only inside this block, so they
        // depend on itemListener being non-null.
        if ( this.itemListener != null) {
            ItemClickListener listner = this.itemListener;
            // Only questions of type "106" show their HTML text; the others show the attachment label
            if (get == null ? false : get.getQuestionText() != null) {
                if ("106".equals(get.getQuestionType())) {
                    String questionText = get.getQuestionText();
                    // Flag 0 is FROM_HTML_MODE_LEGACY, which separates block elements with blank
                    // lines, so the trim removes those at both ends.
                    Spanned spanned = HtmlCompat.fromHtml(questionText, 0);
                    // The HTML is parsed with flags 0 and then trimmed.
                    viewHolder.questionText.setText(StringsKt.trim(spanned));
                } else {
                    viewHolder.questionText.setText(viewHolder.itemView.getContext().getString(R.string.attachment_question));
                }
            } else {
                // A missing item or a null question text also falls back to the attachment label.
                viewHolder.questionText.setText(viewHolder.itemView.getContext().getString(R.string.attachment_question));
            }

            // Positions are zero-based, so the first row is labelled "1".
            viewHolder.questionLabel.setText(String.valueOf(position + 1));
            // QuizClickListener5 is handed the listener, item and position as they are at this
            // bind.
            viewHolder.answerCard.setOnClickListener(new QuizClickListener5(listner, get, position));
        }

    }

    @Override
    public int getItemCount() {
        List<? extends SolladorQuizApiDataResponse> list = this.responses;
        return list == null ? 0 : list.size();
    }

    public static final class QuizResultViewHolder extends RecyclerView.ViewHolder {
        public final TextView questionText;
        public final CardView answerCard;
        public final TextView questionLabel;

        public QuizResultViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.tvQuest);
            this.questionText = (TextView)view;
            view = itemView.findViewById(R.id.cvAnswer);
            this.answerCard = (CardView)view;
            view = itemView.findViewById(R.id.tvQuestionLabel);
            this.questionLabel = (TextView)view;
            ConstraintLayout mainLayout = (ConstraintLayout)itemView.findViewById(R.id.clMainQuizResultDetail);
        }
    }
}
