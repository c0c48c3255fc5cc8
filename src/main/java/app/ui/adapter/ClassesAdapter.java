/*
 * Lists assigned classes, showing each class name and a subject icon. An access-type label such as
 * "Online Program" appears only when the class has a non-empty access type and the profile's
 * classAccessTypeFlag is "1". The context is captured from the parent in onCreateViewHolder.
 * Because a holder is created before it is bound, the profile lookup in onBindViewHolder has a
 * context. Clicks on a row's arrow are forwarded to the ItemClickListener together with the class
 * and its position.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.SolladorAppGetAssignedClasses;
import com.sollador.solartech.R;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.office.util.CommonUtils;
import app.prefs2.SessionUtils;

public final class ClassesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Overwritten with the parent's context each time a holder is created.
     */
    public Context context;
    public List<SolladorAppGetAssignedClasses> classes;
    public ItemClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ClassesAdapter.ClassesHolder viewHolder = (ClassesAdapter.ClassesHolder) holder;
        SolladorAppGetAssignedClasses aClass = classes == null ? null : classes.get(position);
        viewHolder.nameView.setText(aClass == null ? null : aClass.getClassName());
        String accessType = aClass == null ? null : aClass.getClassAccessType();
        // With an empty or null access type the label is hidden, so a recycled row does not
        // keep showing an earlier class's label.
        if (accessType != null && !accessType.isEmpty()) {
            // Both conditions must hold for the label to show. A non-empty access type with the
            // flag off still hides the label.
            if (Objects.equals(SessionUtils.getProfileRecord(context).classAccessTypeFlag, "1")) {
                viewHolder.accessView.setVisibility(View.VISIBLE);
                // aClass is non-null here because accessType was non-null. For example, the access
                // type "online" is shown as "Online Program".
                viewHolder.accessView.setText(capitalize(aClass == null ? null : aClass.getClassAccessType()) + " Program");
            } else {
                viewHolder.accessView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.accessView.setVisibility(View.GONE);
        }
        viewHolder.iconView.setBackgroundResource(R.drawable.iv_subjects);
        if (listener != null) {
            // Only the arrow image is clickable; the name and label views get no handler.
            viewHolder.arrowView.setOnClickListener(new ClassItemClickListener(listener, aClass, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = CommonUtils.inflateLayout(parent, "p0", R.layout.rv_quick_search, parent, false);
        // Set here so that any later bind sees a context, even if the owner never assigned one.
        context = parent.getContext();
        return new ClassesAdapter.ClassesHolder(v);
    }

    @Override
    public int getItemCount() {
        return classes == null ? 0 : classes.size();
    }

    // Title-cases the first character when it is lower case; null stays null.
    private static String capitalize(String text) {
        if (text == null) {
            return null;
        }
        // An empty string fails this test and is returned unchanged.
        if (text.length() > 0) {
            char first = text.charAt(0);
            if (Character.isLowerCase(first)) {
                StringBuilder builder = new StringBuilder();
                char titleCase = Character.toTitleCase(first);
                // Title case and upper case differ only for some characters, such as the Latin dz
                // digraphs, where the title-case form is kept. For "online", 'o' gives 'O' both
                // ways, so the else branch upper-cases the first letter with Locale.ROOT, and
                // "nline" is then appended to give "Online".
                if (titleCase != Character.toUpperCase(first)) {
                    builder.append(titleCase);
                } else {
                    builder.append(text.substring(0, 1).toUpperCase(Locale.ROOT));
                }
                return builder.append(text.substring(1)).toString();
            }
        }
        return text;
    }

    public final class ClassesHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView accessView;
        public final ImageView iconView;
        public final ImageView arrowView;

        /**
         * Caches the label, description and two image views of the rv_quick_search row layout.
         */
        public ClassesHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_package_label);
            accessView = itemView.findViewById(R.id.tv_package_Des);
            iconView = itemView.findViewById(R.id.ivImage);
            arrowView = itemView.findViewById(R.id.ivArrowNext);
        }
    }
}
