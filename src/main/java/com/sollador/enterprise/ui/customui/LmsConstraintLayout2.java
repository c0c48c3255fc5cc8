/*
 * Tints the layout's background with the session's primary color, falling back to a tint list from
 * theme1_primary when no primary color is stored.
 */
package com.sollador.enterprise.ui.customui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.sollador.solartech.R;

import app.session.SessionSettings;
import app.session.SessionSettingsImpl;

public final class LmsConstraintLayout2 extends androidx.constraintlayout.widget.ConstraintLayout {

    public SessionSettings colors;

    public LmsConstraintLayout2(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        colors = new SessionSettingsImpl(getContext());
        if (colors.getPrimary() != null) {
            // Tints the existing drawable in place, so the layout must declare a background in
            // XML; without one, getBackground() returns null.
            getBackground().setTint(Color.parseColor((colors == null ? null : colors.getPrimary())));
        } else {
            setBackgroundTintList(getContext().getResources().getColorStateList(R.color.theme1_primary));
        }
    }

}
