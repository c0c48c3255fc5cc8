/*
 * Shows topic contents; each row holds a name and a nested vertical list of that topic's recorded
 * videos. Each bind builds a new layout manager and a new video adapter from the unit's videos,
 * its content id and this adapter's listener, so taps in the nested list reach the same listener.
 * Units and listener are public fields filled by the caller, and a null unit list shows no rows.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.briradex.RecordedVideoContents;
import com.sollador.cloud.responsemodel.briradex.StudentUnitContent;
import com.sollador.solartech.R;

import app.prefs2.SessionUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final  class TopicAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<StudentUnitContent> units;
    public ItemClickListener listener;

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        TopicViewHolder viewHolder = (TopicViewHolder) holder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        StudentUnitContent unit = (this.units == null)?null:(StudentUnitContent)this.units.get(position);
        List<RecordedVideoContents> videos = (unit == null)?null:unit.getVideo();

        String content = (unit == null)?null: unit.getContent();
        viewHolder.nameView.setText((CharSequence)content);
        View itemView = viewHolder.itemView;
        // The nested list is looked up again only to get its context for the layout manager; it is
        // the same view that videosView holds.
        RecyclerView innerList = (RecyclerView)itemView.findViewById(R.id.rvInnerTopicRecordedVideos);
        Context context = innerList.getContext();

        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal item order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
        // With no videos the nested list is left without an adapter.
        if (videos!=null) {
            RecyclerView videosList = viewHolder.videosView;
            videosList.setLayoutManager((RecyclerView.LayoutManager) layoutManager);
            ItemClickListener itemListener = this.listener;
            // A non-null video list means the unit itself was non-null, so this read is reached
            // only when a unit exists.
            String contentId = unit.getContentId();
            RecordedVideosAdapter videosAdapter = new RecordedVideosAdapter(videos, itemListener, contentId, 2);
            RecyclerView.Adapter adapter = (RecyclerView.Adapter) videosAdapter;
            videosList.setAdapter(adapter);
        } else {
            // Clearing the adapter stops a recycled row from showing the videos of the topic it
            // was bound to before.
            viewHolder.videosView.setAdapter(null);
        }
    }

    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_chapter_topic_adapter, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…c_adapter, parent, false)");
        return new TopicViewHolder( view);
    }

    public int getItemCount() {
        return this.units == null ? 0 : this.units.size();
    }

    public static final class TopicViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView ;
        public final RecyclerView videosView ;

        public TopicViewHolder(@NotNull View view ) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // itemView is the field set by the super constructor, so it is the same view that was
            // passed in.
            TextView textView = (TextView) itemView.findViewById(R.id.tvContentTopicName);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvContentTopicName");
            nameView = textView;
            RecyclerView recyclerView = itemView.findViewById(R.id.rvInnerTopicRecordedVideos);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "itemView.rvInnerTopicRecordedVideos");
            videosView = recyclerView;
        }

    }
}
