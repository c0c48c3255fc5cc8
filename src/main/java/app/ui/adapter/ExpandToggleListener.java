/*
 * Reacts to an expandable row in FeedbackListAdapter opening or closing. It refreshes the
 * previously selected row, updates the adapter's expandedPositions and selectedPosition so the
 * toggled row becomes or stops being the selection, and rotates the row's arrow icon. Adapter,
 * position and holder are captured when the listener is built, so position is the row's bind-time
 * index.
 */
package app.ui.adapter;

import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.sollador.enterprise.utility.ExpandableLayout.ExpandableLayout;

public final class ExpandToggleListener implements ExpandableLayout.OnExpandListener {

    public final FeedbackListAdapter adapter;
    public final int position;
    public final FeedbackListAdapter.FeedbackViewHolder holder;

    public ExpandToggleListener(FeedbackListAdapter feedbackListAdapter,
                                       int position, FeedbackListAdapter.FeedbackViewHolder feedbackViewHolder) {
        this.adapter = feedbackListAdapter;
        this.position = position;
        this.holder = feedbackViewHolder;
    }

    @Override
    public final void onExpandStateChanged(boolean isExpanded) {
        RotateAnimation animation;
        FeedbackListAdapter feedbackListAdapter = adapter;
        int i = position;
        FeedbackListAdapter.FeedbackViewHolder feedbackViewHolder = holder;
        // The old selection is read and refreshed before any state changes, so that row rebinds
        // and reflects the new state; -1 means nothing is selected and is skipped.
        int previousPosition = feedbackListAdapter.selectedPosition;
        if (previousPosition >= 0) {
            feedbackListAdapter.notifyItemChanged(previousPosition);
        }
        ImageView imageView = feedbackViewHolder.arrowView;

        if (feedbackListAdapter.expandedPositions.contains(i)) {
            // Animation.RELATIVE_TO_SELF (1) with 0.5f pivots the arrow on its own centre; a
            // collapsing row turns from 90 to 180 degrees, an expanding one from 0 to 180.
            animation = new RotateAnimation(90.0f, 180.0f, 1, 0.5f, 1, 0.5f);
            feedbackListAdapter.expandedPositions.remove(i);
            if (feedbackListAdapter.selectedPosition == i) {
                feedbackListAdapter.selectedPosition = -1;
            }
        } else {
            animation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
            feedbackListAdapter.expandedPositions.add(i);
            if (feedbackListAdapter.selectedPosition != i) {
                feedbackListAdapter.expandedPositions.remove(feedbackListAdapter.selectedPosition);
                feedbackListAdapter.selectedPosition = i;
            }
            feedbackListAdapter.selectedPosition = i;
        }
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        // setFillAfter keeps the arrow at its final angle after the 300 ms linear turn instead of
        // letting it snap back.
        animation.setFillAfter(true);
        imageView.startAnimation(animation);
    }

}
