/*
 * Reacts to a section of CategoryQuizExpandAdapter opening or closing. It updates the adapter's
 * shared expandedIds and selectedPosition, then spins the row's arrow icon. Whether the row counts
 * as open comes from expandedIds holding this row's position, not from the isExpand argument.
 * Opening a row makes it the selected one and drops the previously selected row from expandedIds,
 * so this handler keeps at most one row tracked as open.
 */
package app.ui.adapter;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.sollador.enterprise.utility.ExpandableLayout.ExpandableLayout;

public final class SectionExpandListener implements ExpandableLayout.OnExpandListener {

    public final CategoryQuizExpandAdapter owner;
    public final int position;
    public final CategoryQuizExpandAdapter.CategoryQuizExpandViewHolder holder;

    public SectionExpandListener(CategoryQuizExpandAdapter owner,
                                 int position,
                                 CategoryQuizExpandAdapter.CategoryQuizExpandViewHolder holder){
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onExpandStateChanged(boolean isExpand) {
        CategoryQuizExpandAdapter owner = this.owner;
        int position = this.position;
        CategoryQuizExpandAdapter.CategoryQuizExpandViewHolder holder = this.holder;
        // Rebinds the previously selected row, using its old position, before any state changes.
        if (owner.selectedPosition >= 0)
            owner.notifyItemChanged(owner.selectedPosition);
        ImageView iv_arrow = holder.arrow;
        RotateAnimation rotate = null;
        if (owner.expandedIds.contains(position)) {
            // Rotation pivots on the icon's centre; closing starts from 90 degrees and opening
            // from 0, and both end at 180.
            rotate = new RotateAnimation(90f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            owner.expandedIds.remove(position);
            if (owner.selectedPosition == position)
                owner.selectedPosition = -1;
        } else {
            rotate = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            owner.expandedIds.add(position);
            if (owner.selectedPosition == position)
                ;
            else {
                owner.expandedIds.remove(owner.selectedPosition);
                owner.selectedPosition = position;
            }
            owner.selectedPosition = position;
        }
        rotate.setDuration(300);
        rotate.setInterpolator(new LinearInterpolator());
        // Holds the icon at its final angle after the 300 ms animation instead of letting it snap
        // back.
        rotate.setFillAfter(true);
        iv_arrow.startAnimation(rotate);
    }
}
