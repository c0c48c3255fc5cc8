/*
 * Lists quizzes in a RecyclerView, each row showing a name, a duration, optional total marks and a
 * formatted start time. The texts are built from quiz fields and from string resources of the
 * constructor's context; with a null context the labels come out as "null". A row becomes
 * clickable only if the public listener field was set before the row was bound, and a click hands
 * the quiz and its position to that listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs2.ItemClickListener;
import app.office.util.CommonUtils;
import app.util.NumberUtils;

import com.sollador.cloud.responsemodel.payments.SolladorQuiz;
import com.sollador.solartech.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class QuizListAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's list itself rather than a copy, so changes to that list show up after a
     * notify call.
     */
    public final List<SolladorQuiz> quizzes;
    public final Context context;
    /**
     * Assigned directly; it must be set before rows bind, because click handlers are attached only
     * during binding.
     */
    public ItemClickListener listener;

    public QuizListAdapter(List<? extends SolladorQuiz> examData, Context context) {
        super();
        Intrinsics.checkNotNullParameter(examData, "examData");
        this.quizzes = (List<SolladorQuiz>) examData;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        List<SolladorQuiz> quizzes = this.quizzes;
        int count;
        if (quizzes == null) {
            count = 0;
        } else {
            count = quizzes.size();
        }

        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        QuizViewHolder holder = (QuizViewHolder) viewHolder;
        List<SolladorQuiz> quizzes = this.quizzes;
        SolladorQuiz quiz;
        if (quizzes == null) {
            quiz = null;
        } else {
            quiz = quizzes.get(position);
        }

        TextView nameView = holder.nameView;
        String name;
        if (quiz == null) {
            name = null;
        } else {
            name = quiz.getExamName();
        }

        // An unnamed quiz gets the quiz label plus its 1-based position, e.g. the row at position
        // 2 reads as the label followed by " 3".
        if (name == null) {
            StringBuilder nameBuilder = new StringBuilder();
            String quizLabel;
            if (this.context == null) {
                quizLabel = null;
            } else {
                quizLabel = this.context.getString(R.string.label_quiz);
            }

            nameView.setText(nameBuilder.append(quizLabel).append(' ').append(position + 1).toString());
        } else {
            nameView.setText(name);
        }

        TextView timeView = holder.timeView;
        StringBuilder timeBuilder = new StringBuilder();
        String durationLabel;
        if (this.context == null) {
            durationLabel = null;
        } else {
            durationLabel = this.context.getString(R.string.text_duration);
        }

        // Builds "<duration label> - <time limit> "; the minutes label is passed separately to
        // setTextFromBuilder together with the target view.
        timeBuilder = timeBuilder.append(durationLabel).append(" - ");
        Object timeLimit;
        if (quiz == null) {
            timeLimit = null;
        } else {
            timeLimit = quiz.getTimelimit();
        }

        // A null time limit appends the text "null".
        timeBuilder = timeBuilder.append(timeLimit).append(' ');
        String minLabel;
        if (this.context == null) {
            minLabel = null;
        } else {
            minLabel = this.context.getString(R.string.label_min);
        }

        CommonUtils.setTextFromBuilder(timeBuilder, minLabel, timeView);
        String totalMarks;
        if (quiz == null) {
            totalMarks = null;
        } else {
            totalMarks = quiz.getTotalMarks();
        }

        // The marks row is only filled when marks exist; otherwise it is cleared.
        if (totalMarks != null) {
            TextView marksView = holder.marksView;
            StringBuilder marksBuilder = new StringBuilder();
            String marksLabel;
            if (this.context == null) {
                marksLabel = null;
            } else {
                marksLabel = this.context.getString(R.string.txt_total_mark);
            }

            marksBuilder = marksBuilder.append(marksLabel).append(" - ");
            String marksText = quiz.getTotalMarks();
            Double marks;
            if (marksText == null) {
                marks = null;
            } else {
                // A total that is not a number throws NumberFormatException, and this method does
                // not catch it.
                marks = Double.parseDouble(marksText);
            }

            Intrinsics.checkNotNull(marks);
            // The parsed total goes through roundToInt before display, e.g. "42.6" is parsed to
            // 42.6 first.
            marksView.setText(marksBuilder.append(NumberUtils.roundToInt(marks.doubleValue())).toString());
        } else {
            // Clearing the text is needed because holders are recycled and would otherwise still
            // show another quiz's marks.
            holder.marksView.setText("");
        }

        String timeOpen;
        if (quiz == null) {
            timeOpen = null;
        } else {
            timeOpen = quiz.getTimeopen();
        }

        // A quiz without a numeric open time shows no start time.
        Date openDate = null;
        // Example: "60" becomes 60000 milliseconds after the epoch.
        if (timeOpen != null) {
            try {
                // The open time is given in seconds
                openDate = new Date(Long.parseLong(timeOpen) * 1000L);
            } catch (NumberFormatException e) {
                // An open time that cannot be parsed counts as absent, so the start row stays
                // empty instead of failing the bind.
                openDate = null;
            }
        }
        // Shows day, short month name, year and a 12-hour time with an AM/PM marker, using the
        // device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy, hh:mm a");
        TextView expiryView = holder.expiryView;
        StringBuilder startBuilder = new StringBuilder();
        String startLabel;
        if (this.context == null) {
            startLabel = null;
        } else {
            startLabel = this.context.getString(R.string.start_time);
        }

        startBuilder = startBuilder.append(startLabel).append(" - ");
        String formattedDate = openDate == null ? "" : sdf.format(openDate);
        // Without an open date the whole line, label included, is blank.
        expiryView.setText(openDate == null ? "" : startBuilder.append(formattedDate).toString());
        // Each bind installs a new click handler, replacing the one left from the row's previous
        // quiz.
        if (this.listener != null) {
            ItemClickListener listener = this.listener;
            Intrinsics.checkNotNull(listener);
            Intrinsics.checkNotNullParameter(listener, "listener");
            holder.itemLayout.setOnClickListener(new QuizClickListener(listener, quiz, position));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
        // The view type argument is not used, so every row gets the same quiz layout.
        View rootView = CommonUtils.inflateLayout(p0, "p0", R.layout.rv_quiz_item, p0, false);
        Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
        return new QuizViewHolder(rootView);
    }

    /**
     * A static holder that resolves the row's views once; each lookup throws NullPointerException
     * if the layout lacks that id.
     */
    public static final class QuizViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView timeView;
        public final TextView marksView;
        public final TextView expiryView;
        public final ConstraintLayout itemLayout;

        public QuizViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            TextView view = (TextView) itemView.findViewById(R.id.tvQuiz);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.tvQuiz");
            this.nameView = view;
            view = (TextView) itemView.findViewById(R.id.tvTime);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.tvTime");
            this.timeView = view;
            view = (TextView) itemView.findViewById(R.id.tvMarks);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.tvMarks");
            this.marksView = view;
            view = (TextView) itemView.findViewById(R.id.tvExpire);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.tvExpire");
            this.expiryView = view;
            ConstraintLayout layout = (ConstraintLayout) itemView.findViewById(R.id.clMain);
            Intrinsics.checkNotNullExpressionValue(layout, "itemView.clMain");
            this.itemLayout = layout;
        }
    }
}
