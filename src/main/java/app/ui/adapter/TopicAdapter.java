/*
 * Binds SolladorTopicResponse items to rows with a title, a completion status text, an image and a
 * clickable container. updateData swaps the list and the unlock flag together and redraws all
 * rows. Bind picks the row image and, when a listener is set, computes a per-row flag that chooses
 * the title colour. That flag is handed to TopicClickListener with the topic and position. When
 * unlocking applies, the flag depends on the completed values of the current and previous topics,
 * so each of those strings must parse as an integer.
 */
package app.ui.adapter;

import com.sollador.solartech.BuildConfig;


import app.prefs2.ItemClickListener;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs2.PicassoHelper;
import app.prefs2.SessionUtils;

import com.sollador.cloud.responsemodel.SolladorTopicResponse;
import com.sollador.cloud.responsemodel.multimedia.SolladorDerivedMedia;
import com.sollador.solartech.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicHolder> {

    public List<? extends SolladorTopicResponse> topics;
    public ItemClickListener listener;
    /**
     * This can become null through updateData; areEqual(null, true) is false, so null behaves like
     * false.
     */
    public Boolean unlocked = false;

    @Override
    public void onBindViewHolder(@NonNull TopicAdapter.TopicHolder holder, int pos) {
        SolladorTopicResponse topic = topics == null ? null : (SolladorTopicResponse) topics.get(pos);

        holder.title.setText(topic == null || topic.getSource() == null ? null : topic.getSource().getContent());
        holder.statusText.setText(topic == null || topic.getSource() == null ? null : topic.getSource().getStatus());

        if (Intrinsics.areEqual("40497", "5007")){

            holder.image.setBackgroundResource(R.drawable.iv_subjects);
            String date1 = topic != null && topic.getSource() != null ? topic.getSource().getTopicCreated() : null;
            if(date1!=null){
                // Topics created less than two days ago get the "new" icon
                Date date = new Date(Long.parseLong(date1)*1000);
                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                calendar.setTime(date);
                long timeDiff = (System.currentTimeMillis()- calendar.getTimeInMillis());
                int diffDays = (int) TimeUnit.MILLISECONDS.toDays(timeDiff);
                if(diffDays<2){
                    holder.image.setBackgroundResource(R.drawable.iv_new_subjects);
                }else {
                    holder.image.setBackgroundResource(R.drawable.iv_subjects);
                }
            }
        }else {
            List<SolladorDerivedMedia> images = topic == null || topic.getSource() == null ? null : topic.getSource().getDerivedImg();
            Boolean noImages = images == null ? null : images.isEmpty();
            // This throws when the topic, its source or its derived image list is null, so every
            // bound topic needs a list, even an empty one.
            Intrinsics.checkNotNull(noImages);
            if(noImages){
                holder.image.setBackgroundResource(R.drawable.iv_subjects);
            }else {
                // Only the first derived image is used; a null entry or a null media id falls back
                // to the placeholder drawable.
                String imgId = topic==null? null: topic.getSource().getDerivedImg().get(0)==null? null:topic.getSource().getDerivedImg().get(0).getDerivedMediaId();
                if (imgId!=null){
                    String extension = ".jpg";
                    // Type "82" selects a .png suffix; every other type keeps .jpg.
                    if (Intrinsics.areEqual(topic.getSource().getDerivedImg().get(0).getDerivedMediaType(),"82"))
                        extension = ".png";

                    // The URL is MEDIA_URL plus /data/content/en_image/ plus the media id and
                    // suffix. For example, id "abc" of type "82" gives
                    // MEDIA_URL/data/content/en_image/abc.png.
                    PicassoHelper.getInstance().loadImage(new StringBuilder(BuildConfig.MEDIA_URL + "/data/content/en_image/").
                            append(topic.source.getDerivedImg().get(0)==null?null:topic.source.getDerivedImg().get(0).getDerivedMediaId()).
                            append(extension).
                            toString(), holder.image);
                }else {
                    holder.image.setBackgroundResource(R.drawable.iv_subjects);
                }
            }
        }

        if (this.listener != null) {
            ItemClickListener clickListener = this.listener;
            Intrinsics.checkNotNull(clickListener);
            // The flag is kept in a mutable holder object so that the same object can be passed to
            // TopicClickListener.
            Ref.BooleanRef locked = new Ref.BooleanRef();
            locked.element = true;
            // When unlocked is false or null, the flag stays true for every row. When unlocked is
            // true, the flag is reset to false and becomes true again only if canOpen holds.
            if (Intrinsics.areEqual(this.unlocked, true)) {
                locked.element = false;
                // A topic opens when it or the topic before it has been started
                boolean canOpen = false;
                if (pos > 0) {
                    List list = topics;
                    Intrinsics.checkNotNull(list);
                    // checkNotNull throws on a null previous value. parseInt throws
                    // NumberFormatException on text that is not a number, for both the previous
                    // and the current topic.
                    String topic1 = ((SolladorTopicResponse) list.get(pos - 1)).getCompleted();
                    Intrinsics.checkNotNull(topic1);
                    int prevTopicScore = Integer.parseInt(topic1);
                    list = topics;
                    Intrinsics.checkNotNull(list);
                    int curTopicScore = Integer.parseInt(((SolladorTopicResponse) list.get(pos)).getCompleted());
                    // At pos 3 with previous "0" and current "0", the flag ends false and the
                    // title turns grey. With previous "20" it ends true and the title is dark
                    // blue. Row 0 always sets canOpen.
                    if (curTopicScore != 0 || prevTopicScore != 0) {
                        canOpen = true;
                    }
                } else {
                    canOpen = true;
                }

                if (canOpen) {
                    locked.element = true;
                }
            }

            if (locked.element) {
                holder.title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.dark_blue));
            } else {
                holder.title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.grey));
            }

            // The click handler gets the flag computed above together with the topic and position,
            // and a new one is made on each bind.
            holder.container.setOnClickListener(new TopicClickListener(locked,clickListener,topic, pos));
        }
    }

    @NotNull
    @Override
    public TopicHolder onCreateViewHolder(@NotNull ViewGroup p0, int p1) {
        Context context = p0.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.rv_subtopic_item, p0, false);
        return new TopicHolder(rootView);
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }

    /**
     * Both values are replaced before the single refresh, so bind never pairs a new list with an
     * old flag.
     */
    public final void updateData(@Nullable List<? extends SolladorTopicResponse> topics, @Nullable Boolean unlocked) {
        this.topics = topics;
        this.unlocked = unlocked;
        notifyDataSetChanged();
    }


    public final class TopicHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final TextView statusText;
        public final ImageView image;

        public final ConstraintLayout container;


        public TopicHolder(@NonNull View itemView) {
            super(itemView);
            TextView title = (TextView) itemView.findViewById(R.id.tvTopic);
            this.title = title;
            ImageView image = (ImageView) itemView.findViewById(R.id.ivImage);
            this.image = image;
            TextView statusText = (TextView) itemView.findViewById(R.id.tvCompletionStatus);
            this.statusText = statusText;
            ConstraintLayout container = (ConstraintLayout) itemView.findViewById(R.id.cly);
            this.container = container;
        }
    }
}
