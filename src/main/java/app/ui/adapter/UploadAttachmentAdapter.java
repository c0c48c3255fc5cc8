/*
 * Shows files picked for upload as rows with a file name, an icon chosen from the file extension,
 * and a close button. onBindViewHolder takes the text from the last dot in imagePaths, maps it to
 * a drawable through a case-sensitive switch, and gives the close button an ItemClickListener2
 * carrying the listener, the upload and its position. uploads and listener are public fields set
 * from outside, and a null uploads list gives zero rows.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import app.office.util.CommonUtils;
import app.model.data.FileUploadData;
import app.prefs2.ItemClickListener;

import com.sollador.solartech.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;

import java.util.List;

import kotlin.text.StringsKt;

public final class UploadAttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<FileUploadData> uploads;
    public ItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // uploads.get is only reached for positions below getItemCount, which is zero when the
        // list is null.
        final FileUploadData uploadData = uploads.get(position);
        // All row content, not just the click handler, is set only when a listener exists; without
        // one, a recycled row keeps its previous name and icon.
        if (listener != null) {
            final ItemClickListener listener = this.listener;

            ((UploadViewHolder) holder).title.setText(uploadData == null ? null : uploadData.fileName);
            String str = uploadData == null ? null : uploadData.imagePaths;
            // Searches backward from the last character; Kotlin's lastIndexOf returns -1 when
            // there is no dot, including for an empty string.
            Integer num = str == null ? null : StringsKt.lastIndexOf(str, ".", StringsKt.getLastIndex(str), false);
            String extension = null;
            // Only an index above 0 counts, so a path whose only dot is its first character, or
            // with no dot, gets no extension and the generic icon. For "notes/report.docx" the
            // substring keeps the dot and yields ".docx".
            if (num != null && num.intValue() > 0) {
                extension = str.substring(num.intValue());
            }
            ((UploadViewHolder) holder).thumbnail.setShapeAppearanceModel(((UploadViewHolder) holder).thumbnail.getShapeAppearanceModel().toBuilder().setAllCorners(CornerFamily.ROUNDED, 16.0f).build());
            ((UploadViewHolder) holder).thumbnail.setVisibility(View.VISIBLE);
            ((UploadViewHolder) holder).videoView.setVisibility(View.GONE);
            // Each bind has already rounded the thumbnail's corners to 16, shown it and hidden the
            // video view. Matching is exact and case-sensitive: ".PDF" has its own case, but
            // ".JPG" or ".Docx" fall to the default icon. The .wav, .mp4 and .m4a types share one
            // icon, while .mp3 has its own.
            if (extension != null) {
                switch (extension) {
                    case ".docx":
                    case ".doc":
                        ((UploadViewHolder) holder).thumbnail.setImageResource(R.drawable.ic_doc);
                        break;
                    case ".pptx":
                    case ".ppt":
                        ((UploadViewHolder) holder).thumbnail.setImageResource(R.drawable.ic_ppt);
                        break;
                    case ".jpeg":
                    case ".jpg":
                        ((UploadViewHolder) holder).thumbnail.setImageResource(R.drawable.ic_jpg);
                        break;
                    case ".wav":
                    case ".mp4":
                    case ".m4a":
                        ((UploadViewHolder) holder).thumbnail.setImageResource(R.drawable.ic_mp4);
                        break;
                    case ".png":
                        ((UploadViewHolder) holder).thumbnail.setImageResource(R.drawable.ic_png);
                        break;
                    case ".mp3":
                        ((UploadViewHolder) holder).thumbnail.setImageResource(R.drawable.ic_mp3);
                        break;
                    case ".pdf":
                    case ".PDF":
                        ((UploadViewHolder) holder).thumbnail.setImageResource(R.drawable.ic_pdf);
                        break;
                    default:
                        ((UploadViewHolder) holder).thumbnail.setImageResource(R.drawable.ic_assignment_attachment);
                        break;
                }
            } else {
                ((UploadViewHolder) holder).thumbnail.setImageResource(R.drawable.ic_assignment_attachment);
            }
            ((UploadViewHolder) holder).closeButton.setOnClickListener(new ItemClickListener2(listener, uploadData, position));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = CommonUtils.inflateLayout(parent, "parent",
                R.layout.rv_imageview_upload, parent, false);
        return new UploadViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return (this.uploads == null) ? 0 : this.uploads.size();
    }

    /**
     * Static, so it holds no reference to an adapter instance; the video view is looked up here
     * but every bind keeps it hidden.
     */
    public static final class UploadViewHolder extends RecyclerView.ViewHolder {
        public final ShapeableImageView thumbnail;
        public final VideoView videoView;
        public final ImageView closeButton;
        public final TextView title;

        public UploadViewHolder(View itemView) {
            super(itemView);
            ShapeableImageView shapeableImageView = (ShapeableImageView) itemView.findViewById(R.id.ivUploadImage);
            this.thumbnail = shapeableImageView;
            VideoView videoView = (VideoView) itemView.findViewById(R.id.ivVideoView);
            this.videoView = videoView;
            ImageView imageView = (ImageView) itemView.findViewById(R.id.ivClose);
            this.closeButton = imageView;
            TextView textView = (TextView) itemView.findViewById(R.id.tvTitle);
            this.title = textView;
        }
    }
}
