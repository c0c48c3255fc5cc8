/*
 * Binds StudentEntityContent items to rows holding a topic-name TextView and a nested vertical
 * RecyclerView of recorded videos. Callers set chapters and listener directly. Each bind creates a
 * new LinearLayoutManager and RecordedVideosAdapter for the row, sharing the adapter's listener
 * and the topic's content id. It follows the same steps as ChapterSubtopicAdapter but uses the
 * topic layout and view ids.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs2.SessionUtils;

import com.sollador.cloud.responsemodel.briradex.RecordedVideoContents;
import com.sollador.cloud.responsemodel.briradex.StudentEntityContent;
import com.sollador.solartech.R;

import java.util.List;

public final class ChapterTopicAdapter extends RecyclerView.Adapter<ChapterTopicAdapter.ChapterTopicHolder> {

    public List<StudentEntityContent> chapters;
    public ItemClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull ChapterTopicHolder holder, int position) {
        // With chapters null getItemCount returns 0. A null topic gives a null title and a cleared
        // nested list.
        StudentEntityContent topic = chapters == null ? null : chapters.get(position);
        List<RecordedVideoContents> videos = topic==null? null:topic.getVideo();
        String topicName = topic==null?null:topic.getContent();

        holder.title.setText(topicName);

        // The context is read from the nested list view, which holder.videoList also holds.
        Context context = holder.itemView.findViewById(R.id.rvInnerTopicRecordedVideos).getContext();
        // Each bind needs its own layout manager, since one cannot be attached to two
        // RecyclerViews at once.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        if (videos != null) {
            RecyclerView videoList = holder.videoList;
            videoList.setLayoutManager(layoutManager);
            // When a topic has no videos, the nested list is cleared below. The trailing 2 is
            // passed through unchanged to RecordedVideosAdapter.
            videoList.setAdapter(new RecordedVideosAdapter(videos, listener, topic.getContentId(), 2));
        } else {
            holder.videoList.setAdapter(null);
        }

    }

    @Override
    public ChapterTopicHolder onCreateViewHolder(ViewGroup parent, int p1) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.rv_chapter_topic_adapter, parent, false);
        return new ChapterTopicHolder(contactView);
    }

    @Override
    public int getItemCount() {
        // Replacing chapters does not refresh the rows; the caller has to notify the adapter after
        // assigning a new list.
        return chapters==null?0:chapters.size();
    }


    public static final class ChapterTopicHolder extends RecyclerView.ViewHolder {

        public final TextView title;

        public final RecyclerView videoList;


        public ChapterTopicHolder(@NonNull View v) {
            super(v);
            TextView tv = (TextView)v.findViewById(R.id.tvContentTopicName);
            this.title = tv;
            RecyclerView recyclerView = (RecyclerView)this.itemView.findViewById(R.id.rvInnerTopicRecordedVideos);
            this.videoList = recyclerView;
        }
    }
}
