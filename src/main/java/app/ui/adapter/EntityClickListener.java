/*
 * Forwards a click to an ItemClickListener, passing the clicked view along with the entity and
 * position captured at construction, so the callback sees the values bound when this listener was
 * built.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import com.sollador.cloud.responsemodel.entity.SolladorEntityResponce;

import app.prefs2.SessionUtils;

public final class EntityClickListener implements View.OnClickListener {

    public final ItemClickListener listener;

    public final SolladorEntityResponce entity;

    public final int position;

    public EntityClickListener(ItemClickListener listener, SolladorEntityResponce entity, int position) {
        this.listener = listener;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        listener.onItemClick(view, entity, position);
    }
}
