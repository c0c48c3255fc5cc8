/*
 * Handles clicks on SubtopicAdapter2 rows. When selectable, it marks the clicked position as
 * selected, redraws the whole list and reports the row's entity. Otherwise it reports the position
 * with a null item.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import app.prefs2.SessionUtils;
import com.sollador.cloud.responsemodel.entity.SolladorEntityResponce;

public final class SelectableItemClickListener implements View.OnClickListener{
    public final boolean selectable;
    public final SubtopicAdapter2 adapter;
    public final int position;
    public final ItemClickListener listener;
    public final SolladorEntityResponce entity;

    public SelectableItemClickListener(boolean selectable, SubtopicAdapter2 adapter, int position, ItemClickListener listener, SolladorEntityResponce entity) {
        this.selectable = selectable;
        this.adapter = adapter;
        this.position = position;
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
            boolean selectable1 = selectable;
            SubtopicAdapter2 adapter1 = adapter;
            int position1 = position;
            ItemClickListener listener1 = listener;
            SolladorEntityResponce entity1 = entity;
            if (selectable1) {
                adapter1.selectedPosition = position1;
                // notifyDataSetChanged redraws every row, so the old selection's highlight is
                // cleared as the new one is drawn.
                adapter1.notifyDataSetChanged();
                if (listener1 != null) {
                    listener1.onItemClick(view, entity1, position1);
                    return;
                }
                return;
            }
            if (listener1 != null) {
                listener1.onItemClick(view, null, position1);
            }
    }
}
