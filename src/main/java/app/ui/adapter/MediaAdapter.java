/*
 * Shows a list of question media items, one row per entry, each with a label and an icon chosen
 * from the entry's media code. The caller sets mediaList and, optionally, listener directly on the
 * public fields, and a null list yields zero rows. Binding reads the entry at the row position and
 * maps its code to text and a drawable. When a listener is present, binding also attaches a
 * QuestionMediaClickListener to the row layout, built from the listener, the entry and the
 * position.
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

public final class MediaAdapter extends RecyclerView.Adapter {
    /**
     * Read on every bind and by getItemCount; this class makes no notify call of its own, so after
     * the list is replaced the caller must notify the adapter for rows to refresh.
     */
    public List<SolladorQuestionMedia> mediaList;
    /**
     * When null, rows get no click handler at bind time; setting it later only affects rows bound
     * afterwards.
     */
    public ItemClickListener listener;

    public final class MediaViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView icon;
        public final ConstraintLayout itemLayout;

        public MediaViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tvMediaLink);
            icon = itemView.findViewById(R.id.ivMedia);
            itemLayout = itemView.findViewById(R.id.itemLayout);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = CommonUtils.inflateLayout(parent,"parent",R.layout.rv_media_show,parent,false);

        return new MediaViewHolder(rootView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        MediaViewHolder mediaViewHolder = (MediaViewHolder)holder;
        // With a null list this yields a null entry, though getItemCount then reports zero rows,
        // so RecyclerView does not bind any.
        SolladorQuestionMedia mediaDTO = mediaList == null ? null : mediaList.get(position);
        String type=mediaDTO==null ? null :mediaDTO.getQuestionMedia();
        if (type != null) {
            // Each listed code sets both a fixed label and its drawable; an unlisted code, a null
            // code or a null entry sets the label "File" and sets no icon.
            switch (type) {
                case "108":
                    mediaViewHolder.title.setText("Audio.mp3");
                    mediaViewHolder.icon.setImageResource(R.drawable.ic_mp3);
                    break;
                case "109":
                    mediaViewHolder.title.setText("Video.mp4");
                    mediaViewHolder.icon.setImageResource(R.drawable.ic_mp4);
                    break;
                case "110":
                    mediaViewHolder.title.setText("Doc.pdf");
                    mediaViewHolder.icon.setImageResource(R.drawable.ic_pdf);
                    break;
                case "111":
                    mediaViewHolder.title.setText("Image.jpg");
                    mediaViewHolder.icon.setImageResource(R.drawable.ic_jpg);
                    break;
                case "113":
                    mediaViewHolder.title.setText("Image.png");
                    mediaViewHolder.icon.setImageResource(R.drawable.ic_png);
                    break;
                case "115":
                    mediaViewHolder.title.setText("Doc.doc");
                    mediaViewHolder.icon.setImageResource(R.drawable.ic_doc);
                    break;
                case "114":
                    mediaViewHolder.title.setText("Doc.ppt");
                    mediaViewHolder.icon.setImageResource(R.drawable.ic_ppt);
                    break;
                default:
                    mediaViewHolder.title.setText("File");
                    break;
            }
        } else
            mediaViewHolder.title.setText("File");

        // Built per bind so the handler carries this row's own entry and position rather than
        // those of the row the holder showed before.
        if (listener != null){
            mediaViewHolder.itemLayout.setOnClickListener(new QuestionMediaClickListener(listener, mediaDTO, position));
        }
    }


    @Override
    public int getItemCount(){
        return mediaList == null ? 0 : mediaList.size();
    }
}
