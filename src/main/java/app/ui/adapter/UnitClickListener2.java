/*
 * A click handler that reports the clicked view, a captured unit response and its row position to
 * an ItemClickListener.
 */
package app.ui.adapter;

import android.view.View;

import app.prefs2.ItemClickListener;

import com.sollador.cloud.responsemodel.BaashaUnitResponse;

public final class UnitClickListener2 implements android.view.View.OnClickListener {
    public final ItemClickListener listener;
    public final BaashaUnitResponse unit;
    public final int position;
    
    public UnitClickListener2(@org.jetbrains.annotations.NotNull()
    ItemClickListener listener, BaashaUnitResponse unit, int position) {
        super();
        this.listener = listener;
        this.unit = unit;
        this.position = position;
    }
    
    @java.lang.Override()
    public final void onClick(View view) {
        // The listener is used without a null check. It must be non-null, as its parameter
        // annotation states, or the click throws NullPointerException.
        listener.onItemClick(view, unit, position);
    }
}
