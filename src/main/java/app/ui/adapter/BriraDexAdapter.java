/*
 * Shows a list of video-content rows, each with a title, a summed video count and a fixed icon,
 * and hands arrow clicks to an ItemClickListener through VideoClickListener2. setVideos swaps in a
 * new list and redraws every row, while getItemCount treats a null list as empty. The Context
 * captured when a holder is created is later used while binding to fetch the count label.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.student.SolladorContentVideoResponse;
import com.sollador.enterprise.ui.customui.LmsCircularImageView;
import com.sollador.solartech.R;

import java.util.List;

import app.office.util.CommonUtils;
import app.prefs2.ItemClickListener;

public final class BriraDexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list; null counts as empty in getItemCount, so no row is bound while it is null.
     */
    public List<SolladorContentVideoResponse> videos;
    public ItemClickListener listener;
    /**
     * Set from the parent in onCreateViewHolder; RecyclerView creates a holder before it binds
     * one, so this is set by the time any row is bound.
     */
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
        View view = CommonUtils.inflateLayout(p0, "p0", R.layout.rv_recorded_class_item, p0, false);
        this.context = p0.getContext();
        return new BriraDexAdapter.BriraDexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BriraDexAdapter.BriraDexViewHolder holder = (BriraDexAdapter.BriraDexViewHolder)viewHolder;
        List<SolladorContentVideoResponse> list = this.videos;
        SolladorContentVideoResponse video = list != null ? list.get(position) : null;

        holder.nameView.setText(video != null ? video.getContent() : null);
        String countValue = video != null ? video.getTopicVideoCount() : null;
        Integer topicCount = null;
        Integer subtopicCount = null;
        Integer unitCount = null;
        Integer entityCount = null;
        // Each count arrives as a string; Integer.parseInt needs a plain decimal number, and
        // anything else throws NumberFormatException out of the bind.
        if (countValue != null) {
            topicCount = Integer.parseInt(countValue);
        }

        countValue = video != null ? video.getSubtopicVideoCount() : null;
        if (countValue != null) {
            subtopicCount = Integer.parseInt(countValue);
        }

        countValue = video != null ? video.getUnitVideoCount() : null;
        if (countValue != null) {
            unitCount = Integer.parseInt(countValue);
        }

        countValue = video != null ? video.getEntityVideoCount() : null;
        if (countValue != null) {
            entityCount = Integer.parseInt(countValue);
        }

        StringBuilder builder = new StringBuilder();
        Context context = this.context;
        String label;
        if (context != null) {
            label = context.getString(R.string.video_count);
        } else {
            label = null;
        }

        // Label followed by the total of all four counts, only when every count is present
        String countText;
        if (topicCount != null && subtopicCount != null && unitCount != null && entityCount != null) {
            // For counts "2", "3", "1" and "4" the text is the video_count string, a space, then
            // 10.
            countText = builder.append(label).append(' ').append(topicCount + subtopicCount + unitCount + entityCount).toString();
        } else {
            // An empty string, rather than skipping setText, clears any text left by an earlier
            // bind of a recycled holder.
            countText = "";
        }

        holder.emptyView.setText(countText);
        holder.classIcon.setBackgroundResource(R.drawable.iv_division_image);
        if (this.listener != null) {
            ItemClickListener listener = this.listener;
            // VideoClickListener2 receives the listener, item and position as they are at this
            // bind; with a null listener, setOnClickListener is not called for arrowView.
            holder.arrowView.setOnClickListener(new VideoClickListener2(listener, video, position));
        }

        }

        @Override
        public int getItemCount() {
            List<SolladorContentVideoResponse> list = this.videos;
            return list == null ? 0 : list.size();
       }

        /**
         * Stores the caller's list as given and redraws every row with notifyDataSetChanged.
         */
        public final void setVideos(List<SolladorContentVideoResponse> subtopics) {
       this.videos = subtopics;
       notifyDataSetChanged();
       }

		public final class BriraDexViewHolder extends RecyclerView.ViewHolder {
            public final TextView nameView;
            public final TextView emptyView;
            public final ImageView classIcon;
            public final ImageView arrowView;

            public BriraDexViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.tvUserName);
            this.nameView = (TextView)view;
            view = itemView.findViewById(R.id.tvNoClasses);
            this.emptyView = (TextView)view;
            view = itemView.findViewById(R.id.iv_classInCharge1);
            this.classIcon = (ImageView)view;
            view = itemView.findViewById(R.id.ivArrow1);
            // The cast requires ivArrow1 to be an LmsCircularImageView in the layout, or the
            // holder constructor throws ClassCastException.
            this.arrowView = (LmsCircularImageView)view;
        }
    }
}
