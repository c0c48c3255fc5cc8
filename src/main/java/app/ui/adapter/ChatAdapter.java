/*
 * Shows chat messages in a RecyclerView with one of two row layouts per message. getItemViewType
 * returns each message's owner value, and onCreateViewHolder inflates chat_item_right when that
 * value equals rightViewType and chat_item_left otherwise. onBindViewHolder fills the row's two
 * text views and attaches a MessageClickListener. The messages list is a public field set from
 * outside, and getItemCount treats a null list as empty.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model.data.ContentItem;
import app.office.util.CommonUtils;

import com.sollador.solartech.R;

import java.util.List;

public class ChatAdapter extends BaseRecyclerAdapter {

    /**
     * Owner value that selects the right-hand layout: with the default, a message whose owner is
     * 26 is drawn on the right and any other owner on the left.
     */
    public int rightViewType = 26;
    public List<ContentItem> messages;

    public ChatAdapter(Context context) {
        super(context);

    }

    public class ChatViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;
        public TextView dateText;
        public ConstraintLayout container;

        public ChatViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.tv_messages);
            dateText = itemView.findViewById(R.id.tv_date);
            container = itemView.findViewById(R.id.cl_main);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == rightViewType) {
            View v = CommonUtils.inflateLayoutNoCheck( parent, R.layout.chat_item_right, parent, false);
            holder = new ChatViewHolder(v);
        } else {
            View v = CommonUtils.inflateLayoutNoCheck( parent, R.layout.chat_item_left, parent, false);
            holder = new ChatViewHolder(v);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentItem message = messages.get(position);

        if (holder instanceof ChatViewHolder) {
            ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
            // A null entry hides the row's container, and a non-null entry sets it visible again,
            // because holders are recycled and could otherwise keep another row's visibility or
            // text.
            if (message == null) {
                ((ChatViewHolder) holder).container.setVisibility(View.GONE);
            } else {
                ((ChatViewHolder) holder).container.setVisibility(View.VISIBLE);
                ((ChatViewHolder) holder).messageText.setText(message.type);
                ((ChatViewHolder) holder).dateText.setText(message.imagePath);

                ((ChatViewHolder) holder).container.setOnClickListener(new MessageClickListener(chatViewHolder, message, position));
            }

        }
    }

    /**
     * The view type is the message's owner field itself, so onCreateViewHolder compares it
     * directly against rightViewType.
     */
    @Override
    public int getItemViewType(int position) {
        return messages.get(position).owner;
    }

    @Override
    public int getItemCount() {
        return (messages == null) ? 0 : messages.size();
    }
}
