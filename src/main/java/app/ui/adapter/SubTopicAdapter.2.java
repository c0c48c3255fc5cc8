package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.SolladorAppSubTopicResponse;
import com.sollador.solartech.R;

import java.util.List;

import app.office.util.CommonUtils;
import app.prefs2.ItemClickListener;

/**
 * Lists subtopics using the same row layout as UnitAdapter.
 */
public final class SubTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<SolladorAppSubTopicResponse> subtopics;
    public ItemClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CommonUtils.inflateLayout(parent, "parent", R.layout.rv_subtopic_item, parent, false);
        return new SubTopicAdapter.SubTopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubTopicAdapter.SubTopicViewHolder viewHolder = (SubTopicAdapter.SubTopicViewHolder)holder;
        List<SolladorAppSubTopicResponse> list = this.subtopics;
        SolladorAppSubTopicResponse get = list != null ? list.get(position) : null;
        TextView titleView = viewHolder.titleView;
        String content;
        if (get != null) {
            content = get.getContent();
        } else {
            content = null;
        }

        titleView.setText(content);
        viewHolder.iconView.setBackgroundResource(R.drawable.iv_subjects);
        // A click handler is set only when both a listener and an item exist, so a null item never
        // reaches the listener; a recycled row may keep an older handler.
        if (this.listener != null && get != null) {
            ItemClickListener listner = this.listener;
            viewHolder.rowLayout.setOnClickListener(new SubtopicClickListener(listner, get, position));
        }

        }

            @Override
            public int getItemCount() {
            List<SolladorAppSubTopicResponse> list = this.subtopics;
            return list == null ? 0 : list.size();
       }

            /**
             * Replaces the list and redraws every row.
             */
            public final void setSubtopics(List<SolladorAppSubTopicResponse> subtopics) {
       this.subtopics = subtopics;
       notifyDataSetChanged();
       }

   public static final class SubTopicViewHolder extends RecyclerView.ViewHolder {
       public final TextView titleView;
       public final ConstraintLayout rowLayout;
       public final ImageView iconView;

       public SubTopicViewHolder(View itemView) {
           super(itemView);
           View view = itemView.findViewById(R.id.tvTopic);
           this.titleView = (TextView)view;
           view = itemView.findViewById(R.id.cly);
           this.rowLayout = (ConstraintLayout)view;
           view = itemView.findViewById(R.id.ivImage);
           this.iconView = (ImageView)view;
       }
   }
}
