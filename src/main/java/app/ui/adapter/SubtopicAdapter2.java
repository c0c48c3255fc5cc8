/*
 * Lists subtopic entries as text rows with a bullet, marking the row at selectedPosition with a
 * fixed highlight color and a selected bullet icon. setItems replaces the list and redraws it, and
 * setListener supplies the ItemClickListener. When a listener is present, each row's layout gets a
 * SelectableItemClickListener built with this adapter, the position, the listener and the item.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.office.util.CommonUtils;
import app.prefs2.SessionUtils;
import com.sollador.cloud.responsemodel.entity.SolladorEntityResponce;
import com.sollador.solartech.R;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class SubtopicAdapter2 extends RecyclerView.Adapter {

    public List<SolladorEntityResponce> items;
    public ItemClickListener listener;
    /**
     * -1 matches no position, so no row is highlighted at first. Within this class the value is
     * only read, and the adapter itself is handed to each row's click handler.
     */
    public int selectedPosition = -1;

    public final void setItems(List<SolladorEntityResponce> items) {

        this.items = items;
        notifyDataSetChanged();

    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        int layoutId = R.layout.rv_list_subtopic_item;
        final View inflatedView = CommonUtils.inflateLayout(parent, "p0", layoutId, parent, false);
        return new SubtopicHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // A null list or null entry shows empty text but still gets the selection styling.
        final SolladorEntityResponce item = items == null ? null : items.get(position);

        ((SubtopicHolder) viewHolder).textView.setText(item != null ? item.getContent() : null);

        // Both branches set the text color and the bullet, so a recycled row does not keep the
        // previous row's styling.
        if (selectedPosition == position) {
            ((SubtopicHolder) viewHolder).textView.setTextColor(Color.parseColor("#f85f7a"));
            ((SubtopicHolder) viewHolder).bulletView.setBackgroundResource(R.drawable.ic_list_selected);

        } else {
            ((SubtopicHolder) viewHolder).textView.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.black));
            ((SubtopicHolder) viewHolder).bulletView.setBackgroundResource(R.drawable.ic_list);

        }

        ItemClickListener listener = this.listener;
        // With no listener, no click handler is set on the row here and the extra color pass below
        // is skipped.
        if (listener != null) {
            // This runs after the selected-color branch above, so it skips the selected row to
            // keep its highlight color on the text.
            if (selectedPosition != position) {
                CommonUtils.setTextColorFromResource(((SubtopicHolder) viewHolder).itemView, R.color.black, ((SubtopicHolder) viewHolder).textView);
            }

            // Copies the position so the handler keeps the value from this bind; if rows move
            // without being rebound, the handler reports the old index.
            final int boundPosition = position;
            ((SubtopicHolder) viewHolder).layout.setOnClickListener((View.OnClickListener) (new SelectableItemClickListener(true, this, boundPosition, listener, item)));

        }

    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : items.size();
    }


    /**
     * Needs to run before binding, because rows bound while the listener is null get no click
     * handler.
     */
    public final void setListener(@NotNull ItemClickListener listeners) {
        Intrinsics.checkNotNullParameter(listeners, "listeners");
        listener = listeners;
    }


    public final class SubtopicHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout layout;
        public final TextView textView;

        public final ImageView bulletView;


        public SubtopicHolder(View view) {
            super(view);

            ConstraintLayout constraintLayout = view.findViewById(R.id.cly);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "itemView.cly");
            this.layout = constraintLayout;
            TextView textView = (TextView) view.findViewById(R.id.tvTopic);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvTopic");
            this.textView = textView;

            ImageView imageView = (ImageView) view.findViewById(R.id.tvBullet);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.tvBullet");
            this.bulletView = imageView;

        }
    }
}
