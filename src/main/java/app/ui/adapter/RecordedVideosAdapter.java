/*
 * Binds recorded-video entries into RecyclerView rows, each showing the video name, a fixed icon
 * and a time label. The arrow view forwards clicks along with the row's video and position. The
 * time label shows the remaining time when it is positive and the profile's showRemainingTime flag
 * is "1"; otherwise it shows the total duration. Both values are read as whole seconds and
 * formatted by formatTime.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs2.SessionUtils;
import com.sollador.cloud.responsemodel.briradex.RecordedVideoContents;
import com.sollador.enterprise.ui.customui.LmsCircularImageView;
import com.sollador.solartech.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RecordedVideosAdapter extends RecyclerView.Adapter<RecordedVideosAdapter.RecordedVideoViewHolder> {
    /**
     * Used as given and must be non-null, since getItemCount calls size on it directly.
     */
    public final List<RecordedVideoContents> videos;
    public final ItemClickListener listener;
    public final String sourceTitle;
    public final Integer courseId;
    /**
     * Set in onCreateViewHolder; binding uses it only for the SessionUtils profile lookup, and
     * label strings come from each row's own context.
     */
    public Context context;

    public final class RecordedVideoViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnailView;
        public final TextView nameText, timeRemainingText;
        public final ImageView arrowView;

        public RecordedVideoViewHolder(View view) {
            super(view);

            thumbnailView = (ImageView) view.findViewById(R.id.iv_classInCharge1);
            nameText = (TextView) view.findViewById(R.id.tvVideoName);
            timeRemainingText = (TextView) view.findViewById(R.id.tvTimeRemaining);
            arrowView = (LmsCircularImageView) view.findViewById(R.id.ivArrow1);
        }
    }

    public RecordedVideosAdapter(List<RecordedVideoContents> videoFiles, ItemClickListener listner, String sourceTitle, Integer courseId) {
        videos = videoFiles;
        this.listener = listner;
        this.sourceTitle = sourceTitle;
        this.courseId = courseId;
    }

    @Override
    public RecordedVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        context = parent.getContext();
        View v = inflater.inflate(R.layout.rv_recordrd_classes_videos, parent, false);
        return new RecordedVideoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecordedVideoViewHolder viewHolder, int position) {
        RecordedVideoContents recordedVideoContents = videos.get(position);
        // Every view update sits inside this check, so with a null listener a row is left as
        // inflated or as last bound.
        if (listener != null) {
            // The remaining-time branch needs a non-null value that parses to more than zero
            // seconds; zero or null falls through to the total-duration label.
            if(recordedVideoContents != null && recordedVideoContents.getRemainingTime() != null && Integer.parseInt(recordedVideoContents.getRemainingTime()) > 0){
                String currentPosition = recordedVideoContents.getRemainingTime();
                Intrinsics.checkNotNull(currentPosition);
                String formattedTime = formatTime(Integer.parseInt(currentPosition));
                if(Intrinsics.areEqual(SessionUtils.getProfileRecord(context).showRemainingTime, "1")) {
                    viewHolder.timeRemainingText.setText(Intrinsics.stringPlus(viewHolder.itemView.getContext().getString(R.string.time_remaining), formattedTime));
                }else{
                    // With the flag not set to "1", the total duration is shown even when time
                    // remains; if the total is null here, the label is not set.
                    if (recordedVideoContents.getTotalDuration() != null){
                        String totalLabel = viewHolder.itemView.getContext().getString(R.string.time_total);
                        viewHolder.timeRemainingText.setText(Intrinsics.stringPlus(totalLabel, formatTime((Integer.parseInt(recordedVideoContents.getTotalDuration())))));
                    }
                }
            }else{
                if (recordedVideoContents != null && recordedVideoContents.getTotalDuration() != null){
                    viewHolder.timeRemainingText.setText(Intrinsics.stringPlus(viewHolder.itemView.getContext().getString(R.string.time_total), formatTime((Integer.parseInt(recordedVideoContents.getTotalDuration())))));
                }else{
                    // With no total duration the label ends in a plain "0" rather than the
                    // formatted "00 : 00 : 00 ".
                    viewHolder.timeRemainingText.setText(Intrinsics.stringPlus(viewHolder.itemView.getContext().getString(R.string.time_total), "0"));
                }
            }
            viewHolder.nameText.setText(recordedVideoContents != null ? recordedVideoContents.getName() : null);
            viewHolder.thumbnailView.setBackgroundResource(R.drawable.ic_recorded_videos);
            // The arrow's click listener is built from this row's video, this adapter, the item
            // listener and the bound position.
            viewHolder.arrowView.setOnClickListener(new app.ui.adapter.RecordedVideoClickListener(recordedVideoContents, this, listener, position));

        }
    }

    /**
     * Forwards a click to the item listener with the clicked view, the video and the position
     * captured when the listener was built.
     */
    public class RecordedVideoClickListener implements View.OnClickListener {

        private final RecordedVideoContents recordedVideoContents;
        private final RecordedVideosAdapter adapter;
        private final ItemClickListener listner;
        private final int position;

        public RecordedVideoClickListener(RecordedVideoContents recordedVideoContents, RecordedVideosAdapter adapter, ItemClickListener listener, int position) {
            this.recordedVideoContents = recordedVideoContents;
            this.adapter = adapter;
            this.listner = listener;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            ItemClickListener listener = listner;
            RecordedVideoContents recordedVideoContents1 = recordedVideoContents;
            int position1 = position;

            listener.onItemClick(view, recordedVideoContents1, position1);
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Splits whole seconds into hours, minutes and seconds, each padded to at least two digits
     * with a trailing space. For example, 3725 becomes "01 : 02 : 05 ", and 360000 becomes "100 :
     * 00 : 00 ".
     */
    public final String formatTime(int durationSeconds) {
        int hours = (int) (durationSeconds / 3600);
        int minutes = (int) ((durationSeconds % 3600) / 60);
        int seconds = (int) (durationSeconds % 60);

        return String.format("%02d : %02d : %02d ", hours, minutes, seconds);
    }
}
