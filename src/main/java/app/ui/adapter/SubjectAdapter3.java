/*
 * Lists subjects with the teacher's name, the teacher's email and the subject's mode name, one row
 * per SolladorSubjects entry. onCreateViewHolder inflates each row and stores the parent's context
 * in a field, and onBindViewHolder uses that context for the fallback text. The name is chosen in
 * this order: first plus last name when a last name exists, then the first name alone, then
 * teacherName, then the teacher_not_assigned string. A tap on a row reports that row's subject and
 * position to the listener.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.office.util.CommonUtils;
import app.prefs2.ItemClickListener;

import com.sollador.solartech.R;
import com.lanmenex.model.SolladorSubjects;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressLint("all") public final class SubjectAdapter3 extends RecyclerView.Adapter<SubjectAdapter3.TeacherViewHolder> {
public List<SolladorSubjects> subjects;
@Nullable
public Context context;
public ItemClickListener listener;

@NotNull
@Override
public SubjectAdapter3.TeacherViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
    View rootView = CommonUtils.inflateLayout(parent, "parent", R.layout.rv_personal_details_subject_new, parent, false);
    // Stored so that onBindViewHolder can load string resources. It is overwritten on each create
    // with the current parent's context.
    this.context = parent.getContext();
    Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
    return new SubjectAdapter3.TeacherViewHolder(rootView);
}

@Override
public void onBindViewHolder(@NotNull SubjectAdapter3.TeacherViewHolder holder, @SuppressLint("RecyclerView") int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    String name=null, email;
    // A null subjects list, or a null entry, leads to the fallback name and to null email and
    // subject text.
    SolladorSubjects subject = subjects!= null? subjects.get(position):null;
    if (subject != null && subject.getTeacherLastname() != null){
        name=subject.getTeacherFirstname()+" "+subject.getTeacherLastname();
    }else{
        if (subject != null && subject.getTeacherFirstname() != null){
            name=String.valueOf(subject.getTeacherFirstname());
        }else {
            if (subject != null && subject.getTeacherName()!=null) {
                name = String.valueOf(subject.getTeacherName());
            }else {
                // onCreateViewHolder stores the context before any holder exists, so it is set by
                // the time this runs. If it were null, checkNotNull would throw.
                name = context == null ? null : context.getString(R.string.teacher_not_assigned);
                Intrinsics.checkNotNull(name);
                Intrinsics.checkNotNullExpressionValue(name, "context?.getString(R.str\u2026g.teacher_not_assigned)!!");
            }
        }
    }
    // Passing a null email to setText shows an empty field.
    email= subject == null ? null : subject.getTeacherEmail();

    if (name!=null){
        // Setting the email view visible again undoes INVISIBLE from an earlier bind of this
        // recycled holder.
        holder.emailView.setVisibility(View.VISIBLE);
        holder.nameView.setText(name);

        holder.emailView.setText(email);
    }else{
        holder.nameView.setText(context==null?null: context.getString( R.string.teacher_not_assigned));
        holder.emailView.setVisibility(View.INVISIBLE);
    }

    // The row's subject label shows the subject's mode name.
    holder.subjectView.setText(subject !=null? subject.getModeName():null);
    // A tap on the row hands its subject to the listener.
    if (listener != null) {
        // The lambda captures this bind's subject and position, so it reports the row as it was
        // bound.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, subject, position));
    }
}


@Override
public int getItemCount() {
    // A null list gives zero rows.
    return subjects==null ?  0 :  subjects.size();
}

public SubjectAdapter3() {
}

/**
 * Looks up the three text views once per holder, and each check throws if the inflated layout
 * lacks one.
 */
public final class TeacherViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    public final TextView nameView;
    @NotNull
    public final TextView emailView;
    @NotNull
    public final TextView subjectView;


    public TeacherViewHolder(@NotNull View itemView) {
        super(itemView);

        Intrinsics.checkNotNullParameter(itemView, "itemView");
        View view= itemView.findViewById(R.id.tvTeacherFullname);
        Intrinsics.checkNotNullExpressionValue(view, "itemView.tvTeacherFullname");
        this.nameView = (TextView)view;
        view = itemView.findViewById(R.id.tvTeacherEmail);
        Intrinsics.checkNotNullExpressionValue(view, "itemView.tvTeacherEmail");
        this.emailView = (TextView)view;
        view = itemView.findViewById(R.id.tvTeacherSubjectName);
        Intrinsics.checkNotNullExpressionValue(view, "itemView.tvTeacherSubjectName");
        this.subjectView = (TextView)view;
        itemView.findViewById(R.id.clPersonalDetailSubject);
    }

    }

}
