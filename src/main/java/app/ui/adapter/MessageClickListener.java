/*
 * Click handler that ChatAdapter attaches to each visible chat row, holding that row's holder,
 * message and bind-time position; onClick reads none of them.
 */
package app.ui.adapter;

import android.view.View;

import app.model.data.ContentItem;

public class MessageClickListener implements View.OnClickListener {

    public final ChatAdapter.ChatViewHolder holder;
    public final ContentItem message;
    public final int position;

    public MessageClickListener(ChatAdapter.ChatViewHolder chatViewHolder, ContentItem contentItem, int i) {
        this.holder = chatViewHolder;
        this.message = contentItem;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Clicks on chat messages trigger no action.
    }
}
