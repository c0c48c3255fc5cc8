/*
 * Fills quiz list rows with a name, a duration line, a rounded total-mark line and a formatted
 * start time, and makes each row's container clickable. onCreateViewHolder stores the parent's
 * context in the context field, and onBindViewHolder uses it for every label. While that field is
 * null, each label is appended as "null". A QuizClickListener4 built from the listener, quiz and
 * position is attached only when a listener is set.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.NumberUtils;
import app.prefs2.SessionUtils;
import app.office.util.CommonUtils;

import com.sollador.cloud.responsemodel.payments.SolladorQuiz;
import com.sollador.solartech.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binds a list of SolladorQuiz items into rows showing title, duration, total marks and start time,
 * with an optional click callback per row.
 */
public final class QuizAdapter extends RecyclerView.Adapter<QuizAdapter.QuizViewHolder> {

    public static final class QuizViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView timeView;
        public final TextView marksView;
        public final TextView expireView;
        /**
         * Whole-row layout that receives the click handler.
         */
        public final ConstraintLayout container;

        public QuizViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            TextView titleView = (TextView) itemView.findViewById(R.id.tvQuiz);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.tvQuiz");
            this.titleView = titleView;
            TextView timeView = (TextView) itemView.findViewById(R.id.tvTime);
            Intrinsics.checkNotNullExpressionValue(timeView, "itemView.tvTime");
            this.timeView = timeView;
            TextView marksView = (TextView) itemView.findViewById(R.id.tvMarks);
            Intrinsics.checkNotNullExpressionValue(marksView, "itemView.tvMarks");
            this.marksView = marksView;
            TextView expireView = (TextView) itemView.findViewById(R.id.tvExpire);
            Intrinsics.checkNotNullExpressionValue(expireView, "itemView.tvExpire");
            this.expireView = expireView;
            ConstraintLayout container = (ConstraintLayout) itemView.findViewById(R.id.clMain);
            Intrinsics.checkNotNullExpressionValue(container, "itemView.clMain");
            this.container = container;
        }
    }

    public Context context;

    /**
     * Read on each bind; a null list gives zero rows.
     */
    public List<? extends SolladorQuiz> quizzes;

    public ItemClickListener listener;

    @Override
    public QuizAdapter.QuizViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
        View rootView = CommonUtils.inflateLayout(p0, "p0", R.layout.rv_quiz_item, p0, false);
        // The context is refreshed from each new parent, so label strings come from the
        // RecyclerView's own context.
        context = p0.getContext();
        Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
        return new QuizViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(QuizAdapter.QuizViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        SolladorQuiz quiz = null;
        if (quizzes != null) {
            quiz = quizzes.get(position);
        }
        TextView titleView = viewHolder.titleView;
        String o = null;
        String title = quiz == null ? null : quiz.getExamName();
        // With no exam name, the title falls back to the label_quiz string, a space and the
        // one-based position, so the third row ends in " 3".
        if (title == null) {
            title = new StringBuilder().append(context == null ? o : context.getString(R.string.label_quiz)).append(' ').append(position + 1).toString();
        }
        titleView.setText(title);
        TextView tvTime1 = viewHolder.timeView;
        // A missing time limit is appended as "null". CommonUtils.setTextFromBuilder then receives
        // the builder, the minute label and the target view.
        StringBuilder sbb = new StringBuilder().append(context == null ? o : context.getString(R.string.text_duration)).append(" - ").append(quiz == null ? null : quiz.getTimelimit()).append(' ');
        CommonUtils.setTextFromBuilder(sbb, context == null ? null : context.getString(R.string.label_min), tvTime1);
        // The marks row is only written when total marks exist; otherwise its text is cleared.
        if ((quiz == null ? null : quiz.getTotalMarks()) != null) {
            TextView marks = viewHolder.marksView;
            StringBuilder sb = new StringBuilder().append(context == null ? o : context.getString(R.string.txt_total_mark)).append(" - ");
            Double marksValue = null;
            String marksText = quiz.getTotalMarks();
            // Total marks must be numeric text. "40.0" parses to 40.0 before roundToInt, while
            // non-numeric text throws NumberFormatException.
            if (marksText != null) marksValue = Double.parseDouble(marksText);
            Intrinsics.checkNotNull(marksValue);
            marks.setText(sb.append(NumberUtils.roundToInt(marksValue)).toString());
        } else {
            viewHolder.marksView.setText("");
        }
        String timeOpen = quiz == null ? null : quiz.getTimeopen();
        // A quiz without a numeric open time shows no start time.
        Date date = null;
        if (timeOpen != null) {
            try {
                // Open time is read as seconds and multiplied by 1000 into the milliseconds Date
                // expects, so "60" becomes 60000 ms.
                date = new Date(Long.parseLong(timeOpen) * 1000);
            } catch (NumberFormatException e) {
                date = null;
            }
        }
        // The pattern gives a 12-hour clock with an AM/PM marker, in the device's default locale
        // and time zone. A new formatter is built on every bind.
        SimpleDateFormat simpleDate = new SimpleDateFormat("dd MMM yyyy, hh:mm a");
        TextView expire = viewHolder.expireView;
        StringBuilder sba = new StringBuilder().append(context == null ? o : context.getString(R.string.start_time)).append(" - ").append(date == null ? "" : simpleDate.format(date));
        // Without a date the whole line is blank, label included.
        expire.setText(date == null ? "" : sba.toString());
        if (listener != null) {
            Intrinsics.checkNotNull(listener);
            Intrinsics.checkNotNullParameter(listener, "listener");
            // The click covers the whole row container and carries a null quiz if the list holds
            // null at this position.
            viewHolder.container.setOnClickListener(new QuizClickListener4(listener, quiz, position));
        }
    }

    @Override
    public int getItemCount() {
        return quizzes == null ? 0 : quizzes.size();
    }
}
