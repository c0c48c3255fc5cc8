/*
 * Lists class search results; each row shows the class name, an optional course line, a thumbnail
 * and an arrow that reports clicks. onCreateViewHolder stores the parent's Context, which
 * onBindViewHolder then uses to read the profile record that decides how the course line looks.
 * The thumbnail URL is built from the item's media type and id and handed to the shared
 * image-loader helper. setClasses swaps the list and redraws every row.
 */
package app.ui.adapter;

import com.sollador.solartech.BuildConfig;


import app.prefs2.ItemClickListener;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.office.util.CommonUtils;
import app.prefs2.PicassoHelper;
import app.prefs2.SessionUtils;
import com.sollador.cloud.responsemodel.SolladorAppGetClassName;
import com.sollador.solartech.R;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class QuickSearchAdapter extends RecyclerView.Adapter<QuickSearchAdapter.QuickSearchHolder> {

    /**
     * Null is treated as an empty list, giving zero rows.
     */
    public List<? extends SolladorAppGetClassName> classes;
    public Context context;
    public ItemClickListener listener;


    @NotNull
    @Override
    public QuickSearchHolder onCreateViewHolder(@NotNull ViewGroup p0, int p1) {

        int layoutId = R.layout.rv_quick_search;
        final View inflatedView = CommonUtils.inflateLayout(p0, "p0", layoutId, p0, false);
        // Stored here because onBindViewHolder needs a Context, and RecyclerView creates a holder
        // before binding it.
        context = p0.getContext();

        return new QuickSearchHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(@NotNull QuickSearchHolder viewHolder, int i) {


        final SolladorAppGetClassName getListItem = classes == null ? null : classes.get(i);
        viewHolder.nameView.setText(getListItem == null ? null : getListItem.getClassName());

        // The course line appears only when both the course and category names are present.
        // Otherwise it is hidden, which also resets a row that was visible before it was recycled.
        if ((getListItem == null ? null : getListItem.getCourseName()) != null && (getListItem == null ? null : getListItem.getCategoryName()) != null
        ) {
            // Both operands test the same condition, so this branch is taken whenever the category flag is
            // "1".
            if (Intrinsics.areEqual(SessionUtils.getProfileRecord(context).categoryFlag, "1") && Intrinsics.areEqual(SessionUtils.getProfileRecord(context).categoryFlag, "1")){
                viewHolder.courseView.setVisibility(View.VISIBLE);
                // Course and category are joined with no separator; for example, "Physics" and
                // "XII" give "PhysicsXII".
                viewHolder.courseView.setText((getListItem == null ? null : getListItem.getCourseName()) + "" + (getListItem == null ? null : getListItem.getCategoryName()));
            }else if (Intrinsics.areEqual(SessionUtils.getProfileRecord(context).categoryFlag, "0") && Intrinsics.areEqual(SessionUtils.getProfileRecord(context).categoryFlag, "0")) {
                viewHolder.courseView.setVisibility(View.VISIBLE);
                viewHolder.courseView.setText(getListItem == null ? null : getListItem.getCourseName());

            }else {
                // Any flag other than "1" or "0", including null, hides the line.
                viewHolder.courseView.setVisibility(View.GONE);
            }

        } else {
            viewHolder.courseView.setVisibility(View.GONE);
        }


        // The null test on getListItem short-circuits, so a null item goes to the placeholder
        // branch without calling its getters.
        if ((getListItem != null ? getListItem.getMediaId() : null) != null && getListItem.getMediaType() != null) {

            // A media type or id of "0" means no picture. Type "130" picks a .png file and any
            // other type a .jpg; for type "130" and id "57", the URL ends in
            // /data/content/class_image/57.png.
            if (!getListItem.getMediaType().equals("0") && !getListItem.getMediaId().equals("0")) {
                String medeaURL;
                if (getListItem.getMediaType().equals("130")) {
                    medeaURL = BuildConfig.MEDIA_URL + "/data/content/class_image/" + getListItem.getMediaId() + ".png";
                } else {
                    medeaURL = BuildConfig.MEDIA_URL + "/data/content/class_image/" + getListItem.getMediaId() + ".jpg";

                }


                PicassoHelper.getInstance().loadImage(medeaURL, viewHolder.imageView);
                Log.e("URLLLLLLLLLL", medeaURL);
            } else {

                // The drawable is cleared before the placeholder background is set, so a recycled
                // row does not keep the previous item's picture.
                viewHolder.imageView.setImageDrawable(null);
                viewHolder.imageView.setBackgroundResource(R.drawable.ic_head);
            }
        } else {

            viewHolder.imageView.setImageDrawable(null);
            viewHolder.imageView.setBackgroundResource(R.drawable.ic_head);
        }


        ItemClickListener listener = this.listener;
        // The arrow gets a listener only when one is set; it reports the item and the position
        // from this bind.
        if (listener != null) {
            viewHolder.arrowView.setOnClickListener(new ClassClickListener(listener, getListItem, i));
        }

    }


    public final void setClasses(@Nullable List<? extends SolladorAppGetClassName> classes) {
        this.classes = classes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.classes == null ? 0 : classes.size();
    }


    public final class QuickSearchHolder extends RecyclerView.ViewHolder {

        public QuickSearchHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.tv_package_label);
            this.courseView = (TextView) view.findViewById(R.id.tv_package_Des);
            this.imageView = (ImageView) view.findViewById(R.id.ivImage);
            this.arrowView = (ImageView) view.findViewById(R.id.ivArrowNext);
        }

        @NotNull
        public final TextView nameView;
        public final TextView courseView;

        public final ImageView imageView;

        public final ImageView arrowView;

    }
}
