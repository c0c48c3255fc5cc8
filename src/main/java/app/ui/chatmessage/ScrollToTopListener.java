/*
 * Watches the chat's RecyclerView. On each scroll event it looks up ivScroll through the
 * fragment's view cache and shows or hides it.
 */
package app.ui.chatmessage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sollador.solartech.R;

/**
 * Shows the scroll-down button while the chat is scrolled up from its newest message, and hides it
 * at the bottom.
 */
public final class ScrollToTopListener extends RecyclerView.OnScrollListener {
    public final ChatMessageFragment fragment;

    public ScrollToTopListener(ChatMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        View scroll = fragment.getCachedView(R.id.ivScroll);
        if (scroll != null) {
            // canScrollVertically(1) is true while content remains below, meaning the list is not
            // at its bottom.
            scroll.setVisibility(recyclerView.canScrollVertically(1) ? View.VISIBLE : View.GONE);
        }
    }
}
