/*
 * Bottom sheet content fixed to the R.layout.bottom_view layout, passing its context, fragment
 * manager and title straight to the base constructor; its click handler does nothing.
 */
package app.ui.bottomsheet;

import android.content.Context;
import android.view.View;

import com.sollador.solartech.R;

import androidx.fragment.app.FragmentManager;

public final class DefaultBottomSheetContent extends BottomSheetContent 
    implements View.OnClickListener {
    public DefaultBottomSheetContent(Context context, 
                                       FragmentManager fragmentManager, 
                                       String title) {
        super(context, R.layout.bottom_view, fragmentManager, title);
    }

    @Override
    public void onClick(View v) { }
}
