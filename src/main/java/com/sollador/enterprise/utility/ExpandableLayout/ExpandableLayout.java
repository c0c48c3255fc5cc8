/*
 * Forces vertical orientation and, after inflation, makes the first child a click target that
 * toggles the expanded flag; applyState then shows or hides every later child to match. The flag
 * starts false, so the content begins hidden. toggle reports to the listener twice: before the
 * change with EXPANDING or COLLAPSING, and after it with the new state. setExpand changes the
 * state with no callback.
 */
package com.sollador.enterprise.utility.ExpandableLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header that stays visible; the other children are the
 * content, shown while expanded and hidden while collapsed. A tap on the header toggles the state
 * and tells the listener; setExpand sets the state quietly (used when a list row is rebound).
 */
public class ExpandableLayout extends LinearLayout {

    /** The change a header tap starts. */
    public enum ExpansionState {
        EXPANDING,
        COLLAPSING
    }

    /**
     * Hears header taps. A listener overrides the form it needs: onStateChanged with the change
     * being made, or onExpandStateChanged with the new state.
     */
    public interface OnExpandListener {
        default void onStateChanged(ExpansionState state) {
        }

        default void onExpandStateChanged(boolean isExpanded) {
        }
    }

    private boolean expanded;
    private OnExpandListener listener;

    public ExpandableLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With no children there is no header, and taps cannot toggle anything.
        if (getChildCount() > 0) {
            getChildAt(0).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle();
                }
            });
        }
        // Children added later through addView keep their own visibility until the next setExpand
        // or toggle.
        applyState();
    }

    public void setOnExpandListener(OnExpandListener listener) {
        this.listener = listener;
    }

    public void setExpand(boolean expand) {
        expanded = expand;
        applyState();
    }

    private void toggle() {
        // Example: when collapsed, a tap calls onStateChanged(EXPANDING), shows the content, then
        // calls onExpandStateChanged(true).
        boolean expand = !expanded;
        if (listener != null) {
            listener.onStateChanged(expand ? ExpansionState.EXPANDING : ExpansionState.COLLAPSING);
        }
        setExpand(expand);
        if (listener != null) {
            listener.onExpandStateChanged(expand);
        }
    }

    private void applyState() {
        // Starts at 1 so the header stays visible in both states.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }
}
