/*
 * Recycler adapter that lists topics, each row showing the topic's content text above a nested
 * vertical list of its recorded videos. Every bind gives the nested list a new
 * RecordedVideosAdapter built from the topic's videos, the shared listener, the topic's content id
 * and the constant 2. This lets clicks inside the inner list reach the same ItemClickListener as
 * the outer adapter. topics and listener are public fields assigned from outside, and the list has
 * no rows while topics is null.
 */
package app.ui.adapter;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.briradex.RecordedVideoContents;
import com.sollador.cloud.responsemodel.briradex.StudentTopicContent;
import com.sollador.solartech.R;

import java.util.List;

import app.prefs2.ItemClickListener;

public final class ChapterTopicAdapter2 extends RecyclerView.Adapter {
    public ItemClickListener listener;
    public List<StudentTopicContent> topics;

    /**
     * Caches the title view and the nested recycler of one topic row. Each lookup throws if the
     * layout lacks that id.
     */
    public static final class TopicViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final RecyclerView topicRecycler;

        public TopicViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            TextView textView = (TextView) view.findViewById(R.id.tvContentTopicName);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvContentTopicName");
            this.titleView = textView;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvInnerTopicRecordedVideos);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "itemView.rvInnerTopicRecordedVideos");
            this.topicRecycler = recyclerView;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TopicViewHolder topicViewHolder = (TopicViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(topicViewHolder, "holder");
        List<StudentTopicContent> list = this.topics;
        // A null topics list gives a null entry, which clears the title and leaves the nested list
        // with no adapter.
        StudentTopicContent studentTopicContent = list == null ? null : list.get(i);
        List<RecordedVideoContents> video = studentTopicContent == null ? null : studentTopicContent.getVideo();
        TextView titleView = topicViewHolder.titleView;
        String content = studentTopicContent == null ? null : studentTopicContent.getContent();
        titleView.setText(content);
        // The context comes from the nested recycler, found again by id; it is the same view that
        // topicRecycler holds.
        Context context = ((RecyclerView) topicViewHolder.itemView.findViewById(R.id.rvInnerTopicRecordedVideos)).getContext();
        // Orientation 1 is vertical and reverseLayout is false, so videos stack top to bottom. A
        // fresh manager is made on each bind because a layout manager can be attached to only one
        // RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
        // When a topic has no videos, the nested recycler's adapter is cleared so a recycled
        // holder shows nothing from an earlier bind.
        if (video != null) {
            RecyclerView topicRecycler = topicViewHolder.topicRecycler;
            topicRecycler.setLayoutManager(layoutManager);
            // studentTopicContent is non-null here, because video was read from it.
            topicRecycler.setAdapter(new RecordedVideosAdapter(video, this.listener, studentTopicContent.getContentId(), 2));
        } else {
            topicViewHolder.topicRecycler.setAdapter(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_chapter_topic_adapter, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…c_adapter, parent, false)");
        return new TopicViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        List<StudentTopicContent> list = this.topics;
        if (list == null) {
            return 0;
        }
        return list.size();
    }
}
