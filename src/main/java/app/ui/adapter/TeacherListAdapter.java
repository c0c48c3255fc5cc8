/*
 * Shows teachers as rows, each with the teacher's name and a line made of the subjects label, " :
 * " and the teacher's modeName. There is no constructor: callers set teacherList, and optionally
 * context, through the public fields, and onCreateViewHolder overwrites context with the parent's.
 * A null list gives zero rows, and no click handling is attached.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.office.util.CommonUtils;
import app.model.data.TeacherDataUnderStudent;

import com.sollador.solartech.R;

import java.util.List;

public final class TeacherListAdapter extends RecyclerView.Adapter {
    public List<TeacherDataUnderStudent> teacherList;
    /**
     * Read during bind for the label; while it is still null, the label text is "null".
     */
    public Context context;

    public final class TeacherViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout layout;
        public final TextView subjectsText;
        public final TextView teacherName;

        public TeacherViewHolder(View itemView) {
            super(itemView);
            TextView textView = itemView.findViewById(R.id.tvTeachersName);
            this.teacherName = textView;
            TextView textView2 = itemView.findViewById(R.id.tvSubjects);
            this.subjectsText = textView2;
            ConstraintLayout constraintLayout = itemView.findViewById(R.id.clMainTaskResult);
            this.layout = constraintLayout;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TeacherViewHolder holder = (TeacherViewHolder) viewHolder;
        // RecyclerView passes a position below getItemCount, so with a null list this path is
        // never reached.
        TeacherDataUnderStudent teacher = teacherList == null ? null : teacherList.get(position);
        holder.teacherName.setText(teacher==null ? null :teacher.teacherName);

        CommonUtils.setTextFromBuilder(new StringBuilder().append(context==null ? null :context.getString(R.string.label_subjects)).append(" : "), teacher == null ? null : teacher.modeName, holder.subjectsText);
    }

    @Override
    public int getItemCount() {
        return teacherList == null ? 0 : teacherList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = CommonUtils.inflateLayout(parent, "parent", R.layout.rv_teacher_list, parent, false);
        // Stored here so that bind can resolve string resources without being given a context of
        // its own.
        context = parent.getContext();
        return new TeacherViewHolder(rootView);
    }
}
