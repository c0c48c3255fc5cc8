/*
 * Handles a unit tap within a SubtopicAdapter. A completed unit becomes the adapter's selected row
 * and is reported with its data. An incomplete unit is reported with a null item and leaves the
 * selection unchanged. The completion flag is a shared Ref.BooleanRef read at click time.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import app.prefs2.SessionUtils;

import com.sollador.cloud.responsemodel.BaashaUnitResponse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class UnitClickListener implements View.OnClickListener {
    public final Ref.BooleanRef isCompleted;
    public final SubtopicAdapter owner;
    public final int position;
    public final ItemClickListener listener;
    public final BaashaUnitResponse unit;

    public UnitClickListener(Ref.BooleanRef isCompleted, SubtopicAdapter owner, int position, ItemClickListener listener, BaashaUnitResponse unit) {
        this.isCompleted = isCompleted;
        this.owner = owner;
        this.position = position;
        this.listener = listener;
        this.unit = unit;
    }

    public final void onClick(View view) {
        Ref.BooleanRef isCompleted = this.isCompleted;
        SubtopicAdapter owner = this.owner;
        int position = this.position;
        ItemClickListener listener = this.listener;
        BaashaUnitResponse unit = this.unit;
        Intrinsics.checkNotNullParameter(isCompleted, "$isCompleted");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (isCompleted.element) {
            // The selection is stored and a full rebind requested before the listener runs, so the
            // callback sees the adapter with the new selection already applied. A null listener
            // still changes the selection.
            owner.selectedPosition = position;
            owner.notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(view, unit, position);
            }
        } else if (listener != null) {
            listener.onItemClick(view, null, position);
        }

    }
}
