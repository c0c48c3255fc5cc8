/*
 * Lists subtopic entities as rows showing their content text and a fixed subject icon, clickable
 * through an EntityClickListener. The list arrives through setSubtopics, which also redraws every
 * row. A click handler is attached only when both a listener and the row's entity are present.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs2.SessionUtils;
import app.office.util.CommonUtils;

import com.sollador.cloud.responsemodel.entity.SolladorEntityResponce;
import com.sollador.solartech.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SubtopicAdapter3 extends RecyclerView.Adapter<SubtopicAdapter3.SubtopicViewHolder> {

    public static final class SubtopicViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ConstraintLayout container;
        /**
         * Only its background is set, never its image source.
         */
        public final ImageView imageView;

        public SubtopicViewHolder(View itemView) {
            super(itemView);
            TextView titleView;
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            titleView = (TextView) itemView.findViewById(R.id.tvTopic);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.tvTopic");
            this.titleView = titleView;
            // Row container that takes the click handler.
            ConstraintLayout container = (ConstraintLayout) itemView.findViewById(R.id.cly);
            Intrinsics.checkNotNullExpressionValue(container, "itemView.cly");
            this.container = container;
            ImageView imageView = (ImageView) itemView.findViewById(R.id.ivImage);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.ivImage");
            this.imageView = imageView;
        }
    }

    /**
     * Public, so it can also be assigned directly, but that skips the redraw that setSubtopics
     * triggers.
     */
    public List<SolladorEntityResponce> subtopics;

    public ItemClickListener listener;

    @Override
    public SubtopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = CommonUtils.inflateLayout(parent, "parent", R.layout.rv_subtopic_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
        return new SubtopicViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(SubtopicViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SolladorEntityResponce responce = null;
        if (subtopics != null) {
            responce = subtopics.get(position);
        }
        // A null entity clears the title by setting null text.
        holder.titleView.setText(responce != null ? responce.getContent() : null);
        // Every row gets the same iv_subjects drawable as its background, whatever the entity.
        holder.imageView.setBackgroundResource(R.drawable.iv_subjects);

        // Both checks guard the EntityClickListener; a null entry leaves the container without a
        // new click handler.
        if (listener != null && responce != null) {
            Intrinsics.checkNotNull(listener);
            Intrinsics.checkNotNullParameter(responce, "get");
            Intrinsics.checkNotNullParameter(listener, "listner");
            holder.container.setOnClickListener(new EntityClickListener(listener, responce, position));
        }
    }

    public final void setSubtopics(List<SolladorEntityResponce> subtopics) {
        this.subtopics = subtopics;
        // notifyDataSetChanged rebinds all rows, since the new list may differ in any row or in
        // size. Passing null empties the list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns zero while no list is set.
        return subtopics == null ? 0 : subtopics.size();
    }
}
