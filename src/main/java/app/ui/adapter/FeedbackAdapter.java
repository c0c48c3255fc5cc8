/*
 * Lists ImpressionData entries as tappable rows, each showing the entry's dialogue text beside a
 * check icon. The items list and the listener are public fields set from outside, and a null items
 * list gives zero rows. When a listener is present, each row's container gets a TickClickListener
 * carrying the holder, the listener, the item and the position.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model.data.ImpressionData;
import app.prefs2.ItemClickListener;
import app.office.util.CommonUtils;

import com.sollador.solartech.R;

import java.util.List;

public final class FeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ImpressionData> items;
    public ItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against a null list or a null entry; a null entry clears the row's text.
        final ImpressionData item = items == null ? null : items.get(position);
        ((FeedbackViewHolder) holder).impressedText.setText(item == null ? null : item.dialogue);
        ((FeedbackViewHolder) holder).checkIcon.setBackgroundResource(R.drawable.ic_tick_unselected);
        // The check icon was just reset to the unselected drawable so a recycled holder never
        // keeps a tick from another row; without a listener the row is shown but gets no click
        // handler.
        if (listener != null) {
            final ItemClickListener listener = this.listener;
            ((FeedbackViewHolder) holder).container.setOnClickListener(new TickClickListener((FeedbackViewHolder) holder, listener, item, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = CommonUtils.inflateLayout(parent, "parent", R.layout.rv_feedback_impressed, parent, false);
        return new FeedbackViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        if (this.items == null) {
            return 0;
        } else {
            return this.items.size();
        }
    }

    public final class FeedbackViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout container;
        public final TextView impressedText;
        public final ImageView checkIcon;
        /**
         * Starts false for every new holder.
         */
        public Boolean checked;

        public FeedbackViewHolder(View itemView) {
            super(itemView);

            TextView textView = (TextView) itemView.findViewById(R.id.tvImpressed);
            this.impressedText = textView;
            CardView cardView = (CardView) itemView.findViewById(R.id.clItem);
            this.checked = false;
            ConstraintLayout constraintLayout = (ConstraintLayout) itemView.findViewById(R.id.constraintLayout);
            this.container = constraintLayout;
            ImageView imageView = (ImageView) itemView.findViewById(R.id.ivCheck);
            this.checkIcon = imageView;
        }
    }
}
