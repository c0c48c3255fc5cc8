/*
 * Shows a list of chat messages in a RecyclerView, using each message's owner value as its view
 * type. onCreateViewHolder inflates the right-side layout for type 26 and the left-side layout for
 * any other type. onBindViewHolder casts the holder using the same test, so the two methods must
 * agree on that value. The adapter is an inner class and reads the enclosing panel's messages
 * field on every call.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sollador.solartech.R;
import com.lanmenex.model.SolladorChatMessage;

import java.util.List;

public final class ChatPanel {

    public ChatAdapter chatAdapter;
    /**
     * The inner adapter reads this field on every call and keeps no copy of its own, so
     * reassigning the list changes what the adapter reports on its next call.
     */
    public List<SolladorChatMessage> messages;

    public final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            List<SolladorChatMessage> list = messages;
            Integer count = (list == null) ? null : list.size();
            return count;
        }

        /**
         * Each message's owner value doubles as its view type, so each distinct owner value gets
         * its own pool of recycled views.
         */
        @Override
        public int getItemViewType(int position) {
            List<SolladorChatMessage> list = messages;
            Integer owner = null;
            if (list != null) {
                SolladorChatMessage solladorChatMessage = list.get(position);
                if (solladorChatMessage != null) {
                    owner = solladorChatMessage.getOwner();
                }
            }
            return owner;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The value 26 must stay equal to the one tested in onCreateViewHolder, because the
            // holder is cast to the class that method created for that type.
            if (getItemViewType(position) == 26) {
                RightMessageViewHolder rightHolder = (RightMessageViewHolder) holder;
                List<SolladorChatMessage> list = ChatPanel.this.messages;
                if (list == null) {
                    return;
                }
                list.get(position);
            } else {
                LeftMessageViewHolder leftHolder = (LeftMessageViewHolder) holder;
                List<SolladorChatMessage> list = ChatPanel.this.messages;
                if (list == null) {
                    return;
                }
                list.get(position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Only type 26 gets the right-side layout; every other owner value falls through to
            // the left-side one. attachToRoot is false because RecyclerView attaches item views
            // itself.
            if (viewType == 26) {
                View rightView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_item_right, viewGroup, false);
                return new RightMessageViewHolder(rightView);
            }
            View leftView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_item_left, viewGroup, false);
            return new LeftMessageViewHolder(leftView);
        }

        public final class LeftMessageViewHolder extends RecyclerView.ViewHolder {

            public LeftMessageViewHolder(View itemView) {
                super(itemView);
            }
        }

        public final class RightMessageViewHolder extends RecyclerView.ViewHolder {

            public RightMessageViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
