/*
 * Recycler adapter that lists downloaded audio files, one row per file, showing its name and a
 * duration line that starts with a localized label. items and listener are public fields set from
 * outside, and the list has no rows while items is null. Each bind attaches two click handlers to
 * the row, both carrying the file and its position to the same ItemClickListener: the image
 * forwards a result click, and the arrow goes through MenuClickListener, which also gets the
 * holder.
 */
package app.ui.adapter;


import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollador.solartech.R;

import java.util.ArrayList;

import app.model.data.DownloadedFile;
import app.office.util.CommonUtils;
import app.prefs2.ItemClickListener;

public final class AudioListAdapter extends RecyclerView.Adapter {
    public ArrayList<DownloadedFile> items;
    public ItemClickListener listener;

    /**
     * Holds the four child views of one audio row. They are looked up once when the row is
     * created, so binding never searches the layout, and each lookup throws if its id is missing
     * from the inflated layout.
     */
    public static final class AudioViewHolder extends RecyclerView.ViewHolder {
        public final ImageView arrowView;
        public final TextView durationView;
        public final ImageView imageView;
        public final TextView titleView;

        public AudioViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            TextView textView = (TextView) view.findViewById(R.id.tvAudioName);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvAudioName");
            this.titleView = textView;
            TextView textView2 = (TextView) view.findViewById(R.id.tvDuration);
            Intrinsics.checkNotNullExpressionValue(textView2, "itemView.tvDuration");
            this.durationView = textView2;
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_arrow);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.iv_arrow");
            this.arrowView = imageView;
            ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_Image);
            Intrinsics.checkNotNullExpressionValue(imageView2, "itemView.iv_Image");
            this.imageView = imageView2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AudioViewHolder audioViewHolder = (AudioViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(audioViewHolder, "viewHolder");
        ArrayList<DownloadedFile> arrayList = this.items;
        // RecyclerView only asks for positions below getItemCount, so i is a valid index whenever
        // items is non-null.
        DownloadedFile downloadedFile = arrayList == null ? null : arrayList.get(i);
        ItemClickListener itemClickListener = this.listener;
        // The whole bind, including the text, runs only once a listener has been assigned.
        if (itemClickListener != null) {
            Intrinsics.checkNotNull(itemClickListener);
            Intrinsics.checkNotNullParameter(itemClickListener, "listener");
            audioViewHolder.titleView.setText(downloadedFile == null ? null : downloadedFile.fileName);
            TextView durationView = audioViewHolder.durationView;
            // The builder holds the localized duration label followed by a space;
            // CommonUtils.setTextFromBuilder receives it together with the file's duration and the
            // target view.
            StringBuilder append = new StringBuilder().append(audioViewHolder.itemView.getContext().getString(R.string.label_duration)).append(' ');
            String str = downloadedFile == null ? null : downloadedFile.duration;
            CommonUtils.setTextFromBuilder(append, str, durationView);
            audioViewHolder.imageView.setOnClickListener(new ResultItemClickListener(itemClickListener, downloadedFile, i));
            audioViewHolder.arrowView.setOnClickListener(new MenuClickListener(audioViewHolder, itemClickListener, downloadedFile, i));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row inflates the same audio_list_item layout, whatever the view type argument is.
        View inflateLayout = CommonUtils.inflateLayout(viewGroup, "p0", R.layout.audio_list_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflateLayout, "rootView");
        return new AudioViewHolder(inflateLayout);
    }

    @Override
    public int getItemCount() {
        ArrayList<DownloadedFile> arrayList = this.items;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }
}
