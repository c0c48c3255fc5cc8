/*
 * Lists answer media attachments. Each row shows a file name and an icon picked from the item's
 * media type code, or a generic files label for any other code. The parent's Context is captured
 * when a holder is created, so binding can look up that label string. A click anywhere on a row
 * forwards the item and its position to the ItemClickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.office.util.CommonUtils;
import app.prefs2.ItemClickListener;

import com.sollador.cloud.responsemodel.assignedtask.SolladorAnswerMedia;
import com.sollador.solartech.R;

import java.util.List;

public final class MediaAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * A null value means zero rows. The caller assigns this field directly and must notify the
     * adapter afterwards.
     */
    public List<SolladorAnswerMedia> answerMediaList;
    public ItemClickListener listener;
    /**
     * Set in onCreateViewHolder from the parent. RecyclerView creates a holder before binding it,
     * so the field is set by the time onBindViewHolder reads it.
     */
    public Context context;
    
    public MediaAnswerAdapter() {
        super();
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public RecyclerView.ViewHolder onCreateViewHolder(@org.jetbrains.annotations.NotNull()
    android.view.ViewGroup parent, int p1) {
        View rootView = CommonUtils.inflateLayout(parent, "parent", R.layout.rv_media_show, parent, false);
        context = parent.getContext();
        return new MediaAnswerViewHolder(rootView);
    }
    
    @Override()
    public void onBindViewHolder(@org.jetbrains.annotations.NotNull()
    RecyclerView.ViewHolder holder, int position) {
        MediaAnswerViewHolder mediaHolder = (MediaAnswerViewHolder) holder;
        List<SolladorAnswerMedia> list = answerMediaList;
        SolladorAnswerMedia media = list == null ? null : list.get(position);
        // A null item or a null code skips the switch and ends in the generic label.
        String mediaType = media == null ? null : media.getAnswerMedia();
        // Known media type codes get a fixed file name and icon; anything else shows the generic label
        String fileName = null;
        // Zero means no icon was chosen. It is only applied when fileName was set, and every case
        // that sets fileName also sets a real icon.
        int iconRes = 0;
        if (mediaType != null) {
            // A switch on a String compares with equals, so a code must match exactly; for
            // example, "108 " with a trailing space gets the generic label.
            switch (mediaType) {
                case "108":
                    fileName = "Audio.mp3";
                    iconRes = R.drawable.ic_mp3;
                    break;
                case "109":
                    fileName = "Video.mp4";
                    iconRes = R.drawable.ic_mp4;
                    break;
                case "110":
                    fileName = "Doc.pdf";
                    iconRes = R.drawable.ic_pdf;
                    break;
                case "111":
                    fileName = "Image.jpg";
                    iconRes = R.drawable.ic_jpg;
                    break;
                case "113":
                    fileName = "Image.png";
                    iconRes = R.drawable.ic_png;
                    break;
                default:
                    break;
            }
        }
        // Example: code "110" gives the name Doc.pdf and the PDF icon, while code "112" matches no
        // case and shows the txt_files string instead.
        if (fileName != null) {
            mediaHolder.mediaLinkText.setText(fileName);
            mediaHolder.mediaIcon.setImageResource(iconRes);
        } else {
            Context context = this.context;
            // Falls back to null text only if no Context was captured.
            mediaHolder.mediaLinkText.setText(context != null ? context.getString(R.string.txt_files) : null);
        }
        ItemClickListener listener = this.listener;
        if (listener != null) {
            // Attached to itemLayout, so a tap anywhere on the row reports the item and position
            // captured at this bind.
            mediaHolder.itemLayout.setOnClickListener(new MediaClickListener(listener, media, position));
        }
    }
    
    @Override()
    public int getItemCount() {
        List<SolladorAnswerMedia> list = answerMediaList;
        return list == null ? 0 : list.size();
    }
    
    public final class MediaAnswerViewHolder extends RecyclerView.ViewHolder {
        @org.jetbrains.annotations.NotNull()
        public final android.widget.TextView mediaLinkText;
        @org.jetbrains.annotations.NotNull()
        public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
        @org.jetbrains.annotations.NotNull()
        public final android.widget.ImageView mediaIcon;
        
        public MediaAnswerViewHolder(@org.jetbrains.annotations.NotNull()
        android.view.View itemView) {
            super(itemView);
            mediaLinkText = (TextView) itemView.findViewById(R.id.tvMediaLink);
            itemLayout = (ConstraintLayout) itemView.findViewById(R.id.itemLayout);
            mediaIcon = (ImageView) itemView.findViewById(R.id.ivMedia);
        }
    }
}
