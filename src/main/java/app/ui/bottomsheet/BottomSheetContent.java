/*
 * Inflates the given layout in the constructor with no parent and keeps it in contentView; the
 * fragment manager and title are accepted but not stored, and sheet is not set here.
 */
package app.ui.bottomsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;

public abstract class BottomSheetContent {
    public BottomSheetCallbackBase sheet;
    public View contentView = null;

    public BottomSheetContent(Context context, int layoutId, 
                              FragmentManager fragmentManager, String title) {
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(layoutId, null);
    }
}
