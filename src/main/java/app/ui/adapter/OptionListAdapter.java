/*
 * Shows a list of options in a RecyclerView, each row with a title, a count and an icon.
 * onCreateViewHolder inflates each row and caches the parent's context, which onBindViewHolder
 * later uses for the text color. The icon, its opacity and the row's click handler are set only
 * once a listener has been given through setListener. Clicks go to a navigation click listener
 * built with the option, its position and this adapter.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs2.ItemClickListener;
import app.model.data.OptionData;
import app.office.util.CommonUtils;

import com.sollador.solartech.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OptionListAdapter extends RecyclerView.Adapter {
    /**
     * Assigned from outside; while it is null the adapter reports zero rows.
     */
    public List<OptionData> options;
    /**
     * Taken from the parent in onCreateViewHolder; before the first row is created it is null, and
     * binding then skips the white text color.
     */
    public Context context;
    public ItemClickListener listener;
    /**
     * Starts at -1, which no row position equals.
     */
    public int selectedIndex = -1;

    @Override
    public int getItemCount() {
        List<OptionData> options = this.options;
        int count;
        if (options == null) {
            count = 0;
        } else {
            count = options.size();
        }

        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        OptionViewHolder holder = (OptionViewHolder) viewHolder;
        List<OptionData> options = this.options;
        OptionData option;
        if (options == null) {
            option = null;
        } else {
            option = options.get(position);
        }

        Context context = this.context;
        if (context != null) {
            int c = context.getColor(R.color.white);
            holder.textView.setTextColor(c);
        }

        // Text is the title followed by the total in parentheses, e.g. title "Answered" and total
        // "3" give "Answered(3)"; a null field prints as "null".
        holder.textView.setText(new StringBuilder()
                .append(option == null ? null : (Object) option.title).append('(')
                .append(option == null ? null : (Object) option.total).append(')').toString());
        // Without a listener, a recycled row keeps the icon, alpha and click handler from its
        // previous binding.
        if (this.listener != null) {
            ItemClickListener listener = this.listener;
            Intrinsics.checkNotNull(listener);
            Intrinsics.checkNotNullParameter(listener, "listener");
            String total = option == null ? null : option.total;
            Integer drawableItem = option == null ? null : option.drawableItem;
            ImageView imageView = holder.imageView;
            // Throws NullPointerException if the option has no drawable resource.
            Intrinsics.checkNotNull(drawableItem);
            imageView.setImageResource(drawableItem);
            // A total of "0" dims the icon; any other total restores full opacity.
            if (Intrinsics.areEqual(total, "0")) {
                holder.imageView.setAlpha(0.5F);
            } else {
                holder.imageView.setAlpha(1.0F);
                int selected = this.selectedIndex;
            }

            ViewGroup layout = holder.layout;
            // Each bind installs a new click handler, so a recycled row always reports its current
            // option and position.
            layout.setOnClickListener(new QuestionNavClickListener(listener, option, position, this));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
        View rootView = CommonUtils.inflateLayout(p0, "p0", R.layout.rv_option_item, p0, false);
        // Caching the parent's context here is what lets onBindViewHolder apply the white text
        // color.
        this.context = p0.getContext();
        Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
        return new OptionViewHolder(rootView);
    }

    /**
     * Replaces the listener; rows already bound keep their old click handlers until they are bound
     * again.
     */
    public final void setListener(ItemClickListener listeners) {
        Intrinsics.checkNotNullParameter(listeners, "listeners");
        this.listener = listeners;
    }

    /**
     * An inner class, so each holder belongs to its adapter; each view lookup throws
     * NullPointerException if the row layout lacks that id.
     */
    public final class OptionViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public final ImageView imageView;
        public final ConstraintLayout layout;

        public OptionViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(OptionListAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            TextView optionView = (TextView) itemView.findViewById(R.id.tvOption);
            Intrinsics.checkNotNullExpressionValue(optionView, "itemView.tvOption");
            this.textView = optionView;
            TextView numbers = (TextView) itemView.findViewById(R.id.tvNumbers);
            Intrinsics.checkNotNullExpressionValue(numbers, "itemView.tvNumbers");
            ImageView image = (ImageView) itemView.findViewById(R.id.ivOption);
            Intrinsics.checkNotNullExpressionValue(image, "itemView.ivOption");
            this.imageView = image;
            ConstraintLayout itemLayout = (ConstraintLayout) itemView.findViewById(R.id.clItem);
            Intrinsics.checkNotNullExpressionValue(itemLayout, "itemView.clItem");
            this.layout = itemLayout;
        }
    }
}
