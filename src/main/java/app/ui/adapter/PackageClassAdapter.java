/*
 * Binds a list of class entries into cards that show a class name, an optional course/category
 * line, a description and a thumbnail. The list comes in through setClassList, which also triggers
 * a full rebind; a null list gives zero cards. onCreateViewHolder stores the parent's context, and
 * onBindViewHolder later uses it to read the profile's categoryFlag, so binding relies on a holder
 * having been created first. Thumbnails load through PicassoHelper from a URL built from the media
 * id and type. Tapping a card fires a ClassNameClickListener built from the listener, the entry
 * and the position.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.office.util.CommonUtils;
import app.prefs2.PicassoHelper;
import app.prefs2.SessionUtils;

import com.sollador.cloud.responsemodel.SolladorAppGetClassName;
import com.sollador.solartech.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PackageClassAdapter extends RecyclerView.Adapter {

    public List<? extends SolladorAppGetClassName> classList;
    /**
     * Read at bind time; when null, cards get no click handler.
     */
    public ItemClickListener listener;
    /**
     * Filled from the parent view in onCreateViewHolder and overwritten on each call; bind reads
     * it for the profile lookup.
     */
    public Context context;
    public void setClassList(List<? extends SolladorAppGetClassName> classList) {
        this.classList = classList;
        // Tells RecyclerView that every row may have changed, so all visible cards rebind against
        // the new list.
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public final class PackageViewHolder extends RecyclerView.ViewHolder {
        public final TextView courseName;
        public final TextView categoryName;
        public final TextView descriptionText;
        public final CardView card;
        public final ImageView subjectImage;

        public PackageViewHolder(View itemView) {
            super(itemView);
            TextView textView = itemView.findViewById(R.id.tvCourseName);
            this.courseName = textView;
            TextView textView2 = itemView.findViewById(R.id.tvCourseCat);
            this.categoryName = textView2;
            TextView textView3 = itemView.findViewById(R.id.tvCourseDes);
            this.descriptionText = textView3;
            CardView cardView = itemView.findViewById(R.id.cvPackage);
            this.card = cardView;
            ImageView imageView = itemView.findViewById(R.id.ivSubjects);
            this.subjectImage = imageView;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = CommonUtils.inflateLayout(parent,"p0",R.layout.rv_package_item,parent,false);

        context = parent.getContext();
        return new PackageViewHolder(rootView);

    }

    @Override
    public int getItemCount(){
        return classList == null ? 0 : classList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){

        PackageViewHolder packageViewHolder = (PackageViewHolder) holder;

        SolladorAppGetClassName classDTO= classList == null ? null :classList.get(position);
        packageViewHolder.courseName.setText(classDTO == null ? null :classDTO.getClassName());
        // The course/category line appears only when both the course name and the category name
        // are present; otherwise it is hidden, which also clears any visibility left over from a
        // recycled card.
        if((classDTO==null ? null :classDTO.getCourseName())!=null && (classDTO==null ? null :classDTO.getCategoryName())!=null){
            // The profile record is fetched from SessionUtils for each flag check, using the
            // context stored when the view holder was created.
            if(Intrinsics.areEqual(SessionUtils.getProfileRecord(context).categoryFlag,"1") && Intrinsics.areEqual(SessionUtils.getProfileRecord(context).categoryFlag,"1")){
                packageViewHolder.categoryName.setVisibility(View.VISIBLE);
                // Flag "1" joins the two names with an empty string between them, so course "Math"
                // and category "Algebra" display as "MathAlgebra".
                packageViewHolder.categoryName.setText(new StringBuilder().append(classDTO == null ? null :classDTO.getCourseName()).append("").append(classDTO==null ? null :classDTO.getCategoryName()).toString());

            }
            else if (Intrinsics.areEqual(SessionUtils.getProfileRecord(context).categoryFlag, "0")){
                // This branch shows only the course name when the flag equals "0"; any other
                // flag value hides the line.
                packageViewHolder.categoryName.setVisibility(View.VISIBLE);
                packageViewHolder.categoryName.setText( classDTO == null ? null :classDTO.getCourseName());

            }else {
                packageViewHolder.categoryName.setVisibility(View.GONE);
            }
        }else {
            packageViewHolder.categoryName.setVisibility(View.GONE);

        }

        packageViewHolder.descriptionText.setText(classDTO == null ? null :classDTO.getClassDes());

        // A thumbnail is loaded only when the media id and type are both present and neither is
        // the string "0"; every other case falls through to the default image.
        if ((classDTO == null ? null :classDTO.getMediaId())!=null && (classDTO == null ? null :classDTO.getMediaType())!=null && !Intrinsics.areEqual(classDTO == null ? null :classDTO.getMediaType(),"0") && !Intrinsics.areEqual(classDTO == null ? null :classDTO.getMediaId(),"0")){
            PicassoHelper picassoHelper=PicassoHelper.getInstance();
            String type;
            // Type code "130" selects a .png extension; any other accepted type gets .jpg.
            if (Intrinsics.areEqual(classDTO == null ? null :classDTO.getMediaType(),"130")) {
                type=".png";
            }
            else
                type =".jpg";
            // For example, media id "42" with type "130" gives MEDIA_URL followed by
            // /data/content/class_image/42.png.
            StringBuilder builder = CommonUtils.newStringBuilder(BuildConfig.MEDIA_URL + "/data/content/class_image/").append(classDTO == null ? null :classDTO.getMediaId()).append(type);
            String thmubnail = builder.toString();
            picassoHelper.loadImage(thmubnail,packageViewHolder.subjectImage);

            Log.e("URLLLLLLLLLL",BuildConfig.MEDIA_URL + "/data/content/class_image/"+(classDTO==null ? null :classDTO.getMediaId())+type);

        }else {
            // Clears any image loaded earlier for another row, then sets the default background.
            packageViewHolder.subjectImage.setImageDrawable(null);
            packageViewHolder.subjectImage.setBackgroundResource(R.drawable.ic_head);
        }

        if (listener != null){

            // Built per bind so the handler holds this card's own entry and position rather than
            // those of the row the holder showed before.
            packageViewHolder.card.setOnClickListener(new ClassNameClickListener(listener,classDTO,position));
        }
    }

}
