/*
 * Adapter for recorded or live class videos. Each row shows the title, creation time and a fixed
 * thumbnail. In live mode the row also shows a countdown built from the remaining seconds;
 * otherwise it shows the total duration. The time line and the watch button's click handler are
 * set only when a listener is present.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.office.util.CommonUtils;
import app.prefs2.SessionUtils;
import com.sollador.cloud.responsemodel.student.LiveClassVideoResp;
import com.sollador.solartech.R;
import com.google.android.material.button.MaterialButton;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VideoArchiveAdapter extends RecyclerView.Adapter {
    public List<LiveClassVideoResp> videoList;
    public ItemClickListener listener;
    /**
     * Chooses between the countdown and the total-duration text. It starts as FALSE, and a null
     * value is treated like FALSE.
     */
    public Boolean isLive;

    public VideoArchiveAdapter() {
        this.isLive = Boolean.FALSE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoArchiveAdapter.VideoViewHolder holder = (VideoArchiveAdapter.VideoViewHolder) viewHolder;
        List<LiveClassVideoResp> videoList = this.videoList;
        LiveClassVideoResp item;
        if (videoList == null) {
            item = null;
        } else {
            item = videoList.get(position);
        }

        holder.titleView.setText(item == null ? null : item.getContent());
        holder.durationView.setText(item == null ? null : item.getCreated());
        holder.thumbnailView.setBackgroundResource(R.drawable.ic_recorded_videos);
        int seconds;
        ItemClickListener listener = this.listener;
        if (listener != null) {
            // areEqual accepts a null isLive and then takes the total-duration branch.
            if (Intrinsics.areEqual(this.isLive, Boolean.TRUE)) {
                if ((item != null ? item.getRemainingTime() : null) != null) {
                    String remainingTime = item.getRemainingTime();
                    // The remaining time arrives as text. Non-numeric text makes parseInt throw a
                    // NumberFormatException during binding.
                    if (Integer.parseInt(remainingTime) > 0) {
                        String remaining = item.getRemainingTime();
                        seconds = Integer.parseInt(remaining);
                        // For example, 3725 seconds gives 1 hour, then 125 seconds left over for 2
                        // minutes, then 5 seconds, which prints as "01 : 02 : 05 ". Hours beyond
                        // 99 simply take more digits.
                        int hours = seconds / 3600;
                        int minutes = seconds % 3600 / 60;
                        int secs = seconds % 60;
                        String formatted = String.format("%02d : %02d : %02d ",
                                Arrays.copyOf(new Object[]{hours, minutes, secs}, 3));
                        TextView remainingView = holder.remainingView;
                        String label = holder.itemView.getContext().getString(R.string.time_remaining);
                        remainingView.setText(label + formatted);
                    } else {
                        // Zero or negative remaining time shows the label followed by " 0" instead
                        // of a countdown.
                        holder.remainingView.setText(holder.itemView.getContext().getString(R.string.time_remaining) + " 0");
                    }
                } else {
                    holder.remainingView.setText(holder.itemView.getContext().getString(R.string.time_remaining) + " 0");
                }
            } else {
                TextView remainingView = holder.remainingView;
                // Not live: the total-duration label, a space, and the entry's duration text,
                // which setTextFromBuilder completes.
                StringBuilder builder = new StringBuilder().append(holder.itemView.getContext().getString(R.string.time_total)).append(' ');
                String totalDuration = item != null ? item.getTotalDuration() : null;
                CommonUtils.setTextFromBuilder(builder, totalDuration, remainingView);
            }

            // Only the watch button is clickable. Its handler carries the entry and position from
            // this bind.
            holder.watchButton.setOnClickListener(new LiveClassClickListener(listener, item, position));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
        View itemView = CommonUtils.inflateLayout(p0, "p0", R.layout.rv_archive_video_item, p0, false);
        return new VideoArchiveAdapter.VideoViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return this.videoList == null ? 0 : (this.videoList.size());
    }

    /**
     * Caches the five row views, including the watch button, which is looked up as a
     * MaterialButton.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView durationView;
        public final TextView remainingView;
        public final Button watchButton;
        public final ImageView thumbnailView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            TextView name = (TextView) itemView.findViewById(R.id.tvVideoName);
            this.titleView = name;
            TextView duration = (TextView) itemView.findViewById(R.id.tvTimeDuration);
            this.durationView = duration;
            TextView remaining = (TextView) itemView.findViewById(R.id.tvTimeRemaining);
            this.remainingView = remaining;
            MaterialButton watch = (MaterialButton) itemView.findViewById(R.id.tvWatch);
            this.watchButton = watch;
            ImageView archive = (ImageView) itemView.findViewById(R.id.iv_video_archive);
            this.thumbnailView = archive;
        }
    }
}
