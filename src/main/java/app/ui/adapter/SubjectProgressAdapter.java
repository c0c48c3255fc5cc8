/*
 * Lists exam results per subject. Each row shows the syllabus name, a score label, a grade label
 * and a progress bar tinted light green. The mark arrives as text, is parsed to a double and
 * rounded to an int, which serves as both the shown score and the bar's progress. The context
 * field must be set before rows bind, because the tint step needs it. A null items list gives an
 * empty list.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.student.SolladorStudentExamReportResponse;
import com.sollador.solartech.R;

import app.office.util.CommonUtils;
import app.util.NumberUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SubjectProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<? extends SolladorStudentExamReportResponse> items;

    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        SubjectProgressViewHolder viewHolder = (SubjectProgressViewHolder) holder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = this.items == null ? null : (Object) this.items.get(position);
        String mark;
        Integer score;

        // The assignment inside the condition reads the mark only when the item exists; a missing
        // item or a missing mark leads to a null score.
        if(item != null && (mark = ((SolladorStudentExamReportResponse)item).getMark()) != null) {
             // parseDouble accepts text such as "72.5" but throws on text that is not a number, so
             // a mark must be numeric when present.
             double markValue = Double.parseDouble(mark);
            score = NumberUtils.roundToInt(markValue);
        } else {
            score = null;
        }
       // With no score, the score text and progress are cleared.
       if(score != null) {
                TextView scoreView = viewHolder.scoreView;
                Context context = this.context;
                // The score is joined directly to the localized label, so the label "Score: " and
                // the score 72 give "Score: 72".
                scoreView.setText(Intrinsics.stringPlus(context == null ? null : context.getString(R.string.label_score), score));
                // ProgressBar clamps progress to its range, so a score above the bar's maximum
                // shows as a full bar.
                viewHolder.progressBar.setProgress(score.intValue());
       } else {
                viewHolder.scoreView.setText(null);
                viewHolder.progressBar.setProgress(0);
       }

       viewHolder.subjectView.setText(item ==null ? null : ((SolladorStudentExamReportResponse)item).getSyllabus());
       // The grade text is the grade label followed by the grade, built the same way as the score
       // text.
       viewHolder.gradeView.setText(Intrinsics.stringPlus(this.context == null ? null : this.context.getString(R.string.label_grade), item ==null ? null : ((SolladorStudentExamReportResponse)item).getGrade()));
      Drawable progressDrawable = viewHolder.progressBar.getProgressDrawable();
      Context context = this.context;
            Intrinsics.checkNotNull(context);
        // The tint is applied on every bind, and the check above throws if the context field was
        // never set. SRC_IN keeps the drawable's shape and replaces its colour.
        progressDrawable.setColorFilter(ContextCompat.getColor(context, R.color.light_green), PorterDuff.Mode.SRC_IN);

    }

    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View itemView = CommonUtils.inflateLayout(parent,"parent", R.layout.rv_subject_progress,parent,false);
        Intrinsics.checkNotNullExpressionValue(itemView, "rootView");
        return new SubjectProgressViewHolder(itemView);
    }

    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public final class SubjectProgressViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar  ;
        public final TextView subjectView ;
        public final TextView scoreView;
        public final TextView gradeView ;
        public SubjectProgressViewHolder(@NotNull View itemView ) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            ProgressBar bar = (ProgressBar) itemView.findViewById(R.id.subjectProgressBar);
            Intrinsics.checkNotNullExpressionValue(bar, "itemView.subjectProgressBar");
            progressBar = bar ;
            TextView subjectText =  itemView.findViewById(R.id.tvSubjectName);
            Intrinsics.checkNotNullExpressionValue(subjectText, "itemView.tvSubjectName");
            subjectView =  subjectText;
            TextView scoreText = itemView.findViewById(R.id.tvScore);
            Intrinsics.checkNotNullExpressionValue(scoreText, "itemView.tvScore");
            scoreView = scoreText;
            TextView gradeText =  itemView.findViewById(R.id.tvGrade);
            Intrinsics.checkNotNullExpressionValue(gradeText, "itemView.tvGrade");
            gradeView = gradeText;
        }

    }
}
