/*
 * Adapter that shows a student's assigned-task results. Each row shows the decoded question text,
 * the marks scored out of the total, and the submission date, all built from localized labels.
 * onCreateViewHolder also stores the parent's context, which onBindViewHolder later uses to fetch
 * those labels. Binding runs inside a catch-all that rethrows through rethrow, and rows get a
 * click handler when a listener is set.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.office.util.CommonUtils;
import app.prefs2.SessionUtils;
import com.sollador.cloud.responsemodel.assignedtask.AssignedTaskResponse;
import com.sollador.solartech.R;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

public final class TaskResultAdapter extends RecyclerView.Adapter {
    public List<AssignedTaskResponse> taskList;
    public ItemClickListener listener;
    /**
     * Filled by onCreateViewHolder, so it is null until the first row has been created. While it
     * is null, each label is appended as the text "null".
     */
    public Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any other failure, including the checked exception from URLDecoder, is rethrown
        // unchanged instead of being caught.
        try {
            TaskResultAdapter.TaskResultViewHolder taskHolder = (TaskResultAdapter.TaskResultViewHolder) holder;
            List<AssignedTaskResponse> taskList = this.taskList;
            AssignedTaskResponse item2;
            if (taskList == null) {
                item2 = null;
            } else {
                item2 = taskList.get(position);
            }

            // The question text is URL-decoded as UTF-8, so "a+b%20c" displays as "a b c".
            // An absent text or a malformed "%" escape is shown as it arrived.
            String question = item2 == null ? null : item2.getQuestionText();
            try {
                question = URLDecoder.decode(question, "utf-8");
            } catch (IllegalArgumentException | NullPointerException ignored) {
            }
            taskHolder.descriptionView.setText(question);
            String earned;
            Double marksEarned;
            // Marks arrive as text. A non-numeric value makes parseDouble throw
            // NumberFormatException, which escapes through the outer catch.
            if (item2 != null && (earned = item2.getMarksEarned()) != null) {
                marksEarned = Double.parseDouble(earned);
            } else {
                marksEarned = null;
            }
            String total;
            Double totalMarks;
            if (item2 != null && (total = item2.getTotalMarks()) != null) {
                totalMarks = Double.parseDouble(total);
            } else {
                totalMarks = null;
            }
            TextView marksView = taskHolder.marksView;
            StringBuilder marksBuilder = new StringBuilder();
            Context context = this.context;
            StringBuilder builder = marksBuilder.append(context == null ? null : context.getString(R.string.marks_scored)).append(' ');
            // Formats with one decimal place in the default locale. For example, "8" becomes "8.0"
            // and "7.25" becomes "7.2" or "7.3" after rounding. A missing value prints as "null",
            // giving text such as "null / 10.0".
            String earnedText = String.format("%.1f", Arrays.copyOf(new Object[]{marksEarned}, 1));
            builder = builder.append(earnedText).append(" / ");
            String totalText = String.format("%.1f", Arrays.copyOf(new Object[]{totalMarks}, 1));
            StringBuilder sb = builder.append(totalText).append(' ');
            context = this.context;
            CommonUtils.setTextFromBuilder(sb, context == null ? null : context.getString(R.string.label_mark), marksView);
            TextView dateView = taskHolder.dateView;
            sb = new StringBuilder();
            context = this.context;
            String submittedLabel = context == null ? null : context.getString(R.string.msg_submitted_on);
            // The label is followed by " : ", and the submission text is passed to
            // setTextFromBuilder to finish the line.
            StringBuilder dateBuilder = sb.append(submittedLabel).append(" : ");
            String submittedOn = item2 != null ? item2.getSubmittedOn() : null;
            CommonUtils.setTextFromBuilder(dateBuilder, submittedOn, dateView);
            if (item2 != null) {
                item2.getActivityType();
            }

            ItemClickListener listener = this.listener;
            if (listener != null) {
                // Each bind installs a new handler with this row's entry and position.
                taskHolder.container.setOnClickListener(new AssignedTaskClickListener(listener, item2, position));
            }
        } catch (Throwable thrown) {
            // rethrow never returns. Writing it as a throw statement tells the compiler that this
            // path ends here.
            throw rethrow(thrown);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = CommonUtils.inflateLayout(parent, "parent", R.layout.rv_task_result, parent, false);
        // Taken from the parent on every row creation, so the labels follow the RecyclerView's own
        // context.
        this.context = parent.getContext();
        return new TaskResultAdapter.TaskResultViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.taskList == null ? 0 : this.taskList.size();
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Caches the description, marks, date and container views for one result row.
     */
    public final class TaskResultViewHolder extends RecyclerView.ViewHolder {
        public final TextView descriptionView;
        public final TextView marksView;
        public final TextView dateView;
        public final ConstraintLayout container;

        public TaskResultViewHolder(View itemView) {
            super(itemView);
            TextView description = (TextView) itemView.findViewById(R.id.tvDescription);
            this.descriptionView = description;
            ConstraintLayout layout = (ConstraintLayout) itemView.findViewById(R.id.clMainTaskResult);
            this.container = layout;
            TextView marks = (TextView) itemView.findViewById(R.id.tv_marks_earned);
            this.marksView = marks;
            TextView date = (TextView) itemView.findViewById(R.id.tvDate);
            this.dateView = date;
        }
    }
}
