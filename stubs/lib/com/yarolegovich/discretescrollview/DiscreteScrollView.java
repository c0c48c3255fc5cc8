// Stand-in for com.yarolegovich.discretescrollview.DiscreteScrollView (the DiscreteScrollView
// library, which no served registry holds): a horizontal RecyclerView carousel whose centred
// item is the current one. Only the members the app calls are here; the first item is current
// once the list is first laid out, and item-changed listeners hear of it then, as in the library.
// When a scroll ends, the item nearest the centre is centred and becomes current: the scroll-state
// listeners hear the scroll's start and end, the item-changed listeners a new current item.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    private final List<ScrollStateChangeListener> scrollStateChangeListeners = new ArrayList<>();
    private final List<OnItemChangedListener> onItemChangedListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private int currentItem;
    private boolean firstLayoutNotified;
    private boolean scrolling;

    public DiscreteScrollView(Context context) {
        super(context);
        init(context);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOffscreenItems(int items) {
    }

    public void setOverScrollEnabled(boolean overScrollEnabled) {
        setOverScrollMode(overScrollEnabled ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
    }

    public void addScrollStateChangeListener(@NonNull ScrollStateChangeListener<?> scrollStateChangeListener) {
        scrollStateChangeListeners.add(scrollStateChangeListener);
    }

    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> onItemChangedListener) {
        onItemChangedListeners.add(onItemChangedListener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Adapter<?> adapter = getAdapter();
        if (!firstLayoutNotified && adapter != null && adapter.getItemCount() > 0 && getChildCount() > 0) {
            firstLayoutNotified = true;
            // Room at both ends, so that the first and the last item can be centred too.
            int side = getPaddingLeft() - offsetFromCentre(getChildAt(0));
            setClipToPadding(false);
            setPadding(side, getPaddingTop(), side, getPaddingBottom());
            post(this::notifyCurrentItemChanged);
        }
    }

    private int offsetFromCentre(View child) {
        return (child.getLeft() + child.getRight()) / 2 - getWidth() / 2;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        ViewHolder holder = findViewHolderForAdapterPosition(currentItem);
        if (state != SCROLL_STATE_IDLE) {
            if (!scrolling && holder != null) {
                for (ScrollStateChangeListener listener : scrollStateChangeListeners) {
                    listener.onScrollStart(holder, currentItem);
                }
            }
            scrolling = true;
            return;
        }
        View nearest = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (nearest == null || Math.abs(offsetFromCentre(getChildAt(i))) < Math.abs(offsetFromCentre(nearest))) {
                nearest = getChildAt(i);
            }
        }
        if (nearest == null) {
            return;
        }
        int offset = offsetFromCentre(nearest);
        if (offset != 0 && canScrollHorizontally(offset)) {
            smoothScrollBy(offset, 0);
            return;
        }
        int position = getChildAdapterPosition(nearest);
        boolean changed = position != currentItem;
        currentItem = position;
        if (scrolling) {
            scrolling = false;
            for (ScrollStateChangeListener listener : scrollStateChangeListeners) {
                listener.onScrollEnd(getChildViewHolder(nearest), position);
            }
        }
        if (changed) {
            notifyCurrentItemChanged();
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyCurrentItemChanged() {
        ViewHolder holder = findViewHolderForAdapterPosition(currentItem);
        for (OnItemChangedListener listener : onItemChangedListeners) {
            listener.onCurrentItemChanged(holder, currentItem);
        }
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }
}
