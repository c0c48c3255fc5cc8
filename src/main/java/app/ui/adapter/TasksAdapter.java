/*
 * Lists assigned tasks, each row showing the question text, a submission date and total marks. The
 * question text is URL-decoded when possible. The close time in seconds is formatted as "dd MMM
 * yyyy", and both label strings come from the context captured in onCreateViewHolder. A tap on the
 * row container passes the task and its position to the ItemClickListener. The checked encoding
 * exception is rethrown unchecked.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.assignedtask.AssignedTaskResponse;
import com.sollador.solartech.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.office.util.CommonUtils;
import app.prefs2.SessionUtils;

public final class TasksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ItemClickListener listener;
    public List<AssignedTaskResponse> tasks;
    /**
     * Set from the parent when a holder is created, so every bind after that can read label
     * strings.
     */
    public Context context;

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        TasksHolder viewHolder = (TasksHolder) holder;
        AssignedTaskResponse task = tasks == null ? null : tasks.get(position);

        try {
            // Question text arrives URL-encoded and is decoded before display.
            // An absent text or a malformed "%" escape is shown as it arrived.
            String encodedString = task == null ? null : task.getQuestionText();
            try {
                // A failed decode leaves encodedString holding the text as it arrived, because the
                // assignment happens only on success.
                encodedString = URLDecoder.decode(encodedString, "utf-8");
            } catch (IllegalArgumentException | NullPointerException ignored) {
            }
            viewHolder.nameView.setText(encodedString);
            // Created per bind with the default locale and time zone.
            SimpleDateFormat spf = new SimpleDateFormat("dd MMM yyyy");

            // timestamps are given in seconds
            String activityClose = task.getActivityClose();
            // A null close time leaves the date empty; otherwise seconds are multiplied by 1000.
            String closeDate = activityClose == null ? "" : spf.format(new Date(Long.parseLong(activityClose) * 1000));

            // The row reads as the label, then " : ", then the date, for example "<label> : " when
            // the close time is null.
            viewHolder.dateView.setText((context == null ? null : context.getString(R.string.submission_date)) + " : " + closeDate);
            viewHolder.marksView.setText((context == null ? null : context.getString(R.string.txt_total_mark)) + " : " + task.getTotalMarks());
            task.getActivityType();

            if (listener != null) {
                // The handler goes on the row's ConstraintLayout, so a tap anywhere in the row
                // counts.
                viewHolder.layout.setOnClickListener(new TaskItemClickListener(listener, task, position));
            }
        } catch (UnsupportedEncodingException e) {
            // The throw keyword satisfies the compiler; rethrow raises the original exception
            // before returning.
            throw rethrow(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = CommonUtils.inflateLayout(parent, "p0", R.layout.rv_tasks_item, parent, false);
        context = parent.getContext();
        return new TasksHolder(v);
    }

    @Override
    public int getItemCount() {
        return tasks == null ? 0 : tasks.size();
    }

    // Rethrows the checked exception unchanged, since it cannot be declared here.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final class TasksHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView dateView;
        public final TextView marksView;
        public final ConstraintLayout layout;

        /**
         * Looks up the name, date, marks and container views of rv_tasks_item once per holder.
         */
        public TasksHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            dateView = itemView.findViewById(R.id.tvDate);
            marksView = itemView.findViewById(R.id.tvTotalMarks);
            layout = itemView.findViewById(R.id.clTaskList);
        }
    }
}
