/*
 * Abstract base for RecyclerView adapters that use the generic ViewHolder type and are constructed
 * with a Context.
 */
package app.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public BaseRecyclerAdapter(Context context) {
    }
}
