/*
 * Fills one list row per derived media item with its name, a play icon and, when the session
 * profile's download flag is "1", a visible download icon. The owner sets the public fields
 * directly: the item list supplies rows, the context is used to read the session profile, and the
 * listener receives clicks. Each bind attaches fresh click handlers to the play and download
 * icons. Each handler captures the listener, the holder, the item and the position at that moment.
 */
package app.ui.adapter;


import app.prefs2.MediaClickListener;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.multimedia.SolladorDerivedMedia;
import com.sollador.solartech.R;

import java.util.ArrayList;
import java.util.Objects;

import app.office.util.CommonUtils;
import app.prefs2.SessionUtils;

public final class AudioFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public MediaClickListener listener;
    /**
     * A null list yields zero rows, because getItemCount returns 0, so onBindViewHolder is never
     * reached with a null list.
     */
    public ArrayList<SolladorDerivedMedia> audioFiles;
    /**
     * Must be assigned by the owner before rows bind, since onBindViewHolder passes it to
     * SessionUtils.getProfileRecord and this adapter never sets it.
     */
    public Context context;

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        AudioFilesHolder viewHolder = (AudioFilesHolder) holder;
        SolladorDerivedMedia audioFile = audioFiles == null ? null : audioFiles.get(position);

        if (audioFile != null) {
            audioFile.getDerivedMediaType();
        }

        viewHolder.detailsView.setText(audioFile == null ? null : audioFile.getDerivedMediaName());
        // The play drawable is set on every bind, so a recycled row always shows it regardless of
        // the item.
        viewHolder.audioIcon.setBackgroundResource(R.drawable.ic_play);

        // Objects.equals treats a null downloadFlag as not equal to "1", so a missing flag leaves
        // the icon's visibility untouched.
        if (Objects.equals(SessionUtils.getProfileRecord(context).downloadFlag, "1")) {
            viewHolder.downloadIcon.setVisibility(View.VISIBLE);
        }

        // Without a listener no handlers are attached here.
        if (listener != null) {
            viewHolder.audioIcon.setOnClickListener(new DerivedMediaClickListener(listener, viewHolder, audioFile, position));
            viewHolder.downloadIcon.setOnClickListener(new MediaPlayClickListener(listener, viewHolder, audioFile, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent; RecyclerView attaches the view
        // itself.
        View v = CommonUtils.inflateLayout(parent, "p0", R.layout.rv_audio_file_item, parent, false);
        return new AudioFilesHolder(v);
    }

    @Override
    public int getItemCount() {
        return audioFiles == null ? 0 : audioFiles.size();
    }

    /**
     * Looks up the row's child views once per holder, so binds reuse them instead of searching the
     * view tree.
     */
    public final class AudioFilesHolder extends RecyclerView.ViewHolder {
        public final ImageView audioIcon;
        public final TextView detailsView;
        public final ImageView downloadIcon;

        public AudioFilesHolder(View itemView) {
            super(itemView);
            audioIcon = itemView.findViewById(R.id.imgAudio);
            downloadIcon = itemView.findViewById(R.id.imgDownload);
            detailsView = itemView.findViewById(R.id.tvDetails);
            LinearLayout layout = itemView.findViewById(R.id.llayout);
        }
    }
}
