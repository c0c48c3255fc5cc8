/*
 * Shows each subject's name with its progress as text and on a ProgressBar. setSubjects replaces
 * the list and redraws every row. onBindViewHolder reads the subject's progress string, prints it
 * with a percent sign and parses it to a whole number for the bar. The progress and progressValue
 * fields are overwritten on each bind, so they hold the values of the most recently bound row.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.office.util.CommonUtils;
import app.util.NumberUtils;

import com.sollador.enterprise.ui.customui.LmsTextView;
import com.sollador.solartech.R;
import com.lanmenex.model.SolladorSubjects;

import java.util.List;

public final class SubjectProgressAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<SolladorSubjects> subjects;
    public String progress;
    public Integer progressValue;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final SolladorSubjects item = subjects == null ? null : subjects.get(i);
        ((SubjectProgressViewHolder) holder).titleText.setText(item == null ? null : item.getModeName());
        progress = item == null ? null : item.getProgress();
        // A null progress falls to the else branch, which writes "0 %" and sets the bar to 0 so a
        // recycled holder does not keep another subject's value.
        if (progress != null) {
            ((SubjectProgressViewHolder) holder).progressText.setText(progress + " %");
            // Parses the same string again and converts the double with NumberUtils.roundToInt;
            // for example "72.5" shows "72.5 %" as text while the bar gets the whole number
            // roundToInt returns. A string Double.parseDouble rejects throws NumberFormatException
            // here.
            progressValue = item == null ? null : item.getProgress() != null ? NumberUtils.roundToInt(Double.parseDouble(item.getProgress())) : null;
            if (progressValue == null) {
                return;
            }
            ((SubjectProgressViewHolder) holder).progressBar.setProgress(progressValue);
        } else {
            ((SubjectProgressViewHolder) holder).progressText.setText("0 %");

            ProgressBar progressBar = ((SubjectProgressViewHolder) holder).progressBar;
            progressBar.setProgress(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p0, int viewType) {
        View view = CommonUtils.inflateLayout(p0, "p0", R.layout.rv_subject_progress_home1, p0, false);
        return new SubjectProgressViewHolder( view);
    }

    /**
     * Stores the list reference as given and calls notifyDataSetChanged so every visible row
     * rebinds.
     */
    public final void setSubjects(Context context, List<SolladorSubjects> list) {
        subjects = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (subjects == null) {
            return 0;
        } else {
            return subjects.size();
        }
    }

    public final class SubjectProgressViewHolder extends RecyclerView.ViewHolder {
        public final TextView progressText;
        public final TextView titleText;
        public final ConstraintLayout container;
        public final ProgressBar progressBar;

        public SubjectProgressViewHolder(View itemView) {
            super(itemView);
            LmsTextView textView = (LmsTextView) itemView.findViewById(R.id.tvSubjectProgress);
            progressText = textView;
            TextView textView2 = (TextView) itemView.findViewById(R.id.tvShowSubj);
            titleText = textView2;
            LmsTextView textView3 = (LmsTextView) itemView.findViewById(R.id.textView13);
            ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.subjectProBar);
            this.progressBar = progressBar;
            ConstraintLayout constraintLayout = (ConstraintLayout) itemView.findViewById(R.id.clSubjectProgress);
            container = constraintLayout;
            CardView cardView2 = (CardView) itemView.findViewById(R.id.cvSubjectProgress);
        }
    }
}
