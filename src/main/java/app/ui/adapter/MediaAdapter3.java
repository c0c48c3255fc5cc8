/*
 * Adapter that shows a list of question media attachments, one row each, with the attachment's
 * name and an icon chosen from its media type code. onCreateViewHolder inflates a row and caches
 * its three views in a holder. onBindViewHolder fills those views from the list entry at the given
 * position and attaches a click handler that reports that entry and its position to the shared
 * item listener. Both the list and the listener are public fields set from outside. The row count
 * follows whichever list is currently assigned.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.office.util.CommonUtils;
import app.prefs2.SessionUtils;
import com.sollador.cloud.responsemodel.assignedtask.SolladorQuestionMedia;
import com.sollador.solartech.R;

import java.util.List;

public final class MediaAdapter3 extends RecyclerView.Adapter {
    /**
     * Read on every bind and count. A null list means the adapter shows no rows.
     */
    public List<SolladorQuestionMedia> mediaList;
    public ItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns MediaViewHolder instances.
        MediaAdapter3.MediaViewHolder holder = (MediaAdapter3.MediaViewHolder) viewHolder;
        List<SolladorQuestionMedia> mediaList = this.mediaList;
        SolladorQuestionMedia item;
        // Because getItemCount returns 0 for a null list, this branch is reached only if the list
        // is cleared after the count was taken.
        if (mediaList == null) {
            item = null;
        } else {
            item = mediaList.get(i);
        }

        // The name is written whether or not a listener exists. The icon and the click handler
        // below are set only when one does.
        holder.nameView.setText(item == null ? null : item.getQuestionMediaName());
        ItemClickListener listener = this.listener;
        if (listener != null) {
            String mediaType = item == null ? null : item.getQuestionMedia();

            // The media type code selects the file icon
            if (mediaType != null) {
                // The codes are compared as exact strings. "115" and "121" share the same icon,
                // and any other code, such as "112", falls through to the generic attachment icon.
                switch (mediaType) {
                    case "108":
                        holder.nameView.setText(item == null ? null : item.getQuestionMediaName());
                        holder.iconView.setImageResource(R.drawable.ic_mp3);
                        break;
                    case "109":
                        holder.nameView.setText(item == null ? null : item.getQuestionMediaName());
                        holder.iconView.setImageResource(R.drawable.ic_mp4);
                        break;
                    case "110":
                        holder.nameView.setText(item == null ? null : item.getQuestionMediaName());
                        holder.iconView.setImageResource(R.drawable.ic_pdf);
                        break;
                    case "111":
                        holder.nameView.setText(item == null ? null : item.getQuestionMediaName());
                        holder.iconView.setImageResource(R.drawable.ic_jpg);
                        break;
                    case "113":
                        holder.nameView.setText(item == null ? null : item.getQuestionMediaName());
                        holder.iconView.setImageResource(R.drawable.ic_png);
                        break;
                    case "114":
                        holder.nameView.setText(item == null ? null : item.getQuestionMediaName());
                        holder.iconView.setImageResource(R.drawable.ic_ppt);
                        break;
                    case "115":
                    case "121":
                        holder.nameView.setText(item == null ? null : item.getQuestionMediaName());
                        holder.iconView.setImageResource(R.drawable.ic_doc);
                        break;
                    default:
                        holder.nameView.setText(item == null ? null : item.getQuestionMediaName());
                        holder.iconView.setImageResource(R.drawable.ic_attachment);
                        break;
                }
            } else {
                // An entry with no media type code gets the generic attachment icon, the same as
                // an unknown code.
                holder.nameView.setText(item == null ? null : item.getQuestionMediaName());
                holder.iconView.setImageResource(R.drawable.ic_attachment);
            }

            // The handler captures this entry and position at bind time. A rebind replaces it with
            // a fresh one for the new entry.
            holder.container.setOnClickListener(new MediaItemClickListener(listener, item, i));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        View itemView = CommonUtils.inflateLayout(p0, "p0", R.layout.rv_question_media, p0, false);
        return new MediaAdapter3.MediaViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list has been assigned, so binding never runs for an empty adapter.
        return this.mediaList == null ? 0 : this.mediaList.size();
    }

    /**
     * Looks up the title, icon and clickable container once per created row, so rebinding does not
     * search the view tree again.
     */
    public final class MediaViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView iconView;
        public final ConstraintLayout container;

        public MediaViewHolder(View itemView) {
            super(itemView);
            TextView titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            this.nameView = titleView;
            ImageView mediaView = (ImageView) itemView.findViewById(R.id.ivQuestionMedia);
            this.iconView = mediaView;
            ConstraintLayout itemLayout = (ConstraintLayout) itemView.findViewById(R.id.clItem);
            this.container = itemLayout;
        }
    }
}
