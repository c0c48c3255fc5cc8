/*
 * Binds a list of StudentSubTopicContent items to rows that each show a content-name button above
 * a nested vertical RecyclerView of recorded videos. Callers assign the public subtopics and
 * listener fields. getItemCount sizes the list from subtopics. Each bind builds a new
 * LinearLayoutManager and RecordedVideosAdapter for the row's nested list, handing on the shared
 * listener and the subtopic's content id. Holders find their two views once when created, so
 * binding only touches cached references.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs2.SessionUtils;

import com.sollador.cloud.responsemodel.briradex.RecordedVideoContents;
import com.sollador.cloud.responsemodel.briradex.StudentSubTopicContent;
import com.sollador.solartech.R;
import com.google.android.material.button.MaterialButton;

import java.util.List;

public final class ChapterSubtopicAdapter extends RecyclerView.Adapter<ChapterSubtopicAdapter.ChapterSubtopicHolder> {

    public List<StudentSubTopicContent> subtopics;
    public ItemClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull ChapterSubtopicHolder holder, int position) {
        // A null list gives zero rows from getItemCount, so bind is not normally reached then. A
        // null subtopic leaves the button text null and the nested list with no adapter.
        StudentSubTopicContent subtopic = subtopics == null ? null : subtopics.get(position);
        List<RecordedVideoContents> videos = subtopic==null? null:subtopic.getVideo();
        String contentName = subtopic==null?null:subtopic.getContent();
        holder.title.setText(contentName);

        if (listener != null) {
            ItemClickListener clickListener = listener;
        }
        // The context comes from the nested list view, which is the same view cached in
        // holder.videoList.
        Context context = holder.itemView.findViewById(R.id.rvInnerRecordedVideos).getContext();
        // A fresh layout manager is built on each bind because a layout manager can be attached to
        // only one RecyclerView at a time. It is simply discarded when there are no videos.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        if (videos != null) {
            RecyclerView videoList = holder.videoList;
            videoList.setLayoutManager(layoutManager);
            // When a subtopic has no video list, the nested list is cleared of any adapter an earlier
            // bind left on this recycled holder. The trailing 3 is passed through unchanged to
            // RecordedVideosAdapter.
            videoList.setAdapter(new RecordedVideosAdapter(videos, listener, subtopic.getContentId(), 3));
        } else {
            holder.videoList.setAdapter(null);
        }

    }

    @Override
    public ChapterSubtopicHolder onCreateViewHolder(ViewGroup parent, int p1) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.rv_chapter_subtopic_adapter, parent, false);
        return new ChapterSubtopicHolder(contactView);
    }

    @Override
    public int getItemCount() {
        // Assigning a new list to subtopics does not redraw rows by itself; the caller must notify
        // the adapter.
        return subtopics==null?0:subtopics.size();
    }


    public static final class ChapterSubtopicHolder extends RecyclerView.ViewHolder {

        public final MaterialButton title;

        public final RecyclerView videoList;


        public ChapterSubtopicHolder(@NonNull View v) {
            super(v);
            MaterialButton materialButton = (MaterialButton)v.findViewById(R.id.tvContentName);
            this.title = materialButton;
            // itemView is the same view passed in as v, so both lookups search one inflated row
            // layout.
            RecyclerView recyclerView = (RecyclerView)this.itemView.findViewById(R.id.rvInnerRecordedVideos);
            this.videoList = recyclerView;
        }
    }
}
