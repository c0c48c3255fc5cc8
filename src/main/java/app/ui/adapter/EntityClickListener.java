package app.ui.adapter;

import android.view.View;

import com.sollador.cloud.responsemodel.entity.SolladorEntityResponce;

import app.prefs2.SessionUtils;

/**
 * Passes the clicked view, the captured entity and its position to the listener. A null listener
 * throws on click.
 */
public final class EntityClickListener implements View.OnClickListener {

    public final SessionUtils.ItemClickListener listener;

    public final SolladorEntityResponce entity;

    public final int position;

    public EntityClickListener(SessionUtils.ItemClickListener listener, SolladorEntityResponce entity, int position) {
        this.listener = listener;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        listener.onItemClick(view, entity, position);
    }
}
