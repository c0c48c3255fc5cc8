/*
 * Shows finished quizzes with name, time limit and a score line of marks earned over rounded total
 * marks. onCreateViewHolder stores the parent's context, which binding uses for the labels. Earned
 * marks pass through a two-decimal floor format and back to a Double before display. Rows become
 * clickable through a NullSafeQuizClickListener only when a listener has been set.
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

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class QuizResultAdapter2 extends RecyclerView.Adapter<QuizResultAdapter2.QuizResultViewHolder> {
    public Context context;

    public List<? extends SolladorQuiz> quizzes;

    public ItemClickListener listener;

    @Override
    public QuizResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = CommonUtils.inflateLayout(parent, "parent", R.layout.rv_quiz_result, parent, false);
        // Captured here so every later bind can fetch label strings; before the first holder is
        // created it is null, and labels then print as "null".
        context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
        return new QuizResultViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(QuizResultViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SolladorQuiz solladorQuiz = null;
        if (quizzes != null) {
            solladorQuiz = quizzes.get(position);
        }
        holder.nameView.setText(solladorQuiz == null ? null : solladorQuiz.getExamName());
        TextView tv = holder.timeView;
        // A missing time limit is appended as "null" before CommonUtils.setTextFromBuilder applies
        // the minute label.
        StringBuilder sb = new StringBuilder().append(context == null ? null : context.getString(R.string.label_time)).append(" - ").append(solladorQuiz == null ? null : solladorQuiz.getTimelimit()).append(' ');
        CommonUtils.setTextFromBuilder(sb, context == null ? null : context.getString(R.string.label_min), tv);

        Double mrks = null;
        String s = solladorQuiz == null ? null : solladorQuiz.getMarksEarned();
        // Marks earned must be numeric text; anything else throws NumberFormatException.
        if (s != null) mrks = Double.parseDouble(s);
        // A null marks value is carried through as null and prints as the text "null".
        // FLOOR truncates to two decimals rather than rounding, so 7.459 shows 7.45 and never
        // rounds a score up.
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        // The US symbols keep the decimal separator a dot, so Double.parseDouble below can read
        // the formatted text in any device locale. FLOOR also moves negatives down, so -7.451
        // becomes -7.46.
        df.setRoundingMode(RoundingMode.FLOOR);
        String formatted = mrks == null ? null : df.format(mrks.doubleValue());
        // Parsing the formatted text back into a Double and printing it changes whole scores: "8"
        // formats as "8" but displays as "8.0", while "7.459" ends as "7.45".
        Double valuePer2Digit = formatted == null ? null : Double.parseDouble(formatted);
        s = valuePer2Digit == null ? null : valuePer2Digit.toString();

        if ((solladorQuiz == null ? null : solladorQuiz.getTotalMarks()) != null) {
            int toInt = NumberUtils.roundToInt(Double.parseDouble(solladorQuiz.getTotalMarks()));
        }
        TextView textView = holder.marksView;
        // The total is parsed and shown through NumberUtils.roundToInt, giving a line such as the
        // marks label, " : 7.45 / " and the rounded total. A missing total prints "null", and
        // non-numeric total text throws NumberFormatException.
        StringBuilder phala =
                new StringBuilder().append(context == null ? null : context.getString(R.string.txt_marks)).append(" : ").append(s).append(" / ").append(solladorQuiz == null ? null : solladorQuiz.getTotalMarks() == null ? null : NumberUtils.roundToInt(Double.parseDouble(solladorQuiz.getTotalMarks())));
        textView.setText(phala.toString());

        if (listener != null) {

            // Attached only when a listener exists; the quiz passed on may be null if the list
            // holds null at this position.
            holder.container.setOnClickListener(new NullSafeQuizClickListener(listener, solladorQuiz, position));

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return quizzes == null ? 0 : quizzes.size();
    }

    public static final class QuizResultViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView marksView;
        public final TextView timeView;
        public final ConstraintLayout container;

        public QuizResultViewHolder(View itemView) {
            super(itemView);
            TextView nameView;
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            nameView = (TextView) itemView.findViewById(R.id.tvQuiz);
            Intrinsics.checkNotNullExpressionValue(nameView, "itemView.tvQuiz");
            this.nameView = nameView;
            TextView marksView = (TextView) itemView.findViewById(R.id.tvMarks);
            Intrinsics.checkNotNullExpressionValue(marksView, "itemView.tvMarks");
            this.marksView = marksView;
            TextView timeView = (TextView) itemView.findViewById(R.id.tvTime);
            Intrinsics.checkNotNullExpressionValue(timeView, "itemView.tvTime");
            this.timeView = timeView;
            ConstraintLayout container = (ConstraintLayout) itemView.findViewById(R.id.clMain);
            Intrinsics.checkNotNullExpressionValue(container, "itemView.clMain");
            this.container = container;
        }
    }
}
