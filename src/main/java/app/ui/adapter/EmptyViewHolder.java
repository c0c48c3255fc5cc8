/*
 * A view holder that only wraps the given item view and keeps no child view references of its own.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    
    public EmptyViewHolder(@org.jetbrains.annotations.NotNull()
    android.view.View itemView) {
        super(itemView);
    }
}
