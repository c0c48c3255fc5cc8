/*
 * Recycler adapter that lists assigned classes, showing the name of each class's first division
 * and, below it, the class name. When a class has no usable first division, the row shows the
 * localized not_available string instead. That string is read through the context captured in
 * onCreateViewHolder, which RecyclerView always runs before binding a row. classes is a public
 * field assigned from outside, and the list has no rows while it is null.
 */
package app.ui.adapter;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.SolladorAppGetAssignedClasses;
import com.sollador.cloud.responsemodel.StudentClassDivisionResponse;
import com.sollador.solartech.R;

import java.util.List;

import app.office.util.CommonUtils;

public final class ClassDivisionAdapter extends RecyclerView.Adapter {
    public List<SolladorAppGetAssignedClasses> classes;
    public Context context;

    /**
     * Inner holder tied to its adapter instance. It keeps the view for the division name and the
     * view for the class name.
     */
    public final class ClassViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView subjectView;

        public ClassViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(ClassDivisionAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "itemView");
            TextView textView = (TextView) view.findViewById(R.id.tvTeacherFullname);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvTeacherFullname");
            this.nameView = textView;
            View findViewById = view.findViewById(R.id.tvTeacherEmail);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.tvTeacherEmail");
            TextView textView2 = (TextView) view.findViewById(R.id.tvTeacherSubjectName);
            Intrinsics.checkNotNullExpressionValue(textView2, "itemView.tvTeacherSubjectName");
            this.subjectView = textView2;
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.clPersonalDetailSubject);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "itemView.clPersonalDetailSubject");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ClassViewHolder classViewHolder = (ClassViewHolder) viewHolder;
        String divisionName;
        Intrinsics.checkNotNullParameter(classViewHolder, "holder");
        List<SolladorAppGetAssignedClasses> list = this.classes;
        String str = null;
        SolladorAppGetAssignedClasses solladorAppGetAssignedClasses = list == null ? null : list.get(i);
        List<StudentClassDivisionResponse> divisions = solladorAppGetAssignedClasses == null ? null : solladorAppGetAssignedClasses.getDivisions();
        StudentClassDivisionResponse division;
        // The check stops at the first missing piece: a null class, a null or empty division list,
        // or a null first entry each leave divisionName null. Only index 0 is read, so divisions
        // [A, B] shows A's name.
        if (solladorAppGetAssignedClasses == null || divisions == null || divisions.isEmpty() || (division = divisions.get(0)) == null) {
            divisionName = null;
        } else {
            divisionName = division.getDivisionName();
        }
        // A null division name is replaced by the not_available text.
        if (divisionName != null) {
            classViewHolder.nameView.setText(divisionName);
        } else {
            TextView nameView = classViewHolder.nameView;
            Context context = this.context;
            nameView.setText(context == null ? null : context.getString(R.string.not_available));
        }
        TextView subjectView = classViewHolder.subjectView;
        // subjectView gets the class name, or null text when the entry itself is missing.
        if (solladorAppGetAssignedClasses != null) {
            str = solladorAppGetAssignedClasses.getClassName();
        }
        subjectView.setText(str);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = CommonUtils.inflateLayout(viewGroup, "parent", R.layout.rv_personal_details_subject_new, viewGroup, false);
        // Each row creation stores the parent's context; bind reads it for the fallback string.
        this.context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(view, "rootView");
        return new ClassViewHolder(view);
    }

    @Override
    public int getItemCount() {
        List<SolladorAppGetAssignedClasses> list = this.classes;
        if (list == null) {
            return 0;
        }
        return list.size();
    }
}
