/*
 * Shows the units of a topic as rows with a bullet and text, highlights the selected row and, when
 * a listener is set, greys units that are still locked. onCreateViewHolder captures the context
 * from the parent, and binding reads it to fetch the session profile, so binding relies on a view
 * having been created first. When the profile's sequential access flag is "1", a unit opens if it
 * is first, or if it or the unit before it has a nonzero completion count. A nested adapter in the
 * same class shows plain subtopic rows that forward clicks to a listener.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.BaashaUnitResponse;
import com.sollador.cloud.responsemodel.SolladorAppSubTopicResponse;
import com.sollador.solartech.R;

import app.office.util.CommonUtils;
import app.ui.adapter.SubTopicClickListener.SubtopicClickListener;
import app.prefs2.SessionUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

public final class SubtopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<BaashaUnitResponse> units;
    /**
     * -1 means no row is selected, since positions start at 0.
     */
    public  int selectedPosition = -1;
    public ItemClickListener listener;
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        SubtopicViewHolder viewHolder = (SubtopicViewHolder) holder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        BaashaUnitResponse response = (this.units == null)?null:(BaashaUnitResponse)this.units.get(position);

        viewHolder.topicView.setText(response == null?null:response.getContent());
        // The selected row gets the pink text and the selected bullet. Other rows are reset to
        // black text and the plain bullet, so a recycled row loses an old highlight.
        if(selectedPosition == position) {
            viewHolder.topicView.setTextColor(Color.parseColor("#f85f7a"));
            viewHolder.bulletView.setBackgroundResource(R.drawable.ic_list_selected);
        }else {
            viewHolder.topicView.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.black));
            viewHolder.bulletView.setBackgroundResource(R.drawable.ic_list);
        }
        if(this.listener !=null){
           ItemClickListener listener = this.listener;
             // A mutable boolean holder is passed to the click handler, so the handler reads the
             // lock state decided in this bind.
             Ref.BooleanRef isUnlocked = new Ref.BooleanRef();
            isUnlocked.element = true;

            // With the sequential lock on, a unit opens only once it or the previous unit has progress
            if(Intrinsics.areEqual(SessionUtils.getProfileRecord(this.context).sequentialAccess,"1")){
                // Example with completion counts "0","3","0","0": position 0 stays open; position
                // 1 opens with its own 3; position 2 opens because the previous count is 3;
                // position 3 stays locked because both counts are 0.
                isUnlocked.element = false;
                boolean isValid1 = true;
                if(position > 0) {
                    int prevIndex = position-1;
                    // Both counts are parsed as integers, so each unit's completed value must be
                    // numeric text. A null value for the previous unit fails the check below.
                    String prevCompletedValue = this.units.get(prevIndex).getCompleted();
                    Intrinsics.checkNotNull(prevCompletedValue);
                    int prevCompleted = Integer.parseInt(prevCompletedValue);
                    int currentCompleted = Integer.parseInt(this.units.get(position).getCompleted());
                    boolean hasProgress;
                    if(currentCompleted != 0 || prevCompleted != 0) {
                        hasProgress = true;
                    } else {
                        hasProgress = false;
                    }

                    isValid1 = hasProgress;
                }

                if(isValid1) {
                    isUnlocked.element = true;
                }
            }

            TextView topicView;
            // This colour overrides the one set for the selected row above, so when a listener is
            // present the text shows only black or grey.
            if(isUnlocked.element) {
                topicView = viewHolder.topicView;
                View itemView = viewHolder.itemView;
                Context itemContext = itemView.getContext();
                topicView.setTextColor(ContextCompat.getColor( itemContext, R.color.black));

            } else {
                topicView = viewHolder.topicView;
                View itemView = viewHolder.itemView;
                Context  itemContext = itemView.getContext();
                topicView.setTextColor(ContextCompat.getColor( itemContext, R.color.grey));
            }

           // The handler is bound to the whole row layout and receives the lock holder, the
           // adapter, the position, the listener and the unit.
           viewHolder.layout.setOnClickListener(
                    new UnitClickListener(isUnlocked,this, position, listener, response));

        }
    }

    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View rootView = CommonUtils.inflateLayout(parent,"p0", R.layout.rv_list_subtopic_item,parent,false);
        // The context is stored here because onBindViewHolder reads it through the session lookup.
        this.context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
        return new SubtopicViewHolder( rootView);
    }

    /**
     * Replacing the list triggers a full redraw, and selectedPosition keeps its current value.
     */
    public final void setUnits(List<BaashaUnitResponse> units) {
        this.units = units;
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return this.units == null ? 0 : this.units.size();
    }

    public final void setListener(@NotNull ItemClickListener listeners) {
        Intrinsics.checkNotNullParameter(listeners, "listeners");
        this.listener = listeners;
    }

     public final class SubtopicViewHolder extends RecyclerView.ViewHolder {

         public final TextView topicView ;
         public final ImageView bulletView ;
         public final ConstraintLayout layout ;
    public SubtopicViewHolder(@NotNull View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        ConstraintLayout layoutView =  itemView.findViewById(R.id.cly);
        Intrinsics.checkNotNullExpressionValue(layoutView, "itemView.cly");
        layout =  layoutView;
        TextView textView = itemView.findViewById(R.id.tvTopic);
        Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvTopic");
            topicView = textView ;
        ImageView imageView = itemView.findViewById(R.id.tvBullet);
        Intrinsics.checkNotNullExpressionValue(imageView, "itemView.tvBullet");
                         bulletView = imageView ;
    }

}

    /**
     * Nested adapter for subtopic rows. Each row shows the subtopic text and a fixed subjects
     * icon, and taps go to the listener when one is set. setSubtopics changes its list and redraws
     * every row.
     */
    public static final class SubTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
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
            // A row whose entry is null, or one bound while no listener exists, gets no click
            // handler.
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

                public final void setSubtopics(List<SolladorAppSubTopicResponse> subtopics) {
           this.subtopics = subtopics;
           notifyDataSetChanged();
           }

       public static final class SubTopicViewHolder extends RecyclerView.ViewHolder {
           public final TextView titleView;
           public final ConstraintLayout rowLayout;
           public final ImageView iconView;

           /**
            * The views are cast from findViewById without null checks, so the layout must contain
            * these three ids.
            */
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
}
