/*
 * Lists units as rows with a title and a fixed icon, and routes a tap on each row's layout to an
 * ItemClickListener through UnitClickListener2. setUnits replaces the list and redraws everything;
 * setListener sets the listener read during later binds. A null list counts as empty.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.BaashaUnitResponse;
import com.sollador.solartech.R;

import java.util.List;

import app.office.util.CommonUtils;
import app.prefs2.ItemClickListener;

public final class UnitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null counts as empty in getItemCount.
     */
    public List<BaashaUnitResponse> units;
    public ItemClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
        View view = CommonUtils.inflateLayout(p0, "p0", R.layout.rv_subtopic_item, p0, false);
        return new UnitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UnitViewHolder viewHolder = (UnitViewHolder)holder;
        List<BaashaUnitResponse> list = this.units;
        BaashaUnitResponse get = list != null ? list.get(position) : null;
        // The icon is reset on every bind, so recycled holders show the same icon.
        viewHolder.iconView.setBackgroundResource(R.drawable.iv_subjects);
        TextView titleView = viewHolder.titleView;
        String content;
        // Both branches do the same work: the title becomes the unit's content, or null for a null
        // item, and the click handler is attached with whatever item was found, null included.
        if (get != null) {
            content = get.getContent();
            titleView.setText(content);
            if (this.listener != null) {
                ItemClickListener listener = this.listener;
                viewHolder.layout.setOnClickListener(new UnitClickListener2(listener, get, position));
            }
        } else {
            content = null;
            viewHolder.titleView.setText(content);
            if (this.listener != null) {
                ItemClickListener listener = this.listener;
                viewHolder.layout.setOnClickListener(new UnitClickListener2(listener, get, position));
            }
        }
        }

            @Override
            public int getItemCount() {
            List<BaashaUnitResponse> list = this.units;
            return list == null ? 0 : list.size();
       }

            public final void setUnits(List<BaashaUnitResponse> units) {
            this.units = units;
            notifyDataSetChanged();
       }

    /**
     * Takes effect only for rows bound afterwards, because the listener is read in
     * onBindViewHolder; rows already shown keep their handlers until rebound.
     */
    public final void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public final class UnitViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView iconView;
        public final ConstraintLayout layout;

        public UnitViewHolder(View itemView) {
            super(itemView);
            // The layout must supply cly, tvTopic and ivImage with these view types, or the casts
            // fail when a holder is created.
            View view = itemView.findViewById(R.id.cly);
            this.layout = (ConstraintLayout)view;
            view = itemView.findViewById(R.id.tvTopic);
            this.titleView = (TextView)view;
            view = itemView.findViewById(R.id.ivImage);
            this.iconView = (ImageView)view;
        }
    }
}
