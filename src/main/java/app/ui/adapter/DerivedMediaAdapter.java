/*
 * Shows a list of derived media items, one row each, with the item's name in a text view and a
 * fixed view icon. The caller assigns derivedMediaList and listener directly. getItemCount and
 * onBindViewHolder both read that list, and each bind attaches a fresh click handler to the icon
 * that carries the listener, holder, item and position.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.office.util.CommonUtils;
import app.prefs2.MediaClickListener;

import com.sollador.cloud.responsemodel.multimedia.SolladorDerivedMedia;
import com.sollador.solartech.R;

import java.util.ArrayList;

public final class DerivedMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * Null until the caller assigns it, and a null list counts as zero rows. Reassigning this
     * public field sends no change notification, so the caller must notify the adapter.
     */
    public ArrayList<SolladorDerivedMedia> derivedMediaList;
    /**
     * Read at every bind. While it is null, no click handler is attached to the icon.
     */
    public MediaClickListener listener;
    
    public DerivedMediaAdapter() {
        super();
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public RecyclerView.ViewHolder onCreateViewHolder(@org.jetbrains.annotations.NotNull()
    android.view.ViewGroup p0, int p1) {
        View rootView = CommonUtils.inflateLayout(p0, "p0", R.layout.rv_audio_file_item, p0, false);
        return new DerivedMediaViewHolder(rootView);
    }
    
    @Override()
    public void onBindViewHolder(@org.jetbrains.annotations.NotNull()
    RecyclerView.ViewHolder viewHolder, int position) {
        DerivedMediaViewHolder holder = (DerivedMediaViewHolder) viewHolder;
        ArrayList<SolladorDerivedMedia> list = derivedMediaList;
        // getItemCount reports zero for a null list, so binding only reaches the null branch if
        // the list is set to null after the count was taken.
        SolladorDerivedMedia media = list == null ? null : list.get(position);
        holder.detailsText.setText(media != null ? media.getDerivedMediaName() : null);
        holder.audioIcon.setBackgroundResource(R.drawable.ic_view);
        MediaClickListener listener = this.listener;
        if (listener != null) {
            // A new handler is made on each bind so that the captured item and position match the
            // row this recycled holder currently shows.
            holder.audioIcon.setOnClickListener(new MediaClickListener2(listener, holder, media, position));
        }
    }
    
    @Override()
    public int getItemCount() {
        ArrayList<SolladorDerivedMedia> list = derivedMediaList;
        return list == null ? 0 : list.size();
    }
    
    public final class DerivedMediaViewHolder extends RecyclerView.ViewHolder {
        @org.jetbrains.annotations.NotNull()
        public final android.widget.ImageView audioIcon;
        @org.jetbrains.annotations.NotNull()
        public final android.widget.TextView detailsText;
        
        public DerivedMediaViewHolder(@org.jetbrains.annotations.NotNull()
        android.view.View itemView) {
            super(itemView);
            // Both views must exist in rv_audio_file_item, since the fields are declared non-null.
            audioIcon = (ImageView) itemView.findViewById(R.id.imgAudio);
            detailsText = (TextView) itemView.findViewById(R.id.tvDetails);
        }
    }
}
