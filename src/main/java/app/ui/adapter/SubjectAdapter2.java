/*
 * Lists subject names and styles each row's bullet by the string flag bulletMode. Every bind reads
 * the flag, so a change takes effect on the next bind of each row.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.planlist.CourseSubjectModesResponse;
import com.sollador.enterprise.ui.customui.LmsTextView;
import com.sollador.solartech.R;

import app.office.util.CommonUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectAdapter2 extends RecyclerView.Adapter {
    /**
     * Only "1" and "0" change styling; the default empty string leaves the bullet and text color
     * untouched.
     */
    public String bulletMode;
    public List<CourseSubjectModesResponse> subjects;

    public SubjectAdapter2() {
        super();
        this.bulletMode = "";
    }

    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SubjectViewHolder subjectViewHolder = (SubjectViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(subjectViewHolder, "viewHolder");
        List<CourseSubjectModesResponse> list = this.subjects;
        String subjectName = null;
        CourseSubjectModesResponse courseSubjectModesResponse = null;
        if (list != null) {
            courseSubjectModesResponse = list.get(position);
        }

        TextView textView = subjectViewHolder.name;
        // A null list or null entry leaves the name as null text.
        if (courseSubjectModesResponse !=null){
            subjectName = courseSubjectModesResponse.getName();
        }
        textView.setText(subjectName);

        // "1" hides the bullet but keeps its space, as INVISIBLE still takes layout room; text
        // color is left alone in this mode.
        if (Intrinsics.areEqual(this.bulletMode,"1")) {
            subjectViewHolder.bullet.setVisibility(View.INVISIBLE);
        }else {
            // "0" sets black text and shows the bullet; any other value changes neither, so a
            // recycled row keeps the bullet and color from its previous bind.
            if (Intrinsics.areEqual(this.bulletMode, "0")) {
                subjectViewHolder.name.setTextColor(ContextCompat.getColor(subjectViewHolder.name.getContext(), R.color.black));
                subjectViewHolder.bullet.setVisibility(View.VISIBLE);
            }
        }
    }

    
    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        List<CourseSubjectModesResponse> list = this.subjects;
        return list == null ? 0 : list.size();
    }

    
    @Override
    public SubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates rv_subjects_list unattached; RecyclerView attaches it.
        View rootView = CommonUtils.inflateLayout(parent,"p0", R.layout.rv_subjects_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
        return new SubjectViewHolder(rootView);
    }

    public final class SubjectViewHolder extends RecyclerView.ViewHolder {
        public final ImageView bullet;
        public final TextView name;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(SubjectAdapter2.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // The name view is an LmsTextView in the layout, kept under its TextView type; the
            // cast fails if the layout holds another view type there.
            LmsTextView lmsTextView = (LmsTextView) itemView.findViewById(R.id.tvSubjectName);
            Intrinsics.checkNotNullExpressionValue(lmsTextView, "itemView.tvSubjectName");
            this.name = lmsTextView;
            ImageView imageView = (ImageView) itemView.findViewById(R.id.ivBullet);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.ivBullet");
            this.bullet = imageView;
        }
    }
}
