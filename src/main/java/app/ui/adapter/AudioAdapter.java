/*
 * Binds a list of derived media entries to rows. Each row shows the entry's name, a fixed view
 * icon and, when the session profile allows it, a download icon. The caller fills the public
 * context, media and listener fields before the list is shown. The item count follows media, so a
 * null list shows no rows. Each bind gives the row's entry and position to two click handlers, one
 * for the view icon and one for the download icon, and both report to the same listener.
 */
package app.ui.adapter;


import app.prefs2.MediaClickListener;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.multimedia.SolladorDerivedMedia;
import com.sollador.solartech.R;

import app.office.util.CommonUtils;
import app.prefs2.SessionUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public Context context;
    public ArrayList<SolladorDerivedMedia> media;
    public MediaClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AudioViewHolder viewHolder = (AudioViewHolder)holder;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
       // A null media list yields a null entry here, and the row's text is then set to null
       // instead of throwing.
       SolladorDerivedMedia derivedMedia = (SolladorDerivedMedia)(this.media == null?null:this.media.get(position));
       viewHolder.detailsView.setText(derivedMedia == null?null:derivedMedia.getDerivedMediaName());
        viewHolder.audioIcon.setBackgroundResource(R.drawable.ic_view);

        // areEqual accepts a null flag, which leaves the icon in its layout state; only the exact
        // string "1" makes it visible.
        if (Intrinsics.areEqual(SessionUtils.getProfileRecord(this.context).downloadFlag, "1")) {
            viewHolder.downloadIcon.setVisibility(View.VISIBLE);
        }
        // Without a listener the icons get no click handlers, so taps on them do nothing.
        if(this.listener != null){

            MediaClickListener listener = this.listener;
            Intrinsics.checkNotNull(listener);
            Intrinsics.checkNotNullParameter(listener, "listener");
            // The entry and position are captured now, so a handler reports the item that was
            // bound, not whatever later fills this position.
            viewHolder.audioIcon.setOnClickListener(new DerivedMediaClickListener2(listener, viewHolder, derivedMedia, position));
            viewHolder.downloadIcon.setOnClickListener(new DerivedMediaArrowClickListener(listener, viewHolder, derivedMedia, position));

        }
    }

    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = CommonUtils.inflateLayout(parent,"p0", R.layout.rv_audio_file_item,parent,false);
        Intrinsics.checkNotNullExpressionValue(view, "rootView");
        return new AudioViewHolder( view);
    }

    public int getItemCount() {
        return media== null ? 0 : media.size();

    }


     public final class AudioViewHolder extends RecyclerView.ViewHolder {

         public final ImageView audioIcon ;
         public final ImageView downloadIcon  ;
         public final TextView detailsView  ;

         public AudioViewHolder(@NotNull View itemView ) {
            super(itemView);
             Intrinsics.checkNotNullParameter(itemView, "itemView");

             ImageView imageView = (ImageView) itemView.findViewById(R.id.imgAudio);
             Intrinsics.checkNotNullExpressionValue(imageView, "itemView.imgAudio");
             audioIcon = imageView;
             imageView = (ImageView)itemView.findViewById(R.id.imgDownload);
             Intrinsics.checkNotNullExpressionValue(imageView, "itemView.imgDownload");
         downloadIcon =imageView;
             TextView textView = (TextView) itemView.findViewById(R.id.tvDetails);
             Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvDetails");
             detailsView = textView ;
             // The layout is looked up and null-checked only; no field keeps it, so the check just
             // requires the id to exist in the row layout.
             LinearLayout layoutView = (LinearLayout) itemView.findViewById(R.id.llayout);
             Intrinsics.checkNotNullExpressionValue(layoutView, "itemView.llayout");
        }

    }
}
