/*
 * Forwards a click on a class-division row to an item listener. The listener receives the clicked
 * view together with the division and row position fixed when this object was built, so each row
 * needs its own instance.
 */
package app.ui.adapter;

import android.view.View;

import app.prefs2.ItemClickListener;

import com.sollador.cloud.responsemodel.StudentClassDivisionResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ClassDivisionClickListener implements View.OnClickListener {
    public final ItemClickListener listener;
    public final StudentClassDivisionResponse division;
    public final int position;

    public ClassDivisionClickListener(ItemClickListener listener, StudentClassDivisionResponse division, int position) {
        this.listener = listener;
        this.division = division;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ItemClickListener listener = this.listener;
        StudentClassDivisionResponse data = this.division;
        int position = this.position;
        // Throws NullPointerException if the listener given at construction was null.
        Intrinsics.checkNotNullParameter(listener, "$listner");
        listener.onItemClick(view, data, position);
    }
}
