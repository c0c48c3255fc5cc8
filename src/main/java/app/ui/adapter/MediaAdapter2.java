/*
 * Shows hint attachments in a RecyclerView, choosing a row layout and holder from each item's
 * hintType. getItemViewType reads hintType, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder attaches a click listener built from the shared ItemClickListener, the holder,
 * this adapter and the position. setItems replaces the list and redraws every row. setListener
 * should run before rows are bound, because each listener is created from the field's value at
 * bind time.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.office.util.CommonUtils;
import app.prefs2.SessionUtils;
import app.model.data.HintData;
import com.sollador.solartech.R;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class MediaAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Null means an empty list, so getItemCount returns 0 and getItemViewType is not asked about
    * any position.
    */
   public List<HintData> items;
   public ItemClickListener listener;

   public final void setItems(List<HintData> items) {

      this.items = items;
      notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      return items == null ? 0 : items.size();
   }

   @NotNull
   @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup p0, int p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Maps view type to layout: 0 audio, 1 document, 2 image, 3 video. Any other value, such
        // as 4, falls through to the text layout with an EmptyViewHolder.
        if(p1 !=0)
        {if (p1 !=1)
        {if (p1 !=2)
        {if (p1 ==3) {
           View view = CommonUtils.inflateLayoutNoCheck(p0,R.layout.rv_video_item,p0,false);
           // Throws if inflation returned null; the same check follows each inflation below.
           Intrinsics.checkNotNull(view);

         return new VideoHolder(view);


        } else
            {View view=CommonUtils.inflateLayoutNoCheck(p0,R.layout.rv_text_item,p0,false);Intrinsics.checkNotNull(view);return new EmptyViewHolder(view);
        }
        } else {
           View view = CommonUtils.inflateLayoutNoCheck(p0,R.layout.rv_image_item_hint,p0,false);Intrinsics.checkNotNull(view);

           return new ImageHolder(view);


        }
        } else {
           View view = CommonUtils.inflateLayoutNoCheck(p0,R.layout.rv_doc_item,p0,false);Intrinsics.checkNotNull(view);

           return new DocHolder(view);


        }
        } else {
           View view = CommonUtils.inflateLayoutNoCheck(p0,R.layout.rv_audio_item,p0,false);
           Intrinsics.checkNotNull(view);

           return new AudioHolder(view);
        }
   }

   @Override
   public int getItemViewType(int position) {
      Integer hintType = null;

      HintData item;
      if (items != null) {
         item = items.get(position);
         if (item != null) {
            hintType = item.hintType;
         }
      }

      // Throws when the item or its hintType is null, so every HintData in the list needs a
      // hintType. For example, an item with hintType 2 returns 2 and gets an ImageHolder.
      Intrinsics.checkNotNull(hintType);

      return hintType;
   }





    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
         Intrinsics.checkNotNullParameter(viewHolder,"viewHolder");
         // The type is recomputed from the item rather than read from the holder, so it must match
         // the type the holder was created for or the casts below fail.
         int viewType = this.getItemViewType(position); Object holder;
         View.OnClickListener clickListener;
        // Each of the four known types gets its own listener class bound to the holder's clickable
        // view; the text type and any unknown type get no listener.
        if(viewType != 0) {
           if(viewType != 1) {
              if(viewType != 2) {
                 if(viewType == 3) {
                    holder = viewHolder;
                    clickListener = new ListItemClickListener(this.listener, (VideoHolder)holder, this, position);
                    ((VideoHolder)viewHolder).layout.setOnClickListener(clickListener);

                 }
              } else {
                 holder = viewHolder;
                 // For images the click target is the image view itself, not a row layout.
                 clickListener = new ThumbnailClickListener(this.listener, (ImageHolder)holder, this, position);
                 ((ImageHolder)viewHolder).imageView.setOnClickListener(clickListener);

              }
           } else {
              holder = viewHolder;
              clickListener = new SubtopicHolderClickListener(this.listener, (DocHolder)holder, this, position);
              ((DocHolder)viewHolder).layout.setOnClickListener(clickListener);

           }
        } else {
           holder = viewHolder;
           clickListener = new TopicHolderClickListener(this.listener, (AudioHolder)holder, this, position);
           ((AudioHolder)viewHolder).layout.setOnClickListener(clickListener);

        }

   }

    /**
     * Rows bound before this call keep listeners built with the previous value.
     */
    public final void setListener(@NotNull ItemClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

   public final class VideoHolder extends RecyclerView.ViewHolder {
      @NotNull
      public final ConstraintLayout layout;

      public VideoHolder(View itemView) {
         super(itemView);
         Intrinsics.checkNotNullParameter(itemView, "itemView");
           // The ivVideo lookup is only null-checked, not stored, so the constructor fails if the
           // layout lacks that view.
           Intrinsics.checkNotNullExpressionValue((ImageView)itemView.findViewById(R.id.ivVideo), "itemView.ivVideo");
           ConstraintLayout cons1=(ConstraintLayout) itemView.findViewById(R.id.clVideo);
           Intrinsics.checkNotNullExpressionValue(cons1,"itemView.clVideo");
           this.layout=cons1;
      }
   }

    public final class AudioHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final ConstraintLayout layout;

        public AudioHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // As in VideoHolder, ivAudio is checked for presence but not kept.
            Intrinsics.checkNotNullExpressionValue((ImageView)itemView.findViewById(R.id.ivAudio), "itemView.ivAudio");
            ConstraintLayout cons1=(ConstraintLayout) itemView.findViewById(R.id.clAudio);
            Intrinsics.checkNotNullExpressionValue(cons1,"itemView.clAudio");
            this.layout=cons1;

        }
    }

    public final class DocHolder extends RecyclerView.ViewHolder {

        @NotNull
        public final ConstraintLayout layout;

        public DocHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            ConstraintLayout cons1=(ConstraintLayout) itemView.findViewById(R.id.clDoc);
            Intrinsics.checkNotNullExpressionValue(cons1,"itemView.clDoc");
            this.layout=cons1;

        }
    }

    public final class ImageHolder extends RecyclerView.ViewHolder {

        @NotNull
        public final ImageView imageView;

        public ImageHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            ImageView image = (ImageView) itemView.findViewById(R.id.ivImage);
            Intrinsics.checkNotNullExpressionValue(image, "itemView.ivImage");
            this.imageView = image;
        }
    }



}
