/*
 * Lists corrected media as clickable rows, each labelled with a generic file name chosen from the
 * item's media code string. Codes outside the known set, and a null code, both show "File". The
 * label is rewritten on every bind, so recycled rows never keep a previous item's name. A click
 * anywhere on the row layout sends the item and its position to the ItemClickListener.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.assignedtask.SolladorCorrectedMedia;
import com.sollador.solartech.R;

import java.util.List;

import app.office.util.CommonUtils;
import app.prefs2.SessionUtils;

public final class MediaAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ItemClickListener listener;
    /**
     * A null list means zero rows.
     */
    public List<SolladorCorrectedMedia> media;

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        MediaHolder viewHolder = (MediaHolder) holder;
        SolladorCorrectedMedia correctedMedia = media == null ? null : media.get(position);
        String correctedMediaType = correctedMedia == null ? null : correctedMedia.getCorrectedMedia();

        // Shows a file name matching the media type code
        if (correctedMediaType != null) {
            // The switch compares the code as a String, so a code must match exactly; for example
            // "109 " with a trailing space goes to default. "111" and "113" fall through to the
            // same image name.
            switch (correctedMediaType) {
                case "109":
                    viewHolder.linkView.setText("Video.mp4");
                    break;
                case "108":
                    viewHolder.linkView.setText( "Audio.mp3");
                    break;
                case "111":
                case "113":
                    viewHolder.linkView.setText("Image.png");
                    break;
                case "110":
                    viewHolder.linkView.setText("Doc.pdf");
                    break;
                default:
                    viewHolder.linkView.setText("File");
                    break;
            }
        } else {
            // A null code is handled before the switch, because switching on a null String throws
            // a NullPointerException.
            viewHolder.linkView.setText("File");
        }

        if (listener != null) {
            // The handler is set on the whole row layout, not on the link text, so the full row
            // area responds.
            viewHolder.layout.setOnClickListener(new CorrectedMediaClickListener(listener, correctedMedia, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = CommonUtils.inflateLayout(parent, "parent", R.layout.rv_media_show, parent, false);
        return new MediaHolder(v);
    }

    @Override
    public int getItemCount() {
        return media == null ? 0 : media.size();
    }

    public final class MediaHolder extends RecyclerView.ViewHolder {
        public final TextView linkView;
        public final ConstraintLayout layout;

        /**
         * The link text and the row container are looked up once and reused on every rebind.
         */
        public MediaHolder(View itemView) {
            super(itemView);
            linkView = itemView.findViewById(R.id.tvMediaLink);
            layout = itemView.findViewById(R.id.itemLayout);
        }
    }
}
