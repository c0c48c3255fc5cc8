/*
 * Applies the same toggle logic to CategoryQuizAdapter topics. When a topic's expand state
 * changes, it refreshes the previously selected row and toggles this row in the shared
 * expandedIds, going by membership rather than by the isExpanded flag. It then updates
 * selectedPosition and animates the arrow. Opening a row makes it the selection and removes the
 * old selection from expandedIds; closing the selected row resets selectedPosition to -1.
 */
package app.ui.adapter;

import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.sollador.enterprise.utility.ExpandableLayout.ExpandableLayout;

public final class TopicExpandListener implements ExpandableLayout.OnExpandListener {
    public final CategoryQuizAdapter owner;
    public final int position;
    public final CategoryQuizAdapter.CategoryQuizViewHolder holder;

    public TopicExpandListener(CategoryQuizAdapter owner, int position, CategoryQuizAdapter.CategoryQuizViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onExpandStateChanged(boolean isExpanded) {
        CategoryQuizAdapter owner = this.owner;
        int position = this.position;
        CategoryQuizAdapter.CategoryQuizViewHolder holder = this.holder;
        int i = owner.selectedPosition;
        if (i >= 0) {
            owner.notifyItemChanged(i);
        }
        ImageView imageView = holder.arrow;
        // The start angle is chosen before the toggle below: 90 degrees if the row was open, 0 if
        // it was not, ending at 180 in both cases. The 1 arguments are Animation.RELATIVE_TO_SELF,
        // which centres the pivot on the icon.
        RotateAnimation rotateAnimation = owner.expandedIds.contains(position) ? new RotateAnimation(90.0f, 180.0f, 1, 0.5f, 1, 0.5f) : new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
        RotateAnimation rotateAnimation2 = rotateAnimation;
        if (owner.expandedIds.contains(position)) {
            owner.expandedIds.remove(position);
            if (owner.selectedPosition == position) {
                owner.selectedPosition = -1;
            }
        } else {
            owner.expandedIds.add(position);
            if (owner.selectedPosition != position) {
                owner.expandedIds.remove(owner.selectedPosition);
                owner.selectedPosition = position;
            }
            owner.selectedPosition = position;
        }
        rotateAnimation2.setDuration(300);
        rotateAnimation2.setInterpolator(new LinearInterpolator());
        rotateAnimation2.setFillAfter(true);
        imageView.startAnimation(rotateAnimation2);
    }
}
