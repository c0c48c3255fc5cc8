/*
 * Bottom sheet callback that first passes every slide and state event on to the optional callback
 * field, then turns the arrow view: 180 degrees on expanded, 0 on collapsed, and no change in
 * other states. A click on the arrow's id expands a collapsed sheet and collapses it in any other
 * state. The container and arrow are looked up after the base constructor has set up the behavior.
 */
package app.ui.bottomsheet;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.sollador.solartech.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ExpandableBottomSheet 
	extends BottomSheetCallbackBase implements View.OnClickListener {
    public BottomSheetBehavior.BottomSheetCallback callback;
	public BottomSheetContent content;
	public FrameLayout container;
	private View arrow;

	public ExpandableBottomSheet(View rootView, int peekHeight) {
		super(rootView, peekHeight);
		container = rootView.findViewById(R.id.flBottomContainer);
		arrow = rootView.findViewById(R.id.ivArrow);
	}

	@Override
	public void onSlide(View view, float slideOffset) {
		if (null != callback) callback.onSlide(view, slideOffset);
	}
    
	/*
	 * @param view The bottom sheet view.
	 * @param newState The new state; the arrow is rotated only when the
	 *        sheet is expanded or collapsed.
	 */
	@Override
	public void onStateChanged(View view, int state) {
		if (null != callback) callback.onStateChanged(view, state);
		switch (state) {
			case BottomSheetBehavior.STATE_EXPANDED:{rotateArrow(180.0f);break;}
		    case BottomSheetBehavior.STATE_COLLAPSED:{rotateArrow(0.0f);break;}
			case BottomSheetBehavior.STATE_SETTLING:
			case BottomSheetBehavior.STATE_HIDDEN: break;
		}
	}

	/**
	 * The rotation always starts at 0, so the argument is the final angle; zero duration with
	 * setFillAfter holds the arrow there at once.
	 */
	public final void rotateArrow(float from) {
		RotateAnimation animate = new RotateAnimation(0,
			from,
			Animation.RELATIVE_TO_SELF,
			0.5f,
			Animation.RELATIVE_TO_SELF,
			0.5f);
		animate.setDuration(0);
		animate.setFillAfter(true);
		if (null != arrow) arrow.startAnimation(animate);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.ivArrow) {
			if(behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) 
			{
				behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
			} else {
				behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
			}
		}
	}
}
