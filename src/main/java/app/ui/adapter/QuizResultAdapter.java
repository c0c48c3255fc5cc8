/*
 * Lists quiz results, one row per quiz, with the exam name, a time line and a marks line of the
 * form earned / total. The list and context come in through the constructor and stay fixed for the
 * adapter's life. A null list gives zero rows, and with a null context the labels print as "null".
 * Earned marks are floored to two decimals, while total marks are turned into an integer through
 * NumberUtils.roundToInt. When a listener is set, each row's layout gets a QuizClickListener2
 * holding the listener, the quiz entry and its position.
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
import app.office.util.CommonUtils;
import app.prefs2.SessionUtils;

import com.sollador.cloud.responsemodel.payments.SolladorQuiz;
import com.sollador.solartech.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public final class QuizResultAdapter extends RecyclerView.Adapter {
    public final List<SolladorQuiz> quizList;
    public ItemClickListener listener;
    public final Context context;

    public static final class QuizResultViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout cardLayout;
        public final TextView marksText;
        public final TextView quizName;
        public final TextView timeText;

        public QuizResultViewHolder(View itemView) {
            super(itemView);
            TextView textView = itemView.findViewById(R.id.tvQuiz);
            this.quizName = textView;
            TextView textView2 = itemView.findViewById(R.id.tvMarks);
            this.marksText = textView2;
            TextView textView3 = itemView.findViewById(R.id.tvTime);
            this.timeText = textView3;
            ConstraintLayout constraintLayout = itemView.findViewById(R.id.clMain);
            this.cardLayout = constraintLayout;
        }
    }

    public QuizResultAdapter(List<? extends SolladorQuiz> quizResult, Context context) {
        // Keeps the caller's list by reference under an unchecked cast to the element type, so
        // later changes to it show up only after the adapter is notified.
        this.quizList = (List<SolladorQuiz>) quizResult;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = CommonUtils.inflateLayout(parent, "parent", R.layout.rv_quiz_result, parent, false);
        return new QuizResultViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        QuizResultViewHolder quizResultViewHolder = (QuizResultViewHolder)holder;
        SolladorQuiz quizDTO = quizList == null ? null : quizList.get(position);
        quizResultViewHolder.quizName.setText(quizDTO==null ? null :quizDTO.getExamName());
        // Builds "<time label> - <time limit> " and passes it, together with the minutes label and
        // the time view, to CommonUtils.setTextFromBuilder.
        CommonUtils.setTextFromBuilder(new StringBuilder().append(this.context==null ? null :this.context.getString(R.string.label_time)).append(" - ").append(quizDTO==null ? null :quizDTO.getTimelimit()).append(' '), this.context==null ? null :this.context.getString(R.string.label_min), quizResultViewHolder.timeText);
        String marksEarned = quizDTO == null ? null : quizDTO.getMarksEarned();
        // A null marks value is carried through as null and prints as the text "null".
        Double marks = marksEarned == null ? null : Double.parseDouble(marksEarned);
        // Locale.US fixes the decimal separator as '.', so Double.parseDouble can read the
        // formatted text back whatever the device locale is.
        DecimalFormat format = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        // FLOOR truncates rather than rounding, so 7.456 becomes "7.45" and not "7.46".
        format.setRoundingMode(RoundingMode.FLOOR);
        String df = marks == null ? null : format.format(marks.doubleValue());
        Double marksNew = df == null ? null : Double.parseDouble(df);
        // The round trip through Double decides the shown form: "7.456" ends up as "7.45", but a
        // whole score such as "8" formats to "8" and is then printed as "8.0".
        String marksreal = marksNew ==null ? null :marksNew.toString();
        if (quizDTO!=null){
            String totalMarks = quizDTO.getTotalMarks();
            if (totalMarks != null) {
                Integer.valueOf(NumberUtils.roundToInt(Double.parseDouble(totalMarks))).toString();
            }
        }
        Integer totalMarksInteger = null;
        if (quizDTO != null) {
            String totalMarks = quizDTO.getTotalMarks();
            if (totalMarks != null) {
                // Non-numeric total text makes Double.parseDouble throw NumberFormatException, and
                // the same holds for non-numeric earned marks above.
                totalMarksInteger = NumberUtils.roundToInt(Double.parseDouble(totalMarks));
            }
        }
        quizResultViewHolder.marksText.setText(new StringBuilder().append(this.context==null ? null :this.context.getString(R.string.txt_marks)).append(" : ").append(marksreal).append(" / ").append(totalMarksInteger).toString());

        if (listener != null){
            quizResultViewHolder.cardLayout.setOnClickListener(new QuizClickListener2(listener,quizDTO,position));
        }
    }

    @Override
    public int getItemCount(){
        return quizList == null ? 0 : quizList.size();
    }
}
