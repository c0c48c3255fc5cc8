/*
 * Lists subtopics with their content text and a bullet icon, and highlights the row at
 * selectedPosition. When the profile enables sequential access, a row is clickable only if it is
 * the first row, or if it or the row above reports a non-zero completed value; locked rows are
 * greyed. The Context captured at holder creation is used to read that profile during binding.
 * Each bind gives the row layout a SubTopicClickListener built from a mutable clickable flag, the
 * adapter, the position, the listener and the item.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.office.util.CommonUtils;
import app.prefs2.SessionUtils;
import app.prefs2.ItemClickListener;

import com.sollador.cloud.responsemodel.SolladorAppSubTopicResponse;
import com.sollador.cloud.responsemodel.test.SolladorAppSourceRes;
import com.sollador.solartech.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Ref;

public final class SubtopicAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    public List<SolladorAppSubTopicResponse> subtopics;
    public ItemClickListener listener;
    /**
     * Captured from the parent in onCreateViewHolder and later passed to
     * SessionUtils.getProfileRecord while binding.
     */
    public Context context;
    /**
     * -1 matches no position, so at first no row is highlighted. Changing it sends no
     * notification, so the caller must rebind the rows it affects.
     */
    public int selectedPosition = -1;
    
    public SubtopicAdapter4() {
        super();
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public RecyclerView.ViewHolder onCreateViewHolder(@org.jetbrains.annotations.NotNull()
    android.view.ViewGroup parent, int p1) {
        View rootView = CommonUtils.inflateLayout(parent, "parent", R.layout.rv_list_subtopic_item, parent, false);
        context = parent.getContext();
        return new SubtopicViewHolder(rootView);
    }
    
    @Override()
    public void onBindViewHolder(@org.jetbrains.annotations.NotNull()
    RecyclerView.ViewHolder holder, int position) {
        SubtopicViewHolder subtopicHolder = (SubtopicViewHolder) holder;
        List<SolladorAppSubTopicResponse> list = subtopics;
        Long createdSeconds = null;
        SolladorAppSubTopicResponse response = list == null ? null : list.get(position);
        subtopicHolder.topicText.setText(response == null ? null : response.getContent());
        // Only replaced by grey for a locked row. The other paths set the text colour directly.
        int textColorRes = R.color.black;
        ImageView bullet;
        int bulletRes;
        // Both branches set colour and bullet explicitly because holders are recycled and would
        // otherwise keep the previous row's look.
        if (selectedPosition == position) {
            subtopicHolder.topicText.setTextColor(Color.parseColor("#f85f7a"));
            bullet = subtopicHolder.bulletIcon;
            bulletRes = R.drawable.ic_list_selected;
        } else {
            subtopicHolder.topicText.setTextColor(ContextCompat.getColor(subtopicHolder.itemView.getContext(), R.color.black));
            bullet = subtopicHolder.bulletIcon;
            bulletRes = R.drawable.ic_list;
        }
        bullet.setBackgroundResource(bulletRes);
        boolean unlocked = false;
        if ("40497".equals("5007")) {
            SolladorAppSourceRes source;
            String subtopicCreated;
            if (response != null && (source = response.getSource()) != null) {
                subtopicCreated = source.getSubtopicCreated();
            } else {
                subtopicCreated = null;
            }
            if (subtopicCreated != null) {
                Locale locale = Locale.ENGLISH;
                Calendar now = Calendar.getInstance(locale);
                now.setTimeInMillis(System.currentTimeMillis());
                SolladorAppSourceRes createdSource = response.getSource();
                if (createdSource != null) {
                    String created = createdSource.getSubtopicCreated();
                    if (created != null) {
                        createdSeconds = Long.parseLong(created);
                    }
                }
                long createdMillis = createdSeconds * 1000;
                Date createdDate = new Date(createdMillis);
                Calendar createdAt = Calendar.getInstance(locale);
                createdAt.setTime(createdDate);
                long age = now.getTimeInMillis() - createdAt.getTimeInMillis();
                // The "new" badge is shown for subtopics created less than two days ago
                if ((int) TimeUnit.MILLISECONDS.toDays(age) >= 2) {
                    subtopicHolder.newBadge.setVisibility(View.GONE);
                } else {
                    subtopicHolder.newBadge.setVisibility(View.VISIBLE);
                }
            }
        }
        ItemClickListener listener = this.listener;
        // With no listener or no item, no click handler is set and the locking rules are skipped,
        // so the row keeps the colour chosen above.
        if (listener != null && response != null) {
            // A Kotlin mutable boolean box, so the handler receives the same object that holds the
            // decision made here.
            Ref.BooleanRef clickable = new Ref.BooleanRef();
            clickable.element = true;
            // In sequential mode a subtopic opens only when it or the one before it is completed
            if (Objects.equals(SessionUtils.getProfileRecord(context).sequentialAccess, "1")) {
                clickable.element = false;
                // Example: at position 3, if rows 2 and 3 both read "0" the row stays locked, and
                // if row 2 reads "1" row 3 unlocks.
                if (position > 0) {
                    List<SolladorAppSubTopicResponse> items = subtopics;
                    String completed = items.get(position - 1).getCompleted();
                    // requireNonNull throws NullPointerException when the previous row's completed
                    // value is null. parseInt throws NumberFormatException on non-numeric text,
                    // and the current row's value is parsed without a null check.
                    int previousCompleted = Integer.parseInt(Objects.requireNonNull(completed));
                    if (Integer.parseInt(items.get(position).getCompleted()) != 0 || previousCompleted != 0) {
                        unlocked = true;
                    }
                } else {
                    // The first row never depends on an earlier one, so it always opens.
                    unlocked = true;
                }
                if (unlocked) {
                    clickable.element = true;
                }
            }
            // This greying runs after the highlight colour was set, so a locked row that is also
            // selected shows grey.
            if (!clickable.element) {
                textColorRes = R.color.grey;
                subtopicHolder.topicText.setTextColor(ContextCompat.getColor(subtopicHolder.itemView.getContext(), textColorRes));
            }
            subtopicHolder.itemLayout.setOnClickListener(new SubTopicClickListener(clickable, this, position, listener, response));
        }
    }
    
    /**
     * Stores the list reference itself and rebinds every row through notifyDataSetChanged.
     */
    public final void setSubtopics(java.util.List<SolladorAppSubTopicResponse> subtopics, boolean isTabClicked) {
        this.subtopics = subtopics;
        notifyDataSetChanged();
    }
    
    @Override()
    public int getItemCount() {
        List<SolladorAppSubTopicResponse> list = subtopics;
        return list == null ? 0 : list.size();
    }
    
    /**
     * A listener set here only reaches rows bound afterwards. Rows already on screen keep their
     * old handler until they are rebound.
     */
    public final void setListener(@org.jetbrains.annotations.NotNull()
    ItemClickListener listners) {
        listener = listners;
    }
    
    public final class SubtopicViewHolder extends RecyclerView.ViewHolder {
        @org.jetbrains.annotations.NotNull()
        public final android.widget.TextView topicText;
        @org.jetbrains.annotations.NotNull()
        public final android.widget.TextView newBadge;
        @org.jetbrains.annotations.NotNull()
        public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
        @org.jetbrains.annotations.NotNull()
        public final android.widget.ImageView bulletIcon;
        
        public SubtopicViewHolder(@org.jetbrains.annotations.NotNull()
        android.view.View itemView) {
            super(itemView);
            topicText = (TextView) itemView.findViewById(R.id.tvTopic);
            newBadge = (TextView) itemView.findViewById(R.id.tvNew);
            itemLayout = (ConstraintLayout) itemView.findViewById(R.id.cly);
            // All four views must exist in rv_list_subtopic_item, because the fields are declared
            // non-null.
            bulletIcon = (ImageView) itemView.findViewById(R.id.tvBullet);
        }
    }
}
